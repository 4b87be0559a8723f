/*
 * Form for entering one text element, used both to add and to edit. Intent extras choose the mode,
 * the element type and, when editing, the existing DynamicEvaluation and its id. On confirm,
 * non-empty text is written into that object, which is returned under the same "dynamicEvaluation"
 * key. The result code is 278 for an add and 279 for an edit, which is how the caller tells the
 * two apart.
 */
package com.dordelix.best_learn.course_market;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.DynamicEvaluation;
import com.dordelix.best_learn.ui.BaseActivity;
import com.dordelix.best_learn.util.ToastUtils;

public class AddElementActivity extends BaseActivity {

	@ViewInject(R.id.tv_title)
	private TextView titleView;

	@ViewInject(R.id.edt_element)
	private TextView elementView;

	private int elementId = 0;
	private int type = 1;
	private Boolean isAdd = true;

	private DynamicEvaluation evaluation = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_element);
		// Injection looks up views in the layout just set, so it must follow setContentView and
		// come before loadData writes to titleView.
		ViewUtils.inject(this);
		loadData();
	}

	private void loadData() {
		evaluation = (DynamicEvaluation) getIntent().getSerializableExtra("dynamicEvaluation");
		isAdd = getIntent().getBooleanExtra("isAdd", true);
		type = getIntent().getIntExtra("type", 1);

		// Editing requires the dynamicEvaluation extra, because its content pre-fills the field
		// and the same object is returned.
		if (!isAdd) {
			titleView.setText("修改要素");
			elementId = getIntent().getIntExtra("id", 0);
			elementView.setText(evaluation.getContent());
		} else {
			// A new empty object is used when adding, with titleId reset to 0.
			evaluation = new DynamicEvaluation();
			titleView.setText("添加要素");
			elementId = 0;
		}

	}

	@OnClick({ R.id.iv_back, R.id.btn_sure })
	public void viewOnclick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			// Finishing without setResult hands the caller the default canceled result.
			finish();
			break;
		case R.id.btn_sure:
			String content = elementView.getText().toString();
			// Empty text only shows a toast and keeps the screen open.
			if (TextUtils.isEmpty(content)) {
				ToastUtils.showToast(context, "请输入要素");
			} else {
				evaluation.setTitleId(elementId);
				evaluation.setContent(content);
				evaluation.setType(type);
				Intent intent = new Intent();
				intent.putExtra("dynamicEvaluation", evaluation);
				if (isAdd) {
					setResult(278, intent);
				} else {
					setResult(279, intent);
				}
				finish();
			}
			break;
		default:
			break;
		}
	}

}
