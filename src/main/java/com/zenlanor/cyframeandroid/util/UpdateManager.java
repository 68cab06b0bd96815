/*
 * Drives two kinds of update: a new APK, and a replacement database file for the "lib" data. The
 * check methods store the Update and context and show a confirm prompt. Confirming opens a
 * progress dialog that starts a worker thread. The worker streams the URL into a temporary file,
 * renames it when the stream ends, and reports to mHandler with message codes. On the handler's
 * thread, the handler updates the dialog and any notification, then installs the APK or records
 * the lib version and reloads the database. isDownLoadAPP selects the mode and must be set before
 * the dialogs run: getUpdateManager sets it true, checkDBUpdate sets it false. The intercept and
 * status flags, shared across threads, stop or pause the worker loops.
 */
package com.zenlanor.cyframeandroid.util;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;

import com.zenlanor.cyframeandroid.BaseActivity;
import com.zenlanor.cyframeandroid.CYouApp;
import com.zenlanor.cyframeandroid.SettingActivity;
import com.zenlanor.cyframeandroid.bean.Update;
import com.zenlanor.cyframeandroid.widget.CYouDialogBulder;
import com.zenlanor.strategy.hh.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DecimalFormat;

import net.tsz.afinal.FinalDb;

/**
 * 版本更新管理器
 */
public class UpdateManager {

    /**
     * True while a background progress notification for that download is posted. The confirm
     * branch of showCancelNoticeDialog sets it, and it is cleared when the notification is
     * cancelled. The notice dialogs read it to avoid starting a second download of the same kind.
     */
    public static boolean noticficationShowAPK = false, noticficationShowLIB = false;

    /**
     * Static and obtained in showDownloadDialog before a worker starts. The handler and
     * createNotification use it without a null check, so they rely on that call having run.
     */
    private static NotificationManager mNotificationManager;

    /**
     * 没有sd卡标识
     */
    private static final int DOWN_NOSDCARD = 0;

    /**
     * apk更新标识
     */
    private static final int DOWN_UPDATE = 1;

    /**
     * apk下载完成标识
     */
    private static final int DOWN_OVER_APK = 2;

    /**
     * db更新标识
     */
    private static final int DOWN_UPDATE_DB = 3;

    /**
     * dp下载完成标识
     */
    private static final int DOWN_OVER_DB = 4;

    /**
     * 下载异常
     */
    private static final int DOWN_ERROR = 5;

    /**
     * 显示版本更新状态信息dialog
     */
    private static final int DIALOG_TYPE_LATEST = 0;

    /**
     * 显示版本更新失败信息dialog
     */
    private static final int DIALOG_TYPE_FAIL = 1;
    
    /**
     * notification id
     */
    private static final int NOTIFY_OK_ID = 0;
    /**
     * Separate ids let the APK and DB progress notifications be posted, replaced and cancelled
     * independently. The same values select the case in createNotification.
     */
    private static final int NOTIFY_DOW_APK = 1;
    private static final int NOTIFY_DOW_DB = 2;

    /**
     * 更新提示
     */
    private String updateMsg = "请更新版本";

    /**
     * Prompt prefix for database updates. showDBNoticeDialog wraps it as appName + this + size +
     * ")", so the opened parenthesis is closed there.
     */
    private String updateDBMsg = "又有了新的数据，去下载吧~~~（大约";
    
    /**
     * 下载网址
     */
    private String apkUrl = "";

    /**
     * 下载包保存路径
     */
    private String savePath = "";

    /**
     * APK保存文件路径
     */
    private String apkFilePath = "";
    
    /**
     *临时文件路径 
     */
    private String tmpFilePath = "";

    /**
     * 进度文字显示
     */
    private TextView mProgressText;

    /**
     * Set only by checkDBUpdate, and used on DOWN_OVER_DB to store the new lib version under the
     * libVersion key.
     */
    private SPUtil sp;
    
    /**
     * Built by createNotification. Their contentView is kept so the handler can rewrite the rate
     * text and progress bar and re-post under the same id.
     */
    private Notification mNotification_APK, mNotification_DB;
    
    /**
     * Percentage 0 to 100 of the database download. The worker thread writes it and the handler
     * reads it on the next DOWN_UPDATE_DB message.
     */
    private int dbProgress;

    /**
     * Sizes formatted as megabytes with two decimals, e.g. "2.00MB". The file sizes come from the
     * response length; the tmp sizes come from the bytes read so far.
     */
    private String apkFileSize, dbFileSize, tmpFileSize, dbtmpFileSize;
    
    /**
     * Timestamps used to throttle progress messages: the APK loop posts only after more than 1500
     * ms, the DB loop after more than 200 ms.
     */
    private long upTime, currentTime, upTimeDB, currentTimeDB;
    
    /**
     * 是否下载线程
     */
    private volatile boolean status_backdownload_apk = true, status_backdownload_lib = true;
    
    /**
     * 判断是下载app or 下载 lib
     */
    private static boolean isDownLoadAPP;
    
    /**
     * The Update from the latest check call. Its version name feeds the APK file names and the
     * stored lib version.
     */
    private Update mUpdate;

    /**
     * Percentage of the APK download, computed in the worker from bytes read over content length.
     */
    private int progress;
    
    /**
     * Cancellation flags read after every worker loop iteration; true ends the loop.
     * getUpdateManager resets both to false. Completion, errors and the abort choice set them
     * true, which also makes a later DOWN_ERROR skip that kind's cleanup.
     */
    public static volatile boolean interceptFlag, interceptFlag_lib;

    /**
     * Cast to BaseActivity by every dialog method, so callers must pass an activity of that type.
     */
    private Context mContext;

    /**
     * Single shared instance created lazily by getUpdateManager.
     */
    private static UpdateManager updateManager;

    /**
     * Holds whichever prompt was built last: the update prompt or the cancel prompt.
     */
    private Dialog noticeDialog;

    private Dialog latestOrFailDialog;

    /**
     * The progress dialog. The handler dismisses it on completion, error and missing storage, so
     * those messages expect showDownloadDialog to have created it.
     */
    private Dialog downloadDialog;

    /**
     * Refers to the most recently started worker. Each download call replaces it with a new
     * thread.
     */
    private Thread downLoadThread;

    /**
     * Dismissed and cleared by both check methods if showing.
     */
    private ProgressDialog mProDialog;

    /**
     * Progress views from the inflated update_progress layout. They are reassigned on each
     * showDownloadDialog, and the handler writes to them.
     */
    private ProgressBar mProgress;

    /**
     * Returns the singleton and resets state on every call: the mode goes to APK and both cancel
     * flags to false. A database check must therefore call checkDBUpdate after this, since that
     * call switches the mode back.
     */
    public static UpdateManager getUpdateManager() {
        if (updateManager == null) {
            updateManager = new UpdateManager();
        }
        isDownLoadAPP = true;
        interceptFlag = false;
        interceptFlag_lib = false;
        return updateManager;
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the instance.
     * handleMessage touches views, so the first getUpdateManager call must come from the UI
     * thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Each case runs on the handler's thread, so worker-produced fields are copied into
            // views here rather than on the download thread.
            switch (msg.what) {
                // Mirrors APK progress into the dialog and, if the download was sent to the
                // background, into the notification's remote view. notify with the same id
                // replaces the notification in place.
                case DOWN_UPDATE:
                    mProgress.setProgress(progress);
                    mProgressText.setText(tmpFileSize + "/" + apkFileSize);
                    if (noticficationShowAPK) {
                        RemoteViews contentView = mNotification_APK.contentView;
                        contentView.setTextViewText(R.id.rate, tmpFileSize + "/" + apkFileSize);
                        contentView.setProgressBar(R.id.progress, 100, progress, false);
                        mNotificationManager.notify(NOTIFY_DOW_APK, mNotification_APK);
                    }
                    break;
                // Marks the APK download finished before installing, so a stray DOWN_ERROR
                // afterwards skips the APK cleanup branch.
                case DOWN_OVER_APK:
                    interceptFlag = true;
                    if (downloadDialog.isShowing()) {
                        downloadDialog.dismiss();
                    }
                    installApk();
                    break;
                // Same as the APK progress case, but uses the DB fields and the DB notification
                // id.
                case DOWN_UPDATE_DB:
                    mProgress.setProgress(dbProgress);
                    mProgressText.setText(dbtmpFileSize + "/" + dbFileSize);
                    if(noticficationShowLIB){
                        RemoteViews contentView = mNotification_DB.contentView;
                        contentView.setTextViewText(R.id.rate, dbtmpFileSize + "/" + dbFileSize);
                        contentView.setProgressBar(R.id.progress, 100, dbProgress, false);
                        mNotificationManager.notify(NOTIFY_DOW_DB, mNotification_DB);
                    }
                    break;
                // Records the downloaded version as the current lib version, then clears FinalDb's
                // cache and reinitialises the app database so the renamed file is opened instead
                // of any cached handle.
                case DOWN_OVER_DB:
                    interceptFlag_lib = true;
                    sp.setValue(mContext.getString(R.string.libVersion), mUpdate.getVersionName());
                    FinalDb.clearDBCache();
                    CYouApp.getInstance().initDB();
                    if (mNotification_DB != null){
                        mNotificationManager.cancel(NOTIFY_DOW_DB);
                        noticficationShowLIB = false;
                    }
                    if (downloadDialog.isShowing()) {
                        downloadDialog.dismiss();
                    }
                    ToastUtils.showToast(mContext, mContext.getString(R.string.update_complete), true);
                    break;
                // Sent when no save path could be set. Only a long toast is shown, and no download
                // starts.
                case DOWN_NOSDCARD:
                    downloadDialog.dismiss();
                    Toast.makeText(mContext, R.string.not_update_anzhuang, Toast.LENGTH_LONG).show();
                    break;
                // A false flag means that download neither finished nor was aborted, so it is
                // treated as the one that failed. Setting the flag also stops its loop if it is
                // still running. When both flags are false, as right after getUpdateManager, both
                // branches run, and the database is reinitialised too.
                case DOWN_ERROR:
                    Toast.makeText(mContext, mContext.getString(R.string.net_error), Toast.LENGTH_SHORT).show();
                    if (downloadDialog.isShowing()) {
                        downloadDialog.dismiss();
                    }
                    if (!interceptFlag){
                        interceptFlag = true;
                        if(noticficationShowAPK){
                            mNotificationManager.cancel(NOTIFY_DOW_APK);
                            noticficationShowAPK = false;
                        }
                    }
                    if (!interceptFlag_lib){
                        FinalDb.clearDBCache();
                        CYouApp.getInstance().initDB();
                        interceptFlag_lib = true;
                        if (noticficationShowLIB){
                            mNotificationManager.cancel(NOTIFY_DOW_DB);
                            noticficationShowLIB = false;
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 检查数据更新
     * 
     * @param context
     * @param update
     * @param sp
     */
    public void checkDBUpdate(Context context, Update update, SPUtil sp) {
        // Switches to DB mode so the shared dialogs, cancel handling and showDownloadDialog take
        // the database path. apkUrl holds the database URL in this mode.
        this.mUpdate = update;
        this.mContext = context;
        this.sp = sp;
        isDownLoadAPP = false;
        if (mProDialog != null && mProDialog.isShowing()) {
            mProDialog.dismiss();
            mProDialog = null;
        }
        // A null Update is treated as nothing to update, and the "already latest" dialog is shown.
        if (mUpdate != null) {
            apkUrl = mUpdate.getDownloadUrl();
            updateMsg = mUpdate.getUpdateLog();
            showDBNoticeDialog();
        } else {
            showLatestOrFailDialog(DIALOG_TYPE_LATEST);
        }
    }

    /**
     * 检查应用更新
     * 
     * @param context
     * @param update
     */
    public void checkAppUpdate(Context context, Update update) {
        // Leaves isDownLoadAPP unchanged and relies on getUpdateManager having set it to true.
        this.mUpdate = update;
        this.mContext = context;
        if (mProDialog != null && mProDialog.isShowing()) {
            mProDialog.dismiss();
            mProDialog = null;
        }
        if (mUpdate != null) {
            apkUrl = mUpdate.getDownloadUrl();
            updateMsg = mUpdate.getUpdateLog();
            showNoticeDialog();
        } else {
            showLatestOrFailDialog(DIALOG_TYPE_LATEST);
        }
    }

    /**
     * Dismisses any previous result dialog first so only one is on screen. A dialogType other than
     * the two constants yields a titled dialog with no message.
     */
    private void showLatestOrFailDialog(int dialogType) {
        if (latestOrFailDialog != null && latestOrFailDialog.isShowing()) {
            latestOrFailDialog.dismiss();
            latestOrFailDialog = null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(R.string.system_prompt);
        if (dialogType == DIALOG_TYPE_LATEST) {// 当前版本是最新版本,无需更新
            builder.setMessage(R.string.new_version);
        } else if (dialogType == DIALOG_TYPE_FAIL) {// 获取新版本信息失败
            builder.setMessage(R.string.obtain_vierson_fail);
        }
        builder.setPositiveButton(R.string.confirm, null);
        latestOrFailDialog = builder.create();
        latestOrFailDialog.show();
    }

    /**
     * Does nothing if the activity is finishing. When a lib notification is already running and
     * the mode is DB, which checkDBUpdate guarantees, only an "already downloading" toast is
     * shown. The inner else branch runs only if the mode is APK.
     */
    private void showDBNoticeDialog() {
        if (!((BaseActivity) mContext).isFinishing()) {
            // 显示提示对话框
            if(noticficationShowLIB){
                if(!isDownLoadAPP){
                    ToastUtils.showToast(mContext, mContext.getString(R.string.isdownload), true);
                }else{
                    String appName = mContext.getString(R.string.app_name); 
                    // Drops the last two characters of the app name before building the message.
                    // An app_name shorter than two characters makes substring throw.
                    appName = appName.substring(0, appName.length()-2);
                    // Size text from CommonUtils. The DB worker passes each download's size in KB
                    // to CommonUtils.setSPDbSize.
                    String dbSize = CommonUtils.getDbSizeUtils(mContext);
                    noticeDialog = new CYouDialogBulder(mContext)
                        .setTitle(mContext.getString(R.string.update_version))
                        .setMessage(appName + updateDBMsg + dbSize + ")")
                        .setButtons(mContext.getString(R.string.cancle), mContext.getString(R.string.confirm),
                        new CYouDialogBulder.OnDialogButtonClickListener() {

                            @Override
                            public void onDialogButtonClick(Context context, CYouDialogBulder builder, Dialog dialog, int dialogId,
                                                            int which) {
                                // Button index 0 is the first (cancel) button. Any other index
                                // dismisses the prompt and opens the progress dialog, which also
                                // starts the worker.
                                if (which == 0) {// 取消
                                    if (dialog != null) {
                                        dialog.dismiss();
                                    }
                                } else {
                                    if (dialog != null) {
                                        dialog.dismiss();
                                        showDownloadDialog();// 显示下载对话框
                                    }
                                }
                            }
                        }).create();
                    noticeDialog.show();
                }
            }else{
                // Same prompt as the branch above, used when no lib download is running in the
                // background.
                String appName = mContext.getString(R.string.app_name); 
                appName = appName.substring(0, appName.length()-2);
                String dbSize = CommonUtils.getDbSizeUtils(mContext);
                noticeDialog = new CYouDialogBulder(mContext)
                    .setTitle(mContext.getString(R.string.update_version))
                    .setMessage(appName + updateDBMsg + dbSize + ")")
                    .setButtons(mContext.getString(R.string.cancle), mContext.getString(R.string.confirm),
                    new CYouDialogBulder.OnDialogButtonClickListener() {

                        @Override
                        public void onDialogButtonClick(Context context, CYouDialogBulder builder, Dialog dialog, int dialogId,
                                                        int which) {
                            if (which == 0) {// 取消
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                            } else {
                                if (dialog != null) {
                                    dialog.dismiss();
                                    showDownloadDialog();// 显示下载对话框
                                }
                            }
                        }
                    }).create();
                noticeDialog.show();
            }
        }
    }

    private void showNoticeDialog() {
        if (!((BaseActivity) mContext).isFinishing()) {
            // APK counterpart of the DB prompt: a running APK notification in APK mode gives only
            // a toast, otherwise the update log from the Update is shown.
            if(noticficationShowAPK){
                if(isDownLoadAPP){
                    ToastUtils.showToast(mContext, mContext.getString(R.string.isdownload), true);
                }else{
                    noticeDialog = new CYouDialogBulder(mContext)
                    .setTitle(mContext.getString(R.string.update_version))
                    .setMessage(updateMsg)
                    .setButtons(mContext.getString(R.string.cancle), mContext.getString(R.string.confirm),
                    new CYouDialogBulder.OnDialogButtonClickListener() {
                        @Override
                        public void onDialogButtonClick(Context context, CYouDialogBulder builder, Dialog dialog, int dialogId,
                                                        int which) {
                            if (which == 0) {// 取消
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                            } else {
                                if (dialog != null) {
                                    dialog.dismiss();
                                    showDownloadDialog();// 显示下载对话框
                                }
                            }
                        }
                    }).create();
                    noticeDialog.show();
                }
            }else{
                // Normal path: no background APK download, so the prompt with the update log is
                // shown.
                noticeDialog = new CYouDialogBulder(mContext)
                    .setTitle(mContext.getString(R.string.update_version))
                    .setMessage(updateMsg)
                    .setButtons(mContext.getString(R.string.cancle), mContext.getString(R.string.confirm),
                    new CYouDialogBulder.OnDialogButtonClickListener() {
                        @Override
                        public void onDialogButtonClick(Context context, CYouDialogBulder builder, Dialog dialog, int dialogId,
                                                        int which) {
                            if (which == 0) {// 取消
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                            } else {
                                if (dialog != null) {
                                    dialog.dismiss();
                                    showDownloadDialog();// 显示下载对话框
                                }
                            }
                        }
                    }).create();
                noticeDialog.show();
            }
        }
    }

    /**
     * Shown after the progress dialog is cancelled, while the worker is paused by its status flag.
     * Cancel aborts the download by setting the intercept flag for the current mode. Confirm
     * resumes reading and moves progress into a status bar notification.
     */
    private void showCancelNoticeDialog() {
        if (!((BaseActivity) mContext).isFinishing()) {
            // 显示取消提示对话框
            noticeDialog = new CYouDialogBulder(mContext)
                .setTitle(mContext.getString(R.string.notice))
                .setMessage(mContext.getString(R.string.notice_info))
                .setButtons(mContext.getString(R.string.cancle), mContext.getString(R.string.confirm),
                new CYouDialogBulder.OnDialogButtonClickListener() {
                    @Override
                    public void onDialogButtonClick(Context context, CYouDialogBulder builder, Dialog dialog, int dialogId,
                                                    int which) {
                        // Abort: the paused worker loop keeps checking the intercept flag, so
                        // setting it ends that loop on its next pass.
                        if (which == 0) {// 取消
                            if (dialog != null) {
                                dialog.dismiss();
                                if (isDownLoadAPP) {
                                    interceptFlag = true;
                                }else{
                                    interceptFlag_lib = true;
                                }
                            }
                        } else {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            
                            // Resume order matters: the status flag restarts reads, the show flag
                            // makes the handler update the notification, and createNotification
                            // posts it.
                            if(isDownLoadAPP){
                                status_backdownload_apk = true;
                                noticficationShowAPK = true;
                                createNotification(NOTIFY_DOW_APK);
                            }else{
                                status_backdownload_lib = true;
                                noticficationShowLIB = true;
                                createNotification(NOTIFY_DOW_DB);
                            }
                        }
                    }
                }).create();
            noticeDialog.show();
        }
    }

    /**
     * Inflates the progress layout and keeps its views for the handler. Outside touches do not
     * cancel the dialog, but the back key does, which pauses the worker. The notification manager
     * is fetched before the worker starts because later handler cases use it.
     */
    private void showDownloadDialog() {
        if (!((BaseActivity) mContext).isFinishing()) {
            View v = LayoutInflater.from(mContext).inflate(R.layout.update_progress, null);
            mProgress = (ProgressBar) v.findViewById(R.id.update_progress);
            mProgressText = (TextView) v.findViewById(R.id.update_progress_text);
            // 显示下载进度对话框
            downloadDialog = new CYouDialogBulder(mContext)
                .setTitle(mContext.getString(R.string.update_version))
                .setMessage(mContext.getString(R.string.downloading))
                .setView(v).create();
            downloadDialog.setCanceledOnTouchOutside(false);
            downloadDialog.show();
            // Cancelling clears the status flag of the current mode, which stops reads without
            // ending the loop, and then asks whether to abort or continue in the background.
            downloadDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    if(isDownLoadAPP){
                        status_backdownload_apk = false;
                    }else{
                        status_backdownload_lib = false;
                    }
                    showCancelNoticeDialog();
                }
            });
            mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
            // The mode chosen by the check methods decides which worker thread starts.
            if(isDownLoadAPP){
                downloadApk();
            }else{
                downloadDB();
            }
        }
    }

    /**
     * Posts DOWN_ERROR so error cleanup runs on the handler's thread. Both workers call it from
     * their catch blocks.
     */
    public void ExceptionHandle() {
        mHandler.sendEmptyMessage(DOWN_ERROR);
    }
    
    /**
     * APK worker. Files are named package + "version" + versionName, with ".apk" for the final
     * file and ".tmp" while downloading. For example, package com.a and version 2.1 give
     * "com.aversion2.1.apk".
     */
    private Runnable mdownApkRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                String apkName = Device.getPkgName(mContext) + "version" + mUpdate.getVersionName() + ".apk";
                String tmpApk = Device.getPkgName(mContext) + "version" + mUpdate.getVersionName() + ".tmp";
                // 判断SD卡是否存在，并且是否具有读写权限
                if (CommonUtils.isSDCardMounted()) {
                    // 获得存储卡的路径
                    savePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/17173/Update/" +  Device.getPkgName(mContext) + "/";
                    // 判断文件是否存在，不存在便新建文件夹
                    File file = new File(savePath);
                    if (!file.exists()) {
                        // 创建文件夹
                        file.mkdirs();
                    }
                    apkFilePath = savePath + apkName;
                    tmpFilePath = savePath + tmpApk;
                }
                // 保存文件为空时提示
                if (apkFilePath == null || apkFilePath == "") {
                    mHandler.sendEmptyMessage(DOWN_NOSDCARD);
                    return;
                }
                // 判断文件是否存在，如果存在就不用在下载
                File apkFile = new File(apkFilePath);
                // An APK with the final name exists only after an earlier completed rename. In
                // that case, if the progress dialog is up, it installs directly without any
                // network access.
                if(apkFile.exists() && downloadDialog != null && downloadDialog.isShowing()){
                	downloadDialog.dismiss();
                    installApk();
                }else{
                        // 创建文件
                    File tmpFile = new File(tmpFilePath);
                    if (!tmpFile.exists()) {
                        tmpFile.createNewFile();
                    }
                    // Data goes to the .tmp file first so that a partial download never has the
                    // final name the check above relies on.
                    FileOutputStream fos = new FileOutputStream(tmpFile);
                    
                    URL url = new URL(apkUrl);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.connect();
                    // Content length drives the figures. For example, 2,097,152 bytes gives
                    // "2.00MB"; after 524,288 bytes read, progress is 25 and tmpFileSize is
                    // "0.50MB".
                    int length = conn.getContentLength();
                    InputStream is = conn.getInputStream();
                    
                    DecimalFormat df = new DecimalFormat("0.00");
                    apkFileSize = df.format((float) length / 1024 / 1024) + "MB";
                    
                    int count = 0;
                    byte buf[] = new byte[1024];
                    upTime = System.currentTimeMillis();  
                    
                    // Reset to running before the loop, so a pause left over from an earlier
                    // download does not stall this one.
                    status_backdownload_apk = true;
                    // While the status flag is false, no read happens, but the loop still checks
                    // interceptFlag, so a paused download waits here until it is resumed or
                    // aborted.
                    do {
                        if (status_backdownload_apk) {
                            int numread = is.read(buf);
                            count += numread;
                            tmpFileSize = df.format((float) count / 1024 / 1024) + "MB";
                            // 更新进度
                            progress = (int) (((float) count / length) * 100);
                            currentTime = System.currentTimeMillis();
                            // Posts at most one progress message per 1.5 seconds to limit work on
                            // the handler's thread.
                            if (currentTime - upTime > 1500) {
                                // 更新进度
                                mHandler.sendEmptyMessage(DOWN_UPDATE);
                                upTime = currentTime;
                            }
                            // InputStream.read returns -1 at end of stream. The temp file is then
                            // renamed to the APK name, and a failed rename is reported as
                            // DOWN_ERROR.
                            if (numread <= 0) {
                                if (tmpFile.renameTo(apkFile)) {
                                        // 下载完成通知安装
                                    mHandler.sendEmptyMessage(DOWN_OVER_APK);
                                } else {
                                    mHandler.sendEmptyMessage(DOWN_ERROR);
                                }

                                break;
                            } else {
                                fos.write(buf, 0, numread);
                            }
                        }
                        // 取消下载
                        if (interceptFlag) {
                            break;
                        }
                    } while (true);
                    // Reached after end of stream or an abort. Exceptions go straight to the catch
                    // blocks, which post DOWN_ERROR.
                    fos.close();
                    is.close();
                }
            } catch (MalformedURLException e) {
                ExceptionHandle();
                e.printStackTrace();
            } catch (Exception e) {
                ExceptionHandle();
                e.printStackTrace();
            }
        }
    };
    
    /**
     * Each call creates and starts a new worker thread.
     */
    private void downloadApk() {
        downLoadThread = new Thread(mdownApkRunnable);
        downLoadThread.start();
    }
    
    /**
     * 下载数据包
     */
    private void downloadDB() {
        downLoadThread = new Thread(mdownDBRunnable);
        downLoadThread.start();
    }

    /**
     * DB worker. It writes into the app's internal files directory, so unlike the APK worker it
     * makes no storage check.
     */
    private Runnable mdownDBRunnable = new Runnable() {
        @Override
        public void run() {
            try {
            	
                String dbName = GlobalConstant.DB_NAME;
                String tmpDbName = GlobalConstant.DB_NAME_TEMP;
                File newDBFile =  new File(mContext.getFilesDir(), dbName); 
                File tmpFile =  new File(mContext.getFilesDir(), tmpDbName);
                if (!tmpFile.exists()) {
                    tmpFile.createNewFile();
                }
                FileOutputStream fos = new FileOutputStream(tmpFile);
                
                URL url = new URL(apkUrl);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.connect();
                // Size comes from the "Accept-Length" header, which defaults to 0 when absent. The
                // size stored through setSPDbSize uses integer division, e.g. 3,145,728 bytes
                // gives "3072KB" and dbFileSize "3.00MB".
                int length = conn.getHeaderFieldInt("Accept-Length", 0);
                
                InputStream is = conn.getInputStream();
                
                DecimalFormat df = new DecimalFormat("0.00");
                dbFileSize = df.format((float) length / 1024 / 1024) + "MB";
                CommonUtils.setSPDbSize(mContext, length / 1024 + "KB");
                int count = 0;
                byte buf[] = new byte[1024];
                upTimeDB = System.currentTimeMillis();  
                
                status_backdownload_lib = true;
                do {
                    // Same pause and abort scheme as the APK loop, controlled by
                    // status_backdownload_lib and interceptFlag_lib.
                    if (status_backdownload_lib) {
                        int numread = is.read(buf);
                        count += numread;
                        dbtmpFileSize = df.format((float) count / 1024 / 1024) + "MB";
                        // 更新进度
                        dbProgress = (int) (((float) count / length) * 100);
                        currentTimeDB = System.currentTimeMillis(); 
                        // Progress messages are posted at most every 200 ms.
                        if (currentTimeDB - upTimeDB > 200) {
                            // 更新进度
                            mHandler.sendEmptyMessage(DOWN_UPDATE_DB);
                            upTimeDB = currentTimeDB;  
                        }
                        // File.renameTo may not replace an existing target on every platform, so
                        // the old database file is deleted before the temp file takes its name.
                        if (numread <= 0) {
                            // 下载完成,判断文件是否存在，如果存在就删除原文件在创建
                            if (newDBFile.exists()) {
                            	newDBFile.delete();
                            }
                            if (tmpFile.renameTo(newDBFile)) {
                                // 下载完成通知
                                mHandler.sendEmptyMessage(DOWN_OVER_DB);
                            } else {
                                mHandler.sendEmptyMessage(DOWN_ERROR);
                            }
                            break;
                        } else {
                            fos.write(buf, 0, numread);
                        }
                    }
                    // 取消下载
                    if (interceptFlag_lib) {
                        break;
                    }
                } while (true);

                fos.close();
                is.close();
            } catch (MalformedURLException e) {
                ExceptionHandle();
                e.printStackTrace();
            } catch (Exception e) {
                ExceptionHandle();
                e.printStackTrace();
            }
        }
    };
    
    /**
     * Builds notifications by id. NOTIFY_OK_ID creates a completion notification that opens
     * SettingActivity and sets the intercept flag for the current mode. The two download ids post
     * an ongoing progress notification whose layout the handler updates.
     */
    @SuppressWarnings("deprecation")
    private void createNotification(int notifyId) {
        CharSequence contentTitle;
        switch (notifyId) {
            case NOTIFY_OK_ID:
                int icon2 = R.drawable.ic_launcher;
                CharSequence tickerText2 = "下载完毕";
                long when2 = System.currentTimeMillis();
                mNotification_APK = new Notification(icon2, tickerText2, when2);
                mNotification_APK.flags = Notification.FLAG_AUTO_CANCEL;
                Intent intentOK = new Intent(mContext, SettingActivity.class);
                PendingIntent contentInten2 = PendingIntent.getActivity(mContext, 0, intentOK, 0);
                mNotification_APK.setLatestEventInfo(mContext, "下载完成", "文件已下载完毕", contentInten2);
                if(isDownLoadAPP){
                    interceptFlag = true;
                }else{
                    interceptFlag_lib = true;
                }
                break;
            // The empty Intent gives the notification a content intent that opens no specific
            // screen.
            case NOTIFY_DOW_APK:
                int icon = R.drawable.ic_launcher;
                CharSequence tickerText = "开始下载";
                long when = System.currentTimeMillis();
                RemoteViews contentView = new RemoteViews(mContext.getPackageName(), R.layout.download_notification_layout);
        
                contentTitle = "正在下载：";
                contentView.setTextViewText(R.id.fileName, contentTitle); // 显示的文字
                Intent intentapk = new Intent();
                PendingIntent contentIntent = PendingIntent.getActivity(mContext, 0, intentapk, 0);
        
                mNotification_APK = new NotificationCompat.Builder(mContext)
                    .setContentTitle(tickerText)
                    .setSmallIcon(icon)
                    .setContent(contentView)
                    .setAutoCancel(true)
                    .setWhen(when)
                    .setContentIntent(contentIntent)
                    .getNotification();
                // Assigning the flags replaces the builder's flags, dropping auto-cancel. The
                // notification stays ongoing until cancelled by id.
                mNotification_APK.flags = Notification.FLAG_ONGOING_EVENT;
                // Stores the RemoteViews on the notification so the handler can reach it through
                // contentView and update the rate and progress bar.
                mNotification_APK.contentView = contentView;
                mNotificationManager.notify(notifyId, mNotification_APK);
                break;
            // Same as the APK case, but stored in mNotification_DB and posted under NOTIFY_DOW_DB.
            case NOTIFY_DOW_DB:
                int dbicon = R.drawable.ic_launcher;
                CharSequence dbtickerText = "开始下载";
                long dbwhen = System.currentTimeMillis();
                RemoteViews dbcontentView = new RemoteViews(mContext.getPackageName(), R.layout.download_notification_layout);
        
                contentTitle = "正在下载：";
                dbcontentView.setTextViewText(R.id.fileName, contentTitle); // 显示的文字
                Intent intent = new Intent();
                PendingIntent dbcontentIntent = PendingIntent.getActivity(mContext, 0, intent, 0);
        
                mNotification_DB = new NotificationCompat.Builder(mContext)
                    .setContentTitle(dbtickerText)
                    .setSmallIcon(dbicon)
                    .setContent(dbcontentView)
                    .setAutoCancel(true)
                    .setWhen(dbwhen)
                    .setContentIntent(dbcontentIntent)
                    .getNotification();
                mNotification_DB.flags = Notification.FLAG_ONGOING_EVENT;
                mNotification_DB.contentView = dbcontentView;
                mNotificationManager.notify(notifyId, mNotification_DB);
                break;
            default:
                break;
        }
    }

    /**
     * Cancels the APK progress notification in both branches. If the file is missing, it only
     * resets the show flag. Otherwise it opens the file with ACTION_VIEW and the APK MIME type,
     * handing it to the system installer.
     */
    private void installApk() {
        File apkfile = new File(apkFilePath);
        if (!apkfile.exists()) {
        	if (mNotification_APK != null){
                mNotificationManager.cancel(NOTIFY_DOW_APK);
            }
            noticficationShowAPK = false;
            return;
        }else{
        	if (mNotification_APK != null){
                mNotificationManager.cancel(NOTIFY_DOW_APK);
                noticficationShowAPK = false;
            }
            // 通过Intent安装APK文件
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setDataAndType(Uri.parse("file://" + apkfile.toString()), "application/vnd.android.package-archive");
            mContext.startActivity(i);
        }
    }
}
