package cn.sharesdk.framework;

import android.content.Context;

/**
 * 替代品：ShareSDK 分享服务的简单替身。分享由 OnekeyShare 交给系统的分享面板，这里不连接任何服务器。
 */
public class ShareSDK {

	/**
	 * Empty here; the real initSDK initializes the SDK.
	 */
	public static void initSDK(Context context) {
	}

	public static void setConnTimeout(int timeout) {
	}

	public static void setReadTimeout(int timeout) {
	}
}
