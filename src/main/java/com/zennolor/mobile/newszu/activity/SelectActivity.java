/*
 * Lets the user pick one country, city or company from a searchable list and returns the pick to
 * the screen that opened it. The "flag" intent extra chooses the mode. onCreate builds
 * SearchAdapter over the countries, cities and companies lists, then fetches the matching data
 * through RequestCenter. The fetch callbacks and the search box watcher refill those same lists in
 * place and call notifyDataSetChanged, so the adapter keeps the original list objects throughout.
 * Fetched items are also added to the app-wide ZuConstant lists, which country and company
 * searches filter. The A-Z side list scrolls to the first row with a matching initial, using
 * cityLetters.
 */
package com.zennolor.mobile.newszu.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cns.workspace.lib.androidsdk.httputils.listener.DisposeDataListener;

import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.activity.base.BaseActivity;
import com.zennolor.mobile.newsyun.adapter.citylist.LettersAdapter;
import com.zennolor.mobile.newsyun.constant.ZuConstant;
import com.zennolor.mobile.newsyun.entity.CityLetter;
import com.zennolor.mobile.newsyun.entity.CityResult;
import com.zennolor.mobile.newsyun.http.RequestCenter;
import com.zennolor.mobile.newszu.adapter.SearchAdapter;
import com.zennolor.mobile.newszu.entity.City;
import com.zennolor.mobile.newszu.entity.Company;
import com.zennolor.mobile.newszu.entity.CompanyResult;
import com.zennolor.mobile.newszu.entity.Country;
import com.zennolor.mobile.newszu.entity.CountryResult;

import java.util.ArrayList;
import java.util.List;

public class SelectActivity extends BaseActivity {

    // 搜索框布局
    private EditText et_search;
    // 搜索到的地址列表
    private ListView lv_search;
    // 字母索引列表
    private ListView lv_letters;
    private ImageView back;
    private SearchAdapter adapter;
    private LettersAdapter lettersAdapter;

    /**
     * These lists are handed to SearchAdapter by reference. They are only cleared and refilled,
     * never reassigned, so the adapter always reads what is shown here.
     */
    private ArrayList<Country> countries = new ArrayList<>();
    private ArrayList<City> cities = new ArrayList<>();
    // The cities fetched on this screen; ZuConstant.cities also holds other countries' cities.
    private ArrayList<City> allCities = new ArrayList<>();
    private ArrayList<Company> companies = new ArrayList<>();
    /**
     * The row order of the A-Z index. A tapped row position indexes this array, and the same array
     * is given to LettersAdapter, so the rows and the letters stay aligned.
     */
    private String[] letters = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    /**
     * Holds one entry per initial, each with the row index where that initial appears, and is used
     * to scroll lv_search. Only the country and company code fills it, so in city mode it stays
     * empty and letter taps do nothing.
     */
    private ArrayList<CityLetter> cityLetters = new ArrayList<>();
    /**
     * The mode is "country", "city" or "company". Any other or missing value loads nothing, and
     * SearchAdapter then reports zero rows.
     */
    public String flag;
    /**
     * Passed unchanged into SearchAdapter, which copies it into the result intent.
     */
    public String from;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select);
        setStatusBar(true);
        // The listeners set up here read flag only when they fire, which is after flag has been
        // assigned below.
        initView();
        flag = getIntent().getStringExtra("flag");
        from = getIntent().getStringExtra("from");
        // The adapter is attached before any fetch starts, because every success callback ends in
        // adapter.notifyDataSetChanged.
        adapter = new SearchAdapter(this, countries, cities, companies, flag, from);
        lv_search.setAdapter(adapter);
        if ("country".equals(flag)) {//国家
            getCountry();
        }
        if ("city".equals(flag)) {//城市
            // The countryId extra is passed as-is to the request, even when it is absent.
            getCity(getIntent().getStringExtra("countryId"));
        }
        if ("company".equals(flag)) {//公司
            getCompany();
        }
    }

    private void initView() {
        et_search = findViewById(R.id.et_search);
        lv_search = findViewById(R.id.lv_search);
        lv_letters = findViewById(R.id.lv_letters);
        // 字母索引点击事件
        lv_letters.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                String str = letters[position];
                for (CityLetter cityLetter : cityLetters) {
                    if (cityLetter.getName().startsWith(str)) {
                        lv_search.setSelection(cityLetter.getLocation());
                        return;
                    }
                }
            }
        });

        // Returning false leaves the editor action to the EditText's default handling.
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                return false;
            }
        });
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The result list is made visible as soon as the text starts to change.
                lv_search.setVisibility(View.VISIBLE);

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // 清空填充的数据
                if (editable.toString().length()>0){
                    if ("country".equals(flag)){
                        countries.clear();
                        // Country and company searches filter the app-wide ZuConstant lists, so
                        // they can also match entries fetched on earlier visits to this screen.
                        for (Country country:ZuConstant.countries){
                            if (country.countryName.contains(editable.toString())){
                                countries.add(country);
                            }
                        }
                    }
                    if ("city".equals(flag)){
                        cities.clear();
                        // City searches filter allCities, the cities fetched on this screen.
                        for (City city:allCities){
                            if (city.cityName.contains(editable.toString())){
                                cities.add(city);
                            }
                        }
                    }
                    if ("company".equals(flag)){
                        companies.clear();
                        for (Company company:ZuConstant.companies){
                            if (company.companyName.contains(editable.toString())){
                                companies.add(company);
                            }
                        }
                    }
                } else {
                    // Empty text restores the full source list for the current mode.
                    if ("country".equals(flag)){
                        countries.clear();
                        countries.addAll(ZuConstant.countries);
                    }
                    if ("city".equals(flag)){
                        cities.clear();
                        cities.addAll(allCities);
                    }
                    if ("company".equals(flag)){
                        companies.clear();
                        companies.addAll(ZuConstant.companies);
                    }
                }
                // The index is rebuilt before the refresh, so letter locations point at rows of
                // the filtered list.
                rebuildLetters();
                // 刷新适配器
                adapter.notifyDataSetChanged();
            }
        });
        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes with the slide-to-bottom exit animation, the same one used when
                // SearchAdapter returns a pick.
                finish();
                overridePendingTransition(R.anim.hold, R.anim.anim_exit_from_bottom);
            }
        });
        lettersAdapter = new LettersAdapter(this, letters, 1);
        lv_letters.setAdapter(lettersAdapter);
        //右侧字母导航点击事件
        lv_letters.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                lettersAdapter.setSelectPositon(position);
                lettersAdapter.notifyDataSetChanged();
                String str = letters[position];
                String sstr = str.toLowerCase();
                for (CityLetter cityLetter : cityLetters) {
                    if (cityLetter.getName().startsWith(str) || (cityLetter.getName().startsWith(sstr))) {
                        lv_search.setSelection(cityLetter.getLocation());
                        return;
                    }
                }
            }
        });
    }

    /**
     * Rebuilds the index from the currently shown list. Location i is the row in the filtered
     * list, so entries point at visible rows. City mode is left with an empty index.
     */
    private void rebuildLetters() {
        cityLetters.clear();
        if ("country".equals(flag)) {
            for (int i = 0; i < countries.size(); i++) {
                CityLetter letter = new CityLetter();
                letter.setName(countries.get(i).initial);
                letter.setLocation(i);
                // Duplicates are judged by CityLetter's equals.
                if (!cityLetters.contains(letter)) {
                    cityLetters.add(letter);
                }
            }
        }
        if ("company".equals(flag)) {
            for (int i = 0; i < companies.size(); i++) {
                CityLetter letter = new CityLetter();
                letter.setName(companies.get(i).initial);
                letter.setLocation(i);
                if (!cityLetters.contains(letter)) {
                    cityLetters.add(letter);
                }
            }
        }
    }

    /**
     * 获取国家列表
     */
    private void getCountry() {
        // On success, merges the returned countries into the shown list and ZuConstant.countries,
        // appends index entries, and refreshes the list. An empty or unsuccessful result changes
        // nothing.
        RequestCenter.getCountry(new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                CountryResult result = (CountryResult) responseObj;
                if (result.isSuccess()){
                    if (result.getMsg()!=null&&result.getMsg().size()>0){
                        for (Country country:result.getMsg()){
                            // The contains checks use Country's equals to avoid adding the same
                            // country twice to either list.
                            if (!countries.contains(country)){
                                countries.add(country);
                            }
                            if (!ZuConstant.countries.contains(country)){
                                ZuConstant.countries.add(country);
                            }
                        }
                        // Appends index entries without clearing first, so an entry added earlier
                        // stays in the list.
                        if (countries != null && countries.size() > 0) {
                            for (int i = 0; i < countries.size(); i++) {
                                Country country = countries.get(i);
                                CityLetter letter = new CityLetter();
                                letter.setName(country.initial);
                                letter.setLocation(i);
                                if (!cityLetters.contains(letter)) {
                                    cityLetters.add(letter);
                                }
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            // A failed request is ignored, and the list stays as it was.
            @Override
            public void onFailure(Object reasonObj) {

            }
        });
    }

    /**
     * 获取城市列表
     */
    private void getCity(String countryId) {
        RequestCenter.getCity(countryId, new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                CityResult result = (CityResult) responseObj;
                if (result.isSuccess()){
                    if (result.getMsg()!=null&&result.getMsg().size()>0){
                        // Each city goes into three lists, each guarded by contains: the shown
                        // list, allCities (this screen's search source) and ZuConstant.cities. No
                        // letter index is built for cities.
                        for (City city:(List<City>) result.getMsg()){
                            if (!cities.contains(city)){
                                cities.add(city);
                            }
                            if (!allCities.contains(city)){
                                allCities.add(city);
                            }
                            if (!ZuConstant.cities.contains(city)){
                                ZuConstant.cities.add(city);
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(Object reasonObj) {

            }
        });
    }

    /**
     * 获取公司列表
     */
    private void getCompany() {
        RequestCenter.getCompany(new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                // Same flow as getCountry, applied to companies and ZuConstant.companies.
                CompanyResult result = (CompanyResult) responseObj;
                if (result.isSuccess()){
                    if (result.getMsg()!=null&&result.getMsg().size()>0){
                        for (Company company:result.getMsg()){
                            if (!companies.contains(company)){
                                companies.add(company);
                            }
                            if (!ZuConstant.companies.contains(company)){
                                ZuConstant.companies.add(company);
                            }
                        }
                        if (companies != null && companies.size() > 0) {
                            for (int i = 0; i < companies.size(); i++) {
                                Company company = companies.get(i);
                                CityLetter letter = new CityLetter();
                                letter.setName(company.initial);
                                letter.setLocation(i);
                                if (!cityLetters.contains(letter)) {
                                    cityLetters.add(letter);
                                }
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(Object reasonObj) {

            }
        });
    }
}
