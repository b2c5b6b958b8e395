/*
 * Downloads an APK over HTTP into the selmenex folder of external storage on a DownThread and
 * shows the progress in a dialog. Once the whole file arrives, it checks that the package's
 * signatures match the running app before handing it to the system installer. The download thread
 * only writes the shared fields progress, count and fileSize and posts message codes to handler,
 * which does all dialog work on the thread that built this object. isInstal marks a user cancel
 * and suppresses the finish or fail message. A status of 0, kept both in the field and in
 * MySession, makes cancel, back or a failed download close the app or activity.
 */
package com.selmenex.utils.update;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.selmenex.component.application.App;
import com.selmenex.universityloan.R;
import com.selmenex.utils.CommonMethod;
import com.selmenex.widgets.ToastShow;
import com.selmenex.widgets.dialog.DialogUtl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;

public class UpdataUtl {
    /**
     * Connect and read timeouts in milliseconds, 30 seconds each.
     */
    public static final int DOWNLOAD_CONNECT_TIME_OUT = 30000;
    public static final int DOWNLOAD_READ_TIME_OUT = 30000;
    private ProgressBar progressBar;
    private String downloaUrl;
    private DialogUtl downLoadBuilder;
    private Context context;

    /**
     * Percentage from 0 to 100, written by the download thread and read by handler for the
     * progress bar.
     */
    private int progress;
    /**
     * Bytes received so far. It is not cleared when a download starts, only by dismissDialog.
     */
    private int count = 0;
    private int numread;// 单次读取的大小
    /**
     * Content length reported by the server, or -1 when the server sends none.
     */
    private int fileSize;// 总大小

    private static final int DOWNLOAD = 1;
    private static final int DOWNLOAD_FINISH = 2;
    private static final int DOWNLOAD_FAIL = 3;
    /**
     * Written on the main thread by the cancel button and read in the download loop, hence
     * volatile.
     */
    private volatile boolean isInstal = false;

    private Activity activity;
    private DownThread thread;
    private ToastShow show;

    /**
     * Copies status into MySession under "status", which is where the dialog's key and cancel
     * listeners read it.
     */
    public void setStatus(int status) {
        this.status = status;
        MySession.getSession().put("status", status);
    }

    /**
     * Only 0 changes behaviour: cancel, back or search then exit the app, and a failed download
     * finishes the activity.
     */
    private int status = -1;

    private DialogUtl.Builder builder;

    /**
     * Clears progress and count so a later download starts from zero, then closes the progress
     * dialog if one exists.
     */
    public void dismissDialog() {
        if (progress != 0) {
            progress = 0;
        }
        if (count != 0) {
            count = 0;
        }
        if (downLoadBuilder != null)
            downLoadBuilder.dismiss();
    }

    public UpdataUtl(Context con) {
        this.context = con;
        // The context must be an Activity because it is cast here; it is later finished after an
        // install or a forced failure.
        this.activity = (Activity) context;
        show = new ToastShow(context);
        builder = new DialogUtl.Builder(context);
    }

    /**
     * Created with the no-argument Handler constructor, so messages run on the Looper of the
     * thread that constructs UpdataUtl.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DOWNLOAD:
                    progressBar.setProgress(progress);
                    break;
                case DOWNLOAD_FINISH:
                    if (thread.isAlive()) {
                        thread.stopThread(true);
                    }
                    // stopThread only clears a flag; by the time this message is posted, the
                    // thread has already left its read loop.
                    instalAPK();
                    break;
                case DOWNLOAD_FAIL:
                    if (thread.isAlive()) {
                        thread.stopThread(true);
                    }
                    // Falls through to default, which only breaks.
                    faleDown();
                default:
                    break;
            }
        }
    };

    /**
     * 开始下载并显示下载进度对话框
     */
    public void showChoiceDownLoadDialog(String downloaUrl) {
        // DownThread and instalAPK read this URL later to name the saved file.
        this.downloaUrl = downloaUrl;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // The thread starts before progressBar is assigned. This works because, when handler's
            // thread is the caller's thread, DOWNLOAD messages are processed only after this
            // method returns.
            DownLoad();
            DialogUtl.Builder downLoadBuilder = new DialogUtl.Builder(context);
            downLoadBuilder.setTitle("正在更新");
            downLoadBuilder.setCancelable(false);
            downLoadBuilder.setCanceledOnTouchOutside(false);
            View view = LayoutInflater.from(context).inflate(R.layout.softupdate_progress, null);
            progressBar = (ProgressBar) view.findViewById(R.id.update_progress);
            downLoadBuilder.setView(view);
            downLoadBuilder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_SEARCH || keyCode == KeyEvent.KEYCODE_BACK) {
                        Object strStatus = MySession.getSession().get("status");
                        if (!CommonMethod.isNullOrEmpty(strStatus) && CommonMethod.toInt(strStatus) == 0) {
                            App.getInstance().exit();
                        }
                    }
                    return false;
                }
            });
            downLoadBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Stopping the thread alone does not end a read in progress. Setting isInstal
                    // does, and it also keeps DownThread from posting a finish or fail message.
                    if (thread.isAlive()) {
                        thread.stopThread(true);
                    }
                    isInstal = true;
                    dialog.dismiss();
                    Object strStatus = MySession.getSession().get("status");
                    progress = 0;
                    if (!CommonMethod.isNullOrEmpty(strStatus) && CommonMethod.toInt(strStatus) == 0) {
                        App.getInstance().exit();
                    }
                }
            });
            this.downLoadBuilder = downLoadBuilder.create();
            // Any exception from show is swallowed, and the download that has already started
            // keeps running.
            try {
                if (this.downLoadBuilder != null && !this.downLoadBuilder.isShowing()) {
                    this.downLoadBuilder.show();
                }
            } catch (Exception e) {
                return;
            }
        } else {
            // Without mounted external storage no download is started.
            show.show("SD卡不存在！");
        }
    }

    /**
     * 下载失败弹出框
     */
    public void faleDown() {
        // Closes the progress dialog first, then reuses builder for the failure dialog.
        if (downLoadBuilder != null) {
            downLoadBuilder.dismiss();
        }

        builder.setTitle("下载失败!");
        builder.setCanceledOnTouchOutside(false);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (status == 0) {//强制更新
                    // With status 0 the OK button also finishes the activity passed to the
                    // constructor.
                    activity.finish();
                }
            }
        }).create().show();
    }

    /**
     * 强制APP更新
     */
    public void showMustDownLoadDialog() {
        // Same flow as showChoiceDownLoadDialog, but with no cancel button, key listener or
        // cancelable settings. It also takes no URL, so downloaUrl must already be set; otherwise
        // new URL fails in DownThread and the failure dialog follows.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            DownLoad();
            DialogUtl.Builder downLoadBuilder = new DialogUtl.Builder(context);
            downLoadBuilder.setTitle("正在更新");
            View view = LayoutInflater.from(context).inflate(R.layout.softupdate_progress, null);
            progressBar = (ProgressBar) view.findViewById(R.id.update_progress);
            downLoadBuilder.setView(view);
            this.downLoadBuilder = downLoadBuilder.create();
            this.downLoadBuilder.show();
        } else {

            show.show("SD卡不存在");

        }

    }

    /**
     * 开线程启动下载
     */
    private void DownLoad() {
        // Each call creates a new thread and replaces the reference; an earlier thread is not
        // stopped here.
        thread = new DownThread();
        thread.start();

    }

    /**
     * 当下载完毕之后安装APK
     */
    private void instalAPK() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // Rebuilds the path exactly as DownThread does; for example, a URL ending in
            // /files/app.apk is read from the selmenex folder as app.apk.
            String fileName = downloaUrl.substring(downloaUrl.lastIndexOf("/") + 1);
            String savaPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/selmenex/";
            File apkfile = new File(savaPath + fileName);
            if (!apkfile.exists()) {
                show.show("文件不存在!");
            } else if (!hasSameSignature(apkfile)) {
                // A package whose signatures do not match is deleted and reported as a failed
                // download.
                apkfile.delete();
                faleDown();
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse("file://" + apkfile.toString()), "application/vnd.android.package-archive");
                context.startActivity(intent);
                try {
                    // The activity is finished after the installer starts; any exception from
                    // finish is ignored.
                    activity.finish();
                } catch (Exception e) {

                }
            }
        } else {
            show.show("SD卡不存在!");
        }

    }

    /**
     * 安装包签名需与当前应用签名一致
     */
    private boolean hasSameSignature(File apkfile) {
        // Compares the archive's signatures with the installed app's as sets, so order does not
        // matter and duplicates collapse. An unreadable archive, or a missing or empty signature
        // list on either side, yields false.
        PackageManager pm = context.getPackageManager();
        PackageInfo archiveInfo = pm.getPackageArchiveInfo(apkfile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archiveInfo == null || archiveInfo.signatures == null || archiveInfo.signatures.length == 0) {
            return false;
        }
        try {
            PackageInfo appInfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (appInfo.signatures == null || appInfo.signatures.length == 0) {
                return false;
            }
            return new HashSet<Signature>(Arrays.asList(appInfo.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(archiveInfo.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * One download attempt. The stop flag is checked once before connecting; bytes are then
     * streamed to the file while progress is posted, and finally a finish or fail message is sent
     * unless the user cancelled.
     */
    class DownThread extends Thread {
        private boolean _run = true;

        public void stopThread(boolean _run) {
            // Passing true clears _run, but run checks it only before connecting, so this does not
            // interrupt a download in progress.
            this._run = !_run;

            Thread.currentThread();
        }


        public void run() {

            super.run();

            try {
                if (_run) {

                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        // Cleared so that a cancel from an earlier download does not stop this
                        // one.
                        isInstal = false;
                        URL url = new URL(downloaUrl);
                        HttpURLConnection connection = (HttpURLConnection) NBSInstrumentation.openConnection(url .openConnection());
                        connection.setConnectTimeout(DOWNLOAD_CONNECT_TIME_OUT);
                        connection.setReadTimeout(DOWNLOAD_READ_TIME_OUT);
                        connection.setRequestMethod("GET");
                        connection.connect();
                        InputStream inputStream = connection.getInputStream();
                        fileSize = connection.getContentLength();
                        // The last path segment of the URL becomes the file name, and instalAPK
                        // relies on the same rule to find the file.
                        String fileName = downloaUrl.substring(downloaUrl.lastIndexOf("/") + 1);
                        String savaPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/selmenex/";
                        File filePath = new File(savaPath);
                        if (!filePath.exists()) {
                            filePath.mkdirs();
                        }
                        File file = new File(savaPath + fileName);
                        if (!file.exists()) {
                            file.createNewFile();
                        }
                        // Opening the stream truncates any existing file of that name, so a
                        // leftover partial download is overwritten.
                        FileOutputStream fileOutputStream = new FileOutputStream(file);
                        byte[] buffer = new byte[1024];
                        while ((numread = inputStream.read(buffer)) != -1) {
                            count = count + numread;

                            // Float division avoids int overflow from count times 100; for
                            // example, 512000 of 1024000 bytes gives 50.
                            progress = (int) (((float) count / fileSize) * 100);

                            // One progress message is posted per chunk of up to 1024 bytes.
                            handler.sendEmptyMessage(DOWNLOAD);
                            fileOutputStream.write(buffer, 0, numread);
                            // Checked after the write, so a cancel takes effect at the next chunk
                            // boundary.
                            if (isInstal) {
                                break;
                            }
                        }

                        fileOutputStream.close();
                        inputStream.close();
                    } else {
                        show.show("SD卡不存在");
                    }
                }

            } catch (Exception e) {
                // Any exception, including a timeout, is printed, and control falls through to the
                // result check below.
                e.printStackTrace();

            }


            // 用户取消后不安装，也不提示下载失败
            if (count >= fileSize && count != 0 && !isInstal) {
                handler.sendEmptyMessage(DOWNLOAD_FINISH);
            } else if (!isInstal) {
                handler.sendEmptyMessage(DOWNLOAD_FAIL);
            }

            // The progress dialog is dismissed in every outcome, cancelled or not.
            if (downLoadBuilder != null) {

                downLoadBuilder.dismiss();
            }


        }


    }


}
