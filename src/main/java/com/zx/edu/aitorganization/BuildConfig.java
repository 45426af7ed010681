package com.zx.edu.aitorganization;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.zx.edu.aitorganization";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 40;
  public static final String VERSION_NAME = "1.2.4";
  public static final String BASE_URL = "https://api.edu-platform.example/";
  public static final String H5_BASE_URL = "http://h5.edu-platform.example/";
  public static final String NEW_H5_URL = "http://wechat.edu-platform.example/";
  public static final String SOCKET = "ws://socket.edu-platform.example";
  public static final String BUCKET = "production-YOUR_APP_ID";
}
