/*
 * Robolectric tests for three screens: the guide's indicator dots follow the pager position,
 * feedback refuses empty text with a toast and otherwise starts a mail intent, and the about
 * screen shows the version string.
 */
package cn.solnero.sms.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import cn.solnero.sms.R;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	/**
	 * Finds the page's fragment by the tag FragmentPagerAdapter gives it ("android:switcher:" +
	 * pager id + ":" + position), then checks that its dot group has exactly two dots with the
	 * expected enabled states.
	 */
	private void assertDots(FragmentActivity guide, int page, boolean first, boolean second) {
		ViewGroup dots = (ViewGroup) guide.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.vp_guide + ":" + page).getView().findViewById(R.id.ll_point_group);
		assertEquals(2, dots.getChildCount());
		assertEquals(first, dots.getChildAt(0).isEnabled());
		assertEquals(second, dots.getChildAt(1).isEnabled());
	}

	@Test
	public void guidePagesMarkTheirPosition() {
		GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
		// On page 0 only the first dot is enabled; after moving to page 1 only the second is.
		assertDots(guide, 0, true, false);
		((android.support.v4.view.ViewPager) guide.findViewById(R.id.vp_guide)).setCurrentItem(1);
		assertDots(guide, 1, false, true);
	}

	@Test
	public void feedbackMailsAdviceOrAsksForIt() {
		FbActivity fb = Robolectric.buildActivity(FbActivity.class).setup().get();
		EditText content = fb.findViewById(R.id.et_fb_content);
		// send never reads its View argument, so null works here.
		fb.send(null);
		// The empty field must start nothing and show the prompt toast instead.
		assertNull(shadowOf(fb).getNextStartedActivity());
		assertEquals("请输入您的建议", ShadowToast.getTextOfLatestToast());
		content.setText("希望支持彩信");
		fb.send(null);
		// getNextStartedActivity returns the mail intent started by the second send, whose text
		// must match the typed advice exactly.
		Intent mail = shadowOf(fb).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("希望支持彩信", mail.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void aboutShowsManifestVersion() {
		// Every data source gets an empty MediaInfo, so the MediaPlayer that SlidingView creates
		// has media info under Robolectric.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo());
		UpdateActivity about = Robolectric.buildActivity(UpdateActivity.class).setup().get();
		assertEquals("版本：1.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
	}
}
