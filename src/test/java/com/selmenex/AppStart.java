/*
 * Runs the app as a smoke run rather than a test with assertions. It resolves the launcher
 * activity through the package manager, builds it with the launcher intent, and lets the main
 * looper run for five seconds against the stub server. It then prints the visible texts to stdout
 * and renders the decor view into a PNG. Finally it lists every activity the launcher started on
 * top of itself and stops the server.
 */
package com.selmenex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.selmenex.stub.StubServer;
import com.selmenex.widgets.viewpager.LoopViewPager;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as its host does: the launcher activity from the manifest, against the stub
 * server with the sample data; prints what the screen shows and writes target/app-start.png.
 * Run with: mvn test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        // The server is started and loaded before the activity is built, because the requests
        // fired during setup must already find it.
        StubServer server = new StubServer().asHttpProxy();
        server.loadSamples(Paths.get("stubs/server/sample"));
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        // get(0) takes the first resolved launcher activity; if the manifest declares none, the
        // list is empty and the run fails with IndexOutOfBoundsException.
        ResolveInfo info = context.getPackageManager().queryIntentActivities(launcher, 0).get(0);
        // The intent is made explicit, so the activity receives the same intent a launcher would
        // send it.
        launcher.setClassName(context, info.activityInfo.name);
        Activity activity = Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class), launcher)
                .setup().get();
        // Unlike AppSupport.waitUntil, this loop has no exit condition, so it always spends the
        // full five seconds, idling the main looper every 20 ms so late answers and delayed posts
        // show before the capture.
        long deadline = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View decor = activity.getWindow().getDecorView();
        System.out.println("== " + info.activityInfo.name);
        print(decor);
        // The bitmap takes the decor's laid-out size; with the @Config qualifiers, 360 by 640 dp
        // at xhdpi (2x), the screen is 720 by 1280 pixels, and a zero-sized decor would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File("target/app-start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screen written to " + png.getAbsolutePath());
        // getNextStartedActivity removes the intent it returns, so the loop drains every started
        // intent in order and stops at null.
        for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
            System.out.println("== it started on top: " + started.getComponent().getClassName());
        }
        server.stop();
    }

    /**
     * Walks the view tree depth first and prints each non-empty text; a view that is not VISIBLE
     * cuts off its whole subtree.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // The pager returns before any recursion, so the text of its page views is never printed,
        // only the page summary.
        if (view instanceof LoopViewPager) {
            int pages = ((ViewPager) view).getAdapter() == null ? 0 : ((ViewPager) view).getAdapter().getCount();
            // Counts above one are reduced by two and smaller counts are printed as they are: an
            // adapter count of 5 prints 3, 1 prints 1, and a missing adapter prints 0.
            System.out.println("[banner pages: " + (pages > 1 ? pages - 2 : pages) + "]");
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
