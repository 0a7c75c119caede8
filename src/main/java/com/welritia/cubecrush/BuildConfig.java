package com.welritia.cubecrush;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
