/*
 * Connects the game layer to two SDKs: TalkingData for analytics and the UC game SDK for init,
 * login, payment, user center and exit. The static fields tdPlayerId, tdLevel and tdServerName
 * hold the current player, and getCurrentTDGAaccount pushes them into the TalkingData account
 * before each event is reported. The UC calls are posted to the main looper or UI thread, and
 * their results go back to the game as named messages through UnitySendMessage, such as
 * LoginSuccess, LoginFailed, PayReturn and QuitGame. setAppinfo must run before login, payment or
 * the user center, because it stores the ids that every later init retry reuses.
 */
package com.beldaza.sanguo;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.UCCallbackListenerNullException;
import cn.uc.gamesdk.UCFloatButtonCreateException;
import cn.uc.gamesdk.UCGameSDK;
import cn.uc.gamesdk.UCLogLevel;
import cn.uc.gamesdk.UCLoginFaceType;
import cn.uc.gamesdk.UCOrientation;
import cn.uc.gamesdk.info.FeatureSwitch;
import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

import com.beldaza.common.CommonActivity;
import com.tendcloud.tenddata.TCAgent;
import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TDGAItem;
import com.tendcloud.tenddata.TDGAMission;
import com.tendcloud.tenddata.TDGAVirtualCurrency;
import com.tendcloud.tenddata.TalkingDataGA;

import org.json.JSONObject;

public class MainActivity extends CommonActivity {

	private int m_cpId;
	private int m_gameId;
	private boolean m_logOpen;
	private boolean m_debugMode;
	private static final int MAX_INIT_ATTEMPTS = 3;
	private int m_initFailures;

	/**
	 * Each flag is set when a request starts and cleared by the first matching callback, so a
	 * second callback with the same code is only logged and not forwarded to the game.
	 */
	private boolean isLogging = false;
	private boolean isStartPay = false;

	/**
	 * These fields are static, so they are shared by every instance of the activity. They stay at
	 * "" and 0 until a login or registration report fills them.
	 */
	private static String tdPlayerId = "";
	private static int tdLevel = 0;
	private static String tdServerName = "";
	private final String tdChannelId = "UC";

	/**
	 * Re-registers the TalkingData account from the static fields each time it is called. The
	 * event methods call it first so that every event is reported under the current id, level and
	 * server.
	 */
	public static TDGAAccount getCurrentTDGAaccount() {
		TDGAAccount mTDGAaccount = TDGAAccount.setAccount(tdPlayerId);
		/* GuestID */
		mTDGAaccount.setAccountType(TDGAAccount.AccountType.ANONYMOUS);
		mTDGAaccount.setLevel(tdLevel);
		mTDGAaccount.setGameServer(tdServerName);
		return mTDGAaccount;
	}

	@Override
	public void onResume() {
		super.onResume();
		TalkingDataGA.onResume(this);
		TCAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		TalkingDataGA.onPause(this);
		TCAgent.onPause(this);
	}

	/**
	 * Runs from Initialize before initUC. Both agents are started with the same channel id.
	 */
	public void initTalkingData() {
		String talkingGAAppId = "YOUR_TALKINGDATA_GA_APP_ID";
		String talkingATId = "YOUR_TALKINGDATA_AT_APP_ID";
		TalkingDataGA.init(this, talkingGAAppId, tdChannelId);
		TCAgent.init(this, talkingATId, tdChannelId);
	}

	/**
	 * Only the id changes here; level and server keep their earlier values, and the account is not
	 * pushed until the next event calls getCurrentTDGAaccount.
	 */
	public void onLogLoginSucced(String playerId) {
		tdPlayerId = playerId;
	}

	public void onLogRegSucced(String playerId, String serverName) {
		Logger("RegistrationSucced " + playerId);
		tdPlayerId = playerId;
		tdLevel = 0;
		tdServerName = serverName;
		getCurrentTDGAaccount();
	}

	/**
	 * The key selects the event and data holds colon-separated fields. For "Level", tdLevel is
	 * updated before the account is pushed; every other key pushes the account unchanged. Fields
	 * that are not numbers or are missing throw NumberFormatException or
	 * ArrayIndexOutOfBoundsException, and nothing here catches them.
	 */
	public void onLogData(String key, String data) {
		if (key.equals("Level")) {
			tdLevel = Integer.valueOf(data);
			getCurrentTDGAaccount();
		} else {
			getCurrentTDGAaccount();
		}
		if (key.equals("Reward")) {
			// Example: data "50:daily" reports a reward of 50.0 with the reason "daily".
			String[] args = data.split(":");
			double count = Double.valueOf(args[0]);
			String reason = args[1];
			TDGAVirtualCurrency.onReward(count, reason);
		}
		if (key.equals("OnPurchase")) {
			// Example: "sword:3:9.99" reports item "sword", number 3, price 9.99.
			String[] args = data.split(":");
			String item = args[0];
			int number = Integer.valueOf(args[1]);
			double price = Double.valueOf(args[2]);
			TDGAItem.onPurchase(item, number, price);
		}
		if (key.equals("PVE")) {
			// Example: "12:2:timeout" gives mission id "PVE_12" and reports it failed with the
			// reason "timeout". Only state 2 reads the third field, and states other than 0, 1 and
			// 2 report nothing.
			String[] args = data.split(":");
			String pveid = String.format("PVE_%s", args[0]);
			int state = Integer.valueOf(args[1]);
			if (state == 0) {
				TDGAMission.onBegin(pveid);
			} else if (state == 1) {
				TDGAMission.onCompleted(pveid);
			} else if (state == 2) {
				String reason = args[2];
				TDGAMission.onFailed(pveid, reason);
			}
		}
	}

	public void onLogChargeRequest(String orderId, String iapId,
			double currencyAmount, String currencyType,
			double virtualCurrencyAmount, String paymentType) {
		// Any exception from the report is printed and dropped, so this method never throws to its
		// caller, unlike onLogChargeSuccess.
		try {
			getCurrentTDGAaccount();

			TDGAVirtualCurrency.onChargeRequest(orderId, iapId, currencyAmount,
					currencyType, virtualCurrencyAmount, paymentType);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void onLogChargeSuccess(String orderId) {
		getCurrentTDGAaccount();
		TDGAVirtualCurrency.onChargeSuccess(orderId);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void Initialize() {
		initTalkingData();
		initUC();
	}

	protected void initUC() {
	}

	/**
	 * The exit call is posted to the main looper. Only code -702 destroys the float button and
	 * sends QuitGame; any other code is just logged and the game keeps running.
	 */
	public void SDKExit() {
		Log.i("Unity", "Start SDK Exit");
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				try {
					UCGameSDK.defaultSDK().exitSDK(MainActivity.this,
							new UCCallbackListener<String>() {

								public void callback(int code, String msg) {
									Log.i("Unity", "SDK Exit callback code = "
											+ code + "\nmsg = " + msg);
									// -702: the player chose to quit
									if (code == -702) {
										ucSdkDestoryFloatButton();
										UnitySendMessage("QuitGame", "");
									}
								}
							});
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * The ids and flags are kept in fields so that later re-inits (after an init failure, or after
	 * a -10 code from login or the user center) can call setAppinfoConfig again with the same
	 * values.
	 */
	public void setAppinfo(int cpId, int gameId, boolean logOpen,
			boolean debugMode) {
		Log.i("Unity", "setAppinfo UC");
		m_cpId = cpId;
		m_gameId = gameId;
		m_logOpen = logOpen;
		m_debugMode = debugMode;

		setAppinfoConfig(m_logOpen, m_debugMode);
	}

	/**
	 * The progress dialog is shown at once on the calling thread, and the init callback hides it.
	 * Orientation, the logout listener and the login UI are set before initSDK. logOpen picks
	 * DEBUG or ERROR as the SDK log level.
	 */
	public void setAppinfoConfig(final boolean logOpen, final boolean debugMode) {
		Log.i("Unity", "set App Info Config UC");
		ShowProgressDialog("提示", "正在初始化...");
		Log.i("Unity", this.toString());
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				try {
					GameParamInfo gpi = new GameParamInfo();
					gpi.setCpId(m_cpId);
					gpi.setGameId(m_gameId);
					UCLogLevel level = logOpen ? UCLogLevel.DEBUG
							: UCLogLevel.ERROR;
					gpi.setFeatureSwitch(new FeatureSwitch(false, false));
					UCGameSDK.defaultSDK().setOrientation(
							UCOrientation.LANDSCAPE);
					UCGameSDK.defaultSDK().setLogoutNotifyListener(
							logoutListener);
					Log.i("Unity", "m_cpId = " + m_cpId + "\nm_gameId = "
							+ m_gameId + "\nlogOpen = " + logOpen
							+ "\ndebugMode = " + debugMode);
					UCGameSDK.defaultSDK().setLoginUISwitch(
							UCLoginFaceType.USE_WIDGET);
					UCGameSDK.defaultSDK().initSDK(MainActivity.this, level,
							debugMode, gpi,
							new UCCallbackListener<String>() {

								public void callback(int statusCode,
										String result) {
									HideProgressDialog();
									Logger("UCGameSDK Init callBack msg:"
											+ result + ",code:" + statusCode);
									// On a non-zero status the init runs again through
									// setAppinfoConfig, up to MAX_INIT_ATTEMPTS failures in a row,
									// and each attempt shows the progress dialog again.
									if (statusCode == 0) {
										// Resetting the count gives any later failure run its full
										// budget of retries.
										m_initFailures = 0;

										ShowHint("初始化成功");
										try {
											// An exception from creating or showing the float
											// button is printed, and the success hint has already
											// been shown.
											ucSdkCreateFloatButton();
											showFloatButton();
										} catch (Exception e) {
											e.printStackTrace();
										}
									} else {
										ShowHint("初始化失败");
										// Trace: the first and second failures raise the count to
										// 1 and 2, which are below 3, so init is retried. The
										// third failure raises it to 3 and no further retry
										// starts.
										if (++m_initFailures < MAX_INIT_ATTEMPTS) {
											setAppinfoConfig(m_logOpen, m_debugMode);
										}
									}
								}
							});
				} catch (UCCallbackListenerNullException e) {
					e.printStackTrace();
					Log.e("Unity", e.toString());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Sends the role fields to the SDK as a JSON object under "loginGameRole". It runs on the
	 * calling thread, not the main looper, and any JSON or SDK exception is printed and dropped.
	 */
	public void onSDKLoginInfo(String roleId, String roleName, String level,
			int zoneId, String zoneName) {
		try {
			JSONObject jsonExData = new JSONObject();
			jsonExData.put("roleId", roleId);
			jsonExData.put("roleName", roleName);
			jsonExData.put("roleLevel", level);
			jsonExData.put("zoneId", zoneId);
			jsonExData.put("zoneName", zoneName);
			Log.i("Unity", "onSDKLoginInfo(roleId=\"" + roleId + "\", roleName=\""
					+ roleName + "\", level=\"" + level + "\", zoneId=\""
					+ zoneId + "\", zoneName=\"" + zoneName + "\"" + ")");
			UCGameSDK.defaultSDK()
					.submitExtendData("loginGameRole", jsonExData);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void Login() {
		Log.i("Unity", "Start Login UC");
		// isLogging is set before the UI-thread post, so the first callback sees it even if it
		// arrives quickly.
		isLogging = true;
		this.runOnUiThread(new Runnable() {

			@Override
			public void run() {

				try {
					UCGameSDK.defaultSDK().login(MainActivity.this,
							new UCCallbackListener<String>() {

								public void callback(int statusCode,
										String result) {
									Log.i("Unity", MainActivity.this.toString());
									if (statusCode == 0) {
										isLogging = false;
										UnitySendMessage("LoginSuccess", "");

									} else if (statusCode == -600) {
										// Only the first -600 callback of a login attempt sends
										// LoginExit, because it clears the flag.
										if (isLogging) {
											isLogging = false;
											UnitySendMessage("LoginExit", "");
										} else {
											Log.i("Unity",
													"Login Exit!!Shit it's return twice!");
										}
									} else if (statusCode == -10) {
										UnitySendMessage("LoginFailed",
												"NoInit");
										// A -10 code tells the game "NoInit" and starts the SDK
										// init again with the stored settings. The game must call
										// Login again itself.
										setAppinfoConfig(m_logOpen, m_debugMode);
										isLogging = false;
									} else {
										isLogging = false;
										UnitySendMessage("LoginFailed", "");
									}
								}
							});

				} catch (UCCallbackListenerNullException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		});
	}

	public void ReLogin() {
		Login();
	}

	public void Logout() {

	}

	/**
	 * Returns the SDK session id.
	 */
	public String GetLoginData() {
		return UCGameSDK.defaultSDK().getSid();
	}

	/**
	 * Registered with the SDK in setAppinfoConfig. Every status code only goes to Logger; the game
	 * gets no message.
	 */
	UCCallbackListener<String> logoutListener = new UCCallbackListener<String>() {

		public void callback(int statuscode, String data) {
			switch (statuscode) {
			default:
				Logger("SDK退出账号了 statuscode = " + statuscode + "\ndata = " + data);
				break;
			}
		}
	};

	public void BuyItemWithInfo(final String orderId, int serverId,
			final String roleId, final String roleName, final String grade,
			final float amount, final String url, final String extraInfo) {
		// Payment info is built from the arguments on the main thread. The callback forwards
		// results as "code$orderId:amount:payWay". Example: code 0 with order amount 6.0 and pay
		// way "X" for order "A1" gives "0$A1:6.0:X". With no OrderInfo, the requested amount is
		// used and the pay way is left empty.
		isStartPay = true;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {

				PaymentInfo pInfo = new PaymentInfo();
				pInfo.setAllowContinuousPay(true);
				pInfo.setTransactionNumCP(orderId);
				pInfo.setRoleId(roleId);
				pInfo.setRoleName(roleName);
				pInfo.setGrade(grade);
				pInfo.setNotifyUrl(url);
				pInfo.setAmount(amount);
				pInfo.setCustomInfo(extraInfo);
				try {
					UCGameSDK.defaultSDK().pay(context, pInfo,
							new UCCallbackListener<OrderInfo>() {

								public void callback(int statusCode,
										OrderInfo result) {
									Log.i("Unity", MainActivity.this.toString());
									String payMessage = "" + statusCode;
									if (null != result) {
										payMessage += "$"
												+ orderId
												+ ":"
												+ result.getOrderAmount()
												+ ":" + result.getPayWayName();
									} else {
										payMessage += "$" + orderId + ":"
												+ amount + ":";
									}
									// -500 is forwarded only once per purchase. A 0 code does not
									// clear isStartPay, so a later -500 for the same purchase is
									// still forwarded. Any other code only shows a hint, and the
									// game receives no PayReturn.
									if (statusCode == -500) {
										if (isStartPay) {
											isStartPay = false;
											UnitySendMessage("PayReturn",
													payMessage);
										} else {
											Log.i("Unity",
													"Shit! this SDK is fucking kidding me!!");
										}
									} else if (statusCode == 0) {
										UnitySendMessage("PayReturn",
												payMessage);
									} else {
										ShowHint("购买失败 错误码:" + statusCode);
									}
								}
							});
				} catch (UCCallbackListenerNullException e) {
					e.printStackTrace();
				}
			}
		});
	}

	public void ucSdkEnterUserCenter() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				try {
					UCGameSDK.defaultSDK().enterUserCenter(context,
							new UCCallbackListener<String>() {

								public void callback(int statusCode,
										String result) {
									// Code -11 shows a hint, and -10 re-runs the init with the
									// stored settings. Any other non-zero code is ignored.
									if (statusCode != 0) {
										if (statusCode == -11) {
											ShowHint("请先登录平台");
										} else if (statusCode == -10) {
											setAppinfoConfig(m_logOpen,
													m_debugMode);
										}
									}
								}
							});
				} catch (UCCallbackListenerNullException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Both exceptions pass to the init success callback, which catches them. This button's own
	 * callback only logs.
	 */
	private void ucSdkCreateFloatButton()
			throws UCCallbackListenerNullException,
			UCFloatButtonCreateException {
		UCGameSDK.defaultSDK().createFloatButton(this,
				new UCCallbackListener<String>() {

					public void callback(int statuscode, String data) {
						Log.i("Unity", MainActivity.this.toString());
					}
				});
	}

	private void showFloatButton() {
		try {
			// Only UCCallbackListenerNullException is caught here; other exceptions reach the init
			// callback's catch.
			UCGameSDK.defaultSDK().showFloatButton(this, 0, 100, true);
		} catch (UCCallbackListenerNullException e) {
			e.printStackTrace();
		}
	}

	private void ucSdkDestoryFloatButton() {
		// Called only on the exit path after code -702.
		UCGameSDK.defaultSDK().destoryFloatButton(this);
	}
									  
	/**
	 * Shows a modal dialog whose only button is OK, which dismisses it. Because the dialog is not
	 * cancelable, the back key does not close it. Like any Android dialog, it must be shown on the
	 * UI thread.
	 */
	public static void alert(MainActivity activity, String title, String message) {
	    new AlertDialog.Builder(activity) 
	    .setTitle(title) 
	    .setMessage(message) 
	    .setPositiveButton(android.R.string.ok, null) 
	    .setCancelable(false) 
	    .create() 
	    .show(); 
	}

}
