/*
 * Shows a four-digit PIN keypad that gates the app. When the screen is opened through a share of
 * one or more images, it first copies those images into a folder in the app's private files
 * directory. Each digit button fills the leftmost empty dot and builds the entered code in the
 * static Constant.passcode. Filling the fourth dot compares that code with the stored passcode, or
 * with a recovery code while the static Constant.forgotset flag is 1. A match finishes this screen
 * and opens the next one; a mismatch clears the dots and shakes and vibrates through
 * onPasscodeError. The filled dots are the only record of how many digits were entered, so
 * Constant.passcode and the four dot views must always be changed together.
 */
package com.dalnetra.gallerylock.activities;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalnetra.gallerylock.R;

import java.io.File;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keeps no digit count of its own; the entered digits and the recovery flag live in Constant, so
 * they outlast any single instance of this screen within the same process.
 */
public class Home extends Activity {
	/**
	 * Default shared preferences, holding the recovery code and the registered e-mail; the forgot
	 * dialog reassigns this to the same default preferences before writing to it.
	 */
	private SharedPreferences preferences;
	private SharedPreferences.Editor editor;
	/**
	 * Recovery code last generated by the forgot dialog and the e-mail it was read for; both are
	 * set only inside that dialog's positive button.
	 */
	private String resultcode, storedEmail;
	/**
	 * Name of the private preferences file whose "passcode" key holds the unlock PIN; the keypad
	 * reads a missing key as an empty string.
	 */
	public static final String QUESTIONANSWER = "QuestionAnswer";
	TextView forgot;

	/**
	 * The ten digit buttons plus the delete key; every digit handler has the same shape and
	 * differs only in the digit it appends.
	 */
	ImageView btnone, btntwo, btnthree, btnfoure, btnfive, btnsix, btnseven, btneight, btnnine, btnzero, deletecancle;
	/**
	 * The four PIN dots; a null drawable marks an empty slot, and the handlers use the first empty
	 * slot to decide which position the pressed digit goes into.
	 */
	ImageView imageone, imagetwo, imagefoure, imagethree;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature has to run before setContentView adds the layout, so removing the
		// title bar and setting the full-screen flags come first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);

		// A share from another app arrives as ACTION_SEND or ACTION_SEND_MULTIPLE. Image types are
		// copied right away, before any PIN is entered; other actions, a missing type or non-image
		// types skip this step.
		Intent intent = getIntent();
		String action = intent.getAction();
		String type = intent.getType();

		if (Intent.ACTION_SEND.equals(action) && type != null) {
			if (type.startsWith("image/")) {
				handleSendImage(intent); // Handle single image being sent
			}
		} else if (Intent.ACTION_SEND_MULTIPLE.equals(action)
				&& type != null) {
			if (type.startsWith("image/")) {
				handleSendMultipleImages(intent); // Handle multiple images being sent
			}
		}

		// Kept in the shared Constant holder so every keypad handler reads the passcode from the
		// same preferences file.
		Constant.questionanswersharedpreferences = getSharedPreferences(QUESTIONANSWER, Context.MODE_PRIVATE);
		// The recovery-code check below reads these even when the dialog was not used in this instance
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		deletecancle = (ImageView) findViewById(R.id.choosedeletecancel);
		forgot = (TextView) findViewById(R.id.forgot);
		imageone = (ImageView) findViewById(R.id.choosefirst);
		imagetwo = (ImageView) findViewById(R.id.choosesceond);
		imagethree = (ImageView) findViewById(R.id.choosethird);
		imagefoure = (ImageView) findViewById(R.id.choosefour);
		btnone = (ImageView) findViewById(R.id.btnchooseone);
		btntwo = (ImageView) findViewById(R.id.btnchoosetwo);
		btnthree = (ImageView) findViewById(R.id.btnchoosethree);
		btnfoure = (ImageView) findViewById(R.id.btnchoosefour);
		btnfive = (ImageView) findViewById(R.id.btnchoosefive);
		btnsix = (ImageView) findViewById(R.id.btnchoosesix);
		btnseven = (ImageView) findViewById(R.id.btnchooseseven);
		btneight = (ImageView) findViewById(R.id.btnchooseeight);
		btnnine = (ImageView) findViewById(R.id.btnchoosenine);
		btnzero = (ImageView) findViewById(R.id.btnchoosezero);
		// Starts with all four dots empty, because every handler treats a non-null drawable as an
		// already filled slot.
		imageone.setImageDrawable(null);
		imagetwo.setImageDrawable(null);
		imagethree.setImageDrawable(null);
		imagefoure.setImageDrawable(null);
		// Digit 1. For the presses 1,2,3,4, the first press finds dot one empty and resets
		// Constant.passcode to "1", dropping any leftover code. The next two presses fill dots two
		// and three and append, giving "123". The fourth fills dot four, makes "1234" and runs the
		// check below.
		btnone.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (imageone.getDrawable() == null) {
					imageone.setImageResource(R.drawable.pin_full_dot);
					Constant.passcode = "1";
				} else if (imagetwo.getDrawable() == null) {
					imagetwo.setImageResource(R.drawable.pin_full_dot);
					Constant.passcode = Constant.passcode + "1";
				} else if (imagethree.getDrawable() == null) {
					imagethree.setImageResource(R.drawable.pin_full_dot);
					Constant.passcode = Constant.passcode + "1";
				} else if (imagefoure.getDrawable() == null) {
					imagefoure.setImageResource(R.drawable.pin_full_dot);
					Constant.passcode = Constant.passcode + "1";

					// Read on every fourth digit rather than once in onCreate, so the check always
					// uses the value currently saved.
					String fetchpasscode = Constant.questionanswersharedpreferences
							.getString("passcode", "");
					// In recovery mode the four digits are compared with the generated recovery
					// code instead of the PIN. The flag is cleared only on a match, so after a
					// wrong code the next attempt is still checked against the recovery code.
					if (Constant.forgotset == 1) {
						if (Constant.passcode.equals(preferences.getString("recoverycode",""))) {
							// A correct recovery code leads to NewPassword and switches the keypad
							// back to normal mode for later entries.
							Intent securityquestion = new Intent(getApplicationContext(), NewPassword.class);
							Constant.forgotset = 0;
							// Finishing before starting the next screen takes the keypad off the
							// back stack, so Back from the next screen does not return here.
							finish();
							startActivity(securityquestion);
						} else {
							// Emptying all dots lets the next press begin a fresh code at dot one;
							// the toast is what tells a recovery failure apart from a PIN failure.
							imageone.setImageDrawable(null);
							imagetwo.setImageDrawable(null);
							imagethree.setImageDrawable(null);
							imagefoure.setImageDrawable(null);
							onPasscodeError();
							Toast.makeText(Home.this, "Wrong code", Toast.LENGTH_SHORT).show();
						}
					} else {
						// A match with the stored PIN opens SplashActivity; the branch below opens
						// SecurityCheck instead, and anything else resets the entry.
						if (Constant.passcode
								.equals(fetchpasscode)) {
							Intent securityquestion = new Intent(
									getApplicationContext(),
									SplashActivity.class);
							finish();
							startActivity(securityquestion);
						} else if (fetchpasscode == "") {
							Intent securityquestion = new Intent(
									getApplicationContext(),
									SecurityCheck.class);
							finish();
							startActivity(securityquestion);
						} else {
							// On a wrong PIN no toast is shown, so the shake and vibration from
							// onPasscodeError are the only feedback.
							imageone.setImageDrawable(null);
							imagetwo.setImageDrawable(null);
							imagethree.setImageDrawable(null);
							imagefoure.setImageDrawable(null);

							onPasscodeError();
						}
					}
				}
			}
		});
		// Digit 2: the same four steps as the digit-1 handler. Any change to the matching logic
		// has to be repeated in all ten handlers to keep the digits consistent.
		btntwo.setOnClickListener(new OnClickListener() {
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
				} else if (imagefoure.getDrawable() == null) {
					imagefoure.setImageResource(R.drawable.pin_full_dot);
					Constant.passcode = Constant.passcode + "2";

					String fetchpasscode = Constant.questionanswersharedpreferences
							.getString("passcode", "");
					if (Constant.forgotset == 1) {
						if (Constant.passcode.equals(preferences.getString("recoverycode",""))) {
							Intent securityquestion = new Intent(getApplicationContext(), NewPassword.class);
							Constant.forgotset = 0;
							finish();
							startActivity(securityquestion);
						} else {
							imageone.setImageDrawable(null);
							imagetwo.setImageDrawable(null);
							imagethree.setImageDrawable(null);
							imagefoure.setImageDrawable(null);
							onPasscodeError();
							Toast.makeText(Home.this, "Wrong code", Toast.LENGTH_SHORT).show();
						}
					} else {
						if (Constant.passcode
								.equals(fetchpasscode)) {
							Intent securityquestion = new Intent(
									getApplicationContext(),
									SplashActivity.class);
							finish();
							startActivity(securityquestion);
						} else if (fetchpasscode == "") {
							Intent securityquestion = new Intent(
									getApplicationContext(),
									SecurityCheck.class);
							finish();
							startActivity(securityquestion);
						} else {
							imageone.setImageDrawable(null);
							imagetwo.setImageDrawable(null);
							imagethree.setImageDrawable(null);
							imagefoure.setImageDrawable(null);
							onPasscodeError();
						}
					}
				}
			}
		});
		// Digit 3, built the same way; for example, 3,3,3,3 gives "3333", because the handlers
		// place no limit on repeated digits.
		btnthree.setOnClickListener(new OnClickListener() {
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
				} else if (imagefoure.getDrawable() == null) {
					imagefoure.setImageResource(R.drawable.pin_full_dot);
					Constant.passcode = Constant.passcode + "3";

					String fetchpasscode = Constant.questionanswersharedpreferences
							.getString("passcode", "");
					if (Constant.forgotset == 1) {
						if (Constant.passcode.equals(preferences.getString("recoverycode",""))) {
							Intent securityquestion = new Intent(getApplicationContext(), NewPassword.class);
							Constant.forgotset = 0;
							finish();
							startActivity(securityquestion);
						} else {
							imageone.setImageDrawable(null);
							imagetwo.setImageDrawable(null);
							imagethree.setImageDrawable(null);
							imagefoure.setImageDrawable(null);
							onPasscodeError();
							Toast.makeText(Home.this, "Wrong code", Toast.LENGTH_SHORT).show();
						}
					} else {
						if (Constant.passcode
								.equals(fetchpasscode)) {
							Intent securityquestion = new Intent(
									getApplicationContext(),
									SplashActivity.class);
							finish();
							startActivity(securityquestion);
						} else if (fetchpasscode == "") {
							Intent securityquestion = new Intent(
									getApplicationContext(),
									SecurityCheck.class);
							finish();
							startActivity(securityquestion);
						} else {
							imageone.setImageDrawable(null);
							imagetwo.setImageDrawable(null);
							imagethree.setImageDrawable(null);
							imagefoure.setImageDrawable(null);
							onPasscodeError();
						}
					}
				}
			}
		});
		// Digit 4, following the same fill-then-check steps.
		btnfoure.setOnClickListener(new OnClickListener() {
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
				} else if (imagefoure.getDrawable() == null) {
					imagefoure.setImageResource(R.drawable.pin_full_dot);
					Constant.passcode = Constant.passcode + "4";

					String fetchpasscode = Constant.questionanswersharedpreferences
							.getString("passcode", "");
					if (Constant.forgotset == 1) {
						if (Constant.passcode.equals(preferences.getString("recoverycode",""))) {
							Intent securityquestion = new Intent(getApplicationContext(), NewPassword.class);
							Constant.forgotset = 0;
							finish();
							startActivity(securityquestion);
						} else {
							imageone.setImageDrawable(null);
							imagetwo.setImageDrawable(null);
							imagethree.setImageDrawable(null);
							imagefoure.setImageDrawable(null);
							onPasscodeError();
							Toast.makeText(Home.this, "Wrong code", Toast.LENGTH_SHORT).show();
						}
					} else {
						if (Constant.passcode
								.equals(fetchpasscode)) {
							Intent securityquestion = new Intent(
									getApplicationContext(),
									SplashActivity.class);
							finish();
							startActivity(securityquestion);
						} else if (fetchpasscode == "") {
							Intent securityquestion = new Intent(
									getApplicationContext(),
									SecurityCheck.class);
							finish();
							startActivity(securityquestion);
						} else {
							imageone.setImageDrawable(null);
							imagetwo.setImageDrawable(null);
							imagethree.setImageDrawable(null);
							imagefoure.setImageDrawable(null);
							onPasscodeError();
						}
					}
				}
			}
		});
		// Digit 5; the fourth press compares the code before any further press is accepted, since
		// a full row of dots matches none of the branches.
		btnfive.setOnClickListener(new OnClickListener() {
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
				} else if (imagefoure.getDrawable() == null) {
					imagefoure.setImageResource(R.drawable.pin_full_dot);
					Constant.passcode = Constant.passcode + "5";

					String fetchpasscode = Constant.questionanswersharedpreferences
							.getString("passcode", "");
					if (Constant.forgotset == 1) {
						if (Constant.passcode.equals(preferences.getString("recoverycode",""))) {
							Intent securityquestion = new Intent(getApplicationContext(), NewPassword.class);
							Constant.forgotset = 0;
							finish();
							startActivity(securityquestion);
						} else {
							imageone.setImageDrawable(null);
							imagetwo.setImageDrawable(null);
							imagethree.setImageDrawable(null);
							imagefoure.setImageDrawable(null);
							onPasscodeError();
							Toast.makeText(Home.this, "Wrong code", Toast.LENGTH_SHORT).show();
						}
					} else {
						if (Constant.passcode
								.equals(fetchpasscode)) {
							Intent securityquestion = new Intent(
									getApplicationContext(),
									SplashActivity.class);
							finish();
							startActivity(securityquestion);
						} else if (fetchpasscode == "") {
							Intent securityquestion = new Intent(
									getApplicationContext(),
									SecurityCheck.class);
							finish();
							startActivity(securityquestion);
						} else {
							imageone.setImageDrawable(null);
							imagetwo.setImageDrawable(null);
							imagethree.setImageDrawable(null);
							imagefoure.setImageDrawable(null);
							onPasscodeError();
						}
					}
				}
			}
		});
		// Digit 6, following the same fill-then-check steps.
		btnsix.setOnClickListener(new OnClickListener() {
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
				} else if (imagefoure.getDrawable() == null) {
					imagefoure.setImageResource(R.drawable.pin_full_dot);
					Constant.passcode = Constant.passcode + "6";

					String fetchpasscode = Constant.questionanswersharedpreferences
							.getString("passcode", "");
					if (Constant.forgotset == 1) {
						if (Constant.passcode.equals(preferences.getString("recoverycode",""))) {
							Intent securityquestion = new Intent(getApplicationContext(), NewPassword.class);
							Constant.forgotset = 0;
							finish();
							startActivity(securityquestion);
						} else {
							imageone.setImageDrawable(null);
							imagetwo.setImageDrawable(null);
							imagethree.setImageDrawable(null);
							imagefoure.setImageDrawable(null);
							onPasscodeError();
							Toast.makeText(Home.this, "Wrong code", Toast.LENGTH_SHORT).show();
						}
					} else {
						if (Constant.passcode
								.equals(fetchpasscode)) {
							Intent securityquestion = new Intent(
									getApplicationContext(),
									SplashActivity.class);
							finish();
							startActivity(securityquestion);
						} else if (fetchpasscode == "") {
							Intent securityquestion = new Intent(
									getApplicationContext(),
									SecurityCheck.class);
							finish();
							startActivity(securityquestion);
						} else {
							imageone.setImageDrawable(null);
							imagetwo.setImageDrawable(null);
							imagethree.setImageDrawable(null);
							imagefoure.setImageDrawable(null);
							onPasscodeError();
						}
					}
				}
			}
		});
		// Digit 7, following the same fill-then-check steps.
		btnseven.setOnClickListener(new OnClickListener() {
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
				} else if (imagefoure.getDrawable() == null) {
					imagefoure.setImageResource(R.drawable.pin_full_dot);
					Constant.passcode = Constant.passcode + "7";

					String fetchpasscode = Constant.questionanswersharedpreferences
							.getString("passcode", "");
					if (Constant.forgotset == 1) {
						if (Constant.passcode.equals(preferences.getString("recoverycode",""))) {
							Intent securityquestion = new Intent(getApplicationContext(), NewPassword.class);
							Constant.forgotset = 0;
							finish();
							startActivity(securityquestion);
						} else {
							imageone.setImageDrawable(null);
							imagetwo.setImageDrawable(null);
							imagethree.setImageDrawable(null);
							imagefoure.setImageDrawable(null);
							onPasscodeError();
							Toast.makeText(Home.this, "Wrong code", Toast.LENGTH_SHORT).show();
						}
					} else {
						if (Constant.passcode
								.equals(fetchpasscode)) {
							Intent securityquestion = new Intent(
									getApplicationContext(),
									SplashActivity.class);
							finish();
							startActivity(securityquestion);
						} else if (fetchpasscode == "") {
							Intent securityquestion = new Intent(
									getApplicationContext(),
									SecurityCheck.class);
							finish();
							startActivity(securityquestion);
						} else {
							imageone.setImageDrawable(null);
							imagetwo.setImageDrawable(null);
							imagethree.setImageDrawable(null);
							imagefoure.setImageDrawable(null);
							onPasscodeError();
						}
					}
				}
			}
		});
		// Digit 8, following the same fill-then-check steps.
		btneight.setOnClickListener(new OnClickListener() {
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
				} else if (imagefoure.getDrawable() == null) {
					imagefoure.setImageResource(R.drawable.pin_full_dot);
					Constant.passcode = Constant.passcode + "8";

					String fetchpasscode = Constant.questionanswersharedpreferences
							.getString("passcode", "");
					if (Constant.forgotset == 1) {
						if (Constant.passcode.equals(preferences.getString("recoverycode",""))) {
							Intent securityquestion = new Intent(getApplicationContext(), NewPassword.class);
							Constant.forgotset = 0;
							finish();
							startActivity(securityquestion);
						} else {
							imageone.setImageDrawable(null);
							imagetwo.setImageDrawable(null);
							imagethree.setImageDrawable(null);
							imagefoure.setImageDrawable(null);
							onPasscodeError();
							Toast.makeText(Home.this, "Wrong code", Toast.LENGTH_SHORT).show();
						}
					} else {
						if (Constant.passcode
								.equals(fetchpasscode)) {
							Intent securityquestion = new Intent(
									getApplicationContext(),
									SplashActivity.class);
							finish();
							startActivity(securityquestion);
						} else if (fetchpasscode == "") {
							Intent securityquestion = new Intent(
									getApplicationContext(),
									SecurityCheck.class);
							finish();
							startActivity(securityquestion);
						} else {
							imageone.setImageDrawable(null);
							imagetwo.setImageDrawable(null);
							imagethree.setImageDrawable(null);
							imagefoure.setImageDrawable(null);
							onPasscodeError();
						}
					}
				}
			}
		});
		// Digit 9, following the same fill-then-check steps.
		btnnine.setOnClickListener(new OnClickListener() {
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
				} else if (imagefoure.getDrawable() == null) {
					imagefoure.setImageResource(R.drawable.pin_full_dot);
					Constant.passcode = Constant.passcode + "9";

					String fetchpasscode = Constant.questionanswersharedpreferences
							.getString("passcode", "");
					if (Constant.forgotset == 1) {
						if (Constant.passcode.equals(preferences.getString("recoverycode",""))) {
							Intent securityquestion = new Intent(getApplicationContext(), NewPassword.class);
							Constant.forgotset = 0;
							finish();
							startActivity(securityquestion);
						} else {
							imageone.setImageDrawable(null);
							imagetwo.setImageDrawable(null);
							imagethree.setImageDrawable(null);
							imagefoure.setImageDrawable(null);
							onPasscodeError();
							Toast.makeText(Home.this, "Wrong code", Toast.LENGTH_SHORT).show();
						}
					} else {
						if (Constant.passcode
								.equals(fetchpasscode)) {
							Intent securityquestion = new Intent(
									getApplicationContext(),
									SplashActivity.class);
							finish();
							startActivity(securityquestion);
						} else if (fetchpasscode == "") {
							Intent securityquestion = new Intent(
									getApplicationContext(),
									SecurityCheck.class);
							finish();
							startActivity(securityquestion);
						} else {
							imageone.setImageDrawable(null);
							imagetwo.setImageDrawable(null);
							imagethree.setImageDrawable(null);
							imagefoure.setImageDrawable(null);
							onPasscodeError();
						}
					}
				}
			}
		});
		// Digit 0. A leading zero is kept because the code is built as a string, so 0,4,0,7 gives
		// "0407" and must match a stored "0407" exactly.
		btnzero.setOnClickListener(new OnClickListener() {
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
				} else if (imagefoure.getDrawable() == null) {
					imagefoure.setImageResource(R.drawable.pin_full_dot);
					Constant.passcode = Constant.passcode + "0";

					String fetchpasscode = Constant.questionanswersharedpreferences
							.getString("passcode", "");
					if (Constant.forgotset == 1) {
						if (Constant.passcode.equals(preferences.getString("recoverycode",""))) {
							Intent securityquestion = new Intent(getApplicationContext(), NewPassword.class);
							Constant.forgotset = 0;
							finish();
							startActivity(securityquestion);
						} else {
							imageone.setImageDrawable(null);
							imagetwo.setImageDrawable(null);
							imagethree.setImageDrawable(null);
							imagefoure.setImageDrawable(null);
							onPasscodeError();
							Toast.makeText(Home.this, "Wrong code", Toast.LENGTH_SHORT).show();
						}
					} else {
						if (Constant.passcode
								.equals(fetchpasscode)) {
							Intent securityquestion = new Intent(
									getApplicationContext(),
									SplashActivity.class);
							finish();
							startActivity(securityquestion);
						} else if (fetchpasscode == "") {
							Intent securityquestion = new Intent(
									getApplicationContext(),
									SecurityCheck.class);
							finish();
							startActivity(securityquestion);
						} else {
							imageone.setImageDrawable(null);
							imagetwo.setImageDrawable(null);
							imagethree.setImageDrawable(null);
							imagefoure.setImageDrawable(null);
							onPasscodeError();
						}
					}
				}
			}
		});
		deletecancle.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// drop the last entered digit together with its dot
				if (imageone.getDrawable() != null && Constant.passcode != null && Constant.passcode.length() > 0) {
					// Trimming is guarded by dot one being filled, so on a fresh or reset screen
					// any old Constant.passcode is left alone; the next first digit overwrites it
					// anyway.
					Constant.passcode = Constant.passcode.substring(0, Constant.passcode.length() - 1);
				}
				// Clears the rightmost filled dot, checking from dot four down to dot one; with no
				// dot filled, nothing changes. After 5,8, for example, the code becomes "5" and
				// dot two empties.
				if (imagefoure.getDrawable() == null) {
					if (imagethree.getDrawable() == null) {
						if (imagetwo.getDrawable() == null) {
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
					imagefoure.setImageDrawable(null);
				}
			}
		});

		// The forgot link asks for confirmation before generating a recovery code.
		forgot.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Home.this);
				alertDialogBuilder.setMessage("We will send you a Recovery Code on your Registered E-Mail");

				alertDialogBuilder.setPositiveButton("YES", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						// Switches the keypad into recovery mode as soon as YES is pressed; the
						// flag stays set until a correct recovery code is entered.
						Constant.forgotset = 1;
						// Shuffling 0 to 9 with SecureRandom and taking the first four gives four
						// distinct digits. A shuffle starting 7,2,9,0 yields "7290"; a code with a
						// repeated digit such as "1123" is never produced.
						List<Integer> numbers = new ArrayList<Integer>();
						for (int i = 0; i < 10; i++) {
							numbers.add(i);
						}
						Collections.shuffle(numbers, new SecureRandom());
						resultcode = "";
						for (int i = 0; i < 4; i++) {
							resultcode += (numbers.get(i)).toString();
						}
						// Saved with apply, which writes in the background, before the request is
						// started; the keypad reads "recoverycode" from these same default
						// preferences.
						preferences = PreferenceManager.getDefaultSharedPreferences(Home.this);
						editor = preferences.edit();
						editor.putString("recoverycode", resultcode);
						editor.apply();
						// The e-mail comes from the "email" key of the default preferences and is
						// empty if that key is absent. The e-mail and the code are passed to
						// callForgotPassApi in that order.
						storedEmail = preferences.getString("email","");
						System.out.println(storedEmail);

						new callForgotPassApi(getApplicationContext()).execute(storedEmail, resultcode);

					}
				});

				// Declining closes the whole lock screen, not just the dialog.
				alertDialogBuilder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				});
				AlertDialog alertDialog = alertDialogBuilder.create();
				alertDialog.show();
			}
		});
	}

	/**
	 * A single shared image arrives as one URI in EXTRA_STREAM.
	 */
	void handleSendImage(Intent intent) {
		Uri imageUri = (Uri) intent.getParcelableExtra(Intent.EXTRA_STREAM);
		hideSharedImage(imageUri);
	}

	void handleSendMultipleImages(Intent intent) {
		// Each URI in the list is copied in turn; a failure on one is caught inside
		// hideSharedImage, so the remaining images are still copied.
		ArrayList<Uri> imageUris = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
		for (Uri imageUri : imageUris) {
			hideSharedImage(imageUri);
		}
	}

	// Copies a shared picture into GalleryLock/Images, where it is hidden
	private void hideSharedImage(Uri imageUri) {
		// The target folder is in getFilesDir(), the app's private storage. mkdirs creates the
		// whole chain and simply returns false when it already exists.
		File images = new File(getFilesDir() + "/.123654789123654789" + "/GalleryLock/" + "Images");
		images.mkdirs();
		try {
			// The copy is named after the URI's last path segment. An IOException from opening or
			// copying, including FileNotFoundException for an unreadable URI, is only printed, so
			// the user is not told.
			ListFolderWiseImage.copy(getContentResolver().openInputStream(imageUri), new File(images, imageUri.getLastPathSegment()));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Error feedback used by every wrong entry, in both PIN and recovery mode.
	 */
	protected void onPasscodeError() {
		// The Thread is only used as a Runnable: runOnUiThread runs it on the UI thread and it is
		// never started, so the shake animation is applied on the thread that views require.
		Thread thread = new Thread() {
			public void run() {
				Animation shake = AnimationUtils.loadAnimation(Home.this, R.anim.shake);
				View v = findViewById(R.id.linearLayout3);
				v.startAnimation(shake);
			}
		};
		runOnUiThread(thread);
		// Vibrates for 600 milliseconds along with the shake.
		Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		vibrator.vibrate(600);

	}

	/**
	 * Back just finishes this screen, the same way the NO button in the forgot dialog does.
	 */
	public void onBackPressed() {
		finish();
	}
}
