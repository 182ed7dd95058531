/*
 * Hosts a pager of four fragments (decision list, tools, news, personal) driven by a bar of radio
 * buttons. Tab clicks and the "pageindex" intent extra choose the page, giving the chosen label
 * one color and the other three another. The personal page opens only when Setting reports login
 * as "1"; otherwise the login screen starts and this activity finishes. While the first page is
 * showing, onResume and updatedog call Upload, which posts for the patient list and refills
 * FragmentDesicion's static lists and adapter. The back key exits only on a second press within
 * two seconds, tracked by the static isExit flag.
 */
package com.calnotor.doctor_pro.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.calnotor.doctor_pro.AppManager;
import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.bean.Bean7;
import com.calnotor.doctor_pro.bean.CitysBeanS;
import com.calnotor.doctor_pro.decision.fragment.FragmentDesicion;
import com.calnotor.doctor_pro.main.login.PassWordLoginActivity;
import com.calnotor.doctor_pro.news.fragment.zixun.FragmentNews;
import com.calnotor.doctor_pro.person.fragment.FragmentPersion;
import com.calnotor.doctor_pro.realm.realmbean.ProPatientBasic;
import com.calnotor.doctor_pro.tools.fragment.FragmentTools;
import com.calnotor.doctor_pro.ui_.adapter.PatientCreateAdapter;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.ui_.base.BaseFragment;
import com.calnotor.doctor_pro.utils.GsonUtil;
import com.calnotor.doctor_pro.utils.LogUtils;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.utils.ShowToast;
import com.calnotor.doctor_pro.utils.Xutils;
import com.calnotor.doctor_pro.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.xutils.http.RequestParams;

public class MainActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Static, so the last created instance's pager is shared across the app; initView reassigns it
     * each time the activity is created.
     */
    public static NoScrollViewPager vp;
    /**
     * The order added in initView fixes the page indexes 0 to 3 that onClick and initView pass to
     * setCurrentItem.
     */
    public ArrayList<BaseFragment> fragments = new ArrayList<>();
    public static List<CitysBeanS.ProvincesBean> mProvinces;
    public static List<ProPatientBasic> mProPatientBasics;
    private RadioGroup radioGroup;
    private RadioButton rb_desicion;
    private RadioButton rb_news;
    private RadioButton rb_persion;
    private RadioButton rb_tools;


    private String GCSState;
    private View mVipDialogView;
    private RelativeLayout rl_progress;
    /**
     * Read from the intent in onCreate; "1", "2" and "3" select tools, news and personal, and any
     * other value, including null, selects the first page.
     */
    private String pageindex;
    /**
     * Sent unchanged as the "groups" body parameter on every refresh.
     */
    private String groups = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setBackgroundDrawableResource(R.color.white);
        super.onCreate(savedInstanceState);
        // Must be read before initView, which chooses the starting page from it.
        pageindex = getIntent().getStringExtra("pageindex");
        setContentView(R.layout.activity_main1);

        initView();

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Each branch moves the pager to that tab's index and repaints all four labels: text2 for
        // the selected one, radiotext for the rest.
        switch (view.getId()) {
            case R.id.rb_desicion:
                vp.setCurrentItem(0);
                rb_news.setTextColor(getResources().getColor(R.color.radiotext));
                rb_desicion.setTextColor(getResources().getColor(R.color.text2));
                rb_tools.setTextColor(getResources().getColor(R.color.radiotext));
                rb_persion.setTextColor(getResources().getColor(R.color.radiotext));
                break;
            case R.id.rb_tools:
                vp.setCurrentItem(1);
                rb_tools.setTextColor(getResources().getColor(R.color.text2));
                rb_desicion.setTextColor(getResources().getColor(R.color.radiotext));
                rb_news.setTextColor(getResources().getColor(R.color.radiotext));
                rb_persion.setTextColor(getResources().getColor(R.color.radiotext));
                break;
            case R.id.rb_news:
                vp.setCurrentItem(2);
                rb_news.setTextColor(getResources().getColor(R.color.text2));
                rb_desicion.setTextColor(getResources().getColor(R.color.radiotext));
                rb_tools.setTextColor(getResources().getColor(R.color.radiotext));
                rb_persion.setTextColor(getResources().getColor(R.color.radiotext));
                break;
            // Labels are repainted before the login check, so when not logged in the login screen
            // opens and this activity finishes without the pager moving.
            case R.id.rb_persion:
                rb_news.setTextColor(getResources().getColor(R.color.radiotext));
                rb_desicion.setTextColor(getResources().getColor(R.color.radiotext));
                rb_tools.setTextColor(getResources().getColor(R.color.radiotext));
                rb_persion.setTextColor(getResources().getColor(R.color.text2));
                if(Setting.getIsLogin().equals("1")){
                    vp.setCurrentItem(3);
                }else {
                    startActivity(new Intent(this, PassWordLoginActivity.class));
                    this.finish();
                }
                break;

        }
    }

    /**
     * 初始化控件
     */
    private void initView() {
        mVipDialogView = View.inflate(this, R.layout.dialog_vip, null);
        vp = (NoScrollViewPager) findViewById(R.id.vp);

        radioGroup = (RadioGroup) this.findViewById(R.id.radioGroup);
        rb_news = (RadioButton) this.findViewById(R.id.rb_news);
        rb_news.setOnClickListener(this);
        rb_desicion = (RadioButton) findViewById(R.id.rb_desicion);
        rb_desicion.setOnClickListener(this);
        rb_persion = (RadioButton) this.findViewById(R.id.rb_persion);

        rl_progress = (RelativeLayout) findViewById(R.id.rl_progress);

        rb_tools = (RadioButton) this.findViewById(R.id.rb_tools);



        rb_tools.setOnClickListener(this);
        rb_persion.setOnClickListener(this);
        // Indexes 0, 1, 2, 3 in this order match the decision, tools, news and personal tabs.
        fragments.add(new FragmentDesicion());
        fragments.add(new FragmentTools());
        fragments.add(new FragmentNews());
        fragments.add(new FragmentPersion());

        FragmentManager manager = getSupportFragmentManager();
        PatientCreateAdapter adapter = new PatientCreateAdapter(manager, fragments);

        // Keeps up to two pages on each side of the current one alive; from page 0, pages 1 and 2
        // are retained and page 3 is created when reached.
        vp.setOffscreenPageLimit(2);
        vp.setAdapter(adapter);
        // Unlike a tab click, where the click itself checks the button, these branches call
        // setChecked so the radio state matches the chosen page.
        if ("1".equals(pageindex)) {
            vp.setCurrentItem(1);
            rb_tools.setTextColor(getResources().getColor(R.color.text2));
            rb_tools.setChecked(true);
            rb_desicion.setTextColor(getResources().getColor(R.color.radiotext));
            rb_news.setTextColor(getResources().getColor(R.color.radiotext));
            rb_persion.setTextColor(getResources().getColor(R.color.radiotext));


        } else if ("2".equals(pageindex)) {
            vp.setCurrentItem(2);
            rb_news.setTextColor(getResources().getColor(R.color.text2));
            rb_news.setChecked(true);
            rb_desicion.setTextColor(getResources().getColor(R.color.radiotext));
            rb_tools.setTextColor(getResources().getColor(R.color.radiotext));
            rb_persion.setTextColor(getResources().getColor(R.color.radiotext));
        }else if ("3".equals(pageindex)) {
            rb_news.setTextColor(getResources().getColor(R.color.radiotext));
            rb_desicion.setTextColor(getResources().getColor(R.color.radiotext));
            rb_tools.setTextColor(getResources().getColor(R.color.radiotext));
            rb_persion.setChecked(true);
            rb_persion.setTextColor(getResources().getColor(R.color.text2));
            // Same login gate as the personal tab in onClick.
            if (Setting.getIsLogin().equals("1")) {
                vp.setCurrentItem(3);
            } else {
                startActivity(new Intent(this, PassWordLoginActivity.class));
                this.finish();
            }
        }

        else {
            // Reached for null or any value other than "1", "2" or "3".
            vp.setCurrentItem(0);
            rb_news.setTextColor(getResources().getColor(R.color.radiotext));
            rb_desicion.setTextColor(getResources().getColor(R.color.text2));
            rb_tools.setTextColor(getResources().getColor(R.color.radiotext));
            rb_persion.setTextColor(getResources().getColor(R.color.radiotext));
            rb_desicion.setChecked(true);
        }

    }

    /**
     * 判断是否退出程序
     */
    private static Boolean isExit = false;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is consumed, returning true so the default back handling does not run;
        // other keys return false without calling super.onKeyDown.
        boolean flag = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitBy2Click();
            flag = true;
        }
        return flag;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the patient list only when the decision page is on screen, filling
        // FragmentDesicion.list0.
        if (vp.getCurrentItem() == 0) {
            Upload(groups, FragmentDesicion.list0, 1);
        }
    }

    private void exitBy2Click() {
        Timer tExit = null;
        // A first press sets the flag and starts a 2000 ms timer; pressing at 1500 ms reaches the
        // exit branch, while pressing at 2500 ms finds the flag reset and starts over.
        if (isExit == false) {
            isExit = true; // 准备退出
            LogUtils.i("@@@@    exitBy2Click-------------------------");
            ShowToast.showToast(this, "再按一次退出程序");
            tExit = new Timer();
            tExit.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Runs on the Timer's background thread, not the UI thread.
                    isExit = false; // 取消退出
                }
            }, 2000); // 2秒内未再次按返回键则取消退出状态
        } else {
            //完全退出
            AppManager.getAppManager().finishAllActivity();
            // Finishes all tracked activities first, then ends the process.
            System.exit(0);
        }
    }


    /**
     * 刷新数据
     */

    public void updatedog() {
        // Same condition and call as onResume, for callers outside the activity lifecycle.
        if (vp.getCurrentItem() == 0) {
            Upload(groups, FragmentDesicion.list0, 1);
        }
    }

    /**
     * 联网获取数据刷新列表
     */
    private void Upload(String groups, final List<Bean7.RespListBean> list, int temp1) {
        // Shown here and hidden by every callback below.
        rl_progress.setVisibility(View.VISIBLE);
        // Cleared before the request; only a "SUCCESS" reply refills it, so after an error or
        // cancel the list stays empty.
        list.clear();
        RequestParams params = new RequestParams("https://backend.example/app/api/b/getPatientList");
        params.addBodyParameter("groups", groups);
        // Always requests the first page.
        params.addBodyParameter("pageNo", "1");
        params.addBodyParameter("did", Setting.getDid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        // The same did value is sent as both "did" and "authUser".
        params.addBodyParameter("authUser", Setting.getDid());

        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String json) {
                rl_progress.setVisibility(View.GONE);
                // Cleared again and the adapter notified so the rows empty before the reply is
                // parsed.
                list.clear();
                if (FragmentDesicion.mMainAdapter != null) {
                    FragmentDesicion.mMainAdapter.notifyDataSetChanged();
                }
                if (json != null) {
                    Bean7 bean7 = GsonUtil.GsonToBean(json, Bean7.class);
                    // Any result other than "SUCCESS" leaves the list empty.
                    if ("SUCCESS".equals(bean7.getResult())) {
                        list.addAll(bean7.getRespList());
                        if (FragmentDesicion.mMainAdapter != null) {
                            // Points the adapter at this same list object, which the later notify
                            // redraws.
                            FragmentDesicion.mMainAdapter.setList(list);
                        }
                        FragmentDesicion.deletelist.clear();
                        // deletelist ends up holding the same rows just fetched.
                        FragmentDesicion.deletelist.addAll(list);
                        if (FragmentDesicion.mMainAdapter != null) {
                            FragmentDesicion.mMainAdapter.notifyDataSetChanged();
                        }
                    }

                }
            }

            @Override
            public void callCancelBack() {
                rl_progress.setVisibility(View.GONE);

            }

            @Override
            public void callErrorBack(Throwable ex) {
                rl_progress.setVisibility(View.GONE);

                ex.getMessage();
            }

            @Override
            public void callFinishBack() {
                rl_progress.setVisibility(View.GONE);
            }
        });
    }


}
