/*
 * Builds the PIN setup screen and checks that a text view and an edit text on it carry a typeface
 * loaded from the asset "fonts/avenir_light.otf". Robolectric's ShadowTypeface keeps the asset
 * path as the family name of a typeface made from an asset, and fontOf reads that name back.
 */
package com.lorvirio.anti.theft.custom;

import static org.junit.Assert.assertEquals;

import android.graphics.Typeface;
import android.widget.TextView;

import com.lorvirio.anti.theft.R;
import com.lorvirio.anti.theft.activity.PinLockActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTypeface;

/** The text views and edit texts load their font from assets "fonts/". */
@RunWith(RobolectricTestRunner.class)
public class CustomFontTest {

    @Test
    public void textViewAndEditTextLoadTheDefaultFontFromAssets() {
        PinLockActivity screen = Robolectric.buildActivity(PinLockActivity.class).setup().get();
        assertEquals("fonts/avenir_light.otf", fontOf(screen.findViewById(R.id.tvApply)));
        assertEquals("fonts/avenir_light.otf", fontOf(screen.findViewById(R.id.edtPin)));
    }

    static String fontOf(TextView view) {
        Typeface typeface = view.getTypeface();
        return ((ShadowTypeface) Shadow.extract(typeface)).getFontDescription().getFamilyName();
    }
}
