/*
 * Holds the server's reply to a download request, with Gson mapping the JSON keys c, ap and m onto
 * the fields; AppDownloader reads hasFile to choose between file and message.
 */
package ir.quavilin.peltetia.universe.download;

import com.google.gson.annotations.SerializedName;

import ir.quavilin.peltetia.appr.common.RemoteFile;

import java.io.Serializable;

public class DownloadResponse implements Serializable {
    @SerializedName(value = "c") public boolean hasFile;
    @SerializedName(value = "ap") public RemoteFile file;
    @SerializedName(value = "m") public String message;
}
