/*
 * Collects a new four-digit passcode on a keypad of image buttons and hands it on to
 * ConfirmPasscode. The four dot views hold the entry state: a dot with no drawable is empty. Each
 * digit handler fills the first empty dot and extends the shared Constant.passcode, while the
 * delete handler clears the last filled dot and trims the string through removeLastDigit. Filling
 * the fourth dot writes the passcode to the QuestionAnswer preferences and replaces this screen
 * with ConfirmPasscode. Alongside this, onCreate starts RegistrationIntentService, and a local
 * receiver that is live only between onResume and onPause copies the stored device token into
 * Constant.DEVICE_ID once the token is marked as sent.
 */
package com.dalnetra.gallerylock.activities;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.facebook.ads.AdSettings;
import com.dalnetra.gallerylock.R;
import com.dalnetra.gallerylock.gcm_notification.RegistrationIntentService;

/**
 * New Password Activity
 *
 */
public class NewPassword extends Activity {
    /**
     * Reads back the result of the token registration; it is created in onCreate and registered
     * only while the activity is resumed.
     */
    private BroadcastReceiver mRegistrationBroadcastReceiver;
    /**
     * imageone to imagefour are the four progress dots, filled left to right; btnzero to btnnine
     * each add their own digit, and deletecancle removes the last one.
     */
    ImageView btnthree, btntwo, btnone, imagetwo, imagethree, imageone, imagefour, deletecancle, btnfour, btnfive, btnsix, btnseven, btneight, btnnine, btnzero;
    /**
     * Name of the private preferences file that receives the finished passcode under the key
     * passcode.
     */
    public static final String QUESTIONANSWER = "QuestionAnswer";

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView adds content, so the no-title
        // and fullscreen settings come before the layout is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_password);
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");

        // Kept in a shared static that the digit handlers read when the fourth dot is filled, so
        // it must be assigned here before any key can complete a passcode.
        Constant.questionanswersharedpreferences = getSharedPreferences(QUESTIONANSWER, MODE_PRIVATE);


        deletecancle = (ImageView) findViewById(R.id.choosedeletecancel);
        imageone = (ImageView) findViewById(R.id.choosefirst);
        imagetwo = (ImageView) findViewById(R.id.choosesceond);
        imagethree = (ImageView) findViewById(R.id.choosethird);
        imagefour = (ImageView) findViewById(R.id.choosefour);
        btnone = (ImageView) findViewById(R.id.btnchooseone);
        btntwo = (ImageView) findViewById(R.id.btnchoosetwo);
        btnthree = (ImageView) findViewById(R.id.btnchoosethree);
        btnfour = (ImageView) findViewById(R.id.btnchoosefour);
        btnfive = (ImageView) findViewById(R.id.btnchoosefive);
        btnsix = (ImageView) findViewById(R.id.btnchoosesix);
        btnseven = (ImageView) findViewById(R.id.btnchooseseven);
        btneight = (ImageView) findViewById(R.id.btnchooseeight);
        btnnine = (ImageView) findViewById(R.id.btnchoosenine);
        btnzero = (ImageView) findViewById(R.id.btnchoosezero);

        // Runs on each registrationComplete broadcast and reads the outcome from the default
        // preferences rather than from the intent.
        mRegistrationBroadcastReceiver = new BroadcastReceiver() {
            @SuppressLint("LongLogTag")
            @Override
            public void onReceive(Context context, Intent intent) {
                SharedPreferences sharedPreferences =
                        PreferenceManager.getDefaultSharedPreferences(context);
                // The flag defaults to false, so nothing is copied until the token is recorded as
                // sent, and Constant.DEVICE_ID keeps its previous value until then.
                boolean sentToken = sharedPreferences
                        .getBoolean("sentTokenToServer", false);
                if (sentToken) {
                    Constant.DEVICE_ID = sharedPreferences.getString("device_token", null);
                }
            }
        };
        // Starts token registration each time this screen is created; the receiver above reacts
        // only to a local broadcast named registrationComplete.
        Intent intent = new Intent(this, RegistrationIntentService.class);
        startService(intent);

        // Fills the first empty dot and records digit 1. The first dot assigns rather than
        // appends, so any leftover Constant.passcode is discarded; for example, pressing 1, 2 and
        // 3 gives 1, then 12, then 123.
        btnone.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The else-if chain fills exactly one dot per press; once all four dots are filled
                // no branch runs and the press is ignored.
                if (imageone.getDrawable() == null) {
                    imageone.setImageResource(R.drawable.pin_full_dot);
                    Constant.passcode = "1";
                } else if (imagetwo.getDrawable() == null) {
                    imagetwo.setImageResource(R.drawable.pin_full_dot);
                    Constant.passcode = Constant.passcode + "1";
                } else if (imagethree.getDrawable() == null) {
                    imagethree.setImageResource(R.drawable.pin_full_dot);
                    Constant.passcode = Constant.passcode + "1";
                } else if (imagefour.getDrawable() == null) {
                    imagefour.setImageResource(R.drawable.pin_full_dot);
                    Constant.passcode = Constant.passcode + "1";
                    // commit writes synchronously, so the passcode is on disk before
                    // ConfirmPasscode is launched.
                    SharedPreferences.Editor questionanswereditor = Constant.questionanswersharedpreferences.edit();
                    questionanswereditor.putString("passcode", Constant.passcode);
                    questionanswereditor.commit();
                    // setFlags replaces any existing flags with NO_ANIMATION, and addFlags then
                    // adds CLEAR_TOP, which drops any activities above an existing ConfirmPasscode
                    // in the task.
                    Intent listmenu = new Intent(getApplicationContext(), ConfirmPasscode.class);
                    listmenu.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    listmenu.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // Finishing first takes this keypad off the back stack; startActivity still
                    // runs because finish only schedules the close.
                    finish();
                    startActivity(listmenu);
                }

            }
        });

        // Same four-dot flow as the 1 key, with 2 as the digit; a change to this flow has to be
        // repeated in all ten digit handlers.
        btntwo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (imageone.getDrawable() == null) {
                    imageone.setImageResource(R.drawable.pin_full_dot);
                    Constant.passcode = "2";
                } else if (imagetwo.getDrawable() == null) {
                    imagetwo.setImageResource(R.drawable.pin_full_dot);
                    Constant.passcode = Constant.passcode + "2";
                } else if (imagethree.getDrawable() == null) {
                    imagethree.setImageResource(R.drawable.pin_full_dot);
                    Constant.passcode = Constant.passcode + "2";
                } else if (imagefour.getDrawable() == null) {
                    imagefour.setImageResource(R.drawable.pin_full_dot);
                    Constant.passcode = Constant.passcode + "2";
                    // Saved under the same passcode key that every digit handler uses, so it
                    // overwrites any earlier value.
                    SharedPreferences.Editor questionanswereditor = Constant.questionanswersharedpreferences.edit();
                    questionanswereditor.putString("passcode", Constant.passcode);
                    questionanswereditor.commit();
                    Intent listmenu = new Intent(getApplicationContext(), ConfirmPasscode.class);
                    listmenu.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    listmenu.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    finish();
                    startActivity(listmenu);
                }
            }
        });

        // Digit 3 follows the same chain; for example, after 1 and 2 it fills the third dot and
        // makes 123.
        btnthree.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (imageone.getDrawable() == null) {
                    imageone.setImageResource(R.drawable.pin_full_dot);
                    Constant.passcode = "3";
                } else if (imagetwo.getDrawable() == null) {
                    imagetwo.setImageResource(R.drawable.pin_full_dot);
                    Constant.passcode = Constant.passcode + "3";
                } else if (imagethree.getDrawable() == null) {
                    imagethree.setImageResource(R.drawable.pin_full_dot);
                    Constant.passcode = Constant.passcode + "3";
                } else if (imagefour.getDrawable() == null) {
                    imagefour.setImageResource(R.drawable.pin_full_dot);
                    Constant.passcode = Constant.passcode + "3";
                    SharedPreferences.Editor questionanswereditor = Constant.questionanswersharedpreferences.edit();
                    questionanswereditor.putString("passcode", Constant.passcode);
                    questionanswereditor.commit();
                    Intent listmenu = new Intent(getApplicationContext(), ConfirmPasscode.class);
                    listmenu.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    listmenu.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    finish();
                    startActivity(listmenu);
                }
            }
        });

        // Digit 4; when it fills the fourth dot after 1, 2 and 3, the stored passcode is 1234 and
        // the confirm screen opens.
        btnfour.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (imageone.getDrawable() == null) {
                    imageone.setImageResource(R.drawable.pin_full_dot);
                    Constant.passcode = "4";
                } else if (imagetwo.getDrawable() == null) {
                    imagetwo.setImageResource(R.drawable.pin_full_dot);
                    Constant.passcode = Constant.passcode + "4";
                } else if (imagethree.getDrawable() == null) {
                    imagethree.setImageResource(R.drawable.pin_full_dot);
                    Constant.passcode = Constant.passcode + "4";
                } else if (imagefour.getDrawable() == null) {
                    imagefour.setImageResource(R.drawable.pin_full_dot);
                    Constant.passcode = Constant.passcode + "4";
                    SharedPreferences.Editor questionanswereditor = Constant.questionanswersharedpreferences.edit();
                    questionanswereditor.putString("passcode", Constant.passcode);
                    questionanswereditor.commit();
                    Intent listmenu = new Intent(getApplicationContext(), ConfirmPasscode.class);
                    listmenu.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    listmenu.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    finish();
                    startActivity(listmenu);
                }

            }
        });

        // Digit 5, with the same first-empty-dot rule, so the digit's position depends only on how
        // many dots are already filled.
        btnfive.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (imageone.getDrawable() == null) {
                    imageone.setImageResource(R.drawable.pin_full_dot);
                    Constant.passcode = "5";
                } else if (imagetwo.getDrawable() == null) {
                    imagetwo.setImageResource(R.drawable.pin_full_dot);
                    Constant.passcode = Constant.passcode + "5";
                } else if (imagethree.getDrawable() == null) {
                    imagethree.setImageResource(R.drawable.pin_full_dot);
                    Constant.passcode = Constant.passcode + "5";
                } else if (imagefour.getDrawable() == null) {
                    imagefour.setImageResource(R.drawable.pin_full_dot);
                    Constant.passcode = Constant.passcode + "5";
                    SharedPreferences.Editor questionanswereditor = Constant.questionanswersharedpreferences.edit();
                    questionanswereditor.putString("passcode", Constant.passcode);
                    questionanswereditor.commit();
                    Intent listmenu = new Intent(getApplicationContext(), ConfirmPasscode.class);
                    listmenu.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    listmenu.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    finish();
                    startActivity(listmenu);
                }
            }
        });

        // Digit 6; a press after a delete reuses the cleared dot, because the chain looks for the
        // first empty one.
        btnsix.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (imageone.getDrawable() == null) {
                    imageone.setImageResource(R.drawable.pin_full_dot);
                    Constant.passcode = "6";
                } else if (imagetwo.getDrawable() == null) {
                    imagetwo.setImageResource(R.drawable.pin_full_dot);
                    Constant.passcode = Constant.passcode + "6";
                } else if (imagethree.getDrawable() == null) {
                    imagethree.setImageResource(R.drawable.pin_full_dot);
                    Constant.passcode = Constant.passcode + "6";

                } else if (imagefour.getDrawable() == null) {
                    imagefour.setImageResource(R.drawable.pin_full_dot);
                    Constant.passcode = Constant.passcode + "6";
                    SharedPreferences.Editor questionanswereditor = Constant.questionanswersharedpreferences.edit();
                    questionanswereditor.putString("passcode", Constant.passcode);
                    questionanswereditor.commit();
                    Intent listmenu = new Intent(getApplicationContext(), ConfirmPasscode.class);
                    listmenu.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    listmenu.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    finish();
                    startActivity(listmenu);
                }
            }
        });

        // Digit 7, using the same dot chain and the same save-and-launch step on the fourth dot.
        btnseven.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (imageone.getDrawable() == null) {
                    imageone.setImageResource(R.drawable.pin_full_dot);
                    Constant.passcode = "7";
                } else if (imagetwo.getDrawable() == null) {
                    imagetwo.setImageResource(R.drawable.pin_full_dot);
                    Constant.passcode = Constant.passcode + "7";
                } else if (imagethree.getDrawable() == null) {
                    imagethree.setImageResource(R.drawable.pin_full_dot);
                    Constant.passcode = Constant.passcode + "7";
                } else if (imagefour.getDrawable() == null) {
                    imagefour.setImageResource(R.drawable.pin_full_dot);
                    Constant.passcode = Constant.passcode + "7";
                    SharedPreferences.Editor questionanswereditor = Constant.questionanswersharedpreferences.edit();
                    questionanswereditor.putString("passcode", Constant.passcode);
                    questionanswereditor.commit();
                    Intent listmenu = new Intent(getApplicationContext(), ConfirmPasscode.class);
                    listmenu.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    listmenu.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    finish();
                    startActivity(listmenu);
                }

            }
        });

        // Digit 8; when pressed first it resets Constant.passcode to 8, whatever an earlier
        // attempt left there.
        btneight.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (imageone.getDrawable() == null) {
                    imageone.setImageResource(R.drawable.pin_full_dot);
                    Constant.passcode = "8";
                } else if (imagetwo.getDrawable() == null) {
                    imagetwo.setImageResource(R.drawable.pin_full_dot);
                    Constant.passcode = Constant.passcode + "8";
                } else if (imagethree.getDrawable() == null) {
                    imagethree.setImageResource(R.drawable.pin_full_dot);
                    Constant.passcode = Constant.passcode + "8";
                } else if (imagefour.getDrawable() == null) {
                    imagefour.setImageResource(R.drawable.pin_full_dot);
                    Constant.passcode = Constant.passcode + "8";
                    SharedPreferences.Editor questionanswereditor = Constant.questionanswersharedpreferences.edit();
                    questionanswereditor.putString("passcode", Constant.passcode);
                    questionanswereditor.commit();
                    Intent listmenu = new Intent(getApplicationContext(), ConfirmPasscode.class);
                    listmenu.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    listmenu.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    finish();
                    startActivity(listmenu);
                }
            }
        });

        // Digit 9, using the same flow as the other digit keys.
        btnnine.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (imageone.getDrawable() == null) {
                    imageone.setImageResource(R.drawable.pin_full_dot);
                    Constant.passcode = "9";
                } else if (imagetwo.getDrawable() == null) {
                    imagetwo.setImageResource(R.drawable.pin_full_dot);
                    Constant.passcode = Constant.passcode + "9";
                } else if (imagethree.getDrawable() == null) {
                    imagethree.setImageResource(R.drawable.pin_full_dot);
                    Constant.passcode = Constant.passcode + "9";
                } else if (imagefour.getDrawable() == null) {
                    imagefour.setImageResource(R.drawable.pin_full_dot);
                    Constant.passcode = Constant.passcode + "9";
                    SharedPreferences.Editor questionanswereditor = Constant.questionanswersharedpreferences.edit();
                    questionanswereditor.putString("passcode", Constant.passcode);
                    questionanswereditor.commit();
                    Intent listmenu = new Intent(getApplicationContext(), ConfirmPasscode.class);
                    listmenu.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    listmenu.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    finish();
                    startActivity(listmenu);
                }

            }
        });

        // Digit 0 is kept as the character 0, so a passcode such as 0012 keeps its leading zeros
        // as a string.
        btnzero.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (imageone.getDrawable() == null) {
                    imageone.setImageResource(R.drawable.pin_full_dot);
                    Constant.passcode = "0";
                } else if (imagetwo.getDrawable() == null) {
                    imagetwo.setImageResource(R.drawable.pin_full_dot);
                    Constant.passcode = Constant.passcode + "0";
                } else if (imagethree.getDrawable() == null) {
                    imagethree.setImageResource(R.drawable.pin_full_dot);
                    Constant.passcode = Constant.passcode + "0";
                } else if (imagefour.getDrawable() == null) {
                    imagefour.setImageResource(R.drawable.pin_full_dot);
                    Constant.passcode = Constant.passcode + "0";
                    SharedPreferences.Editor questionanswereditor = Constant.questionanswersharedpreferences.edit();
                    questionanswereditor.putString("passcode", Constant.passcode);
                    questionanswereditor.commit();
                    Intent listmenu = new Intent(getApplicationContext(), ConfirmPasscode.class);
                    listmenu.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    listmenu.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    finish();
                    startActivity(listmenu);
                }
            }
        });

        // Clears the highest filled dot, checking from four down to one, and trims one character
        // so the string length keeps matching the filled dots; for example, with three dots and
        // 123 it empties the third dot and leaves 12.
        deletecancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    if (imagefour.getDrawable() == null) {

                        if (imagethree.getDrawable() == null) {

                            if (imagetwo.getDrawable() == null) {

                                // The first dot is cleared only when it is filled, so pressing
                                // delete on an empty pad changes nothing.
                                if (imageone.getDrawable() != null) {
                                    imageone.setImageDrawable(null);
                                    removeLastDigit();
                                }
                            } else {
                                imagetwo.setImageDrawable(null);
                                removeLastDigit();
                            }
                        } else {
                            imagethree.setImageDrawable(null);
                            removeLastDigit();
                        }
                    } else {
                        imagefour.setImageDrawable(null);
                        removeLastDigit();
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });


    }

    // Keeps the entered passcode in step with the cleared dot
    private void removeLastDigit() {
        // Guarded against null and empty, so a delete with Constant.passcode unset or empty leaves
        // it unchanged; otherwise 1234 becomes 123.
        if (Constant.passcode != null && Constant.passcode.length() > 0) {
            Constant.passcode = Constant.passcode.substring(0, Constant.passcode.length() - 1);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause means a registrationComplete broadcast
        // sent while this screen is paused is not received.
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver,
                new IntentFilter("registrationComplete"));
    }

    @Override
    protected void onPause() {
        // Removes the registration made in onResume, so each resume and pause pair adds and
        // removes the receiver once.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mRegistrationBroadcastReceiver);
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // Only finishes this screen and leaves any partly entered Constant.passcode in place; the
        // next first digit overwrites it.
        try {
            finish();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
