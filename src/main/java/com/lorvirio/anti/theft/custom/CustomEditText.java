/*
 * Inflated from a layout, it passes its attributes to CustomTextView.initCustomText once the
 * superclass constructor has built the view, so the chosen font replaces the default one.
 */
package com.lorvirio.anti.theft.custom;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * Edit text whose typeface is loaded as CustomTextView's is: from the CustomTextView styleable
 * attribute and the app's "fonts/" assets.
 */
public class CustomEditText extends AppCompatEditText {

    public CustomEditText(Context context) {
        // Built from code, this view reads no attributes and keeps the default typeface.
        super(context);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        CustomTextView.initCustomText(this, attrs);
    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyle) {
        // Same as above, with an explicit default style attribute.
        super(context, attrs, defStyle);
        CustomTextView.initCustomText(this, attrs);
    }
}
