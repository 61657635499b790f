/*
 * Builds POST body fields for the news app's server calls and sends them through
 * HttpUtil.sendPostRequest. Every request method starts from a fresh RequestParams and adds string
 * fields under fixed keys, converting numeric arguments with String.valueOf. It posts to the url
 * the caller supplies and returns the handler that HttpUtil gives back, while the response goes to
 * the caller's RequestCallBack. The only shared state is the static params field, which each call
 * replaces, so the methods need no particular call order.
 */
package com.zennolor.mobile.newsyun.manager;

import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.callback.RequestCallBackHandler;
import com.lidroid.xutils.http.client.HttpRequest;
import com.zennolor.mobile.newsyun.util.HttpUtil;

public class HttpUtilManager {
    /**
     * Holds the most recently built params. The request methods declare a local of the same name,
     * so they work on the returned object rather than reading this field.
     */
    private static RequestParams mParams = null;

    /**
     * Creates a fresh RequestParams on each call, so no request carries an earlier one's body
     * parameters.
     */
    public static RequestParams getRequestParamsInstance() {
        mParams = new RequestParams();
        return mParams;
    }

    /**
     * 获取首页,好运江阴的首页,本地新闻列表
     *
     * @param pageIndex
     * @param pageSize
     * @param userId
     * @param appToken
     * @param url
     * @param callback
     * @param <T>
     * @return
     */
    public static <T> RequestCallBackHandler getContentList(int pageIndex, int pageSize, String userId, String appToken,
                                                            String url, RequestCallBack<T> callback) {
        // Sends pageIndex, pageSize, userId and appToken, so pageIndex 2 and pageSize 10 become
        // the strings "2" and "10". The same four fields go to whichever list endpoint the url
        // names.
        RequestParams mParams = getRequestParamsInstance();
        mParams.addBodyParameter("pageIndex", String.valueOf(pageIndex));
        mParams.addBodyParameter("pageSize", String.valueOf(pageSize));
        mParams.addBodyParameter("userId", userId);
        mParams.addBodyParameter("appToken", appToken);
        return HttpUtil.sendPostRequest(HttpRequest.HttpMethod.POST, url, mParams, callback);
    }

    /**
     * 获取好运江城,幸福江阴的内容列表
     *
     * @param pageIndex
     * @param pageSize
     * @param userId
     * @param appToken
     * @param versionId
     * @param url
     * @param callback
     * @param <T>
     * @return
     */
    public static <T> RequestCallBackHandler getContentListForHYYC(int pageIndex, int pageSize, String userId, String appToken, int versionId,
                                                                   String url, RequestCallBack<T> callback) {
        // Same paging, user and token fields as getContentList, plus versionId converted from int.
        RequestParams mParams = getRequestParamsInstance();
        mParams.addBodyParameter("pageIndex", String.valueOf(pageIndex));
        mParams.addBodyParameter("pageSize", String.valueOf(pageSize));
        mParams.addBodyParameter("appToken", appToken);
        mParams.addBodyParameter("userId", userId);
        mParams.addBodyParameter("versionId", String.valueOf(versionId));
        return HttpUtil.sendPostRequest(HttpRequest.HttpMethod.POST, url, mParams, callback);
    }
    /**
     * 根据id获取新闻内容详情
     *
     * @param contentId
     * @param userId
     * @param appToken
     * @param versionId
     * @param url
     * @param callback
     * @param <T>
     * @return
     */
    public static <T> RequestCallBackHandler getContentByContentId(String contentId, String userId, String appToken, int versionId,
                                                                   String url, RequestCallBack<T> callback) {
        // contentId is already a String and is added unchanged; only versionId needs conversion
        // from int.
        RequestParams mParams = getRequestParamsInstance();
        mParams.addBodyParameter("contentId", contentId);
        mParams.addBodyParameter("appToken", appToken);
        mParams.addBodyParameter("userId", userId);
        mParams.addBodyParameter("versionId",String.valueOf(versionId));
        return HttpUtil.sendPostRequest(HttpRequest.HttpMethod.POST, url, mParams, callback);
    }

    /**
     * 获取相关文章推荐
     *
     * @param contentId
     * @param userId
     * @param appToken
     * @param url
     * @param callback
     * @param <T>
     * @return
     */
    public static <T> RequestCallBackHandler getRelatedContent(String contentId, String userId, String appToken,
                                                               String url, RequestCallBack<T> callback) {
        RequestParams mParams = getRequestParamsInstance();
        // contentId is a String here, so String.valueOf(Object) is used: a null contentId is sent
        // as the text "null" rather than left out.
        mParams.addBodyParameter("contentId", String.valueOf(contentId));
        mParams.addBodyParameter("userId", userId);
        mParams.addBodyParameter("appToken", appToken);
        return HttpUtil.sendPostRequest(HttpRequest.HttpMethod.POST, url, mParams, callback);
    }

    /**
     * Fetches one page of comments for contentId. Paging uses the key "count" rather than
     * "pageSize", and orderBy is sent as its int text, so pageIndex 1, count 20 and orderBy 0
     * become "1", "20" and "0".
     */
    public static <T> RequestCallBackHandler getCommentList(int pageIndex, int count, String appToken,
                                                            int contentId, String userId, int orderBy, String url, RequestCallBack<T> callback) {
        RequestParams mParams = getRequestParamsInstance();
        mParams.addBodyParameter("pageIndex", String.valueOf(pageIndex));
        mParams.addBodyParameter("count", String.valueOf(count));
        mParams.addBodyParameter("appToken", appToken);
        mParams.addBodyParameter("contentId", String.valueOf(contentId));
        mParams.addBodyParameter("orderBy", String.valueOf(orderBy));
        mParams.addBodyParameter("userId", userId);
        return HttpUtil.sendPostRequest(HttpRequest.HttpMethod.POST, url, mParams, callback);
    }

    /**
     * 根据热词搜索
     *
     * @param keyWord
     * @param pageIndex
     * @param pageSize
     * @param userId
     * @param appToken
     * @param url
     * @param callback
     * @param <T>
     * @return
     */
    public static <T> RequestCallBackHandler hotWordSearch(String keyWord, int pageIndex, int pageSize, String userId, String appToken,
                                                           String url, RequestCallBack<T> callback) {
        RequestParams mParams = getRequestParamsInstance();
        // The search term is sent under the key "hotWord", not under the parameter's name.
        mParams.addBodyParameter("hotWord", keyWord);
        mParams.addBodyParameter("pageIndex", String.valueOf(pageIndex));
        mParams.addBodyParameter("pageSize", String.valueOf(pageSize));
        mParams.addBodyParameter("userId", userId);
        mParams.addBodyParameter("appToken", appToken);
        return HttpUtil.sendPostRequest(HttpRequest.HttpMethod.POST, url, mParams, callback);
    }

    /**
     * 获取热词搜索列表
     *
     * @param pageCount
     * @param url
     * @param callback
     * @param <T>
     * @return
     */
    public static <T> RequestCallBackHandler gethotWordList(int pageCount, String url, RequestCallBack<T> callback) {
        RequestParams mParams = getRequestParamsInstance();
        // Only pageCount is sent; no userId or appToken is added to this request.
        mParams.addBodyParameter("pageCount", String.valueOf(pageCount));
        return HttpUtil.sendPostRequest(HttpRequest.HttpMethod.POST, url, mParams, callback);
    }


    /**
     * 提交浏览记录
     *
     * @param contentId
     * @param userId
     * @param readProgress
     * @param appToken
     * @param url
     * @param callback
     * @param <T>
     * @return
     */
    public static <T> RequestCallBackHandler addUserBrowse(int contentId, String userId, String readProgress, String appToken,
                                                           String url, RequestCallBack<T> callback) {
        RequestParams mParams = getRequestParamsInstance();
        mParams.addBodyParameter("contentId", String.valueOf(contentId));
        mParams.addBodyParameter("userId", userId);
        // readProgress is passed through as given, with no conversion or range check.
        mParams.addBodyParameter("readProgress", readProgress);
        mParams.addBodyParameter("appToken", appToken);
        return HttpUtil.sendPostRequest(HttpRequest.HttpMethod.POST, url, mParams, callback);
    }

    /**
     * @param contentId
     * @param userId
     * @param replyText
     * @param url
     * @param callback
     * @param <T>
     * @return
     */
    public static <T> RequestCallBackHandler AddComment(int contentId, String userId, String replyText, String url, RequestCallBack<T> callback) {
        // Posts a comment with contentId as text and userId and replyText as given; unlike most
        // calls here, no appToken field is added.
        RequestParams mParams = getRequestParamsInstance();
        mParams.addBodyParameter("contentId", String.valueOf(contentId));
        mParams.addBodyParameter("userId", userId);
        mParams.addBodyParameter("replyText", replyText);
        return HttpUtil.sendPostRequest(HttpRequest.HttpMethod.POST, url, mParams, callback);
    }

    /**
     * 更新内容的点击数
     */
    public static <T> RequestCallBackHandler updateContentCount(int contentId, String url, RequestCallBack<T> callback) {
        // Only the content id is sent, converted from int.
        RequestParams mParams = getRequestParamsInstance();
        mParams.addBodyParameter("contentId", String.valueOf(contentId));
        return HttpUtil.sendPostRequest(HttpRequest.HttpMethod.POST, url, mParams, callback);
    }

    /**
     * 内容的赞和踩
     */
    public static <T> RequestCallBackHandler ModifyContentLike(int contentId, String userId, int typeId, String appToken, String url, RequestCallBack<T> callback) {
        RequestParams mParams = getRequestParamsInstance();
        mParams.addBodyParameter("contentId", String.valueOf(contentId));
        mParams.addBodyParameter("userId", userId);
        // typeId is sent as its int text; the value chooses the action, and nothing here maps
        // values to meanings.
        mParams.addBodyParameter("typeId", String.valueOf(typeId));
        mParams.addBodyParameter("appToken", appToken);
        return HttpUtil.sendPostRequest(HttpRequest.HttpMethod.POST, url, mParams, callback);
    }

    /**
     * 给邮箱发送验证码
     */
    public static <T> RequestCallBackHandler sendSecurityForEmail(String username, String appToken, String url, RequestCallBack<T> callback) {
        RequestParams mParams = getRequestParamsInstance();
        // The address is sent under "eMail", with a capital M, while the registration methods use
        // "mail".
        mParams.addBodyParameter("eMail", username);
        mParams.addBodyParameter("appToken", appToken);
        return HttpUtil.sendPostRequest(HttpRequest.HttpMethod.POST, url, mParams, callback);
    }


    /**
     * 根据邮箱注册用户
     */
    public static <T> RequestCallBackHandler resgistUserByEmail(String username, String password, String appToken, String security, String url, RequestCallBack<T> callback) {
        RequestParams mParams = getRequestParamsInstance();
        // Email registration sends mail, password and appToken, plus the security code exactly as
        // the caller gives it.
        mParams.addBodyParameter("mail", username);
        mParams.addBodyParameter("password", password);
        mParams.addBodyParameter("appToken", appToken);
        mParams.addBodyParameter("security", security);
        return HttpUtil.sendPostRequest(HttpRequest.HttpMethod.POST, url, mParams, callback);
    }

    /*根据电话号码注册用户*/
    public static <T> RequestCallBackHandler resgistUserByPhone(String username, String password, String appToken, String url, RequestCallBack<T> callback) {
        RequestParams mParams = getRequestParamsInstance();
        // Sends username under the key "mail", as resgistUserByEmail does, but with no security
        // field.
        mParams.addBodyParameter("mail", username);
        mParams.addBodyParameter("password", password);
        mParams.addBodyParameter("appToken", appToken);
        return HttpUtil.sendPostRequest(HttpRequest.HttpMethod.POST, url, mParams, callback);
    }

}
