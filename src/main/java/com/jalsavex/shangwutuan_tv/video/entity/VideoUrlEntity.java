/*
 * Holds the reply used to play a video: a play address and video id, token and key strings, access
 * flags, and a list of timed actions.
 */
package com.jalsavex.shangwutuan_tv.video.entity;

import java.util.List;

public class VideoUrlEntity {

    public String bg_url;
    public int status_code;
    public String message;
    public int totalcount;
    public DataBean data;

    public static class DataBean {

        public String securityToken;
        public String playurl;
        public String vid;
        public String akId;
        public String akSecret;
        /**
         * isPay, isNeedCost, isNeedVip and the two time fields are Strings, so checks against them
         * are text comparisons or need parsing.
         */
        public String isPay;
        public String isNeedCost;
        public String isNeedVip;
        public String videoFreeTime;
        public String videoTime;
        public List<ActionBean> action;

        /**
         * Each action has int begin and end times plus a rest time; the class does not check that
         * begin comes before end.
         */
        public static class ActionBean {

            public String rest_content;
            public String rest_creator;
            public int rest_time;
            public int course_id;
            public int course_chapter_action_id;
            public int action_end_time;
            public String action_desc;
            public String create_time;
            public String update_time;
            public int action_time;
            public int cur_state;
            public int action_begin_time;
            public String action_name;
            public int course_chapter_id;
        }
    }
}
