/*
 * Glide request listener for the course-list cover images: it shows the row's placeholder view
 * when a load fails and hides it once a drawable is ready. Both callbacks return false, so Glide
 * still puts the result or error drawable into the target itself.
 */
package app.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class AvailableCoverListener implements RequestListener<Drawable> {
 public final ImageView placeholder;

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        placeholder.setVisibility(View.VISIBLE);
        return false;
    }

    @Override
    public boolean onResourceReady( Drawable resource,  Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        placeholder.setVisibility(View.GONE);
        return false;
    }

    /**
     * The adapter argument is not stored; only the row's placeholder view is kept.
     */
    public AvailableCoverListener(CourseAdapter courseAdapter, ImageView placeholder) {
        this.placeholder = placeholder;
    }
}
