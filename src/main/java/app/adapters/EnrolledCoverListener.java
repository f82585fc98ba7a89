/*
 * Glide request listener for the enrolled-grid cover images: it shows the card's placeholder view
 * on a failed load and hides it when a drawable is ready. Returning false from both callbacks
 * leaves Glide to set the result or error drawable on the target.
 */
package app.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class EnrolledCoverListener implements RequestListener<Drawable> {
    public final ImageView placeholder;

    @Override
    public boolean onLoadFailed( GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        placeholder.setVisibility(View.VISIBLE);
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource,  Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        placeholder.setVisibility(View.GONE);
        return false;
    }

    /**
     * The adapter argument is not stored; only the card's placeholder view is kept.
     */
    public EnrolledCoverListener(EnrolledAdapter enrolledAdapter, ImageView placeholder) {
        this.placeholder = placeholder;
    }
}
