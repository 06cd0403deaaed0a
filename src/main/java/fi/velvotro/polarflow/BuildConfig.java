package fi.velvotro.polarflow;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "fi.velvotro.polarflow";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "global";
  public static final int VERSION_CODE = 33103;
  public static final String VERSION_NAME = "3.3.1";
  public static final String GIT_HASH = "cb52acd";
  public static final boolean INTERNAL = false;
}
