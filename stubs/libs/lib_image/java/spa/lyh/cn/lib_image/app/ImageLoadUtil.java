// Stand-in for the maker's lib_image ImageLoadUtil (not served): image loading on Glide.
package spa.lyh.cn.lib_image.app;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.signature.ObjectKey;

public class ImageLoadUtil {

    /** Shows the image at url (web address or local path) in view. */
    public static void displayImage(Context context, String url, ImageView view) {
        Glide.with(context).load(url).into(view);
    }

    public static void displayImage(Context context, String url, ImageView view, RequestOptions options) {
        Glide.with(context).load(url).apply(options).into(view);
    }

    public static void displayImage(Context context, @DrawableRes int resId, ImageView view, RequestOptions options) {
        Glide.with(context).load(resId).apply(options).into(view);
    }

    /** A new signature makes Glide load the image again instead of using its cached copy. */
    public static void displayImage(Context context, String url, ImageView view, String signature) {
        Glide.with(context).load(url).signature(new ObjectKey(signature)).into(view);
    }

    public static void displayImage(Context context, String url, ImageView view, RequestOptions options, String signature) {
        Glide.with(context).load(url).apply(options).signature(new ObjectKey(signature)).into(view);
    }

    /** Loads the image at url as a bitmap and hands it to target. */
    public static void getImageBitmap(Context context, String url, CustomTarget<Bitmap> target) {
        Glide.with(context).asBitmap().load(url).into(target);
    }
}
