/*
 * Signs a user into the enterprise editing area, links that account to the app's current user, and
 * then opens the management menu. A login tap first runs check(), which returns the first failed
 * rule's message or an empty string, and only an empty result sends the request. A successful
 * login stores the returned UserZu in App, and a second request then binds its user_id. That
 * bind's success handler reads the UserZu back from App, updates the stored User and opens
 * GlobalEditMenuActivity.
 */
package com.zennolor.mobile.newszu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cns.workspace.lib.androidsdk.httputils.listener.DisposeDataListener;
import cns.workspace.lib.androidsdk.utils.CnsCommonUtil;

import com.zennolor.mobile.newsyun.App;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.activity.base.BaseActivity;
import com.zennolor.mobile.newsyun.entity.User;
import com.zennolor.mobile.newsyun.http.RequestCenter;
import com.zennolor.mobile.newsyun.utils.RegexTool;
import com.zennolor.mobile.newszu.entity.UserZu;

public class GlobalEditLoginActivity extends BaseActivity implements View.OnClickListener{

    private EditText login_username;
    private EditText login_password;
    private Button bt_login;
    private TextView tv_regist;
    private ImageView back;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_globaledit_login);
        setStatusBar(false);
        initView();
    }


    private void initView() {
        login_username = findViewById(R.id.login_username);
        login_password = findViewById(R.id.login_password);
        CnsCommonUtil.setEditTextInhibitInputSpace(login_password);
        CnsCommonUtil.setEditTextInhibitInputSpace(login_username);
        bt_login = findViewById(R.id.bt_login);
        bt_login.setOnClickListener(this);

        tv_regist = findViewById(R.id.tv_regist);
        tv_regist.setText(Html.fromHtml("<u>"+"注册/入驻申请"+"</u>"));
        tv_regist.setOnClickListener(this);

        back = findViewById(R.id.back);
        back.setOnClickListener(this);
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_regist:
                Intent intent = new Intent(GlobalEditLoginActivity.this,GlobalEditRegistActivity.class);
                // Started for a result so that onActivityResult can react to how registration
                // ended.
                startActivityForResult(intent, 1000);
                break;
            case R.id.bt_login:
                //登录判断
                String info= check();
                // An empty string from check() means every rule passed; any other value is the
                // message to show.
                if (TextUtils.isEmpty(info)){
                    //没有错误信息
                    login(login_username.getText().toString(),login_password.getText().toString());
                }else{
                    //提示信息
                    Toast.makeText(this, info, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.back:
                GlobalEditLoginActivity.this.finish();
                break;
        }
    }

    /*
     * 判断输入信息是否符合规则
     * */
    public String check(){
        //用户名非空校验
        if (TextUtils.isEmpty(login_username.getText().toString())){
            // The rules run in order and the first failure wins, so an empty username reports only
            // that even when the password is empty too.
            return "用户名不能为空";
        }
        //用户名格式校验
        if (!RegexTool.checkGlobalUserName(login_username.getText().toString())){
            return "用户名不正确";
        }
        //密码非空校验
        if (TextUtils.isEmpty(login_password.getText().toString())){
            return "密码不能为空";
        }
        //密码长度校验
        if (login_password.getText().toString().length()<10||login_password.getText().toString().length()>20){
            // Accepts 10 to 20 characters inclusive. A 9-character password returns this message,
            // while a 10-character one falls through to the empty-string return.
            return "输入的密码有误";
        }
        return "";
    }

    /*
    * 登录
    * */

    public void login(String username,String password) {
        // The password is sent only after passing through RegexTool.get32MD5Str, never as typed.
        RequestCenter.loginZu(this, username, RegexTool.get32MD5Str(password), new DisposeDataListener() {
            @Override
            public void onSuccess(Object data) {
                UserZu loginBean = (UserZu) data;
                // A reply with success false still arrives in onSuccess, so its msg is shown and
                // binding is skipped.
                if (loginBean.success) {
                    // Stored before binding, because the bind success handler reads it back from
                    // App.
                    App.setUserZu(loginBean);
                    // Binds with mark "1", and the bind handler also writes "1" as the stored
                    // mark.
                    bandingCbUserId(loginBean.user_id,"1");
                } else {
                    showToast(loginBean.msg);
                }
            }

            @Override
            public void onFailure(Object data) {
                // Failures at the request level get a fixed message, separate from the server's
                // msg shown above.
                showToast("登录失败");
            }


        });
    }

    /*
    * 绑定用户
    * */
    public void bandingCbUserId(String userId,String mark){
        RequestCenter.bandCBuserId(GlobalEditLoginActivity.this, userId, mark,new DisposeDataListener() {
            @Override
            public void onSuccess(Object data) {
                //修改本地用户信息
                UserZu loginBean = App.getUserZu();

                User user = App.getUser_2();
                // Copies the enterprise user id onto the app's shared User and saves it back
                // through App.setUser.
                user.setCbUserId(loginBean.user_id);
                user.setCbMark("1");
                App.setUser(user);

                //跳转企业后台管理页
                Intent intent = new Intent(GlobalEditLoginActivity.this,GlobalEditMenuActivity.class);
                startActivity(intent);
                // Finishing here keeps the login screen out of the back stack behind the menu.
                finish();

            }

            @Override
            public void onFailure(Object data) {
                showToast("绑定失败");
            }
        });
    }

    // 监听其他界面返回
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 10009 from a started screen closes login as well; any other result
        // leaves it open.
        if(resultCode == 10009){
            finish();
        }
    }
}
