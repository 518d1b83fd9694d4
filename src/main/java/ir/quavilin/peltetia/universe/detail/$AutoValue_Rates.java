/*
 * Converts Rates values to and from a compact JSON object through a Gson TypeAdapter, and passes
 * the eight Rates components unchanged to the parent constructor. write emits a fixed sequence of
 * keys: "r" for the rating, "c" for countB, "1" through "5" for count1 to count5, and "t" for the
 * target. read accepts those keys in any order, fills local copies that start from the adapter's
 * default fields, and builds an AutoValue_Rates once the object ends. The Float, Integer and
 * target adapters come from the shared Gson instance on first use and are cached in volatile
 * fields for later calls.
 */
package ir.quavilin.peltetia.universe.detail;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.peltetia.lib.universe.core.element.common.NetworkElement;

import java.io.IOException;

/**
 * Adds no state of its own; it forwards construction to the superclass and holds the nested JSON
 * adapter.
 */
abstract class $AutoValue_Rates extends $$AutoValue_Rates {

    $AutoValue_Rates(
            final float rating,
            final int countB,
            final int count1,
            final int count2,
            final int count3,
            final int count4,
            final int count5,
            final NetworkElement target) {
        super(rating, countB, count1, count2, count3, count4, count5, target);
    }

    /**
     * One instance can serve many reads and writes, because read copies the default fields into
     * locals instead of changing them.
     */
    public static final class RatesTypeAdapter extends TypeAdapter<Rates> {

        private final Gson gson;
        /**
         * volatile makes a delegate resolved on one thread visible to other threads; if two
         * threads race, both call gson.getAdapter and both get an adapter from the same Gson.
         */
        private volatile TypeAdapter<Float> floatAdapter;
        private volatile TypeAdapter<Integer> intAdapter;
        private volatile TypeAdapter<NetworkElement> elementAdapter;
        /**
         * These are the values read falls back on for any key that is missing or null: 0 for the
         * rating and every count, and null for the target. Nothing in this class changes them.
         */
        private float rating = 0.0F;
        private int countB = 0;
        private int count1 = 0;
        private int count2 = 0;
        private int count3 = 0;
        private int count4 = 0;
        private int count5 = 0;
        private NetworkElement target = null;

        public RatesTypeAdapter(final Gson gson) {
            this.gson = gson;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void write(final JsonWriter jsonWriter, final Rates object) throws IOException {
            // A null Rates becomes a JSON null, not an empty object.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("r");
            // The volatile field is copied into a local once, so the null check and the write use
            // the same reference.
            TypeAdapter<Float> floatAdapter = this.floatAdapter;
            if (floatAdapter == null) {
                this.floatAdapter = floatAdapter = gson.getAdapter(Float.class);
            }
            floatAdapter.write(jsonWriter, object.getRating());
            jsonWriter.name("c");
            // The counts are primitive ints boxed for the Integer adapter, so unlike the target
            // they never need a null branch.
            TypeAdapter<Integer> intAdapter = this.intAdapter;
            if (intAdapter == null) {
                this.intAdapter = intAdapter = gson.getAdapter(Integer.class);
            }
            intAdapter.write(jsonWriter, object.getCountB());
            jsonWriter.name("1");
            // After the first count the cached field is already set, so this check finds it
            // non-null; each key's block can still run on its own.
            intAdapter = this.intAdapter;
            if (intAdapter == null) {
                this.intAdapter = intAdapter = gson.getAdapter(Integer.class);
            }
            intAdapter.write(jsonWriter, object.getCount1());
            jsonWriter.name("2");
            intAdapter = this.intAdapter;
            if (intAdapter == null) {
                this.intAdapter = intAdapter = gson.getAdapter(Integer.class);
            }
            intAdapter.write(jsonWriter, object.getCount2());
            jsonWriter.name("3");
            intAdapter = this.intAdapter;
            if (intAdapter == null) {
                this.intAdapter = intAdapter = gson.getAdapter(Integer.class);
            }
            intAdapter.write(jsonWriter, object.getCount3());
            jsonWriter.name("4");
            intAdapter = this.intAdapter;
            if (intAdapter == null) {
                this.intAdapter = intAdapter = gson.getAdapter(Integer.class);
            }
            intAdapter.write(jsonWriter, object.getCount4());
            jsonWriter.name("5");
            intAdapter = this.intAdapter;
            if (intAdapter == null) {
                this.intAdapter = intAdapter = gson.getAdapter(Integer.class);
            }
            intAdapter.write(jsonWriter, object.getCount5());
            jsonWriter.name("t");
            // Only the target can be null; it is written as JSON null under "t" instead of being
            // passed to the delegate.
            if (object.getTarget() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<NetworkElement> elementAdapter = this.elementAdapter;
                if (elementAdapter == null) {
                    // The target goes through the adapter Gson supplies for NetworkElement.Basic,
                    // cast to a raw TypeAdapter to fit the NetworkElement field, so reading "t"
                    // yields whatever that adapter produces.
                    this.elementAdapter = elementAdapter = (TypeAdapter) gson.getAdapter(NetworkElement.Basic.class);
                }
                elementAdapter.write(jsonWriter, object.getTarget());
            }
            jsonWriter.endObject();
        }

        @Override
        public Rates read(final JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            // Each recognised key overwrites its local, so a repeated key keeps its last value;
            // for example {"1":4,"1":7} gives count1 = 7.
            float rating = this.rating;
            int countB = this.countB;
            int count1 = this.count1;
            int count2 = this.count2;
            int count3 = this.count3;
            int count4 = this.count4;
            int count5 = this.count5;
            NetworkElement target = this.target;
            while (jsonReader.hasNext()) {
                final String _name = jsonReader.nextName();
                // A null value is consumed and the default kept, so {"r":null} gives rating 0.0F
                // instead of a failure when the Float result is unboxed.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "r": {
                        TypeAdapter<Float> floatAdapter = this.floatAdapter;
                        if (floatAdapter == null) {
                            this.floatAdapter = floatAdapter = gson.getAdapter(Float.class);
                        }
                        rating = floatAdapter.read(jsonReader);
                        break;
                    }
                    case "c": {
                        TypeAdapter<Integer> intAdapter = this.intAdapter;
                        if (intAdapter == null) {
                            this.intAdapter = intAdapter = gson.getAdapter(Integer.class);
                        }
                        countB = intAdapter.read(jsonReader);
                        break;
                    }
                    case "1": {
                        TypeAdapter<Integer> intAdapter = this.intAdapter;
                        if (intAdapter == null) {
                            this.intAdapter = intAdapter = gson.getAdapter(Integer.class);
                        }
                        count1 = intAdapter.read(jsonReader);
                        break;
                    }
                    case "2": {
                        TypeAdapter<Integer> intAdapter = this.intAdapter;
                        if (intAdapter == null) {
                            this.intAdapter = intAdapter = gson.getAdapter(Integer.class);
                        }
                        count2 = intAdapter.read(jsonReader);
                        break;
                    }
                    case "3": {
                        TypeAdapter<Integer> intAdapter = this.intAdapter;
                        if (intAdapter == null) {
                            this.intAdapter = intAdapter = gson.getAdapter(Integer.class);
                        }
                        count3 = intAdapter.read(jsonReader);
                        break;
                    }
                    case "4": {
                        TypeAdapter<Integer> intAdapter = this.intAdapter;
                        if (intAdapter == null) {
                            this.intAdapter = intAdapter = gson.getAdapter(Integer.class);
                        }
                        count4 = intAdapter.read(jsonReader);
                        break;
                    }
                    case "5": {
                        TypeAdapter<Integer> intAdapter = this.intAdapter;
                        if (intAdapter == null) {
                            this.intAdapter = intAdapter = gson.getAdapter(Integer.class);
                        }
                        count5 = intAdapter.read(jsonReader);
                        break;
                    }
                    case "t": {
                        TypeAdapter<NetworkElement> elementAdapter = this.elementAdapter;
                        if (elementAdapter == null) {
                            this.elementAdapter = elementAdapter = (TypeAdapter) gson.getAdapter(NetworkElement.Basic.class);
                        }
                        target = elementAdapter.read(jsonReader);
                        break;
                    }
                    default:
                        // Unknown keys are skipped along with their whole value, nested objects
                        // included, so extra fields do not stop parsing.
                        jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            // endObject runs before construction so the reader is left just past this object for
            // the caller.
            return new AutoValue_Rates(rating, countB, count1, count2, count3, count4, count5, target);
        }
    }
}
