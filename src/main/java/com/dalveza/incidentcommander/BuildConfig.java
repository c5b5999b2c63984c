package com.dalveza.incidentcommander;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.dalveza.incidentcommander";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final int VERSION_CODE = 56;
    public static final String VERSION_NAME = "2.2.8";
}
