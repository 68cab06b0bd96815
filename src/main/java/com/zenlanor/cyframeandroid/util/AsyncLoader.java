/*
 * Wraps an Android AsyncTask so that subclasses implement only doInBackground and any callbacks
 * they need, with an optional progress dialog shown around the work. execute creates one inner
 * MyAsyncTask, which forwards each AsyncTask stage to the matching hook here. The inner task
 * clears mLoadTask when it finishes or is cancelled, which allows execute to run again. The
 * cancel, get and isCancelled methods are synchronized on the loader and act on mLoadTask.
 */
package com.zenlanor.cyframeandroid.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.zenlanor.strategy.hh.R;

import java.util.concurrent.ExecutionException;

/**
 * Description：异步加载抽象类<br/>
 * 使用方式：调用execute方法<br/>
 * 回调中的异常会被 try-catch 吞掉，needProgressDialog 参数决定是否显示等待对话框<br/>
 */

public abstract class AsyncLoader<Params, Progress, Result> {

    protected Context mActivity;
    protected boolean mCancelable = true;
    protected boolean needPd = true;
    protected String mMessage;
    protected volatile ProgressDialog mDialog;
    protected volatile MyAsyncTask mLoadTask;

    public AsyncLoader(Activity activity) {
        mActivity = activity;
    }

    /**
     * The message is a string resource id, resolved at once through the activity.
     * getProgressDialog then shows it instead of the default loading text.
     */
    public AsyncLoader(Activity activity, int message) {
        mActivity = activity;
        mMessage = mActivity.getString(message);
    }

    public AsyncLoader(Activity activity, int message, boolean cancelable) {
        mActivity = activity;
        mCancelable = cancelable;
        mMessage = mActivity.getString(message);
    }

    public AsyncLoader(Activity activity, String message) {
        mActivity = activity;
        mMessage = message;
    }

    public AsyncLoader(Context activity, boolean cancelable) {
        mActivity = activity;
        mCancelable = cancelable;
    }

    public AsyncLoader(boolean needProgressDialog, Context activity) {
        mActivity = activity;
        needPd = needProgressDialog;

    }

    /**
     * The onCancelled hook is called right here as well as through AsyncTask. AsyncTask later runs
     * MyAsyncTask.onCancelled, which clears mLoadTask and dismisses the dialog.
     */
    public final synchronized void cancel(boolean mayInterruptIfRunning) {
        if (mLoadTask != null) {
            mLoadTask.cancel(mayInterruptIfRunning);
            onCancelled();
        }
    }

    /**
     * Blocks until the running task returns. With no task held, including after a normal finish,
     * it returns null at once.
     */
    public final synchronized Result get() throws InterruptedException,
            ExecutionException {
        return mLoadTask == null ? null : mLoadTask.get();
    }

    /**
     * Returns true when no task is held, so a loader that never ran or has already finished counts
     * as cancelled.
     */
    public final synchronized boolean isCancelled() {
        return mLoadTask != null ? mLoadTask.isCancelled() : true;
    }

    protected abstract Result doInBackground(Params... params);

    /**
     * Builds the dialog lazily and shows it on the first call; later calls return the same
     * instance until dismissDialog clears it.
     */
    public ProgressDialog getProgressDialog() {
        if (mDialog == null) {
            if (mMessage == null)
                mMessage = mActivity.getString(R.string.loading);
            mDialog = new ProgressDialog(mActivity);
            mDialog.setTitle(null);
            mDialog.setMessage(mMessage);
            mDialog.setIndeterminate(true);
            mDialog.setCancelable(mCancelable);
            mDialog.show();
        }
        return mDialog;
    }

    protected void dismissDialog() {
        if (mDialog != null && mDialog.isShowing())
            mDialog.dismiss();
        // Clearing the reference makes the next getProgressDialog call build a fresh dialog.
        mDialog = null;
    }

    public final synchronized void execute(Params... params) {
        // A second execute while a task is still held is ignored. A new run can start only after
        // onPostExecute or onCancelled has cleared mLoadTask.
        if (mLoadTask == null) {
            mLoadTask = new MyAsyncTask();
            try {
                mLoadTask.execute(params);
            } catch (Exception e) {
                e.getMessage();
            }

        }
    }

    protected void onCancelled() {
    }

    protected void onPostExecute(Result result) {
    }

    protected void onPreExecute() {
    }

    protected void onProgressUpdate(Progress... values) {
    }

    protected final void publishProgress(Progress... values) {
        if (mLoadTask != null)
            mLoadTask.doPublishProgress(values);
    }

    protected class MyAsyncTask extends AsyncTask<Params, Progress, Result> {

        @Override
        protected Result doInBackground(Params... params) {

            try {
                // Any exception from the subclass stops here, and the task then delivers null to
                // onPostExecute.
                return AsyncLoader.this.doInBackground(params);
            } catch (Exception e) {
                e.getMessage();
            }
            return null;
        }

        @Override
        protected void onCancelled() {
            try {
                synchronized (this) {
                    mLoadTask = null;
                }
                AsyncLoader.this.dismissDialog();
            } catch (Exception e) {
                e.getMessage();
            }

        }

        @Override
        protected void onPostExecute(Result result) {
            try {
                if (needPd) {
                    AsyncLoader.this.dismissDialog();
                }

                synchronized (this) {
                    // mLoadTask is cleared before the subclass callback runs, so that callback may
                    // call execute again.
                    mLoadTask = null;
                }

                AsyncLoader.this.onPostExecute(result);
            } catch (Exception e) {
                e.getMessage();
            }
        }

        @Override
        protected void onPreExecute() {
            AsyncLoader.this.onPreExecute();
            if (needPd) {
                try {
                    AsyncLoader.this.getProgressDialog().show();
                } catch (Exception e) {
                    e.getMessage();
                }
            }
        }

        @Override
        protected void onProgressUpdate(Progress... values) {
            if (values != null && values.length > 0) {
                Progress value = values[0];
                // Only an Integer first value moves the dialog. For example, publishProgress(40)
                // sets the dialog to 40 unless it already reads 40; values of other types go only
                // to the subclass hook.
                if (needPd && value instanceof Integer) {
                    // 需要进度对话框时，整数型的进度更新会自动将进度对话框更新进度到指定位置
                    ProgressDialog dialog = getProgressDialog();
                    int progress = (Integer) value;
                    // 如果进度没有改变，不更新
                    if (progress != dialog.getProgress()) {
                        dialog.setProgress(progress);
                    }
                }
            }
            AsyncLoader.this.onProgressUpdate(values);
        }

        /**
         * Exposes AsyncTask's protected publishProgress so the outer publishProgress can reach it.
         */
        protected void doPublishProgress(Progress... values) {
            super.publishProgress(values);
        }

    }
}
