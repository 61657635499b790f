/*
 * Shows one channel's news in a hosted fragment and lets a logged-in user subscribe to or
 * unsubscribe from that channel. The launching intent supplies the starting subscribed flag, the
 * channel id and its title, and findViews wires the views and adds the fragment. Tapping the
 * add/remove area posts a request whose tag depends on the current flag. The network callback
 * turns the reply into a SUCCESS or FAILURE message, and the handler then sets the flag and swaps
 * the icon.
 */
package com.zennolor.mobile.newsyun.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.FragmentManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.zennolor.mobile.newsyun.http.HttpConstants;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.base.BaseSwipeActivity;
import com.zennolor.mobile.newsyun.fragment.ChannelNewFragment;
import com.zennolor.mobile.newsyun.util.LoginUtil;
import com.zennolor.mobile.newsyun.util.MessageUtil;

/**
 * 文件描述：新媒体频道Activity
 */
public class ChannelNewActivity extends BaseSwipeActivity implements View.OnClickListener{
    private ImageView img_add_remove;
    private RelativeLayout rl_add_remove;
    private String channelId;//频道Id
    // 当前的频道是否被订阅了
    private boolean order;
    /**
     * Message codes for the handler: SUCCESS sets order to true, FAILURE sets it to false, and
     * each then refreshes the icon.
     */
    private final int SUCCESS = 4;
    private final int FAILURE = 6;

    @Override
    public int setConentViewLayoutId() {
        return R.layout.channel_new_layout;
    }

    @Override
    public void applyTheme() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setStatusBarColor() {

    }

    public void findViews(){
        img_add_remove = (ImageView)findViewById(R.id.img_add_remove);
        rl_add_remove = (RelativeLayout)findViewById(R.id.rl_add_remove);
        rl_add_remove.setOnClickListener(this);
        //接收参数
        Intent intent = getIntent();
        order = intent.getBooleanExtra("order", false);
        channelId = intent.getStringExtra("channelId");
        String channelName = intent.getStringExtra("channelName");

        TextView tv_name = (TextView)findViewById(R.id.tv_name);
        tv_name.setText(channelName);
        ImageView back = (ImageView) findViewById(R.id.back);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ChannelNewFragment cf = new ChannelNewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("channelId", channelId);
        cf.setArguments(bundle);
        FragmentManager fm = getSupportFragmentManager();
        // Adds the fragment only while the container is empty, so a recreated activity whose
        // fragment manager restored the old fragment does not stack a second one.
        if (fm.findFragmentById(R.id.fl_channel_new) == null) {
            // commitAllowingStateLoss lets the transaction go through even when instance state has
            // already been saved, instead of throwing.
            fm.beginTransaction().add(R.id.fl_channel_new, cf).commitAllowingStateLoss();
        }
    }

    @SuppressLint("NewApi")
    private void setOrder(){
        // order true picks jianjian_49 and false picks jiajia_49, so the icon always follows the
        // flag the handler last set.
        if(order){
            img_add_remove.setBackground(getResources().getDrawable(R.drawable.jianjian_49));
        }else{
            img_add_remove.setBackground(getResources().getDrawable(R.drawable.jiajia_49));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_add_remove:
                // 先判断是否登录
                if(LoginUtil.isLogin(this)){
                    // The tag is sent as orderOrAbolish: 2 when the channel is currently
                    // subscribed and 1 when it is not.
                    int tag;
                    if(order){
                        tag = 2;
                    }else{
                        tag = 1;
                    }
                    saveOrderChannelByAppUser(channelId, String.valueOf(tag));
                }else{
                    // Users who are not logged in are sent to the login screen, and no request is
                    // made.
                    gotoNextAc(LoginActivity.class);
                }
                break;
            default:break;
        }
    }

    private void saveOrderChannelByAppUser(String channelId,String tag){
        HttpUtils http = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("channelId", channelId);
        // The user id is read from the private "config" preferences, and an empty string is sent
        // when none is stored.
        SharedPreferences preferences = getSharedPreferences("config", Context.MODE_PRIVATE);
        String userId = preferences.getString("userId", "");
        params.addBodyParameter("userId", userId);
        params.addBodyParameter("orderOrAbolish", tag);

        http.send(HttpRequest.HttpMethod.POST, HttpConstants.SAVEORDERCHANNELBYAPPUSER, params
                , new RequestCallBack<String>() {

                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                        // A network failure only shows a toast, so order and the icon keep their
                        // previous state.
                        Toast.makeText(getApplicationContext(), getString(R.string.nerwork_error), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> arg0) {
                        // An empty body is ignored: no state change and no toast.
                        if (!TextUtils.isEmpty(arg0.result)) {
                            JSONObject jsonObject=  JSONObject.parseObject(arg0.result);
                            jsonObject.getBoolean("success");
                            // The reply maps to a message as follows: success true with totalCount
                            // 1 sends SUCCESS, and with 0 sends FAILURE; success false reverses
                            // this, with 1 sending FAILURE and 0 sending SUCCESS. Any other
                            // totalCount sends nothing. For example, success=false with
                            // totalCount=0 leaves order true.
                            if(jsonObject.getBoolean("success")){
                                // 处理返回的结果
                                if(1 == jsonObject.getIntValue("totalCount")){
                                    MessageUtil.sendMessage(handler, SUCCESS);
                                }
                                if(jsonObject.getIntValue("totalCount") == 0){
                                    MessageUtil.sendMessage(handler, FAILURE);
                                }
                            }else{
                                if(1 == jsonObject.getIntValue("totalCount")){
                                    MessageUtil.sendMessage(handler, FAILURE);
                                }
                                if(jsonObject.getIntValue("totalCount") == 0){
                                    MessageUtil.sendMessage(handler, SUCCESS);
                                }
                            }
                            // The server's msg text is shown whatever branch ran above.
                            Toast.makeText(getApplicationContext(), jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // When Back is released in landscape, the screen is forced to portrait and the key is
        // reported as handled (b stays true), so the activity stays open. In portrait, and for
        // every other key, the default handling applies.
        int ori = getResources().getConfiguration().orientation;
        boolean b = true;
        if ( keyCode == KeyEvent.KEYCODE_BACK ) {
            if(ori == Configuration.ORIENTATION_LANDSCAPE){
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }else{
                b = super.onKeyUp(keyCode, event);
            }
        } else {
            b = super.onKeyUp(keyCode, event);
        }
        return b;

    }

    /**
     * The handler is created while the activity is being constructed, so its messages run on that
     * thread's looper, where touching the views is allowed. Unknown what values are ignored.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch(msg.what){
                case SUCCESS:
                    order = true;
                    setOrder();
                    break;
                case FAILURE:
                    order = false;
                    setOrder();
                    break;
            }
        }
    };
}
