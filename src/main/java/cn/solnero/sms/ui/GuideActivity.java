/*
 * Two-page guide: a ViewPager shows OneFragment at position 0 and TwoFragment at every other
 * position, through an inline FragmentPagerAdapter.
 */
package cn.solnero.sms.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import cn.solnero.sms.R;
import cn.solnero.sms.ui.fragment.OneFragment;
import cn.solnero.sms.ui.fragment.TwoFragment;

public class GuideActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guide);
		// 两个引导页
		((ViewPager) findViewById(R.id.vp_guide)).setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {

			@Override
			public Fragment getItem(int position) {
				// FragmentPagerAdapter calls getItem only when the manager has no fragment for
				// that position yet, and getCount limits positions to 0 and 1.
				return position == 0 ? new OneFragment() : new TwoFragment();
			}

			@Override
			public int getCount() {
				return 2;
			}
		});
	}

}
