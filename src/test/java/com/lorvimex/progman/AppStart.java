package com.lorvimex.progman;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The start: Robolectric hosts the app as a phone would. It opens the launcher activity on the
 * stand-in server data in stubs/, starts each activity that the app starts, presses the sign-in
 * button on the login screen, and stops once MainActivity shows its first screen. It prints the
 * name and visible texts of each screen and writes target/start.png of the last one.
 * Run with: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class AppStart {

    @Test
    public void start() throws Exception {
        View root = launch(true).getWindow().getDecorView();
        idle(); // the covers, decoded on Glide's threads, land before the picture is taken
        // The qualifiers give the window its size. A zero width or height would make createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so target/ must already exist.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/start.png");
    }

    /** Opens the app from its launcher intent and follows the screens it starts to MainActivity. */
    public static MainActivity launch(boolean print) {
        Application app = RuntimeEnvironment.getApplication();
        Activity activity = create(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        while (!(activity instanceof MainActivity)) {
            if (print) show(activity);
            // Only the login screen waits for input. Any other screen must start the next one
            // unprompted, or the check below throws.
            if (activity instanceof LoginActivity) {
                activity.findViewById(R.id.signInButton).performClick();
            }
            idle();
            // Taking the intent removes it from the queue, so each started screen is created once
            // and one is taken per pass.
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next == null) {
                throw new IllegalStateException(activity.getClass().getSimpleName() + " opened no screen");
            }
            activity = create(next);
        }
        // One more round, so MainActivity's first screen finishes loading before it is printed or
        // returned.
        idle();
        if (print) show(activity);
        return (MainActivity) activity;
    }

    /** Opens the screen an intent names, as the system would, and runs what it has due. */
    public static Activity open(Intent intent) {
        Activity activity = create(intent);
        idle();
        return activity;
    }

    static Activity create(Intent intent) {
        try {
            // Needs an explicit component, because an intent without one fails on getComponent().
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() takes the activity through create, start and resume and makes it visible, so
            // its views are laid out.
            return Robolectric.buildActivity(screen, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs what the main thread has due, and lets background image loads land. */
    public static void idle() {
        // 10 rounds of 100 ms looper time plus a 20 ms sleep give 1 s of scheduled main-thread
        // work and about 200 ms of real time for background threads.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    static void show(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        for (String text : texts(activity.getWindow().getDecorView(), new ArrayList<>())) {
            System.out.println("   " + text);
        }
    }

    /** The texts of the visible views under view, in drawing order. */
    public static List<String> texts(View view, List<String> found) {
        // An invisible or gone view hides its whole subtree, so its children are not walked.
        if (view.getVisibility() != View.VISIBLE) return found;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            found.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }
}
