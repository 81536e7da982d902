// Stand-in for the UC game SDK's log level (sign-in and billing service).
package cn.uc.gamesdk;

public enum UCLogLevel { DEBUG, ERROR }
