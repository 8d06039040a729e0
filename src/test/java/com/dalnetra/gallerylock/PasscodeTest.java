/*
 * Types on each passcode screen's keypad through ScreenBase.type and checks what is saved and
 * which screen opens next. The passcode string is kept in the QuestionAnswer preferences (qa) and
 * the lock type in the default ones (prefs).
 */
package com.dalnetra.gallerylock;

import com.dalnetra.gallerylock.activities.*;
import org.junit.Test;
import org.robolectric.Robolectric;
import static org.junit.Assert.*;

/** Set, confirm and unlock with the 4-digit passcode. */
public class PasscodeTest extends ScreenBase {
    @Test
    public void newPasswordSavesFourDigitsAfterDelete() {
        NewPassword a = Robolectric.buildActivity(NewPassword.class).setup().get();
        type(a, "12");
        // Delete drops the last digit: "12" becomes "1", then "34" makes "134", and "5" completes
        // "1345".
        a.findViewById(R.id.choosedeletecancel).performClick();
        type(a, "34");
        assertNull("three digits open nothing", next(a));
        type(a, "5");
        assertEquals("1345", qa.getString("passcode", null));
        assertEquals(ConfirmPasscode.class.getName(), next(a));
    }

    @Test
    public void confirmPasscodeAcceptsOnlyTheSameCode() {
        qa.edit().putString("passcode", "6790").commit();
        // passcodeset is set to 2 first, so the test can see the right code change it to 0 and the
        // wrong one leave it.
        prefs.edit().putInt("passcodeset", 2).commit();
        ConfirmPasscode a = Robolectric.buildActivity(ConfirmPasscode.class).setup().get();
        type(a, "6798");
        assertNull(next(a));
        assertEquals(2, prefs.getInt("passcodeset", -1));
        type(a, "6790");
        assertEquals(0, prefs.getInt("passcodeset", -1));
        assertEquals(SecurityCheck.class.getName(), next(a));
    }

    @Test
    public void homeUnlocksOnlyWithTheSavedCodeAfterDelete() {
        qa.edit().putString("passcode", "2580").commit();
        Home a = Robolectric.buildActivity(Home.class).setup().get();
        type(a, "2581");
        // The later steps expect the wrong code to clear the entry: "29" then delete leaves "2",
        // and "580" makes "2580".
        assertNull(next(a));
        type(a, "29");
        a.findViewById(R.id.choosedeletecancel).performClick();
        type(a, "580");
        assertEquals(SplashActivity.class.getName(), next(a));
    }
}
