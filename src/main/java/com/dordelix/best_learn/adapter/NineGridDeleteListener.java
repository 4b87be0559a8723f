/*
 * Deletes one image from the nine-grid adapter on click; the adapter's remove also brings back the
 * add slot when fewer than nine cells remain.
 */
package com.dordelix.best_learn.adapter;

import android.view.View;

import com.dordelix.best_learn.pojo.ServerImage;

class NineGridDeleteListener implements View.OnClickListener {
	final NineGridImageAdapter adapter;
  private final ServerImage image;

  NineGridDeleteListener(NineGridImageAdapter payAttentionAdapter, ServerImage image) {
    this.adapter = payAttentionAdapter;
    this.image = image;
  }

  @Override
  public void onClick(View v) {
    adapter.remove(image);
  }
}
