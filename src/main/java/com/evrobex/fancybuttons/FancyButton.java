/*
 * A Button subclass whose three constructors only pass through to Button, so it draws and behaves
 * as Button under the given attributes.
 */
package com.evrobex.fancybuttons;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * 按钮。调用者只用到 View 本身的 setEnabled、setBackgroundResource 和点击。
 */
public class FancyButton extends Button {

	public FancyButton(Context context) {
		super(context);
	}

	public FancyButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FancyButton(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
}
