/*
 * Shows a task screen: a header row of five image buttons, each opening another activity and
 * closing this one, above a list of task rows loaded from the server. onCreate builds the views
 * and fetches the task list once through initData. onResume posts a second request every time the
 * screen comes to the foreground, and its response shows or hides an indicator image beside the
 * header buttons. The list adapter holds the activity's respList by reference, so the fetch
 * callback clears and refills that same list and then calls notifyDataSetChanged. Back navigation,
 * from the toolbar button or the hardware key, starts PatientDetailsActivity1 and finishes this
 * activity.
 */
package com.calnotor.doctor_pro.emergency.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.bean.Bean33;
import com.calnotor.doctor_pro.bean.Bean50;
import com.calnotor.doctor_pro.realm.realmhelper.ToastUtil;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.utils.GsonUtil;
import com.calnotor.doctor_pro.utils.LogUtils;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.utils.ShowToast;
import com.calnotor.doctor_pro.utils.Xutils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

public class RenWuActivity extends BaseActivity {

    private ImageView login_back;
    private Toolbar toolbar;
    private ListView listView;
    private LinearLayout activity_ren_wu;
    /**
     * Backing list for the task rows. MyAdapter keeps this exact instance, so it must be cleared
     * and refilled in place and never reassigned, or the adapter would keep counting the old list.
     */
    private List<Bean33.RespListBean> respList = new ArrayList<>();
    private MyAdapter adapter;
    /**
     * These five indicator images live in the header layout. Each is toggled in onResume by its
     * own flag from the task-tip response.
     */
    private ImageView hongdiannihss;
    private ImageView hongdianfucha;
    private ImageView hongdianmrs;
    private ImageView hongdianxindiantu;
    private ImageView hongdianxintunyan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ren_wu);
        // initView must run first because the initData callback calls notifyDataSetChanged on the
        // adapter created there.
        initView();
        initData();
    }

    private void initView() {
        login_back = findViewById(R.id.login_back);
        // The activity is the listener, so toolbar back clicks reach the onClick override below.
        login_back.setOnClickListener(this);
        toolbar = findViewById(R.id.toolbar);
        listView = findViewById(R.id.listView);
        activity_ren_wu = findViewById(R.id.activity_ren_wu);

        // The header is inflated with a null parent, so it joins the list only through
        // addHeaderView below.
        View view = getLayoutInflater().inflate(R.layout.head_layout,null);
        ImageView iv1 = view.findViewById(R.id.iv1);
        ImageView iv2 = view.findViewById(R.id.iv2);
        ImageView iv3 = view.findViewById(R.id.iv3);
        ImageView iv4 = view.findViewById(R.id.iv4);
        ImageView iv5 = view.findViewById(R.id.iv5);
        hongdiannihss = view.findViewById(R.id.hongdiannihss);
        hongdianfucha = view.findViewById(R.id.hongdianfucha);
        hongdianmrs = view.findViewById(R.id.hongdianmrs);
        hongdianxindiantu = view.findViewById(R.id.hongdianxindiantu);
        hongdianxintunyan = view.findViewById(R.id.hongdianxintunyan);
        // Each header button starts its own activity and calls finish, so this screen leaves the
        // back stack. Coming back to it goes through onCreate again, which reloads both the list
        // and the flags.
        iv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(RenWuActivity.this, NihssPingFenActivity.class);
                startActivity(intent);
                finish();
            }
        });
        iv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(RenWuActivity.this, RenWuFuChaActivity.class);
                startActivity(intent);
                finish();
            }
        });
        iv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(RenWuActivity.this, RenWumRsActivity.class);
                startActivity(intent);
                finish();
            }
        });
        iv4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(RenWuActivity.this, RenWuXinDianTuActivity.class);
                startActivity(intent);
                finish();
            }
        });
        iv5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowToast.showToast(RenWuActivity.this,"吞咽困难");
                Intent intent = new Intent(RenWuActivity.this, TunYanKuiNanActivity.class);
                startActivity(intent);
                finish();
            }
        });
        // The header takes ListView position 0. The ListView wraps the adapter to offset
        // positions, so getView still receives indexes into respList starting at 0.
        listView.addHeaderView(view);
        adapter = new MyAdapter(respList);
        listView.setAdapter(adapter);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The loading dialog is dismissed in every callback, so callFinishBack dismissing it again
        // after success or error is expected.
        final AlertDialog dialog = ShowJiaZai(this);
        // This runs on every resume, unlike the task list, so the indicators refresh each time the
        // user returns here.
        RequestParams params = new RequestParams("https://api.clinic-service.example/clinicpro/api/b/taskTips");
        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (result != null) {
                    Bean50 bean = new Gson().fromJson(result, Bean50.class);
                    // Each flag is compared with the strings "0" and "1": "0" hides its indicator,
                    // "1" shows it, and any other value leaves the current visibility unchanged.
                    // For example, nihss "1" and mrs "0" make hongdiannihss visible and hide
                    // hongdianmrs.
                    if (bean.getResult().equals("SUCCESS")) {
                        if (bean.getRespData().getNihss().equals("0")){
                            hongdiannihss.setVisibility(View.GONE);
                        }else if (bean.getRespData().getNihss().equals("1")){
                            hongdiannihss.setVisibility(View.VISIBLE);
                        }

                        // The ct_mri flag drives hongdianfucha, ecg drives hongdianxindiantu and
                        // potable_water drives hongdianxintunyan, so a flag name does not always
                        // match its view name.
                        if (bean.getRespData().getCt_mri().equals("0")){
                            hongdianfucha.setVisibility(View.GONE);
                        }else if (bean.getRespData().getCt_mri().equals("1")){
                            hongdianfucha.setVisibility(View.VISIBLE);
                        }

                        if (bean.getRespData().getMrs().equals("0")){
                            hongdianmrs.setVisibility(View.GONE);
                        }else if (bean.getRespData().getMrs().equals("1")){
                            hongdianmrs.setVisibility(View.VISIBLE);
                        }

                        if (bean.getRespData().getEcg().equals("0")){
                            hongdianxindiantu.setVisibility(View.GONE);
                        }else if (bean.getRespData().getEcg().equals("1")){
                            hongdianxindiantu.setVisibility(View.VISIBLE);
                        }

                        if (bean.getRespData().getPotable_water().equals("0")){
                            hongdianxintunyan.setVisibility(View.GONE);
                        }else if (bean.getRespData().getPotable_water().equals("1")){
                            hongdianxintunyan.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // A non-SUCCESS result leaves every indicator as it was and only shows the
                        // server's message.
                        ToastUtil.showShortToast(RenWuActivity.this, bean.getMessage());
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
                String error = ex.getMessage();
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
     * The task list is fetched once per onCreate. It is not refreshed on resume.
     */
    private void initData() {
        RequestParams params = new RequestParams("https://api.clinic-service.example/clinicpro/api/b/queryTaskList");
        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                if (result != null) {
                    // Clearing before addAll makes a repeated response replace the rows instead of
                    // appending to them.
                    respList.clear();
                    Bean33 bean4 = GsonUtil.GsonToBean(result, Bean33.class);
                    if (bean4.getResult().equals("SUCCESS")) {
                        respList.addAll(bean4.getRespList());
                        LogUtils.e("respList", respList.size() + "");

                        // This call is required because respList was changed in place; without it
                        // the ListView keeps its old row count.
                        adapter.notifyDataSetChanged();
                    } else {
                        ToastUtil.showShortToast(RenWuActivity.this, bean4.getMessage());
                    }
                }
            }

            @Override
            public void callCancelBack() {

            }

            @Override
            public void callErrorBack(Throwable ex) {
                String error = ex.getMessage();

            }

            @Override
            public void callFinishBack() {

            }
        });
    }

    /**
     * Caches one row's two child views. It is stored as the row view's tag, so recycled rows skip
     * findViewById.
     */
    public final class ViewHolder {
        public TextView tv1;
        public ImageView ivgoto;

    }

    private class MyAdapter extends BaseAdapter {
        /**
         * This is the same List object the activity fills, assigned in the constructor, so the
         * activity's changes show here after notifyDataSetChanged.
         */
        private List<Bean33.RespListBean> respList;

        public MyAdapter(List<Bean33.RespListBean> respList) {
            this.respList = respList;
        }

        @Override
        public int getCount() {
            // The count excludes the header; the wrapping ListView adds it.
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
            // A recycled convertView is reused with its tagged holder. Otherwise item_listview1 is
            // inflated and a new holder is attached.
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_listview1, null);
                holder = new ViewHolder();
                holder.tv1 = convertView.findViewById(R.id.tv1);
                holder.ivgoto = convertView.findViewById(R.id.ivgoto);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();

            }
            holder.tv1.setText(respList.get(position).getCkDesc());
            // The listener is set again on every bind so a recycled row opens the task at its
            // current position, not the one it was first built for. The row's ckCode and CkDesc
            // are passed as extras to RenWuFuChaActivity1.
            holder.ivgoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(RenWuActivity.this, RenWuFuChaActivity1.class);
                    intent.putExtra("ckCode",respList.get(position).getCkCode());
                    intent.putExtra("CkDesc",respList.get(position).getCkDesc());
                    startActivity(intent);
                }
            });
            return convertView;
        }
    }

    @Override
    public void onClick(View view) {
        // The base class handles the click first, then this switch handles the toolbar back
        // button.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.login_back:
                Intent intent = new Intent(this, PatientDetailsActivity1.class);
                startActivity(intent);
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean b;
        int action = event.getAction();
        // The back key does the same as the toolbar button. Returning true consumes the event so
        // the default back handling does not also run, and all other keys go to the superclass.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            Intent intent = new Intent(this, PatientDetailsActivity1.class);
            startActivity(intent);
            finish();
            b = true;
        } else {
            b = super.onKeyDown(keyCode, event);
        }
        return b;
    }
}
