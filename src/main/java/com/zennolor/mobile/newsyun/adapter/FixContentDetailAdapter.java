/*
 * Shows a list of image entries. Each row holds an optional Fresco image scaled to the screen
 * width and an optional HTML description rendered in a WebView. Tapping the image or the row opens
 * PhotoDetailActivity with the whole list; only the image tap also sends the description list.
 * LocalWebViewClient intercepts links tapped inside a description and routes each to one of three
 * activities by its URL. It also shows a dialog on certificate errors that lets the user continue
 * or cancel.
 */
package com.zennolor.mobile.newsyun.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.activity.index.CommonBannerActivity;
import com.zennolor.mobile.newsyun.activity.ContentActivity;
import com.zennolor.mobile.newsyun.activity.HYWebViewActivity;
import com.zennolor.mobile.newsyun.activity.PhotoDetailActivity;
import com.zennolor.mobile.newsyun.bean.RelatedModel.RelatedMsg.CImgListEntity;
import com.zennolor.mobile.newsyun.util.NewsyunUtils;
import com.zennolor.mobile.newsyun.util.ScreenUtils;

import java.util.ArrayList;

public class FixContentDetailAdapter extends BaseAdapter {
    /**
     * Supplies each row. It must be non-null because getCount reads its size directly.
     */
    private ArrayList<CImgListEntity> list;
    private Context context;
    /**
     * Description strings passed to the photo viewer. They stay null when the two-argument
     * constructor is used.
     */
    private ArrayList<String> newDesc;
    private boolean isLoadUrl = false;

    public FixContentDetailAdapter(Context context,
                                   ArrayList<CImgListEntity> mContentList) {
        this.list = mContentList;
        this.context = context;
    }

    public FixContentDetailAdapter(Context context,
                                   ArrayList<CImgListEntity> mContentList, ArrayList<String> newDesc) {
        this.list = mContentList;
        this.context = context;
        this.newDesc = newDesc;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Reuses recycled rows through the ViewHolder held in the tag. The WebView's encoding and
     * client are set only at inflation, and recycled rows keep them.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View v;
        // Final because the image callback and the click listener both capture it.
        final ViewHolder holder;
        if (convertView == null) {
            v = View.inflate(context, R.layout.myexpand_content_item, null);
            holder = new ViewHolder();
            holder.simpledraweeview = (SimpleDraweeView) v
                    .findViewById(R.id.simpledraweeview);
            holder.des = (TextView) v.findViewById(R.id.expand_content_tv);
            holder.webview = (WebView) v.findViewById(R.id.webview);
            holder.webview.getSettings().setDefaultTextEncodingName("UTF-8");
            holder.webview.setWebViewClient(new LocalWebViewClient());
            v.setTag(holder);

        } else {
            v = convertView;
            holder = (ViewHolder) v.getTag();
        }

        // A null image URL hides the image view. Otherwise the URL passes through
        // NewsyunUtils.setImageUrl, and Fresco loads it with animations playing automatically.
        if (list.get(position).getImgUrl() != null) {

            String newImageUrl = NewsyunUtils.setImageUrl(list.get(position)
                    .getImgUrl());
            DraweeController controller = Fresco
                    .newDraweeControllerBuilder()
                    .setUri(Uri.parse(newImageUrl))
                    .setAutoPlayAnimations(true)
                    .setControllerListener(
                            new ControllerListener<ImageInfo>() {

                                @Override
                                public void onSubmit(String id,
                                                     Object callerContext) {

                                }

                                @Override
                                public void onIntermediateImageSet(
                                        String id, ImageInfo imageInfo) {

                                }

                                @Override
                                public void onIntermediateImageFailed(
                                        String id, Throwable throwable) {

                                }

                                // Once the final image is known, resizes the view to the screen
                                // width minus the value_24px padding on each side, keeping the
                                // image's aspect ratio in integer math. On a 1080-pixel screen
                                // with 24-pixel padding, w is 1032. An 800 by 600 image then gives
                                // h = 1032 * 600 / 800 = 774.
                                @Override
                                public void onFinalImageSet(String id,
                                                            ImageInfo imageInfo, Animatable anim) {
                                    int width = imageInfo.getWidth();
                                    int height = imageInfo.getHeight();
                                    int mScreenwidth = ScreenUtils
                                            .getScreenWidth(context);
                                    int m24Padding = (int) context
                                            .getResources().getDimension(
                                                    R.dimen.value_24px);
                                    int w = mScreenwidth - m24Padding * 2;
                                    int h = w * height / width;
                                    ViewGroup.LayoutParams laytout = holder.simpledraweeview
                                            .getLayoutParams();
                                    laytout.width = w;
                                    laytout.height = h;
                                    holder.simpledraweeview
                                            .setLayoutParams(laytout);

                                }

                                @Override
                                public void onFailure(String id,
                                                      Throwable throwable) {

                                }

                                @Override
                                public void onRelease(String id) {

                                }
                            }).build();
            holder.simpledraweeview.setController(controller);
            holder.simpledraweeview.setVisibility(View.VISIBLE);

        } else {
            holder.simpledraweeview.setVisibility(View.GONE);
        }
        // Shows the description only when it is non-null and at least one character long. It is
        // set on the TextView and also loaded as HTML into the WebView with no base URL.
        if (list.get(position).getImgDesc() != ""
                && list.get(position).getImgDesc() != null
                && list.get(position).getImgDesc().length() > 0) {
            holder.webview.setVisibility(View.VISIBLE);
            holder.des.setText(list.get(position).getImgDesc());
            holder.webview.loadDataWithBaseURL(null, list.get(position)
                    .getImgDesc(), "text/html", "UTF-8", null);
        } else {
            // An empty description hides both the text view and the WebView.
            holder.des.setVisibility(View.GONE);
            holder.webview.setVisibility(View.GONE);
        }

        // Sends the list and the descriptions in a Bundle under "images", with flag 1.
        // Itemposition is the row position minus one, so row 3 sends 2.
        holder.simpledraweeview.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("imageurls", list);
                bundle.putSerializable("contentDesc", newDesc);
                Intent i = new Intent();
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.setClass(context, PhotoDetailActivity.class);
                i.putExtra("images", bundle);
                i.putExtra("itemposition", position - 1);
                i.putExtra("flag", 1);
                context.startActivity(i);
            }
        });

        // A tap anywhere else on the row goes through gotoNext with the same position.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoNext(position);
            }
        });

        return v;
    }

    /**
     * Launches PhotoDetailActivity like the image tap does, with the same position-minus-one
     * itemposition. It leaves out the descriptions and adds a "from" extra of 0.
     */
    public void gotoNext(int position) {

        Intent i = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("imageurls", list);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.setClass(context, PhotoDetailActivity.class);
        i.putExtra("images", bundle);
        i.putExtra("itemposition", position - 1);
        i.putExtra("flag", 1);
        i.putExtra("from", 0);
        context.startActivity(i);

    }

    static class ViewHolder {
        public SimpleDraweeView simpledraweeview;
        public TextView des;
        WebView webview;
    }

    /**
     * Handles certificate errors and link taps inside a row's description WebView.
     */
    class LocalWebViewClient extends WebViewClient {


        /**
         * Builds the message from the primary error. Each of the four listed codes replaces the
         * generic prefix, and any other code keeps it. A question suffix is then appended. The
         * positive button passes the user's choice to handler.proceed, and the negative button
         * passes it to handler.cancel.
         */
        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler,
                                       SslError error) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            String message = "SSL证书错误：";
            switch (error.getPrimaryError()) {
                case SslError.SSL_UNTRUSTED:
                    message = "网站证书没有可信任的发行者。";
                    break;
                case SslError.SSL_EXPIRED:
                    message = "证书已经过期。";
                    break;
                case SslError.SSL_IDMISMATCH:
                    message = "站点名和证书不匹配。";
                    break;
                case SslError.SSL_NOTYETVALID:
                    message = "证书没有验证。";
                    break;
            }
            message += "是否继续浏览？";
            builder.setTitle("SSL证书错误");
            builder.setMessage(message);
            builder.setPositiveButton("继续",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            handler.proceed();
                        }
                    });
            builder.setNegativeButton("取消",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            handler.cancel();

                        }
                    });
            final AlertDialog dialog = builder.create();
            dialog.show();


        }


        /**
         * Routes every tapped link itself and returns true, so the WebView never loads the link in
         * place. URLs containing neither "newsduan" nor "newsyun" open HYWebViewActivity. Matching
         * URLs with ".html" or ".jhtml" open ContentActivity with a content id. Any other matching
         * URL opens CommonBannerActivity.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (!url.contains("newsduan") && !url.contains("newsyun")) {
                String baseurl = url;
                Intent intent = new Intent(context, HYWebViewActivity.class);
                intent.putExtra("contentUrl", baseurl);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else if (url.contains(".html") || url.contains(".jhtml")) {
                String bannerUrl = url;
                // The content id is the last path segment up to its first dot. For a URL ending
                // "/news/4821.html", the last segment is "4821.html", and splitting on "." gives
                // "4821".
                String arr[] = bannerUrl.split("\\/");
                String chandArr[] = arr[arr.length - 1].split("\\.");
                String contentId = chandArr[0];
                Intent intents = new Intent(context, ContentActivity.class);
                intents.putExtra("bannerUrl", url);
                intents.putExtra("from", 2);
                intents.putExtra("contentId", contentId);
                context.startActivity(intents);

            } else {

                Intent intents = new Intent(context, CommonBannerActivity.class);
                intents.putExtra("contentUrl", url);
                intents.putExtra("linkUrl", url);
                intents.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intents);
            }
            return true;
        }

        /**
         * These page callbacks only defer to WebViewClient's own behavior.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }
    }

    class LocalWebChromeClient extends WebChromeClient {

    }

}
