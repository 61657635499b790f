/*
 * Shows a city picker with several parts: continent groups on the left, the chosen group's cities
 * on the right, a reversed grid of recent picks, a located-city shortcut and an entry to
 * SearchCityActivity. initView sets up the views. loadData then builds adapters over the field
 * lists and starts the server request. When that request succeeds it fills thirdResultList, shows
 * group 0's cities and stores the other groups' cities in App for searching. Every pick is
 * returned under the "city" extra with result code 10002, and it joins the stored recent list when
 * its English name is new. A search result arriving with code 10003 is passed on as 10002.
 */
package com.zennolor.mobile.newsyun.activity.citylist;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cns.workspace.lib.androidsdk.httputils.listener.DisposeDataListener;

import com.bumptech.glide.request.RequestOptions;
import com.zennolor.mobile.newsyun.App;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.activity.base.BaseActivity;
import com.zennolor.mobile.newsyun.adapter.citylist.ContinentListViewAdapter;
import com.zennolor.mobile.newsyun.adapter.citylist.MoreCityAdapter;
import com.zennolor.mobile.newsyun.adapter.citylist.NewLettersAdapter;
import com.zennolor.mobile.newsyun.entity.City;
import com.zennolor.mobile.newsyun.entity.CityLetter;
import com.zennolor.mobile.newsyun.entity.ThirdResult;
import com.zennolor.mobile.newsyun.entity.eventbus.MessageEvent;
import com.zennolor.mobile.newsyun.http.RequestCenter;
import com.zennolor.mobile.newsyun.listener.MyItemClickListener;
import com.zennolor.mobile.newsyun.location.model.CountryInfo;
import com.zennolor.mobile.newsyun.view.MyGridView;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ThirdMoreCityActivity extends BaseActivity implements View.OnClickListener {

  private ListView lv_third_continent;
  private RecyclerView lv_citys;
  private LinearLayoutManager manager;
  private MoreCityAdapter adapter;
  private RadioGroup mRadioGroup;
  private RadioButton mRadioButtonRecommend;
  /**
   * Cities of the selected group; the same instance backs MoreCityAdapter, so it is refilled in
   * place.
   */
  private List<City> list = new ArrayList<>();
  /**
   * First-letter index built after loading: one entry per lower-cased first character of a Chinese
   * name, with the position where it was first seen, as far as CityLetter's equals keeps
   * duplicates out.
   */
  private ArrayList<CityLetter> cityLetters = new ArrayList<>();
  private MyGridView gv_letters, tfl_loc_all;
  private ContinentListViewAdapter continentListViewAdapter;
  private RelativeLayout ll_search;
  private int listviewlocation = 0;
  private TextView tv_locCityname;
  private RelativeLayout back;
  private LinearLayout ll_loc;
  private LinearLayout ll_third_recently;
  private HorizontalDividerItemDecoration itemDecoration;
  /**
   * One entry per group returned by the server; row i of the left list shows entry i.
   */
  private List<ThirdResult.MsgBean> thirdResultList = new ArrayList<>();
  /**
   * Recent picks from App.getNewCityHistoryList(), oldest first because new picks are appended.
   */
  private List<City> listhistory = new ArrayList<>();
  private NewLettersAdapter lettersAdapter;
  RequestOptions options;
  CountryInfo locInfo;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_thirdmorecity);
    setStatusBar(true);
    options = new RequestOptions();
    // Glide request options with city_logo_holder as the error image.
    options.error(R.drawable.city_logo_holder);
    initView();
    loadData();
  }

  private void initView() {
    ll_search = (RelativeLayout) findViewById(R.id.ll_search);
    ll_search.setOnClickListener(this);
    ll_third_recently = (LinearLayout) findViewById(R.id.ll_third_recently);
    lv_third_continent = (ListView) findViewById(R.id.lv_third_continent);
    lv_citys = (RecyclerView) findViewById(R.id.lv_citys);
    tv_locCityname = (TextView) findViewById(R.id.tv_locCityname);
    ll_loc = (LinearLayout) findViewById(R.id.ll_loc);
    ll_loc.setOnClickListener(this);
    gv_letters = (MyGridView) findViewById(R.id.gv_letters);
    manager = new LinearLayoutManager(this);
    lv_citys.setLayoutManager(manager);
    // Thin divider between city rows, coloured cut_off_rule and sized by value_1dp.
    itemDecoration = new HorizontalDividerItemDecoration.Builder(this).color(
        getResources().getColor(R.color.cut_off_rule))
        .sizeResId(R.dimen.value_1dp)
        .build();
    lv_citys.addItemDecoration(itemDecoration);
    back = (RelativeLayout) findViewById(R.id.back);
    back.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        finish();
        overridePendingTransition(R.anim.hold, R.anim.anim_exit_from_bottom);
      }
    });
  }

  /**
   * Rows of the left list line up with thirdResultList, so position picks that continent's cities.
   * Nothing changes while thirdResultList has no entry at position.
   */
  private void setCityData(int position) {
    if (list != null && position < thirdResultList.size()) {
      // Replaced in place because the adapter holds this list instance; assigning a new list would
      // leave the adapter showing the old one.
      list.clear();
      list.addAll(thirdResultList.get(position).getData());
      adapter.notifyDataSetChanged();
    }
  }

  private void loadData() {
    listhistory.addAll(App.getNewCityHistoryList());
    // The recent panel shows only when at least one stored pick exists.
    if(listhistory!=null&&listhistory.size()>0){
      ll_third_recently.setVisibility(View.VISIBLE);
    }else{
      ll_third_recently.setVisibility(View.GONE);
    }
    // Reversed copy for the grid so the latest pick comes first: stored [A, B, C] shows as C, B,
    // A. It is a snapshot, and taps index into this copy, not into listhistory.
    List<City> listhistoryF = new ArrayList<>();
    listhistoryF.addAll(listhistory);
    Collections.reverse(listhistoryF);

    locInfo = App.getLocCountryNew();
    // With no real city from location and no English name on the server country, the label falls
    // back to the locate prompt.
    if (TextUtils.isEmpty(locInfo.getRealCity())
        && TextUtils.isEmpty(App.getServerCountryNew().getEnglishName())) {
      tv_locCityname.setText("定位");
    } else {
      tv_locCityname.setText(locInfo.getRealCity());
    }

    lettersAdapter = new NewLettersAdapter(this, listhistoryF, 0);
    gv_letters.setAdapter(lettersAdapter);
    gv_letters.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A recent pick is returned directly and is not re-added to the history.
        City city = listhistoryF.get(position);
        Intent intent = new Intent();
        intent.putExtra("city", city);
        setResult(10002, intent);
        closeActivity();
      }
    });

    adapter = new MoreCityAdapter(this, list);
    lv_citys.setAdapter(adapter);
    adapter.setOnMyItemClickListener(new MyItemClickListener() {
      @Override
      public void OnMyClick(View view, int position) {
        // Adds the city to the stored history only if no entry has the same English name,
        // appending it at the end; the loop runs to the end even after a match.
        City city = list.get(position);
        boolean isadd = true;
        for (City city1 : listhistory) {
          if (city1.getEnglishName().equals(city.getEnglishName())) {
            isadd = false;
          }
        }
        if (isadd) {
          listhistory.add(city);
          App.setNewCityHistoryList(listhistory);
        }
        Intent intent = new Intent();
        intent.putExtra("city", city);
        setResult(10002, intent);
        closeActivity();
      }
    });
    //左侧列表数据
    continentListViewAdapter = new ContinentListViewAdapter(this, thirdResultList);
    lv_third_continent.setAdapter(continentListViewAdapter);
    lv_third_continent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> adapterView, View view, int position,
          long l) {
        // Highlights the tapped row, then swaps the right list to that group.
        continentListViewAdapter.setSelectPosition(position);
        setCityData(position);
      }
    });

    // The request runs last so the adapters already exist when its callback notifies them.
    getAllCityList();
  }

  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.ll_search:
        // Request code 0; the answer comes back through onActivityResult, which reacts only to
        // 10003.
        Intent searchCityIntent = new Intent(this, SearchCityActivity.class);
        startActivityForResult(searchCityIntent, 0);
        break;
      case R.id.ll_loc:
        // The tap returns a city only when the location or the server country has data; otherwise
        // it checks the fine-location permission with request 3.
        if (TextUtils.isEmpty(locInfo.getRealCity())
            && TextUtils.isEmpty(App.getServerCountryNew().getEnglishName())) {
          if (hasPermission(3,
              Manifest.permission.ACCESS_FINE_LOCATION)) {
            // With the permission held, the same emptiness test is repeated; if both values are
            // still empty a toast reports no location, otherwise the server country is returned.
            if (TextUtils.isEmpty(locInfo.getRealCity()) && TextUtils.isEmpty(
                App.getServerCountryNew().getEnglishName())) {
              tv_locCityname.setText("定位");
              Toast.makeText(this, "没有获取到定位信息", Toast.LENGTH_SHORT).show();
            } else {
              City city = App.getServerCountryNew();
              Intent localintent = new Intent();
              localintent.putExtra("city", city);
              setResult(10002, localintent);
              closeActivity();
            }
          } else {
            tv_locCityname.setText("定位");
            Toast.makeText(this, "没有获取定位信息", Toast.LENGTH_SHORT).show();
          }
        } else {
          // The returned city is the server country from App, while the label shows the located
          // real city; it joins the history under the same English-name rule as list taps.
          City city = App.getServerCountryNew();
          Intent localintent = new Intent();
          localintent.putExtra("city", city);
          setResult(10002, localintent);
          boolean isadd = true;
          for (City city1 : listhistory) {
            if (city1.getEnglishName().equals(city.getEnglishName())) {
              isadd = false;
            }
          }
          if (isadd) {
            listhistory.add(city);
            App.setNewCityHistoryList(listhistory);
          }
          closeActivity();
        }

        break;
    }
  }

  @Override public void doAfterPermission() {
    super.doAfterPermission();
    // After the base handling, posts a MessageEvent marked private with flag 4000 to the default
    // EventBus.
    MessageEvent<String> messageEvent = new MessageEvent<>();
    messageEvent.flag = 4000;
    messageEvent.privateMsg = true;
    EventBus.getDefault().post(messageEvent);
  }

  private void getAllCityList() {
    RequestCenter.getCityCountry(this, new DisposeDataListener() {
      @Override public void onSuccess(Object responseObj) {
        ThirdResult thirdResult = (ThirdResult) responseObj;
        // Only a successful reply with at least one group changes anything; onFailure does
        // nothing, so on failure the lists stay empty.
        if (thirdResult.isSuccess() && thirdResult.getMsg().size() > 0) {
          list.clear();
          // Group 0 fills the right list and every group goes to the left list, so row 0 matches
          // what is shown.
          list.addAll(thirdResult.getMsg().get(0).getData());
          thirdResultList.addAll(thirdResult.getMsg());
          continentListViewAdapter.notifyDataSetChanged();

          // Cities of groups 1 onward become App's search list: with groups [g0, g1, g2], App gets
          // g1's cities followed by g2's. A reply with only group 0 leaves the previous App list
          // as it is.
          List<City> cityList = new ArrayList<City>();
          for (int i = 1; i < thirdResult.getMsg().size(); i++) {
            cityList.addAll(thirdResult.getMsg().get(i).getData());
          }
          if (cityList.size() > 0) {
            App.setCityList(cityList);
          }
          adapter.notifyDataSetChanged();
          // Builds letter entries from the first character of each Chinese name; substring(0, 1)
          // needs a name at least one character long.
          for (int i = 0; i < list.size(); i++) {
            String pinyin = list.get(i).getChineseName();
            String letter = pinyin.substring(0, 1);
            CityLetter cl = new CityLetter();
            cl.setName(letter.toLowerCase());
            cl.setLocation(i);
            if (!cityLetters.contains(cl)) {
              cityLetters.add(cl);
            }
          }
        }
      }

      @Override public void onFailure(Object reasonObj) {

      }
    });
  }

  @Override public void onBackPressed() {
    super.onBackPressed();
    // Applies the same exit animation as the other close paths after the default back handling.
    closeActivity();
  }

  private void closeActivity() {
    finish();
    overridePendingTransition(R.anim.hold, R.anim.anim_exit_from_bottom);
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A city chosen in SearchCityActivity arrives with 10003, and its intent is passed on as
    // 10002, so the caller sees the same result as a pick made here. Other codes, such as a plain
    // back from search, are ignored.
    if (resultCode == 10003) {
      setResult(10002, data);
      finish();
    }
  }

  @Override protected void onDestroy() {
    super.onDestroy();
  }

  public byte charToByteAscii2(char ch) {
    return (byte) ch;
  }
}
