/*
 * Holds a single named int constant, abc_max_action_buttons, read as a static field.
 */
package com.bralavik;

public final class IntegerRes {
    public static final int abc_max_action_buttons = 2131361792;
}
