package com.beldaza.common;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

/**
 * The base of the game's SDK activities: it answers the game through UnitySendMessage and shows
 * dialogs and hints. The game calls in from its own thread, so the UI work goes to the UI thread.
 */
public abstract class CommonActivity extends UnityPlayerActivity {

	/** The game object that receives every message. */
	public static final String GAME_OBJECT = "SDKManager";

	protected Context context;
	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		Initialize();
	}

	protected abstract void Initialize();

	public void UnitySendMessage(String method, String message) {
		UnityPlayer.UnitySendMessage(GAME_OBJECT, method, message);
	}

	public void Logger(String msg) {
		Log.i("Unity", msg);
	}

	public void ShowProgressDialog(final String title, final String message) {
		runOnUiThread(new Runnable() {
			public void run() {
				if (progressDialog == null) {
					progressDialog = new ProgressDialog(context);
				}
				progressDialog.setTitle(title);
				progressDialog.setMessage(message);
				progressDialog.show();
			}
		});
	}

	public void HideProgressDialog() {
		runOnUiThread(new Runnable() {
			public void run() {
				if (progressDialog != null) {
					progressDialog.dismiss();
				}
			}
		});
	}

	public void ShowHint(final String msg) {
		runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
