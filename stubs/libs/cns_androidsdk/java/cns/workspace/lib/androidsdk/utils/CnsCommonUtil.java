// Stand-in for the maker's androidsdk CnsCommonUtil (not served): status bar height and a no-space input filter.
package cns.workspace.lib.androidsdk.utils;

import android.content.Context;
import android.text.InputFilter;
import android.widget.EditText;

import java.util.Arrays;

public class CnsCommonUtil {

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** Spaces typed or pasted into the field are dropped; the field's other filters stay. */
    public static void setEditTextInhibitInputSpace(EditText editText) {
        InputFilter noSpace = (source, start, end, dest, dstart, dend) -> {
            String typed = source.subSequence(start, end).toString();
            return typed.contains(" ") ? typed.replace(" ", "") : null;
        };
        InputFilter[] filters = editText.getFilters();
        InputFilter[] all = Arrays.copyOf(filters, filters.length + 1);
        all[filters.length] = noSpace;
        editText.setFilters(all);
    }
}
