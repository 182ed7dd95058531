/*
 * Shows a patient's treatment task list, keyed by the patient id from Setting.getid(), and tracks
 * completion in a ProTask record whose Task1 to Task8 fields hold "1" for done and "0" for open.
 * On creation it makes sure that record exists and binds the views. It then reads the stored
 * records to fill the schedule times, colour and enable the buttons, and show only the task rows
 * that fit the stroke type. Button 1 saves a medication time through a picker, button 4 uploads
 * pictures, and the other buttons open other task screens.
 */
package com.calnotor.doctor_pro.ui.activity.patientdetial.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.realm.JiWangShi;
import com.calnotor.doctor_pro.realm.realmbean.ProPatientBasic;
import com.calnotor.doctor_pro.realm.realmbean.ProPatientNihss;
import com.calnotor.doctor_pro.realm.realmbean.ProTask;
import com.calnotor.doctor_pro.realm.realmhelper.RealmHelper;
import com.calnotor.doctor_pro.ui.activity.bianliang.qiaojiequshuan.KangShuanActivity;
import com.calnotor.doctor_pro.ui.activity.bianliang.qiaojiequshuan.QIaojieQUshuanActivity;
import com.calnotor.doctor_pro.ui.activity.patientdetial.taskactivity.Activity2;
import com.calnotor.doctor_pro.ui.activity.patientdetial.taskactivity.NihssCheckActivity;
import com.calnotor.doctor_pro.ui.activity.patientdetial.taskactivity.TaskDTxueYaActivity;
import com.calnotor.doctor_pro.ui.activity.patientdetial.taskactivity.TaskDianZiBingLiActivity;
import com.calnotor.doctor_pro.ui_.base.BaseFragment;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.utils.ShowToast;
import com.calnotor.doctor_pro.utils.Xutils;
import com.luck.picture.lib.model.FunctionOptions;
import com.luck.picture.lib.model.PictureConfig;
import com.yalantis.ucrop.entity.LocalMedia;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;

/**
 * Each ProTask update goes through mRealmHelper, so the next query by patient id returns the
 * updated state.
 */
public class TaskFragment extends BaseFragment {


    private Button mTask_btn1;
    private Button mTask_btn2;
    private Button mTask_btn3;
    private Button mTask_btn4;
    private Button mTask_btn5;
    private Button mTask_btn6;
    private Button mTask_btn7;
    private Button mTask_btn8;

    /**
     * Score that picks the KangShuanActivity variant. initView fills it from the NIHSS record's
     * mark, or from the history record's mrs when mark is not a number. It stays 0 when there is
     * no NIHSS record.
     */
    public int i;

    private Button mTask_qushuan;

    private View mView;
    public TextView mTask_time_1;
    public TextView mTask_time_2;
    public TextView mTask_time_3;
    public TextView mTask_time_4;
    public TextView mTask_time_5;
    private int mCheckedBoxDrawable;
    private LinearLayout mTaskitem_1;
    private LinearLayout mTaskitem_2;
    private LinearLayout mTaskitem_3;
    private LinearLayout mTaskitem_4;
    private LinearLayout mTaskitem_5;
    private LinearLayout mTaskitem_6;
    private LinearLayout mTaskitem_7;
    private LinearLayout mTaskitem_8;
    private RealmHelper mRealmHelper;
    /**
     * Task-button backgrounds: huise goes with a finished, disabled task and lanse with an open,
     * clickable one.
     */
    public int huise = R.drawable.sex_nv_normal;
    public int lanse = R.drawable.sex_nv_select;

    private TimePickerView pvTime;
    private RealmHelper mRealmHelper1;
    private RecyclerView mTask_rc;
    /**
     * Colours for the picture selector. They are resolved at the end of onCreateView and read only
     * when initPictureSelect runs after a click on button 4.
     */
    private int previewColor;
    private int completeColor;
    private int previewBottomBgColor;
    private int bottomBgColor;
    private int themeStyle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        // The layout is inflated with a null parent, so the container argument is not used.
        mView = View.inflate(getContext(), R.layout.fragment_task, null);
        mRealmHelper = new RealmHelper(getContext());
        // initProTask must run before initView, because UpDateTaskState (called from initView)
        // needs a ProTask row for this patient, even on the first visit.
        ProTask proTask = mRealmHelper.queryProTaskById(Setting.getid());
        initProTask(proTask);


        // Views are bound first because the picker callback and the click handlers write to the
        // time labels and buttons that initView looks up.
        initView();
        initTImepick();
        initListener();
        // These are set after the listeners are attached, which is enough: they are read only when
        // the picture selector is opened by a click.
        mCheckedBoxDrawable = R.drawable.select_cb;
        previewColor = ContextCompat.getColor(getContext(), R.color.blue);
        completeColor = ContextCompat.getColor(getContext(), R.color.blue);
        previewBottomBgColor = ContextCompat.getColor(getContext(), R.color.white);
        bottomBgColor = ContextCompat.getColor(getContext(), R.color.white);
        themeStyle = ContextCompat.getColor(getContext(), R.color.blue);


        return mView;
    }

    private void initListener() {
        // Choosing pictures does not complete the task by itself; Task4 changes only after a
        // successful upload in uploadPic.
        mTask_btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 进入相册
                initPictureSelect();


            }
        });
        // Each navigating handler starts its screen and then finishes the host activity, so going
        // back from that screen does not return to this fragment.
        mTask_btn6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), TaskDTxueYaActivity.class);
                startActivity(intent);
                getActivity().finish();

            }
        });
        mTask_btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // pvTime is built in initTImepick, which onCreateView calls before initListener,
                // so it is never null when this click arrives.
                pvTime.show();
            }
        });
        mTask_btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), Activity2.class);
                startActivity(intent);
                getActivity().finish();

            }
        });
        mTask_btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Buttons 3, 5 and 7 open the same NihssCheckActivity and differ only in the value
                // passed to Setting.setNihssType just before the start.
                Setting.setNihssType("3");
                Intent intent = new Intent(getContext(), NihssCheckActivity.class);
                startActivity(intent);
                getActivity().finish();
            }
        });
        mTask_btn5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Setting.setNihssType("5");
                Intent intent = new Intent(getContext(), NihssCheckActivity.class);
                startActivity(intent);
                getActivity().finish();
            }
        });
        mTask_btn7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Setting.setNihssType("7");
                Intent intent = new Intent(getContext(), NihssCheckActivity.class);
                startActivity(intent);
                getActivity().finish();
            }
        });

        mTask_btn8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), TaskDianZiBingLiActivity.class);
                startActivity(intent);
                getActivity().finish();

            }
        });
    }

    private void initView() {
        mTaskitem_1 = (LinearLayout) mView.findViewById(R.id.taskitem_1);
        mTaskitem_2 = (LinearLayout) mView.findViewById(R.id.taskitem_2);
        mTaskitem_3 = (LinearLayout) mView.findViewById(R.id.taskitem_3);
        mTaskitem_4 = (LinearLayout) mView.findViewById(R.id.taskitem_4);
        mTaskitem_5 = (LinearLayout) mView.findViewById(R.id.taskitem_5);
        mTaskitem_6 = (LinearLayout) mView.findViewById(R.id.taskitem_6);
        mTaskitem_7 = (LinearLayout) mView.findViewById(R.id.taskitem_7);
        mTaskitem_8 = (LinearLayout) mView.findViewById(R.id.taskitem_8);


        mTask_btn1 = (Button) mView.findViewById(R.id.task_btn1);
        mTask_btn2 = (Button) mView.findViewById(R.id.task_btn2);
        mTask_btn3 = (Button) mView.findViewById(R.id.task_btn3);
        mTask_btn4 = (Button) mView.findViewById(R.id.task_btn4);
        mTask_btn5 = (Button) mView.findViewById(R.id.task_btn5);
        mTask_btn6 = (Button) mView.findViewById(R.id.task_btn6);
        mTask_btn7 = (Button) mView.findViewById(R.id.task_btn7);
        mTask_btn8 = (Button) mView.findViewById(R.id.task_btn8);
        mTask_time_1 = (TextView) mView.findViewById(R.id.task_time_1);
        mTask_time_2 = (TextView) mView.findViewById(R.id.task_time_2);

        mTask_time_3 = (TextView) mView.findViewById(R.id.task_time_3);
        mTask_time_4 = (TextView) mView.findViewById(R.id.task_time_4);
        mTask_time_5 = (TextView) mView.findViewById(R.id.task_time_5);
        // Both records are looked up by the same patient id. When jiWangShi or its medication time
        // is null, the five time labels keep their layout text.
        ProPatientNihss proPatientNihss = mRealmHelper.queryNIHSSInfoById1(Setting.getid());
        JiWangShi jiWangShi = mRealmHelper.queryJiWangShiById(Setting.getid());
        if (jiWangShi != null) {
            if (jiWangShi.realmGet$Medicationtime() != null) {

                // Offsets are in milliseconds: 7200000 is 2 hours, 86400000 is 24 hours and
                // 604800000 is 7 days. For example, a medication time of 08:00 on 1 March gives
                // "03月01日 10:00" for label 1, "03月02日 08:00" for labels 2 and 3, "03月01日 08:00"
                // for label 4 and "03月08日 08:00" for label 5.
                String s1 = getlongTimes(jiWangShi.realmGet$Medicationtime() + 7200000);
                mTask_time_1.setText(s1);
                String s2 = getlongTimes(jiWangShi.realmGet$Medicationtime() + 86400000);
                mTask_time_2.setText(s2);
                String s3 = getlongTimes(jiWangShi.realmGet$Medicationtime() + 86400000);
                mTask_time_3.setText(s3);
                String s4 = getlongTimes(jiWangShi.realmGet$Medicationtime());
                mTask_time_4.setText(s4);
                String s5 = getlongTimes(jiWangShi.realmGet$Medicationtime() + 604800000);
                mTask_time_5.setText(s5);
                // Rows 1 and 2 are hidden once a medication time exists. UpDateTaskState, called
                // just below, sets row visibility again for some stroke types and can show them
                // again.
                mTaskitem_1.setVisibility(View.GONE);
                mTaskitem_2.setVisibility(View.GONE);


            }
        }


        // This call comes after the labels are filled and before the score and thrombectomy button
        // are handled, so only row visibility set above can be overridden by it.
        UpDateTaskState();

        if (proPatientNihss != null) {
            try {
                // The NIHSS mark is parsed first. When it is not an integer, the history record's
                // mrs is parsed instead. For example, a mark of "5" gives i = 5, and a mark of ""
                // falls back to mrs.
                i = Integer.parseInt(proPatientNihss.realmGet$mark());
            } catch (NumberFormatException e) {
                i = Integer.parseInt(jiWangShi.realmGet$mrs());
            }
        }


        ProPatientBasic basic = mRealmHelper.queryDogById(Setting.getid());
        //取栓或抗栓
        mTask_qushuan = (Button) mView.findViewById(R.id.task_qushuan);
        // The stroke-type check sets the button's visibility first. A non-null TiaType in the
        // history record then overrides it, hiding the button for "1" and showing it for any other
        // value.
        if (basic.realmGet$CuZhongZhongLei() != null) {
            if (basic.realmGet$CuZhongZhongLei().equals("短暂性缺血发作")) {

                mTask_qushuan.setVisibility(View.GONE);
            } else {

                mTask_qushuan.setVisibility(View.VISIBLE);
            }
        }
        if (jiWangShi != null) {
            if (jiWangShi.realmGet$TiaType() != null) {
                if (jiWangShi.realmGet$TiaType().equals("1")) {

                    mTask_qushuan.setVisibility(View.GONE);
                } else {
                    mTask_qushuan.setVisibility(View.VISIBLE);
                }
            }
        }
        // The subtraction and division are both done in long arithmetic, so hours are truncated
        // before the float conversion. For example, 5 h 59 min since the base time gives 5.0,
        // which selects the bridging label; 6 h 0 min gives 6.0, which selects "抗栓".
        float hour = (System.currentTimeMillis() - Setting.getBaseTime()) / 3600000;
        if (hour >= 6) {
            mTask_qushuan.setText("抗栓");
        } else if (hour < 6) {
            mTask_qushuan.setText("桥接取栓或抗栓治疗");
        }

        mTask_qushuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The branch is chosen by comparing the label text, so these two strings must stay
                // identical to the ones passed to setText above.
                if (mTask_qushuan.getText().toString().equals("桥接取栓或抗栓治疗")) {
                    Intent intent = new Intent(getActivity(), QIaojieQUshuanActivity.class);
                    startActivity(intent);
                    getActivity().finish();
                } else if (mTask_qushuan.getText().toString().equals("抗栓")) {
                    // The Kangshuan flag is stored as "1" before either variant of the screen
                    // opens.
                    mRealmHelper.updateKangshuan(Setting.getid(), "1");
                    // The score splits the extra at 3. For example, i = 3 passes isc "0" and i = 4
                    // passes isc "1"; a patient with no NIHSS record keeps i = 0 and gets "0".
                    if (i <= 3) {
                        Intent intent = new Intent(getContext(), KangShuanActivity.class);
                        intent.putExtra("isc", "0");
                        startActivity(intent);
                        getActivity().finish();
                    } else if (i > 3) {
                        Intent intent = new Intent(getContext(), KangShuanActivity.class);
                        intent.putExtra("isc", "1");
                        startActivity(intent);
                        getActivity().finish();

                    }

                }
            }
        });


    }

    /**
     * For each task it gives the button the grey, disabled look when the field is "1" and the
     * blue, enabled look otherwise. Task1 and Task2 both control buttons 1 and 2, and Task2 is
     * checked second, so its value decides their final state. For example, Task1 "1" with Task2
     * "0" leaves both buttons enabled. It then shows or hides rows from the stroke type and the
     * shuan value.
     */
    private void UpDateTaskState() {
        ProTask proTask = mRealmHelper.queryProTaskById(Setting.getid());
        if (proTask != null) {
            // Task fields are compared with equals on the stored string, so each one is read as
            // set by initProTask or the update calls, with "1" meaning done.
            if (proTask.realmGet$Task1().equals("1")) {
                mTask_btn1.setBackgroundResource(huise);
                mTask_btn1.setEnabled(false);
                mTask_btn2.setBackgroundResource(huise);
                mTask_btn2.setEnabled(false);

            } else {
                mTask_btn1.setBackgroundResource(lanse);
                mTask_btn1.setEnabled(true);
                mTask_btn2.setBackgroundResource(lanse);
                mTask_btn2.setEnabled(true);
            }
            if (proTask.realmGet$Task2().equals("1")) {
                mTask_btn1.setBackgroundResource(huise);
                mTask_btn1.setEnabled(false);
                mTask_btn2.setBackgroundResource(huise);
                mTask_btn2.setEnabled(false);

            } else {
                mTask_btn1.setBackgroundResource(lanse);
                mTask_btn1.setEnabled(true);
                mTask_btn2.setBackgroundResource(lanse);
                mTask_btn2.setEnabled(true);
            }
            if (proTask.realmGet$Task3().equals("1")) {
                mTask_btn3.setBackgroundResource(huise);
                mTask_btn3.setEnabled(false);
            } else {
                mTask_btn3.setBackgroundResource(lanse);
                mTask_btn3.setEnabled(true);
            }
            if (proTask.realmGet$Task4().equals("1")) {
                mTask_btn4.setBackgroundResource(huise);
                mTask_btn4.setEnabled(false);
            } else {
                mTask_btn4.setBackgroundResource(lanse);
                mTask_btn4.setEnabled(true);
            }

            if (proTask.realmGet$Task5().equals("1")) {
                mTask_btn5.setBackgroundResource(huise);
                mTask_btn5.setEnabled(false);
            } else {
                mTask_btn5.setBackgroundResource(lanse);
                mTask_btn5.setEnabled(true);
            }
            if (proTask.realmGet$Task6().equals("1")) {
                mTask_btn6.setBackgroundResource(huise);
                mTask_btn6.setEnabled(false);
            } else {
                mTask_btn6.setBackgroundResource(lanse);
                mTask_btn6.setEnabled(true);
            }
            if (proTask.realmGet$Task7().equals("1")) {
                mTask_btn7.setBackgroundResource(huise);
                mTask_btn7.setEnabled(false);
            } else {
                mTask_btn7.setBackgroundResource(lanse);
                mTask_btn7.setEnabled(true);
            }
            // Button 8 is changed only while Task8 is open. When Task8 is "1", the button keeps
            // whatever look and enabled state it already has.
            if (!proTask.realmGet$Task8().equals("1")) {
                mTask_btn8.setBackgroundResource(lanse);
                mTask_btn8.setEnabled(true);
            }
        }


        ProPatientBasic basic = mRealmHelper.queryDogById(Setting.getid());
        JiWangShi jiWangShi = mRealmHelper.queryJiWangShiById(Setting.getid());
        // For the transient ischemic attack type, only rows 6 and 8 are shown. For acute ischemic
        // stroke, shuan decides: "1" or "4" shows rows 3 to 8 (plus 1 and 2 when there is no
        // positive medication time), and "2" shows only rows 6 and 8.
        if (basic != null) {
            if (basic.realmGet$CuZhongZhongLei() != null) {
                if (basic.realmGet$CuZhongZhongLei().equals("短暂性缺血发作")) {
                    mTaskitem_6.setVisibility(View.VISIBLE);//取血
                    mTaskitem_8.setVisibility(View.VISIBLE);//测量生命体征
                    mTaskitem_1.setVisibility(View.GONE);//静脉溶栓
                    mTaskitem_2.setVisibility(View.GONE);//静脉溶栓
                    mTaskitem_3.setVisibility(View.GONE);//静脉溶栓
                    mTaskitem_4.setVisibility(View.GONE);//静脉溶栓
                    mTaskitem_5.setVisibility(View.GONE);//静脉溶栓
                    mTaskitem_7.setVisibility(View.GONE);//静脉溶栓
                } else if (basic.realmGet$CuZhongZhongLei().equals("急性缺血性脑卒中")) {
                    // Rows change for this stroke type only when a history record exists and shuan
                    // is non-null and non-empty. Any other shuan value leaves the rows as they
                    // were.
                    if (basic.realmGet$shuan() != null && jiWangShi != null) {
                        if (!basic.realmGet$shuan().equals("")) {
                            if (basic.realmGet$shuan().equals("1") || basic.realmGet$shuan().equals("4")) {
                                // A medication time must be both present and positive to hide rows
                                // 1 and 2. A stored 0 counts as no time and shows all eight rows.
                                if (jiWangShi.realmGet$Medicationtime() != null && jiWangShi.realmGet$Medicationtime() > 0) {
                                    mTaskitem_6.setVisibility(View.VISIBLE);//取血
                                    mTaskitem_8.setVisibility(View.VISIBLE);//测量生命体征
                                    mTaskitem_1.setVisibility(View.GONE);//静脉溶栓
                                    mTaskitem_2.setVisibility(View.GONE);//静脉溶栓
                                    mTaskitem_3.setVisibility(View.VISIBLE);//静脉溶栓
                                    mTaskitem_4.setVisibility(View.VISIBLE);//静脉溶栓
                                    mTaskitem_5.setVisibility(View.VISIBLE);//静脉溶栓
                                    mTaskitem_7.setVisibility(View.VISIBLE);//静脉溶栓
                                } else {
                                    mTaskitem_6.setVisibility(View.VISIBLE);//取血
                                    mTaskitem_8.setVisibility(View.VISIBLE);//测量生命体征
                                    mTaskitem_1.setVisibility(View.VISIBLE);//静脉溶栓
                                    mTaskitem_2.setVisibility(View.VISIBLE);//静脉溶栓
                                    mTaskitem_3.setVisibility(View.VISIBLE);//静脉溶栓
                                    mTaskitem_4.setVisibility(View.VISIBLE);//静脉溶栓
                                    mTaskitem_5.setVisibility(View.VISIBLE);//静脉溶栓
                                    mTaskitem_7.setVisibility(View.VISIBLE);//静脉溶栓
                                }


                            } else if (basic.realmGet$shuan().equals("2")) {
                                mTaskitem_6.setVisibility(View.VISIBLE);//取血
                                mTaskitem_8.setVisibility(View.VISIBLE);//测量生命体征
                                mTaskitem_1.setVisibility(View.GONE);//静脉溶栓
                                mTaskitem_2.setVisibility(View.GONE);//静脉溶栓
                                mTaskitem_3.setVisibility(View.GONE);//静脉溶栓
                                mTaskitem_4.setVisibility(View.GONE);//静脉溶栓
                                mTaskitem_5.setVisibility(View.GONE);//静脉溶栓
                                mTaskitem_7.setVisibility(View.GONE);//静脉溶栓
                            } else if (basic.realmGet$shuan().equals("2")) {
                                mTaskitem_6.setVisibility(View.VISIBLE);//取血
                                mTaskitem_8.setVisibility(View.VISIBLE);//测量生命体征
                                mTaskitem_1.setVisibility(View.GONE);//静脉溶栓
                                mTaskitem_2.setVisibility(View.GONE);//静脉溶栓
                                mTaskitem_3.setVisibility(View.GONE);//静脉溶栓
                                mTaskitem_4.setVisibility(View.GONE);//静脉溶栓
                                mTaskitem_5.setVisibility(View.GONE);//静脉溶栓
                                mTaskitem_7.setVisibility(View.GONE);//静脉溶栓

                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Creates an all-open ProTask for the patient when none is stored. An existing record is left
     * untouched, so finished tasks survive reopening the screen.
     */
    private void initProTask(ProTask proTask) {
        if (proTask == null) {
            // The id is the current time in milliseconds plus two random values from 0 to 99,
            // written as a decimal string. For example, 1500000000000 + 42 + 7 gives
            // "1500000000049".
            String id = "" + (System.currentTimeMillis() + new Random().nextInt(100) + new Random().nextInt(100));
            ProTask proTask1 = new ProTask();
            proTask1.realmSet$id(id);
            proTask1.realmSet$pid(Setting.getid());
            proTask1.realmSet$Task1("0");
            proTask1.realmSet$Task2("0");
            proTask1.realmSet$Task3("0");
            proTask1.realmSet$Task4("0");
            proTask1.realmSet$Task5("0");
            proTask1.realmSet$Task6("0");
            proTask1.realmSet$Task7("0");
            proTask1.realmSet$Task8("0");
            mRealmHelper.addProTask(proTask1);

        }

    }

    /**
     * Only builds the picker and does not show it. It must run before button 1 can be clicked,
     * since that handler calls pvTime.show().
     */
    public void initTImepick() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar calendar = Calendar.getInstance();
        // Calendar months are zero-based, so 1 here is February. The selectable range is therefore
        // 1 Feb 2017 to the end of the year twenty years from now.
        startDate.set(2017, 1, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(endDate.get(Calendar.YEAR) + 20, 11, 31);
        // Picking a time recomputes the same five schedule labels as the stored medication time
        // does, using the same offsets, and stores it as the medication time. It then marks Task1
        // done and disables button 1.
        pvTime = new TimePickerView.Builder(getContext(), new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                long time = date.getTime();
                String s1 = getlongTimes(time + 7200000);
                mTask_time_1.setText(s1);
                String s2 = getlongTimes(time + 86400000);
                mTask_time_2.setText(s2);
                String s3 = getlongTimes(time + 86400000);
                mTask_time_3.setText(s3);
                String s4 = getlongTimes(time);
                mTask_time_4.setText(s4);
                String s5 = getlongTimes(time + 604800000);
                mTask_time_5.setText(s5);
                JiWangShi jiWangShi = mRealmHelper.queryJiWangShiById(Setting.getid());
                // The time is saved only when a history record exists. The two CT fields are read
                // from that record and passed back with it, so updateJIWang receives their current
                // values alongside the new time.
                if (jiWangShi != null) {
                    mRealmHelper.updateJIWang(Setting.getid(), time, jiWangShi.realmGet$CTNaoDongMai(), jiWangShi.realmGet$CTNaoGengSi());
                }
                // updateProTask creates the record with Task1 done if it is missing, or else sets
                // Task1 to "1". Button 1 is then greyed out here directly, without a full
                // UpDateTaskState refresh.
                ProTask proTask = mRealmHelper.queryProTaskById(Setting.getid());
                updateProTask(proTask);
                mTask_btn1.setBackgroundResource(huise);
                mTask_btn1.setEnabled(false);
            }
        })
                .setType(TimePickerView.Type.MONTH_DAY_HOUR_MIN)
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentSize(18)//滚轮文字大小
                .setTitleSize(20)//标题文字大小
                .setTitleText("应用溶栓药物时间")//标题文字
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(getResources().getColor(R.color.dialog_gotwoColor))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.radio_normal))//取消按钮文字颜色
                .setTitleBgColor(getResources().getColor(R.color.white))//标题背景颜色
                .setBgColor(getResources().getColor(R.color.white))//滚轮背景颜色
                .setRange(calendar.get(Calendar.YEAR) - 20, calendar.get(Calendar.YEAR) + 20)//默认是1900-2100年
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(false)//是否显示为对话框样式
                .build();
    }

    //   获取时间
    private String getTimes(Date date) {
        // Same pattern as getlongTimes, applied to a Date instead of epoch milliseconds.
        SimpleDateFormat format = new SimpleDateFormat("MM月dd日 HH:mm");
        return format.format(date);
    }

    //   获取时间
    private String getlongTimes(long l) {
        // Formats in the device's default time zone with "MM月dd日 HH:mm", which drops the year. For
        // example, 14:05 on 7 March gives "03月07日 14:05". A new SimpleDateFormat is created on
        // every call.
        Date date = new Date(l);
        SimpleDateFormat sd = new SimpleDateFormat("MM月dd日 HH:mm");
        String mtime = sd.format(date);
        return mtime;
    }

    /**
     * Marks Task1 done. If no record exists, it creates one with only Task1 set to "1" and the
     * same id scheme as initProTask; otherwise it updates Task1 by patient id.
     */
    private void updateProTask(ProTask proTask) {
        if (proTask == null) {
            String id = "" + (System.currentTimeMillis() + new Random().nextInt(100) + new Random().nextInt(100));
            ProTask proTask1 = new ProTask();
            proTask1.realmSet$id(id);
            proTask1.realmSet$pid(Setting.getid());
            proTask1.realmSet$Task1("1");
            proTask1.realmSet$Task2("0");
            proTask1.realmSet$Task3("0");
            proTask1.realmSet$Task4("0");
            proTask1.realmSet$Task5("0");
            proTask1.realmSet$Task6("0");
            proTask1.realmSet$Task7("0");
            proTask1.realmSet$Task8("0");
            mRealmHelper.addProTask(proTask1);
        } else {
            mRealmHelper.updateProTask1(Setting.getid(), "1");
        }
    }

    /**
     * Marks Task4 done in the same way: it creates a record with only Task4 set to "1" when none
     * exists, or otherwise updates Task4 by patient id.
     */
    private void updateProTask4(ProTask proTask) {
        if (proTask == null) {
            String id = "" + (System.currentTimeMillis() + new Random().nextInt(100) + new Random().nextInt(100));
            ProTask proTask1 = new ProTask();
            proTask1.realmSet$id(id);
            proTask1.realmSet$pid(Setting.getid());
            proTask1.realmSet$Task1("0");
            proTask1.realmSet$Task2("0");
            proTask1.realmSet$Task3("0");
            proTask1.realmSet$Task4("1");
            proTask1.realmSet$Task5("0");
            proTask1.realmSet$Task6("0");
            proTask1.realmSet$Task7("0");
            proTask1.realmSet$Task8("0");
            mRealmHelper.addProTask(proTask1);
        } else {
            mRealmHelper.updateProTask4(Setting.getid(), "1");
        }
    }

    /**
     * ----------选择图片，视频，音频------------
     */
    private void initPictureSelect() {
        // Multi-select with the camera entry shown and cropping off. The selection limit is
        // Integer.MAX_VALUE, and the colours come from the fields set in onCreateView.
        FunctionOptions options = new FunctionOptions.Builder()
                .setType(1) // 图片or视频or音频
                .setCompress(false) //是否压缩
                .setEnablePixelCompress(true) //是否启用像素压缩
                .setEnableQualityCompress(true) //是否启质量压缩
                .setMaxSelectNum(Integer.MAX_VALUE)//最大图片选择数量
                .setSelectMode(1)//多选
                .setShowCamera(true) //是否显示拍照按钮
                .setEnablePreview(true)//是否打开预览选项按钮
                .setEnableCrop(false) //是否打开剪切功能
                .setPreviewVideo(false) //是否预览视频
                .setCheckedBoxDrawable(mCheckedBoxDrawable)
                .setRecordVideoDefinition(1)//视频清晰度
                .setRecordVideoSecond(60)//视频秒数
                .setGif(false)//是否显示gif
                .setPreviewColor(previewColor)//预览颜色
                .setCompleteColor(completeColor)
                .setPreviewBottomBgColor(previewBottomBgColor)//预览界面底部背景色
                .setBottomBgColor(bottomBgColor)
                .setGrade(3)
                .setCheckNumMode(true)
                .setCompressQuality(100)//图片压缩质量
                .setImageSpanCount(4)//每行显示个数
                .setThemeStyle(themeStyle)//主题色
                .create();
        // The result arrives in resultCallback, which uploads the selected files; Task4 is marked
        // done when the upload succeeds.
        PictureConfig.getPictureConfig().init(options).openPhoto(getContext(), resultCallback);

    }

    /**
     * Holds the paths of the latest selection only. It is cleared at the start of each callback
     * and refilled in the order the selector returns them.
     */
    public List<String> files = new ArrayList<>();
    public PictureConfig.OnSelectResultCallback resultCallback = new PictureConfig.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(List<LocalMedia> resultList) {
            files.clear();
            for (LocalMedia localMedia : resultList) {
                files.add(localMedia.getPath());

            }

            // Each selection is uploaded immediately as one batch; nothing is kept for a later
            // retry except through a new selection.
            uploadPic(files);


        }
    };

    private void uploadPic(List<String> list) {
        // Task4 is marked done and the button is disabled once the server has the pictures; a
        // failed upload leaves the task open so that it can be tried again.
        Xutils.UpLoadFile(list, "0", getContext(), new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                // The server response is only logged under the tag "bingli". Any result that
                // reaches this callback counts as success for Task4.
                Log.e("bingli", result);
                ProTask proTask = mRealmHelper.queryProTaskById(Setting.getid());
                updateProTask4(proTask);
                mTask_btn4.setEnabled(false);
                mTask_btn4.setBackgroundResource(huise);
                ShowToast.showToast(getContext(), "上传成功");
            }

            @Override
            public void callCancelBack() {
            }

            @Override
            public void callErrorBack(Throwable ex) {
                // The throwable is not logged or inspected; only the toast reports the failure.
                ShowToast.showToast(getContext(), "图片上传失败");
            }

            @Override
            public void callFinishBack() {
            }
        });
    }
}
