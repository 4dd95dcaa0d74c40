/*
 * Empty marker that activities implement so presenters can be typed against them.
 */
package com.bridarex.applock.mvp;

public interface IView {
}
