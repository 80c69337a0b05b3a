/*
 * Inflates the second guide page and adds two 5x5 indicator dots to its point group, the first
 * disabled and the second enabled, so this page marks itself as the second of two, mirroring
 * OneFragment.
 */
package cn.solnero.sms.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.solnero.sms.R;

public class TwoFragment extends Fragment {
	private LinearLayout ll_point_group;

	@Override

	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {

		// 加载布局文件
		View view = inflater.inflate(R.layout.two, container, false);
		// 初始化两个点
	
		ll_point_group = view.findViewById(R.id.ll_point_group);
		// One params object serves both dots; sizes and the 8 px left margin are raw pixels, not
		// density-scaled units.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(5,5);
		params.leftMargin = 8;
		// 指定了第二个点

		View pointView = new View(getActivity());
		pointView.setBackgroundResource(R.drawable.point_background);
		pointView.setEnabled(false);
		pointView.setLayoutParams(params);
		ll_point_group.addView(pointView);

		View pointView1 = new View(getActivity());
		pointView1.setBackgroundResource(R.drawable.point_background);
		// Enabling only the second dot is what tells this page apart from the first.
		pointView1.setEnabled(true);

		pointView1.setLayoutParams(params);
		ll_point_group.addView(pointView1);

		return view;
	}

}
