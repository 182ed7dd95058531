/*
 * Lists the NIHSS records stored for the patient whose id comes from Setting.getid() in a vertical
 * RecyclerView. login_ok leads to NihssCheckActivity_pinggu, and both the back button and the back
 * key lead to BingliGuiDangActivity. Each of these moves finishes this screen.
 */
package com.calnotor.doctor_pro.ui.activity.bingliguidang;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.realm.realmbean.ProPatientNihss;
import com.calnotor.doctor_pro.realm.realmhelper.RealmHelper;
import com.calnotor.doctor_pro.ui.activity.bingliguidang.adapter.NihssAdapter;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.utils.Setting;

import java.util.List;

public class NihssActivity extends BaseActivity {

    private RecyclerView mNihss_rc;
    private TextView mLogin_ok;
    private RealmHelper mRealmHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nihss);
        mRealmHelper=new RealmHelper(this);
        initView();
    }

    //初始化视图
    private void initView() {
        findViewById(R.id.login_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mIntent=new Intent(NihssActivity.this,BingliGuiDangActivity.class);
                startActivity(mIntent);
                finish();
            }
        });
        // Records are queried once, from onCreate, so the list shows what RealmHelper held when
        // the screen was created. Since every exit finishes the activity, coming back means a new
        // onCreate and a fresh query.
        List<ProPatientNihss> mNihsses=mRealmHelper.queryAllNihssById(Setting.getid());
        // The count is only logged. An empty list gives an empty RecyclerView with no message.
        Log.e("nihss","这是nihss数量"+mNihsses.size());
        mNihss_rc = (RecyclerView) findViewById(R.id.nihss_rc);
        LinearLayoutManager mLinearLayoutManager=new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mNihss_rc.setLayoutManager(mLinearLayoutManager);
        NihssAdapter mNihssAdapter= new NihssAdapter(this,mNihsses);
        mNihss_rc.setAdapter(mNihssAdapter);
        mLogin_ok = (TextView) findViewById(R.id.login_ok);
        mLogin_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishing after startActivity keeps this list off the back stack beneath the
                // check screen.
                Intent mIntent=new Intent(NihssActivity.this,NihssCheckActivity_pinggu.class);
                startActivity(mIntent);
                finish();
            }
        });
    }
    //监听按键事件
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //判断是否是点击了返回按键
        if ( KeyEvent.KEYCODE_BACK == keyCode ) {
            //写返回的逻辑代码
            Intent mIntent = new Intent(NihssActivity.this, BingliGuiDangActivity.class);
            // The back key is consumed and goes to BingliGuiDangActivity. Other keys reach the
            // superclass.
            startActivity(mIntent);
            finish();
            return true;

        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
