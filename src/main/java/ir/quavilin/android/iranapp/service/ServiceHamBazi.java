/*
 * Implements the BillingService AIDL interface for bound game apps. Game user setup, requests and
 * tokens go to Game, and login checks go to AppUser. Every call except getGameToken first checks
 * the API version and returns a Bundle, putting the version error into RESPONSE_CODE before any
 * work is done.
 */
package ir.quavilin.android.iranapp.service;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import ir.quavilin.hambazi.aidl.BillingService;
import ir.quavilin.android.iranapp.activity.ActivityPurchase;
import ir.quavilin.android.iranapp.model.AppUser;
import ir.quavilin.android.iranapp.model.Game;

public class ServiceHamBazi extends Service {

	private final BillingService.Stub binder = new BillingService.Stub() {

		@Override
		public int checkVersion(int apiVersion) throws RemoteException {
			if (apiVersion == 1) {
				return 0;
			} else {
				return 3;
			}
		}

		@Override
		public Bundle initGameUser(int apiVersion, String packageName, String signature, String gameData)
				throws RemoteException {
			Bundle result = new Bundle();
			int resp = checkVersion(apiVersion);
			if(resp != 0)
				result.putInt("RESPONSE_CODE", resp);
			else {
				// The result is either a String of user data or an Integer error code, which the
				// cast below depends on.
				Object tmp = Game.initUser(ServiceHamBazi.this, packageName, signature, gameData);
				if(tmp instanceof String) {
					result.putInt("RESPONSE_CODE", 0);
					result.putString("USER_DATA", (String)tmp);
				}
				else { //error response code
					result.putInt("RESPONSE_CODE", (Integer)tmp);
				}
			}
			
			return result;
		}

		@Override
		public Bundle checkLogin(int apiVersion) throws RemoteException {
			Bundle result = new Bundle();
			int resp = checkVersion(apiVersion);
			if(resp != 0)
				result.putInt("RESPONSE_CODE", resp);
			else {
				AppUser user = AppUser.getInstance(ServiceHamBazi.this);
				// A logged-in user gets LOGIN_USER true. Otherwise the game gets a PendingIntent
				// that opens ActivityPurchase with what=1, and request code 10001 with
				// FLAG_UPDATE_CURRENT reuses a single PendingIntent. Neither path sets
				// RESPONSE_CODE.
				if(user.isLoggedIn()) {
					result.putBoolean("LOGIN_USER", true);
					return result;
				}
				else {
					Intent i = new Intent(ServiceHamBazi.this, ActivityPurchase.class);
					i.putExtra("what", 1);
					PendingIntent pi = PendingIntent.getActivity(ServiceHamBazi.this, 10001, i, PendingIntent.FLAG_UPDATE_CURRENT);
					result.putParcelable("LOGIN_INTENT", pi);
				}
			}
			
			return result;
		}

		@Override
		public Bundle requestGame(int apiVersion, String packageName, String type, Bundle data)
				throws RemoteException {
			Bundle result = new Bundle();
			int resp = checkVersion(apiVersion);
			if(resp != 0)
				result.putInt("RESPONSE_CODE", resp);
			else {
				// Like initGameUser, the result is a String of data on success or an Integer error
				// code.
				Object tmp = Game.request(ServiceHamBazi.this, type, packageName, data);
				if(tmp instanceof String) {
					result.putInt("RESPONSE_CODE", 0);
					result.putString("DATA", (String)tmp);
				}
				else { //error response code
					result.putInt("RESPONSE_CODE", (Integer)tmp);
				}
			}
			
			return result;
		}

		@Override
		public String getGameToken(int apiVersion, String gameType) throws RemoteException {
			// The version argument is not checked here; the token comes straight from
			// Game.getToken.
			return Game.getToken(ServiceHamBazi.this, gameType);
		}
		
	};
	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

}
