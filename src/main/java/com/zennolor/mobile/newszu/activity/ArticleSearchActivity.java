/*
 * Reads the launch intent into fields, styles the status bar, and on a fresh start places a new
 * search fragment into fragment_content with those values as its arguments. The fields must be
 * filled before addFragment runs, because it reads them and not the intent.
 */
package com.zennolor.mobile.newszu.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentTransaction;

import cns.workspace.lib.androidsdk.utils.statusbar.StatusBarFontColorControler;

import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.activity.base.BaseActivity;
import com.zennolor.mobile.newszu.fragment.ArticleSearchFragment;
import com.zennolor.mobile.newszu.utils.StatusBarUtil;

/**
 * Hosts ArticleSearchFragment and passes it the four launch extras unchanged, under the same keys.
 */
public class ArticleSearchActivity extends BaseActivity {

    /**
     * Copies of the intent extras. Only addFragment reads them.
     */
    private int type;
    private String title;
    private String url;
    private String hwmtType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_search);
        StatusBarUtil.setColor(this,getResources().getColor(R.color.white),0);
        StatusBarFontColorControler.setStatusBarMode(this, true);
        Intent intent = getIntent();
        // "type" falls back to 0 when the launching intent omits it. The string extras stay null
        // if they are absent.
        type = intent.getIntExtra("type", 0);
        title = intent.getStringExtra("title");
        url = intent.getStringExtra("url");
        hwmtType = intent.getStringExtra("hwmtType");
        // On recreation the fragment manager restores the fragment it already holds, so adding
        // again here would stack a second one.
        if (savedInstanceState == null) {
            addFragment();
        }
    }

    private void addFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        ArticleSearchFragment fragment = new ArticleSearchFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("title",title);
        bundle.putString("url",url);
        bundle.putString("hwmtType",hwmtType);
        // Arguments are attached before commit so the fragment has them from its first lifecycle
        // callback.
        fragment.setArguments(bundle);
        transaction.add(R.id.fragment_content, fragment);
        transaction.commit();
    }
}
