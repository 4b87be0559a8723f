/*
 * Shows the current user's time machine entries as a paged pull-to-refresh list, with an edit mode
 * for selecting entries and deleting them. initList records the user id and the list's original
 * pull mode and requests page 1. Each reply comes back through onResult, which appends pages to
 * the list the adapter shows. A pull requests the next page, and pulling is switched off once the
 * last page has arrived. A successful delete clears the selection, empties the list and reloads
 * page 1 with the saved pull mode restored.
 */
package com.dordelix.best_learn.course_market;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.PauseOnScrollListener;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.adapter.TimeMachineAdapter;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.pojo.BasicData;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.TimeMachine;
import com.dordelix.best_learn.ui.BaseActivity;
import com.dordelix.best_learn.util.DeviceUtils;
import com.dordelix.best_learn.util.ToastUtils;
import com.dordelix.best_learn.util.UserPrefs;
import com.dordelix.best_learn.widget.CustomToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 时光宝盒
 */
public class TimeBoxHzyNewActivity extends BaseActivity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener<ListView>, ResultCallback {

	private TextView tvTitle,tvRight, tvDelete, tvSelectAllOrCancel;
	private ImageButton backButton;
	private LinearLayout llDelete;
	private PullToRefreshListView refreshListView;
	private ListView listView;

	private TimeMachineAdapter adapter;
	private ApiClient requester;

	/*--变量--*/
	private int pageNumber = 1;
	/**
	 * Read once from the saved user in initList and sent with every page request.
	 */
	private long uid = 0;
	/**
	 * Passed to the adapter through setCheckMode; while true the delete bar is visible.
	 */
	private Boolean editMode = false;
	private Boolean allSelected = false;
	public BitmapUtils bitmapUtils;
	/**
	 * Captured at start and restored after a delete, because reaching the last page switches the
	 * list to manual refresh only.
	 */
	private PullToRefreshBase.Mode pullMode;
	/**
	 * Backing list the adapter is built on; pages are appended here and shown after
	 * notifyDataSetChanged.
	 */
	private List<TimeMachine> list = new ArrayList<TimeMachine>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_time_box_hzy);

		tvTitle=(TextView)findViewById(R.id.tv_title);
		tvTitle.setText("时光宝盒");
		
		tvRight = (TextView) findViewById(R.id.tv_right);
		
		llDelete = (LinearLayout) findViewById(R.id.ll_del);
		tvSelectAllOrCancel = (TextView) findViewById(R.id.tv_select_all);
		tvDelete = (TextView) findViewById(R.id.tv_del);

		
		tvRight.setVisibility(View.VISIBLE);
		tvRight.setText("编辑");
		tvRight.setOnClickListener(this);
		tvSelectAllOrCancel.setOnClickListener(this);
		tvDelete.setOnClickListener(this);
	
		backButton = (ImageButton) findViewById(R.id.btn_left);
		backButton.setOnClickListener(this);
		initList();

	}

	private void initList() {

		requester = new ApiClient(this);
		requester.addListener(this);
		uid=UserPrefs.loadUser(this).getUid();
		refreshListView = (PullToRefreshListView) findViewById(R.id.lv_content);
		// Read before anything here changes the mode, so it is the list's starting setting.
		pullMode = refreshListView.getMode();
		listView = refreshListView.getRefreshableView();
		refreshListView.setOnRefreshListener(this);
		listView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		bitmapUtils = new BitmapUtils(this);
		listView.setOnScrollListener(new PauseOnScrollListener(bitmapUtils, false, true));
		//加载动态
		showLoading();
		// The request goes out before the adapter is set; its reply is appended into list, which
		// the adapter is built on.
		requester.getTimeMachine(pageNumber+"", uid+"");
		adapter = new TimeMachineAdapter(this, list, editMode);
		listView.setAdapter(adapter);
	}
	
	@Override
	public void onClick(View v) {		
		switch (v.getId()) {
		
		case R.id.btn_left:
			this.finish();
			break;
		/*
		 * 右侧编辑清空按钮
		 */
		case R.id.tv_right:			
			editMode = !editMode;
			tvRight.setText(editMode ? "取消" : "编辑" );
			adapter.setCheckMode(editMode);
			// Entering edit mode starts with nothing selected: every item's flag and the adapter's
			// checked map are reset.
			if(editMode==true){
				llDelete.setVisibility(View.VISIBLE);
				tvSelectAllOrCancel.setText("全选");
				tvSelectAllOrCancel.setBackground(getResources().getDrawable(R.drawable.btn_select_default));
				allSelected = false;//设置全选为false
				for (int i = 0; i < list.size(); i++) {//对adapter中的list进行遍历设置flag为false
					list.get(i).isChecked = false;
					adapter.checkedItems.clear();
				}
				adapter.notifyDataSetChanged();
			} else {
				llDelete.setVisibility(View.GONE);
			}

			break;
		case R.id.tv_select_all:
			
			allSelected = !allSelected;
			tvSelectAllOrCancel.setText(allSelected ? "取消全选" : "全选");
			// Toggling select-all sets every item's isChecked flag to the new state; both branches
			// empty the checked map.
			if (!allSelected) {
				tvSelectAllOrCancel.setBackground(getResources().getDrawable(R.drawable.btn_select_default));
				for (int i = 0; i < list.size(); i++) {
					list.get(i).isChecked = false;
					adapter.checkedItems.clear();
				}
				adapter.notifyDataSetChanged();
			} else {
				tvSelectAllOrCancel.setBackground(getResources().getDrawable(R.drawable.btn_select_pressed));
				for (int i = 0; i < list.size(); i++) {
					list.get(i).isChecked = true;
					adapter.checkedItems.clear();
				}
				adapter.notifyDataSetChanged();
			}
			break;
		case R.id.tv_del:
			if(adapter.checkedItems.size() > 0){// 如果集合的长度大于0代表选了数据
				StringBuilder idString = new StringBuilder();
				// The ids sent are the checked map's keys joined by commas in key-set order, with
				// the trailing comma cut: keys 4 and 9 give "4,9".
				Set<Integer> keySet = adapter.checkedItems.keySet();
				for(Integer integer : keySet){
					idString.append(integer).append(",");
				}
				String substring = idString.toString();
				String idStr = substring.substring(0, substring.length()-1);
				
				showLoading();
				requester.deleteTimeMachine(idStr);
			}else{
				ToastUtils.showToast(this, "请至少选择一条数据");
			}
			break;
		default:
			break;
		}

	}
	
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) { //上拉加载更多
		// Pre-increment asks for the next page; pageNumber is stepped back in onResult if that request fails.
		requester.getTimeMachine(++pageNumber+"", uid+"");
	}
	
	@Override
	public void onResult(String action, Object result, boolean success) {

		dismissLoading();
		refreshListView.onRefreshComplete(); 

		// A branch is taken when the reply's action is a suffix of that URL template.
		if ("http://client.example/ws/user.do?action=getTimeMachine&uid={uid}&page={page}".endsWith(action)) {

			if (success) {
					
				@SuppressWarnings("unchecked")
				PageBean<TimeMachine> timeMachinePm = (PageBean<TimeMachine>) result;
				if(timeMachinePm.getDataList()==null || timeMachinePm.getDataList().size() <= 0){
					tvRight.setText("编辑");
					tvRight.setTextColor(getResources().getColor(R.color.gray));
					tvRight.setEnabled(false);
					llDelete.setVisibility(View.GONE);
				}
				
				if (timeMachinePm != null) {								
					List<TimeMachine> timeMachineList = timeMachinePm.getDataList();
					int pageCount = timeMachinePm.getPageCount();
					if(pageCount==0){
						ToastUtils.showToast(this, getResources().getString(R.string.tip_hf_pm_have_no_thing));
					}
					// Once the page just received reaches the page count, pulling is switched off:
					// with 3 pages, the reply for page 3 sets manual refresh only.
					if (pageCount <=pageNumber ) {
						refreshListView.setMode(PullToRefreshBase.Mode.MANUAL_REFRESH_ONLY);//底部加载更多图标隐藏
					}
					if(!DeviceUtils.isEmptyCollection(timeMachineList)){//判断列表不为空
						for(TimeMachine info : timeMachineList){
							list.add(info);
						}
						adapter.notifyDataSetChanged();
					}					
				}				
			} else {
				if (pageNumber > 1) pageNumber--;
				// On failure result carries the server message, shown if present.
				BasicData bd = (BasicData) result;
				if(bd!=null){
					CustomToast.make(this, bd.getMsg()).show();
				}
			}

		} else if ("http://client.example/ws/user.do?action=delTimeMachine&stringIds={stringIds}".endsWith(action)) {

			if (success) {
				
				ToastUtils.showToast(this, "删除成功");
				if(adapter.checkedItems!=null || adapter.checkedItems.size()<=0){
					adapter.checkedItems.clear();
				}
				tvSelectAllOrCancel.setText("全选");
				tvSelectAllOrCancel.setBackground(getResources().getDrawable(R.drawable.btn_select_default));
				allSelected = false;
				//刷新
				adapter.clear();
				pageNumber=1;
				refreshListView.setMode(pullMode);
				showLoading();
				requester.getTimeMachine(pageNumber+"", uid+"");
			}else{
				ToastUtils.showToast(this, "删除失败");
			}
		}

		refreshListView.onRefreshComplete();
	}	
	
}
