/*
 * The contract between the intruder photo screen and its presenter: the view receives a list of
 * image file paths to show.
 */
package com.bridarex.applock.advanced;

import com.bridarex.applock.mvp.IView;

import java.util.List;

public interface IIntruderContact {

    /**
     * IIntruderView
     *
     * @descroption  继承基类IView写了方法
     */
    interface IIntruderView extends IView {
        void showImagePaths(List<String> imagePaths);
    }

    interface IIntruderPresenter {
    }
}
