/*
 * Checks how ApkCheckResult reads a server reply of code, message and result object into its own
 * code, message and GameUpgradeInfo, and how toUpgradeInfo passes that outcome on to the game.
 * Replies are built as JSON, with a temporary folder as the download directory, so local-file
 * tests can plant files there first. Shared fixtures and expected checksums come from
 * GameUpgradeInfoTest.
 */
package cn.m4399.operate.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.m4399.operate.OperateCenterConfig;
import cn.m4399.operate.UpgradeInfo;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApkCheckResultTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Before
	public void setUp() {
		// Messages given as resource names are resolved through the Context held by the static
		// config, so it must exist before any result is built.
		new OperateCenterConfig(RuntimeEnvironment.getApplication());
	}

	/**
	 * Every reply carries "msg" as its top-level message, so the tests can tell it apart from
	 * built-in or nested messages.
	 */
	private ApkCheckResult reply(String code, JSONObject result) throws Exception {
		return new ApkCheckResult(tmp.getRoot().getPath(),
				new JSONObject().put("code", code).put("message", "msg").put("result", result));
	}

	@Test
	public void interpretsReplyCodes() throws Exception {
		ApkCheckResult result = reply("100", GameUpgradeInfoTest.apkInfo(5, "x"));
		assertEquals(ApkCheckResult.APK_CHECK_NEED_UPDATE, result.getCode());
		assertEquals("msg", result.getMsg());
		assertEquals(5, result.getUpgradeInfo().getVersionCode());

		result = reply("101", null);
		assertEquals(ApkCheckResult.APK_CHECK_NO_UPDATE, result.getCode());
		assertEquals("msg", result.getMsg());
		assertNull(result.getUpgradeInfo());

		// Code "87" maps to the parameter-error code and keeps the server's message.
		assertEquals(ApkCheckResult.APK_CHECK_PARAM_ERROR, reply("87", null).getCode());

		// Both an unlisted code and a missing one fall back to the unknown-error code, and the
		// server's message is replaced by a fixed text.
		for (ApkCheckResult unknown : new ApkCheckResult[] { reply("99", null), reply(null, null) }) {
			assertEquals(ApkCheckResult.APK_CHECK_UNKNOWN_ERROR, unknown.getCode());
			assertEquals("检查更新失败", unknown.getMsg());
		}
	}

	@Test
	public void appendsNestedMessageOfError() throws Exception {
		// For the error code "86", a string message nested in the result is appended after ", "; a
		// JSON null or an absent result leaves the top-level message alone.
		ApkCheckResult result = reply("86", new JSONObject().put("message", "detail"));
		assertEquals(ApkCheckResult.APK_CHECK_ERROR, result.getCode());
		assertEquals("msg, detail", result.getMsg());
		assertEquals("msg", reply("86", new JSONObject().put("message", JSONObject.NULL)).getMsg());
		assertEquals("msg", reply("86", null).getMsg());
	}

	@Test
	public void handsOutcomeToGame() throws Exception {
		UpgradeInfo info = reply("100", GameUpgradeInfoTest.apkInfo(5, GameUpgradeInfoTest.APK_MD5)
				.put("version", "2.0").put("dateline", 1785585600).put("update_info", "fixes")).toUpgradeInfo();
		assertEquals(ApkCheckResult.APK_CHECK_NEED_UPDATE, info.getCode());
		assertEquals("msg", info.getMsg());
		assertEquals(GameUpgradeInfo.UPGRADE_PRIMARY_APK, info.getUpgradeType());
		assertEquals("2.0", info.getVersion());
		assertEquals("5", info.getVersionCode());
		assertEquals("fixes", info.getUpdateMsg());
		// The date is the "dateline" seconds formatted as year-month-day.
		assertEquals("2026-08-01", info.getDate());
		assertEquals("12M", info.getSize());
		assertFalse(info.isCompel());
		assertFalse(info.haveLocalSrc());

		info = reply("101", null).toUpgradeInfo();
		assertEquals(ApkCheckResult.APK_CHECK_NO_UPDATE, info.getCode());
		assertNull(info.getVersion());
	}

	@Test
	public void takesSizeAndLocalFlagOfPrimaryKind() throws Exception {
		// The package's apk planted as "com.x.game.apk" matches version 5 and APK_MD5, so the
		// complete-package reply reports a local source.
		GameUpgradeInfoTest.localApk(tmp.getRoot());
		assertTrue(reply("100", GameUpgradeInfoTest.apkInfo(5, GameUpgradeInfoTest.APK_MD5)).toUpgradeInfo().haveLocalSrc());

		// That same complete apk is still on disk here, yet with a patch offered the local flag
		// follows the patch file, which is not there yet.
		UpgradeInfo info = reply("100", GameUpgradeInfoTest.patchInfo(GameUpgradeInfoTest.PATCH_MD5)).toUpgradeInfo();
		assertFalse(info.haveLocalSrc());
		GameUpgradeInfoTest.write(tmp.getRoot(), "com.x.game.apk.patch", "patch-bytes".getBytes(StandardCharsets.UTF_8));
		info = reply("100", GameUpgradeInfoTest.patchInfo(GameUpgradeInfoTest.PATCH_MD5)).toUpgradeInfo();
		assertEquals(GameUpgradeInfo.UPGRADE_PRIMARY_PATCH, info.getUpgradeType());
		assertEquals("2M", info.getSize());
		assertEquals("12M", info.getGameSize());
		assertTrue(info.haveLocalSrc());
	}

	@Test
	public void makesLocalResults() {
		// The message is a string resource name looked up at construction.
		ApkCheckResult result = new ApkCheckResult(ApkCheckResult.APK_CHECK_STORAGE_ERROR,
				"m4399_ope_update_result_download_error");
		assertEquals(ApkCheckResult.APK_CHECK_STORAGE_ERROR, result.getCode());
		assertEquals("下载失败", result.getMsg());

		// The no-argument form stands for a check still under way: empty message and no upgrade
		// info.
		result = new ApkCheckResult();
		assertEquals(ApkCheckResult.APK_CHECK_NOT_FINISHED, result.getCode());
		assertEquals("", result.getMsg());
		assertNull(result.getUpgradeInfo());
	}
}
