/*
 * Lists the user's push messages in a swipeable list and lets each message be deleted with a
 * right-side swipe button. onCreate sets up the RecyclerView with its swipe menu creator and click
 * listener, then binds an adapter to the shared list and fetches the messages from the server. A
 * successful fetch replaces the list contents and records in Setting whether any message is still
 * unread. A delete request removes the row only after the server answers with code 200. Both the
 * back arrow and the back key call Setting.setTemp(2), start MainActivity with "pageindex" "3" and
 * finish.
 */
package com.calnotor.doctor_pro.person;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.main.MainActivity;
import com.calnotor.doctor_pro.main.login.CodeBean;
import com.calnotor.doctor_pro.person.adapter.MessageSwipeAdapter;
import com.calnotor.doctor_pro.person.bean.MessageBean;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.utils.GsonUtil;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.utils.ShowToast;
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

/**
 * 用于显示消息中心
 */

public class MessageCenterActivity extends BaseActivity {

    private LinearLayoutManager linearLayoutManager;
    private SwipeMenuRecyclerView message_center_activity_rc;
    /**
     * The same list instance is handed to the adapter, so the network callbacks change it in place
     * and then notify the adapter; replacing the reference would leave the adapter showing the old
     * list.
     */
    private List<MessageBean.SUCCESSBean> list = new ArrayList<>();
    private MessageSwipeAdapter adapter;
    private ImageView message_center_back;

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_message_center );
        initView();
        initData();
        initListener();
    }

    private void initView() {
        // The swipe menu creator and click listener are set on the view here, while the adapter is
        // only attached later in initData.
        message_center_activity_rc = ( SwipeMenuRecyclerView ) findViewById( R.id.message_center_rc );
        message_center_back = ( ImageView ) findViewById( R.id.message_center_back );

        linearLayoutManager = new LinearLayoutManager( this );
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // 设置布局管理器。
        message_center_activity_rc.setLayoutManager(linearLayoutManager);

        // 设置创建器
        message_center_activity_rc.setSwipeMenuCreator( swipeMenuCreator );

        // 设置Item点击监听事件
        message_center_activity_rc.setSwipeMenuItemClickListener( menuItemClickListener );
    }

    private void initData() {
        // The adapter starts out empty; rows appear only after getDatas returns.
        adapter = new MessageSwipeAdapter(this,list);
        message_center_activity_rc.setAdapter( adapter );

        getDatas();
    }

    private void initListener() {
        setOnClick( message_center_back );
    }

    @Override
    public void onClick( View v ) {
        super.onClick( v );
        switch(v.getId()){
            case R.id.message_center_back:
                Setting.setTemp(2);
                Intent intent = new Intent(this,MainActivity.class);
                intent.putExtra("pageindex","3");
                startActivity(intent);
                finish();
                break;
        }
    }

    /**
     * 请求网络数据
     */
    private void getDatas() {
        RequestParams params = new RequestParams(("https://api.service-portal.example/dotpro/app/dot/push/d/SearchPushList"));
        // The request is keyed by the id stored in Setting.getDid() and sent asynchronously, so
        // this method returns before any data arrives.
        params.addBodyParameter("uid",Setting.getDid());
        Xutils.Post( params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack( String string ) {
                if( string != null ){
                    MessageBean messageBean = GsonUtil.GsonToBean( string, MessageBean.class );
                    if( messageBean != null ){
                        int code = messageBean.getCode();
                        if( 200 == code ){
                            // Clearing first makes a repeated fetch replace the rows instead of
                            // adding duplicates.
                            list.clear();
                            list.addAll( messageBean.getSUCCESS() );
                            adapter.notifyDataSetChanged();

                            // 有未读消息（isRead为0）时标记
                            StringBuffer stringBuffer = new StringBuffer(  );
                            // Every isRead value is joined into one string and then searched for
                            // the character "0". For isRead values 1, 0, 1 the string is "101", so
                            // the marker becomes "0"; for 1, 1 it is "11" and the marker becomes
                            // "". An empty list gives "" and also clears the marker.
                            for( MessageBean.SUCCESSBean success : list ){
                                stringBuffer.append( success.getIsRead() );
                            }
                            if( stringBuffer != null ){
                                boolean contains = stringBuffer.toString().contains( "0" );
                                if( contains ){
                                    Setting.SetMessAge("0");
                                }else{
                                    Setting.SetMessAge("");
                                }
                            }
                        }else{
                            // A non-200 code shows the server's message; a null body or an
                            // unparsable response does nothing.
                            ShowToast.showToast(MessageCenterActivity.this,messageBean.getMessage());
                        }
                    }
                }
            }

            @Override
            public void callCancelBack() {

            }

            @Override
            public void callErrorBack( Throwable throwable ) {
                // String.valueOf turns a null exception message into the text "null", so logging
                // never fails on it.
                Log.e( "message", String.valueOf( throwable.getMessage() ) );
            }

            @Override
            public void callFinishBack() {

            }
        } );
    }

    /** 删除 */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        // Builds one Delete button on the right side of every row, whatever its viewType.
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType ) {
            // The button width comes from a dimension resource; the height is MATCH_PARENT so the
            // button stays as tall as the row. The height computed just below is not passed to the
            // item.
            int width = getResources().getDimensionPixelSize( R.dimen.item_width);

            // 1. MATCH_PARENT 自适应高度，保持和Item一样高;
            // 2. 指定具体的高，比如80;
            // 3. WRAP_CONTENT，自身高度，不推荐;
            int height = getResources().getDimensionPixelSize(R.dimen.y250);

            // 删除menu
            SwipeMenuItem itemDelete = new SwipeMenuItem( MessageCenterActivity.this)
                .setBackground(R.drawable.selector_red)
                .setImage( R.mipmap.collect_item_delete)
                .setText("删除")
                .setTextColor(Color.WHITE)
                .setWidth(width)
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            // This button is the only menu item, so it sits at menu position 0.
            swipeRightMenu.addMenuItem(itemDelete);// 添加一个按钮到右侧。
        }
    };

    private SwipeMenuItemClickListener menuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge swipeMenuBridge ) {
            // The adapter position picks the row in list; getPosition is the index of the menu
            // button that was tapped.
            int adapterPosition = swipeMenuBridge.getAdapterPosition();
            int position = swipeMenuBridge.getPosition();

            // Position 0 is the Delete button, the only item added by swipeMenuCreator.
            if( position == 0 ){
                //点击删除后的操作
                delete( list.get( adapterPosition ).getId(),adapterPosition );

            }
        }
    };

    /**
     * poid is final so the callback can use it later. The row leaves the list only after the
     * server confirms, which keeps the screen in step with the server.
     */
    private void delete( String id ,final int poid ) {
        RequestParams params = new RequestParams(("https://api.service-portal.example/dotpro/app/dot/push/d/deletePush"));
        params.addBodyParameter("id",id);
        Xutils.Post( params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack( String string ) {
                if( string != null ){
                    CodeBean codeBean = GsonUtil.GsonToBean( string, CodeBean.class );
                    if( codeBean.code == 200 ){
                        // Removing from the list before notifyItemRemoved keeps the adapter's item
                        // count in line with the removal it is told about.
                        list.remove( poid );
                        adapter.notifyItemRemoved( poid );
                    }else{
                        ShowToast.showToast( MessageCenterActivity.this,codeBean.Message );
                    }
                }
            }

            @Override
            public void callCancelBack() {

            }

            @Override
            public void callErrorBack( Throwable throwable ) {

            }

            @Override
            public void callFinishBack() {

            }
        } );
    }

    /**
     * The back key is always consumed and does the same as the back arrow.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        int action = event.getAction();
        if (KeyEvent.KEYCODE_BACK == keyCode) {//返回键
            Setting.setTemp(2);
            Intent intent = new Intent(this,MainActivity.class);
            intent.putExtra("pageindex","3");
            startActivity(intent);
            finish();
            result = true;
        }else{
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }
}
