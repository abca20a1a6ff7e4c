/*
 * Maps a small integer layout attribute to one font file and applies it as the view's typeface
 * when inflated from XML. The three constructors differ only in whether attributes are read.
 * initCustomText is static and package-visible so CustomEditText can reuse it. fontFileOf is the
 * single table from number to file name.
 */
package com.lorvirio.anti.theft.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lorvirio.anti.theft.R;

/**
 * Text view whose typeface comes from the CustomTextView styleable attribute and is loaded from the
 * app's "fonts/" assets. CustomEditText loads its typeface the same way.
 */
public class CustomTextView extends AppCompatTextView {
    /**
     * Asset folder holding every font; the file name from fontFileOf is appended directly, so the
     * trailing slash is needed.
     */
    private static final String FONT_PATH = "fonts/";

    public CustomTextView(Context context) {
        // Built from code, this view reads no attributes and keeps the default typeface.
        super(context);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initCustomText(this, attrs);
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initCustomText(this, attrs);
    }

    /**
     * Loads "fonts/" plus the file that the view's textFont attribute selects. A name with no
     * matching asset makes createFromAsset throw. In the layout editor no custom font is loaded.
     */
    static void initCustomText(TextView view, AttributeSet attrs) {
        TypedArray a = view.getContext().obtainStyledAttributes(attrs, R.styleable.CustomTextView);
        // If the attribute is absent, the default 0 selects avenir_light.otf.
        int textFont = a.getInt(R.styleable.CustomTextView_textFont, 0);
        // The value is copied out before recycle, and the TypedArray must not be read after that.
        a.recycle();
        if (!view.isInEditMode()) {
            // For example, textFont 9 loads fonts/avenir_medium.otf.
            view.setTypeface(Typeface.createFromAsset(view.getContext().getAssets(), FONT_PATH + fontFileOf(textFont)));
        }
    }

    /**
     * A pure lookup with no side effects; an unlisted number never throws.
     */
    private static String fontFileOf(int textFont) {
        switch (textFont) {
            case 1:
                return "avenir_black.otf";
            case 2:
                return "avenir_black_oblique.otf";
            case 3:
                return "avenir_book.otf";
            case 4:
                return "avenir_book_oblique.otf";
            case 5:
                return "avenir_heavy.otf";
            case 6:
                return "avenir_heavy_oblique.otf";
            case 8:
                return "avenir_light_oblique.otf";
            case 9:
                return "avenir_medium.otf";
            case 10:
                return "avenir_medium_oblique.otf";
            case 11:
                return "avenir_oblique.otf";
            case 12:
                return "avenir_roman.otf";
            // 0, 7 and values outside 0 to 12 select avenir_light.otf.
            default:
                return "avenir_light.otf";
        }
    }
}
