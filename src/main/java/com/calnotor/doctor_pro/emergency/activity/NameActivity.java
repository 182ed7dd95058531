/*
 * Collects the patient's name as one step of the patient flow. When Setting already holds a pid,
 * onResume loads that patient and fills in the name field. Tapping next sends the trimmed name
 * either as a new patient (empty pid) or as a change to the existing one. Either success path
 * calls GoToNext, which posts this page's code and index, copies the returned before/now/next page
 * data into Setting, and opens TimeActivity. The back icon and the back key ask for confirmation
 * before going to MainActivity, while tvpre goes there at once.
 */
package com.calnotor.doctor_pro.emergency.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.bean.Bean15;
import com.calnotor.doctor_pro.bean.Bean3;
import com.calnotor.doctor_pro.bean.Bean36;
import com.calnotor.doctor_pro.main.MainActivity;
import com.calnotor.doctor_pro.realm.realmhelper.ToastUtil;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.utils.DialogUtils;
import com.calnotor.doctor_pro.utils.GsonUtil;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.utils.Xutils;

import org.xutils.http.RequestParams;

public class NameActivity extends BaseActivity implements View.OnClickListener{
    private ImageView back;
    private EditText etname;
    private TextView tvpre,tvnext;
    /**
     * Set from the field when tvnext is tapped. The upload callbacks read it to store the name in
     * Setting, so it holds the value captured at that tap.
     */
    private String etnameString;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_name);

        initView();
    }

    private void initView() {
        back= (ImageView) findViewById(R.id.back);
        etname= (EditText) findViewById(R.id.etname);
        tvpre= (TextView) findViewById(R.id.tvpre);
        tvnext= (TextView) findViewById(R.id.tvnext);

        back.setOnClickListener(this);
        tvnext.setOnClickListener(this);
        tvpre.setOnClickListener(this);
    }
    /**
     * Checks the trimmed name and shows a prompt when it is empty. It declares its own local
     * etnameString, so the field of that name is left as it was.
     */
    private void submit() {
        // validate
        String etnameString = etname.getText().toString().trim();
        if (TextUtils.isEmpty(etnameString)) {
            Toast.makeText(this, "输入患者姓名", Toast.LENGTH_SHORT).show();

        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // An empty pid means no patient exists yet on the server, so there is nothing to prefill.
        if (!Setting.getPid().equals("")) {
            DownLoad();
        }
    }



    private void DownLoad() {
        final RequestParams params = new RequestParams("https://server.example/app/api/b/getPatient");
        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String json) {

                if (json != null) {
                    Bean36 bean4 = GsonUtil.GsonToBean(json, Bean36.class);
                    if (bean4.getResult().equals("SUCCESS")) {
                        Bean36.RespDataBean respData = bean4.getRespData();
                        // A null name from the server leaves whatever is already in the field.
                        if (respData.getName() != null) {
                            etname.setText(respData.getName());
                        }
                    } else {
                        ToastUtil.showShortToast(NameActivity.this, bean4.getMessage());
                    }
                }
            }

            @Override
            public void callCancelBack() {

            }

            @Override
            public void callErrorBack(Throwable ex) {
                ex.getMessage();
            }


            @Override
            public void callFinishBack() {

            }
        });
    }

    @Override
    public void onClick(View view) {
        // BaseActivity's click handling runs first, for every click, before the id switch below.
        super.onClick(view);
        switch (view.getId())
        {
            case R.id.back:
                // Confirmation dialog: renz1_likai only closes it, and renz1_gorenz opens
                // MainActivity and finishes this screen. onKeyDown repeats this flow for the back
                // key.
                final View renzview  = View.inflate(this, R.layout.dialog_issave, null);
                final AlertDialog mDialogrenz = DialogUtils.ShowDialog250(renzview, this);
                renzview.findViewById(R.id.renz1_likai).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        mDialogrenz.dismiss();

                    }
                });
                renzview.findViewById(R.id.renz1_gorenz).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        mDialogrenz.dismiss();


                        final Intent intent = new Intent(NameActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();

                    }
                });
                break;
            case R.id.tvpre:
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.tvnext:
                etnameString = etname.getText().toString().trim();
                if (TextUtils.isEmpty(etnameString)) {
                    ToastUtil.showShortToast(this,"输入患者姓名");
                } else {

                    // The stored pid decides create or modify. After a create succeeds, the pid is
                    // set, so a later tap sends a modify for the same patient instead of creating
                    // another.
                    if (Setting.getPid().equals("")) {
                        Upload(etnameString);
                    } else {
                        Upload1(etnameString);
                    }
                }

                break;
        }
    }

    /**
     * Modifies the existing patient: sends the pid, the new name and the page code "P000002".
     */
    private void Upload1(final String name) {
        final RequestParams params = new RequestParams("https://server.example/app/api/b/modifyPatient");
        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("name", name);
        params.addBodyParameter("appCurrPage", "P000002");
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String json) {
                if (json != null) {
                    Bean3 bean3 = GsonUtil.GsonToBean(json, Bean3.class);
                    if (bean3.getResult().equals("SUCCESS")) {
                        // Stores the field etnameString, which tvnext set just before calling
                        // here, so it matches name.
                        Setting.setName1(etnameString);
                        GoToNext();
                    } else {
                        ToastUtil.showShortToast(NameActivity.this, bean3.getMessage());
                    }
                }
            }

            @Override
            public void callCancelBack() {

            }

            @Override
            public void callErrorBack(Throwable ex) {
                ex.getMessage();
            }


            @Override
            public void callFinishBack() {

            }
        });
    }

    /**
     * Creates the patient: the did from Setting goes as both did and authUser, with the same page
     * code as the modify path.
     */
    private void Upload(final String name) {

        final RequestParams params = new RequestParams("https://server.example/app/api/b/addPatient");
        params.addBodyParameter("did", Setting.getDid());
        params.addBodyParameter("name", name);
        params.addBodyParameter("appCurrPage", "P000002");
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String json) {

                if (json != null) {
                    Bean3 bean3 = GsonUtil.GsonToBean(json, Bean3.class);
                    if (bean3.getResult().equals("SUCCESS")) {
                        // The returned id is stored as both pid and PPid before GoToNext runs.
                        // This order matters because GoToNext reads Setting.getPid() for its
                        // request.
                        Setting.setPid(bean3.getRespData().getId());
                        Setting.setPPid(bean3.getRespData().getId());
                        Setting.setName1(etnameString);
                        GoToNext();
                    } else {
                        ToastUtil.showShortToast(NameActivity.this, bean3.getMessage());
                    }
                }
            }

            @Override
            public void callCancelBack() {

            }

            @Override
            public void callErrorBack(Throwable ex) {
                ex.getMessage();
            }


            @Override
            public void callFinishBack() {

            }
        });
    }

    private void GoToNext() {
        // Reports this page to the server with code "P000002" and index "2"; the reply describes
        // the neighbouring pages.
        RequestParams params = new RequestParams("https://server.example/app/api/b/modifyAppCurrPage");
        params.addBodyParameter("appCurrPage", "P000002");
        params.addBodyParameter("appCurrPageIndex", "2");
        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String json) {

                if (json != null) {
                    Bean15 bean15 = GsonUtil.GsonToBean(json, Bean15.class);
                    if (bean15.getResult().equals("SUCCESS")) {
                        Setting.setbeforPage(bean15.getRespData().getBeforPage());
                        // The before and now indexes are turned into strings by appending "",
                        // while nextPageIndex is passed to Setting as returned.
                        Setting.setbeforPageIndex(bean15.getRespData().getBeforPageIndex() + "");
                        Setting.setnextPage(bean15.getRespData().getNextPage());
                        Setting.setnextPageIndex(bean15.getRespData().getNextPageIndex());
                        Setting.setnowPageIndex(bean15.getRespData().getNowPageIndex() + "");
                        Setting.setnowPage(bean15.getRespData().getNowPage());
                        // The stored current index is the same "2" that was sent in the request.
                        Setting.setappCurrPageIndex("2");
                        // TimeActivity opens only after all the page values above are in Setting.
                        // A non-SUCCESS reply shows its message and stays on this screen.
                        gotoSubActivity(TimeActivity.class);
                    } else {
                        ToastUtil.showShortToast(NameActivity.this, bean15.getMessage());
                    }
                }
            }

            @Override
            public void callCancelBack() {

            }

            @Override
            public void callErrorBack(Throwable ex) {
                ex.getMessage();
            }


            @Override
            public void callFinishBack() {

            }
        });
    }
    @Override

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key shows the same save-or-leave dialog as the back icon.
        if ( KeyEvent.KEYCODE_BACK == keyCode )
        {

            final View renzview  = View.inflate(this, R.layout.dialog_issave, null);
            final AlertDialog mDialogrenz = DialogUtils.ShowDialog250(renzview, this);
            renzview.findViewById(R.id.renz1_likai).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    mDialogrenz.dismiss();

                }
            });
            renzview.findViewById(R.id.renz1_gorenz).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    mDialogrenz.dismiss();


                    final Intent intent = new Intent(NameActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();

                }
            });
            // Returning true consumes the key, so the default back handling does not finish the
            // activity behind the dialog.
            return true;
        }
        else
        {
            return super.onKeyDown(keyCode, event);
        }
    }

}
