package com.calnotor.doctor_pro.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calnotor.doctor_pro.AppTestSupport;
import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.main.MainActivity;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.utils.timeselect.WheelView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PersonTabTest extends AppTestSupport {

    @Before
    public void picture() throws Exception {
        // 图库替身交出 Pictures 文件夹里的图片
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "a.png"))) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void profileIsSavedAndShownOnTheTab() throws Exception {
        String[][] doctors = {{"13800000151", "张医生", "2", "1", "主治医师 样例省 样例市 南区 样例中心医院"},
                {"13800000152", "李医生", "0", "0", "主任医师 示例省 示例市 东区 示例第一医院"}};
        for (String[] d : doctors) {
            loggedIn(d[0]);
            MainActivity main = personTab();
            main.findViewById(R.id.person_center_info).performClick();
            DotorBasicInFoActivity info = next(main, DotorBasicInFoActivity.class);
            await(() -> MainActivity.mProvinces != null && d[0].equals(text(info, R.id.basic_phone)));
            ((EditText) info.findViewById(R.id.basic_name)).setText(d[1]);
            ((EditText) info.findViewById(R.id.basic_keshi)).setText("神经内科");
            info.findViewById(R.id.basicinfo_item4).performClick();
            pick(Integer.parseInt(d[2]));
            info.findViewById(R.id.basicinfo_item5).performClick();
            pick(Integer.parseInt(d[3]));
            info.findViewById(R.id.basicinfo_item6).performClick();
            await(() -> popup() != null && popup().isShowing());
            pick(0);
            info.findViewById(R.id.basicinfo_item11).performClick();
            PhotoCardActivity card = next(info, PhotoCardActivity.class);
            card.findViewById(R.id.photo_card_upload).performClick();
            await(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
            info.findViewById(R.id.change_info_save).performClick();
            await(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
            String shown = texts(info.getWindow().getDecorView());
            assertTrue(shown, shown.replace("\n", " ").contains(d[4]));

            MainActivity back = next(info, MainActivity.class);
            back.findViewById(R.id.rb_persion).performClick();
            assertEquals(d[1], text(back, R.id.person_center_content));
            Activity again = Robolectric.buildActivity(DotorBasicInFoActivity.class).setup().get();
            await(() -> d[1].equals(text(again, R.id.basic_name)) && d[4].endsWith(text(again, R.id.basic_hospital)));
            assertTrue(Setting.getxiongpai().startsWith(server.url() + "/files/"));
        }
    }

    private static MainActivity personTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_persion).performClick();
        return main;
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** 滚轮弹窗: 第一个滚轮 (或省份滚轮) 转到 index, 点确定 */
    private static void pick(int index) {
        View content = popup().getContentView();
        WheelView wheel = (WheelView) content.findViewById(content.findViewById(R.id.mProvince) != null ? R.id.mProvince : R.id.mProfessional);
        wheel.setCurrentItem(index);
        content.findViewById(R.id.city_btn_confirm).performClick();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
