/*
 * About screen: builds a SlidingView only to read the app version, shows it as "版本：" plus that
 * version, and releases the view at once.
 */
package cn.solnero.sms.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import cn.solnero.sms.R;
import cn.solnero.sms.view.SlidingView;

public class UpdateActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.update);
		// 显示当前版本号
		SlidingView slidingView = new SlidingView(this);
		((TextView) findViewById(R.id.tv_version)).setText("版本：" + slidingView.getVersion());
		slidingView.release();// 只用来取版本号，释放它创建的播放器
	}

}
