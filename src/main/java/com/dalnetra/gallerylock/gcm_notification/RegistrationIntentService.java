/*
 * Handles each start intent on the IntentService worker thread, so the blocking token fetch and
 * upload run off the main thread. The token is saved before the upload, and the flag records the
 * upload's outcome.
 */
package com.dalnetra.gallerylock.gcm_notification;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;

import com.dalnetra.gallerylock.R;
import com.dalnetra.gallerylock.store_token.CallAPI;
import com.google.android.gms.iid.InstanceID;

import java.io.IOException;

/**
 * Gets this install's push token, sends it to the API server and keeps it as "device_token", with
 * "sentTokenToServer" telling whether the server took it; then broadcasts "registrationComplete".
 */
public class RegistrationIntentService extends IntentService {

    public RegistrationIntentService() {
        super("RegistrationIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        try {
            String token = InstanceID.getInstance(this).getToken(getString(R.string.gcm_defaultSenderId), "GCM");
            // The flag is reset to false first, so a new token whose upload fails never shows as
            // sent.
            sharedPreferences.edit().putString("device_token", token).putBoolean("sentTokenToServer", false).apply();
            // With sendToken true the token travels in the request header, and callGet returns
            // only after the callback has run.
            CallAPI.callGet(token, "store_token", true, new CallAPI.ResultCallBack() {
                @Override
                public void onSuccess(int responseCode, String strResponse) {
                    sharedPreferences.edit().putBoolean("sentTokenToServer", true).apply();
                }

                @Override
                public void onFailure(int responseCode, String strResponse) {
                }

                @Override
                public void onCancelled() {
                }
            });
        } catch (IOException e) {
            // If getting the token throws, nothing is stored or sent.
            e.printStackTrace();
        }
        // Sent in every case, including a failed fetch or upload, so receivers must check the
        // preferences rather than assume success.
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("registrationComplete"));
    }
}
