/*
 * Runs a keyword search and shows the results in the base fragment's recycler list, with four
 * category radio buttons and pull-up paging. processLogic reads the keyword from the activity's
 * shared search box, sets up the adapter, starts a category-1 search and wires the radio group so
 * that each category change restarts from page 1. hotWordSearch and getPullupData both re-read the
 * keyword from the box, share mCommonList and the adapter, and track pageIndex and type, so
 * further pages follow the last category chosen. Back returns to a fresh SearchDefaultFragment
 * unless the video player takes the key.
 */
package com.zennolor.mobile.newsyun.fragment.search;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.jzvd.JZVideoPlayer;

import cns.workspace.lib.androidsdk.httputils.listener.DisposeDataListener;

import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.adapter.NewsyunThirdCommonAdapter;
import com.zennolor.mobile.newsyun.entity.SearchEntity;
import com.zennolor.mobile.newsyun.fragment.base.INewsyunBaseFragment;
import com.zennolor.mobile.newsyun.http.RequestCenter;
import com.zennolor.mobile.newsyun.utils.ListUtils;
import com.zennolor.mobile.newsyun.utils.StringUtils;

//搜索后结果处理界面
public class SearchResultFragment extends INewsyunBaseFragment {

    private static final String TAG = SearchDefaultFragment.class.getSimpleName();
    private String mKeyWord;
    /**
     * The last page loaded into mCommonList; each new search resets it to 1, and only a successful
     * pull-up advances it.
     */
    private int pageIndex = 1;
    private RadioGroup mRadioGroup;
    private RadioButton mRadioButtonsynthesizee;
    /**
     * Category of the current results, 1 to 4 following the radio buttons; getPullupData sends it,
     * so further pages match the category shown.
     */
    private int type = 1;
    private LinearLayout ll_search_classify;

    @Override
    protected void processLogic() {
        mKeyWord = ((EditText) mActivity.findViewById(R.id.search_layout_edittext)).getText().toString().trim();
        mRadioGroup = (RadioGroup) mActivity.findViewById(R.id.search_radio_group);
        mRadioButtonsynthesizee = (RadioButton) mActivity.findViewById(R.id.search_radio_button01);
        ll_search_classify = (LinearLayout) mActivity.findViewById(R.id.ll_search_classify);
        // The classify bar sits in the activity layout, so it is shown here once the results
        // screen appears.
        if (ll_search_classify.getVisibility() == View.GONE) {
            ll_search_classify.setVisibility(View.VISIBLE);
        }

        // The adapter gets the keyword read above, and this fragment serves as its item, video and
        // title click listener and as the recycler's attach listener.
        mCommonAdapter = new NewsyunThirdCommonAdapter(mCommonList, mActivity, this, mKeyWord);
        mCommonAdapter.setItemClickListener(this);
        mCommonAdapter.setOnVideoItemListener(this);
        mCommonAdapter.setOnVideoItemTitleClickListener(this);
        mCommonRecyclerView.addOnChildAttachStateChangeListener(this);
        mCommonRecyclerView.setAdapter(mCommonAdapter);
        hotWordSearch(1);
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each case stores the category in type before searching, so later pull-up pages
                // use it.
                switch (checkedId) {
                    case R.id.search_radio_button01:
                        type = 1;
                        hotWordSearch(1);
                        break;
                    case R.id.search_radio_button02:
                        type = 2;
                        hotWordSearch(2);
                        break;
                    case R.id.search_radio_button03:
                        type = 3;
                        hotWordSearch(3);
                        break;
                    case R.id.search_radio_button04:
                        type = 4;
                        hotWordSearch(4);
                        break;
                    default:
                        break;
                }
            }
        });
        // This is set after the listener, so if the first button was not yet checked, the listener
        // also runs and starts another category-1 search.
        mRadioButtonsynthesizee.setChecked(true);
    }

    @Override
    public void getPulldownData() {

    }

    @Override
    public void getPullupData() {
        // Local next-page number; the field changes only when new items arrive. Example: at page 1
        // this asks for page 2; on success pageIndex becomes 2, otherwise the next pull asks for
        // page 2 again.
        final int pageIndex = this.pageIndex + 1;
        mKeyWord = ((EditText) mActivity.findViewById(R.id.search_layout_edittext)).getText().toString().trim();
        // With an empty box the pull-up fails at once without a request.
        if (!StringUtils.isEmpty(mKeyWord)) {
            RequestCenter.newhotWordSearch(null, mKeyWord, type, pageIndex, pageSize, 5, new DisposeDataListener() {


                @Override
                public void onSuccess(Object responseObj) {
                    SearchEntity searchEntity = (SearchEntity) responseObj;
                    if (searchEntity.isSuccess()) {
                        if (!ListUtils.isEmpty(searchEntity.getMsg())) {
                            // The base fragment's isLastPage decides this from the current list
                            // and the new batch; in that case no items are added.
                            if (isLastPage(mCommonList, searchEntity.getMsg())) {
                                pullUprefreshEnd();
                            } else {
                                mCommonList.addAll(searchEntity.getMsg());
                                SearchResultFragment.this.pageIndex = pageIndex;
                                mCommonAdapter.notifyDataSetChanged();
                                refreshComplete();
                            }
                        } else {
                            pullUprefreshEnd();
                        }
                    } else {
                    pullUprefreshFailure();
                    }
                }

                @Override
                public void onFailure(Object reasonObj) {
                    pullUprefreshFailure();
                }
            });
        } else {
            pullUprefreshFailure();
        }
    }

    private void hotWordSearch(int type) {
        mKeyWord = ((EditText) mActivity.findViewById(R.id.search_layout_edittext)).getText().toString().trim();
        // With an empty box nothing happens, and the list already shown stays.
        if (!StringUtils.isEmpty(mKeyWord)) {
            // Resets and clears before the request, so the previous category's results disappear
            // at once.
            pageIndex = 1;
            mCommonList.clear();
            mCommonAdapter.notifyDataSetChanged();

            // a new search always starts from the first page
            RequestCenter.newhotWordSearch(mActivity, mKeyWord, type, 1, pageSize, 5, new DisposeDataListener() {


                @Override
                public void onSuccess(Object responseObj) {
                    SearchEntity searchEntity = (SearchEntity) responseObj;
                    if (searchEntity.isSuccess()) {
                        if (!ListUtils.isEmpty(searchEntity.getMsg())) {
                            pageIndex = 1;
                            // Clears again on arrival, so the list holds only this response even
                            // if other items were added while the request ran.
                            mCommonList.clear();
                            mCommonList.addAll(searchEntity.getMsg());
                            mCommonAdapter.notifyDataSetChanged();
                        } else {
                            // An empty result still completes the refresh and leaves the list
                            // empty.
                            mCommonList.clear();
                            mCommonAdapter.notifyDataSetChanged();
                        }
                        refreshComplete();
                    }else {
                        pullDownrefreshFailure();
                    }
                }

                @Override
                public void onFailure(Object reasonObj) {
                    pullDownrefreshFailure();
                }
            });
        }
    }

    @Override
    public boolean CanDoRefresh() {
        // Returns false on every call, and getPulldownData above is empty as well.
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Focus lets the root view receive the back key.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                // backPress returns true when the video player handles the key itself, so the
                // screen is swapped only when it does not; the key-up is consumed either way.
                if (!JZVideoPlayer.backPress()) {
                    // Unlike the default screen's switch, this replace is added to the back stack.
                    mActivity.getSupportFragmentManager()
                            .beginTransaction()
                            .replace(R.id.fl_search_container, new SearchDefaultFragment())
                            .addToBackStack(null)
                            .commitAllowingStateLoss();
                }
                return true;
            }
            return false;
        });
    }
}
