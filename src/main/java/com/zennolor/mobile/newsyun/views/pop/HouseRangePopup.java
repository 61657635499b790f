/*
 * Popup for filtering houses by area. Tapping the area tab reveals regions on the left and the
 * selected region's sub-areas on the right, loaded from the network by city id and by region id.
 * Left picks report the region through the inherited sure-click listener with PARENT_CONDITION,
 * and right picks report the sub-area with CHILDREN_CONDITION, both under AREA. Regions load once,
 * sub-area adapters are cached per region id, and currentRegionId keeps a late response from
 * replacing the list the user now sees. regionCheckedId decides which cached sub-area lists keep
 * their checked row when shown again.
 */
package com.zennolor.mobile.newsyun.views.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.gson.Gson;
import com.zennolor.mobile.newsyun.http.HttpConstants;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.adapter.SubwayLineAdapter;
import com.zennolor.mobile.newsyun.bean.HouseListParameters;
import com.zennolor.mobile.newsyun.bean.StationItemModel;
import com.zennolor.mobile.newsyun.bean.SubwayModel;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

public class HouseRangePopup extends MenuPopuWindow implements View.OnClickListener
{
    //父类型的默认条件
    public static final String PARENT_CONDITION = "PARENT_CONDITION";
    //子类型的默认条件
    public static final String CHILDREN_CONDITION = "CHILDREN_CONDITION";
    //区域
    public static final String AREA = "AREA";
    private HouseListParameters parameters = null;
    private LinearLayout areaParent;//地域布局id
    private ImageView areaLine;//地域的指针线头id
    private LinearLayout areaLinear;//地域的横向布局id
    private ListView areaLeft;//地域父列表
    private ListView areaRight;//地域子列表
    private String cityId;

    private SubwayLineAdapter regionLeftAdapter;
    private SubwayLineAdapter regionRightadapter;
    /**
     * Sub-area adapters keyed by region id. Only successful getArea responses fill it, so a region
     * whose fetch failed is fetched again on its next pick.
     */
    private HashMap<String, SubwayLineAdapter> regionMap = new HashMap<>();
    //记录已选过的区域id，未选过的区域子列表不保留选中项
    private ArrayList<String> regionCheckedId = new ArrayList<>();
    /**
     * Cached region response. While it is null, each tap on the area tab fetches again.
     */
    private SubwayModel regionData = null;
    //当前右侧列表对应的区域id
    private String currentRegionId;

    public HouseRangePopup(Context context, String cityId, HouseListParameters parameter)
    {
        super(context);
        this.cityId = cityId;
        parameters = parameter;
    }

    @Override
    public int getResView()
    {
        return R.layout.popup_house_range;
    }

    @Override
    public void setUpViews()
    {
        areaParent = (LinearLayout) findViewById(R.id.area);
        areaLinear = (LinearLayout) findViewById(R.id.house_range_area);
        areaLine = (ImageView) findViewById(R.id.house_range_area_line);
        areaLeft = (ListView) findViewById(R.id.area_left);
        areaRight = (ListView) findViewById(R.id.area_right);
    }

    /**
     * The first call fetches. After that, the cached data is wrapped in a new adapter only when
     * none exists.
     */
    public void executeRegionLeft()
    {
        if(regionData == null){
            getRegion(cityId);
        }else  {
            if(regionLeftAdapter == null){
                regionLeftAdapter = new SubwayLineAdapter(context, regionData.getResults());
                areaLeft.setAdapter(regionLeftAdapter);
            }

        }
    }

    /**
     * A cached adapter is reused, with its checked row cleared unless the id is in
     * regionCheckedId. Otherwise the right list is emptied and a fetch started. The "-1" id of the
     * catch-all row never fetches and leaves the right list as it was.
     */
    public void executeRegionRight(String id)
    {
        currentRegionId = id;
        if(regionMap != null && regionMap.containsKey(id)) {
            regionRightadapter = regionMap.get(id);
            if(!regionCheckedId.contains(id)){
                regionRightadapter.setCheckedPos(-1);
            }
            areaRight.setAdapter(regionMap.get(id));
        }else {
            if(!"-1".equals(id)){
                regionRightadapter = null;
                areaRight.setAdapter(null);
                getArea(id);
            }

        }
    }

    @Override
    public void setUpListener()
    {
        areaLinear.setOnClickListener(this);
        areaLeft.setOnItemClickListener(new AreaLeftClickListener());
        areaRight.setOnItemClickListener(new AreaRightClickListener());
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

    @Override
    public void onClick(View v)
    {
        // Only the area tab is handled: it shows the pointer line and the region lists, loading
        // regions on first use.
        switch(v.getId())
        {
            case R.id.house_range_area:
                areaLine.setVisibility(View.VISIBLE);
                areaParent.setVisibility(View.VISIBLE);
                executeRegionLeft();
                break;
        }
    }


    public class AreaLeftClickListener implements AdapterView.OnItemClickListener
    {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id)
        {
            if(regionLeftAdapter != null)
            {
                regionLeftAdapter.setCheckedPos(position);
                if(cliclSureListener != null)
                {
                    // Row 0 is the catch-all inserted by getRegion. It reports a null id, forgets
                    // all remembered regions, empties the right list and closes the popup.
                    if(position != 0){
                        //父类型点击条件
                        cliclSureListener.clickSureListner(AREA, PARENT_CONDITION, "reginid", regionLeftAdapter.getItem(position).getId() + "", regionLeftAdapter.getItem(position).getName());
                        String rid = regionLeftAdapter.getItem(position).getId();
                        // The id is added to regionCheckedId only after executeRegionRight runs.
                        // So a region picked for the first time shows its cached list with no
                        // checked row, while later picks of it keep the row.
                        executeRegionRight(rid);//调用获取区域方法

                        if(!regionCheckedId.contains(rid))
                        {
                            regionCheckedId.add(regionLeftAdapter.getItem(position).getId());

                        }
                    }else {
                        regionCheckedId.clear();
                        currentRegionId = null;
                        cliclSureListener.clickSureListner(AREA, PARENT_CONDITION, "reginid", null, context.getResources().getString(R.string.all_text));
                        regionRightadapter = new SubwayLineAdapter(context, null);
                        areaRight.setAdapter(regionRightadapter);
                        dismiss();
                    }
                }
            }
        }
    }

    public class AreaRightClickListener implements AdapterView.OnItemClickListener
    {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id)
        {
            if(regionRightadapter != null)
            {
                // Each right pick drops the oldest remembered region while more than one is
                // remembered.
                if(regionCheckedId.size() > 1)
                {
                    regionCheckedId.remove(0);
                }
                regionRightadapter.setCheckedPos(position);
                if(null != cliclSureListener)
                {
                    StationItemModel sim = regionRightadapter.getItem(position);
                    // The "-1" row is the catch-all added by getArea and reports a null area id.
                    if(!sim.getId().equals("-1")){
                        cliclSureListener.clickSureListner(AREA, CHILDREN_CONDITION, "areaId", regionRightadapter.getItem(position).getId() + "", regionRightadapter.getItem(position).getName());
                    }else {
                        StationItemModel item = regionLeftAdapter.getItem(regionLeftAdapter.getCheckeddPos());
                        cliclSureListener.clickSureListner(AREA, CHILDREN_CONDITION, "areaId", null, context.getResources().getString(R.string.all_text));
                    }
                }
                dismiss();
            }

        }
    }

    /**
     * Fetches the city's regions, puts a catch-all row with id "-1" at position 0 and checks it,
     * then loads sub-areas for the id at position 0 of the results. Errors are ignored, leaving
     * regionData null so the next tab tap fetches again.
     */
    private void getRegion(String cityid)
    {

        OkHttpUtils
            .get()
            .url(HttpConstants.GETREGION)
            .addParams("method", "getregion")
            .addParams("cityid", cityid)
            .build()
            .execute(new StringCallback()
            {
                @Override
                public void onError(Call call, Exception e, int id)
                {
                }

                @Override
                public void onResponse(String result, int id)
                {
                    if(!TextUtils.isEmpty(result))
                    {
                        Gson gson = new Gson();
                        SubwayModel data = gson.fromJson(result, SubwayModel.class);
                        regionData = data;
                        regionLeftAdapter = new SubwayLineAdapter(context, data.getResults());
                        // Integer.valueOf throws NumberFormatException if the response message
                        // isn't numeric.
                        regionLeftAdapter.putData(new StationItemModel(Integer.valueOf(data.getMessage()), "-1", "全部"), 0);
                        regionLeftAdapter.setCheckedPos(0);
                        areaLeft.setAdapter(regionLeftAdapter);
                        executeRegionRight(data.getResults().get(0).getId());
                    }
                }
            });
    }

    /**
     * Fetches one region's sub-areas. Comparing regionid with currentRegionId means a response for
     * a region the user has left is cached but not shown. For example, picking A and then B before
     * A returns caches A's list while B's view is untouched.
     */
    private void getArea(String regionid)
    {
        OkHttpUtils
            .get()
            .url(HttpConstants.GETREGION)
            .addParams("method", "getarea")
            .addParams("regionid", regionid)
            .build()
            .execute(new StringCallback()
            {
                @Override
                public void onError(Call call, Exception e, int id)
                {
                    // On error, only the still-current region gets an empty list. Nothing is
                    // cached, so that region is fetched again next time.
                    if(regionid.equals(currentRegionId))
                    {
                        regionRightadapter = new SubwayLineAdapter(context, null);
                        areaRight.setAdapter(regionRightadapter);
                    }
                }

                @Override
                public void onResponse(String result, int id)
                {
                    if(!TextUtils.isEmpty(result))
                    {
                        Gson gson = new Gson();
                        SubwayModel dataRight = gson.fromJson(result, SubwayModel.class);
                        SubwayLineAdapter adapter = new SubwayLineAdapter(context, dataRight.getResults());
                        adapter.putData(new StationItemModel(Integer.valueOf(dataRight.getMessage()), "-1", getContentView().getResources().getText(R.string.all_text).toString()), 0);
                        if(regionid.equals(currentRegionId))
                        {
                            regionRightadapter = adapter;
                            areaRight.setAdapter(regionRightadapter);
                        }
                        if(regionMap == null)
                        {
                            regionMap = new HashMap<>();
                        }
                        regionMap.put(regionid, adapter);
                    }else {
                        // An empty body closes the popup and caches nothing.
                        dismiss();
                    }
                }
            });
    }
}
