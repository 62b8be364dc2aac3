/*
 * Plain holder for a reply envelope whose data item keeps every field as a String, the price and
 * contract flag included; it has no behaviour.
 */
package com.jalsavex.shangwutuan_tv.video.entity;

public class DBPayEntity {

    public DataBean data;
    public String message;
    public int status_code;
    public int totalcount;
    public String bg_url;

    public static class DataBean {

        public String PID;
        public String Pname;
        public String Pdesc;
        public String Pchannel;
        public String Pprice;
        public String isContract;
        public String extra;
        public String order;
    }
}
