/*
 * Shows the user's news comment messages in a pull-to-refresh list, 15 per page, and lets the user
 * reply to them or delete replies. Pull-down, and every successful reply or delete, calls
 * initList, which reloads page 1 and replaces the list. Pull-up asks for pageIndex + 1 and
 * appends. Taps on a reply open the comment dialog or, through the alert dialog, reach
 * deleteComment. Both dialogs carry the list position back in their callbacks, and that position
 * indexes list when the callback runs.
 */
package com.zennolor.mobile.newsyun.fragment.message;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import cns.workspace.lib.androidsdk.httputils.listener.DisposeDataListener;

import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.adapter.comment.MessageListAdapter;
import com.zennolor.mobile.newsyun.entity.Message;
import com.zennolor.mobile.newsyun.entity.MsgResult;
import com.zennolor.mobile.newsyun.entity.Reply;
import com.zennolor.mobile.newsyun.entity.ResultMsg;
import com.zennolor.mobile.newsyun.fragment.base.PtrFragment;
import com.zennolor.mobile.newsyun.http.RequestCenter;
import com.zennolor.mobile.newsyun.listener.CommentListener;
import com.zennolor.mobile.newsyun.listener.MyItemClickListener;
import com.zennolor.mobile.newsyun.listener.SecondItemClickListener;
import com.zennolor.mobile.newsyun.utils.ListUtils;
import com.zennolor.mobile.newsyun.view.AlertDialog;
import com.zennolor.mobile.newsyun.view.CommentDialog;

import java.util.ArrayList;
import java.util.List;

public class NewsMessageFragment extends PtrFragment {

    /**
     * Backing list shared with the adapter; the network callbacks change it in place and then
     * notify the adapter, and it is never reassigned.
     */
    private List<Message> list = new ArrayList<>();
    private MessageListAdapter adapter;
    /**
     * Last page successfully loaded. It only advances in getPullupData after rows are appended, so
     * a failed load-more retries the same page.
     */
    private int pageIndex=1;
    private AlertDialog aDialog;
    private View emptyView;
    private LinearLayout ll_hint;
    private CommentDialog cDialog;

    @Override
    public boolean CanDoLoadMore() {
        // Load-more is offered only once a full page of 15 is shown; with 9 messages page 1 came
        // back short, so there is nothing more to fetch.
        if(list!=null&&list.size()>=15){
            return true;
        }
        return false;
    }

    @Override
    public boolean CanDoAutoRefresh() {
        return false;
    }

    @Override
    public boolean CanDoRefresh() {
        return true;
    }

    @Override
    public int initLayoutResId() {
        return R.layout.fragment_news_message;
    }

    public static NewsMessageFragment newInstance() {
        return new NewsMessageFragment();
    }

    @Override
    protected void initView() {
        super.initView();

        adapter = new MessageListAdapter(mActivity,list);

        // The empty page's hint view is kept so initList can make it visible when page 1 comes
        // back empty.
        emptyView = View.inflate(mActivity,R.layout.empty_page_three,null);
        ll_hint = (LinearLayout)emptyView.findViewById(R.id.ll_hint);
        adapter.setEmptyView(emptyView);
        setBaseAdapter(adapter);

        mCommonRecyclerView.setAdapter(adapter);

        aDialog = new AlertDialog(mActivity);
        aDialog.setTitle("提示");
        aDialog.setConfirmText("删除");
        aDialog.setCancelText("取消");

        cDialog = new CommentDialog(mActivity);

        adapter.setOnSecondItemClickListener(new SecondItemClickListener() {
            @Override
            public void OnSecondClick(int position, int replyIndex) {
                // Reply index 0 opens the reply dialog addressed to that reply's user. Any other
                // index asks for confirmation, handing position and replyIndex to the alert
                // dialog, which passes them back to the double-click listener below.
                if(replyIndex==0){
                    showAddCommentDialog("回复:"+list.get(position).getReplys().get(replyIndex).getReplyUserName(), position);
                }else{
                    aDialog.show("是否删除这条？",position,replyIndex);
                }
            }
        });

        adapter.setOnReplyClickListener(new MyItemClickListener() {
            @Override
            public void OnMyClick(View v, int position) {
                // The reply button always addresses the user of the first reply, so this message's
                // getReplys() must hold at least one entry.
                showAddCommentDialog("回复:"+list.get(position).getReplys().get(0).getReplyUserName(), position);
            }
        });

        aDialog.setOnDoubleClickListener(new AlertDialog.DialogDoubleClickListener() {
            @Override
            public void onDoubuleClick(int position,int replyIndex) {
                deleteComment(position,replyIndex);
            }
        });

        cDialog.setOnCommentListener(new CommentListener() {
            @Override
            public void OnCommentSend(String comment, int position) {
                Log.e("十分好","topCommentId"+list.get(position).topCommentId);
                Log.e("十分好","commentId"+list.get(position).commentId);

                // The new comment is tied to the message's contentId, topCommentId and commentId.
                // On success the list is reloaded from page 1 rather than updated locally.
                RequestCenter.addComment(mActivity, list.get(position).contentId, comment, list.get(position).topCommentId, list.get(position).commentId, new DisposeDataListener() {
                    @Override
                    public void onSuccess(Object responseObj) {
                        ResultMsg resultMsg = (ResultMsg)responseObj;
                        if(resultMsg.isSuccess()){
                            showToast("评论成功,等待审核通过");
                            initList();
                        }else{
                            showToast("评论失败");
                        }
                    }

                    @Override
                    public void onFailure(Object reasonObj) {
                        showToast("评论失败");
                    }
                });
            }
        });

        initList();
    }

    /**
     * Always fetches page 1 of 15. A non-empty result replaces the list and resets pageIndex to 1.
     * An empty result clears the list, resets pageIndex to 1 and shows the hint.
     */
    private void initList() {
        RequestCenter.getMsgList(1, 15, new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                MsgResult msgResult = (MsgResult) responseObj;
                if(msgResult.isSuccess()){
                    if(!ListUtils.isEmpty(msgResult.getMsg())){
                        pageIndex=1;
                        list.clear();
                        list.addAll(msgResult.getMsg());
                        adapter.notifyDataSetChanged();
                    }else{
                        pageIndex=1;
                        list.clear();
                        adapter.notifyDataSetChanged();
                        ll_hint.setVisibility(View.VISIBLE);
                    }

                    // Both non-empty and empty results end the refresh here; a false isSuccess or
                    // a network failure goes to pullDownrefreshFailure instead.
                    refreshComplete();
                }else{
                    pullDownrefreshFailure();
                }
            }

            @Override
            public void onFailure(Object reasonObj) {
                pullDownrefreshFailure();
            }
        });
    }

    private void deleteComment(int position,int replyIndex){
        // The reply is found by the position and index the alert dialog carried, and it is deleted
        // by its replyId. A successful delete reloads page 1, so the positions match the server
        // again.
        String replyId = list.get(position).getReplys().get(replyIndex).replyId;
        RequestCenter.deleteComment(mActivity, replyId, new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                ResultMsg resultMsg = (ResultMsg)responseObj;
                if(resultMsg.isSuccess()){
                    showToast("删除成功");
                    initList();
                }else{
                    showToast("删除失败");
                }
            }

            @Override
            public void onFailure(Object reasonObj) {
                showToast("删除失败");
            }
        });
    }

    @Override
    public void getPulldownData() {
        initList();
    }

    @Override
    public void getPullupData() {
        // 加载更多
        final int newPageIndex = pageIndex + 1;
        // The next page number is held in a local and only copied into pageIndex after rows are
        // appended. With pageIndex 2 this asks for page 3; an empty, failed or repeated page
        // leaves pageIndex at 2.
        RequestCenter.getMsgList(newPageIndex, 15, new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                MsgResult result = (MsgResult) responseObj;

                if (result.isSuccess()) {
                    if (ListUtils.isEmpty(result.getMsg())) {
                        pullUprefreshEnd();
                    } else { // 有数据，则判断是不是最后一页
                        // A page whose last commentId equals the current last row's is taken as
                        // the end, so those rows are not appended again.
                        if (isLastPage(list, result.getMsg())) {
                            pullUprefreshEnd();
                        } else { // 不是最后一页
                            list.addAll(result.getMsg());
                            pageIndex = newPageIndex;
                            adapter.notifyDataSetChanged();
                            refreshComplete();
                        }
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
    }

    /**
     * 判断上拉加载的数据是否为最后一页
     */
    public boolean isLastPage(List<Message> oldList, List<Message> newList) {
        // Only the last message of each list is compared, by commentId. Both lists must be
        // non-empty: the caller checks newList, and oldList holds at least the 15 rows that
        // enabled load-more.
        Message oldMessage = oldList.get(oldList.size() - 1);
        Message newMessage = newList.get(newList.size() - 1);

        if (oldMessage.getCommentId() == newMessage.getCommentId()) {
            return true;
        } else {
            return false;
        }
    }

    private void showAddCommentDialog(String hint,int index){
        // The soft keyboard is toggled before the dialog opens. The index is passed through so
        // that OnCommentSend receives it and can look up the message.
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

        cDialog.show(hint,index);
    }
}
