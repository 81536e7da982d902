// Stand-in for TalkingData's item events (analytics whose server can't be had): each is recorded.
package com.tendcloud.tenddata;

public class TDGAItem {
	public static void onPurchase(String item, int number, double price) {
		TDGAAccount.record("onPurchase", item, number, price);
	}
}
