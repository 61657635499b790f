/*
 * Collects a media registration form, validates it and submits it, then finishes the host activity
 * with result code 10009. Callers can pass phone, email, password and a RegInfoBean through the
 * setters, and onViewCreated copies them into the fields, so the setters must run before the view
 * is created. A register click runs setValue, then checkValue, then register. A successful
 * response carrying a regId triggers a bind request, and its callback writes that regId onto the
 * stored user. Country and city pickers open SelectActivity through the host activity, so their
 * results go to that activity.
 */
package com.zennolor.mobile.newszu.fragment.register;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cns.workspace.lib.androidsdk.httputils.listener.DisposeDataListener;

import com.zennolor.mobile.newsyun.App;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.activity.RegisterAgreementActivity;
import com.zennolor.mobile.newsyun.entity.RegInfoBean;
import com.zennolor.mobile.newsyun.entity.User;
import com.zennolor.mobile.newsyun.fragment.base.BaseFragment;
import com.zennolor.mobile.newsyun.http.RequestCenter;
import com.zennolor.mobile.newsyun.utils.NewsyunUtils;
import com.zennolor.mobile.newsyun.utils.RegexTool;
import com.zennolor.mobile.newszu.activity.SelectActivity;
import com.zennolor.mobile.newszu.entity.RegistModel;
import com.zennolor.mobile.newszu.entity.Register;

/**
 * 新闻云注册
 */

public class GlobalEditMediaRegistFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Public and not assigned in this class; sent as the "countryId" extra when the city picker
     * opens.
     */
    public String countryId;             //国家
    /**
     * Set from regInfoBean during prefill, copied into the model's city_id by setValue, and
     * required by checkValue.
     */
    public String cityId;                //城市
    /**
     * Keeps the id returned by register so the bind callback, which only receives a response
     * object, can store it on the user.
     */
    private String regId="";

    public Button bt_regist;
    public EditText et_medianame, et_medialeader, et_mediacontacts, et_mediapassword, et_mediarepassword,
            et_mediatel, et_mediaadress, et_mediaemail;//注册页面的输入框
    public TextView tv_user_registration_content,et_selectcountry,et_selectcity;
    public LinearLayout ll_selectcountry,ll_selectcity;

    /**
     * One instance reused across clicks; setValue overwrites its form fields on each register
     * attempt.
     */
    public RegistModel registModel = new RegistModel();
    public CheckBox phone_user_checkbox;//注册协议
    /**
     * Filled only through the setters and read once in onViewCreated to prefill the form.
     */
    private String phone, email, password;
    private TextView tv_password_alike;
    private RegInfoBean regInfoBean;

    /**
     * Prefill happens in onViewCreated, so a bean set after the view exists is not shown.
     */
    public void setRegInfoBean(RegInfoBean regInfoBean) {
        this.regInfoBean = regInfoBean;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A null root means the layout root's own layout_* attributes are not resolved against the
        // container.
        return inflater.inflate(R.layout.fragment_globaleditmediaregist,null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        et_medianame = ((EditText) view.findViewById(R.id.et_medianame));
        et_medialeader = ((EditText) view.findViewById(R.id.et_medialeader));
        et_mediacontacts = ((EditText) view.findViewById(R.id.et_mediacontacts));
        et_mediapassword = ((EditText) view.findViewById(R.id.et_mediapassword));
        et_mediarepassword = ((EditText) view.findViewById(R.id.et_mediarepassword));
        et_mediatel = ((EditText) view.findViewById(R.id.et_mediatel));
        et_mediaadress = ((EditText) view.findViewById(R.id.et_mediaadress));
        et_mediaemail = ((EditText) view.findViewById(R.id.et_mediaemail));
        bt_regist = ((Button) view.findViewById(R.id.bt_regist));
        bt_regist.setOnClickListener(this);
        tv_user_registration_content = ((TextView) view.findViewById(R.id.tv_user_registration_content));
        tv_password_alike = ((TextView) view.findViewById(R.id.tv_password_alike));
        tv_user_registration_content.setOnClickListener(this);
        phone_user_checkbox = ((CheckBox) view.findViewById(R.id.phone_user_checkbox));
        //选择国家
        ll_selectcountry = ((LinearLayout) view.findViewById(R.id.ll_selectcountry));
        ll_selectcountry.setOnClickListener(this);
        et_selectcountry = ((TextView) view.findViewById(R.id.et_selectcountry));
        // TYPE_NULL keeps the soft keyboard from opening, so this text comes from prefill or from
        // elsewhere in code.
        et_selectcountry.setInputType(InputType.TYPE_NULL);
        //选择城市
        ll_selectcity = (LinearLayout) view.findViewById(R.id.ll_selectcity);
        ll_selectcity.setOnClickListener(this);
        et_selectcity = ((TextView) view.findViewById(R.id.et_selectcity));

        NewsyunUtils.setEditTextInhibitInputSpace(et_medianame);
        NewsyunUtils.setEditTextInhibitInputSpace(et_medialeader);
        NewsyunUtils.setEditTextInhibitInputSpace(et_mediacontacts);
        NewsyunUtils.setEditTextInhibitInputSpace(et_mediapassword);
        NewsyunUtils.setEditTextInhibitInputSpace(et_mediarepassword);
        NewsyunUtils.setEditTextInhibitInputSpace(et_mediatel);
        NewsyunUtils.setEditTextInhibitInputSpace(et_mediaadress);
        NewsyunUtils.setEditTextInhibitInputSpace(et_mediaemail);

        // These run before the regInfoBean block, so a bean's phone and email replace them; e.g.
        // setPhone("123") plus a bean with phone "456" shows 456.
        if (!TextUtils.isEmpty(phone)) {
            et_mediatel.setText(phone);
        }
        if(!TextUtils.isEmpty(email)){
            et_mediaemail.setText(email);
        }
        // A supplied password fills both fields so they already match, and the match hint is
        // shown; otherwise the hint is hidden.
        if (!TextUtils.isEmpty(password)) {
            et_mediapassword.setText(password);
            et_mediarepassword.setText(password);
            tv_password_alike.setVisibility(View.VISIBLE);
        }else {
            tv_password_alike.setVisibility(View.GONE);
        }
        if(regInfoBean!=null){
            et_medianame.setText(regInfoBean.getCompanyName());
            et_medialeader.setText(regInfoBean.getUsername());
            et_mediacontacts.setText(regInfoBean.getContacts());
            et_selectcountry.setText(regInfoBean.getCountryName());
            et_selectcity.setText(regInfoBean.getCityName());
            // String concatenation turns the bean's city id into the text form checkValue and the
            // request use; countryId is left unchanged here.
            cityId = ""+regInfoBean.getCityId();
            et_mediatel.setText(regInfoBean.getPhone());
            et_mediaemail.setText(regInfoBean.getEmail());
            et_mediaadress.setText(regInfoBean.getAddress());
        }
    }

    @Override
    public void onClick(View v) {

        // Built on every click but used only by the two picker cases; the agreement case makes its
        // own intent.
        Intent intent = new Intent();
        intent.setClass(getActivity(),SelectActivity.class);

        switch (v.getId()){

            //注册
            case R.id.bt_regist:

                // checkValue returns an empty string on success, so any non-empty text is the
                // first failed rule and nothing is sent.
                setValue(registModel);//获取填入的值
                String errorMessage = checkValue(registModel);//校验
                if (!TextUtils.isEmpty(errorMessage)) {//通过toast显示校验后的结果，为空表示通过
                    Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_SHORT).show();
                } else {
                    //调用注册方法
                    register(registModel);
                }

                break;

            //选择城市
            case R.id.ll_selectcity:

                // The city picker needs a country first; the check only looks at the displayed
                // country text. Request code 203 here and 202 for country tell the two results
                // apart in the host activity.
                String country = et_selectcountry.getText().toString().trim();
                if(!country.equals("")) {
                    intent.putExtra("flag", "city");
                    intent.putExtra("from", "media");
                    intent.putExtra("countryId", countryId);
                    getActivity().startActivityForResult(intent, 203);
                }else {
                    showToast("请先选择国家");
                }
                break;

            //选择国家
            case R.id.ll_selectcountry:

                intent.putExtra("flag", "country");
                intent.putExtra("from", "media");
                getActivity().startActivityForResult(intent, 202);

                break;

            //注册协议
            case R.id.tv_user_registration_content:

                // A separate intent with "from" set to "globaledit", so the agreement screen gets
                // no picker extras.
                Intent intent2 = new Intent();
                intent2.setClass(getActivity(), RegisterAgreementActivity.class);
                intent2.putExtra("from", "globaledit");
                getActivity().startActivity(intent2);

                break;
        }
    }

    //获取输入信息
    public void setValue(RegistModel registModel) {
        // Username and leader both come from the leader field; hwmt_type is fixed at "1", and
        // country is stored by name while city is stored by id.
        registModel.setUsername(et_medialeader.getText().toString());
        registModel.setCompany_name(et_medianame.getText().toString());
        registModel.setLeader(et_medialeader.getText().toString());
        registModel.setContacts(et_mediacontacts.getText().toString());
        registModel.setPassword(et_mediapassword.getText().toString());
        registModel.setRepassword(et_mediarepassword.getText().toString());
        registModel.setPhone(et_mediatel.getText().toString());
        registModel.setAddress(et_mediaadress.getText().toString());
        registModel.setEmail(et_mediaemail.getText().toString());
        registModel.setHwmt_type("1");
        registModel.setCountry_name(et_selectcountry.getText().toString());
        registModel.setCity_id(cityId);
    }

    //校验信息
    public String checkValue(RegistModel registModel) {
        // Rules run in a fixed order and only the first failure is returned; e.g. a 67-character
        // name with an empty city reports only the name-length error.
        if(TextUtils.isEmpty(registModel.company_name)){
            return "媒体名称不能为空！";
        }
        if(registModel.company_name.length()>66){
            return "媒体名称不能超过66字符！";
        }
        if(TextUtils.isEmpty(registModel.city_id)){
            return "常驻城市不能为空！";
        }
        if(TextUtils.isEmpty(registModel.country_name)){
            return "常驻国家不能为空！";
        }
        if (TextUtils.isEmpty(registModel.leader)) {
            return "负责人不能为空！";
        }
        if(registModel.leader.length()>30){
            return "负责人称不能超过30字符！";
        }
        if (TextUtils.isEmpty(registModel.contacts)) {
            return "联系人不能为空！";
        }
        if(registModel.contacts.length()>30){
            return "联系人称不能超过30字符！";
        }
        if (TextUtils.isEmpty(registModel.password)) {
            return "密码不能为空！";
        }
        // Password format is left entirely to RegexTool; the message shown is the only local
        // statement of the rule.
        if (!RegexTool.regexPassWord(registModel.password)) {
            return "密码由10-18位的数字和字母组成！";
        }
        if (TextUtils.isEmpty(registModel.repassword)) {
            return "请确认密码！";
        }
        if (TextUtils.isEmpty(registModel.phone)) {
            return "电话不能为空！";
        }
        if(registModel.phone.length()>20){
            return "手机号不能超过20字符！";
        }
        if (TextUtils.isEmpty(registModel.address)) {
            return "地址不能为空！";
        }
        if(registModel.address.length()>66){
            return "地址不能超过66字符！";
        }
        if (TextUtils.isEmpty(registModel.email)) {
            return "邮箱不能为空！";
        }
        // The match check comes after the email-empty check, so with an empty email and different
        // passwords the email message appears first.
        if (!registModel.password.equals(registModel.repassword)) {
            return "密码不一致！";
        }
        if (!RegexTool.regexEmailAddress(registModel.email)) {
            return "输入的邮箱不正确！";
        }
        if (!RegexTool.checkGlobalUserName50(registModel.email)) {
            return "邮箱地址不能超过50字符!";
        }
        // The agreement checkbox is checked last, so every field error is shown before this one.
        if (!phone_user_checkbox.isChecked()) {
            return "用户协议不正确！";
        }

        return "";
    }

    //注册方法
    public void register(RegistModel registModel) {
        //密码取MD5
        String password = RegexTool.get32MD5Str(registModel.password);
        // Only the MD5 string of the password is sent. Model fields that setValue does not fill
        // (identification, id_img, imgType, company_id, city_name) go out with whatever the model
        // already holds.
        RequestCenter.register(mActivity, registModel.username, password, registModel.hwmt_type, registModel.identification,
                registModel.id_img, registModel.imgType, registModel.company_id, registModel.company_name,
                registModel.city_id, registModel.city_name, registModel.address,  registModel.email,registModel.phone, registModel.contacts, registModel.leader, new DisposeDataListener() {
                    @Override
                    public void onSuccess(Object responseObj) {
                        Register register = (Register) responseObj;
                        showToast(register.msg);
                        // A non-empty regId starts the bind request with mark "0"; otherwise the
                        // screen closes at once. A failed request only shows a toast and leaves
                        // the form open for another try.
                        if(!TextUtils.isEmpty(register.regId)){
                            regId = register.regId;
                            bandingCbUserId(register.regId,"0");
                        }else{
                            gotoPerson();
                        }

                    }

                    @Override
                    public void onFailure(Object reasonObj) {
                        showToast("注册失败，请稍后重试");
                    }
                });

    }

    //绑定cb_user_id
    public void bandingCbUserId(String cb_user_id,String cb_mark) {

        RequestCenter.bandCBuserId(mActivity, cb_user_id, cb_mark, new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                // Reads the user from App.getUser_2, sets the saved regId and mark "0", and stores
                // it back with App.setUser before closing.
                User user = App.getUser_2();
                user.setCbUserId(regId);
                user.setCbMark("0");
                App.setUser(user);
                gotoPerson();
            }

            @Override
            public void onFailure(Object reasonObj) {
                // A failed bind still closes the screen, so registration counts as done even when
                // the user record is not updated.
                showToast("绑定失败");
                gotoPerson();
            }
        });
    }

    /**
     * Both successful register paths end here; the host activity returns result code 10009 to its
     * caller.
     */
    private void gotoPerson(){
        getActivity().setResult(10009);
        getActivity().finish();

    }
}
