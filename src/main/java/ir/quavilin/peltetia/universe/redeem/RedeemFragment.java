/*
 * Screen where the user types a gift-card code and presses the redeem button. The click listener
 * rejects an empty code and otherwise passes the code to RedeemPresenter.redeem, whose callback
 * shows any messages in errorView. A static reference to the live fragment is set in onCreate and
 * cleared in onDestroy. Through it, the result dialog calls onPasswordChanged to close the screen
 * with RESULT_OK after a successful redeem.
 */
package ir.quavilin.peltetia.universe.redeem;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peltetia.lib.toolbar.ToolbarItem;
import com.peltetia.lib.universe.core.element.Element;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.base.fragment.TargetFragment;
import ir.quavilin.peltetia.common.CommonUtils;
import ir.quavilin.peltetia.core.view.ErrorView;
import ir.quavilin.peltetia.core.view.IaTextInputLayout;
import ir.quavilin.peltetia.universe.MenuItemIcon;

public class RedeemFragment extends TargetFragment {

    /**
     * Holds the current fragment: it is null before onCreate and after onDestroy, and
     * onPasswordChanged dereferences it.
     */
    @SuppressLint("StaticFieldLeak")
    private static RedeemFragment instance;

    private IaTextInputLayout codeInput;
    private ErrorView errorView;

    @Override
    protected ToolbarItem getSearchMenuItem() {
        // The toolbar item comes from createToolbar, which returns null here.
        return createToolbar();
    }

    public static RedeemFragment newInstance(Element element) {
        return newInstance(new RedeemFragment(), element);
    }

    /**
     * Called by RedeemResultDialog when the user confirms the success message. It sets RESULT_OK
     * on the host activity, then backs out of the screen.
     */
    public static void onPasswordChanged() {
        instance.getActivity().setResult(Activity.RESULT_OK);
        instance.getActivity().onBackPressed();
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_redeem, container, false);
    }

    @Override
    public void onContentViewCreated(View view, Bundle savedInstanceState) {
        super.onContentViewCreated(view, savedInstanceState);
        codeInput = (IaTextInputLayout) view.findViewById(R.id.il_giftCardCode);
        view.findViewById(R.id.btn_redeem).setOnClickListener(new RedeemClickListener());
        errorView = (ErrorView) view.findViewById(R.id.errorLay);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;

    }

    @Override
    public void onDestroy() {
        // The keyboard is hidden before super.onDestroy, while getActivity still returns the host.
        CommonUtils.hideKeyboard(getActivity());
        super.onDestroy();
        instance = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        codeInput = null;
    }

    protected MenuItemIcon createToolbar() {
        return null;
    }

    @Override
    protected boolean overlayToolbar() {
        return false;
    }


    private class RedeemClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            String code = codeInput.getEditText().getText().toString();
            // An empty code shows the empty-code error and sends no request.
            if (code.length() == 0) {
                errorView.setError(codeInput.getContext().getString(R.string.redeemCodeEmpty));
                return;
            }
            // redeem ignores this call, including its callback, while an earlier request is still
            // registered.
            RedeemPresenter.redeem(code, new RedeemPresenter.RedeemCallback() {
                @Override
                public void onMessage(String message) {
                    // The message is shown only while the fragment is still attached to an
                    // activity.
                    if (getActivity() != null)
                        errorView.setError(message);
                }

                @Override
                public void onLogoutChanged(boolean alreadySet) {
                }
            });
        }
    }
}
