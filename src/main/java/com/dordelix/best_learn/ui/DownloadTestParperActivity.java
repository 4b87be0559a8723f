/*
 * Lists the user's downloaded exam papers by type and shows them in an expandable list, with
 * delete, check and do-paper actions on the rows. onCreate binds the views, loads the stored user,
 * registers this activity as the listener of a new ApiClient, then requests page one of the
 * current type and shows a progress dialog. Every reply comes back through onResult, which tells
 * requests apart by comparing the URL template string and then fills the list, shows a toast or
 * reloads after a delete. Type 3 is drawn by FlatPaperAdapter as rows with no children, and types
 * 4 and 5 by PaperTreeAdapter, where each group's first tip is added as an extra child. The tab
 * clicks change paperType and request again with the same ApiClient.
 */
package com.dordelix.best_learn.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.pojo.ConsolidatePaperInfo;
import com.dordelix.best_learn.pojo.ExamPaper;
import com.dordelix.best_learn.pojo.ExamTips;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.util.ToastUtils;
import com.dordelix.best_learn.util.UserPrefs;

import java.util.ArrayList;
import java.util.List;

public class DownloadTestParperActivity extends BaseActivity implements ResultCallback{
	 /**
	  * Tag for the log lines written by the tab click handler.
	  */
	 static final String TAG = DownloadTestParperActivity.class.getSimpleName();
	  
	 
	 /**
	  * 测试试表格页码数
	  */
	 public static int FIRST_PAGE=1;
	   
	 /**
	  * 测试试表格类型
	  */
	 public static int TYPE_UNIT_PAPER=2;
	 public static int TYPE_KNOWLEDGE_PAPER=3;//知识点试卷类型
	 
	  
	 @ViewInject(R.id.tv_title)//标题
	 private TextView titleView; 
	   
	 @ViewInject(R.id.lv_result)//试卷列表
	 ExpandableListView paperListView;  
	  
	 /**
	  * Created in loadData, so the click handler and onResult rely on onCreate having run before
	  * they use it; all replies return to this activity's onResult.
	  */
	 ApiClient downloadedPaperLoader;   
	 
	 /**
	  * Holds the dialog that is showing, or null when none is; showProgress closes any old one
	  * first, so no more than one is kept here.
	  */
	 private ProgressDialog progressDialog;//读取历史试卷	  
	 User user=null;
    
	 /**
	  * Replaced by the data list of each non-empty list reply; the adapter is given this same
	  * list, and addTipsAsPapers changes its groups in place.
	  */
	 private List<ConsolidatePaperInfo> papers= new ArrayList<ConsolidatePaperInfo>();
	 

	 
	  
	 /**
	  * Read when a reply arrives, to pick the adapter (3 flat, 4 and 5 tree) and to choose which
	  * type to reload after a typed delete; the start value 3 makes the first load the
	  * knowledge-point papers.
	  */
	 int paperType=3;//试卷类型：3知识点，4单元，5学期
	 /**
	  * The shown code never assigns this again, so every by-page request asks for page 1.
	  */
	 private int pageNumber=1;//要获取的页数
	    
	  
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_download_test_parper);  
		// Fills the @ViewInject fields and binds the @OnClick method; it must follow
		// setContentView so the ids exist in the layout, and initViews must follow it because it
		// reads titleView.
		ViewUtils.inject(this);   
		initViews();   
		loadData();  
		 
	}

	private void initViews() {
		 
		  
		if(titleView!=null){
			  titleView.setText(getResources().getString(R.string.tip_basic_test_downloaded_paper));   
		} 
		
		// Kept for its uid, which the reload after the uid-only delete template needs.
		user=UserPrefs.loadUser(context);  
		 
	}

	/**
	 * 获取指定类型的已下载试卷列表
	 */
	private void loadData() {
		  
		downloadedPaperLoader= new ApiClient(context);  
		downloadedPaperLoader.addListener(this); 
		
		
		// The request goes out before the dialog opens; the dialog is closed in onResult on both
		// success and failure.
		downloadedPaperLoader.getDownloadedPapersByPage(paperType, pageNumber);  
		showProgress();
		
	}
	 
  
	  
	
	@Override
	/**
	 * 关闭进度条
	 */
	public void dismissProgress() {
		// The null check and the reset below mean a repeated call does nothing more.
		if (progressDialog != null) {
			progressDialog.cancel();
		}
		progressDialog = null; 
		
	}

	@Override
	/**
	 * 显示读取进度
	 */
	public void showProgress() {
		  
		dismissProgress();
		
		// Arguments are no title, the loading message, an indeterminate spinner, and cancelable
		// true, so the user can close it with back.
		progressDialog = ProgressDialog.show(DownloadTestParperActivity.this,
				null, getResources().getString(R.string.tip_loading_data), true,true);
		  
		
	}
 
	 
	
	/**
	 * xUtils links these four view ids to this method during ViewUtils.inject.
	 */
	@OnClick({ R.id.tv_back,R.id.tv_unit_paper, R.id.tv_semester_paper, R.id.tv_knowledege_point_paper })
	public void viewOnclick(View v) {

		// 按钮单击事件
		int viewId = v.getId();
		if (viewId == R.id.tv_back) {// 返回按钮 
			finish(); 
		}   
		else if (viewId == R.id.tv_knowledege_point_paper) {
			Log.i(TAG, "======>>>tv_knowledege_point_paper 点击");
		   // A tab click sends a request without calling showProgress, so no dialog appears; the
		   // reply is drawn using whatever paperType holds when it arrives.
		   paperType=3;
			downloadedPaperLoader.getDownloadedPapersByPage(paperType, pageNumber);   
			 
		} 
		else if (viewId == R.id.tv_unit_paper) {
			
			Log.i(TAG, "======>>>tv_unit_paper 点击");
			paperType=4;
			downloadedPaperLoader.getDownloadedPapersByPage(paperType, pageNumber);   
			
		}
		else if (viewId == R.id.tv_semester_paper) {
			
			Log.i(TAG, "======>>>tv_semester_paper 点击");
			paperType=5;
			downloadedPaperLoader.getDownloadedPapersByPage(paperType, pageNumber);   
			 
		}  
   
		 
		
	}  

	
	/**
	 * Walks every group and, when a group has at least one tip, turns only the first tip into an
	 * ExamPaper carrying the tip's id as knowledgeid and its name, appending it to that group's
	 * papers; e.g. tips [A, B] and papers [P1] become papers [P1, A]. The same list is returned,
	 * so calling it twice on one list appends twice.
	 */
	private List<ConsolidatePaperInfo> addTipsAsPapers(List<ConsolidatePaperInfo> papers){
	 //合并知识点数据  
		   	
			for (ConsolidatePaperInfo info:papers){//循环遍历整个列表
				
				//查找提示对象，把第一个提示对象转换成试卷对象
				if(info.getTips()!=null&&info.getTips().size()>0){
					ExamTips temp=info.getTips().get(0);
					ExamPaper p=new ExamPaper();
					p.setKnowledgeid(temp.getId());
					p.setName(temp.getName());   
					
					// The group's paper list must be non-null and allow add for this to work.
					info.getPapers().add(p);
					 
				}
				
				
			}
			
		//end of 合并知识点数据  
			return papers;
		}
	 
	
	@Override
	public void onResult(String URL, Object result, boolean isSucess) { 
		 
		// Either way the dialog is closed first; on success the branch is chosen by exact match on
		// the template string.
		if (isSucess) {
			dismissProgress();
			
			// This template carries a uid rather than a page number. Its results always go into
			// the tree adapter, whatever paperType is, and an empty result shows an empty list.
			if("http://client.example/ws/consolidate.do?action=getDownloadedPapers&uid={uid}&type={type}".equals(URL)){//列表读取完毕更新显示列表 
					ResponseMsg msg=(ResponseMsg) result;
					 
					// Requires a reply, a payload and a data list that is non-null and not empty;
					// otherwise a "no paper" toast is shown and an empty tree adapter clears any
					// rows still on screen.
					if(msg!=null&&msg.getT()!=null&&((PageBean)msg.getT()).getDataList()!=null&&((PageBean)msg.getT()).getDataList().size()>0){ 
						//ResponseMsg<PageBean<List<ConsolidatePaperInfo>>>
						papers=((PageBean)msg.getT()).getDataList();
						paperListView.setAdapter(new PaperTreeAdapter(addTipsAsPapers(papers), context));
						
					}
					else{
						 
						
						//显示 无试卷提示
						ToastUtils.showToast(this,getResources().getString(R.string.tip_oto_consolidate_has_no_paper));
						paperListView.setAdapter(new PaperTreeAdapter(new ArrayList<ConsolidatePaperInfo>(), context));
					}
					
				
				    
   
			}
			else if("http://client.example/ws/consolidate.do?action=getDownloadedPapers&pageNumber={pageNumber}&type={type}".equals(URL)){//列表读取完毕更新显示列表 
				ResponseMsg msg=(ResponseMsg) result;
				 
				if(msg!=null&&msg.getT()!=null&&((PageBean)msg.getT()).getDataList()!=null&&((PageBean)msg.getT()).getDataList().size()>0){ 
					//ResponseMsg<PageBean<List<ConsolidatePaperInfo>>>
					papers=((PageBean)msg.getT()).getDataList();
					// The raw list goes to the flat adapter for type 3 with no tips merged, since
					// that adapter shows no children; for any other value the old adapter stays in
					// place.
					switch(paperType){
					case 3://知识点试卷
						paperListView.setAdapter(new FlatPaperAdapter(papers, context));
						break; 
					case 4://单元试卷
					case 5://学期试卷 
					paperListView.setAdapter(new PaperTreeAdapter(addTipsAsPapers(papers), context)); 
					break;
					default://其它试卷类型暂不支持
						break;
					}
					
				}
				else{
					 
					//显示 无试卷提示
					ToastUtils.showToast(this,getResources().getString(R.string.tip_oto_consolidate_has_no_paper));
					
					//还要显示空页面
					paperListView.setAdapter(new PaperTreeAdapter(new ArrayList<ConsolidatePaperInfo>(), context));
				}
				
			
			    
 
		}
			else if("http://client.example/ws/consolidate.do?action=deleteDownloadedPaper&uid={uid}&paperid={paperid}".equals(URL)){//删除试卷成功后重新读取列表
				
				ToastUtils.showToast(this, getResources().getString(R.string.tip_remove_paper_success));
				// Reloads through the uid template with type 0, whose reply is always drawn by the
				// tree adapter in the first branch above.
				downloadedPaperLoader.getDownloadedPapersByUid((int) user.getUid(), 0);  
				showProgress();
			
			}
			else if("http://client.example/ws/consolidate.do?action=deleteDownloadedPaper&uid={uid}&paperid={paperid}&ptype={ptype}".equals(URL)){//删除试卷成功后重新读取列表
				 
				ToastUtils.showToast(this, getResources().getString(R.string.tip_remove_paper_success));
				// Each case reloads the current type; only types 3, 4 and 5 send a request.
				switch(paperType ){
				case 3://知识点试卷
					paperType=3;
					downloadedPaperLoader.getDownloadedPapersByPage(paperType, pageNumber); 
					break;
				case 4://单元试卷
					paperType=4;
					downloadedPaperLoader.getDownloadedPapersByPage(paperType, pageNumber); 
					break;
				case 5://学期试卷
					paperType=5;
					downloadedPaperLoader.getDownloadedPapersByPage(paperType, pageNumber); 
					break; 
				} 
				showProgress();
			}
			 
			
			 
			
			 
		} else { 
			 
				// On failure only a toast is shown; the adapter is not touched, so the previous
				// list stays visible.
				dismissProgress();
				
				if("http://client.example/ws/consolidate.do?action=getDownloadedPapers&uid={uid}&type={type}".equals(URL)){
							
						 
							//显示 读取失败提示
						ToastUtils.showToast(this, "获取选择列表失败！");
						
					
					}
					else if("http://client.example/ws/consolidate.do?action=getDownloadedPapers&pageNumber={pageNumber}&type={type}".equals(URL)){
						
							
						 
							//显示 读取失败提示
						ToastUtils.showToast(this, "获取选择列表失败！");
						
					
					}
				else if("http://client.example/ws/consolidate.do?action=deleteDownloadedPaper&uid={uid}&paperid={paperid}".equals(URL)){
						
						  
					ToastUtils.showToast(this, "删除试卷失败！");
					
				
				}
				else if("http://client.example/ws/consolidate.do?action=deleteDownloadedPaper&uid={uid}&paperid={paperid}&ptype={ptype}".equals(URL)){
						
						
					ToastUtils.showToast(this, "删除试卷失败！");
					
				
				}
				
			 
			
			
		}

	}   
	  
////////////////////////单元测试要用的动态树形列表/////////////////////////////////////////  
	
	/**
	 * 适配器：绑定单元数据和树形列表 
	 * 
	 */
	class PaperTreeAdapter extends BaseExpandableListAdapter{
		final DownloadTestParperActivity activity = DownloadTestParperActivity.this;
		  
		Context context; 
		/**
		 * The same list object as the activity's papers field, so changes to one are seen through
		 * the other.
		 */
		private List<ConsolidatePaperInfo> papers;
		  
		 
		 
		/**
		 * 适配器的构造函数，需要传入显示数据
		 * @param papers
		 */
		public PaperTreeAdapter(List<ConsolidatePaperInfo> papers,Context context){
			  
			this.papers=papers;
			 
			this.context=context;
		}
		   
		//父节点数目
		public int getGroupCount(){
			// Same as returning papers.size(); papers must not be null.
			if(papers.size()<=0)
				return 0;
			else 
				return papers.size(); 
		}

		 
		//子节点数目
		public int getChildrenCount(int groupPosition){
		 
			// A null group has no children; a non-null group must have a non-null paper list or
			// this call throws.
			if(papers.get(groupPosition)==null||papers.get(groupPosition).getPapers().size()<=0)
				return 0;
			else 
				return papers.get(groupPosition).getPapers().size();
		}

		 
		//获取父节点
		public Object getGroup(int groupPosition){
			return papers.get(groupPosition);
		}

		 
		
		//获取子节点
		public Object getChild(int groupPosition, int childPosition){
			return papers.get(groupPosition).getPapers().get(childPosition);
		}

		 
		//父节点id
		public long getGroupId(int groupPosition){
			// Positions double as ids; hasStableIds returns false, so the list does not rely on
			// them across data changes.
			return groupPosition;
		}

		 
		//子节点id
		public long getChildId(int groupPosition, int childPosition){
			return childPosition;
		}

		 
		//节点id是否稳定
		public boolean hasStableIds(){ 
			return false;
		}

		 
		//获取父节点view
		public View getGroupView(int groupPosition, boolean isExpanded,View convertView, ViewGroup parent){
			ViewHolder viewHolder;
			
			//第一步，如果没有可重用的view就inflate之
			if(convertView==null){
				convertView=getLayoutInflater().inflate(R.layout.item_knowledge_examination, null);
				
				//自定义的holder，包含三个TextView成员
				viewHolder=new ViewHolder();
				viewHolder.nameView=(TextView) convertView.findViewById(R.id.tv_examination);
				viewHolder.checkView = (TextView) convertView.findViewById(R.id.tv_check);//检查按钮
				viewHolder.downloadView = (TextView) convertView.findViewById(R.id.tv_download);//下载按钮
				
				 
				//绑定viewholder到convertview
				convertView.setTag(viewHolder);
				
			} 
			else{
				//如果有可重用对象，就不用inflate
				viewHolder=(ViewHolder) convertView.getTag();
			}
			
			//第三步，绑定数据到view
			ConsolidatePaperInfo data=papers.get(groupPosition);
			if(data!=null){ 
				
				
					//普通试卷item
					//试卷名
					viewHolder.nameView.setText(data.getPaperName());
					
					 
					 
					//设置item上各按钮可见性
					viewHolder.checkView.setVisibility(View.VISIBLE);
					
					// In this adapter the check button acts as delete; both listeners are built
					// again on every bind, so a recycled row always points at the group it now
					// shows.
					viewHolder.checkView.setText(context.getResources().getString(R.string.tip_basic_test_delete));
					
					viewHolder.checkView.setOnClickListener(new DownloadPaperDeleteListener(this, data));  
					viewHolder.downloadView.setOnClickListener(new DownloadPaperDownloadListener(this, data));
					// INVISIBLE hides the download button but keeps its space in the row layout.
					viewHolder.downloadView.setVisibility(View.INVISIBLE);   
				 
			}
			 
			
			//第四步，返回View
			return convertView; 
		} 

		 
		 
		//获取子节点view
		public View getChildView(int groupPosition, int childPosition, boolean isLastChild,View convertView, ViewGroup parent){
			ViewHolder viewHolder;
			
			//第一步，如果没有可重用的view就inflate之
			if(convertView==null){
				convertView=getLayoutInflater().inflate(R.layout.item_knowledge_examination_item, null);
				
				//自定义的holder，包含三个TextView成员
				viewHolder=new ViewHolder();
				viewHolder.nameView=(TextView) convertView.findViewById(R.id.tv_examination);
				viewHolder.checkView=(TextView) convertView.findViewById(R.id.tv_check);
				viewHolder.downloadView = (TextView) convertView.findViewById(R.id.tv_download);//下载按钮
				 
				 
				//绑定viewholder到convertview
				convertView.setTag(viewHolder);
			} 
			else{
				//如果有可重用对象，就不用inflate
				viewHolder=(ViewHolder) convertView.getTag();
			}
			
			//第三步，绑定数据到view
			ExamPaper data=papers.get(groupPosition).getPapers().get(childPosition);
			if(data!=null){
				
				// A child with an id of 0 or below, such as a tip added by addTipsAsPapers when
				// its id is not positive, gets the check label and the cheats listener; e.g. id 12
				// gets the do-paper label and DownloadPaperDoListener.
				if(data.getId() <= 0 ){//如果试卷id是非正值，就显示“考核1”成员，只能查看，不能做题
					
					//试卷名
					viewHolder.nameView.setText(data.getName()); 
					 
					// getText here is the enclosing activity's method, not one from the adapter's
					// context field.
					viewHolder.checkView.setText(getText(R.string.title_oto_consolidate_check));
					 
					viewHolder.checkView.setOnClickListener(new DownloadPaperCheatsListener(this, data));
				 	
				}
				else{
					
					
					//试卷名
					viewHolder.nameView.setText(data.getName());
					 
					viewHolder.checkView.setText(getText(R.string.tip_basic_test_do_paper));
					
					
					viewHolder.checkView.setOnClickListener(new DownloadPaperDoListener(this, data)); 
				}
			}
			  
			//第四步，返回View
			return convertView;
		}

		 
		//子节点是否可以直接选择
		public boolean isChildSelectable(int groupPosition, int childPosition){
	
			return false;
		} 

	}
	
	/**
	 * 用来显示树形列表工作用对象
	 *
	 */
	static class ViewHolder{
		/**
		 * Stored in each row's tag so a recycled row skips findViewById; both adapters share it
		 * because both row layouts define these three ids.
		 */
		TextView nameView;//名称对象
		TextView checkView;//检查
		TextView downloadView;//下载
	}
	
	
/////////////知识点测试用的，仅含知识点列表的动态列表/////////////////////////////////
	
	/**
	 * 适配器：绑定知识点数据和扁平列表 
	 * 
	 */
	class FlatPaperAdapter extends BaseExpandableListAdapter{ 
		final DownloadTestParperActivity activity = DownloadTestParperActivity.this;
		 
		 
		Context context;  
		private List<ConsolidatePaperInfo> papers;
		  
		 
		 
		/**
		 * 适配器的构造函数，需要传入显示数据
		 * @param papers
		 */
		public FlatPaperAdapter(List<ConsolidatePaperInfo> papers,Context context){
			 
			this.papers=papers;
			 
			this.context=context;
		}
		  
		
		//父节点数目
		public int getGroupCount(){
			if(papers.size()<=0)
				return 0;
			else 
				return papers.size(); 
		}

		 
		//子节点数目
		public int getChildrenCount(int groupPosition){
		 
			 
				// No group ever reports children, so rows cannot expand and getChild and
				// getChildView are never asked for a real child.
				return 0;
		}

		 
		//获取父节点
		public Object getGroup(int groupPosition){
			return papers.get(groupPosition);
		}

		 
		
		//获取子节点
		public Object getChild(int groupPosition, int childPosition){
			// Returns a boxed Integer 0 and not an ExamPaper, since there are no children to
			// return.
			return 0;
		}

		 
		//父节点id
		public long getGroupId(int groupPosition){
			return groupPosition;
		}

		 
		//子节点id
		public long getChildId(int groupPosition, int childPosition){
			return childPosition;
		}

		 
		//节点id是否稳定
		public boolean hasStableIds(){ 
			return false;
		}

		 
		//获取父节点view
		public View getGroupView(int groupPosition, boolean isExpanded,View convertView, ViewGroup parent){
			ViewHolder viewHolder;
			
			//第一步，如果没有可重用的view就inflate之
			if(convertView==null){
				convertView=getLayoutInflater().inflate(R.layout.item_knowledge_examination, null);
				
				//自定义的holder，包含三个TextView成员
				viewHolder=new ViewHolder();
				viewHolder.nameView=(TextView) convertView.findViewById(R.id.tv_examination);
				viewHolder.checkView = (TextView) convertView.findViewById(R.id.tv_check);//检查按钮
				viewHolder.downloadView = (TextView) convertView.findViewById(R.id.tv_download);//下载/做题按钮
				
				 
				//绑定viewholder到convertview
				convertView.setTag(viewHolder);
				
			} 
			else{
				//如果有可重用对象，就不用inflate
				viewHolder=(ViewHolder) convertView.getTag();
			}
			
			//第三步，绑定数据到view
			ConsolidatePaperInfo data=papers.get(groupPosition);
			if(data!=null){ 
				
				
					//普通试卷item
					//试卷名
					viewHolder.nameView.setText(data.getPaperName());
					
					 
					 
					//设置item上各按钮可见性
					viewHolder.checkView.setVisibility(View.VISIBLE);
					
					viewHolder.checkView.setText(context.getResources().getText(R.string.tip_basic_test_delete));
					// Unlike the tree adapter, the download button stays visible here and is
					// relabeled as the do-paper action.
					viewHolder.downloadView.setText(getText(R.string.tip_basic_test_do_paper));
					
					// Delete and do-paper use DeletePaperListener and DoPaperListener, not the
					// Download* listeners that PaperTreeAdapter uses.
					viewHolder.checkView.setOnClickListener(new DeletePaperListener(this, data));  
					viewHolder.downloadView.setOnClickListener(new DoPaperListener(this, data)); 
				 
			}
			 
			
			//第四步，返回View
			return convertView; 
		} 

		 
		 
		//获取子节点view
		public View getChildView(int groupPosition, int childPosition, boolean isLastChild,View convertView, ViewGroup parent){
			 
			//第四步，返回View
			return convertView;
		}

		 
		//子节点是否可以直接选择
		public boolean isChildSelectable(int groupPosition, int childPosition){
	
			return false;
		} 

	}
	 
}
