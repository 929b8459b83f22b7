/*
 * Pairs a text item with a Drawable icon, stored as given and returned by getIcon.
 */
package com.cyrolio.tvmovie.app.adapter;

import android.graphics.drawable.Drawable;

public class IconizedTextItem extends TextItem {

	private Drawable icon;

	public IconizedTextItem(final String text, final Drawable icon) {
		super(text);
		this.icon = icon;
	}

	public Drawable getIcon()
	{
		return icon;
	}
}
