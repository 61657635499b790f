/*
 * Drives the e-mail sign-up screen. It looks up the form's views, checks the input against two
 * regular expressions, and makes two POST requests: one mails an invitation code and the other
 * creates the account. The MailManager singleton runs the countdown on the code button and reports
 * back through onLastTimeNotify and onAbleNotify. The activity registers with it when the views
 * are looked up and stops it in onDestroy. After a successful sign-up, the credentials go back to
 * the caller as an activity result and the screen closes.
 */
package com.zennolor.mobile.newsyun.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.zennolor.mobile.newsyun.listener.TimeListener;
import com.zennolor.mobile.newsyun.manager.MailManager;
import com.zennolor.mobile.newsyun.util.ToastUtils;

import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * @ClassName: MailRegisterActivity
 * @Description: 邮箱注册界面
 * 
 */
public class MailRegisterActivity extends BaseActivity implements
		View.OnClickListener, TimeListener {
	private EditText email_username, email_password, email_password_confirm,
			email_set_code;// 账号,密码,重复密码,邀请码内容
	private Button btnGetVerCode, email_register_btn;// 获取邀请码按钮,注册按钮
	private ImageView email_username_del, image_return;// 账号文本框后面的删除小图标,返回
	private CheckBox email_user_checkbox;// 用户协议复选框
	private TextView tvRegisterAgreement;// 用户协议
	private String email_pattern, password_pattern;// 用户名、密码匹配格式

	/**
	 * Copied from HttpConstants.UNICODENUMBER in findViewId and sent as the appToken parameter of
	 * both requests.
	 */
	private String appToken;// 固定UNICODENUMBER

	// 监听用户名编辑框内容改变
	private TextWatcher username_watcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		// Shows the clear icon only while the account field holds text. INVISIBLE, rather than
		// GONE, keeps the icon's space in the layout.
		@Override
		public void afterTextChanged(Editable s) {
			if (s.length() != 0) {
				email_username_del.setVisibility(View.VISIBLE);
			} else {
				email_username_del.setVisibility(View.INVISIBLE);
			}
		}
	};

	@Override
	public void applyTheme() {

	}

	@Override
	public int setConentViewLayoutId() {
		return R.layout.email_register_layout;
	}

	/**
	 * The order matters. findViewId must assign the views before setOnClick and setOtherClick
	 * attach listeners to them. email_pattern and password_pattern stay null until initializeData
	 * runs.
	 */
	@Override
	public void findViews() {
		findViewId();
		setOnClick();
		setOtherClick();
		initializeData();
	}

	/**
	 * @Title findViewId
	 * @Description 获取对象
	 * @param
	 * @return void
	 * @throws
	 */
	private void findViewId() {
		email_username = (EditText) findViewById(R.id.email_username);
		email_username_del = (ImageView) findViewById(R.id.email_username_del);
		email_password = (EditText) findViewById(R.id.email_password);
		email_password_confirm = (EditText) findViewById(R.id.email_password_confirm);
		email_set_code = (EditText) findViewById(R.id.email_set_code);
		btnGetVerCode = (Button) findViewById(R.id.email_get_code_btn);
		email_user_checkbox = (CheckBox) findViewById(R.id.email_user_checkbox);
		email_register_btn = (Button) findViewById(R.id.email_register_btn);
		image_return = (ImageView) findViewById(R.id.email_register_return);
		tvRegisterAgreement = (TextView) findViewById(R.id.tv_user_registration_content);
		appToken = HttpConstants.UNICODENUMBER;
		// Registers this activity as MailManager's countdown listener. The matching stopMessage
		// call is in onDestroy.
		MailManager.getInstance().registerTimeListener(this);
	}

	/**
	 * @Title setOnClick
	 * @Description 设置点击事件
	 * @param
	 * @return void
	 * @throws
	 */
	private void setOnClick() {
		email_username_del.setOnClickListener(this);
		email_user_checkbox.setOnClickListener(this);
		email_register_btn.setOnClickListener(this);
		image_return.setOnClickListener(this);
		tvRegisterAgreement.setOnClickListener(this);
		btnGetVerCode.setOnClickListener(this);
	}

	/**
	 * @Title initializeData
	 * @Description 初始化数据
	 * @param
	 * @return void
	 * @throws
	 */
	private void initializeData() {
		email_pattern = "^[a-zA-Z0-9]+([._\\-]*[a-zA-Z0-9])*@([a-zA-Z0-9]+[-a-zA-Z0-9]*[a-zA-Z0-9]+\\.){1,63}[a-zA-Z0-9]+$";
		// Allows letters and digits only, with at least one character, so an empty password also
		// fails this pattern.
		password_pattern = "^[A-Z0-9a-z]+$";

	}

	/**
	 * @Title setOtherClick
	 * @Description 设置其他点击事件
	 * @param
	 * @return void
	 * @throws
	 */
	private void setOtherClick() {
		email_username.addTextChangedListener(username_watcher);
	}

	/**
	 * @Title stringFilter
	 * @Description 过滤字符串
	 * @param
	 * @return String
	 * @throws PatternSyntaxException
	 */
	public static String stringFilter(String regEx, String str)
			throws PatternSyntaxException {
		// 清除掉所有匹配的字符
		Pattern p = Pattern.compile(regEx);
		// Compiles regEx on every call, deletes every match, then trims. For example, regEx
		// "[0-9]" on " a1b2 " gives " ab ", then "ab". An invalid expression throws
		// PatternSyntaxException.
		return p.matcher(str).replaceAll("").trim();
	}

	/**
	 * @Title getVerificationCode
	 * @Description 发送邮箱获取邀请码
	 * @param
	 * @return void
	 * @throws
	 */
	private void getVerificationCode() {

		// Both checks use the trimmed text, so a field holding only spaces counts as empty.
		if (TextUtils.isEmpty(email_username.getText().toString().trim())) {
			ToastUtils.show(this, "您输入的邮箱为空!");

		} else if (!email_username.getText().toString().trim()
				.matches(email_pattern)) {
			ToastUtils.show(this, "您输入的邮箱格式不正确!");

		} else {
			// The countdown starts before the request is sent, so the button is throttled whatever
			// the request's outcome.
			MailManager.getInstance().sendMessage(this);
			HttpUtils httpUtils = new HttpUtils();
			RequestParams mParams = new RequestParams();
			mParams.addBodyParameter("eMail", email_username.getText()
					.toString().trim());
			mParams.addBodyParameter("appToken", appToken);

			httpUtils.send(HttpRequest.HttpMethod.POST,
					HttpConstants.SENDSECURITYFOREMAIL, mParams,
					new RequestCallBack<String>() {
						// 响应失败
						@Override
						public void onFailure(HttpException exception,
								String arg1) {
							ToastUtils.show(MailRegisterActivity.this,
									"邀请码发送失败,请检查网络!");
						}

						// 响应成功
						@Override
						public void onSuccess(ResponseInfo<String> responseInfo) {

							Gson gson = new Gson();
							ResultMsg msg = gson.fromJson(responseInfo.result,
									ResultMsg.class);
							String username = email_username.getText()
									.toString().trim();
							// success is a string, and Boolean.parseBoolean accepts only "true" in
							// any letter case. Any other value shows the server's msg text
							// instead.
							if (Boolean.parseBoolean(msg.success)) {
								String message = "邀请码已经发送到至您的邮箱:"
										+ username + ",请注意查收!";
								ToastUtils.show(MailRegisterActivity.this, message);
							} else {
								ToastUtils.show(MailRegisterActivity.this, msg.msg);
							}
						}
					});
		}

	}

	/**
	 * @Title registerAccount
	 * @Description 邮箱注册，进行一系列的正则匹配进行验证
	 * @param
	 * @return void
	 * @throws
	 */
	private void registerAccount() {
		String value_username = email_username.getText().toString().trim();
		String value_password = email_password.getText().toString().trim();
		String value_password_confirm = email_password_confirm.getText()
				.toString().trim();
		String value_set_code = email_set_code.getText().toString().trim();

		// One combined guard decides whether to send the request. The else-if chain below then
		// reports only the first rule that failed, in field order. An empty password fails
		// password_pattern in the guard and is reported by the empty-password branch.
		if (value_username == null || value_username.length() <= 0
				|| !value_username.matches(email_pattern)
				|| !value_password.matches(password_pattern)
				|| !value_password.equals(value_password_confirm)
				|| value_set_code == null || value_set_code.length() <= 0
				|| !email_user_checkbox.isChecked()) {

			if (TextUtils.isEmpty(value_username)) {
				Toast.makeText(this, "邮箱号不能为空!", -1).show();
			} else if (!value_username.matches(email_pattern)) {
				Toast.makeText(this, "邮箱格式不正确!", -1).show();
			} else if (TextUtils.isEmpty(value_password)) {
				Toast.makeText(this, "您输入的密码为空!", -1).show();
			} else if (!value_password.matches(password_pattern)) {
				Toast.makeText(this, "密码格式不正确!", -1).show();
			} else if (TextUtils.isEmpty(value_password_confirm)) {
				Toast.makeText(this, "您输入的重复密码为空!", -1).show();
			} else if (!value_password.equals(value_password_confirm)) {
				Toast.makeText(this, "两次输入密码不一致!", -1).show();
			} else if (TextUtils.isEmpty(value_set_code)) {
				Toast.makeText(this, "邀请码不能为空!", -1).show();
			} else if (!email_user_checkbox.isChecked()) {
				Toast.makeText(this, "您尚未阅读并同意用户注册协议!", -1)
						.show();
			}
		} else {
			// Runs only when every field passed. The invitation code goes to the server under the
			// "security" key.
			HttpUtils httpUtils = new HttpUtils();
			RequestParams mParams = new RequestParams();
			mParams.addBodyParameter("mail", value_username);
			mParams.addBodyParameter("password", value_password);
			mParams.addBodyParameter("appToken", appToken);
			mParams.addBodyParameter("security", value_set_code);

			httpUtils.send(HttpRequest.HttpMethod.POST,
					HttpConstants.RESGISTUSERBYEMAIL, mParams,
					new RequestCallBack<String>() {

						@Override
						public void onFailure(HttpException exception,
								String error) {
							ToastUtils.show(MailRegisterActivity.this,
									"注册失败,请检查网络!");
						}

						@Override
						public void onSuccess(ResponseInfo<String> responseInfo) {
							String result = responseInfo.result.toString();

							Gson gson = new Gson();
							ResultMsg msg = gson.fromJson(result,
									ResultMsg.class);
							if (Boolean.parseBoolean(msg.success)) {
								Toast.makeText(MailRegisterActivity.this,
										"注册成功！", -1).show();
								Bundle bundle = new Bundle();
								// Reads the fields again from the views rather than reusing the
								// values checked before the request was sent.
								bundle.putString("username", email_username
										.getText().toString().trim());
								bundle.putString("password", email_password
										.getText().toString().trim());
								// Result code 101 with type 6 marks an e-mail sign-up.
								// PhoneRegisterActivity returns 100 with type 7.
								bundle.putInt("type", 6);
								Intent mIntent = new Intent();
								mIntent.putExtras(bundle);
								// setResult has to come before finish for the caller to receive
								// these extras.
								MailRegisterActivity.this.setResult(101,
										mIntent);
								finish();
							} else {
								Toast.makeText(MailRegisterActivity.this,
										msg.msg, -1).show();
							}
						}
					});
		}
	}

	@Override
	public void onClick(View v) {
		// The checkbox has this listener too but falls to default. Its state is read only when
		// registering.
		switch (v.getId()) {
		case R.id.email_register_return:
			finish();
			break;
		case R.id.email_username_del:
			email_username.setText("");
			break;
		case R.id.tv_user_registration_content:// 点击跳转至用户协议
			Intent intent = new Intent(MailRegisterActivity.this,
					RegisterAgreementActivity.class);
			startActivity(intent);
			break;
		case R.id.email_register_btn:
			registerAccount();
			break;
		case R.id.email_get_code_btn:
			getVerificationCode();
			break;

		default:
			break;
		}
	}

	@Override
	public void onLastTimeNotify(int lastSecond) {
		// While seconds remain, the button shows the count on a grey background with smaller text.
		// At zero it gets back its plain label, blue background and size 14.
		if (lastSecond > 0) {
			btnGetVerCode.setText("获取邀请码(" + lastSecond + ")");
			btnGetVerCode.setBackgroundColor(Color.parseColor("#D7D7D7"));
			btnGetVerCode.setTextSize(12);

		} else {
			btnGetVerCode.setText("获取邀请码");
			btnGetVerCode.setBackgroundColor(Color.parseColor("#189BEB"));
			btnGetVerCode.setTextSize(14);
		}
	}

	@Override
	public void onAbleNotify(boolean valuable) {
		// MailManager decides when the button can be pressed again.
		btnGetVerCode.setEnabled(valuable);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with registerTimeListener in findViewId.
		MailManager.getInstance().stopMessage(this);
	}

}
