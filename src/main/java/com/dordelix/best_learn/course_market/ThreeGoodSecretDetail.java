/*
 * Shows one book's detail. onCreate injects the views and calls initViews, which reads the Book
 * from the Intent and, when there is one, loads its HTML description into a WebView, shows its
 * tips, fills the banner from its image paths and labels the right-hand button by the "type"
 * extra. PageWebViewClient keeps link navigation inside the WebView and, after each page finishes,
 * calls injectImageStyle to scale images to the view's width. The banner loops between onResume
 * and onStop.
 */
package com.dordelix.best_learn.course_market;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.Book;
import com.dordelix.best_learn.ui.BaseActivity;
import com.dordelix.best_learn.widget.Banner;

import java.util.ArrayList;
import java.util.List;

public class ThreeGoodSecretDetail extends BaseActivity{
	@ViewInject(R.id.tv_title)
	TextView titleView;
	@ViewInject(R.id.tv_right)
	TextView rightView;
	@ViewInject(R.id.scrollview)
	ScrollView scrollView;
	WebView webView;
	@ViewInject(R.id.tv_tips_desc)
	TextView tipsView;
	@ViewInject(R.id.banner)
	Banner banner;
	Book book;
	int bookId = -1;
	int type = 1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_three_good_secret_detail);
		
		ViewUtils.inject(this);
		initViews();
	}
	
	@Override
	protected void onResume() {
		if (banner != null){
			banner.resumeLoop();
		}
		super.onResume();
	}
	
	@Override
	protected void onStop() {
		if (banner != null){
			banner.pauseLoop();
		}
		super.onStop();
	}

	private void initViews() {
		titleView.setText("蜜籍详情");
		rightView.setVisibility(View.VISIBLE);
		// The runnable is queued to run later on the UI thread, after initViews has returned.
		scrollView.post(new SecretDetailScrollRunnable(this));
		if (getIntent() != null){
			book = (Book) getIntent().getSerializableExtra("book");
			// Without a book only the title and the right-hand view's visibility are set; webView
			// stays null, which loadHtml checks for.
			if (book != null){
				webView = (WebView) findViewById(R.id.webview);
				WebSettings settings = webView.getSettings();
				// JavaScript must be enabled for the javascript: URL in injectImageStyle to run.
				settings.setJavaScriptEnabled(true);
				settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
				webView.setWebViewClient(new PageWebViewClient());
				loadHtml(book.getDescription());
				tipsView.setText(book.getTips());
				setupBanner();
				// type defaults to 1, and any other value picks the second label.
				type = getIntent().getIntExtra("type", 1);
				if (type == 1){
					rightView.setText("心得精选");
				}else{
					rightView.setText("解题密招");
				}
				rightView.setOnClickListener(new SecretDetailClickListener(this));
			}
		}
	}
	
	private void loadHtml(String html){
		if (webView != null){
			// With a null base URL, relative links and image paths in the description have no base
			// to resolve against.
			webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
		}
	}
	
	private class PageWebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Loading the URL here and returning true keeps every navigation inside this WebView.
			view.loadUrl(url);
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			// Runs after every finished page, including pages reached through links, so their
			// images are resized too.
			injectImageStyle();
		}
		
	}
	
	private void injectImageStyle() {   
		 // Sets each img to 100% width with auto height, so images fill the view's width and keep
		 // their aspect ratio.
		 webView.loadUrl("javascript:(function(){" + 
		 "var objs = document.getElementsByTagName('img'); "+          
		 "for(var i=0;i<objs.length;i++)  " +  
		 "{"     
		 + "var img = objs[i];   " +              
		 "    img.style.width = '100%';   " +  
		 "    img.style.height = 'auto';   " +   
		 "}" +  "})()");      
	}
	
	private void setupBanner(){
		banner.setImageLoader(new SecretDetailBannerLoader(this));
		banner.setSelectedIndicatorRes(R.drawable.gl_adver_circular);
		banner.setUnSelectedIndicatorRes(R.drawable.gl_adver_hollow_circle);
		banner.setDefaultImgPlaceHolder(R.drawable.banner_image);
		// Called only when book is non-null; with no paths, no banner items are set.
		List<String> paths = book.getPaths();
		if (paths != null && paths.size() > 0){
			List<Banner.BannerItem> items = new ArrayList<Banner.BannerItem>();
			for (String path : paths){
				Banner.BannerItem item = new Banner.BannerItem();
				item.imageUrl = path;
				items.add(item);
			}
			banner.setItems(items);
		}
	}
	
	@OnClick({ R.id.btn_left })
	public void clickView(View button) {
		switch (button.getId()) {
		case R.id.btn_left:
			finish();
			break;
		}
	}
}
