/*
 * Adapter for a video list whose rows show title, description, flower count and a thumbnail, plus
 * a download button labelled by whether the file already exists in external storage. Each bind
 * attaches a SpecVideoClickListener to the button, the thumbnail and the flower count. The
 * listener records the clicked item in selectedMode and may send a viewing-time request with this
 * adapter as the callback. onResult then shows a message or starts SpecVideoPlayActivity for
 * selectedMode, so selectedMode has to be set before that request goes out.
 */
package com.dordelix.best_learn.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.dordelix.best_learn.ApiUrls;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.pojo.SpecVideoMode;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.ui.SpecVideoPlayActivity;
import com.dordelix.best_learn.util.FileUtil;
import com.dordelix.best_learn.util.ToastUtils;
import com.dordelix.best_learn.util.UserPrefs;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SpecVideoAdapter extends BaseAdapter implements ResultCallback {
	ApiClient requester;
	Context context;
	ProgressBar progressBar;
	List<SpecVideoMode> modes=new ArrayList<SpecVideoMode>();
	int page=1;
	/**
	 * Set by the click listener while a download runs; cancelDialog closes it.
	 */
	AlertDialog downloadDialog = null;
	User user;
	/**
	 * Written by the click listener before any time request is sent, and read in onResult to build
	 * the play intent.
	 */
	SpecVideoMode selectedMode;
	TextView progressText;
	/**
	 * Read by the click listener, where a value of 0 stops role code "4" users with a message;
	 * also passed to the player as a string.
	 */
	public int voiceTime;
	BitmapUtils bitmapUtils;
	
	public SpecVideoAdapter(Context context, ApiClient requester) {
		this.context=context;
		// Creates the image and audio folders before any row is shown, then loads the user once
		// for all later clicks.
		FileUtil.makeDirs(FileUtil.IMG_DIR);
		FileUtil.makeDirs(FileUtil.AUDIO_DIR);
		bitmapUtils = new BitmapUtils(context);
		user=UserPrefs.loadUser(context);
		this.requester = requester;
	}
	/**
	 * Empties the list object held so far, which may be a list an earlier caller passed in, then
	 * uses the new list directly; no redraw is triggered here.
	 */
	public void setData(List<SpecVideoMode> modes){
		this.modes.clear();
		this.modes=modes;
		
	}
	@Override
	public int getCount() {
		return modes.size();
	}

	@Override
	public Object getItem(int i) {
		return modes.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View conView, ViewGroup viewGroup) {
		SpecVideoViewHolder holder;
		
		if(conView==null){
			conView=LayoutInflater.from(context).inflate(R.layout.adapter_star_move, null);
			holder=new SpecVideoViewHolder();
			holder.title=(TextView)conView.findViewById(R.id.adapter_specvideo_title);
			holder.description=(TextView)conView.findViewById(R.id.adapter_specvideo_instro);
			holder.downloadButton=(Button)conView.findViewById(R.id.adapter_specvideo_down_btn);
			holder.flowText=(TextView)conView.findViewById(R.id.adapter_specvideo_flow_btn);
			holder.headImage=(ImageView)conView.findViewById(R.id.adapter_specvideo_head);
			conView.setTag(holder);
		}else{
			holder=(SpecVideoViewHolder)conView.getTag();
		}
		SpecVideoMode mode=modes.get(i);
		holder.flowText.setText(String.valueOf(mode.getFlowers()));
		holder.title.setText(mode.getTitle());
		holder.description.setText(mode.getVideoDesc());

		// The path is the external storage root plus "/" plus the item's url, e.g. url
		// videos/a.mp4 is checked at root/videos/a.mp4; a download written to the .bak name does
		// not match.
		if(new File(Environment.getExternalStorageDirectory()+"/"+mode.getUrl()).exists()){
			holder.downloadButton.setText(context.getResources().getString(R.string.haveDown));
		}else{
			holder.downloadButton.setText(context.getResources().getString(R.string.xiazai));
		}
		
		bitmapUtils.display(holder.headImage, mode.getAbsoluteImg());
		// Listeners are replaced on every bind, so a recycled row acts on its current item, not on
		// the one it showed before.
		viewOnClick(mode, holder.downloadButton);
		viewOnClick(mode, holder.headImage);
		viewOnClick(mode, holder.flowText);
		return conView;
	}
	
	class SpecVideoViewHolder{
		TextView title;
		TextView description;
		TextView flowText;
		ImageView headImage;
		Button downloadButton;
	}
	
	public void viewOnClick(final SpecVideoMode mode,View view){
		view.setOnClickListener(new SpecVideoClickListener(this, mode));
	}

	public void cancelDialog() {
		if(downloadDialog!=null){
			downloadDialog.cancel();
		}
	}

	@Override
	public void onResult(final String key, Object obj, boolean flag) {
		if (ApiUrls.GET_TIME2_URL.equals(key)) {
			if(flag){
				int time=Integer.parseInt(String.valueOf(obj));
				if(time==-1){
					ToastUtils.showToast(context, "当前不在您家长设定的影视娱乐时间内，不可进行影视娱乐!");
				}else if(time==0){
					ToastUtils.showToast(context, "您积累的可以看视频的时间用完了哟!");
				}else{
					Intent intent=new Intent();
					intent.setClass(context, SpecVideoPlayActivity.class);
					intent.putExtra("voiceTime", ""+voiceTime);
					intent.putExtra("videoAbsoluteUrl", selectedMode.getAbsoluteUrl());
					intent.putExtra("videoUrl", selectedMode.getUrl());
					intent.putExtra("timeToCountDown", time*60);
					context.startActivity(intent);
				}
			}else{
				ToastUtils.showToast(context, "服务器异常，请稍后再试!");
			}
		}
	}
}
