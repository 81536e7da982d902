// Stand-in for TalkingData's mission events (analytics whose server can't be had): each is recorded.
package com.tendcloud.tenddata;

public class TDGAMission {
	public static void onBegin(String missionId) {
		TDGAAccount.record("onBegin", missionId);
	}

	public static void onCompleted(String missionId) {
		TDGAAccount.record("onCompleted", missionId);
	}

	public static void onFailed(String missionId, String reason) {
		TDGAAccount.record("onFailed", missionId, reason);
	}
}
