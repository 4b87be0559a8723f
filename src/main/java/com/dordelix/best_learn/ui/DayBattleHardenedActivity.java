/*
 * Copies the practice type, grade, unit id and term type from the launching Intent into static
 * fields, then hosts ClassTimeFragment in fl_class_time. The static fields are overwritten on each
 * onCreate, and any missing extra becomes 0.
 */
package com.dordelix.best_learn.ui;

import android.os.Bundle;
import android.view.View;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.fragment.ClassTimeFragment;

/**
 * 天天练：一个单元的课时列表（ClassTimeFragment），点课时进入基础训练、练字练音或每日英语。
 * 练习类型、年级和单元来自启动的 Intent，放在静态字段里供课时页读取。
 */
public class DayBattleHardenedActivity extends MyBaseFragmentActivity {

	/** 练习类型：0 基础训练，1 练字练音，2 每日英语 */
	public static int Practice_questions = 0;
	/** 专题年级 */
	public static int grade = 0;
	/** 选中的课时 */
	public static int ClassTime = 0;
	/** 当前单元 */
	public static Unit unit = new Unit(0, 0);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_day_battle_hardened);
		ViewUtils.inject(this);
		Practice_questions = getIntent().getIntExtra("Practice_questions", 0);
		grade = getIntent().getIntExtra("Gradeid", 0);
		// Unit is immutable, so a fresh object replaces the previous screen's unit instead of
		// editing it.
		unit = new Unit(getIntent().getIntExtra("unitid", 0), getIntent().getIntExtra("termtype", 0));
		// After recreation the fragment manager restores the fragment it already had. Adding only
		// on a fresh start keeps a second copy from stacking on top.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(R.id.fl_class_time, ClassTimeFragment.newInstance()).commit();
		}
	}

	@OnClick({ R.id.btn_left })
	public void viewOnClick(View v) {
		finish();
	}

	/** 单元：编号和学期类型 */
	public static class Unit {
		private final int id;
		private final int termType;

		public Unit(int id, int termType) {
			this.id = id;
			this.termType = termType;
		}

		public int getId() {
			return id;
		}

		public int getTermType() {
			return termType;
		}
	}
}
