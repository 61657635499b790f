/*
 * Shows a swipeable full-screen pager over the picture URLs passed in the intent, starting at the
 * given index. The opener passes three extras under the keys below: the URL list, the start index
 * and the thumbnail's ImageSize. Each page is a FrameLayout built in code, holding an ImageView
 * that Glide fills. That view stays at the thumbnail's pixel size until the picture arrives, and
 * then it fills the page. The "n/total" indicator is written once before the pager moves to the
 * start page, and again on every page change.
 */
package com.zennolor.mobile.newsyun.activity.state;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.activity.base.BaseActivity;
import com.zennolor.mobile.newsyun.utils.NewsyunUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen pager over a post's pictures, opened at the one tapped, with "n/total" below; a tap on
 * a picture closes it. While a picture loads, its placeholder keeps the size of the tapped thumbnail.
 */
public class ImagePagerActivity extends BaseActivity {

    private static final String INTENT_IMGURLS = "imgurls";
    private static final String INTENT_POSITION = "position";
    private static final String INTENT_IMAGESIZE = "imagesize";

    public static void startImagePagerActivity(Context context, List<String> imgUrls, int position, ImageSize imageSize) {
        Intent intent = new Intent(context, ImagePagerActivity.class);
        // The caller's list is copied into an ArrayList because putStringArrayListExtra accepts
        // only that type.
        intent.putStringArrayListExtra(INTENT_IMGURLS, new ArrayList<>(imgUrls));
        intent.putExtra(INTENT_POSITION, position);
        // ImageSize is Serializable, so it travels as an extra and is read back with
        // getSerializableExtra in onCreate.
        intent.putExtra(INTENT_IMAGESIZE, imageSize);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_pager);
        final List<String> urls = getIntent().getStringArrayListExtra(INTENT_IMGURLS);
        final ImageSize size = (ImageSize) getIntent().getSerializableExtra(INTENT_IMAGESIZE);
        final TextView indicator = findViewById(R.id.tv_indicator);
        ViewPager pager = findViewById(R.id.pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as the key, so plain identity
                // decides whether a view belongs to a page.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A new page is built on every call, with no reuse; destroyItem drops it from the
                // pager again.
                FrameLayout page = new FrameLayout(ImagePagerActivity.this);
                final ImageView image = new ImageView(ImagePagerActivity.this);
                // The view starts at the thumbnail's pixel size and centred, so the placeholder
                // appears as large as the picture that was tapped.
                image.setLayoutParams(new FrameLayout.LayoutParams(size.width, size.height, Gravity.CENTER));
                page.addView(image);
                // The ImageView has no click listener of its own, so taps on the picture reach
                // this FrameLayout and close the screen.
                page.setOnClickListener(v -> finish());
                // Every URL goes through NewsyunUtils.syncResUrl before loading, and the same
                // drawable serves as placeholder and as error image.
                Glide.with(ImagePagerActivity.this).load(NewsyunUtils.syncResUrl(urls.get(position)))
                        .placeholder(R.drawable.pic_1_1).error(R.drawable.pic_1_1)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                // Returning false lets Glide put the error drawable into the view,
                                // which keeps the thumbnail size.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                // Only a successful load switches the view to fill the page;
                                // returning false still lets Glide set the drawable itself.
                                image.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                                return false;
                            }
                        }).into(image);
                // The page must be both added to the container and returned, because
                // isViewFromObject matches them by identity.
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Positions are 0-based but shown 1-based: position 2 of five URLs reads "3/5".
                indicator.setText((position + 1) + "/" + urls.size());
            }
        });
        // Falls back to the first page if the extra is missing.
        int position = getIntent().getIntExtra(INTENT_POSITION, 0);
        // Written here so the indicator is right before any page change has been reported.
        indicator.setText((position + 1) + "/" + urls.size());
        pager.setCurrentItem(position);
    }

    /** Size in pixels of the thumbnail that was tapped. */
    public static class ImageSize implements Serializable {
        /**
         * Pixel sizes are used directly as layout params in instantiateItem.
         */
        private final int width;
        private final int height;

        public ImageSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }
}
