/*
 * Builds an image carousel. setItems makes one full-size ImageView and one indicator dot per item,
 * puts the images in a ViewPager, and places the dots in a horizontal row at the bottom right.
 * Each image first shows the placeholder and is then handed to the ImageLoader2. Paging is driven
 * by delayed MSG_LOOP messages sent to handler, a BannerHandler built around this view. The
 * listener classes also get this view and share its fields. The loader, indicator images,
 * placeholder and interval are read during setItems, so they must be set before calling it.
 */
package com.dordelix.best_learn.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class Banner extends RelativeLayout {
    /**
     * One page view per item, in item order; ImagePagerAdapter is given this same list.
     */
    List<ImageView> imageViews = new ArrayList<>();
    /**
     * Indicator dots, in the same order as imageViews, so dot i belongs to page i.
     */
    List<ImageView> indicatorViews = new ArrayList<>();
    /**
     * Delay in milliseconds before each MSG_LOOP is delivered; it is read each time a message is
     * sent.
     */
    int loopInterval = 3000;
    /**
     * Incremented each time setItems starts the loop.
     */
    int loopCount = 0;
    /**
     * Set by pauseLoop and cleared by resumeLoop.
     */
    boolean paused = false;
    OnBannerItemClickListener onItemClickListener;
    private ImageLoader2 imageLoader;
    private Context context;
    private int selectedIndicatorRes;
    private int unselectedIndicatorRes;
    private int placeHolderRes;
    private LinearLayout indicatorLayout;
    private ViewPager viewPager;
    /**
     * Starts true, so a resumeLoop call with no pause before it queues no second message.
     */
    private boolean loopActive = true;
    /**
     * The what code that marks loop messages, so pauseLoop can remove exactly those.
     */
    static final int MSG_LOOP = 1010;
    List<BannerItem> items;

    /**
     * Receives the delayed MSG_LOOP messages; it is built with this view so it can act on it.
     */
    Handler handler = new BannerHandler(this);

    /***
     * 单击的  回调
     *
     * @param onItemClickListener
     */
    public void setOnItemClickListener(OnBannerItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /***
     * 设置图片加载方式
     *
     * @param imageLoader
     */
    public void setImageLoader(ImageLoader2 imageLoader) {
        this.imageLoader = imageLoader;
    }

    /***
     * 设置滚动图标选中样式
     *
     * @param resId
     */
    public void setSelectedIndicatorRes(int resId) {
        selectedIndicatorRes = resId;
    }

    /***
     * 设置滚图标未选中样式
     *
     * @param resId
     */
    public void setUnSelectedIndicatorRes(int resId) {
        unselectedIndicatorRes = resId;
    }

    /***
     * 设置默认图片，图片加载完之前显示的图片
     *
     * @param res
     */
    public void setDefaultImgPlaceHolder(int res) {
        this.placeHolderRes = res;
    }

    /***
     * 设置循滚动周期
     *
     * @param loopInterval
     */
    public void setLoopInterval(int loopInterval) {
        this.loopInterval = loopInterval;
    }

    /***
     * 设置Items
     *
     * @param items
     */
    public void setItems(List<BannerItem> items) {
        this.items = items;
        viewPager = new ViewPager(context);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        viewPager.setLayoutParams(params);
        for (int i = 0; i < items.size(); i++) {
            BannerItem item = items.get(i);
            ImageView imageView = new ImageView(getContext());
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            imageView.setLayoutParams(layoutParams);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // The placeholder is decoded once per item and stays visible until the loader replaces
            // it.
            Bitmap palceHolderBitmap = BitmapFactory.decodeResource(getResources(), placeHolderRes);
            imageView.setImageBitmap(palceHolderBitmap);
            // imageLoader must already be set here, because it is called directly for each item.
            imageLoader.load(item.imageUrl, imageView);

            // The click listener gets this view, the page, the item and its index.
            imageView.setOnClickListener(new BannerClickListener(this, imageView, item, i));

            imageViews.add(imageView);

            ImageView indicator = new ImageView(getContext());
            ViewGroup.LayoutParams indicatorParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            indicator.setLayoutParams(indicatorParams);
            Bitmap indicatorBitmap = BitmapFactory.decodeResource(getResources(), unselectedIndicatorRes);
            indicator.setImageBitmap(indicatorBitmap);
            // The first dot starts selected to match page 0; later dots get 20 px left padding as
            // spacing.
            if (i == 0) {
                indicator.setImageBitmap(BitmapFactory.decodeResource(getResources(), selectedIndicatorRes));
                indicator.setPadding(0, 10, 0, 10);
            } else {
                indicator.setPadding(20, 10, 0, 10);
            }
            indicatorViews.add(indicator);
        }
        indicatorLayout = new LinearLayout(context);
        indicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        for (View indicatorView : indicatorViews) {
            indicatorLayout.addView(indicatorView);
        }
        viewPager.setAdapter(new ImagePagerAdapter(imageViews));
        viewPager.setOnPageChangeListener(new BannerPageChangeListener(this));
        addView(viewPager);

        LayoutParams indicatorContainerParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT
                , ViewGroup.LayoutParams.WRAP_CONTENT);
        // -1 is RelativeLayout.TRUE, so the row sits at the bottom right, 30 px up and 48 px in
        // from the right.
        indicatorContainerParams.addRule(ALIGN_PARENT_BOTTOM, -1);
        indicatorContainerParams.addRule(ALIGN_PARENT_RIGHT, -1);
        indicatorContainerParams.bottomMargin = 30;
        indicatorContainerParams.rightMargin = 48;
        addView(indicatorLayout, indicatorContainerParams);

        // Auto-scroll needs at least two items; one message is queued, for example 3000 ms later
        // with the default interval.
        if (handler != null && items.size() > 1) {
            loopCount++;
            Message msg = Message.obtain();
            msg.what = MSG_LOOP;

            handler.sendMessageDelayed(msg, loopInterval);
        }
    }

    /**
     * Moves the pager to pos and redraws every dot so that only the dot at pos shows the selected
     * image. A pos outside 0..count-1 matches no dot, so all dots show unselected.
     */
    final void setAdIndexSelected(int pos) {
        viewPager.setCurrentItem(pos);
        for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
            View view = indicatorLayout.getChildAt(i);
            if (view instanceof ImageView) {
                ImageView imageView = (ImageView) view;
                if (i == pos) {
                    imageView.setImageBitmap(BitmapFactory.decodeResource(getResources(), selectedIndicatorRes));
                } else {
                    imageView.setImageBitmap(BitmapFactory.decodeResource(getResources(), unselectedIndicatorRes));
                }
            }
        }
    }

    /***
     * Resume the loop for the items
     */
    public void resumeLoop() {
        paused = false;
        // Queues a message only if pauseLoop ran since the last resume, so calling resumeLoop
        // twice queues a single message.
        if (!loopActive) {
            Message msg = Message.obtain();
            msg.what = MSG_LOOP;

            handler.sendMessageDelayed(msg, loopInterval);
            loopActive = true;
        }
    }

    /**
     * Pause the looper
     */
    public void pauseLoop() {
        // Messages already queued are removed, and the flags change.
        handler.removeMessages(MSG_LOOP);
        paused = true;
        loopActive = false;
    }


    /***
     * Item data
     */
    public static class BannerItem {
        /**
         * Passed unchanged to ImageLoader2.load.
         */
        public String imageUrl;
    }

    public interface ImageLoader2 {
        /**
         * Called once per item from setItems, after the placeholder is set, so the loaded image
         * replaces it.
         */
        void load(String imageUrl, ImageView imageView);
    }

    public interface OnBannerItemClickListener {
        void onItemClick(View view, String imageUrl, int position);
    }

    /**
     * Maps pages one-to-one onto the shared list. instantiateItem adds the existing view and
     * returns it as the page key, and isViewFromObject matches that key by identity.
     */
    public static class ImagePagerAdapter extends PagerAdapter {

        List<ImageView> imageViews;

        public ImagePagerAdapter(List<ImageView> imageViews) {
            this.imageViews = imageViews;
        }

        @Override
        public int getCount() {
            return imageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removing the view lets instantiateItem add the same view again when the pager
            // recreates that page.
            container.removeView(imageViews.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(imageViews.get(position));
            return imageViews.get(position);
        }
    }


}
