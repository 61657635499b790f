/*
 * Shows two tag clouds on the search screen: hot keywords fetched from the server and the user's
 * past searches read from shared preferences. Tapping a tag in either cloud writes it into the
 * activity's search box and replaces search_container with a SearchResultFragment on the back
 * stack; a hot-keyword tap first records the word in history. History lives as one comma-joined
 * string, newest first, which saveToHistory writes and getHistory reads. The remove icon wipes the
 * stored history and hides its cloud.
 */
package com.zennolor.mobile.newsyun.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.zennolor.mobile.newsyun.http.HttpConstants;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.bean.HotWordEntity;
import com.zennolor.mobile.newsyun.bean.SearchHot;
import com.zennolor.mobile.newsyun.views.tagview.FlowLayout;
import com.zennolor.mobile.newsyun.views.tagview.TagAdapter;
import com.zennolor.mobile.newsyun.views.tagview.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

public class SearchFragment extends Fragment implements View.OnClickListener {

	private static final String TAG = SearchFragment.class.getSimpleName();

	private TagFlowLayout mFlowLayoutRecommend;
	private TagFlowLayout mFlowLayoutHistory;
	private ImageView mRemoveAll;
	private EditText mSearchEt;
	private LayoutInflater mInflater;
	private MyAdapter adapter;

	private SharedPreferences sp;

	/**
	 * Hot keywords from the last successful response, in server order, rebuilt on each parse.
	 */
	private List<String> hotWordList = new ArrayList<String>();

	/**
	 * Name of the preferences file, also used as the key of the comma-joined history string inside
	 * it.
	 */
	public static final String SEARCH_HISTORY = "search_history";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_search_view, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		mInflater = LayoutInflater.from(getActivity());
		// These views are looked up through the activity's hierarchy, not through the view passed
		// in.
		mFlowLayoutRecommend = (TagFlowLayout) getActivity().findViewById(
				R.id.flowlayout_search_recommend);
		mFlowLayoutHistory = (TagFlowLayout) getActivity().findViewById(
				R.id.flowlayout_search_history);
		mRemoveAll = (ImageView) getActivity().findViewById(
				R.id.flowlayout_search_remove);
		mRemoveAll.setOnClickListener(this);
		mSearchEt = (EditText) getActivity().findViewById(
				R.id.search_layout_edittext);
		// The keyword request is sent asynchronously, while history is read from preferences right
		// away.
		getKeyWord();
		getHistory();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * 取到搜索历史
	 */
	private void getHistory() {
		// sp is kept in the field because onClick uses it to clear the history.
		sp = getActivity().getSharedPreferences(SEARCH_HISTORY,
				Context.MODE_PRIVATE);
		// History is stored like "a,b,"; split drops trailing empty strings, giving [a, b], and
		// the loop below removes any other empty entries.
		final String[] hisArrays = sp.getString("search_history", "").split(",");

		ArrayList<String> list = new ArrayList<String>();
		for (int i = 0; i < hisArrays.length; i++) {
			if (!hisArrays[i].equals("")) {
				list.add(hisArrays[i]);
			}
		}
		// strings keeps the filtered order, so a tapped position maps to the same entry the
		// adapter shows.
		final String[] strings = list.toArray(new String[list.size()]);
		if (hisArrays.length > 0) {
			mInflater = LayoutInflater.from(getActivity());

			adapter = new MyAdapter(list);
			mFlowLayoutHistory.setAdapter(adapter);

			mFlowLayoutHistory.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {

				@Override
				public boolean onTagClick(View view, int position,
						FlowLayout parent) {
					EditText mSearchEt = (EditText) getActivity()
							.findViewById(R.id.search_layout_edittext);
					// The back stack entry lets Back return to this screen, and
					// commitAllowingStateLoss lets the transaction run even after state has been
					// saved.
					mSearchEt.setText(strings[position]);
					getFragmentManager()
							.beginTransaction()
							.replace(R.id.search_container,
									new SearchResultFragment())
							.addToBackStack(null).commitAllowingStateLoss();
					return true;
				}
			});

			mFlowLayoutHistory.setOnSelectListener(new TagFlowLayout.OnSelectListener() {

				@Override
				public void onSelected(Set<Integer> selectPosSet) {
				}
			});
		}
	}

	/**
	 * 切换搜索历史和推荐页的fragment
	 */
	public void switchFragment(Fragment from, Fragment to) {
		// Hides from, then adds to into search_container the first time or only shows it later, so
		// to keeps its state across switches; nothing happens if either is null.
		if (from != null && to != null) {
			FragmentTransaction transaction = getFragmentManager()
					.beginTransaction();
			if (!to.isAdded()) {
				transaction.hide(from).add(R.id.search_container, to).commit();
			} else {
				transaction.hide(from).show(to).commit();
			}
		}
	}

	/**
	 * 获取热门关键字
	 */
	private void getKeyWord() {
		HttpUtils httpUtils = new HttpUtils();
		RequestParams mParams = new RequestParams();
		// Asks for 5 hot words; on failure nothing is done and the recommend cloud stays without
		// tags.
		mParams.addBodyParameter("pageCount", "5");
		httpUtils.send(HttpRequest.HttpMethod.POST, HttpConstants.GETHOTWORDLIST, mParams,
				new RequestCallBack<String>() {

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

	/**
	 * 准备热门关键字
	 */
	protected void processData(String result) {
		Gson gson = new Gson();
		// Each HotWordEntity's keyword becomes one tag, in the order the response lists them.
		SearchHot model = gson.fromJson(result, SearchHot.class);
		List<HotWordEntity> msg = model.getMsg();
		hotWordList.clear();
		for (int i = 0; i < msg.size(); i++) {
			hotWordList.add(msg.get(i).getKeyword());
		}
		final String[] keyWords = hotWordList.toArray(new String[hotWordList
				.size()]);
		// The adapter and listeners are set only when at least one keyword came back.
		if (hotWordList.size() > 0) {
			keyWord(keyWords);
		}

	}

	/**
	 * 热门关键词
	 */
	private void keyWord(final String[] keyWords) {
		mFlowLayoutRecommend.setAdapter(new TagAdapter<String>(keyWords) {

			@Override
			public View getView(FlowLayout parent, int position, String s) {
				// Inflated with attachToRoot false, so layout params come from
				// mFlowLayoutRecommend but the view is not added here.
				TextView tv = (TextView) mInflater.inflate(
						R.layout.fragment_search_item_text,
						mFlowLayoutRecommend, false);
				tv.setText(s);
				return tv;
			}
		});

		mFlowLayoutRecommend.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {

			@Override
			public boolean onTagClick(View view, int position, FlowLayout parent) {
				EditText mSearchEt = (EditText) getActivity().findViewById(
						R.id.search_layout_edittext);
				// The word goes into the search box first because saveToHistory reads its text
				// from mSearchEt.
				mSearchEt.setText(keyWords[position]);
				saveToHistory();
				getFragmentManager()
						.beginTransaction()
						.replace(R.id.search_container,
								new SearchResultFragment()).addToBackStack(null)
						.commitAllowingStateLoss();
				return true;
			}
		});

		mFlowLayoutRecommend.setOnSelectListener(new TagFlowLayout.OnSelectListener() {

			@Override
			public void onSelected(Set<Integer> selectPosSet) {
			}
		});
	}

	/**
	 * 保存搜索的历史记录
	 */
	private void saveToHistory() {
		String text = mSearchEt.getText().toString();
		// Empty text is not saved.
		if (text.length() < 1)
			return;

		SharedPreferences sp = getActivity().getSharedPreferences(SEARCH_HISTORY,
				Context.MODE_PRIVATE);

		String[] tmpHistory = sp.getString("search_history", "").split(",");

		// Copied into an ArrayList because Arrays.asList is fixed-size and entries are removed and
		// inserted below.
		ArrayList<String> history = new ArrayList<String>(
				Arrays.asList(tmpHistory));

		if (history.size() > 0) {
			for (int i = 0; i < history.size(); i++) {
				// A repeated search is moved to the front instead of stored twice: stored "a,b,"
				// with text "b" becomes [b, a] and is written back as "b,a,".
				if (text.equals(history.get(i))) {
					history.remove(i);
					break;
				}
			}
			history.add(0, text);
		}

		if (history.size() > 0) {
			String newString = "";
			StringBuilder sb = new StringBuilder();
			// Every entry gets a trailing comma, the format getHistory splits on.
			for (int i = 0; i < history.size(); i++) {
				sb.append(history.get(i) + ",");
			}

			newString = sb.toString();
			sp.edit().putString("search_history", newString).commit();
		} else {
			sp.edit().putString("search_history", text + ",").commit();
		}

	}

	/**
	 * Renders history entries into mFlowLayoutHistory with the same item layout as the hot-word
	 * tags.
	 */
	class MyAdapter extends TagAdapter<String> {

		public MyAdapter(List<String> datas) {
			super(datas);
		}

		@Override
		public View getView(FlowLayout parent, int position, String t) {
			TextView tv = (TextView) mInflater.inflate(
					R.layout.fragment_search_item_text, mFlowLayoutHistory,
					false);
			tv.setText(t);
			return tv;
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.flowlayout_search_remove:
			// This clears every key in the search_history file; the adapter still holds the old
			// list, so the history cloud is hidden to take the tags out of view.
			sp.edit().clear().commit();
			adapter.notifyDataChanged();
			mFlowLayoutHistory.setVisibility(View.INVISIBLE);
			break;
		}
	}

}
