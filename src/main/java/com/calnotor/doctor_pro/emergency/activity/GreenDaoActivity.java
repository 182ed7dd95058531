/*
 * An Android screen that shows a checklist of nine boxes under a select-all box, with a running
 * clock counted from a base time stored in Setting. Each time the screen resumes, it asks a server
 * for this page's saved ticks and ticks the matching boxes. Checked-change listeners keep
 * cb_allchoose in step with the nine boxes, and cb_bansui01 with its view appears only while
 * cb_bansui1 is ticked. The next button checks a required subset of boxes, builds a code string
 * from the ticked boxes, posts it, and moves to one of two pages depending on the check. The back
 * icon and the back key both ask for confirmation before opening PatientDetailsActivity1 and
 * finishing.
 */
package com.calnotor.doctor_pro.emergency.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.bean.Bean35;
import com.calnotor.doctor_pro.bean.Bean4;
import com.calnotor.doctor_pro.bean.Bean5;
import com.calnotor.doctor_pro.realm.realmhelper.ToastUtil;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.utils.DialogUtils;
import com.calnotor.doctor_pro.utils.GsonUtil;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.utils.Xutils;
import com.calnotor.doctor_pro.view.ShowPercenViewgray1;

import java.util.List;

import org.xutils.http.RequestParams;

/**
 * The checkbox state lives only in the views: fields are filled in initView, the server reply in
 * Download only ever ticks boxes, and the tvnext branch of onClick reads the ticks to build the
 * upload.
 */
public class GreenDaoActivity extends BaseActivity {

    private Toolbar toolbar;
    /**
     * The clock widget, based in initView so that it shows the time elapsed since
     * Setting.getBaseTime().
     */
    private Chronometer times;
    private ImageView back;
    private TextView tvpre;
    private TextView tvnext;
    private ShowPercenViewgray1 sp;
    /**
     * The select-all box. The nine listeners below set it, and its own listener reads its ticked
     * state back, so a change here can start a chain of listener calls.
     */
    private CheckBox cb_allchoose;
    private CheckBox cb_bansui0;
    private CheckBox cb_bansui1;
    private CheckBox cb_bansui01;
    /**
     * Shown with view only while cb_bansui1 is ticked, by the cb_bansui1 listener; its code in
     * uploads is P000003-cf-03.
     */
    private CheckBox cb_bansui2;
    private CheckBox cb_bansui3;
    private CheckBox cb_bansui4;
    private CheckBox cb_bansui5;
    private CheckBox cb_bansui6;
    private CheckBox cb_bansui7;
    private TextView name;
    private SeekBar seekbar;
    private TextView ct_pop;
    private TextView tv_wu;
    private TextView tv_wu1;
    /**
     * Holds the text of the last info dialog opened from tv_wu or tv_wu1; it is overwritten before
     * each showdialog call.
     */
    private String s;
    private RelativeLayout rl_sp;
    private TextView tv_name;
    private TextView tvtime;
    /**
     * Shown and hidden together with cb_bansui01. It is looked up in initView before the listeners
     * that toggle it are set.
     */
    private View view;
    /**
     * Shown and hidden together with cb_bansui1, by the 7 to 24 hour check in initView.
     */
    private View view1;

    /**
     * Builds the views and listeners only; the server data is loaded in onResume, which runs after
     * this, so the boxes exist when Download's reply arrives.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_green_dao);
        initView();
    }

    private void initView() {
        back = ((ImageView) findViewById(R.id.back));
        times = (Chronometer) findViewById(R.id.times);
        name = ((TextView) findViewById(R.id.name));
        ct_pop = ((TextView) findViewById(R.id.ct_pop));
        cb_allchoose = findViewById(R.id.cb_allchoose);
        cb_bansui0 = findViewById(R.id.cb_bansui0);
        cb_bansui1 = findViewById(R.id.cb_bansui1);
        cb_bansui01 = findViewById(R.id.cb_bansui01);
        cb_bansui2 = findViewById(R.id.cb_bansui2);
        cb_bansui3 = findViewById(R.id.cb_bansui3);
        cb_bansui4 = findViewById(R.id.cb_bansui4);
        cb_bansui5 = findViewById(R.id.cb_bansui5);
        cb_bansui6 = findViewById(R.id.cb_bansui6);
        cb_bansui7 = findViewById(R.id.cb_bansui7);
        tvpre = findViewById(R.id.tvpre);
        tvnext = findViewById(R.id.tvnext);

        // Each click listener is this activity, so clicks go to onClick below; views with no case
        // in its switch reach only super.onClick.
        cb_allchoose.setOnClickListener(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setOnClickListener(this);
        back.setOnClickListener(this);
        ct_pop.setOnClickListener(this);
        tv_name = ((TextView) findViewById(R.id.tv_name));
        tv_name.setOnClickListener(this);
        tvpre.setOnClickListener(this);
        tvnext.setOnClickListener(this);
        sp = (ShowPercenViewgray1) findViewById(R.id.sp);
        sp.setOnClickListener(this);
        rl_sp = ((RelativeLayout) findViewById(R.id.rl_sp));
        rl_sp.setOnClickListener(this);
        tv_wu = (TextView) findViewById(R.id.tv_wu);
        tv_wu.setOnClickListener(this);
        tv_wu1 = (TextView) findViewById(R.id.tv_wu1);
        tv_wu1.setOnClickListener(this);
        view1 = findViewById(R.id.view1);
        view1.setOnClickListener(this);
        tvtime = (TextView) findViewById(R.id.tvtime);
        tvtime.setOnClickListener(this);

        /**************************时间************************************/
        times.setBase(SystemClock.elapsedRealtime() + (Setting.getBaseTime() - System.currentTimeMillis()));
        // The base set above is elapsedRealtime minus the time since Setting.getBaseTime(). The
        // clock therefore starts at that elapsed time: a base 90 minutes ago shows 1:30:00. The
        // "%s" format keeps the default text unchanged.
        times.setFormat("%s");
        times.start();
        initName(tv_name);
        setShowPercenView(sp, rl_sp);
        // Hours since Setting.getBaseTime(), with their fraction: 24 h 30 min gives 24.5.
        float currtime = (System.currentTimeMillis() - Setting.getBaseTime()) / 3600f / 1000;
        HideClock1(times, tvtime, currtime);
        initAnimation1(times);

        // Must be found before the listeners below are set, because the cb_allchoose and
        // cb_bansui1 listeners change its visibility.
        view = findViewById(R.id.view);
        view.setOnClickListener(this);

        // cb_bansui1 and view1 are shown only when 7 to 24 hours have passed since the base
        // time. At 6 h 59 min they stay hidden. Every "all ticked" check below
        // treats a hidden cb_bansui1 as not required.
        if (currtime >= 7 && currtime <= 24) {
            cb_bansui1.setVisibility(View.VISIBLE);
            view1.setVisibility(View.VISIBLE);
        } else {
            cb_bansui1.setVisibility(View.GONE);
            view1.setVisibility(View.GONE);
        }

        // setOnCheckedChangeListener keeps only one listener per view. The listener set on
        // cb_bansui1 further down replaces this one, so it repeats this show/hide step.
        cb_bansui1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (cb_bansui1.isChecked()) {
                    cb_bansui01.setVisibility(View.VISIBLE);
                    view.setVisibility(View.VISIBLE);
                } else {
                    cb_bansui01.setVisibility(View.GONE);
                    view.setVisibility(View.GONE);
                }
            }
        });

        // Each setChecked call made here fires that box's own listener, but only if the state
        // really changes. Those listeners can clear cb_allchoose part way through. A later change
        // that finds every required box ticked sets it again, and that nested call changes no box.
        cb_allchoose.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (cb_allchoose.isChecked()) {
                    cb_allchoose.setVisibility(View.VISIBLE);
                    cb_bansui0.setChecked(true);
                    // A hidden cb_bansui1 is unticked instead, along with cb_bansui01, because the
                    // hidden-case checks in the other listeners do not require either one.
                    if (cb_bansui1.getVisibility() == View.VISIBLE) {
                        cb_bansui1.setChecked(true);
                        view.setVisibility(View.VISIBLE);
                        cb_bansui01.setChecked(true);
                    } else {
                        cb_bansui1.setChecked(false);
                        view.setVisibility(View.GONE);
                        cb_bansui01.setChecked(false);
                    }
                    cb_bansui2.setChecked(true);
                    cb_bansui3.setChecked(true);
                    cb_bansui4.setChecked(true);
                    cb_bansui5.setChecked(true);
                    cb_bansui6.setChecked(true);
                    cb_bansui7.setChecked(true);
                } else {
                    // A child listener also unticks cb_allchoose when one box is unticked. At that
                    // point not every box is ticked, so nothing here runs, and the other boxes
                    // keep their ticks. The full clear happens only when the user unticks
                    // cb_allchoose while every required box is still ticked.
                    if (cb_bansui1.getVisibility() == View.VISIBLE) {
                        if (cb_bansui0.isChecked() && cb_bansui2.isChecked() && cb_bansui01.isChecked() && cb_bansui1.isChecked() && cb_bansui3.isChecked()
                                && cb_bansui4.isChecked() && cb_bansui5.isChecked() && cb_bansui6.isChecked() && cb_bansui7.isChecked()) {
                            cb_allchoose.setVisibility(View.VISIBLE);
                            cb_bansui0.setChecked(false);
                            cb_bansui1.setChecked(false);
                            cb_bansui01.setChecked(false);
                            cb_bansui2.setChecked(false);
                            cb_bansui3.setChecked(false);
                            cb_bansui4.setChecked(false);
                            cb_bansui5.setChecked(false);
                            cb_bansui6.setChecked(false);
                            cb_bansui7.setChecked(false);
                        }
                    } else {
                        // The same rule with cb_bansui1 hidden: the seven boxes other than
                        // cb_bansui1 and cb_bansui01 decide whether a full clear happens.
                        if (cb_bansui0.isChecked() && cb_bansui2.isChecked() && cb_bansui3.isChecked()
                                && cb_bansui4.isChecked() && cb_bansui5.isChecked() && cb_bansui6.isChecked() && cb_bansui7.isChecked()) {
                            cb_allchoose.setVisibility(View.VISIBLE);
                            cb_bansui0.setChecked(false);
                            cb_bansui1.setChecked(false);
                            cb_bansui01.setChecked(false);
                            cb_bansui2.setChecked(false);
                            cb_bansui3.setChecked(false);
                            cb_bansui4.setChecked(false);
                            cb_bansui5.setChecked(false);
                            cb_bansui6.setChecked(false);
                            cb_bansui7.setChecked(false);
                        }
                    }
                }
            }
        });

        // Shared child rule: unticking any box clears cb_allchoose. Ticking one sets cb_allchoose
        // only when boxes 0 and 2 to 7 are all ticked and, if cb_bansui1 is visible, cb_bansui1
        // and cb_bansui01 are ticked too. Otherwise cb_allchoose is cleared.
        cb_bansui0.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The guard means an unticked cb_allchoose gets no setChecked call here. A changed
                // cb_allchoose would fire its own listener, which clears every box only when all
                // required boxes are still ticked.
                if (!isChecked) {
                    if (cb_allchoose.isChecked()) {
                        cb_allchoose.setChecked(false);
                    }
                } else {
                    if (cb_bansui2.isChecked() && cb_bansui3.isChecked() && cb_bansui4.isChecked() && cb_bansui5.isChecked() && cb_bansui6.isChecked() && cb_bansui7.isChecked()) {
                        // A hidden cb_bansui1 means it is not required. For example, boxes 0 and 2
                        // to 7 ticked at 5 hours since the base time is enough to set
                        // cb_allchoose.
                        if (cb_bansui1.getVisibility() == View.GONE) {
                            cb_allchoose.setChecked(true);
                        } else if (cb_bansui1.isChecked() && cb_bansui01.isChecked()) {
                            cb_allchoose.setChecked(true);
                        } else {
                            cb_allchoose.setChecked(false);
                        }
                    } else {
                        cb_allchoose.setChecked(false);
                    }
                }
            }
        });
        // This listener replaces the one set earlier on cb_bansui1. Ticking it shows cb_bansui01
        // and view, which usually arrive unticked, so cb_allchoose stays cleared until cb_bansui01
        // is also ticked. It does not check visibility, because this box can only be clicked while
        // it is shown.
        cb_bansui1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unticking hides cb_bansui01 without unticking it, so a hidden cb_bansui01 can
                // still be ticked and still add its code in the tvnext branch.
                cb_bansui01.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                view.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                if (!isChecked) {
                    cb_allchoose.setChecked(false);
                } else {
                    if (cb_bansui0.isChecked() && cb_bansui01.isChecked() && cb_bansui2.isChecked() && cb_bansui3.isChecked() && cb_bansui4.isChecked() && cb_bansui5.isChecked() && cb_bansui6.isChecked() && cb_bansui7.isChecked()) {
                        cb_allchoose.setChecked(true);
                    } else {
                        cb_allchoose.setChecked(false);
                    }
                }
            }
        });

        // It requires cb_bansui1 to be ticked without checking visibility, since cb_bansui01 is
        // shown only after cb_bansui1 is ticked.
        cb_bansui01.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    cb_allchoose.setChecked(false);
                } else {
                    if (cb_bansui1.isChecked() && cb_bansui2.isChecked() && cb_bansui0.isChecked() && cb_bansui3.isChecked() && cb_bansui4.isChecked() && cb_bansui5.isChecked() && cb_bansui6.isChecked() && cb_bansui7.isChecked()) {
                        cb_allchoose.setChecked(true);
                    } else {
                        cb_allchoose.setChecked(false);
                    }
                }
            }
        });

        // The same rule as the cb_bansui0 listener, with cb_bansui0 among the boxes it checks.
        cb_bansui2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    cb_allchoose.setChecked(false);
                } else {
                    if (cb_bansui0.isChecked() && cb_bansui3.isChecked() && cb_bansui4.isChecked() && cb_bansui5.isChecked() && cb_bansui6.isChecked() && cb_bansui7.isChecked()) {
                        if (cb_bansui1.getVisibility() == View.GONE) {
                            cb_allchoose.setChecked(true);
                        } else if (cb_bansui1.isChecked() && cb_bansui01.isChecked()) {
                            cb_allchoose.setChecked(true);
                        } else {
                            cb_allchoose.setChecked(false);
                        }
                    } else {
                        cb_allchoose.setChecked(false);
                    }
                }
            }
        });
        // The same rule as the cb_bansui0 listener, seen from cb_bansui3.
        cb_bansui3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    cb_allchoose.setChecked(false);
                } else {
                    if (cb_bansui2.isChecked() && cb_bansui0.isChecked() && cb_bansui4.isChecked() && cb_bansui5.isChecked() && cb_bansui6.isChecked() && cb_bansui7.isChecked()) {
                        if (cb_bansui1.getVisibility() == View.GONE) {
                            cb_allchoose.setChecked(true);
                        } else if (cb_bansui1.isChecked() && cb_bansui01.isChecked()) {
                            cb_allchoose.setChecked(true);
                        } else {
                            cb_allchoose.setChecked(false);
                        }
                    } else {
                        cb_allchoose.setChecked(false);
                    }
                }
            }
        });
        // The same rule as the cb_bansui0 listener, seen from cb_bansui4.
        cb_bansui4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    cb_allchoose.setChecked(false);
                } else {
                    if (cb_bansui2.isChecked() && cb_bansui3.isChecked() && cb_bansui0.isChecked() && cb_bansui5.isChecked() && cb_bansui6.isChecked() && cb_bansui7.isChecked()) {
                        if (cb_bansui1.getVisibility() == View.GONE) {
                            cb_allchoose.setChecked(true);
                        } else if (cb_bansui1.isChecked() && cb_bansui01.isChecked()) {
                            cb_allchoose.setChecked(true);
                        } else {
                            cb_allchoose.setChecked(false);
                        }
                    } else {
                        cb_allchoose.setChecked(false);
                    }
                }
            }
        });
        // The same rule as the cb_bansui0 listener, seen from cb_bansui5.
        cb_bansui5.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    cb_allchoose.setChecked(false);
                } else {
                    if (cb_bansui2.isChecked() && cb_bansui3.isChecked() && cb_bansui4.isChecked() && cb_bansui0.isChecked() && cb_bansui6.isChecked() && cb_bansui7.isChecked()) {
                        if (cb_bansui1.getVisibility() == View.GONE) {
                            cb_allchoose.setChecked(true);
                        } else if (cb_bansui1.isChecked() && cb_bansui01.isChecked()) {
                            cb_allchoose.setChecked(true);
                        } else {
                            cb_allchoose.setChecked(false);
                        }
                    } else {
                        cb_allchoose.setChecked(false);
                    }
                }
            }
        });
        // The same rule as the cb_bansui0 listener, seen from cb_bansui6.
        cb_bansui6.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    cb_allchoose.setChecked(false);
                } else {
                    if (cb_bansui2.isChecked() && cb_bansui3.isChecked() && cb_bansui4.isChecked() && cb_bansui0.isChecked() && cb_bansui5.isChecked() && cb_bansui7.isChecked()) {
                        if (cb_bansui1.getVisibility() == View.GONE) {
                            cb_allchoose.setChecked(true);
                        } else if (cb_bansui1.isChecked() && cb_bansui01.isChecked()) {
                            cb_allchoose.setChecked(true);
                        } else {
                            cb_allchoose.setChecked(false);
                        }
                    } else {
                        cb_allchoose.setChecked(false);
                    }
                }
            }
        });
        // The same rule as the cb_bansui0 listener, seen from cb_bansui7; it is the last box
        // ticked in the cb_allchoose loop.
        cb_bansui7.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    cb_allchoose.setChecked(false);
                } else {
                    if (cb_bansui2.isChecked() && cb_bansui3.isChecked() && cb_bansui4.isChecked() && cb_bansui0.isChecked() && cb_bansui6.isChecked() && cb_bansui5.isChecked()) {
                        if (cb_bansui1.getVisibility() == View.GONE) {
                            cb_allchoose.setChecked(true);
                        } else if (cb_bansui1.isChecked() && cb_bansui01.isChecked()) {
                            cb_allchoose.setChecked(true);
                        } else {
                            cb_allchoose.setChecked(false);
                        }
                    } else {
                        cb_allchoose.setChecked(false);
                    }
                }
            }
        });

    }

    /**
     * One buffer shared by both upload paths in onClick. Each path empties it with setLength(0)
     * before appending, so codes from an earlier tap do not carry over.
     */
    private StringBuffer stringBuffer = new StringBuffer();

    /**
     * Runs on every return to this screen, so the saved ticks are fetched again each time, not
     * only once.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Download();
    }

    /**
     * 回显数据
     */

    private void Download() {
        // The request asks for the values stored under input page P000003 for the patient id in
        // Setting, and sends the auth token and user from Setting.
        RequestParams params = new RequestParams("https://app-server.example/api/b/getAppPageStrokeScaleValue");
        params.addBodyParameter("inputPage", "P000003");
        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                // A null reply is skipped silently; no toast is shown.
                if (result != null) {
                    Bean35 bean8 = GsonUtil.GsonToBean(result, Bean35.class);
                    if (bean8.getResult().equals("SUCCESS")) {
                        List<Bean35.RespListBean> respList = bean8.getRespList();
                        // Each returned code ticks its box. The mapping must match the one in the
                        // tvnext branch: cf-01 is cb_bansui0, cf-02 is cb_bansui1, cf-03 is
                        // cb_bansui01, and cf-04 to cf-09 are cb_bansui2 to cb_bansui7. Codes not
                        // in the list are ignored, and no box is ever unticked here.
                        for (int i = 0; i < respList.size(); i++) {
                            String ckCode = respList.get(i).getCkCode();
                            if ("P000003-cf-01".equals(ckCode)) {
                                // setChecked fires the box listeners as a user tick would, so
                                // cb_allchoose and cb_bansui01's visibility update along the way.
                                cb_bansui0.setChecked(true);
                            }
                            if ("P000003-cf-02".equals(ckCode)) {
                                cb_bansui1.setChecked(true);
                            }
                            if ("P000003-cf-03".equals(ckCode)) {
                                cb_bansui01.setChecked(true);
                            }
                            if ("P000003-cf-04".equals(ckCode)) {
                                cb_bansui2.setChecked(true);
                            }
                            if ("P000003-cf-05".equals(ckCode)) {
                                cb_bansui3.setChecked(true);
                            }
                            if ("P000003-cf-06".equals(ckCode)) {
                                cb_bansui4.setChecked(true);
                            }
                            if ("P000003-cf-07".equals(ckCode)) {
                                cb_bansui5.setChecked(true);
                            }
                            if ("P000003-cf-08".equals(ckCode)) {
                                cb_bansui6.setChecked(true);
                            }
                            if ("P000003-cf-09".equals(ckCode)) {
                                cb_bansui7.setChecked(true);
                            }
                        }
                    } else {
                        // A non-SUCCESS reply shows the server's message and leaves the boxes as
                        // they are.
                        ToastUtil.showShortToast(GreenDaoActivity.this, bean8.getMessage());
                    }
                }
            }

            @Override
            public void callFinishBack() {

            }

            @Override
            public void callErrorBack(Throwable ex) {
                String error = ex.getMessage();
            }

            @Override
            public void callCancelBack() {

            }
        });
    }


    @Override
    public void onClick(View view) {
        // The base class sees every click first; the switch below handles only the ids it lists.
        super.onClick(view);
        switch (view.getId()) {
            // Leaving needs confirmation. renz1_likai only closes the dialog, while renz1_gorenz
            // opens PatientDetailsActivity1 and finishes this screen, so the back key in onKeyDown
            // gives the same result.
            case R.id.back:
                final View view1 = View.inflate(this, R.layout.dialog_isback1, null);
                final AlertDialog alertDialog = DialogUtils.ShowDialog250(view1, this);
                view1.findViewById(R.id.renz1_likai).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });
                view1.findViewById(R.id.renz1_gorenz).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                        //点击确定跳转到PatientDetailsActivity1
                        Intent intent = new Intent(GreenDaoActivity.this, PatientDetailsActivity1.class);
                        startActivity(intent);
                        finish();
                    }
                });
                break;
            case R.id.tvpre:
                // Goes back to the previous page, P000002 with TimeActivity. No checkbox values
                // are uploaded on this path.
                GoToLast("P000002", TimeActivity.class, this);
                break;
            case R.id.tvnext:
                // To continue normally, boxes 2, 3 and 4 must all be ticked, plus at least one of
                // 5, 6 or 7. For example, 2, 3, 4 and 6 pass, while 2, 3 and 4 alone fail and open
                // the dialog below. Boxes 0, 1 and 01 do not affect this choice.
                if (cb_bansui2.isChecked() && cb_bansui3.isChecked() && cb_bansui4.isChecked() && (cb_bansui5.isChecked() || cb_bansui6.isChecked()
                        || cb_bansui7.isChecked())) {
                    stringBuffer.setLength(0);
                    if (cb_bansui0.isChecked()) {
                        stringBuffer.append("P000003-cf-01#1,");
                    }
                    if (cb_bansui1.isChecked()) {
                        stringBuffer.append("P000003-cf-02#1,");
                    }
                    if (cb_bansui01.isChecked()) {
                        stringBuffer.append("P000003-cf-03#1,");
                    }
                    if (cb_bansui2.isChecked()) {
                        stringBuffer.append("P000003-cf-04#1,");
                    }
                    if (cb_bansui3.isChecked()) {
                        stringBuffer.append("P000003-cf-05#1,");
                    }
                    if (cb_bansui4.isChecked()) {
                        stringBuffer.append("P000003-cf-06#1,");
                    }
                    if (cb_bansui5.isChecked()) {
                        stringBuffer.append("P000003-cf-07#1,");
                    }
                    if (cb_bansui6.isChecked()) {
                        stringBuffer.append("P000003-cf-08#1,");
                    }
                    if (cb_bansui7.isChecked()) {
                        stringBuffer.append("P000003-cf-09#1,");
                    }
                    // Each ticked box adds its code with "#1," so the string keeps a trailing
                    // comma. Boxes 0, 4 and 5 ticked give
                    // "P000003-cf-01#1,P000003-cf-06#1,P000003-cf-07#1,". With nothing ticked the
                    // string is empty.
                    String options = stringBuffer.toString();
                    // A passing check saves the ticks and moves to page P000004 with
                    // MustDoActivity.
                    Upload(options, "P000004", MustDoActivity.class);
                } else {
                    // A failing check asks first. renz1_likai only closes the dialog. renz1_gorenz
                    // uploads whatever is ticked and moves to page PN00001 with MakeInfoActivity.
                    final View view2 = View.inflate(this, R.layout.dialog_isback, null);
                    final AlertDialog alertDialog1 = DialogUtils.ShowDialog250(view2, this);
                    view2.findViewById(R.id.renz1_likai).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog1.dismiss();
                        }
                    });
                    view2.findViewById(R.id.renz1_gorenz).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog1.dismiss();
                            // The buffer is rebuilt when the dialog button is tapped, so any ticks
                            // changed while the dialog was open are included.
                            stringBuffer.setLength(0);
                            if (cb_bansui0.isChecked()) {
                                stringBuffer.append("P000003-cf-01#1,");
                            }
                            if (cb_bansui1.isChecked()) {
                                stringBuffer.append("P000003-cf-02#1,");
                            }
                            if (cb_bansui01.isChecked()) {
                                stringBuffer.append("P000003-cf-03#1,");
                            }
                            if (cb_bansui2.isChecked()) {
                                stringBuffer.append("P000003-cf-04#1,");
                            }
                            if (cb_bansui3.isChecked()) {
                                stringBuffer.append("P000003-cf-05#1,");
                            }
                            if (cb_bansui4.isChecked()) {
                                stringBuffer.append("P000003-cf-06#1,");
                            }
                            if (cb_bansui5.isChecked()) {
                                stringBuffer.append("P000003-cf-07#1,");
                            }
                            if (cb_bansui6.isChecked()) {
                                stringBuffer.append("P000003-cf-08#1,");
                            }
                            if (cb_bansui7.isChecked()) {
                                stringBuffer.append("P000003-cf-09#1,");
                            }
                            String options = stringBuffer.toString();
                            Upload(options, "PN00001", MakeInfoActivity.class);
                        }
                    });
                }
                break;
            case R.id.tv_wu:
                // Fixed multi-line text, one item per line, shown in the info dialog.
                s = "近3个月有重大头颅外伤史或卒中史\n" +
                        "可疑蛛网膜下腔出血\n" +
                        "近1周内有在不易压迫止血部位的动脉穿刺\n" +
                        "既往有颅内出血\n" +
                        "颅内肿瘤，动静脉畸形，动脉瘤\n" +
                        "近期有颅内或椎管内手术\n" +
                        "血压升高：收缩压≥180 mm Hg，或舒张压≥100 mm Hg\n" +
                        "活动性内出血\n" +
                        "急性出血倾向，包括血小板计数低于100×10^9／L或其他情况\n" +
                        "48 h内接受过肝素治疗(APTT超出正常范围上限)\n" +
                        "已口服抗凝剂者INR＞1．7或PT＞15 S\n" +
                        "目前正在使用凝血酶抑制剂或Xa因子抑制剂，各种敏感的实验室检查异常(如APTT，INR，血小板计数、ECT；TT或恰当的Xa因子活性测定等)\n" +
                        "血糖＜2．7 mmol／L\n" +
                        "CT提示多脑叶梗死(低密度影＞1／3大脑半球)";
                showdialog(s);
                break;
            case R.id.tv_wu1:
                // A shorter fixed text, shown in the same dialog layout as tv_wu.
                s = "影像提示大面积梗死\n" +
                        "大面积梗死定义：CT或DWI影像的ASPECTS评分<6分 " +
                        "或梗死体积≥70 ml或梗死体积>1/3 MCA供血 区";
                showdialog(s);
                break;
            case R.id.ct_pop:
                showTime();
                break;
        }
    }


    /**
     * 弹窗
     *
     * @param s 弹窗显示的文字
     */
    private void showdialog(String s) {
        // Inflates a new dialog for each call; its only button closes it, and nothing else is
        // changed.
        View view = View.inflate(this, R.layout.dialog_risk, null);
        final AlertDialog alertDialog = DialogUtils.ShowDialog3155(view, this);
        TextView textView = (TextView) view.findViewById(R.id.tv1);
        textView.setText(s);
        TextView mrsdialog_ok = (TextView) view.findViewById(R.id.dialog_ok);
        mrsdialog_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
    }

    /**
     * 上一步
     */
    private void UpdatePage() {
        // Posts P000002 as the current page and opens TimeActivity only if the server answers
        // SUCCESS; a failure shows the server's message and stays here.
        RequestParams params = new RequestParams("https://app-server.example/api/b/modifyAppCurrPage");
        params.addBodyParameter("appCurrPage", "P000002");
        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                if (result != null) {
                    Bean5 bean5 = GsonUtil.GsonToBean(result, Bean5.class);
                    if (bean5.getResult().equals("SUCCESS")) {
                        gotoLastActivity(TimeActivity.class);
                    } else {
                        ToastUtil.showShortToast(GreenDaoActivity.this, bean5.getMessage());
                    }
                }
            }

            @Override
            public void callFinishBack() {

            }

            @Override
            public void callErrorBack(Throwable ex) {
                String error = ex.getMessage();
            }

            @Override
            public void callCancelBack() {

            }
        });
    }


    /**
     * 上传勾选项
     */
    private void Upload(final String ckVals, final String appCurrPage, final Class<? extends Activity> clazz) {
        // Sends the code string for input page P000003 together with the page to go to next. On
        // SUCCESS it stores the codes with Setting.setGreenDao, then calls GoToNext with the page
        // and class passed in, so each caller picks its own target.
        RequestParams params = new RequestParams("https://app-server.example/api/b/addStrokeScaleValue");
        params.addBodyParameter("ckVals", ckVals);
        params.addBodyParameter("appCurrPage", appCurrPage);
        params.addBodyParameter("inputPage", "P000003");
        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                if (result != null) {
                    Bean4 bean4 = GsonUtil.GsonToBean(result, Bean4.class);
                    // Navigation happens only after a SUCCESS reply. A failed reply shows a toast,
                    // and a null reply, an error or a cancel leave the user on this page.
                    if (bean4.getResult().equals("SUCCESS")) {
                        Setting.setGreenDao(ckVals);
                        int index = Integer.parseInt(Setting.getappCurrPageIndex());
                        index++;
                        GoToNext(appCurrPage, clazz, GreenDaoActivity.this);
                    } else {
                        ToastUtil.showShortToast(GreenDaoActivity.this, bean4.getMessage());
                    }
                }
            }

            @Override
            public void callFinishBack() {

            }

            @Override
            public void callErrorBack(Throwable ex) {
                String error = ex.getMessage();
            }

            @Override
            public void callCancelBack() {

            }
        });
    }

    /**
     * The back key gets the same confirmation dialog as the back icon; returning true consumes the
     * key, so the default back action does not finish the activity by itself.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean b = false;
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            final View view1 = View.inflate(this, R.layout.dialog_isback1, null);
            final AlertDialog alertDialog = DialogUtils.ShowDialog250(view1, this);
            view1.findViewById(R.id.renz1_likai).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                }
            });
            view1.findViewById(R.id.renz1_gorenz).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                    //点击确定跳转到PatientDetailsActivity1
                    Intent intent = new Intent(GreenDaoActivity.this, PatientDetailsActivity1.class);
                    startActivity(intent);
                    finish();
                }
            });
            return true;
        } else {
            // Every other key keeps the default handling.
            b = super.onKeyDown(keyCode, event);
        }
        return b;
    }

}
