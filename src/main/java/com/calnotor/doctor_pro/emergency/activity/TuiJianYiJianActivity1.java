/*
 * Fetches recommendation guide entries for the guide codes in the launching intent's
 * "xuanzeneirong" extra and lists each entry's title and description. onCreate reads the extra and
 * then calls initView, which attaches a MyAdapter sharing the activity's respList. Only after that
 * does initData post the request. The success callback replaces the list contents and notifies the
 * adapter, while a non-SUCCESS result shows the server message as a toast. Leaving through the
 * toolbar arrow or the hardware back key starts XinYuanXingBingActivity and finishes this
 * activity.
 */
package com.calnotor.doctor_pro.emergency.activity;

import android.content.Intent;
import android.os.Bundle;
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
import com.calnotor.doctor_pro.main.Bean41;
import com.calnotor.doctor_pro.realm.realmhelper.ToastUtil;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.utils.GsonUtil;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.utils.Xutils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

public class TuiJianYiJianActivity1 extends BaseActivity implements View.OnClickListener {

    private ImageView login_back;
    private ListView listView;
    /**
     * Shared by reference with MyAdapter; keep updating it in place, because the adapter never
     * receives a replacement list.
     */
    private List<Bean41.RespListBean> respList = new ArrayList<>();
    private ImageView closed_back;
    private TextView tv_queding;
    private MyAdapter adapter;
    private LinearLayout activity_zhi_liao_fang_an;
    private Toolbar toolbar;
    /**
     * Guide codes passed by the caller and forwarded unchanged as guideCodes; null if the intent
     * lacks the extra.
     */
    private String xuanzeneirong;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tuijianyijian);

        xuanzeneirong = getIntent().getStringExtra("xuanzeneirong");

        // Order matters: initData's callback uses adapter, which initView creates.
        initView();

        initData();
    }

    private void initData() {
        String url = "https://app-server.example/dotpro/api/b/getGuideDictionary";
        // Besides the guide codes, the body carries pid, authToken and authUser from Setting,
        // where authUser is filled from the did value.
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("guideCodes", xuanzeneirong);
        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());

        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                if (result != null) {
                    // Clearing comes before parsing, so any non-null reply empties respList, even
                    // one whose result is not SUCCESS.
                    respList.clear();

                    Bean41 bean41 = GsonUtil.GsonToBean(result, Bean41.class);
                    // Only an exact "SUCCESS" result loads entries; every other result value is
                    // reported through a short toast of the message field.
                    if (bean41.getResult().equals("SUCCESS")) {
                        List<Bean41.RespListBean> respList1 = bean41.getRespList();
                        respList.addAll(respList1);
                        // The ListView only re-reads respList after this notification, so without
                        // it the new entries would not appear.
                        adapter.notifyDataSetChanged();

                    } else {
                        String message = bean41.getMessage();
                        ToastUtil.showShortToast(TuiJianYiJianActivity1.this, message);
                    }


                }


            }

            @Override
            public void callCancelBack() {

            }

            @Override
            public void callErrorBack(Throwable ex) {
                String message = ex.getMessage();

            }

            @Override
            public void callFinishBack() {

            }
        });

    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.login_back:
                // Starts XinYuanXingBingActivity and finishes this activity, so the toolbar arrow
                // and the hardware back key end on the same screen.
                intent = new Intent(this, XinYuanXingBingActivity.class);
                startActivity(intent);
                finish();

                break;
            case R.id.ct_pop:
                showTime();
                break;
        }
    }

    private void initView() {
        login_back = (ImageView) findViewById(R.id.login_back);
        login_back.setOnClickListener(this);
        closed_back = (ImageView) findViewById(R.id.closed_back);
        tv_queding = (TextView) findViewById(R.id.tv_queding);
        toolbar = (Toolbar) findViewById(R.id.toolbar);


        listView = (ListView) findViewById(R.id.listView);
        activity_zhi_liao_fang_an = (LinearLayout) findViewById(R.id.activity_zhi_liao_fang_an);
        adapter = new MyAdapter(respList);
        listView.setAdapter(adapter);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key so the base class does not also handle it; all
        // other keys are passed through.
        if (KeyEvent.KEYCODE_BACK == keyCode) {

            Intent intent = new Intent(this, XinYuanXingBingActivity.class);
            startActivity(intent);
            finish();
            return true;
        } else {

            return super.onKeyDown(keyCode, event);
        }

    }

    /**
     * Backed by the same list object as the activity, so row count and content follow respList;
     * rows are read by position rather than through getItem.
     */
    private class MyAdapter extends BaseAdapter {
        private List<Bean41.RespListBean> respList;

        public MyAdapter(List<Bean41.RespListBean> respList) {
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
            // A null convertView means a fresh row: inflate item_tuijian, look up its six
            // TextViews once and store them as the tag; recycled rows read the tag back.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_tuijian, null);

                holder = new ViewHolder();
                holder.title1 = (TextView) convertView.findViewById(R.id.title1);
                holder.title2 = (TextView) convertView.findViewById(R.id.title2);
                holder.tvcontent = (TextView) convertView.findViewById(R.id.tvcontent);
                holder.tvwenxian = (TextView) convertView.findViewById(R.id.tvwenxian);
                holder.wenxian = (TextView) convertView.findViewById(R.id.wenxian);
                holder.wenxian1 = (TextView) convertView.findViewById(R.id.wenxian1);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Visibility must be set in both branches because a recycled view may come from
            // another position; title1 shows only at position 0.
            if (position == 0){
                holder.title1.setVisibility(View.VISIBLE);

            }else {
                holder.title1.setVisibility(View.GONE);

            }

            // The references block shows only on the final row: for a list of four, only position
            // 3 shows it. One entry alone shows title1 and the references together.
            if (position == respList.size()-1){
                holder.tvwenxian.setVisibility(View.VISIBLE);
                holder.wenxian.setVisibility(View.VISIBLE);
                holder.wenxian1.setVisibility(View.VISIBLE);

            }else {
                holder.tvwenxian.setVisibility(View.GONE);
                holder.wenxian.setVisibility(View.GONE);
                holder.wenxian1.setVisibility(View.GONE);
            }
            // Click handlers are replaced on each bind; the fixed codes "14" and "15" go to the
            // base activity's showPdf.
            holder.wenxian.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    showPdf(TuiJianYiJianActivity1.this,"14"); //查看PDF文献
                }
            });
            holder.wenxian1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showPdf(TuiJianYiJianActivity1.this,"15"); //查看PDF文献
                }
            });
            // Text is set on every bind, so recycled rows never keep the previous entry's title or
            // description.
            holder.title2.setText(respList.get(position).getGuideTitle());
            holder.tvcontent.setText(respList.get(position).getGuideDesc());
            return convertView;
        }
    }

    /**
     * Cached views for one row, attached as the row view's tag; being non-static, it holds a
     * reference to the enclosing activity.
     */
    public final class ViewHolder {
        public TextView title1;
        public TextView title2;
        public TextView tvcontent;
        public TextView tvwenxian;
        public TextView wenxian;
        public TextView wenxian1;
    }
}
