package com.jalsavex.shangwutuan_tv.user.entity;

import com.jalsavex.shangwutuan_tv.main.entity.VipPayEntity;

/**
 * User info response (swtuser/getUserInfo): the same profile as the VIP page's vip_info, plus the
 * session token.
 */
public class UserEntity {

    /**
     * Holds the profile fields plus the token.
     */
    public DataBean data;

    /**
     * Inherits every vip_info field, so one bean reads the whole user info.
     */
    public static class DataBean extends VipPayEntity.DataBean.VipInfoBean {

        public String token;
    }
}
