/*
 * Stand-in for the Android-Bootstrap library's FontAwesomeText, which no registry here serves: a
 * plain TextView. No icon font is fetched, so setIcon shows a placeholder: a solid circle in the
 * text's colour where the icon would be.
 */
package com.beardedhen.androidbootstrap;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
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

    /** Shows the placeholder for the icon (e.g. "fa-camera"); its name is not shown. */
    public void setIcon(String icon) {
        ShapeDrawable shape = new ShapeDrawable(new OvalShape());
        shape.setIntrinsicWidth((int) getTextSize());
        shape.setIntrinsicHeight((int) getTextSize());
        shape.getPaint().setColor(getCurrentTextColor());
        setText(null);
        setCompoundDrawablesWithIntrinsicBounds(shape, null, null, null);
    }
}
