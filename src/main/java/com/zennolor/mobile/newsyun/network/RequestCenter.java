/*
 * Turns each API call into a URL constant from HttpConstants, a parameter map built by params and
 * a header map built by headers, then hands them to the request methods inherited from
 * BaseRequestCenter. Most calls go through get or post and report to a DisposeDataListener. The
 * create methods go through multi and return a MultiCall for the caller to run with a
 * DisposeMultiDataListener. Headers are rebuilt for every request from stored preferences, so a
 * login or logout affects the next call without other state. A few writes pass no listener and
 * drop the answer.
 */
package com.zennolor.mobile.newsyun.network;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import com.zennolor.mobile.newsyun.BuildConfig;
import com.zennolor.mobile.newsyun.model.News;
import com.zennolor.mobile.newsyun.model.User;
import com.zennolor.mobile.newsyun.utils.MySpUtils;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Headers;
import spa.lyh.cn.ft_httpcenter.httpbase.BaseRequestCenter;
import spa.lyh.cn.lib_https.exception.OkHttpException;
import spa.lyh.cn.lib_https.listener.DisposeDataListener;
import spa.lyh.cn.lib_https.listener.DisposeMultiDataListener;
import spa.lyh.cn.lib_https.multirequest.MultiCall;
import spa.lyh.cn.lib_utils.SPUtils;

/**
 * Every call of the news API. Each request carries the device id and, while a user is stored, the
 * user's frontUserId as headers. Reads are GET with a query, changes POST with a form; id lists go
 * comma-separated. A null parameter is left out.
 */
public class RequestCenter extends BaseRequestCenter {

    /**
     * Built anew for each request, so a user stored or removed after an earlier call shows up in
     * the next one. deviceId is always sent, falling back to the default given to SPUtils when
     * none is stored.
     */
    private static Map<String, String> headers(Context context) {
        Map<String, String> headers = new HashMap<>();
        headers.put("deviceId", SPUtils.getString(BuildConfig.SP_DEVICEID, "", context));
        User user = MySpUtils.getUser(context);
        // Without a stored user, or with one that has no frontUserId, the header is left out
        // rather than sent empty.
        if (user != null && user.getFrontUserId() != null) {
            headers.put("frontUserId", user.getFrontUserId());
        }
        return headers;
    }

    // name, value, name, value...
    private static Map<String, String> params(Object... pairs) {
        // LinkedHashMap keeps the pairs in the order they were given.
        Map<String, String> params = new LinkedHashMap<>();
        // Steps by two over name-value pairs. The array must have even length and a String at
        // every even index, or the lookup or the cast throws.
        for (int i = 0; i < pairs.length; i += 2) {
            // A null value drops its name as well, so an optional argument such as otherChannelIds
            // can be passed as null and is then not sent.
            if (pairs[i + 1] != null) {
                // Lists become comma-joined text and every other value goes through
                // String.valueOf. For example, channelIds [12, 34] gives "12,34" and recommend
                // true gives "true".
                params.put((String) pairs[i], pairs[i + 1] instanceof List ? TextUtils.join(",", (List<?>) pairs[i + 1]) : String.valueOf(pairs[i + 1]));
            }
        }
        return params;
    }

    /**
     * Attaches fresh headers and sends a GET through BaseRequestCenter, with params as the query.
     */
    private static void get(Context context, String url, Map<String, String> params, DisposeDataListener listener) {
        getRequest(context, url, params, headers(context), listener);
    }

    /**
     * Same as get, but a POST, with params sent as a form.
     */
    private static void post(Context context, String url, Map<String, String> params, DisposeDataListener listener) {
        postRequest(context, url, params, headers(context), listener);
    }

    /**
     * Builds the GET without sending it and hands the MultiCall back. Unlike get and post, it does
     * not pass context to the base call.
     */
    private static MultiCall multi(Context context, String url, Map<String, String> params, DisposeMultiDataListener listener) {
        return createGetRequest(url, params, headers(context), listener);
    }

    //广告: type 1 launch, 3 article, 4 popup
    public static void getAD(Context context, int type, int num, DisposeDataListener listener) {
        get(context, HttpConstants.GET_AD, params("type", type, "num", num), listener);
    }

    //以后要显示的广告（预先下载图片）
    public static void getADDelay(Context context, int type, DisposeDataListener listener) {
        get(context, HttpConstants.GET_AD_DELAY, params("type", type), listener);
    }

    /**
     * With no listener, the answer and any failure are not handled here.
     */
    public static void countAD(Context context, String id) {
        post(context, HttpConstants.COUNT_AD, params("id", id), null);
    }

    /**
     * A null map means the request carries no parameters.
     */
    public static void getGrayMode(Context context, DisposeDataListener listener) {
        get(context, HttpConstants.GET_GRAY_MODE, null, listener);
    }

    /**
     * The version code is fixed at build time, so each installed build asks with its own number.
     */
    public static void getVersion(Context context, DisposeDataListener listener) {
        get(context, HttpConstants.GET_VERSION, params("platform", "android", "versionCode", BuildConfig.VERSION_CODE), listener);
    }

    public static void getReportList(Context context, DisposeDataListener listener) {
        get(context, HttpConstants.GET_REPORT_LIST, null, listener);
    }

    public static void getReportArtcleList(Context context, DisposeDataListener listener) {
        get(context, HttpConstants.GET_REPORT_ARTICLE_LIST, null, listener);
    }

    /**
     * Sends the channel version stored by MySpUtils; if that comes back null, params leaves the
     * version out.
     */
    public static void getChannelList(Context context, DisposeDataListener listener) {
        get(context, HttpConstants.GET_CHANNEL_LIST, params("version", MySpUtils.getChannelVersion(context)), listener);
    }

    //保存用户的栏目（本地存储的栏目JSON）
    public static void saveUserChannel(Context context) {
        // Sends the locally stored channel JSON as one form field. With no listener, the result is
        // not checked.
        post(context, HttpConstants.SAVE_CHANNEL, params("channelJson", MySpUtils.getChannelDataString(context)), null);
    }

    /**
     * Shared by getNewsList and createNewsListRequest, so the direct request and the MultiCall
     * form send identical parameters. With channelIds null, only the other three are sent.
     */
    private static Map<String, String> newsListParams(int pageNum, int pageSize, List<Long> channelIds, boolean recommend) {
        return params("pageNum", pageNum, "pageSize", pageSize, "channelIds", channelIds, "recommend", recommend);
    }

    public static void getNewsList(Context context, int pageNum, int pageSize, List<Long> channelIds, boolean recommend, DisposeDataListener listener) {
        get(context, HttpConstants.GET_NEWS_LIST, newsListParams(pageNum, pageSize, channelIds, recommend), listener);
    }

    /**
     * Same query as getNewsList, returned as a MultiCall for the caller to run.
     */
    public static MultiCall createNewsListRequest(Context context, int pageNum, int pageSize, List<Long> channelIds, boolean recommend, DisposeMultiDataListener listener) {
        return multi(context, HttpConstants.GET_NEWS_LIST, newsListParams(pageNum, pageSize, channelIds, recommend), listener);
    }

    //专题与话题
    public static MultiCall createTwoZhuanTiListRequest(Context context, DisposeMultiDataListener listener) {
        return multi(context, HttpConstants.GET_NEWS_LIST_2, null, listener);
    }

    /**
     * Same parameters as getBannerList; either id list may be null and is then left out.
     */
    public static MultiCall createBannerListRequest(Context context, int count, List<Long> channelIds, List<String> otherChannelIds, DisposeMultiDataListener listener) {
        return multi(context, HttpConstants.GET_BANNER_LIST, params("count", count, "channelIds", channelIds, "otherChannelIds", otherChannelIds), listener);
    }

    public static void getBannerList(Context context, int count, List<Long> channelIds, List<String> otherChannelIds, DisposeDataListener listener) {
        get(context, HttpConstants.GET_BANNER_LIST, params("count", count, "channelIds", channelIds, "otherChannelIds", otherChannelIds), listener);
    }

    public static MultiCall createSpecialChannelRequest(Context context, DisposeMultiDataListener listener) {
        return multi(context, HttpConstants.GET_SPECIAL_CHANNEL_LIST, null, listener);
    }

    public static MultiCall createAuthorView(Context context, DisposeMultiDataListener listener) {
        return multi(context, HttpConstants.GET_AUTHOR_VIEW, null, listener);
    }

    public static MultiCall createSixBannerListRequest(Context context, DisposeMultiDataListener listener) {
        return multi(context, HttpConstants.GET_SIX_BANNER, null, listener);
    }

    public static void getZhuanTiList(Context context, int pageNum, int pageSize, DisposeDataListener listener) {
        get(context, HttpConstants.GET_ZHUANTI_LIST, params("channelId", BuildConfig.ZHUANTI_ID, "pageNum", pageNum, "pageSize", pageSize), listener);
    }

    public static void getHotList(Context context, DisposeDataListener listener) {
        get(context, HttpConstants.GET_HOT_LIST, params("blockId", BuildConfig.BLOCK_ID), listener);
    }

    /**
     * A given loading dialog shows until the answer comes.
     */
    public static void getSearchList(Context context, int pageNum, int pageSize, String keyword, Dialog loading, DisposeDataListener listener) {
        // The dialog is shown before the request is sent, so it covers the whole wait.
        if (loading != null) {
            loading.show();
        }
        get(context, HttpConstants.SEARCHNEWSLIST, params("keyword", keyword, "pageNum", pageNum, "pageSize", pageSize,
                "index", BuildConfig.SEARCH_KEY, "siteId", BuildConfig.SITE_ID), new DisposeDataListener() {
            @Override
            public void onSuccess(Headers headers, String body) {
                // Dismissed before the caller's listener runs, so the dialog closes whichever way
                // the request ends. The listener itself must not be null, since it is called
                // without a check.
                if (loading != null) {
                    loading.dismiss();
                }
                listener.onSuccess(headers, body);
            }

            @Override
            public void onFailure(OkHttpException exception) {
                if (loading != null) {
                    loading.dismiss();
                }
                listener.onFailure(exception);
            }
        });
    }

    public static void getAuthorImg(Context context, DisposeDataListener listener) {
        get(context, HttpConstants.GET_AUTHOR_IMG, null, listener);
    }

    public static void getAuthorList(Context context, int pageNum, int pageSize, DisposeDataListener listener) {
        get(context, HttpConstants.GET_AUTHOR_LIST, params("pageNum", pageNum, "pageSize", pageSize), listener);
    }

    public static void getAuthorDetailNewsList(Context context, long channelId, int pageNum, int pageSize, DisposeDataListener listener) {
        get(context, HttpConstants.GET_AUTHOR_DETAIL, params("channelId", channelId, "pageNum", pageNum, "pageSize", pageSize), listener);
    }

    public static void getNewsDetail(Context context, long contentId, DisposeDataListener listener) {
        get(context, HttpConstants.GET_NEWS_DETAIL, params("contentId", contentId), listener);
    }

    public static void getRelativeList(Context context, int pageNum, int pageSize, long contentId, DisposeDataListener listener) {
        get(context, HttpConstants.RELATIVE_ARTICLE, params("contentId", contentId, "pageNum", pageNum, "pageSize", pageSize), listener);
    }

    /**
     * Reads only the content id of news, so news must not be null. No listener is passed, so the
     * save is not confirmed.
     */
    public static void saveUserViewHistory(Context context, News news) {
        post(context, HttpConstants.SAVE_VIEW_HISTORY, params("contentId", news.getContentId()), null);
    }

    public static void getCommentCount(Context context, long contentId, DisposeDataListener listener) {
        get(context, HttpConstants.GET_COMMENT_COUNT, params("contentId", contentId), listener);
    }

    public static void getFirstCommentList(Context context, long contentId, int pageNum, int pageSize, DisposeDataListener listener) {
        get(context, HttpConstants.GET_FIRST_COMMENT_LIST, params("contentId", contentId, "pageNum", pageNum, "pageSize", pageSize), listener);
    }

    public static void getSecondCommentList(Context context, long parentId, int pageNum, int pageSize, DisposeDataListener listener) {
        get(context, HttpConstants.GET_SECOND_COMMENT_LIST, params("parentId", parentId, "pageNum", pageNum, "pageSize", pageSize), listener);
    }

    //parentId 0: 一级评论
    public static void addComment(Context context, long contentId, String content, long parentId, DisposeDataListener listener) {
        post(context, HttpConstants.ADD_COMMENT, params("contentId", contentId, "content", content, "parentId", parentId), listener);
    }

    public static void delComment(Context context, long id, DisposeDataListener listener) {
        // Deletes by the comment's own id, not by the article's contentId.
        post(context, HttpConstants.DELETE_COMMENT, params("id", id), listener);
    }

    public static void reportComment(Context context, long commentId, String commReportId, DisposeDataListener listener) {
        post(context, HttpConstants.REPORT_COMMENT, params("commentId", commentId, "commReportId", commReportId), listener);
    }

    public static void reportArticleComment(Context context, long contentId, String cmsReportId, DisposeDataListener listener) {
        post(context, HttpConstants.REPORT_ARTICLE, params("contentId", contentId, "cmsReportId", cmsReportId), listener);
    }

    public static void getUserInfo(Context context, DisposeDataListener listener) {
        get(context, HttpConstants.GETUSERINFO, null, listener);
    }

    public static void getPhoneCode(Context context, String areaCode, String mobile, DisposeDataListener listener) {
        // loginByPhone, bandPhone and cancellation each take a code along with the same areaCode
        // and mobile fields sent here.
        post(context, HttpConstants.GET_CODE, params("areaCode", areaCode, "mobile", mobile), listener);
    }

    public static void loginByPhone(Context context, String areaCode, String mobile, String areaCodeName, String code, DisposeDataListener listener) {
        post(context, HttpConstants.LOGINBYPHONE, params("areaCode", areaCode, "mobile", mobile, "areaCodeName", areaCodeName, "code", code), listener);
    }

    //typeId 1 微博, 2 QQ, 3 微信
    public static void loginByThird(Context context, int typeId, String userBindId, String nickName, String threeFaceUrl, DisposeDataListener listener) {
        // typeId is sent as its number; userBindId, nickName and threeFaceUrl are left out when
        // null.
        post(context, HttpConstants.LOGINBYTHIRD, params("typeId", typeId, "userBindId", userBindId, "nickName", nickName, "threeFaceUrl", threeFaceUrl), listener);
    }

    public static void bandPhone(Context context, String areaCode, String mobile, String areaCodeName, String code, DisposeDataListener listener) {
        // Takes the same fields as loginByPhone but posts to BANDPHONE, while the stored user's
        // frontUserId goes along as a header.
        post(context, HttpConstants.BANDPHONE, params("areaCode", areaCode, "mobile", mobile, "areaCodeName", areaCodeName, "code", code), listener);
    }

    //合并账号：discardUserId 的数据并入 keepUserId
    public static void mergeAccount(Context context, String discardUserId, String keepUserId, DisposeDataListener listener) {
        // Both ids are sent as given; neither is checked against the stored user here.
        post(context, HttpConstants.MERGEACCOUNT, params("discardUserId", discardUserId, "keepUserId", keepUserId), listener);
    }

    public static void getBandThirdList(Context context, DisposeDataListener listener) {
        get(context, HttpConstants.GETBANDTHIRDLIST, null, listener);
    }

    public static void bandThird(Context context, String userBindId, int typeId, String threeFaceUrl, String nickName, DisposeDataListener listener) {
        // Sends the same four fields as loginByThird, but to BANDTHIRD.
        post(context, HttpConstants.BANDTHIRD, params("userBindId", userBindId, "typeId", typeId, "threeFaceUrl", threeFaceUrl, "nickName", nickName), listener);
    }

    public static void uploadUserIcon(Context context, String filePath, DisposeDataListener listener) {
        // Sends the file at filePath under the field name "file" with a null parameter map; the
        // path is not checked here before the File is made.
        postFileRequest(context, HttpConstants.UPLOADUSERICON, null, "file", new File(filePath), headers(context), listener);
    }

    public static void updateUserInfo(Context context, String frontUserName, String frontUserSex, String frontUserBirthday, String frontUserImage, DisposeDataListener listener) {
        // Any field passed as null is left out, so a caller can send only the fields that changed.
        post(context, HttpConstants.UPDATEUSERINFO, params("frontUserName", frontUserName, "frontUserSex", frontUserSex,
                "frontUserBirthday", frontUserBirthday, "frontUserImage", frontUserImage), listener);
    }

    public static void cancellation(Context context, String areaCode, String frontUserId, String mobile, String code, DisposeDataListener listener) {
        // frontUserId goes both as a form field, from the argument, and as a header, from the
        // stored user; the two are not compared here.
        post(context, HttpConstants.CANCELLATION, params("areaCode", areaCode, "frontUserId", frontUserId, "mobile", mobile, "code", code), listener);
    }

    public static void cancelThird(Context context, String userBindId, int typeId, DisposeDataListener listener) {
        // Names the binding by the userBindId and typeId pair that bandThird also sends.
        post(context, HttpConstants.CANCELTHIRD, params("userBindId", userBindId, "typeId", typeId), listener);
    }

    public static void getFeedBackType(Context context, DisposeDataListener listener) {
        get(context, HttpConstants.GETFEEDBACKTYPE, null, listener);
    }

    public static void uploadFeedBack(Context context, String typeId, String content, String contact, String otherOpinionDescription, DisposeDataListener listener) {
        // typeId is a String here, unlike the int typeId of the login calls; null fields are left
        // out.
        post(context, HttpConstants.UPLOADFEEDBACK, params("typeId", typeId, "content", content, "contact", contact,
                "otherOpinionDescription", otherOpinionDescription), listener);
    }

    public static void getReadRecord(Context context, int pageNum, int pageSize, DisposeDataListener listener) {
        get(context, HttpConstants.GETREADRECORD, params("pageNum", pageNum, "pageSize", pageSize), listener);
    }

    public static void clearHistoryRead(Context context, DisposeDataListener listener) {
        // Posts with no parameters, so the headers are the only data sent.
        post(context, HttpConstants.CLEARHISTORYREAD, null, listener);
    }
}
