/*
 * Run on a Context, passes each element of the JSON-supplied "ee" list to
 * UpdateCenterUtil.updateOrSave in list order. Running it on an Activity does nothing.
 */
package ir.quavilin.peltetia.common.command.update;

import android.app.Activity;
import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.universe.core.element.Element;

import ir.quavilin.peltetia.core.util.ActivityCommand;
import ir.quavilin.peltetia.universe.update_center.UpdateCenterUtil;

import java.util.List;

public class UpdateCommand implements ActivityCommand {

    @SerializedName("ee")
    private List<Element> elements;

    @Override
    public void execute(Activity activity) {
    }

    @Override
    public void execute(Context context) {
        updateElements();
    }

    private void updateElements() {
        // An empty list does nothing.
        for (int i = 0; i < elements.size(); i++) {
            UpdateCenterUtil.updateOrSave(elements.get(i));
        }
    }

}
