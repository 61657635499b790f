/*
 * Login screen that checks the username and password fields locally and sends the username, with
 * the password passed through RegexTool.get32MD5Str, to RequestCenter.newloginZu. On a successful
 * reply it fills both App.setUserZu and App.setUser from the first returned record and finishes
 * with result code 10006. The button handler calls check() and only reaches login() when check()
 * passes. bandingCbUserId links the stored UserZu id to the stored User and then moves on to
 * GlobalEditMenuActivity.
 */
package com.zennolor.mobile.newsyun.activity.login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import cns.workspace.lib.androidsdk.httputils.listener.DisposeDataListener;
import cns.workspace.lib.androidsdk.utils.CnsCommonUtil;

import com.zennolor.mobile.newsyun.App;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.activity.base.NewsyunBaseActivity;
import com.zennolor.mobile.newsyun.entity.CompileLoginUser;
import com.zennolor.mobile.newsyun.entity.User;
import com.zennolor.mobile.newsyun.http.RequestCenter;
import com.zennolor.mobile.newsyun.utils.ListUtils;
import com.zennolor.mobile.newsyun.utils.RegexTool;
import com.zennolor.mobile.newszu.activity.GlobalEditMenuActivity;
import com.zennolor.mobile.newszu.entity.UserZu;

import java.util.List;

/**
 * **      編譯登錄
 */

public class CompileLoginActivity extends NewsyunBaseActivity implements View.OnClickListener {
    private EditText login_username;
    private EditText login_password;
    private Button bt_login;
    private LinearLayout back;

    @Override
    protected int setContentLayoutId() {
        return R.layout.activity_compile_login;
    }

    /**
     * Listeners for the login button and the back layout are attached here, which is why
     * setListenerEvent is left empty.
     */
    @Override
    protected void initView() {
        setStatusBar(false);
        login_username = (EditText) findViewById(R.id.login_username);
        login_password = (EditText) findViewById(R.id.login_password);
        CnsCommonUtil.setEditTextInhibitInputSpace(login_password);
        CnsCommonUtil.setEditTextInhibitInputSpace(login_username);
        bt_login = (Button) findViewById(R.id.bt_login);
        bt_login.setOnClickListener(this);
        back = findViewById(R.id.ll_ac_login);
        back.setOnClickListener(this);

    }

    @Override
    protected void setListenerEvent() {

    }

    @Override
    protected void processLogic() {

    }

    @Override
    protected void processBaseData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_login:
                // check() returns an empty string when every rule passes, so an empty result means
                // go ahead and any other text is the message to show.
                String check = check();
                if (TextUtils.isEmpty(check)) {
                    String userName = login_username.getText().toString();
                    String pwd = login_password.getText().toString();
                    login(userName, pwd);
                }else {
                    Toast.makeText(this,check,Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.ll_ac_login:
                finish();
                break;
        }
    }

    /**
     * Rules are tested in order and the first failure's message is returned: empty username,
     * username rejected by RegexTool.checkGlobalUserName, empty password, then a length outside 10
     * to 20 characters. For example, a valid username with the password abc123 (6 characters)
     * returns the fourth message.
     */
    public String check() {
        if (TextUtils.isEmpty(login_username.getText().toString())) {
            return "用户名不能为空";
        } else if (!RegexTool.checkGlobalUserName(login_username.getText().toString())) {
            return "用户名不正确";
        } else if (TextUtils.isEmpty(login_password.getText().toString())) {
            return "密码不能为空";
        } else if (login_password.getText().toString().length() < 10 || login_password.getText().toString().length() > 20) {
            return "输入的密码有误";
        }

        return "";
    }


    /**
     * 登录
     */
    public void login(String userName, String pwd) {
        // The password is hashed by RegexTool.get32MD5Str before being handed to the request, and
        // the reply object is cast to CompileLoginUser in onSuccess.
        RequestCenter.newloginZu(this, userName, RegexTool.get32MD5Str(pwd), new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                CompileLoginUser compileLoginUser = (CompileLoginUser) responseObj;
                // A successful reply with an empty msg list falls through both branches, so no
                // user is stored, no toast appears and the screen stays open.
                if (compileLoginUser.isSuccess()) {
                    if (!ListUtils.isEmpty(compileLoginUser.getMsg())) {
                        List<CompileLoginUser.MsgBean> msg = compileLoginUser.getMsg();
                        // Only the first record of msg is read and any further records are
                        // ignored; numeric fields are turned into strings by appending an empty
                        // string.
                        UserZu user = new UserZu();
                        user.success = compileLoginUser.isSuccess();
                        user.user_id = msg.get(0).getCbUserId();
                        user.user_name = msg.get(0).getCbName();
                        user.department = msg.get(0).getDepartment();
                        user.hwmtType = msg.get(0).getHwmtType();
                        user.company = msg.get(0).getCompany();
                        user.msg = "";
                        App.setUserZu(user);

                        User user_2 = new User();
                        user_2.setCbMark(msg.get(0).getCbMark());
                        user_2.setCbUserId(msg.get(0).getCbUserId());
                        user_2.setLoginType(msg.get(0).getLoginType() + "");
                        user_2.setNickName(msg.get(0).getCbName());
                        user_2.setPassGlobalWorld(msg.get(0).getPassGlobalWorld() + "");
                        user_2.setReadCount(msg.get(0).getReadCount() + "");
                        user_2.setUserFace(msg.get(0).getUserFace());
                        user_2.setUserId(msg.get(0).getUserId() + "");
                        App.setUser(user_2);
                        // The caller receives result code 10006 only on this path; every failure
                        // path leaves the screen open and shows a toast.
                        setResult(10006);
                        finish();
                    }
                } else {
                    // An unsuccessful reply shows the text from getMsg2, because getMsg on this
                    // object holds the record list.
                    showToast(compileLoginUser.getMsg2());

                }
            }

            @Override
            public void onFailure(Object reasonObj) {
                showToast("登录失败");
            }
        });

    }

    /**
     * 绑定编译用户与用户信息的关联
     *@param name
     * @param cbUserId
     */
    public void bandingCbUserId(String name, String cbUserId) {
        // Dereferences both App.getUserZu and App.getUser_2, so both must already be set; on
        // success the stored User gets the UserZu id and a CbMark of "1", is saved back, and the
        // screen is replaced by GlobalEditMenuActivity, while on failure only a toast is shown.
        RequestCenter.bandCBuserId(this, name, cbUserId, new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                UserZu userZu = App.getUserZu();
                User user_2 = App.getUser_2();
                user_2.setCbUserId(userZu.user_id);
                user_2.setCbMark("1");
                App.setUser(user_2);
                Intent intent = new Intent(CompileLoginActivity.this, GlobalEditMenuActivity.class);
                startActivity(intent);
                finish();
            }

            @Override
            public void onFailure(Object reasonObj) {
                showToast("绑定失败");
            }
        });
    }
}
