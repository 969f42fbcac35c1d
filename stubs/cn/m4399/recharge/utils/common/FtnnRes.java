package cn.m4399.recharge.utils.common;

import android.content.Context;

import cn.m4399.operate.OperateCenterConfig;

/**
 * Stand-in for the recharge SDK's resource helper, which can't be had: a string resource by
 * its name, through the Context that the game gave OperateCenterConfig.
 */
public class FtnnRes {

	public static String RStringStr(String name) {
		Context context = OperateCenterConfig.getConfig().getAppContext();
		return context.getString(context.getResources()
				.getIdentifier(name, "string", context.getPackageName()));
	}
}
