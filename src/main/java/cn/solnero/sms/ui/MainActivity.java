package cn.solnero.sms.ui;

import android.app.Activity;
import android.os.Bundle;

import cn.solnero.sms.R;
import cn.solnero.sms.view.SlidingView;

public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		// 附上左侧菜单
		new SlidingView(this).initSlidingMenu();
	}

}
