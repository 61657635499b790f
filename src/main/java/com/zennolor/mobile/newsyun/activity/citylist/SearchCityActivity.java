/*
 * Lets the user pick a city either from a stored history or by typing into a search box that
 * filters the full city list held by App. initView copies both lists from App once. loadData then
 * wires the listeners that read those lists, so initView has to run first. Typing hides the
 * history panel, rebuilds listsearch in place and refreshes its adapter. Tapping a result stores
 * it at the front of the history unless an entry with the same English name is already there.
 * Either choice ends in closeActivityForResult, which returns the City under the "city" extra with
 * result code 10003.
 */
package com.zennolor.mobile.newsyun.activity.citylist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zennolor.mobile.newsyun.App;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.activity.base.BaseActivity;
import com.zennolor.mobile.newsyun.adapter.citylist.CityHistoryAdapter;
import com.zennolor.mobile.newsyun.adapter.citylist.CitySearchAdapter;
import com.zennolor.mobile.newsyun.entity.City;
import com.zennolor.mobile.newsyun.utils.NewsyunUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchCityActivity extends BaseActivity implements View.OnClickListener {

  private EditText et_search;
  private LinearLayout ll_history;
  private ListView lv_history;
  private ListView lv_search;
  private TextView tv_clear;
  private RelativeLayout back;
  /**
   * Every searchable city, copied once from App.getCityList(); ThirdMoreCityActivity fills that
   * App list after its server request.
   */
  private List<City> list = new ArrayList<>();
  private CitySearchAdapter citySearchAdapter;
  /**
   * Current matches; the same instance backs citySearchAdapter, so it is only ever changed in
   * place.
   */
  private List<City> listsearch = new ArrayList<>();
  /**
   * Copy of the stored history backing cityHistoryAdapter; newest entries sit at the front because
   * picks are prepended.
   */
  private List<City> listhistory = new ArrayList<>();
  private CityHistoryAdapter cityHistoryAdapter;
  private ImageView iv_searchcity_clear;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_searchcity);
    setStatusBar(true);

    initView();
    loadData();
  }

  private void initView() {
    tv_clear = (TextView) findViewById(R.id.tv_clear);
    tv_clear.setOnClickListener(this);

    et_search = (EditText) findViewById(R.id.et_search);
    ll_history = (LinearLayout) findViewById(R.id.ll_history);
    lv_history = (ListView) findViewById(R.id.lv_history);
    lv_search = (ListView) findViewById(R.id.lv_search);

    back = (RelativeLayout) findViewById(R.id.back);
    back.setOnClickListener(this);
    iv_searchcity_clear = (ImageView) findViewById(R.id.iv_searchcity_clear);
    iv_searchcity_clear.setOnClickListener(this);

    listhistory.addAll(App.getCityHistoryList());
    list.addAll(App.getCityList());

    // The history panel is shown only when there is at least one stored city.
    if (listhistory.size() == 0) {
      ll_history.setVisibility(View.GONE);
    } else {
      ll_history.setVisibility(View.VISIBLE);
    }
    cityHistoryAdapter = new CityHistoryAdapter(this, listhistory);
    lv_history.setAdapter(cityHistoryAdapter);
    citySearchAdapter = new CitySearchAdapter(this, listsearch);
    lv_search.setAdapter(citySearchAdapter);
  }

  private void loadData() {

    // On Enter the soft keyboard is hidden; returning false lets the key go on to the EditText's
    // normal handling.
    et_search.setOnKeyListener(new View.OnKeyListener() {
      @Override public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
          InputMethodManager imm =
              (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
          imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
              InputMethodManager.HIDE_NOT_ALWAYS);
        }
        return false;
      }
    });

    // Any editor action hides the history panel; returning false keeps the default action
    // handling.
    et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        ll_history.setVisibility(View.GONE);
        return false;
      }
    });

    et_search.addTextChangedListener(new TextWatcher() {
      // Runs on every edit, including the clear button's setText(""), so the results list replaces
      // the history as soon as the text changes.
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        ll_history.setVisibility(View.GONE);
        lv_search.setVisibility(View.VISIBLE);
      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override public void afterTextChanged(Editable editable) {

        // Case-sensitive substring match on the English name or the country's Chinese name: with
        // "Lon", "London" matches but "lon" would not. When the text becomes empty nothing runs
        // here, so the previous matches stay in listsearch and on screen.
        if (editable.toString().length() > 0) {
          listsearch.clear();
          for (City city : list) {
            //模糊查询
            if (city.getEnglishName().contains(editable.toString()) || city.getCountryChineseName()
                .contains(editable.toString())) {
              listsearch.add(city);
            }
          }
        }

        if (editable.toString().length() > 0) {
          citySearchAdapter.notifyDataSetChanged();
        }
      }
    });

    lv_history.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        City city = listhistory.get(position);//从历史记录列表中获取
        closeActivityForResult(city);
      }
    });

    lv_search.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The local list below shadows the field and becomes the new stored history.
        City city = listsearch.get(position);
        List<City> list = new ArrayList<>();
        // Walks the history and saves only when the last index is reached without an entry of the
        // same English name; a match breaks out and stores nothing. Example: with history [Paris,
        // Rome], picking Tokyo stores [Tokyo, Paris, Rome], while picking Paris stores nothing.
        if (listhistory.size() > 0) {
          for (int i = 0; i < listhistory.size(); i++) {
            if (!listhistory.get(i).getEnglishName().equals(city.getEnglishName())) {
              if (i == listhistory.size() - 1) {
                list.add(city);
                list.addAll(listhistory);//加入到历史记录中
                App.setCityHistoryList(list);
              }
            } else {
              break;
            }
          }
        } else {
          list.add(city);
          list.addAll(listhistory);//加入到历史记录中
          App.setCityHistoryList(list);
        }
        closeActivityForResult(city);
      }
    });
  }

  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.tv_clear:

        if (NewsyunUtils.isSoftInputShow(this)) {//如果软键盘打开则关闭它
          NewsyunUtils.closeKeybord(this);
        }
        // Clears the shared list in place so the history adapter sees it empty, and stores that
        // empty list in App.
        listhistory.clear();
        App.setCityHistoryList(listhistory);
        cityHistoryAdapter.notifyDataSetChanged();
        break;
      case R.id.back:
        // Closes without setting a result, using the hold and exit-from-bottom animation pair.
        finish();
        overridePendingTransition(R.anim.hold,R.anim
            .anim_exit_from_bottom);
        break;
      case R.id.iv_searchcity_clear:
        et_search.setText("");
        break;
    }
  }

  /**
   * Shared exit for both lists: hides the keyboard if it is open, then returns the city under
   * "city" with code 10003, which ThirdMoreCityActivity.onActivityResult forwards to its own
   * caller.
   */
  private void closeActivityForResult(City city) {
    if (NewsyunUtils.isSoftInputShow(this)) {//如果软键盘打开则关闭它
      NewsyunUtils.closeKeybord(this);
    }
    Intent intent = new Intent();
    intent.putExtra("city", city);
    setResult(10003, intent);
    finish();
  }
}
