/*
 * Shows one image at full screen width, with an optional caption, in a zoomable PhotoDraweeView
 * loaded through Fresco. The newInstance factories put position, url, desc and, optionally, from
 * into the arguments bundle, and onCreate reads them back. onCreateView inflates the layout and
 * binds the views, then processLogic builds the image URL from the from value and attaches a
 * controller. When the final image arrives, the controller's listener sizes the view to the screen
 * width at the image's aspect ratio and hides the progress bar.
 */
package com.zennolor.mobile.newsyun.fragment;

import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.fragment.base.BaseFragment;
import com.zennolor.mobile.newsyun.http.HttpConstants;
import com.zennolor.mobile.newsyun.utils.DeviceUtil;

import me.relex.photodraweeview.PhotoDraweeView;

public class PhotoViewFragment extends BaseFragment {
    private PhotoDraweeView mSimpleDraweeView;
    private ProgressBar mProgressBar;
    private TextView mTvImageDesc;

    private int position;
    private String mImageUrl;
    private String mImageDesc;
    /**
     * Selects the URL rule in processLogic: 0, the default when the value is absent, uses HOST_IP
     * for /newsyun paths, and 1 uses YAO_HOST_IP.
     */
    private int from;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initFrescoLib();
        View view = inflater.inflate(R.layout.fragment_image_detail_layout, container, false);
        initView(view);
        // processLogic uses the views bound by initView, so it has to run after initView.
        processLogic();
        return view;
    }

    /**
     * This factory does not put from in the bundle, so onCreate reads it as 0 and the URL follows
     * the from == 0 rule.
     */
    public static PhotoViewFragment newInstance(int position, String url, String desc) {
        PhotoViewFragment fragment = new PhotoViewFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putString("url", url);
        bundle.putString("desc", desc);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Any from value other than 0 or 1 leaves the url null in processLogic.
     */
    public static PhotoViewFragment newInstance(int position, String url, String desc, int from) {
        PhotoViewFragment fragment = new PhotoViewFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putString("url", url);
        bundle.putString("desc", desc);
        bundle.putInt("from", from);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each value falls back to a default when there are no arguments; getInt also returns 0
        // for a missing key, so from is 0 for the three-argument factory.
        position = getArguments() != null ? getArguments().getInt("position") : 0;
        mImageUrl = getArguments() != null ? getArguments().getString("url") : null;
        mImageDesc = getArguments() != null ? getArguments().getString("desc") : null;
        from = getArguments() != null ? getArguments().getInt("from") : 0;
    }

    private void initView(View view) {
        mSimpleDraweeView = (PhotoDraweeView) view.findViewById(R.id.image);
        TextView textview = (TextView) view.findViewById(R.id.textview);
        // Sets the text view to a fifth of the screen height and hides it, so it keeps its space
        // without showing; a 1920 px tall screen gives 384 px.
        textview.setHeight(DeviceUtil.getScreenHeight(context) / 5);
        textview.setVisibility(View.INVISIBLE);
        mProgressBar = (ProgressBar) view.findViewById(R.id.loading);
        mTvImageDesc = (TextView) view.findViewById(R.id.tv_image_desc);
    }


    private void processLogic() {
        mTvImageDesc.setText(mImageDesc);
        String url = null;
        // With from 0, mImageUrl must not be null, because startsWith is called on it. A path such
        // as /newsyun/a.jpg gets HOST_IP in front, and any other string, such as a full URL, is
        // used as given.
        if (from == 0) {
            if (mImageUrl.startsWith("/newsyun")) {
                url = HttpConstants.HOST_IP + mImageUrl;
            } else {
                url = mImageUrl;
            }
        } else if (from == 1) {
            // A slash is always added between the host and the path, so the path is expected to
            // have no leading slash.
            url = HttpConstants.YAO_HOST_IP + "/" + mImageUrl;
        }

        PipelineDraweeControllerBuilder controller =
                Fresco.newDraweeControllerBuilder();
        controller.setUri(Uri.parse(url));
        controller.setAutoPlayAnimations(true);
        // Passing the current controller lets Fresco reuse it rather than building a new one for
        // the same view.
        controller.setOldController(mSimpleDraweeView.getController());
        controller.setControllerListener(new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo,
                                        Animatable anim) {
                super.onFinalImageSet(id, imageInfo, anim);
                // Stops here if there is no image info or the view is gone, leaving the layout and
                // the progress bar as they are.
                if (imageInfo == null || mSimpleDraweeView == null) {
                    return;
                }
                // Gives the zoom view the real image size so that its scaling matches the picture.
                mSimpleDraweeView.update(imageInfo.getWidth(), imageInfo.getHeight());
                int width = imageInfo.getWidth();
                int height = imageInfo.getHeight();

                //获取屏幕宽度
                int realW = DeviceUtil.getScreenWidth(context);
                //按图片比例计算高度
                int realH = realW * height / width;
                //定义LayoutParams
                ViewGroup.LayoutParams lparams = mSimpleDraweeView.getLayoutParams();

                //设置图片的宽度
                lparams.width = realW;
                //设置图片的高度
                lparams.height = realH;
                // For example, a 1000x500 image on a 1080 px wide screen gives 1080 * 500 / 1000 =
                // 540 px of height. Multiplying before dividing keeps the integer result exact to
                // the pixel.
                mSimpleDraweeView.setLayoutParams(lparams);
                // The progress bar is hidden only here, so it stays visible if the image never
                // reaches this callback.
                mProgressBar.setVisibility(View.GONE);
            }
        });

        // Attaching the built controller to the view starts the image request.
        mSimpleDraweeView.setController(controller.build());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
