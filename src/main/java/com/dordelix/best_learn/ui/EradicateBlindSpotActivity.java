/*
 * Lets the user pick a knowledge point and then a teacher in single-choice dialogs, then fetches
 * the consolidate papers for that pair and lists them with a download action per paper. onCreate
 * injects the views, hides the unused filter views and requests the knowledge point whose id
 * arrived in the intent. Every server reply comes back through onResult, which branches on the
 * request URL string and opens the next dialog, fills the list or shows a toast. The choices live
 * in two index fields that stay -1 until set. Picking a new knowledge point clears the teacher
 * choice, and a finished download calls submitSelection again to reload the paper list.
 */
package com.dordelix.best_learn.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import com.dordelix.best_learn.pojo.KnowledgePoint;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.TeacherInfo;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.util.ToastUtils;
import com.dordelix.best_learn.util.UserPrefs;

import java.util.ArrayList;
import java.util.List;

public class EradicateBlindSpotActivity extends BaseActivity implements ResultCallback {
	static final String tag = EradicateBlindSpotActivity.class.getSimpleName();
	@ViewInject(R.id.tv_title)
	private TextView titleView;
	@ViewInject(R.id.tv_more) 
	private TextView moreView;

	@ViewInject(R.id.tv_version)
	private TextView versionView;
	@ViewInject(R.id.tv_subject) 
	private TextView subjectView;
	@ViewInject(R.id.tv_grade) 
	private TextView gradeView;
	@ViewInject(R.id.tv_semester) 
	private TextView semesterView;
	@ViewInject(R.id.tv_unit) 
	private TextView unitView;
	@ViewInject(R.id.tv_terminal)
	private TextView terminalView;
	
	@ViewInject(R.id.tv_knowledge) 
	TextView knowledgeView;
	@ViewInject(R.id.tv_teacher) 
	TextView teacherView;

	@ViewInject(R.id.lv_result)
	ExpandableListView resultList;
	
	/**
	 * Serves every request here; onResult receives the replies because the activity is added as
	 * its listener in initData.
	 */
	ApiClient presenter;
	/**
	 * Holds the last non-empty knowledge reply; knowledgeNames is built from it in the same order,
	 * so a dialog row index is also an index into this list.
	 */
	private List<KnowledgePoint> knowledgePoints;
	private List<TeacherInfo> teachers;
	/**
	 * Read from the "knowledge_id" string extra that start() writes; the knowledge dialog is
	 * loaded by requesting this id.
	 */
	private String knowledgeId;
	
	User user = null;
	/**
	 * Dialog rows built from knowledgePoints and teachers; null when the source list is null or
	 * empty.
	 */
	String [] knowledgeNames;
	String [] teacherNames;
	/**
	 * -1 means nothing is chosen. Otherwise these are indexes into knowledgePoints and teachers,
	 * and submitSelection reads both lists at these positions.
	 */
	int selectedKnowledgeIndex = -1;
	int selectedTeacherIndex = -1;
	/**
	 * Replaced whenever a paper reply brings a non-empty page; PaperAdapter gets the same list.
	 */
	private List<ConsolidatePaperInfo> papers = new ArrayList<ConsolidatePaperInfo>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_consolidate_knowledge_select);
		// Injection must follow setContentView so the annotated views can be found, and must come
		// before initViews, which uses them at once. initViews runs before initData so that user
		// is loaded before any request can need it.
		ViewUtils.inject(this);
		initViews();
		initData();
	}
	/**
	 * 打开某个知识点的消灭盲点页（错题集中营的“消灭难点”）
	 */
	public static void start(Activity activity, long uid, String knowledgeName, int knowledgeId) {
		// Only the knowledge id is put in the intent, as a string, because initData reads it back
		// with getStringExtra.
		Intent intent = new Intent(activity, EradicateBlindSpotActivity.class);
		intent.putExtra("knowledge_id", String.valueOf(knowledgeId));
		activity.startActivity(intent);
	}

	private void initData() {
		knowledgeId = getIntent().getStringExtra("knowledge_id");
		presenter = new ApiClient(this.context);
		// The activity is added as a listener before the first request, so the knowledge reply is
		// handled in onResult, which opens the knowledge dialog.
		presenter.addListener(this);
		presenter.getKnowledgeById(knowledgeId);
		showProgress();
	}
	private void initViews() {
		moreView.setVisibility(View.INVISIBLE);
		// The stored user's uid is needed later by submitSelection and by each paper download.
		user = UserPrefs.loadUser(context);
		// The version, subject, grade, semester, unit and terminal selectors are hidden, so only
		// the knowledge and teacher pickers stay visible.
		versionView.setVisibility(View.GONE);
		subjectView.setVisibility(View.GONE);
		gradeView.setVisibility(View.GONE);
		semesterView.setVisibility(View.GONE);
		unitView.setVisibility(View.GONE);
		terminalView.setVisibility(View.GONE);
		titleView.setText(getResources().getString(R.string.title_eradicate_blind_spot));
	}
	
	@Override
	public void dismissProgress() {
		this.dismissLoading();
	}

	@Override
	public void showProgress() {
		this.showLoading();
	}
	
	@OnClick({R.id.tv_back, R.id.tv_knowledge, R.id.tv_teacher, R.id.tv_sure})
    public void viewOnclick(View view) {
        switch (view.getId()) { 
            case R.id.tv_back:
            	this.finish();
                break;
            case R.id.tv_sure:
            	Log.i(tag, "======>>>tv_sure");
            	submitSelection();
                break;
            case R.id.tv_knowledge:
            	Log.i(tag, "======>>>tv_knowledge");
            	// Tapping the knowledge field sends the request again, and its reply opens the
            	// knowledge dialog afresh.
            	loadForType(4);
                break;
            case R.id.tv_teacher: 
            	Log.i(tag, "======>>>tv_teacher");
            	loadForType(8);
                break;
            default:
                break;
        }
    }
	
	private void submitSelection(){
		// both a knowledge point and a teacher must be chosen before papers can be requested
		if(selectedKnowledgeIndex == -1 || selectedTeacherIndex == -1){
			ToastUtils.showToast(context, context.getResources().getString(R.string.tip_complete_information));
		} else {
			// The student uid is narrowed to int, and the teacher uid and knowledge id are taken
			// from the lists at the stored indexes. Those lists must therefore still be the ones
			// the dialogs were built from.
			presenter.getKnowledgePapers((int)user.getUid(), teachers.get(selectedTeacherIndex).getUid(),
					knowledgePoints.get(selectedKnowledgeIndex).getId());
			showProgress();
		}
	}
	
	// 4 reloads the knowledge points, 8 loads the teachers for the chosen knowledge point
	private void loadForType(int consolidateType){
		switch(consolidateType){
		case 4:
			presenter.getKnowledgeById(knowledgeId);
			showProgress();
			break;
		case 8:
			if(selectedKnowledgeIndex == -1){
				ToastUtils.showToast(context, context.getResources().getString(R.string.tip_complete_knowledge));
			} else {
				// The chosen knowledge point's id keys the teacher lookup, so teachers cannot be
				// listed before a knowledge point is confirmed.
				presenter.getTeachers(knowledgePoints.get(selectedKnowledgeIndex).getId(), 3);
				showProgress();
			}
			break;
		}
	}
	
	private String [] toKnowledgeNames(List<KnowledgePoint> knowledgePonts) {
		// Returns null for a null or empty list; otherwise returns one name per point in list
		// order, matching the indexes the dialog reports.
		if (knowledgePonts != null && knowledgePonts.size() > 0) {
			String[] klnowledgeNames = new String[knowledgePonts.size()];
			for (int i = 0; i < knowledgePonts.size(); i++) {
				klnowledgeNames[i] = knowledgePonts.get(i).getKnowledgeName();
			}
			return klnowledgeNames;
		}
		return null;
	}
	
	private String [] toTeacherLabels(List<TeacherInfo> teahcers) {
		if (teahcers != null && teahcers.size() > 0) {
			String[] laebls = new String[teahcers.size()];
			for (int i = 0; i < teahcers.size(); i++) {
				// Each label is the teacher-code prefix, then uid, school and real name joined by
				// " - ". For example, uid 12, school "S" and name "N" give the prefix followed by
				// "12 - S - N".
				laebls[i] = getResources().getString(R.string.tip_oto_teacher_code) +
						teahcers.get(i).getUid() + " - " + teahcers.get(i).getSchoolName() + " - "+ teahcers.get(i).getRealName();
			}
			return laebls;
		}
		return null;
	}
	
	/**
	 * Tapping a row in the knowledge dialog only records its position. A single-choice row does
	 * not close the dialog, so the choice is confirmed by ConfirmKnowledgeListener on the positive
	 * button.
	 */
	class GradeChoiceListener implements DialogInterface.OnClickListener{
		@Override
		public void onClick(DialogInterface dialog, int which) {
			selectedKnowledgeIndex = which;
		}
	}
	
	/**
	 * Records the tapped row of the teacher dialog as the teacher index; ConfirmGradeListener, on
	 * the positive button, confirms it.
	 */
	class SubjectChoiceListener implements DialogInterface.OnClickListener{
		@Override
		public void onClick(DialogInterface dialog, int which) {
			selectedTeacherIndex = which;
		}
	}
	class ConfirmKnowledgeListener implements DialogInterface.OnClickListener{
		@Override
		public void onClick(DialogInterface dialog, int which) {
			if(selectedKnowledgeIndex == -1){
				ToastUtils.showToast(context, context.getResources().getString(R.string.tip_oto_you_must_choose_knowledge));
			} else {
				// The field shows the confirmed point's name. The teacher field goes back to its
				// prompt and the teacher index goes back to -1, because any earlier teacher was
				// found for another knowledge point.
				knowledgeView.setText(knowledgePoints.get(selectedKnowledgeIndex).getKnowledgeName());
				teacherView.setText(R.string.tip_oto_select_teacher);
				selectedTeacherIndex = -1;
			}
		}
	}
	
	class ConfirmGradeListener implements DialogInterface.OnClickListener{
		@Override
		public void onClick(DialogInterface dialog, int which) {
			if(selectedTeacherIndex == -1){
				ToastUtils.showToast(context, context.getResources().getString(R.string.tip_you_must_choose_grade));
			} else {
				// The confirmed teacher is shown as the code prefix, uid, "-" and real name,
				// without the school name used in the dialog rows.
				teacherView.setText(context.getResources().getString(R.string.tip_oto_teacher_code) +
						teachers.get(selectedTeacherIndex).getUid() + "-" + teachers.get(selectedTeacherIndex).getRealName());
			}
		}
	}
	
	@Override
	public void onResult(String url, Object result, boolean isSucceed) {
		// The loading indicator is dismissed on both success and failure before the reply is
		// handled.
		if (isSucceed) {
			dismissProgress();
			// A knowledge reply is accepted from either of two request URLs, and both are handled
			// the same way.
			if("http://client.example/ws/consolidate.do?action=getKnowledge&unitId={unitId}&type={type}".equals(url)
					|| "http://client.example/ws/myresult.do?action=getKnByknid&knowledgeid={knowledgeid}".equals(url)){
				@SuppressWarnings("unchecked")
				List<KnowledgePoint> knowledgePonts = (List<KnowledgePoint>) result;
				// On an empty or null reply only a toast is shown, and the earlier knowledgePoints
				// and indexes stay as they were.
				if (knowledgePonts != null && knowledgePonts.size() > 0) {
					this.knowledgePoints = knowledgePonts;
					this.knowledgeNames = toKnowledgeNames(knowledgePoints);
					if(this.knowledgeNames != null && this.knowledgeNames.length > 0){
						new AlertDialog.Builder(this.context)  
			    		.setTitle(R.string.tip_oto_choose_knowledge_point) 
			    		.setSingleChoiceItems(knowledgeNames,
		    								-1, 
			                          		new GradeChoiceListener())
								.setPositiveButton(getResources().getString(R.string.tip_sure), 
										new ConfirmKnowledgeListener())
			    		.create()
			    		.show();
					}
				} else {
					ToastUtils.showToast(this, getResources().getString(R.string.tip_oto_consolidate_has_no_knowledge_point));
				}
			} else if("http://client.example/ws/consolidate.do?action=getKnowledgePapers&uid={uid}&teacherId={teacherId}&knowledgeId={knowledgeId}".equals(url)){
				@SuppressWarnings("unchecked")
				ResponseMsg<PageBean<ConsolidatePaperInfo>> res = (ResponseMsg<PageBean<ConsolidatePaperInfo>>) result;
				if (res != null && res.getT() != null && res.getT().getDataList() != null
						&& res.getT().getDataList().size() > 0) {
					// A fresh adapter is set for each reply, so the list shows only the newest
					// page of papers.
					papers = res.getT().getDataList();
					resultList.setAdapter(new PaperAdapter(papers, context));
				}else {
					ToastUtils.showToast(this, getResources().getString(R.string.tip_oto_consolidate_has_no_paper));
					// An empty adapter replaces the old one, so papers from an earlier selection
					// do not stay on screen.
					resultList.setAdapter(new PaperAdapter(new ArrayList<ConsolidatePaperInfo>(), context));
				}
			} else if("http://client.example/ws/consolidate.do?action=downloadPaper&uid={uid}&paperid={paperid}".equals(url)){
				// After a successful download, submitSelection repeats the paper request with the
				// current choices. It must still find both indexes set.
				ToastUtils.showToast(this, getResources().getString(R.string.tip_oto_download_paper_success));
				submitSelection();
			} else if("http://client.example/ws/consolidate.do?action=downloadPaper2&uid={uid}&paperid={paperid}&ptype={ptype}".equals(url)){
				ToastUtils.showToast(this, getResources().getString(R.string.tip_oto_download_paper_success));
				submitSelection();
			} else if("http://client.example/ws/consolidate.do?action=getTeachers&num={num}&type={type}".equals(url)
					|| "http://client.example/ws/consolidate.do?action=getTeachers2&termType={termType}&subjectid={subjectid}&gradeId={gradeId}&midTerm={midTerm}&tid={tid}".equals(url)){
				@SuppressWarnings("unchecked")
				List<TeacherInfo> teahers = (List<TeacherInfo>) result;
				// The teacher list is replaced and its index reset even when the reply is null or
				// empty, so a stale teacher cannot be submitted.
				this.teachers = teahers;
				selectedTeacherIndex = -1;
				this.teacherNames = toTeacherLabels(teahers);
				if(this.teacherNames != null && this.teacherNames.length > 0){
					new AlertDialog.Builder(this.context)  
					.setTitle(getResources().getString(R.string.tip_oto_choose_teacher))
					.setSingleChoiceItems(teacherNames, -1, 
							new SubjectChoiceListener())
							.setPositiveButton(getResources().getString(R.string.tip_sure),
									new ConfirmGradeListener())
									.create()
									.show();
				} else {
					ToastUtils.showToast(this, getResources().getString(R.string.tip_oto_no_relate_teacher_try_again));
				}
			}
		} else {
			dismissProgress();
			// On failure a toast is chosen by URL. Any URL not named here, including a failed
			// knowledge or paper request, gets the paper-list failure message.
			if("http://client.example/ws/consolidate.do?action=getSelectableInfo".equals(url)){
				ToastUtils.showToast(this, getResources().getString(R.string.tip_oto_get_choose_list_failure));
			} else if("http://client.example/ws/consolidate.do?action=getUnits&termType={termType}&tid={tid}&gradeid={gradeid}&subjectid={subjectid}".equals(url)){
				ToastUtils.showToast(this, getResources().getString(R.string.tip_oto_get_unit_list_failure));
			} else if("http://client.example/ws/consolidate.do?action=downloadPaper&uid={uid}&paperid={paperid}".equals(url)){
				ToastUtils.showToast(this, getResources().getString(R.string.tip_oto_download_paper_failure));
			} else if("http://client.example/ws/consolidate.do?action=getTeachers&num={num}&type={type}".equals(url)
					|| "http://client.example/ws/consolidate.do?action=getTeachers2&termType={termType}&subjectid={subjectid}&gradeId={gradeId}&midTerm={midTerm}&tid={tid}".equals(url)){
				ToastUtils.showToast(this, getResources().getString(R.string.tip_oto_get_teacher_list_failure));
			} else {
				ToastUtils.showToast(this, getResources().getString(R.string.tip_oto_get_paper_list_failure));
			}
		}
	}

	/**
	 * Shows each paper as one group row with no children, so rows cannot be expanded.
	 */
	class PaperAdapter extends BaseExpandableListAdapter {
		final EradicateBlindSpotActivity activity = EradicateBlindSpotActivity.this;
		private Context context;
		private List<ConsolidatePaperInfo> papers;

		public PaperAdapter(List<ConsolidatePaperInfo> papers, Context context) {
			this.papers = papers;
			this.context = context;
		}

		@Override
		public int getGroupCount() {
			return this.papers.size() <= 0 ? 0 : this.papers.size();
		}

		@Override
		public int getChildrenCount(int arg0) {
			// Every group reports zero children, so getChild and getChildView are not used for
			// real content.
			return 0;
		}

		@Override
		public Object getGroup(int arg0) {
			return this.papers.get(arg0);
		}

		@Override
		public Object getChild(int arg0, int arg1) {
			return 0;
		}

		@Override
		public long getGroupId(int arg0) {
			return arg0;
		}

		@Override
		public long getChildId(int arg0, int arg1) {
			return arg1;
		}

		@Override
		public boolean hasStableIds() {
			return false;
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
			// Rows are recycled through a ViewHolder kept in the view tag; a new row is inflated
			// only when convertView is null.
			ViewHolder holder = null;
			if (null == convertView) {
				convertView = getLayoutInflater().inflate(R.layout.item_knowledge_examination, null);
				holder = new ViewHolder();
				holder.examinationView = (TextView) convertView.findViewById(R.id.tv_examination);
				holder.checkView = (TextView) convertView.findViewById(R.id.tv_check);
				holder.downloadView = (TextView) convertView.findViewById(R.id.tv_download);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			ConsolidatePaperInfo paper = this.papers.get(groupPosition);
			if (null != paper) {
				holder.examinationView.setText(paper.getPaperName());
				holder.checkView.setOnClickListener(new DeleteRecordListener());
				
				// The download listener is set again on each bind, so a recycled row downloads the
				// paper it now shows, not the one it showed before.
				holder.downloadView.setOnClickListener(new DownloadPaperListener(paper));
			}

			return convertView;
		}

		@Override
		public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
				ViewGroup parent) {
			return convertView;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return false;
		}

		class DeleteRecordListener implements View.OnClickListener {
			@Override
			public void onClick(View v) {
			}
		}

		/**
		 * Holds the paper its row was bound to and sends the student uid with that paper's id. A
		 * successful reply makes onResult reload the list.
		 */
		class DownloadPaperListener implements View.OnClickListener{
			ConsolidatePaperInfo consolidatePaper;
			
			public DownloadPaperListener(ConsolidatePaperInfo paper) {
				super();
				this.consolidatePaper = paper;
			}

			@Override
			public void onClick(View v) {
				presenter.downloadPaper((int)user.getUid(), consolidatePaper.getPaperId());
			}
		}
		
		/**
		 * Caches the row's three text views so findViewById runs only once per inflated row.
		 */
		class ViewHolder {
			TextView examinationView;
			TextView checkView;
			TextView downloadView;
		}
	}
}
