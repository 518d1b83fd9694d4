/*
 * Search settings mapped from JSON with Gson's short names and passed as a Serializable fragment
 * argument. SearchDebouncer uses getQueryType as its interval in milliseconds.
 */
package com.peltetia.lib.search;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SearchParam implements Serializable {

    @SerializedName("qt")
    private int queryType;

    @SerializedName("u")
    private String url;

    @SerializedName("p")
    public String page;

    public String getUrl() {
        return url;
    }

    public int getQueryType() {
        return queryType;
    }
}
