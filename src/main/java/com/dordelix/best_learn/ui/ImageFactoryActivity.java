/*
 * Two-step image editor kept in a ViewFlipper: child 0 crops the original image and child 1
 * applies filters to the image saved by the previous step. A shared click listener drives both
 * title-bar buttons. It moves the step, then calls refreshView, which sets the title, the button
 * labels and the image of the panel for that step.
 */
package com.dordelix.best_learn.ui;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.dordelix.best_learn.R;
import com.dordelix.best_learn.widget.ImageCropPanel;
import com.dordelix.best_learn.widget.ImageFilterPanel;

/**
 * 图片处理：第 0 步裁剪（可旋转），第 1 步滤镜；完成时在结果 Intent 的 "path" 里返回保存的图片路径。
 * 传入 "path" 为原图路径；"from" 为 "fliter" 时直接从滤镜这一步开始。
 */
public class ImageFactoryActivity extends BaseActivity {

	/** 当前步骤：0 裁剪，1 滤镜 */
	int step = 0;
	/**
	 * Compared with the literal "fliter" as spelled. Any other value, or none, starts at the crop
	 * step.
	 */
	String from;
	/** 原图路径 */
	private String path;
	/** 上一步保存的图片路径 */
	String resultPath;

	ViewFlipper viewFlipper;
	/** 滤镜（第 1 步） */
	ImageFilterPanel leftPanel;
	/** 裁剪（第 0 步） */
	ImageCropPanel rightPanel;

	private TextView tvTitle;
	private Button btnLeft;
	private Button btnRight;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_factory);
		path = getIntent().getStringExtra("path");
		from = getIntent().getStringExtra("from");

		tvTitle = (TextView) findViewById(R.id.imagefactory_tv_title);
		btnLeft = (Button) findViewById(R.id.imagefactory_btn_left);
		btnRight = (Button) findViewById(R.id.imagefactory_btn_right);
		viewFlipper = (ViewFlipper) findViewById(R.id.imagefactory_vf_viewflipper);
		rightPanel = new ImageCropPanel(this, findViewById(R.id.imagefactory_crop));
		leftPanel = new ImageFilterPanel(this, findViewById(R.id.imagefactory_fliter));

		// The same listener serves both buttons and gets the activity, so it can read and change
		// step, resultPath and the flipper.
		ImageFactoryClickListener listener = new ImageFactoryClickListener(this);
		btnLeft.setOnClickListener(listener);
		btnRight.setOnClickListener(listener);

		// Starting at the filter step skips cropping: the original path serves as the previous
		// step's result, and the flipper moves straight to child 1.
		if ("fliter".equals(from)) {
			step = 1;
			resultPath = path;
			viewFlipper.setDisplayedChild(1);
		}
		refreshView();
	}

	/**
	 * 按当前步骤重建页面
	 */
	void refreshView() {
		// Each call reloads the image path into the step's panel, so returning to a step shows its
		// input image again.
		if (step == 0) {
			tvTitle.setText(R.string.imagefactory_title_crop);
			btnLeft.setText(R.string.str_cancel);
			btnRight.setText(R.string.imagefactory_next);
			rightPanel.setImagePath(path);
		} else {
			tvTitle.setText(R.string.imagefactory_title_filter);
			// With no crop step behind it, the filter-only entry shows cancel on the left button
			// instead of previous.
			btnLeft.setText("fliter".equals(from) ? R.string.str_cancel : R.string.imagefactory_prev);
			btnRight.setText(R.string.imagefactory_done);
			leftPanel.setImagePath(resultPath);
		}
	}
}
