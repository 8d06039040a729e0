/*
 * Checks a drawn pattern against the saved one before the user may set a new pattern. The pattern
 * is hashed with PatternUtils and compared to the "Pattern" preference. A match opens
 * PatternActivity and a miss relaunches this screen. Either way, the current screen finishes.
 */
package com.dalnetra.gallerylock.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.util.List;

import me.zhanghai.android.patternlock.ConfirmPatternActivity;
import me.zhanghai.android.patternlock.PatternUtils;
import me.zhanghai.android.patternlock.PatternView;

public class ChangePatternConfirm extends ConfirmPatternActivity {
    @Override
    protected boolean isPatternCorrect(List<PatternView.Cell> pattern) {
        String sha1String=PatternUtils.patternToSha1String(pattern);
        SharedPreferences shpref= PreferenceManager.getDefaultSharedPreferences(this);
        // The stored value is the SHA-1 string that was saved when the pattern was set, so both
        // sides are compared in the same form.
        String originalPassword=shpref.getString("Pattern","");
        if(TextUtils.equals(sha1String,originalPassword))
        {
            Intent i=new Intent(ChangePatternConfirm.this,PatternActivity.class);
            startActivity(i);
            finish();
        }
        else {
            // Wrong pattern: restart this screen for another attempt
            Intent intent=new Intent(this,ChangePatternConfirm.class);
            startActivity(intent);
            finish();
        }
        // This reports the result to ConfirmPatternActivity, after this screen has already been
        // replaced.
        return TextUtils.equals(sha1String, originalPassword);

    }
}
