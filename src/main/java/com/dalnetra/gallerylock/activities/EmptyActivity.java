/*
 * Sends the user to a start screen based on the saved lock type. With no lock yet it opens
 * NewPassword, with a passcode it opens Home, and with a pattern it opens PatternConfirmActivity.
 * Each branch finishes this activity, so Back does not return here.
 */
package com.dalnetra.gallerylock.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;

import com.dalnetra.gallerylock.R;

public class EmptyActivity extends AppCompatActivity {
    private SharedPreferences preferences;
    SharedPreferences.Editor ed;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_empty);

        // 2 = no lock set yet, 0 = passcode lock, 1 = pattern lock
        preferences= PreferenceManager.getDefaultSharedPreferences(this);
        // If the key is missing, it defaults to 2, so a fresh install goes to NewPassword.
        int pass=preferences.getInt("passcodeset",2);
        if(pass==2){
        Intent toPasscode=new Intent(this,NewPassword.class);
        startActivity(toPasscode);
                    finish();
        }
        else if (pass==0){
            Intent toPasscode=new Intent(this,Home.class);
                    startActivity(toPasscode);
                    finish();
        }
        else if(pass==1)
        {
            Intent toPasscode=new Intent(this,PatternConfirmActivity.class);
            startActivity(toPasscode);
                    finish();
        }
    }
}
