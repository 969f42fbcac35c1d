package cn.m4399.recharge.utils.common;

import android.util.Log;

/**
 * Stand-in for the recharge SDK's logger, which can't be had: writes to android.util.Log.
 */
public class FtnnLog {

	public static void v(String tag, String msg) {
		Log.v(tag, msg);
	}
}
