/*
 * Single-list popup of house categories fetched by city id. A tap checks the row, reports that
 * category's paramEnglish through the inherited sure-click listener, and dismisses. executeGetType
 * drives loading, and a successful fetch replaces the adapter built in setUpViews.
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
import com.zennolor.mobile.newsyun.bean.CategoryBean;
import com.zennolor.mobile.newsyun.bean.CategoryResult;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class NewHouseCategoryPopup extends MenuPopuWindow
{

    private ListView listView;
    private CategoryLineAdapter adapter;
    private List<CategoryBean> houseTypeList = null;
    private String cityId;

    public NewHouseCategoryPopup(Context context, String cityId)
    {
        super(context);
        this.cityId = cityId;
    }

    @Override
    public int getResView()
    {
        return R.layout.poup_condtion_newclassification;
    }

    @Override
    public void setUpViews()
    {
        listView = (ListView) findViewById(R.id.listView);
        // houseTypeList is still null here, so the list stays empty until a fetch started by
        // executeGetType succeeds.
        adapter = new CategoryLineAdapter(context, houseTypeList);
        listView.setAdapter(adapter);
    }

    @Override
    public void setUpListener()
    {
        listView.setOnItemClickListener(new OnItemMyClickListener());
    }

    @Override
    public int getAnimationStyle()
    {
        return 0;
    }

    @Override
    public void updateView(View contentView)
    {

    }

    public class OnItemMyClickListener implements AdapterView.OnItemClickListener
    {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id)
        {
            // Without a listener the tap only dismisses and checks nothing.
            if(cliclSureListener != null)
            {
                adapter.setCheckedPos(position);
                cliclSureListener.clickSureListner(houseTypeList.get(position).paramEnglish + "");
            }
            dismiss();
        }
    }

    /**
     * The first call creates the list and fetches. A failed fetch clears the list so the next call
     * fetches again; otherwise an empty fetch is never retried and only a missing adapter is rebuilt.
     */
    public void executeGetType()
    {
        if(houseTypeList == null){
            houseTypeList = new ArrayList<>();
            getType(cityId);
        }else {
            if(adapter == null){
                adapter = new CategoryLineAdapter(context, houseTypeList);
                listView.setAdapter(adapter);
                adapter.setCheckedPos(0);
            }

        }
    }


    private void getType(String cityid){
        OkHttpUtils
                .get()
                .url(HttpConstants.GETHOUSELIST)
                .addParams("method", "gettype")
                .addParams("cityid", cityid)
                .build()
                .execute(new StringCallback()
                {
                    @Override
                    public void onError(Call call, Exception e, int id)
                    {
                        houseTypeList = null;
                    }

                    @Override
                    public void onResponse(String result, int id)
                    {
                        // Results are appended to the list that executeGetType created just before
                        // the fetch, so it holds only this response's rows.
                        if(!TextUtils.isEmpty(result))
                        {
                            Gson gson = new Gson();
                            CategoryResult categoryResult = gson.fromJson(result, CategoryResult.class);
                            // Only a non-empty result replaces the adapter, with row 0 checked
                            // after it is installed.
                            if(categoryResult.result != null && categoryResult.result.size() > 0){
                                houseTypeList.addAll(categoryResult.result);
                                adapter = new CategoryLineAdapter(context, houseTypeList);
                                listView.setAdapter(adapter);
                                adapter.setCheckedPos(0);
                            }
                        }
                    }
                });
    }

}
