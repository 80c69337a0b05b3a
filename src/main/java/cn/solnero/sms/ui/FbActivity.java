/*
 * Feedback screen: send reads the input field, and if the trimmed text is empty it shows a prompt
 * toast; otherwise it passes the text to a mail app through a SENDTO intent with a fixed recipient
 * and subject.
 */
package cn.solnero.sms.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import cn.solnero.sms.R;

public class FbActivity extends Activity {
	private EditText et_fb_content;// 建议内容

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fb);
		et_fb_content = findViewById(R.id.et_fb_content);
	}

	/**
	 * 发送按钮：把建议交给邮件应用
	 */
	public void send(View v) {
		// Trimming first means input made only of spaces counts as empty and gets the toast, not a
		// mail.
		String advice = et_fb_content.getText().toString().trim();
		if (advice.length() == 0) {
			Toast.makeText(this, "请输入您的建议", Toast.LENGTH_SHORT).show();
			return;
		}
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:advise@appmaker.example"));
		intent.putExtra(Intent.EXTRA_SUBJECT, "手机短信误删恢复 建议");
		intent.putExtra(Intent.EXTRA_TEXT, advice);
		startActivity(intent);
	}

}
