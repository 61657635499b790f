/*
 * Holds shared constants: view-type codes for list rows, content ids for the non-content rows,
 * display strings, banner source tags and message codes. TYPE gathers all fourteen view-type
 * codes, 1 through 12 plus 100 and 101, and TYPE_LIST copies them into a mutable list.
 */
package com.zennolor.mobile.newsyun.util;

import java.util.ArrayList;
import java.util.Arrays;

public class NewsyunConstant {
	
	private static final String TAG = NewsyunConstant.class.getSimpleName();
	
	public static String APP_NAME = "华舆";
	
	//	1无图片模板
	public static  int INDEX_NO_IMAGE_TYPE = 1;
	//	2简单图片模板
	public static  int INDEX_SIMPLE_IMAGE_TYPE = 2;
	//	3图集模板
	public static  int INDEX_IMAGE_ALBUM_TYPE = 3;
	//	4视频类
	public static  int INDEX_VIDEO_TYPE = 4;
	//	5Banner
	public static  int INDEX_BANNER_TYPE = 5;
	
	//	6原创简单图片
	public static  int ORIGINAL_SAMPLE_IMAGE_TYPE = 6;
	//	7原创的视频类
	public static  int ORIGINAL_VIDEO_TYPE = 7;
	//	8原创的Banner
	public static  int ORIGINAL_BANNER_TYPE = 8;
	
	//		9 带有视频的SampleItem类型
	public static  int SAMPLE_WITH_VIDEO_ITEM_TAG = 9;
	//		10 原创 带有视频的SampleItem类型
	public static  int ORIGINAL_SAMPLE_WITH_VIDEO = 10;
	// 11特色内容页的内容带有音乐类型
	public static  int FEATURED_ITEM_WITH_MUSIC_TAG = 11;
	//	12 原创 特色内容页的内容带有音乐类型
	public static  int ORIGINAL_ITEM_WITH_MUSIC_TAG = 12;
	
	public static int CHANNEL_NAME_TYPE = 100;
	public static int HEADER_VIEW_TYPE = 101;
	
	/**
	 * The fields are non-final, so this array and TYPE_LIST hold the values present when the class
	 * was initialized; reassigning a field later does not change them.
	 */
	public static Integer[] TYPE = new Integer[]{INDEX_NO_IMAGE_TYPE,INDEX_SIMPLE_IMAGE_TYPE,INDEX_IMAGE_ALBUM_TYPE,INDEX_VIDEO_TYPE,INDEX_BANNER_TYPE,ORIGINAL_SAMPLE_IMAGE_TYPE,ORIGINAL_VIDEO_TYPE,ORIGINAL_BANNER_TYPE,
		SAMPLE_WITH_VIDEO_ITEM_TAG,ORIGINAL_SAMPLE_WITH_VIDEO,FEATURED_ITEM_WITH_MUSIC_TAG,ORIGINAL_ITEM_WITH_MUSIC_TAG,CHANNEL_NAME_TYPE,HEADER_VIEW_TYPE
	};
	
	/**
	 * Arrays.asList gives a fixed-size view, so it is copied into an ArrayList that callers can
	 * add to or remove from.
	 */
	public static ArrayList<Integer> TYPE_LIST =  new ArrayList<Integer>(Arrays.asList(TYPE));
	//channelName contentId
	public static int CHANNEL_NAME_CONTENTID = -2;
	/**
	 * The two ids differ, -2 and -1, so the channel-name row and the header row can be told apart
	 * by content id alone.
	 */
	public static int HEADER_VIEW_CONTENTID = -1;
	
	public static String GLOBAL_NAME = "首页";
	
	
	public static String PROMPT_MESSAGE = "发现本地资讯";
	public static String PROMPT_BUTTON_LEFT = "切换";
	public static String PROMPT_BUTTON_RIGHT = "再看看";
	
	//极光推广客户端类型
	public static String JPUSH_BANNER_TYPE = "JPushBanner";
	
	/**
	 * The banner tags are String objects, so a receiver must compare them with equals rather than
	 * ==.
	 */
	public static String NEWSYUN_BANNER_TYPE = "NewsyunBanner";
	// Where a banner page was opened from
	public static String NEWSYUN_BANNER_FROM_MAINPAGE_TYPE = "NewsyunBannerFromMainPage";
	public static String NEWSYUN_BANNER_FROM_CITY_TYPE = "NewsyunBannerFromCity";
	public static String NEWSYUN_BANNER_FROM_ADVRTISEMENT_TYPE = "NewsyunBannerFromAdvertisement";
	public static String NEWSYUN_CONTENT_ADVERTISEMENT_TYPE = "NewsyunContentAdvertisement";
	public static String NEWSYUN_COPYRIGHT_TYPE = "NewsyunCopyright";
	public static String NEWSYUN_CITY_SERVICE_FROM_CITY_TYPE = "NewsyunCityServiceFromCity";
	// A content page opened from a push notification
	public static int JPUSH_CONTENT_TYPE = 3;
	
	public static int COMMON_ITEM_CLICK  = 10001;
	public static int PLAY_VIDEO_CODE  = 10002;
	public static int SEND_CONTENT_ID  = 10003;
	public static int SEND_CHANNEL_INFO_CODE = 1004;
	
}
