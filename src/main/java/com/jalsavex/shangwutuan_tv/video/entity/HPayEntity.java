/*
 * Plain holder for a reply envelope (status code, message, count, background image address) around
 * one data object, with no behaviour.
 */
package com.jalsavex.shangwutuan_tv.video.entity;

public class HPayEntity {

    public String bg_url;
    public DataBean data;
    public String message;
    public int status_code;
    public int totalcount;

    public static class DataBean {

        /**
         * Counts, prices and type fields are all Strings here, so any numeric use must parse them
         * first.
         */
        public String productCount;
        public String termUnitParam;
        public String appPayKey;
        public String appSerialNo;
        public String noticeUrl;
        public String paymentType;
        public String orderType;
        public String extension;
        public String productName;
        public String productDescribe;
        public String accountID;
        public String signType;
        public String validateType;
        public String productPrice;
    }
}
