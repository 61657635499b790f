/*
 * Shows a paged news feed for one place, either the device's located place held in HttpConstants
 * or a City passed in the arguments, with a title and a city-service header above it. processLogic
 * reads the "islocation" argument to choose the source and starts two independent requests: a page
 * of news and a city lookup. When the lookup finds an English name, it chains into a city-service
 * request. All callbacks change the inherited list, the adapter and the city-service list.
 * pageIndex is the one paging cursor that refresh and load-more share.
 */
package com.zennolor.mobile.newsyun.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.zennolor.mobile.newsyun.http.HttpConstants;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.bean.City;
import com.zennolor.mobile.newsyun.bean.CityResult;
import com.zennolor.mobile.newsyun.bean.MainContentModel;
import com.zennolor.mobile.newsyun.bean.MsgEntity;
import com.zennolor.mobile.newsyun.bean.YaoCityServiceResult;
import com.zennolor.mobile.newsyun.util.DialogUtil;
import com.zennolor.mobile.newsyun.util.ListUtils;
import com.zennolor.mobile.newsyun.util.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class LocationCityNewFragment extends IBaseFragment implements
		View.OnClickListener {
	/**
	 * Set only when islocation is false; the City overloads read its fields, so they can run only
	 * after processLogic has assigned it.
	 */
	private City city;
	private boolean islocation;// 是否本地定位回来
	private String cityEnglishName;
	private boolean isloadMore = false;
	private boolean isRefresh = false;
	/**
	 * Next page that load-more asks for; it starts at 1 and is advanced only in the news success
	 * callbacks.
	 */
	private int pageIndex = 1;

	@Override
	protected boolean setIsChannelType() {
		return true;
	}

	@Override
	protected boolean setIsShowHeader() {
		return true;
	}

	@Override
	protected boolean setIsFullScreen() {
		return true;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Closes any loading dialog a request opened, so it does not stay on screen when the view
		// goes before the response arrives.
		DialogUtil.closeDialog(getActivity());
	}

	@Override
	protected List<MsgEntity> processMsgEntityList() {
		return new ArrayList<>();
	}

	@Override
	protected void processLogic() {
		// Expects the "cityEnglishName" and "islocation" arguments; a missing boolean reads as
		// false, which selects the City branch and then needs a "city" Serializable.
		Bundle arg = getArguments();
		cityEnglishName = arg.getString("cityEnglishName");
		islocation = arg.getBoolean("islocation");
		// The adapter is attached before any request is sent, so every later notifyDataSetChanged
		// in the callbacks goes to the adapter in use.
		refreshableView.setAdapter(commonadapter);
		// 本地定位
		if (islocation) {
			getPlaceNewsList(HttpConstants.country, pageIndex);
			if (!StringUtils.isEmpty(cityEnglishName)) {
				// The passed English name is shown as a provisional title with no logo; the lookup
				// in getCityByName may replace it when it answers.
				commonadapter.setCityTitle(null, cityEnglishName);
			}
			// With no located country no lookup is made, so the provisional title stays.
			if (!TextUtils.isEmpty(HttpConstants.country)) {
				getCityByName(HttpConstants.country);
			}
		} else {
			city = (City) arg.getSerializable("city");
			// The City overloads take the country and the three location names from the passed
			// City.
			getPlaceNewsList(city, pageIndex);
			getCityByName(city);
		}
	}

	@Override
	protected void processRefresh() {
		closePlayer();
		isloadMore = false;
		isRefresh = true;
		if (islocation) {
			// Asks for page 1 but leaves pageIndex as it is. Items already shown are skipped by
			// list.contains, and pageIndex only advances when the requested page equals pageIndex.
			getPlaceNewsList(HttpConstants.country, 1);
		} else {
			getPlaceNewsList(city, 1);
		}
	}

	@Override
	protected void processLoadMore() {
		closePlayer();
		isloadMore = false;
		isRefresh = true;
		if (islocation) {
			getPlaceNewsList(HttpConstants.country, pageIndex);
		} else {
			getPlaceNewsList(city, pageIndex);
		}
	}

	/**
	 * 处理地名数据，去掉结尾的“市”
	 * 
	 * @param params
	 * @param cityAlias
	 * @param locationCityName
	 */
	public void dealCity(RequestParams params, String cityAlias,
			String locationCityName) {
		// A null or empty name adds no parameter at all; otherwise one trailing 市 is dropped, e.g.
		// "深圳市" is sent as "深圳" while "深圳" is sent unchanged.
		if (!StringUtils.isEmpty(locationCityName)) {
			if (locationCityName.endsWith("市")) {
				String locationCityName1 = locationCityName.substring(0,
						locationCityName.length() - 1);
				params.addBodyParameter(cityAlias, locationCityName1);
			} else {
				params.addBodyParameter(cityAlias, locationCityName);
			}
		}
	}

	/**
	 * Located-place overload: the country comes from the argument, and the city, state and region
	 * names come from the HttpConstants location fields, each passed through dealCity so that
	 * empty ones are left out.
	 */
	private void getPlaceNewsList(String locationCountryName, int pageInd) {
		DialogUtil.showloadDialog(mActivity);
		HttpUtils http = new HttpUtils();
		RequestParams params = new RequestParams();
		// Pages hold 15 items; pageInd is sent as given and is compared with pageIndex in the
		// callback to decide whether the cursor moves.
		params.addBodyParameter("pageIndex", pageInd + "");
		params.addBodyParameter("pageSize", "15");
		// userId falls back to an empty string when the "config" preferences hold none.
		String userId = mActivity.getSharedPreferences("config",
				Context.MODE_PRIVATE).getString("userId", "");
		params.addBodyParameter("userId", userId);
		params.addBodyParameter("appToken", HttpConstants.UNICODENUMBER);
		params.addBodyParameter("versionId", "");
		params.addBodyParameter("locationCountryName", locationCountryName);
		dealCity(params, "locationCityName", HttpConstants.locality);
		dealCity(params, "locationStateName", HttpConstants.administrative_area_level_1);
		dealCity(params, "locationRegionName", HttpConstants.administrative_area_level_2);
		http.send(HttpRequest.HttpMethod.POST, HttpConstants.GETPLACENEWSLISTFORANDRIOD, params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException error, String msg) {
						// On failure the list and pageIndex are unchanged; the pull control is
						// still told to finish.
						DialogUtil.closeDialog(mActivity);
						mPullToRecyclerView.onRefreshComplete();
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						DialogUtil.closeDialog(mActivity);
						String str = responseInfo.result;
						Gson gson = new Gson();
						MainContentModel result = gson.fromJson(str,
								MainContentModel.class);
						if (result.isSuccess()) {
							if ((null != result.getMsg())
									&& result.getMsg().size() > 0) {
									// The title and header entries are added once, so on the first
									// non-empty page they come before its items; list.contains
									// stops them being added again later.
									if (!list.contains(mEntityForTitle)) {
										list.add(mEntityForTitle);
									}

									if (!list.contains(mEntityForHeader)) {
										list.add(mEntityForHeader);
									}

									// Duplicates are skipped with list.contains, which uses
									// MsgEntity.equals, so a page fetched twice adds nothing
									// already shown.
									for (MsgEntity mmc : result.getMsg()) {
										if (!list.contains(mmc)) {
											list.add(mmc);
										}
									}

									// Example: pageIndex is 2 and a load-more for page 2 returns
									// items, so pageIndex becomes 3; a refresh for page 1 at that
									// point leaves it at 3.
									if (result.getMsg().size() > 0 && pageInd == pageIndex) {
										pageIndex++;
									}

									commonadapter.notifyDataSetChanged();
								}
						}
						// onRefreshComplete runs when either flag is set; on the first load from
						// processLogic both are false and it is not called.
						if (isloadMore) {
							mPullToRecyclerView.onRefreshComplete();
						}
						if (isRefresh) {
							mPullToRecyclerView.onRefreshComplete();
						}
						commonadapter.notifyDataSetChanged();
					}
				});
	}

	/**
	 * City overload: it sends city.country and only those of the City's three names that are
	 * non-empty, each trimmed by dealCity.
	 */
	private void getPlaceNewsList(City city, int pageInd) {
		DialogUtil.showloadDialog(mActivity);
		HttpUtils http = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addBodyParameter("pageIndex", pageInd + "");
		params.addBodyParameter("pageSize", "15");
		String userId = mActivity.getSharedPreferences("config",
				Context.MODE_PRIVATE).getString("userId", "");
		params.addBodyParameter("userId", userId);
		params.addBodyParameter("appToken", HttpConstants.UNICODENUMBER);
		params.addBodyParameter("versionId", "");
		params.addBodyParameter("locationCountryName", city.country);
		if (!TextUtils.isEmpty(city.locationCityName)) {
			dealCity(params, "locationCityName", city.locationCityName);
		}
		if (!TextUtils.isEmpty(city.locationStateName)) {
			dealCity(params, "locationStateName", city.locationStateName);
		}
		if (!TextUtils.isEmpty(city.locationRegionName)) {
			dealCity(params, "locationRegionName", city.locationRegionName);
		}
		http.send(HttpRequest.HttpMethod.POST, HttpConstants.GETPLACENEWSLISTFORANDRIOD, params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException error, String msg) {
						DialogUtil.closeDialog(mActivity);
						mPullToRecyclerView.onRefreshComplete();
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						DialogUtil.closeDialog(mActivity);
						String str = responseInfo.result;
						Gson gson = new Gson();
						MainContentModel result = gson.fromJson(str,
								MainContentModel.class);
						if (result.isSuccess()) {
							if ((null != result.getMsg())
									&& result.getMsg().size() > 0) {
								if (!list.contains(mEntityForTitle)) {
									list.add(mEntityForTitle);
								}

								// Here the header entry is added only once the city-service list
								// holds entries, and it is inserted right after the title instead
								// of being appended.
								if (!ListUtils.isEmpty(cityseivicelist)) {
									if (!list.contains(mEntityForHeader)) {
										list.add(list.indexOf(mEntityForTitle) + 1, mEntityForHeader);
									}
								}

								for (MsgEntity mmc : result.getMsg()) {
									if (!list.contains(mmc)) {
										list.add(mmc);
									}
								}

								if (result.getMsg().size() > 0 && pageInd == pageIndex) {
									pageIndex++;
								}

								commonadapter.notifyDataSetChanged();
							}
						}
						if (isloadMore) {
							mPullToRecyclerView.onRefreshComplete();
						}
						if (isRefresh) {
							mPullToRecyclerView.onRefreshComplete();
						}
						commonadapter.notifyDataSetChanged();
					}
				});
	}

	/**
	 * Looks up the passed City by country and names. A non-empty English name in the first match
	 * starts getCityService, and the title is set from the match's logo and English name, falling
	 * back to the country or to city.englishName.
	 */
	public void getCityByName(City city) {
		HttpUtils http = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addBodyParameter("locationCountryName", city.country);
		dealCity(params, "locationCityName", city.locationCityName);
		dealCity(params, "locationStateName", city.locationStateName);
		dealCity(params, "locationRegionName", city.locationRegionName);
		http.send(HttpRequest.HttpMethod.POST, HttpConstants.GETCITYBYNAMEFORANDROID, params,
				new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						Gson gson = new Gson();
						CityResult result = gson.fromJson(responseInfo.result,
								CityResult.class);
						if (result == null) {
							return;
						}
						if (result.msg != null && result.msg.size() > 0) {
							if(!TextUtils.isEmpty(result.msg.get(0).englishName)){
								getCityService(result.msg.get(0).englishName);
							}else{
								// When the first match has no English name the country is shown;
								// the check below replaces it only if the match has a logo, and
								// then the title gets that logo with the empty name.
								commonadapter.setCityTitle("", city.country);
							}
							if (!TextUtils.isEmpty(result.msg.get(0).guanMingLOGO)
									|| !TextUtils
											.isEmpty(result.msg.get(0).englishName)) {
								commonadapter.setCityTitle(
										result.msg.get(0).guanMingLOGO,
										result.msg.get(0).englishName);
								commonadapter.notifyDataSetChanged();
							}
						} else {
							// No match: the City's own English name is shown without a logo.
							commonadapter.setCityTitle("", city.englishName);
							commonadapter.notifyDataSetChanged();
						}
					}

					// Lookup failures are ignored, so whatever title processLogic set stays.
					@Override
					public void onFailure(HttpException error, String msg) {
					}
				});
	}

	/**
	 * Located-place form of the lookup: the city, state and region names come from HttpConstants
	 * instead of a City.
	 */
	public void getCityByName(String locationCountryName) {
		HttpUtils http = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addBodyParameter("locationCountryName", locationCountryName);
		dealCity(params, "locationCityName", HttpConstants.locality);
		dealCity(params, "locationStateName", HttpConstants.administrative_area_level_1);
		dealCity(params, "locationRegionName", HttpConstants.administrative_area_level_2);
		http.send(HttpRequest.HttpMethod.POST, HttpConstants.GETCITYBYNAMEFORANDROID, params,
				new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						Gson gson = new Gson();
						CityResult result = gson.fromJson(responseInfo.result,
								CityResult.class);
						if (result == null) {
							return;
						}
						if (result.msg != null && result.msg.size() > 0) {
							if(!TextUtils.isEmpty(result.msg.get(0).englishName)){
								getCityService(result.msg.get(0).englishName);
							}else{
								commonadapter.setCityTitle("", HttpConstants.country);
							}
							if (!TextUtils.isEmpty(result.msg.get(0).guanMingLOGO)
									|| !TextUtils
											.isEmpty(result.msg.get(0).englishName)) {
								commonadapter.setCityTitle(
										result.msg.get(0).guanMingLOGO,
										result.msg.get(0).englishName);
								commonadapter.notifyDataSetChanged();
							}
						} else {
							// No match: the title falls back to the most specific non-empty
							// located name, in the order locality, level 2, level 1, country; if
							// all are empty no title is set, but the adapter is still notified.
							if (!TextUtils.isEmpty(HttpConstants.locality)) {
								commonadapter.setCityTitle("", HttpConstants.locality);
							} else if (!TextUtils.isEmpty(HttpConstants.administrative_area_level_2)) {
								commonadapter.setCityTitle("", HttpConstants.administrative_area_level_2);
							} else if (!TextUtils.isEmpty(HttpConstants.administrative_area_level_1)) {
								commonadapter.setCityTitle("", HttpConstants.administrative_area_level_1);
							} else if (!TextUtils.isEmpty(HttpConstants.country)) {
								commonadapter.setCityTitle("", HttpConstants.country);
							}
							commonadapter.notifyDataSetChanged();
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
					}
				});
	}
	
	/**
	 * Fetches the services for an English city name with a GET that carries
	 * method=getServiceByCity; a response is used only when its code is 1, and errors or empty
	 * bodies change nothing.
	 */
	private void getCityService(final String cityname){
		OkHttpUtils.get()
       .url(HttpConstants.CITYSERVICE)
       .addParams("method", "getServiceByCity")
       .addParams("name", cityname)
       .build()
       .execute(new StringCallback()
       {
           @Override
           public void onError(Call call, Exception e, int id)
           {
               
           }

           @Override
           public void onResponse(String response, int id)
           {
               if(!TextUtils.isEmpty(response)){
            	   Gson gson = new Gson();
            	   YaoCityServiceResult result = gson.fromJson(response,YaoCityServiceResult.class);
            	   if(1 == result.code){
            		   if(result.results !=null && result.results.size() > 0){
            			   // Results are appended to the inherited cityseivicelist, not put in
            			   // place of its contents, and the adapter gets the whole list with the
            			   // name even when this response brought no results.
            			   cityseivicelist.addAll(result.results);
            		   }
            		   commonadapter.setCityService(cityseivicelist,cityname);
            		   commonadapter.notifyDataSetChanged();
            	   }
               }
           }
       });
	}

	@Override
	public void onClick(View v) {
		// Only the back control is handled: playback is closed before the host activity finishes.
		switch (v.getId()) {
		case R.id.back:
			closePlayer();
			mActivity.finish();
			break;
		}
	}
}
