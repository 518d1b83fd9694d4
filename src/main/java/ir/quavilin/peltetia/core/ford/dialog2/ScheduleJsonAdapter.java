/*
 * Converts SchedulePolicy to and from a flat JSON object holding the id, the name, and the hour
 * and minute of start and end. ChooseScheduleDialog uses this to pass a policy through fragment
 * arguments. The static helpers share one Gson with this adapter registered, held only weakly, so
 * it is rebuilt after being collected.
 */
package ir.quavilin.peltetia.core.ford.dialog2;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.peltetia.lib.ford.policy.schedule.SchedulePolicy;
import com.peltetia.lib.ford.policy.schedule.TimeOfDay;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;

public class ScheduleJsonAdapter implements JsonDeserializer, JsonSerializer<SchedulePolicy> {

    private static WeakReference<Gson> gsonCache;

    @Override
    public SchedulePolicy deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        return parseSchedule(json, typeOfT, context);
    }

    public static String toJson(SchedulePolicy schedule) {
        return getGson().toJson(schedule);
    }

    public static SchedulePolicy fromJson(String json) {
        return getGson().fromJson(json, SchedulePolicy.class);
    }

    /**
     * If the weak referent is gone, including between the two get calls, gson ends up null and a
     * new instance is built and cached.
     */
    private static Gson getGson() {
        Gson gson = gsonCache == null || gsonCache.get() == null ? null : gsonCache.get();

        if (gson == null) {
            gson = new GsonBuilder()
                    .registerTypeAdapter(SchedulePolicy.class, new ScheduleJsonAdapter())
                    .create();

            gsonCache = new WeakReference<>(gson);
        }

        return gson;
    }

    /**
     * All six keys must be present, because a missing key makes get return null and the following
     * getAs call throws. Reading the id here is what lets an edited policy keep its identity.
     */
    public SchedulePolicy parseSchedule(JsonElement json, Type type, JsonDeserializationContext context) {
        JsonObject object = json.getAsJsonObject();

        return new SchedulePolicy.Builder()
                .withId(object.get("id").getAsString())
                .withName(object.get("name").getAsString())
                .withStart(new TimeOfDay(object.get("startHour").getAsInt(), object.get("startMinute").getAsInt()))
                .withEnd(new TimeOfDay(object.get("endHour").getAsInt(), object.get("endMinute").getAsInt()))
                .build();
    }

    @Override
    public JsonElement serialize(SchedulePolicy schedule, Type typeOfSrc, JsonSerializationContext context) {
        // Times are written as separate int fields rather than a nested TimeOfDay, matching the
        // keys parseSchedule reads.
        JsonObject object = new JsonObject();
        object.addProperty("id", schedule.getId());
        object.addProperty("name", schedule.getName());
        object.addProperty("startHour", Integer.valueOf(schedule.getStart().getHour()));
        object.addProperty("startMinute", Integer.valueOf(schedule.getStart().getMinute()));
        object.addProperty("endHour", Integer.valueOf(schedule.getEnd().getHour()));
        object.addProperty("endMinute", Integer.valueOf(schedule.getEnd().getMinute()));
        return object;
    }
}
