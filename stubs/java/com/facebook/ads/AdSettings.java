// Stand-in for the Facebook Audience Network SDK's AdSettings: no ad service is reached here.
package com.facebook.ads;

public class AdSettings {
    public static void addTestDevice(String deviceIdHash) {
    }
}
