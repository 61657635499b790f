/*
 * Screen for the user's own area: it shows either a logged-in header with name and round avatar or
 * a login prompt, and sends taps to the login, account, history, settings, feedback and about
 * screens. The login state is read from MySpUtils storage by changeUser, which runs once the view
 * is built and again on each LoginEvent posted through EventBus. changeUser shows the stored user
 * at once, then refreshes it from the server in getUserInfo, whose reply can rewrite or clear the
 * stored user. A push switch keeps the "jpushStatus" preference, the push service and the
 * notification permission in step, and asks MainActivity for the permission when it is missing;
 * permissionAllowed is the hook for a granted request.
 */
package com.zennolor.mobile.newsyun.fragment.index;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson2.JSONObject;
import com.alibaba.fastjson2.TypeReference;
import com.bumptech.glide.request.RequestOptions;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.activity.index.MainActivity;
import com.zennolor.mobile.newsyun.activity.my.AboutUsActivity;
import com.zennolor.mobile.newsyun.activity.my.AccountInfoActivity;
import com.zennolor.mobile.newsyun.activity.my.FeedbackActivity;
import com.zennolor.mobile.newsyun.activity.my.HistoryReadActivity;
import com.zennolor.mobile.newsyun.activity.my.PhoneLoginActivity;
import com.zennolor.mobile.newsyun.activity.my.SettingActivity;
import com.zennolor.mobile.newsyun.base.BarColorFragment;
import com.zennolor.mobile.newsyun.eventbus.LoginEvent;
import com.zennolor.mobile.newsyun.listener.OnButtonClickListener;
import com.zennolor.mobile.newsyun.model.User;
import com.zennolor.mobile.newsyun.network.RequestCenter;
import com.zennolor.mobile.newsyun.skinview.SkinSwitchButton;
import com.zennolor.mobile.newsyun.utils.InitUserChannelInfo;
import com.zennolor.mobile.newsyun.utils.JpushUtil;
import com.zennolor.mobile.newsyun.utils.MySpUtils;
import com.zennolor.mobile.newsyun.utils.NotifyUtil;

import okhttp3.Headers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import spa.lyh.cn.ft_httpcenter.model.JsonFromServer;
import spa.lyh.cn.lib_https.exception.OkHttpException;
import spa.lyh.cn.lib_https.listener.DisposeDataListener;
import spa.lyh.cn.lib_image.app.ImageLoadUtil;
import spa.lyh.cn.lib_utils.SPUtils;

public class MyFragment extends BarColorFragment {
    ImageView iv_user_icon;
    LinearLayout ll_unlogin;
    LinearLayout ll_login;
    TextView tv_username;
    RelativeLayout rl_setting;
    LinearLayout ll_historyread;
    LinearLayout ll_feedback,ll_aboutus,ll_setting;
    private SkinSwitchButton jpushBtn;
    /**
     * Cached copy of the stored user, null while logged out; click handlers read it, and
     * changeUser and the server reply replace it.
     */
    User user;
    private TextView my_history_read;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_my,container,false);
        return mView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        iv_user_icon = view.findViewById(R.id.iv_user_icon);
        iv_user_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads storage at click time instead of the cached field, so it follows storage
                // even before changeUser has run again.
                if (MySpUtils.getUser(getActivity())==null){
                    Intent login = new Intent(getActivity(), PhoneLoginActivity.class);
                    startActivity(login);
                }else {
                    Intent myintent = new Intent(getActivity(), AccountInfoActivity.class);
                    startActivity(myintent);
                }
            }
        });

        ll_unlogin = view.findViewById(R.id.ll_unlogin);
        ll_unlogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent login = new Intent(getActivity(), PhoneLoginActivity.class);
                startActivity(login);
            }
        });
        ll_login = view.findViewById(R.id.ll_login);
        ll_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (user==null){
                    Intent login = new Intent(getActivity(), PhoneLoginActivity.class);
                    startActivity(login);
                }else {
                    Intent myintent = new Intent(getActivity(), AccountInfoActivity.class);
                    startActivity(myintent);
                }
            }
        });

        tv_username = view.findViewById(R.id.tv_username);
        rl_setting = view.findViewById(R.id.rl_setting);
        rl_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mySetting = new Intent(getActivity(), SettingActivity.class);
                startActivity(mySetting);
            }
        });

        ll_historyread = view.findViewById(R.id.ll_historyread);
        ll_historyread.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reading history needs a login, so a logged-out tap goes to the login screen
                // instead.
                if (user == null) {
                    Intent userCenter = new Intent(getActivity(), PhoneLoginActivity.class);
                    startActivity(userCenter);
                } else {
                    Intent userCenter = new Intent(getActivity(), HistoryReadActivity.class);
                    startActivity(userCenter);
                }
            }
        });

        jpushBtn = view.findViewById(R.id.jpush_btn);
        jpushBtn.setOnButtonClickListener(new OnButtonClickListener() {
            @Override
            public boolean onClick() {
                // isChecked is the state before this tap, so checked means the user is turning
                // push off.
                if (jpushBtn.isChecked()) {
                    JpushUtil.stop(getActivity());
                    SPUtils.putBoolean("jpushStatus", false, getActivity());
                    return true;
                } else {
                    // Turning push on needs notifications allowed; without them the permission is
                    // requested, and the service and preference stay as they are.
                    if (checkNotification()) {
                        JpushUtil.resume(getActivity());
                        JpushUtil.setTags(getActivity(), "release");
                        SPUtils.putBoolean("jpushStatus", true, getActivity());
                        return true;
                    } else {
                        requestNotification();
                    }
                }
                return false;
            }
        });

        ll_setting = view.findViewById(R.id.ll_setting);
        ll_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mySetting = new Intent(getActivity(), SettingActivity.class);
                startActivity(mySetting);
            }
        });

        ll_feedback = view.findViewById(R.id.ll_feedback);
        ll_feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myintent = new Intent(getActivity(), FeedbackActivity.class);
                startActivity(myintent);
            }
        });

        ll_aboutus = view.findViewById(R.id.ll_aboutus);
        ll_aboutus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myintent = new Intent(getActivity(), AboutUsActivity.class);
                startActivity(myintent);
            }
        });
        my_history_read = view.findViewById(R.id.my_history_read);

        // Runs after every view above is bound, because changeUser writes to ll_unlogin, ll_login,
        // tv_username and iv_user_icon.
        initData();
    }

    private void initData() {
        changeUser();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so events arrive for the
        // fragment's whole life, not only while its view is shown.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Defaults to true, so push counts as on until the preference is first written.
        boolean jpushStatus = SPUtils.getBoolean("jpushStatus", true, getActivity());
        if (checkNotification()) {
            jpushBtn.setCheckedImmediately(jpushStatus);
        } else {
            // With notifications blocked the switch shows off, but the stored preference is left
            // unchanged, so it comes back once permission returns.
            jpushBtn.setCheckedImmediately(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread because the handler changes views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent userInfo) {
        // Only an "ok" event loads the user's channels, but every event, a logout included,
        // redraws the header from storage.
        if (userInfo.string.equals("ok")){
            InitUserChannelInfo.getUserChannel(getActivity());
        }
        changeUser();
    }

    private void changeUser(){
        // A non-null stored user is shown at once from the cache and then checked against the
        // server; null switches to the logged-out layout.
        user = MySpUtils.getUser(getActivity());
        if (user!=null){
            setUserInfo();
            getUserInfo();
        }else {
            logout();
        }

    }

    private void setUserInfo() {
        ll_unlogin.setVisibility(View.GONE);
        ll_login.setVisibility(View.VISIBLE);
        tv_username.setText(user.getFrontUserName());
        // circleCrop makes Glide draw the avatar as a circle; logout uses the same option for the
        // default head image.
        ImageLoadUtil.displayImage(getActivity(),user.getFrontUserImage(),iv_user_icon,new RequestOptions().circleCrop());
    }

    private void logout() {
        ll_unlogin.setVisibility(View.VISIBLE);
        ll_login.setVisibility(View.GONE);
        ImageLoadUtil.displayImage(getActivity(),R.drawable.ic_head,iv_user_icon,new RequestOptions().circleCrop());
    }

    private void getUserInfo() {
        RequestCenter.getUserInfo(getActivity(), new DisposeDataListener() {
            @Override
            public void onSuccess(Headers headers,String responseObj) {
                // An answer that comes after the fragment has left its activity is dropped.
                if (!isAdded()) return;
                // The reply is an envelope whose code picks the branch below, with msg for the
                // toast text and info holding the User.
                JsonFromServer<User> stringJsonFromServer = JSONObject.parseObject(responseObj, new TypeReference<JsonFromServer<User>>() {

                });

                // 200 carries a fresh user, 201 ends the login, and any other code only shows msg
                // and keeps the current display and storage.
                switch (stringJsonFromServer.code){
                    case 200:
                        user = stringJsonFromServer.info;

                        // State 0 stays logged in and stored but warns with a toast; state 2
                        // clears the stored user and logs out; any other value, such as 1, is
                        // saved and shown normally.
                        if (user.getFrontUserState()==0){
                            showToast(getString(R.string.usercannot));
                            MySpUtils.setUser(getActivity(),user);
                            setUserInfo();
                        }else if (user.getFrontUserState()==2){
                            MySpUtils.setUser(getActivity(),null);
                            user=null;
                            showToast(getString(R.string.usercancel));
                            logout();
                        }else{
                            MySpUtils.setUser(getActivity(),user);
                            setUserInfo();
                        }
                        break;

                    case 201:
                        // Storage is cleared as well as the field, so later changeUser calls and
                        // the icon click handler also see a logged-out user.
                        MySpUtils.setUser(getActivity(), null);
                        user = null;
                        showToast(stringJsonFromServer.msg);
                        logout();
                        break;

                    default:
                        showToast(stringJsonFromServer.msg);
                        break;
                }

            }

            @Override
            public void onFailure(OkHttpException reasonObj) {
                // Same guard as onSuccess: getString and the toast need the fragment to still be
                // attached.
                if (!isAdded()) return;
                showToast(getString(R.string.servererror));
            }
        });
    }
    private boolean checkNotification() {
        // Before API 33 there is no POST_NOTIFICATIONS runtime permission, so the app-level
        // notification setting is checked; from 33 on the runtime permission decides.
        if (Build.VERSION.SDK_INT < 33) {
            return NotifyUtil.checkNotifySetting(requireActivity());
        } else {
            return ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED;
        }
    }
    private void requestNotification() {
        // The fragment must be hosted by MainActivity, otherwise the cast throws
        // ClassCastException.
        MainActivity activity = (MainActivity) requireActivity();
        activity.requestNotification(1);
    }

    /**
     * 通知开启成功，具体参考MainActivity的requestNotification方法
     */
    public void permissionAllowed() {
        // The service is resumed and tagged only if the preference says off; with the default true
        // nothing is restarted and only the switch is checked.
        boolean jpushStatus = SPUtils.getBoolean("jpushStatus", true, getActivity());
        if (!jpushStatus){
            JpushUtil.resume(getActivity());
            JpushUtil.setTags(getActivity(), "release");
            SPUtils.putBoolean("jpushStatus", true, getActivity());
        }
        jpushBtn.setChecked(true);
    }
}
