/*
 * Scans the intruder photo directory and hands the matching photo paths to the attached view. If
 * no view is attached, the list is built and then dropped.
 */
package com.bridarex.applock.advanced;

import com.bridarex.applock.bean.ConstantValues;
import com.bridarex.applock.mvp.BasePresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class IntruderPresenter extends BasePresenter<IIntruderContact.IIntruderView> implements IIntruderContact.IIntruderPresenter {

    public void loadImages() {
        List<String> imagePathFromSD = getImagePathFromSD();
        if (isViewAttached()) {
            view.showImagePaths(imagePathFromSD);
        }
    }

    private List<String> getImagePathFromSD() {
        List<String> imagePaths = new ArrayList<>();
        File photoDir = new File(ConstantValues.INTRUDER_PHOTO_DIR);
        // The directory is created on first use. If it still cannot be listed, listFiles returns
        // null and an empty list goes to the view.
        if (!photoDir.exists()) {
            photoDir.mkdirs();
        }
        File[] files = photoDir.listFiles();
        if (files == null) {
            return imagePaths;
        }
        // For example, com.a.b_1500000000000.jpg passes the name check, while photo.jpg and
        // a_b.jpg do not. Files are kept in the order listFiles returns them.
        for (int i = 0; i < files.length; i++) {
            File file = files[i];
            String path = file.getPath();
            // Only the photos CheckPswActivity names <package>_<millis>.jpg; the list parses that name.
            if (isJpg(path) && file.getName().matches(".*_\\d+\\.[^_]*")) {
                imagePaths.add(file.getPath());
            }
        }
        return imagePaths;
    }

    private boolean isJpg(String path) {
        // Compares the text after the last dot case-insensitively, so ".JPG" also passes. For a
        // path with no dot, the whole path is compared.
        return path.substring(path.lastIndexOf(".") + 1, path.length()).toLowerCase().equals("jpg");
    }
}
