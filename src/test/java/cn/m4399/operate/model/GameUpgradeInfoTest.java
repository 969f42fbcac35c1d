/*
 * Checks how GameUpgradeInfo reads the server's upgrade details and how it treats files left in
 * the download directory: a complete apk or patch is reported as present, a partial one is kept
 * only while the meta file holds the expected checksum, and stale files are deleted. Each case
 * plants files in a temporary folder, builds the info over that folder, and then checks the flags
 * and which files survive. The helpers here are also used by ApkCheckResultTest.
 */
package cn.m4399.operate.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.m4399.operate.OperateCenterConfig;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameUpgradeInfoTest {

	/** MD5 of src/test/resources/apk/game-v5.apk: package com.x.game, versionCode 5 */
	static final String APK_MD5 = "6e72c88eb4ca5a7c5ed28a5657cb9c30";
	/** MD5 of "patch-bytes" */
	static final String PATCH_MD5 = "a585d1e6643e5fa1b2a59409e7fc5cb9";

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Before
	public void setUp() {
		new OperateCenterConfig(RuntimeEnvironment.getApplication());
	}

	/**
	 * Builds a complete-package reply for package com.x.game; the key "packag" is written as the
	 * parsing code reads it.
	 */
	static JSONObject apkInfo(int versionCode, String md5) throws Exception {
		return new JSONObject().put("packag", "com.x.game").put("versioncode", versionCode)
				.put("md5_file", md5).put("size", "12M");
	}

	/**
	 * Adds patch URL, checksum and size on top of the version 5 complete package, which makes the
	 * patch the primary download.
	 */
	static JSONObject patchInfo(String md5) throws Exception {
		return apkInfo(5, APK_MD5).put("patch", "http://dl/p").put("patchMd5", md5).put("patchSize", "2M");
	}

	static File write(File dir, String name, byte[] data) throws IOException {
		File file = new File(dir, name);
		Files.write(file.toPath(), data);
		return file;
	}

	/**
	 * Copies the bundled version 5 apk into the folder under the name the code looks for: package
	 * name plus ".apk".
	 */
	static File localApk(File dir) throws IOException {
		return write(dir, "com.x.game.apk", GameUpgradeInfoTest.class.getResourceAsStream("/apk/game-v5.apk").readAllBytes());
	}

	private GameUpgradeInfo check(JSONObject info) {
		return new GameUpgradeInfo(tmp.getRoot().getPath(), info);
	}

	/**
	 * The meta file records which checksum a partial download belongs to.
	 */
	private File meta(String text) throws IOException {
		return write(tmp.getRoot(), GameUpgradeInfo.UPGRADE_META_FILE, text.getBytes(StandardCharsets.UTF_8));
	}

	@Test
	public void readsDetails() throws Exception {
		GameUpgradeInfo info = check(apkInfo(5, APK_MD5).put("version", "2.0").put("dateline", 1785585600)
				.put("is_compel", 1).put("update_info", "fixes"));
		assertEquals("2.0", info.getVersion());
		assertEquals(5, info.getVersionCode());
		assertEquals("2026-08-01", info.getDate());
		assertEquals("fixes", info.getUpdateMsg());
		assertTrue(info.isCompel());
		assertFalse(info.isPatchPrimary());
		// Without a patch, the download goes to the package name plus ".apk" in the given folder;
		// with one, ".patch" is appended.
		assertEquals(tmp.getRoot() + "/com.x.game.apk", info.getTempFilePath());

		info = check(patchInfo(PATCH_MD5));
		assertFalse(info.isCompel());
		assertTrue(info.isPatchPrimary());
		assertEquals(tmp.getRoot() + "/com.x.game.apk.patch", info.getTempFilePath());

		// no patch for this version: the server sends the patch fields as JSON null
		info = check(apkInfo(5, APK_MD5).put("patch", JSONObject.NULL).put("patchMd5", JSONObject.NULL));
		assertFalse(info.isPatchPrimary());
		assertEquals("", info.getPatchUrl());
		assertEquals("", info.getPatchMd5());
		assertEquals(tmp.getRoot() + "/com.x.game.apk", info.getTempFilePath());
	}

	@Test
	public void findsCompleteApk() throws Exception {
		File apk = localApk(tmp.getRoot());
		assertTrue(check(apkInfo(5, APK_MD5)).haveLocalApk());
		assertTrue(apk.exists());
	}

	@Test
	public void deletesApkOfSameVersionWithOtherMd5AndItsMeta() throws Exception {
		// Same version but a different checksum means the local apk is stale, so both it and its
		// meta file are removed.
		File apk = localApk(tmp.getRoot());
		File meta = meta(APK_MD5);
		assertFalse(check(apkInfo(5, PATCH_MD5)).haveLocalApk());
		assertFalse(apk.exists());
		assertFalse(meta.exists());
	}

	@Test
	public void deletesOlderApkAndKeepsNewerOne() throws Exception {
		File apk = localApk(tmp.getRoot());
		// A server version above the local 5 deletes the local apk; a lower one, 4, leaves it on
		// disk but still does not report it as usable.
		assertFalse(check(apkInfo(6, APK_MD5)).haveLocalApk());
		assertFalse(apk.exists());

		apk = localApk(tmp.getRoot());
		assertFalse(check(apkInfo(4, APK_MD5)).haveLocalApk());
		assertTrue(apk.exists());
	}

	@Test
	public void keepsPartialApkOnlyWhileMetaHoldsItsMd5() throws Exception {
		// The content "partial" does not match APK_MD5, but the meta file names APK_MD5, so the
		// file is kept for resuming.
		File apk = write(tmp.getRoot(), "com.x.game.apk", "partial".getBytes(StandardCharsets.UTF_8));
		meta(APK_MD5);
		assertFalse(check(apkInfo(5, APK_MD5)).haveLocalApk());
		assertTrue(apk.exists());

		// Once the meta file names a different checksum, the partial apk no longer belongs to this
		// download and is deleted.
		meta(PATCH_MD5);
		check(apkInfo(5, APK_MD5));
		assertFalse(apk.exists());
	}

	@Test
	public void findsCompletePatch() throws Exception {
		// The content "patch-bytes" matches PATCH_MD5, so the patch counts as complete; the
		// complete apk is absent and reported as such.
		write(tmp.getRoot(), "com.x.game.apk.patch", "patch-bytes".getBytes(StandardCharsets.UTF_8));
		GameUpgradeInfo info = check(patchInfo(PATCH_MD5));
		assertTrue(info.haveLocalPatch());
		assertFalse(info.haveLocalApk());
	}

	@Test
	public void keepsPartialPatchOnlyWhileMetaHoldsItsMd5() throws Exception {
		File patch = write(tmp.getRoot(), "com.x.game.apk.patch", "partial".getBytes(StandardCharsets.UTF_8));
		File meta = meta(PATCH_MD5);
		assertFalse(check(patchInfo(PATCH_MD5)).haveLocalPatch());
		assertTrue(patch.exists());

		// A mismatched meta file removes both the partial patch and the meta file itself.
		meta(APK_MD5);
		check(patchInfo(PATCH_MD5));
		assertFalse(patch.exists());
		assertFalse(meta.exists());
	}
}
