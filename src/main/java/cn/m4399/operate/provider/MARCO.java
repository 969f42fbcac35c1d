/*
 * Gathers SDK-wide constants: version labels, intent action strings, integer result codes grouped
 * by area, and a static table mapping many of those codes to localized messages. Login codes sit
 * at 16 to 20, most logout codes at 32 to 35, update codes at 48 to 54, and pay codes at 66 and
 * 68. The table is filled once, when the class is first loaded, by looking up string resources by
 * name. Codes without an entry, such as SUCCESS and FAILED, are absent from it.
 */
package cn.m4399.operate.provider;

import android.util.SparseArray;

import cn.m4399.recharge.utils.common.FtnnRes;

/**
 * 全局取值<br>
 */
public class MARCO {

	public static final String ONLINE_OPERATE_SDK_VERSION = "2.1.0.0 beta"; //线上
	public static final String SINGLE_OPERATE_SDK_VERSION = "1.0.1 beta";

	public static final String ACTION_OAUTH2_LOGIN = "com.ftnn.ftnnisdk.OAUTH2_LOGIN";
	
	public static final String ACTION_NAME_GAME_STORE_LOGIN = "com.m4399.gamecenter.action.OAUTH";// 游戏界登陆
	public static final String ACTION_NAME_GAME_STORE_SWITCH_USER = "com.m4399.gamecenter.action.SWITCH_USER";// 游戏界切换账号
	public static final String ACTION_NAME_GAME_STORE_FORUMS_DETAILS = "com.m4399.gamecenter.action.FORUMS_DETAILS";

	/**
	 * General outcome codes. The negative values stay clear of the positive, area-specific codes
	 * below.
	 */
	public static final int NO_NETWORK = -2;
	public static final int FAILED = -1;
	public static final int SUCCESS = 0;

	/**
	 * 回调code<br>
	 */
	public static final int LOGIN_SUCCESS = 16;
	/**无法获取Oauth2认证服务器地址*/
	public static final int LOGIN_FAILED_UNABLE_ACCESS_OAUTH2 = 17;
	/**取消登录*/
	public static final int LOGIN_FAILED_USER_CANCELLED = 18;
	/**游戏信息错误*/
	public static final int LOGIN_FAILED_GAME_INFO_ERROR = 19;

	/**其他错误*/
	public static final int LOGIN_FAILED_ERROR_UNKNOWN = 20;
	

	/**注销成功*/
	public static final int LOGOUT_SUCCESS = 32;

	/**多次注销*/
	public static final int LOGOUT_FAILED_REPEATED = 33;

	/**未登录*/
	public static final int LOGOUT_FAILED_NOT_LOGGING = 2;
	/**其他错误*/
	public static final int LOGOUT_FAILED_ERROR_UNKNOWN = 35;
	
	/**升级*/
	public static final int UPDATE_SUCCESS = 48;
	
	/**
	 * The update outcomes run consecutively from 49 to 54 after UPDATE_SUCCESS, and each has its
	 * own message entry in the table.
	 */
	public static final int UPDATE_RESULT_NO_UPDATE = 49;
	
	public static final int UPDATE_RESULT_USER_CANCLLED = 50;
	
	public static final int UPDATE_RESULT_UPDATE_NOW = 51;
	
	public static final int UPDATE_RESULT_DOWNLOAD_SUCCESS = 52;
	
	public static final int UPDATE_RESULT_CHECK_ERROR = 53;

	public static final int UPDATE_RESULT_DOWNLOAD_ERROR = 54;

	/**初始化失败*/
	public static final int PAY_FAILED_INIT_ERROR = 66;
	
	/**拿token失败，找不到对应的支付token*/
	public static final int PAY_FAILED_FETCH_TOKEN = 68;
	
	//receivers
	public static final String SCREEN_OFF = "SCREEN_OFF";
	public static final String SCREEN_UNLOCK = "SCREEN_UNLOCK";
	
	/**
	 * Bytes in one mebibyte: 1024 * 1024 = 1,048,576.
	 */
	public static final int M = 1024 * 1024;

	/**
	 * Keyed by the int codes above. SparseArray.get returns null for a code with no entry, so
	 * callers must handle a missing message.
	 */
	public static SparseArray<String> eMsgs = new SparseArray<String>();

	static {
		eMsgs.put(NO_NETWORK, FtnnRes.RStringStr("m4399_ope_no_network"));
		eMsgs.put(LOGIN_SUCCESS, FtnnRes.RStringStr("m4399_ope_login_success"));
		eMsgs.put(LOGIN_FAILED_ERROR_UNKNOWN,
				FtnnRes.RStringStr("m4399_ope_login_failed_error_known"));
		
		eMsgs.put(LOGIN_FAILED_UNABLE_ACCESS_OAUTH2, FtnnRes.RStringStr("m4399_ope_sdk_login_failed_unable_access_oauth2"));
		
		eMsgs.put(LOGIN_FAILED_GAME_INFO_ERROR, FtnnRes.RStringStr("m4399_ope_login_failed_game_info_error"));
		
		eMsgs.put(LOGIN_FAILED_USER_CANCELLED, FtnnRes.RStringStr("m4399_ope_login_failed_user_cancelled"));
		
		eMsgs.put(LOGOUT_SUCCESS, FtnnRes.RStringStr("m4399_ope_logout_success"));
		eMsgs.put(LOGOUT_FAILED_REPEATED,
				FtnnRes.RStringStr("m4399_ope_logout_failed_repeated"));
		eMsgs.put(LOGOUT_FAILED_NOT_LOGGING,
				FtnnRes.RStringStr("m4399_ope_logout_failed_not_logging"));
		eMsgs.put(LOGOUT_FAILED_ERROR_UNKNOWN,
				FtnnRes.RStringStr("m4399_ope_logout_failed_error_unknown"));
		
		eMsgs.put(UPDATE_SUCCESS, FtnnRes.RStringStr("m4399_ope_sdk_update_success"));
		eMsgs.put(UPDATE_RESULT_NO_UPDATE, FtnnRes.RStringStr("m4399_ope_update_result_no_update"));
		eMsgs.put(UPDATE_RESULT_USER_CANCLLED, FtnnRes.RStringStr("m4399_ope_update_result_user_canclled"));
		eMsgs.put(UPDATE_RESULT_UPDATE_NOW, FtnnRes.RStringStr("m4399_ope_update_result_update_now"));
		eMsgs.put(UPDATE_RESULT_DOWNLOAD_SUCCESS, FtnnRes.RStringStr("m4399_ope_update_result_download_success"));
		// This uses the same resource name as ApkCheckResult's message for an unrecognized check
		// reply, so both show the same text.
		eMsgs.put(UPDATE_RESULT_CHECK_ERROR, FtnnRes.RStringStr("m4399_ope_update_result_check_error"));
		eMsgs.put(UPDATE_RESULT_DOWNLOAD_ERROR, FtnnRes.RStringStr("m4399_ope_update_result_download_error"));
		
		eMsgs.put(PAY_FAILED_INIT_ERROR, FtnnRes.RStringStr("m4399_ope_pay_failed_init_error"));
		eMsgs.put(PAY_FAILED_FETCH_TOKEN, FtnnRes.RStringStr("m4399_ope_pay_failed_fetch_token"));
	
	}
}
