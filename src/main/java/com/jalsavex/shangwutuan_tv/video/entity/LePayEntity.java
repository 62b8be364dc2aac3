/*
 * Holds a reply whose data item carries six values under the same names as the intent extras
 * LenovoPayActivity reads.
 */
package com.jalsavex.shangwutuan_tv.video.entity;

public class LePayEntity {

    public DataBean data;
    public String message;
    public String bg_url;
    public int status_code;
    public int totalcount;

    public static class DataBean {

        public String third_app_id;
        public String notify_url;
        public String trade_no;
        public String body;
        public String subject;
        public String total_fee;
    }
}
