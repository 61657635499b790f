// Stand-in for the maker's lib_utils TextDetailUtils (not served): text field helpers.
package spa.lyh.cn.lib_utils;

import android.text.InputFilter;
import android.widget.EditText;

import java.util.Arrays;

public class TextDetailUtils {

    /** Adds an input filter that drops every space typed or pasted into the field. */
    public static void setEditTextInhibitInputSpace(EditText editText) {
        InputFilter noSpace = (source, start, end, dest, dstart, dend) -> {
            String text = source.subSequence(start, end).toString();
            return text.contains(" ") ? text.replace(" ", "") : null;
        };
        InputFilter[] old = editText.getFilters();
        InputFilter[] filters = Arrays.copyOf(old, old.length + 1);
        filters[old.length] = noSpace;
        editText.setFilters(filters);
    }
}
