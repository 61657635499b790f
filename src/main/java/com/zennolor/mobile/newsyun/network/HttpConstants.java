/*
 * Collects the absolute HTTPS endpoint URLs the app calls, as public static final String constants
 * with no methods or state. Two hosts appear. One serves content lists, details, channels, reading
 * history and article reports. The other serves comments, accounts, login and binding, ads,
 * feedback, avatar upload and version info. These are compile-time constants, so Java inlines
 * their values into every class that references them. After a URL changes, those classes must be
 * recompiled as well, or they keep the old string.
 */
package com.zennolor.mobile.newsyun.network;

/**
 * Some names differ only slightly while the paths they point to differ. GET_NEWS_LIST and
 * GET_NEWS_LIST_2 reach separate endpoints. GET_AUTHOR_DETAIL goes to getContentByChannel, while
 * GET_AUTHOR_LIST goes to getContentByParentChannel. GET_REPORT_ARTICLE_LIST and GET_REPORT_LIST
 * are on different hosts. Check the full path before reusing a constant for a similar request.
 */
public class HttpConstants {

    /* 栏目列表 */
    public static final String GET_CHANNEL_LIST = "https://app.newsportal.example/app/content/channel/List";
    /* 保存栏目*/
    public static final String SAVE_CHANNEL = "https://app.newsportal.example/app/channel/saveUserChecked";
    /* 获取新闻列表*/
    public static final String GET_NEWS_LIST = "https://app.newsportal.example/app/content/getAppContentListCommon";
    /*获取评论数*/
    public static final String GET_COMMENT_COUNT = "https://api.newsportal.example/ctms/ct/findCommCount";
    /* 获取新闻详情*/
    public static final String GET_NEWS_DETAIL = "https://app.newsportal.example/app/content/v2/getContentById";

    /* 获取相关文章*/
    public static final String RELATIVE_ARTICLE = "https://app.newsportal.example/app/content/v1/relatedlist";

    /* 保存浏览记录*/
    public static final String SAVE_VIEW_HISTORY = "https://app.newsportal.example/app/content/saveAccess";


    /* 获取新闻列表2*/
    public static final String GET_NEWS_LIST_2 = "https://app.newsportal.example/app/content/getRecommendTopics";
    /* 获取首页轮播图*/
    public static final String GET_BANNER_LIST = "https://app.newsportal.example/app/content/getBannerList";
    /* 获取焦点图*/
    public static final String GET_SIX_BANNER = "https://app.newsportal.example/app/content/getAppSlideShowContent";
    /* 获取热榜*/
    public static final String GET_HOT_LIST = "https://app.newsportal.example/app/content/getBrowseListByBlock";
    /* 获取作者内容*/
    public static final String GET_AUTHOR_DETAIL = "https://app.newsportal.example/app/content/getContentByChannel";
    /* 专题内容*/
    public static final String GET_ZHUANTI_LIST = "https://app.newsportal.example/app/content/getAppSpecialContent";
    /* 专题频道列表*/
    public static final String GET_SPECIAL_CHANNEL_LIST = "https://app.newsportal.example/app/channel/getSpecialChannel";
    /* 父栏目内容列表*/
    public static final String GET_AUTHOR_LIST = "https://app.newsportal.example/app/content/getContentByParentChannel";
    /* 获取作者图片*/
    public static final String GET_AUTHOR_IMG = "https://app.newsportal.example/app/content/getChannelImage";
    /*获取首页内容*/
    public static final String GET_AUTHOR_VIEW = "https://app.newsportal.example/app/content/getContentByHomePage";
    /* 获取可举报类型*/
    public static final String GET_REPORT_ARTICLE_LIST = "https://app.newsportal.example/app/question/getReportType";
    /*举报文章*/
    public static final String REPORT_ARTICLE = "https://app.newsportal.example/app/question/saveQuestion";
    /* 搜索列表*/
    public static final String SEARCHNEWSLIST = "https://app.newsportal.example/app/esms/search/v1/list";

    /* 评论列表一级评论*/
    public static final String GET_FIRST_COMMENT_LIST = "https://api.newsportal.example/ctms/app/comm/dtl";
    /* 评论列表二级评论*/
    public static final String GET_SECOND_COMMENT_LIST = "https://api.newsportal.example/ctms/app/comm/findbyparentid";
    /* 添加评论*/
    public static final String ADD_COMMENT = "https://api.newsportal.example/ctms/app/comm/add";
    /* 删除评论*/
    public static final String DELETE_COMMENT = "https://api.newsportal.example/ctms/app/comm/del";

    /** 获取列表*/
    public static final String GET_REPORT_LIST = "https://api.newsportal.example/ctms/dt/findAll";
    /** 举报评论*/
    public static final String REPORT_COMMENT = "https://api.newsportal.example/ctms/dt/insertQuestion";

    // 清空浏览历史
    public static final String CLEARHISTORYREAD = "https://app.newsportal.example/app/content/deleteAccess";
    // 注销用户
    public static final String CANCELLATION = "https://api.newsportal.example/ums/front/cancelAccount";
    //获取绑定列表
    public static final String GETBANDTHIRDLIST = "https://api.newsportal.example/ums/front/getBindList";
    // 取消第三方账户
    public static final String CANCELTHIRD = "https://api.newsportal.example/ums/front/cancelAccountByThird";
    /**
     * Sits on the same host and service path as the account, login and binding URLs around it, not
     * with the content URLs, even though it is not an account action.
     */
    public static final String GET_GRAY_MODE = "https://api.newsportal.example/ums/app/grayMode";
    //绑定手机
    public static final String BANDPHONE = "https://api.newsportal.example/ums/front/bindMobile";
    //绑定第三方账户
    public static final String BANDTHIRD = "https://api.newsportal.example/ums/front/bindThird";
    //通过手机号登录
    public static final String LOGINBYPHONE = "https://api.newsportal.example/ums/front/loginByMobileVerify";
    //通过第三方账户登录
    public static final String LOGINBYTHIRD = "https://api.newsportal.example/ums/front/loginByThird";
    //合并账号
    public static final String MERGEACCOUNT = "https://api.newsportal.example/ums/front/mergeAccount";
    //获取版本信息
    public static final String GET_VERSION = "https://api.newsportal.example/ums/app/versionInfo";
    // 广告
    public static final String COUNT_AD = "https://api.newsportal.example/ams/appAdverCheck/count";
    /**
     * Shares the appAdverCheck path with COUNT_AD above and GET_AD_DELAY below. Only the last
     * segment differs, so a change to the base path must be applied to all three.
     */
    public static final String GET_AD = "https://api.newsportal.example/ams/appAdverCheck/getList";
    /**
     * Uses the same path as GET_AD but ends in getCacheList. It is a separate endpoint from the
     * getList URL that GET_AD calls.
     */
    public static final String GET_AD_DELAY = "https://api.newsportal.example/ams/appAdverCheck/getCacheList";
    //获取服务器验证码
    public static final String GET_CODE = "https://api.newsportal.example/ums/front/verify/mobile";
    //获取反馈类型
    public static final String GETFEEDBACKTYPE = "https://api.newsportal.example/fbms/customerOpinionType/getCustomerOpinionTypeList";
    // 上传反馈
    public static final String UPLOADFEEDBACK = "https://api.newsportal.example/fbms/customerOpinionFeedback/addCustomerOpinionFeedback";
    //上传用户头像
    public static final String UPLOADUSERICON = "https://api.newsportal.example/ums/front/uploadImage";
    //修改用户资料
    public static final String UPDATEUSERINFO = "https://api.newsportal.example/ums/front/updateInfo";
    //获取用户信息
    public static final String GETUSERINFO = "https://api.newsportal.example/ums/front/getFrontUserByFrontUserId";
    //获取用户阅读记录
    public static final String GETREADRECORD = "https://app.newsportal.example/app/content/getAccess";

}
