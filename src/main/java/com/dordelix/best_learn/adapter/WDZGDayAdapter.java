/*
 * Shows MyFruitVO entries as key/value rows, with the title as the key and a value whose number
 * and unit text depend on the entry's category type. Entries sit in the adapter's own list, filled
 * through add and emptied through clear. Neither method calls notifyDataSetChanged, so the caller
 * has to do that before the list redraws.
 */
package com.dordelix.best_learn.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.MyFruitVO;
import com.dordelix.best_learn.util.CategoryType;

import java.util.ArrayList;
import java.util.List;

public class WDZGDayAdapter extends BaseAdapter{
	private LayoutInflater mInflater;
	/**
	 * Backing list owned by this adapter. getCount, getItem and getView all read it by position.
	 */
	List<MyFruitVO> mMyFruitVOs = new ArrayList<MyFruitVO>();
	Activity activity;
	public WDZGDayAdapter(Activity act) {
		activity = act;
	}
	public void add(MyFruitVO mMyFruitVO){
		mMyFruitVOs.add(mMyFruitVO);
	}
	public void clear(){
		mMyFruitVOs.clear();
	}
	@Override
	public int getCount() {
		return mMyFruitVOs.size();
	}

	@Override
	public Object getItem(int position) {
		return mMyFruitVOs.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Uses the position as the id, so an id names a slot rather than a particular entry once
		// add or clear changes the list.
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final MyFruitVO mQunMember = mMyFruitVOs.get(position);
		HodlerView mHodlerView;
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(R.layout.adpter_wdzg_item, null);
			mHodlerView = new HodlerView();
			mHodlerView.mKeyTextView = (TextView) convertView
					.findViewById(R.id.item_key);
			mHodlerView.mValTextView = (TextView) convertView
					.findViewById(R.id.item_val);
			convertView.setTag(mHodlerView);
		} else {
			mHodlerView = (HodlerView) convertView.getTag();
		}
		mHodlerView.mKeyTextView.setText(mQunMember.getTitle());
		// GEYN entries show the heart count with str_star, TIMU entries show the heart count with
		// the question suffix, and any other type shows the flower count with its suffix. For
		// example, a GEYN entry with 5 hearts reads "5" followed by str_star.
		if(mQunMember.getType()==CategoryType.GEYN.getCode()){
			mHodlerView.mValTextView.setText(mQunMember.getHeart() + activity.getResources().getString(R.string.str_star));
		} else if(mQunMember.getType()==CategoryType.TIMU.getCode()){
			mHodlerView.mValTextView.setText(mQunMember.getHeart() + activity.getResources().getString(R.string.tip_spirit_av_question_post));
		}else{
			mHodlerView.mValTextView.setText(mQunMember.getFlowers() + activity.getResources().getString(R.string.tip_spirit_av_error_total_flowsers_post));
		}
		return convertView;
	}


	private class HodlerView {
		TextView mKeyTextView, mValTextView;
	}

}
