/*
 * Lists the knowledge points of one lesson, page by page, with each point's wrong-answer count and
 * error rate. The lesson id comes from the launching intent, and loadData requests the first page.
 * Each pull-to-refresh asks for the next page, and onResult appends it to the adapter or rolls the
 * page counter back on failure. Tapping a row opens that point's homework list. The row button
 * either opens an apply dialog, which needs a login, or opens the sign-up screen, depending on the
 * point's type.
 */
package com.dordelix.best_learn.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.course_market.BaseCodeActivity;
import com.dordelix.best_learn.pojo.KnowledgePoint;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.FormatUtil;
import com.dordelix.best_learn.util.NavigationUtils;
import com.dordelix.best_learn.util.ToastUtils;
import com.dordelix.best_learn.widget.BaseListAdapter;
import com.dordelix.best_learn.widget.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ErrorCenterActivity extends BaseCodeActivity implements View.OnClickListener
{
	/**
	 * Comes from the "lessonId" int extra, defaulting to 0. It is sent with every page request and
	 * passed on to ErrorKnowledgeActivity.
	 */
	int lessonId;
	KnowledgePointAdapter adapter;

	@Override
	public void onResult(String tag, Object obj, boolean isSuccess) 
	{
		// The refresh spinner and loading overlay are cleared for every reply, whatever its URL or
		// outcome.
		refreshListView.onRefreshComplete();
		dismissLoading();
		// Only the paged knowledge request is handled. A reply with any other URL shows the
		// generic failure toast, even when it succeeded.
		if ("http://client.example/ws/user.do?action=getKnowledgeByLessonId&lessonId={lessonId}&pageNumber={pageNumber}&type={type}".equals(tag)) {
			if (isSuccess) {
				ResponseMsg response = (ResponseMsg) obj;
				if (response.getT() != null && ((PageBean) response.getT()).getDataList() != null
						&& ((PageBean) response.getT()).getDataList().size() > 0) {
					adapter.addData(((PageBean) response.getT()).getDataList());
				}
			} else {
				// Page 1 failing means nothing was found at all, while a later page failing means
				// only that no more points are left.
				if (pageIndex == 1) {
					ToastUtils.showToast(this, "抱歉,暂无数据!");
				} else {
					ToastUtils.showToast(this, "抱歉,暂无更多数据!");
				}
				// The failed page is undone, so the next pull asks for the same page again. For
				// example, if page 3 fails, pageIndex goes back to 2 and the next pull requests 3.
				pageIndex--;
			}
		} else {
			ToastUtils.showToast(this, "出现异常,获取数据失败!");
		}
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) 
	{
		// The counter moves first so the request asks for the page after the last one loaded;
		// onResult appends its rows.
		pageIndex++;
		requester.getKnowledgeByLesson(lessonId, pageIndex,1);
	}

	@Override
	public void loadData() 
	{
		titleView.setText("错题集中营");
		lessonId = getIntent().getIntExtra("lessonId", 0);
		showLoading();
		requester.getKnowledgeByLesson(lessonId, pageIndex, 1);
		List<KnowledgePoint> checkShareList = new ArrayList<KnowledgePoint>();
		// The adapter starts empty and only grows through addData in onResult.
		adapter = new KnowledgePointAdapter(this, R.layout.item_error_center, checkShareList);
		listView.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) 
	{
		switch (v.getId()) {
		default:
			break;
		}
	}

	class KnowledgePointAdapter extends BaseListAdapter<KnowledgePoint> 
	{
		final ErrorCenterActivity activity = ErrorCenterActivity.this;
		
		public KnowledgePointAdapter(Context context, int layoutId, List<KnowledgePoint> dataSource) 
		{
			super(context, layoutId, dataSource);
		}

		@Override
		public void convert(int position, ViewHolder helper, KnowledgePoint item) 
		{
			helper.setText3(R.id.tv_knowledge_name, item.getKnowledgeName());
			Button strengthenClass = (Button) helper.getView(R.id.btn_strengthen_class);
			// Type 0 labels the button as an apply action; any other type labels it as a sign-up
			// action. KnowledgePointClickListener branches on the same test.
			if(item.getType() == 0)
			{
				strengthenClass.setText("申请加强课");
			}
			else
			{
				strengthenClass.setText("报名加强课");
			}
			strengthenClass.setOnClickListener(new KnowledgePointClickListener(item));
			helper.setText3(R.id.tv_error_num, "已有错题:"+item.getNotrightcount());
			// The error-rate fraction is multiplied by 100 before rounding. For example, 0.25
			// becomes 25 and is shown with a percent sign.
			helper.setText3(R.id.tv_error_rate, "错误率:"+FormatUtil.roundFloat(item.getPrecent()*100)+"%");
			// Tapping anywhere else on the row opens the homework list for this point rather than
			// the button action.
			helper.getConvertView().setOnClickListener(new KnowledgeWebListener(item));
		}
		
		class KnowledgePointClickListener implements View.OnClickListener
		{
			KnowledgePoint knowledgePoint;

			public KnowledgePointClickListener(KnowledgePoint item) 
			{
				this.knowledgePoint = item;
			}
			
			@Override
			public void onClick(View v) 
			{
				// Type 0 opens the apply dialog in place; other types start
				// SignownKnowledgeActivity with the whole point as an extra.
				if(knowledgePoint.getType() == 0)
				{
					// Without a login the login dialog is shown instead of the apply dialog.
					if (!NavigationUtils.isLoggedIn())
					{
						DialogHintUtil.showLoginDialog(ErrorCenterActivity.this);
					}
					else
					{
						// The dialog gets the point's name and id along with its title text.
						SignKnowledgeDialog signKnowledgeDialog = SignKnowledgeDialog.getInstance(ErrorCenterActivity.this
								,knowledgePoint.getKnowledgeName(),"申请加强课",knowledgePoint.getId());
						signKnowledgeDialog.show(getFragmentManager(), null);
					}
				}
				else
				{
					Intent siginIntent = new Intent(mContext, SignownKnowledgeActivity.class);
					siginIntent.putExtra("knowledgePoint", knowledgePoint);
					startActivity(siginIntent);
				}
				
			}
		}
		
		class KnowledgeWebListener implements View.OnClickListener
		{
			KnowledgePoint knowledgePoint;

			public KnowledgeWebListener(KnowledgePoint item) 
			{
				this.knowledgePoint = item;
			}
			
			@Override
			public void onClick(View v) 
			{
				// Extra names must match what ErrorKnowledgeActivity reads: "title" as a string,
				// and "knowledgeId" and "lessonId" as ints.
				Intent web = new Intent(mContext, ErrorKnowledgeActivity.class);
				web.putExtra("title", knowledgePoint.getKnowledgeName());
				web.putExtra("knowledgeId", knowledgePoint.getId());
				web.putExtra("lessonId", lessonId);
				startActivity(web);
			}
			
		}
	}
	
}
