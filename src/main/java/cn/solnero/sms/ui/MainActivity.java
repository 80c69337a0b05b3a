/*
 * Main screen: sets the main layout, then adds a left sliding menu through SlidingView, and
 * releases what that view holds when the activity is destroyed.
 */
package cn.solnero.sms.ui;

import android.app.Activity;
import android.os.Bundle;

import cn.solnero.sms.R;
import cn.solnero.sms.view.SlidingView;

public class MainActivity extends Activity {
	private SlidingView slidingView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		// 附上左侧菜单
		slidingView = new SlidingView(this);
		slidingView.initSlidingMenu();
	}

	@Override
	protected void onDestroy() {
		slidingView.release();
		super.onDestroy();
	}

}
