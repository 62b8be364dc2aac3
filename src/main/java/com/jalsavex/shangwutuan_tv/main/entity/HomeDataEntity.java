/*
 * Holds the home screen response: status fields, a VIP-open flag, a background URL and a list of
 * items. Each item has a picture, title, course ids, learning progress and a type.
 */
package com.jalsavex.shangwutuan_tv.main.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class HomeDataEntity {

    public int status_code;
    public String message;
    public int totalcount;
    public int is_open_vip;
    public String bg_url;
    public List<DataBean> data;


    public static class DataBean implements MultiItemEntity {

        public int config_sort_id;
        public String pic_url;
        public int is_update;
        public String title;
        public String course_code;
        public int type;
        public int course_id;
        public int home_conifg_id;
        public String learn_ratio;
        public int learn_time;

        /**
         * Returns type as the item's view type, which the multi-type adapters of
         * BaseRecyclerViewAdapterHelper use to pick each item's layout.
         */
        @Override
        public int getItemType() {
            return type;
        }
    }
}
