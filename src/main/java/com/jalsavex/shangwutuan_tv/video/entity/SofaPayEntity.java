/*
 * Plain reply holder with no behaviour; its data item mixes seller and order strings with a nested
 * customData object.
 */
package com.jalsavex.shangwutuan_tv.video.entity;

public class SofaPayEntity {

    public String bg_url;
    public DataBean data;
    public String message;
    public int status_code;
    public int totalcount;

    public static class DataBean {

        public String appKey;
        public String appSecret;
        public String appSerialNo;
        public CustomDataBean customData;
        public String tel;
        public String name;
        public String price;
        public String quantity;
        public String info;
        public String notice_url;
        public String qqInfo;

        public static class CustomDataBean {

            /**
             * Shares its name with the enclosing DataBean's appSerialNo, but the two are separate
             * fields and nothing keeps them equal.
             */
            public String appSerialNo;
        }
    }
}
