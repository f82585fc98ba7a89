/*
 * Animator listener that acts only when the animation ends. It then slides the splash activity's
 * lg_nm_cnt view down to a 55-pixel offset over 250 ms.
 */
package app.editor;

import android.animation.Animator;
import android.view.View;

import com.lorvimex.progman.R;
import com.lorvimex.progman.SplashActivity;

public class SplashAnimationListener implements Animator.AnimatorListener {
    public final SplashActivity activity;

    public SplashAnimationListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        View textInfoContainer = activity.findViewById(R.id.lg_nm_cnt);
        // The property animator starts by itself without start(). translationY sets an absolute
        // offset, so repeated ends leave the view at 55, not further down. Because a cancelled
        // Animator also reports its end, a cancel still triggers the slide.
        textInfoContainer.animate().translationY(55).setDuration(250);

    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
