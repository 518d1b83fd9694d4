/*
 * Shows a dialog with a message and one confirm button that closes it. show() creates the
 * fragment, stores the message in its arguments and hands it to ReplaceCommand for display. When
 * the view is created, the layout is inflated, the title bar is removed, and initViews binds the
 * views and copies the message from the arguments. The fragment itself is the button's click
 * listener.
 */
package ir.quavilin.peltetia.universe.download;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.peltetia.lib.smartutils.BundleUtils;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.common.fragment.ReplaceCommand;

public class NotCompatibleDialogFragment extends DialogFragment implements View.OnClickListener {
    View rootView;
    TextView messageView;
    TextView confirmButton;

    public static void show(String message) {
        NotCompatibleDialogFragment fragment = new NotCompatibleDialogFragment();
        // Keeping the message in the arguments bundle rather than a field lets it return when the
        // framework recreates the fragment from saved state.
        BundleUtils.getOrCreateArguments(fragment).putString("message",message);
        new ReplaceCommand(fragment, "ReportAppDialogFragment").execute();
    }

    private void requestNoTitle() {
        // Removes the title bar of the dialog window this fragment shows in, leaving only the
        // inflated layout visible.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dialog_not_compatible, container, false);
        // initViews looks up views in rootView, so inflation must come before it.
        requestNoTitle();
        initViews();
        return rootView;
    }

    public void initViews() {
        messageView = (TextView) rootView.findViewById(R.id.tv_message);

        confirmButton = (TextView) rootView.findViewById(R.id.btn_confirm);
        confirmButton.setOnClickListener(this);
        Bundle bundle = getArguments();
        // Without a "message" argument, the message view keeps the text set by the layout.
        if(bundle!=null && bundle.containsKey("message")) {
            String message = bundle.getString("message");
            messageView.setText(message);
        }
    }

    @Override
    public void onClick(View v) {
        // Only confirmButton registers this listener, so this check keeps any other view wired to
        // it from closing the dialog.
        if (v == confirmButton) {
            dismiss();
        }
    }
}
