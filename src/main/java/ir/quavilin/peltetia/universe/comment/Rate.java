/*
 * The base element for a user's rating of something: the user, a create date, a version code and
 * info, report info, a Rating and a rate number, each under a short JSON key. getComment,
 * getRateValue, getVoteId, getCommentRef and getVotes return getCreateDate, getVersionCode,
 * getVersionInfo, getReportInfo and getRate. The builder's setters use those older names. Basic
 * and NoRate are concrete forms, each with its own builder and Gson adapter. noRate() makes an
 * empty placeholder.
 */
package ir.quavilin.peltetia.universe.comment;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.element.common.NetworkElement;

import ir.quavilin.peltetia.universe.UniverseAtoms;
import ir.quavilin.peltetia.universe.user.User;

abstract public class Rate extends Element {
    @SerializedName(value = "u")
    abstract public User.UserBasic getUser();

    @SerializedName(value = "c")
    abstract public String getCreateDate();

    @SerializedName(value = "v")
    abstract public int getVersionCode();

    @SerializedName(value = "vi")
    abstract public String getVersionInfo();

    @SerializedName(value = "cmr")
    abstract public NetworkElement.Basic getReportInfo();

    @SerializedName(value = "ri")
    abstract public Rating getRating();

    @SerializedName(value = "r")
    abstract public int getRate();

    // The older names of the same keys, which the Gson and parcel layers read.

    public String getComment() {
        return getCreateDate();
    }

    public int getRateValue() {
        return getVersionCode();
    }

    public String getVoteId() {
        return getVersionInfo();
    }

    public NetworkElement.Basic getCommentRef() {
        return getReportInfo();
    }

    public int getVotes() {
        return getRate();
    }

    /**
     * B is the concrete builder type, so each setter returns that subclass for chaining. E is the
     * Rate kind it builds.
     */
    public abstract static class RateBuilder<B extends RateBuilder, E extends Rate> extends ElementBuilder<B, E> {
        public abstract B setUser(User.UserBasic user);

        public abstract B setRateValue(int rate);

        /**
         * The parameter name differs from the property it sets. Go by the setter name.
         */
        public abstract B setVoteId(String refUser);

        public abstract B setVotes(int votes);

        public abstract B setRating(Rating rating);
    }

    @AutoValue
    abstract static public class Basic extends Rate {
        public abstract BasicRateBuilder getBuilder();

        @Override
        public ElementBuilder toElementBuilder() {
            return getBuilder();
        }

        /**
         * As in the other element types, the adapter is wrapped by Element.applyDefaultFlags.
         */
        static public TypeAdapter<Basic> typeAdapter(Gson gson) {
            return Element.applyDefaultFlags(new $AutoValue_Rate_Basic.BasicTypeAdapter(gson));
        }

        @AutoValue.Builder
        public abstract static class BasicRateBuilder extends RateBuilder<BasicRateBuilder, Basic> {
        }

    }

    @AutoValue
    abstract static public class NoRate extends Rate {
        public abstract NoRateBuilder getBuilder();

        @Override
        public ElementBuilder toElementBuilder() {
            return getBuilder();
        }

        /**
         * Returns a new builder each call, which noRate() uses.
         */
        static public NoRateBuilder builder() {
            return new $$AutoValue_Rate_NoRate.NoRateBuilderImpl();
        }

        /**
         * NoRate gets its own adapter, so it can be read from JSON like Basic.
         */
        static public TypeAdapter<NoRate> typeAdapter(Gson gson) {
            return Element.applyDefaultFlags(new $AutoValue_Rate_NoRate.NoRateTypeAdapter(gson));
        }

        @AutoValue.Builder
        public abstract static class NoRateBuilder extends RateBuilder<NoRateBuilder, NoRate> {
        }
    }

    /**
     * Builds a new NoRate on each call, with the userComment atom and both rate value and votes at
     * 0. No other field is set here.
     */
    static public Rate noRate() {
        return AutoValue_Rate_NoRate.builder()
                .setAtom(UniverseAtoms.userComment)
                .setRateValue(0)
                .setVotes(0).build();
    }
}
