/*
 * Holds search parameters, read through Gson under the short JSON keys p, qt and u, and
 * Java-serializable.
 */
package com.lanravia.nargeel.search;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SearchParam implements Serializable {
    @SerializedName("p")
    public String page;

    @SerializedName("qt")
    private int queryType;

    @SerializedName("u")
    private String url;

    public String getUrl() {
        return url;
    }

    public int getQueryType() {
        return queryType;
    }
}
