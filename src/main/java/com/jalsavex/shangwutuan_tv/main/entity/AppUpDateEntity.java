/*
 * Holds a response with a status code, message and count. Its one data object gives a channel's
 * name, version, remark and URL, plus the country, region, city and ISP of the device's IP.
 */
package com.jalsavex.shangwutuan_tv.main.entity;

public class AppUpDateEntity {

    public int status_code;
    public String message;
    public int totalcount;
    public DataBean data;


    public static class DataBean {

        public String page_id;
        public String chanel_name;
        public String channel_version;
        public String channel_remark;
        public String channel_url;
        public String device_ip;
        public String ip_country;
        public String ip_area;
        public String ip_region;
        public String ip_city;
        public String ip_county;
        public String ip_isp;
    }
}
