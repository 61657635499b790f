/*
 * Shows a user's history entries as list rows and lets each row be deleted on the server.
 * getItemViewType maps each MsgEntity type code to one of eight row layouts, and getView inflates
 * and fills that layout, reusing child views through the tag cache in get(). Every row's trash
 * icon opens a confirmation dialog. On confirm, the target value picks which delete request is
 * posted. A successful response removes that entity from the shared list and refreshes the rows,
 * while a failed one leaves the list unchanged.
 */
package com.zennolor.mobile.newsyun.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zennolor.mobile.newsyun.http.HttpConstants;
import com.zennolor.mobile.newsyun.ImgLoadConfig;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.bean.MsgEntity;
import com.zennolor.mobile.newsyun.util.DeviceUtil;
import com.zennolor.mobile.newsyun.util.FrescoUtils;
import com.zennolor.mobile.newsyun.util.NewsyunUtils;
import com.zennolor.mobile.newsyun.views.swipe.SwipeAdapter;

import java.util.ArrayList;

/**
 * List adapter whose rows are built entirely in getView; the SwipeAdapter callbacks near the end
 * of the class return nothing.
 */
public class HistoryAdapter extends SwipeAdapter {
    /**
     * Used to inflate layouts and read resources. The multi-image row casts it to Activity to read
     * the screen width, so it must be an Activity once such a row is shown.
     */
    private Context mContext;
    /**
     * Stored by reference, not copied, so successful deletes here remove entries from the caller's
     * list as well.
     */
    private ArrayList<MsgEntity> list;
    private static final int NOIMG_ITEM_TAG = 0;// 无图
    private static final int SAMPLE_ITEM_TAG = 1;// 单图
    private static final int LISTCOL_ITEM_TAG = 2;// 无限多图
    private static final int VIDEO_ITEM_TAG = 3;//视频
    private static final int BANNER_ITEM_TAG = 4;// 轮播
    private static final int ORIGINAL_SAMPLE = 5;// 摘要原创单图
    private static final int ORIGINAL_VIDEO = 6;//摘要原创视频
    private static final int ORIGINAL_BANNER = 7;// 摘要原创轮播
    /**
     * Initial value is replaced in the constructor. Only 1, 2 and 4 lead to a delete request when
     * a deletion is confirmed.
     */
    private int target = LISTCOL_ITEM_TAG;
    /**
     * Holds the most recently created confirm dialog. Its button listeners read this field when
     * clicked, so they close whichever dialog was created last.
     */
    private Dialog dialog;
    private int indexPostion = -1;

    /**
     * target selects the delete request used when a deletion is confirmed.
     */
    public HistoryAdapter(Context mContext, ArrayList<MsgEntity> mainContent, int target) {
        super();
        this.mContext = mContext;
        this.list = mainContent;
        this.target = target;
    }

    public int getTarget() {
        return target;
    }

    public void setTarget(int target) {
        this.target = target;
    }

    /**
     * A null or empty list both give 0 rows, so the list view asks for no rows.
     */
    public int getCount() {
        return list != null && list.size() > 0 ? list.size() : 0;
    }

    /**
     * Positions past the end give null rather than throwing. getView casts this result and reads
     * it at once, so it relies on positions within the count.
     */
    public Object getItem(int position) {
        return position >= list.size() ? null : list.get(position);
    }

    /**
     * The position itself serves as the id, and 0 is used when the list is null or the position is
     * out of range.
     */
    public long getItemId(int position) {
        return list == null || position >= list.size() ? 0 : position;
    }

    @Override
    public int getItemViewType(int position) {
        // The entity's type code alone decides the layout. For example, code 9 maps to
        // SAMPLE_ITEM_TAG and the single-image layout, and an unlisted code such as 13 falls to
        // the no-image layout.
        MsgEntity item = list.get(position);
        Integer type = item.getType();
        switch (type) {
            case 1:
                return NOIMG_ITEM_TAG;
            case 2:
            // Codes 9 and 11 share the single-image layout with 2. In getView, code 11 also shows
            // the headset strip.
            case 9:
            case 11: {
                return SAMPLE_ITEM_TAG;
            }
            case 3:
                return LISTCOL_ITEM_TAG;
            case 4:
                return VIDEO_ITEM_TAG;
            case 5:
                return BANNER_ITEM_TAG;
            case 6:
                return ORIGINAL_SAMPLE;
            // Codes 10 and 12 reuse the original single-image layout of code 6. In getView, code
            // 12 also shows the headset strip.
            case 10:
            case 12:
                return ORIGINAL_SAMPLE;
            case 7:
                return ORIGINAL_VIDEO;
            case 8:
                return ORIGINAL_BANNER;
            default:
                return NOIMG_ITEM_TAG;
        }
    }

    @Override
    public int getViewTypeCount() {
        // Must stay above the largest tag getItemViewType returns, which is 7, or recycling by
        // view type would go out of range.
        return 12;
    }

    /**
     * Reuses convertView only when it is non-null. It relies on recycled views matching the row's
     * view type, because each case looks up ids found only in its own layout.
     */
    public View getView(final int position, View convertView, ViewGroup parent) {
        final MsgEntity msgEntity = (MsgEntity) getItem(position);
        Integer type = this.getItemViewType(position);
        // Set for every row but read only by the single-image and video cases; the banner and
        // original cases pass the raw title image through NewsyunUtils.setImageUrl instead.
        String img = "";
        // Relative paths get the host prefix, e.g. "/pic/a.jpg" becomes HttpConstants.HOST_IP +
        // "/pic/a.jpg". Paths starting with "http", including "https", are used as given. Only the
        // single-image and both video layouts use this value.
        if (msgEntity.getContentTitleImg().startsWith("http")) {
            img = msgEntity.getContentTitleImg();
        } else {
            img = HttpConstants.HOST_IP + msgEntity.getContentTitleImg();
        }
        // Cases are keyed by the layout tag, not the raw type code. Each case binds its text,
        // image and trash listener, then breaks.
        switch (type) {
            case ORIGINAL_SAMPLE: {
                if (convertView == null) {
                    convertView = View.inflate(mContext, R.layout.list_original_sample_item_delete, null);
                }

                TextView channelTextView = get(convertView, R.id.original_sample_tag);
                channelTextView.setText(msgEntity.getChannelName());
                TextView sampleItemTitleView = get(convertView, R.id.original_sample_title);
                sampleItemTitleView.setText(msgEntity.getContentTitile());
                TextView dateTextView = get(convertView, R.id.original_common_date);
                dateTextView.setText(msgEntity.getContentDate());
                TextView viewCountTextView = get(convertView, R.id.original_common_viewcount);
                viewCountTextView.setText(String.valueOf(msgEntity.getViewCount()));
                // A recycled row may still carry the strip from an earlier code-12 entry, so
                // visibility is set in both branches.
                if (msgEntity.getType() == 12) {
                    get(convertView, R.id.ll_common_headset).setVisibility(View.VISIBLE);
                } else {
                    get(convertView, R.id.ll_common_headset).setVisibility(View.GONE);
                }
                SimpleDraweeView ivOriginalImageBg = get(convertView, R.id.original_sample_image_simpledraweeview);
                // Loads the image first and then applies the size rules from
                // NewsyunUtils.setImageViewParams to the same view.
                FrescoUtils.setOriginalSimpleImage(NewsyunUtils.setImageUrl(msgEntity.getContentTitleImg()), ivOriginalImageBg, mContext);
                NewsyunUtils.setImageViewParams(ivOriginalImageBg, mContext);

                // Each bind installs a fresh click listener carrying this row's position. After a
                // removal and notifyDataSetChanged, rebinding points recycled trash icons at their
                // new positions.
                ImageView dele = get(convertView, R.id.trash);
                dele.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDeleteDialog(position);
                    }
                });

                break;
            }
            case NOIMG_ITEM_TAG: {
                if (convertView == null) {
                    convertView = View.inflate(mContext, R.layout.list_no_img_item_delete, null);
                }

                TextView noImgTitleView = get(convertView, R.id.list_no_img_title);
                noImgTitleView.setText(msgEntity.getContentTitile());


                //频道
                TextView channelTextView = get(convertView, R.id.list_common_channel);
                channelTextView.setText(msgEntity.getContentOrigin());

                //作者
                TextView authorTextView = get(convertView, R.id.list_common_author);
                authorTextView.setText(msgEntity.getContentAuthor());

                //时间
                TextView dateTextView = get(convertView, R.id.list_common_date);
                dateTextView.setText(msgEntity.getContentDate());
                TextView viewCountTextView = get(convertView, R.id.list_common_viewcount);
                viewCountTextView.setText(String.valueOf(msgEntity.getViewCount()));
                ImageView dele = get(convertView, R.id.trash);
                dele.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDeleteDialog(position);
                    }
                });
                break;
            }
            case SAMPLE_ITEM_TAG: {
                if (convertView == null) {
                    convertView = View.inflate(mContext, R.layout.list_sample_img_item_delete, null);
                }

                TextView sampleItemTitleView = get(convertView, R.id.list_sample_item_title);
                sampleItemTitleView.setText(msgEntity.getContentTitile());

                //频道
                TextView channelTextView = get(convertView, R.id.list_common_channel);
                channelTextView.setText(msgEntity.getContentOrigin());

                //作者
                TextView authorTextView = get(convertView, R.id.list_common_author);
                authorTextView.setText(msgEntity.getContentAuthor());

                //时间
                TextView dateTextView = get(convertView, R.id.list_common_date);
                dateTextView.setText(msgEntity.getContentDate());

                TextView viewCountTextView = get(convertView, R.id.list_common_viewcount);
                viewCountTextView.setText(String.valueOf(msgEntity.getViewCount()));
                // Set on both branches for the same reason as in the original layout: recycled
                // rows must not keep a visible strip from an earlier type-11 item.
                if (msgEntity.getType() == 11) {
                    get(convertView, R.id.ll_common_headset).setVisibility(View.VISIBLE);
                } else {
                    get(convertView, R.id.ll_common_headset).setVisibility(View.GONE);
                }
                SimpleDraweeView sdvIndexSampleImage = get(convertView, R.id.hy_index_sample_simpledraweeview);
                // Fixed dimension resources set the thumbnail size on every bind, so recycled rows
                // keep the same box whatever size they held before.
                int width_index_sample_image = (int) mContext.getResources().getDimension(R.dimen.value_250px);
                int height_index_sample_image = (int) mContext.getResources().getDimension(R.dimen.value_200px);
                ViewGroup.LayoutParams layoutParams = sdvIndexSampleImage.getLayoutParams();
                layoutParams.width = width_index_sample_image;
                layoutParams.height = height_index_sample_image;
                sdvIndexSampleImage.setLayoutParams(layoutParams);
                // Uses the host-prefixed img computed above, unlike the original and banner
                // layouts.
                FrescoUtils.setIndexSimpleImage(img, sdvIndexSampleImage, mContext);
                ImageView dele = get(convertView, R.id.trash);
                dele.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDeleteDialog(position);
                    }
                });

                break;
            }
            case LISTCOL_ITEM_TAG: {
                if (convertView == null) {
                    convertView = View.inflate(mContext, R.layout.list_col_img_item_delete, null);
                }

                TextView colImgTitleView = get(convertView, R.id.list_col_img_title);
                colImgTitleView.setText(msgEntity.getContentTitile());

                //频道
                TextView channelTextView = get(convertView, R.id.list_common_channel);
                channelTextView.setText(msgEntity.getContentOrigin());

                //作者
                TextView authorTextView = get(convertView, R.id.list_common_author);
                authorTextView.setText(msgEntity.getContentAuthor());

                //时间
                TextView dateTextView = get(convertView, R.id.list_common_date);
                dateTextView.setText(msgEntity.getContentDate());

                TextView viewCountTextView = get(convertView, R.id.list_common_viewcount);
                viewCountTextView.setText(String.valueOf(msgEntity.getViewCount()));
                // Width math for the horizontal image strip. With a screen width of 1080 and a 5dp
                // resource of 10 pixels, cWidth is 1080 - 40 = 1040, and 1040 / 3.5 gives a
                // minimum width of 297 after truncation.
                float dimension = mContext.getResources().getDimension(R.dimen.value_5dp);
                // Throws ClassCastException if mContext is not an Activity.
                int screenWidth = DeviceUtil.getScreenWidth((Activity) mContext);
                float cWidth = screenWidth - (4 * dimension);
                RecyclerView list_col_recyclerview = get(convertView, R.id.list_col_recyclerview);
                // Each bind creates a new layout manager and ImageAlbumAdapter for this entity's
                // image list. The content id passed in ties the album to the item.
                LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false);
                ImageAlbumAdapter adapter = new ImageAlbumAdapter(mContext, msgEntity.getcImgList(), msgEntity.getContentId());
                list_col_recyclerview.setLayoutManager(mLinearLayoutManager);
                list_col_recyclerview.setAdapter(adapter);
                // Asks the parents not to intercept touch events, so horizontal drags go to the
                // image strip rather than the surrounding list.
                list_col_recyclerview.requestDisallowInterceptTouchEvent(true);
                list_col_recyclerview.setMinimumWidth((int) (cWidth / 3.5));
                ImageView dele = get(convertView, R.id.trash);
                dele.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDeleteDialog(position);
                    }
                });

                break;
            }

            case VIDEO_ITEM_TAG: {
                if (convertView == null) {
                    convertView = View.inflate(mContext, R.layout.list_video_view_delete, null);
                }

                TextView videoTitleView = get(convertView, R.id.list_video_view_title);
                videoTitleView.setText(msgEntity.getContentTitile());
                //频道
                TextView channelTextView = get(convertView, R.id.list_common_channel);
                channelTextView.setText(msgEntity.getContentOrigin());

                //作者
                TextView authorTextView = get(convertView, R.id.list_common_author);
                authorTextView.setText(msgEntity.getContentAuthor());

                //时间
                TextView dateTextView = get(convertView, R.id.list_common_date);
                dateTextView.setText(msgEntity.getContentDate());

                TextView viewCountTextView = get(convertView, R.id.list_common_viewcount);
                viewCountTextView.setText(String.valueOf(msgEntity.getViewCount()));
                // The cover image is loaded through Universal Image Loader with the shared display
                // options, not through Fresco as in the other image rows.
                ImageView videoImage = get(convertView, R.id.image_bg);

                /**
                 * 显示图片
                 */
                ImageLoader.getInstance().displayImage(img, videoImage, ImgLoadConfig.getDisplayImageOptions());
                ImageView dele = get(convertView, R.id.trash);
                dele.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDeleteDialog(position);
                    }
                });

                break;
            }

            case BANNER_ITEM_TAG: {
                if (convertView == null) {
                    convertView = View.inflate(mContext, R.layout.list_banner_item_delete, null);
                }

                SimpleDraweeView ivFeaturedBannerBg = get(convertView, R.id.hy_index_banner_simpledraweeview);
                // Banner rows show only the image and the trash icon; no title, date or view count
                // is bound.
                FrescoUtils.setBannerSimpleImage(NewsyunUtils.setImageUrl(msgEntity.getContentTitleImg()), ivFeaturedBannerBg, mContext);
                NewsyunUtils.setBannerParams(ivFeaturedBannerBg, mContext);
                ImageView dele = get(convertView, R.id.trash);
                dele.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDeleteDialog(position);
                    }
                });

                break;
            }
            case ORIGINAL_VIDEO: {
                if (convertView == null) {
                    convertView = View.inflate(mContext, R.layout.list_original_video_item_delete, null);
                }

                TextView videoTitleView = get(convertView, R.id.original_video_title);
                videoTitleView.setText(msgEntity.getContentTitile());
                //时间
                TextView dateTextView = get(convertView, R.id.original_common_date);
                dateTextView.setText(msgEntity.getContentDate());

                TextView viewCountTextView = get(convertView, R.id.original_common_viewcount);
                viewCountTextView.setText(String.valueOf(msgEntity.getViewCount()));
                ImageView videoImage = get(convertView, R.id.image_bg);
                // Size rules are applied before the load starts, so the image is shown at the
                // adjusted size.
                NewsyunUtils.setImageViewParams(videoImage, mContext);
                /**
                 * 显示图片
                 */
                ImageLoader.getInstance().displayImage(img, videoImage, ImgLoadConfig.getDisplayImageOptions());
                ImageView dele = get(convertView, R.id.trash);
                dele.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDeleteDialog(position);
                    }
                });

                break;
            }

            case ORIGINAL_BANNER: {
                if (convertView == null) {
                    convertView = View.inflate(mContext, R.layout.list_original_banner_item_delete, null);
                }

                // Same binding as the plain banner case, but in the original-banner layout.
                SimpleDraweeView ivOriginalBannerBg = get(convertView, R.id.original_banner_image_simpledraweeview);
                FrescoUtils.setBannerSimpleImage(NewsyunUtils.setImageUrl(msgEntity.getContentTitleImg()), ivOriginalBannerBg, mContext);
                NewsyunUtils.setBannerParams(ivOriginalBannerBg, mContext);
                ImageView dele = get(convertView, R.id.trash);
                dele.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDeleteDialog(position);
                    }
                });

                break;
            }


        }
        // If the type matched no case, convertView is returned as passed in.
        return convertView;
    }

    /**
     * Returns 0 for every position; row layouts are chosen and inflated in getView instead.
     */
    @Override
    public int getSwipeLayoutResourceId(int position) {
        return 0;
    }

    /**
     * Returns null; getView builds every row.
     */
    @Override
    public View generateView(int position, ViewGroup parent) {
        return null;
    }

    /**
     * Left empty, since getView fills every row itself.
     */
    @Override
    public void fillValues(int position, View convertView) {

    }

    /**
     * Registers stopReceive on the stored context for the stop-play action. The filter also
     * carries the default category, and events arrive only after this call.
     */
    public void registerBroadcast() {
        IntentFilter filterNavigation = new IntentFilter(
                "com.zennolor.mobile.stopplay");
        filterNavigation.addCategory(Intent.CATEGORY_DEFAULT);
        mContext.registerReceiver(stopReceive, filterNavigation);
    }

    /**
     * Receiver that registerBroadcast attaches for the stop-play action.
     */
    private BroadcastReceiver stopReceive = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.zennolor.mobile.stopplay")) {

            }
        }
    };

    /**
     * Posts the read-record id to the delete-history endpoint. position is used only to capture
     * the entity before the request goes out.
     */
    private void deleteHistory(String userReadId, final int position) {
        HttpUtils http = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("userReadId", userReadId);
        // Read now rather than in the callback, because the list may change while the request is
        // in flight.
        final MsgEntity entity = list.get(position);
        http.send(HttpRequest.HttpMethod.POST,
                HttpConstants.DELETEHISTORY,
                params,
                new RequestCallBack<String>() {
                    // A failed request leaves the list and the rows unchanged.
                    @Override
                    public void onFailure(HttpException error, String msg) {

                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        // The row is removed by the entity taken when the request was sent, so
                        // earlier removals do not shift which row goes.
                        list.remove(entity);
                        notifyDataSetChanged();
                    }

                });
    }
    /**
     * Posts the content id, the stored user id and the app token to the delete-comment-history
     * endpoint. On success the captured entity is removed, as in deleteHistory.
     */
    private void deleteCommentHistory(String contentId, final int position) {
        HttpUtils http = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("contentId", contentId);
        final MsgEntity entity = list.get(position);
        // The user id comes from the private "config" preferences. If it was never saved, an empty
        // string is sent.
        SharedPreferences sp = mContext.getSharedPreferences("config",
                Context.MODE_PRIVATE);
        String userId = sp.getString("userId", "");
        params.addBodyParameter("userId", userId);
        params.addBodyParameter("appToken", HttpConstants.UNICODENUMBER);
        http.send(HttpRequest.HttpMethod.POST,
                HttpConstants.DELETECOMMENTHISTORY,
                params,
                new RequestCallBack<String>() {
                    @Override
                    public void onFailure(HttpException error, String msg) {

                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        // Removes by object rather than by index, so earlier removals that shifted
                        // positions do not change which entry goes.
                        list.remove(entity);
                        notifyDataSetChanged();
                    }
                });
    }

    /**
     * Builds a new dialog on every call and stores it in the dialog field. Cancel only closes it,
     * while confirm closes it and then starts a delete request chosen by target.
     */
    private void showDeleteDialog(final int position) {

        // Uses the dialog style resource for the window's look.
        dialog = new Dialog(mContext, R.style.dialog);

        View view = View.inflate(mContext, R.layout.dialogdelete,
                null);

        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvTitle.setText("是否删除这条");
        TextView tv_cancle = (TextView) view.findViewById(R.id.tv_cancle);
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog(dialog);
            }
        });

        TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        // Any target other than 1, 2 or 4 just closes the dialog, and no request is sent.
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog(dialog);
                // target 1 and 4 delete by read record id, target 2 by content id
                if (1 == target) {
                    deleteHistory(String.valueOf(((MsgEntity) list.get(position)).getUserReadId()), position);

                }
                if (2 == target) {
                    deleteCommentHistory(((MsgEntity) list.get(position)).getContentId()+"", position);

                }

                if (4 == target) {
                    deleteHistory(String.valueOf(((MsgEntity) list.get(position)).getUserReadId()), position);

                }

            }
        });

        // Must run before setContentView: Android refuses window feature requests once content has
        // been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.dialogAnim);
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        // Makes the dialog as wide as the window, with its height fitting its content.
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        // The window gravity is set twice, and both calls center the dialog.
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();
    }

    /**
     * Does nothing for a null or already hidden dialog, so a repeated click cannot fail on a
     * dialog that is already gone.
     */
    private void closeDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            // cancel runs any cancel listener as it closes the dialog; the dismiss that follows
            // acts on a dialog that is already closed.
            dialog.cancel();
            dialog.dismiss();
        }
    }

    /**
     * View-holder lookup keyed on resource id. The first call for a row creates a SparseArray in
     * the row's tag, and every later call for the same id returns the cached child without another
     * findViewById.
     */
    public <T extends View> T get(View view, int id) {
        // Requires that the row's tag holds nothing else. Any other tag object makes this cast
        // throw ClassCastException.
        SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
        if (viewHolder == null) {
            viewHolder = new SparseArray<View>();
            view.setTag(viewHolder);
            Log.i("setview", "setview");
        }
        // A cached null counts as a miss, so an id missing from the layout is searched for again
        // on every call.
        View childView = viewHolder.get(id);
        if (childView == null) {

            childView = view.findViewById(id);
            viewHolder.put(id, childView);
            Log.i("getview", "getview");
        }
        // The cast is unchecked, so asking for the wrong view class surfaces as a
        // ClassCastException at the caller's assignment, not here.
        return (T) childView;

    }
}
