/*
 * Downloads queued APKs one at a time, each split into four byte ranges fetched on separate
 * threads, then joins the pieces and opens the package installer. onStartCommand, or a finished or
 * aborted download, calls restartDownload. That method picks the next queued item, pings the
 * server and calls startDownload, which sizes the file, creates four PartDownloader threads and
 * launches them in waves through startParts. Each part writes its own temp file and calls
 * finishDownload when it ends, and only the call that sees all four partDone flags merges the
 * files. A timer task sums the temp files every second to update the foreground notification and
 * message the bound client. The static downloadState is shared by every thread: 1 at first start,
 * 2 while downloading, 3 once a part gives up, and 4 when nothing is left to start.
 */
package ir.quavilin.android.iranapp.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.android.iranapp.activity.AppManager;
import ir.quavilin.android.iranapp.library.AppConfig;
import ir.quavilin.android.iranapp.library.AppDataManager;
import ir.quavilin.android.iranapp.library.AppDeviceInfo;
import ir.quavilin.android.iranapp.model.DownloadItem;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;

public class AppDownloadServiceMultiple extends Service {

	// download state, current item and download folder are static so other classes can read them
	public static int downloadState;
	/**
	 * Shared by every part thread and the timer task, and reassigned in restartDownload. All parts
	 * of one item must end before the next item replaces it.
	 */
	public static DownloadItem currentItem;
	/**
	 * Always ends with a slash, because file and temp names are appended to it directly.
	 */
	public static String downloadDir;
	private Context context;
	AppDataManager downloadStore;
	HttpURLConnection connection;
	public NotificationManager notificationManager;
	public NotificationCompat.Builder notificationBuilder;
	Timer progressTimer;
	private static final Object lock = new Object();
	// used to communicate with client and notify it about download progress
	final Messenger serviceMessenger = new Messenger(new IncomingHandler());
	/**
	 * The replyTo of the last message a client sent. It is cleared on unbind, and the timer task
	 * skips sending while it is null.
	 */
	Messenger clientMessenger = null;
	final String logTag = "dlm";
	// download threads variables
	ArrayList<PartDownloader> parts;
	/**
	 * One flag per part. mergeParts and restartWhenPartsDone go on only when all four are true, so
	 * the array is replaced with all-false values for each new download and after a merge.
	 */
	boolean[] partDone = new boolean[4];
	// download timer task apk info
	int bytesReceived = 0;
	/**
	 * startTime is in seconds, and averageSpeed is in bytes per second.
	 */
	long startTime, remainingSeconds = 1, averageSpeed = 1, bytesSinceLastTick = 1;
	
	@Override
	public IBinder onBind(Intent intent) {
		Log.i(logTag, "bound");
		// Clients talk to the service through this messenger; the first message they send
		// registers their reply target in IncomingHandler.
		return this.serviceMessenger.getBinder();
	}
	@Override
	public boolean onUnbind(Intent intent) {
		Log.i(logTag, "unBound");
		this.clientMessenger = null;
		return super.onUnbind(intent);
	}
	@Override
	public void onCreate() {
		Log.i(logTag, "service created.");
		this.context = this;
		// downloadState is static, so it outlives a service instance; an active (2) or aborted (3)
		// state is kept, and anything else becomes 1 so that onStartCommand resumes the queue.
		if(downloadState != 2 && downloadState != 3)
			downloadState = 1;
		downloadStore = AppDataManager.getInstance(this);
		this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// This path must match the file URI that finishDownload hands to the installer.
		downloadDir = Environment.getExternalStorageDirectory() + "/tgbs/peltetia/download/";
	}
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Log.i(logTag, "service started. download status is: " + AppDownloadServiceMultiple.downloadState);
		new File(downloadDir).mkdirs();
		// continue downloading when service is recreated by system if it is not just paused.
		if(AppDownloadServiceMultiple.downloadState == 4 || AppDownloadServiceMultiple.downloadState == 1) {
			new Thread(new Runnable() {public void run() {
				restartDownload(null);
			}}).start();
		}
		// START_STICKY makes the system recreate a killed service and call onStartCommand again,
		// which resumes the queue.
		return Service.START_STICKY;
	}
	/**
	 * Only the first queued item with status 1 or 2 whose package differs from exceptPackageName
	 * (null excludes nothing) is considered. If the ping fails, the loop stops without trying
	 * later items. Example: the list is [A status 5, B status 2, C status 1] and exceptPackageName
	 * is B, so C starts; with null and no server, nothing starts and the state becomes 4.
	 */
	private void restartDownload(String exceptPackageName) {
		Log.i(logTag, "restartDownload called Except: " + exceptPackageName);
		boolean restarted = false;
		Log.i(logTag, "restartDownload continues");
		DownloadItem tempItem;
		Iterator<DownloadItem> itr = downloadStore.downloads.iterator();
		while(itr.hasNext()) {
			tempItem = itr.next();
			// continue downloads from list
			if((tempItem.status == 1 || tempItem.status == 2)) {
				if(exceptPackageName==null || !tempItem.packageName.equals(exceptPackageName)){
					// check connection status and availability of server
					if(pingServer()) {
						currentItem = tempItem;
						startDownload();
						restarted = true;;
					}
					// stop searching after the first candidate item
					break;
				}
			}
		}
		// no more items to download
		if(!restarted) {
			if(progressTimer != null){Log.i(logTag, "canceled called line 149");progressTimer.cancel();}
			AppDownloadServiceMultiple.downloadState = 4;
		}
	}
	/**
	 * Resets the speed counters and marks the service as downloading before any network work, so
	 * the timer and the part threads see state 2.
	 */
	private void startDownload() {
		startTime = System.currentTimeMillis()/1000;
		bytesReceived = 0;
		averageSpeed = 0;
		AppDownloadServiceMultiple.downloadState = 2;
		connection = null;
		try{
			Log.i(logTag, "download apk started to download '" + currentItem.packageName + "'.");
			downloadStore.saveItem(currentItem, true);
			// In this file status 1 means downloading, 4 means failed and 5 means finished;
			// restartDownload picks up statuses 1 and 2.
			currentItem.status = 1;
			currentItem.fileName = currentItem.packageName + currentItem.versionCode + ".apk";
				File f = new File(downloadDir + currentItem.fileName);
				// A complete merged file from an earlier run makes the check below skip straight
				// to finishDownload.
				currentItem.downloadedSize = f.exists() ? (int) f.length() : 0;
				// show notification
				showNotification();
				// set up connection
				connection = (HttpURLConnection) new URL(currentItem.url).openConnection();
				// add cookies udk header
				connection.setRequestProperty("Cookie", "udk=" + AppDeviceInfo.getUdk(context));
				// add user agent string
				AppDeviceInfo deviceInfo = AppDeviceInfo.getInstance(context);
				connection.setRequestProperty("User-Agent", "PelteTia " + deviceInfo.versionName + " (" + deviceInfo.osInfo + ")");
				// Reading the length sends the request, so both headers must be set before this
				// line; the value is -1 when the server gives no length.
				currentItem.size = connection.getContentLength();
				Log.i(logTag, "apk full size is '" + currentItem.size + "' and downloaded size is '" + currentItem.downloadedSize + "'.");
				// check if download needs to retry
				if(currentItem.downloadedSize >= currentItem.size && currentItem.size >= 0) { // download compelete go install it.
					finishDownload();
				}else {
					// A running timer is cancelled first so that only one progress task updates
					// the notification at a time.
					if(progressTimer != null){Log.i(logTag, "canceled called line 171");progressTimer.cancel();}
					progressTimer = new Timer();
					// First tick after 25 ms, then one every second.
					progressTimer.scheduleAtFixedRate(new ProgressTimerTask(), 25, 1000);
					// calculate part sizes
					int partSize = (currentItem.size - currentItem.downloadedSize)/4;
					int lastPartSize = partSize + (currentItem.size - currentItem.downloadedSize)%4;
					parts = new ArrayList<PartDownloader>();
					partDone = new boolean[4];
					for (int i = 0; i < 4; i++) {
						// lastPartSize goes in as partEnd, which only part 3 uses; each part
						// starts with zero retries.
						parts.add(new PartDownloader(currentItem.url, i, partSize, lastPartSize, 0));
					}
					// Starts the first wave of parts; each part calls startParts again once its
					// stream is open, which releases the next wave.
					startParts();
				}
		}catch(Exception e){
			Log.i(logTag, "caught an exception : " + e.toString());
			e.printStackTrace();
			// Any setup failure marks the item failed and removes notification 734; downloadState
			// is not changed here.
			currentItem.status = 4;
			downloadStore.saveItem(currentItem, true);
			notificationManager.cancel(734);
			if (progressTimer != null) {Log.i(logTag, "canceled called line 194");progressTimer.cancel();}
		}
	}

	/**
	 * sends a ping request to a server to ensure availability of the server
	 * @return true is server is reachable
	 */
	synchronized boolean pingServer() {
		// Returns true only when the network is up and a POST to the ping endpoint returns HTTP
		// 200; any IO error gives false. The method is synchronized on the service, so pings from
		// retrying parts run one after another.
		if(AppConfig.isNetworkAvailable(context)) {
			try {
				HttpURLConnection conn = (HttpURLConnection) new URL("http://ws.appstore.example/v3/ping").openConnection();
				conn.setRequestMethod("POST");
				if(conn.getResponseCode() == 200)
					return true;
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return false;
	}
	/**
	 * Starts part download threads in a proper way
	 */
	synchronized void startParts() {
		// Counts parts whose run has begun. A count of 0 starts parts 0 and 1, and a count of 2
		// starts up to index 3. Counts of 1 or 3 start nothing, so the second wave waits until
		// both first-wave parts are running.
		int startedCount = 0;
		for(int i=0; i<4; i++){
			if(parts.get(i).started)
				startedCount++;
		}
		if(startedCount!=4 && (startedCount==0||startedCount==2||startedCount==4||startedCount==8||startedCount==16)) {
			for(int i=0; i<(startedCount==0 ? 2 : startedCount*2); i++){
				if(!parts.get(i).started){
					// Calling start on a Thread that was already started throws
					// IllegalThreadStateException. started is only set once run begins, so a
					// launched but not yet running part can reach this call again, and the catch
					// absorbs that.
					try{
						parts.get(i).start();
					}catch(Exception e){
						e.printStackTrace();
					}
					Log.i(logTag, "Starting thread " + i);
				}
			}
		}
	}
	/**
	 * merges temp file parts into one file
	 * @param fileName final file name to store into
	 * @return true once all parts are done and merged successfully
	 */
	synchronized boolean mergeParts(String fileName) {
		// Returns false without touching files until every part is done. It then appends .tmp0 to
		// .tmp3 in order to the final file, deleting each temp file after it is copied. Any
		// exception yields false.
		boolean success = false;
		for (boolean done : partDone) {
			if (!done) {
				return success;
			}
		}
		ArrayList<File> partFiles = new ArrayList<File>();
		for(int i=0; i<4; i++)
			partFiles.add(new File(downloadDir + fileName + ".tmp" + i));
		try {
			File merged_file = new File(downloadDir + fileName);
			FileOutputStream fos = new FileOutputStream(merged_file);
			byte[] buf = new byte[102400];
			for (File file : partFiles) {
				FileInputStream fis = new FileInputStream(file);
				int bytes_read = 0;
				while ((bytes_read = fis.read(buf)) != -1)
					fos.write(buf, 0, bytes_read);
				fos.flush();
				fis.close();
				file.delete();
			}
			fos.close();
			success = true;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return success;
	}
	/*
	 * once all parts are done, restarts downloading with the next item in the list
	 */
	private void restartWhenPartsDone() {
		// Every part that ends during an abort calls this method; only the call that finds all
		// four flags set removes the foreground notification. It then starts the next item,
		// excluding the current package.
		for (boolean done : partDone) {
			if (!done) {
				return;
			}
		}
		stopForeground(true);
		new Thread(new Runnable(){public void run(){restartDownload(currentItem.packageName);}}).start();
	}

	/**
	 * Merge temp files, updates database install the app and prepare for other downloads
	 */
	synchronized private void finishDownload(){
		// Every part calls this method when it ends, but the merge succeeds only once all flags
		// are set. Because the method is synchronized, two parts ending together cannot both
		// merge.
		if(mergeParts(currentItem.fileName)) {
			// Fresh all-false flags make any later call from a part thread fail the merge check
			// and return.
			partDone = new boolean[4];
			Log.i(logTag, "download apk '" + currentItem.packageName + "' finished.");
			// Status 5 keeps restartDownload from picking this item again.
			currentItem.status = 5;
			downloadStore.saveItem(currentItem, true);
			Intent iii = new Intent();
			iii.setAction(android.content.Intent.ACTION_VIEW);
			iii.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// An ACTION_VIEW intent with the APK MIME type and a file URI opens the package
			// installer. The path repeats downloadDir.
			iii.setDataAndType(Uri.parse("file://" + Environment.getExternalStorageDirectory() + "/tgbs/peltetia/download/" + currentItem.fileName), "application/vnd.android.package-archive");
			// FLAG_ACTIVITY_NEW_TASK, added above, is required because the activity starts from a
			// service context.
			context.startActivity(iii);
			Log.i(logTag, "finish from finishDownload");
			// show download finished notification and cancel progress
			stopForeground(true);
			notificationBuilder.setOngoing(false);
			notificationBuilder.setAutoCancel(true);
			notificationBuilder.setContentText(context.getResources().getString(R.string.dlm_finished));
			notificationBuilder.setProgress(0, 0, false);
			notificationManager.notify(734, notificationBuilder.build());
			
			// cancel progress timer task
			Log.i(logTag, "canceled called line 400");
			progressTimer.cancel();
			downloadStore.update();
			// continue with the remaining downloads from the list
			new Thread(new Runnable() {public void run() {
				restartDownload(null);
			}}).start();
		}
	}
	
	/**
	 * Notification that will be shown on statusbar
	 */
	private void showNotification() {
		// The service runs in the foreground under id 734 while downloading, which makes the
		// system less likely to kill it. The timer task and finishDownload reuse this builder and
		// id.
		Intent notIntent = new Intent(context, AppManager.class);
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notIntent, 0);
		notificationBuilder = new NotificationCompat.Builder(context);
		notificationBuilder.setContentText(context.getString(R.string.dlm_preparing))
			.setSmallIcon(R.drawable.ic_launcher)
			.setAutoCancel(true)
			.setOngoing(true);
		notificationBuilder.setContentIntent(contentIntent);
		notificationBuilder.setContentTitle("" + currentItem.applicationName);
		startForeground(734, notificationBuilder.build());
		Log.i(logTag, "notification crated.");
	}
	/**
	 * Timer task to calculate progress and send messages to client.
	 *
	 */
	private class ProgressTimerTask extends TimerTask {
		/**
		 * Each tick recomputes downloadedSize as the sum of the four temp file lengths. If a temp
		 * file is missing, the tick returns before updating the notification or the client,
		 * leaving downloadedSize at the partial sum.
		 */
		public void run() {
				int currentBytes = currentItem.downloadedSize;
				currentItem.downloadedSize = 0;
				File f;
				for(int i=0; i<4; i++){
					f = new File(downloadDir + currentItem.fileName + ".tmp"+i);
					if(!f.exists()){
						Log.i(logTag, "timer file didn't exist return");
						return;
					}
					currentItem.downloadedSize += f.length();
				}
				bytesSinceLastTick = currentItem.downloadedSize - currentBytes;
				int secondsPassed = (int)((System.currentTimeMillis()/1000)-startTime);
				// After 20 seconds the speed is a moving average weighted 0.02 on the last tick;
				// for example, 100000 bytes on a tick with average 50000 gives 2000 + 49000 =
				// 51000. Between 10 and 20 seconds it is bytesReceived divided by (seconds - 4).
				if(secondsPassed > 20)
					averageSpeed = (long) (0.02 * bytesSinceLastTick + 0.98 * averageSpeed);
				else if(secondsPassed>10 && bytesReceived>0)
					averageSpeed = (long)bytesReceived / (secondsPassed-4);
				// Dividing by 1 when the size is 0 or -1 avoids division by zero; for example, 512
				// of 2048 bytes gives 25.
				long progress = ((long) currentItem.downloadedSize * 100)/(currentItem.size > 0 ?  currentItem.size : 1);
				String output = String.valueOf(progress) + "%";
				if (averageSpeed > 1) {
					// Example: 600000 bytes left at 5000 bytes per second gives 120 seconds, shown
					// as 2 minutes and 0 seconds.
					remainingSeconds = (currentItem.size-currentItem.downloadedSize) / averageSpeed;
					long minutes = remainingSeconds / 60;
					long seconds = remainingSeconds % 60;
					output += " (";
					if(minutes>0)
						output += minutes + " ?????, ";
					output += seconds + " ????? ?????????)";
				}
				Log.i(logTag, String.valueOf(bytesSinceLastTick) + " Caverage: " + averageSpeed
						+ " --Remaining: " + output+ "/ " + secondsPassed);
				notificationBuilder.setContentText(output);
				notificationBuilder.setProgress(100, (int) progress, false);
				if (clientMessenger != null) {
					try {
						// The client gets what=1 at 0% and what=2 afterwards, with both args set
						// to 0.
						if (progress==0)
							clientMessenger.send(Message.obtain(null, 1, 0, 0));
						else
							clientMessenger.send(Message.obtain(null, 2, 0, 0));
					} catch (RemoteException e) {
						e.printStackTrace();
					}
				}
				notificationManager.notify(734, notificationBuilder.build());
		}
	}

	/**
	 * Downloads one byte range into fileName.tmpN under downloadDir and appends to an existing
	 * temp file, so a restart resumes where it stopped. partEnd holds the last part's length, not
	 * an offset.
	 */
	private class PartDownloader extends Thread {
		private int partEnd, partSize, partIndex, downloadedPart, retries;
		private String tempName, url;
		public boolean started;
		BufferedInputStream input;
		BufferedOutputStream output;
		
		public PartDownloader(String url, int partIndex, int partSize, int partEnd, int retries){
			this.url = url;
			this.partIndex = partIndex;
			this.partSize = partSize;
			this.partEnd = partEnd;
			this.tempName = currentItem.fileName + ".tmp" + partIndex;
			partDone[partIndex] = false;
			this.retries = retries;
			downloadedPart = 0;
			started = false;
		}
		public void run(){
			started = true;
			downloadPart();
		}
		private void downloadPart() {
			partDone[partIndex] = false;
			// check for last part to finish till the end of file
			int partLength = (partIndex==3) ? partEnd : partSize;
			input = null;
			output = null;
			try {Log.i(logTag, "Started downloading part: " + partIndex);
				HttpURLConnection connection = (HttpURLConnection) new URL(this.url).openConnection();
				// A read that stalls for 40 seconds raises the SocketTimeoutException handled
				// below.
				connection.setConnectTimeout(10000);
				connection.setReadTimeout(40000);

				connection.setRequestProperty("Cookie", "udk=" + AppDeviceInfo.getUdk(context));
				// add user agent string
				AppDeviceInfo deviceInfo = AppDeviceInfo.getInstance(context);
				connection.setRequestProperty("User-Agent", "PelteTia " + deviceInfo.versionName + " (" + deviceInfo.osInfo + ")");
				// check if download needs to retry
				File f = new File(downloadDir + tempName);
				if(f.exists())
					downloadedPart = (int) f.length();
				else
					downloadedPart = 0;
				// The range starts at partSize*index plus the bytes already on disk. Parts 0 to 2
				// end at partSize*(index+1)-1 inclusive, and part 3 runs to the end of the file.
				// Example: partSize 250, part 1 with 100 bytes saved gives "bytes=350-499".
				if(partIndex==3)
					connection.setRequestProperty("Range", "bytes=" + (partSize*partIndex + downloadedPart) + "-");
				else
					connection.setRequestProperty("Range", "bytes=" + (partSize*partIndex + downloadedPart) + "-" + (partSize*(partIndex+1)-1));
				Log.i(logTag, "part size is '" + partLength + "' and downloaded size is '" + downloadedPart + "'.");
				// The temp file is already complete, so the part marks itself done, tries the
				// merge and keeps the start waves moving.
				if(downloadedPart >= partLength) {
					// download complete go combine parts.
					partDone[partIndex] = true;
					finishDownload();
					startParts();
				}else {
					input =  new BufferedInputStream(connection.getInputStream());
					// Appending when bytes already exist keeps the resumed data.
					output = new BufferedOutputStream((downloadedPart==0) 
							? new FileOutputStream(downloadDir + tempName) 
							: new FileOutputStream(downloadDir + tempName, true));
					// Only after this part's stream is open does the next wave get a chance to
					// start.
					startParts();
					int bytesRead;
					byte[] buf = new byte[1024];
					while((bytesRead = input.read(buf)) != -1) {
						if(bytesRead == 0)
							continue;
						// State 3 means another part gave up, so this part stops reading.
						if(downloadState == 3)
							break;
						downloadedPart += bytesRead;
						// The counter is shared by all part threads, so it is updated under a
						// class-level lock.
						synchronized(AppDownloadService.class){
							bytesReceived += bytesRead;
						}
						output.write(buf, 0, bytesRead);
						// Reading stops once the range is filled; this matters mostly for part 3,
						// whose range is open-ended.
						if(downloadedPart >= partLength) {
							break;
						}
					}
					closeStreams();
					partDone[partIndex] = true;
					// When the download was aborted, the parts are not merged; the last part to
					// finish moves on to the next item.
					if(downloadState == 3)
					{
						restartWhenPartsDone();
						return;
					}
					// download complete go combine parts.
					finishDownload();
				}
			}catch(SocketTimeoutException ste) {
				Log.e(logTag, "caught SocketTimeoutExceptionpart " + this.partIndex);
				closeStreams();
				if(pingServer()) {
					Log.e(logTag, "retrying SocketTimeoutExceptionpart " + this.partIndex);
					downloadPart();
				}
				else {
					Log.e(logTag, "cancelling SocketTimeoutExceptionpart " + this.partIndex);
					AppDownloadServiceMultiple.downloadState = 3;
					partDone[partIndex] = true;
					restartWhenPartsDone();
				}
			} catch (ProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
				Log.e(logTag, "caught IOException part "+ this.partIndex + " downloaded: " + downloadedPart + " partLength: " + partLength);
				if(!closeStreams()) {
					// errors while closing the streams are ignored
				}
				// Other IO errors retry up to two times, deleting the temp file so the part starts
				// again from the beginning of its range. Example: a failure with retries already
				// at 2 aborts the download.
				if(pingServer()) {	// server is available
					if(this.retries < 2){
						this.retries++;
						new File(downloadDir + this.tempName).delete();
						downloadPart();
					}else {
						Log.e(logTag, "download failed retry count: " + this.retries);
						AppDownloadServiceMultiple.downloadState = 3;
						partDone[partIndex] = true;
						restartWhenPartsDone();
					}
				}else { // server is not available
					Log.e(logTag, "download failed retry count: " + this.retries);
					AppDownloadServiceMultiple.downloadState = 3;
					partDone[partIndex] = true;
					restartWhenPartsDone();
				}
			}
		}
		/**
		 * Flushes output before closing either stream and returns false on any IOException.
		 */
		private boolean closeStreams() {
			boolean success = true;
			try{
				if(output!=null) {
					output.flush();
				}
				if(input!=null) {
					input.close();
				}
				if(output!=null) {
					output.close();
				}
			}catch(IOException e){e.printStackTrace();success=false;}
			return success;
		}
	}
	/**
	 * Every incoming message only records its replyTo as the progress target; the message content
	 * is not read.
	 */
	class IncomingHandler extends Handler { // Handler of incoming messages from clients.
        @Override
        public void handleMessage(Message msg) {
        	clientMessenger = msg.replyTo;
            super.handleMessage(msg);
        }
    }
	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.i(logTag, "service destroyed.");
	}
}
