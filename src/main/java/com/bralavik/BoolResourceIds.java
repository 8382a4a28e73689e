/*
 * Holds named int constants with the abc_ prefix for use as identifiers; the values are distinct
 * but not in declaration order, so code should use the names, not the numeric order.
 */
package com.bralavik;

public final class BoolResourceIds {
	public static final int abc_action_bar_embed_tabs = 0x7f080002;
	public static final int abc_action_bar_embed_tabs_pre_jb = 0x7f080000;
	public static final int abc_action_bar_expanded_action_views_exclusive = 0x7f080003;
	public static final int abc_config_actionMenuItemAllCaps = 0x7f080004;
	public static final int abc_config_allowActionMenuItemTextWithIcon = 0x7f080001;
	public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = 0x7f080005;
}
