package cn.m4399.operate;

import android.content.Context;

/**
 * The game creates it once with its Context; the SDK reads it back through getConfig().
 */
public class OperateCenterConfig {

	private static OperateCenterConfig config;

	private Context appContext;

	public OperateCenterConfig(Context context) {
		appContext = context.getApplicationContext();
		config = this;
	}

	public static OperateCenterConfig getConfig() {
		return config;
	}

	public Context getAppContext() {
		return appContext;
	}
}
