/*
 * Opening screen that fetches a list of other apps in the background and offers it when back is
 * pressed. onCreate wires the start button and launches the fetch. The fetch thread calls the API
 * synchronously, then posts the parsing to the main thread, which fills three parallel static
 * lists in Constant. onBackPressed builds its dialog from those lists as they stand at that
 * moment. If the fetch has not finished or has failed, the dialog shows an empty list or whatever
 * was stored earlier.
 */
package com.dalnetra.gallerylock.activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.dalnetra.gallerylock.R;
import com.dalnetra.gallerylock.adapter.BackActivityListAdapter;
import com.dalnetra.gallerylock.store_token.CallAPI;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Start screen: start opens HideActivity; back shows the other apps from the API server, whose rows
 * open their links, and exit closes the app.
 */
public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        findViewById(R.id.btnStart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(SplashActivity.this, HideActivity.class));
                // Finishing here means back from HideActivity does not return to this screen.
                finish();
            }
        });
        CallApiForBackList();
    }

    /**
     * Fills Constant.listIcon_back, listName_back and listUrl_back from the API server's app list.
     */
    private void CallApiForBackList() {
        // A separate thread because callGet blocks on the network, and Android forbids network
        // calls on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // sendToken is false, so the empty token argument is never used.
                CallAPI.callGet("", "photovideo_splash/152/1", false, new CallAPI.ResultCallBack() {
                    @Override
                    public void onSuccess(int responseCode, final String strResponse) {
                        // The callback runs on the background thread; the lists are changed on the
                        // main thread, the same thread that reads them in onBackPressed.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONArray jArray = new JSONObject(strResponse).getJSONArray("data");
                                    // Cleared before refilling so a repeated fetch does not append
                                    // duplicates; entry d of each of the three lists belongs to
                                    // the same app.
                                    Constant.listIcon_back.clear();
                                    Constant.listName_back.clear();
                                    Constant.listUrl_back.clear();
                                    for (int d = 0; d < jArray.length(); d++) {
                                        JSONObject objJson = jArray.getJSONObject(d);
                                        Constant.listIcon_back.add(objJson.getString("icon"));
                                        Constant.listName_back.add(objJson.getString("name"));
                                        Constant.listUrl_back.add(objJson.getString("link"));
                                    }
                                } catch (JSONException e) {
                                    // A malformed reply or a missing key stops the loop, leaving
                                    // only the entries parsed so far.
                                    e.printStackTrace();
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailure(int responseCode, String strResponse) {
                    }

                    @Override
                    public void onCancelled() {
                    }
                });
            }
        }).start();
    }

    @Override
    public void onBackPressed() {
        new AlertDialog.Builder(this)
                .setTitle("More apps")
                .setAdapter(new BackActivityListAdapter(this, Constant.listIcon_back, Constant.listName_back),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // which is the tapped row, which indexes listUrl_back in the same
                                // order as the names shown.
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Constant.listUrl_back.get(which))));
                            }
                        })
                .setNegativeButton("Exit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .show();
    }
}
