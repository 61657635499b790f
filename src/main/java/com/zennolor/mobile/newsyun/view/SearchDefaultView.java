/*
 * A FrameLayout that inflates a search page and adds it as its single child. The page holds a
 * recommend list and a history list, each with a title, plus a remove text and the history
 * container. All three constructors run the same init, so the views exist as soon as the object is
 * built. The getters hand out those inner views so a caller can attach listeners or toggle
 * visibility, and setData fills both titles and both adapters in one call.
 */
package com.zennolor.mobile.newsyun.view;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennolor.mobile.newsyun.R;

public class SearchDefaultView extends FrameLayout {

    private static final String TAG = SearchDefaultView.class.getSimpleName();
    private SimpleListView history;
    private SimpleListView recommend;
    private LinearLayout historyLL;
    private TextView recommend_title;
    private TextView history_title;
    private TextView remove;

    public SearchDefaultView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public SearchDefaultView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SearchDefaultView(@NonNull Context context) {
        super(context);
        init(context);
    }

    private void init(@NonNull Context context) {
        // Inflated with no parent and then attached by addView, so the layout's root sits inside
        // this FrameLayout.
        View view = View.inflate(context, R.layout.activity_search_view_three, null);
        recommend_title = (TextView) view.findViewById(R.id.tv_recommend_title);
        history_title = (TextView) view.findViewById(R.id.tv_history_title);
        recommend = (SimpleListView) view.findViewById(R.id.simple_listview_recommend);
        history = (SimpleListView) view.findViewById(R.id.simple_listview_history);
        remove = (TextView) view.findViewById(R.id.tv_remove_history);
        historyLL = (LinearLayout) view.findViewById(R.id.ll_search_history);
        addView(view);
    }

    public LinearLayout getHistoryLL() {
        return historyLL;
    }

    public TextView getTvRemove() {
        return remove;
    }

    public TextView getRecommendTitle() {
        return recommend_title;
    }

    public TextView getHistoryTitle() {
        return history_title;
    }

    public SimpleListView getRecommend() {
        return recommend;
    }

    public SimpleListView getHistory() {
        return history;
    }

    public void setData(String recommend_title, String history_title, BaseAdapter recommendAdatper, BaseAdapter historyAdapter) {
        this.recommend_title.setText(recommend_title);
        this.history_title.setText(history_title);
        // A null adapter leaves that list's current adapter in place instead of clearing it; the
        // two titles are set with no such check.
        if (recommend != null && recommendAdatper != null)
            recommend.setAdapter(recommendAdatper);
        if (history != null && historyAdapter != null)
            history.setAdapter(historyAdapter);
    }

}
