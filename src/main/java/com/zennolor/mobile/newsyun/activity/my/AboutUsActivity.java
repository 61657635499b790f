/*
 * Shows an About screen with a version label, an update status, a record-number label and rows
 * that open agreement pages or feedback. onCreate inflates the layout, initView wires each row to
 * its action, and initData fills the version text and runs checkVersion. Both the update status
 * and the update row's tap compare BuildConfig.VERSION_CODE with the Monster that MySpUtils
 * returns, and a higher stored code leads to UltramanDialog. onResume sizes the nav_bar spacer
 * from the navigation bar height reported by BarUtils.
 */
package com.zennolor.mobile.newsyun.activity.my;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zennolor.mobile.newsyun.BuildConfig;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.base.BarColorActivity;
import com.zennolor.mobile.newsyun.dialog.UltramanDialog;
import com.zennolor.mobile.newsyun.model.Monster;
import com.zennolor.mobile.newsyun.model.News;
import com.zennolor.mobile.newsyun.utils.JumpUtils;
import com.zennolor.mobile.newsyun.utils.MySpUtils;
import com.zennolor.mobile.newsyun.utils.StoreUtil;

import spa.lyh.cn.lib_utils.translucent.BarUtils;
import spa.lyh.cn.lib_utils.translucent.listener.OnNavHeightListener;

/**
 * 关于我们
 */
public class AboutUsActivity extends BarColorActivity {

    private RelativeLayout back;
    private TextView title;
    private TextView tv_versionname;
    private LinearLayout ll_privacyagreement;
    private LinearLayout ll_regagreement;
    private LinearLayout ll_useragreement;
    private LinearLayout ll_updata;
    private LinearLayout ll_cancelagreement;
    /**
     * This label is hidden when the stored version is not newer or is missing, and is left as laid
     * out otherwise.
     */
    private TextView tv_new;
    /**
     * This label is made visible only in the newer-version branch of checkVersion. Every branch
     * sets its text.
     */
    private TextView tv_new_version;
    private TextView icp;
    private LinearLayout ll_feedback;
    /**
     * This divider sits under the update row and is hidden together with it.
     */
    private View ll_updata_line;
    /**
     * This spacer has no fixed height of its own. Its height is overwritten each time the
     * navigation bar callback fires.
     */
    private View nav_bar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set first, because every findViewById in initView reads from it.
        // Without it those lookups find nothing and the first setOnClickListener call fails.
        setContentView(R.layout.activity_aboutus);
        initView();
        // This runs after initView because initData and checkVersion write into tv_versionname,
        // tv_new and tv_new_version, which stay null until initView assigns them.
        initData();
    }

    private void initView() {
        nav_bar = findViewById(R.id.nav_bar);
        back = (RelativeLayout) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back simply closes this screen and sends no result to the caller.
                finish();
            }
        });
        title = (TextView) findViewById(R.id.title);
        title.setText(R.string.aboutus);
        tv_versionname = (TextView) findViewById(R.id.tv_versionname);//版本号
        ll_updata = (LinearLayout) findViewById(R.id.ll_updata);
        ll_updata_line = findViewById(R.id.ll_updata_line);
        // The update row and its divider are hidden for this channel value. The click handler
        // below checks the same value again.
        if ("XiaoMi".equals(StoreUtil.channel_google)) {
            ll_updata.setVisibility(View.GONE);
            ll_updata_line.setVisibility(View.GONE);
        }
        icp = (TextView) findViewById(R.id.icp);
        // The label text is fixed here, and the long press below copies exactly this text.
        icp.setText("京ICP备13048822号-33A");
        icp.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                News news = new News();
                // All link rows here build a News with content type 1104 and a static page URL,
                // then open it through JumpUtils.jumpToDetail.
                news.setContentTypeId(News.URL);
                news.setContentStaticPage("https://beian.miit.gov.cn/#/home");
                JumpUtils.jumpToDetail(AboutUsActivity.this, news);
            }
        });
        // Returning true consumes the long press, so the click handler above does not also open
        // the page after copying.
        icp.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // "Label" is only the clip's description. The copied content is whatever text the
                // view shows at the moment of the press.
                ClipData myClip = ClipData.newPlainText("Label", icp.getText().toString());
                cm.setPrimaryClip(myClip);
                // The toast only confirms the copy. The clipboard content was already replaced on
                // the line above.
                showToast(getString(R.string.go_copy));
                return true;
            }
        });

        tv_new = (TextView) findViewById(R.id.tv_new);
        tv_new_version = (TextView) findViewById(R.id.tv_new_version);
        ll_updata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!"XiaoMi".equals(StoreUtil.channel_google)) {
                    Monster monster = MySpUtils.getVersion(AboutUsActivity.this);
                    // When nothing is stored, a tap on the row gives no feedback at all, because
                    // neither a dialog nor a toast is shown.
                    if (monster != null) {
                        // The same BuildConfig.VERSION_CODE is compared in checkVersion. For
                        // example, a stored code of 99 opens the dialog, while 98 or lower does
                        // nothing.
                        final int localCode = BuildConfig.VERSION_CODE; // 当前应用版本号
                        int newWgtCode = monster.getAppVersionCode();
                        if (localCode < newWgtCode) {
                            showUpdatePop();
                        }
                    }
                }
            }
        });
        // Each agreement row below differs only in the static page URL it passes to jumpToDetail.
        ll_privacyagreement = (LinearLayout) findViewById(R.id.ll_privacyagreement);

        ll_privacyagreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                News news = new News();
                news.setContentTypeId(News.URL);
                news.setContentStaticPage("https://m.newsportal.example/web/userPrivacyPolicy.html");
                JumpUtils.jumpToDetail(AboutUsActivity.this, news);
            }
        });
        ll_regagreement = (LinearLayout) findViewById(R.id.ll_regagreement);

        ll_regagreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                News news = new News();
                news.setContentTypeId(News.URL);
                news.setContentStaticPage("https://m.newsportal.example/web/registration.html");
                JumpUtils.jumpToDetail(AboutUsActivity.this, news);
            }
        });
        ll_useragreement = (LinearLayout) findViewById(R.id.ll_useragreement);

        ll_useragreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                News news = new News();
                news.setContentTypeId(News.URL);
                news.setContentStaticPage("https://m.newsportal.example/web/userAgreement.html");
                JumpUtils.jumpToDetail(AboutUsActivity.this, news);
            }
        });

        ll_cancelagreement = (LinearLayout) findViewById(R.id.ll_cancelagreement);

        ll_cancelagreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                News news = new News();
                news.setContentTypeId(News.URL);
                news.setContentStaticPage("https://m.newsportal.example/web/userCancelAgreement.html");
                JumpUtils.jumpToDetail(AboutUsActivity.this, news);
            }
        });
        ll_feedback = (LinearLayout) findViewById(R.id.ll_feedback);
        ll_feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Feedback opens its own activity instead of a web page. This screen stays
                // underneath, so pressing back returns here.
                Intent intent = new Intent(AboutUsActivity.this, FeedbackActivity.class);
                startActivity(intent);
            }
        });
    }


    private void initData() {
        // The shown name is a fixed literal, separate from the code 98 used for comparison.
        String s1 = "v5.8.0";
        tv_versionname.setText(s1);
        // checkVersion only reads the version stored by MySpUtils. Nothing is fetched here.
        checkVersion();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The callback is registered on every resume, so the spacer height is recomputed after
        // returning to the screen.
        BarUtils.NavbarHeightCallback(this, new OnNavHeightListener() {
            @Override
            public void getHeight(int height, int type) {
                int barHeight = 0;
                // Only type values 0 and 1 keep the reported height. Any other value collapses
                // the spacer to 0.
                if (type == 0 || type == 1){
                    barHeight = height;
                }
                // The existing params are changed and then set again, because changing the height
                // field alone does not make the view lay itself out again. For example, type 0
                // with a height of 126 gives a 126 px spacer, while type 2 gives 0.
                ViewGroup.LayoutParams layoutParams = nav_bar.getLayoutParams();
                layoutParams.height = barHeight;
                nav_bar.setLayoutParams(layoutParams);
            }
        });
    }

    //查看版本信息
    private void checkVersion() {
        // A missing stored version is treated the same as being up to date.
        Monster version = MySpUtils.getVersion(AboutUsActivity.this);
        // The stored Monster is read once per call. A version saved later will not show here until
        // initData runs again on a new onCreate.
        if (version != null) {
            final int localCode = BuildConfig.VERSION_CODE; // 当前应用版本号
            int newWgtCode = version.getAppVersionCode();
            if (localCode < newWgtCode) {
                //应用更新
                tv_new_version.setVisibility(View.VISIBLE);
                tv_new_version.setText(R.string.newmonstercanuse);
            } else {
                // The else branch also covers equal codes. A stored code equal to the local one
                // reads as up to date and hides tv_new.
                tv_new.setVisibility(View.GONE);
                tv_new_version.setText(R.string.alreadynewmonster);
            }
        } else {
            tv_new.setVisibility(View.GONE);
            tv_new_version.setText(R.string.alreadynewmonster);
        }
    }

    /**
     * This is reached only from the update row's tap, after the channel check passes and the
     * stored code is found to be higher than the local one.
     */
    private void showUpdatePop() {
        // Each tap creates and shows a new dialog under the tag "update".
        UltramanDialog bottomDialog = new UltramanDialog();
        bottomDialog.show(getSupportFragmentManager(), "update");
    }
}
