package net.youmi.android.offers;

import android.content.Context;
import android.util.Log;

/**
 * 替代品：积分墙广告的简单替身，显示积分墙只写进日志。
 */
public class OffersManager {
	private static OffersManager instance;

	public static synchronized OffersManager getInstance(Context context) {
		if (instance == null) {
			instance = new OffersManager();
		}
		return instance;
	}

	/**
	 * Only logs; the real method opens the offers wall screen.
	 */
	public void showOffersWall() {
		Log.i("OffersManager", "offers wall shown");
	}
}
