/*
 * Lists an article's album images with their captions, loading each image through a Fresco
 * controller. Once the final image arrives, the view is resized to the screen width minus two side
 * margins at the image's own aspect ratio. Tapping any image opens PhotoViewActivity with the
 * whole image list and the tapped position, so the viewer can page from there.
 */
package com.zennolor.mobile.newsyun.adapter.contentdetail;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.zennolor.mobile.newsyun.util.ScreenUtils;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.activity.PhotoViewActivity;
import com.zennolor.mobile.newsyun.bean.RelatedModel.RelatedMsg.CImgListEntity;
import com.zennolor.mobile.newsyun.utils.ListUtils;
import com.zennolor.mobile.newsyun.utils.NewsyunUtils;

import java.io.Serializable;
import java.util.List;

public class ContentImageAblumAdapter extends BaseAdapter{

    private List<CImgListEntity> mList;

    private Context context;
    public ContentImageAblumAdapter(Context context, List<CImgListEntity> list) {
        this.context = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        // ListUtils.isEmpty covers both null and empty here, so the list shows zero rows instead
        // of throwing.
        return ListUtils.isEmpty(mList) ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // A null convertView means there is nothing to recycle, so the row is inflated and its
            // caption and image views are cached in a tagged holder.
            convertView = View.inflate(context, R.layout.newsyun_content_detail_image_aldum_item, null);
            viewHolder = new ViewHolder();

            viewHolder.simpledraweeview = (SimpleDraweeView) convertView.findViewById(R.id.simpledraweeview);
            viewHolder.tvDesc = (TextView) convertView.findViewById(R.id.expand_content_tv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        if (!ListUtils.isEmpty(mList)) {
            viewHolder.tvDesc.setVisibility(View.VISIBLE);
            viewHolder.tvDesc.setText(mList.get(position).getImgDesc());
            String url = mList.get(position).getImgUrl();
            url= NewsyunUtils.syncResUrl(url);


            // A final copy of the holder is needed for the anonymous listener, which runs later
            // when loading finishes.
            final ViewHolder holder = viewHolder;
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setUri(Uri.parse(url))
                    .setAutoPlayAnimations(true)
                    .setControllerListener(new ControllerListener<ImageInfo>() {
                        @Override
                        public void onSubmit(String id, Object callerContext) {

                        }

                        @Override
                        public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                            // These are the decoded image's pixel size, known only once the final
                            // image is set, which is why resizing happens here and not at bind
                            // time.
                            int width=imageInfo.getWidth();
                            int height=imageInfo.getHeight();

                            // scale to the screen width minus side margins, keeping the aspect ratio
                            int newWidth = ScreenUtils.getScreenWidth(context) - (int) context.getResources().getDimension(R.dimen.value_24px) * 2;
                            ViewGroup.LayoutParams params = holder.simpledraweeview.getLayoutParams();
                            params.width = newWidth;
                            // Multiplying before dividing keeps integer precision: with newWidth
                            // 1032 and an 800×600 image, 1032 * 600 / 800 = 774.
                            params.height = newWidth * height / width;
                            holder.simpledraweeview.setLayoutParams(params);

                        }

                        @Override
                        public void onFailure(String id, Throwable throwable) {

                        }

                        @Override
                        public void onRelease(String id) {

                        }

                        @Override
                        public void onIntermediateImageSet(String id, ImageInfo imageInfo) {

                        }

                        @Override
                        public void onIntermediateImageFailed(String id, Throwable throwable) {

                        }
                    })

                    .build();
            viewHolder.simpledraweeview.setController(controller);

        } else {
            // Only reached when the list is null or empty; the image view is hidden while the
            // caption keeps its previous state.
            viewHolder.simpledraweeview.setVisibility(View.GONE);
        }

        viewHolder.simpledraweeview.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, PhotoViewActivity.class);
                // FLAG_ACTIVITY_NEW_TASK is needed because context may not be an Activity, and
                // starting an activity from a non-Activity context requires this flag.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The whole list is passed as a Serializable extra, so the cast needs the list
                // implementation to be Serializable; position tells the viewer which image to show
                // first.
                intent.putExtra("imgUrlList", (Serializable) mList);
                intent.putExtra("from", 0);
                intent.putExtra("type", 1);
                intent.putExtra("position", position);
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        SimpleDraweeView simpledraweeview;
        TextView tvDesc;
    }
}
