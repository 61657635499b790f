/*
 * Shows the user's complaints and suggestions as a paged list that grows when the user pulls up,
 * and opens a detail screen for a tapped item or a send screen for a new one. Each page comes from
 * RequestCenter.getCurrentUserFeedBackList, whose success callback merges the page into the
 * suggestions list that the adapter displays and takes the page count from the response code.
 * pageNo and totalPage together decide whether more can be loaded: getPullupData advances pageNo,
 * CanDoLoadMore compares the two, and a failed load-more steps pageNo back.
 */
package com.zennolor.mobile.newsyun.activity.personal.suggestions;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.ButterKnife;

import cns.workspace.lib.androidsdk.httputils.listener.DisposeDataListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.activity.base.PtrActivity;
import com.zennolor.mobile.newsyun.adapter.SuggestionAdapter;
import com.zennolor.mobile.newsyun.entity.Suggestion;
import com.zennolor.mobile.newsyun.entity.SuggestionResult;
import com.zennolor.mobile.newsyun.http.RequestCenter;
import com.zennolor.mobile.newsyun.view.LoadingDialogNew;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：我的发起的模块-我的投诉建议
 */
public class SuggestionsActivity extends PtrActivity implements View.OnClickListener{

    /**
     * Assigned by ButterKnife.bind in onCreate and null until then; initViews gives both their
     * click handling.
     */
    LinearLayout llBack;
    LinearLayout llAdd;
    /**
     * The same list object is handed to the adapter, so changing it and calling
     * notifyDataSetChanged updates the screen; this code only adds items, and the contains check
     * depends on Suggestion's equals.
     */
    public ArrayList<Suggestion> suggestions = new ArrayList<>();
    public SuggestionAdapter adapter;

    private LoadingDialogNew loadingDialog;

    // 当前页码
    private int pageNo = 1;
    // 总页码
    private int totalPage = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggestions);
        // 设置状态栏
        setStatusBar(true);
        // Must run before initViews, which sets listeners on llBack and llAdd.
        ButterKnife.bind(this);

        initViews();

        // Created before the first request because both callbacks call loadingDialog.isShowing().
        loadingDialog = new LoadingDialogNew(this);
        getCurrentUserFeedBackList(pageNo,false);
    }

    private void initViews() {
        adapter = new SuggestionAdapter(this,suggestions);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        item_recy.setLayoutManager(manager);
        item_recy.setAdapter(adapter);
        setBaseAdapter(adapter);

        llBack.setOnClickListener(this);
        llAdd.setOnClickListener(this);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                intent.setClass(SuggestionsActivity.this,SuggestionDetailActivity.class);
                // position indexes suggestions directly, so the list and the adapter must stay in
                // step; the detail screen gets the id as a String extra under the key "id".
                intent.putExtra("id",String.valueOf(suggestions.get(position).getId()));
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_add:
                Intent intent = new Intent();
                intent.setClass(SuggestionsActivity.this,SendSuggestionActivity.class);
                // 1300 is the request code that onActivityResult checks to reload after a
                // suggestion is sent.
                startActivityForResult(intent,1300);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 1300) {
            // Fetches page 1 again in prepend mode so a new entry appears at the top; pageNo and
            // the items already loaded stay as they are.
            getCurrentUserFeedBackList(1,true);
        }
    }

    /**
     * 获取我的投诉建议列表
     * @param pageNumbe
     * @param isPullDowm
     */
    private void getCurrentUserFeedBackList(final int pageNumbe, final boolean isPullDowm){

        RequestCenter.getCurrentUserFeedBackList(SuggestionsActivity.this, pageNumbe, new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {

                SuggestionResult entity = new SuggestionResult();

                if(loadingDialog.isShowing()){
                    loadingDialog.dismiss();
                }

                entity = (SuggestionResult)responseObj;
                // The response code carries the total page count: a positive value means data came
                // back and 0 means there is nothing to show. A negative code changes nothing, but
                // the refresh is still ended.
                if(entity.getCode() > 0){
                    //获取总页数
                    totalPage = entity.getCode();

                    List<Suggestion> suggestionList = entity.getData();
                    // Inserting one item at a time at index 0 reverses the page's order: a page
                    // [A, B] gives [B, A, ...older items].
                    if(isPullDowm){
                        for (Suggestion suggestion:suggestionList) {
                            if(!suggestions.contains(suggestion)){
                                suggestions.add(0,suggestion);
                            }
                        }
                    }else{
                        for (Suggestion suggestion:suggestionList) {
                            if(!suggestions.contains(suggestion)){
                                suggestions.add(suggestion);
                            }
                        }
                    }
                    adapter.notifyDataSetChanged();
                }

                if (entity.getCode() == 0){
                    Toast.makeText(SuggestionsActivity.this,"暂时没有信息",Toast.LENGTH_LONG).show();
                }

                // 刷新数据完成
                refreshComplete();
            }

            @Override
            public void onFailure(Object reasonObj) {
                // 下拉刷新失败
                pullDownrefreshFailure();

                // 加载更多失败时回退页码，下次上拉重新请求该页
                if(!isPullDowm && pageNumbe > 1 && pageNo == pageNumbe){
                    // For example, if page 3 fails while pageNo is still 3, pageNo becomes 2 and
                    // the next pull-up asks for page 3 again. The pageNo check skips this rollback
                    // when a later request has already moved pageNo on.
                    pageNo = pageNumbe - 1;
                }

                if(loadingDialog.isShowing()){
                    loadingDialog.dismiss();
                }

            }
        });

    }

    @Override
    public void getPullupData() {
        // pageNo advances even when the check below fails: with totalPage 2, a pull-up at pageNo 2
        // sets it to 3 and ends loading, and CanDoLoadMore returns false from then on.
        pageNo = pageNo + 1;
        if(pageNo <= totalPage) {
            getCurrentUserFeedBackList(pageNo,false);
        }else{
            pullUprefreshEnd();
        }
    }

    @Override
    public void getPulldownData() {

    }

    @Override
    public boolean CanDoRefresh() {
        // Pull-down refresh is off, which is why getPulldownData is empty; new items arrive at the
        // top only through onActivityResult.
        return false;
    }

    @Override
    public boolean CanDoLoadMore() {
        if(pageNo <= totalPage){
            return true;
        }else{
            return false;
        }
    }

    @Override
    public boolean CanDoAutoRefresh() {
        return false;
    }
}
