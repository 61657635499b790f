/*
 * Builds the server addresses the app calls, plus the place and device data that go with them.
 * Five host roots are each chosen once by the same test: debug mode on and isNytype false picks a
 * local-network root, otherwise a published one. A base path is joined to a root, and each
 * endpoint is that base with one more path, all computed once when the class is first loaded. Most
 * fields are non-final statics, so a reader sees whatever value was last assigned. The later place
 * fields are filled from App at load time.
 */
package com.zennolor.mobile.newsyun.http;

import com.zennolor.mobile.newsyun.App;

public class HttpConstants {

    // 访问地址IP定义
    private static String LOCAL_HOST_IP = "http://10.8.10.241:8888";
    private static String PUBLISH_HOST_IP = "http://api.example";
    public static String NEWSZU_LOCAL_HOST = "http://10.8.13.7:8080";       // 内网transfer地址
    public static String NEWSZU_PUBLISH_HOST = "http://transfer.example";  // 外网transfer地址
    private static String STATE_LOCAL_HOST_IP = "http://10.8.13.240:8080";
    private static String STATE_PUBLISH_HOST_IP = "http://dynamic.example";
    private static String PUSH_ALONE_TEST = "http://10.8.13.240:8888";       // 测试环境
    private static String PUSH_ALONE_OFFICIAL = "http://push.example";    // 正式环境
    /**
     * Because this starts as true, every host test below of the form App.getDebugMode() &&
     * !isNytype is false, so the published root is chosen whether or not debug mode is on. The
     * local roots are picked only when this flag is false and debug mode is on.
     */
    private static boolean isNytype = true;
    public static int CITY_LIST = 401;
    /** 谷歌地图get 城市 名称的 服务地址 */
    public static final String GOOGLE_API = "https://maps.googleapis.com/maps/api/geocode/json";

    /**
     * Evaluated once during class initialization, so App.getDebugMode() is asked only when this
     * class is first touched. Switching debug mode later moves no address here.
     */
    public static String PUSH_ALONE_IP = App.getDebugMode() && !isNytype ?  PUSH_ALONE_TEST : PUSH_ALONE_OFFICIAL;
    // 路由地址
    public static String HOST_IP = App.getDebugMode() && !isNytype ?  LOCAL_HOST_IP : PUBLISH_HOST_IP;


    public static String STATE_HOST_IP = App.getDebugMode() && !isNytype ? STATE_LOCAL_HOST_IP : STATE_PUBLISH_HOST_IP;
    public static String YAO_LOCAL_HOST_IP = "http://10.8.13.175:80";
    public static String YAO_PUBLISH_HOST_IP = "http://service.example";
    public static String YAO_HOST_IP = App.getDebugMode() && !isNytype ?  YAO_LOCAL_HOST_IP : YAO_PUBLISH_HOST_IP;
    // transfer服务路由
    public static String NEWSZU_HOST_IP = App.getDebugMode() && !isNytype ? NEWSZU_LOCAL_HOST : NEWSZU_PUBLISH_HOST;
    /**
     * Static fields initialize in textual order, so HOST_IP must stay above this line. Moved below
     * it, the concatenation would read null and produce a base beginning with the text null.
     * Example: with the published root in HOST_IP, this base is that root plus /newsyun/forApp,
     * and every .jspx endpoint below adds one more segment.
     */
    public static String NEWSYUN_BASE_URL = HOST_IP + "/newsyun/forApp";
    /**
     * The city-service root gets /yaoyao here, and the state root below gets /Dynamic/contentApp,
     * by the same once-only concatenation.
     */
    public static String YAO_BASE_URL = YAO_HOST_IP + "/yaoyao";
    public static String STATE_BASE_URL = STATE_HOST_IP + "/Dynamic/contentApp";

    /**
     * Every derived address is fixed when the class loads. Reassigning HOST_IP or NEWSYUN_BASE_URL
     * afterward leaves this and all other built endpoints on the old base.
     */
    public static final String GETFISTPAGELISTFORTHIRD = NEWSYUN_BASE_URL
            + "/getFistPageListForThird.jspx";
    public static String GETCONTENTBYCONTENTID = NEWSYUN_BASE_URL
            + "/getContentByContentId.jspx"; // 获取一篇文章的具体内容
    /**
     * A complete outside address that already has a query string, so extra parameters must be
     * joined with an ampersand. It takes no part in the host selection above.
     */
    public static String GETIP = "http://clientapi.ipip.net/ip.php?a=location"; // 获取旅游城市的ip

    public static String GOTOACTIVATE = NEWSYUN_BASE_URL + "/GoToActivate.jspx";
    public static String GETWELCOMEIMG = NEWSYUN_BASE_URL + "/getWelcomeIMG.jspx";//获取启动页的地址
    public static String GETSTATICURL = NEWSYUN_BASE_URL + "/getStaticUrl.jspx";
    public static String GETCITYBYNAMEFORANDROID = NEWSYUN_BASE_URL + "/getCityByNameForAndroid.jspx"; // 根据城市名获取城市ID，LOGO图片地址
    public static String GETRELATEDCONTENT = NEWSYUN_BASE_URL + "/getRelatedContent.jspx"; // 详细页下边数据
    public static String GETCOMMENTLIST= NEWSYUN_BASE_URL +"/getCommentList.jspx"; //评论列表数据接口
    public static String GETPLACENEWSLISTFORANDRIOD = NEWSYUN_BASE_URL
            + "/getPlaceNewsListForAndriod.jspx"; // 地点Tab数据接口
    public static String GETHOTWORDLIST = NEWSYUN_BASE_URL
            + "/gethotWordList.jspx"; // 查询热词
    public static String HOTWORDSEARCH = NEWSYUN_BASE_URL
            + "/hotWordSearch.jspx"; // 查询搜索
    public static String LOGINUSER = NEWSYUN_BASE_URL
            + "/loginUser1.jspx";
    // 发送验证码地址
    public static String SENDSECURITYFOREMAIL = NEWSYUN_BASE_URL
            + "/sendSecurityForEmail.jspx";
    // 通过邮箱注册用户
    public static String RESGISTUSERBYEMAIL = NEWSYUN_BASE_URL
            + "/resgistUserByEmail.jspx";
    // 通过手机号注册
    public static String RESGISTUSERBYPHONE = NEWSYUN_BASE_URL
            + "/resgistUserByPhone.jspx";
    // 获取首页banner信息
    public static String GETFIRSTPAGEBANNER = NEWSYUN_BASE_URL
            + "/getFistPageByCityBanner.jspx";
    // 根据列表id获取列表
    public static String GETCONTENTSBYCHIDANDCID = NEWSYUN_BASE_URL
            + "/getContentsByChIdAndCId.jspx";
    // 保存app重排过后的频道
    public static String SAVEORDERCHANNELORTAGBYAPPUSER = NEWSYUN_BASE_URL
            + "/saveOrderChannelOrTagByAppUser.jspx";
    // 根据城市id获取推荐频道
    public static String GETRECOMMENDCHANNELLIST = NEWSYUN_BASE_URL
            + "/getRecommendChannelList.jspx";
    // 根据城市id获取精选频道
    public static String GETJXCHANNELLIST = NEWSYUN_BASE_URL
            + "/getJxChannelList.jspx";
    // 根据接收城市ID 返回频道 和 标签 系列 数据
    public static String GETCHANNELBYCITYID = NEWSYUN_BASE_URL
            + "/getChannelByCityId.jspx";
    // 查看栏目的地址
    public static String GETCONTENTLISTBYCHANNELID = NEWSYUN_BASE_URL
            + "/getContentListByChannelId.jspx";
    /**
     * GETCONTENTLISTBYORDER further down copies this value at load time, so this field must stay
     * declared before it.
     */
    public static String GETCONTENTLISTBYORDERTYPE = NEWSYUN_BASE_URL
            + "/getContentListByOrderType.jspx"; // 根据IDs获取栏目下新闻列表
    // 修改昵称
    public static String NODIFYNICKNAME = NEWSYUN_BASE_URL
            + "/modifyNickname.jspx";
    // 修改头像
    public static String MODIFYUSERFACE = NEWSYUN_BASE_URL
            + "/modifyUserFace.jspx";
    // 判断邮箱地址是否已存在（获得邮箱验证码）
    public static final String ISEMAILEXIST = NEWSYUN_BASE_URL
            + "/isEmailExist.jspx";
    // 根据手机号码找回密码
    public static final String RESETPASSWORDBYPHONE = NEWSYUN_BASE_URL
            + "/resetPassWordByPhone.jspx";
    // 根据邮箱找回密码
    public static final String RESETPASSWORDBYEMAIL = NEWSYUN_BASE_URL
            + "/resetPassWordByEmail.jspx";

    /**
     * Already ends with a method query parameter, so more parameters must follow with an
     * ampersand. ISCHINA and CITYSERVICE build the same path without it, and their callers supply
     * the method.
     */
    public static String GETCITYSERVICE = YAO_BASE_URL
            + "/api/1.0/universal.json?method=getServiceByCity"; // 查询出现本店城市的服务点


    public static String GETIMGPLAYLIST = NEWSYUN_BASE_URL
            + "/getImgPlayList.jspx";
    public static String UPDATECONTENTCOUNT= NEWSYUN_BASE_URL
            + "/updateContentCount.jspx";
    public static String ADDUSERBROWSE= NEWSYUN_BASE_URL
            + "/addUserBrowse.jspx";// 新增一条浏览记录

    /**This is for get the information of the city is china or no
     * */
    public static String ISCHINA = YAO_BASE_URL
            + "/api/1.0/universal.json"; // 查询出现本店城市是否为国内

    public static String GETBROWERCONTENTLIST = NEWSYUN_BASE_URL
            + "/getBrowerContentList.jspx"; // 查询历史浏览列表
    public static String GETCOMMENTREPLYLIST = NEWSYUN_BASE_URL
            + "/getCommentReplyList.jspx"; // 查询评论信息
    public static String ADDCOMMENT = NEWSYUN_BASE_URL
            + "/AddComment.jspx"; //添加评论接口
    public static String MODIFYCOMMENTLIKE = NEWSYUN_BASE_URL
            + "/ModifyCommentLike.jspx";//修改评论点赞
    public static String DELETEHISTORY= NEWSYUN_BASE_URL
            + "/deleteHistory.jspx"; //清空所有阅读历史记录
    public static String GETLIKECONTENTBYUSERID= NEWSYUN_BASE_URL
            + "/getLikeContentByUserId.jspx"; // 获取个人点赞信息
    /**
     * The path is getCommentLikeByUserId. GETCOMMENTLIKEBYUSERID near the end copies this string
     * at load time.
     */
    public static String GETCOMMENTBYUSERID= NEWSYUN_BASE_URL
            + "/getCommentLikeByUserId.jspx"; //获取个人点赞信息
    public static String DELETECOMMENTHISTORY = NEWSYUN_BASE_URL
            + "/deleteCommentHistory.jspx"; //清空所有的点赞评论记录
    public static String GETCOLLECTCONTENTLISTBYUSERID= NEWSYUN_BASE_URL
            + "/getCollectContentListByUserId.jspx"; //查询用户收藏新闻
    public static String COLLECTCONTENT= NEWSYUN_BASE_URL
            + "/collectContent.jspx"; //用户收藏新闻
    public static String DELETECOLLECTCONTENT= NEWSYUN_BASE_URL
            + "/deleteCollectContent.jspx"; //删除用户收藏新闻
    public static String MODIFYCONTENTLIKE = NEWSYUN_BASE_URL
            + "/ModifyContentLike.jspx"; //给内容点赞
    public static String SAVESHARESTATISTICS = NEWSYUN_BASE_URL
            + "/saveShareStatistics.jspx"; //保存分享信息
    public static String DELETECOMMENT = NEWSYUN_BASE_URL
            + "/DeleteComment.jspx"; //删除自己发表的评论


    public static String GETMSGSLIST = NEWSYUN_BASE_URL
            + "/getMsgsList.jspx"; //查询消息接口
    public static String SAVEREPORT= NEWSYUN_BASE_URL
            + "/saveReport.jspx"; //保存举报信息
    public static String GETSMALLREDPOINT= NEWSYUN_BASE_URL
            + "/getSmallRedPoint.jspx"; // 查询看广告有无小红点
    public static String REMOVESMALLREDPOINT= NEWSYUN_BASE_URL
            + "/removeSmallRedPoint.jspx"; // 删除某城市小红点

    public static String GETADVERTLISTBYCITYID = NEWSYUN_BASE_URL
    + "/getAdvertListByCityId.jspx"; // 通过城市ID拿广告列表

    public static String GETHOMEPAGELIST = NEWSYUN_BASE_URL + "/getContentListForHomePage.jspx";//首页获取文章列表
    /**
     * From here the endpoints hang off NEWSZU_HOST_IP plus /gerems/wap/huayu and end in .mobile.
     * They reach a different root from the .jspx endpoints around them.
     */
    public static String GETREGRECORD = NEWSZU_HOST_IP + "/gerems/wap/huayu/getRegRecord.mobile"; // transfer 查询注册消息
    public static String LOGIN = NEWSZU_HOST_IP + "/gerems/wap/huayu/login.mobile"; // transfer 登录
    /**
     * Unlike its neighbours, this address is built on NEWSYUN_BASE_URL rather than the transfer
     * root.
     */
    public static String BANDINGCBUSERID = NEWSYUN_BASE_URL + "/bandingCbUserId.jspx"; // 新闻云 绑定华语采编ID
    public static String GET_MENU = NEWSZU_HOST_IP + "/gerems/wap/huayu/getMenu.mobile"; // transfer 获取导航单列表
    public static String ALL_ISSUED_LIST = NEWSZU_HOST_IP + "/gerems/wap/huayu/all_issued_list.mobile"; // transfer 全部发布列表
    public static String DETAILEDIT = NEWSZU_HOST_IP + "/gerems/wap/huayu/getDetail_edit.mobile"; // transfer 文章详情-编辑
    public static String BROWSE_DETAIL = NEWSZU_HOST_IP + "/gerems/wap/huayu/see.mobile"; // transfer 文章详情-查看
    public static String ARTICLE_ADD = NEWSZU_HOST_IP + "/gerems/wap/huayu/article_add.mobile"; // transfer 稿件新增
    public static String ARTICLE_EDIT = NEWSZU_HOST_IP	+ "/gerems/wap/huayu/article_edit.mobile"; // transfer 稿件编辑
    public static String CHECK_DETAIL = NEWSZU_HOST_IP + "/gerems/wap/huayu/getDetail_check.mobile"; // transfer 文章详情-审核
    public static String ISSUE_DETAIL = NEWSZU_HOST_IP + "/gerems/wap/huayu/getDetail_issue.mobile"; // transfer 文章详情-发布
    public static String ARTICLE_VERSION = NEWSZU_HOST_IP + "/gerems/wap/huayu/articleVersion.mobile"; // transfer 稿件版本
    public static String SEND_CHECK = NEWSZU_HOST_IP + "/gerems/wap/huayu/article_check.mobile"; // transfer 提交稿件审核（新增）
    public static String ARTICLE_ISSUE = NEWSZU_HOST_IP + "/gerems/wap/huayu/article_issue.mobile"; // transfer 稿件发布
    public static String RELEASE_ARTICLE_LOCK = NEWSZU_HOST_IP + "/gerems/wap/huayu/releaseArticleLock.mobile"; // transfer 释放稿件锁
    public static String RETRACTIONS = NEWSZU_HOST_IP + "/gerems/wap/huayu/article_retractions.mobile"; // transfer 稿件撤稿
    public static String UNCHECK_LIST = NEWSZU_HOST_IP + "/gerems/wap/huayu/all_unCheck_list.mobile"; // transfer 待审核列表
    public static String UNISSUE_LIST = NEWSZU_HOST_IP + "/gerems/wap/huayu/all_unIssue_list.mobile"; // transfer 待发布列表
    public static String SEND_BACK = NEWSZU_HOST_IP + "/gerems/wap/huayu/sendback.mobile"; // transfer 撤回
    public static String MY_SUBMITTED_LIST = NEWSZU_HOST_IP + "/gerems/wap/huayu/my_submitted_list.mobile"; // transfer 我提交的列表
    public static String MY_ISSUED_LIST = NEWSZU_HOST_IP + "/gerems/wap/huayu/my_issued_list.mobile"; // transfer 我发布的列表
    public static String MY_DRAFT_LIST = NEWSZU_HOST_IP + "/gerems/wap/huayu/my_draft_list.mobile"; // transfer 我的草稿列表
    public static String MY_SEND_BACK_LIST = NEWSZU_HOST_IP + "/gerems/wap/huayu/my_sendback_list.mobile"; // transfer 我被打回的列表
    public static String ARTICLE_DELETE = NEWSZU_HOST_IP + "/gerems/wap/huayu/article_delete.mobile";//transfer新闻云我的草稿删除
    public static String GETCOUNTRY = NEWSZU_HOST_IP + "/gerems/wap/huayu/getCountry.mobile";//transfer新闻云获取国家
    public static String GETCITY = NEWSZU_HOST_IP + "/gerems/wap/huayu/getCity.mobile";//transfer新闻云获取城市
    public static String GETCOMPANY= NEWSZU_HOST_IP + "/gerems/wap/huayu/getCompany.mobile";//transfer新闻云获取供稿方
    public static String REGISTER= NEWSZU_HOST_IP + "/gerems/wap/huayu/register.mobile";//transfer新闻云注册接口
    public static String GETWORDSBYCONTENTID = NEWSYUN_BASE_URL + "/getWordsByContentId.jspx";
    public static String GETLOGOBYCICTYID = NEWSYUN_BASE_URL + "/getLogoByCityId.jspx";
    /**
     * Joined to HOST_IP directly instead of NEWSYUN_BASE_URL, so its path continues
     * /newsyun/hwzxadmin rather than /newsyun/forApp.
     */
    public static String SAVEAPPLYID = HOST_IP + "/newsyun/hwzxadmin/hwzxcms/huayuActivity/v_toRepeat.jspx";//添加推送过来的活动id 和手机唯一识别码
    public static String STATISTICALDEVICEINFORMATION = NEWSYUN_BASE_URL + "/statisticalDeviceInformation.jspx"; // 设备信息统计

    public static String SAVEHWPUSHDEVICETOKEN =NEWSYUN_BASE_URL+"/saveHwPushDeviceToken.jspx";//华为推送获取token设备唯一标识 唯一识别码
    //安卓应用升级
    public static String UPDATE = NEWSYUN_BASE_URL + "/getNewAndroid.jspx";

    public static String EVENT_lIST_DATA = NEWSYUN_BASE_URL+"/getAllActivity.jspx"; // 活动列表url
    // 首页订阅url


    public static String HOME_GET_TAPE = NEWSYUN_BASE_URL + "/getAllMyOrderByUserId.jspx";
    public static String HOME_GET_SUBSCRIPTION = NEWSYUN_BASE_URL
            + "/getMyOrder.jspx";
    public static String HOME_CITY_YAOYAO = NEWSYUN_BASE_URL + "/getChannelByCityIdOrCityName.jspx";
    public static String HOME_SUBSCRIPTION_UP_DATA = NEWSYUN_BASE_URL
            + "/orderOrAbolishChannel.jspx";


    public static String GETCITYCOUNTRY = NEWSYUN_BASE_URL + "/getCityCountryContinent.jspx";


    public static String GET_CHANNEL_LIST = NEWSYUN_BASE_URL + "/getOrderContentList.jspx";


    public static String GET_CITY_LIST = NEWSYUN_BASE_URL + "/getContentsByCId.jspx";

    public static String GETLOCATIONCITY = NEWSYUN_BASE_URL + "/getPlaceNewsListForFourAndriod.jspx";//根据城市或地区id和类型和获取地点tab下二级列表

    public static String GETNEWIMGPLAYLIST = NEWSYUN_BASE_URL + "/getCityOperateOrNotOperateImg.jspx"; //获取运营或非运营城市的图片

    public static String NEWHOTWORDSEARCH= NEWSYUN_BASE_URL
            + "/hotWordSearchorTypeId.jspx"; // 搜索栏目地点 根据typeid
    public static String GETNEWRELATEDCONTENT = NEWSYUN_BASE_URL + "/getRecommendContent.jspx"; // 详细页下边数据新接口
    public static String LOGINCOMPILE = NEWSYUN_BASE_URL + "/caibainlogin.jspx"; // 采编登录

    public static String STATISTICS_HITS = NEWSYUN_BASE_URL + "/updateOrderClickCount.jspx"; // 栏目点击量上报

    /**
     * The state endpoints sit under STATE_BASE_URL and end in .do instead of .jspx.
     */
    public static String SEND_STATE = STATE_BASE_URL + "/insertContentForApp.do"; // 动态 发表
    public static String DYNAMIC_MAIN_LIST = STATE_BASE_URL + "/getAllContentsForApp.do"; // 动态 主列表
    public static String DYNAMIC_MAIN_DEL_ITEM = STATE_BASE_URL + "/updateContentStatusForApp.do"; // 动态 删除item
    public static String DYNAMIC_PERSONAL_LIST = STATE_BASE_URL + "/getAllContentsForAppByUserId.do"; // 动态 个人主页 动态 列表
    public static String DYNAMIC_SEARCH_LIST = STATE_BASE_URL + "/searchContents.do"; // 动态 搜索列表
    public static String DYNAMIC_BUTTON_LIKE = STATE_BASE_URL + "/insertPraiseForApp.do"; // 动态 赞
    public static String DYNAMIC_ADD_COMMENT = STATE_BASE_URL + "/addComment.do"; // 动态 添加评论
    public static String DYNAMIC_DELE_COMMENT = STATE_BASE_URL + "/deleteComment.do"; // 动态 删除评论
    public static String DYNAMIC_ADD_REPORT = STATE_BASE_URL + "/addReport.do"; // 动态 举报接口
    public static String DYNAMIC_GET_CONTENT = STATE_BASE_URL + "/getContentById.do"; // 动态 详细内容页
    public static String DYNAMIC_GET_MESSAGE = STATE_BASE_URL + "/getMessageCenter.do";
    /**
     * These feedback addresses join HOST_IP with /newsyun only, without the /forApp segment that
     * NEWSYUN_BASE_URL adds.
     */
    public static String GETCURRENTUSERFEEDBACKLIST = HOST_IP + "/newsyun/getCurrentUserFeedBackList.jspx";//报料，报修获取当前用户所有的反馈
    public static String GETFEEDBACKCTGLIST       = HOST_IP + "/newsyun/getFeedBackCtgList.jspx";//获取Feedback的类别列表
    public static String ADDFEEDBACK              = HOST_IP + "/newsyun/addFeedBack.jspx";//添加一条Feedback
    public static String GETSINGLEFEEDBACKCONTENT = HOST_IP + "/newsyun/getSingleFeedBackContent.jspx";//报料 获取当前用户某一条Feedback的内容

    /**
     * Spelling out HOST_IP plus /newsyun/forApp gives the same string that NEWSYUN_BASE_URL plus
     * the path would give at load time.
     */
    public static String RECOMMEND_GET_TAG = HOST_IP + "/newsyun/forApp/getActivityTagsByUserId.jspx";
    public static String RECOMMEND_IS_EVENTDIALOG = HOST_IP + "/newsyun/forApp/getPushChannelForAndroid.jspx";

    /**
     * Built on STATE_HOST_IP rather than STATE_BASE_URL, so the path is /Dynamic/shielding instead
     * of /Dynamic/contentApp.
     */
    public static String DYNAMIC_ONE_SHIELD = STATE_HOST_IP + "/Dynamic/shielding/shielding.do";
    /** 推送 registrationId 与用户绑定 */
    public static String JGPUSH_ID =PUSH_ALONE_IP + "/PersonalityPush/forApp/addRegistrationIdByUserId.jspx";

    // The older names of the city-service (YAO) and list addresses, each asked with a "method"
    // parameter where the callers give one.
    public static String CITYSERVICE = YAO_BASE_URL + "/api/1.0/universal.json"; // 城市服务
    /**
     * Each resource has its own .json file under the same /api/1.0 prefix of YAO_BASE_URL as
     * CITYSERVICE.
     */
    public static String HOUSE = YAO_BASE_URL + "/api/1.0/house.json"; // 房屋详情
    public static String GETHOUSELIST = YAO_BASE_URL + "/api/1.0/houselist.json"; // 房屋列表
    public static String GETREGION = YAO_BASE_URL + "/api/1.0/region.json"; // 区域、商圈
    public static String GETFIRM = YAO_BASE_URL + "/api/1.0/firm.json"; // 中介公司
    public static String GETAVATAR = YAO_BASE_URL + "/api/1.0/avatar.json"; // 房屋、店铺图片
    public static String GETBASEDELICACY = YAO_BASE_URL + "/api/1.0/delicacy.json"; // 美食
    /**
     * Appends a fixed method query to the delicacy address. For example, the type list is the
     * delicacy path followed by ?method=getfoodtype. Further parameters therefore need an
     * ampersand, while GETBASEDELICACY itself stays without a query.
     */
    public static String GETDELICACYLISTMENUTYPE = GETBASEDELICACY + "?method=getfoodtype"; // 美食分类
    public static String GETDELICACYLISTMENUDISTANCE = GETBASEDELICACY + "?method=getdistance"; // 美食距离
    public static String GETDELICACYLISTMENURANK = GETBASEDELICACY + "?method=getsort"; // 美食排序
    public static String GETALLCITYLIST = NEWSYUN_BASE_URL + "/getAllCityList.jspx"; // 全部城市
    public static String GETCHANNELLIST = NEWSYUN_BASE_URL + "/getChannelList.jspx"; // 频道列表
    public static String SAVEORDERCHANNELBYAPPUSER = NEWSYUN_BASE_URL + "/saveOrderChannelByAppUser.jspx"; // 保存频道排序
    public static String GETCONTENTLISTBYCITYID = NEWSYUN_BASE_URL + "/getContentListByCityId.jspx"; // 城市新闻列表
    /**
     * Copies the current value of GETCONTENTLISTBYORDERTYPE at load time, and the source must be
     * declared above to be non-null here. Afterward the two are separate fields, so reassigning
     * one leaves the other unchanged.
     */
    public static String GETCONTENTLISTBYORDER = GETCONTENTLISTBYORDERTYPE; // 订阅栏目的新闻列表
    /**
     * Follows the same copy rule, taking the value of GETCOMMENTBYUSERID as it stood at load time.
     */
    public static String GETCOMMENTLIKEBYUSERID = GETCOMMENTBYUSERID; // 个人点赞的评论

    // The place and device of this app for the older screens: the located country, city and
    // areas (written by GoogleMapJsonUtil), the last stored position, and the device id sent as
    // appToken.
    public static String country = "";
    /**
     * These start as empty strings rather than null, so readers get empty text until a resolved
     * place is written in.
     */
    public static String locality = "";
    public static String administrative_area_level_1 = "";
    public static String administrative_area_level_2 = "";
    /**
     * Read from App.getLocateInfo() once, when the class loads. The chained call needs a non-null
     * result at that moment, and the stored coordinates do not follow later location changes
     * unless these fields are assigned again.
     */
    public static double LATITUDE = App.getLocateInfo().getLatitude();
    public static double LONGITUDE = App.getLocateInfo().getLongitude();
    /**
     * Captured once from App.getAppToken() at load time, like the coordinates above.
     */
    public static String UNICODENUMBER = App.getAppToken();

}
