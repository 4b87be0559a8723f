/*
 * One vocabulary entry with the word, its meaning and an audio string. All three are read-only
 * strings decoded by Gson and null when absent.
 */
package com.dordelix.best_learn.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EnglishWord {
	@Expose
	@SerializedName("audio")
	private String audio;
	@Expose
	@SerializedName("meaning")
	private String meaning;
	@Expose
	@SerializedName("word")
	private String word;

	public String getAudio() {
		return audio;
	}
	public String getMeaning() {
		return meaning;
	}
	public String getWord() {
		return word;
	}
}
