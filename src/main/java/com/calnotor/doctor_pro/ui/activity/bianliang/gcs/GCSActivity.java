/*
 * Records a three-part coma score from three radio groups, saves it locally in Realm and posts it
 * to the server. Each group's listener stores a numeric score and a text label. Confirm requires
 * all three answers, sums the scores into GCSScore and maps the sum to a severity text. It then
 * inserts or updates the ProPtientGcs record for Setting.getid() before uploading. On a 200 reply
 * it reopens BianLiangActivity with the severity text as an extra, and both back paths also return
 * to BianLiangActivity, without extras.
 */
package com.calnotor.doctor_pro.ui.activity.bianliang.gcs;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.main.Constans;
import com.calnotor.doctor_pro.main.login.CodeBean;
import com.calnotor.doctor_pro.realm.realmbean.ProPtientGcs;
import com.calnotor.doctor_pro.realm.realmhelper.RealmHelper;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.utils.GsonUtil;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.utils.ShowToast;
import com.calnotor.doctor_pro.utils.Xutils;

import java.util.Random;

import org.xutils.http.RequestParams;

public class GCSActivity extends BaseActivity {


    private RadioGroup mGcs_rg_1;
    private RadioGroup mGcs_rg_2;
    private RadioGroup mGcs_rg_3;
    private RadioButton mGcs_rg_11;
    private RadioButton mGcs_rg_12;
    private RadioButton mGcs_rg_13;
    private RadioButton mGcs_rg_14;
    private RadioButton mGcs_rg_21;
    private RadioButton mGcs_rg_22;
    private RadioButton mGcs_rg_23;
    private RadioButton mGcs_rg_24;
    private RadioButton mGcs_rg_25;
    private RadioButton mGcs_rg_31;
    private RadioButton mGcs_rg_32;
    private RadioButton mGcs_rg_33;
    private RadioButton mGcs_rg_34;
    private RadioButton mGcs_rg_35;
    private RadioButton mGcs_rg_36;
    /**
     * -1 marks an unanswered group. These values are not preloaded from the stored record, so each
     * visit needs all three groups picked again.
     */
    public  int rg1 = -1;
    public  int rg2 = -1;
    public  int rg3 = -1;
    public  int GCSScore = 0;
    /**
     * Keeps its previous value across confirms and is sent to BianLiangActivity as the "GCSState"
     * extra.
     */
    public String GCSState;
    /**
     * Text labels for the three answers (eyes, verbal, motor); these strings, not the numeric
     * scores, are what UpLoadGcs posts.
     */
    public String rg11;
    public String rg12;
    public String rg13;
    private TextView mLogin_ok;
    private ImageView login_back;
    private ProPtientGcs mProPtientGcs;
    private RealmHelper mRealmHelper;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gcs);
        mRealmHelper = new RealmHelper(this);
        mProPtientGcs = mRealmHelper.queryGcsById(Setting.getid());
        initView();
    }

    private void initView() {
        mGcs_rg_1 = (RadioGroup) findViewById(R.id.gcs_rg_1);
        mGcs_rg_2 = (RadioGroup) findViewById(R.id.gcs_rg_2);
        mGcs_rg_3 = (RadioGroup) findViewById(R.id.gcs_rg_3);
        mGcs_rg_11 = (RadioButton) findViewById(R.id.gcs_rg_11);
        mGcs_rg_12 = (RadioButton) findViewById(R.id.gcs_rg_12);
        mGcs_rg_13 = (RadioButton) findViewById(R.id.gcs_rg_13);
        mGcs_rg_14 = (RadioButton) findViewById(R.id.gcs_rg_14);
        mGcs_rg_21 = (RadioButton) findViewById(R.id.gcs_rg_21);
        mGcs_rg_22 = (RadioButton) findViewById(R.id.gcs_rg_22);
        mGcs_rg_23 = (RadioButton) findViewById(R.id.gcs_rg_23);
        mGcs_rg_24 = (RadioButton) findViewById(R.id.gcs_rg_24);
        mGcs_rg_25 = (RadioButton) findViewById(R.id.gcs_rg_25);
        mGcs_rg_31 = (RadioButton) findViewById(R.id.gcs_rg_31);
        mGcs_rg_32 = (RadioButton) findViewById(R.id.gcs_rg_32);
        mGcs_rg_33 = (RadioButton) findViewById(R.id.gcs_rg_33);
        mGcs_rg_34 = (RadioButton) findViewById(R.id.gcs_rg_34);
        mGcs_rg_35 = (RadioButton) findViewById(R.id.gcs_rg_35);
        mGcs_rg_36 = (RadioButton) findViewById(R.id.gcs_rg_36);
        mLogin_ok = (TextView) findViewById(R.id.login_ok);
        mLogin_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any group still at -1 blocks saving and upload.
                if (rg1 == -1 || rg2 == -1 || rg3 == -1) {
                    ShowToast.showToast(GCSActivity.this,"请选择完整");
                } else {

                    // The groups give 1–4, 1–5 and 1–6, so the sum is always between 3 and 15 and
                    // exactly one band below matches. For example, 2+2+3=7 falls in the first band
                    // and 4+5+6=15 in the third.
                    GCSScore = rg1 + rg2 + rg3;

                    if (GCSScore >= 3 && GCSScore <= 8) {
                        GCSState = "重度昏迷，预后差";
                    } else if (GCSScore >= 9 && GCSScore <= 12) {
                        GCSState = "中度昏迷，预后一般";
                    } else if (GCSScore >= 13 && GCSScore <= 15) {
                        GCSState = "轻度昏迷，预后好";

                    }
                    // After inserting, the record is re-queried, so a second confirm in the same
                    // visit updates that row instead of inserting another one.
                    if (mProPtientGcs==null){
                        initGcs();
                        mProPtientGcs = mRealmHelper.queryGcsById(Setting.getid());
                    }else {
                        UpDateGcs();
                    }
                    // The upload runs after the local save whether the record was inserted or
                    // updated, so the local data is kept even if the post fails.
                    UpLoadGcs();
                }

            }
        });


        // Checked ids map to descending scores: the first button of each group scores highest and
        // the last scores 1.
        mGcs_rg_1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.gcs_rg_11) {
                    rg1 = 4;
                    rg11 = "4= 自动睁眼";
                } else if (checkedId == R.id.gcs_rg_12) {
                    rg1 = 3;
                    rg11 = "3= 呼唤睁眼";
                } else if (checkedId == R.id.gcs_rg_13) {
                    rg1 = 2;
                    rg11 = "2= 刺痛睁眼";
                } else if (checkedId == R.id.gcs_rg_14) {
                    rg1 = 1;
                    rg11 = "1= 无反应";
                }
            }
        });
        mGcs_rg_2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.gcs_rg_21) {
                    rg2 = 5;
                    rg12 = "5= 回答正确";
                } else if (checkedId == R.id.gcs_rg_22) {
                    rg2 = 4;
                    rg12 = "4= 回答错乱";
                } else if (checkedId == R.id.gcs_rg_23) {
                    rg2 = 3;
                    rg12 = "3= 言语含糊不清";
                } else if (checkedId == R.id.gcs_rg_24) {
                    rg2 = 2;
                    rg12 = "2= 只能发音，不能理解";
                } else if (checkedId == R.id.gcs_rg_25) {
                    rg2 = 1;
                    rg12 = "1= 无反应";
                }
            }
        });
        mGcs_rg_3.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.gcs_rg_31) {
                    rg3 = 6;
                    rg13 = "6= 按吩咐动作";
                } else if (checkedId == R.id.gcs_rg_32) {
                    rg3 = 5;
                    rg13 = "5= 刺痛时定位";
                } else if (checkedId == R.id.gcs_rg_33) {
                    rg3 = 4;
                    rg13 = "4= 刺痛时肢体回缩";
                } else if (checkedId == R.id.gcs_rg_34) {
                    rg3 = 3;
                    rg13 = "3= 刺痛时肢体屈曲";
                } else if (checkedId == R.id.gcs_rg_35) {
                    rg3 = 2;
                    rg13 = "2= 刺痛时肢体伸直";
                } else if (checkedId == R.id.gcs_rg_36) {
                    rg3 = 1;
                    rg13 = "1= 无反应";
                }
            }
        });
        login_back = (ImageView) findViewById(R.id.login_back);
        login_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No extras are passed, so BianLiangActivity shows the GCS text from the Realm
                // record, if one exists.
                Intent intent = new Intent(GCSActivity.this, BianLiangActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    private void UpLoadGcs() {
        RequestParams params = new RequestParams(Constans.GCS_UP);
        // Both id and pid carry the current patient id.
        params.addBodyParameter("id", Setting.getid());
        params.addBodyParameter("pid", Setting.getid());
        params.addBodyParameter("eyesOpen", rg11);
        params.addBodyParameter("verbalResponse", rg12);
        params.addBodyParameter("motorResponse", rg13);
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String json) {
                Log.e("gcs", json);
                // The reply is parsed only when non-null; the Message toast below is shown for any
                // code, not only 200.
                if (json != null) {
                    CodeBean codeBean = GsonUtil.GsonToBean(json, CodeBean.class);
                    // Sets the "GCSActivity" action that BianLiangActivity checks before reading
                    // the "GCSState" extra. This activity is not finished here.
                    if (codeBean.code == 200) {
                        Intent intent = new Intent(GCSActivity.this, BianLiangActivity.class);
                        intent.putExtra("GCSState", GCSState);
                        intent.setAction("GCSActivity");
                        startActivity(intent);
                    }
                    if (codeBean.Message != null) {
                        Toast.makeText(GCSActivity.this, codeBean.Message, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            // Error, cancel and finish callbacks do nothing, so a failed post leaves the user on
            // this screen with no message, while the local save already done stays in place.
            @Override
            public void callErrorBack(Throwable e) {

            }

            @Override
            public void callCancelBack() {

            }

            @Override
            public void callFinishBack() {

            }
        });
    }

    private void initGcs() {
        ProPtientGcs proPtientGcs = new ProPtientGcs();
        // Evaluated left to right as long arithmetic before the string concatenation. With millis
        // 1000 and a random value of 41, the sum is 1000+41+1=1042 and the id is "1042".
        // nextInt(100) adds an offset from 1 to 100.
        String id = System.currentTimeMillis() + new Random().nextInt(100) + 1 + "";
        proPtientGcs.realmSet$id(id);
        proPtientGcs.realmSet$pid(Setting.getid());
        // Stores the numeric scores, while the server receives the text labels.
        proPtientGcs.realmSet$eyesOpen(rg1);
        proPtientGcs.realmSet$verbalResponse(rg2);
        proPtientGcs.realmSet$motorResponse(rg3);
        proPtientGcs.realmSet$GCSState(GCSState);
        proPtientGcs.realmSet$GCSScore(GCSScore);
        mRealmHelper.addGcs(proPtientGcs);
    }

    private void UpDateGcs() {
        // Looks up the record by the patient id and overwrites all three scores, the state and the
        // total.
        mRealmHelper.updateGcs(Setting.getid(),rg1,rg2,rg3,GCSState,GCSScore);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Goes back to BianLiangActivity without saving, and consumes the key so the default back
        // handling does not run.
        if ((KeyEvent.KEYCODE_BACK == keyCode)) {
            Intent intent = new Intent(this, BianLiangActivity.class);
            startActivity(intent);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
