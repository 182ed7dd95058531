/*
 * Backs a ListPopupWindow with a fixed list of twenty time buttons and reports a tap on any of
 * them to the server. getView pairs position i with the label name[i] and the code time[i]. The
 * first twelve rows also read a per-row flag from Setting, which decides whether the button is
 * drawn as done and disabled. Tapping one of those twelve closes the popup, stores "1" and the
 * current time in Setting, then calls UpLoadTime, so the next rendering shows the row disabled.
 * The other rows only upload. UpLoadTime posts the code with the pid, token and user values from
 * Setting, and shows the server's message when the reply is not SUCCESS.
 */
package com.calnotor.doctor_pro.emergency.activity.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.bean.Bean17;
import com.calnotor.doctor_pro.realm.realmhelper.ToastUtil;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.utils.TimeUtiles;
import com.calnotor.doctor_pro.utils.Xutils;
import com.google.gson.Gson;

import org.xutils.http.RequestParams;

public class CTAdaper extends BaseAdapter{
    /**
     * Row labels in display order. getCount uses this array's length, and time is read at the same
     * position, so the two arrays must stay equal in length and aligned; both hold twenty entries.
     */
    private String[] name={"到院时间","到达影像科时间","CTA-血管检查时间","影像CT检查完成时间","影像NECT检查完成时间",

            "影像mCT检查完成时间","影像mMR检查完成时间","血标本送至检验科时间","CT判读结果时间","NECT判读结果时间","  mCT判读结果时间"," mMR判读结果时间",

            "血检化验结果时间","入住卒中单元时间","神经医生-溶栓团队接诊时间","静脉溶栓时间"," 麻醉时间"," 介入治疗，股动脉穿刺时间",

            "介入治疗支架或装置到靶血管部位时间","完成手术时间"};

    /**
     * Filled from Setting once, when the adapter is constructed.
     */
    private String[] ct={Setting.getCT1(),Setting.getCT2()};

    /**
     * Codes sent by UpLoadTime, matched to name by index. The suffixes are not in numeric order:
     * index 11 holds cf-20 and indices 12 to 19 hold cf-12 to cf-19. So tapping row 11 sends
     * P000512-cf-20, while row 12 sends P000512-cf-12.
     */
    private String[] time={"P000512-cf-01","P000512-cf-02","P000512-cf-03","P000512-cf-04","P000512-cf-05","P000512-cf-06",
            "P000512-cf-07","P000512-cf-08","P000512-cf-09","P000512-cf-10","P000512-cf-11","P000512-cf-20",
            "P000512-cf-12","P000512-cf-13","P000512-cf-14","P000512-cf-15","P000512-cf-16",
            "P000512-cf-17","P000512-cf-18","P000512-cf-19"};

    private Context context;
    private LayoutInflater mInflater;
    private ListPopupWindow popupWindow;
    /**
     * The popup is kept so that a tap on rows 0 to 11 can dismiss it. The context is used for
     * inflating rows and for showing error toasts.
     */
    public CTAdaper(Context context, ListPopupWindow popupWindow) {
        this.mInflater = LayoutInflater.from(context);
        this.context = context;
        this.popupWindow = popupWindow;
    }

    @Override
    public int getCount() {
        // The row count follows name, so every position from 0 to 19 has a matching code in time.
        return name.length;
    }
    @Override
    public Object getItem(int position) {
        // Always null: rows carry no data object, so callers can only work from the position.
        return null;
    }
    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }
    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call and the recycled view is ignored, so no state from
        // an earlier row carries over. Because the root is null, layout_* attributes on the item's
        // root element are not applied.
        view= mInflater.inflate(R.layout.item_ct1, null);
        TextView tv= (TextView) view.findViewById(R.id.tv);
        tv.setText(name[i]);
        // Default handler. Rows 12 to 19 keep it, so a tap only uploads the code; it does not
        // close the popup or record anything in Setting. Rows 0 to 11 replace it below.
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UpLoadTime(time[i]);
            }
        });
        // Rows 0 to 11 all follow the same pattern, each with its own Setting pair, CT01 through
        // CT12. A stored "1" means the time was already recorded, so the button gets the done
        // background and is disabled. Any other non-empty value gives the normal background and
        // enables it. An empty or missing value leaves the layout's own background and enabled
        // state.
        if (i==0){
            if (!TextUtils.isEmpty(Setting.getCT01())){
                if (Setting.getCT01().equals("1")){
                    tv.setBackgroundResource(R.drawable.btn_bg_big_blue_ct1);
                    tv.setEnabled(false);
                }else {
                    tv.setBackgroundResource(R.drawable.btn_bg_big_blue_ct);
                    tv.setEnabled(true);
                }
            }
            // This handler replaces the default one. The order is: close the popup, store the flag
            // and the current time, then upload. The flag is written before the request is sent,
            // and no reply handling here clears it, so the next call to getView draws this row
            // disabled.
            view.findViewById(R.id.tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow.dismiss();
                    Setting.setCT01("1");
                    Setting.setCt01Time(TimeUtiles.getCurrenttime());
                    UpLoadTime(time[i]);
                }
            });

        }else if (i==1){
            if (!TextUtils.isEmpty(Setting.getCT02())){
                if (Setting.getCT02().equals("1")){
                    tv.setBackgroundResource(R.drawable.btn_bg_big_blue_ct1);
                    tv.setEnabled(false);
                }else {
                    tv.setBackgroundResource(R.drawable.btn_bg_big_blue_ct);
                    tv.setEnabled(true);
                }
            }
            view.findViewById(R.id.tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow.dismiss();
                    Setting.setCT02("1");
                    Setting.setCt02Time(TimeUtiles.getCurrenttime());
                    UpLoadTime(time[i]);
                }
            });

        }else if (i==2){
            if (!TextUtils.isEmpty(Setting.getCT03())){
                if (Setting.getCT03().equals("1")){
                    tv.setBackgroundResource(R.drawable.btn_bg_big_blue_ct1);
                    tv.setEnabled(false);
                }else {
                    tv.setBackgroundResource(R.drawable.btn_bg_big_blue_ct);
                    tv.setEnabled(true);
                }
            }
            view.findViewById(R.id.tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow.dismiss();
                    Setting.setCT03("1");
                    Setting.setCt03Time(TimeUtiles.getCurrenttime());
                    UpLoadTime(time[i]);
                }
            });

        }else if (i==3){
            if (!TextUtils.isEmpty(Setting.getCT04())){
                if (Setting.getCT04().equals("1")){
                    tv.setBackgroundResource(R.drawable.btn_bg_big_blue_ct1);
                    tv.setEnabled(false);
                }else {
                    tv.setBackgroundResource(R.drawable.btn_bg_big_blue_ct);
                    tv.setEnabled(true);
                }
            }
            view.findViewById(R.id.tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow.dismiss();
                    Setting.setCT04("1");
                    Setting.setCt04Time(TimeUtiles.getCurrenttime());
                    UpLoadTime(time[i]);
                }
            });

        }else if (i==4){
            if (!TextUtils.isEmpty(Setting.getCT05())){
                if (Setting.getCT05().equals("1")){
                    tv.setBackgroundResource(R.drawable.btn_bg_big_blue_ct1);
                    tv.setEnabled(false);
                }else {
                    tv.setBackgroundResource(R.drawable.btn_bg_big_blue_ct);
                    tv.setEnabled(true);
                }
            }
            view.findViewById(R.id.tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow.dismiss();
                    Setting.setCT05("1");
                    Setting.setCt05Time(TimeUtiles.getCurrenttime());
                    UpLoadTime(time[i]);
                }
            });

        }else if (i==5){
            if (!TextUtils.isEmpty(Setting.getCT06())){
                if (Setting.getCT06().equals("1")){
                    tv.setBackgroundResource(R.drawable.btn_bg_big_blue_ct1);
                    tv.setEnabled(false);
                }else {
                    tv.setBackgroundResource(R.drawable.btn_bg_big_blue_ct);
                    tv.setEnabled(true);
                }
            }
            view.findViewById(R.id.tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow.dismiss();
                    Setting.setCT06("1");
                    Setting.setCt06Time(TimeUtiles.getCurrenttime());
                    UpLoadTime(time[i]);
                }
            });

        }else if (i==6){
            if (!TextUtils.isEmpty(Setting.getCT07())){
                if (Setting.getCT07().equals("1")){
                    tv.setBackgroundResource(R.drawable.btn_bg_big_blue_ct1);
                    tv.setEnabled(false);
                }else {
                    tv.setBackgroundResource(R.drawable.btn_bg_big_blue_ct);
                    tv.setEnabled(true);
                }
            }
            view.findViewById(R.id.tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow.dismiss();
                    Setting.setCT07("1");
                    Setting.setCt07Time(TimeUtiles.getCurrenttime());
                    UpLoadTime(time[i]);
                }
            });

        }else if (i==7){
            if (!TextUtils.isEmpty(Setting.getCT08())){
                if (Setting.getCT08().equals("1")){
                    tv.setBackgroundResource(R.drawable.btn_bg_big_blue_ct1);
                    tv.setEnabled(false);
                }else {
                    tv.setBackgroundResource(R.drawable.btn_bg_big_blue_ct);
                    tv.setEnabled(true);
                }
            }
            view.findViewById(R.id.tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow.dismiss();
                    Setting.setCT08("1");
                    Setting.setCt08Time(TimeUtiles.getCurrenttime());
                    UpLoadTime(time[i]);
                }
            });

        }else if (i==8){
            if (!TextUtils.isEmpty(Setting.getCT09())){
                if (Setting.getCT09().equals("1")){
                    tv.setBackgroundResource(R.drawable.btn_bg_big_blue_ct1);
                    tv.setEnabled(false);
                }else {
                    tv.setBackgroundResource(R.drawable.btn_bg_big_blue_ct);
                    tv.setEnabled(true);
                }
            }
            view.findViewById(R.id.tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow.dismiss();
                    Setting.setCT09("1");
                    Setting.setCt09Time(TimeUtiles.getCurrenttime());
                    UpLoadTime(time[i]);
                }
            });

        }else if (i==9){
            if (!TextUtils.isEmpty(Setting.getCT10())){
                if (Setting.getCT10().equals("1")){
                    tv.setBackgroundResource(R.drawable.btn_bg_big_blue_ct1);
                    tv.setEnabled(false);
                }else {
                    tv.setBackgroundResource(R.drawable.btn_bg_big_blue_ct);
                    tv.setEnabled(true);
                }
            }
            view.findViewById(R.id.tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow.dismiss();
                    Setting.setCT10("1");
                    Setting.setCt10Time(TimeUtiles.getCurrenttime());
                    UpLoadTime(time[i]);
                }
            });
        }else if (i==10){
            if (!TextUtils.isEmpty(Setting.getCT11())){
                if (Setting.getCT11().equals("1")){
                    tv.setBackgroundResource(R.drawable.btn_bg_big_blue_ct1);
                    tv.setEnabled(false);
                }else {
                    tv.setBackgroundResource(R.drawable.btn_bg_big_blue_ct);
                    tv.setEnabled(true);
                }
            }
            view.findViewById(R.id.tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow.dismiss();
                    Setting.setCT11("1");
                    Setting.setCt11Time(TimeUtiles.getCurrenttime());
                    UpLoadTime(time[i]);
                }
            });
        }else if (i==11){
            if (!TextUtils.isEmpty(Setting.getCT12())){
                if (Setting.getCT12().equals("1")){
                    tv.setBackgroundResource(R.drawable.btn_bg_big_blue_ct1);
                    tv.setEnabled(false);
                }else {
                    tv.setBackgroundResource(R.drawable.btn_bg_big_blue_ct);
                    tv.setEnabled(true);
                }
            }
            view.findViewById(R.id.tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow.dismiss();
                    Setting.setCT12("1");
                    Setting.setCt12Time(TimeUtiles.getCurrenttime());
                    UpLoadTime(time[i]);
                }
            });

        }

        return view;
    }
    /**
     * Sends ckCode as a form body together with fixed values: inputTimes "1" and inputPage
     * "P000512", which is the prefix shared by every code in time. It also adds the pid, auth
     * token and user id currently stored in Setting. The same path is used by the default handler
     * and by the twelve flagged rows.
     */
    public void UpLoadTime(final String ckCode){

        RequestParams params=new RequestParams("https://server.example/api/b/addTimeWindows");
        params.addBodyParameter("ckCode",ckCode);
        params.addBodyParameter("inputTimes","1");
        params.addBodyParameter("inputPage","P000512");
        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("authToken",Setting.getAuthToken());
        params.addBodyParameter("authUser",Setting.getDid());

        // The reply is handled in the callbacks below. Only the success path produces any visible
        // result.
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                // A null body is ignored. Otherwise the JSON is parsed into Bean17, and any result
                // other than SUCCESS shows the server's message as a short toast; a successful
                // upload shows nothing.
                if (result!=null){
                    Bean17 bean17=new Gson().fromJson(result,Bean17.class);
                    if (!bean17.getResult().equals("SUCCESS")){
                        ToastUtil.showShortToast(context,bean17.getMessage());
                    }
                }
            }

            @Override
            public void callCancelBack() {

            }

            @Override
            public void callErrorBack(Throwable e) {
                // Errors are not reported to the user, and the stored flag set by the click
                // handlers stays as it is.
                e.getMessage();
            }

            @Override
            public void callFinishBack() {

            }
        });

    }
}
