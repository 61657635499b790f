/*
 * Screen holding a StickyListHeadersListView backed by a ChooseCountryAdapter, with a back image
 * that closes it; onCreate sets the layout and status bar, then initView finds the views before
 * loadData attaches the adapter, so the list view exists by the time it is used.
 */
package com.zennolor.mobile.newsyun.activity.login;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.activity.base.BaseActivity;
import com.zennolor.mobile.newsyun.adapter.ChooseCountryAdapter;
import com.zennolor.mobile.newsyun.view.stickylistheaders.StickyListHeadersListView;

public class ChooseCountryActivity extends BaseActivity implements View.OnClickListener {
    private ImageView back;
    private StickyListHeadersListView slhListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_country);
        setStatusBar(true);
        initView();
        loadData();
    }

    private void initView() {
        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(this);
        slhListView = (StickyListHeadersListView) findViewById(R.id.stickylistheaderslistview);
    }

    /**
     * Creates the adapter with this activity as its context and hands it to the list view;
     * slhListView must already be set by initView, or this call throws a NullPointerException.
     */
    private void loadData() {
        final ChooseCountryAdapter adapter = new ChooseCountryAdapter(this);
        slhListView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.back) {
            finish();

        }
    }
}
