/*
 * Modal dialog that lists either organisation packages or training lessons, with a check box per
 * row and confirm and cancel buttons. Both list constructors chain to the base constructor, which
 * inflates the layout and wires the buttons to the org or lesson click handlers. Each list
 * constructor then installs an adapter whose check listener writes the ticked item into
 * onSelectedOrg or onSelectedLesson. The buttons only call the registered OrgSelectListener or
 * LessonSelectListener with this dialog, so the listener decides when to dismiss it.
 */
package com.dordelix.best_learn.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.dordelix.best_learn.R;
import com.dordelix.best_learn.adapter.BaseListAdapter;
import com.dordelix.best_learn.pojo.OrganizationPackage;
import com.dordelix.best_learn.pojo.TrainLesson;

import java.util.List;

public class OrgChooseDialog extends Dialog {
    /**
     * Read by the lesson confirm and cancel handlers; while it is null, those buttons do nothing.
     */
    LessonSelectListener lessonListener;
    /**
     * Read by the org confirm and cancel handlers; while it is null, those buttons do nothing.
     */
    OrgSelectListener orgListener;
	Button confirmButton;
	Button cancelButton;
	private Context context;
	int mode;
	List<TrainLesson> lessons;
	List<OrganizationPackage> orgs;
	private ListView listView;
	private TextView titleView;
	/**
	 * Written by LessonCheckSelectListener and passed to onConfirm; it stays null until a lesson
	 * is ticked.
	 */
	TrainLesson onSelectedLesson;
	/**
	 * Written by OrgCheckSelectListener and passed to onConfirm; it is null until a package is
	 * ticked and again after the selected one is unticked.
	 */
	OrganizationPackage onSelectedOrg;
	boolean lessonMode = false;

	public OrgChooseDialog(Context context, boolean lessonMode) {
		super(context, R.style.style_tran_dialog);
		this.context = context;
		this.lessonMode = lessonMode;
		View dialogLayout = View.inflate(this.context, R.layout.dialog_show_org_list_dialog, null);
		titleView = (TextView) dialogLayout.findViewById(R.id.tv_title);
		listView = (ListView) dialogLayout.findViewById(R.id.lv_content);
		confirmButton = (Button) dialogLayout.findViewById(R.id.btn_sure);
		cancelButton = (Button) dialogLayout.findViewById(R.id.btn_cancel);
		// The flag picks which handler pair the buttons get and which title string is shown; it is
		// applied only here, so later changes to lessonMode do not rewire the buttons.
		if (!lessonMode) {
			confirmButton.setOnClickListener(new OrgConfirmClickListener(this));
			cancelButton.setOnClickListener(new OrgCancelClickListener(this));
			titleView.setText(context.getResources().getString(R.string.str_choose_org));
		} else {
			confirmButton.setOnClickListener(new LessonConfirmClickListener(this));
			cancelButton.setOnClickListener(new LessonCancelClickListener(this));
			titleView.setText(context.getResources().getString(R.string.str_choose_sn));
		}
		setContentView(dialogLayout);
	}

	public OrgChooseDialog(Context context, List<OrganizationPackage> orgs, int selectedIndex) {
		// Chains with lessonMode false so the buttons report through orgListener.
		this(context, false);
		this.orgs = orgs;
		OrgChoiceAdapter adapter = new OrgChoiceAdapter(listView, context, orgs);
		// selectedIndex does not pre-check a row; OrgDetailClickListener passes it along when a
		// row's detail link is tapped.
		adapter.setSelectedIndex(selectedIndex);
		adapter.setCheckListener(new OrgCheckSelectListener(this));
		listView.setAdapter(adapter);
		// The back key and outside taps do not close the dialog; the dialog handed to the listener
		// callbacks is the way to dismiss it.
		setCancelable(false);
	}

	public OrgChooseDialog(Context context, List<TrainLesson> lessons, boolean lessonMode) {
		// Chains with true so the buttons use the lesson handlers; the lessonMode argument below
		// only overwrites the field and does not rewire them.
		this(context, true);
		this.lessons = lessons;
		this.lessonMode = lessonMode;
		LessonChoiceAdapter adapter = new LessonChoiceAdapter(listView, context, lessons);
		adapter.setCheckListener(new LessonCheckSelectListener(this));
		listView.setAdapter(adapter);
		setCancelable(false);
	}

	public OrgChooseDialog setTitleText(String title) {
		titleView.setText(title);
		return this;
	}
	
	public OrgChooseDialog setMode(int modeInt){
		this.mode = modeInt;
		return this;
	}

	@Override
	public void show() {
		super.show();
	}

	public OrgChooseDialog setOrgListener(OrgSelectListener orgListener) {
		this.orgListener = orgListener;
		return this;
	}

	public OrgChooseDialog setLessonListener(LessonSelectListener lessonListener) {
		this.lessonListener = lessonListener;
		return this;
	}

	public interface LessonSelectListener {
		void onConfirm(Dialog dialog, TrainLesson traningCourse);

		void onCancel(Dialog dialog);
	}

	public interface OrgSelectListener {
		void onConfirm(Dialog dialog, OrganizationPackage organizationPackage);

		void onCancel(Dialog dialog);
	}

	/**
	 * Row adapter for organisation packages; listView is kept so the row check handlers can reach
	 * every visible row's check box.
	 */
	static class OrgChoiceAdapter extends BaseListAdapter<OrganizationPackage> {
		Context context;
		int selectedIndex;
		OrgCheckListener checkListener;
		ListView listView;

		public OrgChoiceAdapter(ListView listView, Context context, List<OrganizationPackage> list) {
			super(context, list);
			this.context = context;
			this.listView = listView;
		}

		public void setSelectedIndex(int selectedIndex) {
			this.selectedIndex = selectedIndex;
		}

		@Override
		public View getItemView(int position, View convertView, ViewGroup parent) {
			// A new row is inflated for every position rather than reusing convertView, so each
			// row starts from the layout's default check state.
			View returnView = View.inflate(getContext(), R.layout.item_three_good_org_choose, null);
			ViewHolder holder = new ViewHolder();
			holder.checkBox = (CheckBox) returnView.findViewById(R.id.cb_check);
			holder.nameView = (TextView) returnView.findViewById(R.id.tv_org_name);
			holder.detailView = (TextView) returnView.findViewById(R.id.tv_detail);
			if (getItems().get(position) != null) {
				OrganizationPackage organizationPackage = getItems().get(position);
				holder.nameView.setText(organizationPackage.getOrganizationInfo().getWebsiteName());
				// Each row's listeners capture their own package, so the selection reported upward
				// is the object, not the position.
				holder.checkBox.setOnCheckedChangeListener(new OrgCheckedChangeListener(this, organizationPackage));
				holder.detailView.setOnClickListener(new OrgDetailClickListener(this, organizationPackage));
			}
			return returnView;
		}

		static class ViewHolder {
			CheckBox checkBox;
			TextView nameView;
			TextView detailView;
		}

		public void setCheckListener(OrgCheckListener checkListener) {
			this.checkListener = checkListener;
		}

		public static interface OrgCheckListener {
			void onItemChecked(CompoundButton buttonView, OrganizationPackage organizationPackage, boolean isChecked);
		}
	}

	/**
	 * Single-choice row adapter like OrgChoiceAdapter, for training lessons and without a selected
	 * index.
	 */
	public static class LessonChoiceAdapter extends BaseListAdapter<TrainLesson> {
		Context context;
		LessonCheckListener checkListener;
		ListView listView;

		public LessonChoiceAdapter(ListView listView, Context context, List<TrainLesson> list) {
			super(context, list);
			this.context = context;
			this.listView = listView;
		}

		@Override
		public View getItemView(int position, View convertView, ViewGroup parent) {
			View convertView2 = View.inflate(getContext(), R.layout.item_three_good_org_choose, null);
			ViewHolder holder = new ViewHolder();
			holder.checkBox = (CheckBox) convertView2.findViewById(R.id.cb_check);
			holder.nameView = (TextView) convertView2.findViewById(R.id.tv_org_name);
			holder.detailView = (TextView) convertView2.findViewById(R.id.tv_detail);
			if (getItems().get(position) != null) {
				final TrainLesson lesson = getItems().get(position);
				holder.nameView.setText(lesson.getName());
				holder.checkBox.setOnCheckedChangeListener(new LessonCheckedChangeListener(this, lesson));
				holder.detailView.setOnClickListener(new LessonClickListener(this, lesson));
			}
			return convertView2;
		}

		static class ViewHolder {
			CheckBox checkBox;
			TextView nameView;
			TextView detailView;
		}

		public void setCheckListener(LessonCheckListener checkListener) {
			this.checkListener = checkListener;
		}

		public static interface LessonCheckListener {
			void onItemChecked(CompoundButton buttonView, TrainLesson lesson, boolean isChecked);
		}
	}
}
