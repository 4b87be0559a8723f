/*
 * Binds a list of MyWishInfo entries into rows of fragment_wdyw_item, and gives each row a status
 * button whose look and click action depend on both parties' confirm flags and on whether the
 * logged-in user is the executor or the supervisor. Confirming goes through a UserModel that is
 * built for each row and reports back to this adapter through OnMessageResponse. On success, the
 * adapter swaps in a fresh WDYWFragment through the optional FragmentManager. Up to two attached
 * files per entry are offered as audio, played on a background thread, or as a picture, opened in
 * ShowImageViewActivity. downImg fetches a remote file into a temp path and shows it in a dialog,
 * and its callbacks share the pd progress dialog.
 */
package com.dordelix.best_learn.adapter;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.fragment.WDYWFragment;
import com.dordelix.best_learn.model.BusinessResponse;
import com.dordelix.best_learn.model.UserModel;
import com.dordelix.best_learn.pojo.FileBean;
import com.dordelix.best_learn.pojo.MyWishInfo;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.course_market.ShowImageViewActivity;
import com.dordelix.best_learn.util.AudioPlayer;
import com.dordelix.best_learn.util.UserPrefs;
import com.dordelix.best_learn.util.FileUtil;
import com.dordelix.best_learn.util.StringUtils;
import com.dordelix.best_learn.util.ToastUtils;

import java.io.File;
import java.util.List;

/**
 * An ArrayAdapter that also acts as the BusinessResponse listener for every UserModel it creates,
 * so confirm results from any row come back to this one object.
 */
public class WDYWAdapter extends ArrayAdapter<MyWishInfo> implements
		BusinessResponse {
	protected static final String TAG = WDYWAdapter.class.getSimpleName();
	private LayoutInflater mInflater;
	private Context mContext;
	/**
	 * Progress dialog shared by the downImg callbacks. It is set in onStart and reset to null when
	 * a download succeeds or fails.
	 */
	ProgressDialog pd = null;
	/**
	 * Stays null when a constructor without a FragmentManager is used. In that case refresh
	 * returns at once after a successful confirm, and the list is not reloaded.
	 */
	FragmentManager fragmentManager;

	/**
	 * Wraps the given list as the backing data. The fragment manager is kept only so refresh can
	 * replace the screen after a confirm succeeds.
	 */
	public WDYWAdapter(Context context, List<MyWishInfo> objects,
			FragmentManager fragmentManager) {
		super(context, R.layout.fragment_wdyw_item, objects);
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
		this.fragmentManager = fragmentManager;

	}

	public WDYWAdapter(Context context, List<MyWishInfo> objects) {
		super(context, R.layout.fragment_wdyw_item, objects);
		mContext = context;
		mInflater = LayoutInflater.from(mContext);

	}

	/**
	 * Starts with no items, so rows appear only after entries are added through ArrayAdapter's add
	 * methods.
	 */
	public WDYWAdapter(Context context, FragmentManager fragmentManager) {
		super(context, R.layout.fragment_wdyw_item);
		mContext = context;
		mInflater = LayoutInflater.from(context);
		this.fragmentManager = fragmentManager;
	}

	public WDYWAdapter(Context context) {
		super(context, R.layout.fragment_wdyw_item);
		mContext = context;
		mInflater = LayoutInflater.from(context);
	}

	/**
	 * Caches the row's TextViews in the view tag, so a recycled convertView skips the findViewById
	 * lookups.
	 */
	private class HodlerView {
		TextView mYDTextView, mZXRTextView, mJDRTextView, mJLTextView,
				mSCTextView, mMBTextView, mKSSJTextView, mStatusTextView,
				tv_attachment, tv_res1, tv_res2;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final MyWishInfo mMyWishInfo = getItem(position);
		HodlerView mHodlerView;
		if (convertView == null) {
			mHodlerView = new HodlerView();
			convertView = mInflater.inflate(R.layout.fragment_wdyw_item, null);
			mHodlerView.mYDTextView = (TextView) convertView
					.findViewById(R.id.item_yd);
			mHodlerView.mZXRTextView = (TextView) convertView
					.findViewById(R.id.item_zxr);
			mHodlerView.mJDRTextView = (TextView) convertView
					.findViewById(R.id.item_jdr);
			mHodlerView.mJLTextView = (TextView) convertView
					.findViewById(R.id.item_jl);
			mHodlerView.mSCTextView = (TextView) convertView
					.findViewById(R.id.item_sc);
			mHodlerView.mMBTextView = (TextView) convertView
					.findViewById(R.id.item_mb);
			mHodlerView.mKSSJTextView = (TextView) convertView
					.findViewById(R.id.item_kssj);
			mHodlerView.mStatusTextView = (TextView) convertView
					.findViewById(R.id.item_statu);
			mHodlerView.tv_attachment = (TextView) convertView
					.findViewById(R.id.tv_attachment);
			mHodlerView.tv_res1 = (TextView) convertView
					.findViewById(R.id.tv_res1);
			mHodlerView.tv_res2 = (TextView) convertView
					.findViewById(R.id.tv_res2);
			convertView.setTag(mHodlerView);
		} else {
			mHodlerView = (HodlerView) convertView.getTag();
		}
		mHodlerView.mYDTextView.setText(mMyWishInfo.getPromise());
		mHodlerView.mZXRTextView.setText(mMyWishInfo.getExecute_nickname());
		mHodlerView.mJDRTextView.setText(mMyWishInfo.getSupervisor_nickname());
		mHodlerView.mJLTextView.setText(mMyWishInfo.getAward());
		// The duration is shown as the bare number followed by the title_day string, e.g. a
		// long_time of 30 gives "30" plus that unit text.
		long time = mMyWishInfo.getLong_time();
		mHodlerView.mSCTextView.setText(time
				+ mContext.getResources().getString(R.string.title_day));
		mHodlerView.mMBTextView.setText(mMyWishInfo.getGoal());
		mHodlerView.mKSSJTextView.setText(mMyWishInfo.getStar_time());
		// The user is reloaded on every bind. The click handlers below capture it and compare its
		// uid with the entry's executor and supervisor uids.
		final User curLoginUser = UserPrefs.loadUser(mContext);
		// A new UserModel is made for each bind and registers this adapter, so whichever row's
		// confirm is sent, the result arrives at OnMessageResponse.
		final UserModel userModel = new UserModel(mContext);
		userModel.addResponseListener(this);
		// Clears any listener left on a recycled row. Only the branches that offer confirmation
		// attach a new one, so the other rows stay inert.
		mHodlerView.mStatusTextView.setOnClickListener(null);
		// Both flags are 1, so the wish is finished. It is shown as plain black text with no
		// background and no click action.
		if ((1 == mMyWishInfo.getSupervisorConfirm())
				&& (1 == mMyWishInfo.getExecuteConfirm())) {
			mHodlerView.mStatusTextView.setBackground(null);
			mHodlerView.mStatusTextView.setTextColor(Color.parseColor("#000000"));
			mHodlerView.mStatusTextView.setText(getContext().getResources()
					.getString(R.string.str_executed));
		} else if ((mMyWishInfo.getExecuteConfirm() == 0)
				&& (1 == mMyWishInfo.getSupervisorConfirm())) {
			// The supervisor has confirmed but the executor has not, so only the executor sees the
			// white-on-button str_makesure action.
			if (curLoginUser.getUid() == mMyWishInfo.getExecute_uid()) {
				mHodlerView.mStatusTextView.setBackground(mContext
						.getResources().getDrawable(R.drawable.klyd_wc_btn));
				mHodlerView.mStatusTextView.setTextColor(Color
						.parseColor("#FFFFFF"));
				mHodlerView.mStatusTextView.setText(getContext().getResources()
						.getString(R.string.str_makesure));
				mHodlerView.mStatusTextView
						.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								// This listener is attached only when the viewer is the executor,
								// so the executor check below matches and the message stays
								// tip_perform_desire.
								String dialogMsg = getContext()
										.getResources()
										.getString(
												R.string.tip_perform_desire);
								if (curLoginUser.getUid() == mMyWishInfo
										.getExecute_uid()) {
									dialogMsg = getContext()
											.getResources()
											.getString(
													R.string.tip_perform_desire);
								} else if (curLoginUser.getUid() == mMyWishInfo
										.getSupervisor_uid()) {
									dialogMsg = getContext()
											.getResources()
											.getString(
													R.string.title_dmb_supervise_tip_front)
											+ mMyWishInfo
													.getExecute_nickname()
											+ getContext()
													.getResources()
													.getString(
															R.string.tip_perform_desire);
								}
								AlertDialog dialog = new AlertDialog.Builder(
										mContext)
										.setTitle(
												getContext()
														.getResources()
														.getString(
																R.string.tip_tip))
										.setMessage(dialogMsg)
										.setPositiveButton(
												getContext()
														.getResources()
														.getString(
																R.string.tip_sure),
												new DialogInterface.OnClickListener() {

													@Override
													public void onClick(
															DialogInterface dialog,
															int which) {
														Log.i(TAG,
																"======>>>当前角色是执行人已确认，但是监督人未确认了");
														// Sends the confirm request with the current user's
														// uid and the wish id, both turned into strings. The
														// outcome is reported to OnMessageResponse, not
														// returned here.
														userModel
																.confirmSmallTargerStatu(
																		curLoginUser
																				.getUid()
																				+ "",
																		mMyWishInfo
																				.getId()
																				+ "");
													}
												})
										.setNegativeButton(
												getContext()
														.getResources()
														.getString(
																R.string.tip_cancel),
												null).create();
								dialog.show();
							}
						});
			} else {
				// Any viewer other than the executor sees the tip_other_sure waiting text in
				// black, with no button.
				mHodlerView.mStatusTextView.setBackground(null);
				mHodlerView.mStatusTextView
						.setTextColor(Color.parseColor("#000000"));
				mHodlerView.mStatusTextView.setText(getContext().getResources()
						.getString(R.string.tip_other_sure));
			}

		} else if ((1 == mMyWishInfo.getExecuteConfirm())
				&& (mMyWishInfo.getSupervisorConfirm() == 0)) {
			// The executor has confirmed but the supervisor has not, so only the supervisor gets
			// an active button, labelled tip_make_sure.
			if (curLoginUser.getUid() == mMyWishInfo.getSupervisor_uid()) {
				mHodlerView.mStatusTextView.setBackground(mContext
						.getResources().getDrawable(R.drawable.klyd_wc_btn));
				mHodlerView.mStatusTextView.setTextColor(Color
						.parseColor("#FFFFFF"));
				mHodlerView.mStatusTextView.setText(getContext().getResources()
						.getString(R.string.tip_make_sure));
				mHodlerView.mStatusTextView
						.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								String dialogMsg = getContext()
										.getResources()
										.getString(
												R.string.tip_perform_desire);
								if (curLoginUser.getUid() == mMyWishInfo
										.getExecute_uid()) {
									dialogMsg = getContext()
											.getResources()
											.getString(
													R.string.tip_perform_desire);
								} else if (curLoginUser.getUid() == mMyWishInfo
										.getSupervisor_uid()) {
									// For the supervisor, the message is
									// title_dmb_supervise_tip_front, then the executor's nickname,
									// then tip_perform_desire.
									dialogMsg = getContext().getResources()
											.getString(
													R.string.title_dmb_supervise_tip_front)
											+ mMyWishInfo
													.getExecute_nickname()
											+ getContext()
													.getResources()
													.getString(
															R.string.tip_perform_desire);
								}
								AlertDialog dialog = new AlertDialog.Builder(
										mContext)
										.setTitle(
												getContext()
														.getResources()
														.getString(
																R.string.tip_tip))
										.setMessage(dialogMsg)
										.setPositiveButton(
												getContext()
														.getResources()
														.getString(
																R.string.tip_sure),
												new DialogInterface.OnClickListener() {

													@Override
													public void onClick(
															DialogInterface dialog,
															int which) {
														Log.i(TAG,
																"======>>>当前角色是执行人已确认，但是监督人未确认了");
														userModel
																.confirmSmallTargerStatu(
																		curLoginUser
																				.getUid()
																				+ "",
																		mMyWishInfo
																				.getId()
																				+ "");
													}
												})
										.setNegativeButton(
												getContext()
														.getResources()
														.getString(
																R.string.tip_cancel),
												null).create();
								dialog.show();
							}
						});
			} else {
				// Any viewer other than the supervisor sees the tip_other_sure waiting text in
				// black, with no button.
				mHodlerView.mStatusTextView.setBackground(null);
				mHodlerView.mStatusTextView
						.setTextColor(Color.parseColor("#000000"));
				mHodlerView.mStatusTextView.setText(getContext().getResources()
						.getString(R.string.tip_other_sure));
			}

		} else {
			// Any other pair of flags, including neither side having confirmed, shows the button
			// to every viewer. The dialog text picks the executor or supervisor wording, and
			// otherwise keeps the tip_perform_desire default.
			mHodlerView.mStatusTextView.setBackground(mContext.getResources()
					.getDrawable(R.drawable.klyd_wc_btn));
			mHodlerView.mStatusTextView.setTextColor(Color.parseColor("#FFFFFF"));
			mHodlerView.mStatusTextView.setText(getContext().getResources()
					.getString(R.string.str_makesure));
			mHodlerView.mStatusTextView.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Log.i(TAG, "======>>>当前角色是执行人,监督人都未确认了");
					String dialogMsg = getContext().getResources().getString(
							R.string.tip_perform_desire);
					if (curLoginUser.getUid() == mMyWishInfo.getExecute_uid()) {
						dialogMsg = getContext().getResources().getString(
								R.string.tip_perform_desire);
					} else if (curLoginUser.getUid() == mMyWishInfo
							.getSupervisor_uid()) {
						dialogMsg = getContext().getResources().getString(
								R.string.title_dmb_supervise_tip_front)
								+ mMyWishInfo.getExecute_nickname()
								+ getContext().getResources().getString(
										R.string.tip_perform_desire);
					}
					AlertDialog dialog = new AlertDialog.Builder(mContext)
							.setTitle(
									getContext().getResources().getString(
											R.string.tip_tip))
							.setMessage(dialogMsg)
							.setPositiveButton(
									getContext().getResources().getString(
											R.string.tip_sure),
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											Log.i(TAG, "======>>>当前角色是执行人已确认，但是监督人未确认了");
											userModel.confirmSmallTargerStatu(
													curLoginUser.getUid() + "",
													mMyWishInfo.getId() + "");
										}
									})
							.setNegativeButton(
									getContext()
											.getResources()
											.getString(R.string.tip_cancel),
									null).create();
					dialog.show();
				}
			});
		}
		// Hides all attachment labels first, so a recycled row does not keep labels from an
		// earlier entry. They are shown again only for a non-empty path below.
		mHodlerView.tv_attachment.setVisibility(View.GONE);
		mHodlerView.tv_res1.setVisibility(View.GONE);
		mHodlerView.tv_res2.setVisibility(View.GONE);
		if (mMyWishInfo != null) {

			if (mMyWishInfo.getFileBean() != null) {
				final FileBean bean = mMyWishInfo.getFileBean();
				if (!StringUtils.isEmpty(bean.getPath())) {
					mHodlerView.tv_res1.setVisibility(View.VISIBLE);
					// A path that is neither audio nor image gets an empty label text. Clicking it
					// does nothing.
					if (FileUtil.isAudioFile(bean.getPath())) {
						mHodlerView.tv_res1.setText(getContext().getResources()
								.getString(R.string.str_audio));
					} else if (FileUtil.isImageFile(bean.getPath())) {
						mHodlerView.tv_res1.setText(getContext().getResources()
								.getString(R.string.str_picture));
					} else {
						mHodlerView.tv_res1.setText("");
					}
					// The click checks the file type again at click time. Audio goes to the
					// FileBean overload of showStarPlayAudioDialog, and a picture opens the image
					// screen with the same path.
					mHodlerView.tv_res1.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							if (FileUtil.isAudioFile(bean.getPath())) {
								showStarPlayAudioDialog(mMyWishInfo
										.getFileBean());
							} else if (FileUtil.isImageFile(bean.getPath())) {
								showAsynImgDialog(bean.getPath());
							}

						}
					});
				}
			}
			// The second attachment is handled the same way, using tv_res2 and getFileBeanI.
			if (mMyWishInfo.getFileBeanI() != null) {
				final FileBean bean = mMyWishInfo.getFileBeanI();
				if (!StringUtils.isEmpty(bean.getPath())) {
					mHodlerView.tv_res2.setVisibility(View.VISIBLE);
					if (FileUtil.isAudioFile(bean.getPath())) {
						mHodlerView.tv_res2.setText(getContext().getResources()
								.getString(R.string.str_audio));
					} else if (FileUtil.isImageFile(bean.getPath())) {
						mHodlerView.tv_res2.setText(getContext().getResources()
								.getString(R.string.str_picture));
					} else {
						mHodlerView.tv_res2.setText("");
					}
					mHodlerView.tv_res2.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							if (FileUtil.isAudioFile(bean.getPath())) {
								showStarPlayAudioDialog(mMyWishInfo
										.getFileBeanI());
							} else if (FileUtil.isImageFile(bean.getPath())) {
								showAsynImgDialog(bean.getPath());
							}

						}
					});
				}
			}
		}
		return convertView;
	}

	/**
	 * Asks before playing. When the user confirms, AudioPlayer.play runs on a new thread rather
	 * than the UI thread, and any exception it throws is only printed.
	 */
	private void showStarPlayAudioDialog(final FileBean fileBean) {
		new AlertDialog.Builder(mContext)
				.setMessage(
						getContext().getResources().getString(
								R.string.tip_is_start_play))
				.setPositiveButton(
						getContext().getResources().getString(R.string.tip_sure),
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								new Thread(new Runnable() {

									@Override
									public void run() {
										try {
											AudioPlayer.play(fileBean
													.getPath());
										} catch (Exception e) {
											e.printStackTrace();
										}

									}
								}).start();

							}
						})
				.setNegativeButton(
						getContext().getResources()
								.getString(R.string.tip_cancel), null).create()
				.show();
	}

	/**
	 * Same confirm-then-play flow as the FileBean overload, but it reads the path from the entry's
	 * first attachment, getFileBean.
	 */
	private void showStarPlayAudioDialog(final MyWishInfo info) {
		new AlertDialog.Builder(mContext)
				.setMessage(
						getContext().getResources().getString(
								R.string.tip_is_start_play))
				.setPositiveButton(
						getContext().getResources().getString(R.string.tip_sure),
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								new Thread(new Runnable() {

									@Override
									public void run() {
										try {
											AudioPlayer.play(info
													.getFileBean().getPath());
										} catch (Exception e) {
											e.printStackTrace();
										}

									}
								}).start();

							}
						})
				.setNegativeButton(
						getContext().getResources()
								.getString(R.string.tip_cancel), null).create()
				.show();
	}

	/**
	 * Hands the path to ShowImageViewActivity under the "KEY_ARG_IMAGE_URL" extra. That activity
	 * reads the path from this key.
	 */
	private void showAsynImgDialog(final String imgFilePath) {
		Intent intent = new Intent(mContext, ShowImageViewActivity.class);
		intent.putExtra("KEY_ARG_IMAGE_URL", imgFilePath);
		mContext.startActivity(intent);
	}

	/**
	 * Downloads url into FileUtil.createTempFilePath(url) with resume enabled and without renaming
	 * from the response. When it finishes, the local file is shown through showImgDialog.
	 */
	public void downImg(final String url) {
		HttpUtils http = new HttpUtils();
		http.download(url,
				FileUtil.createTempFilePath(url) + "",// 存放位置
				true, // 支持断点续传
				false, // 如果从请求返回信息中获取到文件名，下载完成后是否自动重命名
				new RequestCallBack<File>() {
					@Override
					public void onStart() {
						// The dialog is created in onStart, and onLoading and onSuccess use it
						// afterwards. It is set back to null after a success or a failure.
						pd = new ProgressDialog(mContext);
						pd.setMessage(getContext().getResources().getString(
								R.string.tip_getting));
						pd.show();
					}

					@Override
					public void onLoading(long total, long current,
							boolean isUploading) {
						// Turns the byte counts into a whole percentage. For example, current 512
						// of total 2048 gives 0.25 × 100 = 25, shown as "25%".
						int progress = (int) (((float) current / total) * 100);
						pd.setMessage("完成了 " + progress + "%");
					}

					@Override
					public void onSuccess(ResponseInfo<File> responseInfo) {
						pd.dismiss();
						pd = null;
						File localFile = responseInfo.result;
						showImgDialog(localFile.getAbsolutePath());
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						if (pd != null) {
							pd.dismiss();
							pd = null;
						}
						// A failure whose message equals this exact string gets no toast. Any
						// other failure shows tip_get_data_failure after the progress dialog is
						// closed.
						if (!"maybe the file has downloaded completely".equals(msg)) {
							ToastUtils.showToast(
									mContext,
									mContext.getResources().getString(
											R.string.tip_get_data_failure));
						}
					}
				});
	}

	/**
	 * Builds a Drawable straight from the local file path and shows it in a bare AlertDialog, with
	 * an ImageView that fills the parent.
	 */
	private void showImgDialog(final String imgFilePath) {
		ImageView iv = new ImageView(mContext);
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		iv.setLayoutParams(lp);
		iv.setImageDrawable(Drawable.createFromPath(imgFilePath));
		new AlertDialog.Builder(mContext).setView(iv).create().show();
	}

	/**
	 * Acts only when url equals the confirm-small-target request address, and ignores every other
	 * url. Success shows a toast and reloads the screen, and failure shows a retry hint.
	 */
	@Override
	public void OnMessageResponse(String url, Object jo, boolean isSuccess) {
		if ("http://client.example/ws/user.do?action=confirmSmallTarget&uid={uid}&tid={tid}".equals(url)) {
			if (isSuccess) {
				ToastUtils.showToast(
						mContext,
						getContext().getResources().getString(
								R.string.title_dmb_sure_success));
				refresh();
			} else {
				ToastUtils
						.showToast(mContext,
								getContext()
										.getResources()
										.getString(
												R.string.title_dmb_sure_failure_try_again));
			}
		}
	}

	/**
	 * Reloads the list by replacing whatever is in qnxz_content_root with a new WDYWFragment,
	 * instead of updating this adapter's data in place.
	 */
	private void refresh() {
		if (fragmentManager == null) {
			return;
		}
		FragmentTransaction mFragmentTransaction = fragmentManager
				.beginTransaction();
		Fragment fragmentD = WDYWFragment.newInstance();
		mFragmentTransaction.replace(R.id.qnxz_content_root, fragmentD)
				.commit();
	}
}
