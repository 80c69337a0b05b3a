/*
 * Robolectric tests for the left menu that SlidingView adds to MainActivity: drags that open and
 * close it under SlidingMenu's left-edge rule, each item starting its screen or intent, the share
 * item's sound, chooser and statistics event, and the offer item's dependence on a stored flag.
 * The stubbed libraries only log, so the tests count log lines by tag to see that they were
 * called.
 */
package cn.solnero.sms.view;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import cn.solnero.sms.R;
import cn.solnero.sms.ui.FbActivity;
import cn.solnero.sms.ui.GuideActivity;
import cn.solnero.sms.ui.HelpActivity;
import cn.solnero.sms.ui.MainActivity;
import cn.solnero.sms.ui.UpdateActivity;

@RunWith(RobolectricTestRunner.class)
public class SlidingViewTest {
	private ActivityController<MainActivity> controller;
	private Activity activity;

	@Before
	public void setUp() {
		// Set before the activity is built, because MainActivity's onCreate creates SlidingView
		// and, with it, the player that needs media info.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo());
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
	}

	/**
	 * Sends DOWN, MOVE and UP at the same y and time, then moves the main looper one second ahead
	 * so the 250 ms slide and its end action (menu visibility, listeners) finish before any
	 * assertion.
	 */
	private void drag(float fromX, float toX) {
		View decor = activity.getWindow().getDecorView();
		long t = SystemClock.uptimeMillis();
		decor.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 200, 0));
		decor.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, toX, 200, 0));
		decor.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, toX, 200, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	/**
	 * The help item stands for the whole menu: SlidingMenu keeps the menu INVISIBLE while closed,
	 * so isShown is false then.
	 */
	private boolean menuShown() {
		return activity.findViewById(R.id.tv_left_menu_help).isShown();
	}

	private void click(int id) {
		// Opens the menu before each click; x = 5 lies inside the left-edge band that a drag must
		// start in.
		drag(5, 300);
		activity.findViewById(id).performClick();
	}

	@Test
	public void menuOpensOnlyByDragFromLeftEdge() {
		assertFalse(menuShown());
		// With Robolectric's default density of 1 the edge band is 48 px wide, so a drag starting
		// at 150 is not intercepted and the menu stays closed.
		drag(150, 300);
		assertFalse(menuShown());
		drag(5, 300);
		assertTrue(menuShown());
		// While the menu is open, a DOWN on the slid-over content is intercepted, and the
		// following UP always closes it, because the stub opens only from a closed state.
		drag(300, 300);// 点内容关闭
		assertFalse(menuShown());
	}

	@Test
	public void screenItemsStartTheirActivityWithSlide() {
		// Parallel arrays: the item at index i must start screens[i] with the translate_in and
		// translate_out pending transition.
		int[] ids = { R.id.tv_left_menu_help, R.id.tv_left_menu_guide, R.id.tv_left_menu_advise, R.id.tv_left_menu_about };
		Class<?>[] screens = { HelpActivity.class, GuideActivity.class, FbActivity.class, UpdateActivity.class };
		for (int i = 0; i < ids.length; i++) {
			click(ids[i]);
			// getNextStartedActivity removes the intent it returns, so each pass sees only the
			// screen started by its own click.
			assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
			assertEquals(R.anim.translate_in, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
			assertEquals(R.anim.translate_out, shadowOf(activity).getPendingTransitionExitAnimationResourceId());
		}
	}

	@Test
	public void customerDialsAndQqViewsLink() {
		click(R.id.tv_left_menu_customer);
		Intent dial = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:4001234567", dial.getDataString());
		click(R.id.tv_left_menu_qq);
		Intent qq = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, qq.getAction());
		assertEquals("http://wpa.qq.com/msgrd?v=3&uin=12345678&site=qq&menu=yes", qq.getDataString());
	}

	@Test
	public void shareClosesMenuPlaysSoundAndOpensChooser() throws Exception {
		click(R.id.tv_left_menu_share);
		// SlidingView is itself the share item's click listener, so the listener gives the
		// instance whose private player field is then read by reflection.
		Object sliding = shadowOf((View) activity.findViewById(R.id.tv_left_menu_share)).getOnClickListener();
		Field player = SlidingView.class.getDeclaredField("player");
		player.setAccessible(true);
		// The sound is already playing right after the click, before the looper moves on.
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf((MediaPlayer) player.get(sliding)).getState());
		// Moving one second ahead finishes the close animation before the test checks that the
		// menu is hidden and that the chooser was started.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertFalse(menuShown());
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		// Only the beginning is compared, because the stub's show adds a space and the url after
		// the text.
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("我的手机用【手机短信误删恢复】成功找回5条重要短信"));
		// Exactly one StatService line means that sharing recorded a single event.
		assertEquals(1, ShadowLog.getLogsForTag("StatService").size());
		controller.destroy();// 界面销毁时释放播放器
		// END is the player state after release, so destroying the activity must reach
		// SlidingView.release.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf((MediaPlayer) player.get(sliding)).getState());
	}

	@Test
	public void offerWallOpensOnlyWhenConfigured() {
		// Without a stored isOpen flag, the item only shows a toast and never reaches
		// OffersManager.
		click(R.id.tv_left_menu_offer);
		assertEquals("暂未开放", ShadowToast.getTextOfLatestToast());
		assertTrue(ShadowLog.getLogsForTag("OffersManager").isEmpty());
		// Writes isOpen = true into the "config" preferences (mode 0 is MODE_PRIVATE), which
		// switches the second click to the offers wall.
		activity.getSharedPreferences("config", 0).edit().putBoolean("isOpen", true).commit();
		// Resets the toast record so that the count below covers only the second click.
		ShadowToast.reset();
		click(R.id.tv_left_menu_offer);
		assertEquals(0, ShadowToast.shownToastCount());
		assertEquals(1, ShadowLog.getLogsForTag("OffersManager").size());
	}
}
