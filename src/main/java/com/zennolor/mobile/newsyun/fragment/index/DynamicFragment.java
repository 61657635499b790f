/*
 * Shows a paged feed of posts in a pull-to-refresh list and handles what can be done with each
 * post: opening the author, viewing photos, commenting, and deleting or reporting. initData always
 * loads page 1 and replaces dynamicMainList, while getPullupData appends the next page only if it
 * is within totalPage. Every edit goes into dynamicMainList, the list the adapter was built from,
 * and then the adapter is notified. Screens started for a result send back praise, comment or
 * deletion changes, which onActivityResult writes into the row at the returned position. The feed
 * reloads when the logged-in user id differs from the stored one.
 */
package com.zennolor.mobile.newsyun.fragment.index;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import cns.workspace.lib.androidsdk.httputils.listener.DisposeDataListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zennolor.mobile.newsyun.App;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.activity.login.LoginActivity;
import com.zennolor.mobile.newsyun.activity.state.DynamicCommentActivity;
import com.zennolor.mobile.newsyun.activity.state.DynamicPersonalActivity;
import com.zennolor.mobile.newsyun.activity.state.DynamicSearchActivity;
import com.zennolor.mobile.newsyun.activity.state.ImagePagerActivity;
import com.zennolor.mobile.newsyun.activity.state.SendDynamicActivity;
import com.zennolor.mobile.newsyun.adapter.state.DynamicCommonAdapter;
import com.zennolor.mobile.newsyun.entity.DyDelItemEntity;
import com.zennolor.mobile.newsyun.entity.dynamic.DynamicCommentListEntity;
import com.zennolor.mobile.newsyun.entity.dynamic.DynamicMainListDataBean;
import com.zennolor.mobile.newsyun.entity.dynamic.DynamicRequestEntity;
import com.zennolor.mobile.newsyun.fragment.base.PtrFragment;
import com.zennolor.mobile.newsyun.http.RequestCenter;
import com.zennolor.mobile.newsyun.utils.CustomLengthFilter;
import com.zennolor.mobile.newsyun.utils.IntentUtils;
import com.zennolor.mobile.newsyun.utils.ListUtils;
import com.zennolor.mobile.newsyun.utils.StringUtils;
import com.zennolor.mobile.newsyun.view.DynamicDeleteDialog;
import com.zennolor.mobile.newsyun.view.DynamicMoreDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 动态页面展示
 */
public class DynamicFragment extends PtrFragment implements View.OnClickListener {
    //当前页数
    private int pageIndex = 1;
    /**
     * Page number asked for by a pull-up; it is copied into pageIndex only when that page comes
     * back non-empty, so a failed or empty load asks for the same page next time.
     */
    private int pageIndexdown = 1;
    /**
     * Set from the response's total count in initData; getPullupData stops once the next page
     * number is larger than this value.
     */
    private int totalPage;//列表消息总页数
    private DynamicCommonAdapter dynamicCommonAdapter;
    /**
     * The same list object is handed to the adapter in onViewCreated, so it must be changed in
     * place (clear/addAll/remove) and never reassigned, or the adapter would keep showing the old
     * list.
     */
    private List<DynamicMainListDataBean> dynamicMainList = new ArrayList<>();
    private LinearLayout main_dyanmic_publish;//动态-发表view容器
    private EditText et_comment;
    private LinearLayout main_dyanmic_search;//动态-搜索view容器
    private Dialog dialog;
    private LinearLayout ll_dy_notdata;
    private ImageView iv_list_notdata;
    /**
     * User id captured when the view is built; onResume and onHiddenChanged compare it with the
     * current user id to detect a login or logout made on another screen.
     */
    private String uesId;
    private DynamicDeleteDialog nDialog;
    private DynamicMoreDialog dynamicMoreDialog;

    public static DynamicFragment newInstance() {
        DynamicFragment dynamicFragment = new DynamicFragment();
        return dynamicFragment;
    }

    @Override
    public int initLayoutResId() {
        return R.layout.fragment_dynamic;
    }
    @Override
    public boolean CanDoRefresh() {
        return true;
    }

    @Override
    public boolean CanDoAutoRefresh() {
        return false;
    }

    @Override
    public boolean CanDoLoadMore() {
        return true;
    }
    /**
     * Both dialogs are built here because initListener attaches click listeners to them and needs
     * them to exist first.
     */
    @Override
    protected void initView() {
        super.initView();
        main_dyanmic_publish = (LinearLayout) ptrView.findViewById(R.id.main_dyanmic_publish);
        main_dyanmic_search = (LinearLayout) ptrView.findViewById(R.id.main_dyanmic_search);
        main_dyanmic_publish.setOnClickListener(this);
        main_dyanmic_search.setOnClickListener(this);
        iv_list_notdata= (ImageView) ptrView.findViewById(R.id.iv_list_notdata);
        ll_dy_notdata= (LinearLayout) ptrView.findViewById(R.id.ll_dy_notdata);
        ll_dy_notdata.setOnClickListener(this);
        //删除动态
        nDialog = new DynamicDeleteDialog(mActivity);
        //更多弹窗
        dynamicMoreDialog= new DynamicMoreDialog(mActivity);
        //当前用户id
        uesId = App.getUser_2().getUserId();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden&& !uesId.equals(App.getUser_2().
                getUserId())) {
            initData(mActivity);
            // 获取最新的登录数据
            uesId=App.getUser_2().getUserId();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!uesId.equals(App.getUser_2().
                getUserId())) {
            initData(mActivity);
            uesId=App.getUser_2().getUserId();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        dynamicCommonAdapter = new DynamicCommonAdapter(dynamicMainList, context, this);
        mCommonRecyclerView.setAdapter(dynamicCommonAdapter);
        setBaseAdapter(dynamicCommonAdapter);
        //请求网络数据
        initData(mActivity);
        initListener();
    }

    private void initListener() {
        //适配器子控件
        dynamicCommonAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    case R.id.civ_dynamic_imghead://头像图标
                    case R.id.tv_dynamic_name://发布动态的人
                        Intent intent = new Intent(context, DynamicPersonalActivity.class);
                        int otherId = dynamicCommonAdapter.getData().get(position).getUserId();
                        intent.putExtra("otherId", otherId);
                        context.startActivity(intent);
                        ((Activity) context).overridePendingTransition(R.anim.anim_enter_from_bottom, R.anim.hold);

                        break;
                    case R.id.iv_dynamic_oneimg://单张图片点击
                        /**
                         * 打开图片浏览页面
                         */
                        ImagePagerActivity.ImageSize imageSize = new ImagePagerActivity.ImageSize(view.getMeasuredWidth(),
                                view.getMeasuredHeight());
                        // Opens the pager on the row's photo list starting at index 0, passing the
                        // tapped view's measured size.
                        ImagePagerActivity.startImagePagerActivity(context, dynamicCommonAdapter.getData().get(position)
                                .getPhotos(), 0, imageSize);
                        break;
                    case R.id.ll_dy_index://留言整体容器点击
                    case R.id.tv_dynamic_content: //每一个列表项里面的内容展示，包括全文
                        // Tapping the content sends type "0" with the row's position and current
                        // comment count; the comment screen returns the position, and
                        // onActivityResult uses it to patch this row.
                        Intent coment = new Intent(context, DynamicCommentActivity.class);
                        coment.putExtra("type", "0");
                        coment.putExtra("position", position);
                        coment.putExtra("commentAppsSize", dynamicCommonAdapter.getData().get(position).getCommentApps().size());
                        coment.putExtra("contentId", dynamicCommonAdapter.getData().get(position).getContentId());

                        startActivityForResult(coment, 10011);
                        break;
                    case R.id.ll_dynamic_comment: //评论点击
                        //评论之前先判断用户有没有登陆
                        if (StringUtils.isEmpty(App.getUser_2().getUserId())) {
                            IntentUtils.startActivity(mActivity, LoginActivity.class);
                        } else {
                            //这是用户已经登陆
                            Intent coment1 = new Intent(context, DynamicCommentActivity.class);
                            // The comment button sends type "1" and the same request code 10011;
                            // it is reached only after the login check above.
                            coment1.putExtra("type", "1");
                            coment1.putExtra("position", position);
                            coment1.putExtra("contentId", dynamicCommonAdapter.getData().get(position).getContentId());
                            startActivityForResult(coment1, 10011);
                        }
                        break;
                    case R.id.ll_dynamic_report://更多
                        if (StringUtils.isEmpty(App.getUser_2().getUserId())) {
                            IntentUtils.startActivity(mActivity, LoginActivity.class);
                        } else {
                            //这是用户已经登陆
                            if (dynamicMainList.get(position).getIsOwned()==1){
                                nDialog.show(dynamicCommonAdapter.getData().get(position).getContentId(), position,0);
                            }else {
                                dynamicMoreDialog.show(dynamicCommonAdapter.getData().get(position).getContentId()+"",position);
                            }
                        }
                        break;
                            }
            }
        });
        //举报
        dynamicMoreDialog.setOnConfirmClickListener(new DynamicMoreDialog.DialogClickListener() {
            @Override
            public void onDialogClick(String content,int position) {
                // Confirming in the "more" dialog reopens the delete dialog for the same row with
                // type 1, so deleting and reporting share one confirm path and one request method.
                nDialog.show(dynamicCommonAdapter.getData().get(position).getContentId(), position,1);
            }
        });
        //确定删除
        nDialog.setOnConfirmClickListener(new DynamicDeleteDialog.DialogClickListener() {
            @Override
            public void onDialogClick(int contentId, int position,int type) {
                // The row leaves the list before the request is sent. onFailure in dynamicDelItem
                // puts it back at its old position, so the row comes back when the request fails.
                // remove(Object) drops the first element equal to that item.
                DynamicMainListDataBean item = dynamicMainList.get(position);
                dynamicMainList.remove(item);
                dynamicCommonAdapter.notifyDataSetChanged();
                dynamicDelItem(contentId,type,item,position);
            }
        });

    }

    /**
     * Bottom-sheet input for a comment with a 300 length filter; sending only appends the comment
     * to the row's local list and closes the dialog, with no request made here.
     */
    private void showSendDialog(final int position) {
        dialog = new Dialog(mActivity, R.style.dialog);
        View view = View.inflate(mActivity, R.layout.dialog_send, null);
        et_comment = (EditText) view.findViewById(R.id.et_comment);
        Button bt_send = (Button) view.findViewById(R.id.bt_send);
        CustomLengthFilter customLengthFilter = new CustomLengthFilter(300);
        et_comment.setFilters(new InputFilter[]{customLengthFilter});
        bt_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String comment = et_comment.getText().toString();
                // Empty input shows a toast and keeps the dialog open.
                if (TextUtils.isEmpty(comment)) {
                    Toast.makeText(getContext(), R.string.notext, Toast.LENGTH_LONG).show();
                    return;
                } else {
                    //编辑LIst集合，然后通知更新
                    DynamicCommentListEntity dynamicCommentListEntity = new DynamicCommentListEntity();
                    String userName = App.getUser_2().getNickName();
                    String userUrl = App.getUser_2().getUserFace();
                    dynamicCommentListEntity.setCommentUserName(userName);
                    dynamicCommentListEntity.setCommentContent(comment);

                    // The new entry only has name and content set, and it is added at the end of
                    // the row's comment list.
                    dynamicMainList.get(position).getCommentApps().add(dynamicCommentListEntity);
                    dynamicCommonAdapter.notifyDataSetChanged();

                    closeDialog(dialog);
                }
            }
        });
        // The title feature has to be requested before setContentView, because Android throws once
        // content has been added to the window.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.dialogAnim);  //添加动画
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        // Full-width, content-height window anchored at the bottom, so the dialog sits above the
        // soft keyboard like an input bar.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;  //设置宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();

    }

    /**
     * Dismisses only if the dialog is showing, then hides the keyboard both through the activity
     * helper and directly through InputMethodManager using the decor view's window token.
     */
    private void closeDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        mActivity.hideKeyboard();
        // 得到InputMethodManager的实例
        InputMethodManager imm = (InputMethodManager) mActivity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mActivity.getWindow().getDecorView().getWindowToken(), 0);

    }

    @Override
    public void onClick(View v) {
        // Tapping the empty-state container retries the first-page load; publishing requires
        // login, while search does not.
        switch (v.getId()) {
            case R.id.ll_dy_notdata:
                initData(mActivity);
                break;
            case R.id.main_dyanmic_publish://发表状态
                /**
                 * 先判断用户是否登陆
                 */
                if (StringUtils.isEmpty(App.getUser_2().getUserId())) {
                    IntentUtils.startActivity(mActivity, LoginActivity.class);
                } else {
                    //这是用户已经登陆
                    Intent publis = new Intent(mActivity, SendDynamicActivity.class);
                    // A result from the publish screen carrying data triggers a full reload (see
                    // result code 10010 in onActivityResult).
                    startActivityForResult(publis, 10010);
                }
                break;
            case R.id.main_dyanmic_search://动态搜索
                Intent intent = new Intent(mActivity, DynamicSearchActivity.class);
                startActivityForResult(intent, 10010);
                break;


        }

    }

    @Override
    public void getPulldownData() {
        initData(null);
    }

    @Override
    public void getPullupData() {
        pageIndexdown = pageIndex + 1;
        if (pageIndexdown > totalPage) {
            //上拉加载结束
            pullUprefreshEnd();
        } else {
            RequestCenter.getDynamicMainList(null, pageIndexdown, new DisposeDataListener() {
                @Override
                public void onSuccess(Object responseObj) {
                    DynamicRequestEntity dynamicRequestEntity = (DynamicRequestEntity) responseObj;
                    if (dynamicRequestEntity != null) {
                        List<DynamicMainListDataBean> dynamicMainListDataBeen = dynamicRequestEntity.getData();
                        if (!ListUtils.isEmpty(dynamicMainListDataBeen)) {
                            // New rows are appended after the existing ones, and only after that
                            // is the page number committed.
                            dynamicMainList.addAll(dynamicMainListDataBeen);
                            pageIndex = pageIndexdown;
                            dynamicCommonAdapter.notifyDataSetChanged();
                            refreshComplete();
                        } else {
                            // An empty page counts as a failed pull-up; a null response does
                            // neither, so the pull-up indicator is left unchanged.
                            pullUprefreshFailure();
                        }
                    }
                }

                @Override
                public void onFailure(Object reasonObj) {
                    pullUprefreshFailure();
                }
            });

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case 10010://发表状态返回
                if (data != null) {
                    initData(mActivity);
                }
                break;
            case 10020://评论返回为更新列表数据
                if (data != null) {
                    int isPraised = data.getIntExtra("praised", -1);
                    int position = data.getIntExtra("position", -1);
                    int likenum = data.getIntExtra("likenum", -1);
                    boolean iscoment = data.getBooleanExtra("iscoment", false);
                    // Praise state and count are copied only when both extras are present, and
                    // only that row is redrawn.
                    if (isPraised != -1 && position != -1) {
                        dynamicMainList.get(position).setIsPraised(isPraised);
                        dynamicMainList.get(position).setAllPraiseCount(likenum);
                        dynamicCommonAdapter.notifyItemChanged(position);
                    }
                    if (iscoment && position != -1) {
                        List<DynamicCommentListEntity> dynamicCommentListEntities = (ArrayList<DynamicCommentListEntity>) data.getSerializableExtra("commentList");
                        dynamicMainList.get(position).getCommentApps().clear();
                        // Keeps at most the last three comments. With 5 returned (e0..e4) the loop
                        // adds e4, e3, e2 and the reverse gives e2, e3, e4. With 3 or fewer, the
                        // returned list itself replaces the row's list.
                        if (dynamicCommentListEntities.size() <= 3) {
                            dynamicMainList.get(position).setCommentApps(dynamicCommentListEntities);
                        } else {
                            for (int i = dynamicCommentListEntities.size() - 1; i > dynamicCommentListEntities.size() - 4; i--) {
                                dynamicMainList.get(position).getCommentApps().add(dynamicCommentListEntities.get(i));
                            }
                            Collections.reverse(dynamicMainList.get(position).getCommentApps());
                        }
                        dynamicCommonAdapter.notifyItemChanged(position);
                    }
                }
                break;
            case 10021://动态被删除时移除对应列表项
                if (data != null) {
                    int position = data.getIntExtra("position", -1);
                    if (position != -1) {
                        // An int argument selects remove(int index), so the row at the returned
                        // position is dropped.
                        dynamicMainList.remove(position);
                        dynamicCommonAdapter.notifyDataSetChanged();
                    }
                }
                break;

        }
    }

    /**
     * 请求动态主界面数据
     *
     * @param activity
     */
    private void initData(Activity activity) {
        // Always asks for page 1; it is used for first load, pull-down refresh, retry and reloads
        // after a user change or publishing.
        RequestCenter.getDynamicMainList(activity, 1, new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                //这是下拉刷新、数据初始化
                DynamicRequestEntity dynamicRequestEntity = (DynamicRequestEntity) responseObj;
                // The list is cleared before the response is checked, so a null or empty response
                // leaves the feed empty rather than showing stale rows.
                dynamicMainList.clear();
                if (dynamicRequestEntity != null) {
                    List<DynamicMainListDataBean> dynamicMainListDataBeen = dynamicRequestEntity.getData();
                    // The next-page check in getPullupData compares against this value.
                    totalPage = dynamicRequestEntity.getTotalCount();
                    if (!ListUtils.isEmpty(dynamicMainListDataBeen)) {
                        dynamicMainList.addAll(dynamicMainListDataBeen);
                        pageIndex = 1;
                        // pageIndex resets to 1 only when rows arrive, and both empty-state views
                        // are hidden then.
                        ll_dy_notdata.setVisibility(View.GONE);
                        iv_list_notdata.setVisibility(View.GONE);
                    }else {
                        iv_list_notdata.setVisibility(View.VISIBLE);
                    }
                } else {
                    ll_dy_notdata.setVisibility(View.VISIBLE);
                }
                dynamicCommonAdapter.notifyDataSetChanged();//适配器更新
                refreshComplete();
            }

            @Override
            public void onFailure(Object reasonObj) {
                // On failure the indicator is stopped, the rows are removed and the retry
                // container is shown.
                refreshComplete();
                dynamicMainList.clear();
                dynamicCommonAdapter.notifyDataSetChanged();
                ll_dy_notdata.setVisibility(View.VISIBLE);

            }
        });
    }

    /**
     * 请求动态删除接口
     */
    private void dynamicDelItem(int contentId ,int type, final DynamicMainListDataBean item, final int position) {
        RequestCenter.upDynamicDelItem(contentId,type, new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                DyDelItemEntity dyDelItemEntity= (DyDelItemEntity) responseObj;
                dyDelItemEntity.getCode();
            }
            @Override
            public void onFailure(Object reasonObj) {
                // Math.min keeps the index within the current size, e.g. a refresh that emptied
                // the list gives size 0, so the item goes back at index 0 instead of throwing.
                dynamicMainList.add(Math.min(position, dynamicMainList.size()), item);
                dynamicCommonAdapter.notifyDataSetChanged();
            }
        });
    }

}
