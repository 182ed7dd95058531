/*
 * Lets a user record a series of timed steps for the current patient, one row per step, each set
 * through a shared wheel date-time picker and saved to a remote service. On creation the activity
 * binds the views, builds the picker and attaches the icon handlers. It then fires two independent
 * POST requests: one fetches the patient's onset time, the other the stored step values for page
 * P000512, routing each ckCode to its row label. Tapping row icon n stores n in temp and opens the
 * picker; the selection callback reads temp to choose the label, the ckCode and the upload call.
 * Row 0 holds the onset time, kept in milliseconds in mL and posted to the patient-modify
 * endpoint, while every other row must be later than mL and is posted through UpLoadTime.
 */
package com.calnotor.doctor_pro.emergency.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.bean.Bean16;
import com.calnotor.doctor_pro.bean.Bean17;
import com.calnotor.doctor_pro.bean.Bean20;
import com.calnotor.doctor_pro.bean.Bean4;
import com.calnotor.doctor_pro.realm.realmhelper.ToastUtil;
import com.calnotor.doctor_pro.ui.activity.bingliguidang.BingliGuiDangActivity;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.utils.GsonUtil;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.utils.ShowToast;
import com.calnotor.doctor_pro.utils.TimeUtiles;
import com.calnotor.doctor_pro.utils.Xutils;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.xutils.http.RequestParams;

/**
 * Acts as the click listener for the back icon, the zhikong link and the onset row views, whose
 * ids are dispatched in onClick. The row icons end up with their own listeners from initData
 * instead.
 */
public class TimeWindowActivity1 extends BaseActivity {
    private Toolbar toolbar;
    private ImageView login_back;
    private TextView tv_name;
    /**
     * tv1 to tv20 show the time of each step row, either fetched from the server or chosen in the
     * picker; tv0 shows the onset time.
     */
    private TextView tv1;
    private TextView textView7;
    private TextView tv2;
    private TextView textView07;
    /**
     * iv0 to iv20 each open the picker for their row, and the number in each name is the value the
     * icon's handler puts into temp.
     */
    private ImageView iv1;
    /**
     * Row containers ll0 to ll20 are looked up in initView, but only ll0 is given a click
     * listener.
     */
    private RelativeLayout ll1;
    private LinearLayout activity_time_window;
    private TextView tv3;
    private TextView tv4;
    private TextView tv5;
    private TextView textView21;
    private TextView tv6;
    private TextView tv7;
    private TextView tv8;
    private TextView tv9;
    private TextView tv10;
    private TextView tv11;
    private TextView tv12;
    private TextView textView12;
    private TextView tv13;
    private TextView textView13;
    private TextView tv14;
    private TextView textView14;
    private TextView tv15;
    private TextView textView15;
    private TextView tv16;
    private TextView textView16;
    private TextView tv17;
    private TextView textView17;
    private TextView tv18;
    private TextView textView18;
    private TextView tv19;
    private TextView textView19;
    private TextView tv20;
    private TextView tv0;
    private ImageView iv2;
    private ImageView iv3;
    private ImageView iv4;
    private ImageView iv5;
    private ImageView iv6;
    private ImageView iv7;
    private ImageView iv8;
    private ImageView iv9;
    private ImageView iv10;
    private ImageView iv11;
    private ImageView iv12;
    private ImageView iv13;
    private ImageView iv14;
    private ImageView iv15;
    private ImageView iv16;
    private ImageView iv17;
    private ImageView iv18;
    private ImageView iv19;
    private ImageView iv20;
    private ImageView iv0;
    private RelativeLayout ll0;
    private RelativeLayout ll2;
    private RelativeLayout ll3;
    private RelativeLayout ll4;
    private RelativeLayout ll5;
    private RelativeLayout ll6;
    private RelativeLayout ll7;
    private RelativeLayout ll8;
    private RelativeLayout ll9;
    private RelativeLayout ll10;
    private RelativeLayout ll11;
    private RelativeLayout ll12;
    private RelativeLayout ll13;
    private RelativeLayout ll14;
    private RelativeLayout ll15;
    private RelativeLayout ll16;
    private RelativeLayout ll17;
    private RelativeLayout ll18;
    private RelativeLayout ll19;
    private RelativeLayout ll20;
    /**
     * Link that opens ZhiKongActivity and closes this screen, handled in onClick.
     */
    private TextView zhikong;
    /**
     * One picker is shared by all 21 rows. It is built once in initTImepick, which must run before
     * any icon can be tapped, because each icon handler calls pvTime.show().
     */
    private TimePickerView pvTime;
    /**
     * Index of the row whose icon last opened the picker, 0 to 20. onTimeSelect reads it to route
     * the chosen date, so it must be set before show() is called.
     */
    public  int temp=0;
    /**
     * Onset time in milliseconds, the lower bound every step pick must exceed. It starts at 0, so
     * until the fetched onset time arrives or row 0 is picked, any date the picker allows passes
     * the check.
     */
    private long mL = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_window1);
        // initView must come first, because initData and the picker callback dereference the view
        // fields it assigns.
        initView();
        initTImepick();
        // initData runs after initView, so the per-icon listeners it sets replace the activity
        // listener that initView put on iv0 to iv20.
        initData();
        // The two requests run independently and may complete in either order. They write to
        // different labels, and only DownLoadtime touches mL.
        DownLoadtime();
        initData1();
    }

    /**
     * Fetches the patient record. When the record carries an onset time, the method shows it in
     * tv0 as returned and stores its millisecond value in mL, so later step picks are checked
     * against it.
     */
    private void DownLoadtime() {
        RequestParams requestParams = new RequestParams("https://api.example/app/api/b/getPatient");
        // pid, authToken and authUser come from Setting; every request in this class sends the
        // same three fields.
        requestParams.addBodyParameter("pid", Setting.getPid());
        requestParams.addBodyParameter("authToken", Setting.getAuthToken());
        requestParams.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(requestParams, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                if (result != null) {
                    Bean20 bean4 = GsonUtil.GsonToBean(result, Bean20.class);
                    // A result other than SUCCESS shows the server's message as a short toast, and
                    // a null body leaves the screen unchanged.
                    if (bean4.getResult().equals("SUCCESS")) {
                        Bean20.RespDataBean respData = bean4.getRespData();

                        // Without an onset time in the record, mL keeps its current value, which
                        // is 0 on a freshly opened screen.
                        if (respData.getOnsetTime() != null) {
                            tv0.setText(respData.getOnsetTime());
                            // Converted with the same TimeUtiles.dateToMillis used on each picked
                            // date, so the strict greater-than check in onTimeSelect compares
                            // values on one scale.
                            mL=TimeUtiles.dateToMillis(respData.getOnsetTime());

                        }

                    } else {
                        ToastUtil.showShortToast(TimeWindowActivity1.this, bean4.getMessage());
                    }
                }
            }

            @Override
            public void callCancelBack() {

            }

            // Errors and cancellations leave tv0 and mL untouched and show nothing to the user.
            @Override
            public void callErrorBack(Throwable ex) {
                String s = ex.getMessage();
            }

            @Override
            public void callFinishBack() {

            }
        });
    }

    /**
     * Loads stored values for page P000512, first input, and fills each row label whose ckCode
     * matches one of the twenty listed codes. Unlisted codes are ignored, and a row with no stored
     * entry keeps its current text.
     */
    private void initData1() {
        RequestParams requestParams = new RequestParams("https://api.example/app/api/b/getAppPageStrokeScaleValue");
        requestParams.addBodyParameter("inputPage", "P000512");
        requestParams.addBodyParameter("inputTimes", "1");
        requestParams.addBodyParameter("pid", Setting.getPid());
        requestParams.addBodyParameter("authToken", Setting.getAuthToken());
        requestParams.addBodyParameter("authUser", Setting.getDid());

        Xutils.post(requestParams, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                if (result != null) {
                    Gson gson = new Gson();
                    Bean16 resp = gson.fromJson(result, Bean16.class);
                    if (resp.getResult().equals("SUCCESS")) {
                        List<Bean16.RespListBean> list = resp.getRespList();
                        // Each entry is tested against the codes in order. If the same code
                        // appears twice, the later entry's value is the one left on screen.
                        for (int j = 0; j < list.size(); j++) {
                            if (list.get(j).getCkCode().equals("P000512-cf-01")) {
                                // Values are put on the labels exactly as the server sends them,
                                // without passing through getTimes.
                                tv1.setText(list.get(j).getCkValue());
                            } else if (list.get(j).getCkCode().equals("P000512-cf-02")) {
                                tv2.setText(list.get(j).getCkValue());
                            } else if (list.get(j).getCkCode().equals("P000512-cf-03")) {
                                tv3.setText(list.get(j).getCkValue());
                            } else if (list.get(j).getCkCode().equals("P000512-cf-04")) {
                                tv4.setText(list.get(j).getCkValue());
                            } else if (list.get(j).getCkCode().equals("P000512-cf-05")) {
                                tv5.setText(list.get(j).getCkValue());
                            } else if (list.get(j).getCkCode().equals("P000512-cf-06")) {
                                tv6.setText(list.get(j).getCkValue());
                            } else if (list.get(j).getCkCode().equals("P000512-cf-07")) {
                                tv7.setText(list.get(j).getCkValue());
                            } else if (list.get(j).getCkCode().equals("P000512-cf-08")) {
                                tv8.setText(list.get(j).getCkValue());
                            } else if (list.get(j).getCkCode().equals("P000512-cf-09")) {
                                tv9.setText(list.get(j).getCkValue());
                            } else if (list.get(j).getCkCode().equals("P000512-cf-10")) {
                                tv10.setText(list.get(j).getCkValue());
                            } else if (list.get(j).getCkCode().equals("P000512-cf-11")) {
                                tv11.setText(list.get(j).getCkValue());
                            } else if (list.get(j).getCkCode().equals("P000512-cf-20")) {
                                // Label tv12 takes code cf-20, and tv13 to tv20 take cf-12 to
                                // cf-19, one below their row number. For example, an entry with
                                // code cf-15 lands in tv16. onTimeSelect uses the same pairing
                                // when uploading.
                                tv12.setText(list.get(j).getCkValue());
                            } else if (list.get(j).getCkCode().equals("P000512-cf-12")) {
                                tv13.setText(list.get(j).getCkValue());
                            } else if (list.get(j).getCkCode().equals("P000512-cf-13")) {
                                tv14.setText(list.get(j).getCkValue());
                            } else if (list.get(j).getCkCode().equals("P000512-cf-14")) {
                                tv15.setText(list.get(j).getCkValue());
                            } else if (list.get(j).getCkCode().equals("P000512-cf-15")) {
                                tv16.setText(list.get(j).getCkValue());
                            } else if (list.get(j).getCkCode().equals("P000512-cf-16")) {
                                tv17.setText(list.get(j).getCkValue());
                            } else if (list.get(j).getCkCode().equals("P000512-cf-17")) {
                                tv18.setText(list.get(j).getCkValue());
                            } else if (list.get(j).getCkCode().equals("P000512-cf-18")) {
                                tv19.setText(list.get(j).getCkValue());
                            } else if (list.get(j).getCkCode().equals("P000512-cf-19")) {
                                tv20.setText(list.get(j).getCkValue());
                            }

                        }
                    } else {
                        // A non-SUCCESS result shows the server message and fills no labels.
                        ToastUtil.showShortToast(TimeWindowActivity1.this, resp.getMessage());
                    }
                }

            }

            @Override
            public void callCancelBack() {

            }

            @Override
            public void callErrorBack(Throwable ex) {
                String msg = ex.getMessage();

            }

            @Override
            public void callFinishBack() {

            }
        });
    }

    /**
     * Gives each of the 21 icons iv0 to iv20 its own listener, which records the row index in temp
     * and opens the shared picker. Because these listeners replace the activity listener set in
     * initView, onClick never receives taps on these icons.
     */
    private void initData() {
        iv0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Row 0 is the onset row; its pick resets mL rather than being checked against it.
                temp=0;
                pvTime.show();
            }
        });
        iv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rows 1 to 20 follow the same pattern, with temp equal to the row number, which
                // is also the case label in onTimeSelect.
                temp=1;
                pvTime.show();
            }
        });
        iv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                temp=2;
                pvTime.show();
            }
        });
        iv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                temp=3;
                pvTime.show();
            }
        });
        iv4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                temp=4;
                pvTime.show();
            }
        });
        iv5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                temp=5;
                pvTime.show();
            }
        });
        iv6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                temp=6;
                pvTime.show();
            }
        });
        iv7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                temp=7;
                pvTime.show();
            }
        });
        iv8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                temp=8;
                pvTime.show();
            }
        });
        iv9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                temp=9;
                pvTime.show();
            }
        });
        iv10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                temp=10;
                pvTime.show();
            }
        });
        iv11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                temp=11;
                pvTime.show();
            }
        });
        iv12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                temp=12;
                pvTime.show();
            }
        });
        iv13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                temp=13;
                pvTime.show();
            }
        });
        iv14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                temp=14;
                pvTime.show();
            }
        });
        iv15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                temp=15;
                pvTime.show();
            }
        });
        iv16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                temp=16;
                pvTime.show();
            }
        });
        iv17.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                temp=17;
                pvTime.show();
            }
        });
        iv18.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                temp=18;
                pvTime.show();
            }
        });
        iv19.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                temp=19;
                pvTime.show();
            }
        });
        iv20.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                temp=20;
                pvTime.show();
            }
        });
    }
    //上传时间参数
    public void UpLoadTime(String ckCode, String content) {

        // The loading dialog is closed in the success, cancel and error callbacks.
        AlertDialog dialog=ShowJiaZai(this);
        // Posts one step value. ckCode selects the row's field, and ckvalue carries the full
        // yyyy-MM-dd HH:mm:ss string from getTime. inputPage P000512 and inputTimes 1 match what
        // initData1 reads back, so a saved value reappears in its row on the next visit.
        RequestParams requestParams = new RequestParams("https://api.example/app/api/b/addTimeWindows");
        requestParams.addBodyParameter("ckCode", ckCode);
        requestParams.addBodyParameter("inputTimes", "1");
        requestParams.addBodyParameter("inputPage", "P000512");
        requestParams.addBodyParameter("ckvalue", content);
        requestParams.addBodyParameter("pid", Setting.getPid());
        requestParams.addBodyParameter("authToken", Setting.getAuthToken());
        requestParams.addBodyParameter("authUser", Setting.getDid());

        Xutils.post(requestParams, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                // The dialog is dismissed before the body is parsed, so the loading dialog is
                // already closed even if parsing below throws. The captured dialog is effectively
                // final, which is what lets the anonymous callback use it.
                if (dialog !=null){
                    dialog.dismiss();
                }

                if (result != null) {
                    Gson gson = new Gson();
                    Bean17 resp = gson.fromJson(result, Bean17.class);
                    // On SUCCESS nothing more happens, because the caller has already written the
                    // row label. Only a failure result is reported, using the server's message.
                    if (resp.getResult().equals("SUCCESS")) {

                    }
                    else {
                        ToastUtil.showShortToast(TimeWindowActivity1.this, resp.getMessage());
                    }
                }

            }

            @Override
            public void callCancelBack() {
                // A cancelled request only closes the dialog, with no message.
                if (dialog !=null){
                    dialog.dismiss();
                }

            }

            @Override
            public void callErrorBack(Throwable ex) {
                String msg = ex.getMessage();
                // A network error closes the dialog and shows a fixed upload-failed toast. The row
                // label keeps the time already written to it.
                if (dialog !=null){
                    dialog.dismiss();
                }
                ShowToast.showToast(TimeWindowActivity1.this, "时间上传失败");

            }

            @Override
            public void callFinishBack() {

            }
        });
    }
    //初始化时间控件
    public void initTImepick() {

        //时间选择器
        Calendar selectedDate = Calendar.getInstance();
        // All three Calendars start at the current moment. selectedDate makes the wheels open on
        // now, while startDate and endDate bound what can be picked once they are adjusted below.
        Calendar startDate = Calendar.getInstance();
        //系统当前时间的偏移量控制在正负20年
        Calendar calendar = Calendar.getInstance();

        // Calendar months are zero-based, so 1 means February. The selectable range is therefore
        // 2017-02-01 to December 31 twenty years from now, at the current time of day.
        startDate.set(2017, 1, 1);
        // endDate starts at the current moment and is moved, by the set call below, to the last
        // day of the year twenty years ahead.
        Calendar endDate = Calendar.getInstance();
        endDate.set(calendar.get(Calendar.YEAR) + 20, 11, 31);
        //时间选择器
        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // temp names the row whose icon opened the picker. Each case formats the Date
                // twice: getTime for comparison and upload, getTimes for the on-screen label.
                switch (temp) {
                    case 0:
                        // The onset pick resets the lower bound before anything else, so later
                        // step picks are checked against the new onset. Rows already filled are
                        // not checked again.
                        mL =  TimeUtiles.dateToMillis(getTime(date));
                        tv0.setText(getTimes(date));
                        // The onset pick is saved to the patient record instead of the step list;
                        // tv0 and mL are updated before the server replies, whatever the outcome.
                        UpLoadFabingTime(getTime(date));
                        break;
                    case 1:
                        // The comparison is strict. An onset of 14:07 and a step picked at 14:07
                        // on the same day give the same string, and so the same millis, so the
                        // step is rejected with the toast.
                        if (TimeUtiles.dateToMillis(getTime(date)) > mL) {
                            tv1.setText(getTimes(date));
                            UpLoadTime("P000512-cf-01",getTime(date));
                        } else {
                            // A rejected pick changes nothing: the label is not set and no upload
                            // is sent.
                            ShowToast.showToast(TimeWindowActivity1.this, "必须选择发病时间之后的时间");
                        }

                        break;
                    case 2:
                        if (TimeUtiles.dateToMillis(getTime(date)) > mL) {
                            tv2.setText(getTimes(date));
                            UpLoadTime("P000512-cf-02",getTime(date));
                        } else {
                            ShowToast.showToast(TimeWindowActivity1.this, "必须选择发病时间之后的时间");
                        }

                        break;
                    case 3:
                        if (TimeUtiles.dateToMillis(getTime(date)) > mL) {
                            // From row 3 on, the upload is started before the label is set. Both
                            // happen before the server replies, so the order makes no visible
                            // difference.
                            UpLoadTime("P000512-cf-03", getTime(date));
                            tv3.setText(getTimes(date));
                        } else {
                            ShowToast.showToast(TimeWindowActivity1.this, "必须选择发病时间之后的时间");
                        }

                        break;
                    case 4:

                        if (TimeUtiles.dateToMillis(getTime(date)) > mL) {
                            UpLoadTime("P000512-cf-04", getTime(date));
                            tv4.setText(getTimes(date));
                        } else {
                            ShowToast.showToast(TimeWindowActivity1.this, "必须选择发病时间之后的时间");
                        }

                        break;
                    case 5:
                        if (TimeUtiles.dateToMillis(getTime(date)) > mL) {
                            UpLoadTime("P000512-cf-05", getTime(date));
                            tv5.setText(getTimes(date));
                        } else {
                            ShowToast.showToast(TimeWindowActivity1.this, "必须选择发病时间之后的时间");
                        }

                        break;
                    case 6:

                        if (TimeUtiles.dateToMillis(getTime(date)) > mL) {
                            UpLoadTime("P000512-cf-06", getTime(date));
                            tv6.setText(getTimes(date));
                        } else {
                            ShowToast.showToast(TimeWindowActivity1.this, "必须选择发病时间之后的时间");
                        }

                        break;
                    case 7:
                        if (TimeUtiles.dateToMillis(getTime(date)) > mL) {
                            UpLoadTime("P000512-cf-07", getTime(date));
                            tv7.setText(getTimes(date));
                        } else {
                            ShowToast.showToast(TimeWindowActivity1.this, "必须选择发病时间之后的时间");
                        }

                        break;
                    case 8:

                        if (TimeUtiles.dateToMillis(getTime(date)) > mL) {
                            UpLoadTime("P000512-cf-08", getTime(date));
                            tv8.setText(getTimes(date));
                        } else {
                            ShowToast.showToast(TimeWindowActivity1.this, "必须选择发病时间之后的时间");
                        }

                        break;
                    case 9:
                        if (TimeUtiles.dateToMillis(getTime(date)) > mL) {
                            UpLoadTime("P000512-cf-09", getTime(date));
                            tv9.setText(getTimes(date));
                        } else {
                            ShowToast.showToast(TimeWindowActivity1.this, "必须选择发病时间之后的时间");
                        }

                        break;
                    case 10:

                        if (TimeUtiles.dateToMillis(getTime(date)) > mL) {
                            UpLoadTime("P000512-cf-10", getTime(date));
                            tv10.setText(getTimes(date));
                        } else {
                            ShowToast.showToast(TimeWindowActivity1.this, "必须选择发病时间之后的时间");
                        }

                        break;
                    case 11:
                        if (TimeUtiles.dateToMillis(getTime(date)) > mL) {
                            UpLoadTime("P000512-cf-11", getTime(date));
                            tv11.setText(getTimes(date));
                        } else {
                            ShowToast.showToast(TimeWindowActivity1.this, "必须选择发病时间之后的时间");
                        }

                        break;
                    case 12:

                        if (TimeUtiles.dateToMillis(getTime(date)) > mL) {
                            // Row 12 uploads code cf-20, and rows 13 to 20 upload cf-12 to cf-19.
                            // This must stay in step with the pairing in initData1, or saved
                            // values reappear in the wrong row.
                            UpLoadTime("P000512-cf-20", getTime(date));
                            tv12.setText(getTimes(date));
                        } else {
                            ShowToast.showToast(TimeWindowActivity1.this, "必须选择发病时间之后的时间");
                        }

                        break;
                    case 13:

                        if (TimeUtiles.dateToMillis(getTime(date)) > mL) {
                            UpLoadTime("P000512-cf-12", getTime(date));
                            tv13.setText(getTimes(date));
                        } else {
                            ShowToast.showToast(TimeWindowActivity1.this, "必须选择发病时间之后的时间");
                        }

                        break;
                    case 14:

                        if (TimeUtiles.dateToMillis(getTime(date)) > mL) {
                            UpLoadTime("P000512-cf-13", getTime(date));
                            tv14.setText(getTimes(date));
                        } else {
                            ShowToast.showToast(TimeWindowActivity1.this, "必须选择发病时间之后的时间");
                        }

                        break;
                    case 15:

                        if (TimeUtiles.dateToMillis(getTime(date)) > mL) {
                            UpLoadTime("P000512-cf-14", getTime(date));
                            tv15.setText(getTimes(date));
                        } else {
                            ShowToast.showToast(TimeWindowActivity1.this, "必须选择发病时间之后的时间");
                        }

                        break;
                    case 16:
                        if (TimeUtiles.dateToMillis(getTime(date)) > mL) {
                            UpLoadTime("P000512-cf-15", getTime(date));
                            tv16.setText(getTimes(date));
                        } else {
                            ShowToast.showToast(TimeWindowActivity1.this, "必须选择发病时间之后的时间");
                        }

                        break;
                    case 17:

                        if (TimeUtiles.dateToMillis(getTime(date)) > mL) {
                            UpLoadTime("P000512-cf-16", getTime(date));
                            tv17.setText(getTimes(date));
                        } else {
                            ShowToast.showToast(TimeWindowActivity1.this, "必须选择发病时间之后的时间");
                        }

                        break;
                    case 18:

                        if (TimeUtiles.dateToMillis(getTime(date)) > mL) {
                            UpLoadTime("P000512-cf-17", getTime(date));
                            tv18.setText(getTimes(date));
                        } else {
                            ShowToast.showToast(TimeWindowActivity1.this, "必须选择发病时间之后的时间");
                        }

                        break;
                    case 19:
                        if (TimeUtiles.dateToMillis(getTime(date)) > mL) {
                            UpLoadTime("P000512-cf-18", getTime(date));
                            tv19.setText(getTimes(date));
                        } else {
                            ShowToast.showToast(TimeWindowActivity1.this, "必须选择发病时间之后的时间");
                        }

                        break;
                    case 20:

                        if (TimeUtiles.dateToMillis(getTime(date)) > mL) {
                            // Row 20 is the last case. Since every handler sets temp to a value
                            // from 0 to 20, each picker confirmation reaches one of these cases.
                            UpLoadTime("P000512-cf-19", getTime(date));
                            tv20.setText(getTimes(date));
                        } else {
                            ShowToast.showToast(TimeWindowActivity1.this, "必须选择发病时间之后的时间");
                        }

                        break;
                }

            }
        })
                .setType(TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN)//年月日时分
                .setCancelText("取消")//取消文本
                .setSubmitText("确定")//确认文本
                .setContentSize(18)//滚轮文字大小
                .setTitleSize(20)//标题文字大小
                .setTitleText("")//标题文字
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(getResources().getColor(R.color.dialog_gotwoColor))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.radio_normal))//取消按钮文字颜色
                .setTitleBgColor(getResources().getColor(R.color.white))//标题背景颜色
                .setBgColor(getResources().getColor(R.color.white))//滚轮背景颜色
                .setRange(calendar.get(Calendar.YEAR) - 20, calendar.get(Calendar.YEAR) + 20)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(false)//是否显示为对话框样式
                .build();
    }
    //上传发病时间
    private void UpLoadFabingTime( String content) {

        // Saves the onset time on the patient record, sending only onsetTime plus the three
        // identity fields. The caller has already updated tv0 and mL, so a failure here leaves the
        // screen showing the new onset.
        AlertDialog dialog=ShowJiaZai(this);
        RequestParams requestParams = new RequestParams("https://api.example/app/api/b/modifyPatient");
        requestParams.addBodyParameter("onsetTime", content);
        requestParams.addBodyParameter("pid", Setting.getPid());
        requestParams.addBodyParameter("authToken", Setting.getAuthToken());
        requestParams.addBodyParameter("authUser", Setting.getDid());

        Xutils.post(requestParams, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                if (dialog !=null){
                    dialog.dismiss();
                }

                if (result != null) {

                    // Parsed as Bean4; only a non-SUCCESS result is shown, as the server's
                    // message.
                    Bean4 bean4 = GsonUtil.GsonToBean(result, Bean4.class);
                    if (bean4.getResult().equals("SUCCESS")) {

                    } else {
                        ToastUtil.showShortToast(TimeWindowActivity1.this, bean4.getMessage());
                    }
                }

            }

            @Override
            public void callCancelBack() {
                if (dialog !=null){
                    dialog.dismiss();
                }

            }

            @Override
            public void callErrorBack(Throwable ex) {
                String msg = ex.getMessage();
                // A network error shows the same fixed upload-failed toast as UpLoadTime, then
                // closes the dialog.
                ShowToast.showToast(TimeWindowActivity1.this, "时间上传失败");
                if (dialog !=null){
                    dialog.dismiss();
                }

            }

            @Override
            public void callFinishBack() {
                // Finish also closes the dialog, so it is closed even when the other callbacks
                // leave it open.
                if (dialog !=null){
                    dialog.dismiss();
                }

            }
        });
    }
    /**
     * Produces the full timestamp used for uploads and for dateToMillis, in the default time zone,
     * with a new formatter on each call. For example, day 5 of month 3 at 14:07:00 in year Y
     * becomes Y-03-05 14:07:00.
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);

    }

    /**
     * Produces the short label form, with no year or seconds. The same example becomes 03月05日
     * 14:07, so two picks a year apart show the same label.
     */
    private String getTimes(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("MM月dd日 HH:mm");
        return format.format(date);

    }


    /**
     * Asks whether to save the time information, but both buttons do the same thing: open
     * BingliGuiDangActivity, finish this screen and close the dialog. Nothing is saved here,
     * because each pick is uploaded when it is made.
     */
    public void showDialog() {
        new AlertDialog.Builder(this).setTitle("提示").setMessage("是否保存时间信息").setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(TimeWindowActivity1.this, BingliGuiDangActivity.class);
                startActivity(intent);
                finish();
                dialog.dismiss();
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(TimeWindowActivity1.this, BingliGuiDangActivity.class);
                startActivity(intent);
                finish();
                dialog.dismiss();
            }
        }).create().show();
    }

    /**
     * Handles only the back icon and the zhikong link. Each starts its target screen and finishes
     * this one, so it does not stay on the back stack. Other ids registered in initView, such as
     * tv0 and ll0, reach only super.onClick.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.login_back:
                Intent intent1 = new Intent(this, PatientDetailsActivity1.class);
                startActivity(intent1);
                finish();
                break;
            case R.id.zhikong:
                Intent intent = new Intent(this, ZhiKongActivity.class);
                startActivity(intent);
                finish();
                break;
        }
    }

    /**
     * Looks up every view by id and registers this activity as listener on the back icon, zhikong,
     * tv0, ll0 and all icons. The icon listeners are later replaced in initData.
     */
    private void initView() {

        login_back = (ImageView) findViewById(R.id.login_back);
        login_back.setOnClickListener(this);
        tv_name = (TextView) findViewById(R.id.tv_name);
        zhikong = (TextView) findViewById(R.id.zhikong);
        zhikong.setOnClickListener(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        tv1 = (TextView) findViewById(R.id.tv1);
        iv1 = (ImageView) findViewById(R.id.iv1);
        ll1 = (RelativeLayout) findViewById(R.id.ll1);
        textView7 = (TextView) findViewById(R.id.textView7);
        tv2 = (TextView) findViewById(R.id.tv2);
        iv2 = (ImageView) findViewById(R.id.iv2);
        ll2 = (RelativeLayout) findViewById(R.id.ll2);
        textView07 = (TextView) findViewById(R.id.textView07);
        tv3 = (TextView) findViewById(R.id.tv3);
        iv3 = (ImageView) findViewById(R.id.iv3);
        ll3 = (RelativeLayout) findViewById(R.id.ll3);
        tv4 = (TextView) findViewById(R.id.tv4);
        iv4 = (ImageView) findViewById(R.id.iv4);
        ll4 = (RelativeLayout) findViewById(R.id.ll4);
        tv5 = (TextView) findViewById(R.id.tv5);
        iv5 = (ImageView) findViewById(R.id.iv5);
        ll5 = (RelativeLayout) findViewById(R.id.ll5);
        textView21 = (TextView) findViewById(R.id.textView21);
        tv6 = (TextView) findViewById(R.id.tv6);
        iv6 = (ImageView) findViewById(R.id.iv6);
        ll6 = (RelativeLayout) findViewById(R.id.ll6);
        tv7 = (TextView) findViewById(R.id.tv7);
        iv7 = (ImageView) findViewById(R.id.iv7);
        ll7 = (RelativeLayout) findViewById(R.id.ll7);
        tv8 = (TextView) findViewById(R.id.tv8);
        iv8 = (ImageView) findViewById(R.id.iv8);
        ll8 = (RelativeLayout) findViewById(R.id.ll8);
        tv9 = (TextView) findViewById(R.id.tv9);
        iv9 = (ImageView) findViewById(R.id.iv9);
        ll9 = (RelativeLayout) findViewById(R.id.ll9);
        tv10 = (TextView) findViewById(R.id.tv10);
        iv10 = (ImageView) findViewById(R.id.iv10);
        ll10 = (RelativeLayout) findViewById(R.id.ll10);
        tv11 = (TextView) findViewById(R.id.tv11);
        iv11 = (ImageView) findViewById(R.id.iv11);
        ll11 = (RelativeLayout) findViewById(R.id.ll11);
        tv12 = (TextView) findViewById(R.id.tv12);
        iv12 = (ImageView) findViewById(R.id.iv12);
        ll12 = (RelativeLayout) findViewById(R.id.ll12);
        textView12 = (TextView) findViewById(R.id.textView12);
        tv13 = (TextView) findViewById(R.id.tv13);
        iv13 = (ImageView) findViewById(R.id.iv13);
        ll13 = (RelativeLayout) findViewById(R.id.ll13);
        textView13 = (TextView) findViewById(R.id.textView13);
        tv14 = (TextView) findViewById(R.id.tv14);
        iv14 = (ImageView) findViewById(R.id.iv14);
        ll14 = (RelativeLayout) findViewById(R.id.ll14);
        textView14 = (TextView) findViewById(R.id.textView14);
        tv15 = (TextView) findViewById(R.id.tv15);
        iv15 = (ImageView) findViewById(R.id.iv15);
        ll15 = (RelativeLayout) findViewById(R.id.ll15);
        textView15 = (TextView) findViewById(R.id.textView15);
        tv16 = (TextView) findViewById(R.id.tv16);
        iv16 = (ImageView) findViewById(R.id.iv16);
        ll16 = (RelativeLayout) findViewById(R.id.ll16);
        textView16 = (TextView) findViewById(R.id.textView16);
        tv17 = (TextView) findViewById(R.id.tv17);
        iv17 = (ImageView) findViewById(R.id.iv17);
        ll17 = (RelativeLayout) findViewById(R.id.ll17);
        textView17 = (TextView) findViewById(R.id.textView17);
        tv18 = (TextView) findViewById(R.id.tv18);
        iv18 = (ImageView) findViewById(R.id.iv18);
        ll18 = (RelativeLayout) findViewById(R.id.ll18);
        textView18 = (TextView) findViewById(R.id.textView18);
        tv19 = (TextView) findViewById(R.id.tv19);
        iv19 = (ImageView) findViewById(R.id.iv19);
        ll19 = (RelativeLayout) findViewById(R.id.ll19);
        textView19 = (TextView) findViewById(R.id.textView19);
        tv20 = (TextView) findViewById(R.id.tv20);
        iv20 = (ImageView) findViewById(R.id.iv20);
        ll20 = (RelativeLayout) findViewById(R.id.ll20);
        activity_time_window = (LinearLayout) findViewById(R.id.activity_time_window);
        // These twenty registrations, and the one on iv0 below, stay in effect only until initData
        // runs.
        iv1.setOnClickListener(this);
        iv2.setOnClickListener(this);
        iv3.setOnClickListener(this);
        iv4.setOnClickListener(this);
        iv5.setOnClickListener(this);
        iv6.setOnClickListener(this);
        iv7.setOnClickListener(this);
        iv8.setOnClickListener(this);
        iv9.setOnClickListener(this);
        iv10.setOnClickListener(this);
        iv11.setOnClickListener(this);
        iv12.setOnClickListener(this);
        iv13.setOnClickListener(this);
        iv14.setOnClickListener(this);
        iv15.setOnClickListener(this);
        iv16.setOnClickListener(this);
        iv17.setOnClickListener(this);
        iv18.setOnClickListener(this);
        iv19.setOnClickListener(this);
        iv20.setOnClickListener(this);
        // The onset row views are bound last. iv0 must be assigned here before initData attaches
        // its onset listener, and tv0 before either request callback writes to it.
        tv0 = (TextView) findViewById(R.id.tv0);
        tv0.setOnClickListener(this);
        iv0 = (ImageView) findViewById(R.id.iv0);
        iv0.setOnClickListener(this);
        ll0 = (RelativeLayout) findViewById(R.id.ll0);
        ll0.setOnClickListener(this);
    }
}
