// Stand-in for ShareSDK's error when the WeChat app is not installed (not served).
package cn.sharesdk.wechat.utils;

public class WechatClientNotExistException extends Exception {

    public WechatClientNotExistException() {
        super("Wechat client is not installed");
    }
}
