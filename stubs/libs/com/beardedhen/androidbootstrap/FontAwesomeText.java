/*
 * Stand-in for the Android-Bootstrap library's FontAwesomeText, which no registry here serves: a
 * plain TextView. No icon font is fetched, so setIcon shows the icon's name as text.
 */
package com.beardedhen.androidbootstrap;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class FontAwesomeText extends TextView {

    public FontAwesomeText(Context context) {
        super(context);
    }

    public FontAwesomeText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FontAwesomeText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shows the icon name (e.g. "fa-camera") as it is. */
    public void setIcon(String icon) {
        setText(icon);
    }
}
