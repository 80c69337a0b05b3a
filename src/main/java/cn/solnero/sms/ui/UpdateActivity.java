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
		((TextView) findViewById(R.id.tv_version)).setText("版本：" + new SlidingView(this).getVersion());
	}

}
