/*
 * Wraps a 2xx OkHttp response for the downloader. The file name comes from Content-Disposition
 * when that header is present and non-blank; otherwise it comes from the last URL path segment.
 * Both are passed through FileNameUtils.sanitize. Stream, length and close all go through the
 * response body.
 */
package com.peltetia.lib.ford.network;

import com.peltetia.lib.ford.util.FileNameUtils;

import java.io.InputStream;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Response;

public class OkHttpResponse implements DownloadResponse {
    private Response response;

    public OkHttpResponse(Response response) {
        this.response = response;
    }

    @Override
    public InputStream openStream() {
        return this.response.body().byteStream();
    }

    @Override
    public String getFileName() {
        String contentDisposition = this.response.header("Content-Disposition");
        if (!FileNameUtils.isBlank(contentDisposition)) {
            // When this returns null, the URL is not consulted.
            return parseContentDisposition(contentDisposition);
        }
        return fileNameFromUrl(this.response.request().url());
    }

    private String parseContentDisposition(String rawValue) {
        boolean attachment = false;
        // Splits on single spaces and requires a segment exactly "attachment;" in any case. So
        // "inline; filename=a.txt" or a bare "attachment" gives null.
        for (String segment : rawValue.trim().split(" ")) {
            if (segment.toLowerCase().equals("attachment;")) {
                attachment = true;
                break;
            }
        }
        if (!attachment) {
            return null;
        }
        for (String segment2 : rawValue.trim().split(" ")) {
            if (segment2.toLowerCase().startsWith("filename=")) {
                // Skips the 9 characters of "filename=", then drops a trailing semicolon and
                // surrounding quotes if present.
                String value = segment2.substring(9);
                if (value.endsWith(";")) {
                    value = value.substring(0, value.length() - 1);
                }
                // Example: attachment; filename="report.pdf" yields the segment
                // filename="report.pdf", from which "report.pdf" is cut and sanitized.
                if (value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                    value = value.substring(1, value.length() - 1);
                }
                return FileNameUtils.sanitize(value);
            }
        }
        return null;
    }

    private String fileNameFromUrl(HttpUrl url) {
        List<String> segments = url.pathSegments();
        if (segments == null || segments.size() == 0) {
            return null;
        }
        // Example: a URL path /files/a.zip gives "a.zip".
        return FileNameUtils.sanitize(segments.get(segments.size() - 1));
    }

    @Override
    public long getContentLength() {
        // OkHttp returns -1 when the length is unknown.
        return this.response.body().contentLength();
    }

    @Override
    public void close() {
        this.response.body().close();
    }
}
