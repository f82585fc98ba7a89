package app.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import c.c.a.n.a_2;
import c.c.a.n.n.r;
import c.c.a.r.d_2;
import c.c.a.r.h.h_2;

/**
 * Image-load listener for main list cards: shows the placeholder on failure and hides it on
 * success.
 */
public class GenericCoverListener implements d_2<Drawable> {
 public final ImageView imageView;

    @Override
    public boolean a( r e,  Object model, h_2<Drawable> target, boolean isFirstResource) {
        imageView.setVisibility(View.VISIBLE);
        // False lets the loader still apply its own failure handling.
        return false;
    }

    @Override
    public boolean a(Drawable resource,  Object model, h_2<Drawable> target,  a_2 dataSource, boolean isFirstResource) {
        imageView.setVisibility(View.GONE);
        return false;
    }

    /**
     * The adapter argument is ignored; only the view is stored.
     */
    public GenericCoverListener(MainListAdapter mainListAdapter, ImageView imageView) {
        this.imageView = imageView;
    }
}
