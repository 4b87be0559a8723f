/*
 * Shows picked answer images in a grid and uploads each one as soon as it is picked. Tapping an
 * empty cell opens PhotoPickerActivity in multi-select mode and appends the results. Tapping a
 * filled cell opens it in single-select mode and replaces that cell. Each returned path becomes a
 * ServerImage whose original and thumbnail both point at the same local file, and it is posted
 * with the uid of the user loaded in onCreate. The confirm button stores the comma-joined non-null
 * answerPaths in UserPrefs and closes the screen.
 */
package com.dordelix.best_learn.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dordelix.best_learn.ApiUrls;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.adapter.NineGridImageAdapter;
import com.dordelix.best_learn.photopicker.PhotoPickerActivity;
import com.dordelix.best_learn.pojo.ServerImage;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.util.CryptoUtil;
import com.dordelix.best_learn.util.UserPrefs;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UpLoadPicActivityNew extends BaseActivity implements AdapterView.OnItemClickListener {
	@ViewInject(R.id.tv_title) private TextView titleText;
	private User currentUser;
	String currentPath;
	String[] answerPaths=new String[3];
	int selectedSlot=0;


	@ViewInject(R.id.changeHead_pgress)
	ProgressBar progressBar;
	@ViewInject(R.id.changeHead_pgress_txt)
	TextView progressText;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_upload_answerpic_new);
		ViewUtils.inject(this);
		titleText.setText("上传答案图片");
		gridView = (GridView)findViewById(R.id.gridView);
		gridView.setOnItemClickListener(this);
		selectedPaths=null;
		adapter = new NineGridImageAdapter(this, new ArrayList<ServerImage>());
		gridView.setAdapter(adapter);
		// Loaded once here. onActivityResult reads its uid without a null check, so a user must be
		// stored before an image is picked.
		currentUser=UserPrefs.loadUser(this);
	}

	@OnClick(value = 
		{ 
		  R.id.changeHead_phoneLocalBtn, R.id.btn_left
		})
	public void viewOnClick(View v){
		switch (v.getId()) {
			case R.id.btn_left:
				finish();
				break;
				
			case R.id.changeHead_phoneLocalBtn:
				// Joins the non-null paths with commas, so {"a", null, "c"} gives "a,c"; when no
				// path is set, the string stays empty.
				String paths="";
				for (int i = 0; i < this.answerPaths.length; i++) {
					if(this.answerPaths[i]!=null)
						paths+=this.answerPaths[i]+",";
				}
				if(paths.length()==0)
					paths="";
				else
					paths=paths.substring(0,paths.length()-1);
				UserPrefs.setUploadPicPath(this, paths);
				finish();
				break;
			default:
				break;
		}
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result=true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		} else {
			result= super.onKeyDown(keyCode, event);
		}
		return result;
	}



	private List<String> selectedPaths;
	private GridView gridView;
	private NineGridImageAdapter adapter;
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		Intent intent = new Intent(UpLoadPicActivityNew.this, PhotoPickerActivity.class);
		intent.putExtra("is_show_camera", true);
		Object item = adapterView.getItemAtPosition(position);
		// 点击空位时多选追加，点击已有图片时单选替换
		if(item==null) {
			selectedPosition=-1;
			intent.putExtra("select_mode", 1);
		}
		else {
			selectedPosition=position;
			intent.putExtra("select_mode", 0);
		}
		startActivityForResult(intent, 1);
	}

	/**
	 * Set on each grid tap before the picker starts, with -1 meaning append.
	 */
	private int selectedPosition=-1;
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Only request code 1, the picker launched from onItemClick, is handled.
		if (resultCode == RESULT_OK && requestCode == 1) {
			selectedPaths = intent.getStringArrayListExtra("picker_result");
			List<ServerImage> data=new ArrayList<ServerImage>();
			// In replace mode every returned path replaces the same cell, so with several paths
			// only the last stays shown, although all of them are uploaded.
			for (int i = 0; i < selectedPaths.size(); i++) {
				ServerImage item=new ServerImage();
				item.setOrg_pic(selectedPaths.get(i));
				item.setThumb_pic(selectedPaths.get(i));
				data.add(item);	
				//如果没选择要替换图片就直接加到后面;
				if(selectedPosition==-1) 
					adapter.add(item);
				else
					adapter.replaceImage(selectedPosition, item);
				// Sends one upload request per path, as soon as that image enters the grid.
				uploadImage((int)currentUser.getUid(), selectedPaths.get(i).toString());
			}
		
		}
	}



	/**
	 * Posts a multipart form with uid and imgFile fields. An auth header with the encrypted
	 * "username:password" pair is added when a user is stored, and UpLoadPicNewCallBack gets the
	 * response.
	 */
	public void uploadImage(int uid, String imgPath) {

		RequestParams params = new RequestParams();
		User user = UserPrefs.loadUser(this);
		if (user != null) {
			String encryptVal = CryptoUtil.encrypt(user.getUsername() + ":"
					+ user.getPassword(), "YOUR_AUTH_KEY");
			params.addHeader("auth", encryptVal);
		}
		params.addBodyParameter("uid", String.valueOf(uid));
		File file = new File(imgPath);
		params.addBodyParameter("imgFile", file);
		HttpUtils h = new HttpUtils();
		h.send(HttpRequest.HttpMethod.POST, ApiUrls.UPLOAD_ANSWER_IMAGE_URL, params,
				new UpLoadPicNewCallBack(this));
	}

	

	
	
}
