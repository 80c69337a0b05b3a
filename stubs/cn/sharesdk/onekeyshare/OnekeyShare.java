package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.content.Intent;
import android.view.View;

/**
 * 替代品：ShareSDK 一键分享的简单替身。show 把标题、文本和链接交给系统的分享面板。
 */
public class OnekeyShare {
	private int notificationIcon;
	private String notificationTitle, title, titleUrl, text, url, comment, site, siteUrl;
	private View viewToShare;
	private boolean ssoDisabled, dialogMode;

	public void disableSSOWhenAuthorize() {
		ssoDisabled = true;
	}

	public void setDialogMode() {
		dialogMode = true;
	}

	public void setNotification(int icon, String title) {
		notificationIcon = icon;
		notificationTitle = title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTitleUrl(String titleUrl) {
		this.titleUrl = titleUrl;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setViewToShare(View view) {
		viewToShare = view;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public void setSite(String site) {
		this.site = site;
	}

	public void setSiteUrl(String siteUrl) {
		this.siteUrl = siteUrl;
	}

	/**
	 * Only title, text and url are used, and they go to the system chooser; the library's
	 * OnekeyShare shows its own platform list instead.
	 */
	public void show(Context context) {
		Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
				.putExtra(Intent.EXTRA_SUBJECT, title).putExtra(Intent.EXTRA_TEXT, text + " " + url);
		context.startActivity(Intent.createChooser(send, title));
	}
}
