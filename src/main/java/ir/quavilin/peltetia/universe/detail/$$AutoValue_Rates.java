/*
 * Holds the rating, the per-star counts and a target in final fields and hands them back through
 * the Rates getters. toBuilder wraps this object in a Builder that can change only the target.
 * Builder.build reads every other value back from the source and makes a new AutoValue_Rates, so
 * the source object itself is never altered.
 */
package ir.quavilin.peltetia.universe.detail;

import com.peltetia.lib.universe.core.element.common.NetworkElement;

/**
 * Immutable Rates: the rating, the count per star and the rates page's target.
 */
abstract class $$AutoValue_Rates extends Rates {

    private final float rating;
    private final int countB;
    private final int count1;
    private final int count2;
    private final int count3;
    private final int count4;
    private final int count5;
    /**
     * Not checked for null anywhere here, so a Rates may carry no target, and the Builder passes
     * on whatever is there.
     */
    private final NetworkElement target;

    $$AutoValue_Rates(float rating, int countB, int count1, int count2, int count3, int count4, int count5,
            NetworkElement target) {
        this.rating = rating;
        this.countB = countB;
        this.count1 = count1;
        this.count2 = count2;
        this.count3 = count3;
        this.count4 = count4;
        this.count5 = count5;
        this.target = target;
    }

    @Override
    public float getRating() {
        return rating;
    }

    @Override
    public int getCountB() {
        return countB;
    }

    @Override
    public int getCount1() {
        return count1;
    }

    @Override
    public int getCount2() {
        return count2;
    }

    @Override
    public int getCount3() {
        return count3;
    }

    @Override
    public int getCount4() {
        return count4;
    }

    @Override
    public int getCount5() {
        return count5;
    }

    @Override
    public NetworkElement getTarget() {
        return target;
    }

    @Override
    public Rates.RatesBuilder toBuilder() {
        return new Builder(this);
    }

    static final class Builder extends Rates.RatesBuilder {
        /**
         * The source is kept rather than unpacked. build reads the rating and counts from it when
         * it runs, and this class's final fields make those the values the copy started from.
         */
        private final Rates source;
        private NetworkElement target;

        Builder(Rates source) {
            this.source = source;
            // Starts as the source's target, so calling build() without setTarget gives a new
            // Rates with all the same values.
            this.target = source.getTarget();
        }

        @Override
        public Rates.RatesBuilder setTarget(NetworkElement target) {
            this.target = target;
            return this;
        }

        @Override
        public Rates build() {
            return new AutoValue_Rates(source.getRating(), source.getCountB(), source.getCount1(), source.getCount2(),
                    source.getCount3(), source.getCount4(), source.getCount5(), target);
        }
    }
}
