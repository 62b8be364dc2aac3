/*
 * Plain holder with public fields only and no logic. Its snake_case field names follow the reply's
 * keys.
 */
package com.jalsavex.shangwutuan_tv.user.entity;

import java.util.List;

/**
 * User centre lists (home/lginit): courses learned, collected and bought.
 */
public class UserInitEntity {

    /**
     * status_code is an int, while every item field below is a String, including study_count_str
     * and is_vip_logo.
     */
    public int status_code;
    public DataBean data;

    public static class DataBean {

        public List<LearnListBean> learn_list;
        public List<CollectListBean> collect_list;
        public List<PayListBean> pay_list;

        /**
         * LearnListBean, CollectListBean and PayListBean have the same five string fields but are
         * distinct types, so an item of one list cannot be passed where another list's item type
         * is expected.
         */
        public static class LearnListBean {
            public String course_code;
            public String course_title;
            public String study_count_str;
            public String is_vip_logo;
            public String video_pic;
        }

        public static class CollectListBean {
            public String course_code;
            public String course_title;
            public String study_count_str;
            public String is_vip_logo;
            public String video_pic;
        }

        public static class PayListBean {
            public String course_code;
            public String course_title;
            public String study_count_str;
            public String is_vip_logo;
            public String video_pic;
        }
    }
}
