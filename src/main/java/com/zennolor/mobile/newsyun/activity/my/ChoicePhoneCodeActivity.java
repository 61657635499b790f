/*
 * Shows a country list for picking a phone area code and returns the choice to the caller. Data is
 * loaded only when the intent's "type" extra equals PHONE. It comes from "country.json" via Utils
 * and is appended into mDatas. That one list is shared by the adapter, the sticky-header
 * decoration and the side index bar. Tapping a row puts code, Chinese name and id into the result
 * with code 300 and finishes. onResume sizes nav_bar from a height callback, or moves that space
 * into a footer row in the list.
 */
package com.zennolor.mobile.newsyun.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson2.JSONObject;
import com.alibaba.fastjson2.TypeReference;
import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.QuickAdapterHelper;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.activity.newsdetail.headview.viewadapter.AddViewAdapter;
import com.zennolor.mobile.newsyun.adapter.CountryAdapter;
import com.zennolor.mobile.newsyun.base.BarColorActivity;
import com.zennolor.mobile.newsyun.model.CountryBean;
import com.zennolor.mobile.newsyun.skinview.SkinIndexBar;
import com.zennolor.mobile.newsyun.utils.Utils;
import com.zennolor.mobile.newsyun.view.SuspensionDecoration;

import java.util.ArrayList;
import java.util.List;

import skin.support.content.res.SkinCompatResources;

import spa.lyh.cn.lib_utils.translucent.BarUtils;

//选择手机区号
public class ChoicePhoneCodeActivity extends BarColorActivity {
    private RelativeLayout rl_back;
    private TextView title;

    private View nav_bar;
    private int type;//选择类型


    private RecyclerView recy_choice;
    /**
     * The same instance is handed to the adapter and the decoration, so initDatas appends into it
     * instead of replacing it; replacing it would leave those holders showing the old, empty list.
     */
    private   List<CountryBean> mDatas = new ArrayList<>();
    private LinearLayoutManager mManager;

    private SuspensionDecoration mDecoration;

    //快速索引条
    private SkinIndexBar mIndexBar;
    //呼出索引框
    private TextView mTvSideBarHint;

    private   CountryAdapter countryAdapter;

    private View footerView;
    private AddViewAdapter addAdapter;

    /**
     * Any other "type" value, including the default 0 when the extra is missing, leaves the list
     * empty.
     */
    public  final static int  PHONE = 3001;

    private QuickAdapterHelper helper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choice_position);
        nav_bar = findViewById(R.id.nav_bar);
        rl_back = findViewById(R.id.back);
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });
        title = findViewById(R.id.title);
        title.setText(getResources().getString(R.string.choice_country));
        type = getIntent().getIntExtra("type", 0);
        recy_choice = findViewById(R.id.recy_choice);

        mManager = new LinearLayoutManager(this);
        recy_choice.setLayoutManager(mManager);

        countryAdapter = new CountryAdapter(mDatas);

         // The RecyclerView gets helper.getAdapter(), not countryAdapter, so that footer adapters
         // can later be attached after the country rows.
         helper = new QuickAdapterHelper.Builder(countryAdapter)
                 .build();

        // The builder adds no before-adapters, so the header count is 0 here; the decoration uses
        // it to offset adapter positions when drawing group titles.
        mDecoration = new SuspensionDecoration(this, mDatas).setHeaderViewCount(helper.getBeforeAdapterList().size());

        // Colors must be set before the decoration first draws; applySkin repeats this when the
        // skin changes.
        setDecoration();
        recy_choice.addItemDecoration(mDecoration);
        recy_choice.setAdapter(helper.getAdapter());

        /*************************索引部分**********************************/
        mTvSideBarHint = (TextView) findViewById(R.id.tvSideBarHint);//HintTextView
        mIndexBar = (SkinIndexBar) findViewById(R.id.indexBar);//IndexBar


        //IndexBar初始化
        mIndexBar.setmPressedShowTextView(mTvSideBarHint)//设置HintTextView
                .setNeedRealIndex(true)//设置需要真实的索引
                .setmLayoutManager(mManager)//设置RecyclerView的LayoutManager
                .setSourceDatasAlreadySorted(false);//数据源未排序

        // Position i indexes mDatas directly, which matches because the click comes from
        // countryAdapter, whose data is mDatas.
        countryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<CountryBean>() {
            @Override
            public void onClick(BaseQuickAdapter<CountryBean, ?> baseQuickAdapter, View view, int i) {
                   setResult(mDatas.get(i) , 300);
            }
        });


        initDatas();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The callback supplies a height i and a mode i1. For modes 0 and 1, nav_bar keeps height
        // i and any footer is removed. For mode 2, the height goes into a footer row and nav_bar
        // drops to 0. Any other mode sets nav_bar to 0.
        BarUtils.NavbarHeightCallback(this, (i, i1) -> {
            switch (i1){
                case 0:
                case 1:
                    if (helper.getAfterAdapterList().size() > 0  && footerView != null){// 有就移除
                        try {
                            // The catch only logs, so a list that rejects removal leaves the
                            // footer in place.
                            helper.getAfterAdapterList().remove(addAdapter);
                        }catch (UnsupportedOperationException e){
                            Log.e("dxw", "footview不可移除");
                        }

                    }
                    break;
                case 2:
                    // 已经开了就不要再次开启了
                    if(footerView == null){
                        footerView = new View(ChoicePhoneCodeActivity.this);
                        //设置footerView布局参数
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, i); //匹配父级布局宽度
                        footerView.setLayoutParams(params);
                        addAdapter = new AddViewAdapter(footerView);
                    }
                    // Checking for an empty after-list stops repeated onResume calls from stacking
                    // several footers.
                    if (helper.getAfterAdapterList().size() == 0) { //如果底部不存在则添加
                        helper.addAfterAdapter(addAdapter);
                    }
                    i = 0;
                    break;
                default:
                    i = 0;
                    break;
            }
            //设置高度
            ViewGroup.LayoutParams layoutParams = nav_bar.getLayoutParams();
            layoutParams.height = i;
            nav_bar.setLayoutParams(layoutParams);
        });
    }
    @Override
    public void applySkin() {
        super.applySkin();
        setDecoration();
        if(countryAdapter != null){
            countryAdapter.notifyDataSetChanged();
        }
    }


    /**
     * mDecoration is null until onCreate builds it, so earlier calls change nothing.
     */
    private void setDecoration(){
        if(mDecoration != null){
            mDecoration.setColorTitleBg(SkinCompatResources.getColor(this, R.color.color_gray_f1_3b));
            mDecoration.setColorTitleFont(SkinCompatResources.getColor(this , R.color.color_gray_a4_a4));
        }
    }


    /**
     * An empty or missing JSON string skips everything, leaving the list, index bar and decoration
     * untouched. Otherwise the parsed items are appended. The index bar gets the data and header
     * count, and the adapter and decoration are refreshed.
     */
    private void initDatas() {
        if(type == PHONE){
            TypeReference<List<CountryBean>> typeReference = new TypeReference<List<CountryBean>>(){};
            String  json = Utils.getPhoneCountryList(this ,"country.json");
            if(!TextUtils.isEmpty(json)){
                List<CountryBean>  countryBeans = JSONObject.parseObject(json, typeReference);
                mDatas.addAll(countryBeans);
                mIndexBar.setmSourceDatas(mDatas)
                        .setHeaderViewCount(helper.getBeforeAdapterList().size())
                        .invalidate();
                countryAdapter.notifyDataSetChanged();
                mDecoration.setmDatas(mDatas);
            }
        }
    }

    /**
     * This overload differs from Activity.setResult(int, Intent) only by parameter types; it calls
     * that method with the given code and then closes the screen.
     */
    private void setResult(CountryBean bean, int resultCode){
        Intent intent = new Intent();
        intent.putExtra("code", bean.getCode());
        intent.putExtra("countryName", bean.getChineseName());
        intent.putExtra("countryId", bean.getCountryId());
        setResult(resultCode, intent);
        finish();
    }


}
