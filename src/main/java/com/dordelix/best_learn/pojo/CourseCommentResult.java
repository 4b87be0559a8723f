/*
 * The detailed result of a course comment: problem texts, teacher advice, a reply, attached files
 * and images, a lesson history and a list of videos, all decoded by Gson from one JSON object.
 * FileBean, SetCourseComment, TrainLessonHistory and User objects are built from their declared
 * types. The videos list uses MediaItem from a separate media package, so changes to that class's
 * fields change what decodes here. Nothing is settable; the object keeps the response as received.
 */
package com.dordelix.best_learn.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.media.video.info.MediaItem;

import java.util.List;

public class CourseCommentResult {
	/**
	 * commonF and personalF are single FileBean objects (an id and a path), null when absent,
	 * while imgFs holds a list of them.
	 */
	@Expose
	@SerializedName("commonF")
	private FileBean commonF;
	@Expose
	@SerializedName("commonProblem")
	private String commonProblem;
	@Expose
	@SerializedName("createTime")
	private String createTime;
	@Expose
	@SerializedName("enrollInfoId")
	private int enrollInfoId;
	@Expose
	@SerializedName("id")
	private int id;
	@Expose
	@SerializedName("imgFs")
	private List<FileBean> imgFs;
	@Expose
	@SerializedName("isRead")
	private int isRead;
	@Expose
	@SerializedName("lessonId")
	private int lessonId;
	/**
	 * param arrives as a plain string, and nothing here parses it.
	 */
	@Expose
	@SerializedName("param")
	private String param;
	@Expose
	@SerializedName("personalF")
	private FileBean personalF;
	@Expose
	@SerializedName("personalProblem")
	private String personalProblem;
	@Expose
	@SerializedName("reply")
	private String reply;
	/**
	 * CommentLessons and CourseNightComment use the same SetCourseComment element type, so a
	 * change to that type affects all three classes.
	 */
	@Expose
	@SerializedName("slist")
	private List<SetCourseComment> slist;
	@Expose
	@SerializedName("subjectId")
	private int subjectId;
	@Expose
	@SerializedName("teaAdvice")
	private String teaAdvice;
	@Expose
	@SerializedName("trainLessonHistory")
	private TrainLessonHistory trainLessonHistory;
	@Expose
	@SerializedName("u1")
	private User u1;
	@Expose
	@SerializedName("u2")
	private User u2;
	@Expose
	@SerializedName("videos")
	private List<MediaItem> videos;

	public FileBean getCommonF() {
		return commonF;
	}
	public String getCommonProblem() {
		return commonProblem;
	}
	public String getCreateTime() {
		return createTime;
	}
	public int getEnrollInfoId() {
		return enrollInfoId;
	}
	public int getId() {
		return id;
	}
	public List<FileBean> getImgFs() {
		return imgFs;
	}
	public int getIsRead() {
		return isRead;
	}
	public int getLessonId() {
		return lessonId;
	}
	public String getParam() {
		return param;
	}
	public FileBean getPersonalF() {
		return personalF;
	}
	public String getPersonalProblem() {
		return personalProblem;
	}
	public String getReply() {
		return reply;
	}
	public List<SetCourseComment> getSlist() {
		return slist;
	}
	public int getSubjectId() {
		return subjectId;
	}
	public String getTeaAdvice() {
		return teaAdvice;
	}
	public TrainLessonHistory getTrainLessonHistory() {
		return trainLessonHistory;
	}
	public User getU1() {
		return u1;
	}
	public User getU2() {
		return u2;
	}
	public List<MediaItem> getVideos() {
		return videos;
	}
}
