/*
 * Checks HorizontalCenterMode's arithmetic for an icon followed by text, centred in a 100 by 40
 * box: where the icon's rectangle lands, the text's x position, and the width of icon, gap and
 * text together.
 */
package com.obrinia.ui;

import static org.junit.Assert.assertEquals;

import android.graphics.Rect;

import com.obrinia.ui.element.HorizontalCenterMode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** ElementView's centred layout of icon and text (title bars and buttons across the app). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ElementModeTest {

    @Test
    public void centredIconThenText() {
        HorizontalCenterMode mode = new HorizontalCenterMode();
        mode.setWidth(100);
        mode.setHeight(40);
        mode.setImgWidth(20);
        mode.setImgHeight(20);
        mode.setSpacing(4);
        mode.setTextWidth(40);
        mode.setImgFirst(true);
        // The content is 20 + 4 + 40 = 64 wide and starts at (100 - 64) / 2 = 18. The text then
        // begins at 18 + 20 + 4 = 42, and 62 is 42 + 40 / 2, the middle of the text.
        assertEquals(62f, mode.getBaseLineX(), 0.01f);
        Rect img = mode.getImgRect();
        assertEquals(18, img.left);
        // The icon is centred vertically: (40 - 20) / 2 = 10.
        assertEquals(10, img.top);
        assertEquals(64, mode.getWrapWidth());
    }
}
