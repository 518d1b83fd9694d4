/*
 * Presenter for the email edit screen. Once the fragment attaches, it POSTs an empty form to its
 * URL and hands the parsed ChangeEmailInfo to the fragment, or a retryable page error on failure.
 * submitChange sends the user's change through EmailChangeRequest and sends the Response2 outcome
 * back to the fragment.
 */
package ir.quavilin.peltetia.universe.user.profile.edit.email;

import android.util.Log;

import com.peltetia.lib.sword.Sword;
import com.peltetia.lib.sword.callback.SwordCallback;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.app.AppContext;
import ir.quavilin.peltetia.app.util.Urls;
import ir.quavilin.peltetia.app.util.request.ErrorUtils;
import ir.quavilin.peltetia.universe.global.list.ListPresenter;
import ir.quavilin.peltetia.universe.user.profile.ProfilePresenter;
import ir.quavilin.peltetia.universe.user.profile.edit.Response2;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class EditEmailPresenter extends ListPresenter implements SwordCallback {

	public static String TAG = "EditEmailPresenter";

	EditEmailPresenter(String url) {
		super(url);
	}

	@Override
	protected void onTakeView(Object view) {
		// The cast means only an EditEmailFragment may attach; loading begins as soon as it does.
		this.onViewAttached((EditEmailFragment) view);
	}

	protected void onViewAttached(EditEmailFragment view) {
		super.onTakeView(view);
		fetchInfo();
	}

	public void fetchInfo() {
		// The info request carries an empty form body; Sword parses the reply as ChangeEmailInfo
		// and calls this presenter back.
		RequestBody requestBody = new FormBody.Builder().build();
		Sword.fromRequestBuilder(
				() -> buildRequest(requestBody),
				ChangeEmailInfo.class,
				this
		).build().execute();
		((EditEmailFragment) getView()).showLoading();
	}

	private Request buildRequest(RequestBody requestBody) {
		return Urls.newRequest(getUrl()).post(requestBody).build();
	}

	@Override
	public void onSuccess(Object response) {
		onInfoLoaded((ChangeEmailInfo) response);
	}

	public void onInfoLoaded(ChangeEmailInfo response) {
		Log.d(TAG, "onResponse() called with: response = [" + response + "]");
		// A null response returns early, so the loading indicator stays up.
		if (response == null) {
			return;
		}
		if (getView() == null) {
			return;
		}
		((EditEmailFragment) getView()).hideLoading();
		((EditEmailFragment) getView()).showInfo(response);
	}

	@Override
	public void onError(Exception e) {
		e.printStackTrace();
		// Server errors are shown as the generic server message with a retry button.
		String errorMessage = AppContext.getContext().getString(R.string.error_server);
		if (getView() != null) {
			((EditEmailFragment) getView()).showPageError2(errorMessage);
		}
	}

	public void submitChange(ChangeEmailInfo info) {
		new EmailChangeRequest(info, new SwordCallback() {

			@Override
			public void onSuccess(Object response) {
				onChangeResult((Response2) response);
			}

			public void onChangeResult(Response2 validateResponse) {
				if (validateResponse.getSuccess()) {
					// On success the profile cache is reset so the profile shows the new email.
					ProfilePresenter.resetCache();
					if (getView() != null) {
						((EditEmailFragment) getView()).onChangeResult(validateResponse);
					}
				} else {
					// A rejected change keeps the user on the screen with the server's message and
					// ends loading.
					if (getView() != null) {
						((EditEmailFragment) getView()).showError(validateResponse.getMsg());
						((EditEmailFragment) getView()).hideLoading();
					}
				}
			}

			@Override
			public void onError(Exception e) {
				e.printStackTrace();
				// ErrorUtils picks the message for the exception, falling back to the generic
				// server text.
				String errorMessage = ErrorUtils.getErrorMessage(e, AppContext.getContext()
						.getString(R.string.error_server));
				if (getView() != null) {
					((EditEmailFragment) getView()).showError(errorMessage);
					((EditEmailFragment) getView()).hideLoading();
				}
			}
		}
		).execute();
		((EditEmailFragment) getView()).showLoading();
	}

}
