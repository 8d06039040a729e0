/*
 * Opens SettingActivity with a chosen passcodeset in the default preferences, clicks a row and
 * checks the screen it starts: 0 leads to passcode screens and 1 to pattern screens. The lock-type
 * sheet is driven through pickSheetItem, and OldPasscodeActivity is checked against the passcode
 * in qa.
 */
package com.dalnetra.gallerylock;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import com.dalnetra.gallerylock.activities.*;
import org.junit.Test;
import org.robolectric.Robolectric;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** SettingActivity (change password, the lock type sheet, security, the banner) and OldPasscodeActivity. */
public class SettingsTest extends ScreenBase {
    private SettingActivity settings(int passcodeset) {
        // Committed before the screen is built, so the new screen sees the value on start.
        prefs.edit().putInt("passcodeset", passcodeset).commit();
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    @Test
    public void hideActivityOpensSettingsWithBanner() {
        // HideActivity is opened with storage and camera granted.
        grantStorageAndCamera();
        HideActivity hide = Robolectric.buildActivity(HideActivity.class).setup().get();
        hide.findViewById(R.id.ivSetting).performClick();
        Intent toSettings = shadowOf(hide).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), toSettings.getComponent().getClassName());
        // Built from the started intent, so any extras it carries reach the settings screen.
        SettingActivity s = Robolectric.buildActivity(SettingActivity.class, toSettings).setup().get();
        ViewGroup banner = s.findViewById(R.id.adViewContainer_Banner);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // The banner container is shown and holds the Facebook AdView as its first child.
        assertTrue(banner.getChildAt(0) instanceof com.facebook.ads.AdView);
    }

    @Test
    public void changePasswordFollowsLockType() {
        // Lock type 0 routes Change password to OldPasscodeActivity, and 1 routes it to
        // ChangePatternConfirm.
        SettingActivity s = settings(0);
        s.findViewById(R.id.loutChangePassword).performClick();
        assertEquals(OldPasscodeActivity.class.getName(), next(s));
        s = settings(1);
        s.findViewById(R.id.loutChangePassword).performClick();
        assertEquals(ChangePatternConfirm.class.getName(), next(s));
    }

    @Test
    public void lockTypeSheetSetsTypeAndOpensSetup() {
        // Each case starts from the other type, so the test sees the sheet's choice change the
        // stored value.
        SettingActivity s = settings(1);
        s.findViewById(R.id.loutPasswordType).performClick();
        pickSheetItem(R.id.passcode);
        assertEquals(0, prefs.getInt("passcodeset", -1));
        assertEquals(NewPassword.class.getName(), next(s));
        s = settings(0);
        s.findViewById(R.id.loutPasswordType).performClick();
        pickSheetItem(R.id.pattern);
        assertEquals(1, prefs.getInt("passcodeset", -1));
        assertEquals(PatternActivity.class.getName(), next(s));
    }

    @Test
    public void securityOpensSecurityCheck() {
        SettingActivity s = settings(0);
        s.findViewById(R.id.loutSecurity).performClick();
        assertEquals(SecurityCheck.class.getName(), next(s));
    }

    @Test
    public void oldPasscodeRightCodeOpensNewPassword() {
        qa.edit().putString("passcode", "1357").commit();
        OldPasscodeActivity a = Robolectric.buildActivity(OldPasscodeActivity.class).setup().get();
        type(a, "1358");
        // A wrong code opens nothing; the next four digits are typed afresh, so the test expects
        // the entry to be cleared.
        assertNull(next(a));
        type(a, "1357");
        assertEquals(NewPassword.class.getName(), next(a));
    }
}
