/* Stand-in for Banner (com.youth.banner, not served by any registry): only the members the app calls. */
package com.youth.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

/** A ViewPager of images made by the loader; auto-play moves to the next page every few seconds. */
public class Banner extends FrameLayout {
    private static final long DELAY_MS = 3000;

    private final ViewPager mPager;
    private final List<View> mViews = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private List<?> mImages = new ArrayList<>();
    private ImageLoaderInterface mLoader;
    private OnBannerListener mListener;

    private final Runnable mNext = new Runnable() {
        @Override
        public void run() {
            if (mViews.size() < 2) return;
            // From the last page this scrolls back across every page to page 0, unlike the
            // library's banner, which adds extra edge pages so the wrap looks seamless.
            mPager.setCurrentItem((mPager.getCurrentItem() + 1) % mViews.size());
            mHandler.postDelayed(this, DELAY_MS);
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPager = new ViewPager(context);
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mViews.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(mViews.get(position));
                return mViews.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }
        });
    }

    public Banner setImages(List<?> images) {
        mImages = images;
        return this;
    }

    public Banner setImageLoader(ImageLoaderInterface loader) {
        mLoader = loader;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        mListener = listener;
        return this;
    }

    /** Builds one page per image (again on each call) and starts auto-play. */
    @SuppressWarnings("unchecked")
    public Banner start() {
        mViews.clear();
        for (int i = 0; i < mImages.size(); i++) {
            View view = mLoader.createImageView(getContext());
            if (view instanceof ImageView) ((ImageView) view).setScaleType(ImageView.ScaleType.CENTER_CROP);
            mLoader.displayImage(getContext(), mImages.get(i), view);
            final int index = i;
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) mListener.OnBannerClick(index);
                }
            });
            mViews.add(view);
        }
        mPager.getAdapter().notifyDataSetChanged();
        mPager.setCurrentItem(0, false);
        startAutoPlay();
        return this;
    }

    /**
     * Touches do not pause play here, unlike the library's banner, which stops auto-play on touch
     * down and restarts it on release.
     */
    public void startAutoPlay() {
        mHandler.removeCallbacks(mNext);
        mHandler.postDelayed(mNext, DELAY_MS);
    }

    public void stopAutoPlay() {
        mHandler.removeCallbacks(mNext);
    }
}
