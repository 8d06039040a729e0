/*
 * Saves a newly drawn unlock pattern, set through the patternlock library's SetPatternActivity, as
 * the PatternUtils digest string under Pattern in the default preferences, where
 * PatternConfirmActivity reads it back.
 */
package com.dalnetra.gallerylock.activities;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.List;

import me.zhanghai.android.patternlock.PatternUtils;
import me.zhanghai.android.patternlock.PatternView;
import me.zhanghai.android.patternlock.SetPatternActivity;

public class PatternActivity extends SetPatternActivity{
    @Override
    protected void onSetPattern(List<PatternView.Cell> pattern) {
        String pattern_sha1 = PatternUtils.patternToSha1String(pattern);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("Pattern", pattern_sha1);
        // apply writes in the background and replaces any earlier pattern.
        editor.apply();

    }
}
