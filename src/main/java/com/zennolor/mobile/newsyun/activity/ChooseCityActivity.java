/*
 * Builds a city picker from the countries string array, in which each entry is
 * "firstLetter,name,code". The entries are grouped into A–Z sections for a RecyclerView with
 * sticky letter headers. A sidebar of the 26 letters scrolls the list to the first row of the
 * tapped letter. processLogic fills the adapter, and as a side effect of building the data it
 * records each letter's start position.
 */
package com.zennolor.mobile.newsyun.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.base.BaseSubActivity;
import com.zennolor.mobile.newsyun.bean.Country;
import com.zennolor.mobile.newsyun.views.EasySidebar;
import com.zennolor.mobile.newsyun.widget.stickyrecyclerview.DetectionVo;
import com.zennolor.mobile.newsyun.widget.stickyrecyclerview.StickyRecyclerHeadersDecoration;
import com.zennolor.mobile.newsyun.widget.stickyrecyclerview.VehicleDetectionAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChooseCityActivity extends BaseSubActivity implements EasySidebar.OnClickSectionListener{
    private RecyclerView mRvForChooseCity;
    private EasySidebar mSidebar;
    private VehicleDetectionAdapter mAdapter;
    /**
     * Always the letters A to Z in order after getMockDataSet runs, and the sidebar indexes this
     * list.
     */
    private List<String> sections = new ArrayList<>();
    /**
     * Maps each letter to the adapter position of its first row, which is used for scrolling.
     */
    private Map<String, Integer> sectionsMap = new HashMap<>();
    private ArrayList<Country> cities;
    @Override
    public void applyTheme() {

    }

    @Override
    public int setConentViewLayoutId() {
        return R.layout.activity_choose_city_layout;
    }

    @Override
    protected void findViewsId() {
        mRvForChooseCity = (RecyclerView) $(R.id.recyclerview);
        mSidebar = (EasySidebar) $(R.id.sidebar);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRvForChooseCity.setLayoutManager(layoutManager);
        final TextView floatingTv = (TextView) findViewById(R.id.floating_tv);
        mSidebar.setFloatView(floatingTv);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic() {
        cities = new ArrayList<Country>();
        String[] countries = getResources().getStringArray(R.array.countries);
        for (String s : countries) {
            // Each entry needs at least three comma-separated fields, otherwise reading a[2]
            // throws.
            String a[] = s.split(",");
            String fl = a[0];
            String name = a[1];
            String code = a[2];
            Country cc = new Country();
            cc.setCityName(name);
            cc.setFirstLetter(fl);
            cc.setCode(code);
            cities.add(cc);
        }
        mAdapter = new VehicleDetectionAdapter();
        // getMockDataSet fills sections and sectionsMap, so it must run before setSections below.
        mAdapter.addAllData(getMockDataSet());

        mRvForChooseCity.setAdapter(mAdapter);
        final StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(mAdapter);
        mRvForChooseCity.addItemDecoration(headersDecor);
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // The sticky headers are cached by the decoration, so they are cleared whenever
                // the adapter reports a change.
                headersDecor.invalidateHeaders();
            }
        });
        mSidebar.setOnClickSectionListener(this);
        mSidebar.setSections(sections);
    }

    private List<DetectionVo> getMockDataSet() {
        List<DetectionVo> list = new ArrayList<>();
        List<DetectionVo> detectionVos = new ArrayList<>();

        String[] countries = getResources().getStringArray(R.array.countries);
        for (String s : countries) {
            String a[] = s.split(",");
            String fl = a[0];
            String name = a[1];
            String code = a[2];
            DetectionVo bean = new DetectionVo();
            bean.category = fl;
            bean.title = name;
            bean.value = code;
            list.add(bean);
        }

        // 按首字母 A-Z 分组，并记录每个字母在列表中的起始位置
        char A = 'A';
        // The start position is recorded before that letter's rows are added. With 3 A entries, 0
        // B entries and 2 C entries, the map gets A=0, B=3 and C=3, so an empty letter points at
        // the next letter's start. Entries whose first field is not a single uppercase A–Z letter
        // are dropped, and rows keep the array order within each letter.
        for (int i = 0; i < 26; i++) {
            String section = "" + (char) (A + i);
            sectionsMap.put(section, detectionVos.size());
            sections.add(section);
            for (int j = 0; j < list.size(); j++) {
                if(list.get(j).category.equals(section)){
                    detectionVos.add(list.get(j));
                }
            }
        }
        return detectionVos;
    }

    @Override
    public void onClickSection(int sectionIndex) {
        final String section = sections.get(sectionIndex);
        // sectionIndex has to fall in 0–25, and every letter has a map entry, so the lookup always
        // finds a value. An offset of 0 puts that row at the top of the list.
        final int position = sectionsMap.get(section);
        ((LinearLayoutManager) mRvForChooseCity.getLayoutManager()).scrollToPositionWithOffset(position, 0);
    }

}
