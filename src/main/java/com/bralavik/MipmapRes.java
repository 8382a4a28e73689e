/*
 * Holds one named int constant, ic_launcher, read as a static field.
 */
package com.bralavik;

public final class MipmapRes {
    public static final int ic_launcher = 2130903040;
}
