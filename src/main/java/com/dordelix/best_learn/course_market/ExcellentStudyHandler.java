/*
 * Applies the home page payload on the handler's thread. A message with what 11111, whose obj is
 * an ExcellentStudyMain, fills the HomeFragment's fields, and each section is bound from them.
 * Most bind steps sit in their own try block, so a failure in one section still lets the later
 * sections bind.
 */
package com.dordelix.best_learn.course_market;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.CityInfo;
import com.dordelix.best_learn.pojo.ExcellentStudyMain;

class ExcellentStudyHandler extends Handler {

	final HomeFragment owner;
	
	ExcellentStudyHandler(HomeFragment owner){
		this.owner = owner;
	}
	
	@Override
	public void handleMessage(Message msg) {
		// Messages with any other what value are ignored.
		switch (msg.what) {
		case 11111:
			Log.e(HomeFragment.TAG,HomeFragment.TAG+"1");
			owner.excellentStudyMain = (ExcellentStudyMain) msg.obj;
			// The badge is shown only for a count above zero; zero or a negative count hides it.
			if(owner.excellentStudyMain.getTimeMachineCount()>0){
				owner.messageImage.setVisibility(View.VISIBLE);
			}else{
				owner.messageImage.setVisibility(View.GONE);
			}
			owner.bannerAds = owner.excellentStudyMain.getAds();
			owner.bannerView.setAdapter(owner.new BannerAdapter(owner.bannerView));
			
			owner.invitations = owner.excellentStudyMain.getInvitations();
			try {
				owner.marqueeView.setFlipInterval(3000);
				Animation inAnimation = AnimationUtils.loadAnimation(owner.getAttachedContext(),
						R.anim.anim_marquee_in);
				inAnimation.setDuration(500);
				owner.marqueeView.setInAnimation(inAnimation);
				Animation outAnimation = AnimationUtils.loadAnimation(owner.getAttachedContext(),
						R.anim.anim_marquee_out);
				outAnimation.setDuration(500);
				owner.marqueeView.setOutAnimation(outAnimation);
				for (int i = 0; i < owner.invitations.size(); i++) {
					View inflate = LayoutInflater.from(owner.activity).inflate(
							R.layout.index_three_good_head_text, null);
					TextView tv_news = (TextView) inflate.findViewById(R.id.tv_news);
					tv_news.setText(owner.invitations.get(i).getTitle());
					// The tag keeps the item's index into invitations. InvitationClickListener
					// casts it back to Integer to find the entry.
					tv_news.setTag(i);
					tv_news.setOnClickListener(new InvitationClickListener(this,tv_news));

					owner.marqueeView.addView(inflate);
				}
			} catch (Exception e) {
			}
			
			owner.cities = owner.excellentStudyMain.getCityInfo();
			// A fixed entry with id 0 is appended to the end of the server's city list, which is
			// later handed to the city picker.
			CityInfo cityInfo = new CityInfo();
			cityInfo.setCityName("自动定位");
			cityInfo.setId(0);
			owner.cities.add(cityInfo);
			
			owner.adsMap = owner.excellentStudyMain.getAdsMap();
			try {
				owner.bindAdsMap(owner.adsMap);
			} catch (Exception e) {
				
			}
			owner.recommendAds = owner.excellentStudyMain.getPublicClasses();
			try {
				owner.bindRecommendAds(owner.recommendAds); 
			} catch (Exception e) {
			}
			owner.growthAds = owner.excellentStudyMain.getGoodClasses();
			try {
				owner.bindGrowthAds(owner.growthAds); 
			} catch (Exception e) {
			}
			
			try {
				if(owner.orgClassAdapter!=null){
					owner.orgClassAdapter.clearOrgClasses();
				}
				owner.pendingOrgClasses = owner.excellentStudyMain.getOrgClasses();
				// At most three organisation classes are shown. For example, five entries become
				// subList(0, 3), which is a view of the first three.
				if(owner.pendingOrgClasses.size() <=3 )
					owner.pendingOrgClasses = owner.pendingOrgClasses; 
				else
					owner.pendingOrgClasses = owner.pendingOrgClasses.subList(0, 3);
				
				owner.orgClassAdapter.appendOrgClasses(owner.pendingOrgClasses);
			} catch (Exception e) {
			}

			Log.e(HomeFragment.TAG,HomeFragment.TAG+"2");
			break;
		}
	}

}
