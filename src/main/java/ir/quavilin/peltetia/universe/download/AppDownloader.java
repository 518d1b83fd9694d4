/*
 * Asks the server how to download one app and passes the answer to a DownloadCallback. download()
 * sends a POST with an empty form body to the element's URL through Sword, which parses the reply
 * as a DownloadResponse and reports back through onSuccess or onError. A reply marked as having a
 * file goes to onFile; any other reply, and any error, goes to onMessage.
 */
package ir.quavilin.peltetia.universe.download;

import com.peltetia.lib.sword.Sword;
import com.peltetia.lib.sword.callback.SwordCallback;
import com.peltetia.lib.universe.core.element.common.NetworkElement;

import ir.quavilin.peltetia.app.util.Urls;
import ir.quavilin.peltetia.appr.common.RemoteFile;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class AppDownloader implements SwordCallback<DownloadResponse> {
  NetworkElement.Basic element;
  DownloadCallback callback;

  public AppDownloader(NetworkElement.Basic element, DownloadCallback callback) {
    this.element = element;
    this.callback = callback;
  }

  public void download() {
    RequestBody requestBody = new FormBody.Builder().build();
    // fromRequestBuilder receives a supplier, so buildRequest runs only when that supplier is
    // invoked, not at this line.
    Sword.fromRequestBuilder(()-> buildRequest(requestBody), DownloadResponse.class, this).build().execute();
  }

  private Request buildRequest(RequestBody requestBody) {
    return Urls.newRequest(element.getUrl()).post(requestBody).build();
  }

  public interface DownloadCallback {
    void onFile(RemoteFile file);
    void onMessage(String msg);
  }

  @Override public void onSuccess(DownloadResponse object) {
    handleResponse(object);
  }

  /**
   * hasFile alone picks the branch: true forwards file even if it is null, false forwards message
   * even if it is null.
   */
  public void handleResponse(DownloadResponse download) {
    if (download.hasFile) callback.onFile(download.file);
    else callback.onMessage(download.message);
  }

  @Override public void onError(Exception e) {
    // Exception.getMessage() can return null, so onMessage may receive null here.
    callback.onMessage(e.getMessage());
  }
}
