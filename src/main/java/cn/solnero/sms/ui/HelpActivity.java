/*
 * Shows the static help layout and does nothing beyond inflating it.
 */
package cn.solnero.sms.ui;

import android.app.Activity;
import android.os.Bundle;

import cn.solnero.sms.R;

public class HelpActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help);
	}

}
