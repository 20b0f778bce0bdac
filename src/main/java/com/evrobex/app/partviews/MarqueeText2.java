/*
 * Keeps one line of text scrolling as a marquee, set up identically in every constructor, without
 * needing real focus.
 */
package com.evrobex.app.partviews;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 单行跑马灯文字：文字超出宽度时一直横向滚动，不需要获得焦点（列表项里也能滚动）。
 */
public class MarqueeText2 extends TextView {

	public MarqueeText2(Context context) {
		super(context);
		init();
	}

	public MarqueeText2(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public MarqueeText2(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {
		setSingleLine(true);
		setEllipsize(TextUtils.TruncateAt.MARQUEE);
		// -1 repeats the marquee without limit.
		setMarqueeRepeatLimit(-1);
		setHorizontallyScrolling(true);
	}

	/**
	 * 跑马灯只在获得焦点时滚动，这里始终当作有焦点
	 */
	@Override
	public boolean isFocused() {
		// Every focus query on this view answers true, not only the marquee's.
		return true;
	}
}
