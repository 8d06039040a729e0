/*
 * Base for the screen tests, each run under Robolectric. Before each test, resetState takes the
 * application, its default preferences and the QuestionAnswer preferences, and clears Constant's
 * passcode fields. The helpers act as a user does: tapping keypad digits, granting permissions,
 * reading the next screen started, finding a HideActivity tile and choosing a bottom-sheet row.
 */
package com.dalnetra.gallerylock;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.widget.GridView;
import android.widget.TextView;
import com.dalnetra.gallerylock.activities.Constant;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import static org.robolectric.Shadows.shadowOf;

/** Shared set-up and what a user does: tap keypad digits, pick a bottom-sheet row. */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenBase {
    /**
     * Indexed by digit value: KEYS[3] is the id of the three key.
     */
    private static final int[] KEYS = {R.id.btnchoosezero, R.id.btnchooseone, R.id.btnchoosetwo,
            R.id.btnchoosethree, R.id.btnchoosefour, R.id.btnchoosefive, R.id.btnchoosesix,
            R.id.btnchooseseven, R.id.btnchooseeight, R.id.btnchoosenine};
    Application app;
    /**
     * prefs is the default preferences file; qa is the QuestionAnswer file, opened with mode 0
     * (MODE_PRIVATE).
     */
    SharedPreferences prefs, qa;

    @Before
    public void resetState() {
        app = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        qa = app.getSharedPreferences("QuestionAnswer", 0);
        // These fields are static, so without clearing them a code typed in one test would carry
        // into the next.
        Constant.passcode = null;
        Constant.confirm_passcode = null;
        Constant.forgotset = 0;
    }

    void grantStorageAndCamera() {
        // Granted on the application, so the screens' permission checks then pass.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    static void type(Activity a, String digits) {
        // c - '0' turns the character into its index; any character other than 0 to 9 throws
        // ArrayIndexOutOfBoundsException.
        for (char c : digits.toCharArray()) a.findViewById(KEYS[c - '0']).performClick();
    }

    /** Class name of the next app screen the activity started (system permission prompts skipped), or null. */
    static String next(Activity a) {
        android.content.Intent i;
        // Intents are removed from the shadow's queue as they are read, so repeated calls walk
        // through the started screens in order.
        do i = shadowOf(a).getNextStartedActivity(); while (i != null && i.getComponent() == null);
        return i == null ? null : i.getComponent().getClassName();
    }

    /** Adapter position of the HideActivity tile whose label starts with label, or -1. */
    static int tile(GridView grid, String label) {
        for (int p = 0; p < grid.getAdapter().getCount(); p++) {
            // Each position's view is built fresh from the adapter, with no view to reuse, and its
            // txtImgCount label is read.
            TextView text = grid.getAdapter().getView(p, null, grid).findViewById(R.id.txtImgCount);
            if (text.getText().toString().startsWith(label)) return p;
        }
        return -1;
    }

    /** Taps the row of the open bottom sheet whose menu item has this id. */
    static void pickSheetItem(int itemId) {
        // Looks for the library's grid of rows in the latest dialog, which must be the open sheet.
        GridView list = ShadowDialog.getLatestDialog().findViewById(com.cocosw.bottomsheet.R.id.bottom_sheet_gridview);
        for (int p = 0; p < list.getAdapter().getCount(); p++) {
            Object item = list.getAdapter().getItem(p);
            if (item instanceof MenuItem && ((MenuItem) item).getItemId() == itemId) {
                // Clicks through the list view itself, so its item click listener gets the row's
                // view, position p and id p.
                list.performItemClick(list.getAdapter().getView(p, null, list), p, p);
                return;
            }
        }
        throw new AssertionError("no sheet item " + itemId);
    }
}
