/*
 * Stand-in for Banner 1.x's page loader (com.youth.banner.loader.ImageLoaderInterface), written from
 * the app's callers: creates a page view and fills it from one item of the image list.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

import java.io.Serializable;

public interface ImageLoaderInterface<T extends View> extends Serializable {

    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
