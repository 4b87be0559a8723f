/*
 * Shows the basic-training exercise page for one lesson in a WebView. onCreate reads the subject,
 * grade and lesson ids from the launching Intent, builds the title from them, asks ExerciseModel
 * for the page URL and hands it to initWebView. The page calls back through a script object
 * registered as "star", whose methods open ThreeGoodBankNewActivity, play audio, open the video
 * player, or start the upload and painting screens. A progress dialog stays up until the first
 * page finishes loading or the activity stops. onResume passes a stored upload path into the page
 * once, and onDestroy reports the time spent since onCreate.
 */
package com.dordelix.best_learn.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.dordelix.best_learn.R;
import com.dordelix.best_learn.course_market.ThreeGoodBankNewActivity;
import com.dordelix.best_learn.model.ExerciseModel;
import com.dordelix.best_learn.util.StatisticsReporter;
import com.dordelix.best_learn.util.CategoryType;
import com.dordelix.best_learn.util.AudioPlayer;
import com.dordelix.best_learn.util.UserPrefs;
import com.dordelix.best_learn.util.DeviceUtils;

public class LianTi_JiChuXunLianActivity extends BaseActivity {
	protected static final String TAG=LianTi_JiChuXunLianActivity.class.getSimpleName();
	WebView mWebView;
	ProgressDialog dlg;
	String url="";
	/**
	 * Start time in milliseconds, set in onCreate and sent with the end time to StatisticsReporter
	 * in onDestroy.
	 */
	long s_time=0l;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		s_time=System.currentTimeMillis();
		setContentView(R.layout.lianti_jichuxunlian);
		// Cancelable indeterminate dialog, closed and cleared in onPageFinished or in onStop,
		// whichever comes first.
		dlg = ProgressDialog.show(LianTi_JiChuXunLianActivity.this, null, getResources().getString(R.string.tip_loading_data), true, true);
		mWebView=(WebView) findViewById(R.id.webview_id);

		ExerciseModel mExerciseModel=new ExerciseModel(this);
		Intent intent = this.getIntent();
		int subjectid =intent.getIntExtra("subjectid", 0);//科目
		int gradeid =intent.getIntExtra("Gradeid", 0);//年级
		int lessonid =intent.getIntExtra("lessonid", 0);//课
		intent.getIntExtra("termtype", 0);
		intent.getIntExtra("unitid", 0);

		
		TextView tv=(TextView) findViewById(R.id.page_title);
		String sj="";
		String grd="";
		
		// Ids outside 1 to 3 leave the subject text empty, so the title ends in "()".
		switch (subjectid) {
		case 1:
			sj=getResources().getString(R.string.catena_language);
			break;
		case 2:
			sj=getResources().getString(R.string.catena_math);
			break;
		case 3:
			sj=getResources().getString(R.string.catena_english);
			break;
		default:
			break;
		}
		// Grade ids outside 1 to 6 leave the grade part of the title empty.
		switch (gradeid) {
		case 1:
			grd=getResources().getString(R.string.title_sp_pmp_grade_one);
			break;
		case 2:
			grd=getResources().getString(R.string.title_sp_pmp_grade_two);
			break;
		case 3:
			grd=getResources().getString(R.string.title_sp_pmp_grade_three);
			break;
		case 4:
			grd=getResources().getString(R.string.title_sp_pmp_grade_four);
			break;
		case 5:
			grd=getResources().getString(R.string.title_sp_pmp_grade_five);
			break;
		case 6:
			grd=getResources().getString(R.string.title_sp_pmp_grade_six);
			break;
		default:
			break;
		}
		// For example gradeid 2 and subjectid 3 give the basic-training text, then the grade-two
		// string, then "(", the English string and ")".
		tv.setText(getResources().getString(R.string.tip_the_basic_training)+grd+"("+sj+")");
		url=mExerciseModel.getJCXLWebUrl(lessonid,gradeid,subjectid);
		
		initWebView(url);
	}



	@Override
	protected void onResume() {
		super.onResume();
		// A non-empty stored path is passed to the page's onuploadSuccess function and then reset
		// to "", so each path is delivered only once.
		String upLoadPicPath=UserPrefs.getUploadPicPath(this);
		if(!upLoadPicPath.equals("")){
			System.out.println(upLoadPicPath);
			mWebView.loadUrl("javascript:onuploadSuccess('"+upLoadPicPath+"')");
			UserPrefs.setUploadPicPath(this,"");
		}

	}

	private void initWebView(String url){
		// Cookies for the URL are set before the load starts.
		DeviceUtils.setCookies(this, url);
		mWebView.loadUrl(url);
		mWebView.getSettings().setUseWideViewPort(true);
		mWebView.getSettings().setLoadWithOverviewMode(true);
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		mWebView.getSettings().setSupportZoom(false);        //不支持缩放
		mWebView.getSettings().setBuiltInZoomControls(false);//隐藏原生的缩放控件

		mWebView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
		// Network images stay blocked until onPageFinished unblocks them.
		mWebView.getSettings().setBlockNetworkImage(true);
		mWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		mWebView.setInitialScale(0);
		int screenDensity=getResources().getDisplayMetrics().densityDpi;
		WebSettings.ZoomDensity zoomDensity= WebSettings.ZoomDensity.MEDIUM;
		// Low density zooms close and high density zooms far; any other density, xhdpi and above
		// included, keeps MEDIUM.
		switch (screenDensity) {
		case DisplayMetrics.DENSITY_LOW: 
			zoomDensity= WebSettings.ZoomDensity.CLOSE;
			break;
		case DisplayMetrics.DENSITY_MEDIUM: 
			zoomDensity= WebSettings.ZoomDensity.MEDIUM;
			break;
		case DisplayMetrics.DENSITY_HIGH: 
			zoomDensity= WebSettings.ZoomDensity.FAR;
			break;
		default:
			break;
		}
		mWebView.getSettings().setDefaultZoom(zoomDensity);

		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);

				return true;
			}
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
			}
			@Override
			public void onPageFinished(WebView view, String url) {     //载入页面完成,隐藏对话框,显示页面
				// This runs for every finished page, so images are unblocked and the dialog closed
				// on the first one; dlg is nulled so later pages skip the cancel.
				mWebView.getSettings().setBlockNetworkImage(false);
				if(dlg != null) {
					dlg.cancel();
					dlg = null;
				}
			}
		});




		// Methods marked @JavascriptInterface can be called from page script as star.name(), and
		// WebView runs them on its own background thread rather than the UI thread.
		mWebView.addJavascriptInterface(new Object(){
			@JavascriptInterface		
			public void toMyFruit(){
				// Reuses the launching Intent with all its extras (subjectid, Gradeid, lessonid
				// and the rest) and only changes the target class.
				Intent intent = getIntent().setClass(LianTi_JiChuXunLianActivity.this, ThreeGoodBankNewActivity.class);
				startActivity(intent);
			}

			@JavascriptInterface		
					public void playAudio(final String audioUrl){
				// Each call starts a new thread; any exception from playback is printed and
				// dropped.
				new Thread(){
					@Override
					public void run() {
						try {
							AudioPlayer.play(audioUrl);
						} catch (Exception e) {
							e.printStackTrace();
						}
					};
				}.start();
			}

			@JavascriptInterface		
			public void playVideo(final String videoUrl){
				Log.i(TAG, "======>>>palyVideo(String videoUrl)");
				startLoadVideo(videoUrl);
			}

			@JavascriptInterface		
			public void UploadAnswerImages(){
				// Posting to myHandler moves the start of the upload screen onto the handler's
				// thread.
				myHandler.sendEmptyMessage(0);
			}

			@JavascriptInterface		
			public void UploadAnswer2(){
				Intent intent=new Intent();
				intent.setClass(LianTi_JiChuXunLianActivity.this, PaintActivity.class);
				startActivity(intent);
			}
		}, "star");
	}

	private void startLoadVideo(String videoUrl) {
		Intent intent=new Intent();
		intent.setClass(this, SpecVideoPlayActivity.class);
		intent.putExtra("videoAbsoluteUrl", videoUrl);
		// The same URL goes into both extras.
		intent.putExtra("videoUrl", videoUrl);
		this.startActivityForResult(intent, 0);
	}


	@Override
	protected void onStop() {
		super.onStop();
		// Closes the dialog if the page has not finished loading when the activity leaves the
		// screen.
		if(dlg != null) dlg.cancel();
		dlg = null;

	}


	@Override
	protected void onDestroy() {
		// Reports the session under CategoryType.JCLT with its start and end times in
		// milliseconds.
		StatisticsReporter.report(CategoryType.JCLT.getCode(),s_time,System.currentTimeMillis(),null,this);
		super.onDestroy();
	}


	/**
	 *描述:按键监听   退出
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag=false;
		// Back finishes the activity at once, so the WebView's page history is not walked back;
		// all other keys get the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			flag=true;
		}else{
			flag=super.onKeyDown(keyCode, event);
		}
		return  flag;
	}

	/**
	 *描述:点击事件
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_return_to_jichuxunlian:
			finish();
			break;
		}
	}








	/**
	 * Built while the activity is constructed on the UI thread, so handleMessage runs there; every
	 * message, whatever its what value, opens UpLoadPicActivity.
	 */
	Handler myHandler = new Handler() {
		@Override
		public void handleMessage(Message msg)
		{  
			Thread.currentThread().getName();
			Intent intent=new Intent();
			intent.setClass(LianTi_JiChuXunLianActivity.this, UpLoadPicActivity.class);
			startActivity(intent);
		}
	};




}
