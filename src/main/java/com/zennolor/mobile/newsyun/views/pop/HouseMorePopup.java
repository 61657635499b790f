/*
 * Two-list popup for refining a house listing. The left list picks a filter key and the right list
 * shows that key's options. A pick on the right reports the key and value through the inherited
 * sure-click listener, then dismisses. The left row position selects the key from paramKeys.
 * Position 5 (firmid) gets its options from a network fetch by city id rather than a string
 * resource. Other keys' right-side adapters are cached per key, and values merged in through
 * setParams mark the checked row each time a key is shown.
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
import com.zennolor.mobile.newsyun.adapter.MediationAdapter;
import com.zennolor.mobile.newsyun.adapter.TextBgAdapter;
import com.zennolor.mobile.newsyun.bean.BaseMediationModel;
import com.zennolor.mobile.newsyun.bean.MediationModel;
import com.zennolor.mobile.newsyun.util.NetUtil;
import com.zennolor.mobile.newsyun.util.UIUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class HouseMorePopup extends MenuPopuWindow
{
    /**
     * Key whose options the right list shows. It starts as housetype to match the adapter
     * installed in setUpViews, and is otherwise only assigned from paramKeys.
     */
    private String currentKey = "housetype";

    /**
     * Value reported for the pick: the row position as text for most keys, a sort field name for
     * order, or the firm name for firmid.
     */
    private String currentValue = null;
    private String currentValueText = "";

    private ListView left;
    private ListView right;

    private TextBgAdapter parent;
    private TextBgAdapter child;

    private List<String> keys;
    private HashMap<String, List<String>> valuesArray;
    private ArrayList<String> paramKeys;

    private String[] valuesFX;
    private String[] valuesFS;
    private String[] valuesSEX;
    private String[] valuesPX;

    /**
     * Sort direction set by setValue and reported as "true" or "false" text with every pick. It
     * keeps its last value when other keys or the time row are picked.
     */
    private boolean descBoolean;
    private String[] valuesZX;
    private String[] valuesZJ;

    /**
     * Adapter for the firmid options. It stays null until a fetch in geMediationtList succeeds.
     */
    private MediationAdapter mediationAdapter;

    /**
     * Right-side adapters cached per key, so each key's checked row survives switching keys.
     * firmid never enters this map.
     */
    private HashMap<String, TextBgAdapter> childAdapterMap;

    /**
     * Static, so the last fetched firm list is shared by all instances. It starts as an empty list
     * rather than null.
     */
    public static ArrayList<MediationModel> mediationList = new ArrayList<>();

    private String cityID;

    public HouseMorePopup(Context context, String cityid)
    {
        super(context);
        cityID = cityid;
    }

    @Override
    public int getResView()
    {
        return R.layout.popup_house;
    }

    @Override
    public void setUpViews()
    {
        left = (ListView) findViewById(R.id.listView_left);
        right = (ListView) findViewById(R.id.listView_right);
        // Labels for the left list. Row i here is reported as paramKeys.get(i).
        keys = Arrays.asList(getContentView().getResources().getStringArray(R.array.house_more));

        valuesFX = getContentView().getResources().getStringArray(R.array.fangxin_values);
        valuesFS = getContentView().getResources().getStringArray(R.array.zffangshi_values);
        valuesSEX = getContentView().getResources().getStringArray(R.array.sex_values);
        valuesPX = getContentView().getResources().getStringArray(R.array.desc_values);
        valuesZX = getContentView().getResources().getStringArray(R.array.zhuangxiu_values);
        valuesZJ = getContentView().getResources().getStringArray(R.array.zhongjie_values);

        valuesArray = new HashMap<>();
        valuesArray.put("housetype", Arrays.asList(valuesFX));
        valuesArray.put("renttype", Arrays.asList(valuesFS));
        valuesArray.put("roomiesex", Arrays.asList(valuesSEX));
        valuesArray.put("fitmenttype", Arrays.asList(valuesZX));
        valuesArray.put("order", Arrays.asList(valuesPX));
        // firmid maps to null so the map still holds six entries for the size check in the left
        // listener; its options come from the network instead.
        valuesArray.put("firmid", null);

        // Order matters: left rows index this list, and the listeners test for order at index 4
        // and firmid at index 5.
        paramKeys = new ArrayList<>();
        paramKeys.add("housetype");
        paramKeys.add("renttype");
        paramKeys.add("roomiesex");
        paramKeys.add("fitmenttype");
        paramKeys.add("order");
        paramKeys.add("firmid");
        parent = new TextBgAdapter(context, keys);
        left.setAdapter(parent);
        if(childAdapterMap == null)
        {
            childAdapterMap = new HashMap<>();
        }
        // The first key's adapter is built up front so the right list is already filled when the
        // popup first opens.
        child = new TextBgAdapter(context, valuesFX);
        childAdapterMap.put("housetype", child);
        right.setAdapter(child);

    }

    /**
     * Earlier chosen values per key, used only to restore checked rows. setParams merges into it,
     * so keys are added or overwritten but never removed.
     */
    private HashMap<String, String> currentParams = null;

    public void setParams(HashMap<String, String> value)
    {
        // Null or empty maps are ignored, leaving the stored values as they were.
        if(value != null && value.size() > 0)
        {
            if(currentParams == null)
            {
                currentParams = new HashMap<>();
            }
            currentParams.putAll(value);
        }
    }

    @Override
    public void setUpListener()
    {
        left.setOnItemClickListener(new OnItemLeftClickListener());
        right.setOnItemClickListener(new OnItemRightClickListener());
    }

    /**
     * When the network is down, this only shows a toast. mediationAdapter then stays null, so the
     * next firmid tap on the left calls this again.
     */
    public void getMediationList()
    {
        if(!NetUtil.isNetAvaliable(context))
        {
            UIUtil.showLenToast(context, R.string.net_error);
        }
        else
        {
            geMediationtList(cityID);
        }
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

    /**
     * Hands the stored value for currentKey to the visible adapter so it marks that row. The left
     * listener caches a key's adapter before calling this, so the map lookup finds one. Index 5
     * means firmid, which goes through mediationAdapter with a MediationModel built around the
     * stored value. Nothing happens without stored params, or before the firm list has loaded.
     */
    public void initAdapterValue(int index)
    {
        if(currentParams != null)
        {
            if(currentParams.containsKey(currentKey))
            {
                if(index != 5)
                {
                    childAdapterMap.get(currentKey).setCheckedPos(currentParams.get(currentKey));
                }
                else
                {
                    if(mediationAdapter != null)
                    {
                        mediationAdapter.setCheckedPos(new MediationModel(null, 0, currentParams.get(currentKey), null, null));
                    }
                }
            }
        }
    }

    public class OnItemLeftClickListener implements AdapterView.OnItemClickListener
    {
        @Override
        public void onItemClick(AdapterView<?> parent1, View view, int position, long id)
        {
            currentKey = paramKeys.get(position);
            
            if(valuesArray.size() > position)
            {
                if(position != 5)
                {
                    parent.setCheckedPos(position);
                    // Each key's adapter is built once and reused, so its checked row persists
                    // while the popup lives.
                    if(!childAdapterMap.containsKey(currentKey))
                    {
                        child = new TextBgAdapter(context, valuesArray.get(paramKeys.get(position)));
                        childAdapterMap.put(currentKey, child);
                    }
                    right.setAdapter(childAdapterMap.get(currentKey));
                }
                else
                {
                    parent.setCheckedPos(position);
                    // Reuses the loaded firm adapter. Otherwise the right list is cleared and a
                    // fetch started, and the fetch callback installs the adapter only if firmid is
                    // still the current key.
                    if(mediationList != null && mediationAdapter != null)
                    {
                        right.setAdapter(mediationAdapter);
                    }
                    else
                    {
                        // Until the response arrives, the right list stays empty.
                        right.setAdapter(null);
                        getMediationList();
                    }
                }
                // Restores the stored choice for the key just shown. For firmid before loading
                // this does nothing, and the fetch callback repeats it.
                initAdapterValue(position);
            }
        }
    }

    public class OnItemRightClickListener implements AdapterView.OnItemClickListener
    {
        @Override
        public void onItemClick(AdapterView<?> parent1, View view, int position, long id)
        {

            // Firm picks report the name as the value and the id separately. A tap beyond the
            // loaded firm rows returns without reporting or dismissing.
            if(currentKey == paramKeys.get(5))
            {
                if(mediationAdapter != null && mediationAdapter.getData() != null && mediationAdapter.getData().size() > position)
                {
                    if(mediationAdapter.getData().get(position) != null)
                    {
                        currentValue = mediationAdapter.getData().get(position).name;
                        mediationAdapter.setCheckedPos(position);
                        currentValueText = mediationAdapter.getData().get(position).name;
                        currentId = mediationAdapter.getData().get(position).id;
                    }
                }
                else
                {
                    return;
                }
            }
            else if(currentKey == paramKeys.get(4))
            {
                // Row 0 of the order options means sort by time and leaves descBoolean unchanged.
                // Rows 1 to 8 go through setValue.
                if(position == 0)
                {
                    currentValue = "time";
                }
                else
                {
                    setValue(position);
                }
            }
            else
            {
                // Other keys report the row position as text; for example, the third option gives
                // "2".
                currentValue = position + "";
            }
            // firmid has no cached adapter, so its text was already taken from the firm name
            // above.
            if(childAdapterMap.get(currentKey) != null)
            {
                currentValueText = childAdapterMap.get(currentKey).getItem(position).toString();
                childAdapterMap.get(currentKey).setCheckedPos(position);
            }
            if(cliclSureListener != null)
            {
                if(currentKey == paramKeys.get(5))
                {
                    // Firm picks use the overload that also carries the firm id.
                    cliclSureListener.clickSureListner(currentKey, currentValue, currentId, descBoolean + "");
                }
                else
                {
                    cliclSureListener.clickSureListner(currentKey, currentValue, descBoolean + "");
                }
            }
            dismiss();
        }
    }

    public String getCurrentValueText()
    {
        return currentValueText;
    }

    /**
     * Id of the last picked firm. It is only reported for firmid picks.
     */
    private String currentId = "";

    /**
     * Maps order rows to a sort field and direction: odd rows ascending (false), even rows
     * descending (true). For example, row 4 gives space with descBoolean true. Any other option
     * leaves both fields unchanged.
     */
    public void setValue(int option)
    {
        switch(option)
        {
            case 1:
                currentValue = "price";
                descBoolean = false;
                break;
            case 2:
                currentValue = "price";
                descBoolean = true;
                break;
            case 3:
                currentValue = "space";
                descBoolean = false;
                break;
            case 4:
                currentValue = "space";
                descBoolean = true;
                break;
            case 5:
                currentValue = "firmscore";
                descBoolean = false;
                break;
            case 6:
                currentValue = "firmscore";
                descBoolean = true;
                break;
            case 7:
                currentValue = "distance";
                descBoolean = false;
                break;
            case 8:
                currentValue = "distance";
                descBoolean = true;
                break;
        }
    }

    /**
     * Fetches the firms for a city. Errors are ignored, leaving mediationAdapter null so the next
     * firmid tap fetches again.
     */
    private void geMediationtList(String cityid)
    {
        OkHttpUtils
            .get()
            .url(HttpConstants.GETFIRM)
            .addParams("method", "getlist")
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
                        BaseMediationModel mediation = gson.fromJson(result, BaseMediationModel.class);
                        // Also stored in the static list shared across instances.
                        mediationList = mediation.getResults();
                        mediationAdapter = new MediationAdapter(context, mediation.getResults());
                        // Inserts a catch-all row at position 0, built from the response message
                        // parsed as an integer; a non-numeric message makes Integer.valueOf throw
                        // NumberFormatException.
                        mediationAdapter.putData(new MediationModel(null, Integer.valueOf(mediation.getMessage()), null,
                            "1", context.getResources().getText(R.string.all_text).toString()), 0);
                        // The list is installed only if the user is still on firmid, and any
                        // stored firm choice is then restored.
                        if(paramKeys.get(5).equals(currentKey))
                        {
                            right.setAdapter(mediationAdapter);
                            initAdapterValue(5);
                        }
                    }
                }
            });
    }

}
