/*
 * Feedback form: it fetches feedback types from the server into a three-column grid. The user
 * picks a type, writes a description and a contact, and fills an extra "other" field when the
 * chosen type has isDescription 1. Type clicks and the three text watchers update the shared
 * fields feedBackId, isDescription and otherOpinionDescription. They also call setSubmit, which
 * enables the submit button only when every required field is non-empty. Submitting re-checks the
 * fields and uploads through RequestCenter, closing the screen on a 200 response. onResume splits
 * a callback height between nav_bar and block_bar.
 */
package com.zennolor.mobile.newsyun.activity.my;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson2.JSONObject;
import com.alibaba.fastjson2.TypeReference;
import com.chad.library.adapter4.BaseQuickAdapter;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.adapter.FeedbackAdapter;
import com.zennolor.mobile.newsyun.base.BarColorActivity;
import com.zennolor.mobile.newsyun.model.FeedBack;
import com.zennolor.mobile.newsyun.network.RequestCenter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;

import spa.lyh.cn.ft_httpcenter.model.JsonFromServer;
import spa.lyh.cn.lib_https.exception.OkHttpException;
import spa.lyh.cn.lib_https.listener.DisposeDataListener;
import spa.lyh.cn.lib_utils.TextDetailUtils;
import spa.lyh.cn.lib_utils.translucent.BarUtils;

public class FeedbackActivity extends BarColorActivity {

    private View nav_bar;
    private View block_bar;
    private RelativeLayout back;
    private TextView title;

    private RecyclerView rcv_type;
    private FeedbackAdapter myAdapter;

    private EditText et_desque;
    private EditText et_contact;

    private LinearLayout ll_other_type;
    private EditText et_other_type;

    private TextView tv_submit;

    /**
     * The adapter holds this same list, so getFeedBackType clears and refills it in place rather
     * than assigning a new one.
     */
    private List<FeedBack> list;
    /**
     * Stays null until the types load or a type is tapped; it is sent as is with the upload.
     */
    private String feedBackId;
    /**
     * On submit this is read from et_other_type whatever the type, so hidden text is still sent.
     */
    private String otherOpinionDescription;
    //0没有描述，1是“其他”
    private int isDescription=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        initView();
        initData();
    }

    private void initView(){
        nav_bar = findViewById(R.id.nav_bar);
        block_bar = findViewById(R.id.block_bar);
        //返回键
        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FeedbackActivity.this.finish();
            }
        });
        //标题
        title = findViewById(R.id.title);
        title.setText(R.string.feedbacks);

        //问题类型
        rcv_type = findViewById(R.id.rcv_type);
        GridLayoutManager layoutManager = new GridLayoutManager(FeedbackActivity.this, 3);
        list = new ArrayList<>();
        myAdapter = new FeedbackAdapter(list);
        rcv_type.setLayoutManager(layoutManager);
        rcv_type.setAdapter(myAdapter);

        et_desque = findViewById(R.id.et_desque);//问题反馈

        et_contact = findViewById(R.id.et_contact);//手机号

        ll_other_type = findViewById(R.id.ll_other_type);//其他
        et_other_type = findViewById(R.id.et_other_type);

        TextDetailUtils.setEditTextInhibitInputSpace(et_other_type);
        TextDetailUtils.setEditTextInhibitInputSpace(et_contact);

        // All three watchers run setSubmit after each edit, so the button state follows every
        // keystroke.
        et_other_type.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setSubmit();
            }
        });
        et_desque.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setSubmit();
            }
        });
        et_contact.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setSubmit();
            }
        });
        //提交
        tv_submit = findViewById(R.id.tv_submit);
        // The button starts unselected and unclickable; only setSubmit turns it on.
        tv_submit.setSelected(false);
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checks run in order: description, contact, then the "other" text when required.
                // The first empty one shows its own toast and stops the upload.
                String question = et_desque.getText().toString().trim();
                if (TextUtils.isEmpty(question)){
                    showToast(getString(R.string.pleasedescribequestion));
                    return;
                }

                String contact = et_contact.getText().toString().trim();
                if (TextUtils.isEmpty(contact)){
                    showToast(getString(R.string.pleasetellmephone));
                    return;
                }
                otherOpinionDescription = et_other_type.getText().toString().trim();
                if (isDescription==1&&TextUtils.isEmpty(otherOpinionDescription)){
                    showToast(getString(R.string.pleasetellmeother));
                    return;
                }
                uploadFeedBack(question,contact);
            }
        });
        // This must come after setOnClickListener, because on Android that call makes the view
        // clickable again.
        tv_submit.setClickable(false);
        myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<FeedBack>() {
            @Override
            public void onClick(BaseQuickAdapter<FeedBack, ?> adapter, View view, int position) {
                // The required fields change with the type, so submit state is recomputed after
                // updating the id, the flag and the field's visibility.
                myAdapter.setSelect(position);
                feedBackId=list.get(position).getId();
                isDescription=list.get(position).getIsDescription();
                if (isDescription==1){
                    ll_other_type.setVisibility(View.VISIBLE);
                }else {
                    ll_other_type.setVisibility(View.GONE);
                }
                setSubmit();
            }
        });
    }

    private void initData(){
        getFeedBackType();
    }

    //上传问题
    private void uploadFeedBack(String question, String contact){
        RequestCenter.uploadFeedBack(FeedbackActivity.this, feedBackId, question, contact, otherOpinionDescription,new DisposeDataListener() {
            @Override
            public void onSuccess(Headers headers, String responseObject) {
                // A non-200 code shows the server message and keeps the form open. A 200 shows the
                // message and closes the screen. Network failure shows a fixed string instead.
                JsonFromServer jfs = JSONObject.parseObject(responseObject,JsonFromServer.class);
                if (jfs.code!= 200){
                    showToast(jfs.msg);
                    return;
                }
                showToast(jfs.msg);
                FeedbackActivity.this.finish();
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                FeedbackActivity.this.showToast(getString(R.string.submitf));
            }
        });
    }

    //获取类型
    private void getFeedBackType(){
        RequestCenter.getFeedBackType(FeedbackActivity.this, new DisposeDataListener() {
            @Override
            public void onSuccess(Headers headers, String responseObject) {
                // A TypeReference is used so that data is parsed as a List of FeedBack rather than
                // untyped JSON.
                JsonFromServer<List<FeedBack>> jfs = JSONObject.parseObject(responseObject,new TypeReference<JsonFromServer<List<FeedBack>>>(){});
                if (jfs.code!= 200){
                    showToast(jfs.msg);
                    return;
                }
                // Clearing first keeps a repeated load from duplicating types.
                list.clear();
                if (jfs.data != null) list.addAll(jfs.data);
                // list is assigned in initView, so this amounts to an empty check. An empty result
                // shows the server message and selects nothing.
                if (list==null||list.size()<=0){
                    showToast(jfs.msg);
                    return;
                }else {
                    // The first type becomes the current selection, so feedBackId and
                    // isDescription are set before the user taps anything.
                    feedBackId=list.get(0).getId();
                    isDescription=list.get(0).getIsDescription();
                    if (isDescription==1){
                        ll_other_type.setVisibility(View.VISIBLE);
                    }else {
                        ll_other_type.setVisibility(View.GONE);
                    }
                    myAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                FeedbackActivity.this.showToast(getString(R.string.gettypef));
            }
        });
    }

    /**
     * Example: isDescription 1 with the "other" field holding "  " trims to empty, so isOther is
     * false and the button stays off even with description and contact filled. With isDescription
     * 0, isOther is true whatever that field holds.
     */
    private void setSubmit(){
        if (isDescription==1){
            otherOpinionDescription = et_other_type.getText().toString().trim();
        }
        boolean isOther = isDescription==1?!TextUtils.isEmpty(otherOpinionDescription):true;
        boolean isQuestion = TextUtils.isEmpty(et_desque.getText().toString().trim())?false:true;
        boolean isContact  = TextUtils.isEmpty(et_contact.getText().toString().trim())?false:true;
        tv_submit.setSelected(isOther&&isQuestion&&isContact);
        tv_submit.setClickable(isOther&&isQuestion&&isContact);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Heights by mode: mode 0 gives both views i, mode 1 gives nav_bar i and block_bar 0, mode
        // 2 gives block_bar i and nav_bar 0, and other modes give both 0. For example, i = 120 in
        // mode 2 sets nav_bar to 0 and block_bar to 120.
        BarUtils.NavbarHeightCallback(this, (i, i1) -> {
            int blockH = 0;
            if(i1 == 0){
                blockH = i;
            }else if(i1 == 1){
                blockH = 0;
            }else if(i1 == 2 ){
                blockH = i;
                i = 0;
            }else {
                i = 0;
            }
            ViewGroup.LayoutParams params = nav_bar.getLayoutParams();
            params.height = i;
            nav_bar.setLayoutParams(params);

            ViewGroup.LayoutParams params2 = block_bar.getLayoutParams();
            params2.height = blockH;
            block_bar.setLayoutParams(params2);

        });
    }

}
