/*
 * Holds a payment response with status fields, a background URL and one data object. That object
 * carries a trade number, notify URL, subject, body, total fee, swt_order_id and third-party app
 * id.
 */
package com.jalsavex.shangwutuan_tv.main.entity;

public class LSVipPayEntity {

    public int status_code;
    public String message;
    public int totalcount;
    public DataBean data;
    public String bg_url;




    public static class DataBean {

        public String trade_no;
        public String notify_url;
        public String subject;
        public String body;
        public String total_fee;
        public String swt_order_id;
        public String third_app_id;
    }
}
