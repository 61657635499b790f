// Stand-in for the maker's chooser OpenGalleryEngine (not served): chooses the gallery that PicChooser opens.
package spa.lyh.cn.chooser.engine;

import android.content.Context;

public interface OpenGalleryEngine {

    /**
     * True to pick through the system's own gallery (no storage permission needed), false for
     * PictureSelector's album screen.
     */
    boolean openSystemGallery(Context context);
}
