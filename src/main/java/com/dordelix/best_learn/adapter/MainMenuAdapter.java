/*
 * SimpleAdapter for a menu in which one row, chosen by the menu kind in type, can show an extra
 * text label. For types 1 to 4 that row also requests a topic title through ApiClient. A
 * TopicTitleCallback then fills in the label or hides it when the result arrives. Type 7 instead
 * attaches an unread-count badge, taken from MineFragment.commentCount, to row 2.
 */
package com.dordelix.best_learn.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.jauker.widget.BadgeView;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.course_market.MineFragment;

import java.util.List;
import java.util.Map;

public class MainMenuAdapter extends SimpleAdapter {

	final public static String TAG = MainMenuAdapter.class.getSimpleName();
	ImageView redCircle;
	Context context;
	int type;
	/**
	 * Shared by every row; each getView call registers one more listener on it.
	 */
	ApiClient requester;
	
	public MainMenuAdapter(Context context, List<? extends Map<String, ?>> data, int resource, String[] from, int[] to, int type) {
		super(context, data, resource, from, to);
		this.context = context;
		this.type = type;
		//请求这个消息接口
		requester = new ApiClient(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// SimpleAdapter inflates or reuses the row and binds the from/to mapping before the label
		// logic below runs.
		View view = super.getView(position, convertView, parent);
		final TextView tv = (TextView) view.findViewById(R.id.tv_float_win_right);
		redCircle = (ImageView) view.findViewById(R.id.red_circle);

		// Hidden first, so a recycled view does not keep a label that was shown for another
		// position.
		tv.setVisibility(View.GONE);
		// Example: type 3 shows the label only on row 4, while any type not listed leaves every
		// label hidden.
		switch (type) {
			case 1:
				if (position == 1) {
					tv.setVisibility(View.VISIBLE);
				}
				break;
			case 2:
				if (position == 3) {
					tv.setVisibility(View.VISIBLE);
				}
				break;
			case 3:
				if (position == 4) {
					tv.setVisibility(View.VISIBLE);
				}
				break;
			case 4:
				if (position == 5) {
					tv.setVisibility(View.VISIBLE);
				}
				break;
			case 6:
				if (position == 1) {
					tv.setVisibility(View.GONE);
				}
				break;
			case 7:
				// 显示评论未读数
				if(position == 2){
					// A new badge is made on each bind of row 2, using the count as it stands at
					// that moment.
					BadgeView badgeView = new BadgeView(context);  
					badgeView.setTargetView(tv);
					badgeView.setBadgeCount(MineFragment.commentCount);
				}
				break;
		}

		// The callback holds this row's label, so a response updates the view that was current
		// when the request was made.
		requester.addListener(new TopicTitleCallback(this, tv));

		// 在对应的位置上显示并请求话题标题
		switch (type) {
			case 1:
				if (position == 1) {
					tv.setVisibility(View.VISIBLE);
					requester.getScrollMark(1);
				}
				break;
			case 2:
				if (position == 3) {
					tv.setVisibility(View.VISIBLE);
					requester.getScrollMark(2);
				}
				break;
			case 3:
				if (position == 4) {
					tv.setVisibility(View.VISIBLE);
					requester.getScrollMark(3);
				}
				break;
			case 4:
				if (position == 5) {
					tv.setVisibility(View.VISIBLE);
					requester.getScrollMark(4);
				}
				break;
		}

		return view;
	}



}
