/*
 * Produces MD5 digests as 32 lowercase hex characters, either of one string or of two strings
 * joined.
 */
package com.lenovo.stv.payment.lepay;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utils {
    
    public static final String TAG = MD5Utils.class.getSimpleName();
    
    /**
     * MD5加密方法
     */
    public static String md5(String pwd){
        MessageDigest md = null;
        try {
            // JCA algorithm names are case-insensitive, and a missing provider is turned into an
            // unchecked exception.
            md = MessageDigest.getInstance("md5");
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("NoSuchAlgorithmException: md5");
        }
            // getBytes uses the platform default charset, so non-ASCII input can hash differently
            // where defaults differ.
            byte[] result = md.digest(pwd.getBytes());//要加密的字节数组
            // Signum 1 keeps the value positive, so the hex text carries no minus sign.
            BigInteger bi = new BigInteger(1, result);
            String md5Pwd = bi.toString(16);//16转成字符串
            //32位加密方式规定，不足32位，最高位补0
            int rest = 32 - md5Pwd.length();
            for (int i = 0; i < rest; i++) {
                md5Pwd = "0" + md5Pwd;
            }
            return  md5Pwd;
        }
    
    /**
     * MD5加密方法
     */
    public static String md5(String pwd, String key){
        MessageDigest md = null;
        try {
            md = MessageDigest.getInstance("md5");
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("NoSuchAlgorithmException: md5");
        }
            // Hashes pwd directly followed by key, so md5("ab", "c") equals md5("abc").
            byte[] result = md.digest((pwd + key).getBytes());//要加密的字节数组
            BigInteger bi = new BigInteger(1, result);
            String md5Pwd = bi.toString(16);//16转成字符串
            //32位加密方式规定，不足32位，最高位补0
            int rest = 32 - md5Pwd.length();
            for (int i = 0; i < rest; i++) {
                md5Pwd = "0" + md5Pwd;
            }
            return  md5Pwd;
        }

    public static void main(String[] args) {
        System.out.println(MD5Utils.md5("123"));
    }

}
