package cn.m4399.recharge.utils.common;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Stand-in for the recharge SDK's time helper, which can't be had.
 */
public class FtnnTimeUtils {

	/** Unix seconds as a plain date, e.g. "2026-08-01". */
	public static String formatDate(int seconds) {
		return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(seconds * 1000L));
	}
}
