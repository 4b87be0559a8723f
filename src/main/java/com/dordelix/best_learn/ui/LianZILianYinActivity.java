/*
 * Runs a character-writing drill: it fetches a list of words for the grade, term, lesson and unit
 * passed in the intent, then shows each word's description and grid image in turn. The user types
 * the character; a correct answer moves to the next word and a wrong one shows a toast. Solving
 * the last word sends a single addFruit reward request, and its success opens a completion dialog.
 * onDestroy reports the time spent since onCreate to StatisticsReporter.
 */
package com.dordelix.best_learn.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.speechsynthesizer.SpeechSynthesizer;
import com.baidu.speechsynthesizer.SpeechSynthesizerListener;
import com.baidu.speechsynthesizer.publicutility.SpeechError;
import com.lidroid.xutils.BitmapUtils;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ExerciseClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.pojo.BasicData;
import com.dordelix.best_learn.pojo.ChineseWord;
import com.dordelix.best_learn.pojo.MyFruitInfo;
import com.dordelix.best_learn.util.DeviceUtils;
import com.dordelix.best_learn.util.CategoryType;
import com.dordelix.best_learn.util.LoginFlowerListener;
import com.dordelix.best_learn.util.ProgressDialogUtils;
import com.dordelix.best_learn.util.StatisticsReporter;
import com.dordelix.best_learn.util.ToastUtils;
import com.dordelix.best_learn.util.UserPrefs;
import com.dordelix.best_learn.widget.LoadingDialog;

import java.util.List;

/**
 * Every SpeechSynthesizer callback below is implemented with an empty body.
 */
public class LianZILianYinActivity extends BaseActivity implements
		View.OnClickListener, SpeechSynthesizerListener, ResultCallback {

	private static final String TAG = LianZILianYinActivity.class.getSimpleName();
	ProgressDialog progressDialog;
	ExerciseClient exerciseClient;
	private TextView wordDescView;
	ImageView gridImage;
	Button rewriteButton, nextButton;
	ImageButton playButton;
	EditText answerInput;
	BitmapUtils bitmapUtils;
	ChineseWord currentWord;
	List<ChineseWord> words;

	/**
	 * Position of currentWord in words; reset to 0 on each word load and only ever raised by
	 * correct answers.
	 */
	private int index;
	/**
	 * Kept as text so that it can be shown in the reward message and also parsed into the float
	 * sent with addFruit.
	 */
	private String rewardFlowers = "10.0";
	private long startTime;
	/**
	 * Set when addFruit is sent, so that further correct clicks on the last word send no more
	 * requests.
	 */
	private boolean rewardRequested;

	@Override
	protected void onDestroy() {
		// The report covers the span from onCreate's startTime to now.
		StatisticsReporter.report(CategoryType.LZLY.getCode(),
				startTime, System.currentTimeMillis(), null, LianZILianYinActivity.this);
		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.startTime = System.currentTimeMillis();
		setContentView(R.layout.lianzilianyin);
		new LoginFlowerListener(LianZILianYinActivity.this, 4);
		// Views are bound before the fetch starts, because onResult writes to wordDescView and
		// gridImage.
		bindViews();
		loadWords();
		bindListeners();
	}

	private void loadWords() {
		Intent intent = getIntent();
		String uid = intent.getStringExtra("userID");
		int gradeId = intent.getIntExtra("Gradeid", 0);
		int lessonId = intent.getIntExtra("lessonid", 0);
		int termType = intent.getIntExtra("termtype", 0);
		int unitId = intent.getIntExtra("unitid", 0);
		exerciseClient = new ExerciseClient(this);
		exerciseClient.setCallback(this);
		// The dialog can be cancelled by the user and is closed by the first onResult.
		progressDialog = ProgressDialog.show(this, null,
				getResources().getString(R.string.tip_loading_data), true, true);
		// uid is passed through String.valueOf, so a missing "userID" extra is sent as the text
		// "null".
		exerciseClient.fetchFonts(String.valueOf(uid), String.valueOf(gradeId), termType,
				lessonId, unitId);
		// bitmapUtils is configured after the request starts but is first used in onResult; the
		// grid placeholder serves both while loading and on failure.
		bitmapUtils = new BitmapUtils(this);
		bitmapUtils.configDefaultLoadingImage(R.drawable.lianzilianyin_fangge);
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.lianzilianyin_fangge);
		bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
		// Each image grows from zero to full size around its centre over 800 ms.
		ScaleAnimation anim = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		anim.setDuration(800);
		bitmapUtils.configDefaultImageLoadAnimation(anim);
		int width = (int) getResources().getDimension(R.dimen.font_img_w);
		int height = (int) getResources().getDimension(R.dimen.font_img_h);
		// Decoded images are capped at the font_img_w by font_img_h dimensions, with RGB_565
		// halving memory per pixel compared with ARGB_8888.
		bitmapUtils.configDefaultBitmapMaxSize(width, height);
	}

	private void bindViews() {
		answerInput = (EditText) findViewById(R.id.et_lianzifayin);
		nextButton = (Button) findViewById(R.id.btn_lianzilianyin_next);
		rewriteButton = (Button) findViewById(R.id.btn_lianzilianyin_chongxie);
		playButton = (ImageButton) findViewById(R.id.ib_lianzilianyin_fayin);
		gridImage = (ImageView) findViewById(R.id.tv_lianzilianyin_fangge);
		wordDescView = (TextView) findViewById(R.id.tv_lianzilianyin_cizu);
	}

	private void bindListeners() {
		nextButton.setOnClickListener(this);
		rewriteButton.setOnClickListener(this);
		playButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		switch (viewId) {
		case R.id.ib_lianzilianyin_fayin:
			SpeakAudioThread speakAudioThread = new SpeakAudioThread(LianZILianYinActivity.this);
			speakAudioThread.start();
			break;
		case R.id.btn_lianzilianyin_chongxie:
			answerInput.getText().clear();
			break;
		case R.id.btn_lianzilianyin_next:
			if (currentWord != null) {
				String inputWord = currentWord.getFontname();
				String answer = answerInput.getText().toString();
				if (answer.length() == 0) {
					ToastUtils.showToast(LianZILianYinActivity.this, getResources().getString(R.string.tip_in_the_word_written_in_first));
				} else {
					boolean solvedLast = false;
					// 答对了，换下一个字
					if(answer.trim().equals(inputWord.trim())){
						answerInput.getText().clear();
						int size = words.size();
						if (!DeviceUtils.isEmptyCollection(words)) {
							// With 5 words, answering index 3 moves to index 4; answering index 4
							// changes no word and marks solvedLast instead.
							if (index < size - 1) {
								index++;
								currentWord = words.get(index);
								wordDescView.setText(currentWord.getFontdesc());
								String imgUrl = currentWord.getImg();
								bitmapUtils.display(gridImage, imgUrl);
						    } else {
								solvedLast = true;
						    }
						}
					}else{
						ToastUtils.showToast(LianZILianYinActivity.this, getResources().getString(R.string.tip_you_write_wrong));
					}
					// Sends addFruit once, after the last word is answered correctly.
					if (!DeviceUtils.isEmptyCollection(words)) {
						int size = words.size();
						// The reward needs the last index, a correct answer on it in this click
						// and no earlier request.
						if (index == size - 1 && solvedLast && !rewardRequested) {
							rewardRequested = true;
							ApiClient client = new ApiClient(
									LianZILianYinActivity.this);
							client.setCallback(this);
							MyFruitInfo info = new MyFruitInfo();
							info.setType(CategoryType.LZLY.getCode());
							info.setFlowers(Float.valueOf(rewardFlowers));
							// The uid goes through its text form into an Integer for MyFruitInfo.
							info.setUid(Integer.valueOf(String
									.valueOf(UserPrefs.loadUser(this).getUid())));
							client.addFruit(info);
						}
					}
				}
			} else {
				ToastUtils.showToast(LianZILianYinActivity.this, getResources().getString(R.string.tip_no_copybook));
			}
			break;
		case R.id.btn_lianzilianyin_return:
			finish();
			break;
		}
	}

	@Override
	public void onResult(String fromUrl, Object resultData, boolean isOK) {
		System.out.println("url" + fromUrl + "json" + resultData + "isSuccess"+ isOK);
		// Any reply closes the loading dialog, including the reward reply.
		if (progressDialog != null) {
			progressDialog.cancel();
			progressDialog = null;
		}
		// Replies are matched by URL prefix, so this template must match how ExerciseClient
		// reports the request.
		if (fromUrl.startsWith("http://client.example/ws/exercise.do?action=getfonts&uid={uid}&gradeid={gradeid}&termtype={termtype}&lessonid={lessonid}&unitid={unitid}")) {
			if (isOK) {
				// A successful reply replaces the word list and restarts at the first word; an
				// empty list leaves currentWord unset, and the next button then shows the
				// no-copybook toast.
				words = (List<ChineseWord>) resultData;
				index = 0;
				if (!DeviceUtils.isEmptyCollection(words)) {
					if (index < words.size()) {
						currentWord = words.get(index);
						wordDescView.setText(currentWord.getFontdesc());
						String imgUrl = currentWord.getImg();
						bitmapUtils.display(gridImage, imgUrl);
					}
				}
			} else {
				// On failure resultData is read as BasicData; only codes 1000 and 1001 show a
				// message, and other codes fail silently.
				BasicData basicData = (BasicData) resultData;
				int code = basicData.getCode();
				if (code == 1000) {
					ToastUtils.showToast(LianZILianYinActivity.this,
							getString(R.string.lianzilianyin_code_1000));
				} else if (code == 1001) {
					ToastUtils.showToast(LianZILianYinActivity.this,
							getString(R.string.lianzilianyin_code_1001));
				}
			}
		}
		if (fromUrl.startsWith("http://client.example/ws/user.do?action=addMyFruit")) {
			if (isOK) {
				// The message is the completion text, then rewardFlowers (e.g. "10.0"), then the
				// red-flower text.
				String rewardMsg = getResources().getString(R.string.tip_prompt_complete) + rewardFlowers + getResources().getString(R.string.tip_award_redflower);
				LoadingDialog loadingDialog = ProgressDialogUtils
						.createProgressDialog(LianZILianYinActivity.this,
								getResources().getString(R.string.tip_trainning_finish), rewardMsg);
				loadingDialog.showNotice();
				loadingDialog.setupButtons();
				loadingDialog.show();
			    // The listener is attached after show, so the dialog is already on screen when it
			    // gets LianZIDialogListener.
			    loadingDialog.setDialogListener(new LianZIDialogListener(this));
			}
		}
	}

	@Override
	public void onBufferProgressChanged(SpeechSynthesizer arg0, int arg1) {
	}

	@Override
	public void onCancel(SpeechSynthesizer arg0) {
	}

	@Override
	public void onError(SpeechSynthesizer arg0, SpeechError arg1) {
	}

	@Override
	public void onNewDataArrive(SpeechSynthesizer arg0, byte[] arg1, boolean arg2) {
	}

	@Override
	public void onSpeechFinish(SpeechSynthesizer arg0) {
	}

	@Override
	public void onSpeechPause(SpeechSynthesizer arg0) {
	}

	@Override
	public void onSpeechProgressChanged(SpeechSynthesizer arg0, int arg1) {
	}

	@Override
	public void onSpeechResume(SpeechSynthesizer arg0) {
	}

	@Override
	public void onSpeechStart(SpeechSynthesizer arg0) {
	}

	@Override
	public void onStartWorking(SpeechSynthesizer arg0) {
	}

	@Override
	public void onSynthesizeFinish(SpeechSynthesizer arg0) {
	}
}
