/*
 * Adapter over an internal list that grows only through addAdapterDate. Each row shows the model's
 * start time and the name of its knowledge point. Row views are inflated once and then reused with
 * a ViewHold kept in the view's tag, so each bind takes the two TextViews from the holder.
 */
package com.dordelix.best_learn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.SingleUp_OpenSubModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the ten-person small-class sign-up history: start time and knowledge point.
 */
public class TGrad_AdapterSource extends BaseAdapter {

	Context context;
	List<SingleUp_OpenSubModel> mSingleUp_OpenSubModels = new ArrayList<SingleUp_OpenSubModel>();

	public TGrad_AdapterSource(Context context) {
		this.context = context;
	}

	/** Appends the rows; the caller calls notifyDataSetChanged. */
	public void addAdapterDate(List<SingleUp_OpenSubModel> mSingleUp_OpenSubModels) {
		// Appends to the list, so calling it twice with the same page adds the same rows twice.
		this.mSingleUp_OpenSubModels.addAll(mSingleUp_OpenSubModels);
	}

	@Override
	public int getCount() {
		return mSingleUp_OpenSubModels.size();
	}

	@Override
	public Object getItem(int position) {
		return mSingleUp_OpenSubModels.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHold mViewHold;
		if (convertView == null) {
			mViewHold = new ViewHold();
			// Inflated with a null parent, so the layout_ attributes on the root of the layout
			// file are not applied.
			convertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_tgrad_history, null);
			mViewHold.mTextView1 = (TextView) convertView.findViewById(R.id.text1);
			mViewHold.mTextView2 = (TextView) convertView.findViewById(R.id.text2);
			convertView.setTag(mViewHold);
		} else {
			mViewHold = (ViewHold) convertView.getTag();
		}
		SingleUp_OpenSubModel model = mSingleUp_OpenSubModels.get(position);
		mViewHold.mTextView1.setText(model.getStart_time());
		// A model without a knowledge point shows an empty second line instead of throwing.
		mViewHold.mTextView2.setText(model.getKnowledgePoint() == null ? ""
				: model.getKnowledgePoint().getKnowledgeName());
		return convertView;
	}

	class ViewHold {
		TextView mTextView1, mTextView2;
	}
}
