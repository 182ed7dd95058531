/*
 * A dialog that shows the dialog_loading layout, which is an animated frame image above a line of
 * text. Only the one-argument constructor inflates that content, so setText and showDialog need a
 * dialog built that way. setOnDismiss decides whether the back key and outside touches may close
 * it.
 */
package com.calnotor.doctor_pro.news.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnotor.doctor_pro.R;

public class LoadingDialog extends Dialog {
    private TextView textView;
    private String str;
    private Context context;
    /**
     * Applies only the theme; no content is inflated and textView stays null.
     */
    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public LoadingDialog(Context context) {
        super(context, R.style.MyDialogStyleS);
        this.context = context;
        init(context);
    }

    protected LoadingDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.loading_iv);
        textView = (TextView) view.findViewById(R.id.loading_tv);
        // The image's drawable must be an AnimationDrawable for this cast, and starting it runs
        // the frame animation.
        AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getDrawable();
        animationDrawable.start();
        setCanceledOnTouchOutside(false);
        setContentView(view);
    }

    /**
     * Does the same as init but also writes the text; showDialog uses it to rebuild the content of
     * a dialog that is already showing.
     */
    private void init(Context context, String text) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.loading_iv);
        textView = (TextView) view.findViewById(R.id.loading_tv);
        textView.setText(text);
        AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getDrawable();
        animationDrawable.start();
        setCanceledOnTouchOutside(false);
        setContentView(view);
    }

    public void showDialog(){
        if(isShowing()){
            init(context,str);
        }else{
            show();
        }
    }

    /**
     * An empty string is ignored and the last text is kept; null passes the check because
     * "".equals(null) is false.
     */
    public void setText(String string){
        if(!"".equals(string)){
            this.str = string;
            textView.setText(string);
        }
    }

    private boolean isDissmiss = true;

    public void setOnDismiss(boolean isDissmiss) {
        this.isDissmiss = isDissmiss;
        // Also switches outside-touch cancelling, which init turned off.
        setCanceledOnTouchOutside(isDissmiss);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed and dismisses only while isDissmiss is true; other keys
        // return false without reaching Dialog's own handling.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            if(isDissmiss){
                dismiss();
            }
            return true;
        }
        return false;
    }
}
