/*
 * Shows the specialty items passed in the intent's "list" extra as a two-column grid, with a back
 * button that closes the screen and plays an exit animation. findViewsId, setListener and
 * processLogic are overrides of the base screen, which calls them.
 */
package com.zennolor.mobile.newsyun.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.adapter.DelicacyDetaiForAllAdapter;
import com.zennolor.mobile.newsyun.base.BaseSubActivity;
import com.zennolor.mobile.newsyun.bean.DelicacyDetailGirdViewBean;
import com.zennolor.mobile.newsyun.util.ListUtils;

import java.util.List;

public class DelicacyDetailForAllActivity extends BaseSubActivity implements View.OnClickListener {

    private static final String TAG = DelicacyDetailForAllActivity.class.getSimpleName();
    private GridView mGridView;
    private ImageView ivBack;
    private List<DelicacyDetailGirdViewBean.ResultsBean> results;

    @Override
    public void applyTheme() {
    }

    @Override
    protected void findViewsId() {
        mGridView = (GridView) findViewById(R.id.gridview);
        ivBack = (ImageView) findViewById(R.id.back);
    }

    @Override
    protected void setListener() {
        ivBack.setOnClickListener(this);
    }

    @Override
    protected void processLogic() {
        // The extra is cast to the item list without a type check. When it is null or empty, the
        // grid gets no adapter and stays blank.
        results = (List<DelicacyDetailGirdViewBean.ResultsBean>) getIntent().getSerializableExtra("list");
        // Sets two columns even when no adapter is attached.
        mGridView.setNumColumns(2);
        if(!ListUtils.isEmpty(results)) {
            DelicacyDetaiForAllAdapter mAdapter = new DelicacyDetaiForAllAdapter(this, results);
            mGridView.setAdapter(mAdapter);
        }

    }

    @Override
    public int setConentViewLayoutId() {
        return R.layout.activity_delicacy_detail_for_all_layout;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                // Called right after finish so the closing uses these animations: hold for the
                // screen returned to and anim_exit_from_bottom for this one.
                overridePendingTransition(R.anim.hold, R.anim.anim_exit_from_bottom);
                break;
            default:
                break;
        }
    }
}
