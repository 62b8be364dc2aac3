/*
 * Turns a request parameter map into the signature string for the pay request.
 */
package com.lenovo.stv.payment.lepay;

import java.io.UnsupportedEncodingException;
import java.util.Map;

public class MD5Sign {

    /**
     * 请求签名：排序后的参数串（LePayCore.createLinkString）的 MD5
     */
    public static String buildRequestMysign(Map<String, String> params) {
        try {
            return MD5Utils.md5(LePayCore.createLinkString(params, "utf-8"));
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this branch is not expected; it is
            // rethrown unchecked rather than returning a signature.
            throw new IllegalStateException(e);
        }
    }
}
