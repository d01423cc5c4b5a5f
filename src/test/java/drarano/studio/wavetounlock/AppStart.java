/*
 * Chains two Robolectric activity controllers. The splash is set up from the package's launch
 * intent, and the main looper is advanced three seconds so the splash's delayed start fires. The
 * intent the splash recorded is then used to build MainActivity. NATIVE graphics mode lets the
 * decor view draw real pixels into the bitmap.
 */
package drarano.studio.wavetounlock;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app under Robolectric as the launcher does; not a test (the README's start command
 * runs it). It lets the splash time pass, then prints what MainActivity shows and saves a picture
 * of it as target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // Three seconds reaches the splash delay, which SplashActivityTest fixes at 3000 ms; a
        // shorter wait would leave getNextStartedActivity null.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        System.out.println("Launched " + launch.getComponent().getShortClassName()
                + "; splash finished: " + splash.isFinishing() + "; now showing: " + main.getLocalClassName());
        View root = main.getWindow().getDecorView();
        print(root);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/main-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect; the relative path
            // resolves against the working directory, and FileOutputStream throws if the target
            // directory does not exist.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved as " + png.getAbsolutePath());
    }

    private static void print(View view) {
        // Switch is tested before TextView because Switch is itself a TextView subclass; switches
        // are printed even when hidden, while plain text is printed only when shown.
        if (view instanceof Switch) {
            Switch s = (Switch) view;
            System.out.println("  [" + (s.isChecked() ? "on " : "off") + "] " + s.getText());
        } else if (view instanceof TextView && view.isShown()) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
