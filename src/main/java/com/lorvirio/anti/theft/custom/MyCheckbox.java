/*
 * A checkbox that, when inflated from XML, reads the integer textFont attribute from the
 * CustomTextView styleable. It maps that number to an Avenir font file name and loads the file
 * from the app's fonts asset folder as its typeface. The two- and three-argument constructors call
 * initCustomText, which picks the name and hands it to setTextFont. The one-argument constructor
 * applies no custom font. setTextFont is public, so the typeface can also be changed later by file
 * name.
 */
package com.lorvirio.anti.theft.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.AttributeSet;

import com.lorvirio.anti.theft.R;

import java.util.HashMap;
import java.util.Map;

public class MyCheckbox extends AppCompatCheckBox {
    public static final String FONT_PATH = "fonts/";
    private static Map<String, Typeface> mTypefaces;
    /**
     * Kept so that setTextFont can reach the asset manager after construction.
     */
    private Context context;
    private String textFontType;
    private int textFont;

    public MyCheckbox(Context context) {
        super(context);
        this.context = context;
    }

    public MyCheckbox(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // The static map is shared by every instance and is created only once.
        if (mTypefaces == null) {
            mTypefaces = new HashMap<String, Typeface>();
        }
        initCustomText(context, attrs);
    }

    public MyCheckbox(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initCustomText(context, attrs);
    }

    private void initCustomText(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomTextView);
        // If the attribute is absent, the default 0 selects avenir_light.otf.
        textFont = a.getInt(R.styleable.CustomTextView_textFont, 0);
        // In the layout editor preview no font is loaded, so the view shows the default typeface
        // there.
        if (!isInEditMode()) {
            switch (textFont) {
                case 0:
                    textFontType = "avenir_light.otf";
                    break;
                case 1:
                    textFontType = "avenir_black.otf";
                    break;
                case 2:
                    textFontType = "avenir_black_oblique.otf";
                    break;
                case 3:
                    textFontType = "avenir_book.otf";
                    break;
                case 4:
                    textFontType = "avenir_book_oblique.otf";
                    break;
                case 5:
                    textFontType = "avenir_heavy.otf";
                    break;
                case 6:
                    textFontType = "avenir_heavy_oblique.otf";
                    break;
                case 7:
                    textFontType = "avenir_light.otf";
                    break;
                case 8:
                    textFontType = "avenir_light_oblique.otf";
                    break;
                case 9:
                    textFontType = "avenir_medium.otf";
                    break;
                case 10:
                    textFontType = "avenir_medium_oblique.otf";
                    break;
                case 11:
                    textFontType = "avenir_oblique.otf";
                    break;
                case 12:
                    textFontType = "avenir_roman.otf";
                    break;
                // Values above 12 or below 0 fall back to the light face, the same as 0 and 7.
                default:
                    textFontType = "avenir_light.otf";
                    break;
            }
            setTextFont(textFontType);
        }
        // Recycling returns the array to the framework, so it must come after textFont has been
        // read.
        a.recycle();
    }

    public void setTextFont(String textFont) {
        // The path is FONT_PATH plus the name, so textFont 3 gives "fonts/avenir_book.otf". A
        // missing asset makes createFromAsset throw.
        setTypeface(Typeface.createFromAsset(context.getResources().getAssets(), FONT_PATH + textFont));
    }


}
