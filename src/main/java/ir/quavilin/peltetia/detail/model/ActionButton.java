/*
 * Gson model of a detail-screen button with a title, colors and a Target, plus an enum that ties
 * each action type to a handler class.
 */
package ir.quavilin.peltetia.detail.model;

import com.google.gson.annotations.SerializedName;

import ir.quavilin.peltetia.core.model.Target;

public class ActionButton {

    public enum ActionType {
        DOWNLOADS(DownloadsAction.class),
        RATES(RatesAction.class),
        /**
         * IMAGE is tied to ActionButton itself rather than to a separate action class.
         */
        IMAGE(ActionButton.class),
        SHARE(ShareAction.class);

        Class handlerClass;

        ActionType(Class handlerClass) {
            this.handlerClass = handlerClass;
        }
    }

    @SerializedName("i_tt")
    public String title;

    @SerializedName("i_c")
    public String color;

    @SerializedName("i_bc")
    public String buttonColor;

    @SerializedName("i_t")
    public Target target;
}
