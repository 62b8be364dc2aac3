/*
 * Builds the sorted, URL-encoded parameter string that MD5Sign hashes.
 */
package com.lenovo.stv.payment.lepay;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class LePayCore {

    /**
     * 把参数按名称排序，拼接成 "参数=值&参数=值" 的字符串；值为空的参数不参与，值按 charset 编码
     */
    public static String createLinkString(Map<String, String> params, String charset) throws UnsupportedEncodingException {
        List<String> keys = new ArrayList<String>(params.keySet());
        // Keys sort in natural String order, so uppercase comes before lowercase: {b=2, A=1, a=""}
        // gives "A=1&b=2", and a is skipped because its value is empty; an empty map gives "".
        Collections.sort(keys);
        StringBuilder prestr = new StringBuilder();
        for (String key : keys) {
            String value = params.get(key);
            if (value == null || value.length() == 0) {
                continue;
            }
            // The separator is written only before a pair that follows an already written one, so
            // skipped keys never leave a leading or doubled '&'.
            if (prestr.length() > 0) {
                prestr.append("&");
            }
            // Only values are encoded and keys are appended as given; URLEncoder turns a space
            // into '+', so "x y" becomes "x+y".
            prestr.append(key).append("=").append(URLEncoder.encode(value, charset));
        }
        return prestr.toString();
    }
}
