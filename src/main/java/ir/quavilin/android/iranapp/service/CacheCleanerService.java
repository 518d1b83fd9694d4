/*
 * IntentService that clears the app cache through CacheManager on its worker thread, once for each
 * start intent.
 */
package ir.quavilin.android.iranapp.service;

import android.app.IntentService;
import android.content.Intent;

import ir.quavilin.android.iranapp.library.CacheManager;

public class CacheCleanerService extends IntentService {

	public CacheCleanerService() {
		super("cacheCleaner");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		CacheManager.getInstance(this).clearCache();
	}
	
}
