/*
 * Builds the left sliding menu for an activity and handles its item clicks. initSlidingMenu
 * creates the menu, attaches it and sets its layout, then calls initView, which looks up the items
 * and registers this object as their click listener; initSlidingMenu must run before any click,
 * since initView reads its views from the menu. onClick opens the help, guide, feedback or about
 * screens, the offers wall, a share dialog, the phone dialer or a browser page. The constructor
 * loads a sound and the "config" preferences, and release frees the sound player when the activity
 * goes away.
 */
package cn.solnero.sms.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.solnero.sms.R;
import cn.solnero.sms.ui.FbActivity;
import cn.solnero.sms.ui.GuideActivity;
import cn.solnero.sms.ui.HelpActivity;
import cn.solnero.sms.ui.UpdateActivity;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.baidu.mobstat.StatService;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import net.youmi.android.offers.OffersManager;

public class SlidingView implements View.OnClickListener {
	// 声明成员变量
	private Activity activity;
	private RelativeLayout tv_left_menu_help;// 帮助
	private RelativeLayout tv_left_menu_guide;// 引导
	private LinearLayout tv_left_menu_customer;// 客服
	private RelativeLayout tv_left_menu_about;// 关于
	private RelativeLayout tv_left_menu_share;// 分享
	private RelativeLayout tv_left_menu_advise;// 建议
	private LinearLayout tv_left_menu_qq;// QQ咨询
	private RelativeLayout tv_left_menu_offer;//推荐墙
	/**
	 * Null until initSlidingMenu runs; initView and the share click both use it.
	 */
	private SlidingMenu slidingMenu;
	private MediaPlayer player;// 音乐播放引擎
	/**
	 * Not kept between clicks: onClick reloads it from preferences every time the offers item is
	 * tapped.
	 */
	private boolean isOpen;
	private SharedPreferences sp;
	
	public SlidingView(Activity activity) {
		super();
		this.activity = activity;
		// One player is created per instance and replayed on each share click. release() frees it.
		player = MediaPlayer.create(activity, R.raw.voice);// 音乐变量
		// The "config" preferences hold the "isOpen" flag that gates the offers wall in onClick.
		sp = activity.getSharedPreferences("config", Context.MODE_PRIVATE);
	}

	/**
	 * 方法作用：初始化侧边栏视图
	 *
	 */
	public SlidingMenu initSlidingMenu() {
		slidingMenu = new SlidingMenu(activity);
		slidingMenu.setMode(SlidingMenu.LEFT);// 从左侧拉出
		slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);// 值拖动边界有效
		slidingMenu.setShadowWidthRes(R.dimen.shadow_width);// 设置阴影的宽度
		slidingMenu.setShadowDrawable(R.drawable.shadow);// 设置阴影背景
		slidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);// 设置内容界面离边缘的距离
		slidingMenu.setFadeDegree(0.35f);// 设置拖动时背景的灰度
		// SLIDING_CONTENT makes the activity's content slide aside when the menu opens.
		slidingMenu.attachToActivity(activity, SlidingMenu.SLIDING_CONTENT);// 附着在activity上
		// The menu layout must be set before initView, because every findViewById there searches
		// this layout.
		slidingMenu.setMenu(R.layout.left_menu);// 设置侧边栏布局文件

		// 设置打开监听
		slidingMenu.setOnOpenedListener(new SlidingMenu.OnOpenedListener() {

			// Opening and closing the menu trigger no action here.
			@Override
			public void onOpened() {
				
			}
		});
		// 设置关闭监听
		slidingMenu.setOnClosedListener(new SlidingMenu.OnClosedListener() {

			@Override
			public void onClosed() {

			}
		});

		initView();

		// 初始化ShareSDK
		ShareSDK.initSDK(activity);
		// 配置连接SDK超时时间  
        ShareSDK.setConnTimeout(5000);  
        // 配置读取SDK数据的超时时间  
        ShareSDK.setReadTimeout(10000);  
		
		return slidingMenu;
	}

	/**
	 * 方法作用：获得侧边栏各个控件的引用
	 *
	 */
	public void initView() {
		// 获得相应模块的引用
		tv_left_menu_help = slidingMenu
				.findViewById(R.id.tv_left_menu_help);
		tv_left_menu_guide = slidingMenu
				.findViewById(R.id.tv_left_menu_guide);
		tv_left_menu_customer = slidingMenu
				.findViewById(R.id.tv_left_menu_customer);
		tv_left_menu_about = slidingMenu
				.findViewById(R.id.tv_left_menu_about);
		tv_left_menu_share = slidingMenu
				.findViewById(R.id.tv_left_menu_share);
		tv_left_menu_advise = slidingMenu
				.findViewById(R.id.tv_left_menu_advise);
		tv_left_menu_offer = slidingMenu
				.findViewById(R.id.tv_left_menu_offer);
		tv_left_menu_qq = slidingMenu
				.findViewById(R.id.tv_left_menu_qq);

		// 注册监听
		tv_left_menu_help.setOnClickListener(this);
		tv_left_menu_guide.setOnClickListener(this);
		tv_left_menu_customer.setOnClickListener(this);
		tv_left_menu_about.setOnClickListener(this);
		tv_left_menu_share.setOnClickListener(this);
		tv_left_menu_advise.setOnClickListener(this);
		tv_left_menu_qq.setOnClickListener(this);
		tv_left_menu_offer.setOnClickListener(this);
	}

	/**
	 * 实现点击响应函数用于实现各个功能的调用
	 *
	 * @param v
	 */
	@Override
	public void onClick(View v) {
		// Only the eight registered item ids are handled; any other view id falls through and does
		// nothing.
		switch (v.getId()) {

		// 积分
		case R.id.tv_left_menu_offer:
			// Defaults to false, so the offers wall stays hidden and a "not open yet" toast shows
			// until the flag has been saved as true.
			isOpen = sp.getBoolean("isOpen", false);
			if(isOpen){
				OffersManager.getInstance(activity).showOffersWall();
			}else{
				Toast.makeText(activity, "暂未开放", Toast.LENGTH_SHORT).show();
			}
			break;
		// 引导
		case R.id.tv_left_menu_guide:
			Intent guideIntent = new Intent(activity, GuideActivity.class);
			activity.startActivity(guideIntent);
			// Called right after startActivity so the new screen uses the translate_in and
			// translate_out animations; the same pattern follows each screen-opening case.
			activity.overridePendingTransition(R.anim.translate_in,
					R.anim.translate_out);
			break;

		// 帮助
		case R.id.tv_left_menu_help:
			Intent intent = new Intent(activity, HelpActivity.class);
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.translate_in,
					R.anim.translate_out);
			break;

		// 建议
		case R.id.tv_left_menu_advise:			
			Intent fbIntent = new Intent(activity, FbActivity.class);
			activity.startActivity(fbIntent);
			activity.overridePendingTransition(R.anim.translate_in,
					R.anim.translate_out);
			break;

		// 分享
		case R.id.tv_left_menu_share:
			// Closes the menu so the content screen is in front, and then plays the sound.
			slidingMenu.showContent();
			player.start();

			// The activity's whole decor view is passed to the share dialog as the view to share.
			View view = activity.getWindow().getDecorView();

		        OnekeyShare oks = new OnekeyShare();
		        //关闭sso授权
		        oks.disableSSOWhenAuthorize(); 
		        
		        oks.setDialogMode();
		        // 分享时Notification的图标和文字
		        oks.setNotification(R.drawable.ic_logo, "分享");
		        // title标题
		        oks.setTitle("丢失的短信可以找回哦");
		        // titleUrl是标题的网络链接
		        oks.setTitleUrl("http://app.example:8080/RecoveryWeb/sms.apk");
		        // text是分享文本
		        oks.setText("我的手机用【手机短信误删恢复】成功找回5条重要短信");
		        // 分享当前界面
		        oks.setViewToShare(view);
		        // url链接
		        oks.setUrl("http://www.appmaker.example");
		        // comment是我对这条分享的评论
		        oks.setComment("非常好用的数据恢复软件");
		        // site是分享此内容的网站名称
		        oks.setSite("手机短信误删恢复");
		        // siteUrl是分享此内容的网站地址
		        oks.setSiteUrl("http://app.example:8080/RecoveryWeb/sms.apk");

		        // 启动分享 
				oks.show(activity);
				// Records one "share" event with the statistics service after the dialog is shown,
				// whether or not the user finishes sharing.
				StatService.onEvent(activity, "share", "share", 1);  
			break;

		// 关于
		case R.id.tv_left_menu_about:
			Intent aboutIntent = new Intent(activity, UpdateActivity.class);
			activity.startActivity(aboutIntent);
			activity.overridePendingTransition(R.anim.translate_in,
					R.anim.translate_out);
			break;

		// 客服
		case R.id.tv_left_menu_customer:
			Intent telIntent = new Intent();
			String telNum = "4001234567";   
			// ACTION_DIAL only opens the dialer with the number filled in; the user still has to
			// place the call.
			telIntent.setAction(Intent.ACTION_DIAL);
			telIntent.setData(Uri.parse("tel:" + telNum)); 
			activity.startActivity(telIntent);
			break;

		// QQ咨询
		case R.id.tv_left_menu_qq:
			Intent qqIntent = new Intent();
			String path="http://wpa.qq.com/msgrd?v=3&uin=12345678&site=qq&menu=yes";
			// ACTION_VIEW on an http address opens the page in a browser or whichever app handles
			// that link.
			qqIntent.setAction(Intent.ACTION_VIEW);  
            Uri content_url = Uri.parse(path);  
            qqIntent.setData(content_url);  
            activity.startActivity(qqIntent);
			break;
		}
	}

	/**
	 * 界面销毁时释放音乐播放引擎
	 */
	public void release() {
		// A released MediaPlayer cannot be started again, so this must be the last call on this
		// object; a share click afterwards would fail on the player.
		player.release();
	}

	/**
	 * 获取当前应用的版本号
	 *
	 * @return
	 */
	public String getVersion() {
		// Returns the app's versionName from the package manager, or a fixed "version unknown"
		// text if the package lookup throws NameNotFoundException.
		String version;

		// 获取系统包管理器
		PackageManager manager = activity.getPackageManager();

		try {
			// 获取应用的包信息
			PackageInfo info = manager.getPackageInfo(activity.getPackageName(),
					0);

			version = info.versionName;

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();

			version = "版本未知！";
		}
		return version;
	}

}
