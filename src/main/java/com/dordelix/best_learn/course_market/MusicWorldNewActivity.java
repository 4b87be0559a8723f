/*
 * Music list screen with two modes held in the adapter's displayMode: 1 for the online list paged
 * from the server and 2 for music files scanned from the SD card. The right-hand text doubles as
 * the mode flag: its label is compared with string resources to decide whether a click or a back
 * press switches modes or closes the screen. The download service is bound in onStart and unbound
 * in onStop, and onStart also loads a page when the online list is empty. onResult appends each
 * page from the server but refreshes the shown rows only while downFileService is non-null.
 */
package com.dordelix.best_learn.course_market;

import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dordelix.best_learn.ApiUrls;
import com.dordelix.best_learn.util.CategoryType;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.adapter.MusicListAdapter;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.pojo.BasicData;
import com.dordelix.best_learn.pojo.MusicMode;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.service.DownFileService;
import com.dordelix.best_learn.ui.BaseActivity;
import com.dordelix.best_learn.util.AudioPlayer;
import com.dordelix.best_learn.util.DeviceUtils;
import com.dordelix.best_learn.util.FileUtil;
import com.dordelix.best_learn.util.ToastUtils;
import com.dordelix.best_learn.util.UserPrefs;
import com.dordelix.best_learn.widget.CustomToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MusicWorldNewActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView>, ResultCallback {
	@ViewInject(R.id.addAboutChildBehaviorRecordRefresh_lay)
    LinearLayout container;
	
	@ViewInject(R.id.tv_title)
	TextView titleView;
	
	@ViewInject(R.id.tv_right)
	TextView rightTextView;
	
	/**
	 * Not injected: initListView finds it in the inflated common layout, so it exists only after
	 * onCreate has called initListView.
	 */
	PullToRefreshListView listView;
	
	MusicListAdapter adapter;
	ApiClient dataRequester;
	int pageNumber = 1;
	long userId = 0;
	
	DownFileService downFileService;
	/**
	 * Created with the activity, so the same connection object goes to both bindService and
	 * unbindService.
	 */
	ServiceConnection serviceConnection = new DownFileServiceConnection(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_musicworld);
		ViewUtils.inject(this);
		initListView();
		
		initData(); 
	}
    public void initListView(){
    	// Inflating with container as root attaches the list layout to it and returns container,
    	// so the lookup below searches inside it.
    	View view = getLayoutInflater().inflate(R.layout.common_ptr_list, container);
		listView = (PullToRefreshListView)view.findViewById(R.id.pull_refresh_list);
		ListView listViewAct = listView.getRefreshableView();
		listViewAct.setDivider(
				getResources().getDrawable(R.drawable.img_music_divi));
		listViewAct.setCacheColorHint(Color.TRANSPARENT);
		listViewAct.setVerticalScrollBarEnabled(false);
		listView.setOnRefreshListener(this);
		listViewAct.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		
		adapter= new MusicListAdapter(this,listViewAct);
		listViewAct.setAdapter(adapter);
    }
    @OnClick({R.id.btn_left,R.id.tv_right})
	public void viewClick(View view) {
		switch (view.getId()) {
		case R.id.btn_left:
			// The haveDown label means online mode, so back closes the screen; the allreturn label
			// means the downloaded list, so back returns to online mode with pulls at both ends.
			if(rightTextView.getText().toString().equals(getResources().getString(R.string.haveDown))){
				finish();
			}else if(rightTextView.getText().toString().equals(getResources().getString(R.string.allreturn))){
				// 1: 在线列表, 2: 已下载列表
				adapter.displayMode=1;
				rightTextView.setText(getResources().getString(R.string.haveDown));
				listView.setMode(PullToRefreshBase.Mode.BOTH);
				
			}
			adapter.refreshShownMusic();
			adapter.notifyDataSetChanged();
			break;
		case R.id.tv_right:

			if(rightTextView.getText().toString().equals(getResources().getString(R.string.haveDown))){
				//展示已下载音乐
				if(!FileUtil.isSdCardMounted()){
					ToastUtils.showToast(this,getResources().getString(R.string.tip_cannot_check_memory_card_cannot_get_local_data));
					return;
				}

		        ArrayList<File> folderList = new ArrayList<File>();
		        List<MusicMode> fileList = FileUtil.scanMusicFiles(folderList);

				adapter.setSearchResults(fileList);
				rightTextView.setText(getResources().getString(R.string.allreturn));
				// Pull gestures are off for local files, and onRefresh also ignores mode 2.
				listView.setMode(PullToRefreshBase.Mode.MANUAL_REFRESH_ONLY);
				adapter.displayMode=2;
			}else if(rightTextView.getText().toString().equals(getResources().getString(R.string.allreturn))){
				adapter.displayMode=1;
				rightTextView.setText(getResources().getString(R.string.haveDown));
				listView.setMode(PullToRefreshBase.Mode.BOTH);
				
			}
			adapter.refreshShownMusic();
			adapter.notifyDataSetChanged();
			break;
		default:
			break;
		}
	}
    /**
     * Same mode logic as the title-bar back button: from the downloaded list it goes back to
     * online mode instead of leaving.
     */
    @Override
    public void onBackPressed() {

		if(rightTextView.getText().toString().equals(getResources().getString(R.string.haveDown))){
			finish();
		}else if(rightTextView.getText().toString().equals(getResources().getString(R.string.allreturn))){
			adapter.displayMode=1;
			rightTextView.setText(getResources().getString(R.string.haveDown));
			listView.setMode(PullToRefreshBase.Mode.BOTH);

		}
		adapter.refreshShownMusic();
		adapter.notifyDataSetChanged();
    }
    public void initData(){
        titleView.setText("音乐世界");
        rightTextView.setVisibility(View.VISIBLE);
        rightTextView.setText("已下载");
        dataRequester = new ApiClient(this);
        dataRequester.addListener(this);
        // countClicks reports this visit with the user id and the code of this category.
        userId =UserPrefs.loadUser(this).getUid();
		dataRequester.countClicks(userId,
				CategoryType.YLSJ.getCode());
    }
    @Override
	protected void onStart() {
		super.onStart();
		//绑定下载服务
        Intent intent = new Intent(this, DownFileService.class);
        // Bound on every start and unbound in onStop, so the service is connected only between
        // these two calls.
        bindService(intent, serviceConnection, BIND_AUTO_CREATE);

		// Loads the current page only in online mode with no rows yet, so coming back to the
		// screen does not fetch again what is already shown.
		if(adapter.displayMode==1 && adapter.getCount() == 0){
			showLoading();
			dataRequester.loadPageList(pageNumber);
		}
		
	}
	@Override
	protected void onStop() {
		super.onStop();
		unbindService(serviceConnection);
	}
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
    		// In online mode a pull at either end asks for the next page.
    		if(adapter.displayMode==1) {
				pageNumber += 1;
				dataRequester.loadPageList(pageNumber);
			}
	}
	@Override
	public void onResult(String tag, Object result, boolean success) {
		listView.onRefreshComplete();
		if(downFileService != null){
			dismissLoading();
		}
		if(tag.startsWith(ApiUrls.MUSIC_LIST_URL)){
			if (success) {
				List<MusicMode> data = null;
				PageBean<MusicMode>  pageData = (PageBean<MusicMode>)result;
			    if(pageData != null){
			    	data = pageData.getDataList();
			    	// An empty page turns pulling off and returns, so no further page is requested
			    	// until a mode switch sets the mode back to BOTH.
			    	if(data == null || data.size() == 0){
			    		ToastUtils.showToast(this,"已经没有更多数据");
						listView.setMode(PullToRefreshBase.Mode.DISABLED);
						return;
			    	}
			    	// A page count of zero steps pageNumber back while keeping the rows received.
			    	if(pageData.getPageCount() == 0 ){
			    		pageNumber = pageNumber - 1;
			    	}
				 }
                //如果返回的数据不为null并且长度大于零则给列表设置值
                if(!DeviceUtils.isEmptyCollection(data) && data.size()>0){
					adapter.appendOnlineMusic(data);
					// Rows are always appended to the online data, but the visible list is
					// refreshed here only when the service is connected.
					if(downFileService != null){
						adapter.refreshShownMusic();
						adapter.notifyDataSetChanged();
					}
					
                }
			}else{
				// On failure the result is read as BasicData, and its message is shown if present.
				BasicData basicData = (BasicData)result;
                if(basicData != null){
                    CustomToast.make(this, basicData.getMsg()).show();
                }
			}
		}
    }
    @Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops shared audio playback when the screen is destroyed.
		AudioPlayer.stop();
	}
}
