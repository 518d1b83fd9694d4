/*
 * Runs a background loop that takes search queries one at a time and loads local suggestions for
 * each. For a non-empty query it also posts the query to a server and waits for the reply before
 * taking the next query. enqueueQuery feeds a blocking deque that keeps at most one pending query,
 * so a newer query displaces an older one not yet taken. Results reach the listener through
 * publishProgress and onProgressUpdate. A server failure instead hands the listener the local
 * suggestions and the exception. The loop and the server callback share the results list and a
 * lock-guarded done flag.
 */
package com.peltetia.lib.search;

import android.os.AsyncTask;
import android.util.Log;

import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.sword.Sword;
import com.peltetia.lib.sword.callback.SwordCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;

import okhttp3.FormBody;
import okhttp3.Request;

public class ServerQueryTask extends AsyncTask< String, List<SearchQuery>, String > {

	private static final String TAG = "ServerQueryTask";

	private final Object lock = new Object();
	/**
	 * Set to true by either callback and awaited under lock by processQueue; cleared before each
	 * request.
	 */
	private boolean callbackDone;
	LinkedBlockingDeque<String> queries = new LinkedBlockingDeque<>( );
	ResultListener listener;
	SearchParam param;
	ArrayList<SearchQuery> results;
	/**
	 * Maximum number of local suggestions fetched per query.
	 */
	private int limit = 20;

	public ServerQueryTask( ResultListener listener, SearchParam param ) {
		this.listener = listener;
		this.param = param;
	}

	public void enqueueQuery( String s ) {
		if (SearchCompletionFragment.DEBUG) Log.d(TAG, "query() called with: query = [" + s + "]");
		// Keeps at most one pending query: if 'a' is still queued when 'ab' arrives, 'a' is
		// dropped and only 'ab' is taken.
		queries.add(s);
		if (queries.size() > 1) {
			if (SearchCompletionFragment.DEBUG) Log.e(TAG, "query: remove q");
			queries.removeFirst();
		}
	}

	@Override
	protected String doInBackground( String... query ) {
		if (SearchCompletionFragment.DEBUG) Log.d(TAG, "In do in background");

		try {
			processQueue();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		return null;
	}

	private void processQueue() throws InterruptedException {
		while (!isCancelled()) {
			// take blocks until a query is queued; an interrupt ends the loop through the catch in
			// doInBackground.
			String actualQuery = queries.take();
			Log.d(TAG, "loop() called =" + actualQuery);
			// Local suggestions replace the previous results before any server results are
			// appended to a copy of them in the callback.
			results = SearchDatabase.requireInstance().querySuggestions(actualQuery, limit, 0);

			// An empty query never reaches the server and publishes a copy of the local
			// suggestions alone.
			if (actualQuery.equals("")) {
				publishProgress(new ArrayList<SearchQuery>(results));
			} else {
				// The query is sent as a single form field whose name comes from param.page.
				FormBody serverReq = new FormBody.Builder().add(param.page, actualQuery).build();
				Request request = new Request.Builder().url(param.getUrl()).post(serverReq).build();
				final Sword< SearchResponse > sword = Sword.fromRequest(request, SearchResponse.class, new QueryCallback()).build();
				// Cleared before execute so a flag left true by the previous request can't end the
				// wait early.
				callbackDone = false;
				sword.execute();
				// wait until the server callback reports a result or a failure
				synchronized (lock) {
					while (!callbackDone) lock.wait();
				}
			}
		}

	}

	@Override
	protected void onProgressUpdate( List< SearchQuery >... values) {
		super.onProgressUpdate(values);
		if (SearchCompletionFragment.DEBUG) Log.d(TAG, "In progress update, values: " + values.toString());
		if(isCancelled()) return;
		if (values.length == 0) {
			return;
		}
		// Hands the local suggestions, with any server suggestions, to the listener on
		// the UI thread.
		listener.onResults(values[0]);
	}

	@Override
	protected void onPostExecute( String s ) {
		super.onPostExecute(s);
		if (SearchCompletionFragment.DEBUG) Log.d(TAG, "In on post execute");
	}


	public interface ResultListener {

		void onResults( List< SearchQuery > results );

		void onError( Exception e );
	}

	public static class SearchResponse {
		@SerializedName("e")
		String[] results;

		@Override public String toString() {
			String result = "";
			if (results != null) for (String r : results) result += r + "\n";
			return result;
		}
	}

	private class QueryCallback implements SwordCallback< SearchResponse > {


		@Override public void onSuccess( SearchResponse response ) {
			if (SearchCompletionFragment.DEBUG) Log.d(TAG, "onSuccess() called with: response = [" + response.toString() + "]");
			if (response.results != null) {
				// Copies the local suggestions and appends the server entries flagged false,
				// leaving results itself unchanged.
				List< SearchQuery > res = new ArrayList<>(results);
				for (String r : response.results)
					res.add(new SearchQuery(r, false));
				publishProgress(res);
			}

			// The flag is set under the lock before notify, so the loop's while check still sees
			// it if notify runs before wait starts.
			synchronized (lock) {
				callbackDone = true;
				ServerQueryTask.this.lock.notify();
			}
		}

		@Override
		public void onError( Exception e ) {
			if (SearchCompletionFragment.DEBUG) Log.e(TAG, "onError: ", e);
			// Without a listener, the callback only releases the waiting loop.
			if (listener != null) {
				listener.onResults(results);
				listener.onError(e);
			}
			synchronized (lock) {
				callbackDone = true;
				ServerQueryTask.this.lock.notify();
			}
		}
	}
}
