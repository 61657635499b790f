/*
 * Registration form for a person: it collects name, country, city, company, phone, email, password
 * and an ID picture, checks them, and sends them to the server. The host activity fills the form
 * through the setters before the view exists, and onViewCreated copies those values into the
 * widgets. The picture flow runs from the dialog to the permission check, doAfterPermission, the
 * camera or gallery, then a crop, and the cropped file path is read back from SPUtil under
 * "cahePicPath". The register button runs setValue, then checkValue, then regist, and both server
 * callbacks end in gotoPerson, which closes the host activity.
 */
package com.zennolor.mobile.newszu.fragment.register;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cns.workspace.lib.androidsdk.httputils.listener.DisposeDataListener;
import cns.workspace.lib.androidsdk.utils.ImageLoadUtil;

import com.zennolor.mobile.newsyun.App;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.activity.RegisterAgreementActivity;
import com.zennolor.mobile.newsyun.entity.RegInfoBean;
import com.zennolor.mobile.newsyun.entity.User;
import com.zennolor.mobile.newsyun.fragment.base.BaseFragment;
import com.zennolor.mobile.newsyun.http.RequestCenter;
import com.zennolor.mobile.newsyun.utils.BitmapFileSetting;
import com.zennolor.mobile.newsyun.utils.ImageFilePath;
import com.zennolor.mobile.newsyun.utils.NewsyunUtils;
import com.zennolor.mobile.newsyun.utils.RegexTool;
import com.zennolor.mobile.newsyun.utils.SPUtil;
import com.zennolor.mobile.newsyun.view.HeadDialog;
import com.zennolor.mobile.newszu.activity.GlobalEditRegistActivity;
import com.zennolor.mobile.newszu.activity.SelectActivity;
import com.zennolor.mobile.newszu.entity.RegistModel;
import com.zennolor.mobile.newszu.entity.Register;
import com.zennolor.mobile.newszu.utils.PicShrink;

import java.io.File;

/**
 * 用户注册
 */

public class GlobalEditPersonRegistFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Dialog opened by tapping the picture; its camera and gallery buttons choose which source
     * doAfterPermission uses.
     */
    private HeadDialog hDialog;

    public EditText et_username;
    public TextView et_selectcountry;
    public LinearLayout ll_selectcountry;
    public TextView et_selectcity;
    public LinearLayout ll_selectcity;
    public TextView et_selectcompany;
    public RelativeLayout rl_selectcompany;
    public EditText et_tel;
    public EditText et_email;
    public EditText et_password;
    public EditText et_repassword;
    public Button bt_register;
    /**
     * Created once and reused: each register tap overwrites its fields through setValue, so one
     * that setValue skips keeps its earlier value.
     */
    public RegistModel registModel = new RegistModel();
    /**
     * Within this class only cityId is assigned, from regInfoBean in onViewCreated; the fields are
     * public, so setValue sends whatever is in them when register is tapped.
     */
    public String countryId, cityId, companyId;

    //图片
    private int headFlag = 0;
    /**
     * Prefix for crop output files; a timestamp and ".jpg" are appended with no separator, so
     * millis 1234 give ".../cache/tempID1234.jpg".
     */
    private String path = "/sdcard/Android/data/com.zennolor.mobile.newsyun/cache/tempID";

    public ImageView img;

    /**
     * Optional earlier registration data; when set, it overrides the phone and email passed
     * through setPhone and setEmail, because onViewCreated applies it last.
     */
    private RegInfoBean regInfoBean;

    /**
     * The setters here are read only in onViewCreated, so they must be called before the view is
     * created or their values never reach the form.
     */
    public void setRegInfoBean(RegInfoBean regInfoBean) {
        this.regInfoBean = regInfoBean;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    private String password;

    private TextView tv_password_alike;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    private String phone;

    /**
     * Registration id from the last successful response; the bind callback stores it on the user.
     */
    private String regId = "";

    public void setEmail(String email) {
        this.email = email;
    }

    private String email;

    public CheckBox phone_user_checkbox;
    public TextView tv_user_registration_content;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout is inflated without a parent, so layout params from the container are not
        // applied to the root view.
        View mView = inflater.inflate(R.layout.fragment_globaleditpersonregist, null);

        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The dialog's confirm button is relabelled as a cancel button and its title names the ID
        // document the picture is for.
        hDialog = new HeadDialog(mActivity);
        hDialog.setOnlyConfirmText("取消");
        hDialog.setTitle("有效证件");

        img = view.findViewById(R.id.img);
        img.setOnClickListener(this);

        et_username = view.findViewById(R.id.et_username);

        ll_selectcountry = view.findViewById(R.id.ll_selectcountry);
        ll_selectcountry.setOnClickListener(this);
        et_selectcountry = view.findViewById(R.id.et_selectcountry);
        tv_password_alike = view.findViewById(R.id.tv_password_alike);

        ll_selectcity = view.findViewById(R.id.ll_selectcity);
        ll_selectcity.setOnClickListener(this);
        et_selectcity = view.findViewById(R.id.et_selectcity);

        rl_selectcompany = view.findViewById(R.id.rl_selectcompany);
        rl_selectcompany.setOnClickListener(this);
        et_selectcompany = view.findViewById(R.id.et_selectcompany);

        et_password = view.findViewById(R.id.et_password);
        et_repassword = view.findViewById(R.id.et_repassword);
        et_tel = view.findViewById(R.id.et_tel);
        et_email = view.findViewById(R.id.et_email);

        bt_register = view.findViewById(R.id.bt_regist);
        bt_register.setOnClickListener(this);

        tv_user_registration_content = view.findViewById(R.id.tv_user_registration_content);
        tv_user_registration_content.setOnClickListener(this);
        phone_user_checkbox = view.findViewById(R.id.phone_user_checkbox);

        hDialog.setOnCameraClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // headFlag stays 1 or 2 after the tap, so doAfterPermission knows which source to
                // open even if permission is granted later; at 0 it does nothing.
                headFlag = 1;
                // Camera capture needs both storage and camera permission, and gallery picking
                // asks only for storage; doAfterPermission runs here only when hasPermission
                // returns true.
                if (hasPermission(1, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest
                        .permission.CAMERA)) {
                    doAfterPermission();
                }
            }
        });

        hDialog.setOnPhotoClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                headFlag = 2;
                if (hasPermission(1, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    doAfterPermission();
                }

            }
        });

        // The account fields are set to block space input; the username filter keeps spaces out
        // before the 30-character check in checkValue.
        NewsyunUtils.setEditTextInhibitInputSpace(et_username);
        NewsyunUtils.setEditTextInhibitInputSpace(et_password);
        NewsyunUtils.setEditTextInhibitInputSpace(et_repassword);
        NewsyunUtils.setEditTextInhibitInputSpace(et_tel);
        NewsyunUtils.setEditTextInhibitInputSpace(et_email);

        if (!TextUtils.isEmpty(phone)) {
            et_tel.setText(phone);
        }

        if (!TextUtils.isEmpty(email)) {
            et_email.setText(email);
        }

        // A given password fills both password fields, so the equality check passes, and shows the
        // note beside them; without one the note is hidden.
        if (!TextUtils.isEmpty(password)) {
            tv_password_alike.setVisibility(View.VISIBLE);
            et_password.setText(password);
            et_repassword.setText(password);
        } else {
            tv_password_alike.setVisibility(View.GONE);
        }

        if (regInfoBean != null) {
            et_username.setText(regInfoBean.getUsername());
            et_selectcountry.setText(regInfoBean.getCountryName());
            et_selectcity.setText(regInfoBean.getCityName());
            // Appending an empty string turns the id into the String form setValue sends, for
            // example 12 becomes "12".
            cityId = regInfoBean.getCityId() + "";
            et_tel.setText(regInfoBean.getPhone());
            et_email.setText(regInfoBean.getEmail());
            et_selectcompany.setText(regInfoBean.getCompanyName());

            // The last cropped picture is shown only if its file still exists, so a stale path
            // leaves the default image in place.
            String cahePicPath = SPUtil.getString("cahePicPath", "");
            if (!cahePicPath.equals("")) {
                File f = new File(cahePicPath);
                if (f.exists()) {
                    ImageLoadUtil.displayImage(this, f, img);
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // One intent is built for every click but only the three selection cases use it; the
        // agreement case builds its own.
        Intent intent = new Intent();
        intent.setClass(getActivity(), SelectActivity.class);
        switch (view.getId()) {
            case R.id.ll_selectcountry:
                intent.putExtra("flag", "country");
                intent.putExtra("from", "person");
                // Started on the host activity, so the picker result with codes 202, 203 or 204
                // goes to the activity's onActivityResult, not to this fragment's.
                getActivity().startActivityForResult(intent, 202);
                break;
            case R.id.ll_selectcity: {
                String countryName = et_selectcountry.getText().toString().trim();
                // City choice needs a country first; an empty country label stops the picker with
                // a toast.
                if (countryName.equals("")) {
                    showToast("请先选择国家");
                } else {
                    intent.putExtra("flag", "city");
                    intent.putExtra("from", "person");
                    intent.putExtra("countryId", countryId);
                    getActivity().startActivityForResult(intent, 203);
                }
            }
            break;
            case R.id.rl_selectcompany: {
                intent.putExtra("flag", "company");
                getActivity().startActivityForResult(intent, 204);
            }
            break;
            // setValue must run before checkValue, because checkValue reads only the model, not
            // the widgets.
            case R.id.bt_regist:
                setValue(registModel);
                // An empty message means every check passed; any other text is the first problem
                // found and is shown instead of sending.
                String value = checkValue(registModel);
                if (!TextUtils.isEmpty(value)) {
                    Toast.makeText(getActivity(), value, Toast.LENGTH_SHORT).show();
                } else {
                    regist(registModel);
                }
                break;
            case R.id.tv_user_registration_content:
                Intent intentUserReg = new Intent();
                intentUserReg.setClass(getActivity(), RegisterAgreementActivity.class);
                intentUserReg.putExtra("from", "globaledit");
                getActivity().startActivity(intentUserReg);
                break;

            case R.id.img:
                hDialog.showComfirm();
                break;
        }
    }

    /**
     * Camera mode opens through the activity, and gallery mode starts from this fragment, so only
     * the gallery result reaches this fragment's onActivityResult directly.
     */
    @Override
    public void doAfterPermission() {
        if (headFlag == 1) {
            openCamera(mActivity);
        } else if (headFlag == 2) {
            Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media
                    .EXTERNAL_CONTENT_URI);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            this.startActivityForResult(intent, GlobalEditRegistActivity.OPEN_PHOTOS);
        }

    }

    /**
     * Builds a uniquely named JPEG file in the external cache and asks the camera app to write the
     * photo there.
     */
    public void openCamera(Activity activity) {
        // 创建File对象,用于存储拍照后的图片
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        Uri imageUri;
        File file;
        // Naming by current millis gives each shot its own file, for example "<millis>.jpg", which
        // onActivityResult later rebuilds from the stored name.
        String fileName = System.currentTimeMillis() + ".jpg";
        file = new File(activity.getExternalCacheDir(), fileName);

        // SDK above 23 means Android 7.0 or later, where a content Uri from a MediaStore insert is
        // passed to the camera instead of a file Uri.
        if (Build.VERSION.SDK_INT > 23) {
            //7.0以上通过媒体库插入记录获取Uri
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
            imageUri = activity.getContentResolver().insert(MediaStore.Images.Media
                    .EXTERNAL_CONTENT_URI, contentValues);
        } else {
            //7.0以下则直接使用Uri的fromFile方法将File转化为Uri
            imageUri = Uri.fromFile(file);
        }
        // When the insert returns null the camera is not opened, but the file name is still saved
        // below.
        if (imageUri != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            activity.startActivityForResult(intent, GlobalEditRegistActivity.OPEN_CAMERA);
        }
        // The name is saved in SPUtil rather than a field so that the result handler can find the
        // file even if this fragment is rebuilt while the camera is open.
        SPUtil.setString("PICTUREID", fileName);
    }

    /**
     * Handles the three picture steps in order: capture or pick, then crop, then show the cropped
     * file. resultCode is not checked.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case GlobalEditRegistActivity.OPEN_CAMERA:
                // An empty stored name means no capture was started, so the whole camera branch is
                // skipped.
                String pictureId = SPUtil.getString("PICTUREID", "");
                if (!pictureId.equals("")) {
                    // Before cropping, the captured file path goes to
                    // BitmapFileSetting.samsungPhoneSetting.
                    BitmapFileSetting.samsungPhoneSetting(mActivity.getExternalCacheDir().getAbsolutePath
                            () + "/" + pictureId);
                    File file = new File(mActivity.getExternalCacheDir(), pictureId);

                    Uri uri;
                    // The Uri is built the same way per SDK level as in openCamera, so the crop
                    // gets the form the running version accepts.
                    if (Build.VERSION.SDK_INT > 23) {
                        //7.0以上通过媒体库获取Uri
                        uri = ImageFilePath.getImageContentUri(file, mActivity);
                    } else {
                        //7.0以下则直接使用Uri的fromFile方法将File转化为Uri
                        uri = Uri.fromFile(file);
                    }
                    if (file.exists()) {
                        if (uri != null) {
                            // Cropping runs only when both the file exists and a Uri was found;
                            // its result comes back as CROP_PICTURE.
                            ImageFilePath.cropImage(uri, 0, 0, GlobalEditRegistActivity.CROP_PICTURE, path + System.currentTimeMillis() + ".jpg",
                                    mActivity);
                        }
                    }
                }
                break;
            // A gallery result without data, for example when picking is cancelled, is skipped.
            case GlobalEditRegistActivity.OPEN_PHOTOS:
                if (data != null) {
                    ImageFilePath.cropImage(data.getData(), 0, 0, GlobalEditRegistActivity.CROP_PICTURE, path + System.currentTimeMillis() +
                            ".jpg", mActivity);
                }
                break;

            // The cropped image is located only through "cahePicPath" in SPUtil; an empty path
            // does nothing, and a path with no file shows a failure toast.
            case GlobalEditRegistActivity.CROP_PICTURE:
                String cache_openbr = SPUtil.getString("cahePicPath", "");
                if (!cache_openbr.equals("")) {
                    File fileCahe = new File(cache_openbr);
                    if (fileCahe.exists()) {
                        ImageLoadUtil.displayImage(this, fileCahe, img);
                    } else {
                        showToast("设置失败");
                    }
                }
                break;
        }
    }

    /**
     * Copies every form value into the model, including the stored ID picture as a path plus a
     * Base64 string made by PicShrink.
     */
    public void setValue(RegistModel registModel) {
        registModel.setUsername(et_username.getText().toString());
        registModel.setCountry_name(et_selectcountry.getText().toString());
        registModel.setCity_id(cityId);
        registModel.setCompany_id(companyId);
        registModel.setCompany_name(et_selectcompany.getText().toString());
        // With no cropped picture, imgUrl and id_img are left as they were, so checkValue reports
        // the missing ID only if they were never set.
        String cahePicPath = SPUtil.getString("cahePicPath", "");
        if (!TextUtils.isEmpty(cahePicPath)) {
            registModel.setImgUrl(cahePicPath);
            String base = PicShrink.urlToBase64(cahePicPath, getActivity());
            registModel.setId_img(base);
        }
        registModel.setPassword(et_password.getText().toString());
        registModel.setRepassword(et_repassword.getText().toString());
        registModel.setPhone(et_tel.getText().toString());
        registModel.setEmail(et_email.getText().toString());
        // The type code depends only on the company label: the freelance-writer label gives "3"
        // and any other text, empty included, gives "2".
        if("自由撰稿人".equals(et_selectcompany.getText().toString())){
            registModel.setHwmt_type("3");
        }else {
            registModel.setHwmt_type("2");
        }

    }

    /**
     * Runs the checks in a fixed order and returns the message of the first one that fails, or ""
     * when all pass. For example, a 31-character username fails at the length check even if the
     * password is empty, and a mismatch between the two passwords is reported only after all phone
     * and email checks pass.
     */
    public String checkValue(RegistModel registModel) {
        String countryName = registModel.country_name;
        String username = registModel.username;
        String password = registModel.password;
        String repassword = registModel.repassword;
        String phone = registModel.phone;
        String email = registModel.email;
        String cityId = registModel.city_id;
        String imgUrl = registModel.imgUrl;
        String msg = "";

        if (TextUtils.isEmpty(countryName)) {
            msg = "常驻国家不能为空！";
        } else if (TextUtils.isEmpty(cityId)) {
            msg = "常驻城市不能为空！";
        } else if (TextUtils.isEmpty(username)) {
            msg = "用户名不能为空！";
        } else if (username.length() > 30) {
            msg = "用户名不能超过30字符！";
        } else if (TextUtils.isEmpty(password)) {
            msg = "密码不能为空！";
        } else if (!RegexTool.regexPassWord(password)) {
            msg = "密码由10-18位的数字和字母组成！";
        } else if (TextUtils.isEmpty(repassword)) {
            msg = "请确认密码！";
        } else if (TextUtils.isEmpty(phone)) {
            msg = "电话不能为空！";
        } else if (phone.length() > 20) {
            msg = "手机号不能超过20字符！";
        } else if (TextUtils.isEmpty(email)) {
            msg = "邮箱不能为空！";
        } else if (!RegexTool.regexEmailAddress(email)) {
            msg = "输入的邮箱不正确！";
        } else if (!RegexTool.checkGlobalUserName50(email)) {
            msg = "邮箱地址不能超过50字符!";
        } else if (!password.equals(repassword)) {
            msg = "密码不一致！";
        } else if (TextUtils.isEmpty(imgUrl)) {
            msg = "有效证件不能为空！";
        } else if (!phone_user_checkbox.isChecked()) {
            msg = "用户协议不正确！";
        }

        return msg;
    }

    /**
     * Sends the model to the server with the password replaced by its 32-character MD5 string; the
     * other values go as stored in the model.
     */
    public void regist(RegistModel registModel) {
        String MD5Pwd = RegexTool.get32MD5Str(registModel.password);
        RequestCenter.register(mActivity, registModel.username, MD5Pwd, registModel.hwmt_type, registModel
                .identification, registModel.id_img, registModel.imgType, registModel.company_id,
                registModel.company_name, registModel.city_id, registModel.city_name, registModel
                        .address, registModel.email, registModel.phone, registModel.contacts,
                registModel.leader, new DisposeDataListener() {
                    @Override
                    public void onSuccess(Object responseObj) {
                        Register register = (Register) responseObj;
                        showToast(register.msg);
                        // A returned registration id triggers the bind request with mark "0";
                        // without one, the form closes straight away.
                        if (!TextUtils.isEmpty(register.regId)) {
                            regId = register.regId;
                            bandingCbUserId(register.regId, "0");
                        } else {
                            gotoPerson();
                        }
                    }

                    @Override
                    public void onFailure(Object reasonObj) {
                        showToast("注册失败，请稍后重试");
                    }
                });
    }

    /**
     * 绑定CB用户ID
     */
    public void bandingCbUserId(String cbUserId, String cbMark) {
        // The user stored in App is updated with the regId field, which equals cbUserId when this
        // is called from regist; on failure a toast is shown, and both outcomes still close the
        // form.
        RequestCenter.bandCBuserId(mActivity, cbUserId, cbMark, new DisposeDataListener() {

            @Override
            public void onSuccess(Object responseObj) {
                User user = App.getUser_2();
                user.setCbUserId(regId);
                user.setCbMark("0");
                App.setUser(user);
                gotoPerson();
            }

            @Override
            public void onFailure(Object reasonObj) {
                showToast("绑定失败");
                gotoPerson();
            }
        });

    }

    /**
     * Result code 10009 is set before finishing, so the host activity's caller learns the form was
     * submitted and got a server response.
     */
    private void gotoPerson() {
        getActivity().setResult(10009);
        getActivity().finish();
    }
}
