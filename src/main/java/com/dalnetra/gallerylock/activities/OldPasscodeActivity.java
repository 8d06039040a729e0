/*
 * Shows a four-dot PIN pad that must be passed before the passcode can be changed. Each of the ten
 * digit images fills the first empty dot and writes its digit into the shared static
 * Constant.passcode, so the dots double as the entry cursor. onCreate loads the QuestionAnswer
 * preferences into Constant.questionanswersharedpreferences before any listener can run. When the
 * fourth dot fills, the entry is compared with the stored "passcode" string: a match finishes this
 * screen and opens NewPassword, a second branch opens SecurityCheck, and any other result clears
 * the dots and calls onPasscodeError. The delete image removes the last digit and its dot, and
 * Back goes to the home screen.
 */
package com.dalnetra.gallerylock.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.dalnetra.gallerylock.R;

/**
 * Holds no digit state of its own: the entered digits live in Constant.passcode, and the current
 * entry position is read back each time from which dot images have a drawable.
 */
public class OldPasscodeActivity extends AppCompatActivity {
    /**
     * The four PIN dots. A null drawable means the slot is empty, and every digit and delete
     * handler finds its position purely by testing these in order, one to four.
     */
    ImageView imageone,imagetwo,imagethree,imagefour;
    /**
     * Ten digit keys plus the delete key, all ImageViews used as buttons. Each digit key gets its
     * own listener in onCreate, and the ten listeners differ only in the digit they add.
     */
    ImageView btnone,btntwo,btnthree,btnfour,btnfive,btnsix,btnseven,btneight,btnnine,btnzero,deletecancle;
    /**
     * Name of the private preferences file whose "passcode" key holds the four-digit code this
     * screen checks against.
     */
    public static final String QUESTIONANSWER = "QuestionAnswer";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_old_passcode);
        // Must run before the listeners can fire, because the fourth-digit branch of every key
        // reads the stored code through this shared static field. MODE_PRIVATE limits the file to
        // this app.
        Constant.questionanswersharedpreferences= getSharedPreferences(QUESTIONANSWER, Context.MODE_PRIVATE);
        // The delete key. Its listener is attached last in onCreate.
        deletecancle=(ImageView)findViewById(R.id.choosedeletecancel);
        // Dots in fill order: the ids choosefirst, choosesceond, choosethird and choosefour are
        // positions one to four.
        imageone = (ImageView) findViewById(R.id.choosefirst);
        imagetwo = (ImageView) findViewById(R.id.choosesceond);
        imagethree = (ImageView) findViewById(R.id.choosethird);
        imagefour = (ImageView) findViewById(R.id.choosefour);

        // Keys are looked up by id. The listener on each one below differs only in the digit it
        // writes.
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

        // All four dots start empty, so the first key press always lands in position one, whatever
        // image the layout gives these views.
        imageone.setImageDrawable(null);
        imagetwo.setImageDrawable(null);
        imagethree.setImageDrawable(null);
        imagefour.setImageDrawable(null);


        // Digit 1 handler. The first null dot marks the slot to fill, and the else-if chain stops
        // at the first match, so one press fills exactly one dot. Pressing 1, 2, 3, 4 builds "1",
        // "12", "123", "1234".
        btnone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imageone.getDrawable() == null) {
                    imageone.setImageResource(R.drawable.pin_full_dot);
                    // Plain assignment rather than append discards whatever an earlier failed or
                    // abandoned attempt left in the shared Constant.passcode, so each new entry
                    // starts from just this digit.
                    Constant.passcode = "1";
                } else if (imagetwo.getDrawable() == null) {
                    imagetwo.setImageResource(R.drawable.pin_full_dot);
                    // Second and third positions append, so the string length always equals the
                    // number of filled dots.
                    Constant.passcode = Constant.passcode +"1";
                } else if (imagethree.getDrawable() == null) {
                    imagethree.setImageResource(R.drawable.pin_full_dot);
                    Constant.passcode = Constant.passcode +"1";
                } else if (imagefour.getDrawable() == null) {
                    // Fourth dot: the code is complete, so it is checked at once rather than
                    // waiting for a confirm key.
                    imagefour.setImageResource(R.drawable.pin_full_dot);
                    Constant.passcode = Constant.passcode +"1";
                    // Reads the stored code. getString returns the default "" when the key has
                    // never been written.
                    String fetchpasscode= Constant.questionanswersharedpreferences.getString("passcode","");
                    // String.equals compares contents, so typing "1234" matches a stored "1234"
                    // even though the two are different String objects.
                    if (Constant.passcode.equals(fetchpasscode)) {
                        Intent securityquestion = new Intent(getApplicationContext(), NewPassword.class);
                        // With FLAG_ACTIVITY_CLEAR_TOP, if NewPassword already sits in this task,
                        // the activities above it are closed and that instance is brought forward
                        // instead of a new one being stacked.
                        securityquestion.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        // finish only marks this screen for removal, so the startActivity that
                        // follows still runs from this context. The PIN screen is not left on the
                        // back stack behind NewPassword.
                        finish();
                        startActivity(securityquestion);
                    }else if (fetchpasscode=="")
                    {
                        // When the second test holds, SecurityCheck is opened instead, with the
                        // same flag and with this screen finished first.
                        Intent securityquestion = new Intent(getApplicationContext(), SecurityCheck.class);
                        securityquestion.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        finish();
                        startActivity(securityquestion);
                    }

                    else {
                        // Neither branch matched: empty all four dots so the next press restarts
                        // at position one. Constant.passcode keeps the wrong value until that
                        // press overwrites it.
                        imageone.setImageDrawable(null);
                        imagetwo.setImageDrawable(null);
                        imagethree.setImageDrawable(null);
                        imagefour.setImageDrawable(null);
                        // Shake and vibrate feedback. The user stays on this screen for another
                        // try.
                        onPasscodeError();
                    }
                }
            }
        });
        // Digit 2 handler, the same flow as digit 1. Any change to the flow must be copied into
        // all ten key handlers, because each holds its own full copy.
        btntwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imageone.getDrawable() == null) {
                    imageone.setImageResource(R.drawable.pin_full_dot);
                    // Starting a fresh entry with 2 replaces any leftover code with "2".
                    Constant.passcode = "2";
                } else if (imagetwo.getDrawable() == null) {
                    imagetwo.setImageResource(R.drawable.pin_full_dot);
                    Constant.passcode = Constant.passcode +"2";
                } else if (imagethree.getDrawable() == null) {
                    imagethree.setImageResource(R.drawable.pin_full_dot);
                    Constant.passcode = Constant.passcode +"2";
                } else if (imagefour.getDrawable() == null) {
                    imagefour.setImageResource(R.drawable.pin_full_dot);
                    // For a stored "1112", pressing 1, 1, 1 and then 2 reaches this line with
                    // "1112" and passes the equals check below.
                    Constant.passcode = Constant.passcode +"2";
                    String fetchpasscode= Constant.questionanswersharedpreferences.getString("passcode","");
                    if (Constant.passcode.equals(fetchpasscode)) {
                        Intent securityquestion = new Intent(getApplicationContext(), NewPassword.class);
                        securityquestion.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        finish();
                        startActivity(securityquestion);
                    }else if (fetchpasscode=="")
                    {
                        Intent securityquestion = new Intent(getApplicationContext(), SecurityCheck.class);
                        securityquestion.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        finish();
                        startActivity(securityquestion);
                    }
                    else {
                        imageone.setImageDrawable(null);
                        imagetwo.setImageDrawable(null);
                        imagethree.setImageDrawable(null);
                        imagefour.setImageDrawable(null);
                        // After this call the pad is empty again, and the next key press takes the
                        // first-dot branch.
                        onPasscodeError();
                    }
                }
            }
        });
        // Digit 3 handler, identical apart from the digit.
        btnthree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imageone.getDrawable() == null) {
                    imageone.setImageResource(R.drawable.pin_full_dot);
                    // The first digit resets the shared string here as well, so a rejected "9999"
                    // cannot carry over into the next attempt.
                    Constant.passcode = "3";
                } else if (imagetwo.getDrawable() == null) {
                    imagetwo.setImageResource(R.drawable.pin_full_dot);
                    Constant.passcode = Constant.passcode + "3";
                } else if (imagethree.getDrawable() == null) {
                    imagethree.setImageResource(R.drawable.pin_full_dot);
                    Constant.passcode = Constant.passcode +"3";
                } else if (imagefour.getDrawable() == null) {
                    imagefour.setImageResource(R.drawable.pin_full_dot);
                    Constant.passcode = Constant.passcode +"3";
                    String fetchpasscode= Constant.questionanswersharedpreferences.getString("passcode","");
                    // Only the fourth press reads preferences. The first three presses touch
                    // nothing but the dots and the string.
                    if (Constant.passcode.equals(fetchpasscode)) {
                        Intent securityquestion = new Intent(getApplicationContext(), NewPassword.class);
                        securityquestion.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        finish();
                        startActivity(securityquestion);
                    }else if (fetchpasscode=="")
                    {
                        Intent securityquestion = new Intent(getApplicationContext(), SecurityCheck.class);
                        securityquestion.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        finish();
                        startActivity(securityquestion);
                    }
                    else {
                        imageone.setImageDrawable(null);
                        imagetwo.setImageDrawable(null);
                        imagethree.setImageDrawable(null);
                        imagefour.setImageDrawable(null);
                        onPasscodeError();
                    }
                }
            }
        });
        // Digit 4 handler, identical apart from the digit.
        btnfour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imageone.getDrawable() == null) {
                    imageone.setImageResource(R.drawable.pin_full_dot);
                    Constant.passcode = "4";
                } else if (imagetwo.getDrawable() == null) {
                    imagetwo.setImageResource(R.drawable.pin_full_dot);
                    Constant.passcode = Constant.passcode +"4";
                } else if (imagethree.getDrawable() == null) {
                    imagethree.setImageResource(R.drawable.pin_full_dot);
                    Constant.passcode = Constant.passcode +"4";
                } else if (imagefour.getDrawable() == null) {
                    imagefour.setImageResource(R.drawable.pin_full_dot);
                    // Digits are concatenated as characters, not summed: "12" plus "4" is "124".
                    Constant.passcode = Constant.passcode +"4";
                    String fetchpasscode= Constant.questionanswersharedpreferences.getString("passcode","");
                    if (Constant.passcode.equals(fetchpasscode)) {
                        Intent securityquestion = new Intent(getApplicationContext(), NewPassword.class);
                        securityquestion.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        finish();
                        startActivity(securityquestion);

                    }else if (fetchpasscode=="")
                    {
                        Intent securityquestion = new Intent(getApplicationContext(), SecurityCheck.class);
                        securityquestion.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        finish();
                        startActivity(securityquestion);
                    }
                    else {
                        imageone.setImageDrawable(null);
                        imagetwo.setImageDrawable(null);
                        imagethree.setImageDrawable(null);
                        imagefour.setImageDrawable(null);
                        onPasscodeError();
                    }
                }
            }
        });
        // Digit 5 handler, identical apart from the digit.
        btnfive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imageone.getDrawable() == null) {
                    imageone.setImageResource(R.drawable.pin_full_dot);
                    Constant.passcode = "5";
                } else if (imagetwo.getDrawable() == null) {
                    imagetwo.setImageResource(R.drawable.pin_full_dot);
                    Constant.passcode = Constant.passcode +"5";
                } else if (imagethree.getDrawable() == null) {
                    imagethree.setImageResource(R.drawable.pin_full_dot);
                    Constant.passcode = Constant.passcode +"5";
                } else if (imagefour.getDrawable() == null) {
                    imagefour.setImageResource(R.drawable.pin_full_dot);
                    Constant.passcode = Constant.passcode +"5";
                    String fetchpasscode= Constant.questionanswersharedpreferences.getString("passcode","");
                    // The comparison is exact and length-sensitive. A stored code of any length
                    // other than four can never be matched here, because the entry is always
                    // exactly four characters at this point.
                    if (Constant.passcode.equals(fetchpasscode)) {
                        Intent securityquestion = new Intent(getApplicationContext(), NewPassword.class);
                        securityquestion.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        finish();
                        startActivity(securityquestion);
                    }else if (fetchpasscode=="")
                    {
                        Intent securityquestion = new Intent(getApplicationContext(), SecurityCheck.class);
                        securityquestion.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        finish();
                        startActivity(securityquestion);
                    }
                    else {
                        imageone.setImageDrawable(null);
                        imagetwo.setImageDrawable(null);
                        imagethree.setImageDrawable(null);
                        imagefour.setImageDrawable(null);
                        onPasscodeError();
                    }
                }
            }
        });
        // Digit 6 handler, identical apart from the digit.
        btnsix.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imageone.getDrawable() == null) {
                    imageone.setImageResource(R.drawable.pin_full_dot);
                    Constant.passcode = "6";
                } else if (imagetwo.getDrawable() == null) {
                    imagetwo.setImageResource(R.drawable.pin_full_dot);
                    Constant.passcode = Constant.passcode +"6";
                } else if (imagethree.getDrawable() == null) {
                    imagethree.setImageResource(R.drawable.pin_full_dot);
                    Constant.passcode = Constant.passcode +"6";
                } else if (imagefour.getDrawable() == null) {
                    imagefour.setImageResource(R.drawable.pin_full_dot);
                    Constant.passcode = Constant.passcode +"6";
                    String fetchpasscode= Constant.questionanswersharedpreferences.getString("passcode","");
                    if (Constant.passcode.equals(fetchpasscode)) {
                        Intent securityquestion = new Intent(getApplicationContext(), NewPassword.class);
                        // Same navigation as the other keys. The finish-then-start order is
                        // repeated in every handler.
                        securityquestion.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        finish();
                        startActivity(securityquestion);
                    }
                    else if (fetchpasscode=="")
                    {
                        Intent securityquestion = new Intent(getApplicationContext(), SecurityCheck.class);
                        securityquestion.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        finish();
                        startActivity(securityquestion);
                    }
                    else {
                        imageone.setImageDrawable(null);
                        imagetwo.setImageDrawable(null);
                        imagethree.setImageDrawable(null);
                        imagefour.setImageDrawable(null);
                        onPasscodeError();
                    }
                }
            }
        });
        // Digit 7 handler, identical apart from the digit.
        btnseven.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imageone.getDrawable() == null) {
                    imageone.setImageResource(R.drawable.pin_full_dot);
                    Constant.passcode = "7";
                } else if (imagetwo.getDrawable() == null) {
                    imagetwo.setImageResource(R.drawable.pin_full_dot);
                    Constant.passcode = Constant.passcode +"7";
                } else if (imagethree.getDrawable() == null) {
                    imagethree.setImageResource(R.drawable.pin_full_dot);
                    Constant.passcode = Constant.passcode +"7";
                } else if (imagefour.getDrawable() == null) {
                    imagefour.setImageResource(R.drawable.pin_full_dot);
                    Constant.passcode = Constant.passcode +"7";
                    String fetchpasscode= Constant.questionanswersharedpreferences.getString("passcode","");
                    if (Constant.passcode.equals(fetchpasscode)) {
                        Intent securityquestion = new Intent(getApplicationContext(), NewPassword.class);
                        securityquestion.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        finish();
                        startActivity(securityquestion);
                    }else if (fetchpasscode=="")
                    {
                        Intent securityquestion = new Intent(getApplicationContext(), SecurityCheck.class);
                        securityquestion.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        finish();
                        startActivity(securityquestion);
                    }
                    else {
                        imageone.setImageDrawable(null);
                        imagetwo.setImageDrawable(null);
                        imagethree.setImageDrawable(null);
                        imagefour.setImageDrawable(null);
                        onPasscodeError();
                    }
                }
            }
        });
        // Digit 8 handler, identical apart from the digit.
        btneight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imageone.getDrawable() == null) {
                    imageone.setImageResource(R.drawable.pin_full_dot);
                    Constant.passcode = "8";
                } else if (imagetwo.getDrawable() == null) {
                    imagetwo.setImageResource(R.drawable.pin_full_dot);
                    Constant.passcode = Constant.passcode +"8";
                } else if (imagethree.getDrawable() == null) {
                    imagethree.setImageResource(R.drawable.pin_full_dot);
                    Constant.passcode = Constant.passcode +"8";
                } else if (imagefour.getDrawable() == null) {
                    imagefour.setImageResource(R.drawable.pin_full_dot);
                    Constant.passcode = Constant.passcode +"8";
                    String fetchpasscode= Constant.questionanswersharedpreferences.getString("passcode","");
                    if (Constant.passcode.equals(fetchpasscode)) {
                        Intent securityquestion = new Intent(getApplicationContext(), NewPassword.class);
                        securityquestion.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        finish();
                        startActivity(securityquestion);
                    }
                    else if (fetchpasscode=="")
                    {
                        Intent securityquestion = new Intent(getApplicationContext(), SecurityCheck.class);
                        securityquestion.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        finish();
                        startActivity(securityquestion);
                    }
                    else {
                        imageone.setImageDrawable(null);
                        imagetwo.setImageDrawable(null);
                        imagethree.setImageDrawable(null);
                        imagefour.setImageDrawable(null);
                        onPasscodeError();
                    }
                }
            }
        });
        // Digit 9 handler, identical apart from the digit.
        btnnine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imageone.getDrawable() == null) {
                    imageone.setImageResource(R.drawable.pin_full_dot);
                    Constant.passcode = "9";
                } else if (imagetwo.getDrawable() == null) {
                    imagetwo.setImageResource(R.drawable.pin_full_dot);
                    Constant.passcode = Constant.passcode +"9";
                } else if (imagethree.getDrawable() == null) {
                    imagethree.setImageResource(R.drawable.pin_full_dot);
                    Constant.passcode =Constant.passcode +"9";
                } else if (imagefour.getDrawable() == null) {
                    imagefour.setImageResource(R.drawable.pin_full_dot);
                    Constant.passcode = Constant.passcode +"9";
                    String fetchpasscode= Constant.questionanswersharedpreferences.getString("passcode","");
                    if (Constant.passcode.equals(fetchpasscode)) {
                        Intent securityquestion = new Intent(getApplicationContext(), NewPassword.class);
                        securityquestion.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        finish();
                        startActivity(securityquestion);
                    }else if (fetchpasscode=="")
                    {
                        Intent securityquestion = new Intent(getApplicationContext(), SecurityCheck.class);
                        securityquestion.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        finish();
                        startActivity(securityquestion);
                    }
                    else {
                        imageone.setImageDrawable(null);
                        imagetwo.setImageDrawable(null);
                        imagethree.setImageDrawable(null);
                        imagefour.setImageDrawable(null);
                        onPasscodeError();
                    }
                }
            }
        });
        // Digit 0 handler. Zero is appended as the character "0", so leading zeros are kept: 0, 0,
        // 4, 2 gives "0042", which matches only a stored "0042".
        btnzero.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imageone.getDrawable() == null) {
                    imageone.setImageResource(R.drawable.pin_full_dot);
                    // Entering 0 first yields "0", not an empty or numeric value, so it counts as
                    // a real digit.
                    Constant.passcode = "0";
                } else if (imagetwo.getDrawable() == null) {
                    imagetwo.setImageResource(R.drawable.pin_full_dot);
                    Constant.passcode = Constant.passcode + "0";
                } else if (imagethree.getDrawable() == null) {
                    imagethree.setImageResource(R.drawable.pin_full_dot);
                    Constant.passcode = Constant.passcode +"0";
                } else if (imagefour.getDrawable() == null) {
                    imagefour.setImageResource(R.drawable.pin_full_dot);
                    Constant.passcode = Constant.passcode +"0";
                    String fetchpasscode= Constant.questionanswersharedpreferences.getString("passcode","");
                    if (Constant.passcode.equals(fetchpasscode)) {
                        Intent securityquestion = new Intent(getApplicationContext(), NewPassword.class);
                        securityquestion.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        finish();
                        startActivity(securityquestion);
                    }else if (fetchpasscode =="")
                    {
                        Intent securityquestion = new Intent(getApplicationContext(), SecurityCheck.class);
                        securityquestion.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        finish();
                        startActivity(securityquestion);
                    }
                    else {
                        imageone.setImageDrawable(null);
                        imagetwo.setImageDrawable(null);
                        imagethree.setImageDrawable(null);
                        imagefour.setImageDrawable(null);
                        onPasscodeError();
                    }
                }
            }
        });
        // Delete key. It removes the last character from the string and then empties the
        // highest-numbered filled dot, keeping the string length equal to the count of filled
        // dots.
        deletecancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // drop the last entered digit together with its dot
                if (imageone.getDrawable() != null && Constant.passcode != null && Constant.passcode.length() > 0) {
                    // Guarded by imageone, so pressing delete on an empty pad does not trim a
                    // leftover code from an earlier attempt. The length check keeps substring away
                    // from an end index of -1. Example: "123" becomes "12".
                    Constant.passcode = Constant.passcode.substring(0, Constant.passcode.length() - 1);
                }
                // Checks the dots from four down to one and clears only the first filled one
                // found. With three dots filled, dot three is emptied and dots one and two stay.
                if (imagefour.getDrawable() == null) {
                    if (imagethree.getDrawable() == null) {
                        if (imagetwo.getDrawable() == null) {
                            // With no dot filled nothing changes, so repeated presses on an empty
                            // pad leave both the dots and the string alone.
                            if (imageone.getDrawable() != null) {
                                imageone.setImageDrawable(null);
                            }
                        } else {
                            imagetwo.setImageDrawable(null);
                        }
                    } else {
                        imagethree.setImageDrawable(null);
                    }
                } else {
                    imagefour.setImageDrawable(null);
                }

            }
        });

    }
    /**
     * Plays the wrong-code feedback: a shake animation on the view with id linearLayout3 and a 600
     * ms vibration. It is called only from the mismatch branch of the digit handlers.
     */
    protected void onPasscodeError() {
        // shake to notify the user
        Thread thread = new Thread() {
            @Override
            public void run() {
                // The shake animation is loaded from R.anim.shake afresh on each error and started
                // on the looked-up view.
                Animation shake = AnimationUtils.loadAnimation(OldPasscodeActivity.this, R.anim.shake);
                findViewById(R.id.linearLayout3).startAnimation(shake);
            }
        };

        // runOnUiThread only calls this Thread's run method as a Runnable, and the Thread itself
        // is never started. The animation therefore starts on the UI thread, and because the
        // caller is already a click handler on that thread, it runs immediately.
        runOnUiThread(thread);

        // vibrate to notify the user about the error

        Vibrator vibrator = (Vibrator)getSystemService(VIBRATOR_SERVICE);
        // vibrate(long) takes milliseconds, so this buzzes for 0.6 seconds. The platform requires
        // the VIBRATE permission for this call.
        vibrator.vibrate(600);
    }

    /**
     * Back does not return to the previous screen. It opens the launcher home screen and then
     * finishes this activity, so the PIN screen is not kept.
     */
    @Override
    public void onBackPressed() {
        try {
            // An ACTION_MAIN intent with CATEGORY_HOME resolves to the device's home screen.
            Intent homeIntent = new Intent(Intent.ACTION_MAIN);
            homeIntent.addCategory(Intent.CATEGORY_HOME);
            homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(homeIntent);
            // finish comes after startActivity inside the try, so it runs only if launching home
            // succeeded.
            finish();
        } catch (Exception e) {
            // A failure to start the home screen is only logged. finish is then skipped and the
            // PIN screen stays open.
            e.printStackTrace();
        }
    }
}
