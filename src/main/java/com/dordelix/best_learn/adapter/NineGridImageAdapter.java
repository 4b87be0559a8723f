package com.dordelix.best_learn.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.ServerImage;

import java.util.List;

/**
 * Grid of picked images. While there are fewer than nine, a trailing null cell serves as the add
 * slot.
 */
public class NineGridImageAdapter extends CommonAdapter<ServerImage> {

	public NineGridImageAdapter(Context context, List<ServerImage> items) {
		super(context, R.layout.item_nine_gride, items);

		// This changes the caller's list. Four images become five cells with a null last, and nine
		// images get no null cell.
		if (items.size() < 9) {
			items.add(null);
		}
	}

	@Override
	public void bindView(CommonViewHolder holder, final ServerImage image) {
		ImageView del = (ImageView) holder.findView(R.id.iv_del);
		// A null entry is the add slot: it shows a fixed drawable and hides the delete icon.
		if (null == image) {
			ImageLoader.getInstance().displayImage("drawable://2130838073", (ImageView) holder.findView(R.id.iv));
			del.setVisibility(View.GONE);
		} else {
			// Thumbnails are local paths, hence the file scheme.
			ImageLoader.getInstance().displayImage("file://" + image.getThumb_pic(), (ImageView) holder.findView(R.id.iv));
			del.setVisibility(View.VISIBLE);
		}

		del.setOnClickListener(new NineGridDeleteListener(this, image));
	}

	public void replaceImage(int position, ServerImage image) {
		this.items.set(position, image);
		notifyDataSetChanged();
	}

	@Override
	public void add(ServerImage image) {
		// Inserts just before a trailing add slot, e.g. at index 4 when there are 5 cells, so the
		// slot stays last; the slot is dropped once nine images are shown.
		int last = this.items.size() - 1;
		if (last >= 0 && null == this.items.get(last)) {
			this.items.add(last, image);
			if (this.items.size() > 9) {
				this.items.remove(this.items.size() - 1);
			}
		} else {
			this.items.add(image);
		}
		notifyDataSetChanged();
	}

	@Override
	public void remove(ServerImage image) {
		// A delete below nine images brings the add slot back.
		this.items.remove(image);
		if (!this.items.contains(null) && this.items.size() < 9) {
			this.items.add(null);
		}
		notifyDataSetChanged();
	}

}
