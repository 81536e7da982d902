/*
 * A single Robolectric run that plays the game's usual order of calls: init, login, role info, a
 * purchase, the user center, analytics events and exit. It prints every log line instead of
 * asserting anything. The main looper is drained after each SDK call, because the activity posts
 * its UI work and callbacks there.
 */
package com.beldaza.sanguo;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The start: Android launches MainActivity, then the hosts' part is played as the game would. */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void run() {
		// Sends each log line to standard output as it is logged, so the run reads as a trace.
		ShadowLog.stream = System.out;
		Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity game = (MainActivity) UnityPlayer.currentActivity;
		game.setAppinfo(1, 2, true, false);
		idle();
		game.Login();
		idle();
		// Printed once the login callback has run, by which point it holds the stub's session id.
		System.out.println("GetLoginData: " + game.GetLoginData());
		game.onSDKLoginInfo("r1", "Liu Bei", "10", 1, "Shu");
		idle();
		game.BuyItemWithInfo("A1", 1, "r1", "Liu Bei", "10", 6.0f, "http://localhost/notify", "x");
		idle();
		game.ucSdkEnterUserCenter();
		idle();
		game.onLogRegSucced("r1", "Shu");
		game.onLogData("Level", "10");
		game.onLogData("PVE", "7:2:timeout");
		game.onLogChargeRequest("A1", "gold60", 6.0, "CNY", 60, "UC");
		game.onLogChargeSuccess("A1");
		game.SDKExit();
		idle();
	}
}
