/*
 * Named integer result codes whose names state their values: 0, 1, 11, 101 and 102.
 */
package com.bralavik.utils;

/**
 * ResultCodes
 * */
public final class ResultCodes {

    public static final int CODE_ZERO = 0;

    public static final int CODE_ONE = 1;

    public static final int CODE_ELEVEN = 11;

    public static final int CODE_101 = 101;

    public static final int CODE_102 = 102;

}
