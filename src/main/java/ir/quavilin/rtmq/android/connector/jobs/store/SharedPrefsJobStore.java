/*
 * Stores jobs in a SharedPreferences file for each client and connector, with one JSON entry per
 * key plus a semicolon-separated index of keys, and mirrors them in a map that is loaded in the
 * constructor. Each entry has three slots: urgent at priority 15, pending at priority 5 and queued
 * at priority 1, and each slot holds a Base64 job string from JobSerializer. Methods that change a
 * slot then rewrite that entry with apply(). requeueAll moves pending jobs to queued; recoverAll
 * keeps a queued job if there is one, otherwise promotes urgent to queued, and clears the other
 * slots.
 */
package ir.quavilin.rtmq.android.connector.jobs.store;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import ir.quavilin.rtmq.android.connector.jobs.JobSerializer;
import ir.quavilin.rtmq.android.connector.jobs.JobStore;
import ir.quavilin.rtmq.android.connector.jobs.RtmqJob;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SharedPrefsJobStore implements JobStore {
    /**
     * The lock is static, so it serializes entry creation and index appends across every instance
     * in the process.
     */
    private static final Object LOCK = new Object();
    private static final String INDEX = "index";
    private final SharedPreferences prefs;
    private final Map<String, JobEntry> jobs;
    private final Gson gson;

    public SharedPrefsJobStore(Context context, String clientId, String connectorUniqueId) {
        // The file name joins both ids with underscores, so entries are scoped to that pair.
        this.prefs = context.getSharedPreferences("rtmq_job_" + clientId + "_" + connectorUniqueId, Context.MODE_PRIVATE);
        this.jobs = new ConcurrentHashMap<>();
        // These adapters store each slot as a Base64 string inside the entry's JSON, not as nested
        // objects.
        gson = new GsonBuilder().registerTypeAdapter(JobEntry.class, new EntryDeserializer()).registerTypeAdapter(JobEntry.class, new EntrySerializer()).create();
        // Loading runs here, so the map reflects what is on disk before any other method is
        // called.
        loadIndex();
    }

    private void loadIndex() {
        // No index means nothing is stored, so the map stays empty.
        String indexString = prefs.getString(INDEX, "");
        if("".equals(indexString)) {
            return;
        }
        ArrayList<String> toDelete = new ArrayList<>();
        // The list is copied into an ArrayList because saveIndex removes from it, and the
        // fixed-size Arrays.asList view would reject that.
        List<String> index = new ArrayList<>(Arrays.asList(indexString.split(";")));
        if(index.size() == 1 && "".equals(index.get(0))) {
            return;
        }
        for(String entryName : index) {
            loadEntry(toDelete, entryName);
        }
        // The index is rewritten only when some names were dropped during loading.
        saveIndex(toDelete, index);
    }

    private void loadEntry(List<String> toDelete, String entryName) {
        String entry = prefs.getString(entryName, "");
        // A name in the index that has no stored value is skipped and stays in the index.
        if("".equals(entry)) {
            return;
        }

        try {
            JobEntry jobEntry = gson.fromJson(entry, JobEntry.class);
            // An entry whose three slots are all empty is removed from disk and queued for removal
            // from the index instead of being loaded.
            if(jobEntry.pending == null && jobEntry.queued == null && jobEntry.urgent == null) {
                //empty chain
                prefs.edit()
                        .remove(entryName)
                        .apply();
                toDelete.add(entryName);
                return;
            }
            // The map is keyed by the key stored inside the JSON.
            jobs.put(jobEntry.key, jobEntry);
        }catch (Exception e) {
            e.printStackTrace();
            prefs.edit()
                    .remove(entryName)
                    .apply();
            toDelete.add(entryName);
        }
    }


    private void saveIndex(List<String> toDelete, List<String> index) {
        if(toDelete.size() == 0) {
            return;
        }

        // removeAll drops every occurrence of each name, so duplicated names go together.
        index.removeAll(toDelete);
        if(index.size() == 0) {
            prefs.edit().putString(INDEX, "").apply();
        } else {
            // The string is rebuilt by hand: the first name, then ';' before each later one, so
            // [a, b] gives "a;b".
            StringBuilder builder = new StringBuilder(index.get(0));
            index.remove(0);
            for(String indexPortion : index) {
                builder.append(";");
                builder.append(indexPortion);
            }
            prefs.edit().putString(INDEX, builder.toString()).apply();
        }
    }

    @Override
    public Collection<RtmqJob> getAll() {
        // Only queued jobs are returned, each as a separate copy, so callers can change them
        // without affecting the store.
        List<RtmqJob> ret = new ArrayList<>();
        for(JobEntry entry : allEntries()) {
            if(entry.queued != null) {
                ret.add(cloneJob(entry.queued));
            }
        }
        return ret;
    }

    @Override
    public RtmqJob takePending(String id) {
        // For an unknown id, entryFor creates and indexes an empty entry, so even a lookup that
        // finds nothing adds the id to the index.
        JobEntry jobEntry = entryFor(id);
        if(jobEntry.pending == null) {
            return null;
        }
        // A copy is returned after the slot has been cleared and saved.
        RtmqJob pending = cloneJob(jobEntry.pending);
        jobEntry.pending = null;
        saveEntry(jobEntry);
        return pending;
    }

    @Override
    public boolean hasUrgent(String id) {
        JobEntry jobEntry = entryFor(id);
        return jobEntry.urgent != null;
    }

    @Override
    public void cancelUrgent(String id) {
        JobEntry jobEntry = entryFor(id);
        if(jobEntry.urgent == null) {
            return;
        }
        jobEntry.urgent = null;
        saveEntry(jobEntry);
    }

    @Override
    public RtmqJob peekQueued(String id) {
        JobEntry jobEntry = entryFor(id);
        // Unlike pollQueued, this returns the stored object itself, so caller changes reach the
        // in-memory entry but are written to disk only on the next save.
        return jobEntry.queued;
    }

    @Override
    public RtmqJob pollQueued(String id) {
        JobEntry jobEntry = entryFor(id);
        RtmqJob queued = jobEntry.queued;
        if(queued == null) {
            return null;
        }
        jobEntry.queued = null;
        saveEntry(jobEntry);
        // The slot is saved as empty before the copy is handed back.
        return cloneJob(queued);
    }

    /**
     * The key is written as "c" and the slots as "j_f" for pending, "j_a" for queued and "j_e" for
     * urgent; empty slots become explicit JSON nulls.
     */
    private class EntrySerializer implements JsonSerializer<JobEntry> {
        @Override
        public JsonElement serialize(JobEntry src, Type typeOfSrc, JsonSerializationContext context) {
            JsonObject ret = new JsonObject();
            ret.addProperty("c", src.key);
            if(src.pending != null) {
                ret.addProperty("j_f", JobSerializer.getInstance().serialize(src.pending));
            } else {
                ret.add("j_f", JsonNull.INSTANCE);
            }
            if(src.queued != null) {
                ret.addProperty("j_a", JobSerializer.getInstance().serialize(src.queued));
            }else {
                ret.add("j_a", JsonNull.INSTANCE);
            }
            if(src.urgent != null) {
                ret.addProperty("j_e", JobSerializer.getInstance().serialize(src.urgent));
            }else {
                ret.add("j_e", JsonNull.INSTANCE);
            }
            return ret;
        }
    }

    private class EntryDeserializer implements JsonDeserializer<JobEntry> {
        @Override
        public JobEntry deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            return parseEntry(json, typeOfT, context);
        }

        /**
         * A missing slot property and a JSON null both read as an empty slot; a missing "c" fails
         * in getAsString and loadEntry deletes the entry.
         */
        public JobEntry parseEntry(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            JsonObject object = json.getAsJsonObject();
            String id = object.get("c").getAsString();
            JobEntry jobEntry = new JobEntry(id);
            JsonElement pending = object.get("j_f");
            JsonElement queued = object.get("j_a");
            JsonElement urgent = object.get("j_e");
            RtmqJob pendingJob = null;
            if(pending != null && !pending.isJsonNull()) {
                pendingJob = JobSerializer.getInstance().deserialize(pending.getAsString());
            }
            RtmqJob qJob = null;
            if(queued != null && !queued.isJsonNull()) {
                qJob = JobSerializer.getInstance().deserialize(queued.getAsString());
            }
            RtmqJob uJob = null;
            if(urgent != null && !urgent.isJsonNull()) {
                uJob = JobSerializer.getInstance().deserialize(urgent.getAsString());
            }
            jobEntry.pending = pendingJob;
            jobEntry.queued = qJob;
            jobEntry.urgent = uJob;
            return jobEntry;
        }
    }

    @Override
    public void putUrgent(RtmqJob job) {
        // The priority is set on the caller's own object before it is copied, so the caller also
        // sees priority 15.
        job.setPriority(15);
        JobEntry jobEntry = entryFor(job.getKey());
        jobEntry.urgent = cloneJob(job);
        saveEntry(jobEntry);
    }

    @Override
    public void enqueue(RtmqJob job) {
        // Like putUrgent, this changes the caller's object to priority 1 and stores a copy,
        // replacing any job already queued for the key.
        job.setPriority(1);
        JobEntry jobEntry = entryFor(job.getKey());
        jobEntry.queued = cloneJob(job);
        saveEntry(jobEntry);
    }

    @Override
    public void putPending(RtmqJob job) {
        // Clears urgent and stores the caller's object itself rather than a copy, so later changes
        // to it reach the in-memory entry.
        JobEntry entry = entryFor(job.getKey());
        entry.urgent = null;
        job.setPriority(5);
        entry.pending = job;
        saveEntry(entry);
    }

    @Override
    public void requeueAll() {
        // Moves each pending job to queued at priority 1 and overwrites whatever was queued:
        // pending P with queued Q becomes queued P.
        for(JobEntry entry : allEntries()) {
            if(entry.pending == null) {
                continue;
            }
            RtmqJob pending = entry.pending;
            entry.pending = null;
            pending.setPriority(1);
            entry.queued = pending;
            saveEntry(entry);
        }
    }

    @Override
    public void putQueued(String id, RtmqJob job) {
        // The entry is chosen by the given id rather than by job.getKey().
        JobEntry jobEntry = entryFor(id);
        jobEntry.queued = cloneJob(job);
        saveEntry(jobEntry);
    }

    @Override
    public void onSuccess(RtmqJob job) {
        // This only logs; no slot changes.
        Log.d(SharedPrefsJobStore.class.getSimpleName(), "Successful Job: " + job.getType() + " " + job.getKey());
    }

    @Override
    public void recoverAll() {
        // A queued job wins and urgent and pending are discarded. With no queued job, urgent
        // becomes queued at priority 1 and pending is cleared. An entry holding only a pending job
        // is left unchanged.
        for(JobEntry entry : allEntries()) {
            if(entry.queued != null) {
                entry.urgent = null;
                entry.pending = null;
                saveEntry(entry);
                continue;
            }
            if(entry.urgent != null) {
                entry.urgent.setPriority(1);
                entry.queued = entry.urgent;
                entry.urgent = null;
                entry.pending = null;
                saveEntry(entry);
            }
        }
    }

    /**
     * A mutable record for one key; any slot may be null, and an entry with all three null is
     * removed on the next load.
     */
    private static class JobEntry {
        private final String key;
        RtmqJob pending;
        RtmqJob queued;
        RtmqJob urgent;

        JobEntry(String key) {
            this.key = key;
        }
    }

    private void saveEntry(JobEntry jobEntry) {
        // apply() updates the in-memory preferences at once and writes to disk asynchronously.
        prefs.edit().putString(jobEntry.key, gson.toJson(jobEntry)).apply();
    }

    private RtmqJob cloneJob(RtmqJob job) {
        try {
            // The copy is made by a round trip through JobSerializer, so only the type, the
            // priority and what writeFields writes carry over.
            return JobSerializer.getInstance().deserialize(JobSerializer.getInstance().serialize(job));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private JobEntry entryFor(String id) {
        // Check-then-insert and the index append run under one lock, so concurrent callers for one
        // id get the same entry and index appends do not interleave.
        synchronized (LOCK) {
            JobEntry jobEntry = jobs.get(id);
            if(jobEntry == null) {
                jobEntry = new JobEntry(id);
                jobs.put(id, jobEntry);
                // The id is appended to the index: "" becomes "id" and "a" becomes "a;id".
                String index = prefs.getString(INDEX, "");
                if (!"".equals(index)) {
                    index += ";" + id;
                } else {
                    index = id;
                }
                prefs.edit().putString(INDEX, index).apply();
            }
            return jobEntry;
        }
    }

    private Collection<JobEntry> allEntries() {
        // This is a live view of the concurrent map, so loops over it tolerate entries that
        // entryFor adds meanwhile.
        return jobs.values();
    }
}
