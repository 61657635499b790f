/*
 * Shows one user's posts together with their name and avatar. It loads page one from the server
 * and appends later pages on pull-up through the pull-to-refresh base activity. onCreate builds
 * views and dialogs, reads the user id from the intent, requests page one, and then wires
 * listeners. Tapping a row opens the comment screen, an image pager or a menu, and the menu leads
 * to a delete dialog. Confirming removes the row at once and restores it if the server call fails.
 * dynamicMainList is the list the adapter is built on, and the refresh, load-more and delete
 * callbacks all change it.
 */
package com.zennolor.mobile.newsyun.activity.state;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cns.workspace.lib.androidsdk.httputils.listener.DisposeDataListener;
import cns.workspace.lib.androidsdk.utils.ImageLoadUtil;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zennolor.mobile.newsyun.App;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.activity.base.PtrActivity;
import com.zennolor.mobile.newsyun.activity.login.LoginActivity;
import com.zennolor.mobile.newsyun.adapter.state.DynamicPersonalListAdapter;
import com.zennolor.mobile.newsyun.entity.DyDelItemEntity;
import com.zennolor.mobile.newsyun.entity.dynamic.DynamicMainListDataBean;
import com.zennolor.mobile.newsyun.entity.dynamic.DynamicRequestEntity;
import com.zennolor.mobile.newsyun.http.RequestCenter;
import com.zennolor.mobile.newsyun.utils.IntentUtils;
import com.zennolor.mobile.newsyun.utils.ListUtils;
import com.zennolor.mobile.newsyun.utils.StringUtils;
import com.zennolor.mobile.newsyun.view.DynamicDeleteDialog;
import com.zennolor.mobile.newsyun.view.DynamicMoreDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class DynamicPersonalActivity extends PtrActivity implements View.OnClickListener {

    private LinearLayout ll_dy_personal_back;
    private TextView tv_dy_title;
    private DynamicPersonalListAdapter dynamicPersonalListAdapter;
    private CircleImageView headerImageView;
    /**
     * Id of the user whose posts are shown, read from the "otherId" intent extra; it is 0 when the
     * extra is absent.
     */
    private int otherId;
    /**
     * Last page loaded successfully; each non-empty page-one load resets it to 1, and it advances
     * only after a later page returns data.
     */
    private int pageIndex = 1;
    /**
     * Page requested by the current pull-up; it is copied into pageIndex only on success, so a
     * failed request asks for the same page again next time.
     */
    private int pageIndexdown = 1;
    /**
     * Upper bound for pull-up paging, taken from the response's total count; it stays 0 until the
     * first non-empty page-one load, so before then pull-up ends at once.
     */
    private int totalPage;
    private List<DynamicMainListDataBean> dynamicMainList = new ArrayList<>();
    private DynamicDeleteDialog nDialog;
    private DynamicMoreDialog dynamicMoreDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic_personal);
        setStatusBar(false);
        // initView must run first: initData's callback writes the title and avatar views, and
        // initListener attaches to the adapter and dialogs that initView creates.
        initView();
        initData();
        initListener();
    }

    private void initListener() {
        dynamicPersonalListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the content opens comments with type "0" and no login check; the comment
                // button uses type "1" and, like the report button, sends a user with an empty
                // user id to the login screen instead.
                switch (view.getId()){
                    case R.id.ll_dy_index:
                    case R.id.tv_dynamic_content:
                        Intent intent2 = new Intent(DynamicPersonalActivity.this, DynamicCommentActivity.class);
                        intent2.putExtra("type","0");
                        intent2.putExtra("contentId",dynamicPersonalListAdapter.getData().get(position).getContentId());
                        startActivityForResult(intent2,10011);
                        break;
                    case R.id.iv_dynamic_oneimg:
                        // The clicked image view's measured size is handed to the pager, which
                        // opens at the first photo.
                        int width = view.getMeasuredWidth();
                        int height =view.getMeasuredHeight();
                        ImagePagerActivity.ImageSize imageSize = new ImagePagerActivity.ImageSize(width, height);
                        ImagePagerActivity.startImagePagerActivity(DynamicPersonalActivity.this, dynamicPersonalListAdapter.getData().get(position).getPhotos(), 0,imageSize);
                        break;
                    case R.id.ll_dynamic_comment:
                        if (StringUtils.isEmpty(App.getUser_2().getUserId())){
                            IntentUtils.startActivity(DynamicPersonalActivity.this, LoginActivity.class);
                        }else {
                            Intent intent = new Intent(DynamicPersonalActivity.this, DynamicCommentActivity.class);
                            intent.putExtra("type","1");
                            intent.putExtra("contentId",dynamicPersonalListAdapter.getData().get(position).getContentId());
                            startActivityForResult(intent,10011);
                        }
                        break;
                    case R.id.ll_dynamic_report:
                        if (StringUtils.isEmpty(App.getUser_2().getUserId())){
                            IntentUtils.startActivity(DynamicPersonalActivity.this, LoginActivity.class);
                        }else {
                            // Posts owned by the viewer go straight to the delete dialog with type
                            // 0; other posts open the more dialog first, and its confirm opens the
                            // same delete dialog with type 1.
                            if (dynamicMainList.get(position).getIsOwned()==1){
                                nDialog.show(dynamicPersonalListAdapter.getData().get(position).getContentId(),position,0);
                            }else {
                                dynamicMoreDialog.show(dynamicPersonalListAdapter.getData().get(position).getContentId()+"",position);
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        });

        dynamicMoreDialog.setOnConfirmClickListener(new DynamicMoreDialog.DialogClickListener() {
            @Override
            public void onDialogClick(String result, int position) {
                nDialog.show(dynamicPersonalListAdapter.getData().get(position).getContentId(),position,1);
            }
        });
        nDialog.setOnConfirmClickListener(new DynamicDeleteDialog.DialogClickListener() {
            @Override
            public void onDialogClick(int contentId, int position, int type) {
                // remove(Object) drops the first element equal to the one at this position. The
                // row leaves the screen before the server call, and the failure callback puts it
                // back at its old position.
                DynamicMainListDataBean item = dynamicMainList.get(position);
                dynamicMainList.remove(item);
                dynamicPersonalListAdapter.notifyDataSetChanged();
                dynamicDelItem(contentId,type,item,position);
            }
        });
    }

    /**
     * Sends the delete request with the dialog's type; on success nothing changes on screen,
     * because the row was already removed.
     */
    private void dynamicDelItem(int contentId,int type,final DynamicMainListDataBean item,final int position) {
        RequestCenter.upDynamicDelItem(contentId, type, new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                DyDelItemEntity objectResult = (DyDelItemEntity) responseObj;
                objectResult.getCode();
            }

            @Override
            public void onFailure(Object reasonObj) {
                // The index is clamped because the list may have shrunk since the removal.
                // Deleting row 2 of 3 leaves size 2, so min(2, 2) puts the row back at the end
                // where it was; a list refreshed down to one row would get it at index 1.
                dynamicMainList.add(Math.min(position, dynamicMainList.size()), item);
                dynamicPersonalListAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initData() {
        otherId = getIntent().getIntExtra("otherId",0);
        // The first load passes this activity, while pull-down passes null; the callback treats
        // both the same way.
        gettData(this);
    }

    private void initView() {
        ll_dy_personal_back = (LinearLayout) findViewById(R.id.ll_dy_personal_back);
        tv_dy_title = (TextView) findViewById(R.id.tv_dy_title);
        ll_dy_personal_back.setOnClickListener(this);
        dynamicPersonalListAdapter = new DynamicPersonalListAdapter(dynamicMainList, this);
        item_recy.setAdapter(dynamicPersonalListAdapter);
        setBaseAdapter(dynamicPersonalListAdapter);
        headerImageView = findViewById(R.id.civ_dynamic_personal_headimg);
        nDialog = new DynamicDeleteDialog(this);
        dynamicMoreDialog = new DynamicMoreDialog(this);
    }

    @Override
    public void getPulldownData() {
        gettData(null);
    }

    @Override
    public void getPullupData() {
        // Example: with pageIndex 2 and totalPage 3, page 3 is requested; after it succeeds
        // pageIndex becomes 3, and the next pull-up computes 4 > 3 and just ends loading.
        pageIndexdown = pageIndex;
        if (++pageIndexdown > totalPage) {
            pullUprefreshEnd();
        } else {
            RequestCenter.getDynamicPersonalList(null, pageIndexdown,otherId, new DisposeDataListener() {
                @Override
                public void onSuccess(Object responseObj) {
                    DynamicRequestEntity objectResult = (DynamicRequestEntity) responseObj;
                    if (objectResult != null) {
                        List<DynamicMainListDataBean> data = objectResult.getData();
                        if (ListUtils.isEmpty(data)) {
                            pullUprefreshEnd();
                        }else {
                            // Appends to the adapter's list and only then moves pageIndex, so the
                            // next pull-up asks for the page after this one.
                            dynamicMainList.addAll(data);
                            pageIndex = pageIndexdown;
                            dynamicPersonalListAdapter.notifyDataSetChanged();
                            refreshComplete();
                        }
                    }
                }

                @Override
                public void onFailure(Object reasonObj) {
                    pullUprefreshEnd();
                }
            });
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_dy_personal_back:
                finish();
                break;
            default:
                break;

        }
    }

    /**
     * 请求数据
     */
    private void gettData(Activity pActivity) {
        RequestCenter.getDynamicPersonalList(pActivity, 1,otherId, new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                DynamicRequestEntity objectResult = (DynamicRequestEntity) responseObj;
                if (objectResult != null) {
                    List<DynamicMainListDataBean> data = objectResult.getData();
                    String userName = objectResult.getUserName();
                    if (userName==null){
                        userName="";
                    }
                    // The title and avatar are updated even when the page holds no posts.
                    tv_dy_title.setText(userName);
                    RequestOptions options = new RequestOptions();
                    // The same default avatar is shown while loading and when the image fails to
                    // load.
                    options.placeholder(R.drawable.tou_220);
                    options.error(R.drawable.tou_220);
                    ImageLoadUtil.displayImage(DynamicPersonalActivity.this, objectResult.getUserFace(), headerImageView, options);
                    // An empty first page leaves the old rows, totalPage and pageIndex as they
                    // were; only a non-empty one replaces the list and resets paging to page 1.
                    if (!ListUtils.isEmpty(data)) {
                        dynamicMainList.clear();
                        dynamicMainList.addAll(data);
                        totalPage = objectResult.getTotalCount();
                        pageIndex = 1;
                        dynamicPersonalListAdapter.notifyDataSetChanged();
                    }
                    // A non-empty page, an empty page, a null response and a failure all end by
                    // stopping the refresh indicator.
                    refreshComplete();
                } else {
                    refreshComplete();
                }
            }

            @Override
            public void onFailure(Object reasonObj) {
                refreshComplete();
            }
        });
    }

    @Override
    public boolean CanDoRefresh() {
        return true;
    }

    @Override
    public boolean CanDoLoadMore() {
        return true;
    }

    @Override
    public boolean CanDoAutoRefresh() {
        // Auto refresh is off because initData already requests page one when the activity is
        // created.
        return false;
    }
}
