package com.solmera.gundam.bilibili;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.solmera.gundam.bilibili";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "9.2.0";
  public static final int VERSION_CODE = 820;
}
