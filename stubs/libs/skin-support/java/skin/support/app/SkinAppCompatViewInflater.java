// Stand-in for skin-support's SkinAppCompatViewInflater (not served): the framework's and AppCompat's widgets.
package skin.support.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/** Layout tags without a package (TextView, LinearLayout, …), with AppCompat's widget where it has one, and androidx.appcompat.widget. */
public class SkinAppCompatViewInflater implements SkinLayoutInflater {
    private static final Set<String> APPCOMPAT = new HashSet<>(Arrays.asList("TextView", "ImageView", "Button",
            "EditText", "Spinner", "ImageButton", "CheckBox", "RadioButton", "CheckedTextView", "AutoCompleteTextView",
            "MultiAutoCompleteTextView", "RatingBar", "SeekBar", "ToggleButton"));
    private static final String[] PREFIXES = {"android.widget.", "android.webkit.", "android.app.", "android.view."};

    @Override
    public View createView(Context context, String name, AttributeSet attrs) {
        // Plain AppCompat and framework widgets come back here; skin-support's inflater makes its
        // SkinCompat widgets, which follow the skin.
        if (APPCOMPAT.contains(name)) {
            return SkinLayoutInflater.newView(context, "androidx.appcompat.widget.AppCompat" + name, attrs);
        }
        if (name.startsWith("androidx.appcompat.widget.")) {
            return SkinLayoutInflater.newView(context, name, attrs);
        }
        if (name.indexOf('.') < 0) {
            for (String prefix : PREFIXES) {
                View view = SkinLayoutInflater.newView(context, prefix + name, attrs);
                if (view != null) {
                    return view;
                }
            }
        }
        return null;
    }
}
