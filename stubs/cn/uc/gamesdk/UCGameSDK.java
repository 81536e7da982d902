// Stand-in for the UC game SDK (a sign-in and billing service, not rebuilt here): every call is
// logged with its arguments, and each listener is answered at once on the calling thread. Init needs
// a connected network.
package cn.uc.gamesdk;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.util.Arrays;
import java.util.UUID;

import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

import org.json.JSONObject;

/**
 * The one shared instance keeps this fake's state: a connected initSDK stores the application
 * context and clears sid, login then needs that same application and makes a random sid, and
 * enterUserCenter answers -10 before init, -11 before login and 0 after. Each pay takes the answer
 * set by setNextPayAnswer and resets it to -500, so a second pay without a new answer gets -500
 * and a null order.
 */
public class UCGameSDK {
	private static final UCGameSDK SDK = new UCGameSDK();

	/** The application that initialised the SDK: as a process, a new application starts uninitialised. */
	private Context initialized;
	private String sid;
	private int payStatus = -500;
	private String payWayName;

	public static UCGameSDK defaultSDK() {
		return SDK;
	}

	private static void log(String call, Object... args) {
		Log.i("UCGameSDK", call + Arrays.toString(args));
	}

	private static void check(Object listener) throws UCCallbackListenerNullException {
		if (listener == null) {
			throw new UCCallbackListenerNullException("listener is null");
		}
	}

	private boolean isInitialized(Context context) {
		return initialized == context.getApplicationContext();
	}

	public void setOrientation(UCOrientation orientation) {
		log("setOrientation", orientation);
	}

	public void setLoginUISwitch(UCLoginFaceType type) {
		log("setLoginUISwitch", type);
	}

	public void setLogoutNotifyListener(UCCallbackListener<String> listener)
			throws UCCallbackListenerNullException {
		log("setLogoutNotifyListener");
		check(listener);
	}

	public void initSDK(Context context, UCLogLevel level, boolean debugMode, GameParamInfo info,
			UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
		log("initSDK", level, debugMode, info);
		check(listener);
		NetworkInfo network = ((ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		if (network == null || !network.isConnected()) {
			listener.callback(-2, "no network");
			return;
		}
		initialized = context.getApplicationContext();
		sid = null;
		listener.callback(0, "init success");
	}

	public void login(Activity activity, UCCallbackListener<String> listener)
			throws UCCallbackListenerNullException {
		log("login");
		check(listener);
		if (!isInitialized(activity)) {
			listener.callback(-10, "not initialized");
			return;
		}
		sid = UUID.randomUUID().toString();
		listener.callback(0, sid);
	}

	public String getSid() {
		log("getSid", sid);
		return sid;
	}

	public void submitExtendData(String type, JSONObject data) {
		log("submitExtendData", type, data);
	}

	/** Sets the answer to the next pay only, for a test: 0 gives an OrderInfo with the pay way. */
	public void setNextPayAnswer(int status, String payWayName) {
		payStatus = status;
		this.payWayName = payWayName;
	}

	public void pay(Context context, PaymentInfo info, UCCallbackListener<OrderInfo> listener)
			throws UCCallbackListenerNullException {
		log("pay", info);
		check(listener);
		int status = payStatus;
		payStatus = -500;
		listener.callback(status, status == 0 ? new OrderInfo(info.getAmount(), payWayName) : null);
	}

	public void enterUserCenter(Context context, UCCallbackListener<String> listener)
			throws UCCallbackListenerNullException {
		log("enterUserCenter");
		check(listener);
		int status = !isInitialized(context) ? -10 : sid == null ? -11 : 0;
		listener.callback(status, null);
	}

	public void createFloatButton(Activity activity, UCCallbackListener<String> listener)
			throws UCCallbackListenerNullException, UCFloatButtonCreateException {
		log("createFloatButton");
		check(listener);
	}

	public void showFloatButton(Activity activity, int x, int y, boolean visible)
			throws UCCallbackListenerNullException {
		log("showFloatButton", x, y, visible);
	}

	public void destoryFloatButton(Activity activity) {
		log("destoryFloatButton");
	}

	public void exitSDK(Activity activity, UCCallbackListener<String> listener)
			throws UCCallbackListenerNullException {
		log("exitSDK");
		check(listener);
		listener.callback(-702, "exit");
	}
}
