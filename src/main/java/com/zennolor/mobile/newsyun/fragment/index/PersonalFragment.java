/*
 * Builds the account tab, which shows the signed-in user's nickname, avatar and registration
 * title, or a sign-in prompt when no one is signed in, and sends taps to login, messages, history,
 * feedback, font size, about and registration editing. processBaseData redraws the screen from the
 * user cached in App on every resume. processLogic attaches handlers to the dialogs that initView
 * creates, so initView must run first. An avatar change runs camera or gallery, then crop, then
 * upload; headFlag carries the chosen source and SPUtil keys carry file names from each
 * startActivityForResult to onActivityResult. The tab also switches JPush delivery on and off and
 * clears the app cache.
 */
package com.zennolor.mobile.newsyun.fragment.index;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import cns.workspace.lib.androidsdk.httputils.listener.DisposeDataListener;
import cns.workspace.lib.androidsdk.utils.ImageLoadUtil;

import com.alibaba.fastjson.JSONObject;
import com.suke.widget.SwitchButton;
import com.zennolor.mobile.newsyun.App;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.activity.index.CommonBannerActivity;
import com.zennolor.mobile.newsyun.activity.login.LoginActivity;
import com.zennolor.mobile.newsyun.activity.personal.FontSizeActivity;
import com.zennolor.mobile.newsyun.activity.personal.HistoryActivity;
import com.zennolor.mobile.newsyun.activity.personal.MessageActivity;
import com.zennolor.mobile.newsyun.activity.personal.suggestions.SuggestionsActivity;
import com.zennolor.mobile.newsyun.util.NewsyunConstant;
import com.zennolor.mobile.newsyun.entity.MsgT;
import com.zennolor.mobile.newsyun.entity.Status;
import com.zennolor.mobile.newsyun.entity.User;
import com.zennolor.mobile.newsyun.entity.base.BaseSuccess;
import com.zennolor.mobile.newsyun.fragment.base.BaseAcFragment;
import com.zennolor.mobile.newsyun.http.RequestCenter;
import com.zennolor.mobile.newsyun.utils.BitmapFileSetting;
import com.zennolor.mobile.newsyun.utils.CleanCacheUtil;
import com.zennolor.mobile.newsyun.utils.ImageFilePath;
import com.zennolor.mobile.newsyun.utils.IntentUtils;
import com.zennolor.mobile.newsyun.utils.NewsyunUtils;
import com.zennolor.mobile.newsyun.utils.SPUtil;
import com.zennolor.mobile.newsyun.utils.StringUtils;
import com.zennolor.mobile.newsyun.view.AlertDialog;
import com.zennolor.mobile.newsyun.view.HeadDialog;
import com.zennolor.mobile.newsyun.view.NameDialog;
import com.zennolor.mobile.newszu.activity.GlobalEditLoginActivity;
import com.zennolor.mobile.newszu.activity.GlobalEditMenuActivity;
import com.zennolor.mobile.newszu.activity.GlobalEditRegistActivity;
import com.zennolor.mobile.newszu.entity.UserZu;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;

/**
 * All tappable rows share the single onClick below, which switches on the view id. Because of
 * this, a newly added row needs both a listener in setListenerEvent and a case in onClick.
 */
public class PersonalFragment extends BaseAcFragment implements View.OnClickListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Filled from the arguments bundle in onCreate only when the two-argument newInstance was
     * used.
     */
    private String mParam1;
    private String mParam2;

    private LinearLayout mMessageCenterLL; // 消息中心
    private LinearLayout mHistoryLL; // 阅读历史

    private CircleImageView mImageAvatar; // 头像
    private TextView tv_name;
    private LinearLayout ll_about; // 关于我们
    private LinearLayout ll_clear; //清空缓存
    private LinearLayout ll_exist; //退出
    private LinearLayout ll_edit;

    private LinearLayout ll_suggetion;//意见反馈
    private LinearLayout ll_font_size;//字体大小

    private TextView used_cache;
    private TextView version;
    private TextView tv_personal_titl;

    private View v_edit;
    private SwitchButton mToggleButton;
    private boolean isToggleOpen;

    /**
     * Avatar source picker. Its camera and gallery buttons get their handlers in processLogic.
     */
    private HeadDialog hDialog;
    /**
     * Nickname editor. Its confirm handler checks the length before any request is sent.
     */
    private NameDialog nDialog;
    /**
     * Shared yes/no prompt for both logout and cache clearing. The id given to show() is the value
     * the confirm handler in processLogic switches on.
     */
    private AlertDialog aDialog;

    /**
     * Records which avatar source was chosen: 1 for the camera, 2 for the gallery and 0 before any
     * choice. It is set before the permission check because doAfterPermission reads this field,
     * not a parameter, to decide what to open.
     */
    private int headFlag = 0;
    //相册
    private static final int OPEN_PHOTOS = 0x2;
    //相机
    private static final int OPEN_CAMERA = 0x1;
    //剪裁
    private final int CROP_PICTURE = 0x3;
    //图片地址
    private String path = "/sdcard/Android/data/com.zennolor.mobile.newsyun/cache/temphead";

    private OnFragmentInteractionListener mListener;

    /**
     * Last cache size text from CleanCacheUtil. The string "0K" is the value treated as an empty
     * cache everywhere in this class.
     */
    private String cacheSize = "0K";

    /**
     * Android recreates fragments through a public no-argument constructor, so this constructor
     * has to stay.
     */
    public PersonalFragment() {
        // Required empty public constructor
    }

    public static PersonalFragment newInstance() {
        return new PersonalFragment();
    }

    /**
     * Stores both strings in the arguments bundle so they are kept if the fragment is recreated,
     * and onCreate reads them back.
     */
    public static PersonalFragment newInstance(String param1, String param2) {
        PersonalFragment fragment = new PersonalFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the no-argument newInstance was used, so both params then stay
        // null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected void initView() {
        // The dialogs are built here, before processLogic attaches their click handlers to them.
        aDialog = new AlertDialog(mActivity);
        aDialog.setCancelText("取消");
        aDialog.setConfirmText("确认");
        aDialog.setTitle("提示");

        nDialog = new NameDialog(mActivity);
        nDialog.setCancelText("取消");
        nDialog.setConfirmText("确认");

        hDialog = new HeadDialog(mActivity);
        hDialog.setOnlyConfirmText("取消");
        hDialog.setTitle("修改头像");
        mMessageCenterLL = (LinearLayout) ptrView.findViewById(R.id.ll_messagecenter);
        mHistoryLL = (LinearLayout) ptrView.findViewById(R.id.ll_history);
        mImageAvatar = (CircleImageView) ptrView.findViewById(R.id.img_head);
        tv_name = (TextView) ptrView.findViewById(R.id.tv_name);
        tv_personal_titl = (TextView) ptrView.findViewById(R.id.tv_personal_title);
        ll_exist = (LinearLayout) ptrView.findViewById(R.id.ll_exist);
        ll_about = (LinearLayout) ptrView.findViewById(R.id.ll_about);
        ll_clear = (LinearLayout) ptrView.findViewById(R.id.ll_clear);
        ll_edit = (LinearLayout) ptrView.findViewById(R.id.ll_edit);
        v_edit = ptrView.findViewById(R.id.v_edit);
        version = (TextView) ptrView.findViewById(R.id.version);
        used_cache = (TextView) ptrView.findViewById(R.id.used_cache);
        ll_suggetion = (LinearLayout) ptrView.findViewById(R.id.ll_suggetion);

        ll_font_size = (LinearLayout) ptrView.findViewById(R.id.ll_font_size);
        // The version row shows "v " followed by the app's version name, e.g. "v 2.1.0".
        version.setText("v " + NewsyunUtils.getVersionName(mActivity));

        mToggleButton = (SwitchButton) ptrView.findViewById(R.id.switch_button);
        // The cache size is measured once when the view is built and measured again when the clear
        // row is tapped. A result of "0K" leaves the label blank instead of showing a zero size.
        cacheSize = CleanCacheUtil.getTotalCacheSize(mActivity);
        if (cacheSize.equals("0K")) {
            used_cache.setText("");
        } else {
            used_cache.setText(cacheSize);
        }
    }

    @Override
    protected void setListenerEvent() {
        mMessageCenterLL.setOnClickListener(this);
        mHistoryLL.setOnClickListener(this);
        mImageAvatar.setOnClickListener(this);
        tv_name.setOnClickListener(this);
        ll_exist.setOnClickListener(this);
        ll_about.setOnClickListener(this);
        ll_clear.setOnClickListener(this);
        ll_edit.setOnClickListener(this);
        ll_suggetion.setOnClickListener(this);
        ll_font_size.setOnClickListener(this);
        // Push is treated as on until the user turns it off, so the key defaults to true.
        isToggleOpen = SPUtil.getBoolean("isToggleOpen", true);
        // The stored state is applied before the change listener is attached. Setting it here
        // therefore makes no JPush call and writes no preference.
        if (isToggleOpen) {
            mToggleButton.setChecked(true);
        } else {
            mToggleButton.setChecked(false);
        }
        mToggleButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // Each branch acts only when JPush's actual state differs from the requested one.
                // The preference is written only after a real resume or stop, so it stays in step
                // with JPush.
                if (isChecked) {
                    if (JPushInterface.isPushStopped(mActivity)) {
                        JPushInterface.resumePush(mActivity);
                        isToggleOpen = true;
                        SPUtil.setBoolean("isToggleOpen", isToggleOpen);
                    }
                } else {
                    if (!JPushInterface.isPushStopped(mActivity)) {
                        JPushInterface.stopPush(mActivity);
                        isToggleOpen = false;
                        SPUtil.setBoolean("isToggleOpen", isToggleOpen);
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws on every resume so that changes made in other screens, such as login, logout,
        // nickname or registration, show up when the user returns to this tab.
        processBaseData();
    }

    @Override
    protected void processBaseData() {
        // A non-empty userId counts as signed in. The cached User from App is the only source of
        // login state on this screen.
        if (!App.getUser_2().getUserId().equals("")) {//判断是否登录,""默认未登录
            ll_exist.setVisibility(View.VISIBLE);
            ll_edit.setVisibility(View.VISIBLE);
            v_edit.setVisibility(View.VISIBLE);
            mMessageCenterLL.setVisibility(View.VISIBLE);
            mHistoryLL.setVisibility(View.VISIBLE);
            tv_personal_titl.setVisibility(View.VISIBLE);
            //用户信息显示
            tv_name.setText(App.getUser_2().getNickName());
            // A stored cbUserId means a registration is bound. The registration record is then
            // fetched quietly (isType false) just to fill the company/name title, with no
            // navigation and no error toasts.
            String cbUserId = App.getUser_2().getCbUserId();
            String cbMark = App.getUser_2().getCbMark();
            if (!TextUtils.isEmpty(cbUserId)) {
                getRegRecord(cbUserId, cbMark, false);
            } else {
                tv_personal_titl.setText("");
            }
            // An empty face value falls back to the bundled default avatar. A non-empty value is
            // turned into a loadable URL by NewsyunUtils.syncResUrl first.
            if (!App.getUser_2().getUserFace().equals("")) {
                ImageLoadUtil.displayImage(mActivity, NewsyunUtils.syncResUrl(App.getUser_2().getUserFace()), mImageAvatar);
            } else {
                mImageAvatar.setImageResource(R.drawable.tou_220);
            }

        } else {
            // The signed-out branch hides only the logout row and the title. The edit, message and
            // history rows keep whatever visibility they had before.
            ll_exist.setVisibility(View.GONE);
            tv_name.setText("点击登录/注册");
            tv_personal_titl.setText("");
            tv_personal_titl.setVisibility(View.GONE);
            mImageAvatar.setImageResource(R.drawable.tou_220);
        }
    }

    @Override
    protected void processLogic() {
        // Receives confirmations from the shared alert dialog and tells logout apart from cache
        // clearing by the id passed to show().
        aDialog.setOnConfirmClickListener(new AlertDialog.DialogClickListener() {
            @Override
            public void onDialogClick(int id) {
                switch (id) {
                    case R.id.ll_exist:
                        //退出登录
                        User user = new User();
                        UserZu userZu = new UserZu();
                        App.setUser(user);
                        App.setUserZu(userZu);
                        processBaseData();
                        break;
                    case R.id.ll_clear:
                        //清除缓存
                        if (CleanCacheUtil.clearAllCache(mActivity)) {
                            used_cache.setText("");
                            showToast("清除成功");
                            cacheSize = "0K";
                        }
                        break;
                }
            }
        });
        nDialog.setOnConfirmClickListener(new NameDialog.DialogClickListener() {
            @Override
            public void onDialogClick(int id, final String nickName) {
                // A name whose StringUtils.getNum value is above 16 is rejected locally and no
                // request is made. For example, 17 shows the toast and 16 is sent to the server.
                int width = StringUtils.getNum(nickName);
                if (width > 16) {
                    showToast("请不要超过8个汉字");
                } else {
                    modifyNickname(nickName);
                }
            }
        });
        hDialog.setOnCameraClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                headFlag = 1;
                // Asks for storage and camera permissions with request code 3. When the check
                // passes at once, the camera opens through doAfterPermission.
                boolean isHavePermission = hasPermission(
                        3,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA);
                if (isHavePermission) {
                    doAfterPermission();
                }
            }
        });
        hDialog.setOnPhotoClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                headFlag = 2;
                // The gallery needs only storage permission and uses request code 1.
                boolean isHavePermission = hasPermission(1, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (isHavePermission) {
                    doAfterPermission();
                }
            }
        });
    }

    @Override
    public void doAfterPermission() {
        super.doAfterPermission();
        // Dispatches on headFlag. 0 (no choice made) and 3 do nothing, 1 starts the camera, and 2
        // opens the system image picker.
        switch (headFlag) {
            case 0:
                break;
            case 1:
                //相机设置
                openCamera(mActivity);
                break;
            case 2:
                // The pick intent targets the external images collection and is limited to image
                // types, and its result comes back as OPEN_PHOTOS.
                Intent intent = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intent, OPEN_PHOTOS);
                break;
            case 3:
                break;
        }

    }

    /**
     * Sends the new nickname and, on a successful MsgT, writes it into the cached User and the
     * label. Any unsuccessful response or request failure shows the same failure toast.
     */
    private void modifyNickname(final String nickName) {
        RequestCenter.setUserNickname(mActivity, nickName, new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                if (((MsgT) responseObj).isSuccess()) {
                    User user = App.getUser_2();
                    user.setNickName(nickName);
                    App.setUser(user);

                    tv_name.setText(nickName);
                } else {
                    showToast("设置失败");
                }
            }

            @Override
            public void onFailure(Object reasonObj) {
                showToast("设置失败");
            }
        });
    }

    /**
     * Uploads the cropped avatar file. On success the returned msg becomes the user's face value,
     * and the local file, not the new URL, is shown in the avatar view.
     */
    private void modifyUserFace(final File file) {

        RequestCenter.setUserFace(mActivity, file, new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                MsgT result = (MsgT) responseObj;
                if (result.isSuccess()) {
                    String newFace = (String) result.getMsg();
                    User user = App.getUser_2();
                    user.setUserFace(newFace);
                    App.setUser(user);

                    // Shows the default avatar if the server returned an empty face value, even
                    // though the upload reported success.
                    if (!user.getUserFace().equals("")) {
                        ImageLoadUtil.displayImage(mActivity, file, mImageAvatar);
                    } else {
                        mImageAvatar.setImageResource(R.drawable.tou_220);
                    }
                } else {
                    showToast("设置失败");
                }
            }

            @Override
            public void onFailure(Object reasonObj) {
                showToast("设置失败");
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 10006 from any started activity only refreshes the screen, and the
        // request code is not examined at all.
        if (resultCode == 10006) {
            processBaseData();
            return;
        }
        switch (requestCode) {
            //相册返回
            case OPEN_PHOTOS:
                // Data is null when the user backs out of the picker. Otherwise the picked URI is
                // cropped into a new file named with the base path plus the current milliseconds
                // and ".jpg".
                if (data != null) {
                    Uri uri = data.getData();
                    ImageFilePath.cropImage(uri, 0, 0, CROP_PICTURE, path + System.currentTimeMillis() + ".jpg", this);
                }
                break;
            //拍照返回
            case OPEN_CAMERA:
                // The camera result carries no file name, so the name saved in openCamera under
                // PICTURENAME is read back. An empty value means no capture was started and the
                // step is skipped.
                String fileName = SPUtil.getString("PICTURENAME", "");
                if (!fileName.equals("")) {
                    // The photo path is passed to BitmapFileSetting.samsungPhoneSetting before the
                    // file is wrapped in a URI and cropped.
                    BitmapFileSetting.samsungPhoneSetting(this.getContext().getExternalCacheDir().getAbsolutePath() + "/" + fileName);
                    File current = new File(this.getContext().getExternalCacheDir(), fileName);
                    Uri uri;
                    // From API 24 (above M) plain file URIs can no longer be passed to other apps,
                    // so a content URI is looked up for the captured file instead.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                        uri = ImageFilePath.getImageContentUri(current, mActivity);
                    } else {
                        uri = Uri.fromFile(current);
                    }
                    // Cropping starts only if the capture file really exists and a URI was
                    // resolved. Otherwise the result is silently ignored.
                    if (current.exists() && uri != null) {
                        ImageFilePath.cropImage(uri, 0, 0, CROP_PICTURE, path + System.currentTimeMillis() + ".jpg", this);
                    }
                }
                break;

            case CROP_PICTURE:
                // The cropped file's path is read from the cahePicPath preference, not from the
                // intent. An empty value does nothing, and a path whose file is missing shows the
                // failure toast instead of uploading.
                String picPath = SPUtil.getString("cahePicPath", "");
                if (!picPath.equals("")) {
                    File file = new File(picPath);
                    if (file.exists()) {
                        modifyUserFace(file);
                    } else {
                        showToast("设置失败");
                    }
                }
                break;
        }
    }

    public void openCamera(Activity activity) {
        // Builds a capture intent that writes the photo to a millisecond-named file in the
        // external cache directory. On API 24+ a MediaStore row is inserted for that path so the
        // camera app gets a content URI.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri uri;
        String fileName = System.currentTimeMillis() + ".jpg";
        File current = new File(this.getContext().getExternalCacheDir(), fileName);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            ContentValues contentValues = new ContentValues(1);
            contentValues.put(MediaStore.Images.Media.DATA, current.getAbsolutePath());
            uri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        } else {
            uri = Uri.fromFile(current);
        }
        // If no URI could be made, the camera is not started.
        if (uri != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            startActivityForResult(intent, OPEN_CAMERA);
        }
        // The file name is saved even when the camera did not start. The OPEN_CAMERA branch then
        // rebuilds the path from this name.
        SPUtil.setString("PICTURENAME", fileName);
    }

    public void onButtonPressed(Uri uri) {
        // Forwards the URI only when a listener is set. onDetach clears the listener, so calls
        // after detaching do nothing.
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onClick(View view) {
        // Most rows require login. When no one is signed in they open LoginActivity with request
        // code 1000; onActivityResult has no case for 1000, so the refresh after login comes from
        // onResume or the 10006 result code.
        switch (view.getId()) {
            case R.id.img_head:
                if (isLogin()) {
                    hDialog.showComfirm();
                } else {
                    startActivityForResult(new Intent(mActivity, LoginActivity.class), 1000);
                }

                break;
            case R.id.tv_name:
                if (isLogin())
                    nDialog.show();
                else
                    startActivityForResult(new Intent(mActivity, LoginActivity.class), 1000);
                break;
            // Font size is opened for a result too, under the same request code 1000.
            case R.id.ll_font_size:
                startActivityForResult(new Intent(mActivity, FontSizeActivity.class),1000);
                break;
            case R.id.ll_exist:

                aDialog.show("是否退出登录", R.id.ll_exist);
                break;
            case R.id.ll_about:
                Intent intent = new Intent(mActivity, CommonBannerActivity.class);
                String MyAbout = SPUtil.getString("aboutUs","");
                intent.putExtra("linkUrl", MyAbout);
                intent.putExtra("bannerfrom", NewsyunConstant.NEWSYUN_COPYRIGHT_TYPE);
                startActivity(intent);
                break;
            case R.id.ll_clear:
                // The size is measured again at tap time, and the confirm prompt appears only when
                // it is not "0K". Tapping an empty cache does nothing.
                cacheSize = CleanCacheUtil.getTotalCacheSize(mActivity);
                if (!cacheSize.equals("0K")) {
                    aDialog.show("清除所有缓存？", R.id.ll_clear);
                }
                break;
            case R.id.ll_messagecenter: {
                if (isLogin())
                    IntentUtils.startActivity(mActivity, MessageActivity.class);
                else
                    startActivityForResult(new Intent(mActivity, LoginActivity.class), 1000);
            }
            break;
            case R.id.ll_history: {
                if (isLogin()) {
                    IntentUtils.startActivity(mActivity, HistoryActivity.class);
                } else {
                    startActivityForResult(new Intent(mActivity, LoginActivity.class), 1000);
                }
            }
            break;

            case R.id.ll_suggetion: {
                if (isLogin()) {
                    IntentUtils.startActivity(mActivity, SuggestionsActivity.class);
                } else {
                    startActivityForResult(new Intent(mActivity, LoginActivity.class), 1000);
                }
            }
            break;
            // A signed-in user with no bound cbUserId goes straight to GlobalEditLoginActivity. A
            // user with one has the registration record fetched with isType true, which may bind
            // the account and open the edit menu.
            case R.id.ll_edit: {
                if (isLogin()) {
                    String cbUserId = App.getUser_2().getCbUserId();
                    String cbMark = App.getUser_2().getCbMark();
                    if (!TextUtils.isEmpty(cbUserId)) {
                        //用户认证，根据本地的cbUserId、cbMark请求业务接口获取注册信息，并显示到工作单位和姓名
                        getRegRecord(cbUserId, cbMark, true);
                    } else {
                        startActivity(new Intent(mActivity, GlobalEditLoginActivity.class));
                    }
                } else {

                    startActivityForResult(new Intent(mActivity, LoginActivity.class),1000);
                }
            }
            break;
            default:
                break;
        }
    }

    /**
     * Fetches the registration record for the given cbUserId and cbMark. isType true comes from
     * the edit tap and allows binding, toasts and navigation. isType false comes from the screen
     * refresh and only updates the title on success.
     */
    private void getRegRecord(String cbUserId, String cbMark, boolean isType) {
        RequestCenter.getRegRecord(mActivity, cbUserId, cbMark, new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                String result = (String) responseObj;
                if (!TextUtils.isEmpty(result)) {
                    // The same JSON text is parsed three ways: BaseSuccess to check the outcome,
                    // then UserZu on success or Status on failure.
                    BaseSuccess baseSuccess = JSONObject.parseObject(result, BaseSuccess.class);
                    if (baseSuccess.isSuccess()) {
                        UserZu userZu = JSONObject.parseObject(result, UserZu.class);
                        // The parsed registration is cached in App before binding, because
                        // bandingCbUserId reads user_id back from App.getUserZu() in its success
                        // handler.
                        App.setUserZu(userZu);
                        if (isType) {
                            bandingCbUserId(userZu.user_id, "1");
                        }
                        // The title joins company and name with a slash. For example, company "X"
                        // and name "Y" show "X/Y".
                        String company = App.getUserZu().company + "/";
                        String user_name = App.getUserZu().user_name;
                        tv_personal_titl.setText(company + user_name);
                    } else {
                        if (isType) {
                            Status status = JSONObject.parseObject(result, Status.class);
                            String status_ = status.getStatus();
                            // A status of "1" shows the server message, and "3" shows the reason
                            // and opens registration editing with the regInfo text. Any other
                            // non-empty status does nothing. An empty status shows the message and
                            // sends the user to GlobalEditLoginActivity.
                            if (!TextUtils.isEmpty(status_)) {
                                if ("1".equals(status_)) {
                                    showToast(status.getMsg());
                                }
                                if ("3".equals(status_)) {
                                    showToast(status.getReason());
                                    Intent intent = new Intent(mActivity, GlobalEditRegistActivity.class);
                                    String regInfo = status.getRegInfo();

                                    intent.putExtra("regInfoBean", regInfo);
                                    startActivity(intent);
                                }
                            } else {
                                showToast(status.getMsg());
                                Intent intent = new Intent(mActivity, GlobalEditLoginActivity.class);
                                startActivity(intent);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Object reasonObj) {
                showToast("验证身份失败");
            }
        });
    }

    /**
     * Binds the registration user_id to the account. The response body is not inspected: any
     * success callback counts as bound.
     */
    public void bandingCbUserId(String user_id, String cbMark_) {
        RequestCenter.bandCBuserId(mActivity, user_id, cbMark_, new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                //修改本地存储
                UserZu userZu = App.getUserZu();
                User user = App.getUser_2();
                // Writes the bound id and a fixed cbMark of "1" into the cached User. The cbMark_
                // argument only goes into the request, and processBaseData will use the new values
                // for its quiet title fetch.
                user.setCbUserId(userZu.user_id);
                user.setCbMark("1");
                App.setUser(user);
                // After binding, the user is taken straight to the registration edit menu.
                Intent intent = new Intent(mActivity, GlobalEditMenuActivity.class);
                startActivity(intent);
            }

            @Override
            public void onFailure(Object reasonObj) {
                showToast("绑定失败");
            }
        });
    }

    @Override
    public int initLayoutResId() {
        return R.layout.activity_personal_layout;
    }

    /**
     * Hook for a host to receive URIs through onButtonPressed. It only works while mListener is
     * set.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
