/*
 * Shows a paged list of growth-time videos that loads more on a pull at the bottom, and lets a
 * logged-in user pick a video to publish. initViews registers this activity with an ApiClient and
 * asks for page 1. Every reply lands in onResult, which tells requests apart by tag and appends
 * each non-empty page to the GrowthVideoAdapter. pageNumber is shared by onRefresh, which raises
 * it before each request, and onResult, which lowers it again when a later page fails. A picked
 * video comes back through onActivityResult, where getFilePath turns its Uri into a file path and
 * the file size decides between the publish screen and a warning dialog.
 */
package com.dordelix.best_learn.course_market;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.dialog.PhotoDialogHelper;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.RedPacket;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.SpecialVideo;
import com.dordelix.best_learn.pojo.Video;
import com.dordelix.best_learn.ui.BaseActivity;
import com.dordelix.best_learn.util.NavigationUtils;
import com.dordelix.best_learn.util.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own pull listener and ApiClient callback, so both list paging and server replies
 * come back to this instance.
 */
public class MoreGrowthTimeActivity extends BaseActivity implements  View.OnClickListener,PullToRefreshBase.OnRefreshListener<ListView>, ResultCallback {
	@ViewInject(R.id.tv_title)
	TextView titleView;

	@ViewInject(R.id.btn_right)
	ImageButton rightButton;
	
	@ViewInject(R.id.lv_content)
	PullToRefreshListView listView;
	/**
	 * The plain ListView inside the pull-to-refresh wrapper; the adapter is set on this view, not
	 * on the wrapper.
	 */
	ListView refreshableListView;
	
	ApiClient dataRequester;
	GrowthVideoAdapter adapter;
	/**
	 * onResult uses this as the index into adapter.getVideos() when a praise reply succeeds, so it
	 * must hold a valid row index by the time that reply arrives.
	 */
	int currentPosition;// 点赞item位置
	String videoPath;
	AlertDialog warningDialog;
	/**
	 * Page last requested, starting at 1; onRefresh raises it before loading and onResult lowers
	 * it after a failed later page, so the next pull asks for the same page again.
	 */
	int pageNumber = 1;
	boolean redPacketShown = false;

    boolean redPacketSuccess = false; //是否有红包默认为false
    String redPacketValue = "";

	/**
	 * Size of the picked video in whole megabytes, rounded down; below 10 the video goes to the
	 * publish screen.
	 */
	private long fileSizeMb = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more_growth_time);
		ViewUtils.inject(this);
		initViews();
	}

	private void initViews(){
		titleView.setText("成长时光视频");
		
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setImageDrawable(getResources().getDrawable(R.drawable.list_icon_upload));
		
		listView.setOnRefreshListener(this);
		refreshableListView = listView.getRefreshableView();
		
		// Only a pull at the bottom fires onRefresh, which loads the next page instead of
		// reloading the list.
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		
		dataRequester = new ApiClient(this);
		dataRequester.addListener(this);
		showLoading();
		// The adapter is created below this request, and onResult appends to it, so that reply
		// must not be handled before initViews finishes.
		dataRequester.loadGrowthTimes(pageNumber);
		
		List<SpecialVideo> list = new ArrayList<SpecialVideo>();
		
		adapter = new GrowthVideoAdapter(list);
		refreshableListView.setAdapter(adapter);
	}
	 @Override
	    protected void onNewIntent(Intent intent)
	    {
	        super.onNewIntent(intent);
	        // Reached when the activity is brought back with a new intent; a true isSuccess extra
	        // opens the red-packet dialog and passes the val extra along unchanged.
	        if (intent != null)
	        {

	            redPacketSuccess = intent.getBooleanExtra("isSuccess", false);
	            redPacketValue = intent.getStringExtra("val");
	            if (redPacketSuccess)
	            {
	                startActivity(new Intent(this, GrowRedPacketDialogActivity.class).putExtra("val", redPacketValue));
	            }

	        }
	    }
	@OnClick({R.id.btn_left,R.id.btn_right})
	public void viewOnclick(View view){
		switch (view.getId()) {
		case R.id.btn_left:
            // The title-bar back button behaves like the system back key: open home, then close
            // this screen.
            NavigationUtils.openHome(context);
			finish();
			break;
		case R.id.btn_right: // 上传
			 // A user who is not logged in is sent to login, and no picker is shown.
			 if(!NavigationUtils.isLoggedIn()){
				 NavigationUtils.openLogin(context);
				 break;
           }
        // Passes 11 to the picker helper, the same value later sent as the type extra to the
        // publish screen.
        PhotoDialogHelper.showSelectVideoDialog(MoreGrowthTimeActivity.this,11);
        break;
		default:
			break;
		}
	
	}
    @Override
	public void onBackPressed()
	{
		NavigationUtils.openHome(context);
		finish();	
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Switches on the request code alone: request 0 always clears the rows and restarts from
		// page 1, and 1227 needs only non-null data.
		switch (requestCode) {
		case 0:
			if(null != adapter){
				adapter.clear();
			}
			// Reset before the reload, so an empty reply is reported as no videos at all rather
			// than no more videos.
			pageNumber = 1;
			dataRequester.loadGrowthTimes(pageNumber);
			break;
		case 1227:
			if (data != null) {
				Uri uri = data.getData();
				Uri video = Uri.parse("content://media/external/video/media/");
				Cursor cursor = managedQuery(
						MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null,
						MediaStore.Video.Media.TITLE);

				cursor.moveToFirst();
				String path = cursor.getString(1);
				String size = cursor.getString(2);
				String name = cursor.getString(3);
				Video v = new Video();
				v.setV_name(name);
				v.setV_size(size);
				v.setV_path(path);
				// The path comes from the returned Uri through getFilePath and can be null, for
				// example for a downloads id that is not numeric.
				videoPath = getFilePath(MoreGrowthTimeActivity.this, uri);
				File file = videoPath == null ? null : new File(videoPath);
				if (file != null && file.exists() && file.isFile()) {
					// Bytes become megabytes by integer division: 10,485,759 bytes gives 9 and is
					// accepted, while 10,485,760 bytes gives 10 and is refused.
					fileSizeMb = file.length() / 1024 / 1024;
				} else {
					// With no readable file, this value is far above the limit, so this case
					// always ends in the warning dialog.
					fileSizeMb = 50 * 1024 * 1024;
				}
				if (fileSizeMb < 10) { // 发布成长时光
					Intent intent2 = new Intent(MoreGrowthTimeActivity.this,
			                PublishCzTimeActivity.class);
					intent2.putExtra("url", videoPath);
					intent2.putExtra("type", 11);//表明是视频来的
					startActivity(intent2);	
				} else {// 视频太大不能插入
					showWarningDialog(MoreGrowthTimeActivity.this);
				}
			}
			
			break;
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	/**
	 * Builds a dialog in the loading_dialog style and replaces its whole content with
	 * warning_dialog_view; setContentView comes after show() so the custom layout replaces the one
	 * AlertDialog installs when it is first shown.
	 */
	public void showWarningDialog(Context context) {
		warningDialog = new AlertDialog.Builder(context,
				R.style.loading_dialog).create();
		warningDialog.show();
		// Clearing these two flags lets the dialog window take focus and keyboard input, and the
		// soft input mode asks for the keyboard to appear.
		warningDialog.getWindow().clearFlags(
				WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
		warningDialog.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

		Window window = warningDialog.getWindow();
		window.setContentView(R.layout.warning_dialog_view);
		Button btn_hint_yes = (Button) window
				.findViewById(R.id.btn_hint_yes);
		Button btn_hint_no = (Button) window
				.findViewById(R.id.btn_hint_no);

		btn_hint_yes.setOnClickListener(new PublishGrowthTimeListener(this));
		
		btn_hint_no.setOnClickListener(new MoreGrowthTimeCancelListener(this));
	}
	
	@Override
	public void onClick(View v) {
		
	}
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// Raised before the request; onResult rolls it back if this page fails, so a failed page
		// is not skipped.
		pageNumber+=1;
		dataRequester.loadGrowthTimes(pageNumber);
	}
	@Override
	public void onResult(String tag, Object result, boolean success) {
		// Every reply ends the loading indicator and the pull animation, whatever its tag or
		// outcome.
		dismissLoading();
		listView.onRefreshComplete();
		// Requests are told apart by comparing the tag with fixed URL templates.
		if("http://client.example/ws/growthTime.do?action=growthTimeList&pageNumber={pageNumber}".equals(tag)){
			 if (success) {
				 @SuppressWarnings("unchecked")
				PageBean<SpecialVideo> pageData = (PageBean<SpecialVideo>) result;
	             // A missing or empty page adds nothing, and the toast differs for page 1 and for
	             // later pages; pageNumber is not rolled back here, so the next pull asks for the
	             // page after this empty one.
	             if(pageData != null && (!pageData.getDataList().isEmpty())){
	            	 List<SpecialVideo> videos = pageData.getDataList();
	            	 adapter.addVideos(videos);
	             }else{
	            	 if(pageNumber == 1){
	            		 ToastUtils.showToast(this,"抱歉,还没有视频哦");
	            	 }else{
	            		 ToastUtils.showToast(this,"抱歉,已经没有更多视频");
	            	 }
	            	
	             }
			 } else if (pageNumber > 1) {
				 // A failed page after the first undoes the increment from onRefresh; a failed
				 // page 1 stays at 1.
				 pageNumber -= 1;
			 }
		}else if("http://client.example/ws/growthTime.do?action=addPraise&videoId={videoId}&type={type}".equals(tag)){// 每个item的点赞
			if(success){
				String text = (String) result;
				ToastUtils.showToast(this,"点赞成功");
				// Bumps the praise count in place instead of reloading, for the row held in
				// currentPosition.
				SpecialVideo video = adapter.getVideos().get(currentPosition);
				video.setPraiseCount(video.getPraiseCount() + 1);
				adapter.notifyDataSetChanged();
			}else{
				ToastUtils.showToast(this,"抱歉,您已点赞过了");
			}
		}
	      else if("http://client.example/ws/user.do?action=getPacket".equals(tag)){
                // A reply whose payload is null opens nothing; otherwise the packet id goes to
                // RedPacketDialogActivity.
                if(success){
                    ResponseMsg<?> message= (ResponseMsg<?>) result;
                    if(message.getT()!=null){
                        RedPacket packet= (RedPacket) message.getT();
                        Intent intent1=new Intent(this,RedPacketDialogActivity.class);
                        intent1.putExtra("ID",packet.getId());
                        startActivity(intent1);
                    }
                }
          }
	}

	/**
	 * Keeps the activity's list by reference, so clear and addVideos change the same list that
	 * getView reads, and each change calls notifyDataSetChanged so the ListView redraws.
	 */
	class GrowthVideoAdapter extends BaseAdapter{
		final MoreGrowthTimeActivity outer = MoreGrowthTimeActivity.this;
		private List<SpecialVideo> videos;
		public GrowthVideoAdapter(List<SpecialVideo> videos) {
			this.videos = videos;
		}
		public void clear(){
			videos.clear();
			notifyDataSetChanged();
		}
		public List<SpecialVideo> getVideos() {
			return videos;
		}
		public void addVideos(List<SpecialVideo> videos){
			this.videos.addAll(videos);
			notifyDataSetChanged();
		}
		@Override
		public int getCount() {
			return null == videos ? 0 : videos.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			GrowthVideoViewHolder holder;
			// Each row is inflated once and then recycled; the holder stored in the view's tag
			// saves repeating the child lookups on every scroll.
			if(null == convertView){
				holder = new GrowthVideoViewHolder();
				convertView = LayoutInflater.from(MoreGrowthTimeActivity.this).inflate(R.layout.item_more_growth_time, null);
				holder.thumbnail = (ImageView) convertView.findViewById(R.id.iv_video);
				holder.container = (RelativeLayout) convertView.findViewById(R.id.rl_video);
				holder.nameText = (TextView) convertView.findViewById(R.id.tv_video_name);
				holder.watchCountText = (TextView) convertView.findViewById(R.id.tv_watch_num);
				holder.commentCountText = (TextView) convertView.findViewById(R.id.tv_comment_num);
				holder.praiseCountText = (TextView) convertView.findViewById(R.id.tv_praise_num);
				
				convertView.setTag(holder);
				
			}else{
				holder = (GrowthVideoViewHolder) convertView.getTag();
			}
			SpecialVideo video;
			// A null entry leaves a recycled row showing whatever it held before.
			if((video = videos.get(position)) != null){
				ImageLoader.getInstance().displayImage(video.getImg(), holder.thumbnail);
				holder.nameText.setText(video.getTitle());
				holder.watchCountText.setText(String.valueOf(video.getAccessCount()));//观看数
				holder.commentCountText.setText(String.valueOf(video.getCommentNum()));//评论数
				holder.praiseCountText.setText(String.valueOf(video.getPraiseCount()));//点赞数
               // Listeners are created fresh on each bind, so a recycled row acts on its current
               // video and position, not the one it was first made for.
               holder.container.setOnClickListener(new GrowthTimeDetailClickListener(this,video));
				holder.praiseCountText.setOnClickListener(new GrowthVideoItemClickListener(this,position,video));
			}
			
			return convertView;
		}
		
		class GrowthVideoViewHolder{
			ImageView thumbnail;
			TextView nameText;
			TextView watchCountText;
			TextView commentCountText; //评论数
			TextView praiseCountText;  //点赞数
			RelativeLayout container;
		}
	}

	/**
	 * 通过Uri获取文件路径
	 */
	@SuppressLint("NewApi")
	public static String getFilePath(Context context, Uri uri) {
		// Resolves a Uri to a file path by its kind: on KitKat and later, document Uris are split
		// by provider authority; other content Uris are queried for their _data column, and file
		// Uris return their own path. Any case that matches none of these returns null.
		String selection = null;
		String[] selectionArgs = null;
		String filePath = null;
		//文档类型 
		final boolean isKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
		// DocumentProvider
		if (isKitKat && DocumentsContract.isDocumentUri(context, uri)) {
			if (isExternalStorageDocument(uri)) {
				//外部存储设备
				String docId = DocumentsContract.getDocumentId(uri);
				// Document ids here have the form type:rest, so primary:Movies/a.mp4 gives type
				// primary and the path Movies/a.mp4 under the external storage root; only the
				// primary volume is resolved, and other volumes leave null.
				String[] split = docId.split(":");
				String type = split[0];
				if ("primary".equalsIgnoreCase(type)) {
					filePath = Environment.getExternalStorageDirectory() + "/" + split[1];
				}
			} else if (isDownloadsDocument(uri)) {
				//下载目录  
				String id = DocumentsContract.getDocumentId(uri);
				// The downloads document id is expected to be numeric; other ids leave the path
				// null.
				try {
					// A numeric id such as 42 is appended to the public downloads content Uri, and
					// that row's _data column is read.
					Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(id));
					filePath = queryDataColumn(context, contentUri, null, null);
				} catch (NumberFormatException e) {
					filePath = null;
				}
			} else if (isMediaDocument(uri)) {
				//媒体内容
				String docId = DocumentsContract.getDocumentId(uri);
				// Media ids look like video:123; the type picks the MediaStore table and the
				// number is matched against _id, while a type other than image, video or audio
				// leaves contentUri null.
				String[] split = docId.split(":");
				String type = split[0];
				Uri contentUri = null;
				if ("image".equals(type)) {
					contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
				} else if ("video".equals(type)) {
					contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
				} else if ("audio".equals(type)) {
					contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
				}
				selection = "_id=?";
				selectionArgs = new String[]{ split[1] };
				filePath = queryDataColumn(context, contentUri, selection, selectionArgs);
			}
		} else if ("content".equalsIgnoreCase(uri.getScheme())) { // MediaStore (and general)
			filePath = queryDataColumn(context, uri, null, null);
		} else if ("file".equalsIgnoreCase(uri.getScheme())) { // File
			filePath = uri.getPath();
		}
		return filePath;
	}

	/**
	 * 获取数据库表中的 _data 列，返回Uri对应的文件路径
	 */
	public static String queryDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
		// Reads the _data column of the first row only; a null cursor, no rows or no such column
		// all give null, and any opened cursor is closed in finally.
		String path = null;
		String column = "_data";
		final String[] projection = { column };
		Cursor cursor = null;
		try {
			cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
			if (cursor == null) { return path; }
			if (cursor.moveToFirst()) {
				// Leaves the path null if the provider has no _data column.
				int index = cursor.getColumnIndex(column);
				if (index >= 0) {
					path = cursor.getString(index);
				}
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return path;
	}
	/**
	 * @param uri
	 *            The Uri to check.
	 * @return Whether the Uri authority is ExternalStorageProvider.
	 */
	public static boolean isExternalStorageDocument(Uri uri) {
		return "com.android.externalstorage.documents".equals(uri.getAuthority());
	}
	/**
	 * @param uri
	 *            The Uri to check.
	 * @return Whether the Uri authority is DownloadsProvider.
	 */
	public static boolean isDownloadsDocument(Uri uri) {
		return "com.android.providers.downloads.documents".equals(uri.getAuthority());
	}

	/**
	 * @param uri
	 *            The Uri to check.
	 * @return Whether the Uri authority is MediaProvider.
	 */
	public static boolean isMediaDocument(Uri uri) {
		return "com.android.providers.media.documents".equals(uri.getAuthority());
	}
}
