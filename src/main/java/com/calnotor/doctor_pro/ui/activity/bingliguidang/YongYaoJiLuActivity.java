/*
 * Shows a patient's medication records in three parallel sections, each with its own list, adapter
 * and RecyclerView, and each tied to one server record type: "0", "1" or "2". On creation the
 * adapters are bound to the empty lists, and three POSTs to the search endpoint fill them, using
 * the patient id from Setting.getid() on every request. In each section a toggle button opens an
 * input row, and a wheel picker fills in the chosen drug. The confirm button checks the loaded
 * list for a duplicate name, then posts a save and reloads that section. Only the first section
 * has a swipe delete menu, and both the back key and the back icon reopen BingliGuiDangActivity
 * and finish this screen.
 */
package com.calnotor.doctor_pro.ui.activity.bingliguidang;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.bean.DeleteBean;
import com.calnotor.doctor_pro.bean.DrugBean1;
import com.calnotor.doctor_pro.news.fragment.FullLinearLayout;
import com.calnotor.doctor_pro.ui.activity.bingliguidang.adapter.UseControlItemAdapter;
import com.calnotor.doctor_pro.ui.activity.bingliguidang.adapter.UseControlItemAdapter1;
import com.calnotor.doctor_pro.ui.activity.bingliguidang.adapter.UseControlItemAdapter2;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.utils.GsonUtil;
import com.calnotor.doctor_pro.utils.LogUtils;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.utils.ShowToast;
import com.calnotor.doctor_pro.utils.Xutils;
import com.calnotor.doctor_pro.view.DrugWheelViewPop;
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
 * Implements View.OnClickListener itself, so a single onClick switch on view id serves the back
 * icon and every section button. Per-section state lives in fields that share a name and differ
 * only by no suffix, 1 or 2.
 */
public class YongYaoJiLuActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Lists for type 0, 1 and 2, in that order. Only use_control_src gets the swipe menu creator
     * and the menu click listener, so only type 0 rows can be deleted.
     */
    private SwipeMenuRecyclerView use_control_src,use_control_src1,use_control_src2;
    /**
     * Type 0 records. The adapter holds this same instance, so every fetch clears and refills it
     * in place rather than replacing it, and deleteDrug removes from it by adapter position.
     */
    private List<DrugBean1.SUCCESSBean> list = new ArrayList<>();
    /**
     * Type 1 records, refilled in place by getDrugDatas1 and getDrugDatasTwo1 and checked for
     * duplicates before addUse1.
     */
    private List<DrugBean1.SUCCESSBean> list1 = new ArrayList<>();
    /**
     * Type 2 records, refilled in place by getDrugDatas2 and getDrugDatasTwo2 and checked for
     * duplicates before addUse2.
     */
    private List<DrugBean1.SUCCESSBean> list2 = new ArrayList<>();
    private UseControlItemAdapter adapter;
    private UseControlItemAdapter1 adapter1;
    private UseControlItemAdapter2 adapter2;
    private TextView tv_name;
    /**
     * In each section, add_yao opens or closes the input row, and its text doubles as the open or
     * closed state that onClick reads. add_one submits the picked drug.
     */
    private Button use_control_add_yao,use_control_add_one,use_control_add_yao1,use_control_add_one1,use_control_add_yao2,use_control_add_one2;
     /**
      * Each yao_tv shows the second value returned by the picker and opens the picker when tapped;
      * each yao_tv_two shows the drug name.
      */
     private TextView use_control_yao_tv,use_control_yao_tv_two,use_control_yao_tv1,use_control_yao_tv_two1,use_control_yao_tv2,use_control_yao_tv_two2;
     /**
      * Input rows, shown while a section's add button reads 取消 and hidden again after a successful
      * save and reload.
      */
     private RelativeLayout use_control_yao_rlayout,use_control_yao_rlayout1,use_control_yao_rlayout2;
    private ImageView login_back;
     /**
      * Root layout, used as the anchor when the drug picker popup is shown.
      */
     private LinearLayout activity_yong_yao_ji_lu;
    /**
     * Last picker result for each section. drug is the name that is checked for duplicates and
     * saved; dy is appended in parentheses when the name is 其他. Both stay null until the picker is
     * confirmed, and add_one does nothing while the name is empty.
     */
    private String drug,dy,drug1,dy1,drug2,dy2;
    /**
     * Views must be found in initView before initData binds adapters to them and starts the
     * requests that fill the lists.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yong_yao_ji_lu1);
        initView();
        initData();
    }

    /**
     * Looks up every view and wires the listeners. Each section gets its own vertical layout
     * manager, because a RecyclerView layout manager cannot be attached to two RecyclerViews at
     * once.
     */
    private void initView() {
        tv_name = findViewById(R.id.tv_name);
        login_back = findViewById(R.id.login_back);
        login_back.setOnClickListener(this);
        use_control_add_yao = findViewById(R.id.use_control_add_yao);
        use_control_yao_tv = findViewById(R.id.use_control_yao_tv);
        use_control_yao_tv_two = findViewById(R.id.use_control_yao_tv_two);
        use_control_add_one = findViewById(R.id.use_control_add_one);
        use_control_yao_rlayout = findViewById(R.id.use_control_yao_rlayout);
        use_control_src = findViewById(R.id.use_control_src);
        FullLinearLayout layoutManager = new FullLinearLayout(this, 1);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        use_control_src.setLayoutManager(layoutManager);
        // The swipe menu and its click listener are attached to the type 0 list only.
        use_control_src.setSwipeMenuCreator(swipeMenuCreator);
        use_control_src.setSwipeMenuItemClickListener(menuItemClickListener);
        activity_yong_yao_ji_lu = findViewById(R.id.activity_yong_yao_ji_lu);
        use_control_yao_tv.setOnClickListener(this);
        use_control_add_yao.setOnClickListener(this);
        use_control_add_one.setOnClickListener(this);
        use_control_src1 = findViewById(R.id.use_control_src1);
        // use_control_src1, use_control_src2, input rows 1 and 2, and yao_tv_two 1 and 2 are
        // registered with this listener, but onClick has no case for their ids, so clicks on them
        // change nothing.
        use_control_src1.setOnClickListener(this);
        FullLinearLayout layoutManager1 = new FullLinearLayout(this, 1);
        layoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        use_control_src1.setLayoutManager(layoutManager1);
        use_control_add_yao1 = findViewById(R.id.use_control_add_yao1);
        use_control_add_yao1.setOnClickListener(this);
        use_control_yao_tv1 = findViewById(R.id.use_control_yao_tv1);
        use_control_yao_tv1.setOnClickListener(this);
        use_control_yao_tv_two1 = findViewById(R.id.use_control_yao_tv_two1);
        use_control_yao_tv_two1.setOnClickListener(this);
        use_control_add_one1 = findViewById(R.id.use_control_add_one1);
        use_control_add_one1.setOnClickListener(this);
        use_control_yao_rlayout1 = findViewById(R.id.use_control_yao_rlayout1);
        use_control_yao_rlayout1.setOnClickListener(this);
        use_control_add_yao2 = findViewById(R.id.use_control_add_yao2);
        use_control_add_yao2.setOnClickListener(this);
        use_control_yao_tv2 = findViewById(R.id.use_control_yao_tv2);
        use_control_yao_tv2.setOnClickListener(this);
        use_control_yao_tv_two2 = findViewById(R.id.use_control_yao_tv_two2);
        use_control_yao_tv_two2 .setOnClickListener(this);
        use_control_add_one2 = findViewById(R.id.use_control_add_one2);
        use_control_add_one2.setOnClickListener(this);
        use_control_yao_rlayout2 = findViewById(R.id.use_control_yao_rlayout2);
        use_control_yao_rlayout2.setOnClickListener(this);
        use_control_src2 = findViewById(R.id.use_control_src2);
        use_control_src2.setOnClickListener(this);
        FullLinearLayout layoutManager2 = new FullLinearLayout(this, 1);
        layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        use_control_src2.setLayoutManager(layoutManager2);


    }

    /**
     * Binds each adapter to its list before any data arrives, so the fetches below only need to
     * refill the lists and call notifyDataSetChanged.
     */
    private void initData() {
        adapter = new UseControlItemAdapter(this, list);
        use_control_src.setAdapter(adapter);
        adapter1 = new UseControlItemAdapter1(this, list1);
        use_control_src1.setAdapter(adapter1);
        adapter2 = new UseControlItemAdapter2(this, list2);
        use_control_src2.setAdapter(adapter2);
        getDrugDatas();
        getDrugDatas1();
        getDrugDatas2();
    }
    /**
     * Loads the type 0 records for the current patient. On a reply with code 200 the list is
     * cleared, refilled from getSUCCESS() and redrawn. Any other code shows the server message as
     * a toast and leaves the list as it was, and a null result is ignored.
     */
    private void getDrugDatas() {
        RequestParams params = new RequestParams("https://pro.clinicapp.example/dotpro/app/dot/mpatient/p/searchMpatient");
        params.addBodyParameter("pid", Setting.getid());
        params.addBodyParameter("type", "0");

        // Only callSuccessBack changes anything here; the cancel, error and finish callbacks leave
        // the list and the screen as they are.
        Xutils.Post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                Log.e("list", result);
                LogUtils.i(result);
                if (result != null) {
                    // The reply is parsed into DrugBean1, and 200 is the only code treated as
                    // success.
                    DrugBean1 drugBean = GsonUtil.GsonToBean(result, DrugBean1.class);
                    if (drugBean.getCode() == 200) {
                        list.clear();
                        list.addAll(drugBean.getSUCCESS());
                        adapter.notifyDataSetChanged();
                        // The first medicine name is logged only when one exists, since get(0)
                        // would throw on an empty list.
                        if (!list.isEmpty()) {
                            Log.e("list", list.get(0).getMedicien());
                        }
                    } else {
                        ShowToast.showToast(YongYaoJiLuActivity.this, drugBean.getMessage());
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
     * Same request as getDrugDatas but with type 1. Here list1 is cleared before the code is
     * checked, so a reply with any code other than 200 leaves list1 empty after its message is
     * shown.
     */
    private void getDrugDatas1() {
        RequestParams params = new RequestParams("https://pro.clinicapp.example/dotpro/app/dot/mpatient/p/searchMpatient");
        params.addBodyParameter("pid", Setting.getid());
        params.addBodyParameter("type", "1");

        Xutils.Post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                LogUtils.i(result);
                if (result != null) {
                    list1.clear();
                    DrugBean1 drugBean = GsonUtil.GsonToBean(result, DrugBean1.class);
                    if (drugBean.getCode() == 200) {
                        list1.addAll(drugBean.getSUCCESS());
                        if (!list1.isEmpty()) {
                            Log.e("list", list1.get(0).getMedicien());
                        }
                        adapter1.notifyDataSetChanged();
                    } else {
                        ShowToast.showToast(YongYaoJiLuActivity.this, drugBean.getMessage());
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
     * Same request as getDrugDatas1 but with type 2, filling list2 and adapter2. Like
     * getDrugDatas1, it clears the list before checking the code.
     */
    private void getDrugDatas2() {
        RequestParams params = new RequestParams("https://pro.clinicapp.example/dotpro/app/dot/mpatient/p/searchMpatient");
        params.addBodyParameter("pid", Setting.getid());
        params.addBodyParameter("type", "2");

        Xutils.Post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                LogUtils.i(result);
                if (result != null) {
                    list2.clear();
                    DrugBean1 drugBean = GsonUtil.GsonToBean(result, DrugBean1.class);
                    if (drugBean.getCode() == 200) {
                        list2.addAll(drugBean.getSUCCESS());
                        if (!list2.isEmpty()) {
                            Log.e("list", list2.get(0).getMedicien());
                        }
                        adapter2.notifyDataSetChanged();
                    } else {
                        ShowToast.showToast(YongYaoJiLuActivity.this, drugBean.getMessage());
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



    //删除是否用药
    private void deleteDrug(String id,int position) {
        // Deletes one type 0 record by its server id. The row is then removed locally by position,
        // not by id, so position must still index the same row in list when the reply arrives. The
        // list is not refetched afterwards.
        RequestParams params = new RequestParams("https://pro.clinicapp.example/dotpro/app/dot/mpatient/p/delete");
        params.addBodyParameter("id", id);
        params.addBodyParameter("type", "0");
        Xutils.Post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                if (result != null) {
                    DeleteBean deleteBean = GsonUtil.GsonToBean(result, DeleteBean.class);
                    if (deleteBean.getCode() == 200) {
                        // Removing by index shifts the later rows up, so the next record moves
                        // into this position.
                        list.remove(position);
                        adapter.notifyDataSetChanged();
                        if (list.size() == 0) {
                        }

                    } else {
                        ShowToast.showToast(YongYaoJiLuActivity.this, deleteBean.getMessage());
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

    //添加是否用药
    private void addUse(String drug) {
        // Saves one type 0 record under the given medicine name. On code 200 nothing is inserted
        // locally; instead getDrugDatasTwo reloads the list and closes the input row. For example,
        // picking 其他 with a second value X arrives here as 其他(X).
        RequestParams params = new RequestParams("https://pro.clinicapp.example/dotpro/app/dot/mpatient/p/saveMpatient");
        params.addBodyParameter("pid", Setting.getid());
        params.addBodyParameter("medicien", drug);
        params.addBodyParameter("type", "0");

        Xutils.Post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                if (result != null) {
                    DrugBean1 bean = GsonUtil.GsonToBean(result, DrugBean1.class);
                    LogUtils.i(result);
                    // The save reply is read only for its code and message; the list shown comes
                    // from the fresh search, not from this reply.
                    if (bean.getCode() == 200) {
                        getDrugDatasTwo();
                    } else {
                        ShowToast.showToast(YongYaoJiLuActivity.this, bean.getMessage());
                    }
                }
            }

            @Override
            public void callCancelBack() {

            }

            @Override
            public void callErrorBack(Throwable ex) {
                Log.e("list", ex.getMessage()+"");


            }

            @Override
            public void callFinishBack() {

            }
        });
    }
    /**
     * Type 1 counterpart of addUse. A successful save reloads through getDrugDatasTwo1, which also
     * closes input row 1.
     */
    private void addUse1(String drug) {
        RequestParams params = new RequestParams("https://pro.clinicapp.example/dotpro/app/dot/mpatient/p/saveMpatient");
        params.addBodyParameter("pid", Setting.getid());
        params.addBodyParameter("medicien", drug);
        params.addBodyParameter("type", "1");

        Xutils.Post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                if (result != null) {
                    DrugBean1 bean = GsonUtil.GsonToBean(result, DrugBean1.class);
                    LogUtils.i(result);
                    if (bean.getCode() == 200) {
                        getDrugDatasTwo1();
                    } else {
                        ShowToast.showToast(YongYaoJiLuActivity.this, bean.getMessage());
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
     * Type 2 counterpart of addUse. A successful save reloads through getDrugDatasTwo2, which also
     * closes input row 2.
     */
    private void addUse2(String drug) {
        RequestParams params = new RequestParams("https://pro.clinicapp.example/dotpro/app/dot/mpatient/p/saveMpatient");
        params.addBodyParameter("pid", Setting.getid());
        params.addBodyParameter("medicien", drug);
        params.addBodyParameter("type", "2");

        Xutils.Post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                if (result != null) {
                    DrugBean1 bean = GsonUtil.GsonToBean(result, DrugBean1.class);
                    LogUtils.i(result);
                    if (bean.getCode() == 200) {
                        getDrugDatasTwo2();
                    } else {
                        ShowToast.showToast(YongYaoJiLuActivity.this, bean.getMessage());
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

    //刷新数据
    private void getDrugDatasTwo() {
        // Reload after a successful save. Besides refilling list as getDrugDatas does, it hides
        // the input row and puts the add button back to +添加 with the blue background. That matches
        // the state the 取消 branch of onClick sets, so the next tap opens the row again.
        RequestParams params = new RequestParams("https://pro.clinicapp.example/dotpro/app/dot/mpatient/p/searchMpatient");
        params.addBodyParameter("pid", Setting.getid());
        params.addBodyParameter("type", "0");
        Xutils.Post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                if (result != null) {
                    list.clear();
                    DrugBean1 drugBean = GsonUtil.GsonToBean(result, DrugBean1.class);
                    if (drugBean.getCode() == 200) {
                        list.addAll(drugBean.getSUCCESS());
                        adapter.notifyDataSetChanged();
                        use_control_yao_rlayout.setVisibility(View.GONE);
                        use_control_add_yao.setText("+添加");
                        use_control_add_yao.setBackgroundResource(R.drawable.use_yao_blue_shape);
                    } else {
                        ShowToast.showToast(YongYaoJiLuActivity.this, drugBean.getMessage());
                    }
                }
            }

            @Override
            public void callCancelBack() {

            }

            @Override
            public void callErrorBack(Throwable ex) {
                Log.e("list", ex.getMessage()+"");

            }

            @Override
            public void callFinishBack() {

            }
        });
    }
    /**
     * Type 1 reload after addUse1. It refills list1 and resets input row 1 and its add button to
     * the closed state.
     */
    private void getDrugDatasTwo1() {
        RequestParams params = new RequestParams("https://pro.clinicapp.example/dotpro/app/dot/mpatient/p/searchMpatient");
        params.addBodyParameter("pid", Setting.getid());
        params.addBodyParameter("type", "1");
        Xutils.Post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                if (result != null) {
                    list1.clear();
                    DrugBean1 drugBean = GsonUtil.GsonToBean(result, DrugBean1.class);
                    if (drugBean.getCode() == 200) {
                        list1.addAll(drugBean.getSUCCESS());
                        adapter1.notifyDataSetChanged();
                        use_control_yao_rlayout1.setVisibility(View.GONE);
                        use_control_add_yao1.setText("+添加");
                        use_control_add_yao1.setBackgroundResource(R.drawable.use_yao_blue_shape);
                    } else {
                        ShowToast.showToast(YongYaoJiLuActivity.this, drugBean.getMessage());
                    }
                }
            }

            @Override
            public void callCancelBack() {

            }

            @Override
            public void callErrorBack(Throwable ex) {

            }

            @Override
            public void callFinishBack() {

            }
        });
    }
    /**
     * Type 2 reload after addUse2. It refills list2 and resets input row 2 and its add button to
     * the closed state.
     */
    private void getDrugDatasTwo2() {
        RequestParams params = new RequestParams("https://pro.clinicapp.example/dotpro/app/dot/mpatient/p/searchMpatient");
        params.addBodyParameter("pid", Setting.getid());
        params.addBodyParameter("type", "2");
        Xutils.Post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                if (result != null) {
                    list2.clear();
                    DrugBean1 drugBean = GsonUtil.GsonToBean(result, DrugBean1.class);
                    if (drugBean.getCode() == 200) {
                        list2.addAll(drugBean.getSUCCESS());
                        adapter2.notifyDataSetChanged();
                        use_control_yao_rlayout2.setVisibility(View.GONE);
                        use_control_add_yao2.setText("+添加");
                        use_control_add_yao2.setBackgroundResource(R.drawable.use_yao_blue_shape);
                    } else {
                        ShowToast.showToast(YongYaoJiLuActivity.this, drugBean.getMessage());
                    }
                }
            }

            @Override
            public void callCancelBack() {

            }

            @Override
            public void callErrorBack(Throwable ex) {

            }

            @Override
            public void callFinishBack() {

            }
        });
    }

    //回调侧滑

    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        // Adds a single item to the right-side menu, so menu position 0 is the delete action that
        // menuItemClickListener checks for.
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            // Both sizes are read from dimension resources as pixel values, and they fix the
            // delete item's width and height.
            int width = getResources().getDimensionPixelSize(R.dimen.item_width);
            int height = getResources().getDimensionPixelSize(R.dimen.item_width_one);

            SwipeMenuItem deleteItem = new SwipeMenuItem(YongYaoJiLuActivity.this).
                    setBackground(R.drawable.selector_red).
                    setImage(R.mipmap.collect_item_delete).
                    setText("删除").
                    setTextColor(Color.WHITE).
                    setWidth(width).
                    setHeight(height);
            swipeRightMenu.addMenuItem(deleteItem);

        }
    };



    /**
     * RecyclerView的Item的Menu点击监听。
     */
    private SwipeMenuItemClickListener menuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            // getPosition is the index of the tapped menu item. getAdapterPosition is the row
            // index, used both to read the record id from list and as the position passed to
            // deleteDrug.
            int menuPosition = menuBridge.getPosition();
            int adapterPosition = menuBridge.getAdapterPosition();

            if (menuPosition == 0) {
                deleteDrug(list.get(adapterPosition).getId(), adapterPosition);
            }
        }
    };

    /**
     * The back key is consumed: it starts BingliGuiDangActivity and finishes this screen instead
     * of returning to whatever was below. All other keys get the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            Intent intent = new Intent(YongYaoJiLuActivity.this, BingliGuiDangActivity.class);
            startActivity(intent);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Dispatches on view id. For each section, the add button toggles the input row, the picker
     * text opens DrugWheelViewPop, and the confirm button runs the duplicate check before posting.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_back:
                // Same navigation as the back key in onKeyDown.
                Intent intent = new Intent(YongYaoJiLuActivity.this, BingliGuiDangActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.use_control_add_yao:
                // The button text is the only record of whether the row is open. +添加 means closed,
                // so a tap opens the row and switches the button to 取消 with the other background;
                // 取消 reverses that. Any other text leaves everything unchanged.
                if ("+添加".equals(use_control_add_yao.getText())) {
                    use_control_yao_rlayout.setVisibility(View.VISIBLE);
                    use_control_add_yao.setText("取消");
                    use_control_add_yao.setBackgroundResource(R.drawable.use_yao_btn_shape);
                } else if ("取消".equals(use_control_add_yao.getText())) {
                    use_control_yao_rlayout.setVisibility(View.GONE);
                    use_control_add_yao.setText("+添加");
                    use_control_add_yao.setBackgroundResource(R.drawable.use_yao_blue_shape);
                }
                break;
            case R.id.use_control_yao_tv:
                // A new picker is created on each tap and anchored to the root layout. Its
                // callback overwrites the section's stored drug and dy each time a choice is
                // confirmed.
                DrugWheelViewPop wheelViewPop = new DrugWheelViewPop(YongYaoJiLuActivity.this, YongYaoJiLuActivity.this);
                wheelViewPop.show(activity_yong_yao_ji_lu);
                wheelViewPop.setAffirmListent(new DrugWheelViewPop.AffirmListent() {
                    @Override
                    public void setAffirmBack(String drug1, String dy1) {
                        // The parameters drug1 and dy1 shadow the type 1 fields of the same names,
                        // so these assignments set only section 0's drug and dy.
                        drug = drug1;
                        dy = dy1;
                        // dy goes to the tappable text view and drug to the second one, so the
                        // section shows the confirmed pair.
                        use_control_yao_tv.setText(dy);
                        use_control_yao_tv_two.setText(drug);
                    }
                });
                break;
            case R.id.use_control_add_one:
                // Runs only after a drug has been picked. The loop walks the loaded list: a
                // matching name shows a toast and stops, and reaching the last index without a
                // match posts the save. Example with list [A, B]: picking C passes i=0, then at
                // i=1, the last index, calls addUse(C); picking A matches at i=0 and posts
                // nothing.
                if (!TextUtils.isEmpty(drug)) {
                    for (int i = 0; i < list.size(); i++) {
                        // For 其他 the saved name is 其他(dy), so each row is compared against both
                        // that composed name and the bare 其他. For example, with dy X and a row
                        // named 其他(X), the first comparison matches and only the toast is shown.
                        if ("其他".equals(drug)) {
                            if (!TextUtils.isEmpty(drug + dy)) {
                                if ((drug + "(" + dy + ")").equals(list.get(i).getMedicien())) {
                                    ShowToast.showToast(YongYaoJiLuActivity.this, "不能重复添加同种药物");
                                    break;
                                } else if (drug.equals(list.get(i).getMedicien())) {
                                    ShowToast.showToast(YongYaoJiLuActivity.this, "不能重复添加同种药物");
                                    break;
                                } else if (i == list.size() - 1) {
                                        if (drug.equals(list.get(i).getMedicien())) {

                                    } else {
                                            if ("其他".equals(drug)) {
                                                addUse(drug + "(" + dy + ")");
                                            } else {
                                                addUse(drug);
                                            }
                                        }
                                    break;
                                }
                            }
                        } else {

                            // Any name other than 其他 is compared as is, and a match stops the loop
                            // before any save.
                            if (drug.equals(list.get(i).getMedicien())) {
                                ShowToast.showToast(YongYaoJiLuActivity.this, "不能重复添加同种药物");

                                break;
                            } else if (i == list.size() - 1) {
                                if (drug.equals(list.get(i).getMedicien())) {

                                } else {
                                    if ("其他".equals(drug)) {
                                        addUse(drug + "(" + dy + ")");
                                        break;
                                    } else {
                                        addUse(drug);
                                        break;
                                    }
                                }

                            }
                        }
                    }
                    // An empty list never enters the loop body, so the save is posted here
                    // directly. Until the first fetch reply fills list, this branch saves without
                    // any comparison.
                    if (list.size() == 0) {
                        if ("其他".equals(drug)) {
                            addUse(drug + "(" + dy + ")");
                        } else {
                            addUse(drug);
                        }
                    }
                }

                break;
            // Same toggle as in section 0, applied to input row 1 and add button 1.
            case R.id.use_control_add_yao1:    if ("+添加".equals(use_control_add_yao1.getText())) {
                use_control_yao_rlayout1.setVisibility(View.VISIBLE);
                use_control_add_yao1.setText("取消");
                use_control_add_yao1.setBackgroundResource(R.drawable.use_yao_btn_shape);
            } else if ("取消".equals(use_control_add_yao1.getText())) {
                use_control_yao_rlayout1.setVisibility(View.GONE);
                use_control_add_yao1.setText("+添加");
                use_control_add_yao1.setBackgroundResource(R.drawable.use_yao_blue_shape);
            }
                break;
            case R.id.use_control_yao_tv1:
                // Section 1 picker. Its callback stores the choice in drug1 and dy1 and shows it
                // in the section 1 text views.
                DrugWheelViewPop wheelViewPop1 = new DrugWheelViewPop(YongYaoJiLuActivity.this, YongYaoJiLuActivity.this);
                wheelViewPop1.show(activity_yong_yao_ji_lu);
                wheelViewPop1.setAffirmListent(new DrugWheelViewPop.AffirmListent() {
                    @Override
                    public void setAffirmBack(String drugName, String dyName) {
                        // Here the parameters are named drugName and dyName, so these assignments
                        // do reach the type 1 fields.
                        drug1 = drugName;
                        dy1 = dyName;
                        use_control_yao_tv1.setText(dy1);
                        use_control_yao_tv_two1.setText(drug1);
                    }
                });
                break;
            case R.id.use_control_add_one1:
                // Same duplicate check as in section 0, run against list1 and posting through
                // addUse1. The name that is compared and saved follows the same 其他(dy1) rule.
                if (!TextUtils.isEmpty(drug1)) {
                    for (int i = 0; i < list1.size(); i++) {
                        if ("其他".equals(drug1)) {
                            if (!TextUtils.isEmpty(drug1 + dy1)) {
                                // Example with dy1 X and a row named 其他(X) in list1: the match
                                // shows the toast and the loop ends without posting.
                                if ((drug1 + "(" + dy1 + ")").equals(list1.get(i).getMedicien())) {
                                    ShowToast.showToast(YongYaoJiLuActivity.this, "不能重复添加同种药物");
                                    break;
                                } else if (drug1.equals(list1.get(i).getMedicien())) {
                                    ShowToast.showToast(YongYaoJiLuActivity.this, "不能重复添加同种药物");
                                    break;
                                } else if (i == list1.size() - 1) {
                                    if (drug1.equals(list1.get(i).getMedicien())) {

                                    } else {
                                        if ("其他".equals(drug1)) {
                                            addUse1(drug1 + "(" + dy1 + ")");
                                        } else {
                                            addUse1(drug1);
                                        }
                                    }
                                    break;
                                }
                            }
                        } else {

                            if (drug1.equals(list1.get(i).getMedicien())) {
                                ShowToast.showToast(YongYaoJiLuActivity.this, "不能重复添加同种药物");

                                break;
                            } else if (i == list1.size() - 1) {
                                if (drug1.equals(list1.get(i).getMedicien())) {

                                } else {
                                    if ("其他".equals(drug1)) {
                                        addUse1(drug1 + "(" + dy1 + ")");
                                        break;
                                    } else {
                                        addUse1(drug1);
                                        break;
                                    }
                                }

                            }
                        }
                    }
                    // An empty list1 skips the loop, so the save is posted here without comparing.
                    if (list1.size() == 0) {
                        if ("其他".equals(drug1)) {
                            addUse1(drug1 + "(" + dy1 + ")");
                        } else {
                            addUse1(drug1);
                        }
                    }
                }
                break;
            // Same toggle as in section 0, applied to input row 2 and add button 2.
            case R.id.use_control_add_yao2:
                if ("+添加".equals(use_control_add_yao2.getText())) {
                    use_control_yao_rlayout2.setVisibility(View.VISIBLE);
                    use_control_add_yao2.setText("取消");
                    use_control_add_yao2.setBackgroundResource(R.drawable.use_yao_btn_shape);
                } else if ("取消".equals(use_control_add_yao2.getText())) {
                    use_control_yao_rlayout2.setVisibility(View.GONE);
                    use_control_add_yao2.setText("+添加");
                    use_control_add_yao2.setBackgroundResource(R.drawable.use_yao_blue_shape);
                }
                break;
            case R.id.use_control_yao_tv2:
                // Section 2 picker. Its callback stores the choice in drug2 and dy2 and shows it
                // in the section 2 text views.
                DrugWheelViewPop wheelViewPop2 = new DrugWheelViewPop(YongYaoJiLuActivity.this, YongYaoJiLuActivity.this);
                wheelViewPop2.show(activity_yong_yao_ji_lu);
                wheelViewPop2.setAffirmListent(new DrugWheelViewPop.AffirmListent() {
                    @Override
                    public void setAffirmBack(String drugName, String dyName) {
                        drug2 = drugName;
                        dy2 = dyName;
                        use_control_yao_tv2.setText(dy2);
                        use_control_yao_tv_two2.setText(drug2);
                    }
                });
                break;
            case R.id.use_control_add_one2:
                // Same duplicate check as in section 0, run against list2 and posting through
                // addUse2, with 其他 saved as 其他(dy2).
                if (!TextUtils.isEmpty(drug2)) {
                    for (int i = 0; i < list2.size(); i++) {
                        if ("其他".equals(drug2)) {
                            if (!TextUtils.isEmpty(drug2 + dy2)) {
                                if ((drug2 + "(" + dy2 + ")").equals(list2.get(i).getMedicien())) {
                                    ShowToast.showToast(YongYaoJiLuActivity.this, "不能重复添加同种药物");
                                    break;
                                } else if (drug2.equals(list2.get(i).getMedicien())) {
                                    ShowToast.showToast(YongYaoJiLuActivity.this, "不能重复添加同种药物");
                                    break;
                                } else if (i == list2.size() - 1) {
                                    if (drug2.equals(list2.get(i).getMedicien())) {

                                    } else {
                                        if ("其他".equals(drug2)) {
                                            addUse2(drug2 + "(" + dy2 + ")");
                                        } else {
                                            addUse2(drug2);
                                        }
                                    }
                                    break;
                                }
                            }
                        } else {

                            if (drug2.equals(list2.get(i).getMedicien())) {
                                ShowToast.showToast(YongYaoJiLuActivity.this, "不能重复添加同种药物");

                                break;
                            } else if (i == list2.size() - 1) {
                                if (drug2.equals(list2.get(i).getMedicien())) {

                                } else {
                                    if ("其他".equals(drug2)) {
                                        addUse2(drug2 + "(" + dy2 + ")");
                                        break;
                                    } else {
                                        addUse2(drug2);
                                        break;
                                    }
                                }

                            }
                        }
                    }
                    // An empty list2 skips the loop, so the save is posted here without comparing.
                    if (list2.size() == 0) {
                        if ("其他".equals(drug2)) {
                            addUse2(drug2 + "(" + dy2 + ")");
                        } else {
                            addUse2(drug2);
                        }
                    }
                }
                break;
        }
    }
}
