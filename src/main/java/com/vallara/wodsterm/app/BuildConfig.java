package com.vallara.wodsterm.app;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.vallara.wodsterm.app";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "wodster";
    public static final int VERSION_CODE = 82;
    public static final String VERSION_NAME = "1.7.29";
}
