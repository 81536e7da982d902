// Stand-in for the UC game SDK's checked exception of that name (sign-in and billing service).
package cn.uc.gamesdk;

public class UCFloatButtonCreateException extends Exception {
	public UCFloatButtonCreateException(String message) {
		super(message);
	}
}
