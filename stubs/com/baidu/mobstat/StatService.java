package com.baidu.mobstat;

import android.content.Context;
import android.util.Log;

/**
 * 替代品：百度统计的简单替身，事件只写进日志。
 */
public class StatService {

	public static void onEvent(Context context, String eventId, String label, int acc) {
		// Only logs; Baidu's real onEvent records the event for reporting.
		Log.i("StatService", "event " + eventId + " " + label + " " + acc);
	}
}
