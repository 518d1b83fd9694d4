/*
 * Declares the Jackpot value type as twelve abstract getters, each tagged with the JSON key that
 * its hand-written adapter uses, and exposes that adapter through a static factory.
 */
package ir.quavilin.peltetia.universe.jackpot;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.jackpot.JackPot;

import ir.quavilin.peltetia.core.dialog.MessageDialog;
import ir.quavilin.peltetia.universe.models.Text;
import ir.quavilin.peltetia.universe.models.TextValue;

import java.util.List;

@AutoValue
public abstract class Jackpot{

    /**
     * These SerializedName keys mirror literal names in JackpotTypeAdapter, which doesn't read the
     * annotations, so a key changed here must also be changed there.
     */
    @SerializedName("t")
    public abstract TextValue getTextValue();

    @SerializedName("tde")
    public abstract String getTextDescription();

    @SerializedName("ti")
    public abstract String getTitle();

    @SerializedName("it")
    public abstract Text.Basic getIconText();

    @SerializedName("st")
    public abstract JackpotStyle.JackpotStyleValue getStyle();

    @SerializedName("h")
    public abstract MessageDialog.MessageDialogModel getDialog();

    @SerializedName("jps")
    public abstract List<JackpotButtonValue> getPrizes();

    @SerializedName("jp")
    public abstract JackPot getPrize();

    @SerializedName("tfc")
    public abstract String getFooterCaption();

    @SerializedName("tbs")
    public abstract String getButtonText();

    /**
     * Primitive, so a missing or null "at" reads as 0 rather than null.
     */
    @SerializedName("at")
    public abstract long getAmount();

    @SerializedName("in")
    public abstract String getInfo();

    /**
     * Returns a new adapter on each call, bound to the given Gson for nested types.
     */
    public static TypeAdapter<Jackpot> typeAdapter(Gson gson) {
        return new AutoValue_Jackpot.JackpotTypeAdapter(gson);
    }
}
