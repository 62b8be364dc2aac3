package com.lenovo.stv.payment;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
