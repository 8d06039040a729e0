/*
 * Checks a drawn pattern against the digest that PatternActivity saved under Pattern, and offers a
 * reset through a security answer. isPatternCorrect hashes the drawn cells the same way, opens
 * HideActivity on a match and otherwise relaunches this screen, finishing itself in both cases.
 * onForgotPassword shows a dialog whose submit button compares the typed text with the stored
 * answer and, on a match, opens NewPassword.
 */
package com.dalnetra.gallerylock.activities;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.dalnetra.gallerylock.R;

import java.util.List;

import me.zhanghai.android.patternlock.ConfirmPatternActivity;
import me.zhanghai.android.patternlock.PatternUtils;
import me.zhanghai.android.patternlock.PatternView;

public class PatternConfirmActivity extends ConfirmPatternActivity {

    /**
     * State for the forgot-password dialog, held in fields so the submit listener can read it.
     */
    private EditText answer;
    private SharedPreferences preferences;
    private String storedAnswer;
    private String enterdAnswer;


    @Override
    protected boolean isPatternCorrect(List<PatternView.Cell> pattern) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        String userPattern = preferences.getString("Pattern", "");

        if (TextUtils.equals(PatternUtils.patternToSha1String(pattern), userPattern)) {
            Intent i = new Intent(this, HideActivity.class);
            startActivity(i);
            finish();
        }
        else {
            Intent i = new Intent(this, PatternConfirmActivity.class);
            startActivity(i);
            finish();
        }
        // The comparison is repeated to give ConfirmPatternActivity the same result as the branch
        // above.
        return TextUtils.equals(PatternUtils.patternToSha1String(pattern), userPattern);
    }

    @Override
    protected void onForgotPassword() {
        preferences = PreferenceManager.getDefaultSharedPreferences(PatternConfirmActivity.this);

        final Dialog dialog1 = new Dialog(PatternConfirmActivity.this);
        dialog1.setContentView(R.layout.custom_dialog);
        dialog1.setTitle("Answer this question");

        answer = (EditText) dialog1.findViewById(R.id.txtanswer);
        Button submit = (Button) dialog1.findViewById(R.id.submitButton);

        // Read once when the dialog opens, so the submit handler compares against this copy.
        storedAnswer = preferences.getString("answer", "");

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterdAnswer = answer.getText().toString();

                // An empty stored answer never matches, so the reset needs an answer to have been
                // saved; the match is exact and case-sensitive, and a wrong answer closes this
                // screen after the toast.
                if (!storedAnswer.isEmpty() && enterdAnswer.equals(storedAnswer)) {
                    Intent resetPass = new Intent(PatternConfirmActivity.this, NewPassword.class);
                    startActivity(resetPass);
                    finish();
                } else {
                    Toast.makeText(PatternConfirmActivity.this, "Wrong Answer", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        });
        dialog1.show();
    }

}
