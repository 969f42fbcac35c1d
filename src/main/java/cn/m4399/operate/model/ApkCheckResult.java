/*
 * Turns an upgrade-check server reply into a local result code, a message and optional upgrade
 * details, then flattens them into the public UpgradeInfo given to callers. The JSON constructor
 * maps the reply's string code to one of the int constants. Only the "needs upgrade" reply builds
 * a GameUpgradeInfo.
 */
package cn.m4399.operate.model;

import cn.m4399.operate.UpgradeInfo;
import cn.m4399.recharge.utils.common.FtnnRes;

import org.json.JSONObject;

public class ApkCheckResult {
	
	public static final int APK_CHECK_NOT_FINISHED = -1;
	
	public static final int APK_CHECK_NO_UPDATE = 0;
	
	public static final int APK_CHECK_NEED_UPDATE = 1;
			
	public static final int APK_CHECK_PARAM_ERROR = 2;
	
	public static final int APK_CHECK_STORAGE_ERROR = 3;
	
	public static final int APK_CHECK_APK_MD5 = 4;

	
	public static final int APK_CHECK_ERROR = 16;

	public static final int APK_CHECK_UNKNOWN_ERROR = 17;

	/**刚申请、不需要升级*/
	
	private final String EXP_UPDATE_PASS = "101";

	/**刚申请、需要升级*/
	private final String EXP_UPGRADE_SUCCESS = "100";

	/**参数缺少、失败*/
	private final String EXP_UPGRADE_PARAM_ERROR = "87";

	/**未知错误、失败*/
	private final String EXP_UPGRADE_ERROR = "86";
	
	private int resultCode;
	
	private String eMsg;
	
	private GameUpgradeInfo updateInfo;
	
	/**
	 * State before a check finishes: NOT_FINISHED, an empty message and no upgrade details.
	 */
	public ApkCheckResult() {
		resultCode = APK_CHECK_NOT_FINISHED;
		eMsg = "";
		updateInfo = null;
	}
	
	/**
	 * Used for locally detected failures, with the message looked up by resource name; updateInfo
	 * stays null, so toUpgradeInfo takes its short form.
	 */
	public ApkCheckResult(int code, String msgName) {
		resultCode = code;
		eMsg = FtnnRes.RStringStr(msgName);
	}
	
	/**
	 * Any code outside the four known strings, including a missing "code" key, falls to
	 * UNKNOWN_ERROR and uses a local resource message instead of the server's.
	 */
	public ApkCheckResult(String storageDir, JSONObject resultData) {
		String code = resultData.optString("code");
		String msg = resultData.optString("message");
		JSONObject result = resultData.optJSONObject("result");
		
		if(EXP_UPDATE_PASS.equals(code)) {
			resultCode = APK_CHECK_NO_UPDATE;
			eMsg = msg;
		} else if(EXP_UPGRADE_SUCCESS.equals(code)) {
			resultCode = APK_CHECK_NEED_UPDATE;
			eMsg = msg;
			updateInfo = new GameUpgradeInfo(storageDir, result);
		} else if(EXP_UPGRADE_PARAM_ERROR.equals(code)) {
			resultCode = APK_CHECK_PARAM_ERROR;
			eMsg = msg;
		} else if(EXP_UPGRADE_ERROR.equals(code)) {
			resultCode = APK_CHECK_ERROR;
			eMsg = msg;
			if(result != null && !result.isNull("message")) {
				// For example, "failed" with a nested "timeout" becomes "failed, timeout".
				eMsg += ", " + result.optString("message");
			}
		} else {
			//Error!
			resultCode = APK_CHECK_UNKNOWN_ERROR;
			eMsg = FtnnRes.RStringStr("m4399_ope_update_result_check_error");
		}
	}
	
	public int getCode() {
		return resultCode;
	}
	
	public String getMsg() {
		return eMsg;
	}
	
	public GameUpgradeInfo getUpgradeInfo() {
		return updateInfo;
	}
	
	public UpgradeInfo toUpgradeInfo() {
		if(updateInfo == null) {
			return new UpgradeInfo(resultCode, eMsg);
		}
		
		// A patch upgrade reports the patch size and whether the patch is already on disk;
		// otherwise the APK's values are used. The APK size is also always passed on as the full
		// game size.
		String size = (updateInfo.isPatchPrimary() ?
				updateInfo.getPatchSize() :
					updateInfo.getGameSize());
		boolean compel = updateInfo.isCompel();
		boolean haveLocalSrc = updateInfo.haveLocalApk();
		if(updateInfo.isPatchPrimary()) {
			haveLocalSrc = updateInfo.haveLocalPatch();
		}
		
		return new UpgradeInfo(resultCode, eMsg, 
				updateInfo.getUpgradeType(), 
				updateInfo.getVersion(), 
				String.valueOf(updateInfo.getVersionCode()), 
				updateInfo.getUpdateMsg(), 
				updateInfo.getDate(), 
				size, updateInfo.getGameSize(), 
				compel,
				haveLocalSrc
				);
	}	
	
	@Override
	public String toString() {
		return "CheckApkResult: [ "
				+ resultCode
				+ ", "
				+ eMsg
				+ ", "
				+ updateInfo
				+ "]"
				;
	}

}
