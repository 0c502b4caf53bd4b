package com.calbevex.easynetworkspeed.a;

/**
 * Class contains all information about device's application:
 * package name, version name, name and traffic speed
 */
public final class AppInfo{
    public int uid;
    public String appName, versionName, packageName;
    /**
     * Bytes per second; AppFlowAdapter shows it with a "/s" suffix.
     */
    public long speed = 0;
    public long totalBytes = 0;
}
