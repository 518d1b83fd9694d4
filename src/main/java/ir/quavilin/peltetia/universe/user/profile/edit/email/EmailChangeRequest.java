/*
 * Made once per submit in EditEmailPresenter and then run with execute(). The form body is built
 * from the info at that moment, and Sword builds the request through the supplier.
 */
package ir.quavilin.peltetia.universe.user.profile.edit.email;

import com.peltetia.lib.sword.Sword;
import com.peltetia.lib.sword.callback.SwordCallback;

import ir.quavilin.peltetia.app.util.Urls;
import ir.quavilin.peltetia.universe.user.profile.edit.Response2;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Posts the email and password as a form to the info's registerUrl and reports a Response2 to
 * the callback.
 */
public class EmailChangeRequest {

	private ChangeEmailInfo info;
	private SwordCallback callback;

	EmailChangeRequest(ChangeEmailInfo info,
			SwordCallback callback) {
		this.info = info;
		this.callback = callback;
	}

	public void execute() {
		FormBody.Builder builder = new FormBody.Builder();
		// The form keys match the JSON keys; the email is read from the wrapped element's text, so
		// the info must carry an email.
		builder.add("e", info.getEmail().getElement().getText());
		builder.add("p", info.getPassword());

		RequestBody requestBody = builder.build();

		Sword.fromRequestBuilder(
				() -> buildRequest(requestBody),
				Response2.class,
				callback
		).build().execute();
	}

	private Request buildRequest(RequestBody requestBody) {
		// The change is sent to the info's registerUrl, not to the presenter's URL.
		return Urls.newRequest(info.getRegisterUrl()).post(requestBody).build();
	}


}
