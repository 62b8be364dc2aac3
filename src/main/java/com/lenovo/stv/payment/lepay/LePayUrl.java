/*
 * Builds the order-creation request URL by appending the query string that
 * LePayCore.createLinkString makes from the given parameters to a fixed HTTPS endpoint.
 */
package com.lenovo.stv.payment.lepay;

import java.util.Map;

public class LePayUrl {

    public final static String TAG = LePayUrl.class.getSimpleName();
    
     /**
     * 建立请求交易订单信息Url
     * 
     * @param params 请求参数数组
     * 
     * @return 拼接好的字符串
     */
    public static  String buildRequestUrl(Map<String, String> params ) {
    	
    	String prestr = null;
    	// A failure here is only printed; prestr then stays null and the URL is still built from
    	// it.
    	try {
    		prestr = LePayCore.createLinkString(params,"utf-8");
    	}catch(Exception e) {
    		e.printStackTrace();
    	}
    	StringBuffer urlBuff = new StringBuffer();
    	urlBuff.append("https://"+"bss.vgs.vendor.example"+"/lepay/createOrder?").append(prestr);
    	return urlBuff.toString();
    }

}
