/*
 * Static helpers for a news app's UI and content handling. Layout helpers size image and banner
 * views from the screen width. Text helpers pick colors or keyword highlighting for list items.
 * HTML helpers rewrite relative media addresses against HttpConstants.HOST_IP and pull out image
 * addresses and captions. Other helpers read package and manifest data, assets, the device IPv4
 * address and MediaStore entries, and manage the soft keyboard and EditText input. Every method
 * works only on its arguments and platform services; none reads the mContext field.
 */
package com.zennolor.mobile.newsyun.utils;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.stx.xhb.xbanner.XBanner;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.http.HttpConstants;
import com.zhl.channeltagview.util.MeasureUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class NewsyunUtils {
	private static final String TAG = NewsyunUtils.class.getSimpleName();
	
	/**
	 * Set only by the one-argument constructor.
	 */
	private Context mContext;
	
	/**
	 * Leaves a margin of 84 px on screens wider than 720 px and 56 px otherwise, then sets a 16:9
	 * height. For 1080 px: width 996, height 996*9/16 = 560 (integer division drops .25). For 720
	 * px: width 664, height 373. The view must already have LayoutParams, because they are read
	 * and changed in place.
	 */
	public static void setImageViewParams(Activity activity, ImageView imageView) {
		ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
		int screenWidth = MeasureUtil.getScreenWidthSize(activity);
		if (screenWidth > 720) {
			layoutParams.width = screenWidth - 84;
		} else {
			layoutParams.width = screenWidth - 56;
		}
		layoutParams.height = layoutParams.width * 9 / 16;
		
		imageView.setLayoutParams(layoutParams);
	}
	
	/**
	 * Same width rule as setImageViewParams, but with a 2:1 height. For 1080 px: width 996, height
	 * 498.
	 */
	public static void setItemBannerParams21(Activity activity, ImageView imageView) {
		ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
		int screenWidth = MeasureUtil.getScreenWidthSize(activity);
		//底部banner需要根据屏幕的宽度来控制banner的高度
		if (screenWidth > 720) {
			layoutParams.width = screenWidth - 84;
		} else {
			layoutParams.width = screenWidth - 56;
		}
		layoutParams.height = layoutParams.width * 1 / 2;
		
		imageView.setLayoutParams(layoutParams);
	}
	
	/**
	 * The banner spans the full screen width with half that as its height, so 1080 px gives 1080 x
	 * 540.
	 */
	public static void setXBannerParams21(Activity activity, XBanner xbanner) {
		ViewGroup.LayoutParams layoutParams = xbanner.getLayoutParams();
		//底部banner需要根据屏幕的宽度来控制banner的高度 
		layoutParams.width = MeasureUtil.getScreenWidthSize(activity);
		layoutParams.height = layoutParams.width * 1 / 2;
		
		xbanner.setLayoutParams(layoutParams);
	}
	
	/**
	 * Full screen width with a 750:292 aspect. Multiplying before dividing keeps precision:
	 * 1080*292/750 = 420 (420.48 truncated).
	 */
	public static void setXBannerParams292750(Activity activity, XBanner xbanner) {
		ViewGroup.LayoutParams layoutParams = xbanner.getLayoutParams();
		//底部banner需要根据屏幕的宽度来控制banner的高度
		layoutParams.width = MeasureUtil.getScreenWidthSize(activity);
		layoutParams.height = layoutParams.width * 292 / 750;
		
		xbanner.setLayoutParams(layoutParams);
	}
	
	
	/**
	 * Full width with a 5:2 aspect, so 1080 px gives a 432 px height.
	 */
	public static void setContentAdvertisementParams(Activity activity, ImageView imageView) {
		ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
		//动态设置屏幕的宽度，更具宽度设置广告的高度(满屏度)
		layoutParams.width = MeasureUtil.getScreenWidthSize(activity);
		layoutParams.height = layoutParams.width * 2 / 5;
		
		imageView.setLayoutParams(layoutParams);
	}
	
	
	/**
	 * 获取系统的版本号
	 * @return
	 */
	public static String getDeviceVersionSDK() {
		// Build.VERSION.SDK holds the API level as a string.
		String deviceVersionSDK = Build.VERSION.SDK;
		return deviceVersionSDK;	
	}
	
	public static String getDeviceVersionRelease() {
		String deviceVersionRelease = Build.VERSION.RELEASE;
		return deviceVersionRelease;
	}
	
	/**
	 * 获取应用的版本名字
	 * @param context
	 * @return
	 */
	public static String getVersionName(Context context){
		// Returns the manifest versionName, or "" when it is empty or the package lookup fails.
		PackageManager packageManager = context.getPackageManager();
		String versionName = "";
		try {
			PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
			String _version = packageInfo.versionName;
			if (!TextUtils.isEmpty(_version)) {
				versionName = _version;
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}
	
	 /**
	  * Returns the manifest versionCode, or 0 if the package lookup throws.
	  */
	 public static int getVersionCode(Context context) {
		PackageManager packageManager = context.getPackageManager();
		int versionCode = 0;
		try {
			PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
			int _versionCode = packageInfo.versionCode;
			if (!TextUtils.isEmpty(String.valueOf(_versionCode))) {
				versionCode = _versionCode;
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}  
	
	/**
     * Check if time is in a time bucket. Format of a given time is like 22:33,
     * in the 24 hour format.
     *
     * @param timeBucket
     *            The given time bucket. Format: 15:33-00:33
     * @param time
     *            The given time.
     * @return true if the time is in the middle of the time bucket, false if
     *         not.
     */
    public static boolean isInTime(String timeBucket, String time) {
        if (null == timeBucket || !timeBucket.contains("-")
                || !timeBucket.contains(":")) {
            throw new IllegalArgumentException("Illegal Argument arg:"
                    + timeBucket);
        }

        if (null == time || !time.contains(":")) {
            throw new IllegalArgumentException("Illegal Argument arg:" + time);
        }

        // The bucket is split on the first '-' only; s[0] is the start and s[1] the end. Both must
        // parse as HH:mm, or the ParseException is turned into IllegalArgumentException.
        String[] s = timeBucket.split("-");
        long now = 0;
        long start = 0;
        long end = 0;

        // Every time parses to the same reference day, so the millisecond values compare only hour
        // and minute.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        try {
            now = sdf.parse(time).getTime();
            start = sdf.parse(s[0]).getTime();
            end = sdf.parse(s[1]).getTime();
            //如果两点时设为0点，那么至展示0点以后的时间
            if(s[1].equals("00:00")){
            	s[1] = "24:00";
            }
        } catch (ParseException e) {
            e.printStackTrace();
            throw new IllegalArgumentException("Illegal Argument arg:"
                    + timeBucket);
        }

        //表示不在同一天
        if(end < start){
        	if (now < end || now >= start) {
                return true;
            } else {
                return false;
            }
        }else{
        	// Same-day bucket: the start is inclusive and the end exclusive, so "09:00-18:00"
        	// accepts 09:00 but not 18:00.
        	if (now >= start && now < end) {
                return true;
            } else {
                return false;
            }
        }
    }

	public NewsyunUtils() {
		
	}
	
	public NewsyunUtils(Context context) {
		this.mContext = context;
	}
	
	/**
	 * Null or empty gives "", and addresses starting with "http" are kept as is. Other paths get
	 * HOST_IP prepended. A path that already contains "newsyun" or "newsduan" is prepended
	 * directly, and any other path also gets "/newsyun". For example, "/upload/a.jpg" becomes
	 * HOST_IP + "/newsyun/upload/a.jpg".
	 */
	public static String syncResUrl(String sourceUrl){
		String url = "";
		if(sourceUrl == null || sourceUrl.equals("")){
			url = "";
		}else{
			if(sourceUrl.startsWith("http") || sourceUrl.startsWith("https")){
				url = sourceUrl;
			}else{
				if(sourceUrl.contains("newsyun") || sourceUrl.contains("newsduan")){
					url = HttpConstants.HOST_IP+sourceUrl;
				}else{
					url = HttpConstants.HOST_IP+"/newsyun" + sourceUrl;
				}
			}
		}
		return url;
	}
	
	/**
	 * 获取文章点击后的文字色值
	 * @param context
	 * @param textView
	 */
	public static void setClickTextColor(Context context, TextView textView) {
		textView.setTextColor(context.getResources().getColor(R.color.color_value_D7D7D7));
	}
	
	/**
	 * 设置高亮
	 * 1、静音变高亮
	 * 2、非静音变高亮
	 * 3、高亮变静音
	 * 4、高亮变非静音
	 * @param context
	 * @param isHighLight
	 * @param keyWord
	 * @param textView
	 * @param isClick
	 * @param contentStr
	 */
	public static void setHighLightTextView(Context context, boolean isHighLight, 
			String keyWord, TextView textView, boolean isClick, 
			String contentStr) {
		// Without highlighting, the TextView shows keyWord, not contentStr. Its color depends on
		// whether the item was clicked.
		if (isHighLight && keyWord != null) {
			PromptManager.setHighLight(textView, keyWord, contentStr);
		} else {
			//非高亮或没有关键字时按普通文字显示(点击过的或者未点击过的)
			textView.setText(keyWord);
			if (isClick) {
				//说明是点击过的
				textView.setTextColor(context.getResources().getColor(R.color.color_value_D7D7D7));
			} else {
				//说明是未点击过的
				textView.setTextColor(context.getResources().getColor(R.color.black));
			}
		}
	}
	
	/**
	 * 评论列表中关键字高亮显示
	 * @param context
	 * @param keyWord            搜索关键字
	 * @param textView           显示的内容TextView
	 * @param isClick            是否是被点击的item
	 * @param contentStr         内容
	 */
	public static void setHighLightTextView(Context context, 
			String keyWord, TextView textView, boolean isClick, 
			String contentStr) {
		// An empty keyWord leaves the TextView unchanged. An empty contentStr shows keyWord as
		// plain text colored by click state. Otherwise PromptManager highlights keyWord within
		// contentStr.
		if (!StringUtils.isEmpty(keyWord)) {
			if (StringUtils.isEmpty(contentStr)) {
				textView.setText(keyWord);
				if (isClick) {
					//说明是点击过的
					textView.setTextColor(context.getResources().getColor(R.color.color_value_D7D7D7));
				} else {
					//说明是未点击过的
					textView.setTextColor(context.getResources().getColor(R.color.color_value_222222));
				}
			} else {
				PromptManager.setHighLight(textView, keyWord, contentStr);
			}
		}
	}
	
	/**
	 * 评论列表中关键字高亮显示
	 * @param context
	 * @param keyWord            搜索关键字
	 * @param textView           显示的内容TextView
	 * @param isClick            是否是被点击的item
	 * @param contentStr         内容
	 */
	public static void setTextViewContentDesc(Context context, 
			String keyWord, TextView textView, boolean isClick, 
			String contentStr) {
		// Same branching as the five-argument setHighLightTextView, but with the lighter
		// description colors.
		if (!StringUtils.isEmpty(keyWord)) {
			if (StringUtils.isEmpty(contentStr)) {
				textView.setText(keyWord);
				if (isClick) {
					//说明是点击过的
					textView.setTextColor(context.getResources().getColor(R.color.color_value_BFBFBF));
				} else {
					//说明是未点击过的
					textView.setTextColor(context.getResources().getColor(R.color.color_value_7D7D7D));
				}
			} else {
				PromptManager.setHighLight(textView, keyWord, contentStr);
			}
		}
	}
	
	/**
	 * 设置标题文字颜色
	 * @param textView
	 * @param context
	 */
	public static void setTextViewColor(TextView textView, Context context) {
		// A null TextView is ignored; only the color changes, not the text.
		if(textView != null) {
			textView.setTextColor(context.getResources().getColor(R.color.color_value_D7D7D7));
		}
	}
	
	/**
	 * 设置相关阅读文字颜色
	 * @param textView
	 * @param curTxtColor
	 */
	public static void setRecommendReadTextColor(TextView textView, int curTxtColor) {
		// curTxtColor is a resolved color value, not a resource id, because it is passed straight
		// to setTextColor.
		if(textView != null) {
			textView.setTextColor(curTxtColor);
		}
	}
	

	/**
	 * 发送广播 带参数
	 * @param context
	 * @param contentId
	 */
	public void sendBroadCastForContentId(Context context, int contentId) {
		// Receivers registered for the action "newsyun_main_content_action" get the id as the int
		// extra "contentId". The DEFAULT category is added so filters that declare it also match.
		Intent intent = new Intent();
		intent.setAction("newsyun_main_content_action");
		intent.addCategory("android.intent.category.DEFAULT");
		intent.putExtra("contentId", contentId);
		context.sendBroadcast(intent);
	}
	
	//读Assets中的txt文件
	public static String readAssertResource(Context context, String strAssertFileName) {
		// Returns "" if the asset cannot be opened. Line breaks are lost because of how
		// getStringFromInputStream joins lines.
		AssetManager assetManager = context.getAssets();
		String strResponse = "";
		try {
			InputStream ims = assetManager.open(strAssertFileName);
			strResponse = getStringFromInputStream(ims);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return strResponse;
	}
	
	/**
	 * readLine strips line terminators and the lines are appended with nothing between them, so
	 * "a\nb" becomes "ab". An IOException during reading returns the text read so far. Closing the
	 * reader also closes the given stream.
	 */
	private static String getStringFromInputStream(InputStream a_is) {
		BufferedReader br = null;
		StringBuilder sb = new StringBuilder();
		String line;
		try {
			br = new BufferedReader(new InputStreamReader(a_is));
			while ((line = br.readLine()) != null) {
				sb.append(line);
			}
		} catch (IOException e) {
		} finally {
			if (br != null) {
				try {
					br.close();
				} catch (IOException e) {
				}
			}
		}
		return sb.toString();
	}
	
	/**
	 * Same lookup and fallbacks as getVersionName: versionName, or "" on an empty value or a
	 * failed lookup.
	 */
	public static String getAppVersion(Context context) {
		String version = "";
		PackageManager packageManager = context.getPackageManager();
		try {
			PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
			String _version = packageInfo.versionName;
			if (!TextUtils.isEmpty(_version)) {
				version = _version;
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return version;
	}
	/**
	 * Reads the "UMENG_CHANNEL" manifest meta-data. Missing meta-data, a missing key or a
	 * non-string value all yield "", because Bundle.getString returns null in those cases.
	 */
	public static String getChannel(Context context) {
		ApplicationInfo appInfo = null;
		String channel = "";
		try {
			appInfo = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			if (null != appInfo && null != appInfo.metaData) {
				String _channel = appInfo.metaData.getString("UMENG_CHANNEL");
				if (!TextUtils.isEmpty(_channel)) {
					channel = _channel;
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return channel;
	}
	
	/**
	 * 处理文章中img、video标签和audio标签的src地址，将相对路径变成绝对路径
	 * @param source
	 * @return
	 */
	public static String handleContentBodyHtml(String source) {
		// Jsoup wraps fragments in a full document. The returned string is the serialized body
		// element, including the body tag itself.
		Document document = Jsoup.parse(source);
		Element body = document.body();
		Elements elements1 = body.getElementsByTag("img");
		for (Element img : elements1) {
			// Jsoup's attr returns "" for a missing attribute, so an img without src gets src set
			// to HOST_IP alone.
			if (!img.attr("src").startsWith("http") && !img.attr("src").startsWith("https")) {
				img.attr("src", HttpConstants.HOST_IP + img.attr("src"));
			}
		}
		
		Elements elements2 = body.getElementsByTag("object");
		for (Element object : elements2) {
			object.parentNode().nodeName().equals("body");
		}
		
		// Audio and video elements get the same treatment apart from height (50px for audio, 200px
		// for video). The src is made absolute, and style, loop and autoplay are dropped. The
		// element gets the shared class and id, and its child nodes such as source tags are
		// removed, leaving the src attribute as the only media source.
		Elements elements = body.getElementsByTag("audio");
		for (Element element : elements) {
			if (!element.attr("src").startsWith("http") && !element.attr("src").startsWith("https")) {
				element.attr("src", HttpConstants.HOST_IP + element.attr("src"));
			}
			element.removeAttr("style");
			element.removeAttr("loop");
			element.removeAttr("autoplay");
			element.addClass("newsyun_video_or_audio");
			//修改布局
			element.attr("id", "newsyun_video_or_audio");
			element.children().remove();
			element.attr("width", "100%");
			element.attr("height", "50px");
		}
		Elements elements3 = body.getElementsByTag("video");
		for (Element element : elements3) {
			if (!element.attr("src").startsWith("http") && !element.attr("src").startsWith("https")) {
				element.attr("src", HttpConstants.HOST_IP + element.attr("src"));
			}
			element.removeAttr("style");
			element.removeAttr("loop");
			element.removeAttr("autoplay");
			element.addClass("newsyun_video_or_audio");
			//修改布局
			element.attr("id", "newsyun_video_or_audio");
			element.children().remove();
			element.attr("width", "100%");
			element.attr("height", "200px");
		}
		
		return body.toString();
	}
	
	/**
	 * Returns the image addresses in document order, made absolute the same way as
	 * handleContentBodyHtml. The parsed document is thrown away, so only the list carries the
	 * rewritten values.
	 */
	public static List<String> handleContentBodyImgHtml(String source) {
		List<String> desc = new ArrayList<>();
		Document document = Jsoup.parse(source);
		Element body = document.body();
		Elements elements = body.getElementsByTag("img");
		for (Element element : elements) {
			if (!element.attr("src").startsWith("http") && !element.attr("src").startsWith("https")) {
				element.attr("src", HttpConstants.HOST_IP + element.attr("src"));
			}
			desc.add(element.attr("src"));
		}
		return desc;
	}
	
	/**
	 * 使用正则表达式批量删除文章中img标签的style=""属性部分
	 * @param content
	 * @return
	 */
	public static String replaceAllContentText(String content) {
		//匹配图片
		Pattern p_img = Pattern.compile("<(img|IMG)(.*?)(/>|></img>|>)");
		// Group 2 holds everything between the tag name and the tag's end. For `<img style="w"
		// src="/a.png">` that is ` style="w" src="/a.png"`. The whole group is then replaced by a
		// single src attribute, which drops style and every other attribute.
		Matcher m_img = p_img.matcher(content);
		boolean result_img = m_img.find();
		if(result_img) {
			while(result_img) {
				//获取到匹配的<img />标签中的内容
				String str_img = m_img.group(2);
				//匹配<img />标签中第一个src（包含src）
				Pattern p_src = Pattern.compile("( src| SRC)=(\"|')(.*?)(\"|')");
				//匹配<img />标签中第一个"src（包含"src）
				Pattern p_src2 = Pattern.compile("(\"src|\"SRC)=(\"|')(.*?)(\"|')");
				// The first pattern needs a space before src. The second catches a src written
				// right after a quote character. Only the first match of either is used.
				Matcher m_src = p_src.matcher(str_img);
				Matcher m_src2 = p_src2.matcher(str_img);
				if(m_src.find()) {
					String str_src = m_src.group(3);
					if(!str_src.startsWith("http") && !str_src.startsWith("https")) {
						str_src = HttpConstants.HOST_IP + str_src;
					}
					// String.replace swaps every occurrence of str_img in content, not just this
					// tag. m_img keeps scanning the original string, because a Matcher keeps the
					// text it was created with, while the edits build up in the reassigned
					// content.
					content = content.replace(str_img, " src=\"" + str_src + "\"");
				} else if(m_src2.find()) {
					String str_src = m_src2.group(3);
					if(!str_src.startsWith("http") && !str_src.startsWith("https")) {
						str_src = HttpConstants.HOST_IP + str_src;
					}
					content = content.replace(str_img, " src=\"" + str_src + "\"");
				}
				result_img = m_img.find();
			}
		}
		return content;
	}
	
	public static List<String> handleContentImageDesc(String html) {
		List<String> desc = new ArrayList<>();
		// Splitting on each img tag and its src value puts the text before the first image in
		// arrays[0]. Each later piece is the text after one image, up to the next. String.split
		// drops trailing empty pieces, so an image that ends the html contributes no piece.
		String[] arrays = html.split("<img.+?src=(\"|')?(.+?)\\1(?=\\s|)");
		// The result gets one caption per piece after the first, "" where none is found. HTML with
		// no split point gives a single "".
		if (arrays.length > 1) {
			for (int x=1;x<arrays.length;x++) {
				String content = arrays[x];
				String match = "<span style=\"font-size: 12pt; color: rgb(153, 153, 153);\">";
				// Three known spellings of the caption span are tried in order. If none is
				// present, the marker "newsyun_content_detail_image_no_desc" is used instead, so
				// only a piece containing that marker yields text.
				if (content.contains("<span style=\"font-size: 12pt; color: rgb(153, 153, 153);\">")) {
					match = "<span style=\"font-size: 12pt; color: rgb(153, 153, 153);\">";
				} else if (content.contains("<span style=\"font-size: 12pt;color: rgb(153, 153, 153);\">")) {
					match = "<span style=\"font-size: 12pt;color: rgb(153, 153, 153);\">";
				} else if (content.contains("<span style=\"font-size:12pt;color:#999999;\">")) {
					match = "<span style=\"font-size:12pt;color:#999999;\">";
				} else {
					match = "newsyun_content_detail_image_no_desc";
				}
				// The caption is the text between the span opening and the next "</span>". With no
				// closing tag, end is -1 and substring throws, which is caught and recorded as "".
				if (content.contains(match)) {
					int start = content.indexOf(match);
					int end = content.indexOf("</span>", start);
					String imgDesc = "";
					try {
						imgDesc = content.substring(start+match.length(), end);
						desc.add(imgDesc);
					} catch (Exception e) {
						imgDesc = "";
						desc.add(imgDesc);
					}
				} else {
					desc.add("");
				}
			}
		} else {
			desc.add("");
		}
		return desc;
	}
	
	/**
	 * 获取ip
	 * @return
	 */
	public static String getIP(Context context) {
		// Interfaces and their addresses are walked in enumeration order. The first address that
		// is IPv4 and not loopback is returned. No match, or a SocketException, gives "".
		try {
			Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
			while(en.hasMoreElements()){
				NetworkInterface intf = en.nextElement();
				Enumeration<InetAddress> enumIpAddress = intf.getInetAddresses();
				while(enumIpAddress.hasMoreElements()){
					InetAddress inetAddress = enumIpAddress.nextElement();
					if (!inetAddress.isLoopbackAddress()
							&& inetAddress instanceof Inet4Address) {
						return inetAddress.getHostAddress().toString();
					}
				}
			}
			return "";
		} catch (SocketException e) {
			e.printStackTrace();
		}
		
		return "";
	}
	
	/**
	 * 根据路径获取文件名
	 * @param filePath
	 * @return
	 */
	public static String getFileName(String filePath) {
		// Returns the part after the last '/', so "/a/b/c.jpg" gives "c.jpg". A path without '/'
		// has index -1 and is returned whole.
		int start=filePath.lastIndexOf("/");
		return filePath.substring(start+1);
    }
	
	/**
	 * Looks up the MediaStore image row whose DATA column equals the file's absolute path.
	 */
	public static Uri getImageContentUri(Context context, File imageFile) {
		String filePath = imageFile.getAbsolutePath();
		Cursor cursor = context.getContentResolver().query(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media._ID },
				MediaStore.Images.Media.DATA + "=? ",
				new String[] { filePath }, null);
		if (cursor != null && cursor.moveToFirst()) {
			int id = cursor.getInt(cursor
					.getColumnIndex(MediaStore.MediaColumns._ID));
			cursor.close();
			Uri baseUri = Uri.parse("content://media/external/images/media");
			return Uri.withAppendedPath(baseUri, "" + id);
		} else {
			if (cursor != null) {
				cursor.close();
			}
			if (imageFile.exists()) {
				ContentValues values = new ContentValues();
				values.put(MediaStore.Images.Media.DATA, filePath);
				return context.getContentResolver().insert(
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
						values);
			} else {
				return null;
			}
		}
	}
	
	
	/**
	 * 打开输入法键盘
	 * @param activity
	 */
	public static void openKeybord(Activity activity) {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
		// The toggle runs only when showSoftInput did not open the keyboard.
		if (!imm.showSoftInput(activity.getWindow().getDecorView(), InputMethodManager.SHOW_FORCED)) {
			imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
		}
	}
	
	/**
	 * 关闭输入法键盘
	 * @param activity
	 */
	public static void closeKeybord(Activity activity) {
		// The window token comes from the decor view, so this hides the keyboard whichever view in
		// the window has focus.
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
	}
	
	/**
	 * 判断isSoftInputShow键盘是否处于显示状态
	 * @param activity
	 * @return
	 */
	public static boolean isSoftInputShow(Activity activity) {
		// Reports true only when the decor view exists, the input method manager is active and the
		// window has a focused view. peekDecorView avoids creating the decor view just to check.
		if (activity.getWindow().peekDecorView() != null) {
			InputMethodManager imm = (InputMethodManager)activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
			if (imm.isActive() && activity.getWindow().getCurrentFocus() != null) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * 禁止EditText输入空格和换行符
	 * @param editText EditText输入框
	 */
	public static void setEditTextInhibitInputSpace(EditText editText){
		// Returning "" drops the inserted text, and returning null accepts it unchanged. Only an
		// insertion that is exactly one space or one newline is dropped. A pasted chunk containing
		// spaces passes. setFilters replaces any filters already on the EditText.
		InputFilter filter = new InputFilter() {
			
			@Override
			public CharSequence filter(CharSequence source, int start, int end,
					Spanned dest, int dstart, int dend) {
				if(source.equals(" ") || source.toString().contentEquals("\n"))
					return "";
				return null;
			}
		};
		editText.setFilters(new InputFilter[]{filter});
	}
	
	/**
	 * 获取屏幕像素密度
	 * @param context Context上下文对象
	 * @return
	 */
	public static float getDesity(Context context) {
		// Density is the dp-to-px scale factor, for example 2.75 on a 440 dpi screen.
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return metrics.density;
	}
	
	/**
	 * dp转px
	 * @param value 需要转换的dp值
	 * @param context Context上下文对象
	 * @return
	 */
	public static int dpTopx(final int value, Context context) {
		float desity = getDesity(context);
		// Adding 0.5 before the int cast rounds positive results to the nearest pixel. 16 dp at
		// density 2.75 gives 44.5, which becomes 44.
		return (int)(value * desity + 0.5);
	}
	
	/**
	 * 查询手机内是否有第三方地图软件（高德，谷歌，腾讯，百度）
	 * @param context
	 * @return  true没有第三方地图软件   false有第三方地图软件
	 */
	public static boolean isAppInstallMap(Context context) {
		// Returns true when none of the four packages checked below is found, and also when the
		// installed list is null or empty. Each check queries the package manager again for every
		// installed package.
		List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
		List<String> packageNames = new ArrayList<String>();
		if(packages != null) {
			for(int i = 0; i < packages.size(); i++) {
				
				String packageName = packages.get(i).packageName;
				
				if (isAvilible(context,"com.baidu.BaiduMap")){
					packageNames.add(packageName);
				}
				if (isAvilible(context, "com.autonavi.minimap")) {
					packageNames.add(packageName);
				}
				if (isAvilible(context,"com.tencent.map")) {
					packageNames.add(packageName);
				}
				if (isAvilible(context,"com.google.android.apps.maps")) {
					packageNames.add(packageName);
				}
			}
		}
		if (ListUtils.isEmpty(packageNames)) {
			return true;   //没有下载地图软件
		} else {
			return false;  //有下载地图软件
		}
	}
	
	/**
	 * 检查是否安装第三方地图软件
	 * @param context
	 * @param packageName
	 * @return
	 */
	public static boolean isAvilible(Context context,String packageName){
		//获取packagemanager
		final PackageManager packageManager = context.getPackageManager();
		//获取所有已安装程序的包信息
		List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
		List<String> packageNames = new ArrayList<String>();
		//判断pName中是否有目标程序的包名，有true没有false
		if(packageInfos != null) {
			for(int i=0; i < packageInfos.size(); i++) {
				String packName = packageInfos.get(i).packageName;
				packageNames.add(packName);
			}
		}
		return packageNames.contains(packageName);
	}
	
	
}
