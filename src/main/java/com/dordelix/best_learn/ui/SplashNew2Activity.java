/*
 * Shows a full-screen, swipeable series of start-up images fetched from the server before the home
 * screen opens. onCreate builds the views, then asks for runtime permissions. initViews goes
 * straight to home when there is no network; otherwise it requests the picture list. onResult
 * turns the returned URL list into ImageViews through setupPages, which installs an adapter over
 * those prebuilt views, shows the skip button and posts the auto-scroll runnable on the shared
 * handler. An empty or failed response shows a toast and calls finishSplash, and onDestroy clears
 * every pending handler callback.
 */
package com.dordelix.best_learn.ui;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.FormValidator;
import com.dordelix.best_learn.util.NavigationUtils;
import com.dordelix.best_learn.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class SplashNew2Activity extends BaseActivity implements OnPageChangeListener, ResultCallback {
	private static final String TAG=SplashNew2Activity.class.getSimpleName();
	ViewPager viewPager;
	ImageView skipButton;
	private LinearLayout viewGroup;
	/**
	 * Request code sent with the runtime permission request; onRequestPermissionsResult only hands
	 * the result to the superclass.
	 */
	private final int requestCode=127;
	LayoutInflater layoutInflater;
	/**
	 * Built once in setupPages; the pager adapter reuses these exact views instead of creating new
	 * ones per position.
	 */
	ImageView[] pageImages;
	boolean hasLoaded=false;
	/**
	 * Number of pages, used as the modulus in onPageSelected.
	 */
	int pageCount=0;
	int currentPage=0;
	ApiClient apiClient=null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, because the window feature cannot
		// be applied once content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_splash_new2);
		initViews();
		// 申请运行时权限
		requestPermissions2();
		
	}

	private void initViews() {
		viewPager=(ViewPager)findViewById(R.id.viewPager);
		viewGroup=(LinearLayout)findViewById(R.id.viewGroup);
		skipButton=(ImageView)findViewById(R.id.iv_guidance_skip);
		// Hidden until pages exist; setupPages shows it.
		skipButton.setVisibility(View.GONE);
		apiClient=new ApiClient(context);
		apiClient.addListener(this);
		// Without network the splash ends at once and no request is sent, so onResult never runs.
		if (!FormValidator.isNetworkAvailable(this)) {
			finishSplash();
		}else{
			apiClient.getStartPicture();
		}
	}
	

	private void setupPages(String[] files) {
		layoutInflater=getLayoutInflater();
		// Example: three URLs give pageCount 3 and three ImageViews.
		pageCount=files.length;
		pageImages=new ImageView[files.length];
		for (int i = 0; i < files.length; i++) {
			ImageView imageView=new ImageView(this);
			imageView.setScaleType(ScaleType.FIT_XY);
			// The bundled default drawable shows until ImageLoader loads the URL into the same
			// view.
			imageView.setImageDrawable(getResources().getDrawable(R.drawable.splash_default));
			ImageLoader.getInstance().displayImage(files[i], imageView);
			pageImages[i]=imageView;
		}
		skipButton.setOnClickListener(new SplashSkipClickListener(this));
		//set viewPager adapter
		viewPager.setAdapter(new ImagePagerAdapter());
		viewPager.setOnPageChangeListener(this);
		viewPager.setCurrentItem(0);
		skipButton.setVisibility(View.VISIBLE);
		// The auto-scroll runnable is posted only after the adapter is set; onDestroy removes it.
		handler.post(autoScrollRunnable);
	}
	
	/**
	 * Created during field initialization, before onCreate, so it already exists for setupPages
	 * and onDestroy.
	 */
	Handler handler=new SplashHandler(this);

	@Override
	protected void onDestroy() {
		// A null token removes every pending callback and message, including the auto-scroll and
		// delayed-jump work.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
	class ImagePagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			// Fixed at the number of fetched images.
			return pageImages.length;
		}

		@Override
		public int getItemPosition(Object object) {
			return super.getItemPosition(object);
		}

		/**
		 * Removes the same cached view that instantiateItem added for this position.
		 */
		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(pageImages[position]);
		}
		
		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// The identity check works because instantiateItem returns the view itself as the page
			// key.
			return arg0 == arg1;
		}
		
		@Override
		public Object instantiateItem(View containter, int position) {
			ViewPager viewPager = ((ViewPager) containter);
			// Adds the cached view for this position and returns it as its own key.
			viewPager.addView(pageImages[position], 0);
			return pageImages[position];
		}
		
	}
	Runnable autoScrollRunnable=new SplashPagerRunnable(this);
	@Override
	public void onPageScrollStateChanged(int arg0) {
		Log.i(TAG, "======>>>onPageScrollStateChanged"+arg0);
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		Log.i(TAG, "======>>>onPageScrolled");
	}

	@Override
	public void onPageSelected(int arg0) {
		Log.i(TAG, "======>>>onPageSelected");
		this.currentPage=arg0;
		// The skip button shows only on the last page: with pageCount 3, index 2 shows it and
		// indexes 0 and 1 hide it.
		if (currentPage % pageCount == pageCount - 1) {
			skipButton.setVisibility(View.VISIBLE);
		}else{
			skipButton.setVisibility(View.GONE);
		}
		
		viewPager.setCurrentItem(currentPage % pageCount);

		// When the index equals pageCount, the pending auto-scroll and delayed-jump callbacks are
		// dropped and message 1 is queued to the handler after 3000 ms.
		if (currentPage == pageCount) {
			if (null != autoScrollRunnable) {
				handler.removeCallbacks(autoScrollRunnable);
			}
			if (null != delayedJumpRunnable) {
				handler.removeCallbacks(delayedJumpRunnable);
			}
			handler.sendEmptyMessageDelayed(1, 3000);
		}
		
	}
	Runnable delayedJumpRunnable=new SplashDelayRunnable(this);
	

	@Override
	public void onResult(String action, Object object, boolean success) {
		// Matches when the action is the whole getStartPicture URL or any trailing part of it,
		// because the URL is tested with endsWith.
		if ("http://client.example/ws/startPicture.do?action=getStartPicture&type=4".endsWith(action)) {
			if (success) {
				ResponseMsg resultMsg=(ResponseMsg) object;
				if (resultMsg!=null && resultMsg.getT()!=null) {
					// toStringArray yields null for an empty list, which leads to the no-data
					// branch below.
					String[] files=toStringArray((List) resultMsg.getT());
					if (files!=null && !"".equals(files)) {
						setupPages(files);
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
	
	/**
	 * Shared exit for the no-network, no-data and failure cases: opens home, then closes the
	 * splash.
	 */
	final void finishSplash() {
		NavigationUtils.openHome(context);
		finish();
	}
	
	private String[] toStringArray(List<String> list){
		// Null or empty input returns null, not an empty array.
		if (list==null || list.size()==0) {
			return null;
		}
		String[] stringArray=new String[list.size()];
		for (int i = 0; i < list.size(); i++) {
			stringArray[i]=list.get(i);
		}
		return stringArray;
	}
	
	/**
	 * 申请app所需的运行时权限
	 */
	@TargetApi(Build.VERSION_CODES.M)
	private void requestPermissions2(){
		// Runtime permission checks apply only from Android 6.0 (API 23); older versions grant
		// permissions at install time.
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
			ArrayList<String> permissions=new ArrayList<String>();
			if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) 
				permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
			if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
				permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
			if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED)
				permissions.add(Manifest.permission.READ_PHONE_STATE);
			if(checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED)
				permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
			if(checkSelfPermission(Manifest.permission.RECORD_AUDIO)!= PackageManager.PERMISSION_GRANTED)
				permissions.add(Manifest.permission.RECORD_AUDIO);
			if(checkSelfPermission(Manifest.permission.CAMERA)!= PackageManager.PERMISSION_GRANTED)
				permissions.add(Manifest.permission.CAMERA);
			// A request is sent only for permissions still missing; nothing is asked if all six
			// are already granted.
			if (permissions.size() > 0) {
				requestPermissions(permissions.toArray(new String[permissions.size()]),requestCode);
			}
			
		}
	}
	
	@TargetApi(Build.VERSION_CODES.M)
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions,int[] grantResults) {
		// The outcome is passed to the superclass only; the splash flow does not wait for it.
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}
}
