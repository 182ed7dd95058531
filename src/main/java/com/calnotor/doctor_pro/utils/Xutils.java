/*
 * Wraps the xUtils3 HTTP, image and database APIs behind static helpers that report back through
 * two small callback interfaces. Every request URL passes through server(), which swaps the scheme
 * and host for the doctor_pro.server system property when it is set. Each HTTP helper forwards the
 * library's success, error, cancel and finish events to the caller's listener, skipping a null
 * listener. Most helpers also skip a null result. The upload helpers post multipart forms with ids
 * read from Setting, and the multi-file ones drive a progress dialog. getDaoConfig lazily builds
 * one shared database configuration after moving an older database file into the app's database
 * folder.
 */
package com.calnotor.doctor_pro.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Environment;
import android.util.Log;
import android.widget.ImageView;

import com.calnotor.doctor_pro.main.Constans;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.concurrent.Executor;

import org.xutils.DbManager;
import org.xutils.common.Callback;
import org.xutils.common.task.PriorityExecutor;
import org.xutils.http.RequestParams;
import org.xutils.image.ImageOptions;
import org.xutils.x;

public class Xutils {

    /*
    带缓存的post请求
     */
    public static void Post(RequestParams requestParams, final HttpCallBack httpCallBack) {
        // The timeout is in milliseconds, so 15 s here. Cache max age and cache size are both set
        // to the current epoch time in ms. The suiji field gets a fresh timestamp, so the request
        // body differs on every call.
        requestParams.setConnectTimeout(15 * 1000);
        requestParams.setCacheMaxAge(System.currentTimeMillis());
        requestParams.setCacheDirName("allcache");/*开启缓存*/
        requestParams.setCacheSize(System.currentTimeMillis());
        requestParams.addBodyParameter("suiji",System.currentTimeMillis()+"");
        requestParams.setUri(server(requestParams.getUri()));
        x.http().post(requestParams, new Callback.CacheCallback<String>() {
            /*缓存的请求*/

            public String result;
            // Holds the body last reported by onCache. onSuccess prefers it over the network
            // result, so after a cache hit the caller receives the cached text.
            @Override
            public boolean onCache(String result) {
                if (result != null){
                    this.result = result;
                }
                return true;
            }

            @Override
            public void onSuccess(String result) {
                if (httpCallBack != null) {
                    if(this.result != null){
                        httpCallBack.callSuccessBack(this.result);
                    }else
                      httpCallBack.callSuccessBack(result);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.i("@@@@   xutils  onError=" + ex.getMessage() + "   " + ex.toString()+
                        "   "+ex.getLocalizedMessage());
                if (httpCallBack != null) {
                    httpCallBack.callErrorBack(ex);
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                if (httpCallBack != null) {
                    httpCallBack.callCancelBack();
                }
            }

            @Override
            public void onFinished() {
                if (httpCallBack != null) {
                    httpCallBack.callFinishBack();
                }
            }
        });
    }
    /*
    请求给的连接地址
     */
    public static void Post(String string, final HttpCallBack httpCallBack) {
        // String overload: builds params straight from the URL and posts with no body fields and
        // no cache settings.
        RequestParams requestParams = new RequestParams(server(string));
        requestParams.setConnectTimeout(15 * 1000);
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (httpCallBack != null) {
                    if (result != null) {
                        httpCallBack.callSuccessBack(result);
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (httpCallBack != null) {
                    httpCallBack.callErrorBack(ex);
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                if (httpCallBack != null) {
                    httpCallBack.callCancelBack();
                }
            }

            @Override
            public void onFinished() {
                if (httpCallBack != null) {
                    httpCallBack.callFinishBack();
                }
            }
        });
    }

    /*
    请求给的post方法
     */
    public static void post(RequestParams requestParams, final HttpCallBack httpCallBack) {
        // Same as Post(RequestParams) without the cache settings and timestamp field, so the
        // caller's body fields are sent exactly as built.
        requestParams.setConnectTimeout(15 * 1000);
        requestParams.setUri(server(requestParams.getUri()));
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (httpCallBack != null) {
                    if (result != null) {
                        httpCallBack.callSuccessBack(result);
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.i("@@@@   xutils  onError="+ex.getMessage()+"   "+ex.toString()
                        +"   "+ex.getLocalizedMessage());
                if (httpCallBack != null) {
                    httpCallBack.callErrorBack(ex);
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                if (httpCallBack != null) {
                    httpCallBack.callCancelBack();
                }
            }

            @Override
            public void onFinished() {
                if (httpCallBack != null) {
                    httpCallBack.callFinishBack();
                }
            }
        });
    }

    /*
    文件上传
     */
    public static void UpLoadFile(File file,String type,final HttpCallBack httpCallBack) {
        // Single-file upload. The file goes as multipart part content, along with did from
        // Setting.getid() and the given type.
        RequestParams requestParams = new RequestParams(server(Constans.UPLOAD_BINGLI));
        requestParams.setMultipart(true);
        requestParams.addHeader("Content-Type","multipart/form-data");
        requestParams.addBodyParameter("content",file);//上传文件
        requestParams.addBodyParameter("did", Setting.getid());//上传文件对应的医生
        requestParams.addBodyParameter("type",type);//上传文件的跟进类型
        x.http().post(requestParams, new Callback.ProgressCallback<String>() {

            @Override
            public void onWaiting() {
            }

            @Override
            public void onStarted() {

            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {

            }

            @Override
            public void onSuccess(String result) {
                if (httpCallBack != null) {
                    if (result != null) {
                        httpCallBack.callSuccessBack(result);
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.i("@@@@   xutils  onError="+ex.getMessage()+"   "+ex.toString()
                        +"   "+ex.getLocalizedMessage());
                if (httpCallBack != null) {
                    httpCallBack.callErrorBack(ex);
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                if (httpCallBack != null) {
                    httpCallBack.callCancelBack();
                }
            }

            @Override
            public void onFinished() {
                if (httpCallBack != null) {
                    httpCallBack.callFinishBack();
                }
            }
        });
    }


    /*
       多文件上传，显示上传进度
        */
    public static void UpLoadFile(List<String> filelist, Context mContext,final HttpCallBack httpCallBack) {
        // The dialog is shown before the request is queued and is closed from the callbacks below.
        final ProgressDialog progressDialog = DialogUtils.ShowDialogUp(mContext);
        progressDialog.show();
        RequestParams requestParams=new RequestParams(server(Constans.UPLOAD_XUEYA));
        requestParams.setMultipart(true);
        requestParams.addHeader("Content-Type","multipart/form-data");
        // Files become parts content0, content1, and so on, in list order. An empty list sends
        // only pid.
        for(int i=0;i<filelist.size();i++){
            requestParams.addBodyParameter("content"+i,new File(filelist.get(i)));
        }
        requestParams.addBodyParameter("pid",Setting.getPid());//文件上传的患者id
        x.http().post(requestParams,new Callback.ProgressCallback<String>(){
            @Override
            public void onWaiting() {
            }

            @Override
            public void onStarted() {

            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                Log.e("upload","这是总大小"+total+"这是进度大小"+current);
                if(progressDialog!=null){
                // The percentage is computed in long arithmetic before the float conversion, so it
                // is truncated. For example, 512 of 2048 bytes gives 51200/2048 = 25.
                long l = current * 100;
                float progress = l/total ;
                Log.e("upload","这是progress"+progress);
                Log.e("upload","这是long'"+l);
                progressDialog.setProgress((int)progress);
                }
            }

            @Override
            public void onSuccess(String result) {
                if (httpCallBack != null) {
                    if (result != null) {
                        httpCallBack.callSuccessBack(result);
                    }
                    // This dismissal happens only when a listener exists; onFinished closes the
                    // dialog either way.
                    if(progressDialog!=null){
                    progressDialog.dismiss();}
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.i("xutils  onError="+ex.getMessage()+"   "+ex.toString()
                        +"   "+ex.getLocalizedMessage());
                if (httpCallBack != null) {
                    httpCallBack.callErrorBack(ex);
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                if (httpCallBack != null) {
                    httpCallBack.callCancelBack();
                }
            }

            @Override
            public void onFinished() {
                if(progressDialog!=null){
                    progressDialog.dismiss();
                }
                if (httpCallBack != null) {
                    httpCallBack.callFinishBack();
                }
            }
        });
    }


    /*
      多文件上传，带类型，显示上传进度
       */
    public static void UpLoadFile(List<String> filelist,String type, Context mContext,final HttpCallBack httpCallBack) {
        // Like the previous upload but to the case-record endpoint. It sends pid from
        // Setting.getid(), did from Setting.getDid() and the given type.
        final ProgressDialog progressDialog = DialogUtils.ShowDialogUp(mContext);
        progressDialog.show();
        RequestParams requestParams=new RequestParams(server(Constans.UPLOAD_BINGLI));
        requestParams.setMultipart(true);
        requestParams.addHeader("Content-Type","multipart/form-data");
        for(int i=0;i<filelist.size();i++){
            requestParams.addBodyParameter("content"+i,new File(filelist.get(i)));
        }
        requestParams.addBodyParameter("pid",Setting.getid());//文件上传的患者id
        requestParams.addBodyParameter("did",Setting.getDid());//文件上传对应的医生
        requestParams.addBodyParameter("type",type);//文件上传到达类型

        x.http().post(requestParams,new Callback.ProgressCallback<String>(){
            @Override
            public void onWaiting() {
            }

            @Override
            public void onStarted() {

            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                Log.e("upload","这是总大小"+total+"这是进度大小"+current);
                if(progressDialog!=null){
                long l = current * 100;
                float progress = l/total ;
                Log.e("upload","这是progress"+progress);
                Log.e("upload","这是long'"+l);
                progressDialog.setProgress((int)progress);
                // The dialog closes as soon as every byte is sent, before the server reply
                // arrives; onFinished dismisses it again.
                if(total==current){
                    progressDialog.dismiss();
                }}
            }

            @Override
            public void onSuccess(String result) {
                if (httpCallBack != null) {
                    if (result != null) {
                        httpCallBack.callSuccessBack(result);
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.i("@@@@   xutils  onError="+ex.getMessage()+"   "+ex.toString()
                        +"   "+ex.getLocalizedMessage());
                if (httpCallBack != null) {
                    httpCallBack.callErrorBack(ex);
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                if (httpCallBack != null) {
                    httpCallBack.callCancelBack();
                }
            }

            @Override
            public void onFinished() {
                if(progressDialog!=null){
                    progressDialog.dismiss();
                }
                if (httpCallBack != null) {
                    httpCallBack.callFinishBack();
                }
            }
        });
    }


    /**
     * GET counterpart of Post(String) with the same 15 s timeout and the same event forwarding.
     */
    public static void Get(String string, final HttpCallBack httpCallBack) {
        RequestParams requestParams=new RequestParams(server(string));
        requestParams.setConnectTimeout(15*1000);
        x.http().get(requestParams,new Callback.CommonCallback<String>(){

            @Override
            public void onSuccess(String result) {
                if(httpCallBack!=null){
                    if(result!=null){
                        httpCallBack.callSuccessBack(result);
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if(httpCallBack!=null){
                    httpCallBack.callErrorBack(ex);
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                if(httpCallBack!=null){
                    httpCallBack.callCancelBack();
                }
            }

            @Override
            public void onFinished() {
                if (httpCallBack != null) {
                    httpCallBack.callFinishBack();
                }
            }
        });
    }

    /**
     * Loads the image at the rewritten path into the view using the given options.
     */
    public static void ImageView(ImageView imageView,String path,ImageOptions options) {
        x.image().bind(imageView,server(path),options);
    }

    public static void DownLoadImg(String string, String targetpath,final HttpDownBack httpDownBack) {
        // A new two-thread executor is created for every download and attached only to these
        // params.
        Executor executor=new PriorityExecutor(2,true);
        RequestParams requestParams=new RequestParams(server(string));
        requestParams.isAutoResume();
        requestParams.isAutoRename();
        // The file is written to targetpath, and onSuccess hands back that File.
        requestParams.setSaveFilePath(targetpath);//文件保存地址
        requestParams.setExecutor(executor);//指定线程池
        requestParams.setCancelFast(true);
        x.http().get(requestParams,new Callback.ProgressCallback<File>(){
            @Override
            public void onSuccess(File result) {
                if(httpDownBack!=null){
                    if(result!=null){
                        httpDownBack.callSuccessBack(result);
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if(httpDownBack!=null){
                    httpDownBack.callErrorBack(ex);
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                if(httpDownBack!=null){
                    httpDownBack.callCancelBack();
                }
            }

            @Override
            public void onFinished() {
                if(httpDownBack!=null){
                    httpDownBack.callFinishBack();
                }
            }

            @Override
            public void onWaiting() {
                if(httpDownBack!=null){

                }
            }

            @Override
            public void onStarted() {

            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                if(httpDownBack!=null){
                    // Raw byte counts are forwarded, and turning them into a percentage is left to
                    // the listener.
                    httpDownBack.callLoading(total,current);
                }
            }
        });
    }

    /**
     * 获取数据库配置信息
     * */
    private static DbManager.DaoConfig daoConfig;
    /**
     * The first call builds and caches the config, so the legacy move runs at most once per
     * process while daoConfig stays set. Later calls return the same object: person.db, version 1,
     * transactions allowed and an empty upgrade listener.
     */
    public static DbManager.DaoConfig getDaoConfig(){
        File dbFile=x.app().getDatabasePath("person.db");
        File file=dbFile.getParentFile();
        if(daoConfig==null){
            // The folder has to exist before moveLegacyDb opens an output stream inside it.
            if(!file.exists()){
                file.mkdirs();
            }
            // Moves a person.db left in the external storage root into the app database folder, so
            // its data is picked up by this config.
            moveLegacyDb(new File(Environment.getExternalStorageDirectory().getPath(),"person.db"),dbFile);
            daoConfig=new DbManager.DaoConfig()
                    .setDbName("person.db")
                    .setDbDir(file)
                    .setDbVersion(1)
                    .setAllowTransaction(true)
                    .setDbUpgradeListener(new DbManager.DbUpgradeListener() {
                        @Override
                        public void onUpgrade(DbManager db, int oldVersion, int newVersion) {

                        }
                    });
        }
        return daoConfig;

    }

    private static void moveLegacyDb(File from, File to) {
        // Nothing happens when there is no source file or the target already exists, so an
        // existing app database is never overwritten.
        if (!from.isFile() || to.exists()) {
            return;
        }
        InputStream in = null;
        OutputStream out = null;
        // The copy uses 8 KiB chunks, and the source is deleted only after the target is flushed
        // and closed. On an I/O error the partial target is removed and the source stays in place,
        // so a later attempt can start again.
        try {
            in = new FileInputStream(from);
            out = new FileOutputStream(to);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.flush();
            out.close();
            // Nulling out keeps the finally block from closing the stream a second time.
            out = null;
            from.delete();
        } catch (IOException e) {
            e.printStackTrace();
            to.delete();
        } finally {
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (IOException ignored) {
            }
        }
    }

    /*测试时把请求指向 doctor_pro.server 设置的地址*/
    private static String server(String url) {
        String s = System.getProperty("doctor_pro.server");
        return s == null || url == null ? url : url.replaceFirst("(?i)^https?://[^/]*", s);
    }

    /**
     * Listener for the string HTTP helpers. callFinishBack is forwarded from the library's
     * onFinished, which follows the success, error or cancel event.
     */
    public interface HttpCallBack {
        void callSuccessBack(String result);
        void callErrorBack(Throwable ex);
        void callCancelBack();
        void callFinishBack();
    }

    /**
     * Download counterpart that receives the saved File, and byte progress through callLoading.
     */
    public interface HttpDownBack {
        void callSuccessBack(File result);
        void callErrorBack(Throwable ex);
        void callCancelBack();
        void callFinishBack();
        void callLoading(long total, long current);
    }
}
