/*
 * Limits how often text changes become queries. A change that comes at least the interval after
 * the last query goes straight to the task. Other changes wait on a Handler until the interval is
 * up, and each one replaces the one already waiting. The interval in milliseconds is
 * SearchParam.getQueryType. A ServerQueryTask is started lazily and reused until it is cancelled.
 */
package com.peltetia.lib.search;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import java.util.Date;

public class SearchDebouncer {
    long lastSearchTime;
    ServerQueryTask task;

    private static String TAG = "SearchForQuery ";

    SearchParam searchParam;

    /**
     * Tied to the looper of the creating thread, so delayed queries run on that thread.
     */
    Handler handler = new Handler(Looper.myLooper());

    /**
     * Only one runnable is shared, so removeCallbacks drops the pending query and at most one
     * delayed query waits. When it fires it also updates lastSearchTime.
     */
    QueryRunnable searchRunnable = new QueryRunnable(){
        @Override
        public void run() {
            if(SearchCompletionFragment.DEBUG) Log.d(TAG, "run() called");
            lastSearchTime = SystemClock.elapsedRealtime();
            task.enqueueQuery(query);
        }
    };

    private ServerQueryTask.ResultListener listener;

    public SearchDebouncer(Context context, SearchParam param, ServerQueryTask.ResultListener listener) {

        SearchDatabase.getInstance(context);
        searchParam = param;

        this.listener = listener;
    }

    private void scheduleSearch(long delay, String query) {
        if(SearchCompletionFragment.DEBUG) Log.d(TAG, "resetTimer: " + new Date().toString() + " time=" + delay);

        handler.removeCallbacks(searchRunnable);

        searchRunnable.setQuery(query);
        handler.postDelayed(searchRunnable, delay);
    }

    private static class QueryRunnable implements Runnable {
        String query;

        public void setQuery(String query) {
            this.query = query;
        }
        @Override
        public void run() {

        }
    }

    private void startSearchTask(ServerQueryTask.ResultListener listener) {
        task = new ServerQueryTask(listener, searchParam);
        task.execute();
    }

    public void onQueryChanged(final String query, int sizeDelta) {
        // Without parameters, no query is ever made.
        if(searchParam==null) return;


        // A task starts when none exists or after cancelSearch, so the first change after the
        // fragment stops resumes querying.
        if (task == null || task.isCancelled()) {
            startSearchTask(listener);
        }


        // search right away once the interval has passed, otherwise schedule it
        if (SystemClock.elapsedRealtime() - lastSearchTime >= searchParam.getQueryType()) {
            // A waiting earlier query is dropped because this one replaces it.
            handler.removeCallbacks(searchRunnable);
            lastSearchTime = SystemClock.elapsedRealtime();
            task.enqueueQuery(query);
        } else {
            // The delay is the time left until the interval has passed. For example, with a
            // 500 ms interval and 200 ms gone, it waits 300 ms.
            scheduleSearch(searchParam.getQueryType() - (SystemClock.elapsedRealtime() - lastSearchTime), query);
        }
    }


    public void cancelSearch() {
        if (task != null) {
            task.cancel(true);
        }
    }

}
