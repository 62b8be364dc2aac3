/*
 * Sends form-encoded POST requests and returns the response body as text, or "error". A non-200
 * reply or an exception hands the request to postWithFallback, which retries once against a backup
 * host when the URL targets the primary host, so each call makes at most two attempts. While
 * PayReporter.retryCount is below three, failures are also logged, and a 200 reply resets that
 * count.
 */
package pay.report;

import com.dalsaria.dangbeipaysdknew.DalsaRiaPayActivity;

import common.text.StringUtils;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public class HttpPoster
{

    /**
     * 请求服务器
     *
     * @return  一定有个返回置，我这存字符串
     */
    public static String post(String strUrl, Map<String, String> params)
    {
        // Read once before the request; when it is null, no failure log is sent.
        DalsaRiaPayActivity activity = DalsaRiaPayActivity.currentActivity;
        HttpURLConnection connection = null;
        try
        {
            URL url = new URL(strUrl);
            connection = (HttpURLConnection) url.openConnection();
            // Chunk length 0 selects the default chunk size, so the body streams without a
            // Content-Length header.
            connection.setChunkedStreamingMode(0);
            connection.setDoOutput(true);// 设置是否向HttpURLConnection输出
            connection.setDoInput(true);// 设置是否从HttpURLConnection读入，默认情况下是true
            connection.setInstanceFollowRedirects(true);

            connection.setRequestMethod("POST");
            connection.setUseCaches(false);// Post请求不能使用缓存
            // 设置连接主机超时
            connection.setConnectTimeout(5 * 1000);
            // 设置从主机读取数据超时
            connection.setReadTimeout(5 * 1000);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");

            connection.connect();//接通
            OutputStream out = connection.getOutputStream();
            DataOutputStream dos = new DataOutputStream(out);

            StringBuilder sb = new StringBuilder();

            // Each entry adds "&key=value" with only the value URL-encoded, and substring(1) then
            // drops the leading &, so {a=1, b=x y} gives "a=1&b=x+y" in map order. An empty map
            // makes substring throw, and the catch branch takes over.
            for (Map.Entry<String, String> entry : params.entrySet())
            {
                sb.append("&");
                sb.append(entry.getKey());
                sb.append("=");
                sb.append(URLEncoder.encode(entry.getValue(), "utf-8"));
            }

            String str = sb.substring(1, sb.length());
            dos.write(str.getBytes());
            dos.flush();
            dos.close();

            int responseCode = connection.getResponseCode();
            if (responseCode == 200)
            {
                InputStream is = connection.getInputStream();
                //读取数据
                ByteArrayOutputStream ops = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                int len = -1;
                while ((len = is.read(buffer)) != -1)
                {
                    ops.write(buffer, 0, len);
                }
                byte[] bytes = ops.toByteArray();
                //关流
                ops.close();
                is.close();
                String result = new String(bytes, "utf-8");
                // A successful reply clears the counter, which allows failure logs to be sent
                // again.
                PayReporter.retryCount = 0;
                return result;
            }else{
                //后台检查主机并上报响应信息，然后改用备用域名重试
                new Thread(new ResponseCheckTask(strUrl, activity, connection)).start();
                return postWithFallback(strUrl, params);
            }
        } catch (Exception e)
        {
            // The log is itself posted through this method, so the count caps how deep that
            // nesting can go.
            if (activity != null && PayReporter.retryCount < 3)
            {
                PayReporter.sendCommLog(activity.getApplicationContext(), activity.channel,
                        StringUtils.newBuilder(strUrl).append(e.toString()).toString());
            }
            return postWithFallback(strUrl, params);
        } finally
        {
            if (connection != null)
            {
                connection.disconnect();
            }
        }
    }

    /**
     * 主域名请求失败时改用备用域名重试
     */
    public static String postWithFallback(String strUrl, Map<String, String> params)
    {
        try{
            URI uri = URI.create(strUrl);
            String origHost = uri.getHost();
            // Only the primary host is rewritten, and the new URL keeps only scheme and path. Any
            // other host, including the backup, returns "error", which ends the chain.
            if("pay.service.example".equals(origHost)){
                strUrl = uri.getScheme() + "://" + "pay.backup.example" + uri.getPath();
                return post(strUrl, params);
            }
        } catch (Exception e){
            e.printStackTrace();
            return "error";
        }
        return "error";
    }
}
