/*
 * Displays one of four drawable images and loads it into the image view with Glide. The image is
 * picked by the "nextintent" string extra, which YangLieActivity sets to "1" through "4". The
 * on-screen back arrow and the hardware back key both start a new YangLieActivity and finish this
 * one. They cannot simply return, because YangLieActivity finished itself when it opened this
 * screen and is not on the back stack.
 */
package com.calnotor.doctor_pro.person;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;

public class TuPianActivity extends BaseActivity {

    private ImageView iv, login_back;
    private String nextintent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tu_pian);
        // Read before initView, which branches on it. A missing extra gives null, which matches no
        // branch because each comparison calls equals on the literal, so the image stays empty.
        nextintent = getIntent().getStringExtra("nextintent");
        initView();
    }

    private void initView() {
        iv = (ImageView) findViewById(R.id.iv);
        if ("1".equals(nextintent)) {
            Glide.with(this).load(R.drawable.rongshuan).into(iv);
        } else if ("2".equals(nextintent)) {
            Glide.with(this).load(R.drawable.xueguanneizhiliao).into(iv);
        } else if ("3".equals(nextintent)) {
            Glide.with(this).load(R.drawable.kangshuanzhiliao).into(iv);
        } else if ("4".equals(nextintent)) {
            Glide.with(this).load(R.drawable.tiazhiliao).into(iv);
        }
        login_back = (ImageView) findViewById(R.id.login_back);
        login_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(TuPianActivity.this,YangLieActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            Intent intent = new Intent(this, YangLieActivity.class);
            startActivity(intent);
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
