/*
 * Builds the doctor's personal-center screen. onCreateView sets the layout and the picker colours,
 * then initView binds each row to the screen it opens and fills in the name, title and avatar from
 * Setting. Tapping the avatar opens a bottom popup that dims the window and leads to either the
 * camera or the gallery through initPictureSelect. Each picked image is posted by uploadIcon, and
 * a returned url is saved back into Setting and drawn into the avatar. setUserVisibleHint reloads
 * the name and title whenever the page is reported visible, so edits saved on other screens appear
 * without rebuilding the view.
 */
package com.calnotor.doctor_pro.person.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.bean.IconBean;
import com.calnotor.doctor_pro.emergency.activity.BingLiKuActivity;
import com.calnotor.doctor_pro.emergency.activity.JiFenActivity;
import com.calnotor.doctor_pro.emergency.activity.MyBingLiKuActivity;
import com.calnotor.doctor_pro.person.DotorBasicInFoActivity;
import com.calnotor.doctor_pro.person.GlideCircleTransform;
import com.calnotor.doctor_pro.person.HelpCenterActivity;
import com.calnotor.doctor_pro.person.MessageCenterActivity;
import com.calnotor.doctor_pro.person.SchedulingActivity;
import com.calnotor.doctor_pro.person.YangLieActivity;
import com.calnotor.doctor_pro.person.setting.SettingActivity;
import com.calnotor.doctor_pro.person.shoucang.ShouCangActivity;
import com.calnotor.doctor_pro.ui_.base.BaseFragment;
import com.calnotor.doctor_pro.utils.GsonUtil;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.utils.Xutils;
import com.calnotor.doctor_pro.view.KefuPhoneWindow;
import com.luck.picture.lib.model.FunctionOptions;
import com.luck.picture.lib.model.PictureConfig;
import com.yalantis.ucrop.entity.LocalMedia;

import java.io.File;
import java.util.List;

import org.xutils.http.RequestParams;

/**
 * 个人中心
 */
public class FragmentPersion extends BaseFragment {

    /**
     * Serves only as the anchor view whose window the avatar popup is shown in.
     */
    private Toolbar toolbar;
    private ImageView mPerson_center_image; //头像
    private ImageView mPerson_center_setting;// 设置
    private ImageView mPerson_center_msg; //消息
    private RelativeLayout mPerson_center_info; //个人资料
    private RelativeLayout mPerson_center_table; //工作日程
    private RelativeLayout mPerson_center_collect; //我的收藏
    private RelativeLayout mPerson_center_help;  //帮助中心
    private RelativeLayout mPerson_center_kefu;
    /**
     * Root layout, used as the anchor for the customer-service phone window.
     */
    private LinearLayout mActivity_main;
    private TextView mPerson_center_content;
    private TextView mPerson_center_zhicheng;

    private RelativeLayout yidongchafang;
    private RelativeLayout bingliku;
    private RelativeLayout person_center_yanglie;
    private RelativeLayout jifen;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The colour fields are only read when the picker options are built after an avatar tap,
        // so filling them here keeps them ready before any tap. initView runs after the content
        // view is set because it looks up every view by id.
        setFragmentContentView(R.layout.persionfragment);
        mCheckedBoxDrawable = R.drawable.select_cb;
        previewColor = ContextCompat.getColor(getContext(), R.color.blue);
        completeColor = ContextCompat.getColor(getContext(), R.color.blue);
        previewBottomBgColor = ContextCompat.getColor(getContext(), R.color.white);
        bottomBgColor = ContextCompat.getColor(getContext(), R.color.white);
        themeStyle = ContextCompat.getColor(getContext(), R.color.blue);
        initView();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        mPerson_center_image = (ImageView) findViewById(R.id.person_center_image);
        // Logs the stored avatar url under the tag Setting every time the view is created.
        Log.e("Setting",Setting.getIcon());
        // Shows the tx image until the stored avatar arrives, caches it on disk and cuts it to a
        // circle. uploadIcon writes the same Setting value, so a newly uploaded avatar also
        // appears here the next time the view is created.
        Glide.with(this).load(Setting.getIcon())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.tx)
                .transform(new GlideCircleTransform(getContext()))
                .into(mPerson_center_image);
        mPerson_center_setting = (ImageView) findViewById(R.id.person_center_setting);
        mPerson_center_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), SettingActivity.class);
                startActivity(intent);
            }
        });
        // The settings and message icons only open their screens and leave this activity on the
        // back stack.
        mPerson_center_msg = (ImageView) findViewById(R.id.person_center_msg);
        mPerson_center_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(),MessageCenterActivity.class);
                startActivity(intent);
            }
        });
        yidongchafang = (RelativeLayout) findViewById(R.id.yidongchafang);//开启移动查房
        bingliku = (RelativeLayout) findViewById(R.id.bingliku);//病例库
        jifen = (RelativeLayout) findViewById(R.id.jifen);//积分
        mPerson_center_info = (RelativeLayout) findViewById(R.id.person_center_info);
        mPerson_center_table = (RelativeLayout) findViewById(R.id.person_center_table);
        mPerson_center_collect = (RelativeLayout) findViewById(R.id.person_center_collect);
        mPerson_center_help = (RelativeLayout) findViewById(R.id.person_center_help);
        mPerson_center_kefu = (RelativeLayout) findViewById(R.id.person_center_kefu);
        person_center_yanglie = (RelativeLayout) findViewById(R.id.person_center_yanglie);//跳到养老
        mActivity_main = (LinearLayout) findViewById(R.id.activity_main);
        mPerson_center_content = (TextView) findViewById(R.id.person_center_content);
                // When no name is stored, the row keeps its layout text. setUserVisibleHint
                // repeats the same check later with a null guard.
                if (!TextUtils.isEmpty(Setting.getName())){
                    mPerson_center_content.setText(Setting.getName());
                }

        // The stored title may be a code or a name, so it always goes through zhichengName before
        // display.
        mPerson_center_zhicheng = (TextView) findViewById(R.id.person_center_zhicheng);
            // An empty stored title leaves the layout's default text untouched.
            if (!TextUtils.isEmpty(Setting.getProName())){
                mPerson_center_zhicheng.setText(zhichengName(Setting.getProName()));
            }

        // Unlike the profile, schedule, favourites, help and yanglie rows, the yidongchafang,
        // bingliku and jifen rows finish the hosting activity after starting their screen, so
        // pressing back does not return here.
        yidongchafang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), BingLiKuActivity.class);
                startActivity(intent);
                getActivity().finish();
            }
        });//跳到病例库界面 做移动查房
        bingliku.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), MyBingLiKuActivity.class);
                startActivity(intent);
                getActivity().finish();
            }
        });
        jifen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), JiFenActivity.class);
                startActivity(intent);
                getActivity().finish();
            }
        });
        // These four rows start their screen and keep the host activity alive.
        mPerson_center_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), DotorBasicInFoActivity.class);
                startActivity(intent);
            }
        });
        mPerson_center_table.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), SchedulingActivity.class);
                startActivity(intent);
            }
        });
        mPerson_center_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), ShouCangActivity.class);
                startActivity(intent);
            }
        });
        mPerson_center_help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), HelpCenterActivity.class);
                startActivity(intent);
            }
        });
        // Creates a new full-width popup on each tap and shows it at the bottom of the window; the
        // toolbar only supplies the window to attach to.
        mPerson_center_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupWindow popupWindow = new PopupWindow(getContext());
                popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                View view = LayoutInflater.from(getContext()).inflate(R.layout.dialogpaizhao, null);
                TextView paishe = (TextView) view.findViewById(R.id.paishe);
                TextView xiangce = (TextView) view.findViewById(R.id.xiangce);
                TextView quxiao = (TextView) view.findViewById(R.id.quxiao);
                popupWindow.setContentView(view);
                // Dims the whole activity to half opacity while the popup is up. The dismiss
                // listener puts alpha back to 1, so closing the popup by a button or by the back
                // key (it is focusable) always undoes the dim.
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                lp.alpha = 0.5f;
                getActivity().getWindow().setAttributes(lp);
                popupWindow.setBackgroundDrawable(new ColorDrawable(Color.alpha(R.color.transparent)));
                popupWindow.setOutsideTouchable(false);
                popupWindow.setFocusable(true);
                popupWindow.showAtLocation(toolbar, Gravity.BOTTOM, 0, 0);

                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                        lp.alpha = 1f;
                        getActivity().getWindow().setAttributes(lp);
                    }
                });
                // Each choice dismisses the popup first, which also runs the dismiss listener and
                // restores the window, then opens the picker: 0 for the camera, 1 for the gallery.
                paishe.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (popupWindow.isShowing()) {
                            popupWindow.dismiss();
                        }
                        initPictureSelect(0);
                    }
                });


                xiangce.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (popupWindow.isShowing()) {
                            popupWindow.dismiss();
                        }
                        initPictureSelect(1);
                    }
                });

                // Cancel only closes the popup; the dismiss listener still restores full opacity.
                quxiao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (popupWindow.isShowing()) {
                            popupWindow.dismiss();
                        }
                    }
                });
            }
        });

        mPerson_center_kefu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The phone window gets both the context and the activity and is shown over the
                // root layout rather than the toolbar.
                KefuPhoneWindow kefuPhoneWindow = new KefuPhoneWindow(getContext(), getActivity());
                kefuPhoneWindow.show(mActivity_main);
            }
        });

        // Opens the yanglie screen without finishing the host.
        person_center_yanglie.setOnClickListener(new View.OnClickListener() {//养老
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), YangLieActivity.class);
                startActivity(intent);
            }
        });


    }

    /**
     * The stored title is a numeric code from "0" to "11" after login and the picked name after
     * the profile is saved; a code becomes its name and a name is shown as it is.
     */
    private String zhichengName(String proName) {
        // Anything that matches no code is returned as given: "3" becomes 住院医师, while "12" or an
        // already saved name comes back unchanged. Both callers pass only non-empty values, so
        // proName is never null here.
        String name=proName;
        if (proName.equals("0")){
            name="主任医师";
        }else if (proName.equals("1")){
            name="副主任医师";
        }else if (proName.equals("2")){
            name="主治医师";
        }else if (proName.equals("3")){
            name="住院医师";
        }else if (proName.equals("4")){
            name="规培医师";
        }else if (proName.equals("5")){
            name="实习医师";
        }else if (proName.equals("6")){
            name="主任护师";
        }else if (proName.equals("7")){
            name="副主任护师";
        }else if (proName.equals("8")){
            name="主管护师";
        }else if (proName.equals("9")){
            name="护师";
        }else if (proName.equals("10")){
            name="护士";
        }else if (proName.equals("11")){
            name="实习护士";
        }
        return name;
    }
    //----------------------------------------------图片压缩
    private int mCheckedBoxDrawable;
    /**
     * Filled once in onCreateView and read only in initPictureSelect, where they style the
     * picker's checkbox, preview, complete button, bottom bar and theme.
     */
    private int previewColor;
    private int completeColor;
    private int previewBottomBgColor;
    private int bottomBgColor;
    private int themeStyle;

    /**
     * Type 0 opens the camera with the camera tile shown, and type 1 opens the gallery without it.
     * Any other value builds the options but opens nothing, because both branches below test the
     * same two values.
     */
    private void initPictureSelect(int type) {
        // Defaults to false, so only type 0 turns the camera tile on.
        boolean isShowCamera = false;
        if (type == 0){
            isShowCamera = true;
        }else if (type == 1){
            isShowCamera = false;
        }
        // Compression, cropping, GIFs and video preview are off and preview is on. The selection
        // limit is Integer.MAX_VALUE, so any number of images can be picked, and each one is
        // uploaded separately.
        FunctionOptions options = new FunctionOptions.Builder()
                .setType(1)
                .setCompress(false)//启用鲁班(Luban)压缩或系统自带压缩（默认false）
                .setEnablePixelCompress(true)//是否压缩像素（只有setCompress为true时有效）
                .setEnableQualityCompress(true)//是否压缩质量（只有setCompress为true时有效）
                .setMaxSelectNum(Integer.MAX_VALUE)
                .setSelectMode(2)
                .setShowCamera(isShowCamera)
                .setEnablePreview(true)//是否启动预览
                .setEnableCrop(false)//是启动裁剪
                .setPreviewVideo(false)
                .setCheckedBoxDrawable(mCheckedBoxDrawable)
                .setRecordVideoDefinition(1)
                .setRecordVideoSecond(60)
                .setGif(false)
                .setPreviewColor(previewColor)
                .setCompleteColor(completeColor)
                .setPreviewBottomBgColor(previewBottomBgColor)
                .setBottomBgColor(bottomBgColor)
                .setGrade(3)// 压缩档次 默认三档
                .setCheckNumMode(true)
                .setCompressQuality(100)//压缩图片质量
                .setImageSpanCount(4)
                .setThemeStyle(themeStyle)
                .create();
        // The options are handed to the instance returned by getPictureConfig right before it
        // opens the camera or gallery. Both paths report back through resultCallback.
        if (type == 0){
            PictureConfig.getPictureConfig().init(options).startOpenCamera(getContext(), resultCallback);
        }else if (type == 1){
            PictureConfig.getPictureConfig().init(options).openPhoto(getContext(), resultCallback);
        }
    }
    /**
     * Public field holding the picker's success callback; only successful selections are handled.
     */
    public PictureConfig.OnSelectResultCallback resultCallback = new PictureConfig.OnSelectResultCallback() {

        @Override
        public void onSelectSuccess(List<LocalMedia> resultList) {

            // Starts one upload per selected image in list order; an empty list uploads nothing.
            // Every successful response carrying a url replaces the stored icon, so with several
            // images the avatar ends up as the one whose upload finished last.
            for (LocalMedia localMedia : resultList) {

                uploadIcon(localMedia.getPath());

            }
        }
    };
    /***
     * 上传图像
     * @param path 图片路径
     */
    private void uploadIcon(String path) {
        // Builds a multipart POST whose file part is named content, sent together with the doctor
        // id from Setting and the type icon.
        RequestParams params = new RequestParams("https://server.example/dotpro/app/dot/doctor/d/fileUpload");
        params.setMultipart(true);
        params.addBodyParameter("content",new File(path));
        params.addBodyParameter("did",Setting.getDid());
        params.addBodyParameter("type","icon");
        // The callbacks run when the request completes; only success changes anything here.
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                // A null result, a null bean or a bean without a url leaves both Setting and the
                // avatar as they were. Otherwise the raw response is logged under ttt before
                // parsing.
                if (result != null) {
                    Log.e("ttt",result);
                    IconBean iconBean = GsonUtil.GsonToBean(result,IconBean.class);
                    if (iconBean != null){
                        if (iconBean.url != null){
                            // Storing the url first means the next initView also loads the new
                            // avatar. The view itself is redrawn right away, with the loading
                            // image as both placeholder and error image and the same circle crop
                            // as in initView.
                            Setting.setIcon(iconBean.url);
                            Glide.with(FragmentPersion.this.getContext())
                                    .load(iconBean.url)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .error(R.mipmap.loading)
                                    .placeholder(R.mipmap.loading)
                                    .transform(new GlideCircleTransform(FragmentPersion.this.getContext()))
                                    .into(mPerson_center_image);
                        }

                    }
                }
            }

            // Cancel, error and finish change nothing on screen, so a failed upload keeps the old
            // avatar and shows the user no message.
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
     * May be called before onCreateView has created the views, hence the null checks. When the
     * page becomes visible, the name and title are read again from Setting so that values saved on
     * other screens appear; empty values keep whatever text is already shown.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser){
            if (mPerson_center_content != null && !TextUtils.isEmpty(Setting.getName())){
                mPerson_center_content.setText(Setting.getName());
            }
            if (mPerson_center_zhicheng != null && !TextUtils.isEmpty(Setting.getProName())){
                mPerson_center_zhicheng.setText(zhichengName(Setting.getProName()));
            }
        }
    }
}
