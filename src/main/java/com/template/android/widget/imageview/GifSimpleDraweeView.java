/*
 * Loads an image into a Fresco drawee from a URI string by building a new controller on each call.
 * Animation autoplay is switched on when the URI ends in ".gif", and an optional listener is
 * attached; the one-argument setter routes through the two-argument one.
 */
package com.template.android.widget.imageview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;

public class GifSimpleDraweeView extends SimpleDraweeView {

    public GifSimpleDraweeView(Context context) {
        super(context);
    }

    public GifSimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GifSimpleDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setImageURI(String uri) {
        setImageURI(uri, null);
    }

    /**
     * A null or empty uri returns before any controller is built, so the image already shown
     * stays. The suffix test is case-sensitive: "a.GIF" does not autoplay.
     */
    public void setImageURI(String uri, BaseControllerListener listener) {
        if (TextUtils.isEmpty(uri)) {
            return;
        }
        PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
        if (!TextUtils.isEmpty(uri) && uri.endsWith(".gif")) {
            builder.setAutoPlayAnimations(true);
        }
        if (listener != null) {
            builder.setControllerListener(listener);
        }
        DraweeController draweeController = builder.setUri(uri).build();
        setController(draweeController);
    }

}
