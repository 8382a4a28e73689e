/*
 * Holds one named int constant, activity_main, read as a static field.
 */
package com.bralavik;

public final class StyleRes {
    public static final int activity_main = 2131689472;
}
