package org.dalribex.mobileotp.utils;

import androidx.annotation.DrawableRes;

/**
 * One row of a settings list: a title and its icon. The lists name each row with an id and a
 * state text too, which no list reads.
 */
public class SettingItem {

	private final String name;

	@DrawableRes
	private final int icon;


	/**
	 * id and state are accepted but not kept.
	 */
	public SettingItem(String id, String name, @DrawableRes int icon, String state) {

		this.name = name;
		this.icon = icon;
	}


	public String getName() {

		return name;
	}


	@DrawableRes
	public int getIcon() {

		return icon;
	}
}
