/*
 * Runs a word-writing drill: on create it reads grade, term, lesson and unit ids from the intent,
 * asks ExerciseClient for the word list, and shows each word's meaning in tvWords and the word
 * itself in tvGrid. The user types into etInput and presses next; a match moves to the following
 * word, and after the last word an ApiClient request adds the flower award for the user. Both
 * clients report back through onResult, which tells the word fetch from the award response by the
 * URL it is given. The awardSent flag keeps the award from being requested again while a request
 * is pending or after one has succeeded.
 */
package com.dordelix.best_learn.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.baidu.speechsynthesizer.SpeechSynthesizer;
import com.baidu.speechsynthesizer.SpeechSynthesizerListener;
import com.baidu.speechsynthesizer.publicutility.SpeechError;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ExerciseClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.pojo.BasicData;
import com.dordelix.best_learn.pojo.EnglishWord;
import com.dordelix.best_learn.pojo.MyFruitInfo;
import com.dordelix.best_learn.util.CategoryType;
import com.dordelix.best_learn.util.DeviceUtils;
import com.dordelix.best_learn.util.LoginFlowerListener;
import com.dordelix.best_learn.util.ProgressDialogUtils;
import com.dordelix.best_learn.util.StatisticsReporter;
import com.dordelix.best_learn.util.ToastUtils;
import com.dordelix.best_learn.util.UserPrefs;
import com.dordelix.best_learn.widget.LoadingDialog;

import java.util.List;

/**
 * 每日英语练书写的练习类
 * 
 */
public class DayEnglishLianActivity extends BaseActivity implements
		View.OnClickListener, SpeechSynthesizerListener, ResultCallback {
	// log标识
	private static final String TAG = DayEnglishLianActivity.class.getSimpleName();
	EditText etInput;// 输入框
	private TextView tvWords;
	/**
	 * Set in onCreate and sent with the end time from onDestroy, so the report covers the span
	 * between those two calls.
	 */
	private long startTime;
	Button btnNext, btnRewrite;
	ImageButton btnPlay;
	List<EnglishWord> words;
	EnglishWord currentWord;
	/**
	 * Position of currentWord in words; reset to 0 on each successful fetch and only ever moved
	 * forward by the next button.
	 */
	private int wordIndex;

	TextView tvGrid;

	/**
	 * Kept as text because it is both parsed into the award request's flower count and appended
	 * as-is to the success message.
	 */
	private String awardFlowers = "10";
	/**
	 * True from the moment the award request is sent until a failed award response clears it.
	 */
	private boolean awardSent;
	ProgressDialog progressDialog;
	ExerciseClient exerciseClient;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.day_english);
		new LoginFlowerListener(this, 5);
		startTime = System.currentTimeMillis();
		// Views are looked up before loadWords starts the fetch, because the fetch result writes
		// into tvWords and tvGrid.
		initViews();
		loadWords();
		bindListeners();
	}

	@Override
	protected void onDestroy() {
		long endTime = System.currentTimeMillis();
		// Reports the time between onCreate and onDestroy under the YYLY category code before the
		// activity is torn down.
		StatisticsReporter.report(CategoryType.YYLY.getCode(), startTime, endTime, null, this);
		super.onDestroy();
	}

	private void loadWords() {
		Intent intent = getIntent();
		// Missing extras fall back to 0; a missing userID becomes the text "null" through
		// String.valueOf when the request is built.
		int Gradeid = intent.getIntExtra("Gradeid", 0);
		int lessonid = intent.getIntExtra("lessonid", 0);
		int termtype = intent.getIntExtra("termtype", 0);
		int unitid = intent.getIntExtra("unitid", 0);
		String userID = intent.getStringExtra("userID");

		exerciseClient = new ExerciseClient(this);
		exerciseClient.addListener(this);
		// Indeterminate and cancelable, so the user may dismiss it with back; onResult also
		// cancels it on whichever response arrives first.
		progressDialog = ProgressDialog.show(this, null, getResources().getString(R.string.tip_loading_data), true,true);
		exerciseClient.fetchWords(String.valueOf(userID), String.valueOf(Gradeid), termtype, lessonid, unitid);

	}

	private void initViews() {
		etInput = (EditText) findViewById(R.id.et_lianzifayin);
		btnNext = (Button) findViewById(R.id.btn_lianzilianyin_next);
		btnRewrite = (Button) findViewById(R.id.btn_lianzilianyin_chongxie);
		btnPlay = (ImageButton) findViewById(R.id.ib_lianzilianyin_fayin);
		tvGrid = (TextView) findViewById(R.id.tv_lianzilianyin_fangge);
		tvWords = (TextView) findViewById(R.id.tv_lianzilianyin_cizu);
		tvWords.setMovementMethod(ScrollingMovementMethod.getInstance()); 
	}

	private void bindListeners() {
		btnNext.setOnClickListener(this);
		btnRewrite.setOnClickListener(this);
		btnPlay.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_return:
			DayEnglishLianActivity.this.finish();
			break;
		case R.id.ib_lianzilianyin_fayin:
			// Each press starts a new audio thread; nothing here stops one that is already
			// running.
			new DayEnglishAudioThread(this).start();
			break;
		case R.id.btn_lianzilianyin_chongxie:
			// Clears only the input; the current word and its index stay as they are.
			etInput.getText().clear();
			break;
		case R.id.btn_lianzilianyin_next:
			if (currentWord != null) {
				String word = currentWord.getWord();
				String inputWord = etInput.getText().toString();
				boolean lastWordDone = false;
				// Empty input shows a hint and leaves the handler at once, so lastWordDone stays
				// false.
				if (inputWord.length() == 0) {
					ToastUtils.showToast(this, "\u8bf7\u5148\u5728\u7ec3\u4e60\u683c\u5185\u4e66\u5199");
					break;
				} else if (inputWord.trim().equals(word.trim())) {
					etInput.getText().clear();
					int length = words.size();
					// The pre-decrement turns length into the last index, so this asks whether a
					// next word exists: with 3 words, index 0 and 1 advance to 1 and 2, while at
					// index 2 the test 2 < 2 fails and lastWordDone is set.
					if (!DeviceUtils.isEmptyCollection(words) && wordIndex < --length) {
						currentWord = words.get(++wordIndex);
						String ch = currentWord.getMeaning();
						// Later meanings have line breaks and spaces removed before display,
						// unlike the first meaning shown from onResult.
						String cn = ch.replace("\n", "").replace(" ", "");
						tvWords.setText(cn);
						tvGrid.setText(currentWord.getWord());
					} else {
						lastWordDone = true;
					}
				} else {
					ToastUtils.showToast(this, "\u60a8\u4e66\u5199\u6709\u8bef!");
				}

				// Runs only after the last word is written correctly, and sends the award request
				// once (again only after a failed one). With a one-word list, the first correct
				// press already sends it.
				if (lastWordDone && !awardSent && !DeviceUtils.isEmptyCollection(words)) {
					int length = words.size();
					// When lastWordDone is set, index has stopped at size - 1, since it never
					// advances past the last word.
					if (wordIndex == length-1) {// 最后一个单词,发送奖励给服务器
						// Set before the request goes out, so another correct press while it is in
						// flight does not send a second one.
						awardSent = true;
						ApiClient apiClient = new ApiClient(this);
						apiClient.addListener(this);
						MyFruitInfo fruitInfo = new MyFruitInfo();
						fruitInfo.setType(CategoryType.YYLY.getCode());
						// Parses the award text, giving 10.0 with the default of "10".
						float awardPrefer = Float.valueOf(awardFlowers);
						fruitInfo.setFlowers(awardPrefer);
						// The user id goes through its text form into an int; a value outside the
						// int range makes Integer.valueOf throw NumberFormatException.
						int uid = Integer.valueOf(String.valueOf(UserPrefs.loadUser(this).getUid()));
						fruitInfo.setUid(uid);
						apiClient.addFruit(fruitInfo);
					}
				}
			} else {
				ToastUtils.showToast(this, "\u6ca1\u6709\u5b57\u5e16\u54df!");
			}
			break;

		}
	}

	/**
	 * All SpeechSynthesizerListener callbacks from here to onSynthesizeFinish have empty bodies,
	 * so synthesis events do not change this screen.
	 */
	@Override
	public void onBufferProgressChanged(SpeechSynthesizer synthesizer, int progress) {

	}

	@Override
	public void onCancel(SpeechSynthesizer synthesizer) {

	}

	@Override
	public void onError(SpeechSynthesizer synthesizer, SpeechError error) {

	}

	@Override
	public void onNewDataArrive(SpeechSynthesizer synthesizer, byte[] data, boolean end) {

	}

	@Override
	public void onSpeechFinish(SpeechSynthesizer synthesizer) {

	}

	@Override
	public void onSpeechPause(SpeechSynthesizer synthesizer) {

	}

	@Override
	public void onSpeechProgressChanged(SpeechSynthesizer synthesizer, int progress) {

	}

	@Override
	public void onSpeechResume(SpeechSynthesizer synthesizer) {

	}

	@Override
	public void onSpeechStart(SpeechSynthesizer synthesizer) {

	}

	@Override
	public void onStartWorking(SpeechSynthesizer synthesizer) {

	}

	@Override
	public void onSynthesizeFinish(SpeechSynthesizer synthesizer) {

	}

	@Override
	public void onResult(String url, Object target, boolean result) {
		// Runs for every response, including the award one, so the loading dialog is dropped
		// whichever request answers.
		if (progressDialog != null) {
			progressDialog.cancel();
			progressDialog = null;
		}

		String urlStr = "http://client.example/ws/exercise.do?action=getwords&uid={uid}&gradeid={gradeid}&termtype={termtype}&lessonid={lessonid}&unitid={unitid}";

		// The word fetch is matched by URL suffix and the award by prefix; a URL matching neither
		// is ignored.
		if (url.endsWith(urlStr)) {
			if (result) {
				// On success the target is the word list; the first word is shown with its meaning
				// unchanged.
				words = (List<EnglishWord>) target;
				wordIndex = 0;
				if (!DeviceUtils.isEmptyCollection(words)) {
					if (wordIndex < words.size()) {
						currentWord = words.get(wordIndex);
						String ch = currentWord.getMeaning();
						tvWords.setText(ch);
						tvGrid.setText(currentWord.getWord());
					}
				}
			} else {
				// On failure the target carries a code: 1000 and 1001 each show their own message,
				// and any other code shows nothing.
				BasicData data = (BasicData) target;

				if (data.getCode() == 1000) {
					ToastUtils.showToast(this, getString(R.string.lianzilianyin_code_1000));
				} else if (data.getCode() == 1001) {
					ToastUtils.showToast(this, getString(R.string.lianzilianyin_code_1001));
				}
			}
		}
		String fruitUrl = "http://client.example/ws/user.do?action=addMyFruit";
		// 领奖之后返回的信息
		if (url.startsWith(fruitUrl)) {
			if (result) {
				String congratulation = getResources().getString(R.string.tip_congratulation_get);
				String awardRedFlower = getResources().getString(R.string.tip_award_redflower);
				// The message joins the congratulation text, the award count and the flower text
				// in that order, for example congratulation + "10" + flower text.
				String msg = new StringBuilder(congratulation).append(this.awardFlowers).append(awardRedFlower).toString();

				LoadingDialog dialog = ProgressDialogUtils.createProgressDialog(this,getResources().getString(R.string.tip_trainning_finish),msg);
				dialog.setupTitle();
				dialog.setupButtons();
				dialog.show();
				dialog.setDialogListener(new DayEnglishDialogListener(this));
			} else {
				// A failed award may be asked for again with the next correct press.
				awardSent = false;
			}
		}

	}

}
