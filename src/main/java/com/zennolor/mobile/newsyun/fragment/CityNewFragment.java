/*
 * Shows one city's content feed with a city title and header above it. processLogic reads a City
 * argument, then starts a city-service query through getCityService and a content query through
 * getContentListByCityId; both replies arrive asynchronously and update commonadapter
 * independently. Content replies are parsed as MainContentModel, and on a non-empty page the title
 * and header entries are added once before new items; refresh asks for page 1 and load-more for
 * pageIndex. Service replies are parsed as YaoCityServiceResult and handed to the adapter with the
 * city name. dealCity and getCityByName build and send a city lookup from location names.
 */
package com.zennolor.mobile.newsyun.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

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
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class CityNewFragment extends IBaseFragment implements View.OnClickListener {
	
	private ImageView back;
	private boolean isloadMore = false;
	private boolean isRefresh = false;
	private int pageIndex = 1;
	private String cityId;
	private String cityGuanMingLOGO;
	private String cityEnglishName;
	@Override
	protected boolean setIsChannelType() {
		return true;
	}

	@Override
	protected boolean setIsShowHeader() {
		return true;
	}

	@Override
	protected List<MsgEntity> processMsgEntityList() {
		return new ArrayList<MsgEntity>();
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Closes any loading dialog left open by a request whose callback has not yet run.
		DialogUtil.closeDialog(getActivity());
	}

	@Override
	protected void processLogic() {
		// Requires a Serializable City under the key city; a missing bundle or value makes the
		// following lines throw.
		City city = (City) getArguments().getSerializable("city");
		cityId = city.cityId;
		cityGuanMingLOGO = city.guanMingLOGO;
		cityEnglishName = city.englishName;
		// The service query and the content query are both started here and neither waits for the
		// other, so their adapter updates may arrive in either order.
		getCityService(cityEnglishName);
		getContentListByCityId(cityId, pageIndex);
		refreshableView.setAdapter(commonadapter);
		commonadapter.setCityTitle(cityGuanMingLOGO, cityEnglishName);
	}

	@Override
	protected void processRefresh() {
		closePlayer();
		isloadMore = false;
		isRefresh = true;
		// Page 1 is requested while pageIndex keeps its value; this reply advances pageIndex only
		// if it is still 1.
		getContentListByCityId(cityId, 1);
	}

	@Override
	protected void processLoadMore() {
		closePlayer();
		// Either flag being set leads both request callbacks to complete the pull-to-refresh view.
		isloadMore = true;
		isRefresh = false;
		getContentListByCityId(cityId, pageIndex);
	}

	private void getContentListByCityId(String cityId, final int pageInd) {

		DialogUtil.showloadDialog(getActivity());
		HttpUtils http = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addBodyParameter("pageIndex", pageInd + "");
		// Falls back to an empty userId when none is saved.
		String userId = getActivity().getSharedPreferences("config", getActivity().MODE_PRIVATE).getString("userId", "");
		params.addBodyParameter("userId", userId);
		params.addBodyParameter("pageSize", "15");
		params.addBodyParameter("cityId", cityId);
		params.addBodyParameter("appToken", HttpConstants.UNICODENUMBER);
		params.addBodyParameter("versionId", "");
		http.send(HttpRequest.HttpMethod.POST, HttpConstants.GETCONTENTLISTBYCITYID, params, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException exception, String message) {
				DialogUtil.closeDialog(getActivity());
				if (isloadMore || isRefresh) {
					mPullToRecyclerView.onRefreshComplete();
				}
			}

			@Override
			public void onSuccess(ResponseInfo<String> t) {
				DialogUtil.closeDialog(getActivity());
				String str = t.result;

				Gson gson = new Gson();
				MainContentModel model = gson.fromJson(str, MainContentModel.class);
				if (model.isSuccess() && model.getMsg() != null && model.getMsg().size() > 0) {
					// Title and header entries are added at most once, and only when a reply
					// carries items; a first reply with no items leaves both out.
					if (!list.contains(mEntityForTitle)) {
						list.add(mEntityForTitle);
					}
					if (!list.contains(mEntityForHeader)) {
						list.add(mEntityForHeader);
					}
					for (MsgEntity element : model.getMsg()) {
						if (!list.contains(element)) {
							list.add(element);
						}
					}
					// Unlike ChannelNewFragment, any non-empty page fetched at the current pageIndex
					// advances pageIndex. After a short last page, the next load-more asks for the
					// following page number.
					if (model.getMsg().size() > 0 && pageInd == pageIndex) {
						pageIndex++;
					}
					commonadapter.notifyDataSetChanged();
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
	 * Sends a GET with method getServiceByCity and the given name; onError does nothing, so on
	 * failure the adapter never receives service data.
	 */
	private void getCityService(final String cityname){
		OkHttpUtils.get().url(HttpConstants.CITYSERVICE)
		.addParams("method", "getServiceByCity")
		.addParams("name", cityname).build().execute(new StringCallback(){

			@Override
			public void onError(Call call, Exception e, int id) {
			}

			@Override
			public void onResponse(String result, int id) {
				// An empty body is skipped before parsing.
				if(!TextUtils.isEmpty(result)){
					Gson gson = new Gson();
					YaoCityServiceResult cityServiceResult = gson.fromJson(result, YaoCityServiceResult.class);
					// Only code 1 is treated as success; results are appended, so repeated calls
					// accumulate entries in cityseivicelist, and the adapter is updated even when
					// results are empty.
					if(1==cityServiceResult.code){

						if(cityServiceResult.results!=null&&cityServiceResult.results.size()>0){
							cityseivicelist.addAll(cityServiceResult.results);
						}
						commonadapter.setCityService(cityseivicelist,cityname);
						commonadapter.notifyDataSetChanged();
					}
				}
			}

		});
	}




	/**
	 * Only one trailing 市 is removed; a name consisting of just 市 is sent as an empty string, and
	 * a null name throws.
	 */
	public void dealCity( RequestParams params ,String paramName ,String cityName ){
		if (cityName.endsWith("市")) {  // 传入的定位结果 "市" 的地址例如 齐齐哈尔市  ，在搜索的时候约定 去掉最后的一个字例如 ： "齐齐哈尔" 
			String city = cityName.substring(0,cityName.length()-1);
			params.addBodyParameter(paramName, city);
		}else {
			params.addBodyParameter(paramName, cityName);
		}
		
	}
	
	
	/**
	 * @param locationCountryName  国家名
	 * @param citys    定位地名，依次为市、省、区域
	 */
	public void getCityByName(String locationCountryName , ArrayList<String> citys ){
		HttpUtils http = new HttpUtils();
		RequestParams params= new RequestParams();
		params.addBodyParameter("locationCountryName", locationCountryName);//国家
		
		// Index 0 is the city, 1 the state and 2 the region; only sizes 1 to 3 add location
		// fields, so an empty list or more than three names sends just the country.
		if (1==citys.size()) {//城市
			dealCity(params, "locationCityName",citys.get(0));
		}
		if (2==citys.size()) {//省
			dealCity(params, "locationCityName",citys.get(0));
			dealCity(params, "locationStateName",citys.get(1));
		}
		if (3==citys.size()) {//州
			dealCity(params, "locationCityName",citys.get(0));
			dealCity(params, "locationStateName",citys.get(1));
			dealCity(params, "locationRegionName",citys.get(2));
		}
		
			http.send(HttpRequest.HttpMethod.POST, HttpConstants.GETCITYBYNAMEFORANDROID, params , new RequestCallBack<String>() {			@Override
			public void onSuccess(ResponseInfo<String> ss) {
				Gson gson = new Gson();
				CityResult resultModel = gson.fromJson(ss.result, CityResult.class);
				
				if (null!=resultModel) {
					if (null != resultModel.msg && resultModel.msg.size()>0) {
						String title = "";
						String namdCity = "";
						if (!TextUtils.isEmpty(resultModel.msg.get(0).englishName)) {
							title = resultModel.msg.get(0).englishName ;
						}
						if (!TextUtils.isEmpty(resultModel.msg.get(0).guanMingLOGO)) {
							namdCity = resultModel.msg.get(0).guanMingLOGO ;
							
						}
					}
				}
				
				
			}			
			@Override
			public void onFailure(HttpException exception, String message) {			
			}		
		});
	}
	@Override
	protected boolean setIsFullScreen(){
		return true;
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			closePlayer();
			mActivity.finish();	
			break;

		default:
			break;
		}
	}
}
