// Stand-in for the maker's androidsdk ImageLoadUtil (not served): loads a url, file, uri or resource into an ImageView with Glide.
package cns.workspace.lib.androidsdk.utils;

import android.content.Context;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class ImageLoadUtil {

    public static void displayImage(Context context, Object source, ImageView imageView) {
        Glide.with(context).load(source).into(imageView);
    }

    public static void displayImage(Context context, Object source, ImageView imageView, RequestOptions options) {
        Glide.with(context).load(source).apply(options).into(imageView);
    }

    public static void displayImage(Fragment fragment, Object source, ImageView imageView) {
        Glide.with(fragment).load(source).into(imageView);
    }

    public static void displayImage(Fragment fragment, Object source, ImageView imageView, RequestOptions options) {
        Glide.with(fragment).load(source).apply(options).into(imageView);
    }
}
