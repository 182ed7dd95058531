/*
 * Shows a paged, swipe-to-delete list of patient rows fetched from a remote service, with three
 * radio-button tabs that each load a different group into the same list. onCreateView wires the
 * RecyclerView, pull-to-refresh, load-more and swipe menu, then initView starts the first load.
 * Upload replaces the list with page 1, the refresh listener calls Upload2 to reload page 1, and
 * load-more calls Upload1 to append the next page. All three share the static list0 behind
 * MainAdapter, together with pageNo, groups, temp and deletelist. The add button checks login and
 * review status through searchStatus before routing to another screen.
 */
package com.calnotor.doctor_pro.decision.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.bean.Bean4;
import com.calnotor.doctor_pro.bean.Bean40;
import com.calnotor.doctor_pro.bean.Bean7;
import com.calnotor.doctor_pro.tools.fragment.Activity.LiangBiaoActivity;
import com.calnotor.doctor_pro.emergency.activity.NameActivity;
import com.calnotor.doctor_pro.main.Constans;
import com.calnotor.doctor_pro.main.MainAdapter;
import com.calnotor.doctor_pro.main.login.CodeBean;
import com.calnotor.doctor_pro.main.login.PassWordLoginActivity;
import com.calnotor.doctor_pro.person.DotorBasicInFoActivity;
import com.calnotor.doctor_pro.person.bean.DoctorBasicInfo;
import com.calnotor.doctor_pro.realm.realmhelper.RealmHelper;
import com.calnotor.doctor_pro.realm.realmhelper.ToastUtil;
import com.calnotor.doctor_pro.search.SearchActivity;
import com.calnotor.doctor_pro.ui_.base.BaseFragment;
import com.calnotor.doctor_pro.utils.ClickUtils;
import com.calnotor.doctor_pro.utils.DialogUtils;
import com.calnotor.doctor_pro.utils.GsonUtil;
import com.calnotor.doctor_pro.utils.LogUtils;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.utils.ShowToast;
import com.calnotor.doctor_pro.utils.Xutils;
import com.google.gson.Gson;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

/**
 * Views registered with setOnClickListener(this) are dispatched through the onClick override
 * below, which first passes the click on to BaseFragment.
 */
public class FragmentDesicion extends BaseFragment {
    private Toolbar toolbar;
    private ImageView mMain_search;
    private RelativeLayout mMainAdd;
    public SwipeMenuRecyclerView mMainRc;
    private RadioGroup mMain_rg;
    private LinearLayout main_0huanzhe;
    private ImageView mMain_x;
    private RelativeLayout rl_progress;
    private SwipeRefreshLayout mRefreshLayout;
    private LinearLayout activity_main;
    /**
     * Static, so every instance shares it; each onCreateView replaces it with an adapter over
     * list0, and every network callback notifies whichever adapter is stored here.
     */
    public static MainAdapter mMainAdapter;
    public static List<Bean7.RespListBean> mList = new ArrayList<>();
    private RealmHelper mRealmHelper = new RealmHelper(getContext());
    /**
     * Holds the tab's group code ("0", "1" or "2"), which each list request sends as the groups
     * parameter; refresh and load-more reuse it so they stay on the current tab.
     */
    private String groups = "0";
    /**
     * 1-based page index sent to the server: Upload and the refresh listener set it to 1, and
     * load-more increments it.
     */
    private int pageNo = 1;

    /**
     * The one list bound to MainAdapter; the loaders and delete change it in place, so
     * notifyDataSetChanged is enough for the adapter to show the new rows.
     */
    public static List<Bean7.RespListBean> list0 = new ArrayList<>();
    public static List<Bean7.RespListBean> list1 = new ArrayList<>();
    public static List<Bean7.RespListBean> list2 = new ArrayList<>();
    /**
     * Upload and Upload2 clear this and refill it with a copy of the loaded rows after each
     * successful response.
     */
    public static List<Bean7.RespListBean> deletelist = new ArrayList<>();
    /**
     * Stores the tab number (1, 2 or 3) from the last successful load, so refresh and load-more
     * can pass the same value back in.
     */
    public int temp;
    private TextView liangbiao;
    private long firstTime = 0;
    private View mView;
    private RadioButton main_rb_2;
    private View mVipDialogView;
    /**
     * Pull-to-refresh starts over at page 1 for the current tab; Upload2 empties the list only
     * once a response arrives, so the old rows stay visible while the request is in flight.
     */
    private SwipeRefreshLayout.OnRefreshListener mRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            pageNo = 1;
            Upload2(groups, list0, temp, "1");
        }
    };
    /**
     * pageNo is increased before the request, so the first load-more after a fresh load asks for
     * page 2, and Upload1 appends that page to list0.
     */
    private SwipeMenuRecyclerView.LoadMoreListener mLoadMoreListener = new SwipeMenuRecyclerView.LoadMoreListener() {
        @Override
        public void onLoadMore() {
            pageNo++;
            Upload1(groups, list0, temp, pageNo + "");
        }
    };
    /**
     * Gives each row a right-side menu with one delete item, sized to R.dimen.item_width wide and
     * the full row height.
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            int width = getResources().getDimensionPixelSize(R.dimen.item_width);
            int height = getResources().getDimensionPixelSize(R.dimen.y250);

            // 右侧只有一个删除菜单
            SwipeMenuItem deleteItem = new SwipeMenuItem(getContext()).setBackgroundColorResource(R.color.red_pressed)
                    .setImage(R.mipmap.collect_item_delete)
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            swipeRightMenu.addMenuItem(deleteItem);// 添加一个按钮到右侧菜单。
        }
    };
    /**
     * RecyclerView的Item的Menu点击监听。
     */
    private SwipeMenuItemClickListener menuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge swipeMenuBridge) {
            // direction is the index of the tapped menu item, and adapterPosition is used directly
            // as an index into list0; this relies on the adapter rows matching list0 one to one.
            int direction = swipeMenuBridge.getPosition(); // 菜单在RecyclerView的Item中的Position。
            int adapterPosition = swipeMenuBridge.getAdapterPosition(); // RecyclerView的Item的position。
            // Index 0 is the only item that swipeMenuCreator adds, the delete button; the row is
            // removed only after the server confirms the delete.
            if (direction == 0) {
                Bean7.RespListBean userBean = list0.get(adapterPosition);
                delete(userBean.getId(), list0, adapterPosition, swipeMenuBridge);
            }


        }

    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = View.inflate(getContext(), R.layout.desicionfragment, null);
        mMainRc = (SwipeMenuRecyclerView) mView.findViewById(R.id.main_rc);
        mMainRc.setNestedScrollingEnabled(false);
        mMain_rg = (RadioGroup) mView.findViewById(R.id.main_rg);
        liangbiao = (TextView) mView.findViewById(R.id.liangbiao);
        liangbiao.setOnClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        //  设置垂直布局
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mMainRc.setLayoutManager(linearLayoutManager);
        // This local layout is what the adapter receives; the field of the same name is bound
        // separately in initView.
        LinearLayout activity_main = (LinearLayout) mView.findViewById(R.id.activity_main);

        mRefreshLayout = (SwipeRefreshLayout) mView.findViewById(R.id.refresh_layout);
        mRefreshLayout.setOnRefreshListener(mRefreshListener); // 刷新监听。

        // Turns on the library's footer view, whose state the loaders later set through
        // loadMoreFinish.
        mMainRc.useDefaultLoadMore(); // 使用默认的加载更多的View。
        mMainRc.setLoadMoreListener(mLoadMoreListener); // 加载更多的监听。

        mMainRc.setSwipeMenuCreator(swipeMenuCreator);
        mMainRc.setSwipeMenuItemClickListener(menuItemClickListener);

        // The adapter wraps list0 itself rather than a copy, which is why every loader mutates
        // list0 and then calls notifyDataSetChanged.
        mMainAdapter = new MainAdapter(getContext(), list0, getActivity(), activity_main);
        mMainRc.setAdapter(mMainAdapter);
        initView();
        return mView;
    }

    /**
     * Binds the remaining views, starts the first load for group "0", and picks the starting state
     * of the main_0huanzhe panel and the background from Setting.getFirstTime.
     */
    private void initView() {
        main_0huanzhe = (LinearLayout) mView.findViewById(R.id.main_0huanzhe);
        RelativeLayout main_all = (RelativeLayout) mView.findViewById(R.id.main_all);
        rl_progress = (RelativeLayout) mView.findViewById(R.id.rl_progress);
        mMain_x = (ImageView) mView.findViewById(R.id.main_x);
        // Closing the panel stores "1" through Setting.setFirstTime, and the check below reads it,
        // so the panel starts hidden on later visits.
        mMain_x.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Setting.setFirstTime("1");
                main_0huanzhe.setVisibility(View.GONE);
                main_all.setBackgroundResource(R.color.white);
            }
        });

        mMain_search = (ImageView) mView.findViewById(R.id.main_search);
        mMain_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), SearchActivity.class);
                startActivity(intent);
            }
        });

        toolbar = (Toolbar) mView.findViewById(R.id.toolbar);
        mMainAdd = (RelativeLayout) mView.findViewById(R.id.main_add);
        mMainAdd.setOnClickListener(this);
        activity_main = (LinearLayout) mView.findViewById(R.id.activity_main);
        RadioButton main_rb_1 = (RadioButton) mView.findViewById(R.id.main_rb_1);
        // The first button is checked before the change listener is attached, so this does not
        // start a request; the Upload call that follows does the initial load instead.
        main_rb_1.setChecked(true);
        Upload(groups, list0, 1);
        // This only sets the starting state: when Upload's response arrives, it shows or hides
        // main_0huanzhe again depending on whether any rows came back.
        if (Setting.getFirstTime().equals("1")) {
            main_0huanzhe.setVisibility(View.GONE);
            main_all.setBackgroundResource(R.color.white);
        } else {
            main_0huanzhe.setVisibility(View.VISIBLE);
            main_all.setBackgroundResource(R.color.line_color);
        }

        // Maps each tab to a group code and a temp value: rb_1 gives "0" and 1, rb_2 gives "1" and
        // 2, rb_3 gives "2" and 3. Each switch reloads list0 from page 1 through Upload.
        mMain_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.main_rb_1) {
                    groups = "0";
                    Upload(groups, list0, 1);


                } else if (checkedId == R.id.main_rb_2) {
                    groups = "1";
                    Upload(groups, list0, 2);

                } else if (checkedId == R.id.main_rb_3) {
                    groups = "2";
                    Upload(groups, list0, 3);
                }


            }
        });


    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Appends one page to list0 with no progress overlay. loadMoreFinish(false, true) reports that
     * data is not empty and more may follow, so even an empty page leaves load-more armed and
     * scrolling to the end sends another request.
     */
    private void Upload1(String groups, final List<Bean7.RespListBean> list, final int tempValue, String page) {
        RequestParams params = new RequestParams("https://pro.clinic.example/proapp/api/b/getPatientList");
        params.addBodyParameter("groups", groups);
        params.addBodyParameter("pageNo", page);
        params.addBodyParameter("did", Setting.getDid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                // A null body returns before loadMoreFinish is called, so the footer is left in
                // whatever state the library put it in when loading began.
                if (result == null) {
                    return;
                }
                Bean7 bean7 = GsonUtil.GsonToBean(result, Bean7.class);
                // The "SUCCESS" literal is on the left so that a null result field fails the check
                // instead of throwing.
                if ("SUCCESS".equals(bean7.getResult())) {
                    list.addAll(bean7.getRespList());
                    mMainAdapter.notifyDataSetChanged();
                    deletelist.addAll(list);
                    temp = tempValue;
                    mMainRc.loadMoreFinish(false, true); // 加载成功。
                }


            }

            @Override
            public void callErrorBack(Throwable ex) {
                ex.getMessage();
            }

            @Override
            public void callCancelBack() {
            }

            @Override
            public void callFinishBack() {
            }
        });
    }

    /**
     * Reload path for pull-to-refresh. Any non-null body first empties list0 and stops the
     * spinner, before parsing, so a response that is not SUCCESS leaves an empty list.
     */
    private void Upload2(String groups, final List<Bean7.RespListBean> list, final int tempValue, String page) {
        RequestParams params = new RequestParams("https://pro.clinic.example/proapp/api/b/getPatientList");
        params.addBodyParameter("groups", groups);
        params.addBodyParameter("pageNo", page);
        params.addBodyParameter("did", Setting.getDid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                if (result == null) {
                    return;
                }
                list.clear();
                mMainAdapter.notifyDataSetChanged();
                // The spinner is stopped and load-more is reset before parsing, so both end even
                // when the result field is not SUCCESS.
                mRefreshLayout.setRefreshing(false);
                mMainRc.loadMoreFinish(false, true);
                Bean7 bean7 = GsonUtil.GsonToBean(result, Bean7.class);
                if ("SUCCESS".equals(bean7.getResult())) {

                    list.addAll(bean7.getRespList());
                    mMainAdapter.notifyDataSetChanged();
                    deletelist.clear();
                    deletelist.addAll(list);
                    temp = tempValue;

                    mRefreshLayout.setRefreshing(false);
                    // With 0 rows, loadMoreFinish(true, false) marks the list empty and stops
                    // further load-more; with 10 rows, (false, true) keeps paging enabled.
                    if (list.size() > 0) {

                        mMainRc.loadMoreFinish(false, true);
                    } else {
                        mMainRc.loadMoreFinish(true, false);
                    }
                }


            }

            @Override
            public void callErrorBack(Throwable ex) {
                ex.getMessage();
            }

            @Override
            public void callCancelBack() {
            }

            @Override
            public void callFinishBack() {
            }
        });
    }


    @Override
    public void onClick(View v) {
        // Base-class click handling runs first, and then the two views registered here with this
        // are dispatched by id.
        super.onClick(v);
        switch (v.getId()) {
            //添加按钮
            case R.id.main_add:
                // ClickUtils.isFastClick filters rapid repeat taps so that searchStatus is not
                // posted several times.
                if (!ClickUtils.isFastClick()) { //防止连续点击
                    // A stored "1" from Setting.getIsLogin counts as logged in; any other value
                    // opens the password login screen.
                    if (Setting.getIsLogin().equals("1")) {
                        searchStatus();
                    } else {
                        Intent intent = new Intent(getContext(), PassWordLoginActivity.class);
                        startActivity(intent);
                    }

                }
                break;
            case R.id.liangbiao:
                Intent intent = new Intent(getContext(), LiangBiaoActivity.class);
                startActivity(intent);
                break;
        }
    }

    // search 查询医生信息方法
    private void searchStatus() {
        // Posts the stored doctor id with an empty realname; the review status in the response
        // decides which screen or dialog the add button leads to.
        RequestParams params = new RequestParams("https://pro.clinic.example/proapp/app/clinic/doctor/d/searchDoctor");
        params.addBodyParameter("id", Setting.getDid());
        params.addBodyParameter("realname", "");
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                if (result == null) {
                    return;
                }
                Log.e("ttt", result);
                DoctorBasicInfo doctorBasicInfo = GsonUtil.GsonToBean(result, DoctorBasicInfo.class);
                if (doctorBasicInfo == null) {
                    return;
                }
                // On code 200, the status of the first entry in SUCCESS is saved through
                // Setting.setStatus before branching, so the saved value matches the route taken.
                if (doctorBasicInfo.code == 200) {
                    final String status = doctorBasicInfo.SUCCESS.get(0).status;
                    Setting.setStatus(status);
                    // Status "0" opens the basic info screen, "1" starts a new case, "2" shows a
                    // rejection dialog that leads to the info screen, and any other value shows a
                    // waiting dialog only.
                    if (status.equals("0")) {
                        Intent intent = new Intent(getContext(), DotorBasicInFoActivity.class);
                        startActivity(intent);
                    } else if (status.equals("1")) {

                        // Clears every per-case value held in Setting (the base time is set to 0,
                        // the others to empty strings) so that NameActivity starts from a blank
                        // case.
                        Setting.setBaseTime(0);
                        Setting.setNIHSSSCORE("");
                        Setting.setmRs("");
                        Setting.setid("");
                        Setting.setPid("");
                        Setting.setPPid("");
                        Setting.setCT1("");
                        Setting.setCT2("");
                        Setting.setJiWangShi("");
                        Setting.setName1("");
                        Setting.setTime2("");
                        Setting.setTime1("");
                        Setting.setLiuCheng("");
                        Setting.setGreenDao("");
                        Setting.setMustDo("");
                        Setting.setPingGuJWS("");
                        Setting.setChuBuZD("");
                        Setting.setDnsId("");
                        Setting.settpCode("");
                        Setting.setRongShuan("");
                        Setting.settpId("");
                        Setting.setWeight("");
                        Setting.setAge("");
                        Setting.setdbp("");
                        Setting.setsbp("");
                        Setting.setmmol("");
                        Setting.setMRSRTPA("");
                        Setting.setJiwangshi1("");
                        Setting.setRongShuanshijian("");
                        Setting.setNIH("");
                        Setting.setMrsScore("");
                        Setting.setGCS("");
                        Intent intent = new Intent(getContext(), NameActivity.class);

                        // FLAG_ACTIVITY_CLEAR_TOP finishes any activities above an existing
                        // NameActivity in the task and brings it to the front instead of stacking
                        // another copy.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    } else if (status.equals("2")) {
                        // The dialog_state layout is shared by both message dialogs; only the
                        // message text and what the button does after dismissing differ.
                        final View view1 = View.inflate(getContext(), R.layout.dialog_state, null);
                        // The returned dialog is kept in a final local so that the button's click
                        // handler can dismiss it.
                        final AlertDialog alertDialog = DialogUtils.ShowDialog250(view1, getContext());
                        TextView textView = (TextView) view1.findViewById(R.id.msg);
                        textView.setText("审核不合格，前往修改个人资料！");
                        Button queding = (Button) view1.findViewById(R.id.queding);
                        queding.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alertDialog.dismiss();

                                Intent intent = new Intent(getContext(), DotorBasicInFoActivity.class);
                                startActivity(intent);
                            }
                        });

                    } else {
                        // For any status other than "0", "1" or "2", the dialog's button only
                        // closes it and no screen is opened.
                        final View view1 = View.inflate(getContext(), R.layout.dialog_state, null);
                        final AlertDialog alertDialog = DialogUtils.ShowDialog250(view1, getContext());
                        TextView textView = (TextView) view1.findViewById(R.id.msg);
                        textView.setText("您的资料正在审核中，请耐心等待！");
                        Button queding = (Button) view1.findViewById(R.id.queding);
                        queding.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alertDialog.dismiss();

                            }
                        });

                    }

                }
            }

            @Override
            public void callErrorBack(Throwable ex) {

            }

            @Override
            public void callCancelBack() {

            }

            @Override
            public void callFinishBack() {

            }
        });
    }


    /**
     * Shows the dialog_wanshaninfo dialog through DialogUtils.ShowDialog315; its dialog_goto
     * button dismisses the dialog and then opens the doctor info screen.
     */
    private void initInfoView() {
        final View view = View.inflate(getContext(), R.layout.dialog_wanshaninfo, null);
        final AlertDialog alertDialog = DialogUtils.ShowDialog315(view, getContext());
        //去完善信息
        view.findViewById(R.id.dialog_goto).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                Intent intent = new Intent(getContext(), DotorBasicInFoActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Asks the server to delete patient pid. On SUCCESS it closes the swipe menu, removes position
     * pos from list0 (the same list the only caller passes in) and refreshes the adapter.
     */
    private void delete(String pid, final List<Bean7.RespListBean> list, final int pos,
                        final SwipeMenuBridge swipeMenuBridge) {
        RequestParams params = new RequestParams("https://pro.clinic.example/proapp/api/b/deletePatient");
        params.addBodyParameter("pid", pid);
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                if (result != null) {
                    Bean40 response = new Gson().fromJson(result, Bean40.class);
                    LogUtils.e(result);

                    // When the server refuses, its message is shown as a short toast, and both the
                    // row and its open menu stay in place.
                    if (response.getResult().equals("SUCCESS")) {
                        swipeMenuBridge.closeMenu();
                        list0.remove(pos);
                        mMainAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtil.showShortToast(getContext(), response.getMessage());
                    }

                }

            }

            @Override
            public void callErrorBack(Throwable ex) {
                ex.getMessage();
            }

            @Override
            public void callCancelBack() {
            }

            @Override
            public void callFinishBack() {
            }
        });
    }


    /**
     * Posts the doctor id and the payment code. On code 200 it sets Temp to 1 and Vip to "0"
     * through Setting, then dismisses the dialog. Any server Message is toasted, whatever the
     * code.
     */
    private void codePay(String paymentCode, final Dialog alertDialog) {

        RequestParams params = new RequestParams("https://pro.clinic.example/proapp/app/clinic/proPayment/d/savePayment");
        params.addBodyParameter("did", Setting.getDid());
        params.addBodyParameter("paymentCode", paymentCode);
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                if (result == null) {
                    return;
                }

                Log.e("vip", result);
                CodeBean codeBean = GsonUtil.GsonToBean(result, CodeBean.class);
                if (codeBean != null) {
                    if (codeBean.code == 200) {
                        Setting.setTemp(1);
                        Setting.setVip("0");
                        alertDialog.dismiss();
                    }
                    if (codeBean.Message != null) {
                        ShowToast.showToast(getContext(), codeBean.Message);
                    }
                }
            }

            @Override
            public void callErrorBack(Throwable ex) {
                // Failures are only logged under the "vip" tag; the dialog stays open so the code
                // can be entered again.
                Log.e("vip", ex.getMessage().toString());
            }

            @Override
            public void callCancelBack() {

            }

            @Override
            public void callFinishBack() {

            }
        });
    }


    /**
     * Posts the doctor id to Constans.MIANFEI_VIP and closes the given dialog only on code 200;
     * the null check lets callers pass no dialog. Any server Message is shown as a toast.
     */
    private void MianFeiShiYong(final Dialog alertDialog) {
        RequestParams params = new RequestParams(Constans.MIANFEI_VIP);
        params.addBodyParameter("did", Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                if (result == null) {
                    return;
                }
                CodeBean codeBean = GsonUtil.GsonToBean(result, CodeBean.class);
                if (codeBean != null) {
                    if (codeBean.code == 200) {
                        if (alertDialog != null) {
                            alertDialog.dismiss();
                        }
                    }
                    if (codeBean.Message != null) {
                        ShowToast.showToast(getContext(), codeBean.Message);
                    }
                }
            }

            @Override
            public void callErrorBack(Throwable ex) {

            }

            @Override
            public void callCancelBack() {

            }

            @Override
            public void callFinishBack() {

            }
        });
    }

    // 请求服务器数据
    private void Upload(String groups, final List<Bean7.RespListBean> list, final int tempValue) {
        // A first load or a tab switch always restarts at page 1. It also stops any running
        // pull-to-refresh spinner and shows the progress overlay until the response arrives.
        pageNo = 1;
        mRefreshLayout.setRefreshing(false);
        rl_progress.setVisibility(View.VISIBLE);
        RequestParams params = new RequestParams("https://pro.clinic.example/proapp/api/b/getPatientList");
        params.addBodyParameter("groups", groups);
        params.addBodyParameter("pageNo", pageNo + "");
        params.addBodyParameter("did", Setting.getDid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                // The overlay is hidden before the null check so it goes away even for an empty
                // body; the error, cancel and finish callbacks hide it as well.
                rl_progress.setVisibility(View.GONE);
                if (result == null) {
                    return;
                }
                // The old tab's rows are cleared and the adapter is notified before parsing, so
                // stale rows disappear even when the result is not SUCCESS.
                list.clear();
                mMainAdapter.notifyDataSetChanged();
                Bean7 bean7 = GsonUtil.GsonToBean(result, Bean7.class);
                if ("SUCCESS".equals(bean7.getResult())) {

                    list.addAll(bean7.getRespList());
                    // For example, switching to a tab with 0 rows shows the main_0huanzhe panel
                    // and stops load-more, while a tab with rows hides the panel and keeps paging
                    // on.
                    if (list.size() > 0) {
                        main_0huanzhe.setVisibility(View.GONE);
                        mMainRc.loadMoreFinish(false, true);
                    } else {
                        main_0huanzhe.setVisibility(View.VISIBLE);
                        mMainRc.loadMoreFinish(true, false);
                    }

                    mMainAdapter.notifyDataSetChanged();
                    deletelist.clear();
                    deletelist.addAll(list);
                    temp = tempValue;
                }

            }

            @Override
            public void callErrorBack(Throwable ex) {
                ex.getMessage();
                rl_progress.setVisibility(View.GONE);
            }

            @Override
            public void callCancelBack() {
                rl_progress.setVisibility(View.GONE);
            }

            @Override
            public void callFinishBack() {
                rl_progress.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Posts a new group for the patient id stored in Setting.getPid. Only a non-SUCCESS result
     * gives feedback, as a toast of the server message; success is silent and the list is not
     * reloaded.
     */
    private void UpDate(String groups) {
        RequestParams params = new RequestParams("https://pro.clinic.example/proapp/api/b/modifyPatient");
        params.addBodyParameter("groups", groups);
        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                if (result == null) {
                    return;
                }
                Bean4 bean4 = GsonUtil.GsonToBean(result, Bean4.class);
                if (!bean4.getResult().equals("SUCCESS")) {
                    ToastUtil.showShortToast(getContext(), bean4.getMessage());
                }
            }

            @Override
            public void callErrorBack(Throwable ex) {
                ex.getMessage();
            }

            @Override
            public void callCancelBack() {
            }

            @Override
            public void callFinishBack() {
            }
        });
    }
}
