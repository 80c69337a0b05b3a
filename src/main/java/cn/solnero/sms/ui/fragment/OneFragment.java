/*
 * Inflates the first guide page and adds two 5x5 indicator dots to its point group, the first
 * enabled and the second disabled, so this page marks itself as the first of two; TwoFragment
 * builds the same dots the other way round.
 */
package cn.solnero.sms.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.solnero.sms.R;

public class OneFragment extends Fragment {

	private LinearLayout ll_point_group;

	@Override

	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {

		// 加载布局文件
		View view = inflater.inflate(R.layout.one, container, false);
		// 初始化两个点
		
		ll_point_group = view.findViewById(R.id.ll_point_group);
		// Both dots share this one params object; the sizes and margin are raw pixels, and the 8
		// px left margin spaces each dot from the one before it.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(5,5);
		params.leftMargin = 8;
		// 指定了第一个点

		View pointView = new View(getActivity());
		pointView.setBackgroundResource(R.drawable.point_background);
		// Enabled state is the only difference between the two dots, so it alone marks the current
		// page.
		pointView.setEnabled(true);

		pointView.setLayoutParams(params);
		ll_point_group.addView(pointView);

		View pointView1 = new View(getActivity());
		pointView1.setBackgroundResource(R.drawable.point_background);
		pointView1.setEnabled(false);

		pointView1.setLayoutParams(params);
		ll_point_group.addView(pointView1);

		return view;
	}

}
