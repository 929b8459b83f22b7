/*
 * Holds one string for a list row; adapters read it through getText to fill header and item
 * titles.
 */
package com.cyrolio.tvmovie.app.adapter;

public class TextItem implements ListViewItem {

    private String text;

    public TextItem(final String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
