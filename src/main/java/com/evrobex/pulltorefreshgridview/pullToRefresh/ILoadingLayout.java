package com.evrobex.pulltorefreshgridview.pullToRefresh;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

/**
 * This is a simple interface to set/change various properties of the
 * Loading Layout that is shown to the user.
 */
public interface ILoadingLayout {

	/**
	 * Call to change the Drawable used by the Loading Layout.
	 * 
	 * @param imageDrawable - Drawable to use
	 */
	public void setLoadingDrawable(Drawable imageDrawable);

	/**
	 * Change the label shown when the user has pulled but not yet far enough to refresh.
	 * 
	 * @param pullLabel - CharSequence to display
	 */
	public void setPullLabel(CharSequence pullLabel);

	/**
	 * Change the label shown when the user has pulled enough, and releasing now will start the Refreshing process.
	 * 
	 * @param releaseLabel - CharSequence to display
	 */
	public void setReleaseLabel(CharSequence releaseLabel);
	
	/**
	 * Change the label shown when Refreshing.
	 * 
	 * @param refreshingLabel - CharSequence to display
	 */
	public void setRefreshingLabel(CharSequence refreshingLabel);

	/**
	 * Change the label displayed which shows the date of last successful refresh.
	 * 
	 * @param label - CharSequence to display
	 */
	public void setLastUpdatedLabel(CharSequence label);
	
	public void setTextTypeface(Typeface tf);
}
