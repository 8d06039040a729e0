/*
 * Drives HideActivity through Robolectric with storage and camera permissions granted; one test
 * grants them only after the screen exists. Tests count grid tiles and look them up through tile
 * with a folder name followed by an opening parenthesis. They also check the folders on disk under
 * the app's files directory. Dialogs are reached as the latest one shown, and the looper is idled
 * after each button so the dialog's work runs before the asserts.
 */
package com.dalnetra.gallerylock;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import com.dalnetra.gallerylock.activities.*;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import java.io.File;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** HideActivity: the folder grid, create and delete a folder, the options sheet, the banner. */
public class FoldersTest extends ScreenBase {
    private HideActivity open() {
        // Permissions are granted before the activity is built, so onCreate already finds them.
        grantStorageAndCamera();
        return Robolectric.buildActivity(HideActivity.class).setup().get();
    }

    /**
     * Returns the add dialog so callers can tell whether it closed, which marks an accepted name.
     */
    private static Dialog addFolder(HideActivity a, String name) {
        a.findViewById(R.id.ivAddFolder).performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.txtFolderName)).setText(name);
        add.findViewById(R.id.btnAddFolder).performClick();
        return add;
    }

    @Test
    public void createThenDeleteFolder() throws Exception {
        HideActivity a = open();
        assertEquals(View.VISIBLE, a.findViewById(R.id.adView).getVisibility());
        GridView grid = a.findViewById(R.id.gvHideFolders);
        int tiles = grid.getAdapter().getCount();
        // An empty name keeps the dialog open and adds no tile.
        assertTrue("empty name is ignored", addFolder(a, "").isShowing());
        assertEquals(tiles, grid.getAdapter().getCount());

        assertFalse(addFolder(a, "Trips").isShowing());
        File dir = new File(app.getFilesDir(), ".123654789123654789/GalleryLock/Trips");
        assertTrue(dir.isDirectory());
        assertEquals(tiles + 1, grid.getAdapter().getCount());
        int pos = tile(grid, "Trips(");
        assertTrue(pos >= 0);

        // A nested folder holding a file checks that delete removes a folder that is not empty.
        assertTrue(new File(dir, "sub").mkdir() && new File(dir, "sub/b.jpg.gl").createNewFile());
        grid.getAdapter().getView(pos, null, grid).findViewById(R.id.ivDeleteFolder).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Declining only closes the prompt; the folder and the screen stay.
        assertFalse("No keeps the screen open", a.isFinishing());
        assertTrue(dir.exists());
        grid.getAdapter().getView(pos, null, grid).findViewById(R.id.ivDeleteFolder).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dir.exists());
        assertEquals(tiles, grid.getAdapter().getCount());
        // -1 means no tile matched.
        assertEquals(-1, tile(grid, "Trips("));

        // Images clashes with a folder of that name even though this test never created one.
        addFolder(a, "Images");
        assertEquals("Folder with same name already exist", ShadowToast.getTextOfLatestToast());
        assertEquals(tiles, grid.getAdapter().getCount());
    }

    @Test
    public void imagesAndVideosComeFirst() {
        // Five extra folders created before the screen opens must not push Images and Videos out
        // of the first two tiles.
        for (String name : new String[]{"A", "B", "C", "D", "E"}) {
            new File(app.getFilesDir(), ".123654789123654789/GalleryLock/" + name).mkdirs();
        }
        GridView grid = open().findViewById(R.id.gvHideFolders);
        assertEquals(0, tile(grid, "Images("));
        assertEquals(1, tile(grid, "Videos("));
    }

    @Test
    public void gridShowsTheFoldersOnceThePermissionsAreGranted() {
        HideActivity a = Robolectric.buildActivity(HideActivity.class).setup().get();
        grantStorageAndCamera();
        // Request code 1 with three results of 0, which is PackageManager.PERMISSION_GRANTED.
        a.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{0, 0, 0});
        GridView grid = a.findViewById(R.id.gvHideFolders);
        // On fresh storage only the Images and Videos tiles appear.
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals(0, tile(grid, "Images("));
    }

    @Test
    public void optionsShareAndRate() {
        HideActivity a = open();
        a.findViewById(R.id.ivOption).performClick();
        pickSheetItem(R.id.shareapp);
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text must carry the package name from Constant.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(Constant.packageforShare));

        a.findViewById(R.id.ivOption).performClick();
        pickSheetItem(R.id.rateapp);
        Intent rate = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // Rate must open the store page for this app's package.
        assertEquals("market://details?id=com.dalnetra.gallerylock", rate.getDataString());
    }
}
