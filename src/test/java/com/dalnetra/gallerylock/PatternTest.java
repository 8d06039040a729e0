/*
 * Sets a pattern and unlocks with it by sending touch events to the library's PatternView. The
 * set-up screen stores the pattern under the default preference Pattern as the library's SHA-1
 * string. The confirm screen compares a drawn pattern with it, and its forgot dialog compares the
 * typed answer with the answer preference.
 */
package com.dalnetra.gallerylock;

import android.app.Activity;
import android.app.Dialog;
import android.view.MotionEvent;
import android.widget.EditText;
import com.dalnetra.gallerylock.activities.*;
import me.zhanghai.android.patternlock.PatternUtils;
import me.zhanghai.android.patternlock.PatternView;
import me.zhanghai.android.patternlock.PatternView.Cell;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import java.util.Arrays;
import java.util.List;
import static org.junit.Assert.*;

/** Setting a pattern (PatternActivity) and unlocking with it (PatternConfirmActivity and its forgot dialog). */
public class PatternTest extends ScreenBase {
    /**
     * Cell.of takes row then column: L runs down the left column and then one cell right, while Z
     * goes top-left, top-middle, centre, bottom-right. Both start at the same cell.
     */
    private static final List<Cell> L = Arrays.asList(Cell.of(0, 0), Cell.of(1, 0), Cell.of(2, 0), Cell.of(2, 1));
    private static final List<Cell> Z = Arrays.asList(Cell.of(0, 0), Cell.of(0, 1), Cell.of(1, 1), Cell.of(2, 2));

    /** Drags a finger over the cells of the screen's 3x3 pattern view. */
    private static void draw(Activity a, List<Cell> cells) {
        PatternView v = a.findViewById(me.zhanghai.android.patternlock.R.id.pl_pattern);
        // Size of one cell of the 3x3 grid inside the padding; a 300-pixel-wide view with no
        // padding gives w = 100, so column 1 is centred at x = 150.
        float w = (v.getWidth() - v.getPaddingLeft() - v.getPaddingRight()) / 3f;
        float h = (v.getHeight() - v.getPaddingTop() - v.getPaddingBottom()) / 3f;
        // Runs size + 1 times: DOWN on the first cell, MOVE over the rest, then UP at the last
        // cell, which min() clamps to. For L that is DOWN (0,0), MOVE (1,0), (2,0), (2,1), then UP
        // (2,1), 50 ms apart.
        for (int i = 0; i <= cells.size(); i++) {
            Cell c = cells.get(Math.min(i, cells.size() - 1));
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == cells.size() ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            v.dispatchTouchEvent(MotionEvent.obtain(0, i * 50, action,
                    v.getPaddingLeft() + (c.getColumn() + .5f) * w, v.getPaddingTop() + (c.getRow() + .5f) * h, 0));
        }
    }

    private static void rightButton(Activity a) {
        a.findViewById(me.zhanghai.android.patternlock.R.id.pl_right_button).performClick();
    }

    private static PatternConfirmActivity confirm() {
        return Robolectric.buildActivity(PatternConfirmActivity.class).setup().get();
    }

    @Test
    public void setPatternStoresItsSha1() {
        PatternActivity a = Robolectric.buildActivity(PatternActivity.class).setup().get();
        draw(a, L);
        rightButton(a); // Continue
        // The second draw repeats L for the confirm step.
        draw(a, L);
        rightButton(a); // Confirm
        assertEquals(PatternUtils.patternToSha1String(L), prefs.getString("Pattern", null));
    }

    @Test
    public void confirmOpensHideOnRightPatternOnly() {
        prefs.edit().putString("Pattern", PatternUtils.patternToSha1String(L)).commit();
        PatternConfirmActivity a = confirm();
        draw(a, Z);
        assertEquals("asks again", PatternConfirmActivity.class.getName(), next(a));
        // A wrong pattern makes the screen start itself again, so the right one is drawn on a
        // fresh screen.
        a = confirm();
        draw(a, L);
        assertEquals(HideActivity.class.getName(), next(a));
    }

    @Test
    public void forgotPatternChecksTheAnswer() {
        PatternConfirmActivity a = confirm();
        rightButton(a); // Forgot pattern, with no answer saved
        Dialog d = ShadowDialog.getLatestDialog();
        // Submitting with the field empty and no saved answer still counts as wrong.
        d.findViewById(R.id.submitButton).performClick();
        assertEquals("Wrong Answer", ShadowToast.getTextOfLatestToast());
        assertNull("an empty answer resets nothing", next(a));

        prefs.edit().putString("answer", "Rex").commit();
        a = confirm();
        rightButton(a); // Forgot pattern
        d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.txtanswer)).setText("Max");
        d.findViewById(R.id.submitButton).performClick();
        assertEquals("Wrong Answer", ShadowToast.getTextOfLatestToast());
        assertNull(next(a));
        ((EditText) d.findViewById(R.id.txtanswer)).setText("Rex");
        d.findViewById(R.id.submitButton).performClick();
        // With the saved answer typed, the screen goes on to NewPassword.
        assertEquals(NewPassword.class.getName(), next(a));
    }
}
