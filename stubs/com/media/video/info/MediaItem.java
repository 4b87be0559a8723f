// Stand-in replacement for the video library's MediaItem, written from this app's callers: a video
// attachment that also has a thumbnail image URL; the app hands it on as the attachment MediaItem.
package com.media.video.info;

public class MediaItem extends com.attachment.media.model.MediaItem {
	private String imageUrl;

	public String getImageUrl() {
		return imageUrl;
	}
}
