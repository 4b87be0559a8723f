// Stand-in replacement for the attachment library's MediaItem, written from this app's callers: a
// media attachment (parsed from the server's JSON) whose file path or URL is getPath().
package com.attachment.media.model;

public class MediaItem {
	private String path;

	public String getPath() {
		return path;
	}
}
