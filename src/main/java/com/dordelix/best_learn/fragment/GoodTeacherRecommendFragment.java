/*
 * Shows a pull-to-refresh list of books for sale, with a banner, a category grid, a grade filter
 * popup and a price bar fed by the cart kept in ThreegoodSecretNewActivity.secretBean. Every
 * filter change resets pageNumber and calls loadData, which sends the list request through the
 * shared ApiClient. onResult tells responses apart by their URL template. From those responses it
 * fills the banner, categories and book adapter, or starts a WeChat or Alipay payment. The
 * package-visible submit methods create orderNo, which submitOrder later sends. The fragment has
 * to sit inside a ThreegoodSecretNewActivity, because refreshPriceDisplay casts its activity to
 * that type.
 */
package com.dordelix.best_learn.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.jauker.widget.BadgeView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dordelix.best_learn.BaseFragment;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.course_market.RedPacketDialogActivity;
import com.dordelix.best_learn.dialog.GiftContactDialog;
import com.dordelix.best_learn.AliPayHelper;
import com.dordelix.best_learn.PayManager;
import com.dordelix.best_learn.WeChatPayInfo;
import com.dordelix.best_learn.WeChatPayRequest;
import com.dordelix.best_learn.pojo.Book;
import com.dordelix.best_learn.pojo.CoursePackageMain;
import com.dordelix.best_learn.pojo.ProductCategory;
import com.dordelix.best_learn.pojo.RandomValue;
import com.dordelix.best_learn.pojo.RedPacket;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.TrainLesson;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.service.WeChatPayReceiver;
import com.dordelix.best_learn.ui.ThreegoodSecretNewActivity;
import com.dordelix.best_learn.util.NavigationUtils;
import com.dordelix.best_learn.util.ToastUtils;
import com.dordelix.best_learn.util.UserPrefs;
import com.dordelix.best_learn.util.XCRoundRectImageView;
import com.dordelix.best_learn.widget.MyGridView;
import com.dordelix.best_learn.widget.MyListView;
import com.dordelix.best_learn.widget.banner.BannerPagerAdapter;
import com.dordelix.best_learn.widget.banner.IconHintView;
import com.dordelix.best_learn.widget.banner.RollPagerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 好老师推荐页面
 *
 */
public class GoodTeacherRecommendFragment extends BaseFragment implements OnClickListener,OnRefreshListener<ScrollView>, ResultCallback{

	ImageView searchIcon;
	/**
	 * cartBadge sits on the bottom bar's buy image; dialogBadge is created again each time the
	 * buy-detail popup opens.
	 */
	BadgeView cartBadge,dialogBadge;
	Book selectedBook;
	
	
	
	/**
	 * 购买明细
	 */
	PopupWindow buyDetailPopup;
	
	/**
	 * Price labels inside the buy-detail popup; they are reassigned on every showBuyDetailPopup
	 * call.
	 */
	TextView dialogMoney1;
	TextView dialogMoney2;
	
	
	@ViewInject(R.id.view_pager)
	RollPagerView bannerView;
	@ViewInject(R.id.tv_choose_age)
	TextView ageButton;
	@ViewInject(R.id.imv_buy)
	ImageView buyImage;
	
	@ViewInject(R.id.tv_money1)
	TextView money1View;
	@ViewInject(R.id.tv_money2)
	TextView money2View;
	
	
	@ViewInject(R.id.tv_jiezhang)
	TextView settleButton;
	@ViewInject(R.id.ll_datail)
	LinearLayout detailLayout;
	@ViewInject(R.id.includeId1)
	View priceInfoView;
	
	@ViewInject(R.id.gridview)
	MyGridView categoryGrid;
	@ViewInject(R.id.lv_content)
	MyListView bookListView;
	@ViewInject(R.id.sv_content)
	PullToRefreshScrollView refreshLayout;
	ScrollView scrollView;
	
	BookListAdapter bookAdapter;
	CategoryAdapter categoryAdapter;
	List<ProductCategory> categories;
	
	PopupWindow agePopup;
	
	EditText searchEdit;
	
	private List<Book> bookList;
	int pageNumber = 1;
	
	ApiClient dataService = null;
	
	int categoryId = 0;
	/**
	 * Only changes the colour of the selected category cell: at 1 it stays black like the others,
	 * otherwise it uses the title bar colour.
	 */
	int colorMode = 0;
	/**
	 * Toggle state for the age popup: 2 means closed and 1 means open. The popup's dismiss
	 * listener sets it back to 2.
	 */
	int ageChoice = 2;
	String[] ageNames = {"早教","学前","一年级","二年级","三年级","四年级","五年级","六年级"};
	/**
	 * Index into ageNames picked in the age popup, sent to the server as the grade filter; 0 means
	 * the first entry.
	 */
	int gradeId = 0;
	String keyword = "";
	
	
	/**
	 * Static, so every instance of this fragment shares one value; it is passed unchanged to both
	 * payment requests.
	 */
	static int payType = 0;
	/**
	 * Order fields read by submitOrder; orderSubject is set when a category is picked or the grade
	 * filter resets it.
	 */
	String orderSelection,orderSubject,orderCoins,orderAmount;
	
	/**
	 * Starts empty and is filled only by generateOrderNo inside a submit method, so submitOrder
	 * sends an empty number if it runs before any payment request.
	 */
	private String orderNo = "";
	TrainLesson trainLesson = new TrainLesson();
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_good_teacher_recommend, null);
		
		// Injection must run before initViews, because initViews uses the @ViewInject fields right
		// away.
		ViewUtils.inject(this, contentView);
		
		initViews(contentView);
		// Loads here only if the page was already visible before its view existed; otherwise
		// setUserVisibleHint starts the first load.
		if(userVisible){
			loadData();
			Log.e("1", "1 加载数据");
		}
		Log.e("1", "1 oncreate");
		registerPayReceiver();
		Log.e("1", "1 oncreate");
		return contentView;
	}
	
	/**
	 * 注册微信支付广播
	 */
	private void registerPayReceiver(){
		// Guarded by a flag because both onCreateView and refreshPriceDisplay call this, and the
		// receiver must not be registered twice.
		if(payReceiverRegistered){
			return;
		}
		IntentFilter filter = new IntentFilter();
		filter.addAction("ACTION_PAY_COURSE");
		filter.addAction("ACTION_PAY_PACKAGE_COURSE");
		filter.addAction("ACTION_PAY_PACKAGE_SECREATE");//秘籍
		getActivity().registerReceiver(payReceiver, filter);
		payReceiverRegistered = true;
	}

	/**
	 * Receives the pay broadcasts registered above and gets this fragment to act on the result.
	 */
	private WeChatPayReceiver payReceiver= new PayResultReceiver2(this);
	private boolean payReceiverRegistered = false;
	
	@Override
	public void onDestroy() {
		if(payReceiver!=null){
			getActivity().unregisterReceiver(payReceiver);
		}
		super.onDestroy();
	}
	
	@Override
	public void onDetach() {
		// Clears the filters so a later attach starts with no grade, keyword or category.
		gradeId = 0;
		keyword = "";
		categoryId = 0;
		super.onDetach();
	}
	
	
	
	boolean userVisible = false;
	int visibleCount = 1;
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
			// Runs before the visibility check, so the price bar is rebuilt from the shared cart
			// whenever the page is shown or hidden.
			refreshPriceDisplay();
			if(isVisibleToUser){
				visibleCount = 1;
				userVisible = true;
				// Loads only the first time the page becomes visible after its view exists:
				// loadData creates bookAdapter, so later visits skip this.
				if(getView()!=null&&bookAdapter==null){
					loadData();
				}
				Log.e("1", "1 visible");
			}else{
				userVisible = false;
				Log.e("1", "1 invisible");
			}
			super.setUserVisibleHint(isVisibleToUser);
	}
	
	
	/**
	 * Refreshes the price bar from the cart held by the activity and hooks the activity's search
	 * icon to a keyword search. It does nothing while the fragment is detached.
	 */
	private void refreshPriceDisplay(){
		if(getActivity()!=null){
			registerPayReceiver();
			ThreegoodSecretNewActivity activity = (ThreegoodSecretNewActivity)getActivity();
			searchIcon = (ImageView)activity.findViewById(R.id.iv_search);
    		searchEdit = (EditText)activity.findViewById(R.id.edt_search);
			searchIcon.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// An empty search box is ignored; otherwise the search restarts at page 1 with
					// the typed keyword, keeping the current grade and category.
					if(!TextUtils.isEmpty(searchEdit.getText())){
						refreshLayout.setRefreshing();
						pageNumber = 1;
						keyword = searchEdit.getText().toString();
						loadData();
					}
				}
			});
			if(!TextUtils.isEmpty(ThreegoodSecretNewActivity.secretBean.money1+"")){
				if(ThreegoodSecretNewActivity.secretBean.money1!=0){
					// Adds up num for every cart entry with num of at least 1. unitPrice ends as
					// the price of the last such entry, and it is shown only when the total is
					// exactly 1.
					int count=0;
					float unitPrice=0;
					for(int i=0;i<ThreegoodSecretNewActivity.secretBean.addList.size();i++){
		    			if(ThreegoodSecretNewActivity.secretBean.addList.get(i).getNum()>=1){
		    				count+=ThreegoodSecretNewActivity.secretBean.addList.get(i).getNum();
		    				unitPrice=ThreegoodSecretNewActivity.secretBean.addList.get(i).getPrice();
		    			}
		    		}
					if(count==1){
						// Rounds to two decimals. For example, 12.346 becomes 1234.6, rounds to
						// 1235 and shows "12.35". A whole number shows as "12.0", not "12.00".
						money1View.setText(Math.round(unitPrice*100)/100.0f+"");
						money2View.setText(Math.round(unitPrice*100)/100.0f+"");
					}else{
						money1View.setText(Math.round(ThreegoodSecretNewActivity.secretBean.money1*100)/100.0f+"");
						money2View.setText(Math.round(ThreegoodSecretNewActivity.secretBean.money2*100)/100.0f+"");
					}
					
					cartBadge.setBadgeCount(ThreegoodSecretNewActivity.secretBean.badgeViewCount);
					priceInfoView.setVisibility(View.VISIBLE);
		    	}else{
		    		// Only this literal "0.00" counts as empty for the detail and buy clicks in
		    		// onClick; a computed zero shows as "0.0".
		    		money1View.setText("0.00");
			    	money2View.setText("0.00");
			    	cartBadge.setBadgeCount(0);
			    	priceInfoView.setVisibility(View.GONE);
		    	}
	    	}else{
	    		money1View.setText("0.00");
		    	money2View.setText("0.00");
		    	cartBadge.setBadgeCount(0);
		    	priceInfoView.setVisibility(View.GONE);
	    	}
			// setFlags replaces the whole flag set of the paint with strike-through only, so
			// money2View is always drawn struck through.
			money2View.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		}
		
	}

	
	/**
	 * Wires the view listeners, builds the cart badge, fills the price bar once, and creates the
	 * ApiClient with this fragment as its listener. It must run before loadData, which uses
	 * dataService.
	 */
	private void initViews(View rootView){
			
		((TextView)rootView.findViewById(R.id.tv_choose_age)).setOnClickListener(this);
		settleButton.setText("立即购买");
		
		scrollView = refreshLayout.getRefreshableView();
		scrollView.scrollTo(0, 0);
		refreshLayout.setOnRefreshListener(this);
		// Mode.BOTH gives the same label to pulls from either end; onRefresh treats both as a
		// request for the next page.
		refreshLayout.setRefreshingLabel(getResources().getString(R.string.pull_to_refresh), Mode.BOTH);
		cartBadge = new BadgeView(getActivity());
		cartBadge.setTargetView(buyImage);
		cartBadge.setBackground(12, Color.parseColor("#FD5454"));
		cartBadge.setVisibility(View.GONE);
		
		
    	// Same price-bar logic as refreshPriceDisplay, run once here while the view is being
    	// built.
    	if(!TextUtils.isEmpty(ThreegoodSecretNewActivity.secretBean.money1+"")){
    		if(ThreegoodSecretNewActivity.secretBean.money1!=0){
    			int count=0;
    			float unitPrice=0;
    			for(int i=0;i<ThreegoodSecretNewActivity.secretBean.addList.size();i++){
	    			if(ThreegoodSecretNewActivity.secretBean.addList.get(i).getNum()>=1){
	    				count+=ThreegoodSecretNewActivity.secretBean.addList.get(i).getNum();
	    				unitPrice=ThreegoodSecretNewActivity.secretBean.addList.get(i).getPrice();
	    			}
	    		}
				if(count==1){
					money1View.setText(Math.round(unitPrice*100)/100.0f+"");
					money2View.setText(Math.round(unitPrice*100)/100.0f+"");
				}else{
					money1View.setText(Math.round(ThreegoodSecretNewActivity.secretBean.money1*100)/100.0f+"");
					money2View.setText(Math.round(ThreegoodSecretNewActivity.secretBean.money2*100)/100.0f+"");
				}
    			cartBadge.setBadgeCount(ThreegoodSecretNewActivity.secretBean.badgeViewCount);
    			priceInfoView.setVisibility(View.VISIBLE);
    		}else{
    			money1View.setText("0.00");
    	    	money2View.setText("0.00");
    	    	cartBadge.setBadgeCount(0);
    	    	priceInfoView.setVisibility(View.GONE);
    		}
    	}else{
    		money1View.setText("0.00");
	    	money2View.setText("0.00");
    		cartBadge.setBadgeCount(0);
	    	priceInfoView.setVisibility(View.GONE);
    	}
		
		money2View.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		
		detailLayout.setOnClickListener(this);
		buyImage.setOnClickListener(this);
		settleButton.setOnClickListener(this);
		dataService = new ApiClient(getActivity());
		dataService.addListener(this);
	}
	
	/**
	 * Starts a fresh query with the current filters and pageNumber. It then replaces bookAdapter
	 * with one over a new empty list, so the next showBooks starts from empty instead of adding to
	 * the old results.
	 */
	private void loadData(){
		refreshPriceDisplay();
		showLoading();
		dataService.loadBookMain(gradeId, keyword, pageNumber, 1, categoryId);
		bookList = new ArrayList<Book>();
		bookAdapter = new BookListAdapter(getActivity(), bookList);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_choose_age:
			// The same age button both opens and closes the popup, tracked through ageChoice.
			if(ageChoice == 2){
				showAgePopup();
				ageChoice = 1;
			}else{
				agePopup.dismiss();
				ageChoice = 2;
			}
			break;
		
		case R.id.ll_datail:
			// The cart detail opens only when the price bar does not show the literal "0.00" set
			// for an empty cart.
			if(!money1View.getText().toString().equals("0.00")){
				showBuyDetailPopup();
			}
			break;
		case R.id.tv_jiezhang:
			// A user who is not logged in goes to the login screen; only a logged-in user sees the
			// pay confirmation dialog.
			if(!NavigationUtils.isLoggedIn())
		    	NavigationUtils.openLogin(getActivity());
			else{
				showPayDialog();
			}
			break;
		case R.id.imv_buy:
			if(!money1View.getText().toString().equals("0.00")){
				showBuyDetailPopup();
			}
			break;

		default:
			break;
		}
	}
	
	
	/**
	 * Adds one page of books to the current adapter and sets it again on the list, so a new
	 * adapter made by loadData is attached on its first page.
	 */
	private void showBooks(List<Book> books){
		bookAdapter.appendBooks(books);
		bookListView.setAdapter(bookAdapter);
	}
	
	/**
	 * Builds a fresh adapter each time. With more than 8 categories it starts with collapsed
	 * false, showing 7 names plus an expand cell; otherwise collapsed is true and every category
	 * is shown.
	 */
	private void initCategoryGrid() {
		categoryAdapter = new CategoryAdapter();
		if (categories.size() > 8) {
			categoryAdapter.setCollapsed(false);
		} else {
			categoryAdapter.setCollapsed(true);
		}
		categoryAdapter.setCategories(categories);
		categoryGrid.setAdapter(categoryAdapter);
		categoryGrid.setOnItemClickListener(new ItemClickListener(this));
	}
	
	/**
	 * Handles taps on the category grid. The expand or shrink cells only change the layout; a real
	 * category restarts the list filtered by that category.
	 */
	class ItemClickListener implements OnItemClickListener{
		
		GoodTeacherRecommendFragment mParent;
		
		ItemClickListener(GoodTeacherRecommendFragment parent){
			this.mParent = parent;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			// Example with 12 categories and collapsed false: position 7 is the expand cell, so it
			// sets collapsed to true and the grid grows to 13 cells. With collapsed true, position
			// 12, which equals categories.size(), is the shrink cell and sets collapsed back to
			// false.
			if (!categoryAdapter.collapsed) {
				if (position == 7) {
					if (categories.size() > 8)
						categoryAdapter.setCollapsed(true);
					categoryAdapter.notifyDataSetChanged();
					return;
				}
			} else {
				if (position == categories.size()) {
					categoryAdapter.setCollapsed(false);
					categoryAdapter.notifyDataSetChanged();
					return;
				}
			}
			ProductCategory category = categories.get(position);
			categoryAdapter.setSelectedIndex(position);
			// The subject starts as the first category's name and is replaced by the picked
			// category's first subcategory name when it has one.
			orderSubject = categories.get(0).getCategoryName();
			pageNumber = 1;
			refreshLayout.setRefreshing();
			if(category.getSubCategorys()!=null&&category.getSubCategorys().size()>0){
				orderSubject=category.getSubCategorys().get(0).getCategoryName();
			}
			categoryId = category.getId();
			keyword = "";
			// Recreates the grid adapter, which also resets its collapsed state from the category
			// count.
			initCategoryGrid();
			loadData();
		}
		
	}
	
	
	private void initBanner(List<String> images) {
		bannerView.setAdapter(new BannerImageAdapter(bannerView, images));
		bannerView.setHintView(new IconHintView(getActivity(), R.drawable.banner_selected, R.drawable.banner_default));
	}
	
	/**
	 * Feeds the rolling banner one image page per URL. With a null list it shows a single page
	 * with the bundled banner image.
	 */
	class BannerImageAdapter extends BannerPagerAdapter {
		
		private List<String> imageUrls;
		
		public BannerImageAdapter(RollPagerView bannerView, List<String> images) {
			super(bannerView);
			this.imageUrls = images;
		}

		@Override
		public View getView(ViewGroup container, final int position) {
			ImageView view = new ImageView(container.getContext());
			view.setScaleType(ScaleType.FIT_XY);
			LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT);
			view.setLayoutParams(lp);
			if (imageUrls == null)
				view.setBackground(getResources().getDrawable(
						R.drawable.banner_image));
			else {
				ImageLoader.getInstance().displayImage(imageUrls.get(position), view);

			}
			return view;

		}

		@Override
		public int getCount() {
			return imageUrls == null ? 1 : imageUrls.size();
		}

	}
	
	
	/**
	 * Holds the books shown so far. appendBooks adds pages to the end, and each row can be bought
	 * at once or added to the cart.
	 */
	class BookListAdapter extends BaseAdapter {
        final GoodTeacherRecommendFragment owner = GoodTeacherRecommendFragment.this;

        Context context;
        List<Book> books;

        public BookListAdapter(Context context, List<Book> books) {
            this.context = context;
            this.books = books;
        }

        public void appendBooks(List<Book> appendBooks) {
            books.addAll(appendBooks);
            notifyDataSetChanged();
        }

        public void clearBooks() {
            books.clear();
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return books.isEmpty() ? 0 : books.size();
        }

        @Override
        public Object getItem(int position) {
            return books.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a row's child views through the tag holder, so findViewById runs only when a
            // row is first inflated.
            BookViewHolder holder = null;
            if (convertView == null) {
                holder = new BookViewHolder();
                convertView = LayoutInflater.from(getActivity()).inflate(
                        R.layout.item_three_good_package_new, null);
                holder.coverView = (XCRoundRectImageView) convertView
                        .findViewById(R.id.iv_pic);
                holder.addView = (ImageView) convertView
                        .findViewById(R.id.iv_add);
                holder.nameView = (TextView) convertView
                        .findViewById(R.id.tv_name);
                holder.applyView = (TextView) convertView
                        .findViewById(R.id.total_howmuch_apply);
                holder.priceView = (TextView) convertView
                        .findViewById(R.id.tv_money);
                convertView.setTag(holder);
            } else {
                holder = (BookViewHolder) convertView.getTag();
            }
            Book book = books.get(position);
            // Loads the cover only when the first path exists and is non-empty.
            if(!book.getPaths().isEmpty()){
            	if(!TextUtils.isEmpty(book.getPaths().get(0))){
            		String s = book.getPaths().get(0);
            		ImageLoader.getInstance().displayImage(s, holder.coverView);
            	}
            }
            holder.nameView.setText(book.getName());
            // Puts the book's enroll count into the string resource in place of the "{count}"
            // placeholder.
            holder.applyView.setText(getResources().getString(
                    R.string.str_total_howmuch_apply)
                    .replace("{count}", String.valueOf(book.getEnrollCount())));
            holder.priceView.setText("¥" + String.valueOf(book.getPrice()));

            // The whole row starts buying this book, while the add icon adds the item at this
            // position to the cart.
            convertView.setOnClickListener(new BuyNowListener(this,book));
            holder.addView.setOnClickListener(new AddToCartListener(this,position));
            return convertView;
        }

        class BookViewHolder {
            ImageView coverView;
            ImageView addView;
            TextView nameView;
            TextView applyView;
            TextView priceView;
        }

        
    }
	
	
	/**
	 * Shows one row per entry in ageNames. Each row carries its own index, because getItem and
	 * getItemId return nothing useful.
	 */
	class AgeChooseAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			return ageNames.length;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.item_choose_age, null);
			TextView nameView = (TextView)contentView.findViewById(R.id.tv_grade);
			nameView.setText(ageNames[position]);
			contentView.setOnClickListener(new FilterOptionListener(this,position));
			return contentView;
		}
		
	}
	
	/**
	 * Applies a grade choice. The grade becomes the row index, and page, keyword and category are
	 * reset, so the list reloads from page 1 for that grade only.
	 */
	class FilterOptionListener implements OnClickListener{

		AgeChooseAdapter mAdapter;
		int mPosition;
		
		public FilterOptionListener(AgeChooseAdapter adapter,int position){
			this.mAdapter = adapter;
			this.mPosition = position;
		}
		
		@Override
		public void onClick(View v) {
			gradeId = mPosition;
			pageNumber = 1;
			keyword = "";
			categoryId = 0;
			// categoryAdapter exists only after a non-empty category list has arrived, so
			// categories has an element 0 here.
			if(categoryAdapter!=null){
				categoryAdapter.setSelectedIndex(-1);
				orderSubject=categories.get(0).getCategoryName();
			}
			ageButton.setText(ageNames[mPosition]);
			agePopup.dismiss();
			refreshLayout.setRefreshing();
			loadData();
		}
		
	}

	/**
	 * Pulling from either end asks for the next page with the same filters. The adapter is not
	 * replaced, so the results are added below the current ones.
	 */
	@Override
	public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
		pageNumber++;
		dataService.loadBookMain(gradeId, keyword, pageNumber, 1, categoryId);
	}
	
	/**
	 * Backs the category grid. The collapsed flag works the opposite way to its name: true lists
	 * every category, adding a shrink cell when there are more than 8, and false shows exactly 8
	 * cells.
	 */
	class CategoryAdapter extends BaseAdapter {
		private List<ProductCategory> items = new ArrayList<ProductCategory>();

		private boolean collapsed = true;
		int selectedIndex = -1;
		
		public void setSelectedIndex(int index){
			selectedIndex = index;
		}

		public void setCategories(List<ProductCategory> categories) {
			items.clear();
			// An empty input leaves the adapter cleared without calling notifyDataSetChanged.
			if (categories.size() > 0) {
				items.addAll(categories);
				this.notifyDataSetChanged();
			}
		}
		
		public void setCollapsed(boolean collapsed){
			this.collapsed = collapsed;
		}
		

		@Override
		public int getCount() {
			if (collapsed)
				if (items.size() > 8)
					return items.size() + 1;
				else
					return items.size();
			else {
				return 8;
			}
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			View contentView = LayoutInflater.from(getActivity()).inflate(
					R.layout.classify_textview, null);
			TextView viewTextView = (TextView) contentView
					.findViewById(R.id.tv);
			if (collapsed) {
				if (items.size() > 8) {
					// With collapsed true and more than 8 items, the extra last cell at position
					// items.size() is the shrink cell.
					if (position == items.size()) {
						viewTextView.setText("点击收缩");
					} else {
						viewTextView.setText(items.get(position)
								.getCategoryName());
					}
				} else {
					viewTextView
							.setText(items.get(position).getCategoryName());
				}

			} else {
				// 默认模式
				if (items.size() > 8) {
					// With collapsed false, cell 7 is the expand cell, so only the first 7
					// category names are visible.
					if (position == 7) {
						viewTextView.setText("点击展开");
					} else {
						viewTextView.setText(items.get(position)
								.getCategoryName());
					}
				} 
			}
			// Only the cell at selectedIndex gets the highlight colour; -1 highlights none.
			if(selectedIndex == position)
			{
				if(colorMode == 1){
					viewTextView.setTextColor(getResources().getColor(R.color.black));
				}else{
					viewTextView.setTextColor(getResources().getColor(
							R.color.common_titlebar_color));
				}
			}
			else{
				viewTextView.setTextColor(getResources().getColor(R.color.black));
			}

			return contentView;
		}

	}
	
	
	/**
	 * Builds a new age popup each time it opens. The empty BitmapDrawable background together with
	 * outside-touchable lets a tap outside close it.
	 */
	private void showAgePopup() {
		View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.choose_age, null);
		agePopup = new PopupWindow(contentView, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		
		
		ListView listView = (ListView)contentView.findViewById(R.id.listview);
		AgeChooseAdapter adapter = new AgeChooseAdapter();
		listView.setAdapter(adapter);
		
		agePopup.setBackgroundDrawable(new BitmapDrawable());
		agePopup.setOutsideTouchable(true);
		agePopup.setFocusable(true);
		agePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				// Keeps the toggle in step when the popup closes by an outside tap or back, so the
				// next button press opens it again.
				ageChoice = 2;
			}
		});
		agePopup.showAsDropDown(ageButton);
	}
	
	
	/**
	 * 购买明细
	 */
	private BuyDetailAdapter buyDetailAdapter = null;
	/**
	 * Opens a focused bottom popup that lists the cart and its totals from secretBean. A touch on
	 * its content is passed to TouchDismissListener.
	 */
	private void showBuyDetailPopup(){
		View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.buy_datail_dialog, null);
		buyDetailPopup = new PopupWindow(contentView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
		buyDetailPopup.setFocusable(true);
		buyDetailPopup.setBackgroundDrawable(new BitmapDrawable());
		ListView listView = (ListView)contentView.findViewById(R.id.list);
		ImageView buy_image = (ImageView)contentView.findViewById(R.id.imv_buy);
		
		
		dialogMoney1 = (TextView)contentView.findViewById(R.id.tv_money1);
		dialogMoney2 = (TextView)contentView.findViewById(R.id.tv_money2);
		buyDetailAdapter = new BuyDetailAdapter(getActivity());
		listView.setAdapter(buyDetailAdapter);
    	
		
		// The single-price case needs exactly one cart entry with num 1. This differs from
		// refreshPriceDisplay, which looks only at the summed count.
		int sum=0;
		for(int i=0;i<ThreegoodSecretNewActivity.secretBean.addList.size();i++){
			if(ThreegoodSecretNewActivity.secretBean.addList.get(i).getNum()>=1){
				sum+=ThreegoodSecretNewActivity.secretBean.addList.get(i).getNum();
			}
    	}
		if(ThreegoodSecretNewActivity.secretBean.addList.size()==1&&sum==1){
			dialogMoney1.setText(Math.round(ThreegoodSecretNewActivity.secretBean.addList.get(0).getPrice()*100)/100.0f+"");
			dialogMoney2.setText(Math.round(ThreegoodSecretNewActivity.secretBean.addList.get(0).getPrice()*100)/100.0f+"");
		}else{
			dialogMoney2.setText((Math.round(ThreegoodSecretNewActivity.secretBean.money2*100)/100.0f)+"");
			dialogMoney1.setText(Math.round(ThreegoodSecretNewActivity.secretBean.money1*100)/100.0f+"");
		}
		
		
		dialogMoney2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

		dialogBadge = new BadgeView(getActivity());
		dialogBadge.setTargetView(buy_image);
		dialogBadge.setBackground(12, Color.parseColor("#FD5454"));
		dialogBadge.setBadgeCount(ThreegoodSecretNewActivity.secretBean.badgeViewCount);
		
		buyDetailPopup.setOutsideTouchable(true);
		buyDetailPopup.showAtLocation(contentView, Gravity.BOTTOM,0,0);
		
		contentView.setOnTouchListener(new TouchDismissListener(this));
	}

	/**
	 * 购买明细适配器
	 *
	 */
	class BuyDetailAdapter extends BaseAdapter{
		final GoodTeacherRecommendFragment owner = GoodTeacherRecommendFragment.this;
		
		private Context context;

		public BuyDetailAdapter(Context context){
			this.context = context;
		}
		
		@Override
		public int getCount() {
			return ThreegoodSecretNewActivity.secretBean.addList.isEmpty() ? 0 : ThreegoodSecretNewActivity.secretBean.addList.size();
		}

		@Override
		public Object getItem(int position) {
			return ThreegoodSecretNewActivity.secretBean.addList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.item_three_good_package_buy_datail, null);
			TextView nameTextView = (TextView)contentView.findViewById(R.id.tv_name);
			TextView tv_money = (TextView)contentView.findViewById(R.id.tv_money);
			TextView detail_number = (TextView)contentView.findViewById(R.id.tv_num);
			ImageView imv_reduce = (ImageView)contentView.findViewById(R.id.iv_reduce);
			ImageView imv_add = (ImageView)contentView.findViewById(R.id.iv_add);
			nameTextView.setText(ThreegoodSecretNewActivity.secretBean.addList.get(position).getName());
			float price = ThreegoodSecretNewActivity.secretBean.addList.get(position).getPrice();
			// The line total is num times price, rounded to two decimals. For example, 3 × 9.9
			// gives 2970 after rounding and shows "29.7".
			String money = String.valueOf(Math.round(ThreegoodSecretNewActivity.secretBean.addList.get(position).getNum()*price*100)/100.0f);
			tv_money.setText(money+"");
			String num = ThreegoodSecretNewActivity.secretBean.addList.get(position).getNum()+"";
			detail_number.setText(num+"");
			
			//减操作
			imv_reduce.setTag(position);
			imv_reduce.setOnClickListener(new CountDecreaseListener(this,detail_number,tv_money));
			//加操作
			imv_add.setTag(position);
			imv_add.setOnClickListener(new IncreaseQuantityListener(this,detail_number,tv_money));
			
			return contentView;
		}
		
	}


	@Override
	public void onResult(String url, Object data, boolean success) {
		// Hides the loading state and ends the pull refresh for every response before checking
		// which request it answers.
		hideLoading();
		refreshLayout.onRefreshComplete();
		if("http://client.example/ws/coursePackage.do?action=bookMain&pageNumber={pageNumber}&type={type}&categoryid={categoryid}&gradeid={gradeid}&bookName={bookName}".equals(url)){
			if(success){
				@SuppressWarnings("unchecked")
				ResponseMsg<CoursePackageMain> msg = (ResponseMsg<CoursePackageMain>) data;
				if(msg.getT()!=null){
					// The banner and categories are set up only for the first page of an
					// unfiltered query; later pages and category queries only add books.
					if(pageNumber==1&&categoryId==0){
						if(msg.getT().getPictures()!=null&&!msg.getT().getPictures().isEmpty()){
							initBanner(msg.getT().getPictures());
						}
						if(msg.getT().getCategorys()!=null&&!msg.getT().getCategorys().isEmpty()){
							categories=msg.getT().getCategorys();
							initCategoryGrid();
						}
					}
				// An empty page adds nothing, so an unchanged list means no more results.
				if(msg.getT().getBooks()!=null&&!msg.getT().getBooks().getDataList().isEmpty()){
					showBooks(msg.getT().getBooks().getDataList());
					
				}
				}
			}else{
				ToastUtils.showToast(getActivity(), "获取数据失败!");
			}
		}else if("http://client.example/secret/wxSecretPayInfo.do?selection={selection}&subject={subject}&body={body}&coins={coins}&payFee={payFee}&amount={amount}&out_trade_no={out_trade_no}&appointId={appointId}".equals(url)){
			if(success){
				// The WeChat and Alipay branches receive different payloads: a WeChatPayInfo for
				// the first and a raw order string for the second.
				startWeChatPay((WeChatPayInfo) data);
			}else{
				ToastUtils.showToast(getActivity(), getResources().getString(R.string.tip_get_wechat_prepare_pay_info_failure));
			}
		}else if("http://client.example/secret/alipaySecretOrderInfo.do?body={body}&total_fee={total_fee}&coins={coins}&subject={subject}&selection={selection}&amount={amount}&out_trade_no={out_trade_no}&appointId={appointId}".equals(url)){
			if(success){
				startAliPay((String) data);
			}else{
				ToastUtils.showToast(getActivity(), getResources().getString(R.string.tip_get_ali_prepare_pay_info_failure));
			}
		}else if("http://client.example/ws/user.do?action=getPacket&type=1".equals(url)){
			if(success){
				@SuppressWarnings("unchecked")
				ResponseMsg<RedPacket> msg = (ResponseMsg<RedPacket>) data;
				// A returned packet opens the red-packet screen with its id, type 1 and packet
				// style; failure or an empty result is ignored.
				if(msg.getT()!=null){
					RedPacket packet = msg.getT();
					Intent intent = new Intent(getActivity(),RedPacketDialogActivity.class);
					intent.putExtra("ID", packet.getId());
					intent.putExtra("type", 1);
					intent.putExtra("packetStyle", packet.getPacketStyle());
					startActivity(intent);
				}
			}
			
		}
	}
	
	
	/**
	 * 弹出支付信息确认框
	 */
	private void showPayDialog() {
		GiftContactDialog dialog = new GiftContactDialog(getActivity(),true);
		// Touching outside does not close the dialog, so the user must confirm or cancel.
		dialog.setCanceledOnTouchOutside(false);
		dialog.setOnConfirmListener(new EnrollSubmitListener(this));
		dialog.show();
	}

	
	
	/**
	 * Loads the current user first, then continues in PaymentConfirmCallback with the given book
	 * list.
	 */
	final void handleBookAction(Book book, final List<Book> books) {
		requestUserInfo(new PaymentConfirmCallback(this, books));
	}
	
	/**
	 * Each call makes a new orderNo before requesting Alipay order info, so that submitOrder sends
	 * the order number of the latest payment.
	 */
	final void submitBookPayment(float price, int type, String selection,int coins) {
		orderNo = generateOrderNo();
		showLoading();
		dataService.aliSecretOrder("启明课堂", "启明课堂", price, type, selection,orderNo, coins, payType);
	}
	
	final void submitPackagePayment(float price, int type, String selection,int coins){
		orderNo = generateOrderNo();
		showLoading();
		// The price goes to WeChat in cents. For example, 19.9f times 100 is about 1989.9999,
		// which rounds to 1990.
		dataService.paySecretWx("启明课堂", "启明课堂", selection, type, Math.round(price*100), orderNo, coins,payType);
	}
	
	/**
	 * Sends the stored order fields with the latest orderNo, so it should follow a submit method.
	 */
	final void submitOrder(){
		String selection = orderSelection;
		String subject = orderSubject;
		String coins = orderCoins;
		String amount = orderAmount;
		dataService.saveSecretRelation(selection, subject, coins, amount, orderNo);
	}
	
	@SuppressLint("SimpleDateFormat") 
    private String generateOrderNo(){
    	 SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
    	 User user = UserPrefs.loadUser(getActivity());
    	 return format.format(new Date()) + RandomValue.getRandomNum(2) + "-" + 0 +"-" + user.getUid();
    }
	
	private AliPayHelper.PayCallback aliPayCallback = new PayCallbackListener(this);
	
	
	private void startWeChatPay(WeChatPayInfo prepayInfo){
    	WeChatPayRequest payRequest = new WeChatPayRequest.Builder()
    	.setContext(getActivity())
    	.setAppId(prepayInfo.appId)
    	.setPartnerId(prepayInfo.partnerId)
    	.setPrepayId(prepayInfo.prepayId)
    	.setPackageValue("Sign=WXPay")
    	.setNonceStr(prepayInfo.nonceStr)
    	.setTimeStamp(prepayInfo.timeStamp)
    	.setSign(prepayInfo.sign)
    	.build();
    	PayManager.getInstance().sendPayRequest(payRequest);
    }
	
	private void startAliPay(String payInfoStr){
    	// Every payment uses a new helper, while all of them share the aliPayCallback field.
    	AliPayHelper helper = new AliPayHelper();
    	helper.setActivity(getActivity());
    	helper.setPayCallback(aliPayCallback);
    	helper.pay(payInfoStr);
    }
	
	/**
	 * 拼接书籍的 id-0-数量 字符串，以逗号分隔
	 */
	final String buildBookIdList(List<Book> books){
		// Joins "id-0-num" for each book with commas. For example, books (5, num 2) and (9, num 1)
		// give "5-0-2,9-0-1," and then "5-0-2,9-0-1" once the trailing comma is trimmed; an empty
		// list gives "".
		StringBuilder sb = new StringBuilder();
		if(books.size()>0){
			for(Book book : books){
				sb.append(book.getId()+"-"+0+"-" + book.getNum() + ",");
			}
		}
		String s = sb.toString();
		if(s.length() > 1){
			s = s.substring(0, s.length() - 1);
		}
		return s;
	}
	
	private void requestUserInfo(UserCallback callback){
		// A separate ApiClient whose only listener is the user-info handler, so this response
		// never reaches the fragment's own onResult.
		ApiClient dataService = new ApiClient(getActivity());
		dataService.addListener(new UserInfoResponseHandler(this, callback));
		dataService.getUserInfo("", UserPrefs.loadUser(getActivity()).getUid());
	}
	
	/**
	 * Callback that receives the loaded user once requestUserInfo's response has been handled.
	 */
	interface UserCallback{
		void onUserLoaded(User user);
	}

}
