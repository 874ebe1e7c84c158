package com.fendator.capacitor;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.bwf.bwflike.android";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "custom";
  public static final int VERSION_CODE = 2022021741;
  public static final String VERSION_NAME = "4.10.6502171028";
}
