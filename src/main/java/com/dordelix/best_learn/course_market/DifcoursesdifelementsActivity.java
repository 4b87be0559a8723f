/*
 * Shows the training lessons returned for the lessonId in the launching intent. Each row embeds a
 * one-column grid listing that lesson's course comments. initData binds an empty list to
 * TrainLessonAdapter and requests the lessons through ApiClient. onResult appends the returned
 * lessons to that same list and shows the first lesson's name as the course name.
 * EssentialFactorAdapter backs each row's grid.
 */
package com.dordelix.best_learn.course_market;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.SetCourseComment;
import com.dordelix.best_learn.pojo.TrainLesson;
import com.dordelix.best_learn.ui.BaseActivity;
import com.dordelix.best_learn.util.ToastUtils;
import com.dordelix.best_learn.widget.MyGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程要素
 * 
 */
public class DifcoursesdifelementsActivity extends BaseActivity implements
		ResultCallback {

	@ViewInject(R.id.tv_title)
	TextView titleView;

	@ViewInject(R.id.tv_course_class_name)
	TextView courseNameView;

	// 下拉刷新
	@ViewInject(R.id.lv_content)
	private PullToRefreshListView refreshListView;
	/**
	 * Inner ListView taken from the pull-to-refresh wrapper; the adapter is set on it, not on the
	 * wrapper.
	 */
	ListView listView;

	ArrayList<TrainLesson> lessons;// 课程集合

	TrainLessonAdapter lessonAdapter;
	// 网络请求帮助类
	ApiClient requestHelper;

	int lessonId;// 当前课程ID

	int currentPage = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 去掉标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_evaluation_record_layout);
		ViewUtils.inject(this);

		initData();
	}

	// 初始化数据
	private void initData() {
		titleView.setText("课程要素");
		listView = refreshListView.getRefreshableView();
		requestHelper = new ApiClient(this);
		requestHelper.setCallback(this);
		showLoading();
		// 获取课程ID
		lessonId = getIntent().getIntExtra("lessonId", 0);
		// 根据课程ID获取信息
		requestHelper.getEnrollReinforceLessons(lessonId + "");
		lessons = new ArrayList<TrainLesson>();
		// The adapter keeps this same list instance, so addLessons grows the list that initData
		// created.
		lessonAdapter = new TrainLessonAdapter(this, lessons);
		listView.setAdapter(lessonAdapter);
	}

	// 点击事件
	@OnClick({ R.id.btn_left, 2131232529 })
	public void viewOnclick(View view) {
		// Only the back button is handled; the other bound id falls through to default.
		switch (view.getId()) {
		case R.id.btn_left:// 返回键
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onResult(String url, Object result, boolean succeeded) {
		dismissLoading();
		// Matches when the lesson URL template, with its literal {lessonId} placeholder, ends with
		// the reported url.
		if ("http://client.example/ws/trainLesson.do?action=enrollReinforce&lessonId={lessonId}".endsWith(url)) {
			if (succeeded) {// 成功
				ResponseMsg msg = (ResponseMsg) result;
				// The payload is cast unchecked to List<TrainLesson>. An empty list shows a "no
				// data" toast and leaves the list unchanged.
				if (!((List<TrainLesson>)msg.getT()).isEmpty()) {//数据不为空
					List<TrainLesson> _lesson = (List<TrainLesson>) msg.getT();
					lessonAdapter.addLessons(_lesson);
					//设置课程名称
					courseNameView.setText("课程名称：" + _lesson.get(0).getName());
				} else {
					ToastUtils.showToast(DifcoursesdifelementsActivity.this, "抱歉,暂无数据!");
				}
			} else {// 失败
				ToastUtils.showToast(context, getResources().getString(R.string.tip_get_data_failure));
			}
		}
	}

	// 课程要素适配器
	class EssentialFactorAdapter extends BaseAdapter {

		private List<SetCourseComment> factors;
		private Context context;

		public EssentialFactorAdapter(Context context, List<SetCourseComment> factors) {
			this.factors = factors;
			this.context = context;
		}

		@Override
		public int getCount() {
			// A null comment list yields zero grid cells instead of failing.
			return factors == null ? 0 : factors.size();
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
			// 创建视图
			View factorView = View.inflate(context, R.layout.item_grid_view_essential_factor, null);
			TextView nameView = (TextView) factorView
					.findViewById(R.id.essentila_factor_val);// 课程要素
			// 赋值
			nameView.setText(factors.get(position).getContent());
			return factorView;
		}

	}

	/**
	 * 课程列表适配器
	 */
	class TrainLessonAdapter extends BaseAdapter {
		final DifcoursesdifelementsActivity outer = DifcoursesdifelementsActivity.this;

		List<TrainLesson> lessons;

		Context context;

		public TrainLessonAdapter(DifcoursesdifelementsActivity context, ArrayList<TrainLesson> lessons) {
			this.lessons = lessons;
			this.context = context;
		}

		/**
		 * Appends rather than replaces, so each successful response adds rows after the existing
		 * ones, then refreshes the list.
		 */
		public void addLessons(List<TrainLesson> _lessons) {
			lessons.addAll(_lessons);
			this.notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return lessons.isEmpty() ? 0 : lessons.size();
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup arg2) {

			ItemHolder holder;
			// Holder pattern: the child views are looked up once per inflated row and cached in
			// the tag for reuse.
			if (convertView == null) {
				holder = new ItemHolder();
				convertView = LayoutInflater.from(DifcoursesdifelementsActivity.this).inflate(R.layout.item_evaluation_record_layout, null);
				holder.detailsView = (TextView) convertView
						.findViewById(R.id.tv_check_details);
				holder.factorGrid = (MyGridView) convertView
						.findViewById(R.id.mgv_essential_factor);
				// 缓存
				convertView.setTag(holder);
			} else {
				holder = (ItemHolder) convertView.getTag();
			}
			// 显示课程要素
			bindFactors(holder.factorGrid, lessons.get(position)
					.getSetCourseComments());

			// A new listener is attached on every bind, so a recycled row always carries its
			// current position.
			holder.detailsView.setOnClickListener(new LessonClickListener2(this, position));

			return convertView;
		}

		/**
		 * 绑定课程要素
		 * 
		 * @param factorGrid
		 * @param factors
		 */
		private void bindFactors(MyGridView factorGrid, List<SetCourseComment> factors) {
			// 定义GridView的列数
			factorGrid.setNumColumns(1);
			// 设置适配器
			factorGrid.setAdapter(new EssentialFactorAdapter(context, factors));
		}

		// 视图容器
		class ItemHolder {

			TextView detailsView;// 查看详情

			MyGridView factorGrid;// 课程要素

		}

	}

}
