/*
 * Base for the paged manuscript list screens: it supplies the shared layout, turns off pull-down
 * and auto refresh, and allows load-more only once the list holds at least a full page. After the
 * view is created it binds the keyword box, back, clear and refresh views, and wires back to
 * finish the host activity and clear to empty the keyword. Subclasses make the requests and keep
 * pageIndex, totalPage and list in step.
 */
package com.zennolor.mobile.newszu.fragment.base;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.fragment.base.PtrFragment;
import com.zennolor.mobile.newszu.entity.MyListBean;

import java.util.ArrayList;
import java.util.List;

public abstract class NewszuBaseFragment extends PtrFragment {
    protected EditText key_word;
    private RelativeLayout rl_back;
    private ImageView clear;
    protected ImageView refresh;
    /**
     * pageIndex is the last page loaded, counted from 1; totalPage comes from the server response
     * and bounds further loads.
     */
    protected int pageIndex = 1, totalPage;
    public int pageSize = 20;
    protected List<MyListBean.ListBean> list = new ArrayList<>();

    private LinearLayoutManager mLayoutManager;

    @Override
    public int initLayoutResId() {
        return R.layout.fragment_newszu_common_layout;
    }

    @Override
    public void getPulldownData() {

    }

    @Override
    public boolean CanDoAutoRefresh() {
        return false;
    }

    @Override
    public boolean CanDoRefresh() {
        return false;
    }

    @Override
    public boolean CanDoLoadMore() {
        // With pageSize 20, a list of 20 or more items allows load-more, while 7 items means the
        // first page was short and no further page is offered.
        return list != null && list.size() >= pageSize;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        key_word = (EditText) view.findViewById(R.id.key_word);
        rl_back = (RelativeLayout) view.findViewById(R.id.rl_back);
        clear = (ImageView) view.findViewById(R.id.clear);
        refresh = (ImageView) view.findViewById(R.id.refresh);
        // Listeners are set only after every view lookup above, since they use rl_back, clear and
        // key_word.
        setListenerEvent();
    }

    protected void setListenerEvent() {
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mActivity.finish();
            }
        });
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                key_word.setText("");
            }
        });

    }

}
