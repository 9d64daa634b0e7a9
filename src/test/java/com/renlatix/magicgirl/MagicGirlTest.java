/*
 * Robolectric tests that launch the MagicGirl activity and drive it through the static entry
 * points RenlaTixPay and RenlaTixOperator. Results are read back from ShadowLog tags, toasts,
 * alert dialogs and started intents. The stubbed Xiaomi platform is a static singleton that
 * answer() swaps out by reflection. It must be swapped after launch() has run, and the logs and
 * toasts build up between calls unless they are cleared.
 */
package com.renlatix.magicgirl;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.util.Log;

import com.renlatix.magicgirl.mi.R;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MagicGirlTest {
	private ActivityController<MagicGirl> controller;

	@Before
	public void launch() {
		// setup() runs create through resume before each test, so each test starts with a live
		// activity and, as launchRunsLifecycle checks, a platform instance already set.
		controller = Robolectric.buildActivity(MagicGirl.class).setup();
	}

	private static void idle() {
		// Runs everything queued on the main looper, so work posted there has finished before a
		// test asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String log(String tag) {
		// Joins every message logged under the tag, each ending in a newline, so "" means nothing
		// was logged; one failed purchase gives "payCB 1 false 6\n".
		StringBuilder sb = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
			sb.append(item.msg).append('\n');
		return sb.toString();
	}

	/** Puts a Xiaomi platform in the stand-in's place that answers login and pay with the given codes. */
	private static void answer(int login, int pay) throws Exception {
		answer(login, pay, null);
	}

	/** As above; with a list, logins wait in it to be answered later. */
	private static void answer(int login, int pay, List<OnLoginProcessListener> held) throws Exception {
		// Replaces the private static singleton, so a later Init would undo this; the anonymous
		// subclass relies on the stub's protected constructor.
		Field instance = MiCommplatform.class.getDeclaredField("sInstance");
		instance.setAccessible(true);
		instance.set(null, new MiCommplatform(null) {
			@Override
			public void miLogin(Activity activity, OnLoginProcessListener listener) {
				// With a list the listener is kept unanswered, letting the test call
				// finishLoginProcess itself while another pay is already under way.
				if (held != null)
					held.add(listener);
				else
					listener.finishLoginProcess(login, new MiAccountInfo());
			}

			@Override
			public void miUniPay(Activity activity, MiBuyInfo buyInfo, OnPayProcessListener listener) {
				listener.finishPayProcess(pay);
			}
		});
	}

	@Test
	public void launchRunsLifecycle() {
		assertNotNull(MiCommplatform.getInstance());
		// Pauses a second time after resuming, then tears down fully, checking the activity
		// survives the whole walk.
		controller.pause().resume().pause().stop().destroy();
		assertTrue(controller.get().isDestroyed());
	}

	@Test
	public void payUnpaid() {
		// The default stub answers login 0 and pay -18004, so the purchase fails: payCB echoes id
		// 1, false, amount 6, and DataEye stays empty.
		RenlaTixPay.pay("6", "1");
		idle();
		assertEquals("payCB 1 false 6\n", log("mirogames"));
		assertEquals("", log("DataEye"));
	}

	@Test
	public void payPaid() throws Exception {
		answer(0, 0);
		RenlaTixPay.pay("6", "1");
		idle();
		// The order id is generated, so it is read from the second word of "paymentSuccess <order>
		// ..."; the iap id logs as null and "6" becomes 6.0.
		String order = log("DataEye").split(" ")[1];
		assertEquals("paymentSuccess " + order + " null 6.0 CNY SPSMS\nonEvent paySuccessOrder " + order + "\n", log("DataEye"));
		assertEquals("payCB 1 true 6\n", log("mirogames"));

		// a second purchase starts before the first login answers
		ShadowLog.clear();
		List<OnLoginProcessListener> held = new ArrayList<>();
		answer(0, 0, held);
		RenlaTixPay.pay("6", "1");
		RenlaTixPay.pay("12", "2");
		idle();
		// Only the first held login is answered, and mirogames then holds exactly one payCB, the
		// amount-6 one; the 12/2 request has produced nothing by then.
		held.get(0).finishLoginProcess(0, new MiAccountInfo());
		assertEquals("payCB 1 true 6\n", log("mirogames"));
		assertTrue(log("DataEye").contains(" null 6.0 CNY"));
	}

	@Test
	public void loginAnswersFailPay() throws Exception {
		// Each login code pairs with its expected toast: -12 the cancel text, -102 and 7 the
		// failure text, -18006 none; every case ends unpaid although pay would answer 0.
		int[] codes = {-12, -102, 7, -18006};
		String[] toasts = {"取消登录", "登录失败", "登录失败", null};
		for (int i = 0; i < codes.length; i++) {
			// Reset each round so a null latest toast means this code showed none.
			ShadowToast.reset();
			ShadowLog.clear();
			answer(codes[i], 0);
			RenlaTixPay.pay("6", "1");
			idle();
			assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
			assertEquals("payCB 1 false 6\n", log("mirogames"));
		}
	}

	@Test
	public void exitPrompt() {
		// openMoreGame must show no dialog; only Exit raises the quit prompt, and its negative
		// button dismisses it.
		RenlaTixOperator.OperatorEvent("openMoreGame", "");
		idle();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		RenlaTixOperator.OperatorEvent("Exit", "");
		idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		Activity activity = controller.get();
		assertTrue(dialog.isShowing());
		assertEquals(activity.getString(R.string.quit_game_title), shadowOf(dialog).getTitle().toString());
		assertEquals(activity.getString(R.string.quit_game), dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		assertEquals(activity.getString(R.string.back_game), dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void openUrl() {
		RenlaTixOperator.Instance().OpenUrl("www.example.com");
		Intent intent = shadowOf(controller.get()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(Uri.parse("http://www.example.com"), intent.getData());
		RenlaTixOperator.Instance().OpenUrl("https://example.com/a");
		assertEquals(Uri.parse("https://example.com/a"), shadowOf(controller.get()).getNextStartedActivity().getData());
	}

	@Test
	public void callbackAnalyticsAndStat() {
		// OpEventCB logs to mirogames, LogEvent goes through DCEvent to DataEye, and stat logs
		// verbose under RenlaTixPay as "key=a val=b ext=c".
		RenlaTixOperator.Instance().OpEventCB("k", "v");
		assertEquals("OperatorEventCB k v\n", log("mirogames"));
		RenlaTixOperator.LogEvent("level", "3");
		assertEquals("onEvent level 3\n", log("DataEye"));
		RenlaTixPay.stat("a", "b", "c");
		ShadowLog.LogItem stat = ShadowLog.getLogsForTag("RenlaTixPay").get(0);
		assertEquals(Log.VERBOSE, stat.type);
		assertEquals("key=a val=b ext=c", stat.msg);
	}
}
