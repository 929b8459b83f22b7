/*
 * Holds one indexable page: a path key that is appended to the URI roots, a display title, and the
 * keys of linked pages.
 */
package com.cyrolio.tvmovie.util;

import java.util.ArrayList;

public final class GoogleIndexObject {
    public String key;
    public String title;
    public ArrayList<String> outlinkKeys;

    public GoogleIndexObject(String key, String title, ArrayList<String> outlinkKeys) {
        this.key = key;
        this.title = title;
        this.outlinkKeys = outlinkKeys;
    }
}
