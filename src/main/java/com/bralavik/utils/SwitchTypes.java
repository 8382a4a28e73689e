/*
 * Two named integer type constants, with values 1 and 2.
 */
package com.bralavik.utils;

/**
 * SwitchTypes
 * */
public final class SwitchTypes {

    public static final int TYPE_ONE = 1;

    public static final int TYPE_TWO = 2;
}
