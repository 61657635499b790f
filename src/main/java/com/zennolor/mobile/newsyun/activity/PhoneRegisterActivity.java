/*
 * Runs phone-number sign-up. It checks the form, has SMSManager send and verify an SMS code, and
 * posts the number and password to the server only after the code is verified. SMSManager drives
 * the code button's countdown through the TimeListener callbacks; the activity registers in
 * findViews and stops it in onDestroy. A country picker, started for result, updates the country
 * name and the dialing code used for sending and verifying. A successful sign-up returns the
 * credentials to the caller with result code 100.
 */
package com.zennolor.mobile.newsyun.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.zennolor.mobile.newsyun.http.HttpConstants;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.base.BaseActivity;
import com.zennolor.mobile.newsyun.bean.ResultMsg;
import com.zennolor.mobile.newsyun.listener.Callback;
import com.zennolor.mobile.newsyun.listener.TimeListener;
import com.zennolor.mobile.newsyun.manager.SMSManager;
import com.zennolor.mobile.newsyun.util.ToastUtils;

import java.util.ArrayList;

public class PhoneRegisterActivity extends BaseActivity implements View.OnClickListener,TimeListener{

	private EditText phone_username;//手机号
    private EditText phone_password;//密码
    private EditText phone_password_confirm;//确认密码
    private Button  btnGetVerCode;
    private ImageView phone_register_return;//返回键
    private Button phone_register_btn;
    private String TAG = PhoneRegisterActivity.class.getSimpleName();
    private EditText phone_set_code; //短信验证码
    private TextView phone_country_code; //国家/地区区号
    /**
     * A "1", then a digit from 3 to 9, then nine more digits: 11 digits in all. "13000000000"
     * matches, while "12000000000" fails on its second digit.
     */
    private String phone_pattern="^1(3|4|5|6|7|8|9)\\d{9}";
    public ArrayList<TimeListener> timeList = new ArrayList<TimeListener>();
    private TextView tvUserAgreement; //用户注册协议
    private CheckBox phone_user_checkbox; //用户注册选项
    private LinearLayout choose_country_ll;
    private TextView tv_country_area_choose;
    /**
     * Allows letters and digits only, with at least one character.
     */
    private String password_pattern="^[A-Z0-9a-z]+$";
	@Override
	public int setConentViewLayoutId() {
		return R.layout.phone_register_layout;
	}
	@Override
	public void findViews() {
       findViewId();
       setOnClick();
       
       // Registers for the countdown after findViewId, so btnGetVerCode is already assigned when
       // callbacks arrive.
       initSMSSDK();
	}
	private void initSMSSDK() {
	    SMSManager.getInstance().registerTimeListener(this);	
	}
	/**
	 * 查询控件的ID 
	 */
	private void findViewId(){
		phone_username=(EditText) findViewById(R.id.phone_username);
		phone_password=(EditText) findViewById(R.id.phone_password);
		phone_password_confirm=(EditText) findViewById(R.id.phone_password_confirm);
		btnGetVerCode=(Button) findViewById(R.id.phone_get_code_btn);
		phone_register_return=(ImageView) findViewById(R.id.phone_register_return);
		phone_register_btn=(Button) findViewById(R.id.phone_register_btn);
		phone_set_code=(EditText) findViewById(R.id.phone_set_code);
		phone_country_code=(TextView) findViewById(R.id.phone_country_code);
		tvUserAgreement = (TextView) findViewById(R.id.tv_user_registration_content);
		tvUserAgreement.setOnClickListener(this);
		phone_user_checkbox=(CheckBox) findViewById(R.id.phone_user_checkbox);
		// The dialing code defaults to 86 until the country picker returns another.
		phone_country_code.setText("86");
		tv_country_area_choose=(TextView) findViewById(R.id.tv_country_area_choose);
		choose_country_ll=(LinearLayout) findViewById(R.id.choose_country_ll);
	}
	/**
	 * 注册按键的点击事件的监听 
	 */
	private void setOnClick(){
		phone_register_return.setOnClickListener(this);
		phone_register_btn.setOnClickListener(this);
		btnGetVerCode.setOnClickListener(this);
		tvUserAgreement.setOnClickListener(this);
		choose_country_ll.setOnClickListener(this);
	}
	@Override
	public void applyTheme() {
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_user_registration_content:{ 
			//注册协议
			Intent userIntent = new Intent(PhoneRegisterActivity.this,RegisterAgreementActivity.class);
			startActivity(userIntent);
			break;
		}
		case R.id.choose_country_ll:{
			//选择国家
			Intent chooseIntent = new Intent(); 
	        chooseIntent.setClass(PhoneRegisterActivity.this, ChooseCountryActivity.class);  
	        // Only a result code of 1001 updates the fields in onActivityResult.
	        startActivityForResult(chooseIntent, 1001); 
			break;
		}
		case R.id.phone_get_code_btn:
			getVerNumber();
			break;
		case R.id.phone_register_btn:
			register();
		    break;
		case R.id.phone_register_return:
			finish();
			break;
		}

	}
	/**
	 * 获取验证码
	 */
	public void getVerNumber(){
		if(TextUtils.isEmpty(phone_username.getText().toString().trim())){
			ToastUtils.show(this, "手机号码为空!");
       }else if(TextUtils.isEmpty(phone_country_code.getText().toString().trim())){
    	   ToastUtils.show(this, "城市号码为空!");
       }else if(tv_country_area_choose.getText().toString().trim().equals("中国")&&phone_country_code.getText().toString().trim().equals("86")&&!phone_username.getText().toString().trim().matches(phone_pattern)){
    	   ToastUtils.show(this, "您输入的手机格式不正确!");
       }else{
	   String phone_inter_code=phone_country_code.getText().toString().trim();
	   // Passes the dialing code and number to SMSManager. The toast below is shown right after,
	   // with no outcome checked here.
	   SMSManager.getInstance().sendMessage(this,phone_inter_code,phone_username.getText().toString().trim());
	   String username=phone_username.getText().toString().trim();
	   String  message="短信邀请码已经发送至您的手机:"+username+",请注意查收!";
	   ToastUtils.show(this, message);
       }
	}
	/**
	 * 进行验证并注册
	 */
	private void register() {
		
		// The first failing check is reported. The code is checked before the passwords are
		// compared, so an empty code is reported even when the passwords differ.
		if(TextUtils.isEmpty(phone_username.getText().toString().trim())){
			ToastUtils.show(this, "手机号码不能为空!");
		}else if(TextUtils.isEmpty(phone_password.getText().toString().trim())){
			ToastUtils.show(this, "您输入的密码为空!");
		}else if(!phone_password.getText().toString().trim().matches(password_pattern)){
			 Toast.makeText(this, "密码格式不正确!", -1).show();
		}else if(TextUtils.isEmpty(phone_password_confirm.getText().toString().trim())){
			ToastUtils.show(this, "您输入的重复密码为空!");
		}else if(TextUtils.isEmpty(phone_set_code.getText().toString().trim())){
			ToastUtils.show(this, "短信验证码为空!");
		}else if(!phone_password.getText().toString().trim().equals(phone_password_confirm.getText().toString().trim())){
			 ToastUtils.show(this, "两次输入的密码不一致!");
		}else if(!phone_user_checkbox.isChecked()){
			ToastUtils.show(this, "您尚未阅读并同意用户注册协议!");
		}else {
			String country = phone_country_code.getText().toString().trim();
			String number=phone_username.getText().toString().trim();
			String code=phone_set_code.getText().toString().trim();
			// phoneRegister runs only from success. On error, a code-error toast is shown and
			// nothing is posted.
			SMSManager.getInstance().verifyCode(this,country,number,code,new Callback() {

				@Override
				public void success() {
					phoneRegister();
				}

				@Override
				public void error(Throwable error) {
					ToastUtils.show(PhoneRegisterActivity.this, "验证码错误!");	
				}
			});
		}
	}
	private void phoneRegister(){
		String value_username=phone_username.getText().toString().trim();
		String value_password=phone_password.getText().toString().trim();
		String appToken = HttpConstants.UNICODENUMBER;
		@SuppressWarnings("deprecation")
		HttpUtils httpUtils = new HttpUtils();
		RequestParams mParams = new RequestParams();
	    // The phone number goes under the "mail" key. No code is sent, since SMSManager has
	    // already verified it.
	    mParams.addBodyParameter("mail", value_username);
	    mParams.addBodyParameter("password", value_password);
	    mParams.addBodyParameter("appToken", appToken);
	    httpUtils.send(HttpRequest.HttpMethod.POST, HttpConstants.RESGISTUSERBYPHONE, mParams, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException error, String message) {
				ToastUtils.show(PhoneRegisterActivity.this, "注册失败,请检查网络后重试!");
				
			}
			@Override
			public void onSuccess(ResponseInfo<String> t) {
				String result = t.result.toString();
				Gson gson = new Gson();
				ResultMsg msg=gson.fromJson(result, ResultMsg.class);
				// Boolean.parseBoolean accepts only "true" in any letter case; any other value
				// shows the server's msg text.
				if(Boolean.parseBoolean(msg.success)){
				  ToastUtils.show(PhoneRegisterActivity.this, "注册成功!");
				  Bundle bundle =new Bundle();
				  bundle.putString("username",phone_username.getText().toString().trim());
				  bundle.putString("password", phone_password.getText().toString().trim());
				  // Type 7 with result code 100 marks a phone sign-up. The e-mail screen returns
				  // 101 with type 6.
				  bundle.putInt("type",7);
				  Intent mIntent=new Intent();
				  mIntent.putExtras(bundle);
				  setResult(100, mIntent);
				  PhoneRegisterActivity.this.finish();
				}else{
				    ToastUtils.show(PhoneRegisterActivity.this, msg.msg);
				}
			}
	        });
	}
	@Override
	public void onLastTimeNotify(int count) {
		// While count is above zero, the button shows it on a grey background with smaller text.
		// At zero it gets back its plain label, blue background and size 14.
		if(count>0){
			btnGetVerCode.setText("获取邀请码(" + count + ")");
            btnGetVerCode.setBackgroundColor(Color.parseColor("#D7D7D7"));
            btnGetVerCode.setTextSize(12);
        } else {
            btnGetVerCode.setText("获取邀请码");
            btnGetVerCode.setBackgroundColor(Color.parseColor("#189BEB"));
            btnGetVerCode.setTextSize(14);
        }
		
	}
	@Override
	public void onAbleNotify(boolean able) {
		btnGetVerCode.setEnabled(able);
		
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with registerTimeListener in initSMSSDK.
		SMSManager.getInstance().stopMessage(this);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		   // Tests the result code, not the request code. An empty country or number resets the
		   // field to 中国 or 86.
		   if(resultCode == 1001){
		         Bundle bundle  = data.getExtras();
		         String country = bundle.getString("country");
		         String number  = bundle.getString("number");
		         //更新所选国家和区号，为空时使用默认值
		         if (!TextUtils.isEmpty(country)) {
		        	 tv_country_area_choose.setText(country);
				   } else {
					 tv_country_area_choose.setText("中国");
					    }
		         
		         if (!TextUtils.isEmpty(number)) {
		        	phone_country_code.setText(number);
				   } else {
					   phone_country_code.setText("86");
					    }
		    }
	 }

	
}
