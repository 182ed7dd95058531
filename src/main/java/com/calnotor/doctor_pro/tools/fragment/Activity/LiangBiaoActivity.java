/*
 * Shows the list of clinical scales and opens the one tapped. Nine rows each start their own
 * activity, while seven rows share StafActivity and differ only in the route path and title passed
 * as extras. Every click arrives in onClick, because initView registers this activity as the
 * listener on the back icon, on each item row and on the score text views. Leaving by either the
 * back icon or the hardware back key starts MainActivity with pageindex "1" and finishes this
 * screen. GWTGActivity returns here by starting this activity again.
 */
package com.calnotor.doctor_pro.tools.fragment.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.main.MainActivity;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;

/**
 * Fields hold the row layouts and score text views of activity_liang_biao2. The rows open scales,
 * while the score views receive clicks but have no case of their own in onClick.
 */
public class LiangBiaoActivity extends BaseActivity {
   private ImageView change_info_back;
    private TextView change_info_save;
    private TextView nihss_score;
    private RelativeLayout itemnihss;
    private LinearLayout activity_liang_biao2;
    private RelativeLayout itemgsc;
    private TextView gcs_score;
    private TextView thrieve_score;
    private RelativeLayout itemthrieve;
    private RelativeLayout itemstaf;
    private TextView staf_score;
    private TextView nsr_score;
    private RelativeLayout itemnsr;
    private TextView watian_score;
    private RelativeLayout itemwatian;
    private TextView wells_score;
    private RelativeLayout itemwells;
    private TextView ciss_score;
    private RelativeLayout itemciss;
    private TextView has_score;
    private RelativeLayout itemhas;
    private TextView bar_score;
    private RelativeLayout itembar;
    private RelativeLayout itemais_aps;
    private RelativeLayout itemais_gib;
    private RelativeLayout item_dragon;
    private TextView ais_aps_score;
    private TextView ais_gib_score;
    private TextView dragon_score;
    private TextView esrs_score;
    private RelativeLayout item_esrs;
    private RelativeLayout item_abcd;
    private RelativeLayout item_gwtg;

    /**
     * The layout is set before initView, because its findViewById calls search that layout and
     * would return null without it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_liang_biao2);
        initView();
    }


    /**
     * Binds views by id and registers this activity as their click listener. The rows must have
     * listeners before the user can tap them, so this runs from onCreate.
     */
    private void initView() {
        change_info_back = (ImageView) findViewById(R.id.change_info_back);
        change_info_back.setOnClickListener(this);
        change_info_save = (TextView) findViewById(R.id.change_info_save);

        nihss_score = (TextView) findViewById(R.id.nihss_score);

        itemnihss = (RelativeLayout) findViewById(R.id.itemnihss);
        itemnihss.setOnClickListener(this);
        activity_liang_biao2 = (LinearLayout) findViewById(R.id.activity_liang_biao2);

        itemgsc = (RelativeLayout) findViewById(R.id.itemgsc);
        itemgsc.setOnClickListener(this);

        // Clicks on thrieve_score and the other score text views reach the default case in
        // onClick, so nothing beyond super.onClick happens for them; only the row layouts open
        // scales.
        thrieve_score = (TextView) findViewById(R.id.thrieve_score);
        thrieve_score.setOnClickListener(this);

        itemthrieve = (RelativeLayout) findViewById(R.id.itemthrieve);
        itemthrieve.setOnClickListener(this);

        gcs_score = (TextView) findViewById(R.id.gcs_score);

        gcs_score.setOnClickListener(this);

        staf_score = (TextView) findViewById(R.id.staf_score);

        staf_score.setOnClickListener(this);

        itemstaf = (RelativeLayout) findViewById(R.id.itemstaf);
        itemstaf.setOnClickListener(this);
        nsr_score = (TextView) findViewById(R.id.nsr_score);
        nsr_score.setOnClickListener(this);
        itemnsr = (RelativeLayout) findViewById(R.id.itemnsr);
        itemnsr.setOnClickListener(this);
        watian_score = (TextView) findViewById(R.id.watian_score);
        watian_score.setOnClickListener(this);
        itemwatian = (RelativeLayout) findViewById(R.id.itemwatian);
        itemwatian.setOnClickListener(this);
        wells_score = (TextView) findViewById(R.id.wells_score);
        wells_score.setOnClickListener(this);
        itemwells = (RelativeLayout) findViewById(R.id.itemwells);
        itemwells.setOnClickListener(this);

        ciss_score = (TextView) findViewById(R.id.ciss_score);
        ciss_score.setOnClickListener(this);
        itemciss = (RelativeLayout) findViewById(R.id.itemciss);
        itemciss.setOnClickListener(this);
        has_score = (TextView) findViewById(R.id.has_score);
        has_score.setOnClickListener(this);
        itemhas = (RelativeLayout) findViewById(R.id.itemhas);
        itemhas.setOnClickListener(this);
        bar_score = (TextView) findViewById(R.id.bar_score);
        bar_score.setOnClickListener(this);
        itembar = (RelativeLayout) findViewById(R.id.itembar);
        itembar.setOnClickListener(this);
        itemais_aps = (RelativeLayout) findViewById(R.id.itemais_aps);
        itemais_aps.setOnClickListener(this);
        itemais_gib = (RelativeLayout) findViewById(R.id.itemais_gib);
        itemais_gib.setOnClickListener(this);
        item_dragon = (RelativeLayout) findViewById(R.id.item_dragon);
        item_dragon.setOnClickListener(this);
        ais_aps_score = (TextView) findViewById(R.id.ais_aps_score);
        ais_aps_score.setOnClickListener(this);
        ais_gib_score = (TextView) findViewById(R.id.ais_gib_score);
        ais_gib_score.setOnClickListener(this);
        dragon_score = (TextView) findViewById(R.id.dragon_score);
        dragon_score.setOnClickListener(this);
        esrs_score = (TextView) findViewById(R.id.esrs_score);
        esrs_score.setOnClickListener(this);
        item_esrs = (RelativeLayout) findViewById(R.id.item_esrs);
        item_esrs.setOnClickListener(this);
        item_abcd = (RelativeLayout) findViewById(R.id.item_abcd);
        item_abcd.setOnClickListener(this);
        item_gwtg = (RelativeLayout) findViewById(R.id.item_gwtg);
        item_gwtg.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // BaseActivity's click handling runs before the dispatch by view id.
        super.onClick(view);
        switch (view.getId()) {
            // pageindex is passed as the String "1", not an int, so MainActivity has to read it as
            // a string extra; getIntExtra would return its default value instead.
            case R.id.change_info_back:
                Intent intent0 = new Intent(LiangBiaoActivity.this, MainActivity.class);
                intent0.putExtra("pageindex", "1");
                startActivity(intent0);
                finish();
                break;
            // Rows with a dedicated screen build a plain Intent with no extras and start it
            // without finishing this list.
            case R.id.itemnihss:
                Intent intent=new Intent(LiangBiaoActivity.this,NhissLiangBiaoActivity.class);
                startActivity(intent);
                break;
            case R.id.itemgsc:
                Intent intent1 = new Intent(LiangBiaoActivity.this, GCSLiangBiaoActivity.class);
                startActivity(intent1);
                break;
            case R.id.itemthrieve:
                Intent intent2 = new Intent(LiangBiaoActivity.this, ThrieveActivity.class);
                startActivity(intent2);
                break;
            case R.id.itemais_aps:
                Intent intent02 = new Intent(LiangBiaoActivity.this, AISAPSActivity.class);
                startActivity(intent02);
                break;
            case R.id.itemais_gib:
                Intent intent03 = new Intent(LiangBiaoActivity.this, AISGIBctivity.class);
                startActivity(intent03);
                break;
            case R.id.item_dragon:
                Intent intent04 = new Intent(LiangBiaoActivity.this, DragonActivity.class);
                startActivity(intent04);
                break;
            case R.id.item_esrs:
                Intent intent05 = new Intent(LiangBiaoActivity.this, ESRSActivity.class);
                startActivity(intent05);
                break;
            case R.id.item_abcd:
                Intent intent06 = new Intent(LiangBiaoActivity.this, ABCDLBActivity.class);
                startActivity(intent06);
                break;
            // GWTGActivity comes back here by starting LiangBiaoActivity anew and finishing
            // itself, rather than simply finishing.
            case R.id.item_gwtg:
                Intent intent07 = new Intent(LiangBiaoActivity.this, GWTGActivity.class);
                startActivity(intent07);
                break;

            // These seven rows all go to StafActivity. The url extra carries a hash route such as
            // /#/evaluation/staf and the title extra carries the heading text, and these two
            // extras are the only thing that tells the scales apart. Adding one means a new case
            // with its own route and title.
            case R.id.itemstaf:
                Intent intent3 = new Intent(LiangBiaoActivity.this,StafActivity.class);
                intent3.putExtra("url","/#/evaluation/staf");
                intent3.putExtra("title","STAF评估");
                startActivity(intent3);
                break;
            case R.id.itemnsr:
                Intent intent4 = new Intent(LiangBiaoActivity.this,StafActivity.class);
                intent4.putExtra("url","/#/evaluation/nsr2002");
                intent4.putExtra("title","NSR2002");
                startActivity(intent4);
                break;
            case R.id.itemwatian:
                Intent intent5 = new Intent(LiangBiaoActivity.this,StafActivity.class);
                intent5.putExtra("url","/#/evaluation/water");
                intent5.putExtra("title","洼田饮水实验");
                startActivity(intent5);
                break;
            case R.id.itemwells:
                Intent intent6 = new Intent(LiangBiaoActivity.this,StafActivity.class);
                intent6.putExtra("url","/#/evaluation/wells");
                intent6.putExtra("title","WELLS");
                startActivity(intent6);
                break;
            case R.id.itemciss:
                Intent intent7 = new Intent(LiangBiaoActivity.this,StafActivity.class);
                intent7.putExtra("url","/#/evaluation/ciss");
                intent7.putExtra("title","CISS分型");
                startActivity(intent7);
                break;
            case R.id.itemhas:
                Intent intent8 = new Intent(LiangBiaoActivity.this,StafActivity.class);
                intent8.putExtra("url","/#/evaluation/hasBled");
                intent8.putExtra("title","HAS-BLED评估");
                startActivity(intent8);
                break;
            case R.id.itembar:
                Intent intent9 = new Intent(LiangBiaoActivity.this,StafActivity.class);
                intent9.putExtra("url","/#/evaluation/barthel");
                intent9.putExtra("title","Barthel指数评估");
                startActivity(intent9);
                break;
            // Score text views, which have listeners but no case, end here.
            default:
                break;
        }
    }
    /**
     * Mirrors the back icon case: the back key opens MainActivity with pageindex "1" and finishes,
     * returning true so the system back action is skipped. Other keys fall through to the
     * superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            Intent intent = new Intent(LiangBiaoActivity.this, MainActivity.class);
            intent.putExtra("pageindex", "1");
            startActivity(intent);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
