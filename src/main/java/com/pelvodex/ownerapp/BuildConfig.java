package com.pelvodex.ownerapp;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.pelvodex.ownerapp";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String VERSION_NAME = "1.6.0";
    public static final int VERSION_CODE = 10;
}
