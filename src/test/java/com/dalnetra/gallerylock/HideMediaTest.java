/*
 * Checks hiding and unhiding media with real files in Robolectric's external storage. hide()
 * writes the file paths into the static shown and registers Media for the MediaStore authority, so
 * media queries list those paths. It then presses the screen's Add button, builds the picker from
 * the intent that started, ticks each file and hands the picker's result back to the screen. The
 * tests then check the grid counts, the lock folder under the app's files dir, the public Pictures
 * and Movies folders, and the hidden-video count in a HideActivity tile label.
 */
package com.dalnetra.gallerylock;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.GridView;

import com.dalnetra.gallerylock.activities.*;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Hiding pictures and videos through the app's picker, unhiding them, and pictures shared into the app.
 */
public class HideMediaTest extends ScreenBase {
    /**
     * Every Media query reads this, and each hide() call replaces it; the empty start gives a
     * cursor with no rows.
     */
    static String[] shown = {};

    /** MediaStore stand-in listing the DATA paths in shown. */
    public static class Media extends ContentProvider {
        public boolean onCreate() { return true; }
        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            // Projection, selection and sort are ignored: each query gets one DATA row per entry
            // of shown, in its order.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA});
            for (String path : shown) cursor.addRow(new Object[]{path});
            return cursor;
        }
        public String getType(Uri uri) { return null; }
        /**
         * Writes are accepted and dropped, reporting null or zero rows.
         */
        public Uri insert(Uri uri, ContentValues v) { return null; }
        public int delete(Uri uri, String s, String[] a) { return 0; }
        public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Writes the file's own name as its content, so each file is non-empty, and returns it under
     * the given public folder.
     */
    static File media(String dir, String name) throws IOException {
        File file = new File(Environment.getExternalStoragePublicDirectory(dir), name);
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        out.write(name.getBytes());
        out.close();
        return file;
    }

    static File lock(String folder) {
        // The tests expect hidden media in this folder under the app's files dir; for example,
        // lock("Images") ends in GalleryLock/Images.
        return new File(RuntimeEnvironment.getApplication().getFilesDir(), ".123654789123654789/GalleryLock/" + folder);
    }

    static GridView grid(android.app.Activity activity) {
        return (GridView) activity.findViewById(R.id.gridGallery);
    }

    /** Presses Add, ticks every file in the picker it opens, and hands its answer back. */
    static <T extends ListFolderWiseImage> T hide(Class<T> screen, File... files) {
        // Filled before the provider is registered and before any activity starts, so every media
        // query from then on sees these paths.
        shown = new String[files.length];
        for (int i = 0; i < files.length; i++) shown[i] = files[i].getAbsolutePath();
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        T activity = Robolectric.setupActivity(screen);
        activity.findViewById(R.id.btnAdd).performClick();
        // The request intent also keys the result delivered below; it is null, and the next line
        // throws, if Add started nothing for result.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(CustomGalleryActivity.class.getName(),
                activity.getPackageManager().resolveActivity(pick, 0).activityInfo.name);
        // A copy of the request intent, so the picker gets its extras.
        CustomGalleryActivity picker = Robolectric.buildActivity(CustomGalleryActivity.class, new Intent(pick)).setup().get();
        // One click per file, on positions 0 to n-1; with two files, positions 0 and 1.
        for (int i = 0; i < files.length; i++) shadowOf(grid(picker)).performItemClick(i);
        // The picker may have finished on its own after the clicks; OK is pressed only if it has
        // not.
        if (!picker.isFinishing()) picker.findViewById(R.id.btnGalleryOk).performClick();
        // Hands the picker's result code and data to the screen as the answer to the pick request.
        shadowOf(activity).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        return activity;
    }

    static void unhideFirst(ListFolderWiseImage activity) {
        // Steps in the user's order: edit mode, select the first grid item, then Unhide.
        activity.findViewById(R.id.btnEdit).performClick();
        shadowOf(grid(activity)).performItemClick(0);
        activity.findViewById(R.id.btnUnhide).performClick();
    }

    @Test
    public void hidesAndUnhidesPictures() throws IOException {
        // Points the shared static at the Images lock folder before the screen starts.
        Constant.selectfolder = lock("Images").getAbsolutePath();
        File a = media(Environment.DIRECTORY_DCIM, "a.jpg"), b = media(Environment.DIRECTORY_DCIM, "b.jpg");
        ListFolderWiseImage activity = hide(ListFolderWiseImage.class, a, b);
        assertEquals(2, grid(activity).getCount());
        // Hiding removes the originals from DCIM.
        assertFalse(a.exists() || b.exists());

        unhideFirst(activity);
        assertEquals(1, grid(activity).getCount());
        // Expects the unhidden picture to be the only entry in public Pictures.
        assertEquals(1, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).list().length);
    }

    @Test
    public void sharedPictureIsHidden() throws IOException {
        Intent send = new Intent(Intent.ACTION_SEND).setType("image/*")
                .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(media(Environment.DIRECTORY_DCIM, "s.jpg")));
        assertEquals(Home.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(send, 0).activityInfo.name);
        // Starting Home with the shared intent alone puts the file in the Images lock folder; no
        // passcode is typed.
        Robolectric.buildActivity(Home.class, send).setup();
        assertTrue(new File(lock("Images"), "s.jpg").exists());
    }

    @Test
    public void videosTileCountsHiddenVideos() throws IOException {
        grantStorageAndCamera();
        HideVIdeo videos = hide(HideVIdeo.class, media(Environment.DIRECTORY_DCIM, "v.mp4"));
        // The closing parenthesis keeps tile()'s prefix match exact: Videos(1) does not match
        // Videos(10).
        assertVideosTile("Videos(1)");
        unhideFirst(videos);
        assertVideosTile("Videos(0)");
        // The unhidden video is found in public Movies.
        assertTrue(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "v.mp4").exists());
    }

    static void assertVideosTile(String text) {
        // Opens a fresh HideActivity on each call, so the label shows the count at that moment.
        GridView tiles = Robolectric.setupActivity(HideActivity.class).findViewById(R.id.gvHideFolders);
        assertTrue(text, tile(tiles, text) >= 0);
    }
}
