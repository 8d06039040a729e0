/*
 * Collects a security answer, a recovery email and a hint, and saves them under the "answer",
 * "email" and "hint" keys of the default shared preferences before opening SplashActivity. The
 * email field is prefilled from the device's Google accounts. On Android 6.0 and later that read
 * needs the GET_ACCOUNTS runtime permission. When the permission is missing, the request is sent
 * and onRequestPermissionsResult fills the field once the user grants it.
 */
package com.dalnetra.gallerylock.activities;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.dalnetra.gallerylock.R;

import java.util.regex.Pattern;

public class SecurityCheck extends AppCompatActivity {

    EditText answer;
    EditText email, hint;

    ImageView submit;

    String strAnswer;

    /**
     * strEmail first holds the account name found at startup. It is then overwritten with whatever
     * the email field holds when submit is pressed.
     */
    String strEmail, strHint;

    private SharedPreferences preferences;

    private SharedPreferences.Editor editor;

    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult;
     * results with any other code are ignored there.
     */
    private final int REQUEST_GET_ACCOUNT = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security_check);

        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // One editor is kept for the whole activity and reused by the submit handler.
        editor = preferences.edit();

        answer = (EditText) findViewById(R.id.answer);
        email = (EditText) findViewById(R.id.email);
        hint = (EditText) findViewById(R.id.password_hint);

        submit = (ImageView) findViewById(R.id.submitButton);

        // Before API 23, GET_ACCOUNTS is granted at install time, so this older branch reads the
        // accounts without asking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if (checkAndRequestPermissions()) {

                Pattern emailPattern = Patterns.EMAIL_ADDRESS;

                // Only accounts of type "com.google" are read.
                Account[] accounts = AccountManager.get(SecurityCheck.this).
                        getAccountsByType("com.google");

                // Each matching name overwrites strEmail, so with two Google accounts the last one
                // returned wins. With none, strEmail stays null.
                for (Account account : accounts) {
                    if (emailPattern.matcher(account.name).matches()) {
                        strEmail = account.name;
                        Log.e("email", strEmail);

                    }
                }
            } else {

                Toast.makeText(getApplicationContext(), "you dont allow to access your email ", Toast.LENGTH_SHORT).show();
                // The answer arrives later in onRequestPermissionsResult, after onCreate has
                // already set the field below.
                requestGET_ACCOUNTSPermission();

            }
        } else {

            Pattern emailPattern = Patterns.EMAIL_ADDRESS;

            Account[] accounts = AccountManager.get(SecurityCheck.this).
                    getAccountsByType("com.google");

            for (Account account : accounts) {
                if (emailPattern.matcher(account.name).matches()) {
                    strEmail = account.name;
                    Log.e("email", strEmail);

                }
            }

        }

        // This runs before any permission result, so on a first-time grant the field is filled
        // later by onRequestPermissionsResult instead.
        email.setText(strEmail);
        // The hint field starts as "0" and is saved as-is unless the user edits it.
        hint.setText("0");


        submit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                strAnswer = answer.getText().toString();

                strEmail = email.getText().toString();

                strHint = hint.getText().toString();

                // The answer is checked before the email, so when both are empty only the answer
                // field shows an error. The hint is not checked and may be saved empty.
                if (strAnswer.isEmpty()) {
                    answer.setError("this field should not be empty");

                } else if (strEmail.isEmpty()) {

                    email.setError("this field should not be empty");

                } else {

                    // Values are written with apply(), which returns without waiting for the disk
                    // write.
                    editor.putString("answer", strAnswer);
                    editor.apply();


                    editor.putString("email", strEmail);
                    editor.apply();

                    editor.putString("hint", strHint);
                    editor.apply();
                    Log.e("hintttt", strHint);

                    editor.apply();

                    // finish() removes this screen, so pressing back from SplashActivity does not
                    // return here.
                    Intent i = new Intent(SecurityCheck.this, SplashActivity.class);
                    startActivity(i);
                    finish();
                }
            }

        });

    }

    /**
     * Sends the GET_ACCOUNTS request tagged with REQUEST_GET_ACCOUNT, which
     * onRequestPermissionsResult later matches.
     */
    private void requestGET_ACCOUNTSPermission() {


        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.GET_ACCOUNTS)) {


        }
        ActivityCompat.requestPermissions(SecurityCheck.this, new String[]{Manifest.permission.GET_ACCOUNTS}, REQUEST_GET_ACCOUNT);


    }

    /**
     * Only checks and makes no request. Returns true when GET_ACCOUNTS is already granted.
     */
    private boolean checkAndRequestPermissions() {
        int EmailPermission = ContextCompat.checkSelfPermission(SecurityCheck.this, Manifest.permission.GET_ACCOUNTS);

        return EmailPermission == PackageManager.PERMISSION_GRANTED;

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_GET_ACCOUNT) {
            // An empty result array is treated the same as a denial.
            if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                Toast.makeText(SecurityCheck.this, "Thanks You For Granting Permission", Toast.LENGTH_LONG).show();

                Pattern emailPattern = Patterns.EMAIL_ADDRESS;

                Account[] accounts = AccountManager.get(SecurityCheck.this).
                        getAccountsByType("com.google");

                for (Account account : accounts) {
                    if (emailPattern.matcher(account.name).matches()) {
                        strEmail = account.name;
                        Log.e("email", strEmail);
                        // Here the field is updated on every match, so it ends up showing the last
                        // matching account.
                        email.setText(strEmail);
                    }

                }
            } else {
                Toast.makeText(SecurityCheck.this, "Oops you just denied the permission", Toast.LENGTH_LONG).show();
            }

        }
    }

    private void showDialogOK(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(getApplicationContext())
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", okListener)
                .create()
                .show();
    }

    @Override
    public void onBackPressed() {
        // Back opens HideActivity without finishing this one, so this screen stays on the back
        // stack beneath it.
        Intent i = new Intent(this, HideActivity.class);
        startActivity(i);
    }
}
