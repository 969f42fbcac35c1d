/*
 * Holds one upgrade offer parsed from the server's result object and reconciles it with any file
 * already downloaded into the given directory. The constructor reads the fields and picks a patch
 * or a full APK by whether a patch URL is present. It then builds the expected local path from the
 * package name and checks only the file of that type. A local file whose MD5 matches the offered
 * one is flagged as ready. A mismatched or stale one is deleted, together with the directory's
 * meta file, unless that meta file records the offered MD5.
 */
package cn.m4399.operate.model;

import android.content.Context;
import android.content.pm.PackageInfo;

import cn.m4399.operate.OperateCenterConfig;
import cn.m4399.operate.utils.MD5;
import cn.m4399.recharge.utils.common.FtnnIOUtils;
import cn.m4399.recharge.utils.common.FtnnLog;
import cn.m4399.recharge.utils.common.FtnnTimeUtils;
import cn.m4399.recharge.utils.common.StringUtils;

import java.io.File;
import java.io.Serializable;

import org.json.JSONObject;

public class GameUpgradeInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	
	private static final String TAG = "GameUpgradeInfo";
	public static final int UPGRADE_PRIMARY_APK		= 0x00;
	public static final int UPGRADE_PRIMARY_PATCH	= 0x01;
	
	public static final String UPGRADE_META_FILE = ".upgrade_meta";

	private String id ;
	private String packag ;
	private String version ;
	private int versionCode ;
	private String dateline ;
	
	private String updateMsg ;
	private int compel ;
	
	private String apkUrl ;
	private String apkMd5 ;
	private boolean haveLocalApk ;
	private long apkSizeByte ;
	private String apkSize ;
	
	private String patchUrl ;
	private String patchMd5 ;
	private String patchSize ;
	private boolean haveLocalPatch ;
	
    /**补丁升级优先*/
    private int upgradeType;
	
	private String downloadDir;
	private String tempFilePath;
	
	/**
	 * Order matters: checkUpgradeType must run before buildTempFilePath and the local check,
	 * because both read upgradeType through isPatchPrimary.
	 */
	public GameUpgradeInfo(String outPath, JSONObject info) {
		id = info.optString("id");
		packag = info.optString("packag");
		version = info.optString("version");
		versionCode = info.optInt("versioncode");
		// The server sends dateline as a number, which is kept only as the formatted text.
		dateline = FtnnTimeUtils.formatDate(info.optInt("dateline"));
		compel = info.optInt("is_compel");
		updateMsg = info.optString("update_info");

		apkMd5 = info.optString("md5_file");
		apkSize = info.optString("size");
		apkSizeByte = info.optInt("size_byte");
		apkUrl = info.optString("downurl");

		// no patch comes as JSON null, which optString reads as the text "null"
		patchUrl = info.isNull("patch") ? "" : info.optString("patch");
		patchSize = info.isNull("patchSize") ? "" : info.optString("patchSize");
		patchMd5 = info.isNull("patchMd5") ? "" : info.optString("patchMd5");

		downloadDir = outPath;
		checkUpgradeType();
		buildTempFilePath(downloadDir);
		//check
		if(isPatchPrimary()) {
			checkHaveLocalPatch();
		} else {
			checkHaveLocalApk();
		}
	}
	
	/*******************************************************************
	 * 
	 * For config
	 * 
	 *******************************************************************/
	
	public int getUpgradeType() {
		return upgradeType;
	}

	public boolean isPatchPrimary() {
		if(upgradeType == UPGRADE_PRIMARY_PATCH) {
			return true;
		}
		return false;
	}
	/*******************************************************************
	 * 
	 * getters
	 * 
	 *******************************************************************/
	public final String getId() {
		return id;
	}
	
	public final String getPkgName() {
		return packag;
	}
	
	public long getGameSizeByte() {
		return apkSizeByte;
	}
	
	public boolean haveLocalApk() {
		return haveLocalApk;
	}
	
	public boolean haveLocalPatch() {
		return haveLocalPatch;
	}
	
	public int getVersionCode() {
		return versionCode;
	}
	
	public final String getApkMd5() {
		return apkMd5;
	}

	public final String getPatchMd5() {
		return patchMd5;
	}

	public final String getDownApkUrl() {
		return apkUrl;
	}

	public final String getPatchUrl() {
		return patchUrl;
	}

	public final String getTempFilePath() {
		return tempFilePath;
	}

	public String getDownloadDir() {
		return downloadDir;
	}
	
	public final String getVersion() {
		return version;
	}
	
	public final String getDate(){
		return dateline;
	}
	
	public boolean isCompel() {
		if(compel == 1) {
			return true;
		} else {
			return false;
		}
	}

	public final String getUpdateMsg() {
		return updateMsg;
	}

	public final String getPatchSize(){
		return patchSize;
	}

	public final String getGameSize(){
		return apkSize;
	}
	
	/*******************************************************************
	 * 
	 * Own methods of the class
	 * 
	 *******************************************************************/
	private void checkUpgradeType() {
		// An empty patch URL, including the "" stored for a JSON null patch, selects the full APK;
		// any other value selects the patch.
		upgradeType = StringUtils.isEmpty(patchUrl) ?
				UPGRADE_PRIMARY_APK :
					UPGRADE_PRIMARY_PATCH;
	}

	private void buildTempFilePath(String path) {
		String extension = isPatchPrimary() ? ".apk.patch" : ".apk";
		// For example, directory "/sdcard/dl" and package "a.b" give "/sdcard/dl/a.b.apk.patch"
		// for a patch upgrade and "/sdcard/dl/a.b.apk" for a full one.
		tempFilePath = path+"/"+packag+extension;
	}
	
	private void checkHaveLocalApk() {
		haveLocalApk = false;

		File tempFile = new File(tempFilePath);
		if (tempFile != null && tempFile.exists()) {

			// A null PackageInfo means the file could not be read as an APK archive, and the code
			// treats this as a partial download.
			Context context = OperateCenterConfig.getConfig().getAppContext();
			PackageInfo info = context.getPackageManager()
					.getPackageArchiveInfo(tempFilePath, 0);
			if (info != null) {
				// An archive of the offered version is kept only if its MD5 matches. An older
				// version is deleted. A newer version is left in place, but haveLocalApk stays
				// false.
				if (info.versionCode == versionCode) {
					String localMd5 = MD5.calculateFileMd5(tempFile);
					
					FtnnLog.v(TAG, "localApkMd5: " + localMd5 + ", onlineApkMd5: " + apkMd5);
					
					if (apkMd5.equals(localMd5)) {
						haveLocalApk = true;
					} else {
						doClean(tempFile);
					}
				} else if (info.versionCode < versionCode) {
					doClean(tempFile);
				}
			} else {
				//Not full download end
				if(!checkMeta(apkMd5)) {
					doClean(tempFile);
				}
			}
			
		}
	}
	
	private void checkHaveLocalPatch() {
		haveLocalPatch = false;

		File tempFile = new File(tempFilePath);
		if (tempFile != null && tempFile.exists()) {
			// A patch file is not checked as a package archive, so the MD5 comparison alone
			// decides whether it is ready.
			String localMd5 = MD5.calculateFileMd5(tempFile);
			
			FtnnLog.v(TAG, "localPatchMd5: " + localMd5 + ", onlinePatchMd5: " + patchMd5);
			
			if (patchMd5.equals(localMd5)) {
				haveLocalPatch = true;
			} else {
				//Maybe not full download end
				if(!checkMeta(patchMd5)) {
					doClean(tempFile);
				}
			}
		}
	}
	
	/**
	 * Deleting the meta file too means its recorded MD5 can no longer shield a later file at this
	 * path from cleanup.
	 */
	private void doClean(File tempFile) {
		tempFile.delete();
		
		File metaFile = new File(downloadDir + "/" + UPGRADE_META_FILE);
		if(metaFile != null && metaFile.exists()) {
			metaFile.delete();
		}
	}
	
	/**
	 * A null MD5 never matches. Otherwise the meta file's content must equal the MD5 exactly.
	 */
	private boolean checkMeta(String theMD5) {
		if(theMD5 == null) {
			return false; 
		}
		File metaFile = new File(downloadDir + "/" + UPGRADE_META_FILE);
		String saveMd5 = FtnnIOUtils.readFile(metaFile);
		return theMD5.equals(saveMd5);
	}
	
	@Override
	public String toString() {
		return "GameUpgradeInfo: [" +
				id + ", " +
				packag + ", " +
				version + ", " +
				versionCode + ", " +
				dateline + ", (update info)" +
				updateMsg + ", (isCompel)" +
				compel + ", " +
				apkMd5 + "," +
				apkUrl + "," +
				apkSize + "," +
				apkSizeByte + ", (haveLocalApk)" + haveLocalApk + ", " +
				patchMd5 + "," + patchSize + ", " +
				patchUrl + ", (haveLocalPatch)" + haveLocalPatch + ", " +
				tempFilePath + "]";
	}

}
