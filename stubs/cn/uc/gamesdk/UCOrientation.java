// Stand-in for the UC game SDK's screen orientation (sign-in and billing service).
package cn.uc.gamesdk;

public enum UCOrientation { LANDSCAPE }
