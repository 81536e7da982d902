// Stand-in for TalkingData's TalkingDataGA (analytics whose server can't be had): each call is recorded.
package com.tendcloud.tenddata;

import android.app.Activity;
import android.content.Context;

public class TalkingDataGA {
	public static void init(Context context, String appId, String channelId) {
		TDGAAccount.record("TalkingDataGA.init", appId, channelId);
	}

	public static void onResume(Activity activity) {
		TDGAAccount.record("TalkingDataGA.onResume");
	}

	public static void onPause(Activity activity) {
		TDGAAccount.record("TalkingDataGA.onPause");
	}
}
