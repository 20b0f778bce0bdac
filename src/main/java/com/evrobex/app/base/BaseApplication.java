/*
 * Runs once per process before any activity. It fills Constants with version data and display
 * metrics, then initializes the shared ImageLoader with its default configuration, which must
 * happen before any screen loads images through it.
 */
package com.evrobex.app.base;

import android.app.Application;

import com.evrobex.app.config.Constants;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * 应用启动时初始化：版本信息、屏幕参数和图片加载器
 */
public class BaseApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		Constants.initVersion(this);
		Constants.LOCAL_DISPLAY_METRICS = getResources().getDisplayMetrics();
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}
}
