// Stand-in for skin-support's SkinMaterialViewInflater (not served): the Material components' views.
package skin.support.design.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import skin.support.app.SkinLayoutInflater;

public class SkinMaterialViewInflater implements SkinLayoutInflater {
    @Override
    public View createView(Context context, String name, AttributeSet attrs) {
        // Builds plain classes, unlike skin-support's skinnable Material subclasses.
        return name.startsWith("com.google.android.material.") ? SkinLayoutInflater.newView(context, name, attrs) : null;
    }
}
