/*
 * Builds and opens ShareSDK one-key share panels for articles, videos and single-platform shares.
 * The two id-based methods first post a share-count request for the item through Xutils.post. They
 * then capture the current screen with GetandSaveCurrentImage and attach the saved PNG as the
 * local share image. Every share method initialises ShareSDK with the given context before
 * building its OnekeyShare. Where a screenshot is taken, the context must be an Activity because
 * it is cast without a check. Null text becomes an empty string, and a null local path or image
 * URL is left unset.
 */
package com.calnotor.doctor_pro.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.tencent.weibo.TencentWeibo;
import cn.sharesdk.wechat.favorite.WechatFavorite;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;

import org.xutils.http.RequestParams;

/**
 * 第三方社交分享工具类
 */
public class ShareUtil {

    /**
     * type 1 counts the share as an article and any other value as a video. id is sent as the
     * counted item id and is also handed to the panel as the image URL.
     */
    public static void showShare(Context context, String string, String title, String content, final String urlPath, int type, String id) {

        if (type == 1) {
            ShareCountNews(id);
        } else {
            ShareCountVideo(id);
        }

        ShareSDK.initSDK(context);

        // The cast needs an Activity. filepath is null when writing the screenshot failed, and in
        // that case setImagePath below is skipped.
        String filepath = GetandSaveCurrentImage((Activity) context);

        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        // title标题，微信、QQ和QQ空间等平台使用
        oks.setTitle(title);
        // titleUrl是标题的网络链接，仅在人人网和QQ空间使用
        oks.setTitleUrl(urlPath);//标题的
        // text是分享文本，所有平台都需要这个字段
        if (content != null) {
            oks.setText(content);//分享内容
        } else {
            oks.setText("");
        }
        // imagePath是图片的本地路径，确保SDcard下面存在此张图片
        if (filepath != null) {
            oks.setImagePath(filepath);//路径正确才分享图片
        }

        //图片地址正常才能分享网络图片
        if (id != null) {
            LogUtils.i("@@@@   imageUrl=" + id);
            oks.setImageUrl(id);
        }

        // Without a link, url stays unset, but titleUrl and siteUrl still receive the null value.
        if (urlPath != null) {
            // url仅在微信（包括好友和朋友圈）中使用
            oks.setUrl(urlPath);//连接地址必须一致
        }
        // comment是我对这条分享的评论，仅在人人网和QQ空间使用
        oks.setComment("我是测试评论文本");
        // site是分享此内容的网站名称，仅在QQ空间使用
        oks.setSite("卒中专家");
        // siteUrl是分享此内容的网站地址，仅在QQ空间使用
        oks.setSiteUrl(urlPath);//链接地址

        // 启动分享GUI
        oks.show(context);

    }

    /**
     * Same count, screenshot and panel flow as the article/video showShare. The difference is that
     * Sina Weibo, Tencent Weibo, QZone, WeChat favorites and WeChat Moments are hidden from the
     * panel.
     */
    public static void showSharebufen(Context context, String string, String title, String content, final String urlPath, int type, String id) {

        if (type == 1) {
            ShareCountNews(id);
        } else {
            ShareCountVideo(id);
        }

        ShareSDK.initSDK(context);

        String filepath = GetandSaveCurrentImage((Activity) context);

        OnekeyShare oks = new OnekeyShare();

        // Platforms are hidden by their ShareSDK NAME and must be registered before show() builds
        // the panel.
        oks.addHiddenPlatform(SinaWeibo.NAME);
        oks.addHiddenPlatform(TencentWeibo.NAME);
        oks.addHiddenPlatform(QZone.NAME);
        oks.addHiddenPlatform(WechatFavorite.NAME);
        oks.addHiddenPlatform(WechatMoments.NAME);


        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        // title标题，微信、QQ和QQ空间等平台使用
        oks.setTitle(title);
        // titleUrl是标题的网络链接，仅在人人网和QQ空间使用
        oks.setTitleUrl(urlPath);//标题的
        // text是分享文本，所有平台都需要这个字段
        if (content != null) {
            oks.setText(content);//分享内容
        } else {
            oks.setText("");
        }
        // imagePath是图片的本地路径，确保SDcard下面存在此张图片
        if (filepath != null) {
            oks.setImagePath(filepath);//路径正确才分享图片
        }

        //图片地址正常才能分享网络图片
        if (id != null) {
            LogUtils.i("@@@@   imageUrl=" + id);
            oks.setImageUrl(id);
        }

        if (urlPath != null) {
            // url仅在微信（包括好友和朋友圈）中使用
            oks.setUrl(urlPath);//连接地址必须一致
        }
        // comment是我对这条分享的评论，仅在人人网和QQ空间使用
        oks.setComment("我是测试评论文本");
        // site是分享此内容的网站名称，仅在QQ空间使用
        oks.setSite("卒中专家");
        // siteUrl是分享此内容的网站地址，仅在QQ空间使用
        oks.setSiteUrl(urlPath);//链接地址

        // 启动分享GUI
        oks.show(context);

    }

    /**
     * Variant without share counting. The image URL is a separate argument from the link, and the
     * link fills titleUrl, url and siteUrl.
     */
    public static void showShare(Context context, String title, String s, String sharedetailurl, String imageurl, int i) {
        ShareSDK.initSDK(context);

        String filepath = GetandSaveCurrentImage((Activity) context);

        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        // title标题，微信、QQ和QQ空间等平台使用
        oks.setTitle(title);
        // titleUrl是标题的网络链接，仅在人人网和QQ空间使用
        oks.setTitleUrl(sharedetailurl);//标题的
        // text是分享文本，所有平台都需要这个字段
        if (s != null) {
            oks.setText(s);//分享内容
        } else {
            oks.setText("");
        }
        // imagePath是图片的本地路径，确保SDcard下面存在此张图片
        if (filepath != null) {
            oks.setImagePath(filepath);//路径正确才分享图片
        }

        //图片地址正常才能分享网络图片
        if (imageurl != null) {
            LogUtils.i("@@@@   imageUrl=" + imageurl);
            oks.setImageUrl(imageurl);
        }

        if (sharedetailurl != null) {
            // url仅在微信（包括好友和朋友圈）中使用
            oks.setUrl(sharedetailurl);//连接地址必须一致
        }
        // comment是我对这条分享的评论，仅在人人网和QQ空间使用
        oks.setComment("我是测试评论文本");
        // site是分享此内容的网站名称，仅在QQ空间使用
        oks.setSite("卒中专家");
        // siteUrl是分享此内容的网站地址，仅在QQ空间使用
        oks.setSiteUrl(sharedetailurl);//链接地址

        // 启动分享GUI
        oks.show(context);
    }

    //对视频分享的计数
    private static void ShareCountVideo(String id) {
        // Fire-and-forget count request. The item id is sent as form field id, and a reply is only
        // logged; error, cancel and finish events are dropped.
        RequestParams requestParams = new RequestParams("https://pro.backend.example/dotpro/app/dot/video/d/shareVideo");
        requestParams.addBodyParameter("id", id);

        Xutils.post(requestParams, new Xutils.HttpCallBack() {

            @Override
            public void callSuccessBack(String result) {
                if (result != null) {
                    Log.e("cctt", result);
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

    //对文章分享计数
    private static void ShareCountNews(String id) {
        // Article counterpart of ShareCountVideo, posting the same id field to the topic share
        // endpoint.
        RequestParams requestParams = new RequestParams("https://pro.backend.example/dotpro/app/dot/topic/d/shareTopic");
        requestParams.addBodyParameter("id", id);
        Xutils.post(requestParams, new Xutils.HttpCallBack() {

            @Override
            public void callSuccessBack(String result) {
                if (result != null) {
                    Log.e("cctt", result);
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

    //截取当前屏幕并保存为png，返回文件路径，失败时返回null
    public static String GetandSaveCurrentImage(Activity context) {

        DisplayMetrics dm = new DisplayMetrics();
        //获取屏幕信息
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);

        int heightPixels = dm.heightPixels;
        int widthPixels = dm.widthPixels;
        float density = dm.density;
        System.out.println("======widthPixels========"+widthPixels);
        System.out.println("======heightPixels========"+heightPixels);
        System.out.println("======density========"+density);
        // w and h scale the pixel size by density a second time and are only printed; the crop
        // below uses the raw pixel size.
        int w = (int) (widthPixels * density);
        int h = (int) (heightPixels * density);
        System.out.println("======w========"+w);
        System.out.println("======h========"+h);

        // Margins of 65 and 60 density units are cut from top and bottom. With density 2.0 that is
        // 130 px and 120 px, so a 1080x1920 screen gives a 1080x1670 crop starting at y=130.
        int toppx=(int)(65*density);//距离顶部
        System.out.println("====toppx========="+toppx);
        int bottonpx=(int)(60*density);//距离底部
        System.out.println("=====bottonpx========"+bottonpx);
        // 获取指定Activity的截屏，保存到png文件
        View decorview = context.getWindow().getDecorView();
        // Enabling the drawing cache lets getDrawingCache render the decor view into a bitmap. The
        // cache is left enabled after this method returns.
        decorview.setDrawingCacheEnabled(true);
        Bitmap bmp = decorview.getDrawingCache();
        int width2=bmp.getWidth();
        int height2=bmp.getHeight();
        System.out.println("======width======="+width2);
        System.out.println("========height===="+height2);

        // This call runs outside the try block, so a crop that does not fit inside the cached
        // bitmap throws to the caller instead of yielding null.
        Bitmap btp = Bitmap.createBitmap(bmp, 0, toppx, widthPixels, heightPixels - toppx - bottonpx);
        String SavePath =  Environment.getExternalStorageDirectory() + "/ZZDoctor";
        String savedPath = null;
        try {
            File path = new File(SavePath);
            // The same file name is reused, so each capture overwrites the previous screenshot.
            String filepath = SavePath + "/screen.png";
            File file = new File(filepath);
            if (!path.exists()) {
                path.mkdirs();
            }
            if (!file.exists()) {
                file.createNewFile();
            }

            FileOutputStream fos = null;
            fos = new FileOutputStream(file);
            if (null != fos)

            {
                // PNG is lossless, so the quality argument 90 does not change the output.
                btp.compress(Bitmap.CompressFormat.PNG, 90, fos);
                fos.flush();
                fos.close();

            }
            // Set only after the PNG has been written and closed, so any exception before this
            // point leaves the returned path null.
            savedPath = SavePath + "/screen.png";
        } catch
                (Exception e)
        {
            e.printStackTrace();
        }

        return savedPath;
    }

    /**
     * Shares one item with no counting and no screenshot, so any Context works. string is the
     * network image URL, and a completed share is reported with a toast on the same context.
     */
    public static void showOneShare(Context context, String title, String content, String urlPath, String string, final String platform) {
        ShareSDK.initSDK(context);

        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        // title标题，微信、QQ和QQ空间等平台使用
        oks.setTitle(title);
        // titleUrl是标题的网络链接，仅在人人网和QQ空间使用
        oks.setTitleUrl(urlPath);//标题的
        // text是分享文本，所有平台都需要这个字段
        if (content != null) {
            oks.setText(content);//分享内容
        } else {
            oks.setText("");
        }
        if(string!=null){
            LogUtils.i("@@@@   imageUrl="+string);
            oks.setImageUrl(string);
        }
        oks.setUrl(urlPath);//链接地址
        // Silent mode combined with a set platform sends the share to that platform without
        // showing the edit page.
        oks.setSilent(true);
        if(platform!=null){
            oks.setPlatform(platform);
        }
        // onError and onCancel only log; only onComplete gives the user feedback.
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                LogUtils.i("@@@@    share   onComplete");
                ShowToast.showToast(context,"许愿成功");
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                LogUtils.i("@@@@    share   onError   throwable="+throwable.getMessage());
            }

            @Override
            public void onCancel(Platform platform, int i) {
                LogUtils.i("@@@@    share   onCancel  ");
            }
        });


        // siteUrl是分享此内容的网站地址，仅在QQ空间使用
        oks.setSiteUrl(urlPath);//链接地址
        // 启动分享GUI
        oks.show(context);
    }


}
