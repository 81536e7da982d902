package com.beldaza.sanguo.uc;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
