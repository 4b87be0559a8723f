/*
 * Fills a RollPagerView banner with images from a list of URLs. setupBanner installs a
 * BannerAdapter that builds one full-size, stretched ImageView per page, plus an icon hint view
 * that uses the selected and default drawables. With a null URL list, the banner shows a single
 * page holding a bundled placeholder image.
 */
package com.dordelix.best_learn.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.widget.banner.BannerPagerAdapter;
import com.dordelix.best_learn.widget.banner.IconHintView;
import com.dordelix.best_learn.widget.banner.RollPagerView;

import java.util.List;

public class BannerUtils {

	public static void setupBanner(RollPagerView view, Context context,
			List<String> imageUrls) {

		view.setAdapter(new BannerAdapter(view, imageUrls, context));
		view.setHintView(new IconHintView(context,
				R.drawable.banner_selected, R.drawable.banner_default));

	}

	public static class BannerAdapter extends BannerPagerAdapter {
		private List<String> imageUrls;
		private Context context;

		public BannerAdapter(RollPagerView viewPager, List<String> imageUrls,
				Context context) {
			super(viewPager);
			this.imageUrls = imageUrls;
			this.context = context;
		}

		@Override
		public View getView(ViewGroup container, int position) {
			ImageView imageView = new ImageView(container.getContext());
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			imageView.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			// A null list pairs with getCount returning 1, so position is only ever 0 here and the
			// list is never read.
			if (imageUrls == null) {
				imageView.setBackground(context.getResources().getDrawable(
						R.drawable.banner_image));
			} else {
				// The shared ImageLoader singleton fills the view, and the view is returned before
				// the image arrives.
				ImageLoader.getInstance().displayImage(
						this.imageUrls.get(position), imageView);
			}

			return imageView;
		}

		@Override
		public int getCount() {
			// An empty, non-null list gives 0 pages, not the placeholder page.
			return imageUrls == null ? 1 : imageUrls.size();
		}
	}
}
