// Stand-in for TalkingData's currency events (analytics whose server can't be had): each is recorded.
package com.tendcloud.tenddata;

public class TDGAVirtualCurrency {
	public static void onReward(double count, String reason) {
		TDGAAccount.record("onReward", count, reason);
	}

	public static void onChargeRequest(String orderId, String iapId, double currencyAmount,
			String currencyType, double virtualCurrencyAmount, String paymentType) {
		TDGAAccount.record("onChargeRequest", orderId, iapId, currencyAmount, currencyType,
				virtualCurrencyAmount, paymentType);
	}

	public static void onChargeSuccess(String orderId) {
		TDGAAccount.record("onChargeSuccess", orderId);
	}
}
