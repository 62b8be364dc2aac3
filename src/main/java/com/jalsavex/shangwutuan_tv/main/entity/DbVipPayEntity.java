/*
 * Holds a payment response with status fields, a background image URL and one data object. That
 * object carries a product's name, price, description and id, a channel, an order and
 * swt_order_id.
 */
package com.jalsavex.shangwutuan_tv.main.entity;

public class DbVipPayEntity {

    public int status_code;
    public String message;
    public int totalcount;
    public DataBean data;
    public String bg_url;


    public static class DataBean {

        public String Pname;
        public String Pprice;
        public String Pdesc;
        public String PID;
        public String extra;
        public String isContract;
        public String order;
        public String Pchannel;
        public String swt_order_id;
    }
}
