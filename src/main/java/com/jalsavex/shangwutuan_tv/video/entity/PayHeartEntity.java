/*
 * Reply holder whose data item has a single isPay field, kept as a String.
 */
package com.jalsavex.shangwutuan_tv.video.entity;

public class PayHeartEntity {

    public String bg_url;
    public DataBean data;
    public String message;
    public int status_code;
    public int totalcount;

    public static class DataBean {

        public String isPay;
    }
}
