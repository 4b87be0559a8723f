/*
 * Lists exam papers, showing for each one a theme label, title, description and author line. The
 * theme label's background is chosen from the paper's color code. clear and appendPapers change
 * the list passed to the constructor in place and then refresh the view.
 */
package com.dordelix.best_learn.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.ExamPaper;

import java.util.List;

/**
 * 
 * 类名称：ExamPaperAdapter
 * 功能描述: 适配器
 *
 */
public class ExamPaperAdapter extends BaseAdapter {

	private Activity activity; // 本身
	private List<ExamPaper> papers; // 数据
	private LayoutInflater inflater; // xml转换
	private int flag;
	
	public ExamPaperAdapter(Activity activity, List<ExamPaper> papers,int flag){
		this.activity = activity;
		this.papers = papers;
		inflater = LayoutInflater.from(activity);
		this.flag = flag;
	}
	
	/**
	 * Empties the caller's own list, not a copy.
	 */
	public void clear(){
		this.papers.clear();
		notifyDataSetChanged();
	}
	
	public void appendPapers(List<ExamPaper> papers){
		this.papers.addAll(papers);
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		// A null list counts as zero rows.
		if (this.papers != null) {
			return this.papers.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return this.papers.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertview, ViewGroup parent) {
		// A new row is inflated on every call and convertview is ignored. A label hidden in one
		// row therefore never carries over to another.
		View view = inflater.inflate(R.layout.sanhao_jingsai_item, null);
		// 显示活动
		TextView tv_active = (TextView) view.findViewById(R.id.tv_active);
		// 显示标题
		TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
		// 显示内容
		TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
		// 显示老师
		TextView tv_teacher = (TextView) view.findViewById(R.id.tv_teacher);
		//获取数据
		ExamPaper paper = papers.get(position);
		// An empty or null theme name hides the label. Otherwise the label shows the name.
		if(TextUtils.isEmpty(paper.getThemeName())){
			tv_active.setVisibility(View.GONE);
		}else{
			tv_active.setText(paper.getThemeName());
		}
		// With no author, the teacher line keeps whatever text the layout gives it.
		if(!TextUtils.isEmpty(paper.getAuthor())){
			tv_teacher.setText("出题人：" + paper.getAuthor());
		}
		tv_title.setText(paper.getName());
		tv_content.setText(paper.getDescription());
		
		// Codes 0 to 5 pick six backgrounds. Any other value, such as -1 or 7, falls back to
		// purple, the same as code 4.
		switch (paper.getColor()) {
		case 0:
			tv_active.setBackgroundResource(R.drawable.bg_zhuti_red);
			break;
		case 1:
			tv_active.setBackgroundResource(R.drawable.bg_yellow);
			break;
		case 2:
			tv_active.setBackgroundResource(R.drawable.bg_zhuti_blue);
			break;
		case 3:
			tv_active.setBackgroundResource(R.drawable.bg_pink);
			break;
		case 4:
			tv_active.setBackgroundResource(R.drawable.bg_purple);
			break;
		case 5:
			tv_active.setBackgroundResource(R.drawable.bg_green);
			break;
		default:
			tv_active.setBackgroundResource(R.drawable.bg_purple);
			break;
		}
		
		return view;
	}

}
