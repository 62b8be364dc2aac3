/*
 * Holds a payment response with status fields, a background URL and one data object. That object
 * carries a serial number, an app key and secret, a product name, info, price and quantity,
 * contact fields, a notice URL and a nested customData.
 */
package com.jalsavex.shangwutuan_tv.main.entity;

public class SofaVipPayEntity {

    public int status_code;
    public String message;
    public int totalcount;
    public DataBean data;
    public String bg_url;



    public static class DataBean {

        public String appSerialNo;
        public String appKey;
        public String name;
        public String info;
        public String notice_url;
        public String quantity;
        public String price;
        public String tel;
        public String appSecret;
        public String qqInfo;
        public CustomDataBean customData;
        public String swt_order_id;


        /**
         * Carries a second appSerialNo, separate from the one in DataBean.
         */
        public static class CustomDataBean {

            public String appSerialNo;
        }
    }
}
