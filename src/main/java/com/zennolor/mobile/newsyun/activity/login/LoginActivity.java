/*
 * Drives the sign-in screen. It reads an account and password, or hands authorization to one of
 * five ShareSDK platforms, and both paths end in a RequestCenter.loginUser call whose reply is
 * parsed with fastjson. A successful reply stores the first returned User through App.setUser,
 * sets result code 10006 and closes the screen. Clicks all route through onClick, and platform
 * outcomes arrive in onComplete, onError or onCancel. Those callbacks share the type, userStr,
 * userName and userIcon fields with the login call and post their UI work through the inherited
 * handler. Child screens report back through onActivityResult, which can fill in the fields and
 * log in straight away.
 */
package com.zennolor.mobile.newsyun.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qq.QQClientNotExistException;
import cn.sharesdk.twitter.Twitter;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.utils.WechatClientNotExistException;

import cns.workspace.lib.androidsdk.httputils.listener.DisposeDataListener;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.zennolor.mobile.newsyun.App;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.activity.base.NewsyunBaseActivity;
import com.zennolor.mobile.newsyun.entity.MsgT;
import com.zennolor.mobile.newsyun.entity.User;
import com.zennolor.mobile.newsyun.entity.base.BaseSuccess;
import com.zennolor.mobile.newsyun.http.RequestCenter;
import com.zennolor.mobile.newsyun.utils.NewsyunUtils;
import com.zennolor.mobile.newsyun.view.LoadingDialogNew;

import java.util.HashMap;
import java.util.List;

/**
 * 登录界面
 */
public class LoginActivity extends NewsyunBaseActivity implements View.OnClickListener, PlatformActionListener {
    //用户名
    private EditText mEtLoginUserName;
    //密码
    private EditText mEtLoginPassword;
    //手机注册按钮
    private TextView mTvPhoneRegister;
    //邮箱注册按钮
    private TextView mTvEmailRegister;
    //登录按钮
    private Button mBtnLoginToRegister;
    //返回键
    private LinearLayout iv_back;
    /**第三方登录**/
    //新浪微博
    private ImageView mIvSinaWeibo;
    //腾讯QQ
    private ImageView mIvTentcentQQ;
    //微信
    private ImageView mIvWeChat;
    //脸书
    private ImageView mIvFaceBook;
    //推特
    private ImageView mIvTwitter;
    //投稿
    private ImageView mIvCompile;
    //忘记密码
    private TextView mTvForgetPassword;
    /**
     * Loading dialog shown by authorize while a platform authorization is pending. The platform
     * callbacks dismiss it, so it must exist before any third-party button is tapped.
     */
    private LoadingDialogNew lDialog;
    // 正则表达式：验证手机号
    private String phone_pattern = "^[0-9]*$";
    /**
     * Case-insensitive address check, tried first in loginAccount. A name made only of digits,
     * such as 13800138000, has no @ and fails it, then falls through to phone_pattern, which
     * accepts any run of digits.
     */
    private String email_pattern = "(?i)^[a-z0-9]+([._\\-]*[a-z0-9])*@([a-z0-9]([-a-z0-9]*[a-z0-9])?.){1,63}[a-z0-9]+$";
    /**
     * Login kind sent to the server: 1 SinaWeibo, 2 QQ, 3 Wechat, 4 Facebook and 5 Twitter are set
     * by onComplete, while 6 email and 7 phone are set by loginAccount. Both paths write this one
     * field, and onActivityResult shadows it with a local variable.
     */
    private int type = 0;
    /**
     * Platform user id, avatar and display name captured by onComplete and handed to the
     * third-party loginUser overload from the posted runnable.
     */
    private String userStr;
    private String userIcon;
    private String userName;

    @Override
    protected void initView() {
        setStatusBar(true);
        // Created here because authorize and all three platform callbacks use lDialog.
        lDialog = new LoadingDialogNew(this);
        mEtLoginUserName = (EditText) findViewById(R.id.login_username);
        NewsyunUtils.setEditTextInhibitInputSpace(mEtLoginUserName);
        mEtLoginPassword = (EditText) findViewById(R.id.login_password);
        NewsyunUtils.setEditTextInhibitInputSpace(mEtLoginPassword);
        mBtnLoginToRegister = (Button) findViewById(R.id.login_to_register_btn);
        mTvPhoneRegister = (TextView) findViewById(R.id.login_to_phone_register);
        mTvEmailRegister = (TextView) findViewById(R.id.login_to_email_register);
        mIvSinaWeibo = (ImageView) findViewById(R.id.image_sinaweibo);
        mIvTentcentQQ = (ImageView) findViewById(R.id.image_tencent_qq);
        mIvWeChat = (ImageView) findViewById(R.id.image_wechat);
        mIvFaceBook = (ImageView) findViewById(R.id.image_facebook);
        mIvTwitter = (ImageView) findViewById(R.id.image_twitter);
        mIvCompile = (ImageView) findViewById(R.id.image_compile);
        iv_back = (LinearLayout) findViewById(R.id.ll_ac_login);
        mTvForgetPassword = (TextView) findViewById(R.id.tv_forget_password);
    }

    @Override
    protected void processLogic() {

    }

    @Override
    protected void setListenerEvent() {
        // Every clickable view shares this activity as its listener, and onClick tells them apart
        // by view id.
        mBtnLoginToRegister.setOnClickListener(this);
        mTvPhoneRegister.setOnClickListener(this);
        mTvEmailRegister.setOnClickListener(this);
        mIvSinaWeibo.setOnClickListener(this);
        mIvTentcentQQ.setOnClickListener(this);
        mIvWeChat.setOnClickListener(this);
        mIvFaceBook.setOnClickListener(this);
        mIvTwitter.setOnClickListener(this);
        mIvCompile.setOnClickListener(this);
        mTvForgetPassword.setOnClickListener(this);
        iv_back.setOnClickListener(this);
    }

    @Override
    protected int setContentLayoutId() {
        return R.layout.activity_login_layout;
    }

    @Override
    protected void processBaseData() {

    }

    @Override
    public void onClick(View v) {
        // The register screens start with request codes 10000 and 10001, and the compile and
        // forgot-password screens both use 1000. onActivityResult ignores these codes and branches
        // on the result code alone.
        switch (v.getId()) {
            //用户点击登录按钮
            case R.id.login_to_register_btn: {
                loginAccount();
                break;
            }
            //用户点击手机注册按钮
            case R.id.login_to_phone_register:
                Intent phoneIntent = new Intent(this, PhoneRegisterActivity.class);
                startActivityForResult(phoneIntent, 10000);
                break;
            //用户点击邮箱注册按钮
            case R.id.login_to_email_register: {
                Intent mailIntent = new Intent(this, MailRegisterActivity.class);
                startActivityForResult(mailIntent, 10001);
                break;
            }
            //点击新浪微博登录按钮
            case R.id.image_sinaweibo: {
                // Each platform button only looks up its ShareSDK platform by name and hands it to
                // authorize. The outcome comes back later through onComplete, onError or onCancel.
                Platform sina = ShareSDK.getPlatform(SinaWeibo.NAME);
                authorize(sina);
                break;
            }
            //腾讯QQ登录按钮
            case R.id.image_tencent_qq: {
                Platform qq = ShareSDK.getPlatform(QQ.NAME);
                authorize(qq);
                break;
            }
            //微信登录按钮
            case R.id.image_wechat: {
                Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
                authorize(wechat);
                break;
            }
            //脸书登录按钮
            case R.id.image_facebook: {
                Platform facebook = ShareSDK.getPlatform(Facebook.NAME);
                authorize(facebook);
                break;
            }
            //推特登录按钮
            case R.id.image_twitter: {
                Platform twitter = ShareSDK.getPlatform(Twitter.NAME);
                authorize(twitter);
                break;
            }
            // 投稿按钮
            case R.id.image_compile: {
                Intent intent = new Intent(this, CompileLoginActivity.class);
                startActivityForResult(intent, 1000);
                break;
            }
            case R.id.tv_forget_password:
                Intent forgetIntent = new Intent(this, ForgetPasswordActivity.class);
                startActivityForResult(forgetIntent, 1000);
                break;
            // 返回按钮
            case R.id.ll_ac_login:
                finish();
                break;

        }
    }

    /**
     * 账号密码登录
     */
    private void loginAccount() {
        String username = mEtLoginUserName.getText().toString().trim();
        String pass = mEtLoginPassword.getText().toString().trim();
        // Both values are trimmed first, so input made only of spaces counts as empty and shows
        // the matching toast without sending a request.
        if (TextUtils.isEmpty(username)) {
            Toast.makeText(LoginActivity.this, "您输入的邮箱号或手机号为空，请重新输入!", Toast.LENGTH_LONG).show();
        } else if (TextUtils.isEmpty(pass)) {
            Toast.makeText(LoginActivity.this, "您输入的密码为空，请重新输入!", Toast.LENGTH_LONG).show();
        } else {
            // Email is tried before phone. The email pattern ignores letter case, so an address
            // typed with capitals is accepted here.
            if (username.matches(email_pattern)) {
                type = 6;
                // The fields are read and trimmed again, which gives the same values as username
                // and pass. The keyboard is closed only after the request has been started.
                loginUser(mEtLoginUserName.getText().toString().trim(), mEtLoginPassword.getText().toString().trim(), type);
                if (NewsyunUtils.isSoftInputShow(LoginActivity.this)) {
                    NewsyunUtils.closeKeybord(LoginActivity.this);
                }

            } else if (username.matches(phone_pattern)) {
                type = 7;
                loginUser(mEtLoginUserName.getText().toString().trim(), mEtLoginPassword.getText().toString().trim(), type);
                if (NewsyunUtils.isSoftInputShow(LoginActivity.this)) {
                    NewsyunUtils.closeKeybord(LoginActivity.this);
                }

            } else {
                // Input that holds letters but is not an address, for example "abc123", lands here
                // and no request is sent.
                Toast.makeText(LoginActivity.this, "您输入的邮箱号或手机号不对!", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //requestCode标示请求的标示   resultCode表示有数据
        Bundle bundle;
        String username;
        String password;
        int type;
        // Results 10001 and 10000 carry username, password and type as Intent extras. The text
        // fields are filled with them before logging in with that type.
        if (resultCode == 10001) {
            bundle = data.getExtras();
            username = bundle.getString("username");
            password = bundle.getString("password");
            mEtLoginUserName.setText(username);
            mEtLoginPassword.setText(password);
            type = bundle.getInt("type");
            if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password) && !TextUtils.isEmpty(String.valueOf(type))) {
                loginUser(username, password, type);
            }
        } else if (resultCode == 10000) {
            bundle = data.getExtras();
            username = bundle.getString("username");
            password = bundle.getString("password");
            mEtLoginUserName.setText(username);
            mEtLoginPassword.setText(password);
            type = bundle.getInt("type");
            if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password) && !TextUtils.isEmpty(String.valueOf(type))) {
                loginUser(username, password, type);
            }
        } else if (resultCode == 10007) {
            // Result 10007 instead nests phone, password and type inside a Bundle extra named
            // phone_and_password.
            Bundle b = data.getBundleExtra("phone_and_password");
            username = b.getString("phone");
            password = b.getString("password");
            mEtLoginUserName.setText(username);
            mEtLoginPassword.setText(password);
            type = b.getInt("type");
            if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
                loginUser(username, password, type);
            }
        } else if (resultCode == 10006) {
            // 10006 is the same code this screen sets after its own successful login, so it is
            // passed on to the caller and the screen closes.
            setResult(10006);
            finish();
        }
    }

    /**
     * 账号登录
     */
    private void loginUser(String username, String password, int type) {
        // Account login. The callback first parses the reply as BaseSuccess only to read the
        // success flag, then parses the same text again with msg typed to match: a list of users
        // on success, an error string otherwise.
        RequestCenter.loginUser(LoginActivity.this, type, username, password, new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                String s = (String) responseObj;

                // An empty reply is dropped with no toast, and the screen stays open.
                if (!TextUtils.isEmpty(s)) {
                    BaseSuccess baseSuccess = JSONObject.parseObject(s, BaseSuccess.class);
                    if (baseSuccess.isSuccess()) {
                        MsgT<List<User>> msgT = JSONObject.parseObject(responseObj.toString(), new TypeReference<MsgT<List<User>>>() {
                        });
                        List<User> users = msgT.getMsg();
                        // Only the first user in the list becomes the current user.
                        User user = users.get(0);
                        App.setUser(user);
                        // Result 10006 tells the starting activity that the login succeeded.
                        setResult(10006);
                        finish();
                    } else {
                        MsgT<String> msgT = JSONObject.parseObject(responseObj.toString(), new TypeReference<MsgT<String>>() {
                        });
                        String msg = msgT.getMsg();
                        showToast(msg);
                    }
                }
            }

            @Override
            public void onFailure(Object reasonObj) {
                showToast("网络错误");
            }
        });
    }

    /**
     * 第三方登录
     */
    private void loginUser(int type, String openId, String userName, String userpic) {
        // Third-party login sends the platform type with the platform user id, name and avatar
        // instead of a password. The reply is handled exactly as in the account overload.
        RequestCenter.loginUser(LoginActivity.this, type, openId, userName, userpic, new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                String s = (String) responseObj;

                if (!TextUtils.isEmpty(s)) {
                    BaseSuccess baseSuccess = JSONObject.parseObject(s, BaseSuccess.class);
                    if (baseSuccess.isSuccess()) {
                        MsgT<List<User>> msgT = JSONObject.parseObject(responseObj.toString(), new TypeReference<MsgT<List<User>>>() {
                        });
                        List<User> users = msgT.getMsg();
                        User user = users.get(0);
                        App.setUser(user);
                        setResult(10006);
                        finish();
                    } else {
                        MsgT<String> msgT = JSONObject.parseObject(responseObj.toString(), new TypeReference<MsgT<String>>() {
                        });
                        String msg = msgT.getMsg();
                        showToast(msg);
                    }
                }
            }

            // A failed request shows a network error toast, and the loading dialog has already
            // been dismissed before the request was sent.
            @Override
            public void onFailure(Object reasonObj) {
                showToast("网络错误");
            }
        });
    }

    /**
     * 授权
     */
    private void authorize(Platform plat) {
        // A null platform returns before any listener or dialog is set up.
        if (plat == null) {
            return;
        }
        plat.setPlatformActionListener(this);
        // showUser(null) asks for the authorized user's own profile, which is why every callback
        // acts only on ACTION_USER_INFOR.
        plat.showUser(null);
        // The isShowing check keeps a second tap from showing the dialog again.
        if (!this.lDialog.isShowing()) {
            this.lDialog.show();
        }
    }

    /**
     * 授权成功
     */
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // Other action codes are ignored here, so the dialog stays up for them.
        if (i == Platform.ACTION_USER_INFOR) {
            if (platform.isAuthValid()) {
                // Twitter takes its display name from the returned map's "name" key, while the
                // other platforms use the platform's stored user name.
                if (platform.getName().equals("Twitter")) {
                    userStr = platform.getDb().getUserId();
                    userIcon = platform.getDb().getUserIcon();
                    userName = (String) hashMap.get("name");
                } else {
                    userStr = platform.getDb().getUserId();
                    userIcon = platform.getDb().getUserIcon();
                    userName = platform.getDb().getUserName();
                }
                if (null != userStr) {
                    // Names are compared against fixed strings, so a QQ result sets type 2 and a
                    // Wechat result sets 3. A platform outside these five leaves type at its
                    // previous value.
                    if ("SinaWeibo".equals(platform.getName())) {
                        type = 1;
                    }
                    if ("Wechat".equals(platform.getName())) {
                        type = 3;
                    }
                    if ("QQ".equals(platform.getName())) {
                        type = 2;
                    }
                    if ("Facebook".equals(platform.getName())) {
                        type = 4;
                    }
                    if ("Twitter".equals(platform.getName())) {
                        type = 5;
                    }
                }
            }
            // Computed here so the posted runnable reads only a final flag. The flag needs both a
            // valid authorization and a captured user id.
            final boolean authOk = platform.isAuthValid() && null != userStr;
            // The toast, the login request and the dialog dismissal all run through the inherited
            // handler. The dialog is dismissed in the same runnable whatever the outcome.
            this.handler.post(new Runnable() {
                @Override
                public void run() {
                    // The login request is sent only when the authorization check above passed
                    // and a user id was obtained.
                    if (authOk) {
                        LoginActivity.this.showToast("授权成功");
                        loginUser(type, userStr, userName, userIcon);//登录到应用
                    } else {
                        LoginActivity.this.showToast("授权失败");
                    }
                    if (LoginActivity.this.lDialog.isShowing()) {
                        LoginActivity.this.lDialog.dismiss();
                    }
                }
            });
        }

    }

    /**
     * 授权失败
     */
    @Override
    public void onError(Platform platform, int i, final Throwable throwable) {
        if (i == Platform.ACTION_USER_INFOR) {
            // Inside this runnable the cleanup runs first. The inner posts queue each toast behind
            // it, so the dialog is dismissed and stored authorizations are removed before the
            // message appears.
            this.handler.post(new Runnable() {
                @Override
                public void run() {
                    // A missing WeChat or QQ client gets its own install hint, and any other error
                    // shows the generic failure toast.
                    if (throwable instanceof WechatClientNotExistException) {
                        LoginActivity.this.handler.post(new Runnable() {
                            @Override
                            public void run() {
                                LoginActivity.this.showToast("请先安装微信客户端");
                            }
                        });
                    } else if (throwable instanceof QQClientNotExistException) {
                        LoginActivity.this.handler.post(new Runnable() {
                            @Override
                            public void run() {
                                LoginActivity.this.showToast("请先安装QQ客户端");
                            }
                        });
                    } else {
                        LoginActivity.this.handler.post(new Runnable() {
                            @Override
                            public void run() {
                                LoginActivity.this.showToast("授权失败");
                            }
                        });
                    }
                    if (LoginActivity.this.lDialog.isShowing()) {
                        LoginActivity.this.lDialog.dismiss();
                    }
                    LoginActivity.this.clearPlatMsg();
                }
            });
        }
        // The stack trace is printed for every action code, not only ACTION_USER_INFOR.
        throwable.printStackTrace();
    }

    /**
     * 取消授权
     */
    @Override
    public void onCancel(Platform platform, int i) {
        // Unlike onComplete and onError, cancel handling runs directly in the callback without
        // going through the handler.
        if (i == Platform.ACTION_USER_INFOR) {
            showToast("取消授权");
            if (lDialog.isShowing()) {
                lDialog.dismiss();
            }
            clearPlatMsg();
        }
    }


    /**
     * 取消授权
     */
    private void clearPlatMsg() {
        // Each of the five platforms is checked separately. Only platforms with a valid
        // authorization have their account removed and ShareSDK's removeCookieOnAuthorize switched
        // on, so a platform that was never authorized is left untouched.
        Platform platf = ShareSDK.getPlatform(SinaWeibo.NAME);
        if (platf.isAuthValid()) {
            platf.removeAccount(true);
            ShareSDK.removeCookieOnAuthorize(true);
        }

        Platform platWechat = ShareSDK.getPlatform(Wechat.NAME);
        if (platWechat.isAuthValid()) {
            platWechat.removeAccount(true);
            ShareSDK.removeCookieOnAuthorize(true);
        }

        Platform platQQ = ShareSDK.getPlatform(QQ.NAME);
        if (platQQ.isAuthValid()) {
            platQQ.removeAccount(true);
            ShareSDK.removeCookieOnAuthorize(true);
        }
        Platform platFacebook = ShareSDK.getPlatform(Facebook.NAME);
        if (platFacebook.isAuthValid()) {
            platFacebook.removeAccount(true);
            ShareSDK.removeCookieOnAuthorize(true);
        }
        Platform platTwitter = ShareSDK.getPlatform(Twitter.NAME);
        if (platTwitter.isAuthValid()) {
            platTwitter.removeAccount(true);
            ShareSDK.removeCookieOnAuthorize(true);
        }
    }

}
