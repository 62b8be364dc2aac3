/*
 * Each constant names one group of network interfaces, in declaration order.
 */
package com.jalsavex.lib_core.network.factory;

/**
 * desc   : 网络工厂接口名称
 */
public enum NetType {
    //所有接口类型
    COMMON,
    TOKEN,
    POST_EVENTS,
    USER,
    IP,


}
