/*
 * Click handler for the home fragment's header and shortcut views, dispatching on view id. It
 * opens the city picker for a result, the recommendation, headline and search flows, and the red
 * packet web page. For the message entry it either asks for login or marks messages read before
 * opening the message box. Unmatched ids are ignored.
 */
package com.dordelix.best_learn.course_market;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.dordelix.best_learn.R;
import com.dordelix.best_learn.ui.WebViewActivity;
import com.dordelix.best_learn.util.NavigationUtils;
import com.dordelix.best_learn.util.UserPrefs;

import java.io.Serializable;

class IndexFragmentViewClickListener implements View.OnClickListener {

	final HomeFragment owner;

	IndexFragmentViewClickListener(HomeFragment homeFragment) {
		owner = homeFragment;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_location:// 选择地区
			Intent intent = new Intent(owner.getActivity(),
					SelectCityActivity.class);
			Bundle bundle = new Bundle();
			// The city list is cast to Serializable for the bundle, so the list at runtime must be
			// serializable. The picker answers on request code 1.
			bundle.putSerializable("cityInfoList",
					(Serializable) owner.cities);
			intent.putExtras(bundle);
			owner.startActivityForResult(intent, 1);
			break;
		// Both ids fall through to the same recommendation flow.
		case R.id.tv_check_more:
		case R.id.tv_auto_recommend:// 自动推荐
			Log.i(HomeFragment.TAG, "------>>>tv_auto_recommend click");
			NavigationUtils.openRecommendOrgListOrLogin(owner.activity);
			break;
		case R.id.btn_hongbao:// 点击红包
			Intent intent2 = new Intent();
			intent2.putExtra("code", "RedPacket");
			intent2.putExtra("title", "抢红包");
			intent2.putExtra("ID", owner.user.getHavePacket());
			intent2.putExtra("type", 2);
			intent2.setClass(owner.getActivity(), WebViewActivity.class);
			owner.startActivity(intent2);
			// Once the page has been started, the packet value is reset to 0 and the user is
			// saved, so the value read above is sent only once.
			owner.user.setHavePacket(0);
			UserPrefs.saveUser(owner.user, owner.getActivity());
			break;
		case R.id.iv_search:
		case R.id.imv_search: {
			Log.i(HomeFragment.TAG, "------>>>iv_search click");
			owner.onSearchClick();
		}
			break;
		case R.id.tv_accurate_recommend:// 精确推荐
			NavigationUtils.openRecommendOrgListOrLogin(owner.activity);
			break;
		case R.id.iv_everyday:// 每日必看
			NavigationUtils.openHeadLine(owner.activity);
			break;
		case R.id.rl_message:
			if (!NavigationUtils.isLoggedIn()) {
					NavigationUtils.openLogin(owner.activity);
			 }else{
				 if (NavigationUtils.isLoggedIn()) {
			 			owner.presenter.markMessagesRead();
			 		}
					NavigationUtils.openTimeBoxHzyNew(owner.activity);
			 }
			break;
		default:
			break;
		}
	}

}
