// Stand-in for skin-support's SkinLayoutInflater (not served): creates the views of one family of layout tags.
package skin.support.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.InflateException;
import android.view.View;

import java.lang.reflect.InvocationTargetException;

public interface SkinLayoutInflater {
    /** The view for a layout tag of this inflater's family, or null for the others. */
    View createView(Context context, String name, AttributeSet attrs);

    /** A view of the named class through its (Context, AttributeSet) constructor; null when there is no such class. */
    static View newView(Context context, String className, AttributeSet attrs) {
        try {
            return Class.forName(className, false, context.getClassLoader()).asSubclass(View.class)
                    .getConstructor(Context.class, AttributeSet.class).newInstance(context, attrs);
        } catch (ClassNotFoundException e) {
            return null;
        } catch (InvocationTargetException e) {
            throw new InflateException(className, e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new InflateException(className, e);
        }
    }
}
