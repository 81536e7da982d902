// Stand-in for the UC game SDK's listener (sign-in and billing service).
package cn.uc.gamesdk;

public interface UCCallbackListener<T> {
	void callback(int statusCode, T result);
}
