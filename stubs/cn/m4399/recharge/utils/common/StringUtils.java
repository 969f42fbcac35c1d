package cn.m4399.recharge.utils.common;

/**
 * Stand-in for the recharge SDK's string helper, which can't be had.
 */
public class StringUtils {

	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}
}
