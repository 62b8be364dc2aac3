/*
 * Holds one teacher's profile reply. The data item carries the teacher's text and picture fields
 * plus plist, the list of that teacher's courses that AuthorActivity hands to its adapter. Unlike
 * the other reply holders here, it has no bg_url field.
 */
package com.jalsavex.shangwutuan_tv.video.entity;

import java.util.List;

public class TeachInfoEntity {

    public DataBean data;
    public String message;
    public int status_code;
    public int totalcount;

    public static class DataBean {

        public String update_time;
        public String real_name;
        public String simple_desc;
        public String teacher_logo;
        public String create_time;
        public String teacher_desc;
        public String teacher_honor;
        /**
         * Numeric fields are ints and read 0 when nothing sets them, while String and list fields
         * read null.
         */
        public int teacher_id;
        public int user_id;
        public String teacher_goodat;
        public String nick_name;
        public String teacher_bg_pic;
        public int cur_state;
        /**
         * AuthorActivity passes this list straight to TeachInfoAdapter and reads a clicked entry's
         * course_code back through the adapter.
         */
        public List<PlistBean> plist;

        public static class PlistBean {

            public String course_bg_pic;
            public String course_level_str;
            public int course_model;
            public int cur_state;
            public String update_time;
            public int course_type;
            public int total_time;
            public int study_count;
            public int is_limit_free;
            public String teacher_logo;
            public int course_chapter_count;
            public String video_time_str;
            public int video_time;
            public int course_id;
            /**
             * Sent as the "code" extra to VideoMsgActivity when this entry is clicked on the
             * teacher page.
             */
            public String course_code;
            public String video_pic;
            public int is_need_cost;
            public String create_time;
            public String total_time_str;
            public String nick_name;
            public String course_type_str;
            public int video_id;
            public int view_count;
            public int course_price;
            public String course_desc;
            public int course_level;
            public String is_original_logo;
            public int is_original;
            /**
             * The limit times are typed Object here, while VideoMsgEntity's course entries type
             * them as String.
             */
            public Object limit_end_time;
            public Object limit_begin_time;
            public String is_vip_logo;
            public int is_vip;
            public String video_oss_url;
            public String course_title;
            public int teacher_id;
            public int video_width;
            public int video_height;
            public String study_count_str;
        }
    }
}
