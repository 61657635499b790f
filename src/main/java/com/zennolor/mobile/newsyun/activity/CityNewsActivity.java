/*
 * Shows one city's news: a single CityNewFragment sits in a ViewPager and gets the city from the
 * intent extras as a serialized City argument. The header shows the English name and, when a logo
 * path is given, loads the logo and starts a loop that swaps a fade between logo and name every 5
 * seconds. Each handled message schedules the next one, and onDestroy clears the queue to end the
 * loop. Back in landscape returns the screen to portrait instead of leaving.
 */
package com.zennolor.mobile.newsyun.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zennolor.mobile.newsyun.http.HttpConstants;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.base.BaseSwipeActivity;
import com.zennolor.mobile.newsyun.bean.City;
import com.zennolor.mobile.newsyun.fragment.CityNewFragment;
import com.zennolor.mobile.newsyun.views.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件描述：城市新闻Activity
 */
public class CityNewsActivity extends BaseSwipeActivity implements View.OnClickListener,
        XListView.IXListViewListener{
    private ImageView img_logo;
    private TextView tv_name;
    private ImageView back;
    private String cityId;//城市Id
    private String cityEnglishName;//城市英文名
    private String cityGuanMingLOGO;
    private String chineseName;// 城市中文名称

    // 动画效果：logo 与城市名交替显示
    public Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // The message number's parity picks the direction. runAni starts at 1, so the first
            // message (odd) fades the name out and the logo in, the second (even) fades the logo
            // out and the name in, and so on. Each case calls runAni again, which keeps the loop
            // going.
            int i = msg.what%2;
            switch (i) {
                case 0:
                    playAni(img_logo, tv_name);
                    runAni();
                    break;
                case 1:
                    playAni(tv_name, img_logo);
                    runAni();
                    break;
            }

        }
    };

    @Override
    public int setConentViewLayoutId() {
        return R.layout.activity_city_news;
    }

    @Override
    public void applyTheme() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        cityId = intent.getStringExtra("cityId");
        cityEnglishName = intent.getStringExtra("cityEnglishName");//城市英文名
        cityEnglishName = intent.getStringExtra("cityEnglishName");
        chineseName = intent.getStringExtra("chineseName");
        cityGuanMingLOGO = intent.getStringExtra("cityGuanMingLOGO");

        // The extras must be read first, because the fragment's arguments carry the city they
        // name.
        initViewPager();
        setData();
    }

    public void findViews(){
        img_logo = (ImageView)findViewById(R.id.img_logo);
        tv_name = (TextView)findViewById(R.id.tv_name);
        back = (ImageView)findViewById(R.id.back);
    }

    @Override
    public void onClick(View v) {

    }

    private void setData(){
        tv_name.setText(cityEnglishName);
        // Without a logo path, no animation is ever scheduled and only the name is shown.
        if(!TextUtils.isEmpty(cityGuanMingLOGO)){
            // The logo value is a path appended to HOST_IP to form the image URL.
            ImageLoader.getInstance().displayImage(HttpConstants.HOST_IP+cityGuanMingLOGO, img_logo);
            runAni();
        }
    }


    /**
     * This counter becomes the next message's what value and goes up by one per scheduled message,
     * and its parity is what alternates the fade direction.
     */
    int i = 1;
    public void runAni(){
        Message msg = new Message();
        msg.what = i;
        // Each swap is queued 5000 ms after the previous one was handled.
        handler.sendMessageDelayed(msg, 5000);
        i++;
    }

    /**
     * Both animations start together: view1 fades from opaque to transparent in 200 ms, and view2
     * fades from transparent to opaque in 800 ms.
     */
    private void playAni(View view1,View view2){
        AnimatorSet animatorSet = new AnimatorSet();//动画集合
        ObjectAnimator o_view = ObjectAnimator.ofFloat(view1,"alpha", 1.0F, 0.0F);
        o_view.setDuration(200);
        ObjectAnimator o_text = ObjectAnimator.ofFloat(view2,"alpha", 0.0F, 1.0F);
        o_text.setDuration(800);
        animatorSet.play(o_view).with(o_text);
        animatorSet.start();
    }

    /**
     * Serves a fixed list of fragment instances by index, so the page count is always the list
     * size, which is one here.
     */
    class LocalFragmentStatePagerAdapter extends FragmentStatePagerAdapter {
        private List<Fragment> list;
        public LocalFragmentStatePagerAdapter(FragmentManager fm, List<Fragment> list) {
            super(fm);
            this.list = list;
        }

        @Override
        public Fragment getItem(int arg0) {
            return list.get(arg0);
        }

        @Override
        public int getCount() {
            return list.size();
        }
    }

    /** 初始化Viewpager */
    private void initViewPager() {
        FragmentManager fm = getSupportFragmentManager();
        List<Fragment> fragmentList = new ArrayList<Fragment>();
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        // Returning false leaves every touch to the pager's own handling.
        viewPager.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        CityNewFragment cityNewsFragment = new CityNewFragment();

        Bundle bundle = new Bundle();
        City city = new City();
        city.cityId = cityId;
        city.englishName = cityEnglishName;
        city.chineseName = chineseName;
        city.guanMingLOGO = cityGuanMingLOGO;
        // City is put in the bundle as a Serializable, so the fragment gets the id, names and logo
        // path together under the "city" key.
        bundle.putSerializable("city", city);
        cityNewsFragment.setArguments(bundle);
        fragmentList.add(cityNewsFragment);

        LocalFragmentStatePagerAdapter adapter = new LocalFragmentStatePagerAdapter(fm, fragmentList);
        viewPager.setAdapter(adapter);
        // Asks the pager's parent views not to intercept touch events.
        viewPager.requestDisallowInterceptTouchEvent(true);
    }

    @Override
    public void onDestroy() {
        // A null token removes every pending message. This stops the fade loop and keeps
        // animations from running on views of a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // When Back is released in landscape, the screen is forced to portrait and true is
        // returned, so the activity stays open. Otherwise the default key handling applies.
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

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // This is called only when the activity handles configuration changes itself. The back
        // button is shown in portrait and removed from the layout in landscape.
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            back.setVisibility(View.VISIBLE);
        } else {
            back.setVisibility(View.GONE);
        }
    }
}
