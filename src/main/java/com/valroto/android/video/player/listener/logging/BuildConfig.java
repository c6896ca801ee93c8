package com.valroto.android.video.player.listener.logging;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String LIBRARY_PACKAGE_NAME = "com.valroto.android.video.player.listener.logging";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "4.8.1-release";
  public static final long VERSION_CODE = 4L;
  public static final String EXO_PLAYER_VERSION = "2.14.0";
}
