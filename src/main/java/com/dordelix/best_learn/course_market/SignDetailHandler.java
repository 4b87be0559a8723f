/*
 * Fills the sign-in detail screen from a RecordSendInfo sent in a message whose arg1 is 123445. It
 * sets a coloured count line, the teacher, lesson and time, and up to two pictures. Other arg1
 * values are ignored.
 */
package com.dordelix.best_learn.course_market;

import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dordelix.best_learn.pojo.RecordSendInfo;

		class SignDetailHandler extends Handler {

			final SignDatailActivity activity;
			
			SignDetailHandler(SignDatailActivity activity) {
				this.activity = activity;
			}

			@Override
			public void handleMessage(Message msg) {

				switch (msg.arg1) {
				case 123445:
					activity.sendInfo = (RecordSendInfo) msg.obj;
					// The line is built as HTML. For a record count of 3 it reads name, 第, 3, 次
					// and statusText, with only the 3 drawn in #FAAF4E and the rest in #333333.
					Spanned spanSign = Html
							.fromHtml("<FONT color='#333333'>"
									+ activity.sendInfo.getChildName()
									+ "第</FONT><FONT color='#FAAF4E'>"
									+ activity.sendInfo.getRecordCount()
									+ "</FONT><FONT color='#333333'>次"
									+ activity.statusText + "</FONT>");
					activity.signNumView.setText(spanSign);

					 activity.teacherView.setText(activity.sendInfo.getTeacherName());
					 activity.courseView.setText(activity.sendInfo.getLessonName());
					 activity.timeView.setText(activity.sendInfo.getRecordTime());
					 // Only the first two picture URLs are shown. With exactly one, the second
					 // image view is hidden; with none, the first is hidden.
					 if (activity.sendInfo.getPictures() != null && activity.sendInfo.getPictures().size() >= 1) {
						 String picUrls = activity.sendInfo.getPictures().get(0);
						 ImageLoader.getInstance().displayImage(picUrls, activity.picImage1);
						 if(activity.sendInfo.getPictures() != null && activity.sendInfo.getPictures().size() >= 2){
							 picUrls = activity.sendInfo.getPictures().get(1);
							 ImageLoader.getInstance().displayImage(picUrls, activity.picImage2);
						 }else{
							 activity.picImage2.setVisibility(View.GONE);
						 }
					} else {
						activity.picImage1.setVisibility(View.GONE);
					}
					break;

				default:
					break;
				}

			}

		}
