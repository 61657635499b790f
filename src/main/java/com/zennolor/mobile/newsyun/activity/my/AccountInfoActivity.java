/*
 * Shows and edits the signed-in user's profile (avatar, nickname, gender, birthday, phone binding,
 * bindings for three third-party platforms) and links to account cancellation. initView first
 * renders the cached user from MySpUtils, then refreshes it from the server; each render also
 * re-fetches the binding list that decides which platform rows stay clickable. Each edit dialog
 * updates its label at once and sends only its own field to updateUserInfo, whose success posts
 * LoginEvent("change"); this activity receives that event too and re-fetches the profile. For the
 * avatar, requestMark records camera or gallery before askForPermission, the permission callbacks
 * read it, and the picked file goes through updateIcon, uploadUserIcon and then updateUserInfo
 * with the returned URL.
 */
package com.zennolor.mobile.newsyun.activity.my;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.alibaba.fastjson2.JSONObject;
import com.alibaba.fastjson2.TypeReference;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.base.BarColorActivity;
import com.zennolor.mobile.newsyun.dialog.BirthdayDialog;
import com.zennolor.mobile.newsyun.dialog.NickNameDialog;
import com.zennolor.mobile.newsyun.dialog.SexDialog;
import com.zennolor.mobile.newsyun.dialog.UserIconDialog;
import com.zennolor.mobile.newsyun.eventbus.LoginEvent;
import com.zennolor.mobile.newsyun.listener.OnPersonListener;
import com.zennolor.mobile.newsyun.model.BandThird;
import com.zennolor.mobile.newsyun.model.User;
import com.zennolor.mobile.newsyun.network.RequestCenter;
import com.zennolor.mobile.newsyun.pic.AndroidGalleryEngine;
import com.zennolor.mobile.newsyun.pic.GlideEngine;
import com.zennolor.mobile.newsyun.pic.ImageFileCompressEngine;
import com.zennolor.mobile.newsyun.pic.ImageFileCropEngine;
import com.zennolor.mobile.newsyun.pic.MeOnCameraInterceptListener;
import com.zennolor.mobile.newsyun.pic.UpPictureSelectorStyle;
import com.zennolor.mobile.newsyun.share.ShareManager;
import com.zennolor.mobile.newsyun.share.interfaces.UserPlatformListener;
import com.zennolor.mobile.newsyun.share.model.ShareUserData;
import com.zennolor.mobile.newsyun.utils.MySpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import spa.lyh.cn.chooser.PicChooser;
import spa.lyh.cn.ft_httpcenter.model.JsonFromServer;
import spa.lyh.cn.lib_https.exception.OkHttpException;
import spa.lyh.cn.lib_https.listener.DisposeDataListener;
import spa.lyh.cn.lib_image.app.ImageLoadUtil;
import spa.lyh.cn.lib_utils.translucent.BarUtils;
import spa.lyh.cn.lib_utils.translucent.listener.OnNavHeightListener;

public class AccountInfoActivity extends BarColorActivity {
    /**
     * Result code the cancellation screen must return for this screen to close; any other result
     * code leaves it open.
     */
    public static final int SUCCESS = 100;
    private View nav_bar;
    private View block_bar;
    private RelativeLayout back;
    private TextView title;
    private RelativeLayout rl_usericon;
    private ImageView iv_usericon;
    private LinearLayout ll_nickname;
    private TextView tv_nickname;
    private LinearLayout ll_gender;
    private TextView tv_gender;
    private LinearLayout ll_birthday;
    private TextView tv_birthday;
    private LinearLayout ll_bindphone;
    private TextView tv_bindphone;
    private LinearLayout ll_weixin;
    private TextView tv_weixin;
    private LinearLayout ll_qq;
    private TextView tv_qq;
    private LinearLayout ll_weibo;
    private TextView tv_weibo;
    private LinearLayout ll_cancellation;
    private UserIconDialog userIconDialog;
    private NickNameDialog nickNameDialog;
    private SexDialog sexDialog;
    private BirthdayDialog birthdayDialog;
    /**
     * Starts as the cached copy from MySpUtils and is replaced by the server copy in getUserInfo;
     * setUserInfo dereferences it directly, so it must be set before each render.
     */
    private User user;
    /**
     * Null until the first successful binding fetch; while null, changeThirdState leaves all three
     * platform rows clickable.
     */
    private List<BandThird> bandThirdList;
    /**
     * Registered inside initView, which runs from onCreate, so registration happens before the
     * activity is started, as the Activity Result API requires.
     */
    private ActivityResultLauncher<Intent> launcher;
    /**
     * 0 selects the camera flow, 1 the gallery flow; it is set just before askForPermission so the
     * later, asynchronous permission callbacks know which flow to continue and which dialog text
     * to show.
     */
    private int requestMark = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_info);
        // Paired with the unregister in onDestroy; the LoginEvent this screen posts from
        // updateUserInfo comes back to onMessageEvent here.
        EventBus.getDefault().register(this);
        initView();
    }

    private void initView() {
        nav_bar = findViewById(R.id.nav_bar);
        block_bar = findViewById(R.id.block_bar);
        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title = findViewById(R.id.title);
        title.setText(R.string.accountinfo);
        rl_usericon = findViewById(R.id.rl_usericon);
        iv_usericon = findViewById(R.id.iv_usericon);
        // The dialog fields are read only when a row is tapped, which happens after initView has
        // returned and the dialogs below have been created.
        rl_usericon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userIconDialog.show();
            }
        });
        // The first listener starts the camera flow and the second the gallery flow; both only set
        // requestMark and ask for permissions.
        userIconDialog = new UserIconDialog(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCamera();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showImages();
            }
        });
        ll_nickname = findViewById(R.id.ll_nickname);
        tv_nickname = findViewById(R.id.tv_nickname);
        ll_nickname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current label text is handed to the dialog so it opens prefilled with the
                // nickname being edited.
                nickNameDialog.show(tv_nickname.getText().toString());
            }
        });
        nickNameDialog = new NickNameDialog(this, new OnPersonListener() {
            @Override
            public void onClick(String content) {
                // The label changes before the server answers; updateUserInfo is given null for
                // the other three fields so only the nickname is sent.
                tv_nickname.setText(content);
                updateUserInfo(content, null, null, null);
            }
        });
        ll_gender = findViewById(R.id.ll_gender);
        tv_gender = findViewById(R.id.tv_gender);
        ll_gender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sexDialog.show();
            }
        });
        sexDialog = new SexDialog(this, new OnPersonListener() {
            @Override
            public void onClick(String content) {
                String gender;
                // The dialog reports a code: "1" maps to male, "2" to female, anything else to
                // secrecy. The server receives the localized label, not the code; for example,
                // content "2" sets both the label and gender to getString(R.string.female).
                if ("1".equals(content)) {
                    tv_gender.setText(R.string.male);
                    gender = getString(R.string.male);
                } else if ("2".equals(content)) {
                    tv_gender.setText(R.string.female);
                    gender = getString(R.string.female);
                } else {
                    tv_gender.setText(R.string.secrecy);
                    gender = getString(R.string.secrecy);
                }
                updateUserInfo(null, gender, null, null);
            }
        });
        ll_birthday = findViewById(R.id.ll_birthday);
        tv_birthday = findViewById(R.id.tv_birthday);
        ll_birthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed label text is the dialog's starting date.
                birthdayDialog.show(tv_birthday.getText().toString().trim());
            }
        });
        birthdayDialog = new BirthdayDialog(this, new OnPersonListener() {
            @Override
            public void onClick(String content) {
                tv_birthday.setText(content);
                updateUserInfo(null, null, content, null);
            }
        });
        ll_bindphone = findViewById(R.id.ll_bindphone);
        tv_bindphone = findViewById(R.id.tv_bindphone);
        ll_bindphone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent bandPhoneIntent = new Intent(AccountInfoActivity.this, BandPhoneActivity.class);
                startActivity(bandPhoneIntent);
            }
        });
        ll_weixin = findViewById(R.id.ll_weixin);
        tv_weixin = findViewById(R.id.tv_weixin);
        ll_weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tv_weixin.getText().toString().equals(R.string.alreadybind)) {
                    return;
                }
                // Fetches the platform account through ShareManager and binds it with type 3;
                // changeThirdState matches the same numbers (1 Weibo row, 2 QQ row, 3 Weixin row).
                // A cancel does nothing and an error only shows the message.
                ShareManager.getInstance().getUserInfo(AccountInfoActivity.this, ShareManager.PlatformType.Wechat, new UserPlatformListener() {
                    @Override
                    public void onComplete(ShareUserData shareUserData) {
                        bandThird(shareUserData.getUserId(), 3, shareUserData.getUserName(), shareUserData.getUserIcon());
                    }

                    @Override
                    public void onError(String message) {
                        showToast(message);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        });
        ll_qq = findViewById(R.id.ll_qq);
        tv_qq = findViewById(R.id.tv_qq);
        ll_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tv_weixin.getText().toString().equals(R.string.alreadybind)) {
                    return;
                }
                // Same binding flow as the Wechat row, sent with type 2.
                ShareManager.getInstance().getUserInfo(AccountInfoActivity.this, ShareManager.PlatformType.QQ, new UserPlatformListener() {
                    @Override
                    public void onComplete(ShareUserData shareUserData) {
                        bandThird(shareUserData.getUserId(), 2, shareUserData.getUserName(), shareUserData.getUserIcon());
                    }

                    @Override
                    public void onError(String message) {
                        showToast(message);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        });
        ll_weibo = findViewById(R.id.ll_weibo);
        tv_weibo = findViewById(R.id.tv_weibo);
        ll_weibo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tv_weixin.getText().toString().equals(R.string.alreadybind)) {
                    return;
                }
                // Same binding flow, sent with type 1.
                ShareManager.getInstance().getUserInfo(AccountInfoActivity.this, ShareManager.PlatformType.Weibo, new UserPlatformListener() {
                    @Override
                    public void onComplete(ShareUserData shareUserData) {
                        bandThird(shareUserData.getUserId(), 1, shareUserData.getUserName(), shareUserData.getUserIcon());
                    }

                    @Override
                    public void onError(String message) {
                        showToast(message);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        });
        ll_cancellation = findViewById(R.id.ll_cancellation);
        ll_cancellation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(AccountInfoActivity.this, CancelLationActivity.class);
                // Launched through launcher rather than startActivity so its result code can close
                // this screen.
                launcher.launch(it);
            }
        });
        launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                // Only SUCCESS (100) closes this screen; for example, backing out with
                // RESULT_CANCELED (0) keeps it open.
                if (result.getResultCode() != SUCCESS) {
                    return;
                }
                finish();
            }
        });
        // The cached copy is rendered first so the page is filled before the network answers;
        // getUserInfo(true) then refreshes it and may post LoginEvent("bu_ok") if the account has
        // ended.
        user = MySpUtils.getUser(this);
        setUserInfo();
        getUserInfo(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume so the bar heights follow the current navigation bar height and
        // type.
        BarUtils.NavbarHeightCallback(this, new OnNavHeightListener() {
            @Override
            public void getHeight(int height, int type) {
                // type decides which of the two bars receives the reported height
                int blockHeight;
                // Type 0 gives both bars the height; 1 gives it to nav_bar only; 2 moves it to
                // block_bar and zeroes nav_bar; any other type zeroes both. Example: height 48
                // with type 2 gives nav_bar 0 and block_bar 48.
                switch (type) {
                    case 0:
                        blockHeight = height;
                        break;
                    case 1:
                        blockHeight = 0;
                        break;
                    case 2:
                        blockHeight = height;
                        height = 0;
                        break;
                    default:
                        blockHeight = 0;
                        height = 0;
                        break;
                }
                ViewGroup.LayoutParams navlp = nav_bar.getLayoutParams();
                navlp.height = height;
                // Reassigning the params through setLayoutParams requests a new layout; changing
                // the height field alone does not.
                nav_bar.setLayoutParams(navlp);
                ViewGroup.LayoutParams blocklp = block_bar.getLayoutParams();
                blocklp.height = blockHeight;
                block_bar.setLayoutParams(blocklp);
            }
        });
        fitDialog();
    }

    private void fitDialog() {
        // Only the nickname dialog is re-fitted, and only while it is visible.
        if (nickNameDialog != null) {
            if (nickNameDialog.isShowing()) {
                nickNameDialog.autoFitNavBar();
            }
        }
    }

    /**
     * isSend controls whether an ended session is announced with LoginEvent("bu_ok");
     * onMessageEvent passes false so a refresh started by an event does not post another one.
     */
    private void getUserInfo(boolean isSend) {
        RequestCenter.getUserInfo(this, new DisposeDataListener() {
            @Override
            public void onSuccess(Headers headers, String responseObj) {
                // The TypeReference keeps the generic type so info is parsed as a User rather than
                // a plain JSON object.
                JsonFromServer<User> response = JSONObject.parseObject(responseObj, new TypeReference<JsonFromServer<User>>() {
                });
                // Code 200 with state 2 means the account is cancelled: the cache is cleared, a
                // toast shown and the screen closed; state 0 or any other state is cached and
                // rendered. Code 201 clears the cache, shows the server message and closes. Other
                // codes change nothing.
                switch (response.code) {
                    case 200:
                        user = response.info;
                        if (user.getFrontUserState() == 0) {
                            MySpUtils.setUser(AccountInfoActivity.this, user);
                            setUserInfo();
                        } else if (user.getFrontUserState() == 2) {
                            MySpUtils.setUser(AccountInfoActivity.this, null);
                            if (isSend) {
                                EventBus.getDefault().post(new LoginEvent("bu_ok"));
                            }
                            showToast(getString(R.string.usercancel));
                            finish();
                        } else {
                            MySpUtils.setUser(AccountInfoActivity.this, user);
                            setUserInfo();
                        }
                        break;
                    case 201:
                        MySpUtils.setUser(AccountInfoActivity.this, null);
                        showToast(response.msg);
                        if (isSend) {
                            EventBus.getDefault().post(new LoginEvent("bu_ok"));
                        }
                        finish();
                        break;
                }
            }

            @Override
            public void onFailure(OkHttpException failuer) {

            }
        });
    }

    private void setUserInfo() {
        ImageLoadUtil.displayImage(this, user.getFrontUserImage(), iv_usericon, new RequestOptions().circleCrop());
        tv_nickname.setText(user.getFrontUserName());
        tv_gender.setText(user.getFrontUserSex());
        tv_birthday.setText(user.getFrontUserBirthday());
        // The phone row is clickable only while no mobile number is stored; for example, an empty
        // or null mobile shows unbind and keeps the row tappable.
        if (!TextUtils.isEmpty(user.getFrontUserMobile())) {
            tv_bindphone.setText(R.string.alreadybind);
            ll_bindphone.setClickable(false);
        } else {
            tv_bindphone.setText(R.string.unbind);
            ll_bindphone.setClickable(true);
        }
        // Every render also re-fetches the bindings, so each call to setUserInfo makes a network
        // request.
        getBandThirdList();
    }

    /**
     * Resets all three rows to clickable first, then disables each type found in the list.
     * Example: a list with type ids 2 and 3 marks QQ and Weixin as bound and unclickable while
     * Weibo stays clickable; unknown type ids are skipped.
     */
    private void changeThirdState() {
        ll_weixin.setClickable(true);
        ll_qq.setClickable(true);
        ll_weibo.setClickable(true);
        if (bandThirdList != null) {
            for (int i = 0; i < bandThirdList.size(); i++) {
                BandThird band = bandThirdList.get(i);
                switch (band.getTypeId()) {
                    case 1:
                        tv_weibo.setText(R.string.alreadybind);
                        ll_weibo.setClickable(false);
                        break;
                    case 2:
                        tv_qq.setText(R.string.alreadybind);
                        ll_qq.setClickable(false);
                        break;
                    case 3:
                        tv_weixin.setText(R.string.alreadybind);
                        ll_weixin.setClickable(false);
                        break;
                }
            }
        }
    }

    private void getBandThirdList() {
        RequestCenter.getBandThirdList(this, new DisposeDataListener() {
            @Override
            public void onSuccess(Headers headers, String responseObj) {
                JsonFromServer<List<BandThird>> response = JSONObject.parseObject(responseObj, new TypeReference<JsonFromServer<List<BandThird>>>() {
                });
                switch (response.code) {
                    case 200:
                        // The whole list is replaced, not merged, before the rows are recomputed.
                        bandThirdList = response.info;
                        changeThirdState();
                        break;
                }
            }

            @Override
            public void onFailure(OkHttpException failuer) {

            }
        });
    }

    private void showCamera() {
        // The mark must be set before askForPermission because the result arrives later through
        // permissionAllowed or permissionRejected.
        requestMark = 0;
        askForPermission(3, "android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE_BLOW_ANDROID_13");
    }

    private void showImages() {
        requestMark = 1;
        askForPermission(3, "android.permission.READ_EXTERNAL_STORAGE_BLOW_ANDROID_13");
    }

    @Override
    public void permissionAllowed() {
        super.permissionAllowed();
        if (requestMark == 0) {
            takePhoto();
        } else {
            selectPic();
        }
    }

    @Override
    public void permissionRejected() {
        super.permissionRejected();
        if (requestMark == 0) {
            // The isShowing guard stops repeated callbacks from reopening the dialog; on API 33
            // (TIRAMISU) and above the camera message uses a different text than below it.
            if (!rejectDialog.isShowing()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    rejectDialog.show(getString(R.string.per_title_camera_reject), getString(R.string.per_content_camera_reject));
                } else {
                    rejectDialog.show(getString(R.string.per_title_camera_reject), getString(R.string.per_content_camera_reject_below_13));
                }
            }
        } else {
            if (!rejectDialog.isShowing()) {
                rejectDialog.show(getString(R.string.per_title_io_reject), getString(R.string.per_content_io_reject));
            }
        }
    }

    @Override
    public void requestPermissionProceed() {
        super.requestPermissionProceed();
        if (requestMark == 0) {
            if (!ptDialog.isShowing()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    ptDialog.show(getString(R.string.per_title_camera), getString(R.string.per_content_camera));
                } else {
                    ptDialog.show(getString(R.string.per_title_camera), getString(R.string.per_content_camera_below_13));
                }
            }
        } else {
            if (!ptDialog.isShowing()) {
                ptDialog.show(getString(R.string.per_title_io), getString(R.string.per_content_album));
            }
        }
    }

    @Override
    public void requestPermissionOver() {
        super.requestPermissionOver();
        if (ptDialog.isShowing()) {
            ptDialog.dismiss();
        }
    }

    private void takePhoto() {
        // Captures one image, runs it through the crop and compress engines, and passes the result
        // to updateIcon; a cancel changes nothing.
        PictureSelector.create(this)
                .openCamera(SelectMimeType.ofImage())
                .setCameraInterceptListener(new MeOnCameraInterceptListener())
                .setCropEngine(new ImageFileCropEngine())
                .setCompressEngine(new ImageFileCompressEngine())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        updateIcon(result);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    private void selectPic() {
        // Opens the gallery for a single still image, with GIFs excluded, then crops and
        // compresses it before updateIcon.
        PicChooser.with(this).setImageEngine(GlideEngine.createGlideEngine())
                .openGallery(SelectMimeType.ofImage())
                .isGif(false)
                .setSelectionMode(SelectModeConfig.SINGLE)
                .setSelectorUIStyle(new UpPictureSelectorStyle())
                .setOpenGalleryEngine(new AndroidGalleryEngine())
                .setCropEngine(new ImageFileCropEngine())
                .setCompressEngine(new ImageFileCompressEngine())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        updateIcon(result);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    private void updateIcon(ArrayList<LocalMedia> result) {
        // Rejects a null or empty result, or a first item with no usable path, with a toast and no
        // upload.
        if (result == null || result.isEmpty() || TextUtils.isEmpty(result.get(0).getAvailablePath())) {
            showToast(getString(R.string.changeusericonfails));
            return;
        }
        String path = result.get(0).getAvailablePath();
        // The local file is shown at once as a preview; the profile is only updated after the
        // upload returns a URL.
        ImageLoadUtil.displayImage(this, path, iv_usericon, new RequestOptions().circleCrop());
        uploadUserIcon(path);
    }

    /**
     * RequestCenter.bandThird takes the icon URL before the nickname, the reverse of this method's
     * parameter order.
     */
    private void bandThird(String userId, int ThirdType, String userNiche, String iconUrl) {
        RequestCenter.bandThird(this, userId, ThirdType, iconUrl, userNiche, new DisposeDataListener() {
            @Override
            public void onSuccess(Headers headers, String responseObj) {
                // Parsed without a type argument because only code and msg are read.
                JsonFromServer response = JSONObject.parseObject(responseObj, JsonFromServer.class);
                switch (response.code) {
                    case 200:
                        // A successful bind re-fetches the list so the newly bound row becomes
                        // marked and unclickable; the server message is shown in both branches.
                        getBandThirdList();
                        showToast(response.msg);
                        break;
                    default:
                        showToast(response.msg);
                        break;
                }
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                showToast(getString(R.string.bandf));
            }
        });
    }

    private void uploadUserIcon(String filePath) {
        RequestCenter.uploadUserIcon(this, filePath, new DisposeDataListener() {
            @Override
            public void onSuccess(Headers headers, String responseObj) {
                JsonFromServer<String> response = JSONObject.parseObject(responseObj, new TypeReference<JsonFromServer<String>>() {
                });
                switch (response.code) {
                    case 200:
                        // The returned info is the uploaded image's URL; it is saved as userImage
                        // and then replaces the local preview.
                        updateUserInfo(null, null, null, response.info);
                        ImageLoadUtil.displayImage(AccountInfoActivity.this, response.info, iv_usericon, new RequestOptions().circleCrop());
                        break;
                    default:
                        showToast(getString(R.string.changeusericonfails));
                        break;
                }
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                showToast(getString(R.string.changeusericonfails));
            }
        });
    }

    /**
     * Each caller passes null for every field except the one being changed.
     */
    private void updateUserInfo(String userNiche, String userSex, String userBirthday, String userImage) {
        RequestCenter.updateUserInfo(this, userNiche, userSex, userBirthday, userImage, new DisposeDataListener() {
            @Override
            public void onSuccess(Headers headers, String responseObj) {
                JsonFromServer response = JSONObject.parseObject(responseObj, JsonFromServer.class);
                switch (response.code) {
                    case 200:
                        // Other subscribers are notified, and this activity also receives the
                        // event and re-fetches the profile with getUserInfo(false).
                        EventBus.getDefault().post(new LoginEvent("change"));
                        break;
                    default:
                        showToast(response.msg);
                        break;
                }
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                showToast(getString(R.string.servererror));
            }
        });
    }

    @Override
    public void applySkin() {
        super.applySkin();
        // Only the nickname dialog is re-skinned, and only while it is visible.
        if (nickNameDialog != null) {
            if (nickNameDialog.isShowing()) {
                nickNameDialog.applySkin();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent event) {
        // Only "ok" and "change" trigger a refresh; other values, such as the "bu_ok" this screen
        // posts, are ignored, so posting it does not start another fetch.
        if (!event.string.equals("ok")) {
            if (!event.string.equals("change")) return;
        }
        // false keeps this refresh from posting "bu_ok", which would otherwise be sent again for
        // every event received.
        getUserInfo(false);
    }
}
