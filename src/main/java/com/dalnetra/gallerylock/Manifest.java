/*
 * Holds the app's custom cloud-message permission name as a string constant.
 */
package com.dalnetra.gallerylock;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.dalnetra.gallerylock.permission.C2D_MESSAGE";
    }
}
