/*
 * Deserialized post record that combines text, media fields and counters with nested objects: a
 * list of InvitationComment, a list of SensitiveWord and a User. Gson fills every field from the
 * key named in its @SerializedName, and only getters exist, so values change only through
 * deserialization. The class implements Serializable, so Java serialization of an instance also
 * needs User, InvitationComment and SensitiveWord to be Serializable; InvitationComment is.
 */
package com.dordelix.best_learn.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Invitation implements Serializable {
	/**
	 * Fixed version id for Java serialization; changing it makes instances serialized under the
	 * old value fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	@Expose
	@SerializedName("author")
	private String author;
	@Expose
	@SerializedName("clickCount")
	private int clickCount;
	/**
	 * commentCount is read from its own key and is not computed from comments, so the count and
	 * the list size can differ.
	 */
	@Expose
	@SerializedName("commentCount")
	private int commentCount;
	@Expose
	@SerializedName("comments")
	private List<InvitationComment> comments;
	@Expose
	@SerializedName("content")
	private String content;
	@Expose
	@SerializedName("flag")
	private int flag;
	@Expose
	@SerializedName("id")
	private int id;
	/**
	 * paths holds plain strings, kept apart from picture and videoUrl; a missing key leaves the
	 * list null rather than empty, so check before iterating.
	 */
	@Expose
	@SerializedName("paths")
	private List<String> paths;
	@Expose
	@SerializedName("picture")
	private String picture;
	@Expose
	@SerializedName("pictureType")
	private int pictureType;
	@Expose
	@SerializedName("sensitiveWords")
	private List<SensitiveWord> sensitiveWords;
	@Expose
	@SerializedName("title")
	private String title;
	@Expose
	@SerializedName("type")
	private int type;
	@Expose
	@SerializedName("url")
	private String url;
	@Expose
	@SerializedName("user")
	private User user;
	@Expose
	@SerializedName("videoImg")
	private String videoImg;
	@Expose
	@SerializedName("videoUrl")
	private String videoUrl;

	public String getAuthor() {
		return author;
	}
	public int getClickCount() {
		return clickCount;
	}
	public int getCommentCount() {
		return commentCount;
	}
	public List<InvitationComment> getComments() {
		return comments;
	}
	public String getContent() {
		return content;
	}
	public int getFlag() {
		return flag;
	}
	public int getId() {
		return id;
	}
	public List<String> getPaths() {
		return paths;
	}
	public String getPicture() {
		return picture;
	}
	public int getPictureType() {
		return pictureType;
	}
	public List<SensitiveWord> getSensitiveWords() {
		return sensitiveWords;
	}
	public String getTitle() {
		return title;
	}
	public int getType() {
		return type;
	}
	public String getUrl() {
		return url;
	}
	public User getUser() {
		return user;
	}
	public String getVideoImg() {
		return videoImg;
	}
	public String getVideoUrl() {
		return videoUrl;
	}
}
