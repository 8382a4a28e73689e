/*
 * Lists numeric message codes as named constants whose names carry only their values.
 */
package com.bralavik.utils;

/**
 * MessageCodes
 * */
public final class MessageCodes {

    public static final int CODE_903 = 903;

    public static final int CODE_901 = 901;

    public static final int CODE_912 = 912;

    public static final int CODE_902 = 902;

    public static final int CODE_904 = 904;

    public static final int CODE_910 = 910;

    public static final int CODE_906 = 906;

    public static final int CODE_907 = 907;

    public static final int CODE_913 = 913;

    public static final int CODE_909 = 909;

    /**
     * Has the same value, 910, as CODE_910, so the two cannot both be case labels in one switch.
     */
    public static final int CODE_910_ALT = 910;

    public static final int CODE_1111 = 1111;

    public static final int CODE_1112 = 1112;

    public static final int CODE_1113 = 1113;
}
