/*
 * Drives the text-editing screen end to end. Its parameters travel as Gson JSON in the "BEAN"
 * extra, it shows a length counter and enables its action button only for non-empty input, and on
 * a tap it returns the text in the "STR" result extra.
 */
package com.obrinia.common.edittext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.obrinia.yitong.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The edit-text helper keeps to its length limit and returns the text. */
@RunWith(RobolectricTestRunner.class)
public class EditTextJobsTest {

    @Test
    public void editsWithinTheLimitAndReturnsTheText() {
        // Title, starting text, limit and request code are all the screen is given.
        EditTextParams params = new EditTextParams();
        params.title = "修改备注";
        params.primaryText = "ab";
        params.maxLength = 12;
        params.reqCode = 109;
        EditTextActivity activity = Robolectric.buildActivity(EditTextActivity.class,
                new Intent().putExtra("BEAN", new Gson().toJson(params))).setup().get();
        EditText et = activity.findViewById(R.id.etText);
        // The tip reads current length over the limit: "ab" is 2 of 12.
        assertEquals("(2/12)", ((TextView) activity.findViewById(R.id.tvTip)).getText().toString());

        // Empty input disables the button, so an empty text cannot be returned.
        et.setText("");
        assertFalse(activity.findViewById(R.id.btnAction).isEnabled());
        // Fourteen letters go in, but the returned text stops at the twelfth, "abcdefghijkl", so
        // the limit also holds for text set in code.
        et.setText("abcdefghijklmn");
        assertTrue(activity.findViewById(R.id.btnAction).isEnabled());
        activity.findViewById(R.id.btnAction).performClick();
        // Tapping the button finishes the screen with its result.
        assertTrue(activity.isFinishing());
        assertEquals("abcdefghijkl", shadowOf(activity).getResultIntent().getStringExtra("STR"));
    }
}
