// Stand-in for TalkingData's TCAgent (analytics whose server can't be had): each call is recorded.
package com.tendcloud.tenddata;

import android.app.Activity;
import android.content.Context;

public class TCAgent {
	public static void init(Context context, String appId, String channelId) {
		TDGAAccount.record("TCAgent.init", appId, channelId);
	}

	public static void onResume(Activity activity) {
		TDGAAccount.record("TCAgent.onResume");
	}

	public static void onPause(Activity activity) {
		TDGAAccount.record("TCAgent.onPause");
	}
}
