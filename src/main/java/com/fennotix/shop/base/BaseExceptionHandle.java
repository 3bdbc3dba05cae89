/*
 * Uncaught-exception handler that, on a crash, either schedules the app to start again or ends the
 * process. The restart decision reads a timestamp string stored under RESTART_TIME in
 * AppPreferences. A crash within 10 seconds of the last restart exits instead of restarting, which
 * prevents an endless crash loop. The setters choose whether to restart, where the log goes, and
 * whether mClass is launched as an Activity or a Service; they must run before the crash.
 */
package com.fennotix.shop.base;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Environment;

import com.fennotix.shop.R;
import com.fennotix.common.utils.LogUtils;
import com.fennotix.common.utils.AppPreferences;
import com.fennotix.shop.utils.StringUtils;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

public class BaseExceptionHandle implements Thread.UncaughtExceptionHandler {

	/** 打印日志的TAG */
	private String tag = BaseExceptionHandle.class.getSimpleName();

	private Context context;

	/** 是否需要重启应用 */
	private boolean restartEnabled;

	/** 应用运行环境 */
	public enum IntentType {
		ACTIVITY, SERVICE;
	};

	private IntentType mType;

	/** 日志目录 */
	private File mLogDir;

	/** 日志名称 */
	private String mLogName;

	/**
	 * The component that restartApp starts; its kind must match mType.
	 */
	private Class<? extends ContextWrapper> mClass;

	public BaseExceptionHandle(Context context, Class<? extends ContextWrapper> cls) {
		this.context = context;
		this.restartEnabled = true;// 默认需要重启
		this.mType = IntentType.ACTIVITY;// 默认在Activity中运行
		// Uses external storage when it is mounted, otherwise the app's internal files directory.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			this.mLogDir = new File(Environment.getExternalStorageDirectory(), "log");
		} else {
			this.mLogDir = new File(context.getFilesDir(), "log");
		}
		String name = this.context.getResources().getString(R.string.app_name);
		this.mLogName = name + "_err_log.log";

		this.mClass = cls;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		logException(ex);
		if (restartEnabled) {
			LogUtils.log(tag, "重启应用-----mType=" + mType + "-----mLogName=" + mLogName + "-----mClass="
					+ mClass);

			// Time of the last restart, in milliseconds, kept in AppPreferences; when missing it
			// counts as 0, so the first crash always restarts.
			String restart_time = AppPreferences.getInstance().getString("RESTART_TIME");
			long timeStamp = 0;
			if (!StringUtils.isEmpty(restart_time)) {
				timeStamp = Long.parseLong(restart_time);
			}

			long diff = System.currentTimeMillis() - timeStamp;
			// 是否退出应用
			long TAG = 10000;// 10秒,在十秒钟里强行退出应用
			// Example: a restart stored at 100000 ms and a new crash at 104000 ms give diff 4000,
			// which is not over 10000, so the app exits. A crash at 115000 ms gives 15000, so the
			// app restarts and stores the new time.
			if (diff > TAG) {
				AppPreferences.getInstance().putString("RESTART_TIME",
						System.currentTimeMillis() + "");
				restartApp();
			} else {
				exitApp();
			}
		} else {
			exitApp();
		}
	}

	/** 设置是否需要重启应用 */
	public void setRestartEnabled(boolean restartEnabled) {
		this.restartEnabled = restartEnabled;
	}

	/** 设置日志目录，默认在外部存储（不可用时为应用内部存储）的log目录下 */
	public void setLogDir(File logDir) {
		this.mLogDir = logDir;
	}

	/** 设置日志名称，默认在xxx_err_log.log文件 */
	public void setLogName(String logName) {
		this.mLogName = logName;
	}

	/** 设置应用运行环境,默认在Activity中运行 */
	public void setIntentType(IntentType type) {
		this.mType = type;
	}

	/** 重启应用 */
	private void restartApp() {
		Intent intent = new Intent(context, mClass);
		PendingIntent restartIntent;
		if (mType == IntentType.ACTIVITY) {
			restartIntent = PendingIntent.getActivity(context, 0, intent,
					Intent.FLAG_ACTIVITY_NEW_TASK);
		} else {
			restartIntent = PendingIntent.getService(context, 0, intent,
					4);
		}
		AlarmManager mgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// The alarm fires 3 seconds from now, while the timer below ends this process after 1
		// second, so the process is gone before the alarm fires.
		mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 3000, restartIntent);

		new Timer().schedule(new TimerTask() {
			@Override
			public void run() {
				exitApp();
			}
		}, 1000);

	}

	/** 异常记录，目前不做处理 */
	private void logException(Throwable ex) {
	}

	/** 退出应用 */
	private void exitApp() {
		LogUtils.log(tag, "----------------AppExit");
		// Background processes are killed only for ACTIVITY; the current process is ended for both types.
		if (mType == IntentType.ACTIVITY) {
			// Each exit step has its own try so that a failure in one still lets the later steps
			// run.
			try {
				ActivityManager activityMgr = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
				activityMgr.killBackgroundProcesses(context.getPackageName());
				LogUtils.log(tag, "AppExit----------------killBackgroundProcesses ----"
						+ context.getPackageName());
			} catch (Exception e) {
			}
		}
		try {
			android.os.Process.killProcess(android.os.Process.myPid());
			LogUtils.log(tag, "AppExit----------------killProcess");
		} catch (Exception e) {
		}
		try {
			System.exit(0);
			LogUtils.log(tag, "AppExit----------------System.exit(0)");
		} catch (Exception e) {
		}
	}

}
