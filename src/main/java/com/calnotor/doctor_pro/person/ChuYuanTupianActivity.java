/*
 * Shows four bundled image resources on one screen and routes the header back button to
 * YangLieActivity. onCreate inflates the layout, then initView binds the views, starts a Glide
 * load for each image and registers the back click handler.
 */
package com.calnotor.doctor_pro.person;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;

//出院报告图片
public class ChuYuanTupianActivity extends BaseActivity {


    private LinearLayout activity_chu_yuan_tupian;
    private ImageView login_back;
    private TextView tv_queding;
    /**
     * iv1 to iv4 each receive the drawable with the matching number, so iv1 shows chuyuanbaogao1.
     */
    private ImageView iv1;
    private ImageView iv2;
    private ImageView iv3;
    private ImageView iv4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView runs, because findViewById only searches the
        // inflated content view and would otherwise return null.
        setContentView(R.layout.activity_chu_yuan_tupian);
        initView();

    }

    private void initView() {
        login_back = (ImageView) findViewById(R.id.login_back);
        tv_queding = (TextView) findViewById(R.id.tv_queding);
        iv1 = (ImageView) findViewById(R.id.iv1);
        iv2 = (ImageView) findViewById(R.id.iv2);
        iv3 = (ImageView) findViewById(R.id.iv3);
        iv4 = (ImageView) findViewById(R.id.iv4);
        // Glide loads each drawable asynchronously and ties the request to this activity's
        // lifecycle, so pending loads stop when the screen is destroyed.
        Glide.with(ChuYuanTupianActivity.this).load(R.drawable.chuyuanbaogao1).into(iv1);
        Glide.with(ChuYuanTupianActivity.this).load(R.drawable.chuyuanbaogao2).into(iv2);
        Glide.with(ChuYuanTupianActivity.this).load(R.drawable.chuyuanbaogao3).into(iv3);
        Glide.with(ChuYuanTupianActivity.this).load(R.drawable.chuyuanbaogao4).into(iv4);
        //头部返回键
        login_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back opens YangLieActivity as a new screen, and finish removes this one so
                // pressing back later does not return here.
                Intent intent = new Intent(ChuYuanTupianActivity.this, YangLieActivity.class);
                startActivity(intent);
                finish();
            }
        });

    }
}
