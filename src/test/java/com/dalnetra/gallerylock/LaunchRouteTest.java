/*
 * Checks which screen the launcher opens for each value of the default preference passcodeset.
 * With nothing stored it opens NewPassword, 0 gives Home and 1 gives PatternConfirmActivity. Each
 * step builds a new launcher through Launch.start, so it reads the value just committed.
 */
package com.dalnetra.gallerylock;

import android.content.Context;
import android.preference.PreferenceManager;

import com.dalnetra.gallerylock.activities.Home;
import com.dalnetra.gallerylock.activities.NewPassword;
import com.dalnetra.gallerylock.activities.PatternConfirmActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The launcher routes by the lock type. */
@RunWith(RobolectricTestRunner.class)
public class LaunchRouteTest {
    private String opened() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Returns the class name of the first activity the launcher started; throws if it started
        // none.
        return shadowOf(Launch.start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())))
                .getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void routesByLockType() throws Exception {
        assertEquals(NewPassword.class.getName(), opened());
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putInt("passcodeset", 0).commit();
        assertEquals(Home.class.getName(), opened());
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putInt("passcodeset", 1).commit();
        assertEquals(PatternConfirmActivity.class.getName(), opened());
    }
}
