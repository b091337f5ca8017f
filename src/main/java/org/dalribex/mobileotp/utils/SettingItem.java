package org.dalribex.mobileotp.utils;

import androidx.annotation.DrawableRes;

/**
 * One row of a settings list: a title and its icon.
 */
public class SettingItem {

	private final String id;

	private final String name;

	@DrawableRes
	private final int icon;

	private final String state;


	public SettingItem(String id, String name, @DrawableRes int icon, String state) {

		this.id = id;
		this.name = name;
		this.icon = icon;
		this.state = state;
	}


	public String getName() {

		return name;
	}


	@DrawableRes
	public int getIcon() {

		return icon;
	}
}
