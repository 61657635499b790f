/*
 * Presents a full-screen, swipeable gallery of images with a scrollable caption and an index
 * counter, and can save the image on screen to external storage. processBaseData reads the image
 * and caption lists from the launching intent, and processLogic, which needs those lists, then
 * builds the pager and shows the starting page. saveImgUrl is shared state: each page selection
 * recomputes it from the page's URL and the from flag, and the SaveImage background task later
 * downloads whatever it holds. Saving goes through a permission check, an HTTP download into a
 * Newsyun/pic folder, a media-scanner broadcast and a toast with the result.
 */
package com.zennolor.mobile.newsyun.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.activity.base.NewsyunBaseActivity;
import com.zennolor.mobile.newsyun.bean.RelatedModel.RelatedMsg.CImgListEntity;
import com.zennolor.mobile.newsyun.fragment.PhotoViewFragment;
import com.zennolor.mobile.newsyun.http.HttpConstants;
import com.zennolor.mobile.newsyun.utils.DeviceUtil;
import com.zennolor.mobile.newsyun.utils.ListUtils;
import com.zennolor.mobile.newsyun.view.SpacingTextView;
import com.zennolor.mobile.newsyun.view.ViewPagerFixed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/*
 * des:图片浏览页面
 */
public class PhotoViewActivity extends NewsyunBaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    private static final String TAG = PhotoViewActivity.class.getSimpleName();

    /**
     * Parallel lists: caption i belongs to image i, so the caption list needs at least as many
     * entries as the URL list.
     */
    private List<String> mImageUrlList;
    private List<String> mImageDescList;

    private ViewPagerFixed mPhotoViewPager;
    private SpacingTextView tvImageDesc;
    private TextView tvImgPostion;
    private ImageView imgBack,imgSave;

    /**
     * position is the starting page index; from picks how a page URL becomes the download address.
     */
    private int position,from;
    private String saveImgUrl;

    @Override
    protected void initView() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mPhotoViewPager = (ViewPagerFixed) findViewById(R.id.viewpager);
        tvImageDesc = (SpacingTextView) findViewById(R.id.image_desc);
        tvImgPostion = (TextView) findViewById(R.id.img_postion);
        imgSave = (ImageView) findViewById(R.id.img_save);
        imgBack = (ImageView) findViewById(R.id.img_back);
    }

    @Override
    protected void setListenerEvent() {
        mPhotoViewPager.addOnPageChangeListener(this);
        imgSave.setOnClickListener(this);
        imgBack.setOnClickListener(this);
    }

    @Override
    protected void processBaseData() {
        Intent intent = getIntent();
        position = intent.getIntExtra("position",0);
        int type = intent.getIntExtra("type",0);
        from = intent.getIntExtra("from",0);//用来区别从哪儿调进来，
        // Type 1 carries CImgListEntity objects that are split into the two parallel lists, and a
        // null or empty list gives two empty lists; any other type reads ready-made URL and
        // caption lists under imgUrlList and imgDescList.
        if(type==1){
            List<CImgListEntity>cImgListEntityList=(List<CImgListEntity>)intent.getSerializableExtra("imgUrlList");
            mImageUrlList=new ArrayList<>();
            mImageDescList=new ArrayList<>();
            if(!ListUtils.isEmpty(cImgListEntityList)){
                for(int i=0;i<cImgListEntityList.size();i++){
                    mImageUrlList.add(cImgListEntityList.get(i).getImgUrl());
                    mImageDescList.add(cImgListEntityList.get(i).getImgDesc());
                }
            }
        }else{
            mImageUrlList = (List<String>) intent.getSerializableExtra("imgUrlList");
            mImageDescList = (List<String>) intent.getSerializableExtra("imgDescList");
        }

    }

    @Override
    protected void processLogic() {
        int i = DeviceUtil.getScreenHeight(this);
        // The caption box is a fifth of the screen height, e.g. 384 px on a 1920 px tall screen,
        // and scrolls when the text is longer.
        tvImageDesc.setHeight(i/5);
        tvImageDesc.setLetterSpacing(5);
        tvImageDesc.setMovementMethod(ScrollingMovementMethod.getInstance());
        tvImageDesc.setText(mImageDescList.get(position));
        // The counter is one-based: starting position 2 of five images shows "3/5".
        tvImgPostion.setText((position + 1) + "/" + mImageUrlList.size());

        LocalFragmentStatePagerAdapter adapter = new LocalFragmentStatePagerAdapter(getSupportFragmentManager(), mImageUrlList, mImageDescList);
        mPhotoViewPager.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        mPhotoViewPager.setCurrentItem(position);
        mPhotoViewPager.setOffscreenPageLimit(0);

        // With from 0, a relative path beginning "/newsyun" is prefixed with HOST_IP and any other
        // URL is used as is; with from 1 the path is appended to YAO_HOST_IP after a slash.
        String url=mImageUrlList.get(position);
        if(from==0){
            saveImgUrl=url.startsWith("/newsyun")?HttpConstants.HOST_IP+url:url;
        }else if(from==1){
            saveImgUrl= HttpConstants.YAO_HOST_IP+"/"+url;
        }

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }


    @Override
    public void onPageSelected(int position) {
        // Selecting a page resets the caption's scroll to the top before showing the new text, so
        // a long previous caption does not leave the new one scrolled down.
        tvImgPostion.setText((position + 1) + "/" + mImageUrlList.size());
        tvImageDesc.scrollTo(0,0);
        tvImageDesc.setText(mImageDescList.get(position));

        String url=mImageUrlList.get(position);
        // Here every from value other than 1 takes the HOST_IP rule.
        if(from==1){
            saveImgUrl= HttpConstants.YAO_HOST_IP+"/"+url;
        }else{
            saveImgUrl=url.startsWith("/newsyun")?HttpConstants.HOST_IP+url:url;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_back:
                finish();
                break;
            case R.id.img_save:
                savePicToFile();
                break;
        }
    }
    private void savePicToFile() {
        // hasPermission is given request code 3; the save starts here only when it returns true,
        // and doAfterPermission is the hook that starts it.
        if(hasPermission(3, Manifest.permission.WRITE_EXTERNAL_STORAGE)){
            doAfterPermission();
        }
    }
    @Override
    public void doAfterPermission() {
        // A new task is created per click because an AsyncTask instance can run only once.
        new SaveImage().execute();
    }
    private class SaveImage extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            String result = "";
            try {
                String impath = Environment.getExternalStorageDirectory().toString() + "/Newsyun/pic";
                File dirs = new File(impath);
                if (!dirs.exists()){
                    dirs.mkdirs();
                }
                int lastIndex=saveImgUrl.lastIndexOf(".");
                String suffix= lastIndex>saveImgUrl.lastIndexOf("/")?saveImgUrl.substring(lastIndex):"";
                // Named by the current time in milliseconds plus that extension, so repeated saves
                // of one image make separate files.
                File file = new File(impath+"/"+new Date().getTime()+suffix);
                URL url = new URL(saveImgUrl);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("GET");
                conn.setConnectTimeout(20000);
                InputStream is=null;
                FileOutputStream fos=null;
                try {
                    // Only HTTP 200 counts as success; any other code returns the failure text,
                    // and the finally block still disconnects.
                    if (conn.getResponseCode() == 200) {
                        is = conn.getInputStream();
                    } else {
                        return "保存失败!";
                    }
                    byte[] buffer = new byte[4096];
                    int len = 0;
                    fos = new FileOutputStream(file);
                    while ((len = is.read(buffer)) != -1) {
                        fos.write(buffer, 0, len);
                    }
                } finally {
                    // Runs on success, failure and the early return alike; an exception while
                    // closing fos reaches the outer catch and reports failure.
                    if (is != null) {
                        try { is.close(); } catch (Exception ignored) { }
                    }
                    conn.disconnect();
                    if (fos != null) {
                        fos.close();
                    }
                }
                result = "图片已保存至：" + file.getAbsolutePath();
                // 把文件插入到系统图库
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.fromFile(file);
                intent.setData(uri);
                PhotoViewActivity.this.sendBroadcast(intent);//这个广播的目的就是更新图库,发了这个广播进入相册就可以找到保存的图片
            } catch (Exception e) {
                // Any exception, from a malformed or null URL to a write error, turns into the
                // failure text.
                result = "保存失败!";
            }
            return result;
        }
        @Override
        protected void onPostExecute(String result) {
            // onPostExecute runs on the main thread, so the toast can be shown directly.
            longToast(result);
        }
    }
    @Override
    protected int setContentLayoutId() {
        return R.layout.activity_photoview_layout;
    }

    /**
     * Feeds the pager from the same lists the activity holds, one PhotoViewFragment per image.
     */
    private class LocalFragmentStatePagerAdapter extends FragmentStatePagerAdapter {

        private List<String> mImageDesc;
        private List<String> mImageUrl;

        public LocalFragmentStatePagerAdapter(FragmentManager fm, List<String> mImageUrl, List<String> mImageDesc) {
            super(fm);
            this.mImageUrl = mImageUrl;
            this.mImageDesc = mImageDesc;
        }

        @Override
        public Fragment getItem(int position) {
            // Each page fragment receives its index, URL, caption and the activity's from flag.
            return PhotoViewFragment.newInstance(position, mImageUrl.get(position), mImageDesc.get(position),from);
        }


        @Override
        public int getCount() {
            return mImageUrl.size();
        }


        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes every notifyDataSetChanged destroy and recreate the page
            // fragments instead of keeping existing ones.
            return POSITION_NONE;
        }
    }
}
