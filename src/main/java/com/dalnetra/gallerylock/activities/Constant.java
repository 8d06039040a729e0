/*
 * Holds static state shared across activities: passcodes, preference handles, gallery path and
 * album lists, and integer flags. Because every field is static, values last for the life of the
 * process and any activity can overwrite them.
 */
package com.dalnetra.gallerylock.activities;

import android.content.SharedPreferences;

import java.util.ArrayList;

public class Constant {

    public static String confirm_passcode;

    public static String DEVICE_ID = "";
    /**
     * Store listing address that is sent when the app is shared.
     */
    public static String packageforShare = "https://play.google.com/store/apps/details?id=com.dalnetra.gallerylock&hl=en";
    public static SharedPreferences passwordset;
    /**
     * These lists start empty and keep their entries until some caller clears them, so refilling
     * without clearing adds duplicates.
     */
    public static ArrayList<String> itemList1 = new ArrayList<String>();
    public static ArrayList<String> itemList = new ArrayList<String>();
    public static String passcode;
    public static String albumname;
    public static int floderimagecount;
    public static int foldername;
    public static String account_link;
    public static ArrayList<String> imagesPathList1 = new ArrayList<String>();
    public static ArrayList<String> listIcon = new ArrayList<String>();
    public static ArrayList<String> listName = new ArrayList<String>();
    public static ArrayList<String> listUrl = new ArrayList<String>();
    /**
     * The _back lists have the same icon, name and url shape as the three lists above.
     */
    public static ArrayList<String> listIcon_back = new ArrayList<String>();
    public static ArrayList<String> listName_back = new ArrayList<String>();
    public static ArrayList<String> listUrl_back = new ArrayList<String>();


    public static SharedPreferences questionanswersharedpreferences;

    public static String selectfolder;
    /**
     * These counters start at 0 and are changed only by code that assigns them.
     */
    public static int feacthgallary=0;
    public static int unhideimagegallary=0;
    public static int forgotset=0;
    public static boolean editClicked=false;
}
