/*
 * Persists app settings and cached server data in shared preferences through SPUtils, one key per
 * value. Objects and lists are stored as JSON strings using fastjson2. Object getters return null
 * when the stored string is empty, and some setters store an empty string for null or empty input
 * so the matching getter later returns null. The two ad entries instead fall back to a built-in
 * default JSON object, and their setters ignore null.
 */
package com.zennolor.mobile.newsyun.utils;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.JSONArray;
import com.alibaba.fastjson2.JSONObject;
import com.alibaba.fastjson2.TypeReference;
import com.zennolor.mobile.newsyun.model.AdInfo;
import com.zennolor.mobile.newsyun.model.Monster;
import com.zennolor.mobile.newsyun.model.Report;
import com.zennolor.mobile.newsyun.model.ReportArticle;
import com.zennolor.mobile.newsyun.model.User;
import com.zennolor.mobile.newsyun.model.channel.ChannelData;

import java.util.ArrayList;
import java.util.List;

import spa.lyh.cn.lib_utils.SPUtils;

public class MySpUtils {

    /**
     * Reads the same key that setChannelDataString writes, so the raw string stored there must
     * parse as ChannelData.
     */
    public static ChannelData getChannelData(Context context) {
        String channel_data = SPUtils.getString("channel_data", "", context);
        if (!TextUtils.isEmpty(channel_data)) {
            return JSONObject.parseObject(channel_data, ChannelData.class);
        }
        return null;
    }

    /**
     * Stores the string as given, without parsing or checking it.
     */
    public static void setChannelDataString(Context context, String data) {
        SPUtils.putString("channel_data", data, context);
    }

    public static String getChannelDataString(Context context) {
        return SPUtils.getString("channel_data", "", context);
    }

    public static void setChannelVersion(Context context, int channelVersion) {
        SPUtils.putInt("channelList_version", channelVersion, context);
    }

    public static int getChannelVersion(Context context) {
        // Defaults to 0 when never written, the same value InitUserChannelInfo writes when
        // resetting.
        return SPUtils.getInt("channelList_version", 0, context);
    }

    public static void setUser(Context context, User user) {
        // A null user is stored as an empty string, which getUser then reports as null; this is
        // how the stored user is cleared.
        SPUtils.putString("userInfo20220415", user == null ? "" : JSONObject.toJSONString(user), context);
    }

    public static User getUser(Context context) {
        String info = SPUtils.getString("userInfo20220415", "", context);
        if (!TextUtils.isEmpty(info)) {
            return JSONObject.parseObject(info, User.class);
        }
        return null;
    }

    public static void setFontSize(Context context,float size){
        SPUtils.putFloat("textMagn", size, context);
    }

    public static float getFontSize(Context context){
        // The default scale factor is 1 when no size has been saved.
        return SPUtils.getFloat("textMagn",1,context);
    }

    public static void setVersion(Context context,Monster version){
        SPUtils.putString("updateInfo20211230", JSONObject.toJSONString(version), context);
    }

    public static Monster getVersion(Context context){
        String updateInfo = SPUtils.getString("updateInfo20211230", "", context);
        if (!TextUtils.isEmpty(updateInfo)) {
            return JSONObject.parseObject(updateInfo, Monster.class);
        }
        return null;
    }
    public static void setHistory(Context context, List<String> tags) {
        // The list is stored as a JSON array string, for example ["a","b"].
        SPUtils.putString("history", JSON.toJSONString(tags), context);
    }

    public static List<String> getHistory(Context context) {
        // The default here is null, not an empty string; a null result from the parser becomes a
        // fresh empty list below, so callers never get null.
        List<String> tags = JSON.parseObject(SPUtils.getString("history", null, context),
                new TypeReference<ArrayList<String>>() {
                });
        return tags == null ? new ArrayList<>() : tags;
    }

    public static AdInfo getAdInfo(Context context){
        // With no stored ad, a built-in JSON literal is parsed instead, so this returns an AdInfo
        // of empty strings and zeros rather than null for a missing key.
        String string = SPUtils.getString("adInfo", "{\"classify\":\"\",\"img\":\"\",\"end_time\":0,\"id\":\"\",\"title\":\"\",\"type\":\"\",\"itemType\":0,\"url\":\"\",\"localPath\":\"\",\"id\":\"0\"}", context);
        return JSONObject.parseObject(string, new TypeReference<AdInfo>() {});
    }

    public static void setAdInfo(Context context, AdInfo adResponse){
        // Null is ignored, so this setter can replace a stored ad but never clear it.
        if (adResponse!=null)
            SPUtils.putString("adInfo", JSONObject.toJSONString(adResponse), context);
    }

    public static AdInfo getAdPop(Context context){
        // Same default-literal fallback as getAdInfo, under a separate key.
        String string = SPUtils.getString("adPop", "{\"classify\":\"\",\"img\":\"\",\"end_time\":0,\"id\":\"\",\"title\":\"\",\"type\":\"\",\"itemType\":0,\"url\":\"\",\"localPath\":\"\",\"id\":\"0\"}", context);
        return JSONObject.parseObject(string, new TypeReference<AdInfo>() {});
    }

    public static void setAdPop(Context context, AdInfo adResponse){
        if (adResponse!=null)
            SPUtils.putString("adPop", JSONObject.toJSONString(adResponse), context);
    }
    public static void setReportList(Context context, List<Report> reportList) {
        // Null or empty lists are stored as an empty string, so getReportList returns null for
        // them rather than an empty list.
        SPUtils.putString("reportList", reportList==null ||reportList.size()==0?"": JSONArray.toJSONString(reportList), context);
    }

    public static List<Report> getReportList(Context context) {
        String reportList = SPUtils.getString("reportList", "", context);
        if (!TextUtils.isEmpty(reportList)) {
            return JSONArray.parseArray(reportList,Report.class);
        }
        return null;
    }

    public static void setReportArticleList(Context context, List<ReportArticle> reportArticleList) {
        // Same empty-to-null rule as the report list: an empty list comes back from the getter as
        // null.
        SPUtils.putString("reportArticleList", reportArticleList==null ||reportArticleList.size()==0?"": JSONArray.toJSONString(reportArticleList), context);
    }

    public static List<ReportArticle> getReportArticleList(Context context) {
        String reportArticleList = SPUtils.getString("reportArticleList", "", context);
        if (!TextUtils.isEmpty(reportArticleList)) {
            return JSONArray.parseArray(reportArticleList,ReportArticle.class);
        }
        return null;
    }

    public static void setGrayMode(Context context, boolean isGrayMode) {
        SPUtils.putBoolean("grayMode", isGrayMode, context);
    }

    public static boolean getGrayMode(Context context) {
        // Gray mode is off unless it has been enabled explicitly.
        return SPUtils.getBoolean("grayMode", false, context);
    }

    public static void setJFLanguage(Context context, String language) {
        SPUtils.putString("jflanguage", language, context);
    }

    public static String getJFLanguage(Context context) {
        // Language and country default to an empty string when never set.
        return SPUtils.getString("jflanguage", "", context);
    }

    public static void setJFCountry(Context context, String country) {
        SPUtils.putString("jfcountry", country, context);
    }

    public static String getJFCountry(Context context) {
        return SPUtils.getString("jfcountry", "", context);
    }
}
