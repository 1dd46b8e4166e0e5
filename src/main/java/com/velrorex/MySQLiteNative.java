/*
 * Wraps a native SQLite library that opens a database either from an APK asset through a virtual
 * file system or from a file path. init must run first: it hands the AssetManager to native code
 * and records the files directory that connectDataFile prepends. sessionStart keeps one connection
 * open for a time window, and each call reschedules a Handler runnable that disconnects and
 * notifies the SessionStopListener when time runs out. All state is static and shared across the
 * process.
 */
package com.velrorex;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Handler;

import java.util.ArrayList;

public class MySQLiteNative {
	
	public interface SessionStopListener {
		void onMySQLiteNativeSessionStop();
	}
	
	private static SessionStopListener sessionStopListener;	
	private static AssetManager assetManager;
	private static String packageName;
	private static String filesDir;
	/**
	 * Set only after an open call returns and cleared before closeDb, so sessionStart can tell
	 * whether to reopen.
	 */
	private static boolean isOpen;

	/**
	 * Created when the class loads, so it binds to the looper of the first thread to touch this
	 * class, and the timeout runs on that thread.
	 */
	private static Handler handler = new Handler();
	private static Runnable runnable = new Runnable() {		
		@Override
		public void run() {			
			disconnect();
			if (sessionStopListener != null)
				sessionStopListener.onMySQLiteNativeSessionStop();			
		}
	};

	private static native void initVfs(AssetManager assetManager);

	public static native void openVfs(String fileName);
	public static native void openFile(String path);
	public static native void closeDb();
	public static native void interrupt();
	public static native ArrayList<String[]> querySelect(String query);

	static {
		System.loadLibrary("MySQLiteNative");
	}

	public static void init(Context context) {
		assetManager = context.getResources().getAssets();
		packageName = context.getPackageName();
		filesDir = context.getFilesDir().getAbsolutePath();
		initVfs(assetManager);
	}
	
	public static void connect(String path)	{
		openFile(path);
		isOpen = true;
	}

	public static void connectAssets(String dataFile)	{
		openVfs(dataFile);
		isOpen = true;
	}
	
	public static void connectDataFile(String dataFileName) {
		connect(filesDir + "/" + dataFileName);		
	}
	
	public static void disconnect()	{
		isOpen = false;
		closeDb();
	}
	
	/**
	 * Open database connection for limited time. 
	 * To prolong the current session, 
	 * call the <code style="color: red;">sessionStart</code> method again 
	 * before the time is up 
	 * 
	 * @param dataFileName	Database file
	 * @param millis		Session duration
	 */
	public static void sessionStart(String dataFileName, int millis) {
		
		// When a connection is already open, interrupt is called on it instead of reopening.
		// Otherwise dataFileName goes to connect as a full path, without filesDir being prepended.
		synchronized (MySQLiteNative.class) {
			if (isOpen)
				interrupt();
			else
				connect(dataFileName);
		}
		
		// Removing the pending runnable before posting restarts the timer. For example, with
		// millis 5000, calls at 0 ms and 3000 ms close the session at 8000 ms.
		handler.removeCallbacks(runnable);
		handler.postDelayed(runnable, millis);
	}

	public static void setSessionStopListener(SessionStopListener listener) {
		sessionStopListener = listener;
	}
}
