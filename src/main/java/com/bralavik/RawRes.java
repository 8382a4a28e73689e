/*
 * Holds one named int constant, beep, read as a static field.
 */
package com.bralavik;

public final class RawRes {
    public static final int beep = 2131099648;
}
