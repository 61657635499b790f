/*
 * Inflates the search screen's default content into itself once, at construction. That content is
 * a recommendation list and a history list, each with a title, plus a remove-history text and the
 * history container. All three constructors run the same init, so every field is set before any
 * getter can be reached. Callers use the getters to set adapters, texts or click handling on these
 * live child views. setData sets both titles and adapters in one call.
 */
package com.zennolor.mobile.newsyun.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.view.SimpleListView;

/**
 * FrameLayout holding the recommendation and history lists from activity_search_view_three.
 * Callers fill them through the getters or setData.
 */
public class SearchDefaultView extends FrameLayout {

    private TextView recommend_title;
    private TextView history_title;
    private SimpleListView recommend;
    private SimpleListView history;
    private static final String TAG = SearchDefaultView.class.getSimpleName();
    private TextView remove;
    private LinearLayout historyLL;


    public SearchDefaultView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public SearchDefaultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SearchDefaultView(Context context) {
        super(context);
        init(context);
    }
    /**
     * Inflated with no root and added with FrameLayout's default match_parent params.
     */
    private void init(Context context) {
        // The lookups run on the inflated tree before it is added. Each cast throws
        // ClassCastException if the layout's view at that id has another type.
        View view = View.inflate(context, R.layout.activity_search_view_three, null);
        recommend_title = (TextView) view.findViewById(R.id.tv_recommend_title);
        history_title = (TextView) view.findViewById(R.id.tv_history_title);
        recommend = (SimpleListView) view.findViewById(R.id.simple_listview_recommend);
        history = (SimpleListView) view.findViewById(R.id.simple_listview_history);
        remove = (TextView) view.findViewById(R.id.tv_remove_history);
        historyLL = (LinearLayout) view.findViewById(R.id.ll_search_history);
        // The fields hold the very views now on screen, so changes made through the getters show
        // directly.
        addView(view);
    }

    public LinearLayout getHistoryLL() {
        return historyLL;
    }

    public TextView getRemove() {
        return remove;
    }

    public TextView getRecommend_title() {
        return recommend_title;
    }

    public TextView getHistory_title() {
        return history_title;
    }

    public SimpleListView getRecommend() {
        return recommend;
    }

    public SimpleListView getHistory() {
        return history;
    }

    /**
     * Both titles are always set. An adapter is applied only when it and its list are non-null, so
     * passing null keeps the list's current adapter.
     */
    public void setData(String recommend,String history,BaseAdapter recommendAdapter,BaseAdapter historyAdapter){
        // Passing null for a title makes the TextView show empty text.
        recommend_title.setText(recommend);
        history_title.setText(history);
        // The `this.` prefix is needed because the parameters recommend and history shadow the
        // list fields of the same names.
        if (this.recommend != null && recommendAdapter != null) {
            this.recommend.setAdapter(recommendAdapter);
        }
        if (this.history != null && historyAdapter != null) {
            this.history.setAdapter(historyAdapter);
        }
    }
}
