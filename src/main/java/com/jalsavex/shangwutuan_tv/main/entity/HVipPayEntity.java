/*
 * Holds a payment response with status fields, a background URL and one data object of order
 * parameters. These are the account, signing and validation types, pay key, notice URL, product
 * name, price, count and description, and a serial number. Every data field is a String, numbers
 * included.
 */
package com.jalsavex.shangwutuan_tv.main.entity;

public class HVipPayEntity {

    public int status_code;
    public String message;
    public int totalcount;
    public DataBean data;
    public String bg_url;



    public static class DataBean {

        public String paymentType;
        public String swt_order_id;
        public String accountID;
        public String signType;
        public String appPayKey;
        public String orderType;
        public String noticeUrl;
        public String validateType;
        public String productCount;
        public String extension;
        public String productPrice;
        public String productDescribe;
        public String appSerialNo;
        public String productName;
        public String termUnitParam;
    }
}
