// Stand-in for the maker's chooser PicChooser (not served): a builder over PictureSelector v3's gallery.
package spa.lyh.cn.chooser;

import android.app.Activity;

import com.luck.picture.lib.basic.PictureSelectionModel;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.engine.CropFileEngine;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureSelectorStyle;

import spa.lyh.cn.chooser.engine.OpenGalleryEngine;

/**
 * Settings go to PictureSelector's album screen; when the OpenGalleryEngine asks for it, the
 * system gallery is opened instead, with the same selection mode, crop and compress engines.
 */
public class PicChooser {

    private final Activity activity;
    private ImageEngine imageEngine;
    private PictureSelectionModel model;
    private int mimeType;
    private int selectionMode = SelectModeConfig.MULTIPLE;
    private OpenGalleryEngine galleryEngine;
    private CropFileEngine cropEngine;
    private CompressFileEngine compressEngine;

    private PicChooser(Activity activity) {
        this.activity = activity;
    }

    public static PicChooser with(Activity activity) {
        return new PicChooser(activity);
    }

    public PicChooser setImageEngine(ImageEngine engine) {
        imageEngine = engine;
        return this;
    }

    /** @param mimeType a SelectMimeType value */
    public PicChooser openGallery(int mimeType) {
        this.mimeType = mimeType;
        model = PictureSelector.create(activity).openGallery(mimeType).setImageEngine(imageEngine);
        return this;
    }

    public PicChooser isGif(boolean gif) {
        model.isGif(gif);
        return this;
    }

    public PicChooser setSelectionMode(int mode) {
        selectionMode = mode;
        model.setSelectionMode(mode);
        return this;
    }

    public PicChooser setSelectorUIStyle(PictureSelectorStyle style) {
        model.setSelectorUIStyle(style);
        return this;
    }

    public PicChooser setOpenGalleryEngine(OpenGalleryEngine engine) {
        galleryEngine = engine;
        return this;
    }

    public PicChooser setCropEngine(CropFileEngine engine) {
        cropEngine = engine;
        model.setCropEngine(engine);
        return this;
    }

    public PicChooser setCompressEngine(CompressFileEngine engine) {
        compressEngine = engine;
        model.setCompressEngine(engine);
        return this;
    }

    public void forResult(OnResultCallbackListener<LocalMedia> listener) {
        if (galleryEngine != null && galleryEngine.openSystemGallery(activity)) {
            PictureSelector.create(activity).openSystemGallery(mimeType)
                    .setSelectionMode(selectionMode)
                    .setCropEngine(cropEngine)
                    .setCompressEngine(compressEngine)
                    .forSystemResult(listener);
        } else {
            model.forResult(listener);
        }
    }
}
