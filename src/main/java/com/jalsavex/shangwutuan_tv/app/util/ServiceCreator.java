package com.jalsavex.shangwutuan_tv.app.util;

import com.jalsavex.lib_core.network.factory.NetType;

import app.net.NetworkManager;

/**
 * Creates a Retrofit service of the provider for the NetType; the provider keeps the Retrofit of
 * its first base URL, so each service is built on a copy of it for the base URL the caller names.
 */
public class ServiceCreator {

    public static <T> T create(NetworkManager manager, NetType netType, String baseUrl, Class<T> api) {
        // newBuilder() works on a copy, so the provider's own Retrofit keeps its base URL for
        // other callers.
        return manager.getProvider(netType).setBaseUrl(baseUrl).getRetrofit()
                .newBuilder().baseUrl(baseUrl).build().create(api);
    }
}
