// Stand-in for ShareSDK's error when the QQ app is not installed (not served).
package cn.sharesdk.tencent.qq;

public class QQClientNotExistException extends Exception {

    public QQClientNotExistException() {
        super("QQ client is not installed");
    }
}
