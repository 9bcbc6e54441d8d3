/*
 * Runs the app the way a launcher would, under Robolectric with native graphics so that views
 * really draw into bitmaps. start() brings up StubServer, then builds whichever activity the
 * package's launch intent names, and dumps and saves it. It then advances the main looper so the
 * splash can start its successor, and builds that activity from the recorded intent. Because the
 * home screen's data arrives from worker threads, the main looper is pumped alongside real sleeps
 * before the second dump. Any alert dialog left showing is printed last.
 */
package com.selnedex.enjoyeveryday;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * README's start command: starts the app from its launcher with the server replacement running,
 * prints what each screen holds and draws it to target/screen-*.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Started first, so that any request made while the activities are being set up finds the
        // server running.
        TestSupport.startServer();
        Intent launcher = TestSupport.app().getPackageManager()
                .getLaunchIntentForPackage(TestSupport.app().getPackageName());
        // The class comes from the launch intent rather than being named in code, so the run
        // follows whatever activity the manifest makes the launcher; setup() drives it through
        // create, start and resume.
        Activity splash = Robolectric.buildActivity(
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup().get();
        show(splash, "splash");
        // The paused main looper runs delayed callbacks only when its clock is advanced, so three
        // seconds pass here for the splash's delayed work; if nothing was started by then, next is
        // null and the next line throws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Robolectric records startActivity calls instead of launching them, so the next screen is
        // built by hand from the recorded intent.
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity home = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        // The server's answer and the pictures arrive on worker threads.
        for (int i = 0; i < 100; i++) {
            // Each round advances the looper clock for posted callbacks, and the real sleep gives
            // worker threads wall time to finish; 100 rounds give about 5 s of looper time and 3 s
            // of real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(30);
        }
        show(home, "home");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // getLatestAlertDialog is null if no dialog was ever shown, and a dismissed one fails
        // isShowing.
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog: " + shadowOf(dialog).getTitle() + " / " + shadowOf(dialog).getMessage() + " ["
                    + dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText() + "] ["
                    + dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText() + "]");
        }
    }

    private static void show(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // A fixed 1080×1920 measure and layout give every view a size before drawing, whatever
        // display Robolectric emulates.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        System.out.println("== " + activity.getClass().getSimpleName());
        print(root, "  ");
        // The bitmap matches the layout size, so the whole decor view lands on it.
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen-" + name + ".png")) {
            // PNG is lossless, so the quality of 100 has no effect; the target directory must
            // already exist or the stream constructor throws.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   drawn to target/screen-" + name + ".png");
    }

    private static void print(View view, String indent) {
        // A hidden or gone view cuts off its whole subtree, so text inside an invisible container
        // is never printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Matches every TextView subclass, such as buttons, but skips empty ones; the indent is
        // passed on unchanged, so nested text prints flat.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
