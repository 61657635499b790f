// Stand-in for skin-support's SkinConstraintViewInflater (not served): ConstraintLayout's views.
package skin.support.constraint.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import skin.support.app.SkinLayoutInflater;

public class SkinConstraintViewInflater implements SkinLayoutInflater {
    @Override
    public View createView(Context context, String name, AttributeSet attrs) {
        // Builds the plain class, unlike skin-support's skinnable subclass.
        return name.startsWith("androidx.constraintlayout.") ? SkinLayoutInflater.newView(context, name, attrs) : null;
    }
}
