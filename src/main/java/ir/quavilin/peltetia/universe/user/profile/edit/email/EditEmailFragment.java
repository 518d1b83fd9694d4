/*
 * Screen that shows the user's current email, lets them enter a new one and, when the server asks
 * for it, a password. Its EditEmailPresenter loads a ChangeEmailInfo, which showInfo stores and
 * displays; the submit button checks the input and sends a new ChangeEmailInfo that reuses the
 * loaded registerUrl. The presenter reports back through the loading, error and result methods
 * here.
 */
package ir.quavilin.peltetia.universe.user.profile.edit.email;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.peltetia.lib.smartloading.ILoading;
import com.peltetia.lib.toolbar.ToolbarItem;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.element.common.NetworkElement;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.base.fragment.TargetFragment;
import ir.quavilin.peltetia.common.CommonUtils;
import ir.quavilin.peltetia.core.view.ErrorView;
import ir.quavilin.peltetia.core.view.IaTextInputLayout;
import ir.quavilin.peltetia.core.view.PasswordToggle;
import ir.quavilin.peltetia.universe.models.TextElement;
import ir.quavilin.peltetia.universe.update_center.ElementWrapper;
import ir.quavilin.peltetia.universe.user.profile.edit.Response2;
import ir.quavilin.peltetia.universe.user.profile.edit.LoadingFragment;

public class EditEmailFragment extends LoadingFragment<EditEmailPresenter> {
	public static String TAG = "EditEmailFragment";

	public static EditEmailFragment newInstance(Element element) {
		return TargetFragment.newInstance(new EditEmailFragment(),element);
	}

	private IaTextInputLayout emailLayout, passwordLayout;
	private View passwordContainer;
	private ErrorView errorView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The presenter is created through this factory, so it is made from the fragment's element
		// URL.
		setPresenterFactory(this::createPresenter);
	}

	private EditEmailPresenter createPresenter() {
		// The element passed to newInstance must be a NetworkElement, or this cast fails.
		return newPresenter((NetworkElement) element());
	}

	public EditEmailPresenter newPresenter(NetworkElement element) {
		return new EditEmailPresenter(element.getUrl());
	}

	@Override
	public void onContentViewCreated(View view, Bundle savedInstanceState) {
		super.onContentViewCreated(view, savedInstanceState);
		bindViews(view);
	}


	private void bindViews(View view) {
		emailLayout = (IaTextInputLayout) view.findViewById(R.id.il_email);
		passwordLayout = (IaTextInputLayout) view.findViewById(R.id.il_pass);
		passwordContainer = view.findViewById(R.id.password_container);
		errorView = (ErrorView) view.findViewById(R.id.errorLay);
		// Connects the toggle button to the password field so it can show or hide the text.
		new PasswordToggle(passwordLayout, (ImageView) view.findViewById(R.id.btn_toggle_password));

		View btn_submit = view.findViewById(R.id.btn_register);
		btn_submit.setOnClickListener(new SubmitClickListener());
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * A successful change shows the server's message and then leaves the screen.
	 */
	public void onChangeResult(Response2 response) {
		CommonUtils.makeToast(getContext(), response.getMsg()).show();
		if (getActivity() != null) {
			getActivity().onBackPressed();
		}
	}

	public void showError(String msg) {
		errorView.setError(msg);
	}

	public void hideLoading() {
		smartLoading.stopLoading();
	}

	public void showLoading() {
		smartLoading.showLoading();
	}

	private ChangeEmailInfo info;

	public void showInfo(ChangeEmailInfo info) {
		// The loaded info is kept so that submitting can reuse its registerUrl.
		this.info = info;
		emailLayout.getEditText().setText(info.getEmail().getElement().getText());
		// The password input is hidden unless the server asked for it, and a hidden field is not
		// required on submit.
		passwordContainer.setVisibility(info.getShowPassword() ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onDestroyView() {
		CommonUtils.hideKeyboard(getActivity());
		super.onDestroyView();
		// Detaching here stops presenter callbacks from reaching a view that no longer exists.
		getPresenter().dropView();
	}

	@Override
	public int getLayout() {
		return R.layout.fragment_edit_email;
	}

	@Override
	protected ToolbarItem createSearchItem() {
		return null;
	}

	@Override
	protected boolean overlayToolbar() {
		return false;
	}


	public void showPageError2(String message) {
		Log.d(TAG, "showPageError() called with: message = [" + message + "]");
		// A page-level message with a retry button that loads the info again.
		smartLoading.showMessage(
				message,
				getString(R.string.retry),
				null,
				0,
				this::onRetryClicked
		);
	}

	private void onRetryClicked(ILoading.LoadingButton loadingButton) {
		getPresenter().fetchInfo();
	}

	private class SubmitClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Email is checked first (empty, then format), then the password; error makes sure
			// every problem is reported before anything is sent.
			boolean error = false;
			final String email = emailLayout.getEditText().getText().toString();
			final String pass = passwordLayout.getEditText().getText().toString();

			if (email.length() == 0) {
				error = true;
				showError(getString(R.string.please_enter_your_email));
				emailLayout.getEditText().requestFocus();
			} else {
				boolean validEmail = com.peltetia.lib.smartutils.CommonUtils.isValidEmail(email);
				if (!validEmail) {
					error = true;
					showError(getString(R.string.errorInvalidEmail));
					emailLayout.requestFocus();
				}
			}

			// An empty password only counts when its container is visible, meaning the server
			// asked for it.
			if (pass.length() == 0 && passwordContainer.getVisibility() != View.GONE) {
				showError(getString(R.string.please_enter_your_pass));
				// focus the password only when the email field did not already take it
				if (!error) {
					passwordLayout.getEditText().requestFocus();
				}
				error = true;
			}

			if (error) {
				return;
			}

			CommonUtils.hideKeyboard(getActivity());
			getPresenter().submitChange(
					ChangeEmailInfo.builder()
							.setEmail(new ElementWrapper<>(TextElement.Basic.builder().setText(email).build()))
							.setPassword(pass)
							.setRegisterUrl(info.getRegisterUrl())
							.build()
			);
		}
	}
}
