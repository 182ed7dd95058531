/*
 * Shows one patient's NIHSS-style scores as four fixed slots for inputTimes 2 to 5 in a list
 * header, with later entries listed below. Two POST requests feed it: initData (from onCreate)
 * loads the score list, and onResume loads the per-slot flags that show or hide each slot's marker
 * image. Both requests send the same pid, authToken and authUser values from Setting, and each
 * shows a dialog from ShowJiaZai that every callback dismisses. Tapping a slot, a row, iv5, the
 * back image or the back key starts another activity and then finishes this one, so this screen is
 * rebuilt from scratch when it is opened again.
 */
package com.calnotor.doctor_pro.emergency.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.bean.Bean34;
import com.calnotor.doctor_pro.bean.Bean50;
import com.calnotor.doctor_pro.realm.realmhelper.ToastUtil;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.utils.GsonUtil;
import com.calnotor.doctor_pro.utils.LogUtils;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.utils.Xutils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

/**
 * Relies on BaseActivity for the click-listener role used by setOnClickListener(this) and for
 * ShowJiaZai.
 */
public class NihssPingFenActivity extends BaseActivity {


    private ImageView login_back;
    private Toolbar toolbar;
    private LinearLayout activity_ren_wu;
    /**
     * Holds only entries whose inputTimes is 6 or more. The same instance is passed to MyAdapter,
     * so changes made here show up in the list once notifyDataSetChanged is called.
     */
    private List<Bean34.RespListBean> respList = new ArrayList<>();

    private ListView listView;
    private TextView tv1, tv2, tv3, tv4,tv5;

    private MyAdapter adapter;

    /**
     * Marker images for the 2h, 24h, 7d and 90d slots, shown or hidden by the onResume request.
     */
    private ImageView hongdiannihss2;
    private ImageView hongdiannihss24;
    private ImageView hongdiannihss7;
    private ImageView hongdiannihss90;
    private ImageView iv5;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nihss_pingfen);

        initView();//初始化布局
        initData();
    }

    private void initView() {
        login_back = (ImageView) findViewById(R.id.login_back);
        login_back.setOnClickListener(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        listView = (ListView) findViewById(R.id.listView);

        activity_ren_wu = (LinearLayout) findViewById(R.id.activity_ren_wu);

        // The header is inflated separately and added with addHeaderView, so the four fixed slots
        // scroll together with the list rows.
        View headview = getLayoutInflater().inflate(R.layout.head_layout1, null);

        ImageView iv1 = (ImageView) headview.findViewById(R.id.iv1);
        ImageView iv2 = (ImageView) headview.findViewById(R.id.iv2);
        ImageView iv3 = (ImageView) headview.findViewById(R.id.iv3);
        ImageView iv4 = (ImageView) headview.findViewById(R.id.iv4);

        hongdiannihss2 = (ImageView) headview.findViewById(R.id.hongdiannihss2);
        hongdiannihss24 = (ImageView) headview.findViewById(R.id.hongdiannihss24);
        hongdiannihss7 = (ImageView) headview.findViewById(R.id.hongdiannihss7);
        hongdiannihss90 = (ImageView) headview.findViewById(R.id.hongdiannihss90);
        iv5 = (ImageView) headview.findViewById(R.id.iv5);

        tv1 = (TextView) headview.findViewById(R.id.tv1);
        tv2 = (TextView) headview.findViewById(R.id.tv2);
        tv3 = (TextView) headview.findViewById(R.id.tv3);
        tv4 = (TextView) headview.findViewById(R.id.tv4);
        tv5 = (TextView) headview.findViewById(R.id.tv5);

        // Each of the four slot images opens PingGu_Activity5 with its fixed inputTimes, from "2"
        // for iv1 up to "5" for iv4, and then finishes this screen.
        iv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NihssPingFenActivity.this, PingGu_Activity5.class);
                intent.putExtra("inputTimes", "2");
                startActivity(intent);
                finish();

            }
        });


        iv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NihssPingFenActivity.this, PingGu_Activity5.class);
                intent.putExtra("inputTimes", "3");
                startActivity(intent);
                finish();

            }
        });

        iv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NihssPingFenActivity.this, PingGu_Activity5.class);
                intent.putExtra("inputTimes", "4");
                startActivity(intent);
                finish();

            }
        });

        iv4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NihssPingFenActivity.this, PingGu_Activity5.class);
                intent.putExtra("inputTimes", "5");
                startActivity(intent);
                finish();

            }
        });

        // The header is added before setAdapter is called.
        listView.addHeaderView(headview);

        // The adapter starts empty and is filled in place by initData.
        adapter = new MyAdapter(respList);
        listView.setAdapter(adapter);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one right after onCreate, so on first launch
        // this request and the one in initData are both in flight.
        final AlertDialog dialog = ShowJiaZai(this);
        RequestParams params = new RequestParams("https://api.service.example/app/api/b/taskTips");
        params.addBodyParameter("pid", Setting.getPid());


        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());


        // Each callback dismisses the same dialog, so it closes whatever way the request ends.
        Xutils.post(params, new Xutils.HttpCallBack() {

            @Override
            public void callSuccessBack(String json) {
                if (dialog != null) {
                    dialog.dismiss();
                }

                if (json != null) {

                    Gson gson = new Gson();
                    Bean50 bean50 = gson.fromJson(json, Bean50.class);

                    // A response whose result is not SUCCESS only shows its message as a toast,
                    // and every marker keeps its current visibility.
                    if (bean50.getResult().equals("SUCCESS")) {

                        // "0" hides the marker and "1" shows it. Any other value leaves the
                        // visibility unchanged, and each of the four slots is checked on its own.
                        if (bean50.getRespData().getNihss_2h().equals("0")) {
                            hongdiannihss2.setVisibility(View.GONE);

                        } else if (bean50.getRespData().getNihss_2h().equals("1")) {
                            hongdiannihss2.setVisibility(View.VISIBLE);

                        }

                        if (bean50.getRespData().getNihss_24h().equals("0")) {
                            hongdiannihss24.setVisibility(View.GONE);

                        } else if (bean50.getRespData().getNihss_24h().equals("1")) {
                            hongdiannihss24.setVisibility(View.VISIBLE);

                        }

                        if (bean50.getRespData().getNihss_7d().equals("0")) {
                            hongdiannihss7.setVisibility(View.GONE);

                        } else if (bean50.getRespData().getNihss_7d().equals("1")) {
                            hongdiannihss7.setVisibility(View.VISIBLE);

                        }

                        if (bean50.getRespData().getNihss_90d().equals("0")) {
                            hongdiannihss90.setVisibility(View.GONE);

                        } else if (bean50.getRespData().getNihss_90d().equals("1")) {
                            hongdiannihss90.setVisibility(View.VISIBLE);

                        }

                    } else {
                        ToastUtil.showShortToast(NihssPingFenActivity.this, bean50.getMessage());
                    }
                }
            }

            @Override
            public void callCancelBack() {
                if (dialog != null) {
                    dialog.dismiss();
                }

            }

            @Override
            public void callErrorBack(Throwable ex) {
                ex.getMessage();
                if (dialog != null) {
                    dialog.dismiss();
                }

            }

            @Override
            public void callFinishBack() {
                if (dialog != null) {
                    dialog.dismiss();
                }

            }

        });


    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Reached only from onCreate, so the score list is loaded once per instance of this
        // screen, while the markers reload on each resume.
        final AlertDialog dialog = ShowJiaZai(this);
        RequestParams params = new RequestParams("https://api.service.example/app/api/b/queryNIHSSList");

        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());

        Xutils.post(params, new Xutils.HttpCallBack() {

            @Override
            public void callSuccessBack(String json) {
                if (dialog != null) {
                    dialog.dismiss();
                }

                if (json != null) {
                    // The list is cleared as soon as any JSON arrives, before the result field is
                    // checked.
                    respList.clear();

                    Bean34 bean4 = GsonUtil.GsonToBean(json, Bean34.class);
                    if (bean4.getResult().equals("SUCCESS")) {
                        List<Bean34.RespListBean> list = bean4.getRespList();

                        for (int i = 0; i < list.size(); i++) {
                            // inputTimes arrives as a string; a value that is not a number makes
                            // parseInt throw inside this callback.
                            int i1 = Integer.parseInt(list.get(i).getInputTimes());

                            // Values 2 to 5 fill the header text fields, 6 and above become list
                            // rows, and values below 2 are dropped. For example, entries with
                            // inputTimes 2, 5, 6 and 7 set tv1 and tv4 and add two rows.
                            if (i1 < 6) {

                                if (i1 == 2) {
                                    tv1.setText(list.get(i).getStrokeScore());
                                }
                                if (i1 == 3) {
                                    tv2.setText(list.get(i).getStrokeScore());
                                }

                                if (i1 == 4) {
                                    tv3.setText(list.get(i).getStrokeScore());
                                }

                                if (i1 == 5) {
                                    tv4.setText(list.get(i).getStrokeScore());
                                }

                            } else {
                                respList.add(list.get(i));
                            }

                        }


                        // iv5 gets its click listener only here, so until a list request succeeds,
                        // tapping it does nothing.
                        iv5.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(NihssPingFenActivity.this, PingGu_Activity5.class);
                                // The next inputTimes is the row count plus 6. With two rows
                                // (inputTimes 6 and 7) this passes "8".
                                intent.putExtra("inputTimes", (respList.size() + 6) + "");
                                startActivity(intent);
                                finish();

                            }
                        });


                        LogUtils.e("respList", respList.size() + "");

                        // Needed because respList was changed in place; without it the ListView
                        // keeps showing its old row count.
                        adapter.notifyDataSetChanged();

                    } else {
                        ToastUtil.showShortToast(NihssPingFenActivity.this, bean4.getMessage());
                    }
                }
            }

            @Override
            public void callCancelBack() {
                if (dialog != null) {
                    dialog.dismiss();
                }

            }

            @Override
            public void callErrorBack(Throwable ex) {
                ex.getMessage();
                if (dialog != null) {
                    dialog.dismiss();
                }

            }

            @Override
            public void callFinishBack() {
                if (dialog != null) {
                    dialog.dismiss();
                }

            }

        });

    }


    @Override
    public void onClick(View v) {
        // The base class's onClick runs first, then this switch picks a screen by view id. Each
        // case starts its activity and finishes this one.
        super.onClick(v);
        switch (v.getId()){

            // Back from this screen always starts RenWuActivity instead of returning to whatever
            // started this screen.
            case R.id.login_back:
                Intent intent3 = new Intent(this, RenWuActivity.class);
                startActivity(intent3);
                finish();
                break;



            case R.id.ll_nihss:
                Intent intent = new Intent(this, RenWuNihssActivity.class);
                startActivity(intent);
                finish();

                break;

            case R.id.llct:
                Intent intent1 = new Intent(this, RenWuFuChaActivity.class);
                startActivity(intent1);
                finish();

                break;
            case R.id.ll_mrs:
                Intent intent2 = new Intent(this, RenWumRsActivity.class);
                startActivity(intent2);
                finish();
                break;

            case R.id.xindiantu:
                Intent intent4 = new Intent(this, RenWuXinDianTuActivity.class);
                startActivity(intent4);
                finish();
                break;


        }


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        int action = event.getAction();
        boolean flag = false;

        // Returning true consumes the back key, so the default back handling does not also run.
        // All other keys go to the superclass.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            Intent intent3 = new Intent(this, RenWuActivity.class);
            startActivity(intent3);
            finish();

            flag = true;
        } else {
            flag = super.onKeyDown(keyCode, event);
        }

        return flag;

    }

    /**
     * Caches the three views of one row so a recycled row does not need findViewById again.
     */
    public final class ViewHolder {

        public TextView tv1;
        public TextView tv01;
        public ImageView ivgoto;


    }

    /**
     * The inner respList field shadows the activity's field, but both point to the same list
     * object.
     */
    private class MyAdapter extends BaseAdapter {
        private List<Bean34.RespListBean> respList;


        public MyAdapter(List<Bean34.RespListBean> respList) {

            this.respList = respList;
        }

        @Override
        public int getCount() {

            return respList.size();
        }

        @Override
        public Object getItem(int position) {

            return null;
        }

        @Override
        public long getItemId(int position) {

            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;

            // A new row is inflated only when the ListView has no recycled view to reuse;
            // otherwise the cached holder is read back from the tag.
            if (convertView == null) {

                convertView = getLayoutInflater().inflate(R.layout.item_listview2, null);
                holder = new ViewHolder();

                holder.tv1 = (TextView) convertView.findViewById(R.id.tv1);
                holder.tv01 = (TextView) convertView.findViewById(R.id.tv01);

                holder.ivgoto = (ImageView) convertView.findViewById(R.id.ivgoto);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();

            }
            // Row text comes from the entry at this adapter position. The header is not counted
            // here, so position 0 is the first entry with inputTimes 6 or more.
            holder.tv1.setText(respList.get(position).getCreateDate());
            holder.tv01.setText(respList.get(position).getStrokeScore());

            // The listener is replaced on every bind, so a recycled row opens the entry it
            // currently shows, not the one it was first built for.
            holder.ivgoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("position", position + "");
                    Intent intent = new Intent(NihssPingFenActivity.this, PingGu_Activity5.class);

                    // Passes the entry's own inputTimes string unchanged, unlike the fixed values
                    // in the header and the computed value for iv5.
                    intent.putExtra("inputTimes", respList.get(position).getInputTimes());
                    startActivity(intent);
                    finish();

                }
            });

            return convertView;
        }
    }


}
