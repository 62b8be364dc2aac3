/*
 * Rewrites a URL's host through DnsMapUtil, and escapes path variables into a form without percent
 * signs or dots, with a matching decoder.
 */
package com.lenovo.stv.payment.utils;

import android.content.Context;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 * 工具类：将HttpUrl转换为CDNUrl
 */

public class UrlUtil {

    public static final String TAG = UrlUtil.class.getSimpleName();
    public static final String DEFAULT_CHARSET = "UTF-8";

    public static String convertUrl(Context context, String httpUrl) {
        String cdnUrl = httpUrl;
        try {
            URL url = new URL(httpUrl);
            String host = url.getHost();
            String hostOrgHttp = DnsMapUtil.getInstance(context).select(host);
            // String.replace swaps every occurrence of the host text, including any inside the
            // path or query.
            cdnUrl = httpUrl.replace(host, hostOrgHttp);
        } catch (MalformedURLException e) {
            // 非法Url时返回原始Url
        }
        return cdnUrl;
    }

    /**
     * @Description 对url路径变量进行特殊的转换。
     * 例如： %20 转换为 ~20 。.转换为$
     */
    public static String encodeForPathVariable(String value) {
        try {
            // URLEncoder turns a space into +, not %20, so "a b.c/d" becomes "a+b.c%2Fd" and then
            // "a+b$c~2Fd"; literal ~ and $ are percent-encoded first, so decoding restores them.
            return URLEncoder.encode(value, DEFAULT_CHARSET).replace("%", "~").replace(".", "$");
        } catch (UnsupportedEncodingException e) {
            return URLEncoder.encode(value).replace("%", "~").replace(".", "$");
        }
    }

    public static String decodeForPathVariable(String url) {
        // Undoes the encoder in reverse order: ~ and $ go back to % and dot before
        // percent-decoding, so "a+b$c~2Fd" returns "a b.c/d".
        String encode = url.replace("~", "%").replace("$", ".");
        try {
            return URLDecoder.decode(encode, DEFAULT_CHARSET);
        } catch (UnsupportedEncodingException e) {
            return URLDecoder.decode(encode);
        }
    }
}
