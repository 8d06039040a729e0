/*
 * Runs the recovery-code request on a background thread and reports the outcome on the main
 * thread. doInBackground relies on callGet calling its callback before it returns, so the flag the
 * callback sets is settled by the time its value goes to onPostExecute.
 */
package com.dalnetra.gallerylock.activities;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.dalnetra.gallerylock.store_token.CallAPI;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Asks the API server to mail a recovery code: execute(email, code). A toast tells whether the mail
 * went out.
 */
public class callForgotPassApi extends AsyncTask<String, Void, Boolean> {
    private Context context;

    public callForgotPassApi(Context context) {
        this.context = context;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        // A one-element array, because the anonymous callback may capture only effectively final
        // locals yet must set the flag.
        final boolean[] sent = {false};
        try {
            CallAPI.callGet("", "forgot_password?email=" + URLEncoder.encode(params[0], "UTF-8")
                    + "&code=" + URLEncoder.encode(params[1], "UTF-8"), false, new CallAPI.ResultCallBack() {
                @Override
                public void onSuccess(int responseCode, String strResponse) {
                    sent[0] = true;
                }

                @Override
                public void onFailure(int responseCode, String strResponse) {
                }

                @Override
                public void onCancelled() {
                }
            });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Stays false on a non-2xx status, an unreachable server or an encoding error.
        return sent[0];
    }

    @Override
    protected void onPostExecute(Boolean sent) {
        Toast.makeText(context, sent ? "Recovery code sent to your E-Mail" : "Could not send the Recovery Code",
                Toast.LENGTH_LONG).show();
    }
}
