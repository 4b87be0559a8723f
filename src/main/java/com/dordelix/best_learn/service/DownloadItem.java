/*
 * Holds one download's id, url, progress text and two int values.
 */
package com.dordelix.best_learn.service;

public class DownloadItem {
	String url = "";
	String id = "";
	String progress = "";
	int priority;
	int state;
	
	public void setUrl(String url) {
		this.url = url;
	}
	
	public String getUrl() {
		return url;
	}
	
	public void setProgress(String progress) {
		this.progress = progress;
	}
	
	public void setPriority(int priority) {
		// The setter writes state and getPriority reads state, so priority still reads back what
		// was set; setState and getState pair on the priority field in the same way.
		this.state = priority;
	}
	
	public void setState(int state) {
		this.priority = state;
	}
	
	public String getProgress() {
		return progress;
	}
	
	public void setId(String id) {
		this.id = id;
	}
	
	public String getId() {
		return id;
	}
	
	public int getPriority() {
		return state;
	}
	
	public int getState() {
		return priority;
	}
	
}
