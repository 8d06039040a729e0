/*
 * Settings screen that routes the user to change the current lock, switch the lock type, or edit
 * the security details, and shows a banner ad when a network is up. The lock type is kept as an
 * int under "passcodeset" in the default shared preferences: 0 means passcode and 1 means pattern.
 * Choosing a new type writes that value before the setup screen opens. Later taps on
 * change-password read it to pick between the passcode and pattern confirmation screens. Each
 * forward navigation finishes this activity.
 */
package com.dalnetra.gallerylock.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cocosw.bottomsheet.BottomSheet;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.dalnetra.gallerylock.R;

public class SettingActivity extends AppCompatActivity {

    private AdView adViewfb;
    LinearLayout loutChangePassword, loutPasswordType;
    LinearLayout loutSecurity;
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    ImageView ivBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Called right after setContentView because it looks up the ad container in this layout.
        showFBBannerAd();

        loutChangePassword = (LinearLayout) findViewById(R.id.loutChangePassword);
        loutPasswordType = (LinearLayout) findViewById(R.id.loutPasswordType);
        loutSecurity = (LinearLayout) findViewById(R.id.loutSecurity);

        ivBack = (ImageView) findViewById(R.id.ivBack);

        // No editor is created here; each bottom sheet choice makes a fresh one.
        preferences = PreferenceManager.getDefaultSharedPreferences(this);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                onBackPressed();
            }
        });

        loutChangePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Defaults to 7 when nothing is stored, which matches neither branch, so the tap
                // does nothing until a lock type has been chosen.
                int pass = preferences.getInt("passcodeset",7);
                if (pass==0){
                    Intent toPasscode = new Intent(SettingActivity.this, OldPasscodeActivity.class);
                    startActivity(toPasscode);
                    finish();
                }else if (pass==1){
                    Intent toPattern= new Intent(SettingActivity.this, ChangePatternConfirm.class);
                    startActivity(toPattern);
                    finish();
                }


            }
        });


        loutPasswordType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The sheet's items come from the setting_submenu menu resource. The which
                // argument carries the chosen item's id, which is compared against R.id.passcode
                // and R.id.pattern.
                new BottomSheet.Builder(SettingActivity.this, R.style.BottomSheet_StyleDialog).title("Select Action").sheet(R.menu.setting_submenu).listener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {

                            case R.id.passcode:
                                Intent toPasscode = new Intent(SettingActivity.this, NewPassword.class);
                                editor = preferences.edit();
                                // The type is saved before NewPassword opens, so the stored value
                                // changes whatever happens on that screen.
                                editor.putInt("passcodeset",0);
                                editor.apply();
                                startActivity(toPasscode);
                                finish();
                                break;
                            case R.id.pattern:
                                Intent toPattern = new Intent(SettingActivity.this, PatternActivity.class);
                                editor = preferences.edit();
                                // Same ordering as the passcode case: value 1 is stored first,
                                // then PatternActivity starts.
                                editor.putInt("passcodeset",1);
                                editor.apply();
                                startActivity(toPattern);
                                finish();
                                break;
                        }
                    }
                }).show();
            }
        });

        loutSecurity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reopens the security screen, which saves all three fields again on submit.
                Intent intent= new Intent(SettingActivity.this, SecurityCheck.class);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Returns false when there is no active network, because getActiveNetworkInfo then gives null.
     * A network that is still connecting counts as online.
     */
    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    /**
     * When online, shows the container and loads a 320x50 banner. Otherwise it hides the container
     * so it takes no space.
     */
    private void showFBBannerAd() {
        RelativeLayout adViewContainer = (RelativeLayout) findViewById(R.id.adViewContainer_Banner);
        if (isOnline()) {
            adViewContainer.setVisibility(View.VISIBLE);
            // Instantiate an AdView object.
            adViewfb = new AdView(this,getString(R.string.fb_Banner), AdSize.BANNER_320_50);
            // Add the ad view to your activity layout
            adViewContainer.addView(adViewfb);
            // Request an ad
            adViewfb.loadAd();
        } else {
            adViewContainer.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onDestroy() {
        // adViewfb stays null when the device was offline at creation, hence the check before
        // destroy.
        if (adViewfb != null) {
            adViewfb.destroy();
        }
        super.onDestroy();
    }
}
