/*
 * Holds an IP lookup result: a code, a message and one data object. That object gives the queried
 * IP and its country, area, region, city, county and ISP, with their ids.
 */
package com.jalsavex.shangwutuan_tv.main.entity;

public class IpEntity {

    public DataBean data;
    public String msg;
    public int code;

    @Override
    public String toString() {
        return "IpEntity{" +
                "data=" + data +
                ", msg='" + msg + '\'' +
                ", code=" + code +
                '}';
    }

    public static class DataBean {

        public String area_id;
        public String region;
        public String region_id;
        public String ip;
        public String queryIp;
        public String area;
        public Object county_id;
        public String city_id;
        public String country_id;
        public String country;
        public String isp_id;
        public String city;
        public String isp;
        public String county;
    }
}
