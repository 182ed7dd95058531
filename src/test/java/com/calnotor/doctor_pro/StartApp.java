package com.calnotor.doctor_pro;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README): the launcher under Robolectric, the app's host here, with the backend
 * stand-in running and the setting pointing at it. Leaves target/screenshots/start.png and prints
 * the screen's texts. Not part of the test run: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends AppTestSupport {

    @Test
    public void start() throws Exception {
        // The manifest must declare a launcher activity, or launcher is null. SplashActivity is
        // built whatever the intent names, so the printed launcher class shows the manifest's own
        // choice.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        View root = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get()
                .getWindow().getDecorView();
        await(() -> true);
        // The qualifiers give 360×640 dp at xhdpi (2.0), so the decor view is about 720×1280
        // pixels. A zero width or height would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screenshots/start.png");
        // Creates target/screenshots on a fresh checkout, where FileOutputStream would otherwise
        // fail.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("backend stand-in: " + server.url());
        System.out.println("launcher: " + launcher.getComponent().getClassName());
        System.out.println("screen texts:\n" + texts(root));
        System.out.println("screenshot: " + png.getAbsolutePath());
    }
}
