/*
 * Robolectric tests that drive MainActivity through the calls the game makes and check what
 * reaches the stubs: UC SDK and TalkingData calls logged under their tags, messages to the game
 * logged under "UnityPlayer", and toasts and dialogs. Each test builds a fresh activity. The
 * activity posts work to the main looper, so every read of the logs first drains that looper. The
 * init and buy helpers make one call and drain it, so a test can rely on its effects.
 */
package com.beldaza.sanguo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import cn.uc.gamesdk.UCGameSDK;

import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private ActivityController<MainActivity> controller;
	private MainActivity game;

	@Before
	public void launch() {
		// setup() runs the activity through create, start and resume. The UnityPlayerActivity stub
		// stores itself in UnityPlayer.currentActivity during onCreate, which is why the next line
		// finds this test's activity there.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		game = (MainActivity) UnityPlayer.currentActivity;
	}

	/**
	 * Runs every posted task first, so that callbacks sent to the UI thread have logged before the
	 * read. It then joins each message logged under the tag, one per line. Lines build up over the
	 * test, so callers check with contains or endsWith rather than equality.
	 */
	private static String log(String tag) {
		shadowOf(Looper.getMainLooper()).idle();
		StringBuilder lines = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			lines.append(item.msg).append('\n');
		}
		return lines.toString();
	}

	private void init() {
		game.setAppinfo(1, 2, true, false);
		log("UCGameSDK");
	}

	@Test
	public void launchInitialisesTalkingDataAndReportsPause() {
		// Pausing after setup leaves both the launch-time init and resume calls and the pause
		// calls in the log.
		controller.pause();
		String td = log("TalkingData");
		assertTrue(td.contains("TalkingDataGA.init[YOUR_TALKINGDATA_GA_APP_ID, UC]"));
		assertTrue(td.contains("TCAgent.init[YOUR_TALKINGDATA_AT_APP_ID, UC]"));
		assertTrue(td.contains("TalkingDataGA.onResume"));
		assertTrue(td.contains("TCAgent.onPause"));
	}

	@Test
	public void setAppinfoInitialisesUcBehindTheProgressDialog() {
		ConnectivityManager network = (ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo connected = network.getActiveNetworkInfo();
		// With no active network, the stub's initSDK answers -2 without marking the SDK
		// initialised.
		shadowOf(network).setActiveNetworkInfo(null);
		game.setAppinfo(1, 2, true, false);
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		// Runs at most 50 tasks rather than idling. A retry loop that never settles then fails the
		// isIdle assertion below instead of hanging the test.
		for (int task = 0; task < 50 && !looper.isIdle(); task++) {
			looper.runOneTask();
		}
		assertTrue(looper.isIdle());
		assertEquals("初始化失败", ShadowToast.getTextOfLatestToast());
		// The log ends with a newline, not "initSDK", so the split gives one more piece than there
		// are calls: 4 pieces means three init attempts before the failure toast.
		assertEquals(4, log("UCGameSDK").split("initSDK").length);
		shadowOf(network).setActiveNetworkInfo(connected);
		init();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("提示", shadowOf(dialog).getTitle());
		assertFalse(dialog.isShowing());
		assertEquals("初始化成功", ShadowToast.getTextOfLatestToast());
		String uc = log("UCGameSDK");
		// The cpId 1 and gameId 2 passed to setAppinfo reach GameParamInfo unchanged.
		assertTrue(uc.contains("initSDK[DEBUG, false, GameParamInfo(cpId=1, gameId=2"));
		assertTrue(uc.contains("setLoginUISwitch[USE_WIDGET]"));
		assertTrue(uc.contains("showFloatButton[0, 100, true]"));
	}

	@Test
	public void loginBeforeInitFailsAndInitialisesThenSucceeds() {
		// The SDK has not been initialised yet, so the stub's login answers -10. The game is
		// expected to hear LoginFailed(NoInit), and an init is expected to start. ReLogin then
		// succeeds on the initialised SDK, and the stub's new sid makes GetLoginData non-null.
		game.Login();
		assertTrue(log("UnityPlayer").contains("LoginFailed(NoInit)"));
		assertTrue(log("UCGameSDK").contains("initSDK"));
		assertNull(game.GetLoginData());
		game.ReLogin();
		assertTrue(log("UnityPlayer").contains("LoginSuccess()"));
		assertNotNull(game.GetLoginData());
	}

	@Test
	public void roleInfoIsSubmittedToUc() {
		// zoneId is passed as an int and stays a JSON number; the other fields become JSON
		// strings.
		game.onSDKLoginInfo("r1", "Liu", "10", 3, "Shu");
		assertTrue(log("UCGameSDK").contains("submitExtendData[loginGameRole, "
				+ "{\"roleId\":\"r1\",\"roleName\":\"Liu\",\"roleLevel\":\"10\",\"zoneId\":3,\"zoneName\":\"Shu\"}]"));
	}

	private void buy() {
		// Each pay gets the stub's default -500 unless setNextPayAnswer was called just before,
		// because the stub resets its answer after one pay.
		game.BuyItemWithInfo("A1", 1, "r1", "Liu", "10", 6.0f, "http://localhost/n", "x");
		log("UCGameSDK");
	}

	@Test
	public void payAnswersReachUnityOrAHint() {
		buy();
		// The message has the form status$order:amount:payWay. With -500 there is no OrderInfo, so
		// the pay way is empty.
		assertTrue(log("UnityPlayer").contains("PayReturn(-500$A1:6.0:)"));
		UCGameSDK.defaultSDK().setNextPayAnswer(0, "alipay");
		buy();
		assertTrue(log("UnityPlayer").contains("PayReturn(0$A1:6.0:alipay)"));
		UCGameSDK.defaultSDK().setNextPayAnswer(-100, null);
		String before = log("UnityPlayer");
		// A -100 answer shows a toast with the code and sends nothing to the game, so the
		// UnityPlayer log must be unchanged.
		buy();
		assertEquals("购买失败 错误码:-100", ShadowToast.getTextOfLatestToast());
		assertEquals(before, log("UnityPlayer"));
	}

	@Test
	public void userCenterInitialisesThenAsksForLogin() {
		// The first call comes before init, so the stub answers -10 and an init is expected. The
		// second call finds the SDK initialised but without a sid, so the stub answers -11, and a
		// toast asking for login follows.
		game.ucSdkEnterUserCenter();
		assertTrue(log("UCGameSDK").contains("initSDK"));
		game.ucSdkEnterUserCenter();
		log("UCGameSDK");
		assertEquals("请先登录平台", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void exitQuitsTheGame() {
		// The stub's exitSDK answers -702. Destroying the float button and sending QuitGame are
		// expected to follow from that answer.
		game.SDKExit();
		assertTrue(log("UCGameSDK").contains("destoryFloatButton"));
		assertTrue(log("UnityPlayer").contains("QuitGame()"));
	}

	@Test
	public void accountCarriesLoginAndRegistration() {
		game.onLogData("Level", "9");
		game.onLogRegSucced("r2", "Wei");
		// The Level set before registration is not carried over: the new account reports level 0.
		assertTrue(log("TalkingData").endsWith("account=(id=r2, type=ANONYMOUS, level=0, server=Wei)\n"));
		game.onLogLoginSucced("r3");
		MainActivity.getCurrentTDGAaccount();
		// Logging in as r3 makes a new account, yet it still reports server Wei from the
		// registration. The check reads the last recorded line, which getCurrentTDGAaccount must
		// have produced with that account.
		assertTrue(log("TalkingData").endsWith("account=(id=r3, type=ANONYMOUS, level=0, server=Wei)\n"));
	}

	@Test
	public void logDataRecordsEventsWithTheCurrentAccount() {
		game.onLogRegSucced("r1", "Shu");
		// The expected events, traced from the inputs: "10" sets the account's level; "50:daily"
		// gives onReward 50.0 with reason daily; "gem:2:1.5" gives item, count and price; PVE
		// "7:0" begins, "7:1" completes, and "7:2:timeout" fails with the third field as reason.
		game.onLogData("Level", "10");
		game.onLogData("Reward", "50:daily");
		game.onLogData("OnPurchase", "gem:2:1.5");
		game.onLogData("PVE", "7:0");
		game.onLogData("PVE", "7:1");
		game.onLogData("PVE", "7:2:timeout");
		game.onLogData("PVE", "7:3");
		String td = log("TalkingData");
		String account = " account=(id=r1, type=ANONYMOUS, level=10, server=Shu)\n";
		assertTrue(td.contains("onReward[50.0, daily]" + account));
		assertTrue(td.contains("onPurchase[gem, 2, 1.5]" + account));
		assertTrue(td.contains("onBegin[PVE_7]" + account));
		assertTrue(td.contains("onCompleted[PVE_7]" + account));
		assertTrue(td.contains("onFailed[PVE_7, timeout]" + account));
		// The log ends with a newline, so the split count minus one is the number of PVE_7 events:
		// exactly 3, meaning "7:3" records nothing.
		assertEquals(3, td.split("PVE_7").length - 1);
		// A non-numeric reward count is not caught; the exception comes out of onLogData.
		assertThrows(NumberFormatException.class, () -> game.onLogData("Reward", "x:daily"));
	}

	@Test
	public void chargesAreRecorded() {
		// The int 60 is logged as 60.0 because the stub takes a double.
		game.onLogChargeRequest("A1", "gold60", 6.0, "CNY", 60, "UC");
		game.onLogChargeSuccess("A1");
		String td = log("TalkingData");
		assertTrue(td.contains("onChargeRequest[A1, gold60, 6.0, CNY, 60.0, UC]"));
		assertTrue(td.contains("onChargeSuccess[A1]"));
	}

	@Test
	public void alertOnlyClosesWithOk() {
		MainActivity.alert(game, "T", "M");
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("T", shadowOf(dialog).getTitle());
		assertEquals("M", shadowOf(dialog).getMessage());
		// The dialog cannot be cancelled by back or an outside tap, so the positive button is its
		// only way to close.
		assertFalse(shadowOf(dialog).isCancelable());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
	}
}
