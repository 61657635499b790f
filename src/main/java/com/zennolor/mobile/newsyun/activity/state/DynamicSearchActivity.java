/*
 * Searches posts by keyword and keeps a comma-separated search history in preferences, shown as a
 * tappable list until a search returns results. Submitting from the keyboard or tapping a history
 * entry calls gettData, which saves the keyword, rebuilds the history list and loads page 1 into
 * dynamicMainList. Pull-up paging then appends later pages, with pageIndex and totalPage shared
 * between both request paths. Item clicks open comments, images or profiles, or lead through the
 * more and delete dialogs to a delete request whose failure restores the removed item. onCreate
 * must run initView before initListener, because the listeners are attached to views, the adapter
 * and the dialogs created there.
 */
package com.zennolor.mobile.newsyun.activity.state;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cns.workspace.lib.androidsdk.httputils.listener.DisposeDataListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zennolor.mobile.newsyun.App;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.activity.base.PtrActivity;
import com.zennolor.mobile.newsyun.activity.login.LoginActivity;
import com.zennolor.mobile.newsyun.adapter.state.DynamicCommonAdapter;
import com.zennolor.mobile.newsyun.entity.DyDelItemEntity;
import com.zennolor.mobile.newsyun.entity.dynamic.DynamicMainListDataBean;
import com.zennolor.mobile.newsyun.entity.dynamic.DynamicRequestEntity;
import com.zennolor.mobile.newsyun.http.RequestCenter;
import com.zennolor.mobile.newsyun.utils.IntentUtils;
import com.zennolor.mobile.newsyun.utils.ListUtils;
import com.zennolor.mobile.newsyun.utils.NewsyunUtils;
import com.zennolor.mobile.newsyun.utils.SPUtil;
import com.zennolor.mobile.newsyun.utils.StringUtils;
import com.zennolor.mobile.newsyun.utils.ToastUtil;
import com.zennolor.mobile.newsyun.view.DynamicDeleteDialog;
import com.zennolor.mobile.newsyun.view.DynamicMoreDialog;
import com.zennolor.mobile.newsyun.view.SimpleListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Search screen for posts. It relies on PtrActivity for the recycler view and the pull-to-refresh
 * and load-more callbacks.
 */
public class DynamicSearchActivity extends PtrActivity implements View.OnClickListener {
    /**
     * Preferences key for the history string, stored as entries each followed by a comma, newest
     * first.
     */
    public static final String SEARCH_HISTORY = "search_messgae_history";
    private LinearLayout ll_dy_personal_back;
    private EditText mSearchLayoutEdittext;
    private ImageView mSearchLayoutCross;
    private RelativeLayout mIvBack;
    private BaseAdapter mAdapter;
    private ArrayList<String> mHistoryList;
    private SimpleListView mHistorySimpleListView;
    private LinearLayout mHistoryLL;
    private String mKeyWord;
    /**
     * Page of the last requested result page. A new search with results sets it back to 1, and
     * each pull-up adds 1.
     */
    private int pageIndex = 1;
    private int pageIndexdown = 1;
    private DynamicCommonAdapter dynamicCommonAdapter;
    private List<DynamicMainListDataBean> dynamicMainList = new ArrayList<>();
    /**
     * Upper bound that pageIndex is compared against in getPullupData. It is taken from the
     * response's total count.
     */
    private int totalPage;
    private DynamicDeleteDialog nDialog;
    private DynamicMoreDialog dynamicMoreDialog;
    private TextView remove;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic_search);
        setStatusBar(false);
        initView();
        initListener();
        processLogic();
    }

    /**
     * Loads the history first so that isshowHistory sees the stored entries.
     */
    private void processLogic() {
        processHistoryLogic();
        isshowHistory();
    }

    private void isshowHistory() {
        if(ListUtils.isEmpty(mHistoryList)){
            mHistoryLL.setVisibility(View.GONE);
        }else{
            mHistoryLL.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rebuilds mHistoryList from preferences and binds a new ArrayAdapter to it. Empty pieces are
     * dropped, so the stored string "a,b," gives [a, b], and an empty preference gives an empty
     * list.
     */
    private void processHistoryLogic() {
        String historyString = SPUtil.getString(SEARCH_HISTORY, "");
        String[] historyStringArray = historyString.split(",");
        mHistoryList = new ArrayList<>();
        for (int i = 0; i < historyStringArray.length; i++) {
            if (!historyStringArray[i].equals("")) {
                mHistoryList.add(historyStringArray[i]);
            }
        }
        mAdapter = new ArrayAdapter<>(this, R.layout.fragment_search_view_item, mHistoryList);
        mHistorySimpleListView.setAdapter(mAdapter);
    }

    private void initListener() {
        remove.setOnClickListener(this);
        // Every branch looks the tapped item up by its adapter position, so positions must match
        // the current list contents.
        dynamicCommonAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ll_dy_index:
                    case R.id.tv_dynamic_content:
                        Intent intent = new Intent(DynamicSearchActivity.this, DynamicCommentActivity.class);
                        intent.putExtra("type", "0");
                        intent.putExtra("contentId", dynamicCommonAdapter.getData().get(position).getContentId());
                        // Request code 10011 is shared with the comment branch below.
                        startActivityForResult(intent, 10011);
                        break;
                    case R.id.iv_dynamic_oneimg:
                        int width = view.getMeasuredWidth();
                        int height = view.getMeasuredHeight();
                        ImagePagerActivity.ImageSize imageSize = new ImagePagerActivity.ImageSize(width, height);
                        ImagePagerActivity.startImagePagerActivity(DynamicSearchActivity.this, dynamicCommonAdapter.getData().get(position).getPhotos(), 0, imageSize);
                        break;
                    case R.id.ll_dynamic_comment:
                        // Commenting needs a logged-in user; an empty user id sends the user to
                        // the login screen instead.
                        if (StringUtils.isEmpty(App.getUser_2().getUserId())){
                            IntentUtils.startActivity(DynamicSearchActivity.this, LoginActivity.class);
                        }else{
                            Intent intent1 = new Intent(DynamicSearchActivity.this,DynamicCommentActivity.class);
                            intent1.putExtra("type","1");
                            intent1.putExtra("contentId",dynamicCommonAdapter.getData().get(position).getContentId());
                            startActivityForResult(intent1,10011);
                        }
                        break;
                    case R.id.tv_dynamic_name:
                    case R.id.civ_dynamic_imghead:
                        Intent intent2 = new Intent(DynamicSearchActivity.this, DynamicPersonalActivity.class);
                        intent2.putExtra("otherId",dynamicCommonAdapter.getData().get(position).getUserId());
                        startActivity(intent2);
                        overridePendingTransition(R.anim.anim_enter_from_bottom, R.anim.hold);
                        break;
                    case R.id.ll_dynamic_report:
                        if (StringUtils.isEmpty(App.getUser_2().getUserId())){
                            IntentUtils.startActivity(DynamicSearchActivity.this, LoginActivity.class);
                        }else{
                            // Owned posts go straight to the delete dialog with type 0. Other
                            // posts first open the more dialog, whose confirm opens the delete
                            // dialog with type 1.
                            if(dynamicMainList.get(position).getIsOwned() == 1){
                                nDialog.show(dynamicCommonAdapter.getData().get(position).getContentId(),position,0);
                            }else{
                                dynamicMoreDialog.show(dynamicCommonAdapter.getData().get(position).getContentId()+"",position);
                            }
                        }
                        break;
                }
            }
        });
        dynamicMoreDialog.setOnConfirmClickListener(new DynamicMoreDialog.DialogClickListener() {
            @Override
            public void onDialogClick(String title, int position) {
                nDialog.show(dynamicCommonAdapter.getData().get(position).getContentId(), position, 1);
            }
        });
        // The item is removed from the shown list before the delete request is sent. A failed
        // request puts it back at its old position. type is 0 when reached from an owned item and
        // 1 when reached from the more dialog. It is passed on as the isOwned argument of the
        // request.
        nDialog.setOnConfirmClickListener(new DynamicDeleteDialog.DialogClickListener() {
            @Override
            public void onDialogClick(int contentId, int position, int type) {
                DynamicMainListDataBean item = dynamicMainList.get(position);
                dynamicMainList.remove(item);
                dynamicCommonAdapter.notifyDataSetChanged();
                dynamicDelItem(contentId,type,item,position);
            }
        });
        mHistorySimpleListView.setOnItemClickListener(new SimpleListView.OnItemClickListener() {
            @Override
            public void onItemClick(Object item, View view, int position) {

                // The text is set before gettData because gettData reads the keyword from the edit
                // field, not from the tapped item.
                if (!ListUtils.isEmpty(mHistoryList)) {
                    mSearchLayoutEdittext.setText(mHistoryList.get(position));
                    gettData(DynamicSearchActivity.this);
                }
            }
        });
    }

    /**
     * Moves the keyword to the front of the stored history. Example: stored "a,b," with keyword
     * "b" splits to [a, b], drops b, inserts it first and writes "b,a,". Only the first equal
     * entry is removed. An empty keyword leaves the history unchanged.
     */
    private void saveKeyWordToHistory() {
        String keyword = mSearchLayoutEdittext.getText().toString();
        if (keyword.length() < 1) {
            return;
        }
        String historyString = SPUtil.getString(SEARCH_HISTORY, "");
        // Splitting an empty preference gives one empty element, which is later written as an
        // extra comma and dropped again when the string is read back.
        String[] historyStringArray = historyString.split(",");
        List<String> list = new ArrayList<>(Arrays.asList(historyStringArray));
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (keyword.equals(list.get(i))) {
                    list.remove(i);
                    break;
                }
            }
            list.add(0, keyword);
        }
        if (list.size() > 0) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < list.size(); i++) {
                builder.append(list.get(i)).append(",");
            }
            SPUtil.setString(SEARCH_HISTORY, builder.toString());
        } else {
            SPUtil.setString(SEARCH_HISTORY, keyword + ",");
        }
    }

    /**
     * Sends the delete for one post. item and position are kept so that a failed request can undo
     * the removal already shown.
     */
    private void dynamicDelItem(int contentId, int isOwned, final DynamicMainListDataBean item, final int position) {
        RequestCenter.upDynamicDelItem(contentId, isOwned, new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                DyDelItemEntity dyDelItemEntity = (DyDelItemEntity) responseObj;
                dyDelItemEntity.getCode();
            }

            @Override
            public void onFailure(Object reasonObj) {
                // The index is clamped because the list may have shrunk in the meantime. For
                // example, position 5 with 3 items left reinserts the item at index 3, the end.
                dynamicMainList.add(Math.min(position, dynamicMainList.size()), item);
                dynamicCommonAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initView() {
        findViewById(R.id.back).setOnClickListener(this);
        mSearchLayoutEdittext = (EditText) findViewById(R.id.search_layout_edittext);
        findViewById(R.id.search_layout_cross).setOnClickListener(this);
        dynamicCommonAdapter = new DynamicCommonAdapter(dynamicMainList, this, null,false);
        // item_recy is the list view supplied by PtrActivity. setBaseAdapter passes the same
        // adapter to it for its refresh handling.
        item_recy.setAdapter(dynamicCommonAdapter);
        setBaseAdapter(dynamicCommonAdapter);
        // Both dialogs are created here so that initListener can attach their confirm listeners.
        nDialog = new DynamicDeleteDialog(this);
        dynamicMoreDialog = new DynamicMoreDialog(this);
        mSearchLayoutEdittext.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mSearchLayoutEdittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action triggers a query. An empty field shows a toast and sends
                // no request.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!TextUtils.isEmpty(mSearchLayoutEdittext.getText().toString())) {
                       gettData(DynamicSearchActivity.this);
                    }
                    else {
                        longToast("您输入的搜索内容为空!");
                    }
                }
                // Returning false leaves the action unconsumed, so the default editor handling
                // still runs.
                return false;
            }
        });
        mHistoryLL = (LinearLayout) findViewById(R.id.ll_search_history);
        mHistorySimpleListView = (SimpleListView) findViewById(R.id.simple_listview_history);
        remove = (TextView) findViewById(R.id.tv_remove_history);
    }

    private void cleanSearchLayoutEditText() {
        // The field is only reset when it holds text, so clearing an empty field does not fire any
        // text change.
        if (!mSearchLayoutEdittext.getText().toString().isEmpty()) {
            mSearchLayoutEdittext.setText("");
        }
    }

    /**
     * Pull-down refresh is turned off, so getPulldownData is left empty.
     */
    @Override
    public boolean CanDoRefresh() {
        return false;
    }

    @Override
    public void getPulldownData() {

    }

    @Override
    public boolean CanDoAutoRefresh() {
        return false;
    }

    /**
     * Load-more is only offered once the list holds at least 15 posts; shorter result lists cannot
     * page.
     */
    @Override
    public boolean CanDoLoadMore() {
        if(dynamicMainList.size() >= 15){
            return true;
        }else{
            return false;
        }
    }

    /**
     * pageIndex is raised before the bound check. When it passes totalPage, the load-more ends
     * without a request.
     */
    @Override
    public void getPullupData() {
        pageIndex ++;
        if(pageIndex > totalPage){
            pullUprefreshEnd();
        }else{
            Log.e("========aaaaa","======"+pageIndex);
            // Captures the page number this request was sent for, so the failure handler can tell
            // if pageIndex has changed since.
            final int requested = pageIndex;
            RequestCenter.getDynamicSearchList(null,mKeyWord, pageIndex, new DisposeDataListener() {
                @Override
                public void onSuccess(Object responseObj) {
                    DynamicRequestEntity dynamicRequestEntity = (DynamicRequestEntity) responseObj;
                    if(dynamicRequestEntity != null){
                        List<DynamicMainListDataBean> data = dynamicRequestEntity.getData();
                        if(!ListUtils.isEmpty(data)){
                            dynamicMainList.addAll(data);
                            totalPage = dynamicRequestEntity.getTotalCount();
                            dynamicCommonAdapter.notifyDataSetChanged();
                            refreshComplete();
                        }else{
                            pullUprefreshFailure();
                        }
                    }else{
                        refreshComplete();
                    }
                }
                @Override
                public void onFailure(Object reasonObj) {
                    // The page counter is only rolled back if no later call has changed it. If a
                    // new search reset it to 1 while page 2 was loading, the failure of page 2
                    // leaves it at 1.
                    if(pageIndex == requested){
                        pageIndex --;
                    }
                    refreshComplete();
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                if (NewsyunUtils.isSoftInputShow(DynamicSearchActivity.this)) {
                    NewsyunUtils.closeKeybord(DynamicSearchActivity.this);
                }
                finish();
                break;
            case R.id.search_layout_cross:
                cleanSearchLayoutEditText();
                break;
            // Deletes the stored history and clears the shown list in place. The bound adapter
            // then shows no entries without being rebuilt.
            case R.id.tv_remove_history:
                SPUtil.removeData(SEARCH_HISTORY);
                mHistoryLL.setVisibility(View.GONE);
                mHistoryList.clear();
                mAdapter.notifyDataSetChanged();
                break;
        }
    }


    /**
     * Saves the keyword and reloads the history before the request, so the list shows the new
     * entry even if the search fails. mKeyWord is kept for the paging requests in getPullupData.
     */
    private void gettData(Activity activity) {
        mKeyWord = mSearchLayoutEdittext.getText().toString();
        saveKeyWordToHistory();
        processHistoryLogic();
        mAdapter.notifyDataSetChanged();
        RequestCenter.getDynamicSearchList(activity,mKeyWord,1, new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                DynamicRequestEntity dynamicRequestEntity = (DynamicRequestEntity) responseObj;
                if(dynamicRequestEntity != null){
                    List<DynamicMainListDataBean> data = dynamicRequestEntity.getData();
                    if(!ListUtils.isEmpty(data)) {
                        // Results hide the history, replace the list and reset paging to page 1
                        // with the new total.
                        mHistoryLL.setVisibility(View.GONE);
                        dynamicMainList.clear();
                        dynamicMainList.addAll(data);
                        totalPage = dynamicRequestEntity.getTotalCount();
                        pageIndex = 1;
                        dynamicCommonAdapter.notifyDataSetChanged();
                    }else{
                        // No results clear the list and bring back the history, if it has entries,
                        // together with a notice.
                        isshowHistory();
                        dynamicMainList.clear();
                        dynamicCommonAdapter.notifyDataSetChanged();
                        ToastUtil.showToast(DynamicSearchActivity.this,"暂无相关内容");
                    }
                }
                // refreshComplete runs even when the response entity is null. In that case the
                // list is left as it was.
                refreshComplete();
            }

            @Override
            public void onFailure(Object reasonObj) {
                // A failed search empties the results, so that no results from an earlier keyword
                // stay under the new one.
                dynamicMainList.clear();
                dynamicCommonAdapter.notifyDataSetChanged();
                isshowHistory();
                refreshComplete();
            }
        });
    }
}
