/*
 * Declares the two empty-view setters a view must offer to this package.
 */
package com.evrobex.pulltorefreshgridview.pullToRefresh;

import android.view.View;

public interface EmptyViewMethodAccessor {

	public void setEmptyView(View emptyView);
	
	public void setEmptyViewInternal(View emptyView);
}
