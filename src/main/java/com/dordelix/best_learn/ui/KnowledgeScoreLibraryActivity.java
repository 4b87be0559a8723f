/*
 * Shows a paged list of knowledge points for one lesson, each with a name, an average score and a
 * strengthen-class button. loadData reads the lesson id, requests page pageIndex and attaches an
 * empty adapter. Each pull-to-refresh asks for the next page, and onResult appends that page to
 * the adapter. pageIndex, requester, listView and refreshListView come from BaseCodeActivity.
 */
package com.dordelix.best_learn.ui;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.course_market.BaseCodeActivity;
import com.dordelix.best_learn.pojo.KnowledgePoint;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.ToastUtils;
import com.dordelix.best_learn.widget.BaseListAdapter;
import com.dordelix.best_learn.widget.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 知识点分值库
 */
public class KnowledgeScoreLibraryActivity extends BaseCodeActivity implements View.OnClickListener{
	KnowledgePointAdapter adapter;
	int lessonId;
	
	/**
	 * Binds one KnowledgePoint per row; the button and the whole row each get their own listener
	 * carrying that point.
	 */
	class KnowledgePointAdapter extends BaseListAdapter<KnowledgePoint> {
		final KnowledgeScoreLibraryActivity activity = KnowledgeScoreLibraryActivity.this;
		public KnowledgePointAdapter(Context context, int resource,
				List<KnowledgePoint> objects) {
			super(context, resource, objects);
		}

		@Override
		public void convert(int position, ViewHolder holder, KnowledgePoint t) {
			holder.setText3(R.id.tv_knowledge_name, t.getKnowledgeName());
			Button btn = (Button) holder.getView(R.id.btn_strengthen_class);
			// Type 0 labels the button "apply for a strengthen class"; any other type labels it
			// "sign up for a strengthen class".
			if(t.getType() == 0){
				btn.setText("申请加强课");
			}else{
				btn.setText("报名加强课");
			}
			btn.setOnClickListener(new KnowledgeClickListener(this, t));
			holder.setText3(R.id.tv_error_rate, "平均分:" + t.getPrecent());
			holder.getConvertView().setOnClickListener(new ErrorKnowledgeClickListener(this, t));
		}
	}

	@Override
	public void onResult(String fromUrl, Object resultData, boolean isOK) {
		// The refresh spinner and loading dialog are closed before the URL check, so they close
		// for every reply.
		refreshListView.onRefreshComplete();
		dismissLoading();
		if ("http://client.example/ws/user.do?action=getKnowledgeByLessonId&lessonId={lessonId}&pageNumber={pageNumber}&type={type}".equals(fromUrl)) {
			if(isOK){
				ResponseMsg msg = (ResponseMsg)resultData;
				PageBean<KnowledgePoint> pageModel = (PageBean<KnowledgePoint>) msg.getT();
				// Only a non-empty page is appended; an empty successful page adds nothing and
				// keeps pageIndex.
				if(pageModel != null && pageModel.getDataList() != null && pageModel.getDataList().size() > 0){
					adapter.addData(pageModel.getDataList());
				}
			}else{
				// Page 1 failing means there is no data at all; a later page failing means there
				// is no more data.
				if(pageIndex == 1){
					ToastUtils.showToast(KnowledgeScoreLibraryActivity.this, "抱歉,暂无数据!");
				}else{
					ToastUtils.showToast(KnowledgeScoreLibraryActivity.this, "抱歉,暂无更多数据!");
				}
				// Undoing the increment lets the next pull ask for the same page again, e.g. page
				// 3 fails, pageIndex returns to 2 and the next pull requests 3 again.
				pageIndex--;
			}
		}else{
			ToastUtils.showToast(KnowledgeScoreLibraryActivity.this, "出现异常,获取数据失败!");
		}
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// The index is raised before the request, and onResult lowers it again if that page fails.
		pageIndex++;
		requester.getKnowledgeByLessonId(lessonId, pageIndex, 2);
	}

	@Override
	public void loadData() {
		titleView.setText("知识点分值库");
		// Without a "lessonId" extra the request is made with lesson 0.
		lessonId = getIntent().getIntExtra("lessonId", 0);
		showLoading();
		requester.getKnowledgeByLessonId(lessonId, pageIndex, 2);
		List<KnowledgePoint> knowledgePoints = new ArrayList<KnowledgePoint>();
		// The adapter starts empty and is filled only by onResult.
		adapter = new KnowledgePointAdapter(this, R.layout.item_score_library, knowledgePoints);
		listView.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {
		v.getId();
	}

}
