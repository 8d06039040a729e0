/*
 * Collects a second entry of a four-digit passcode from an on-screen keypad and checks it against
 * the passcode stored in the "QuestionAnswer" preferences file. The ten digit listeners all follow
 * one pattern. Each press fills the first empty dot of four and extends the static string
 * Constant.confirm_passcode. The press that fills the fourth dot saves that string and compares
 * it, then either opens SecurityCheck or clears the dots and calls onPassError. The delete button
 * empties the highest filled dot and trims the string through removeLastDigit, because the dot
 * images are the only count of digits typed and must stay in step with the string.
 */
package com.dalnetra.gallerylock.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.dalnetra.gallerylock.R;

public class ConfirmPasscode extends AppCompatActivity {
    /**
     * The four dot views act as input slots, and a slot counts as filled exactly when
     * getDrawable() returns non-null. deletecancle and the ten keypad buttons are the only views
     * that change those slots.
     */
    ImageView imageone, imagetwo, imagethree, imagefour, deletecancle, btnone, btntwo, btnthree, btnfour, btnfive, btnsix, btnseven, btneight, btnnine, btnzero;
    /**
     * Default preferences of the app; on a successful match the handlers write the "passcodeset"
     * int here, separately from the QuestionAnswer file.
     */
    private SharedPreferences preferences;
    /**
     * Editor held in a field but only used right after it is created inside a match branch, so no
     * state carries between clicks.
     */
    private SharedPreferences.Editor edit;
    /**
     * Name of the private preferences file that holds both the stored "passcode" read for
     * comparison and the "confirm_passcode" entry written on every fourth digit.
     */
    public static final String QUESTIONANSWER="QuestionAnswer";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, or Android throws. That is
        // why the no-title request and the fullscreen flag come before setContentView below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_passcode);
       // Only used later to write "passcodeset"; reading it here keeps the match branches free of
       // lookups.
       preferences=PreferenceManager.getDefaultSharedPreferences(this);
        // Publishes the QuestionAnswer preferences through a static field on Constant. Every digit
        // handler dereferences that field, so this assignment must happen before any click can
        // arrive, which running it in onCreate ensures.
        Constant.questionanswersharedpreferences=getSharedPreferences(QUESTIONANSWER,MODE_PRIVATE);

        // Each lookup depends on the id existing in activity_confirm_passcode. A missing id yields
        // null, and the setOnClickListener calls below would then throw.
        deletecancle = (ImageView)findViewById(R.id.choosedeletecancel);
        imageone =(ImageView)findViewById(R.id.choosefirst);
        imagetwo =(ImageView)findViewById(R.id.choosesceond);
        imagethree =(ImageView)findViewById(R.id.choosethird);
        imagefour =(ImageView)findViewById(R.id.choosefour);

        btnone =(ImageView)findViewById(R.id.btnchooseone);
       btntwo=(ImageView)findViewById(R.id.btnchoosetwo);
        btnthree=(ImageView)findViewById(R.id.btnchoosethree);
        btnfour=(ImageView)findViewById(R.id.btnchoosefour);
         btnfive=(ImageView)findViewById(R.id.btnchoosefive);
         btnsix=(ImageView)findViewById(R.id.btnchoosesix);
       btnseven=(ImageView)findViewById(R.id.btnchooseseven);
        btneight=(ImageView)findViewById(R.id.btnchooseeight);
         btnnine=(ImageView)findViewById(R.id.btnchoosenine);
        btnzero=(ImageView)findViewById(R.id.btnchoosezero);


        // Digit 1. The else-if chain finds the first empty slot, marks it and records the digit.
        // The first slot assigns rather than appends, which throws away whatever an earlier
        // attempt left in the shared static string. Pressing 1, 9, 9, 0 builds "1", "19", "199"
        // and then "1990". Once all four dots are filled, no branch matches, but every
        // fourth-digit branch either leaves the screen or clears the dots first.
        btnone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imageone.getDrawable() == null) {
                    imageone.setImageResource(R.drawable.pin_full_dot);
                    Constant.confirm_passcode = "1";
                } else if (imagetwo.getDrawable() == null) {
                    imagetwo.setImageResource(R.drawable.pin_full_dot);
                    Constant.confirm_passcode = Constant.confirm_passcode + "1";
                } else if (imagethree.getDrawable() == null) {
                    imagethree.setImageResource(R.drawable.pin_full_dot);
                    Constant.confirm_passcode = Constant.confirm_passcode + "1";
                } else if (imagefour.getDrawable() == null) {
                    imagefour.setImageResource(R.drawable.pin_full_dot);
                    Constant.confirm_passcode = Constant.confirm_passcode + "1";
                    // Stores the full four-digit entry under "confirm_passcode" whether or not it
                    // matches. commit writes synchronously and its boolean result is ignored.
                    SharedPreferences.Editor questionanswereditor=Constant.questionanswersharedpreferences.edit();
                    questionanswereditor.putString("confirm_passcode",Constant.confirm_passcode);
                    questionanswereditor.commit();
                    // With default "", a missing stored passcode can never equal a four-character
                    // entry, so every attempt then takes the error branch.
                    String fetchpasscode=Constant.questionanswersharedpreferences.getString("passcode","");
                    // Plain string equality: "1990" matches only a stored "1990", and a stored
                    // value of any other length never matches.
                    if (Constant.confirm_passcode.equals(fetchpasscode)) {

                        // Match path: launches SecurityCheck through the application context, with
                        // no extras attached.
                        Intent listmenu = new Intent(getApplicationContext(), SecurityCheck.class);
                        edit=preferences.edit();
                        // Sets "passcodeset" to 0 in the default preferences. apply writes
                        // asynchronously, which is enough because nothing in this class reads it
                        // back.
                        edit.putInt("passcodeset",0);
                        edit.apply();
                        // setFlags replaces any flags on the intent, so NO_ANIMATION must come
                        // first and CLEAR_TOP must be added after it with addFlags. If
                        // SecurityCheck is already in the task, CLEAR_TOP removes the activities
                        // above it.
                        listmenu.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        listmenu.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        // Calling finish() before startActivity still performs the launch. It
                        // removes this screen from the back stack, so Back from SecurityCheck does
                        // not return to the keypad.
                        finish();
                        startActivity(listmenu);

                    }
                    else {
                                                  // Mismatch: emptying all four dots resets the slot
                                                  // count, so the next digit lands in the first slot
                                                  // and restarts the string by assignment. The string
                                                  // itself is not cleared here.
                                                  imageone.setImageDrawable(null);
                        imagetwo.setImageDrawable(null);
                        imagethree.setImageDrawable(null);
                        imagefour.setImageDrawable(null);
                        // Runs after the dots are cleared, so the shake animation plays over an
                        // empty row.
                        onPassError();
                    }
                }

            }
        });
        // Digit 2 uses the same slot walk, save and compare as digit 1, contributing "2". Entering
        // 2, 2, 2, 2 produces "2222".
        btntwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imageone.getDrawable() == null) {
                    imageone.setImageResource(R.drawable.pin_full_dot);
                    Constant.confirm_passcode = "2";
                } else if (imagetwo.getDrawable() == null) {
                    imagetwo.setImageResource(R.drawable.pin_full_dot);
                    Constant.confirm_passcode = Constant.confirm_passcode + "2";
                } else if (imagethree.getDrawable() == null) {
                    imagethree.setImageResource(R.drawable.pin_full_dot);
                    Constant.confirm_passcode = Constant.confirm_passcode + "2";
                } else if (imagefour.getDrawable() == null) {
                    imagefour.setImageResource(R.drawable.pin_full_dot);
                    Constant.confirm_passcode = Constant.confirm_passcode + "2";
                    // The editor comes from the static handle set in onCreate, not from the
                    // preferences field of this activity.
                    SharedPreferences.Editor questionanswereditor=Constant.questionanswersharedpreferences.edit();
                    questionanswereditor.putString("confirm_passcode",Constant.confirm_passcode);
                    questionanswereditor.commit();
                    String fetchpasscode=Constant.questionanswersharedpreferences.getString("passcode","");
                    // The comparison runs only on the fourth digit, so the first three presses
                    // never touch storage.
                    if (Constant.confirm_passcode.equals(fetchpasscode)) {

                        Intent listmenu = new Intent(getApplicationContext(), SecurityCheck.class);
                        edit=preferences.edit();
                        edit.putInt("passcodeset",0);
                        edit.apply();
                        listmenu.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        listmenu.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        finish();
                        startActivity(listmenu);

                    }
                    else {
                        imageone.setImageDrawable(null);
                        imagetwo.setImageDrawable(null);
                        imagethree.setImageDrawable(null);
                        imagefour.setImageDrawable(null);
                        onPassError();
                    }
                }


            }
        });

        // Digit 3. A press after a delete refills the slot that was just emptied, because the
        // chain always picks the lowest empty dot.
        btnthree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (imageone.getDrawable() == null) {
                    imageone.setImageResource(R.drawable.pin_full_dot);
                    Constant.confirm_passcode = "3";
                } else if (imagetwo.getDrawable() == null) {
                    imagetwo.setImageResource(R.drawable.pin_full_dot);
                    Constant.confirm_passcode = Constant.confirm_passcode + "3";
                } else if (imagethree.getDrawable() == null) {
                    imagethree.setImageResource(R.drawable.pin_full_dot);
                    Constant.confirm_passcode = Constant.confirm_passcode + "3";
                } else if (imagefour.getDrawable() == null) {
                    imagefour.setImageResource(R.drawable.pin_full_dot);
                    Constant.confirm_passcode = Constant.confirm_passcode + "3";
                    // Same save step as the other digits; the value written is the full
                    // four-character string, for example "1233".
                    SharedPreferences.Editor questionanswereditor=Constant.questionanswersharedpreferences.edit();

                    questionanswereditor.putString("confirm_passcode",Constant.confirm_passcode);
                    questionanswereditor.commit();

                    String fetchpasscode=Constant.questionanswersharedpreferences.getString("passcode","");
                    if (Constant.confirm_passcode.equals(fetchpasscode)) {

                        Intent listmenu = new Intent(getApplicationContext(), SecurityCheck.class);
                        edit=preferences.edit();
                        edit.putInt("passcodeset",0);
                        edit.apply();
                        listmenu.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        listmenu.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        finish();
                        startActivity(listmenu);

                    }
                    else {
                        imageone.setImageDrawable(null);
                        imagetwo.setImageDrawable(null);
                        imagethree.setImageDrawable(null);
                        imagefour.setImageDrawable(null);
                        onPassError();
                    }
                }


            }
        });

        // Digit 4. The handler never reads its View argument, so the digit is fixed by which
        // listener runs, not by the clicked view.
        btnfour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imageone.getDrawable() == null) {
                    imageone.setImageResource(R.drawable.pin_full_dot);
                    Constant.confirm_passcode = "4";
                } else if (imagetwo.getDrawable() == null) {
                    imagetwo.setImageResource(R.drawable.pin_full_dot);
                    Constant.confirm_passcode = Constant.confirm_passcode + "4";
                } else if (imagethree.getDrawable() == null) {
                    imagethree.setImageResource(R.drawable.pin_full_dot);
                    Constant.confirm_passcode = Constant.confirm_passcode + "4";
                } else if (imagefour.getDrawable() == null) {
                    imagefour.setImageResource(R.drawable.pin_full_dot);
                    Constant.confirm_passcode = Constant.confirm_passcode + "4";
                    // The write always comes before the read of "passcode", so the saved entry is
                    // the one just compared.
                    SharedPreferences.Editor questionanswereditor=Constant.questionanswersharedpreferences.edit();
                    questionanswereditor.putString("confirm_passcode",Constant.confirm_passcode);
                    questionanswereditor.commit();
                    String fetchpasscode=Constant.questionanswersharedpreferences.getString("passcode","");
                    if (Constant.confirm_passcode.equals(fetchpasscode)) {

                        Intent listmenu = new Intent(getApplicationContext(), SecurityCheck.class);
                        edit=preferences.edit();
                        edit.putInt("passcodeset",0);
                        edit.apply();
                        listmenu.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        listmenu.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        finish();
                        startActivity(listmenu);

                    }
                    else {
                        imageone.setImageDrawable(null);
                        imagetwo.setImageDrawable(null);
                        imagethree.setImageDrawable(null);
                        imagefour.setImageDrawable(null);
                        onPassError();
                    }
                }


            }
        });

        // Digit 5 follows the shared slot and string rules; only the literal "5" differs from the
        // handlers above.
        btnfive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imageone.getDrawable() == null) {
                    imageone.setImageResource(R.drawable.pin_full_dot);
                    Constant.confirm_passcode = "5";
                } else if (imagetwo.getDrawable() == null) {
                    imagetwo.setImageResource(R.drawable.pin_full_dot);
                    Constant.confirm_passcode = Constant.confirm_passcode + "5";
                } else if (imagethree.getDrawable() == null) {
                    imagethree.setImageResource(R.drawable.pin_full_dot);
                    Constant.confirm_passcode = Constant.confirm_passcode + "5";
                } else if (imagefour.getDrawable() == null) {
                    imagefour.setImageResource(R.drawable.pin_full_dot);
                    Constant.confirm_passcode = Constant.confirm_passcode + "5";
                    SharedPreferences.Editor questionanswereditor=Constant.questionanswersharedpreferences.edit();
                    questionanswereditor.putString("confirm_passcode",Constant.confirm_passcode);
                    questionanswereditor.commit();
                    String fetchpasscode=Constant.questionanswersharedpreferences.getString("passcode","");
                    // Success and failure are the only outcomes; there is no retry limit or
                    // counter in this activity.
                    if (Constant.confirm_passcode.equals(fetchpasscode)) {

                        Intent listmenu = new Intent(getApplicationContext(), SecurityCheck.class);
                        edit=preferences.edit();
                        edit.putInt("passcodeset",0);
                        edit.apply();
                        listmenu.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        listmenu.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        finish();
                        startActivity(listmenu);

                    }
                    else {
                        imageone.setImageDrawable(null);
                        imagetwo.setImageDrawable(null);
                        imagethree.setImageDrawable(null);
                        imagefour.setImageDrawable(null);
                        onPassError();
                    }
                }


            }
        });

        // Digit 6. A press that fills a middle slot only appends, so its correctness depends on
        // the first-slot assignment having reset the string earlier.
        btnsix.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imageone.getDrawable() == null) {
                    imageone.setImageResource(R.drawable.pin_full_dot);
                    Constant.confirm_passcode = "6";
                } else if (imagetwo.getDrawable() == null) {
                    imagetwo.setImageResource(R.drawable.pin_full_dot);
                    Constant.confirm_passcode = Constant.confirm_passcode + "6";
                } else if (imagethree.getDrawable() == null) {
                    imagethree.setImageResource(R.drawable.pin_full_dot);
                    Constant.confirm_passcode = Constant.confirm_passcode + "6";
                } else if (imagefour.getDrawable() == null) {
                    imagefour.setImageResource(R.drawable.pin_full_dot);
                    Constant.confirm_passcode = Constant.confirm_passcode + "6";
                    SharedPreferences.Editor questionanswereditor=Constant.questionanswersharedpreferences.edit();
                    questionanswereditor.putString("confirm_passcode",Constant.confirm_passcode);
                    questionanswereditor.commit();
                    String fetchpasscode=Constant.questionanswersharedpreferences.getString("passcode","");
                    // On a match the static string keeps the entered value after this activity
                    // finishes.
                    if (Constant.confirm_passcode.equals(fetchpasscode)) {

                        Intent listmenu = new Intent(getApplicationContext(), SecurityCheck.class);
                        edit=preferences.edit();
                        edit.putInt("passcodeset",0);
                        edit.apply();
                        listmenu.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        listmenu.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        finish();
                        startActivity(listmenu);

                    }
                    else {
                        imageone.setImageDrawable(null);
                        imagetwo.setImageDrawable(null);
                        imagethree.setImageDrawable(null);
                        imagefour.setImageDrawable(null);
                        onPassError();
                    }
                }


            }
        });

        // Digit 7 uses the same chain; slot order is always one, two, three, four.
        btnseven.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imageone.getDrawable() == null) {
                    imageone.setImageResource(R.drawable.pin_full_dot);
                    Constant.confirm_passcode = "7";
                } else if (imagetwo.getDrawable() == null) {
                    imagetwo.setImageResource(R.drawable.pin_full_dot);
                    Constant.confirm_passcode = Constant.confirm_passcode + "7";
                } else if (imagethree.getDrawable() == null) {
                    imagethree.setImageResource(R.drawable.pin_full_dot);
                    Constant.confirm_passcode = Constant.confirm_passcode + "7";
                } else if (imagefour.getDrawable() == null) {
                    imagefour.setImageResource(R.drawable.pin_full_dot);
                    Constant.confirm_passcode = Constant.confirm_passcode + "7";
                    SharedPreferences.Editor questionanswereditor=Constant.questionanswersharedpreferences.edit();
                    questionanswereditor.putString("confirm_passcode",Constant.confirm_passcode);
                    questionanswereditor.commit();
                    String fetchpasscode=Constant.questionanswersharedpreferences.getString("passcode","");
                    // Each handler compares independently, so whichever digit fills the fourth
                    // slot triggers the check.
                    if (Constant.confirm_passcode.equals(fetchpasscode)) {

                        Intent listmenu = new Intent(getApplicationContext(), SecurityCheck.class);
                        edit=preferences.edit();
                        edit.putInt("passcodeset",0);
                        edit.apply();
                        listmenu.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        listmenu.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        finish();
                        startActivity(listmenu);

                    }
                    else {
                        imageone.setImageDrawable(null);
                        imagetwo.setImageDrawable(null);
                        imagethree.setImageDrawable(null);
                        imagefour.setImageDrawable(null);
                        onPassError();
                    }
                }

            }
        });

        // Digit 8, identical in flow to the others and differing only in the appended "8".
        btneight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imageone.getDrawable() == null) {
                    imageone.setImageResource(R.drawable.pin_full_dot);
                    Constant.confirm_passcode = "8";
                } else if (imagetwo.getDrawable() == null) {
                    imagetwo.setImageResource(R.drawable.pin_full_dot);
                    Constant.confirm_passcode = Constant.confirm_passcode + "8";
                } else if (imagethree.getDrawable() == null) {
                    imagethree.setImageResource(R.drawable.pin_full_dot);
                    Constant.confirm_passcode = Constant.confirm_passcode + "8";
                } else if (imagefour.getDrawable() == null) {
                    imagefour.setImageResource(R.drawable.pin_full_dot);
                    Constant.confirm_passcode = Constant.confirm_passcode + "8";
                    SharedPreferences.Editor questionanswereditor=Constant.questionanswersharedpreferences.edit();
                    questionanswereditor.putString("confirm_passcode",Constant.confirm_passcode);
                    questionanswereditor.commit();
                    String fetchpasscode=Constant.questionanswersharedpreferences.getString("passcode","");
                    // With stored "4808", the sequence 4, 8, 0, 8 succeeds on this button's press
                    // in the fourth slot.
                    if (Constant.confirm_passcode.equals(fetchpasscode)) {

                        Intent listmenu = new Intent(getApplicationContext(), SecurityCheck.class);
                        edit=preferences.edit();
                        edit.putInt("passcodeset",0);
                        edit.apply();
                        listmenu.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        listmenu.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        finish();
                        startActivity(listmenu);

                    }
                    else {
                        imageone.setImageDrawable(null);
                        imagetwo.setImageDrawable(null);
                        imagethree.setImageDrawable(null);
                        imagefour.setImageDrawable(null);
                        onPassError();
                    }
                }


            }
        });

        // Digit 9; any change to the slot or save logic has to be repeated in all ten handlers to
        // keep them consistent.
        btnnine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imageone.getDrawable() == null) {
                    imageone.setImageResource(R.drawable.pin_full_dot);
                    Constant.confirm_passcode = "9";
                } else if (imagetwo.getDrawable() == null) {
                    imagetwo.setImageResource(R.drawable.pin_full_dot);
                    Constant.confirm_passcode = Constant.confirm_passcode + "9";
                } else if (imagethree.getDrawable() == null) {
                    imagethree.setImageResource(R.drawable.pin_full_dot);
                    Constant.confirm_passcode = Constant.confirm_passcode + "9";
                } else if (imagefour.getDrawable() == null) {
                    imagefour.setImageResource(R.drawable.pin_full_dot);
                    Constant.confirm_passcode = Constant.confirm_passcode + "9";
                    SharedPreferences.Editor questionanswereditor=Constant.questionanswersharedpreferences.edit();
                    questionanswereditor.putString("confirm_passcode",Constant.confirm_passcode);
                    questionanswereditor.commit();

                    // The read goes through the same preferences instance that was just committed,
                    // so the comparison sees current values.
                    String fetchpasscode=Constant.questionanswersharedpreferences.getString("passcode","");
                    if (Constant.confirm_passcode.equals(fetchpasscode)) {

                        Intent listmenu = new Intent(getApplicationContext(), SecurityCheck.class);
                        edit=preferences.edit();
                        edit.putInt("passcodeset",0);
                        edit.apply();
                        listmenu.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        listmenu.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        finish();
                        startActivity(listmenu);

                    }
                    else {
                        imageone.setImageDrawable(null);
                        imagetwo.setImageDrawable(null);
                        imagethree.setImageDrawable(null);
                        imagefour.setImageDrawable(null);
                        onPassError();
                    }
                }


            }
        });

        // Digit 0. Leading zeros are kept because the passcode is built as a string: 0, 0, 1, 2
        // gives "0012".
        btnzero.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imageone.getDrawable() == null) {
                    imageone.setImageResource(R.drawable.pin_full_dot);
                    Constant.confirm_passcode = "0";
                } else if (imagetwo.getDrawable() == null) {
                    imagetwo.setImageResource(R.drawable.pin_full_dot);
                    Constant.confirm_passcode = Constant.confirm_passcode + "0";
                } else if (imagethree.getDrawable() == null) {
                    imagethree.setImageResource(R.drawable.pin_full_dot);
                    Constant.confirm_passcode = Constant.confirm_passcode + "0";
                } else if (imagefour.getDrawable() == null) {
                    imagefour.setImageResource(R.drawable.pin_full_dot);
                    Constant.confirm_passcode = Constant.confirm_passcode + "0";
                    SharedPreferences.Editor questionanswereditor=Constant.questionanswersharedpreferences.edit();
                    questionanswereditor.putString("confirm_passcode",Constant.confirm_passcode);
                    questionanswereditor.commit();
                    String fetchpasscode=Constant.questionanswersharedpreferences.getString("passcode","");
                    // A stored "0012" and an entry of "12" would not match, since lengths differ.
                    if (Constant.confirm_passcode.equals(fetchpasscode)) {

                        Intent listmenu = new Intent(getApplicationContext(), SecurityCheck.class);
                        edit=preferences.edit();
                        edit.putInt("passcodeset",0);
                        edit.apply();
                        listmenu.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        listmenu.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        finish();
                        startActivity(listmenu);

                    }
                    else {
                        imageone.setImageDrawable(null);
                        imagetwo.setImageDrawable(null);
                        imagethree.setImageDrawable(null);
                        imagefour.setImageDrawable(null);
                        onPassError();
                    }
                }

            }
        });

        // The nested checks start from the fourth dot and work down to find the highest filled
        // one, clear it and drop one character from the string. With three dots filled and "123"
        // entered, one press clears the third dot and leaves "12".
        deletecancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception in the delete path is caught and only printed, so the activity
                // stays open.
                try {
                    if (imagefour.getDrawable() == null) {
                        if (imagethree.getDrawable() == null) {
                            if (imagetwo.getDrawable() == null) {
                                // Clearing the first dot does not call removeLastDigit, so one
                                // character may remain. It has no effect, because the next press
                                // into the empty first slot assigns a fresh string.
                                if (imageone.getDrawable() != null) {
                                    imageone.setImageDrawable(null);
                                }
                            } else {
                                imagetwo.setImageDrawable(null);
                                // Reached when dots one and two are filled: "15" becomes "1".
                                removeLastDigit();
                            }
                        } else {
                            imagethree.setImageDrawable(null);
                            // Reached when three dots are filled but not the fourth.
                            removeLastDigit();
                        }
                    } else {
                        imagefour.setImageDrawable(null);
                        // This branch is rarely reached in practice, because a fourth dot is
                        // cleared right away on a mismatch or the activity finishes on a match.
                        removeLastDigit();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }

    // Keeps the entered digits in step with the filled dots after a delete.
    private void removeLastDigit() {
        // The null and empty guard makes this a no-op before any digit has been typed. For "987",
        // the substring keeps indices 0 to 1 and gives "98".
        if (Constant.confirm_passcode != null && Constant.confirm_passcode.length() > 0) {
            Constant.confirm_passcode = Constant.confirm_passcode.substring(0, Constant.confirm_passcode.length() - 1);
        }
    }

    /**
     * Failure feedback: shakes the view with id linearLayout3 using R.anim.shake and vibrates the
     * device.
     */
    private void onPassError() {
        // The Thread object is never started and is used only as a Runnable. runOnUiThread runs it
        // on the UI thread, which is required for view animation, and runs it at once when called
        // from a click handler.
        Thread t = new Thread() {
            public void run() {

                // The animation is loaded on every error call, so each failure starts a new shake.
                final Animation shake = AnimationUtils.loadAnimation(ConfirmPasscode.this, R.anim.shake);

                  // startAnimation replaces any shake still running on that view, so rapid
                  // failures restart it rather than stacking.
                  findViewById(R.id.linearLayout3).startAnimation(shake);
            }
        };


        runOnUiThread(t);
        // vibrate takes a duration in milliseconds, so this buzzes for 600 ms. It needs the
        // VIBRATE permission, and it starts as soon as the shake has been started.
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(600);
    }

}
