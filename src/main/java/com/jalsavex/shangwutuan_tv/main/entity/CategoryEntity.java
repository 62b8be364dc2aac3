/*
 * Holds a response with status fields, a background image URL and a list of channels, each with a
 * type id, name, numeric id and logo.
 */
package com.jalsavex.shangwutuan_tv.main.entity;

import java.util.List;

public class CategoryEntity {

    public int status_code;
    public String message;
    public int totalcount;
    public String bg_url;
    public List<DataBean> data;


    public static class DataBean {

        public int type_id;
        public String swt_app_channel_name;
        public int swt_app_channel_id;
        public String swt_app_channel_logo;
    }
}
