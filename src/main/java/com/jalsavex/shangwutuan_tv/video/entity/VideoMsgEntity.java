/*
 * Holds the reply for one course page. The data item bundles a message block, a history record,
 * the course detail, a course list and a chapter list. All classes are plain field holders with no
 * behaviour, so unset ints read 0 and unset objects read null.
 */
package com.jalsavex.shangwutuan_tv.video.entity;

import java.util.List;

public class VideoMsgEntity {

    public String bg_url;
    public int status_code;
    public String message;
    public int totalcount;
    public DataBean data;

    public static class DataBean {

        /**
         * msg, history and detail are single objects and read null if nothing sets them, while
         * plist and clist are lists.
         */
        public MsgBean msg;
        public HistoryBean history;
        public DetailBean detail;
        public List<PlistBean> plist;
        public List<ClistBean> clist;

        /**
         * Course entry with nearly the same fields as DetailBean. Here teacher_logo and nick_name
         * are Object and course_code is String, while DetailBean has the reverse types, so code
         * moving values between the two must convert them.
         */
        public static class PlistBean {

            public String course_bg_pic;
            public String course_level_str;
            public int course_model;
            public int cur_state;
            public String update_time;
            public int course_type;
            /**
             * Prices and times come in pairs: an int field and a String field with the same stem
             * and a _str suffix, such as course_price and course_price_str. The class does not
             * keep the two in step.
             */
            public int course_total_price;
            public int total_time;
            public int study_count;
            public int is_limit_free;
            public int is_vip;
            public int is_pay;
            public String is_vip_logo;
            public String is_original_logo;
            public int course_level;
            public int teacher_id;
            public Object teacher_logo;
            public int course_chapter_count;
            public String video_time_str;
            public int video_width;
            public int video_height;
            public int video_time;
            public int course_id;
            public String course_code;
            public String video_pic;
            public int is_need_cost;
            public String create_time;
            public int last_time;
            public int is_collect;
            public String limit_end_time;
            public String limit_begin_time;
            public int learn_time;
            public String total_time_str;
            public Object nick_name;
            public String course_type_str;
            public int video_id;
            public int view_count;
            public int course_price;
            public String course_desc;
            public String course_title;
            public int like_count;
            public String video_oss_url;
            public int is_xs_free;
            public String ali_vid;
            public int collect_count;
            public String course_level_logo;
            public String course_price_str;
            public String course_total_price_str;
            public String course_type_logo;
            public int is_original;
            /**
             * learn_ratio is Object here and in DetailBean, so its runtime type depends on
             * whatever fills it.
             */
            public Object learn_ratio;
            public String study_count_str;
        }

        /**
         * Chapter entry with the same three id names as HistoryBean (course_id, course_chapter_id,
         * video_id), plus its own video address, picture, size and limit fields.
         */
        public static class ClistBean {

            public int course_chapter_id;
            public String video_oss_url;
            public String update_time;
            public String create_time;
            public String is_vip_logo;
            public String limit_end_time;
            public int is_vip;
            public String chapter_title;
            public String limit_begin_time;
            public int cur_state;
            public int course_id;
            public int is_limit_free;
            public String video_pic;
            public int video_height;
            public int video_id;
            public String video_time_str;
            public int is_need_cost;
            public int video_time;
            public int video_width;
            public String ali_vid;
        }

        /**
         * History record made only of ints: three ids and margin_time. All read 0 when unset, so a
         * zero id cannot be told apart from a missing one.
         */
        public static class HistoryBean {

            public int margin_time;
            public int course_id;
            public int course_chapter_id;
            public int video_id;
        }

        /**
         * Message block: a text plus three int fields, type, count and time, which this class does
         * not interpret.
         */
        public static class MsgBean {

            public String msg;
            public int type;
            public int count;
            public int time;
        }

        /**
         * Detail of the single course; see PlistBean for the fields whose types differ between the
         * two.
         */
        public static class DetailBean {

            public String course_bg_pic;
            public String course_level_str;
            public int course_model;
            public int cur_state;
            public int collect_count;
            public String update_time;
            public String course_type_str;
            public int course_type;
            public int course_total_price;
            public int total_time;
            public int study_count;
            public int is_limit_free;
            public int is_vip;
            public int is_pay;
            public String is_vip_logo;
            public String is_original_logo;
            public int course_level;
            public String teacher_logo;
            public int teacher_id;
            public int course_chapter_count;
            public String video_time_str;
            public String total_time_str;
            public int course_id;
            public Object course_code;
            public String video_pic;
            public String ali_vid;
            public int video_width;
            public int video_height;
            public int video_time;
            public int is_need_cost;
            public String create_time;
            public int last_time;
            public int learn_time;
            public int is_collect;
            public String limit_end_time;
            public String limit_begin_time;
            public String nick_name;
            public int view_count;
            public int course_price;
            public int is_xs_free;
            public String course_desc;
            public String course_title;
            public int like_count;
            public String video_oss_url;
            public String course_level_logo;
            public String course_price_str;
            public String course_total_price_str;
            public String course_type_logo;
            public int is_original;
            public Object learn_ratio;
            public String study_count_str;
            public int video_id;
        }
    }
}
