/*
 * Shows a patient's medication records in three swipeable lists, grouped by the record's
 * medicationTimeType value "1", "2" or "3". onCreate builds the views and adapters, then initData
 * posts a query and sorts the returned records into list1, list2 and list3 before refreshing each
 * adapter. Swiping a row reveals a red delete button. Its listener passes that row's id, position,
 * list and type string to Delete, which posts the deletion and, on success, removes the row
 * locally and refreshes the matching adapter. The add buttons, the back icon and the hardware back
 * key all open another screen and finish this one.
 */
package com.calnotor.doctor_pro.emergency.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.bean.Bean27;
import com.calnotor.doctor_pro.bean.Bean28;
import com.calnotor.doctor_pro.emergency.activity.adapter.MyAdapter1;
import com.calnotor.doctor_pro.emergency.activity.adapter.MyAdapter2;
import com.calnotor.doctor_pro.emergency.activity.adapter.MyAdapter3;
import com.calnotor.doctor_pro.realm.realmhelper.ToastUtil;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.utils.GsonUtil;
import com.calnotor.doctor_pro.utils.LogUtils;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.utils.Xutils;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

public class YongYaoJiLuActivity1 extends BaseActivity {


    private ImageView change_info_back;
    private TextView add;
    /**
     * One list view per time type; each is paired by number with its own SwipeMenuCreator,
     * SwipeMenuItemClickListener, adapter and backing list.
     */
    private SwipeMenuRecyclerView listView1;
    private SwipeMenuRecyclerView listView2;
    private SwipeMenuRecyclerView listView3;
    private LinearLayout activity_yong_yao_ji_lu2;
    private TextView tianjia1;
    private TextView tianjia2;
    private TextView tianjia3;
    /**
     * Each adapter is built over the list with the same number. These lists are only cleared,
     * filled and trimmed in place, never reassigned, and every change is followed by
     * notifyDataSetChanged on the matching adapter.
     */
    private MyAdapter1 adapter1;
    private MyAdapter2 adapter2;
    private MyAdapter3 adapter3;
    /**
     * list1 holds records whose medicationTimeType is "1", list2 holds "2" and list3 holds "3";
     * all three start empty until the query answers.
     */
    private ArrayList<Bean27.RespDataBean> list1 = new ArrayList<>();
    private ArrayList<Bean27.RespDataBean> list2 = new ArrayList<>();
    private ArrayList<Bean27.RespDataBean> list3 = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because every findViewById there looks up a view
        // in this layout.
        setContentView(R.layout.activity_yong_yao_ji_lu2);
        // initView runs before initData so the three adapters exist before any response callback
        // calls notifyDataSetChanged on them.
        initView();
        initData();
    }

    /**
     * Shows a loading dialog and posts the patient id and auth values from Setting to the query
     * endpoint. Success, error, cancel and finish each dismiss the dialog, so it closes whichever
     * way the request ends.
     */
    private void initData() {
        final AlertDialog dialog = ShowJiaZai(this);
        String url = "https://api.example/app/api/b/medical/queryMedication";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());

        Xutils.post(params,new Xutils.HttpCallBack(){



            @Override
            public void callSuccessBack(String result) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                // A null result leaves the lists untouched, so the rows already shown stay as they
                // were.
                if (result!=null){
                    // Clearing first makes a repeat query replace the rows instead of appending
                    // duplicates.
                    list1.clear();
                    list2.clear();
                    list3.clear();

                    Bean27 bean27 = GsonUtil.GsonToBean(result, Bean27.class);
                    // Only a result of "SUCCESS" fills the lists; any other result shows the
                    // server's message as a toast and leaves the lists empty after the clear
                    // above.
                    if (bean27.getResult().equals("SUCCESS")){
                        List<Bean27.RespDataBean> respData = bean27.getRespData();
                        // The three checks are independent, and each record lands in at most one
                        // list. For types ["1","3","1","4"], list1 gets records 0 and 2, list3
                        // gets record 1, and record 3 is not shown anywhere.
                        for (int i = 0; i < respData.size(); i++) {
                            if (respData.get(i).getMedicationTimeType().equals("1")){
                                list1.add(respData.get(i));
                            }
                            if (respData.get(i).getMedicationTimeType().equals("2")){
                                list2.add(respData.get(i));
                            }
                            if (respData.get(i).getMedicationTimeType().equals("3")){
                                list3.add(respData.get(i));
                            }
                        }
                        // All three adapters are refreshed even if a group came back empty, so
                        // rows cleared above also disappear from the screen.
                        adapter1.notifyDataSetChanged();
                        adapter2.notifyDataSetChanged();
                        adapter3.notifyDataSetChanged();
                    }else {
                        ToastUtil.showShortToast(YongYaoJiLuActivity1.this,bean27.getMessage());
                    }
                }

            }

            @Override
            public void callErrorBack(Throwable ex) {
                ex.getMessage();
                ToastUtil.showShortToast(YongYaoJiLuActivity1.this, "加载失败");
                if (dialog != null) {
                    dialog.dismiss();
                }
            }

            @Override
            public void callCancelBack() {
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
     * Looks up the views and routes their clicks to onClick, then sets up the three lists the same
     * way: swipe menu, delete listener, vertical layout and adapter.
     */
    private void initView() {
        change_info_back = (ImageView)findViewById(R.id.change_info_back);
        change_info_back.setOnClickListener(this);
        add = (TextView)findViewById(R.id.add);
        add.setOnClickListener(this);
        listView1 = (SwipeMenuRecyclerView)findViewById(R.id.listView1);
        listView2 = (SwipeMenuRecyclerView)findViewById(R.id.listView2);
        listView3 = (SwipeMenuRecyclerView)findViewById(R.id.listView3);
        activity_yong_yao_ji_lu2 = (LinearLayout)findViewById(R.id.activity_yong_yao_ji_lu2);
        activity_yong_yao_ji_lu2.setOnClickListener(this);
        tianjia1 = (TextView)findViewById(R.id.tianjia1);
        tianjia1.setOnClickListener(this);
        tianjia2 = (TextView)findViewById(R.id.tianjia2);
        tianjia2.setOnClickListener(this);
        tianjia3 = (TextView)findViewById(R.id.tianjia3);
        tianjia3.setOnClickListener(this);

        // The creator, listener, adapter and list must share a number. Mixing them up would make a
        // swipe delete from, or refresh, the wrong group.
        listView1.setSwipeMenuCreator(swipeMenuCreator1);
        listView1.setSwipeMenuItemClickListener(menuItemClickListener1);
        listView1.setNestedScrollingEnabled(false);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        linearLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        listView1.setLayoutManager(linearLayoutManager1);
        // The adapter is attached while list1 is still empty; rows appear only after initData's
        // callback fills the list and notifies.
        adapter1 = new MyAdapter1(list1, this);
        listView1.setAdapter(adapter1);
        listView2.setSwipeMenuCreator(swipeMenuCreator2);
        listView2.setSwipeMenuItemClickListener(menuItemClickListener2);
        listView2.setNestedScrollingEnabled(false);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this);
        linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        listView2.setLayoutManager(linearLayoutManager2);
        adapter2 = new MyAdapter2(list2, this);
        listView2.setAdapter(adapter2);
        listView3.setSwipeMenuCreator(swipeMenuCreator3);
        listView3.setSwipeMenuItemClickListener(menuItemClickListener3);
        listView3.setNestedScrollingEnabled(false);
        LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(this);
        linearLayoutManager3.setOrientation(LinearLayoutManager.VERTICAL);
        listView3.setLayoutManager(linearLayoutManager3);
        adapter3 = new MyAdapter3(list3, this);
        listView3.setAdapter(adapter3);
    }

    /**
     * getPosition gives the index of the tapped menu item, and getAdapterPosition gives the row.
     * Each row has only one menu item, so index 0 is the delete button.
     */
    private SwipeMenuItemClickListener menuItemClickListener1 = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            int direction = menuBridge.getPosition();
            int menuPosition = menuBridge.getAdapterPosition();
            LogUtils.e("sss","position:"+direction+"adapterPosition:"+menuPosition);
            if (direction == 0) {
                // The row's id and position are passed on so that Delete can remove that same
                // entry from list1 once the server confirms.
                String id = list1.get(menuPosition).getId();
                Delete(id,menuPosition,menuBridge,list1,"1");
            }
        }
    };
    /**
     * Gives every row, whatever its position, one full-height red delete button on the right, with
     * width taken from R.dimen.item_width. The left menu stays empty.
     */
    private SwipeMenuCreator swipeMenuCreator1 = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int position) {
            int deleteWidth = getResources().getDimensionPixelSize(R.dimen.item_width);
            getResources().getDimensionPixelSize(R.dimen.y250);

            SwipeMenuItem deleteItem = new SwipeMenuItem(YongYaoJiLuActivity1.this)
                    .setBackgroundColorResource(R.color.red_pressed)
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setWidth(deleteWidth)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            swipeRightMenu.addMenuItem(deleteItem);// 添加一个按钮到右侧菜单。
        }
    };


    /**
     * Same as the list1 listener, but it reads from list2 and tags the deletion with type "2".
     */
    private SwipeMenuItemClickListener menuItemClickListener2 = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            int direction = menuBridge.getPosition();
            int menuPosition = menuBridge.getAdapterPosition();
            LogUtils.e("sss","position:"+direction+"adapterPosition:"+menuPosition);

            if (direction == 0) {
                String id = list2.get(menuPosition).getId();
                Delete(id,menuPosition,menuBridge,list2,"2");
            }
        }
    };
    /**
     * Builds the same single right-hand delete button for rows of list2.
     */
    private SwipeMenuCreator swipeMenuCreator2 = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int position) {
            int deleteWidth = getResources().getDimensionPixelSize(R.dimen.item_width);
            getResources().getDimensionPixelSize(R.dimen.y250);

            SwipeMenuItem deleteItem = new SwipeMenuItem(YongYaoJiLuActivity1.this)
                    .setBackgroundColorResource(R.color.red_pressed)
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setWidth(deleteWidth)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            swipeRightMenu.addMenuItem(deleteItem);// 添加一个按钮到右侧菜单。

        }
    };
    /**
     * Same as the list1 listener, but it reads from list3 and tags the deletion with type "3".
     */
    private SwipeMenuItemClickListener menuItemClickListener3 = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            int direction = menuBridge.getPosition();
            int menuPosition = menuBridge.getAdapterPosition();
            LogUtils.e("sss","position:"+direction+"adapterPosition:"+menuPosition);
            if (direction == 0) {
                String id = list3.get(menuPosition).getId();
                Delete(id,menuPosition,menuBridge,list3,"3");

            }
        }
    };
    /**
     * Builds the same single right-hand delete button for rows of list3.
     */
    private SwipeMenuCreator swipeMenuCreator3 = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int position) {
            int deleteWidth = getResources().getDimensionPixelSize(R.dimen.item_width);
            getResources().getDimensionPixelSize(R.dimen.y250);

            SwipeMenuItem deleteItem = new SwipeMenuItem(YongYaoJiLuActivity1.this)
                    .setBackgroundColorResource(R.color.red_pressed)
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setWidth(deleteWidth)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            swipeRightMenu.addMenuItem(deleteItem);// 添加一个按钮到右侧菜单。
        }
    };

    /**
     * Posts the record id together with the auth values to the delete endpoint. The list and type
     * string tell the success callback which local list to trim and which adapter to refresh. For
     * example, deleting the third row of list2 leads to list2.remove(2) followed by
     * adapter2.notifyDataSetChanged().
     */
    private void Delete(String id, final int menuPosition, final SwipeMenuBridge menuBridge, final ArrayList<Bean27.RespDataBean> list, final String medicationtimetype) {
        final AlertDialog dialog = ShowJiaZai(this);
        String url = "https://api.example/app/api/b/medical/delMedication";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("id", id);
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
                    Bean28 bean28 = GsonUtil.GsonToBean(result, Bean28.class);
                    // The row is only removed after the server answers "SUCCESS"; any other answer
                    // leaves the row in place and shows the server's message.
                    if (bean28.getResult().equals("SUCCESS")) {
                        // This removes by the index captured at swipe time, so it assumes the list
                        // has not changed between the swipe and the response.
                        list.remove(menuPosition);
                        // Closes the open swipe menu so the delete button does not stay visible
                        // after its row is gone.
                        menuBridge.closeMenu();
                        // The type string chooses the adapter to refresh; a value other than "1",
                        // "2" or "3" removes the row from the list but refreshes no adapter.
                        if (medicationtimetype.equals("1")){
                            adapter1.notifyDataSetChanged();
                        }else if (medicationtimetype.equals("2")){
                            adapter2.notifyDataSetChanged();
                        }else if (medicationtimetype.equals("3")){
                            adapter3.notifyDataSetChanged();
                        }
                    } else {
                        ToastUtil.showShortToast(YongYaoJiLuActivity1.this, bean28.getMessage());
                    }
                }

            }

            // On error the dialog is dismissed and the row stays in both the list and the view.
            @Override
            public void callErrorBack(Throwable ex) {
                if (dialog != null) {
                    dialog.dismiss();
                }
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
     * super.onClick runs first for any shared handling. The add view and the root layout are
     * registered in initView but have no case here, so only the base class handles them.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        Intent intent;
        switch (view.getId()) {
            case R.id.change_info_back:
                // The back icon opens PatientDetailsActivity1 and finishes this screen instead of
                // just closing it.
                intent = new Intent(YongYaoJiLuActivity1.this, PatientDetailsActivity1.class);
                startActivity(intent);
                finish();
                break;
            case R.id.tianjia1:
                intent = new Intent(YongYaoJiLuActivity1.this, TianJiaYongYaoActivity.class);
                // The extra medicationTimeType carries the same type value, "1", as the group this
                // add button sits under; tianjia2 and tianjia3 pass "2" and "3".
                intent.putExtra("medicationTimeType","1");
                startActivity(intent);
                finish();
                break;
            case R.id.tianjia2:
                intent = new Intent(YongYaoJiLuActivity1.this, TianJiaYongYaoActivity.class);
                intent.putExtra("medicationTimeType","2");
                startActivity(intent);
                finish();
                break;
            case R.id.tianjia3:
                intent = new Intent(YongYaoJiLuActivity1.this, TianJiaYongYaoActivity.class);
                intent.putExtra("medicationTimeType","3");
                startActivity(intent);
                finish();
                break;


        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        event.getAction();
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            Intent intent = new Intent(YongYaoJiLuActivity1.this, PatientDetailsActivity1.class);
            startActivity(intent);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
