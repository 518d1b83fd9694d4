/*
 * Sends one spin request: it posts a form with a single "id" field to the given URL through Sword
 * and reports the outcome to a JackpotCallback. A response whose success flag is true goes to
 * onSuccess. A server-reported failure and a transport exception both reach onError as a plain
 * message string.
 */
package ir.quavilin.peltetia.universe.jackpot;

import com.peltetia.lib.sword.Sword;

import ir.quavilin.peltetia.app.util.Urls;
import ir.quavilin.peltetia.app.util.request.ErrorUtils;
import ir.quavilin.peltetia.common.operation.SwordRegistryItem;

import okhttp3.FormBody;
import okhttp3.Request;

public class JackpotOperation extends SwordRegistryItem<JackpotResponse> {

  public static String TAG = "JackpotOperation";
  String url;
  private final String formId;
  JackpotOperation.JackpotCallback listener;

  protected JackpotOperation(String url, String formId, JackpotOperation.JackpotCallback listener) {
    super(TAG);
    this.url = url;
    this.formId = formId;
    this.listener = listener;
  }

  @Override
  protected Sword<JackpotResponse> createLoader() {
    // The body is built once per loader; the request-builder lambda reuses it each time a request
    // is built.
    FormBody body = new FormBody.Builder().add("id", formId).build();
    return Sword.fromRequestBuilder(() -> buildRequest(body), JackpotResponse.class, this).build();
  }

  private Request buildRequest(FormBody body) {
    return Urls.newRequest(url).post(body).build();
  }

  @Override
  public void onSuccess(JackpotResponse dataResponse) {
    handleResponse(dataResponse);
  }

  /**
   * The success flag decides the route; on failure only the server's message is forwarded, not the
   * whole response.
   */
  public void handleResponse(final JackpotResponse dataResponse) {
    if (dataResponse.success) {
      listener.onSuccess(dataResponse);
    } else {
      listener.onError(dataResponse.message);
    }
  }

  @Override
  public void onError(Exception e) {
    // The exception is turned into a message here, so callers handle one error form for both kinds
    // of failure.
    listener.onError(ErrorUtils.getErrorMessage(e));
  }


  public interface JackpotCallback {

    void onSuccess(JackpotResponse dataResponse);

    void onError(String message);
  }


}
