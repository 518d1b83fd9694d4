/*
 * Adds the self update dialog through ReplaceCommand only when it fits the current screen. It is
 * skipped on a TargetActivity whose meta element equals either root element from AppConfig. It is
 * also skipped when a fragment with the dialog's tag already exists, or when the update's target
 * fragment is already added. When it is added, pending transactions run at once.
 */
package ir.quavilin.peltetia.universe.misc.update;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.peltetia.lib.universe.core.element.common.NetworkElement;

import ir.quavilin.peltetia.base.AppConfig;
import ir.quavilin.peltetia.base.activity.base.TargetActivity;
import ir.quavilin.peltetia.common.fragment.ReplaceCommand;
import ir.quavilin.peltetia.common.fragment.TargetFragmentRequest;

public class UpdateDialogGuard extends ReplaceCommand {
    public UpdateDialogGuard(SelfUpdateDialog fragment, String identity) {
        super(fragment, identity);
    }

    /**
     * Requires SelfUpdateDialog.update to be set before execute, because the target check
     * dereferences it; SelfUpdateDialog.show sets it first.
     */
    @Override
    public void run(FragmentActivity activity) {
        if (activity instanceof TargetActivity) {
            NetworkElement root = ((TargetActivity) activity).getMeta();
            if (root.equals(AppConfig.getRootElement()))
                return;
            if (root.equals(AppConfig.getSecondRootElement()))
                return;
        }
        final FragmentManager sfm = activity.getSupportFragmentManager();
        // Prevents stacking a second prompt when the dialog is already shown.
        if (sfm.findFragmentByTag(getTag()) != null)
            return;
        // Skip when the update's target fragment is already added
        if (sfm.findFragmentByTag(TargetFragmentRequest.getTag((NetworkElement) SelfUpdateDialog.update.getTarget())) != null)
            return;
        super.run(activity);
        // Force to handle pending transactions
        sfm.executePendingTransactions();
    }
}
