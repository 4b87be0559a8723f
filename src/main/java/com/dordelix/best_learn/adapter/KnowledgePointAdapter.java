/*
 * Lists knowledge points with a checkbox each and shows either an error rate or an average score.
 * It restores each checkbox from the point's stored flag and attaches a PointCheckListener, which
 * updates the flag and posts a message to the handler given to the constructor.
 */
package com.dordelix.best_learn.adapter;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.KnowledgePoint;
import com.dordelix.best_learn.util.FormatUtil;

import java.util.List;

public class KnowledgePointAdapter extends BaseAdapter {
	private Activity activity;
	private List<KnowledgePoint> points;
	private LayoutInflater inflater;
	private int displayMode;// 0--错误率；其他--平均分
	/**
	 * The default Handler is replaced by the constructor's argument. PointCheckListener sends its
	 * messages through this field, so it must not be null.
	 */
	Handler handler = new Handler();

	public KnowledgePointAdapter(Activity activity,
			List<KnowledgePoint> points, Handler handler, int displayMode) {
		this.activity = activity;
		this.displayMode = displayMode;
		this.points = points;
		this.handler = handler;
		this.inflater = LayoutInflater.from(activity);
	}

	@Override
	public int getCount() {
		return points.size();
	}

	@Override
	public Object getItem(int position) {
		return points.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PointViewHolder holder = null;
		if (convertView == null) {
			holder = new PointViewHolder();
			convertView = inflater.inflate(R.layout.item_points, null);
			holder.titleText = (TextView) convertView
					.findViewById(R.id.tv_dis_title);
			holder.valueText = (TextView) convertView.findViewById(R.id.tv_num);
			holder.checkBox = (CheckBox) convertView
					.findViewById(R.id.ck_box);
			convertView.setTag(holder);
		} else {
			holder = (PointViewHolder) convertView.getTag();
		}
		KnowledgePoint point = points.get(position);
		holder.titleText.setText(points.get(position).getKnowledgeName());
		// Mode 0 treats getPrecent as a fraction and scales it, for example 0.25 becomes 25 before
		// rounding and shows as an error rate in percent. Any other mode shows the raw value as an
		// average score.
		if (displayMode == 0) {
			holder.valueText.setText("错误率"
					+ FormatUtil.roundFloat(point.getPrecent() * 100) + "%");
		} else {
			holder.valueText.setText("平均分:"
					+ FormatUtil.roundFloat(point.getPrecent()));
		}
		// The checkbox is set from the model on every bind, so a recycled row never keeps a
		// previous row's tick.
		holder.checkBox.setChecked(point.getIsChecked());
		// A fresh listener on each bind ties the click to this row's current point and position.
		holder.checkBox.setOnClickListener(new PointCheckListener(this, holder, point, position));
		return convertView;
	}

	static class PointViewHolder {
		TextView titleText, valueText;
		CheckBox checkBox;

		private PointViewHolder() {
		}
	}
}
