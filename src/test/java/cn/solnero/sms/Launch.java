/*
 * Runs MainActivity under Robolectric as a JUnit test and prints the text of every shown TextView
 * in its window, depth-first in child order.
 */
package cn.solnero.sms;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.solnero.sms.ui.MainActivity;

/**
 * 启动命令（mvn -q test -Dtest=Launch）：Robolectric 在这里充当宿主，启动 MainActivity 并打印界面上显示的文字。
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void start() {
		print(Robolectric.buildActivity(MainActivity.class).setup().get().getWindow().getDecorView());
	}

	/**
	 * A shown TextView prints its text and ends that branch, a ViewGroup recurses into each child,
	 * and other views print nothing; isShown also checks ancestors, so text inside a hidden parent
	 * is skipped.
	 */
	private void print(View view) {
		if (view instanceof TextView && view.isShown()) {
			System.out.println(((TextView) view).getText());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
