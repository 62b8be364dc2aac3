/*
 * Flat data holder with a header of string fields shared by a whole batch, plus a list of
 * EventsBean records.
 */
package com.jalsavex.lib_core.mvp.entity;

import java.util.List;

public class PostEventEntity {

    public String app_key;
    public String uid;
    public String app_version;
    public String user_id;
    public String dev_id;
    public String app_channel;
    public String os;
    /**
     * cli_ts is a String here, while each event's ts below is a long.
     */
    public String cli_ts;
    public String ip_country;
    public String ip_region;
    public String ip_city;
    public String ip_county;
    public String ip_isp;
    public String ip_area;
    public String device_ip;
    public String session_id;
    public String uuid;
    public List<EventsBean> events;

    /**
     * Each record is a flat set of int ids and durations, a long ts and two strings; unset ints
     * stay 0 and unset strings stay null.
     */
    public static class EventsBean {

        public int type;
        public long ts;
        public int channel_id;
        public int video_id;
        public int event_id;
        public String event_name;
        public int channel_duration;
        public int detail_page_duration;
        public int goods_video_relation_id;
        public int goods_category_Id;
        public int goods_category_second_id;
        public int goods_id;
        public String search;
        public String video_play_percent;
    }
}
