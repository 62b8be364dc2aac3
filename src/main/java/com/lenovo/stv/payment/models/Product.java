/*
 * All fields are static, so there is one current product per process, and each new pay overwrites
 * the previous product's values.
 */
package com.lenovo.stv.payment.models;

/**
 * 当前支付的商品：pay() 填写，支付页读取
 */
public class Product {
    public static String partnerID;
    public static String out_trade_no;
    public static String subject;
    public static String total_fee;
    public static String body;
    public static String buyer_id;
    public static String notify_url;
}
