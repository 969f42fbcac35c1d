/*
 * Carries the outcome of an update check to the game: a result code and message and, when an
 * update exists, the version details, the download sizes, whether the update is compulsory and
 * whether its file is already complete on disk. The two-argument constructor leaves every detail
 * at 0, null or false, which is what a no-update or failed result carries. The full constructor
 * sets the code and message through it first.
 */
package cn.m4399.operate;

/**
 * The outcome of an update check, as the game reads it.
 */
public class UpgradeInfo {

	private int resultCode;
	private String resultMsg;

	private int upgradeType;
	private String version;
	private String versionCode;
	private String updateMsg;
	private String date;
	/**补丁或完整包的大小*/
	private String size;
	/**
	 * Size of the complete package; when a patch is the primary download, size holds the patch's
	 * size and this the full game's, e.g. "2M" and "12M" in the patch test.
	 */
	private String gameSize;
	private boolean compel;
	private boolean haveLocalSrc;

	public UpgradeInfo(int code, String msg) {
		resultCode = code;
		resultMsg = msg;
	}

	public UpgradeInfo(int code, String msg, int upgradeType, String version, String versionCode,
			String updateMsg, String date, String size, String gameSize, boolean compel, boolean haveLocalSrc) {
		this(code, msg);
		this.upgradeType = upgradeType;
		this.version = version;
		this.versionCode = versionCode;
		this.updateMsg = updateMsg;
		this.date = date;
		this.size = size;
		this.gameSize = gameSize;
		this.compel = compel;
		this.haveLocalSrc = haveLocalSrc;
	}

	public int getCode() {
		return resultCode;
	}

	public String getMsg() {
		return resultMsg;
	}

	public int getUpgradeType() {
		return upgradeType;
	}

	public String getVersion() {
		return version;
	}

	public String getVersionCode() {
		return versionCode;
	}

	public String getUpdateMsg() {
		return updateMsg;
	}

	public String getDate() {
		return date;
	}

	public String getSize() {
		return size;
	}

	public String getGameSize() {
		return gameSize;
	}

	public boolean isCompel() {
		return compel;
	}

	/**
	 * True when the file of the primary kind, patch or complete package, is already fully present
	 * locally.
	 */
	public boolean haveLocalSrc() {
		return haveLocalSrc;
	}
}
