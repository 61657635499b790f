/*
 * Shows the search start screen: hot words fetched from the server, a list of past searches kept
 * in SharedPreferences, and hooks on the activity's shared search box and its clear cross.
 * onCreateView inflates the layout, then runs initView, setListenerEvent and processLogic in that
 * order, because the listeners and the loading need the views found first. History is one
 * comma-joined string under SEARCH_HISTORY, written by saveKeyWordToHistory and read back by
 * processHistoryLogic. Picking a hot word or a history item, or pressing the keyboard search key,
 * puts the keyword in the shared edit text and replaces this fragment with SearchResultFragment,
 * which reads its keyword from that same edit text.
 */
package com.zennolor.mobile.newsyun.fragment.search;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cns.workspace.lib.androidsdk.httputils.listener.DisposeDataListener;

import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.bean.HotWordEntity;
import com.zennolor.mobile.newsyun.entity.SearchHot;
import com.zennolor.mobile.newsyun.fragment.base.BaseFragment;
import com.zennolor.mobile.newsyun.http.RequestCenter;
import com.zennolor.mobile.newsyun.utils.ListUtils;
import com.zennolor.mobile.newsyun.utils.ToastUtil;
import com.zennolor.mobile.newsyun.view.SearchDefaultView;
import com.zennolor.mobile.newsyun.view.SimpleListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchDefaultFragment extends BaseFragment {
    private static final String TAG = SearchDefaultFragment.class.getSimpleName();
    /**
     * Hot words from the server, with no duplicates; it backs the recommend adapter, so a clicked
     * position indexes straight into it.
     */
    private List<String> mHotWordList = new ArrayList<>();
    /**
     * Non-empty entries parsed from stored history, most recent first; each processHistoryLogic
     * call rebuilds it, and it backs the history adapter.
     */
    private ArrayList<String> mHistoryList;
    private SimpleListView mHistorySimpleListView;
    private SearchDefaultView mSearchDefaultView;
    private SimpleListView mRecommendSimpleListView;
    private ImageView mSearchLayoutCross;
    private EditText mSearchLayoutEdittext;
    private LinearLayout mHistoryLL;
    /**
     * Serves both as the SharedPreferences file name and as the key of the history string inside
     * it.
     */
    public static final String SEARCH_HISTORY = "search_history";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_default_search_layout, container, false);
        initView(view);
        setListenerEvent();
        processLogic();
        return view;
    }

    private void initView(View view) {
        mSearchDefaultView = (SearchDefaultView) view.findViewById(R.id.default_search_view);
        mRecommendSimpleListView = mSearchDefaultView.getRecommend();
        mHistorySimpleListView = mSearchDefaultView.getHistory();
        // The edit text and cross belong to the host activity's layout, not to this fragment's
        // view, so they are looked up on mActivity and shared with SearchResultFragment.
        mSearchLayoutEdittext = (EditText) mActivity.findViewById(R.id.search_layout_edittext);
        mSearchLayoutCross = (ImageView) mActivity.findViewById(R.id.search_layout_cross);
        mHistoryLL = mSearchDefaultView.getHistoryLL();
    }

    private void setListenerEvent() {
        mSearchLayoutCross.setOnClickListener(v -> cleanSearchLayoutEditText());
        // If the hot word list is empty, the box keeps its current text, and that text is still
        // saved and searched.
        mRecommendSimpleListView.setOnItemClickListener((data, view, position) -> {
            if (!ListUtils.isEmpty(mHotWordList)) {
                mSearchLayoutEdittext.setText(mHotWordList.get(position));
            }
            saveKeyWordToHistory();
            changeSearchResultFragment();
        });
        // A history pick goes straight to the results without saveKeyWordToHistory, so its place
        // in the stored order does not change.
        mHistorySimpleListView.setOnItemClickListener((data, view, position) -> {
            if (!ListUtils.isEmpty(mHistoryList)) {
                mSearchLayoutEdittext.setText(mHistoryList.get(position));
            }
            changeSearchResultFragment();
        });
        mSearchDefaultView.getTvRemove().setOnClickListener(v -> {
            // Clears the whole preferences file and then hides the history block; mHistoryList and
            // its adapter keep their entries until processHistoryLogic runs again.
            mActivity.getSharedPreferences(SEARCH_HISTORY, Context.MODE_PRIVATE).edit().clear().commit();
            mSearchDefaultView.getHistoryLL().setVisibility(View.GONE);
        });
        mSearchLayoutEdittext.addTextChangedListener(mTextWatcher);
        // Makes the keyboard show a search key, so the listener below receives IME_ACTION_SEARCH.
        mSearchLayoutEdittext.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mSearchLayoutEdittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!TextUtils.isEmpty(mSearchLayoutEdittext.getText().toString())) {
                        saveKeyWordToHistory();
                        changeSearchResultFragment();
                    } else {
                        ToastUtil.toastLong("您输入的搜索内容为空!");
                    }
                }
                // Returning false leaves the action unconsumed, so the default editor handling
                // still runs after the search starts.
                return false;
            }
        });
    }

    /**
     * No back stack entry is added. The results fragment reads its keyword from the shared edit
     * text, so the text must be set before this runs. commitAllowingStateLoss lets the commit go
     * through even after the activity state is saved.
     */
    private void changeSearchResultFragment() {
        mActivity.getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fl_search_container, new SearchResultFragment())
                .commitAllowingStateLoss();
    }

    private void processLogic() {
        processRecommendLogic();
        processHistoryLogic();
        // Visibility depends only on the history, which loads synchronously; the hot words arrive
        // later from the network callback.
        if (ListUtils.isEmpty(mHistoryList)) {
            mHistoryLL.setVisibility(View.GONE);
        } else {
            mHistoryLL.setVisibility(View.VISIBLE);
        }
    }

    private void processHistoryLogic() {
        SharedPreferences search_history = mActivity.getSharedPreferences(SEARCH_HISTORY, Context.MODE_PRIVATE);
        String history = search_history.getString(SEARCH_HISTORY, "");
        // Example: the stored value "b,a," splits to ["b","a"]; an empty preference gives [""],
        // which the loop below skips, leaving an empty list.
        String[] histories = history.split(",");
        mHistoryList = new ArrayList<>();
        for (int i = 0; i < histories.length; i++) {
            if (!histories[i].equals("")) {
                mHistoryList.add(histories[i]);
            }
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(mActivity, R.layout.fragment_search_view_item, mHistoryList);//创建ArrayAdapter对象
        mHistorySimpleListView.setAdapter(adapter);
    }

    private final TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The cross shows only while the box has text; setText("") in
            // cleanSearchLayoutEditText also passes through here with an empty Editable.
            if (s.length() != 0) {
                mSearchLayoutCross.setVisibility(View.VISIBLE);
            } else {
                mSearchLayoutCross.setVisibility(View.INVISIBLE);
            }
        }
    };

    // 点击"x"清除edittext内容
    private void cleanSearchLayoutEditText() {
        // Both branches leave the cross hidden, whether or not there was text to clear.
        if (mSearchLayoutEdittext.getText().toString().isEmpty()) {
            mSearchLayoutCross.setVisibility(View.INVISIBLE);
        }
        if (!mSearchLayoutEdittext.getText().toString().isEmpty()) {
            mSearchLayoutEdittext.setText("");
            mSearchLayoutCross.setVisibility(View.INVISIBLE);
        }
    }

    private void processRecommendLogic() {
        // The callback builds the adapter, so the recommend list stays unset until a request
        // succeeds; on failure nothing is shown and no message appears.
        RequestCenter.gethotWordList(5, new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                SearchHot searchHot = (SearchHot) responseObj;
                List<HotWordEntity> hotWordList = searchHot.getMsg();
                // Keywords already in mHotWordList are skipped, so a repeated response adds
                // nothing and earlier entries keep their positions.
                for (HotWordEntity hotWordEntity : hotWordList) {
                    if (!mHotWordList.contains(hotWordEntity.getKeyword())) {
                        mHotWordList.add(hotWordEntity.getKeyword());
                    }
                }
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.fragment_search_view_item, mHotWordList);//创建ArrayAdapter对象
                mRecommendSimpleListView.setAdapter(adapter);
            }

            @Override
            public void onFailure(Object reasonObj) {

            }
        });
    }

    /**
     * Moves the current box text to the front of the stored history and removes its earlier copy;
     * blank text returns without writing anything.
     */
    private void saveKeyWordToHistory() {
        String keyword = mSearchLayoutEdittext.getText().toString();
        if (keyword.length() < 1)
            return;
        SharedPreferences search_history = mActivity.getSharedPreferences(SEARCH_HISTORY, Context.MODE_PRIVATE);
        String kv = search_history.getString(SEARCH_HISTORY, "");
        String[] keys = kv.split(",");
        List<String> list = new ArrayList(Arrays.asList(keys));
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (keyword.equals(list.get(i))) {
                    list.remove(i);
                    break;
                }
            }

            // Example: with the stored value "a,b," and the keyword "b", the list ["a","b"] loses
            // "b" and gets it back at index 0, giving ["b","a"] and the new value "b,a,".
            list.add(0, keyword);
        }
        if (list.size() > 0) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < list.size(); i++) {
                builder.append(list.get(i) + ",");
            }
            // commit writes to disk before returning, so the history that a later default screen
            // reads already has the new order.
            search_history.edit().putString(SEARCH_HISTORY, builder.toString()).commit();
        } else {
            search_history.edit().putString(SEARCH_HISTORY, keyword + ",").commit();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The root view must be focusable and focused to receive key events through
        // setOnKeyListener.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // It acts on key-up only, so a single back press finishes the whole host activity
                // once rather than on both down and up.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    mActivity.finish();
                    return true;
                } else {
                    return false;
                }

            }
        });
    }
}
