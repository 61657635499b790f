/*
 * A composite header-plus-list view: a title, a title image, a "more" control, and a horizontal
 * RecyclerView of authors backed by HanAuthorViewAdapter. Tapping an author opens
 * HanAuthorActivity with that author's channel id and image. Tapping a news entry opens the detail
 * of that author's first news item. The "more" click is forwarded to whatever listener was set
 * last. setListData refills the list the adapter already holds, and the display refreshes only
 * when resetViewSize notifies the adapter.
 */
package com.zennolor.mobile.newsyun.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.lihang.ShadowLayout;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.activity.HanAuthorActivity;
import com.zennolor.mobile.newsyun.adapter.HanAuthorViewAdapter;
import com.zennolor.mobile.newsyun.listener.MyItemClickListener;
import com.zennolor.mobile.newsyun.model.News;
import com.zennolor.mobile.newsyun.model.author.Author;
import com.zennolor.mobile.newsyun.utils.JumpUtils;

import java.util.ArrayList;

import spa.lyh.cn.lib_image.app.ImageLoadUtil;

public class AuthorView extends RelativeLayout {

    private Context mContext;
    private RelativeLayout mRootView;
    private RecyclerView recy;
    private HanAuthorViewAdapter adapter;
    /**
     * The same instance is handed to the adapter, so it is changed in place and never replaced.
     */
    private ArrayList<Author> list;
    private TextView author_title, more_enter;
    private ShadowLayout sl;
    private ImageView han_title_img;
    /**
     * May stay null; the "more" click is then ignored.
     */
    private View.OnClickListener listener;


    public AuthorView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public AuthorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public AuthorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView() {
        // inflate with this as root attaches item_author to this view and returns this, so
        // mRootView is this view itself.
        mRootView = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.item_author, this);
        sl = mRootView.findViewById(R.id.sl);
        recy = mRootView.findViewById(R.id.recy);
        author_title = mRootView.findViewById(R.id.author_title);
        han_title_img = mRootView.findViewById(R.id.han_title_img);
        more_enter = mRootView.findViewById(R.id.more_enter);
        // The listener is read at click time, so setOnHanClickListener may be called after
        // construction.
        more_enter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
        recy.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        list = new ArrayList<>();
        adapter = new HanAuthorViewAdapter(list);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<Author>() {
            @Override
            public void onClick(BaseQuickAdapter<Author, ?> adapter, View view, int position) {
                Intent intent = new Intent(mContext, HanAuthorActivity.class);
                // position indexes the shared list, which matches the adapter's data as long as
                // the list is only changed through setListData.
                intent.putExtra("channelId", list.get(position).getChannelId());
                intent.putExtra("channelImage", list.get(position).getChannelImage());
                mContext.startActivity(intent);
            }
        });
        adapter.setOnNewsClickListener(new MyItemClickListener() {
            @Override
            public void OnMyClick(View v, int position) {
                // Treats position as the author index and always opens that author's first news,
                // so the author's news list must not be empty.
                JumpUtils.jumpToDetail(mContext, list.get(position).getList().get(0));
            }
        });

        recy.setAdapter(adapter);
        resetViewSize();
    }

    /**
     * No adapter notification here; call resetViewSize afterwards to redraw.
     */
    public void setListData(ArrayList<Author> list) {
        this.list.clear();
        this.list.addAll(list);
    }


    public void setTitle(String title) {
        author_title.setText(title);
    }

    public void setImg(String url) {
        ImageLoadUtil.displayImage(mContext, url, han_title_img);
    }


    public void setOnHanClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Only notifies the adapter that all data changed; no size is recalculated.
     */
    public void resetViewSize() {
        adapter.notifyDataSetChanged();
    }
}
