/*
 * Checks that MARCO.eMsgs gives each listed result code its message text once OperateCenterConfig
 * is set up, and that FAILED has no entry.
 */
package cn.m4399.operate.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import cn.m4399.operate.OperateCenterConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MARCOTest {

	@Test
	public void givesMessageOfResultCode() {
		new OperateCenterConfig(RuntimeEnvironment.getApplication());
		assertEquals("未登录", MARCO.eMsgs.get(MARCO.LOGOUT_FAILED_NOT_LOGGING));
		assertEquals("登录失败，其他错误", MARCO.eMsgs.get(MARCO.LOGIN_FAILED_ERROR_UNKNOWN));
		// FAILED is not in the map, so get returns null instead of a message.
		assertNull(MARCO.eMsgs.get(MARCO.FAILED));
	}
}
