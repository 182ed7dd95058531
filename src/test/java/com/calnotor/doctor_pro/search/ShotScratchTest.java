package com.calnotor.doctor_pro.search;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import com.calnotor.doctor_pro.AppTestSupport;
import com.calnotor.doctor_pro.R;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ShotScratchTest extends AppTestSupport {
    @Test
    public void shots() throws Exception {
        com.calnotor.doctor_pro.utils.Setting.setHistory("脑卒中");
        SearchActivity s = Robolectric.buildActivity(SearchActivity.class).setup().get();
        await(() -> ((ViewGroup) s.findViewById(R.id.search_flayout_two)).getChildCount() == 3);
        shot(s, "/tmp/search1.png");
        EditText ed = (EditText) s.findViewById(R.id.search_ed);
        shadowOf(s).setCurrentFocus(ed);
        ed.setText("示例");
        ed.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        await(() -> s.findViewById(R.id.search_result_rc) != null && ((ViewGroup) s.findViewById(R.id.search_result_rc)).getChildCount() == 3);
        shot(s, "/tmp/search2.png");
    }
    static void shot(android.app.Activity a, String f) throws Exception {
        View root = a.getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        try (FileOutputStream o = new FileOutputStream(f)) { b.compress(Bitmap.CompressFormat.PNG, 100, o); }
    }
}
