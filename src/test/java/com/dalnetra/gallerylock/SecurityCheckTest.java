/*
 * Drives the SecurityCheck form. Submit is tried with empty fields and with all fields filled;
 * filled, it saves answer, email and hint to the default preferences and opens SplashActivity. The
 * email field is filled from a com.google account once the GET_ACCOUNTS request is granted.
 */
package com.dalnetra.gallerylock;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.widget.EditText;
import com.dalnetra.gallerylock.activities.*;
import org.junit.Test;
import org.robolectric.Robolectric;
import static android.Manifest.permission.GET_ACCOUNTS;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The security answer, email (from a Google account) and hint. */
public class SecurityCheckTest extends ScreenBase {
    private static SecurityCheck open() {
        return Robolectric.buildActivity(SecurityCheck.class).setup().get();
    }

    private static EditText field(SecurityCheck a, int id) {
        return a.findViewById(id);
    }

    @Test
    public void emptyAnswerOrEmailShowsErrorAndSavesNothing() {
        SecurityCheck a = open();
        a.findViewById(R.id.submitButton).performClick();
        // An empty answer is flagged first; the email error shows once the answer is filled.
        assertNotNull(field(a, R.id.answer).getError());
        field(a, R.id.answer).setText("Rex");
        a.findViewById(R.id.submitButton).performClick();
        assertNotNull(field(a, R.id.email).getError());
        // Nothing is written to the default preferences, so this relies on them starting empty.
        assertTrue(prefs.getAll().isEmpty());
        assertNull(next(a));
    }

    @Test
    public void filledFormSavesAndOpensSplash() {
        SecurityCheck a = open();
        field(a, R.id.answer).setText("Rex");
        field(a, R.id.email).setText("me@example.com");
        field(a, R.id.password_hint).setText("dog");
        a.findViewById(R.id.submitButton).performClick();
        assertEquals("Rex", prefs.getString("answer", null));
        assertEquals("me@example.com", prefs.getString("email", null));
        assertEquals("dog", prefs.getString("hint", null));
        assertEquals(SplashActivity.class.getName(), next(a));
    }

    @Test
    public void grantingAccountsFillsEmailFromGoogleAccount() {
        // The account exists before the screen opens, so only the permission stands between it and
        // the field.
        shadowOf(AccountManager.get(app)).addAccount(new Account("me@example.com", "com.google"));
        SecurityCheck a = open();
        assertEquals("", field(a, R.id.email).getText().toString());
        // Without the permission, the field stays empty and the screen asks for GET_ACCOUNTS.
        assertEquals(GET_ACCOUNTS, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(app).grantPermissions(GET_ACCOUNTS); // the user allows it at the prompt
        // The grant is recorded first, then the result is delivered by hand with the request code
        // the screen used, as the system would after the prompt.
        a.onRequestPermissionsResult(shadowOf(a).getLastRequestedPermission().requestCode,
                new String[]{GET_ACCOUNTS}, new int[]{0 /* PERMISSION_GRANTED */});
        assertEquals("me@example.com", field(a, R.id.email).getText().toString());
        // A new screen opened with the permission already granted fills the field without asking.
        assertEquals("me@example.com", field(open(), R.id.email).getText().toString()); // granted: filled at once
    }
}
