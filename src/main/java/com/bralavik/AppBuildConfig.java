/*
 * Build constants for a release build of the application: debugging off, no flavor, version code
 * 28 and version name 2.2.8.
 */
package com.bralavik;

public final class AppBuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.bralavik";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 28;
    public static final String VERSION_NAME = "2.2.8";
}
