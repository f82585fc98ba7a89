package app.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import c.c.a.n.a_2;
import c.c.a.n.n.r;
import c.c.a.r.d_2;
import c.c.a.r.h.h_2;

/**
 * Image-load listener for course cards: the placeholder view shows on failure and hides once the
 * image arrives.
 */
public class AvailableCoverListener implements d_2<Drawable> {
 public final ImageView imageView;

    @Override
    public boolean a(r e, Object model, h_2<Drawable> target, boolean isFirstResource) {
        imageView.setVisibility(View.VISIBLE);
        // Returning false lets the loader go on with its default handling.
        return false;
    }

    @Override
    public boolean a( Drawable resource,  Object model, h_2<Drawable> target, a_2 dataSource, boolean isFirstResource) {
        imageView.setVisibility(View.GONE);
        return false;
    }

    /**
     * The adapter argument is not kept; only the view to toggle is stored.
     */
    public AvailableCoverListener(CourseAdapter courseAdapter, ImageView imageView) {
        this.imageView = imageView;
    }
}
