/*
 * Presenter that loads the Jackpot page model from its URL, binds it to the attached
 * JackpotFragment and runs spin requests. A model that arrives while no view is attached is kept
 * in pendingData and bound on the next attach instead of reloading. A spin's success or error is
 * delivered no sooner than minDelayMs after the request started, with minDelayMs taken from the
 * page's amount.
 */
package ir.quavilin.peltetia.universe.jackpot;

import android.os.Handler;
import android.os.SystemClock;

import com.peltetia.lib.sword.Sword;
import com.peltetia.lib.sword.callback.SwordCallback;
import com.peltetia.lib.universe.core.element.Element;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.app.AppContext;
import ir.quavilin.peltetia.app.util.Urls;
import ir.quavilin.peltetia.universe.global.list.ListPresenter;
import ir.quavilin.peltetia.universe.update_center.UpdateCenterUtil;

public class JackpotPresenter extends ListPresenter implements SwordCallback {

  public static String TAG = "JackpotPresenter";
  /**
   * Holds the page model received while detached; attachView binds it instead of calling load
   * again.
   */
  Jackpot pendingData;
  /**
   * Set from the page's amount in handleData; until a page has loaded it stays 0, so spin results
   * are delivered at once.
   */
  long minDelayMs = 0;
  long requestStartTime = 0;

  @Override
  protected void onTakeView(Object view) {
    attachView((JackpotFragment) view);
  }

  @Override
  public void onSuccess(Object data) {
    handleData(((Jackpot) data));
  }

  public JackpotPresenter(String url) {
    super(url);
  }

  /**
   * The view is attached first so handleData or load can reach it.
   */
  protected void attachView(JackpotFragment view) {
    super.onTakeView(view);
    if (pendingData != null) {
      handleData(pendingData);
    } else {
      load();
    }
  }

  @Override
  public void load() {
    if (getView() != null) {
      ((JackpotFragment) getView()).showLoading();
    }

    // The outcome arrives through this presenter's SwordCallback methods, onSuccess and onError.
    Sword.fromRequestBuilder(Urls.getRequestBuilder(getUrl()), Jackpot.class, this).build().execute();
  }

  public void handleData(Jackpot data) {
    // The delay is recorded even when no view is attached, so it applies to later spins either
    // way.
    minDelayMs = data.getAmount();
    if (getView() == null) {
      pendingData = data;
    } else {
      if (data.getAmount() > 0) {
        if (getView() != null) {
          ((JackpotFragment) getView()).bind(data);
        }
      } else {
        ((JackpotFragment) getView()).bind(data);
      }
    }
  }

  @Override
  public void onError(Exception e) {
    e.printStackTrace();
    if (getView() != null) {
      ((JackpotFragment) getView()).hideLoading();
      ((JackpotFragment) getView()).showError(
          AppContext.getInstance().getResources().getString(R.string.error_server));
    }
  }

  /**
   * getView is assumed non-null here, since this is reached from the fragment's start button.
   */
  public void loadJackpot(String url, String formId) {
    ((JackpotFragment) getView()).startJackpot();
    requestStartTime = SystemClock.elapsedRealtime();

    new JackpotOperation(url, formId, new JackpotOperation.JackpotCallback() {
      @Override
      public void onSuccess(JackpotResponse response) {
        // Example: with minDelayMs of 5000 and a response after 1200 ms, delivery is posted for
        // 3800 ms later; a response after exactly 5000 ms is posted with a 0 ms delay.
        long timeDiff = SystemClock.elapsedRealtime() - requestStartTime;
        // The points text element is saved to the update center before delivery, so views
        // observing that element refresh.
        UpdateCenterUtil.updateOrSave((Element) response.pointsText.getWrapper().getElement());

        if (timeDiff > minDelayMs) {
          handleResult(response);
        } else {
          new Handler().postDelayed(() -> deliverResult(response), minDelayMs - timeDiff);
        }
      }

      private void deliverResult(JackpotResponse response) {
        handleResult(response);
      }


      @Override
      public void onError(String message) {
        long timeDiff = SystemClock.elapsedRealtime() - requestStartTime;
        if (timeDiff > minDelayMs) {
          showErrorMessage(message);
        } else {
          new Handler().postDelayed(() -> deliverError(message), minDelayMs - timeDiff);
        }
      }

      private void deliverError(String message) {
        showErrorMessage(message);
      }
    }).load();
  }

  private void showErrorMessage(String message) {
    if (getView() != null) {
      ((JackpotFragment) getView()).showDelayedError(message);
    }
  }


  /**
   * On success the fragment shows the result and, if new corner values came back, rebinds the
   * corners; otherwise the message goes through the delayed error path.
   */
  private void handleResult(JackpotResponse data) {
    if (getView() != null) {
      if (data.success) {
        ((JackpotFragment) getView()).showResult(data);
        if (data.jackpots != null) {
          ((JackpotFragment) getView()).bindItems(data.jackpots);
        }
      } else {
        ((JackpotFragment) getView()).showDelayedError(data.message);
      }
    }
  }

  /**
   * Retry goes through a full page load, which shows the loading view again.
   */
  @Override
  public void retry() {
    super.retry();
    load();
  }
}
