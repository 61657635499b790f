/*
 * Lets the user pick one article report reason from a list supplied by MySpUtils and returns it to
 * the caller as an activity result. It reuses the activity_report layout. A row tap stores the
 * chosen ReportArticle and enables submit. Submit sends back the incoming articleId and the
 * reason's cmsReportId, under the extra name "articleReportId" and result code RESULT, and then
 * finishes.
 */
package com.zennolor.mobile.newsyun.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.adapter.ReportArticleAdapter;
import com.zennolor.mobile.newsyun.base.BarColorActivity;
import com.zennolor.mobile.newsyun.model.ReportArticle;
import com.zennolor.mobile.newsyun.utils.MySpUtils;

import java.util.List;

public class ReportArticleActivity extends BarColorActivity {
    private RelativeLayout back;
    private TextView title, btn_submit;
    private RecyclerView recy;
    private ReportArticleAdapter adapter;
    private List<ReportArticle> list;
    private ReportArticle report;
    /**
     * Taken from the "articleId" extra, with 0 when it is missing, and returned as-is so the
     * caller can match the result to its article.
     */
    private long articleId;
    /**
     * Result code 100; the caller checks for it to tell a submitted article report apart from
     * other results.
     */
    public static final int RESULT = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        initView();
    }

    private void initView() {
        back = (RelativeLayout) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing without setResult leaves Android's default canceled result, so the
                // caller receives no report.
                finish();
            }
        });
        title = (TextView) findViewById(R.id.title);
        title.setText(R.string.report);
        articleId = getIntent().getLongExtra("articleId", 0);
        list = MySpUtils.getReportArticleList(this);
        recy = (RecyclerView) findViewById(R.id.recy);
        recy.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ReportArticleAdapter(list);
        recy.setAdapter(adapter);
        btn_submit = (TextView) findViewById(R.id.btn_submit);
        // The button stays unselected and unclickable until a row tap, which prevents an empty
        // submission.
        btn_submit.setSelected(false);
        btn_submit.setClickable(false);
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A second check that a reason was stored before the result intent is built.
                if (report != null) {
                    Intent intent = new Intent();
                    intent.putExtra("articleId", articleId);
                    // The value comes from getCmsReportId but is put under the extra name
                    // "articleReportId", so the caller must read it by that name.
                    intent.putExtra("articleReportId", report.getCmsReportId());
                    ReportArticleActivity.this.setResult(RESULT, intent);
                    finish();
                }
            }
        });


        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<ReportArticle>() {
            @Override
            public void onClick(@NonNull BaseQuickAdapter<ReportArticle, ?> baseQuickAdapter, @NonNull View view, int i) {
                // Each tap updates the adapter highlight and overwrites report, so the most recent
                // selection is what submit returns.
                adapter.setSelect(i);
                report = list.get(i);
                btn_submit.setSelected(true);
                btn_submit.setClickable(true);
            }
        });
    }
}
