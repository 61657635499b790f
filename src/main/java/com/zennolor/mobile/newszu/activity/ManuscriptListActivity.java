/*
 * Hosts one ManuscriptListFragment under a title chosen by the "type" extra, and passes that type
 * on to the fragment as an argument.
 */
package com.zennolor.mobile.newszu.activity;

import android.os.Bundle;
import androidx.fragment.app.FragmentTransaction;
import android.widget.TextView;

import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.activity.base.BaseActivity;
import com.zennolor.mobile.newszu.fragment.ManuscriptListFragment;
import com.zennolor.mobile.newszu.utils.StatusBarUtil;

public class ManuscriptListActivity extends BaseActivity{
    private TextView list_title;
    private int type;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manuscript_list);
        StatusBarUtil.setColor(this,getResources().getColor(R.color.newszu_main_color),0);
        list_title = findViewById(R.id.list_title);
        // type is 0 when the extra is missing; 1 and 2 pick the two titles below, and any other
        // value leaves the layout's title.
        type = getIntent().getIntExtra("type",0);
        if (type==1){
            list_title.setText("稿件审核");
        }
        if (type==2){
            list_title.setText("稿件签发");
        }
        // On recreation the fragment manager restores the earlier fragment, so adding again would
        // stack a second copy.
        if (savedInstanceState == null) addFragment();
    }
    private void addFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        //将ManuscriptListFragment添加上去
        ManuscriptListFragment fragment = new ManuscriptListFragment();
        Bundle bundle = new Bundle();
        // The type goes into the arguments bundle, which the fragment keeps across recreation.
        bundle.putInt("type",type);
        fragment.setArguments(bundle);
        transaction.add(R.id.fragment_content, fragment);
        //真正提交添加任务
        transaction.commit();
    }
    @Override
    public void onBackPressed() {
        // Back always closes the screen, after any normal back handling.
        super.onBackPressed();
        this.finish();
    }
}
