/*
 * Holds the VIP response: status fields, a background URL and one data object. That object has an
 * is_vip flag, the user's VIP and study details, and a list of VIP price options.
 */
package com.jalsavex.shangwutuan_tv.main.entity;

import java.util.List;

public class VipPayEntity {

    public int status_code;
    public String message;
    public int totalcount;
    public DataBean data;
    public String bg_url;


    public static class DataBean {

        /**
         * is_vip is a String here and an int inside vip_info, so code reading either must match
         * the right type.
         */
        public VipInfoBean vip_info;
        public String is_vip;
        public List<ConfigInfoBean> config_info;

        /**
         * Time values come in both raw and display forms, e.g. vip_end_time and vip_end_time_str,
         * and cost_kcal has a matching cost_kcal_str.
         */
        public static class VipInfoBean {

            public int user_gender;
            public int study_days;
            public String swt_user_id;
            public String user_logo;
            public int cost_kcal;
            public int user_id;
            public String cost_kcal_str;
            public int today_study_times;
            public int is_vip;
            public String create_time;
            public int user_source;
            public int cur_state;
            public int study_times;
            public String update_time;
            public String vip_end_time_str;
            public String user_nick_name;
            public String vip_end_time;

        }

        /**
         * Each option pairs a number with a display string, e.g. vip_price with vip_price_str,
         * vip_days with vip_days_str and type_id with type_id_str.
         */
        public static class ConfigInfoBean {

            public String vip_days_str;
            public int type_id;
            public String vip_total_price_str;
            public int vip_type;
            public int cur_state;
            public int vip_total_price;
            public int vip_days;
            public String vip_price_str;
            public int vip_config_id;
            public String type_id_str;
            public int vip_price;

        }
    }
}
