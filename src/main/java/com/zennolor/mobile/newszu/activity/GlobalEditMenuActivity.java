/*
 * Shows the enterprise editing dashboard: account names, manuscript counters and an optional
 * review section, each entry opening a sub-screen. The names come from the UserZu held in App. The
 * counters come from RequestCenter.getMenu, whose reply is a list of menu groups keyed by menu id.
 * Every sub-screen is started for a result with a request code that onActivityResult recognises,
 * so returning from any of them fetches the counters again. The review section stays hidden until
 * a reply contains menu id 2.
 */
package com.zennolor.mobile.newszu.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cns.workspace.lib.androidsdk.httputils.listener.DisposeDataListener;

import com.zennolor.mobile.newsyun.App;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.activity.base.BaseActivity;
import com.zennolor.mobile.newsyun.http.RequestCenter;
import com.zennolor.mobile.newszu.entity.MenuListBean;
import com.zennolor.mobile.newszu.entity.UserZu;

import java.util.List;

public class GlobalEditMenuActivity extends BaseActivity {
    private TextView user_type;//企业名
    private TextView edit_user;//用户名
    private ImageView release;
    // 稿件
    private LinearLayout ll_submitted;//已提交
    private LinearLayout ll_issued;//已签发
    private LinearLayout ll_drafts;//草稿
    private LinearLayout ll_rejection_box;//退稿
    private TextView tv_submitted;
    private TextView tv_issued;
    private TextView tv_drafts;
    private TextView tv_rejection_box;
    // 审核单元
    private LinearLayout ll_examine;//审核单元
    private ImageView img_back;
    private RelativeLayout rl_manuscript_browse;//稿件浏览
    private RelativeLayout rl_manuscript_examine;//待审核稿件
    private RelativeLayout rl_manuscript_issued;//待签发稿件
    private RelativeLayout rl_instructions;//操作说明
    private TextView manuscript_examine_number;//待审核稿件数
    private TextView manuscript_issue_number;//待签发稿件数
    private TextView manuscript_scan_number;//浏览数
    private String userName;
    private String company;
    /**
     * Becomes true once a reply contains menu id 2 and is never reset here, so once the review
     * section is shown it stays visible.
     */
    private boolean isMedia = false;
    private String submittedUrl;
    private String issuedUrl;
    private String draftsUrl;
    private String rejectionBoxUrl;
    /**
     * Request codes for the manuscript boxes and the release screens. They are kept apart from 1
     * to 3, which goToNextActivity uses as request codes, and onActivityResult refreshes on all
     * five.
     */
    private static final int  LIST = 25325;
    private static final int  RELEASE = 23345;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_global_edit_menu);
        setStatusBar(false);
        initView();
        // loadData reads App.getUserZu(), so a UserZu must already be stored, as
        // the login screen does before opening this one.
        loadData();
        // The counters load in the background, so they show whatever the layout holds until the
        // reply arrives.
        getMenu();
    }

    private void initView() {
        user_type = (TextView)findViewById(R.id.user_type);
        edit_user = (TextView)findViewById(R.id.edit_user);
        release = (ImageView) findViewById(R.id.release);// 发送
        release.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPop();
            }
        });
        // 稿件
        tv_submitted = findViewById(R.id.tv_submitted);
        tv_issued = findViewById(R.id.tv_issued);
        tv_drafts = findViewById(R.id.tv_drafts);
        tv_rejection_box = findViewById(R.id.tv_rejection_box);
        rl_manuscript_browse =  findViewById(R.id.rl_manuscript_browse);
        rl_manuscript_browse.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Type 3 serves as both the extra and the request code, so returning from browsing
                // triggers a refresh.
                goToNextActivity(ManuscriptBrowseActivity.class, 3);
            }
        });
        rl_manuscript_examine = findViewById(R.id.rl_manuscript_examine);//待审核稿件
        rl_manuscript_examine.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                goToNextActivity(ManuscriptListActivity.class, 1);
            }
        });
        rl_manuscript_issued = (RelativeLayout)findViewById(R.id.rl_issued_examine);//待签发稿件
        rl_manuscript_issued.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                goToNextActivity(ManuscriptListActivity.class, 2);
            }
        });
        rl_instructions = findViewById(R.id.rl_instructions);//操作说明
        rl_instructions.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GlobalEditMenuActivity.this,InstructionsActivity.class);
                startActivity(intent);
            }
        });
        // 稿件
        ll_submitted = findViewById(R.id.ll_submitted);//已提交
        ll_issued = findViewById(R.id.ll_issued);//已签发
        ll_drafts = findViewById(R.id.ll_drafts);//草稿箱
        ll_rejection_box = findViewById(R.id.ll_rejection_box);//退稿箱
        ll_submitted.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // The box index passed here runs from 0 to 3 in the order submitted, issued,
                // drafts, rejection box.
                goToMyManuscript(0);
            }
        });
        ll_issued.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                goToMyManuscript(1);
            }
        });
        ll_drafts.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                goToMyManuscript(2);
            }
        });
        ll_rejection_box.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                goToMyManuscript(3);
            }
        });
        // 审核单元
        ll_examine = findViewById(R.id.ll_examine);//审核单元
        manuscript_examine_number =  findViewById(R.id.manuscript_examine_number);
        manuscript_issue_number = findViewById(R.id.manuscript_issue_number);
        manuscript_scan_number = findViewById(R.id.manuscript_scan_number);
        img_back = findViewById(R.id.img_back);//返回键
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GlobalEditMenuActivity.this.finish();
            }
        });
    }
    /*
    * 创建pop弹窗*/
    private void showPop() {
        // The popup layout is inflated fresh on each tap, so the listeners below belong to this
        // popup instance only.
        final View md_send_pop =LayoutInflater.from(this).inflate(R.layout.pop_send, null);
        View parent = findViewById(R.id.rl_issued_examine);
        final PopupWindow popupWindow = new PopupWindow(md_send_pop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        //设置pop透明效果
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // The rl_issued_examine view is only used as the anchor; the full-screen popup is placed
        // at the bottom-left of the window.
        popupWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.LEFT,0,0);
        //关闭pop
        TextView pop_x = (TextView)md_send_pop.findViewById(R.id.pop_x);
        pop_x.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        // 发图片
        LinearLayout ll_pic = (LinearLayout)md_send_pop.findViewById(R.id.ll_send_pic);
        ll_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(GlobalEditMenuActivity.this, ReleaseActivity.class);
                // Launched with RELEASE so that the counters refresh on return. The popup is
                // dismissed after the launch.
                startActivityForResult(intent, RELEASE);
                popupWindow.dismiss();
            }
        });
        // 上传视频
        LinearLayout ll_video = (LinearLayout)md_send_pop.findViewById(R.id.ll_send_video);
        ll_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(GlobalEditMenuActivity.this, ReleaseVideoActivity.class);
                startActivityForResult(intent, RELEASE);
                popupWindow.dismiss();
            }
        });
    }


    private void loadData(){
        UserZu userZu = App.getUserZu();
        // Assumes App.getUserZu() already holds a user; its name and company are copied into
        // fields before being shown.
        userName = userZu.user_name;
        company = userZu.company;
        user_type.setText(company);
        edit_user.setText(userName);
    }

    private void getMenu() {
        RequestCenter.getMenu(this, new DisposeDataListener() {
            @Override
            public void onSuccess(Object data) {
                List<MenuListBean> beans = (List<MenuListBean>) data;
                // Each group is matched on its menu id. Id 1 carries a sub-list of boxes, while
                // ids 2, 3 and 4 carry one count each, and other ids are ignored.
                for (int i = 0; i < beans.size(); i++) {
                    if (beans.get(i).getMenuId() == 1) {
                        for(MenuListBean.ListBean bean : beans.get(i).getList()){
                            // Boxes are matched by display name rather than position, so a
                            // sub-entry with any other name updates no counter.
                            if("已提交".equals(bean.getMenuName())){
                                tv_submitted.setText(bean.getNumber());
                            }
                            if("已签发".equals(bean.getMenuName())){
                                tv_issued.setText(bean.getNumber());
                            }
                            if("草稿箱".equals(bean.getMenuName())){
                                tv_drafts.setText(bean.getNumber());
                            }

                            if("退稿箱".equals(bean.getMenuName())){
                                tv_rejection_box.setText(bean.getNumber());
                            }
                        }
                    } else if (beans.get(i).getMenuId() == 2) {
                        isMedia = true;//化为true
                        // For example, a group with id 2 and number "5" sets the review counter to
                        // 5 and marks the review section for display after the loop.
                        manuscript_examine_number.setText(beans.get(i).getNumber()); //待审核稿件数
                    }else if (beans.get(i).getMenuId() == 3) {
                        manuscript_issue_number.setText(beans.get(i).getNumber());//签发稿件数
                    } else if (beans.get(i).getMenuId() == 4) {
                        manuscript_scan_number.setText(beans.get(i).getNumber()); //浏览数
                    }
                }
                // Visibility is decided after the whole list is read, so the position of group 2
                // in the reply makes no difference.
                if(isMedia){//展示审核单元
                    ll_examine.setVisibility(View.VISIBLE);
                }
            }
            // Failures are ignored, and the counters keep their values from the last successful
            // reply.
            @Override
            public void onFailure(Object data) {
            }
        });
    }

    /*
   * 稿件
   * */
    private void goToMyManuscript(int selectedId){
        Intent intent = new Intent();
        intent.putExtra("selectedId",selectedId);
        intent.setClass(this, MyManuscriptActivity.class);
        // All four boxes share the LIST request code; selectedId tells MyManuscriptActivity which
        // box to open.
        startActivityForResult(intent, LIST);
    }



    private void goToNextActivity(Class nextActivity, int type){
        Intent intent = new Intent();
        intent.setClass(this, nextActivity);
        intent.putExtra("type", type);
        // Type doubles as the request code: 1 for the review list, 2 for the sign-off list and 3
        // for browsing.
        startActivityForResult(intent, type);
    }

    //监测返回并刷新
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1
                || requestCode == 2
                || requestCode == 3
                || requestCode == RELEASE
                || requestCode == LIST
        ) {
            // Refetches whatever the resultCode is, so even a cancelled sub-screen refreshes the
            // counters.
            getMenu();
        }
    }

}
