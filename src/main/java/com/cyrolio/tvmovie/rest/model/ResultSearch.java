/*
 * Holds one page of search results: the matching broadcasts plus paging counters and a query
 * suggestion, all read by Gson from the keys named in the annotations. The paging fields stay
 * strings as delivered. writeToParcel, the Parcel constructor and getContentValues all walk the
 * same sequence: the results array, then items, page, pages and querySuggestion. Any new field
 * must go into all three at the same position.
 */
package com.cyrolio.tvmovie.rest.model;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;

import com.cyrolio.tvmovie.rest.RestClient;
import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.List;

public class ResultSearch implements Parcelable {

    @SerializedName("results")
    private Broadcast[] results;

    @SerializedName("items")
    private String items;

    @SerializedName("page")
    private String page;

    @SerializedName("pages")
    private String pages;

    @SerializedName("querySuggestion")
    private String querySuggestion;

    public List<Broadcast> getResults() {
        // Returns a fixed-size view over the array; no copy is made.
        return Arrays.asList(results);
    }

    public void setResults(Broadcast[] results) {
        this.results = results;
    }

    public String getItems() {
        return items;
    }

    public void setItems(String items) {
        this.items = items;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getPages() {
        return pages;
    }

    public void setPages(String pages) {
        this.pages = pages;
    }

    public String getQuerySuggestion() {
        return querySuggestion;
    }

    public void setQuerySuggestion(String querySuggestion) {
        this.querySuggestion = querySuggestion;
    }

    @Override
    public String toString() {
        return "ClassPojo [results = " + results + ", items = " + items + ", page = " + page + ", pages = "
                + pages + ", querySuggestion = " + querySuggestion + "]";
    }

    public ResultSearch() {
    }

    protected ResultSearch(Parcel in) {
        Parcelable[] parcelables = in.readParcelableArray(Broadcast.class.getClassLoader());
        // The untyped Parcelable[] is copied into a Broadcast[] because a direct cast would fail;
        // a null array stays null.
        this.results = parcelables == null ? null : Arrays.copyOf(parcelables, parcelables.length, Broadcast[].class);
        this.items = in.readString();
        this.page = in.readString();
        this.pages = in.readString();
        this.querySuggestion = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order defines the layout that the constructor and getContentValues read back: the
        // array first, then the four strings.
        dest.writeParcelableArray(this.results,0);
        dest.writeString(items);
        dest.writeString(page);
        dest.writeString(pages);
        dest.writeString(querySuggestion);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ResultSearch> CREATOR = new Parcelable.Creator<ResultSearch>() {
        @Override
        public ResultSearch createFromParcel(Parcel in) {
            return new ResultSearch(in);
        }

        @Override
        public ResultSearch[] newArray(int size) {
            return new ResultSearch[size];
        }
    };

    public ContentValues getContentValues() {
        // Builds the ContentValues by reading back this object's parcelled form
        Parcel p = Parcel.obtain();
        try {
            writeToParcel(p, 0);
            // Rewind so the reads below start at the results array. Each readString then takes the
            // next string in written order, items first and page second. Swapping two of the put
            // lines would therefore store the page value under the items key.
            p.setDataPosition(0);
            final ContentValues values = new ContentValues();
            values.put("results", RestClient.gsonConverter.toJson(p.readParcelableArray(Broadcast.class.getClassLoader())));
            values.put("items", p.readString());
            values.put("page", p.readString());
            values.put("pages", p.readString());
            values.put("querySuggestion", p.readString());
            return values;
        } finally {
            p.recycle();
        }
    }
}
