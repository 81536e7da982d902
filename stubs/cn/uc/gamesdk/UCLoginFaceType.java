// Stand-in for the UC game SDK's login UI choice (sign-in and billing service).
package cn.uc.gamesdk;

public enum UCLoginFaceType { USE_WIDGET }
