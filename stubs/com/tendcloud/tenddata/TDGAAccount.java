// Stand-in for TalkingData's game account (analytics whose server can't be had): the account
// that setAccount made current is recorded with every call.
package com.tendcloud.tenddata;

import android.util.Log;

import java.util.Arrays;

/**
 * setAccount replaces the one shared current account, and each record prints it, so events
 * recorded before any setAccount show account=null.
 */
public class TDGAAccount {
	public enum AccountType { ANONYMOUS }

	private static TDGAAccount current;

	private final String id;
	private AccountType type;
	private int level;
	private String gameServer;

	private TDGAAccount(String id) {
		this.id = id;
	}

	static void record(String call, Object... args) {
		Log.i("TalkingData", call + Arrays.toString(args) + " account=" + current);
	}

	public static TDGAAccount setAccount(String id) {
		current = new TDGAAccount(id);
		record("setAccount", id);
		return current;
	}

	public void setAccountType(AccountType type) {
		this.type = type;
		record("setAccountType", type);
	}

	public void setLevel(int level) {
		this.level = level;
		record("setLevel", level);
	}

	public void setGameServer(String gameServer) {
		this.gameServer = gameServer;
		record("setGameServer", gameServer);
	}

	@Override
	public String toString() {
		return "(id=" + id + ", type=" + type + ", level=" + level + ", server=" + gameServer + ")";
	}
}
