/*
 * Builds the search start screen with two tappable lists: hot keywords fetched by an xUtils POST
 * with pageCount 5 and parsed with Gson, and past searches kept in the "search_history"
 * SharedPreferences entry as one comma-terminated string. findViews must call findViewsId first,
 * because setClickEvent and processLogic use the views it stores. Tapping either list writes the
 * word into the host activity's edit text and replaces search_container with a
 * SearchResultFragment on the back stack. Only a hot-word tap also records the word in history.
 * The remove button clears the preferences file and hides the history section.
 */
package com.zennolor.mobile.newsyun.fragment;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.EditText;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.zennolor.mobile.newsyun.http.HttpConstants;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.base.BaseFragment;
import com.zennolor.mobile.newsyun.bean.HotWordEntity;
import com.zennolor.mobile.newsyun.bean.SearchHot;
import com.zennolor.mobile.newsyun.util.ListUtils;
import com.zennolor.mobile.newsyun.util.StringUtils;
import com.zennolor.mobile.newsyun.views.SearchDefaultView;
import com.zennolor.mobile.newsyun.view.SimpleListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchThreeFragment extends BaseFragment {
	

	public static final String SEARCH_HISTORY = "search_history";
	public static final String TAG = SearchThreeFragment.class.getSimpleName();
	
	private SearchDefaultView mSearchView;
	private String recommendString = "热门搜索";
	private String historyString = "搜索历史";
	private SimpleListView recommend;
	private SimpleListView history;
	private List<String> hotWordList = new ArrayList<String>();
	private EditText mSearchEt;
	private SharedPreferences sp;
	private ArrayList<String> list;

	
	@Override
	public int setConentViewLayoutId() {
		return R.layout.activity_search_layout_three;
	}

	@Override
	public View findViews(View v) {
		
		findViewsId(v);
		setClickEvent();
		processLogic();
		
		return v;
	}
	
	private void setClickEvent(){
		recommend.setOnItemClickListener(new SimpleListView.OnItemClickListener() {
			@Override
			public void onItemClick(Object item, View view, int position) {
				// position indexes hotWordList because that same list backs the recommend adapter.
				if(!ListUtils.isEmpty(hotWordList)){
					mSearchEt.setText(hotWordList.get(position));
				}
				// Saving reads the edit text, so it must follow setText; an empty edit text saves
				// nothing.
				saveToHistory();
				getFragmentManager().beginTransaction()
				.replace(R.id.search_container, new SearchResultFragment())
				.addToBackStack(null)
				.commitAllowingStateLoss();
			}
		});
		
		history.setOnItemClickListener(new SimpleListView.OnItemClickListener() {
			@Override
			public void onItemClick(Object item, View view, int position) {
				if(!ListUtils.isEmpty(list)){
					mSearchEt.setText(list.get(position));
				}
				// Unlike the hot-word path, this path does not call saveToHistory, so the stored
				// order stays as it is.
				getFragmentManager().beginTransaction()
				.replace(R.id.search_container, new SearchResultFragment())
				.addToBackStack(null)
				.commitAllowingStateLoss();
			}
		});
		
		mSearchView.getRemove().setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// clear() empties every key in that preferences file; the history adapter keeps
				// its rows and is only hidden.
				sp.edit().clear().commit();
				mSearchView.getHistoryLL().setVisibility(View.GONE);
			}
		});
	}
	
	private void findViewsId(View v) {
		// Looked up in the activity, not in v, so the edit text must exist in the host activity's
		// layout.
		mSearchEt = (EditText) getActivity().findViewById(R.id.search_layout_edittext);
		mSearchView = (SearchDefaultView) v.findViewById(R.id.fragment_search_view_three);
		recommend = mSearchView.getRecommend();
		history = mSearchView.getHistory();
	}

	private void processLogic(){
		getKeyWord();
		getHistory();
		sp = getActivity().getSharedPreferences("search_history", Activity.MODE_PRIVATE);
		String longhistory = sp.getString("search_history", "");
		// A missing key yields the default "", so on a first run the history section starts
		// hidden.
		if(StringUtils.isEmpty(longhistory)){
			mSearchView.getHistoryLL().setVisibility(View.GONE);
		}
	}

	@Override
	public void applyTheme() {
		
	}
	
	private void getKeyWord(){
		HttpUtils httpUtils = new HttpUtils();
		RequestParams mParams = new RequestParams();
		mParams.addBodyParameter("pageCount", "5");
		httpUtils.send(HttpRequest.HttpMethod.POST, HttpConstants.GETHOTWORDLIST, mParams, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {
			}

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				String result = arg0.result;
				processData(result);
			}
		});
	}
	
	/** 处理数据*/
	protected void processData(String result) {
		
		Gson gson = new Gson();
		// Each call replaces whatever hotWordList already holds with the new results.
		SearchHot model = gson.fromJson(result, SearchHot.class);
		List<HotWordEntity> msg = model.getMsg();
		
		hotWordList.clear();
		for (int i = 0; i < msg.size(); i++) {
			hotWordList.add(msg.get(i).getKeyword());
		}
		
		// The adapter wraps hotWordList itself, so the rows and the click listener's index refer
		// to the same list.
		BaseAdapter mAdapter = new ArrayAdapter<String>(getActivity(),R.layout.fragment_search_view_item,hotWordList);
		recommend.setAdapter(mAdapter);
	}
	
	/**
	 * 用于保存搜索记录
	 */
	private void saveToHistory() {
		String text = mSearchEt.getText().toString();// 读取用户输入的文本
		if (text.length() < 1)
			// 检测用户输入的文本不合法则直接返回
			return;
		// 读取所有的搜索历史记录
		SharedPreferences sp = getActivity().getSharedPreferences(SEARCH_HISTORY, Activity.MODE_PRIVATE);
		// Example: stored "a,b," splits to [a, b] because split drops trailing empty strings; an
		// empty store splits to [""], so this list always has at least one element.
		String[] tmpHistory = sp.getString(SEARCH_HISTORY, "").split(",");
		ArrayList<String> history = new ArrayList<String>(// 将读取的历史记录转换成List集合
				Arrays.asList(tmpHistory));
		// Saving "b" against [a, b]: the loop stops at index 1, that entry is removed and "b" is
		// put first, giving "b,a,". From the [""] case, "b" gives [b, ""], which is stored as
		// "b,,".
		if (history.size() > 0) {// 从历史记录中检测是否有相同的搜索记录
			int i = 0;
			for (; i < history.size(); i++) {
				if (text.equals(history.get(i)))
					break;// 当出现相同记录时直接中断循环
			}
			if (i < history.size())// 检测循环是否由于出现相同历史记录而停止
				history.remove(i);// 清除已有的相同的历史记录

			history.add(0, text);// 将用户输入的记录添加到集合第一行
		}
		// 保存搜索记录

		if (history.size() > 0) {// 如果集合中的元素多于0个
			StringBuilder builder = new StringBuilder();
			for (int i = 0; i < history.size(); i++) {// 遍历所有集合元素将其组合成字符串
				builder.append(history.get(i) + ",");// 每一个元素使用“,”分隔
			}
			sp.edit().putString(SEARCH_HISTORY, builder.toString()).commit();
		} else {
			// 如果集合中没有任何元素，则直接将用户输入的搜索记录保存
			sp.edit().putString(SEARCH_HISTORY, text + ",").commit();
		}
		
	}
	
	/** 遍历SharedPreferences中字符串转化成数组*/
	private void getHistory() {
		sp = getActivity().getSharedPreferences(SEARCH_HISTORY, Activity.MODE_PRIVATE);
		// Leading or middle empty pieces, such as the one in "b,,", survive split, so empty
		// entries are skipped below.
		String[] hisArrays = sp.getString(SEARCH_HISTORY, "").split(",");
		list = new ArrayList<String>();
		for (int i = 0; i < hisArrays.length; i++) {
			if(!hisArrays[i].equals("")){
				list.add(hisArrays[i]);
			}
		}
		BaseAdapter mAdapter = new ArrayAdapter<String>(getActivity(),R.layout.fragment_search_view_item,list);
		history.setAdapter(mAdapter);
	}
	
}
