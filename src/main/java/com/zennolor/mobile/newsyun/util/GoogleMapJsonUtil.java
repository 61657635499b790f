/*
 * Parses a geocoding JSON response with Gson and reads place names from the address components of
 * the first result only. getCountry finds the country name, stores it in HttpConstants.country and
 * in the private "config" preferences, and returns it. getCitys gathers political locality and
 * admin-area names into a list without duplicates. Along the way it saves locality and both admin
 * levels to HttpConstants and the same preferences.
 */
package com.zennolor.mobile.newsyun.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.zennolor.mobile.newsyun.entity.location.AdressMap;
import com.zennolor.mobile.newsyun.entity.location.BaseMapBean;
import com.zennolor.mobile.newsyun.entity.location.ReturnJson;
import com.zennolor.mobile.newsyun.http.HttpConstants;

import java.util.ArrayList;
import java.util.List;

public class GoogleMapJsonUtil {

	/**
	 * 得到地址中的国家名
	 * @param jsonStr Google Map Api返回的json数据
	 */
	public static String getCountry(Context context,String jsonStr) {
		String returnVal = "";
		Gson gson = new Gson();
		// Malformed JSON makes Gson throw JsonSyntaxException.
		ReturnJson retJson = gson.fromJson(jsonStr, ReturnJson.class);
		if (retJson != null && retJson.status != null && "OK".equals(retJson.status)) {
			ArrayList<AdressMap> amList = retJson.results;
			// An empty or missing results list returns "" without touching HttpConstants or
			// preferences. A non-OK status instead falls through and stores "".
			if (amList == null || amList.size() < 1) {
				return returnVal;
			} else {
				AdressMap am = amList.get(0);
				if (am.address_components != null && am.address_components.size() > 0) {
					ArrayList<BaseMapBean> bmList = am.address_components;
					for (BaseMapBean bmTemp : bmList) {
						int count = 0;
						// types must be non-null. A component counts as the country when its types
						// hold both "country" and "political" (count 2); the last such component
						// wins.
						for (String type : bmTemp.types) {
							if ("country".equals(type)) {
								count++;
							} else if ("political".equals(type)) {
								count++;
							}
						}
						if (count == 2) {
							returnVal = bmTemp.long_name;
						}
					}

				}

			}

		}

		HttpConstants.country = returnVal;
		SharedPreferences sharedPreferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("country", returnVal);
		// commit writes to disk synchronously before returning.
		editor.commit();
		return returnVal;
	}

	/**
	 * 得到地址（国家省州）
	 * @param jsonStr Google Map Api返回的json数据
	 */
	public static List<String> getCitys(Context context, String jsonStr) {

		// The editor is created once and reused by every commit in the loop below.
		SharedPreferences sharedPreferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();

		List<String> retList = new ArrayList<String>();
		Gson gson = new Gson();
		ReturnJson retJson = gson.fromJson(jsonStr, ReturnJson.class);
		if (retJson != null && retJson.status != null && "OK".equals(retJson.status)) {
			ArrayList<AdressMap> amList = retJson.results;
			if (amList == null || amList.size() < 1) {
				// No results gives an empty list and saves nothing.
				return retList;
			} else {
				AdressMap am = amList.get(0);
				if (am.address_components != null && am.address_components.size() > 0) {
					ArrayList<BaseMapBean> bmList = am.address_components;
					for (BaseMapBean bmTemp : bmList) {
						int count = 0;
						for (String type : bmTemp.types) {
							if ("political".equals(type)) {
								count++;
							} else if ("administrative_area_level_2".equals(type) || "administrative_area_level_1".equals(type)
									|| "locality".equals(type)) {
								count++;
							}
							// These saves depend only on the type string, not on count, so a
							// locality without "political" is still stored but not listed.
							if("locality".equals(type)) {
								HttpConstants.locality = bmTemp.long_name;
								editor.putString("locality", bmTemp.long_name);
								// Each matching type commits at once. Keys not present in this
								// response keep their earlier values.
								editor.commit();
							}
							if("administrative_area_level_1".equals(type)) {
								HttpConstants.administrative_area_level_1 = bmTemp.long_name;
								editor.putString("administrative_area_level_1", bmTemp.long_name);
								editor.commit();
							}
							if("administrative_area_level_2".equals(type)) {
								HttpConstants.administrative_area_level_2 = bmTemp.long_name;
								editor.putString("administrative_area_level_2", bmTemp.long_name);
								editor.commit();
							}
						}
						// A component is listed when count is exactly 2, meaning "political" plus
						// one area type. For example, ["locality","political"] counts 2 and is
						// added, while ["country","political"] counts 1 and is left out.
						if (count == 2 ) {
							// Repeated names are skipped, so the list keeps the order in which
							// each name first appears.
							if (retList.contains(bmTemp.long_name)) {
								continue;
							}
							retList.add(bmTemp.long_name);
						}
					}

				}

			}

		}
		return retList;
	}

}
