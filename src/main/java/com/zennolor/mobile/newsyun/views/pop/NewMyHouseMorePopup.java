/*
 * Builds a two-column filter popup whose categories and options come from the server, and reports
 * one choice per right-side click. executeLeft requests the categories; the response fills the
 * left list, shows the first category's options, and caches one right adapter per key in
 * regionMap. Left clicks switch the right list from that cache through executeRight, or request
 * agencies for "firmid", whose response shows mediationAdapter only if leftParam is still
 * "firmid". Right clicks pass leftParam and the chosen value to cliclSureListener and then
 * dismiss. leftParam, rightadapter and mediationAdapter are the state shared between the callbacks
 * and listeners.
 */
package com.zennolor.mobile.newsyun.views.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.zennolor.mobile.newsyun.http.HttpConstants;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.adapter.CategoryLineAdapter;
import com.zennolor.mobile.newsyun.adapter.MediationAdapter;
import com.zennolor.mobile.newsyun.adapter.MoreCategoryLeftAdapter;
import com.zennolor.mobile.newsyun.bean.BaseMediationModel;
import com.zennolor.mobile.newsyun.bean.CategoryBean;
import com.zennolor.mobile.newsyun.bean.MediationModel;
import com.zennolor.mobile.newsyun.bean.MoreCategoryBean;
import com.zennolor.mobile.newsyun.bean.MoreCategoryResult;
import com.zennolor.mobile.newsyun.util.NetUtil;
import com.zennolor.mobile.newsyun.util.UIUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

/**
 * 更多 综合 类型 单一 弹框
 */

public class NewMyHouseMorePopup extends MenuPopuWindow{
    /**
     * Static, so every instance sees the most recent agency response.
     */
    public static ArrayList<MediationModel> mediationList =new ArrayList<>();
    /**
     * Sent as the "cityid" parameter on both the category and the agency request.
     */
    private  String cityId;
    private ListView listView_left;
    private ListView listView_right;
    private MoreCategoryLeftAdapter leftAdapter;
    private CategoryLineAdapter rightadapter;
    /**
     * One right-side adapter per category key, filled when categories load. "firmid" is left out.
     */
    private HashMap<String,CategoryLineAdapter> regionMap = new HashMap<>();

    /**
     * Key of the selected left category. It is set in the same response that first assigns
     * rightadapter, so it is non-null whenever the right listener gets past its rightadapter
     * check.
     */
    private String leftParam;
    /**
     * Stays null until the first category response arrives, and executeLeft uses that to decide
     * whether to send a request.
     */
    private MoreCategoryResult moreCategoryResult =null;

    /**
     * Null until an agency response arrives, and replaced with a new adapter on each one.
     */
    private MediationAdapter mediationAdapter;
    public NewMyHouseMorePopup(Context context,String cityId) {
        super(context);
        this.cityId=cityId;
    }

    @Override
    public int getResView() {
        return R.layout.popup_house;
    }

    @Override
    public void setUpViews() {
        // Only the lists are bound here. Adapters arrive later from the responses, so the
        // listeners set in setUpListener must cope with null adapters.
        listView_left= (ListView) findViewById(R.id.listView_left);
        listView_right= (ListView) findViewById(R.id.listView_right);

    }

    /**
     * The first call starts the request. Later calls only build the left adapter if it does not
     * exist yet.
     */
    public void executeLeft(){
        if (moreCategoryResult==null){
            getMoreType(cityId);
        }else {
            if (leftAdapter==null){
                leftAdapter=new MoreCategoryLeftAdapter(context,moreCategoryResult.getResult());
                listView_left.setAdapter(leftAdapter);
            }
        }
    }

    /**
     * Unknown keys leave the right list as it is.
     */
    public void executeRight(String key){
        if (regionMap!=null&&regionMap.containsKey(key)){
            rightadapter=regionMap.get(key);
            listView_right.setAdapter(rightadapter);
        }
    }

    @Override
    public void setUpListener() {
        listView_left.setOnItemClickListener(new LeftClickListener());
        listView_right.setOnItemClickListener(new RightClickListener());
    }

    @Override
    public int getAnimationStyle() {
        return 0;
    }

    @Override
    public void updateView(View contentView) {

    }

    public void getMediation( ) {
        if(!NetUtil.isNetAvaliable(context)){
            UIUtil.showLenToast(context, R.string.net_error);
            return;
        }
        geMediationtList(cityId);
    }

    /**
     * Parses the whole body as a MoreCategoryResult. Only a non-empty body changes any state.
     */
    private void getMoreType(String cityid){
        OkHttpUtils.get().url(HttpConstants.GETHOUSELIST).addParams("method", "getmore").addParams("cityid", cityid).build().
                execute(new StringCallback() {
                    @Override
                    public void onResponse(String result, int id) {
                        if (!TextUtils.isEmpty(result)) {
                            Gson gson = new Gson();
                            MoreCategoryResult data = gson.fromJson(result, MoreCategoryResult.class);
                            moreCategoryResult=data;
                            // The left adapter is built even when the result list is empty. The
                            // right list, leftParam and regionMap are only set when at least one
                            // category exists.
                            leftAdapter =new MoreCategoryLeftAdapter(context,data.getResult());
                            // The first category is preselected, its options are shown, and
                            // leftParam starts as its key.
                            leftAdapter.setCheckedPos(0);
                            listView_left.setAdapter(leftAdapter);
                            if(data.result!=null&&data.result.size()>0){
                                rightadapter =new CategoryLineAdapter(context,data.getResult().get(0).getNextEntity());
                                listView_right.setAdapter(rightadapter);
                                leftParam =data.getResult().get(0).getParamEnglish();
                                if(regionMap ==null){
                                    regionMap=new HashMap<>();
                                }
                                // For example, categories "housetype", "firmid" and "order" leave
                                // regionMap with entries for "housetype" and "order" only.
                                for (MoreCategoryBean moreCategoryBean:data.result){
                                    // "firmid" options come from the agency request instead of
                                    // this response.
                                    if(!"firmid".equals(moreCategoryBean.getParamEnglish())){
                                        regionMap.put(moreCategoryBean.getParamEnglish(),new CategoryLineAdapter(context,moreCategoryBean.nextEntity));
                                    }
                                }
                            }
                        }
                    }

                    // On failure moreCategoryResult stays null, so the next executeLeft call sends
                    // the request again.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }
                });
    }

    public class LeftClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Clicks do nothing until categories have loaded. The selected key is only tracked
            // while a listener is set.
            if (leftAdapter != null) {
                leftAdapter.setCheckedPos(position);
                if (cliclSureListener != null) {
                    // The key is looked up by click position, so the left rows must keep the same
                    // order as moreCategoryResult's list.
                    String key =moreCategoryResult.getResult().get(position).paramEnglish;
                    if("firmid".equals(key)){
                        // Requests agencies on every click. The right list switches when the
                        // response arrives.
                        getMediation();
                    }else {
                        executeRight(moreCategoryResult.getResult().get(position).paramEnglish);
                    }
                    // leftParam changes before any agency response comes back, so that response
                    // can see whether "firmid" is still the selected category.
                    leftParam =key;
                }
            }
        }
    }

    public class RightClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Right clicks are ignored until the category response has created a right adapter.
            if (rightadapter!=null){
                rightadapter.setCheckedPos(position);
                if (cliclSureListener!=null){
                    // Agency rows send the agency id, while other rows send the option's
                    // paramEnglish.
                    if (leftParam.equals("firmid")){
                        // When agencies have not arrived yet, the click returns without dismissing
                        // the popup.
                        if (mediationAdapter == null) {
                            return;
                        }
                        mediationAdapter.setCheckedPos(position);
                        // The position indexes the agency list, where index 0 is the prepended
                        // "all" row.
                        MediationModel mediationModel= mediationAdapter.getItem(position);
                        cliclSureListener.clickSureListner(leftParam,mediationModel.id);
                    }else {
                        CategoryBean categoryBean = rightadapter.getItem(position);
                        cliclSureListener.clickSureListner(leftParam, categoryBean.paramEnglish);
                    }
                }
                // Closes after any right click once an adapter exists, even without a listener.
                dismiss();
            }
        }
    }

    /**
     * Fetches the agency list for the city. A failed request leaves any earlier mediationAdapter
     * in place.
     */
    private void geMediationtList(String cityid) {
        OkHttpUtils.get().url(HttpConstants.GETFIRM).addParams("method", "getlist").addParams("cityid", cityid).build().execute(new
                StringCallback() {
            @Override
            public void onResponse(String result, int id) {
                if (!TextUtils.isEmpty(result)) {
                    Gson gson = new Gson();
                    BaseMediationModel mediation = gson.fromJson(result, BaseMediationModel.class);
                    mediationList = mediation.getResults();
                    mediationAdapter  = new MediationAdapter (context, mediation.getResults());
                    // Prepends the "all" row at index 0. Its count comes from the response
                    // message, which must parse as an integer.
                    mediationAdapter.putData(new MediationModel(null,Integer.valueOf(mediation.getMessage()),null,"1",
                                    context.getResources().getText(R.string.all_text).toString()),0);
                    // If the user has moved to another category before the response arrives, the
                    // right list is not switched. The new adapter is still kept for the agency
                    // click handling.
                    if ("firmid".equals(leftParam)) {
                        listView_right.setAdapter(mediationAdapter);
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
            }
        });
    }
}
