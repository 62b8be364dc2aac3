/*
 * Holds a fixed table mapping service host names to CDN host names, plus a static isBack value set
 * at construction. getInstance builds one shared instance from the first Context it gets, and that
 * constructor sets isBack and fills the static dnsMap. select is what UrlUtil.convertUrl calls for
 * each host, and it returns its argument unchanged.
 */
package com.lenovo.stv.payment.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.util.HashMap;
import java.util.Map;

/**
 * 微CDN接入时，需要将域名进行映射
 */
public class DnsMapUtil {

    /**
     * 1 on any device whose model does not contain SCI5; on SCI5 models it is the domain_map
     * global setting, 0 when unset.
     */
    public static int isBack;
    /**
     * Static, so the entries are shared by every instance; put on an existing key overwrites, so
     * refilling adds no duplicates.
     */
    public static Map<String, String> dnsMap = new HashMap<String, String>();
    public static DnsMapUtil dnsMapUtil;

    /**
     * Settings.Global exists only from API level 17, which is why the NewApi lint check is
     * suppressed.
     */
    @SuppressLint("NewApi")
    public DnsMapUtil(Context context) {
        // toUpperCase makes the match case-insensitive, so a model named sci5-a also counts.
        if (Build.MODEL.toUpperCase().contains("SCI5")) {
            isBack = Settings.Global.getInt(context.getContentResolver(), "domain_map", 0);
        } else {
            isBack = 1;
        }
        mapAdd();
    }


    /**
     * The Context is used only on the first call; later calls return the same instance whatever is
     * passed.
     */
    public static DnsMapUtil getInstance(Context context) {
        if (dnsMapUtil == null) {
            dnsMapUtil = new DnsMapUtil(context);
        }
        return dnsMapUtil;
    }

    /**
     * 将HOST和CNAME对应的记录put到map中
     */
    private void mapAdd() {
        // 27 pairs keyed by exact host name, so an unlisted subdomain or a host written in other
        // letter case has no entry.
        dnsMap.put("xiangmei.17tv.com", "xiangmei.tv.cdn.example");
        dnsMap.put("tvui.17tv.com", "tvui.tv.cdn.example");
        dnsMap.put("tvmgr.api.17tv.com", "tvmgr.api.tv.cdn.example");
        dnsMap.put("statistics.api.17tv.com", "statistics.api.tv.cdn.example");
        dnsMap.put("payment.api.17tv.com", "payment.api.tv.cdn.example");
        dnsMap.put("lid.api.17tv.com", "lid.api.tv.cdn.example");
        dnsMap.put("huma.api.17tv.com", "huma.api.tv.cdn.example");
        dnsMap.put("speed.17tv.com", "speed.tv.cdn.example");
        dnsMap.put("sql.tjleap.lenovomm.com", "sql.tjleap.store.cdn.example");
        dnsMap.put("fsr.lenovomm.com", "fsr.store.cdn.example");
        dnsMap.put("fus.lenovomm.com", "fus.store.cdn.example");
        dnsMap.put("dsp.lenovo.com.cn", "dsp.vendor.cdn.example");
        dnsMap.put("ams.lenovomm.com", "ams.store.cdn.example");
        dnsMap.put("apk.lenovomm.com", "apk.store.cdn.example");
        dnsMap.put("img.lenovomm.com", "img.store.cdn.example");
        dnsMap.put("weixin.byhow.com", "weixin.byhow.cdn.example");
        dnsMap.put("h5.lex.lenovo.com.cn", "h5.lex.vendor.cdn.example");
        dnsMap.put("tv.lex.lenovo.com.cn", "tv.lex.vendor.cdn.example");
        dnsMap.put("api.lex.lenovo.com.cn", "api.lex.vendor.cdn.example");
        dnsMap.put("push.lex.lenovo.com.cn", "push.lex.vendor.cdn.example");
        dnsMap.put("sus.lex.lenovo.com.cn", "sus.lex.vendor.cdn.example");
        dnsMap.put("s.api.aispeech.com", "s.api.aispeech.cdn.example");
        dnsMap.put("media.lily.tvxio.com", "media.lily.tvxio.cdn.example");
        dnsMap.put("uss.lenovomm.com", "uss.store.cdn.example");
        dnsMap.put("dcagent.mecdn.synacast.com", "dcagent.mecdn.cdn.example");
        dnsMap.put("pcsdpay.lenovo.com.cn", "pcsdpay.vendor.cdn.example");
        dnsMap.put("api.17tv.com", "api.tv.cdn.example");
    }

    /**
     * Returns strUrl as given; the map is not consulted here.
     */
    public String select(String strUrl) {
        return strUrl;
    }
}
