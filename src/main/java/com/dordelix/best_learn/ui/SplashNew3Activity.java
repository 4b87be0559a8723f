/*
 * Shows start-up images fetched from the server in an auto-flipping ViewFlipper with a skip label,
 * leading to the home screen. initViews sends the picture request, or goes home at once when there
 * is no network, and onCreate then asks for runtime permissions. onResult passes a non-empty URL
 * list to showMarquee. That method inflates one item per image, flips every 2000 ms, resets
 * countdown to 5 and queues message 1 on the shared handler after one second. Empty or failed
 * responses show a toast and call finishSplash; onDestroy clears handler messages and stops the
 * flipper.
 */
package com.dordelix.best_learn.ui;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.FormValidator;
import com.dordelix.best_learn.util.NavigationUtils;
import com.dordelix.best_learn.util.ScreenInfo;
import com.dordelix.best_learn.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class SplashNew3Activity extends BaseActivity implements ResultCallback {
	TextView skipText;
	ViewFlipper marqueeView;
	private final int requestCode=127;
	ApiClient apiClient=null;
	private List<String> imageUrls= new ArrayList<String>();
	int countdown=5;
	int countdownTotal=5;
	Boolean hasReceivedData=false;
	/**
	 * Set to true on every onResult, whatever the action or outcome.
	 */
	Boolean dataLoaded=false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_splash_new3);
		initViews();
		// 申请运行时权限
		requestPermissions3();
		
	}
	
	/**
	 * The screen height from this helper positions the enroll image in each flipper item.
	 */
	private ScreenInfo screenUtil = ScreenInfo.getInstance();
	private void initViews() {
		skipText=(TextView)findViewById(R.id.tv_guidance_skip);
		skipText.setVisibility(View.GONE);
		apiClient=new ApiClient(context);
		apiClient.addListener(this);
		// No network: leave at once; no request is made and showMarquee never runs.
		if (!FormValidator.isNetworkAvailable(this)) {
			finishSplash();
		}else{
			apiClient.getStartPicture();
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removing all messages stops the countdown ticks queued by showMarquee from arriving
		// after the activity is gone.
		handler.removeCallbacksAndMessages(null);
		// marqueeView stays null until showMarquee runs, for example when the splash ended for
		// lack of network or data.
		if (marqueeView != null) {
			marqueeView.stopFlipping();
		}
	}
	

	/**
	 * 展示轮播
	 * @param imageUrls
	 */
	private void showMarquee(List<String> imageUrls) {
		marqueeView=(ViewFlipper)findViewById(R.id.marquee_view);
		for (int i = 0; i < imageUrls.size(); i++) {
			// Each URL, in list order, becomes one inflated item and one child of the flipper.
			View viewFlipperItem=LayoutInflater.from(context).inflate(R.layout.item_imageview1111, null);
			ImageView imageView=(ImageView)viewFlipperItem.findViewById(R.id.imv_pic);
			ImageView imEnroll=(ImageView)viewFlipperItem.findViewById(R.id.imv_baoming2);
			// Places the enroll image at 70% of screen height: on a screen 1920 px tall, y is
			// 1344.
			imEnroll.setY((int)(screenUtil.getScreenHeight(this)*0.7));
			imEnroll.setOnClickListener(new SplashNew3SkipClickListener(this));
			ImageLoader.getInstance().displayImage(imageUrls.get(i).toString(), imageView);
			marqueeView.addView(viewFlipperItem);
		}
		skipText.setVisibility(View.VISIBLE);
		// Each child stays 2000 ms, so five images cycle in 10 seconds.
		marqueeView.setFlipInterval(2000);
		marqueeView.startFlipping();
		skipText.setOnClickListener(new SplashNew3FlipClickListener(this));
		// countdown restarts at 5 each time the marquee is shown, and the first tick is message 1
		// one second later.
		countdown=5;
		Message msg=handler.obtainMessage(1);
		handler.sendMessageDelayed(msg, 1000);
	}

	Handler handler=new SplashNew3Handler(this);

	@Override
	public void onResult(String action, Object object, boolean success) {
		dataLoaded=true;
		if ("http://client.example/ws/startPicture.do?action=getStartPicture&type=4".endsWith(action)) {
			if (success) {
				ResponseMsg resultMsg=(ResponseMsg) object;
				if (resultMsg!=null && resultMsg.getT()!=null) {
					// The response list replaces the field; its elements are used as image URL
					// strings in showMarquee.
					imageUrls= (List) resultMsg.getT();
					// An empty list is handled the same way as a missing payload.
					if (imageUrls.size()>0) {
						showMarquee(imageUrls);
					}else{
						ToastUtils.showToast(this, getResources().getString(R.string.tip_there_is_no_splash_data));
						finishSplash();
					}
				}else {
					ToastUtils.showToast(this, getResources().getString(R.string.tip_there_is_no_splash_data));
					finishSplash();
				}
			}else{
				ToastUtils.showToast(this, getResources().getString(R.string.tip_get_data_failure));
				finishSplash();
			}
		}
	}
	
	final void finishSplash() {
		NavigationUtils.openHome(context);
		finish();
	}
	
	/**
	 * 申请app所需的运行时权限
	 */
	@TargetApi(Build.VERSION_CODES.M)
	private void requestPermissions3(){
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
			ArrayList<String> permissions=new ArrayList<String>();
			if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) 
				permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
			if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
				permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
			if(checkSelfPermission(Manifest.permission.READ_PHONE_STATE)!= PackageManager.PERMISSION_GRANTED)
				permissions.add(Manifest.permission.READ_PHONE_STATE);
			if(checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED)
				permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
			// Also asks for READ_EXTERNAL_STORAGE, so seven permissions are checked here.
			if(checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED)
				permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
			if(checkSelfPermission(Manifest.permission.RECORD_AUDIO)!= PackageManager.PERMISSION_GRANTED)
				permissions.add(Manifest.permission.RECORD_AUDIO);
			if(checkSelfPermission(Manifest.permission.CAMERA)!= PackageManager.PERMISSION_GRANTED)
				permissions.add(Manifest.permission.CAMERA);
			if (permissions.size() > 0) {
				requestPermissions(permissions.toArray(new String[permissions.size()]),requestCode);
			}
			
		}
	}
	
	@TargetApi(Build.VERSION_CODES.M)
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions,int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}
}
