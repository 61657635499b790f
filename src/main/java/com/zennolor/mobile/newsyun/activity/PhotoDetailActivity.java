/*
 * Shows a swipeable full-screen gallery of images passed in through the intent, with one
 * ImageDetailFragment per page, and lets the user save the current image to external storage.
 * getData must run before initView and initData, because both the pager adapter and the page
 * listener read the list it unpacks. Each page scroll updates the "n/total" label, the description
 * text and downloadUrl. The save button reads downloadUrl on a worker thread, downloads and
 * re-encodes the image, records the outcome in savePicToFile and savedTimeMillis, and posts
 * MESSAGE so the handler can toast the result on the main thread.
 */
package com.zennolor.mobile.newsyun.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zennolor.mobile.newsyun.http.HttpConstants;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.base.BaseSwipeActivity;
import com.zennolor.mobile.newsyun.bean.RelatedModel.RelatedMsg.CImgListEntity;
import com.zennolor.mobile.newsyun.fragment.ImageDetailFragment;
import com.zennolor.mobile.newsyun.util.DeviceUtil;
import com.zennolor.mobile.newsyun.util.MessageUtil;
import com.zennolor.mobile.newsyun.views.photoview.PhotoViewAttacher;
import com.zennolor.mobile.newsyun.view.SpacingTextView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class PhotoDetailActivity extends BaseSwipeActivity implements View.OnClickListener {
    private ImageView mImageView;
    private ProgressBar photo_view_pb;
    private PhotoViewAttacher mAttacher;
    private TextView tv_img_postion;

    /**
     * Folder below the external storage root; saved images go to <root>/newsyun/pic.
     */
    private String CACHDIR = "/newsyun";

    private String url;
    private SpacingTextView tv_image_desc;
    /**
     * Index of the page to open first, from the "itemposition" extra.
     */
    private int item;
    private Integer type;
    /**
     * 0 takes each page's description from its entity, 1 takes it from newDesc at the same index
     * and drops the first list entry.
     */
    private int flag;
    /**
     * 0 resolves image URLs against HOST_IP, any other value joins them to YAO_HOST_IP; it is also
     * handed to every fragment.
     */
    private int from;
    /**
     * Absolute URL of the image on screen; it is assigned in onPageScrolled and read by the save
     * worker thread.
     */
    private String downloadUrl;
    /**
     * This field and savedTimeMillis are written by the save thread before MESSAGE is sent, so the
     * handler sees the finished result.
     */
    private boolean savePicToFile;
    private long savedTimeMillis;

    private int currentItem;
    private ArrayList<String> newDesc;
    private ArrayList<CImgListEntity> list;
    private ImageView img_save;
    private ImageView img_back;
    private ViewPager viewpager;

    private View v;

    private boolean isHidden = false;
    private final int MESSAGE = 101;

    /**
     * The activity is constructed on the main thread, so this handler's toasts run there even
     * though the save runs on a worker thread.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE:
                    if (savePicToFile) {
                        // Rebuilds the path savePicToFile wrote, e.g. savedTimeMillis 12345 gives
                        // "<sd>/newsyun/pic/12345.jpg".
                        long currentTimeMillis = savedTimeMillis;
                        String url = currentTimeMillis + ".jpg";
                        String path = getSDPath() + CACHDIR + "/pic/" + url;
                        Toast.makeText(PhotoDetailActivity.this, path, -1).show();
                    } else {
                        // Reached when the download, the decode or the file write failed.
                        Toast.makeText(PhotoDetailActivity.this, "保存失败", -1).show();
                    }
                    break;
            }
        }

        ;
    };

    @Override
    public void findViews() {

    }

    @Override
    public void applyTheme() {

    }
    @Override
    public int setConentViewLayoutId() {
        return R.layout.activity_photodetail;
    }

    @Override
    public void setStatusBarColor() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: getData fills list and newDesc before the views and the adapter use them.
        super.onCreate(savedInstanceState);
        getData();
        initView();
        initData();
    }

    private void getData() {
        Intent intent = getIntent();
        flag = intent.getIntExtra("flag", 0);
        // The "images" bundle is required; getData reads both lists from it without a null check.
        Bundle bundle = intent.getBundleExtra("images");
        newDesc = (ArrayList<String>) bundle.getSerializable("contentDesc");
        list = (ArrayList<CImgListEntity>) bundle.getSerializable("imageurls");
        item = intent.getIntExtra("itemposition", 0);
        from = intent.getIntExtra("from", 0);
        // After the removal, list index p pairs with newDesc index p in the page listener.
        if (1 == flag) {
            list.remove(0);
        }
    }

    @SuppressLint("NewApi")
    private void initView() {
        viewpager = (ViewPager) findViewById(R.id.viewpager);
        tv_image_desc = (SpacingTextView) findViewById(R.id.image_desc);
        tv_img_postion = (TextView) findViewById(R.id.img_postion);
        img_save = (ImageView) findViewById(R.id.img_save);
        img_back = (ImageView) findViewById(R.id.img_back);
        img_back.setOnClickListener(this);
        img_save.setOnClickListener(this);
        // The description box is a fifth of the screen height, e.g. 1920 px gives 384 px, and
        // scrolls within that height.
        int screenHeight = DeviceUtil.getScreenHeight(this);
        tv_image_desc.setHeight(screenHeight / 5);
        tv_image_desc.setLetterSpacing(5);//调用方法设置间距

        tv_image_desc.setMovementMethod(ScrollingMovementMethod.getInstance());//设置文字可滚动
        photo_view_pb = (ProgressBar) findViewById(R.id.progressbar);
    }

    private void initData() {

        ImagePagerAdapter mAdapter = new ImagePagerAdapter(getSupportFragmentManager(), list);
        viewpager.setAdapter(mAdapter);
        // The listener is added after this call, so the jump to the starting page does not pass
        // through it.
        viewpager.setCurrentItem(item);
        viewpager.setOffscreenPageLimit(0);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Position 0 of a five-image list shows "1/5".
                tv_img_postion.setText((position + 1) + "/" + list.size());
                String imageurl = list.get(position).getImgUrl();
                if (from == 0) {
                    if (imageurl.startsWith("/newsyun")) {
                        downloadUrl = HttpConstants.HOST_IP + imageurl;
                    } else {
                        downloadUrl = imageurl;
                    }
                } else {
                    downloadUrl = HttpConstants.YAO_HOST_IP + "/" + imageurl;
                }

                // Returns the scrolled description to its top so new text starts at the first
                // line.
                tv_image_desc.scrollTo(0, 0);

                if (flag == 0) {
                    tv_image_desc.setText(list.get(position).getImgDesc());
                } else if (flag == 1) {
                    tv_image_desc.setText(newDesc.get(position));
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Only the flag 0 branch forces the description to be visible again.
                if (flag == 0) {
                    tv_image_desc.setVisibility(View.VISIBLE);
                    tv_image_desc.setText(list.get(position).getImgDesc());
                } else if (flag == 1) {
                    tv_image_desc.setText(newDesc.get(position));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * FragmentStatePagerAdapter drops pages that are off screen and keeps their saved state.
     * Returning POSITION_NONE makes notifyDataSetChanged rebuild every page.
     */
    private class ImagePagerAdapter extends FragmentStatePagerAdapter {

        public ArrayList<CImgListEntity> fileList;

        public ImagePagerAdapter(FragmentManager fm, ArrayList<CImgListEntity> fileList) {
            super(fm);
            this.fileList = fileList;
        }

        @Override
        public int getCount() {
            return fileList == null ? 0 : fileList.size();
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public Fragment getItem(int position) {
            // This writes the activity's url field as a side effect. The entity's type is passed
            // on when present and 0 is used when it is null.
            url = fileList.get(position).getImgUrl();
            fileList.get(position).getImgDesc();
            tv_image_desc.setVisibility(View.VISIBLE);
            tv_image_desc.setMovementMethod(ScrollingMovementMethod.getInstance());//设置文字可滚动

            if (fileList.get(position).getType() != null) {
                return ImageDetailFragment.newInstance(url, fileList.get(position).getImgDesc(), fileList.get(position).getType(), from);
            }
            return ImageDetailFragment.newInstance(url, fileList.get(position).getImgDesc(), 0, from);
        }

        ;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_save:
                savePicToFile();
                break;
            default:
                break;
        }
    }

    private void savePicToFile() {
        // The timestamp is taken once, so the file name and the later toast path use the same
        // number.
        long currentTimeMillis = System.currentTimeMillis();
        new Thread(new Runnable() {
            @Override
            public void run() {
                File file = ImageLoader.getInstance().getDiscCache().get(downloadUrl);
                String path = file.getPath();
                // The result is stored before MESSAGE is sent, so the handler always reads this
                // save's outcome.
                savePicToFile = savePicToFile(getApplicationContext(), downloadUrl, false, currentTimeMillis + ".jpg");
                savedTimeMillis = currentTimeMillis;
                MessageUtil.sendMessage(handler, MESSAGE);
            }
        }).start();
    }

    /**
     * 获取SDcard的路径
     */
    public String getSDPath() {
        // Returns "" when storage is not mounted, so the save directory becomes the relative
        // "/newsyun/pic".
        File sdDir = null;
        boolean sdCardExist = Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory();
        }
        return sdDir != null ? sdDir.toString() : "";
    }


    /**
     * 保存图片到本地
     *
     * @param context  上下文
     * @param url      图片的地址
     * @param isAd     是否是广告
     * @param filename 保存的图片名字
     * @return 是否保存成功
     */
    public boolean savePicToFile(Context context, String url, boolean isAd, String filename) {
        // Starts true and becomes false only when the body does not decode to an image or when any
        // step throws.
        boolean flag = true;
        String dir = getSDPath() + CACHDIR + "/pic";
        File dirFile = new File(dir);
        if (!dirFile.exists()) {
            // mkdirs also creates missing parent folders; its return value is ignored, and a
            // failed create ends in the write's exception.
            dirFile.mkdirs();
        }
        File file = new File(dir + "/" + filename);
        InputStream inputStream = null;
        BufferedOutputStream bos = null;
        try {
            // The image is fetched again over HTTP and re-encoded as JPEG at quality 80, whatever
            // format the server sends.
            URL url2 = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) url2.openConnection();
            conn.setDoInput(true);
            conn.connect();
            inputStream = conn.getInputStream();
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
            // decodeStream returns null for a body that is not an image; no file is written then.
            if (bitmap == null) {
                flag = false;
            } else {
                bos = new BufferedOutputStream(new FileOutputStream(file));
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
                bos.flush();
                // For ads the file name is stored under "filename" in the "config" preferences;
                // this activity's own call passes false.
                if (isAd) {
                    SharedPreferences.Editor edit = context.getSharedPreferences("config", Context.MODE_PRIVATE).edit();
                    edit.putString("filename", filename);
                    edit.commit();
                }
                Intent intent = new Intent();
                // Asks the media scanner to index the new file so the gallery can see it.
                intent.setData(Uri.fromFile(file));
                intent.setAction(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                sendBroadcast(intent);
            }
        } catch (Exception e) {
            flag = false;
        } finally {
            // Close errors are only printed and do not change the returned result.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return flag;
    }

    /**
     * 把图片插入到系统图库
     */
    public static void saveImageToGallery(Context context, String url) {

        // Static, so it uses only the passed context. The single-level "newsyun" folder sits
        // directly under external storage, the image is re-encoded at quality 100, and any
        // exception is swallowed with no result returned.
        File appDir = new File(Environment.getExternalStorageDirectory(), "newsyun");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);

        InputStream inputStream = null;
        FileOutputStream fos = null;

        try {
            URL url2 = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) url2.openConnection();
            conn.setDoInput(true);
            conn.connect();
            inputStream = conn.getInputStream();
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);

            fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            inputStream.close();

            // insertImage adds a MediaStore entry for the written file, with the timestamped file
            // name as its title.
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), fileName, null);
            // Sent only after the file is saved, and it carries the saved file path.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        } catch (Exception e) {

        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
