/*
 * Lets a user register either as a media outlet or as an individual. Two sign-up fragments share
 * one container, and two tab labels switch between them, with colors marking the active one.
 * onCreate builds both fragments once, shows the media page and copies phone, password and mail
 * from the launching intent into both. When a JSON regInfoBean extra is present, it hands that to
 * the fragment chosen by its hwmtType. The same two instances serve every tab switch, and
 * onActivityResult writes picker results straight into their public fields and text views, so both
 * must stay alive as long as the activity.
 */
package com.zennolor.mobile.newszu.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.fragment.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.activity.base.BaseActivity;
import com.zennolor.mobile.newsyun.entity.RegInfoBean;
import com.zennolor.mobile.newszu.entity.City;
import com.zennolor.mobile.newszu.entity.Company;
import com.zennolor.mobile.newszu.entity.Country;
import com.zennolor.mobile.newszu.fragment.register.GlobalEditMediaRegistFragment;
import com.zennolor.mobile.newszu.fragment.register.GlobalEditPersonRegistFragment;

//全球编辑入驻
public class GlobalEditRegistActivity extends BaseActivity implements View.OnClickListener {
    /**
     * tv_media is the left tab and tv_person the right one; changeTVLeftBg and changeTVRightBg
     * paint them with the matching edge drawables.
     */
    private TextView tv_media, tv_person;
    public GlobalEditMediaRegistFragment globalEditMediaRegistFragment;
    public GlobalEditPersonRegistFragment globalEditPersonRegistFragment;
    private String phone, password, mail;
    private RegInfoBean regInfoBean;

    /**
     * Request codes for getting a picture; onActivityResult forwards results with any of these
     * codes to the person fragment.
     */
    public final static int OPEN_CAMERA = 1; // 打开相机
    public final static int OPEN_PHOTOS = 2; // 打开相册
    public final static int CROP_PICTURE = 3; // 裁剪图片


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_globaledit_regist);

        setStatusBar(true);
        // initView must run before the tab switch further down, because it looks up the tab labels
        // that changeTVRightBg repaints, and it starts the media tab as selected to match the
        // media fragment placed next.
        initView();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Both fragments are made here and kept in fields, so every later replace and every setter
        // below targets these same instances.
        globalEditMediaRegistFragment = new GlobalEditMediaRegistFragment();
        globalEditPersonRegistFragment = new GlobalEditPersonRegistFragment();
        transaction.replace(R.id.fl, globalEditMediaRegistFragment);
        transaction.addToBackStack(null);
        // The commit is only scheduled, not run at once, so the setters below act on the fragment
        // objects before their views are built.
        transaction.commitAllowingStateLoss();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            phone = bundle.getString("phone");
            password = bundle.getString("password");
            mail = bundle.getString("mail");
        }

        // Each credential is copied into both fragments so it is already filled whichever tab the
        // user opens; an empty or missing extra is skipped and leaves both fragments untouched.
        if (!TextUtils.isEmpty(phone)) {
            globalEditMediaRegistFragment.setPhone(phone);
            globalEditPersonRegistFragment.setPhone(phone);
        }
        if (!TextUtils.isEmpty(mail)) {
            globalEditMediaRegistFragment.setEmail(mail);
            globalEditPersonRegistFragment.setEmail(mail);
        }
        if (!TextUtils.isEmpty(password)) {
            globalEditMediaRegistFragment.setPassword(password);
            globalEditPersonRegistFragment.setPassword(password);
        }

        // With no regInfoBean, the media page from above stays in place.
        // The account screen hands the refused sign-up on as the server's JSON text.
        regInfoBean = JSON.parseObject(getIntent().getStringExtra("regInfoBean"), RegInfoBean.class);
        if (regInfoBean != null) {
            // An hwmtType of 2 or 3 switches to the person page and repaints the tabs before the
            // bean is handed over; any other value, for example 1, keeps the media page and gives
            // the bean to the media fragment.
            if (regInfoBean.getHwmtType() == 3 || regInfoBean.getHwmtType() == 2) {
                changeTVRightBg(tv_person, tv_media);
                FragmentTransaction transaction1 = getSupportFragmentManager().beginTransaction();
                transaction1.replace(R.id.fl, globalEditPersonRegistFragment);
                transaction1.addToBackStack(null);
                transaction1.commitAllowingStateLoss();

                globalEditPersonRegistFragment.setRegInfoBean(regInfoBean);
            } else {
                globalEditMediaRegistFragment.setRegInfoBean(regInfoBean);
            }

        }
    }

    /**
     * Looks up both tabs, routes their clicks and the ll_ac_login view's click to onClick, and
     * paints the media tab as selected.
     */
    private void initView() {
        tv_media = (TextView) findViewById(R.id.tv_media);
        tv_person = (TextView) findViewById(R.id.tv_person);
        tv_media.setOnClickListener(this);
        tv_person.setOnClickListener(this);
        findViewById(R.id.ll_ac_login).setOnClickListener(this);
        changeTVLeftBg(tv_media, tv_person);
    }

    /**
     * Each tab tap repaints the labels and replaces the container with the matching fragment;
     * tapping the tab already shown still runs a replace and adds another back-stack entry, while
     * ll_ac_login simply closes the screen.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_media:
                changeTVLeftBg(tv_media, tv_person);
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.fl, globalEditMediaRegistFragment);
                transaction.addToBackStack(null);
                transaction.commitAllowingStateLoss();
                break;
            case R.id.tv_person:
                changeTVRightBg(tv_person, tv_media);
                transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.fl, globalEditPersonRegistFragment);
                transaction.addToBackStack(null);
                transaction.commitAllowingStateLoss();
                break;
            case R.id.ll_ac_login:
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // super pops the newest fragment entry if there is one, and finish then closes the screen
        // anyway, so back always leaves registration rather than stepping through earlier tabs.
        super.onBackPressed();
        finish();
    }

    /**
     * Paints tvLeft as selected, with white text on the left-select drawable, and tvRight as
     * unselected, with #048eC8 text on the right-normal drawable; it is called with the media
     * label first.
     */
    private void changeTVLeftBg(TextView tvLeft, TextView tvRight) {
        tvLeft.setTextColor(Color.parseColor("#ffffff"));
        tvLeft.setBackgroundResource(R.drawable.globaledit_tv_bg_left_select);
        tvRight.setTextColor(Color.parseColor("#048eC8"));
        tvRight.setBackgroundResource(R.drawable.globaledit_tv_bg_right_normal);
    }

    /**
     * Mirror of changeTVLeftBg for the right tab: tvLeft, passed the person label, gets white text
     * on the right-select drawable, and tvRight, passed the media label, gets #048eC8 text on the
     * left-normal drawable.
     */
    private void changeTVRightBg(TextView tvLeft, TextView tvRight) {
        tvLeft.setTextColor(Color.parseColor("#ffffff"));
        tvLeft.setBackgroundResource(R.drawable.globaledit_tv_bg_right_select);
        tvRight.setTextColor(Color.parseColor("#048eC8"));
        tvRight.setBackgroundResource(R.drawable.globaledit_tv_bg_left_normal);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed pickers return here, so the fragments keep whatever was chosen
        // before.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // Camera, gallery and crop results always go to the person fragment, whichever tab is
            // showing.
            case OPEN_CAMERA:
                globalEditPersonRegistFragment.onActivityResult(requestCode, resultCode, data);
                break;
            case OPEN_PHOTOS:
                globalEditPersonRegistFragment.onActivityResult(requestCode, resultCode, data);
                break;
            case CROP_PICTURE:
                globalEditPersonRegistFragment.onActivityResult(requestCode, resultCode, data);
                break;

            // Code 202 returns a Country, and its "from" extra picks the fragment whose country
            // field and countryId are set; a "from" other than "media" or "person" changes neither
            // fragment.
            case 202:
                Country country = (Country) data.getSerializableExtra("country");
                String from = data.getStringExtra("from");
                if ("media".equals(from)) {
                    globalEditMediaRegistFragment.et_selectcountry.setText(country.countryName);
                    globalEditMediaRegistFragment.countryId = country.countryId;
                }
                if ("person".equals(from)) {
                    globalEditPersonRegistFragment.et_selectcountry.setText(country.countryName);
                    globalEditPersonRegistFragment.countryId = country.countryId;
                }
                break;

            // Code 203 works the same way for a City, filling the chosen fragment's city field and
            // cityId.
            case 203:
                City city = (City) data.getSerializableExtra("city");
                from = data.getStringExtra("from");
                if ("media".equals(from)) {
                    globalEditMediaRegistFragment.et_selectcity.setText(city.cityName);
                    globalEditMediaRegistFragment.cityId = city.cityId;
                }
                if ("person".equals(from)) {
                    globalEditPersonRegistFragment.et_selectcity.setText(city.cityName);
                    globalEditPersonRegistFragment.cityId = city.cityId;
                }
                break;

            // Code 204 only concerns the person fragment: choosing a company also overwrites its
            // country and city with the company's own, replacing any earlier 202 or 203 choice
            // there.
            case 204:
                Company company = (Company) data.getSerializableExtra("company");
                globalEditPersonRegistFragment.et_selectcompany.setText(company.companyName);
                globalEditPersonRegistFragment.companyId = company.companyId;

                globalEditPersonRegistFragment.et_selectcountry.setText(company.countryName);
                globalEditPersonRegistFragment.countryId = company.countryId;
                globalEditPersonRegistFragment.et_selectcity.setText(company.cityName);
                globalEditPersonRegistFragment.cityId = company.cityId;

                break;
        }
    }
}
