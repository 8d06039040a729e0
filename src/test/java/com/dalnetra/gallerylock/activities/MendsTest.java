package com.dalnetra.gallerylock.activities;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
import android.widget.GridView;
import android.widget.TextView;

import com.dalnetra.gallerylock.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The mends in the given screens: Home's delete key and HideActivity's folder grid. */
@RunWith(RobolectricTestRunner.class)
public class MendsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final String[] permissions = {Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private String tile(HideActivity activity, int position) {
        GridView grid = activity.findViewById(R.id.gvHideFolders);
        return ((TextView) grid.getAdapter().getView(position, null, grid).findViewById(R.id.txtImgCount)).getText().toString();
    }

    @Test
    public void deletedDigitIsDroppedFromThePasscode() {
        app.getSharedPreferences("QuestionAnswer", 0).edit().putString("passcode", "1345").commit();
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        for (int key : new int[]{R.id.btnchooseone, R.id.btnchoosetwo, R.id.choosedeletecancel,
                R.id.btnchoosethree, R.id.btnchoosefour, R.id.btnchoosefive}) {
            home.findViewById(key).performClick();
        }
        assertEquals(SplashActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void imagesAndVideosComeFirst() {
        for (String name : new String[]{"A", "B", "C", "D", "E"}) {
            new File(app.getFilesDir() + "/.123654789123654789/GalleryLock/" + name).mkdirs();
        }
        shadowOf(app).grantPermissions(permissions);
        HideActivity activity = Robolectric.buildActivity(HideActivity.class).setup().get();
        assertEquals("Images(0)", tile(activity, 0));
        assertEquals("Videos(0)", tile(activity, 1));
    }

    @Test
    public void gridShowsTheFoldersOnceThePermissionsAreGranted() {
        HideActivity activity = Robolectric.buildActivity(HideActivity.class).setup().get();
        shadowOf(app).grantPermissions(permissions);
        activity.onRequestPermissionsResult(1, permissions, new int[]{PackageManager.PERMISSION_GRANTED,
                PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        GridView grid = activity.findViewById(R.id.gvHideFolders);
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals("Images(0)", tile(activity, 0));
    }
}
