/*
 * Builds the app's network calls as static helpers. Each method fills a RequestParams map from its
 * arguments and from session values held by App, then picks an endpoint constant from
 * HttpConstants or a URL the caller supplies. It hands the params, a DisposeDataListener and,
 * often, a fastjson TypeReference to the inherited getRequest, postRequest or postFileRequest.
 * Nothing is returned, so the caller learns the outcome only through the listener, and calls that
 * pass a null listener send and forget. App.getUser_2() supplies userId for news, comment and
 * dynamic calls, while App.getUserZu() supplies user_id for the publishing and review calls.
 */
package com.zennolor.mobile.newsyun.http;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import cns.workspace.lib.androidsdk.httputils.listener.DisposeDataListener;
import cns.workspace.lib.androidsdk.httputils.model.FilePart;
import cns.workspace.lib.androidsdk.httputils.request.RequestParams;

import com.alibaba.fastjson.TypeReference;
import com.zennolor.mobile.newsyun.App;
import com.zennolor.mobile.newsyun.entity.AddCommentRntity;
import com.zennolor.mobile.newsyun.entity.ChannelResult;
import com.zennolor.mobile.newsyun.entity.City;
import com.zennolor.mobile.newsyun.entity.CityBannerResult;
import com.zennolor.mobile.newsyun.entity.CityCommonDetailModel;
import com.zennolor.mobile.newsyun.entity.CityCommonIsChinaModel;
import com.zennolor.mobile.newsyun.entity.CityCommonListModel;
import com.zennolor.mobile.newsyun.entity.CityResult;
import com.zennolor.mobile.newsyun.entity.CommentListResult;
import com.zennolor.mobile.newsyun.entity.CompileLoginUser;
import com.zennolor.mobile.newsyun.entity.Dingyue;
import com.zennolor.mobile.newsyun.entity.DyCommentResult;
import com.zennolor.mobile.newsyun.entity.DyDelItemEntity;
import com.zennolor.mobile.newsyun.entity.EventDataEntity;
import com.zennolor.mobile.newsyun.entity.GetImg;
import com.zennolor.mobile.newsyun.entity.GetTagEntity;
import com.zennolor.mobile.newsyun.entity.HomeGetTabEntity;
import com.zennolor.mobile.newsyun.entity.HomePageList;
import com.zennolor.mobile.newsyun.entity.IsEventDialogRntity;
import com.zennolor.mobile.newsyun.entity.MainContentModel;
import com.zennolor.mobile.newsyun.entity.MediaChannelResult;
import com.zennolor.mobile.newsyun.entity.MsgResult;
import com.zennolor.mobile.newsyun.entity.MsgT;
import com.zennolor.mobile.newsyun.entity.NewsyunAdvertisementModel;
import com.zennolor.mobile.newsyun.entity.NewsyunAudioEntity;
import com.zennolor.mobile.newsyun.entity.NewsyunBannerModel;
import com.zennolor.mobile.newsyun.entity.ReplyListResult;
import com.zennolor.mobile.newsyun.entity.ResultEntity;
import com.zennolor.mobile.newsyun.entity.ResultMsg;
import com.zennolor.mobile.newsyun.entity.SearchEntity;
import com.zennolor.mobile.newsyun.entity.SearchHot;
import com.zennolor.mobile.newsyun.entity.StaticData;
import com.zennolor.mobile.newsyun.entity.Status;
import com.zennolor.mobile.newsyun.entity.SubEntity;
import com.zennolor.mobile.newsyun.entity.SuggestionResult;
import com.zennolor.mobile.newsyun.entity.ThirdResult;
import com.zennolor.mobile.newsyun.entity.TypeResult;
import com.zennolor.mobile.newsyun.entity.YaoCityServiceResult;
import com.zennolor.mobile.newsyun.entity.YaoYaoCityEntity;
import com.zennolor.mobile.newsyun.entity.base.BaseResponse;
import com.zennolor.mobile.newsyun.entity.base.BaseSuccessMsg;
import com.zennolor.mobile.newsyun.entity.base.JsonFromServer;
import com.zennolor.mobile.newsyun.entity.dynamic.DynamicMainListDataBean;
import com.zennolor.mobile.newsyun.entity.dynamic.DynamicMessageEntity;
import com.zennolor.mobile.newsyun.entity.dynamic.DynamicRequestEntity;
import com.zennolor.mobile.newsyun.entity.ip.IP;
import com.zennolor.mobile.newsyun.entity.location.ReturnJson;
import com.zennolor.mobile.newsyun.http.base.BaseRequsetCenter;
import com.zennolor.mobile.newsyun.location.model.CountryInfo;
import com.zennolor.mobile.newsyun.utils.AnalyticsUtil;
import com.zennolor.mobile.newsyun.utils.SPUtil;
import com.zennolor.mobile.newsyun.utils.StringUtils;
import com.zennolor.mobile.newszu.entity.CompanyResult;
import com.zennolor.mobile.newszu.entity.CountryResult;
import com.zennolor.mobile.newszu.entity.MenuListBean;
import com.zennolor.mobile.newszu.entity.MyListBean;
import com.zennolor.mobile.newszu.entity.Register;
import com.zennolor.mobile.newszu.entity.UserZu;
import com.zennolor.mobile.newszu.utils.Utils;
import com.zhl.channeltagview.bean.ChannelItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 请求中心，所有网络接口都通过该类进行请求
 */
public class RequestCenter extends BaseRequsetCenter {

    /**
     * This value is read once, when the class is initialised. Methods that use this field keep
     * that first token even if the application token changes later. Methods that call
     * App.getAppToken() directly read the current value on every call.
     */
    private static String appToken = App.getAppToken();


    /**
     * @param activity
     * @param pageIndex 页码
     * @param pageSize  每页数量
     * @param versionId 版本Id
     * @param listener
     */
    public static void getFistPageListForThird(Activity activity, Integer pageIndex, Integer pageSize, Integer versionId, DisposeDataListener listener) {
        // Builds the paged first-page request for the third-party feed. Unlike most methods below,
        // the token comes from App.getAppToken() at call time rather than from the cached field.
        // Integer arguments go through String.valueOf, so a null pageIndex is sent as the text
        // "null" instead of raising an error.
        RequestParams params = new RequestParams();
        params.put("pageIndex", String.valueOf(pageIndex));
        params.put("pageSize", String.valueOf(pageSize));
        // App.getUser_2() is dereferenced without a check, so a user object must already exist
        // when this runs. Its id may still be empty, for example before login, and is sent as it
        // is.
        params.put("userId", App.getUser_2().getUserId());
        params.put("appToken", App.getAppToken());
        params.put("versionId", String.valueOf(versionId));
        // The empty anonymous subclass is how fastjson captures the target type at runtime. The
        // base request methods receive it as the description of what the response body should be
        // parsed into.
        TypeReference<MainContentModel> typeReference = new TypeReference<MainContentModel>() {
        };
        // With an activity, the overload that accepts one is used. A null activity falls back to
        // the form without it. Both branches send the same URL, params and parse type, so only the
        // activity argument differs.
        if (activity != null) {
            postRequest(activity, HttpConstants.GETFISTPAGELISTFORTHIRD, params, null, listener, typeReference);
        } else {
            postRequest(HttpConstants.GETFISTPAGELISTFORTHIRD, params, null, listener, typeReference);
        }
    }

    /**
     * 获取ip
     *
     * @param l
     */
    public static void getIP(DisposeDataListener l) {
        // Plain GET with no params. The reply is parsed into IP and delivered to l.
        TypeReference<IP> typeReference = new TypeReference<IP>() {
        };
        getRequest(HttpConstants.GETIP, null, null, l, typeReference);
    }


    /**
     * 上报激活信息
     *
     * @param ip
     * @param realCity 定位城市为空时使用的城市
     */
    public static void goToActivite(String ip, String realCity) {
        // Reports activation with a null listener and no parse type, so nothing is told whether
        // the request succeeded. The location comes from App.getLocCountryNew(), which must return
        // a non-null object whose real city is also non-null, because equals is called on it.
        CountryInfo countryInfo = App.getLocCountryNew();
        RequestParams params = new RequestParams();
        params.put("appToken", App.getAppToken());
        params.put("userId", App.getUser_2().getUserId());
        params.put("ip", ip);
        // Chooses the city sent to the server. If the located real city is "" and the argument is
        // "Paris", then "Paris" is sent. If the located real city is "Lyon", then "Lyon" is sent
        // and the argument is ignored.
        if (countryInfo.getRealCity().equals("")) {
            params.put("city", realCity);
        } else {
            params.put("city", countryInfo.getRealCity());
        }
        // The country is always taken from the located info, even when the city came from the
        // argument.
        params.put("country", countryInfo.getCountry());

        postRequest(HttpConstants.GOTOACTIVATE, params, null, null, null);
    }


    /**
     * 获取欢迎页图片
     *
     * @param listener
     */
    public static void getWelcomeIMG(DisposeDataListener listener) {
        // No params are sent. The reply is parsed as GetImg for the welcome screen image.
        TypeReference<GetImg> typeReference = new TypeReference<GetImg>() {
        };
        postRequest(HttpConstants.GETWELCOMEIMG, null, null, listener, typeReference);
    }

    /**
     * 获取静态地址
     *
     * @param listener
     */
    public static void getStaticUrl(DisposeDataListener listener) {
        // Same shape as the welcome image call: no params, and the reply is parsed into
        // StaticData.
        TypeReference<StaticData> typeReference = new TypeReference<StaticData>() {
        };
        postRequest(HttpConstants.GETSTATICURL, null, null, listener, typeReference);
    }

    /**
     * 获取响应新闻的详情
     *
     * @param contentId   新闻ID
     * @param listener
     */
    public static void getContentByContentId(String contentId, Integer versionId, DisposeDataListener listener) {
        // Loads the details of one content item by id. The token is read live through
        // App.getAppToken(), whereas getNewRelatedContent below sends the cached field.
        RequestParams params = new RequestParams();
        params.put("contentId", contentId);
        params.put("userId", App.getUser_2().getUserId());
        params.put("appToken", App.getAppToken());
        params.put("versionId", String.valueOf(versionId));
        TypeReference<MainContentModel> typeReference = new TypeReference<MainContentModel>() {
        };
        postRequest(HttpConstants.GETCONTENTBYCONTENTID, params, null, listener, typeReference);
    }



    /**
     * 根据当前城市获取 城市 id
     *
     * @param countryInfo
     * @param listener
     */
    public static void getCityByName(CountryInfo countryInfo, DisposeDataListener listener) {
        // Sends the city, province and district names of the given CountryInfo, which must be
        // non-null. The server is asked to match them to its own city record, and the reply is
        // parsed into CityResult of the newsyun City type.
        RequestParams params = new RequestParams();
        params.put("locationCityName", countryInfo.getCity());
        params.put("locationStateName", countryInfo.getProvince());
        params.put("locationRegionName", countryInfo.getDistrict());
        // A generic type such as CityResult<City> cannot be written as a class literal, so the
        // TypeReference subclass is what carries the element type to the parser.
        TypeReference<CityResult<City>> typeReference = new TypeReference<CityResult<City>>() {
        };
        postRequest(HttpConstants.GETCITYBYNAMEFORANDROID, params, null, listener, typeReference);
    }

    /**
     * Reverse geocoding through the public Google Maps Geocoding web service. latAndlang is sent
     * as latlng, which that service reads as "latitude,longitude", for example "31.23,121.47". The
     * language is zh-CN, so address parts come back in Chinese. The absolute URL bypasses
     * HttpConstants, and the reply is parsed into ReturnJson.
     */
    public static void getGoogleAdress(String latAndlang, DisposeDataListener listener) {
        RequestParams params = new RequestParams();
        params.put("latlng", latAndlang);
        params.put("key", "YOUR_GOOGLE_MAPS_API_KEY");
        params.put("language", "zh-CN");
        TypeReference<ReturnJson> typeReference = new TypeReference<ReturnJson>() {
        };
        postRequest("https://maps.googleapis.com/maps/api/geocode/json", params, null, listener, typeReference);
    }

    /**
     * 获取相关新闻
     */
    public static void getNewRelatedContent(String contentId, DisposeDataListener listener) {
        // Fetches content related to one item. It sends the cached appToken and a fixed versionId
        // of "4" instead of taking a version argument like the other list calls.
        RequestParams params = new RequestParams();
        params.put("contentId", contentId);
        params.put("userId", App.getUser_2().getUserId());
        params.put("appToken", appToken);
        params.put("versionId", "4");
        TypeReference<MainContentModel> typeReference = new TypeReference<MainContentModel>() {
        };
        postRequest(HttpConstants.GETNEWRELATEDCONTENT, params, null, listener, typeReference);
    }

    /**
     * 获取评论列表
     *
     * @param pageIndex 页数
     * @param count     每页显示的数量
     * @param contentId 内容id
     * @param orderBy   排序方式
     * @param listener
     */
    public static void getCommentList(Integer pageIndex, Integer count, String contentId, Integer orderBy, DisposeDataListener listener) {
        // Requests one page of comments for a content item. orderBy is an Integer converted to
        // text, and its meaning is decided by the server. The reply is parsed into
        // CommentListResult.
        RequestParams params = new RequestParams();
        params.put("pageIndex", String.valueOf(pageIndex));
        params.put("count", String.valueOf(count));
        params.put("contentId", contentId);
        params.put("orderBy", String.valueOf(orderBy));
        params.put("userId", App.getUser_2().getUserId());
        params.put("appToken", appToken);
        TypeReference<CommentListResult> typeReference = new TypeReference<CommentListResult>() {
        };
        postRequest(HttpConstants.GETCOMMENTLIST, params, null, listener, typeReference);
    }

    /**
     * 根据位置获取新闻列表
     */
    public static void getPlaceNewsListForAndriod(Integer pageIndex, Integer pageSize, Integer versionId, String locationCountryName, String locationCityName, String locationStateName, String locationRegionName, DisposeDataListener listener) {
        // Paged news for a location. The four location names are sent exactly as passed, each
        // under its own key, together with the session user id and the cached token.
        RequestParams params = new RequestParams();
        params.put("pageIndex", String.valueOf(pageIndex));
        params.put("pageSize", String.valueOf(pageSize));
        params.put("userId", App.getUser_2().getUserId());
        params.put("appToken", appToken);
        params.put("versionId", String.valueOf(versionId));
        params.put("locationCountryName", locationCountryName);
        params.put("locationCityName", locationCityName);
        params.put("locationStateName", locationStateName);
        params.put("locationRegionName", locationRegionName);
        TypeReference<MainContentModel> typeReference = new TypeReference<MainContentModel>() {
        };

        postRequest(HttpConstants.GETPLACENEWSLISTFORANDRIOD, params, null, listener, typeReference);
    }

    /**
     * Home feed for a located city, fetched with GET. newDate and oldDate are added only when
     * non-empty; per getHomePageList's docs, newDate asks for newer items and oldDate for older
     * ones. The reply is parsed into JsonFromServer<HomePageList>.
     */
    public static void getLocationCity(String newDate, String oldDate, int firstContentId, int secondContentId, String cityName, String countryName, String stateName, String regionName, String versionId, DisposeDataListener listener) {
        RequestParams params = new RequestParams();
        if (!TextUtils.isEmpty(newDate)) {
            params.put("newDate", newDate);
        }
        if (!TextUtils.isEmpty(oldDate)) {
            params.put("oldDate", oldDate);
        }
        String contentIds;
        // Builds contentIds with integer arithmetic. With first 0 and second 57, 0 + 57 gives
        // "57". With first 12 and second 0, 0 + 12 gives "12". With both 0 the result is "0". With
        // both non-zero it gives "12,57". These match the string-built results in getHomePageList.
        if (firstContentId == 0) {
            contentIds = firstContentId + secondContentId + "";
        } else {
            if (secondContentId == 0) {
                contentIds = secondContentId + firstContentId + "";
            } else {
                contentIds = firstContentId + "," + secondContentId;
            }
        }
        // Unlike getHomePageList, this call also sends the token, the four location names and a
        // versionId string taken as is.
        params.put("userId", App.getUser_2().getUserId());
        params.put("appToken", appToken);
        params.put("contentIds", contentIds);
        params.put("locationCityName", cityName);
        params.put("locationCountryName",  countryName);
        params.put("locationStateName",  stateName);
        params.put("locationRegionName",  regionName);
        params.put("versionId",  versionId);
        Log.e("", "");
        TypeReference<JsonFromServer<HomePageList>> typeReference = new TypeReference<JsonFromServer<HomePageList>>() {
        };
        getRequest(HttpConstants.GETLOCATIONCITY, params, null, listener, typeReference);
    }


    /**
     * 获取热搜词
     */
    public static void gethotWordList(Integer pageIndex, DisposeDataListener listener) {
        // The argument named pageIndex is sent under the key pageCount, so the server reads it as
        // a count, not a page number.
        RequestParams params = new RequestParams();
        params.put("pageCount", String.valueOf(pageIndex));
        TypeReference<SearchHot> typeReference = new TypeReference<SearchHot>() {
        };
        postRequest(HttpConstants.GETHOTWORDLIST, params, null, listener, typeReference);
    }

    /**
     * 根据热搜词获取数据
     */
    public static void hotWordSearch(Activity activity, String hotWord, int pageIndex, int pageSize, int versionId, DisposeDataListener listener) {
        // Searches content by a hot word. String.valueOf on a null hotWord sends the text "null".
        // Paging and versionId are int here, so they cannot be null.
        RequestParams params = new RequestParams();
        params.put("hotWord", String.valueOf(hotWord));
        params.put("pageIndex", String.valueOf(pageIndex));
        params.put("pageSize", String.valueOf(pageSize));
        params.put("userId", App.getUser_2().getUserId());
        params.put("appToken", appToken);
        params.put("versionId", String.valueOf(versionId));
        TypeReference<MainContentModel> typeReference = new TypeReference<MainContentModel>() {
        };
        if (activity != null) {
            postRequest(activity, HttpConstants.HOTWORDSEARCH, params, null, listener, typeReference);
        } else {
            postRequest(HttpConstants.HOTWORDSEARCH, params, null, listener, typeReference);
        }
    }


    /**
     * 根据关键字搜索数据
     */
    public static void newhotWordSearch(Activity activity, String keyword, int typeId, int pageIndex, int pageSize, int versionId, DisposeDataListener listener) {
        // Keyword search filtered by typeId. It uses GET, unlike the POST hotWordSearch, and sends
        // the keyword under the same hotWord key. The reply is parsed into SearchEntity.
        RequestParams params = new RequestParams();
        params.put("hotWord", String.valueOf(keyword));
        params.put("typeId", String.valueOf(typeId));
        params.put("pageIndex", String.valueOf(pageIndex));
        params.put("pageSize", String.valueOf(pageSize));
        params.put("userId", App.getUser_2().getUserId());
        params.put("appToken", appToken);
        params.put("versionId", String.valueOf(versionId));
        TypeReference<SearchEntity> typeReference = new TypeReference<SearchEntity>() {
        };
        if (activity != null) {
            getRequest(activity, HttpConstants.NEWHOTWORDSEARCH, params, null, listener, typeReference);
        } else {
            getRequest(HttpConstants.NEWHOTWORDSEARCH, params, null, listener, typeReference);
        }
    }



    /**
     * @param activity
     * @param listener
     * 获取国，市 的列表
     */
    public static void getCityCountry(Activity activity, DisposeDataListener listener) {
        // Fetches the country and city lists with GET. The activity is passed straight through
        // with no null fallback, so this relies on the activity overload accepting whatever is
        // given.
        TypeReference<ThirdResult> typeReference = new TypeReference<ThirdResult>() {
        };
        getRequest(activity, HttpConstants.GETCITYCOUNTRY, null, null, listener, typeReference);
    }


    /**
     * 统一登录接口
     *
     * @param type
     * @param mail     邮箱的时候的 邮箱名
     * @param password
     * @param listener
     */
    public static void loginUser(Activity activity, Integer type, String mail, String password, DisposeDataListener listener) {
        // Email-and-password form of the shared login endpoint; the type value tells the server
        // which flow applies. The token is read live. No TypeReference is given, so the base
        // request receives null as the parse type.
        RequestParams params = new RequestParams();
        params.put("type", String.valueOf(type));
        params.put("appToken", App.getAppToken());
        params.put("mail", mail);
        params.put("password", password);

        postRequest(activity, HttpConstants.LOGINUSER, params, null, listener, null);
    }

    /**
     * 统一登录接口
     *
     * @param type
     * @param typeStr     第三方账号的唯一id
     * @param nickName
     * @param thirdFaceUrl
     * @param listener
     */
    public static void loginUser(Activity activity, Integer type, String typeStr, String nickName, String thirdFaceUrl, DisposeDataListener listener) {
        // Third-party form of the same login endpoint. typeStr is the third-party account's unique
        // id; the nickname and face URL come from that account. It sends the cached token, whereas
        // the email form reads it live.
        RequestParams params = new RequestParams();
        params.put("type", String.valueOf(type));
        params.put("typeStr", typeStr);
        params.put("nickName", nickName);
        params.put("appToken", appToken);
        params.put("thirdFaceUrl", thirdFaceUrl);
        postRequest(activity, HttpConstants.LOGINUSER, params, null, listener, null);
    }

    /**
     * @param activity
     * @param listener
     *            eMail 邮箱
     */
    public static void sendSecurityForEmail(Activity activity, String eMail, DisposeDataListener listener) {
        // Requests a security code for an email address. The address goes under the key "eMail",
        // which differs from the "mail" key used by registration and reset.
        RequestParams params = new RequestParams();
        params.put("eMail", eMail);
        params.put("appToken", appToken);
        TypeReference<ResultMsg> typeReference = new TypeReference<ResultMsg>() {
        };
        postRequest(activity, HttpConstants.SENDSECURITYFOREMAIL, params, null, listener, typeReference);
    }

    /**
     * @param security
     * 邮箱注册
     */
    public static void resgistUserByEmail(String mail, String password, String security, DisposeDataListener listener) {
        // Email registration. It sends the mail, password, cached token and the security value in
        // one POST and parses the reply into ResultMsg. Nothing here checks the security value
        // locally.
        RequestParams params = new RequestParams();
        params.put("mail", mail);
        params.put("password", password);
        params.put("appToken", appToken);
        params.put("security", security);
        TypeReference<ResultMsg> typeReference = new TypeReference<ResultMsg>() {
        };
        postRequest(HttpConstants.RESGISTUSERBYEMAIL, params, null, listener, typeReference);
    }

    /**
     * @param activity
     * @param mail     手机号
     * @param password
     * @param listener
     * 手机注册
     */
    public static void resgistUserByPhone(Activity activity, String mail, String password, DisposeDataListener listener) {
        // Phone registration. The phone number is sent under the key "mail", as the param doc
        // notes, and no security code is included in this request.
        RequestParams params = new RequestParams();
        params.put("mail", mail);
        params.put("password", password);
        params.put("appToken", appToken);
        TypeReference<ResultMsg> typeReference = new TypeReference<ResultMsg>() {
        };
        postRequest(activity, HttpConstants.RESGISTUSERBYPHONE, params, null, listener, typeReference);
    }

    /**
     * @param userId
     * @param versionId
     * @param listener
     * 获取首页轮播图
     */
    public static void getFistPageBanner(String userId, int versionId, DisposeDataListener listener) {
        // Homepage banner, fetched with GET. The userId comes from the caller rather than from the
        // session, and no token is sent.
        RequestParams params = new RequestParams();
        params.put("userId", userId);
        params.put("versionId", String.valueOf(versionId));
        TypeReference<NewsyunBannerModel> typeReference = new TypeReference<NewsyunBannerModel>() {
        };
        getRequest(HttpConstants.GETFIRSTPAGEBANNER, params, null, listener, typeReference);
    }


    /**
     * @param pageIndex
     * @param pageSize
     * @param channelId
     * @param cityId
     * @param versionId
     * @param listener
     * 根据城市ID和频道ID获取的频道下的新闻列表
     */
    public static void getContentsByChIdAndCId(Activity activity, int pageIndex, int pageSize, String channelId, String cityId, int versionId, DisposeDataListener listener) {
        // Paged news for a channel inside a city. Both ids are strings passed unchanged, and the
        // activity decides which request overload is used.
        RequestParams params = new RequestParams();
        params.put("pageIndex", String.valueOf(pageIndex));
        params.put("pageSize", String.valueOf(pageSize));
        params.put("channelId", channelId);
        params.put("cityId", cityId);
        params.put("userId", App.getUser_2().getUserId());
        params.put("appToken", appToken);
        params.put("versionId", String.valueOf(versionId));
        TypeReference<MainContentModel> typeReference = new TypeReference<MainContentModel>() {
        };
        if (activity != null) {
            postRequest(activity, HttpConstants.GETCONTENTSBYCHIDANDCID, params, null, listener, typeReference);
        } else {
            postRequest(HttpConstants.GETCONTENTSBYCHIDANDCID, params, null, listener, typeReference);
        }
    }


    /**
     * 保存订阅、保存频道订阅
     *
     * @param channelIdOrTagId 订阅的内容id(城市id或者标签id)
     * @param orderType        订阅类型（城市订阅还是标签订阅）
     * @param orderOrAbolish   订阅或取消
     * @param listener
     */
    public static void saveChannel(String channelIdOrTagId, String orderType, String orderOrAbolish, DisposeDataListener listener) {
        // One endpoint serves both subscribe and cancel. orderType selects city or tag
        // subscription and orderOrAbolish selects the direction; both are passed through as given
        // strings. No token is sent.
        RequestParams params = new RequestParams();
        params.put("channelIdOrTagId", channelIdOrTagId);
        params.put("userId", App.getUser_2().getUserId());
        params.put("orderType", orderType);
        params.put("orderOrAbolish", orderOrAbolish);
        TypeReference<Dingyue> typeReference = new TypeReference<Dingyue>() {
        };
        postRequest(HttpConstants.SAVEORDERCHANNELORTAGBYAPPUSER, params, null, listener, typeReference);
    }

    /**
     * 获取所有订阅频道
     *
     * @param listener
     */
    public static void getAllChannel(DisposeDataListener listener) {
        // Sends only the session user id. The reply is parsed into ChannelResult, the same type
        // used by getChannelByCityId.
        RequestParams params = new RequestParams();
        params.put("userId", App.getUser_2().getUserId());
        TypeReference<ChannelResult> typeReference = new TypeReference<ChannelResult>() {
        };
        postRequest(HttpConstants.GETRECOMMENDCHANNELLIST, params, null, listener, typeReference);
    }

    /**
     * 获取所有订阅媒体
     *
     * @param listener
     */
    public static void getAllMedia(DisposeDataListener listener) {
        // Same request shape as getAllChannel, but it goes to a different endpoint and parses into
        // MediaChannelResult.
        RequestParams params = new RequestParams();
        params.put("userId", App.getUser_2().getUserId());
        TypeReference<MediaChannelResult> typeReference = new TypeReference<MediaChannelResult>() {
        };
        postRequest(HttpConstants.GETJXCHANNELLIST, params, null, listener, typeReference);
    }

    /**
     * 根据城市ID获取频道
     *
     * @param cityId
     * @param listener
     */
    public static void getChannelByCityId(int cityId, DisposeDataListener listener) {
        // The int city id is converted to text, and the reply is parsed into ChannelResult.
        RequestParams params = new RequestParams();
        params.put("cityId", String.valueOf(cityId));
        TypeReference<ChannelResult> typeReference = new TypeReference<ChannelResult>() {
        };
        postRequest(HttpConstants.GETCHANNELBYCITYID, params, null, listener, typeReference);
    }

    /**
     * 根据频道ID获取新闻
     *
     * @param pageIndex
     * @param pageSize
     * @param channelId
     * @param versionId
     * @param listener
     */
    public static void getContentListByChannelId(int pageIndex, int pageSize, String channelId, int versionId, DisposeDataListener listener) {
        // Paged content for one channel, together with the session id, the cached token and
        // versionId.
        RequestParams params = new RequestParams();
        params.put("pageIndex", String.valueOf(pageIndex));
        params.put("pageSize", String.valueOf(pageSize));
        params.put("channelId", channelId);
        params.put("userId", App.getUser_2().getUserId());
        params.put("appToken", appToken);
        params.put("versionId", String.valueOf(versionId));
        TypeReference<MainContentModel> typeReference = new TypeReference<MainContentModel>() {
        };
        postRequest(HttpConstants.GETCONTENTLISTBYCHANNELID, params, null, listener, typeReference);
    }


    /**
     * 根据类型跟页码获取新闻列表数据
     *
     * @param pageIndex 页码
     * @param orderType 文章ordertype排序
     * @param versionId
     * @param listener
     */
    public static void getContentListByOrder(int pageIndex, String orderType, int versionId, DisposeDataListener listener) {
        // Only pageIndex is sent for paging. No page size and no token go with this request,
        // unlike the other paged content calls.
        RequestParams params = new RequestParams();
        params.put("pageIndex", String.valueOf(pageIndex));
        params.put("orderType", orderType);
        params.put("userId", App.getUser_2().getUserId());
        params.put("versionId", String.valueOf(versionId));
        TypeReference<MainContentModel> typeReference = new TypeReference<MainContentModel>() {
        };
        postRequest(HttpConstants.GETCONTENTLISTBYORDERTYPE, params, null, listener, typeReference);
    }

    /**
     * 修改用户昵称
     *
     * @param nickName
     * @param listener
     */
    public static void setUserNickname(Activity activity, String nickName, DisposeDataListener listener) {
        // Renames the session user. The reply is parsed into MsgT<String>.
        RequestParams params = new RequestParams();
        params.put("userId", App.getUser_2().getUserId());
        params.put("nickName", nickName);
        TypeReference<MsgT<String>> typeReference = new TypeReference<MsgT<String>>() {
        };
        postRequest(activity, HttpConstants.NODIFYNICKNAME, params, null, listener, typeReference);
    }

    /**
     * 修改用户头像
     *
     * @param file
     * @param listener
     */
    public static void setUserFace(Activity activity, File file, DisposeDataListener listener) {
        // Uploads a new avatar as a multipart part named "file" with media type image/jpg.
        // OkHttp's file body reads the file when the request body is written, so the file must
        // still exist when the request actually runs.
        RequestParams params = new RequestParams();
        params.put("userId", App.getUser_2().getUserId());
        FilePart part = new FilePart();
        part.body = RequestBody.create(MediaType.parse("image/jpg"), file);
        part.name = "file";

        TypeReference<MsgT<String>> typeReference = new TypeReference<MsgT<String>>() {
        };
        // postFileRequest sends the form params together with this one file part.
        postFileRequest(activity, HttpConstants.MODIFYUSERFACE, params, part, null, listener, typeReference);
    }


    /**
     * 判断邮箱或者手机号是否已存在
     *
     * @param activity
     * @param emailOrPhone
     * @param listener
     */
    public static void isEmailExist(Activity activity, String emailOrPhone, DisposeDataListener listener) {
        // One key, mailOrPhone, carries either an email address or a phone number. The reply is
        // parsed into Status.
        RequestParams params = new RequestParams();
        params.put("mailOrPhone", emailOrPhone);
        TypeReference<Status> typeReference = new TypeReference<Status>() {
        };
        postRequest(activity, HttpConstants.ISEMAILEXIST, params, null, listener, typeReference);
    }

    /**
     * 手机找回密码
     *
     * @param activity
     * @param phone
     * @param password
     * @param listener
     */
    public static void processPhoneResetPassword(Activity activity, String phone, String password, DisposeDataListener listener) {
        // Phone password reset sends only the phone number and the new password, with no token or
        // security code. The email reset below sends both.
        RequestParams params = new RequestParams();
        params.put("phone", phone);
        params.put("password", password);
        TypeReference<MsgT<String>> typeReference = new TypeReference<MsgT<String>>() {
        };
        postRequest(activity, HttpConstants.RESETPASSWORDBYPHONE, params, null, listener, typeReference);
    }

    /**
     * 邮箱找回密码
     *
     * @param activity
     * @param mail
     * @param password
     * @param security
     * @param listener
     */
    public static void processEmailResetPassword(Activity activity, String mail, String password, String security, DisposeDataListener listener) {
        // Email password reset carries the cached token and the security code along with the mail
        // and the new password.
        RequestParams params = new RequestParams();
        params.put("appToken", appToken);
        params.put("mail", mail);
        params.put("password", password);
        params.put("security", security);
        TypeReference<MsgT<String>> typeReference = new TypeReference<MsgT<String>>() {
        };
        postRequest(activity, HttpConstants.RESETPASSWORDBYEMAIL, params, null, listener, typeReference);
    }

    /**
     * 获取城市服务
     *
     * @param code
     * @param listener
     */
    public static void getServiceByCity(String code, DisposeDataListener listener) {
        // The name travels inside the URL string itself, joined with "&name=", while the params
        // object stays empty. The reply is parsed into YaoCityServiceResult.
        RequestParams params = new RequestParams();
        TypeReference<YaoCityServiceResult> typeReference = new TypeReference<YaoCityServiceResult>() {
        };
        getRequest(HttpConstants.GETCITYSERVICE + "&name=" + code, params, null, listener, typeReference);
    }

    /**
     * 获取城市服务
     *
     * @param name
     * @param cityId
     * @param listener
     */
    public static void getNewServiceByCity(String name, String cityId, DisposeDataListener listener) {
        // Sends the name and the cityId as POST params to a different endpoint, and parses the
        // reply into YaoYaoCityEntity.
        RequestParams params = new RequestParams();
        params.put("name", name);
        params.put("cityId", cityId);
        TypeReference<YaoYaoCityEntity> typeReference = new TypeReference<YaoYaoCityEntity>() {
        };
        postRequest(HttpConstants.HOME_CITY_YAOYAO, params, null, listener, typeReference);
    }


    /**
     * 获取轮播图
     *
     * @param cityId
     * @param listener
     */
    public static void getImgPlayList(String cityId, DisposeDataListener listener) {
        // City carousel images. The reply is parsed into CityBannerResult.
        RequestParams params = new RequestParams();
        params.put("cityId", cityId);
        TypeReference<CityBannerResult> typeReference = new TypeReference<CityBannerResult>() {
        };
        postRequest(HttpConstants.GETNEWIMGPLAYLIST, params, null, listener, typeReference);
    }


    /**
     * 点击一条新闻的时候调用此方法
     *
     * @param cotentId 新闻id
     * @param listener
     */
    public static void updateContentCount(String cotentId, DisposeDataListener listener) {
        // Posts one view for a content item. The reply is parsed as a plain String.
        RequestParams params = new RequestParams();
        params.put("contentId", cotentId);
        params.put("userId", App.getUser_2().getUserId());
        TypeReference<String> typeReference = new TypeReference<String>() {
        };
        postRequest(HttpConstants.UPDATECONTENTCOUNT, params, null, listener, typeReference);
    }

    /**
     * 点击一条新闻的时候调用此方法添加浏览记录
     *
     * @param cotentId 新闻id
     * @param listener
     */
    public static void addUserBrowser(String cotentId, double readBresent, DisposeDataListener listener) {
        // Records a browse entry with the read progress. String.valueOf turns 0.5 into "0.5" and 1
        // into "1.0", because the value is a double.
        RequestParams params = new RequestParams();
        params.put("contentId", cotentId);
        params.put("userId", App.getUser_2().getUserId());
        params.put("appToken", appToken);
        params.put("readProgress", String.valueOf(readBresent));
        TypeReference<String> typeReference = new TypeReference<String>() {
        };
        postRequest(HttpConstants.ADDUSERBROWSE, params, null, listener, typeReference);
    }

    /**
     * 通用接口,获取城市列表数据
     *
     * @param url      接口地址
     * @param listener
     */
    public static void getCityCommonListData(String url, DisposeDataListener listener) {
        // The caller supplies the full URL. An empty params object is sent, and the reply is
        // parsed into CityCommonListModel.
        RequestParams params = new RequestParams();
        TypeReference<CityCommonListModel> typeReference = new TypeReference<CityCommonListModel>() {
        };
        getRequest(url, params, null, listener, typeReference);
    }

    /**
     * 获取城市服务详情
     *
     * @param url
     * @param listener
     */
    public static void getCommonCityService(String url, DisposeDataListener listener) {
        // Same pattern as getCityCommonListData, but the reply is parsed into
        // CityCommonDetailModel.
        RequestParams params = new RequestParams();
        TypeReference<CityCommonDetailModel> typeReference = new TypeReference<CityCommonDetailModel>() {
        };
        getRequest(url, params, null, listener, typeReference);
    }

    /**
     * isChina
     *
     * @param id
     * @param listener
     */
    public static void processIsChina(String id, DisposeDataListener listener) {
        // The server-side method name "isChina" is sent as an ordinary param alongside the id.
        RequestParams params = new RequestParams();
        params.put("method", "isChina");
        params.put("id", id);
        TypeReference<CityCommonIsChinaModel> typeReference = new TypeReference<CityCommonIsChinaModel>() {
        };
        getRequest(HttpConstants.ISCHINA, params, null, listener, typeReference);
    }

    /**
     * 获取浏览记录新闻列表
     *
     * @param pageIndex 页码
     * @param pageSize  分页大小
     * @param versionId 版本号
     * @param listener
     */
    public static void getBrowerContentList(int pageIndex, int pageSize, int versionId, DisposeDataListener listener) {
        // Paged browse history for the session user.
        RequestParams params = new RequestParams();
        params.put("pageIndex", String.valueOf(pageIndex));
        params.put("pageSize", String.valueOf(pageSize));
        params.put("userId", App.getUser_2().getUserId());
        params.put("appToken", appToken);
        params.put("versionId", String.valueOf(versionId));
        TypeReference<MainContentModel> typeReference = new TypeReference<MainContentModel>() {
        };
        postRequest(HttpConstants.GETBROWERCONTENTLIST, params, null, listener, typeReference);
    }

    /**
     * 发表评论
     *
     * @param contentId   新闻id
     * @param userId      用户id
     * @param replyText   回复内容
     * @param dataCallBak
     */
    public static void addComment(String contentId, String userId, String replyText, DisposeDataListener dataCallBak) {
        // Three-argument comment. The userId comes from the caller. This form has no activity and
        // reports no analytics event.
        RequestParams params = new RequestParams();
        params.put("contentId", contentId);
        params.put("userId", userId);
        params.put("replyText", replyText);
        TypeReference<ResultMsg> typeReference = new TypeReference<ResultMsg>() {
        };
        postRequest(HttpConstants.ADDCOMMENT, params, null, dataCallBak, typeReference);
    }

    /**
     * @param activity
     * @param contentId               新闻id
     * @param replyText               回复内容
     * @param topCommentId            顶层评论id
     * @param replyTargetCommentId    回复目标的评论id
     * @param dataCallBak
     */
    public static void addComment(Activity activity, String contentId, String replyText, String topCommentId, String replyTargetCommentId, DisposeDataListener dataCallBak) {
        // Reply form of addComment, which takes the user id from the session. topCommentId is
        // added only when non-empty, but replyTargetCommentId is always sent.
        RequestParams params = new RequestParams();
        params.put("contentId", contentId);
        params.put("userId", App.getUser_2().getUserId());
        params.put("replyText", replyText);
        if (!StringUtils.isEmpty(topCommentId)) {
            params.put("topCommentId", topCommentId);
        }
        // Fallback for the reply target. With top "10" and target "25", the target is "25". With
        // top "10" and target "", both keys carry "10". With both empty, topCommentId is left out
        // and replyTargetCommentId still gets the top value as passed.
        if (!StringUtils.isEmpty(replyTargetCommentId)) {
            params.put("replyTargetCommentId", replyTargetCommentId);
        } else {
            params.put("replyTargetCommentId", topCommentId);
        }
        // The analytics event is reported before the request is sent, so it is counted even if
        // posting fails. contentId is already a String; String.valueOf changes only a null, which
        // becomes "null".
        AnalyticsUtil.getInstance().updata(String.valueOf(contentId), "", 6, "", replyText);
        TypeReference<ResultMsg> typeReference = new TypeReference<ResultMsg>() {
        };
        postRequest(activity, HttpConstants.ADDCOMMENT, params, null, dataCallBak, typeReference);
    }

    /**
     * 评论点赞
     *
     * @param commentId 评论Id
     * @param dataCallBak
     */
    public static void modifyCommentLike(String commentId, DisposeDataListener dataCallBak) {
        // Likes a single comment for the session user and parses the reply into ResultMsg.
        RequestParams params = new RequestParams();
        params.put("commentId", commentId);
        params.put("userId", App.getUser_2().getUserId());
        params.put("appToken", appToken);
        TypeReference<ResultMsg> typeReference = new TypeReference<ResultMsg>() {
        };
        postRequest(HttpConstants.MODIFYCOMMENTLIKE, params, null, dataCallBak, typeReference);
    }

    /**
     * Deletes one history or like record by its userReadId. No user id or token is sent, and no
     * parse type is given.
     */
    public static void deleteHistoryAndLike(Activity activity, int userReadId, DisposeDataListener dataCallBak) {
        RequestParams params = new RequestParams();
        params.put("userReadId", String.valueOf(userReadId));
        postRequest(activity, HttpConstants.DELETEHISTORY, params, null, dataCallBak, null);
    }

    /**
     * 根据用户ID获取用户喜欢的内容列表
     *
     * @param activity
     * @param pageIndex   页码
     * @param pageCount   页面显示数量
     * @param versionId   版本号
     * @param listener
     */
    public static void getLikeContentByUserId(Activity activity, int pageIndex, int pageCount, int versionId, DisposeDataListener listener) {
        // Liked content uses the key pageCount for its page size, like the other user-list calls
        // below, and not pageSize.
        RequestParams params = new RequestParams();
        params.put("pageIndex", String.valueOf(pageIndex));
        params.put("pageCount", String.valueOf(pageCount));
        params.put("userId", App.getUser_2().getUserId());
        params.put("appToken", appToken);
        params.put("versionId", String.valueOf(versionId));
        TypeReference<MainContentModel> typeReference = new TypeReference<MainContentModel>() {
        };
        if (activity != null) {
            postRequest(activity, HttpConstants.GETLIKECONTENTBYUSERID, params, null, listener, typeReference);
        } else {
            postRequest(HttpConstants.GETLIKECONTENTBYUSERID, params, null, listener, typeReference);
        }
    }

    /**
     * 根据用户ID获取用户评论的内容列表
     *
     * @param pageIndex   页码
     * @param pageCount   页面显示数量
     * @param versionId   版本号
     * @param listener
     */
    public static void getCommentListByUserId(int pageIndex, int pageCount, int versionId, DisposeDataListener listener) {
        // Paged list of content the session user commented on. No token is sent.
        RequestParams params = new RequestParams();
        params.put("pageIndex", String.valueOf(pageIndex));
        params.put("pageCount", String.valueOf(pageCount));
        params.put("userId", App.getUser_2().getUserId());
        params.put("versionId", String.valueOf(versionId));
        TypeReference<MainContentModel> typeReference = new TypeReference<MainContentModel>() {
        };
        postRequest(HttpConstants.GETCOMMENTBYUSERID, params, null, listener, typeReference);
    }

    /**
     * 删除用户评论记录
     *
     * @param contentId
     * @param listener
     */
    public static void deleteCommentHistory(Activity activity, int contentId, DisposeDataListener listener) {
        // Clears comment history for an int content id. No parse type is given.
        RequestParams params = new RequestParams();
        params.put("contentId", String.valueOf(contentId));
        params.put("userId", App.getUser_2().getUserId());
        params.put("appToken", appToken);
        postRequest(activity, HttpConstants.DELETECOMMENTHISTORY, params, null, listener, null);
    }

    /**
     * 获取我的收藏内容列表
     *
     * @param pageIndex   页码
     * @param pageCount   页面显示数量
     * @param versionId   版本号
     * @param listener
     */
    public static void getCollectContentListByUserId(int pageIndex, int pageCount, int versionId, DisposeDataListener listener) {
        // Paged list of content the session user has collected.
        RequestParams params = new RequestParams();
        params.put("pageIndex", String.valueOf(pageIndex));
        params.put("pageCount", String.valueOf(pageCount));
        params.put("userId", App.getUser_2().getUserId());
        params.put("versionId", String.valueOf(versionId));
        params.put("appToken", appToken);
        TypeReference<MainContentModel> typeReference = new TypeReference<MainContentModel>() {
        };
        postRequest(HttpConstants.GETCOLLECTCONTENTLISTBYUSERID, params, null, listener, typeReference);
    }


    /**
     * 删除我的收藏新闻
     *
     * @param contentId
     * @param listener
     */
    public static void deleteCollectContent(Activity activity, int contentId, DisposeDataListener listener) {
        // Activity overload of deleteCollectContent. It takes an int id from the session user,
        // sends the same typeId "6" that collectContent uses, and passes no parse type. The String
        // overload below parses the reply into ResultMsg.
        RequestParams params = new RequestParams();
        params.put("contentId", String.valueOf(contentId));
        params.put("userId", App.getUser_2().getUserId());
        params.put("typeId", "6");
        postRequest(activity, HttpConstants.DELETECOLLECTCONTENT, params, null, listener, null);
    }

    /**
     * 删除评论
     *
     * @param commentId
     * @param listener
     */
    public static void deleteComment(Activity activity, String commentId, DisposeDataListener listener) {
        // Deletes a news comment as the session user. The dynamic feed uses deleComment instead.
        RequestParams params = new RequestParams();
        params.put("commentId", commentId);
        params.put("userId", App.getUser_2().getUserId());
        TypeReference<ResultMsg> typeReference = new TypeReference<ResultMsg>() {
        };
        postRequest(activity, HttpConstants.DELETECOMMENT, params, null, listener, typeReference);
    }

    /**
     * 获取用户的消息列表
     *
     * @param pageIndex 页码
     * @param pageCount 页面显示数量
     * @param listener
     */
    public static void getMsgList(int pageIndex, int pageCount, DisposeDataListener listener) {
        // Paged message list for the session user.
        RequestParams params = new RequestParams();
        params.put("pageIndex", String.valueOf(pageIndex));
        params.put("pageCount", String.valueOf(pageCount));
        params.put("userId", App.getUser_2().getUserId());
        TypeReference<MsgResult> typeReference = new TypeReference<MsgResult>() {
        };
        postRequest(HttpConstants.GETMSGSLIST, params, null, listener, typeReference);
    }

    /**
     * 为新闻点赞
     *
     * @param contentId
     * @param userId
     * @param listener
     */
    public static void modifyContentLike(String contentId, String userId, DisposeDataListener listener) {
        // Likes a content item with typeId 1. The analytics event with code 3 is sent first,
        // whatever the outcome of the request.
        RequestParams params = new RequestParams();
        params.put("contentId", contentId);
        params.put("userId", userId);
        params.put("typeId", String.valueOf(1));
        params.put("appToken", appToken);
        AnalyticsUtil.getInstance().updata(String.valueOf(contentId), "", 3);  //点赞
        TypeReference<ResultMsg> typeReference = new TypeReference<ResultMsg>() {
        };
        postRequest(HttpConstants.MODIFYCONTENTLIKE, params, null, listener, typeReference);
    }

    /**
     * 保存分享统计
     *
     * @param contentId
     * @param listener
     */
    public static void saveShareStatistics(String contentId, String userId, int shareModule, DisposeDataListener listener) {
        // shareModule is sent under the key shareType.
        RequestParams params = new RequestParams();
        params.put("contentId", contentId);
        params.put("userId", userId);
        params.put("appToken", appToken);
        params.put("shareType", String.valueOf(shareModule));
        TypeReference<String> typeReference = new TypeReference<String>() {
        };
        postRequest(HttpConstants.SAVESHARESTATISTICS, params, null, listener, typeReference);
    }

    /**
     * 存储举报信息
     *
     * @param content
     * @param listener
     */
    public static void saveReport(String content, String contentId, String userId, String title, String deliveCenterUrl, DisposeDataListener listener) {
        // Report text goes under reportText, and the article's title and URL go with it.
        RequestParams params = new RequestParams();
        params.put("reportText", content);
        params.put("userId", userId);
        params.put("contentId", contentId);
        params.put("contentTitle", title);
        params.put("contentUrl", deliveCenterUrl);
        TypeReference<ResultMsg> typeReference = new TypeReference<ResultMsg>() {
        };
        postRequest(HttpConstants.SAVEREPORT, params, null, listener, typeReference);
    }


    /**
     * 收藏新闻
     *
     * @param userId
     * @param contentId
     * @param listener
     */
    public static void collectContent(String userId, String contentId, DisposeDataListener listener) {
        // Collects an item with typeId 6. Both deleteCollectContent overloads send the same
        // typeId.
        RequestParams params = new RequestParams();
        params.put("userId", userId);
        params.put("contentId", contentId);
        params.put("typeId", String.valueOf(6));
        TypeReference<ResultMsg> typeReference = new TypeReference<ResultMsg>() {
        };
        postRequest(HttpConstants.COLLECTCONTENT, params, null, listener, typeReference);
    }

    /**
     * 删除我的收藏新闻
     *
     * @param contentId
     * @param listener
     */
    public static void deleteCollectContent(String userId, String contentId, DisposeDataListener listener) {
        // String overload of the collection delete, with the user id taken from the caller.
        RequestParams params = new RequestParams();
        params.put("userId", userId);
        params.put("contentId", contentId);
        params.put("typeId", String.valueOf(6));
        TypeReference<ResultMsg> typeReference = new TypeReference<ResultMsg>() {
        };
        postRequest(HttpConstants.DELETECOLLECTCONTENT, params, null, listener, typeReference);
    }

    /**
     * 获取更多页面的小红点的状态
     *
     * @param listener
     */
    public static void getSmallRedPoint(DisposeDataListener listener) {
        // Reads the red-dot state for the More page, parsed into Status.
        RequestParams params = new RequestParams();
        params.put("userId", App.getUser_2().getUserId());
        TypeReference<Status> typeReference = new TypeReference<Status>() {
        };
        postRequest(HttpConstants.GETSMALLREDPOINT, params, null, listener, typeReference);
    }

    /**
     * 移除更多页面的小红点
     */
    public static void removeSmallRedPoint() {
        // Fire-and-forget: there is no listener and no parse type.
        RequestParams params = new RequestParams();
        params.put("userId", App.getUser_2().getUserId());
        postRequest(HttpConstants.REMOVESMALLREDPOINT, params, null, null, null);
    }

    /**
     * 根据类型id获取广告
     *
     * @param cityId
     * @param typeId
     * @param listener
     */
    public static void getAdvertListByCityId(String cityId, int typeId, String contentId, DisposeDataListener listener) {
        // contentId is optional and is added only when non-empty.
        RequestParams params = new RequestParams();
        params.put("cityId", cityId);
        params.put("typeId", String.valueOf(typeId));
        if (!TextUtils.isEmpty(contentId)) {
            params.put("contentId", contentId);
        }
        TypeReference<NewsyunAdvertisementModel> typeReference = new TypeReference<NewsyunAdvertisementModel>() {
        };
        getRequest(HttpConstants.GETADVERTLISTBYCITYID, params, null, listener, typeReference);
    }

    /**
     * 提交注册ID记录
     *
     * @param listener
     */
    public static void getRegRecord(Activity activity, String reg_id, String channel, DisposeDataListener listener) {
        // The channel value is sent under the key mark.
        RequestParams params = new RequestParams();
        params.put("reg_id", reg_id);
        params.put("mark", channel);
        postRequest(activity, HttpConstants.GETREGRECORD, params, null, listener, null);
    }

    /**
     * 登陆
     *
     * @param username 用户名
     * @param password 密码
     * @param listener
     */
    public static void loginZu(Activity activity, String username, String password, DisposeDataListener listener) {
        // Logs in to the separate LOGIN endpoint with a username and password and parses the reply
        // into UserZu. This differs from the LOGINUSER flow above.
        RequestParams params = new RequestParams();
        params.put("username", username);
        params.put("password", password);

        TypeReference<UserZu> typeReference = new TypeReference<UserZu>() {
        };
        postRequest(activity, HttpConstants.LOGIN, params, null, listener, typeReference);
    }

    /**
     * @param activity
     * @param mail
     * @param password
     * @param listener
     */
    public static void newloginZu(Activity activity, String mail, String password, DisposeDataListener listener) {
        // Uses the shared LOGINUSER endpoint with type fixed to "8". Unlike loginUser, it parses
        // the reply into CompileLoginUser.
        RequestParams params = new RequestParams();
        params.put("mail", mail);
        params.put("password", password);
        params.put("appToken", appToken);
        params.put("type", "8");
        TypeReference<CompileLoginUser> typeReference = new TypeReference<CompileLoginUser>() {
        };
        postRequest(activity, HttpConstants.LOGINUSER, params, null, listener, typeReference);
    }

    /**
     * 绑定CB账号
     *
     * @param userid
     * @param channel
     * @param listener
     */
    public static void bandCBuserId(Activity activity, String userid, String channel, DisposeDataListener listener) {
        // The session user goes as hyUserId and the caller's id as cbUserId, with fixed
        // isReBinding "yes" and platform "android". No parse type is given.
        RequestParams params = new RequestParams();
        params.put("hyUserId", App.getUser_2().getUserId());
        params.put("appToken", appToken);
        params.put("isReBinding", "yes");
        params.put("cbUserId", userid);
        params.put("platform", "android");
        params.put("cbMark", channel);
        postRequest(activity, HttpConstants.BANDINGCBUSERID, params, null, listener, null);
    }

    /**
     * 获取首页菜单
     *
     * @param listener
     */
    public static void getMenu(Activity activity, DisposeDataListener listener) {
        // From here on, requests use App.getUserZu().user_id with snake_case keys. The reply is
        // parsed into a List<MenuListBean>, whose element type the TypeReference carries.
        RequestParams params = new RequestParams();
        params.put("user_id", App.getUserZu().user_id);

        TypeReference<List<MenuListBean>> typeReference = new TypeReference<List<MenuListBean>>() {
        };
        getRequest(activity, HttpConstants.GET_MENU, params, null, listener, typeReference);
    }

    /**
     * 获取发布列表
     *
     * @param pageNo   当前正在浏览的页码
     * @param pageSize 一页显示的数据行数
     * @param listener
     */
    public static void getAllIssuedListWithLoading(Activity activity, int pageNo, int pageSize, String hwmt_type, DisposeDataListener listener) {
        // Same request as getAllIssuedList, but routed through the activity overload with no null
        // fallback.
        RequestParams params = new RequestParams();
        params.put("user_id", App.getUserZu().user_id);
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(pageSize));
        params.put("hwmtType", hwmt_type);

        TypeReference<MyListBean> typeReference = new TypeReference<MyListBean>() {
        };
        getRequest(activity, HttpConstants.ALL_ISSUED_LIST, params, null, listener, typeReference);
    }

    /**
     * 获取发布列表
     *
     * @param pageNo   当前正在浏览的页码
     * @param pageSize 一页显示的数据行数
     * @param listener
     */
    public static void getAllIssuedList(int pageNo, int pageSize, String hwmt_type, DisposeDataListener listener) {
        // Activity-free twin of getAllIssuedListWithLoading.
        RequestParams params = new RequestParams();
        params.put("user_id", App.getUserZu().user_id);
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(pageSize));
        params.put("hwmtType", hwmt_type);

        TypeReference<MyListBean> typeReference = new TypeReference<MyListBean>() {
        };
        getRequest(HttpConstants.ALL_ISSUED_LIST, params, null, listener, typeReference);
    }

    /**
     * @param articleId
     * @param listener
     */
    public static void getDetail(Activity activity, String url, int articleId, DisposeDataListener listener) {
        // The URL comes from the caller. article_id is left out when articleId is 0, so only the
        // user id is sent.
        RequestParams params = new RequestParams();
        params.put("user_id", App.getUserZu().user_id);
        if (articleId != 0) {
            params.put("article_id", String.valueOf(articleId));
        }
        getRequest(activity, url, params, null, listener, null);
    }

    /**
     * 退出编辑后调取此方法
     *
     * @param articleId
     */
    public static void releaseArticleLock(int articleId) {
        // Fire-and-forget release of an article's lock after editing ends.
        RequestParams params = new RequestParams();
        params.put("user_id", App.getUserZu().user_id);
        params.put("article_id", String.valueOf(articleId));
        postRequest(HttpConstants.RELEASE_ARTICLE_LOCK, params, null, null, null);
    }

    /**
     * 提交文章
     *
     * @param title
     * @param content
     * @param words
     * @param statusId
     * @param hwmt_type
     * @param fileNames     图片文件名
     * @param describes     图片描述
     * @param imageSuffixs  图片内容
     * @param listener
     */
    public static void submitAndEdit(Activity activity, String action, String articleId, String title, String content, int words, String statusId, String hwmt_type, List<String> fileNames, List<String> describes, List<String> imageSuffixs, DisposeDataListener listener) {
        // Submits or edits a text article at a caller-given URL. articleId must be non-null
        // because equals is called on it; "" means no article_id is sent.
        RequestParams params = new RequestParams();
        params.put("user_id", App.getUserZu().user_id);

        if (!articleId.equals("")) {
            params.put("article_id", articleId);
        }
        params.put("title", title);
        params.put("content", content);
        params.put("words", String.valueOf(words));

        params.put("status_id", String.valueOf(statusId));

        params.put("hwmtType", hwmt_type);
        // lx_id is fixed at "17" for text articles; the video submit sends "18".
        params.put("lx_id", "17");

        // Keys are numbered from 1. With two files, it sends hex1, imgDes1, imageType1 and then
        // hex2, imgDes2, imageType2. describes and imageSuffixs must hold at least as many entries
        // as fileNames.
        for (int i = 0, x = 1; i < fileNames.size(); i++, x++) {
            params.put("hex" + x, imageSuffixs.get(i));
            params.put("imgDes" + x, describes.get(i));
            params.put("imageType" + x, Utils.getFileStyleByFileName(fileNames.get(i)));
        }
        postRequest(activity, action, params, null, listener, null);
    }


    /**
     * 发布-新发布视频内容
     *
     * @param activity
     * @param action
     * @param articleId   文章id 编辑时必传
     * @param title       标题
     * @param img         描述
     * @param videoChange 视频是否变更
     * @param words       总字数
     * @param statusId    状态id
     * @param hwmt_type   账号类型
     * @param videoMillis 视频时长
     * @param videoTemp   缩略图
     * @param videoURL    视频地址或本地路径
     * @param listener
     */
    public static void submitAndEditVideo(Activity activity, String action, String articleId, String title, String img, int videoChange, int words, String statusId, String hwmt_type, long videoMillis, String videoTemp, String videoURL, DisposeDataListener listener) {
        // Submits or edits a video article. As in submitAndEdit, articleId must be non-null and ""
        // omits article_id. videoMillis is sent under seconds, as its long value turned into text.
        RequestParams params = new RequestParams();
        params.put("user_id", App.getUserZu().user_id);
        if (!articleId.equals("")) {
            params.put("article_id", articleId);
        }
        params.put("title", title);
        params.put("imgDes1", img);
        params.put("words", String.valueOf(words));
        params.put("status_id", String.valueOf(statusId));
        params.put("hwmtType", hwmt_type);
        params.put("thumbnail", videoTemp);
        params.put("seconds", videoMillis + "");
        params.put("lx_id", "18");
        params.put("videoChange", videoChange + "");


        // A videoURL that starts with "http" is already uploaded, so only the form fields are
        // posted. Anything else is treated as a local path and sent as a multipart file.
        if (videoURL.startsWith("http")) {
            postRequest(activity, action, params, null, listener, null);

        } else {
            FilePart filePart = new FilePart();
            // The part starts with empty name and filename. For an empty videoURL these stay empty
            // and no body is set.
            filePart.name = "";
            filePart.filename = "";
            if (!TextUtils.isEmpty(videoURL)) {
                // The filename is the text after the last "/". For example,
                // "/sdcard/DCIM/clip.mp4" gives "clip.mp4". A path with no "/" stays whole.
                String videoFileName = videoURL.substring(videoURL.lastIndexOf("/") + 1, videoURL.length());
                filePart.name = "dmtfile";
                filePart.filename = videoFileName;
                // The file part is declared with the text/x-markdown media type given here, and
                // OkHttp reads the file when the body is written.
                filePart.body = RequestBody.create(MediaType.parse("text/x-markdown;charset=utf-8"), new File(videoURL));

            }
            postFileRequest(activity, action, params, filePart, null, listener, null);
        }
    }

    /**
     * 获取检索已提交数据
     *
     * @param pageNo
     * @param pageSize
     * @param title
     * @param listener
     */
    public static void getSubmittedSearchList(Activity activity, String action, int pageNo, int pageSize, String title, DisposeDataListener listener) {
        // Search over submitted items at a caller-chosen URL. The reply is parsed into MyListBean.
        RequestParams params = new RequestParams();
        params.put("user_id", App.getUserZu().user_id);
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(pageSize));
        params.put("title", title);
        postRequest(activity, action, params, null, listener, new TypeReference<MyListBean>() {
        });
    }

    /**
     * Same as getSubmittedSearchList, but also sends lx_id "17".
     */
    public static void getCheckSearchList(Activity activity, String action, int pageNo, int pageSize, String title, DisposeDataListener listener) {
        RequestParams params = new RequestParams();
        params.put("user_id", App.getUserZu().user_id);
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(pageSize));
        params.put("lx_id", "17");
        params.put("title", title);
        postRequest(activity, action, params, null, listener, new TypeReference<MyListBean>() {
        });
    }

    /**
     * 浏览审核列表
     *
     * @param pageNo   当前正在浏览的页码
     * @param pageSize 一页显示的数据行数
     * @param listener
     */
    public static void getBrowseSearchList(Activity activity, String action, int pageNo, int pageSize, String title, String hwmt_type, DisposeDataListener listener) {
        // Searches the review list at a caller-chosen URL, falling back to the activity-free
        // request when the activity is null.
        RequestParams params = new RequestParams();
        params.put("user_id", App.getUserZu().user_id);
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(pageSize));
        params.put("hwmtType", hwmt_type);
        params.put("title", title);

        TypeReference<MyListBean> typeReference = new TypeReference<MyListBean>() {
        };
        if (activity != null) {
            postRequest(activity, action, params, null, listener, typeReference);
        } else {
            postRequest(action, params, null, listener, typeReference);
        }
    }

    /**
     * 撤稿
     *
     * @param articleId
     * @param listener
     */
    public static void retraction(Activity activity, int articleId, int statusId, DisposeDataListener listener) {
        // Retracts an article by moving it to the given statusId. No parse type is given.
        RequestParams params = new RequestParams();
        params.put("user_id", App.getUserZu().user_id);
        params.put("article_id", String.valueOf(articleId));
        params.put("status_id", String.valueOf(statusId));
        postRequest(activity, HttpConstants.RETRACTIONS, params, null, listener, null);
    }

    /**
     * @param activity
     * @param pageNo
     * @param pageSize
     * @param listener 发布
     */
    public static void getSubmittedList(Activity activity, String action, int pageNo, int pageSize, DisposeDataListener listener) {
        // Uses GET with lx_id "17" at a caller-chosen URL, parsed into MyListBean.
        RequestParams params = new RequestParams();
        params.put("user_id", App.getUserZu().user_id);
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(pageSize));
        params.put("lx_id", "17");

        TypeReference<MyListBean> typeReference = new TypeReference<MyListBean>() {
        };
        if (activity != null) {
            getRequest(activity, action, params, null, listener, typeReference);
        } else {
            getRequest(action, params, null, listener, typeReference);
        }
    }

    /**
     * @param action
     * @param articleId
     * @param title
     * @param content
     * @param words
     * @param status_id
     * @param scoreKey
     * @param desKey
     * @param textDescription
     * @param describes      图片描述
     * @param imageSuffixs   图片内容
     * @param listener
     * 审核发送
     */
    public static void sendCheck(Activity activity, String action, String articleId, String title, String content, int words, String status_id, String scoreKey, String desKey, String textDescription, List<String> describes, List<String> imageSuffixs, DisposeDataListener listener) {
        // Sends a review result for an article at a caller-given URL.
        RequestParams params = new RequestParams();
        params.put("user_id", App.getUserZu().user_id);
        params.put("title", title);
        params.put("article_id", articleId);
        params.put("content", content);
        params.put("words", String.valueOf(words));
        params.put("status_id", status_id);
        // scoreKey and desKey are parameter names chosen by the caller, not values. The key
        // named by scoreKey gets "1", and the key named by desKey carries textDescription.
        params.put(scoreKey, "1");
        params.put(desKey, textDescription);

        // The loop runs over imageSuffixs, so describes must hold at least as many entries. Keys
        // start at 1: hex1 and imgDes1, then hex2 and imgDes2.
        for (int i = 0, x = 1; i < imageSuffixs.size(); i++, x++) {
            params.put("hex" + x, imageSuffixs.get(i));
            params.put("imgDes" + x, describes.get(i));
        }
        postRequest(activity, action, params, null, listener, null);
    }

    /**
     * @param articleId
     * @param sendbackId
     * @param desKey
     * @param opinion
     * @param des
     * @param listener   推回去
     */
    public static void sendBack(Activity activity, int articleId, int sendbackId, String des, String opinion, String desKey, DisposeDataListener listener) {
        // The opinion value is sent under the key "from".
        RequestParams params = new RequestParams();
        params.put("user_id", App.getUserZu().user_id);
        params.put("article_id", String.valueOf(articleId));
        params.put("from", opinion);
        params.put("sendback_id", String.valueOf(sendbackId));
        // desKey is used as the parameter name, and des is its value. The caller decides
        // which field the server receives.
        params.put(desKey, des);
        postRequest(activity, HttpConstants.SEND_BACK, params, null, listener, null);
    }

    /**
     * 获取已经提交数据列表
     *
     * @param pageNo   当前正在浏览的页码
     * @param pageSize 一页显示的数据行数
     * @param listener
     */
    public static void getYitijiao(Activity activity, int pageNo, int pageSize, DisposeDataListener listener) {
        // This method and the three below differ only in the endpoint constant; each falls back to
        // the activity-free GET when the activity is null.
        RequestParams params = new RequestParams();
        params.put("user_id", App.getUserZu().user_id);
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(pageSize));

        TypeReference<MyListBean> typeReference = new TypeReference<MyListBean>() {
        };
        if (activity != null) {
            getRequest(activity, HttpConstants.MY_SUBMITTED_LIST, params, null, listener, typeReference);
        } else {
            getRequest(HttpConstants.MY_SUBMITTED_LIST, params, null, listener, typeReference);
        }
    }

    /**
     * 获取发布列表
     *
     * @param pageNo   当前正在浏览的页码
     * @param pageSize 一页显示的数据行数
     * @param listener
     */
    public static void getIssuedList(Activity activity, int pageNo, int pageSize, DisposeDataListener listener) {
        RequestParams params = new RequestParams();
        params.put("user_id", App.getUserZu().user_id);
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(pageSize));

        TypeReference<MyListBean> typeReference = new TypeReference<MyListBean>() {
        };
        if (activity != null) {
            getRequest(activity, HttpConstants.MY_ISSUED_LIST, params, null, listener, typeReference);
        } else {
            getRequest(HttpConstants.MY_ISSUED_LIST, params, null, listener, typeReference);
        }
    }

    /**
     * @param activity
     * @param pageNo
     * @param pageSize
     * @param listener 我的草稿箱
     */
    public static void getDraftsList(Activity activity, int pageNo, int pageSize, DisposeDataListener listener) {
        RequestParams params = new RequestParams();
        params.put("user_id", App.getUserZu().user_id);
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(pageSize));

        TypeReference<MyListBean> typeReference = new TypeReference<MyListBean>() {
        };
        if (activity != null) {
            getRequest(activity, HttpConstants.MY_DRAFT_LIST, params, null, listener, typeReference);
        } else {
            getRequest(HttpConstants.MY_DRAFT_LIST, params, null, listener, typeReference);
        }
    }

    /**
     * @param activity
     * @param pageNo
     * @param pageSize
     * @param listener 我的被打回箱
     */
    public static void getRejectionList(Activity activity, int pageNo, int pageSize, DisposeDataListener listener) {
        RequestParams params = new RequestParams();
        params.put("user_id", App.getUserZu().user_id);
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(pageSize));

        TypeReference<MyListBean> typeReference = new TypeReference<MyListBean>() {
        };
        if (activity != null) {
            getRequest(activity, HttpConstants.MY_SEND_BACK_LIST, params, null, listener, typeReference);
        } else {
            getRequest(HttpConstants.MY_SEND_BACK_LIST, params, null, listener, typeReference);
        }
    }

    /**
     * 获取活动列表
     *
     * @param name         活动名称
     * @param typeId
     * @param pageIndex
     * @param listener
     */
    public static void getEventList(Activity activity, String name, int typeId, int pageIndex, DisposeDataListener listener) {
        // pageSize is sent as an empty string, so only pageIndex is given for paging.
        RequestParams params = new RequestParams();
        params.put("actName", name);
        params.put("pageIndex", String.valueOf(pageIndex));
        params.put("pageSize", "");
        params.put("typeId", String.valueOf(typeId));

        TypeReference<EventDataEntity> typeReference = new TypeReference<EventDataEntity>() {
        };
        if (activity != null) {
            getRequest(activity, HttpConstants.EVENT_lIST_DATA, params, null, listener, typeReference);
        } else {
            getRequest(HttpConstants.EVENT_lIST_DATA, params, null, listener, typeReference);
        }
    }

    /**
     * 文章删除
     *
     * @param activity
     * @param articleId
     * @param listener
     */
    public static void deleteItem(Activity activity, int articleId, DisposeDataListener listener) {
        // Deletes an article for the publishing user. No parse type is given.
        RequestParams params = new RequestParams();
        params.put("user_id", App.getUserZu().user_id);
        params.put("article_id", String.valueOf(articleId));
        postRequest(activity, HttpConstants.ARTICLE_DELETE, params, null, listener, null);
    }


    /**
     * 获取所有的国家
     *
     * @param listener
     */
    public static void getCountry(DisposeDataListener listener) {
        // No params are sent. The reply is parsed into CountryResult.
        TypeReference<CountryResult> typeReference = new TypeReference<CountryResult>() {
        };
        postRequest(HttpConstants.GETCOUNTRY, null, null, listener, typeReference);
    }

    /**
     * 获取城市
     *
     * @param countryId
     * @param listener
     */
    public static void getCity(String countryId, DisposeDataListener listener) {
        RequestParams params = new RequestParams();
        params.put("country_id", countryId);
        // The City here is the newszu type, written out in full because the newsyun City is the
        // one imported above.
        TypeReference<CityResult<com.zennolor.mobile.newszu.entity.City>> typeReference = new TypeReference<CityResult<com.zennolor.mobile.newszu.entity.City>>() {
        };
        postRequest(HttpConstants.GETCITY, params, null, listener, typeReference);
    }

    /**
     * 获取媒体
     *
     * @param listener
     */
    public static void getCompany(DisposeDataListener listener) {
        // No params are sent. The reply is parsed into CompanyResult.
        TypeReference<CompanyResult> typeReference = new TypeReference<CompanyResult>() {
        };
        postRequest(HttpConstants.GETCOMPANY, null, null, listener, typeReference);
    }

    /**
     * 注册
     *
     * @param username       用户名
     * @param password       密码
     * @param hwmt_type      账号类型
     * @param identification 工作证
     * @param id_img         证件照
     * @param imgType
     * @param company_id     所在媒体
     * @param company_name   所在媒体
     * @param city_name      所在地区
     * @param address        详细地址
     * @param phone          手机号
     * @param contacts       紧急联系人
     * @param leader         工作领导
     * @param listener
     */
    public static void register(Activity activity, String username, String password, String hwmt_type, String identification, String id_img, String imgType, String company_id, String company_name, String city_id, String city_name, String address,
                                String email, String phone, String contacts, String leader, DisposeDataListener listener) {
        // All registration fields go in one POST as text, including id_img and imgType. No
        // multipart part is built.
        RequestParams params = new RequestParams();
        params.put("username", username);
        params.put("password", password);
        params.put("hwmt_type", hwmt_type);
        params.put("identification", identification);
        params.put("id_img", id_img);
        params.put("imgType", imgType);
        params.put("company_id", company_id);
        params.put("company_name", company_name);
        params.put("city_id", city_id);
        params.put("city_name", city_name);
        params.put("address", address);
        params.put("email", email);
        params.put("phone", phone);
        params.put("contacts", contacts);
        params.put("leader", leader);
        TypeReference<Register> typeReference = new TypeReference<Register>() {
        };
        postRequest(activity, HttpConstants.REGISTER, params, null, listener, typeReference);
    }


    /**
     * 根据新闻ID 获取新闻的朗读数据
     *
     * @param contentId 文章ID
     * @param listener
     */
    public static void getWordsByContentId(String contentId, DisposeDataListener listener) {
        // type is fixed at "1" for this content lookup.
        RequestParams params = new RequestParams();
        params.put("contentId", String.valueOf(contentId));
        params.put("type", String.valueOf(1));
        TypeReference<NewsyunAudioEntity> typeReference = new TypeReference<NewsyunAudioEntity>() {
        };
        postRequest(HttpConstants.GETWORDSBYCONTENTID, params, null, listener, typeReference);
    }

    /**
     * 根据城市ID获取logo
     *
     * @param cityId
     * @param listener
     */
    public static void getLogoByCityId(int cityId, DisposeDataListener listener) {
        // Fetches a city's logo with GET and parses the reply into JsonFromServer<String>.
        RequestParams params = new RequestParams();
        params.put("cityId", String.valueOf(cityId));
        TypeReference<JsonFromServer<String>> typeReference = new TypeReference<JsonFromServer<String>>() {
        };
        getRequest(HttpConstants.GETLOGOBYCICTYID, params, null, listener, typeReference);
    }

    /**
     * 获取首页列表数据
     *
     * @param activity
     * @param newDate         请求最新数据时新闻创建时间
     * @param oldDate         请求以前数据时新闻创建时间
     * @param firstContentId  新闻Id
     * @param secondContentId 二维码扫码进入时的新闻ID
     * @param listener
     */
    public static void getHomePageList(Activity activity, String newDate, String oldDate, int firstContentId, int secondContentId, DisposeDataListener listener) {
        // Home feed. newDate or oldDate is added only when non-empty.
        RequestParams params = new RequestParams();
        if (!TextUtils.isEmpty(newDate)) {
            params.put("newDate", newDate);
        }
        if (!TextUtils.isEmpty(oldDate)) {
            params.put("oldDate", oldDate);
        }
        // With first 0 and second 57, contentIds is "57". With first 12 and second 0, it is "12".
        // With both 0, it is "0". With both set, it is "12,57".
        String contentIds = "";
        if (firstContentId == 0) {
            contentIds = contentIds + secondContentId;
        } else if (secondContentId == 0) {
            contentIds = contentIds + firstContentId;
        } else {
            contentIds = firstContentId + "," + secondContentId;
        }

        params.put("contentIds", contentIds);
        params.put("userId", App.getUser_2().getUserId());
        TypeReference<JsonFromServer<HomePageList>> typeReference = new TypeReference<JsonFromServer<HomePageList>>() {
        };

        if (activity != null) {
            postRequest(activity, HttpConstants.GETHOMEPAGELIST, params, null, listener, typeReference);
        } else {
            postRequest(HttpConstants.GETHOMEPAGELIST, params, null, listener, typeReference);
        }
    }

    /**
     * 获取频道列表
     *
     * @param activity
     * @param orderId
     * @param contentType
     * @param newDate         请求最新数据时新闻创建时间
     * @param oldDate         请求以前数据时新闻创建时间
     * @param firstContentId  新闻Id
     * @param secondContentId 二维码扫码进入时的新闻ID
     * @param pageNo          页码
     * @param listener
     */
    public static void getChannelList(Activity activity, String orderId, String contentType, String newDate, String oldDate, int firstContentId, int secondContentId, int pageNo, DisposeDataListener listener) {
        // Channel feed, fetched with GET. contentType goes under the key channelType and orderId
        // under orderId, the same keys upStatistics uses.
        RequestParams params = new RequestParams();
        if (!TextUtils.isEmpty(newDate)) {
            params.put("newDate", newDate);
        }
        if (!TextUtils.isEmpty(oldDate)) {
            params.put("oldDate", oldDate);
        }
        // Builds contentIds the same way as getHomePageList; for example, ids 0 and 0 give "0".
        String contentIds = "";
        if (firstContentId == 0) {
            contentIds = contentIds + secondContentId;
        } else if (secondContentId == 0) {
            contentIds = contentIds + firstContentId;
        } else {
            contentIds = firstContentId + "," + secondContentId;
        }
        params.put("contentIds", contentIds);
        params.put("orderId", orderId);
        params.put("channelType", contentType);
        params.put("userId", App.getUser_2().getUserId());
        params.put("appToken", appToken);
        params.put("pageNo", pageNo + "");
        TypeReference<JsonFromServer<HomePageList>> typeReference = new TypeReference<JsonFromServer<HomePageList>>() {
        };

        if (activity != null) {
            getRequest(activity, HttpConstants.GET_CHANNEL_LIST, params, null, listener, typeReference);
        } else {
            getRequest(HttpConstants.GET_CHANNEL_LIST, params, null, listener, typeReference);
        }
    }

    /**
     * 获取城市频道列表
     *
     * @param cityId          城市Id
     * @param newDate         请求最新数据时新闻创建时间
     * @param oldDate         请求以前数据时新闻创建时间
     * @param firstContentId  新闻Id
     * @param secondContentId 二维码扫码进入时的新闻ID
     * @param listener
     */
    public static void getCityList(String cityId, String newDate, String oldDate, int firstContentId, int secondContentId, DisposeDataListener listener) {
        // City feed. It uses the same contentIds rule but is sent by POST to GET_CITY_LIST, with
        // no activity.
        RequestParams params = new RequestParams();
        if (!TextUtils.isEmpty(newDate)) {
            params.put("newDate", newDate);
        }
        if (!TextUtils.isEmpty(oldDate)) {
            params.put("oldDate", oldDate);
        }
        String contentIds = "";
        if (firstContentId == 0) {
            contentIds = contentIds + secondContentId;
        } else if (secondContentId == 0) {
            contentIds = contentIds + firstContentId;
        } else {
            contentIds = firstContentId + "," + secondContentId;
        }
        params.put("contentIds", contentIds);
        params.put("cityId", cityId);
        params.put("userId", App.getUser_2().getUserId());
        params.put("appToken", appToken);
        TypeReference<JsonFromServer<HomePageList>> typeReference = new TypeReference<JsonFromServer<HomePageList>>() {
        };
        postRequest(HttpConstants.GET_CITY_LIST, params, null, listener, typeReference);
    }

    /**
     * 获取评论内容
     *
     * @param commentId 评论Id
     * @param pageIndex 页码
     * @param pageCount 页面显示数量
     * @param listener
     */
    public static void getCommentReplyList(String commentId, int pageIndex, int pageCount, DisposeDataListener listener) {
        // One page of replies under a comment for the session user.
        RequestParams params = new RequestParams();
        params.put("commentId", String.valueOf(commentId));
        params.put("pageIndex", String.valueOf(pageIndex));
        params.put("pageCount", String.valueOf(pageCount));
        params.put("userId", App.getUser_2().getUserId());
        TypeReference<ReplyListResult> typeReference = new TypeReference<ReplyListResult>() {
        };
        postRequest(HttpConstants.GETCOMMENTREPLYLIST, params, null, listener, typeReference);
    }

    /**
     * 保存Applyid 到服务器
     *
     * @param applyId
     * @param listener
     */
    public static void saveApplyIdToServer(String applyId, DisposeDataListener listener) {
        RequestParams params = new RequestParams();
        params.put("applyId", applyId);
        TypeReference<String> typeReference = new TypeReference<String>() {
        };
        postRequest(HttpConstants.SAVEAPPLYID, params, null, listener, typeReference);
    }

    /**
     * 保存设备信息
     *
     */
    public static void statisticalDeviceInformation(String channelName, String platform, String phoneSystemVersion
            , String appVersion, String ipAdress,String cityName, String countryName, DisposeDataListener listener) {
        // Sends device and location details with GET. The listener is passed, but the call gives
        // null as the parse type.
        RequestParams params = new RequestParams();
        params.put("channelName", channelName);
        params.put("platform", platform);
        params.put("phoneSystemVersion", phoneSystemVersion);
        params.put("appVersion", appVersion);
        params.put("appToken", appToken);
        params.put("ip", ipAdress);
        params.put("cityName", cityName);
        params.put("countryName", countryName);
        TypeReference<String> typeReference = new TypeReference<String>() {
        };
        getRequest(HttpConstants.STATISTICALDEVICEINFORMATION, params, null, listener, null);
    }


    /**
     * 保存推送的 deviceToken
     *
     * @param pushDeviceToken
     * @param listener
     */
    public static void saveHwPushDeviceToken(String pushDeviceToken, DisposeDataListener listener) {
        // Saves the push deviceToken together with the cached token.
        RequestParams params = new RequestParams();
        params.put("appToken", appToken);
        params.put("deviceToken", pushDeviceToken);
        TypeReference<String> typeReference = new TypeReference<String>() {
        };
        postRequest(HttpConstants.SAVEHWPUSHDEVICETOKEN, params, null, listener, typeReference);
    }

    /**
     * 版本更新
     *
     */
    public static void checkUpdate(DisposeDataListener listener) {
        // No params are sent, and no parse type is given.
        postRequest(HttpConstants.UPDATE, null, null, listener, null);
    }

    /**
     * 获取tab的名称
     *
     */
    public static void getHomeType(String isFalsh, DisposeDataListener listener) {
        // The isFalsh argument is sent under the key isPushType.
        RequestParams params = new RequestParams();
        params.put("userId", App.getUser_2().getUserId());
        params.put("appToken", appToken);
        params.put("isPushType", isFalsh);
        TypeReference<ResultEntity<HomeGetTabEntity>> typeReference = new TypeReference<ResultEntity<HomeGetTabEntity>>() {
        };
        postRequest(HttpConstants.HOME_GET_TAPE, params, null, listener, typeReference);
    }

    /**
     * 获取 所有的订阅类型
     *
     */
    public static void getHomeAllSubscription(DisposeDataListener listener) {
        // Parses the reply into SubEntity<ChannelItem>, using the channeltagview library's item
        // bean.
        RequestParams params = new RequestParams();
        params.put("userId", App.getUser_2().getUserId());
        params.put("appToken", appToken);
        TypeReference<SubEntity<ChannelItem>> typeReference = new TypeReference<SubEntity<ChannelItem>>() {
        };
        postRequest(HttpConstants.HOME_GET_SUBSCRIPTION, params, null, listener, typeReference);
    }


    /**
     * 上报 所有的订阅类型
     *
     */
    public static void getHomeAllSubscriptionUpData(String typeIds, DisposeDataListener listener) {
        RequestParams params = new RequestParams();
        params.put("userId", App.getUser_2().getUserId());
        params.put("appToken", appToken);
        params.put("orderContent", typeIds);
        // likeFlag is read from SPUtil with a default of true, so it is sent as "true" or "false".
        params.put("likeFlag", String.valueOf(SPUtil.getBoolean("likeFlag", true)));
        postRequest(HttpConstants.HOME_SUBSCRIPTION_UP_DATA, params, null, listener, null);
    }

    /**
     * 服务器热度统计
     *
     */
    public static void upStatistics(final String typeId, final String contenType, DisposeDataListener listener) {
        // typeId is sent as orderId and contenType as channelType.
        RequestParams params = new RequestParams();
        params.put("userId", App.getUser_2().getUserId());
        params.put("appToken", appToken);
        params.put("orderId", typeId);
        params.put("channelType", contenType);
        postRequest(HttpConstants.STATISTICS_HITS, params, null, listener, null);
    }


    /**
     * 发布状态,提交的时候,filePath是图片路径
     *
     * @param filePath
     * @param mFiles
     * @param contentEdit
     * @param sendDynamic
     * @param countryName
     * @param cityName
     * @param longitude
     * @param latitude
     * @param listener
     */
    public static void sendState(List<String> filePath, List<String> mFiles, String contentEdit, String sendDynamic
            , String countryName, String cityName, String longitude, String latitude, DisposeDataListener listener) {
        // Posts a dynamic status. filePath entries go under keys file0, file1 and so on. mFiles
        // supplies the matching names, so it must hold at least as many entries.
        RequestParams params = new RequestParams();

        params.put("userId", App.getUser_2().getUserId());
        params.put("dynamicContent", contentEdit);
        params.put("countryName", countryName);
        params.put("cityName", cityName);
        params.put("longItude", longitude);
        params.put("latItude", latitude);

        List<String> tempLists = new ArrayList<>();
        String tempString = "";
        for (int i = 0; i < filePath.size(); i++) {
            params.put("file".concat(i + ""), filePath.get(i));
            // Takes the text after the last ".". For example, "a/photo.jpg" gives "jpg". A name
            // with no "." yields the whole name, because lastIndexOf returns -1.
            tempString = mFiles.get(i).substring(mFiles.get(i).lastIndexOf(".") + 1, mFiles.get(i).length());
            tempLists.add(tempString);
        }
        // 去掉列表字符串两端的方括号
        String value = tempLists.toString();
        // ["jpg", "png"] turns into "[jpg, png]" and then "jpg, png". An empty list turns into
        // "[]" and then "".
        params.put("suffix", value.substring(1, value.length() - 1));

        TypeReference<BaseResponse> typeReference = new TypeReference<BaseResponse>() {
        };
        postRequest(HttpConstants.SEND_STATE, params, null, listener, typeReference);
    }

    /**
     * @param pageIndex
     * @param listener  动态列表
     */
    public static void getDynamicMainList(Activity activity, int pageIndex, DisposeDataListener listener) {
        // userId is added only when the session id is non-empty, so anonymous users can still load
        // the list.
        RequestParams params = new RequestParams();

        if (!TextUtils.isEmpty(App.getUser_2().getUserId()))
            params.put("userId", App.getUser_2().getUserId());

        params.put("pageNum", pageIndex + "");
        params.put("appToken", appToken);

        // App.getLocateInfo() must be non-null. The coordinates go under the keys longItude and
        // latItude, the same spelling sendState uses.
        String latitude = String.valueOf(App.getLocateInfo().getLatitude());
        String longitude = String.valueOf(App.getLocateInfo().getLongitude());
        if (!TextUtils.isEmpty(latitude)) {
            params.put("longItude", longitude);
            params.put("latItude", latitude);
        }

        TypeReference<DynamicRequestEntity<DynamicMainListDataBean>> typeReference = new TypeReference<DynamicRequestEntity<DynamicMainListDataBean>>() {
        };
        if (activity != null) {
            postRequest(activity, HttpConstants.DYNAMIC_MAIN_LIST, params, null, listener, typeReference);
        } else {
            postRequest(HttpConstants.DYNAMIC_MAIN_LIST, params, null, listener, typeReference);
        }
    }


    /**
     * @param pageIndex
     * @param listener  动态消息列表
     */
    public static void getDynamicMessageList(Activity activity, int pageIndex, DisposeDataListener listener) {
        // Paged dynamic messages for the session user.
        RequestParams params = new RequestParams();
        params.put("userId", App.getUser_2().getUserId());
        params.put("pageNum", String.valueOf(pageIndex));
        TypeReference<DynamicMessageEntity> typeReference = new TypeReference<DynamicMessageEntity>() {
        };
        if (activity != null) {
            postRequest(activity, HttpConstants.DYNAMIC_GET_MESSAGE, params, null, listener, typeReference);
        } else {
            postRequest(HttpConstants.DYNAMIC_GET_MESSAGE, params, null, listener, typeReference);
        }
    }


    /**
     * 动态举报
     *
     */
    public static void upDynamicReport(String contentId, String reportType, DisposeDataListener listener) {
        // Reports a dynamic item. The reply is parsed into DyDelItemEntity.
        RequestParams params = new RequestParams();
        params.put("userId", App.getUser_2().getUserId());
        params.put("contentId", contentId);
        params.put("reportType", reportType);

        TypeReference<DyDelItemEntity> typeReference = new TypeReference<DyDelItemEntity>() {
        };
        postRequest(HttpConstants.DYNAMIC_ADD_REPORT, params, null, listener, typeReference);
    }

    /**
     * 动态删除条目
     *
     */
    public static void upDynamicDelItem(int contentId, int statusType, DisposeDataListener listener) {
        // contentId is always sent.
        RequestParams params = new RequestParams();
        params.put("contentId", contentId + "");

        TypeReference<DyDelItemEntity> typeReference = new TypeReference<DyDelItemEntity>() {
        };

        String url = HttpConstants.DYNAMIC_MAIN_DEL_ITEM;

        // A statusType of 1 switches to the shield endpoint and adds the session user id. Any
        // other value deletes through the main endpoint without a user id.
        if (statusType == 1) {
            url = HttpConstants.DYNAMIC_ONE_SHIELD;
            params.put("userId", App.getUser_2().getUserId());
        }
        postRequest(url, params, null, listener, typeReference);
    }


    /**
     * 动态添加评论
     *
     */
    public static void addComment(int contentId, String commentContent, String commentId, String replyUserId, DisposeDataListener listener) {
        // Dynamic comment. The int contentId sets this overload apart from the news forms above.
        // commentId and replyUserId are sent as given.
        RequestParams params = new RequestParams();
        params.put("contentId", String.valueOf(contentId));
        params.put("userId", App.getUser_2().getUserId());
        params.put("commentContent", commentContent);
        params.put("commentId", commentId);
        params.put("replyUserId", replyUserId);

        TypeReference<AddCommentRntity> typeReference = new TypeReference<AddCommentRntity>() {
        };
        postRequest(HttpConstants.DYNAMIC_ADD_COMMENT, params, null, listener, typeReference);
    }

    /**
     * 删除评论
     *
     */
    public static void deleComment(String commentId, DisposeDataListener listener) {

        // Deletes a dynamic comment, parsed into ResultMsg.
        RequestParams params = new RequestParams();
        params.put("userId", App.getUser_2().getUserId());
        params.put("commentId", commentId);

        TypeReference<ResultMsg> typeReference = new TypeReference<ResultMsg>() {
        };
        postRequest(HttpConstants.DYNAMIC_DELE_COMMENT, params, null, listener, typeReference);
    }

    /**
     * 动态获取评论
     *
     * @param contentId
     * @param listener
     */
    public static void getContentById(Activity activity, int contentId, DisposeDataListener listener) {
        // Loads one dynamic with its comments. userId is added only when present, and the location
        // is added as in getDynamicMainList.
        RequestParams params = new RequestParams();
        params.put("contentId", String.valueOf(contentId));

        if (!TextUtils.isEmpty(App.getUser_2().getUserId()))
            params.put("userId", App.getUser_2().getUserId());

        params.put("appToken", appToken);

        String latitude = String.valueOf(App.getLocateInfo().getLatitude());
        String longitude = String.valueOf(App.getLocateInfo().getLongitude());
        if (!TextUtils.isEmpty(latitude)) {
            params.put("longItude", longitude);
            params.put("latItude", latitude);
        }
        TypeReference<DyCommentResult> typeReference = new TypeReference<DyCommentResult>() {
        };
        postRequest(activity, HttpConstants.DYNAMIC_GET_CONTENT, params, null, listener, typeReference);
    }

    /**
     * 动态点赞
     *
     * @param conetntId
     * @param listener
     */
    public static void getDynamicButtonLike(String conetntId, int statusType, DisposeDataListener listener) {
        // statusType is sent as the status value with the like. userId is optional.
        RequestParams params = new RequestParams();
        if (!TextUtils.isEmpty(App.getUser_2().getUserId()))
            params.put("userId", App.getUser_2().getUserId());

        params.put("contentId", conetntId);
        params.put("status", String.valueOf(statusType));
        params.put("appToken", appToken);

        TypeReference<DyDelItemEntity> typeReference = new TypeReference<DyDelItemEntity>() {
        };
        postRequest(HttpConstants.DYNAMIC_BUTTON_LIKE, params, null, listener, typeReference);
    }


    /**
     * 获取个人主页
     *
     * @param pageIndex
     * @param otherId
     * @param listener
     */
    public static void getDynamicPersonalList(Activity activity, int pageIndex, int otherId, DisposeDataListener listener) {
        // otherId is the user whose personal page is listed, while userId is the optional viewer.
        RequestParams params = new RequestParams();
        if (!TextUtils.isEmpty(App.getUser_2().getUserId()))
            params.put("userId", App.getUser_2().getUserId());

        params.put("otherId", String.valueOf(otherId));
        params.put("pageNum", String.valueOf(pageIndex));
        params.put("appToken", appToken);
        TypeReference<DynamicRequestEntity<DynamicMainListDataBean>> typeReference = new TypeReference<DynamicRequestEntity<DynamicMainListDataBean>>() {
        };

        if (activity != null) {
            postRequest(activity, HttpConstants.DYNAMIC_PERSONAL_LIST, params, null, listener, typeReference);
        } else {
            postRequest(HttpConstants.DYNAMIC_PERSONAL_LIST, params, null, listener, typeReference);
        }
    }

    /**
     * 动态 ,搜索结果
     */
    public static void getDynamicSearchList(Activity activity, String key, int pageIndex, DisposeDataListener listener) {
        // key + "" sends the text "null" when key is null. pageSize is fixed at 15.
        RequestParams params = new RequestParams();

        if (!TextUtils.isEmpty(App.getUser_2().getUserId()))
            params.put("userId", App.getUser_2().getUserId());

        params.put("dynamicContent", key + "");
        params.put("appToken", appToken);
        params.put("pageNum", pageIndex + "");
        params.put("pageSize", 15 + "");

        TypeReference<DynamicRequestEntity<DynamicMainListDataBean>> typeReference = new TypeReference<DynamicRequestEntity<DynamicMainListDataBean>>() {
        };

        if (activity != null) {
            postRequest(activity, HttpConstants.DYNAMIC_SEARCH_LIST, params, null, listener, typeReference);
        } else {
            postRequest(HttpConstants.DYNAMIC_SEARCH_LIST, params, null, listener, typeReference);
        }
    }

    /**
     * 获取用户反馈列表
     *
     * @param pageIndex 页码
     * @param listener
     */
    public static void getCurrentUserFeedBackList(Activity activity, int pageIndex, DisposeDataListener listener) {
        // Sends userId when the session has one and appToken otherwise, so one of the two
        // identifies the requester and never both.
        RequestParams params = new RequestParams();
        if (!TextUtils.isEmpty(App.getUser_2().getUserId())) {
            params.put("userId", App.getUser_2().getUserId());
        } else {
            params.put("appToken", appToken);
        }
        params.put("pageNo", String.valueOf(pageIndex));
        TypeReference<SuggestionResult> typeReference = new TypeReference<SuggestionResult>() {
        };
        postRequest(activity, HttpConstants.GETCURRENTUSERFEEDBACKLIST, params, null, listener, typeReference);
    }

    /**
     * 查询反馈类型
     *
     * @param activity
     * @param listener
     */
    public static void getFeedBackCtgList(Activity activity, DisposeDataListener listener) {
        // No params are sent. The reply is parsed into TypeResult.
        TypeReference<TypeResult> typeReference = new TypeReference<TypeResult>() {
        };
        postRequest(activity, HttpConstants.GETFEEDBACKCTGLIST, null, null, listener, typeReference);
    }


    /**
     * 发布 意见反馈
     *
     * @param feedBackType
     * @param content
     * @param mFiles
     * @param files
     * @param listener
     */
    public static void addFeedBack(String feedBackType, String feedBackTypeName, String content, List<String> mFiles, List<String> files, DisposeDataListener listener) {
        // Posts feedback. userId or appToken identifies the sender, following the same either-or
        // rule as getCurrentUserFeedBackList.
        RequestParams params = new RequestParams();
        if (!TextUtils.isEmpty(App.getUser_2().getUserId())) {
            params.put("userId", App.getUser_2().getUserId());
        } else {
            params.put("appToken", appToken);
        }

        params.put("feedBackType", feedBackType);
        params.put("feedBackTypeName", feedBackTypeName);
        params.put("content", content);

        List<String> tempLists = new ArrayList<>();
        String tempString = "";
        // The loop runs over mFiles, so files must hold at least as many entries. Keys are
        // "feedBackImg0" plus i+1, so i=0 gives feedBackImg01 and i=9 gives feedBackImg010.
        for (int i = 0; i < mFiles.size(); i++) {
            tempString = files.get(i).substring(files.get(i).lastIndexOf(".") + 1, files.get(i).length());
            params.put("feedBackImg0" + (i + 1), mFiles.get(i));
            tempLists.add(tempString);
        }
        // Suffixes are joined as in sendState: ["png"] gives "png", and an empty list gives "".
        String value = tempLists.toString();
        params.put("suffix", value.substring(1, value.length() - 1));
        TypeReference<BaseSuccessMsg> typeReference = new TypeReference<BaseSuccessMsg>() {
        };
        postRequest(HttpConstants.ADDFEEDBACK, params, null, listener, typeReference);
    }

    /**
     * 获取反馈内容
     *
     * @param activity
     * @param listener
     */
    public static void getSingleFeedBackContent(Activity activity, String id, DisposeDataListener listener) {
        // Fetches one feedback record by id, parsed into SuggestionResult.
        RequestParams params = new RequestParams();
        params.put("id", id);
        TypeReference<SuggestionResult> typeReference = new TypeReference<SuggestionResult>() {
        };
        postRequest(activity, HttpConstants.GETSINGLEFEEDBACKCONTENT, params, null, listener, typeReference);
    }


    /**
     * 推荐  标签数据
     */
    public static void getTag(DisposeDataListener disposeDataListener) {
        // Sends userId when present and appToken otherwise, then parses the reply into
        // GetTagEntity.
        RequestParams params = new RequestParams();
        if (!TextUtils.isEmpty(App.getUser_2().getUserId())) {
            params.put("userId", App.getUser_2().getUserId());
        } else {
            params.put("appToken", appToken);
        }
        TypeReference<GetTagEntity> typeReference = new TypeReference<GetTagEntity>() {
        };
        postRequest(HttpConstants.RECOMMEND_GET_TAG, params, null, disposeDataListener, typeReference);
    }

    /**
     * 推荐  是否  展示  活动弹框
     */
    public static void isEventDialog(DisposeDataListener disposeDataListener) {
        // Uses the same either-or identity as getTag, and parses the reply into
        // IsEventDialogRntity.
        RequestParams params = new RequestParams();
        if (!TextUtils.isEmpty(App.getUser_2().getUserId())) {
            params.put("userId", App.getUser_2().getUserId());
        } else {
            params.put("appToken", appToken);
        }
        TypeReference<IsEventDialogRntity> typeReference = new TypeReference<IsEventDialogRntity>() {
        };
        postRequest(HttpConstants.RECOMMEND_IS_EVENTDIALOG, params, null, disposeDataListener, typeReference);
    }


    /**
     * 用户ID  和极光Id 绑定
     * @param disposeDataListener
     */
    public static void elevanceJpushIdandUserId(Context context, DisposeDataListener disposeDataListener) {
        // Links the session user to the JPush registration id. The listener is passed with no
        // parse type.
        String userId = App.getUser_2().getUserId();
        RequestParams params = new RequestParams();
        params.put("userId", userId);
        // The id is fetched from JPush only while the stored value is empty. Once saved, later
        // calls reuse it. If JPush returns an empty id, the fetch is tried again on the next call.
        if (TextUtils.isEmpty(SPUtil.getString("getJpushID", ""))) {
            SPUtil.setString("getJpushID",  JPushInterface.getRegistrationID(context));
        }

        params.put("RegistrationID", SPUtil.getString("getJpushID", ""));
        params.put("appToken", appToken);
        postRequest(HttpConstants.JGPUSH_ID, params, null, disposeDataListener, null);
    }

}
