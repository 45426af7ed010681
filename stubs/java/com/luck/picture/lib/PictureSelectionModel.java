// Stand-in for PictureSelector 2.x (com.luck.picture.lib), which no registry serves in a support-library build.
package com.luck.picture.lib;

import android.app.Activity;
import android.os.Environment;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Records the picker options. forResult() stands in for the gallery/camera screen: it picks, at
 * once, the files of the asked type found in the folder named by the System property
 * "picture.dir" (default: the app's external Pictures folder), in name order, up to the max count
 * (one for the camera or single mode), after the media passed to selectionMedia, and delivers
 * them to the caller's onActivityResult. Cropping and compression are not redone: a compressed
 * pick reports its own file as the compressed path.
 */
public class PictureSelectionModel {
    private final PictureSelector selector;
    private final int mimeType;
    private final boolean camera;
    private int maxSelectNum = 9;
    private int selectionMode = PictureConfig.MULTIPLE;
    private boolean compress;
    private final List<LocalMedia> selected = new ArrayList<>();

    PictureSelectionModel(PictureSelector selector, int mimeType, boolean camera) {
        this.selector = selector;
        this.mimeType = mimeType;
        this.camera = camera;
    }

    /**
     * theme, minSelectNum, span count, preview, crop, sound and video options, and the other
     * setters that only return this, are accepted and ignored in this stub; the library applies
     * them to its picker screen and, for minSelectNum, enforces the minimum before confirming.
     */
    public PictureSelectionModel theme(int themeId) {
        return this;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel minSelectNum(int minSelectNum) {
        return this;
    }

    public PictureSelectionModel imageSpanCount(int imageSpanCount) {
        return this;
    }

    public PictureSelectionModel selectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
        return this;
    }

    public PictureSelectionModel previewImage(boolean enable) {
        return this;
    }

    public PictureSelectionModel previewVideo(boolean enable) {
        return this;
    }

    public PictureSelectionModel enablePreviewAudio(boolean enable) {
        return this;
    }

    public PictureSelectionModel isCamera(boolean isCamera) {
        return this;
    }

    public PictureSelectionModel isZoomAnim(boolean zoomAnim) {
        return this;
    }

    public PictureSelectionModel enableCrop(boolean enableCrop) {
        return this;
    }

    public PictureSelectionModel compress(boolean compress) {
        this.compress = compress;
        return this;
    }

    public PictureSelectionModel synOrAsy(boolean synOrAsy) {
        return this;
    }

    public PictureSelectionModel glideOverride(int width, int height) {
        return this;
    }

    public PictureSelectionModel openClickSound(boolean openClickSound) {
        return this;
    }

    public PictureSelectionModel selectionMedia(List<LocalMedia> selectionMedia) {
        selected.clear();
        if (selectionMedia != null) {
            selected.addAll(selectionMedia);
        }
        return this;
    }

    public PictureSelectionModel minimumCompressSize(int kb) {
        return this;
    }

    public PictureSelectionModel videoQuality(int videoQuality) {
        return this;
    }

    public PictureSelectionModel videoMaxSecond(int seconds) {
        return this;
    }

    public PictureSelectionModel recordVideoSecond(int seconds) {
        return this;
    }

    public PictureSelectionModel circleDimmedLayer(boolean circle) {
        return this;
    }

    public PictureSelectionModel sizeMultiplier(float sizeMultiplier) {
        return this;
    }

    public PictureSelectionModel cropCompressQuality(int quality) {
        return this;
    }

    public PictureSelectionModel previewEggs(boolean previewEggs) {
        return this;
    }

    public PictureSelectionModel withAspectRatio(int x, int y) {
        return this;
    }

    public PictureSelectionModel showCropFrame(boolean show) {
        return this;
    }

    public PictureSelectionModel showCropGrid(boolean show) {
        return this;
    }

    public void forResult(int requestCode) {
        int max = camera || selectionMode == PictureConfig.SINGLE ? 1 : maxSelectNum;
        ArrayList<LocalMedia> picked = new ArrayList<>();
        List<String> paths = new ArrayList<>();
        if (!camera) {
            for (LocalMedia media : selected) {
                if (picked.size() < max) {
                    picked.add(media);
                    paths.add(media.getPath());
                }
            }
        }
        File folder = folder();
        File[] files = folder == null ? null : folder.listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                String type = PictureMimeType.fileToType(file.getName());
                if (picked.size() >= max || type == null || !file.isFile() || paths.contains(file.getPath())) {
                    continue;
                }
                int kind = PictureMimeType.pictureToVideo(type);
                boolean wanted = mimeType == PictureMimeType.ofAll() ? kind != PictureConfig.TYPE_AUDIO : kind == mimeType;
                if (wanted) {
                    LocalMedia media = new LocalMedia(file.getPath(), type, kind);
                    if (compress && kind == PictureConfig.TYPE_IMAGE) {
                        media.setCompressed(true);
                        media.setCompressPath(file.getPath());
                    }
                    picked.add(media);
                }
            }
        }
        selector.deliver(requestCode, picked);
    }

    private File folder() {
        String dir = System.getProperty("picture.dir");
        if (dir != null) {
            return new File(dir);
        }
        Activity activity = selector.getActivity();
        return activity == null ? null : activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
    }
}
