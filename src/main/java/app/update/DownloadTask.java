/*
 * Runs a download on whichever thread executes it. When external storage reports mounted, it
 * creates a zhiwu folder under the app's files directory and streams the URL's body into
 * zhiwu_phone.apk in 1024-byte chunks. When the stream ends, it sends message 2 to the manager's
 * handler. It writes savePath and apkFile on the shared UpdateManager, and the handler later reads
 * them to install. Any exception is printed and ends the task.
 */
package app.update;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载任务
 */
public class DownloadTask implements Runnable {
    public final UpdateManager manager;
    public final String url;

    public DownloadTask(UpdateManager manager, String downPath) {
        this.manager = manager;
        this.url = downPath;
    }

    @Override
    public void run() {
        // Unless external storage reports mounted, the task does nothing: it creates no folder or
        // file and sends no message.
        try {

            // 判断SD卡是否存在，并且是否具有读写权限
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                // The app's private files, which no other app can write
                String filesDir = manager.activity.getFilesDir().getAbsolutePath() + "/";
                manager.savePath = filesDir + "zhiwu";
                File file = new File(manager.savePath);
                // 判断文件目录是否存在
                if (!file.exists()) {
                    file.mkdirs();
                }
                // 创建URL
                URL url = new URL(this.url);
                // 创建连接
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.connect();
                // 创建输入流
                InputStream is = conn.getInputStream();
                // 获取文件大小（结果未使用）
                conn.getContentLength();

                // FileOutputStream truncates an existing file, so each run replaces the APK from
                // any earlier download.
                manager.apkFile = new File(manager.savePath, "zhiwu_phone.apk");
                FileOutputStream fos = new FileOutputStream(manager.apkFile);
                byte[] buf = new byte[1024];
                // cancelled is checked before each read, so a cancel takes effect after the
                // current chunk. A cancelled download leaves a partial file and never sends
                // message 2.
                while (!manager.cancelled) {
                    int len = is.read(buf);
                    // read returns a negative value only at the end of the stream, so message 2
                    // means the whole body has been written.
                    if (len < 0) {
                        // 下载完成
                        manager.handler.sendEmptyMessage(2);
                        break;
                    }
                    // 写入文件
                    fos.write(buf, 0, len);
                }
                // 关闭流
                fos.close();
                is.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
