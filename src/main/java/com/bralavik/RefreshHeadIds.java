/*
 * Holds a single named int constant, refreshhead, for use as an identifier.
 */
package com.bralavik;

public final class RefreshHeadIds {
	public static final int refreshhead = 0x7f0c0000;
}
