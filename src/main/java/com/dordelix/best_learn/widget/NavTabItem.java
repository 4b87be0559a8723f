/*
 * Holds the five resource ids for one bottom tab: an icon, a title colour for the normal and for
 * the selected state, plus the title string.
 */
package com.dordelix.best_learn.widget;

/**
 * One bottom tab: all values are resource ids.
 */
public class NavTabItem {

	public int normalIcon;
	public int selectedIcon;
	public int titleResId;
	public int normalColor;
	public int selectedColor;

	public NavTabItem(int normalIcon, int selectedIcon, int titleResId, int normalColor, int selectedColor) {
		this.normalIcon = normalIcon;
		this.selectedIcon = selectedIcon;
		this.titleResId = titleResId;
		this.normalColor = normalColor;
		this.selectedColor = selectedColor;
	}
}
