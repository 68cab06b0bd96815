/*
 * Gives subclass screens a shared frame, request handling and push dialogs. onCreate builds a root
 * RelativeLayout with an optional title bar and a content area below it, calls settingInfo,
 * initView and initData in that order, then sets the root as the content view. sendPostRequest
 * posts through FinalHttp with a fresh callback that forwards start, progress, success and failure
 * to the onNet hooks and adds or removes a centered progress bar. showNotDataPage swaps in an
 * error view whose tap calls refreshDateFromNot. From onResume to onPause a receiver turns push
 * broadcasts into a dialog that opens a matching screen.
 */
package com.zenlanor.cyframeandroid;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.zenlanor.cyframeandroid.hh.util.HHCardDetailUtil;
import com.zenlanor.cyframeandroid.util.Device;
import com.zenlanor.cyframeandroid.util.GlobalConstant;
import com.zenlanor.cyframeandroid.util.NetUtilTools;
import com.zenlanor.cyframeandroid.util.SPUtil;
import com.zenlanor.cyframeandroid.util.UsualDeviceUtil;
import com.zenlanor.cyframeandroid.widget.CYouDialogBulder;
import com.zenlanor.cyframeandroid.widget.CYouLoadingDialog;
import com.zenlanor.cyframeandroid.widget.CYouTitle;
import com.zenlanor.strategy.hh.R;
import com.tendcloud.tenddata.TCAgent;

import java.util.Map;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

/***
 * @Des Activity基类
 */
public abstract class BaseActivity extends FragmentActivity {
	/**
	 * The same id is given to the title view and used in the content area's BELOW rule, which
	 * keeps the content under the title.
	 */
	private static final int titleLayoutID = R.integer.title_layout;
	/**
	 * Replaced by a new instance on every sendPostRequest.
	 */
	public AjaxCallBack<String> ajaxCallBack;

	/**
	 * 应用Application Application
	 * 
	 * @Field @ mApp
	 */
	public CYouApp mApp;

	/**
	 * 基本相对布局 RelativeLayout
	 * 
	 * @Field @ cy_base
	 */
	public RelativeLayout cy_base = null;

	/**
	 * 是否需要竖屏，true竖屏，false横屏
	 * 
	 * @Field @ isPortraitScreen boolean
	 */
	protected boolean isPortraitScreen = true;

	/**
	 * 标题布局对象 CYOUTitle
	 * 
	 * @Field @ titleLayout
	 */
	protected CYouTitle titleLayout = null;

	/**
	 * 内容布局 RelativeLayout
	 * 
	 * @Field @ contentLayout
	 */
	protected RelativeLayout contentLayout = null;

	/**
	 * 备份contentLayout RelativeLayout
	 * 
	 * @Field copyContentLayout
	 */
	protected RelativeLayout copyContentLayout = null;

	/**
	 * App显示的宽度 assignment: int
	 */
	public int diaplayWidth = 320;
	/**
	 * App显示的高度 assignby: int
	 */
	public int diaplayHeight = 480;
	/**
	 * App显示的标题高度 assignment: int
	 */
	public int diaplayTitleHeight = 80;

	/**
	 * 充满屏幕 LayoutParams
	 * 
	 * @Field @ layoutParamsFF
	 */
	public LinearLayout.LayoutParams layoutParamsFF = null;
	/**
	 * 填满宽度 LayoutParams
	 * 
	 * @Field @ layoutParamsFW
	 */
	public LinearLayout.LayoutParams layoutParamsFW = null;
	/**
	 * 填满高度 LayoutParams
	 * 
	 * @Field @ layoutParamsWF
	 */
	public LinearLayout.LayoutParams layoutParamsWF = null;
	/**
	 * 宽度和高度包裹内容 LayoutParams
	 * 
	 * @Field @ layoutParamsWW
	 */
	public LinearLayout.LayoutParams layoutParamsWW = null;

	/**
	 * 左边按钮的背景 int
	 * 
	 * @Field @ leftDrawable
	 */
	protected int leftDrawable = R.drawable.selector_back_bt;
	/**
	 * 右边按钮的背景 int
	 * 
	 * @Field @ rightDrawable
	 */
	protected int rightDrawable;

	protected CYouLoadingDialog loading;
	public LayoutInflater mInflater;
	/**
	 * 显示加载图片的 ProgressBar
	 * 
	 * @Field pb
	 */
	protected ProgressBar pb;

	/**
	 * 标题背景 int
	 * 
	 * @Field @ bgDrawable
	 */
	protected int bgDrawable = R.color.public_bg_tittle;
	/**
	 * 标题阴影 int
	 * 
	 * @Field @ shadow_drawable
	 */
	protected int shadow_drawable = R.color.title_shadow;
	/**
	 * 是否显示加载图片 boolean
	 * 
	 * @Field @ isShowPB
	 */
	protected boolean isShowPB;
	/**
	 * 标题名称 String
	 * 
	 * @Field @ titleName
	 */
	protected String titleName;
	/**
	 * 标题按钮点击事件 MyTitleListener
	 * 
	 * @Field @ myTitleListener
	 */
	protected CYouTitle.MyTitleListener myTitleListener = null;

	/**
	 * 是否是全屏显示 boolean
	 * 
	 * @Field @ supportFullScreen
	 */
	protected boolean supportFullScreen = false;
	/**
	 * 是否需要替换标题
	 * */
	protected boolean isReplace = true;

	/**
	 * 上下文 Context
	 * 
	 * @Field @ mContext
	 */
	protected Activity mContext = this;
	/**
	 * 当前应用的Resources Resources
	 * 
	 * @Field @ mResources
	 */
	protected Resources mResources = null;

	/**
	 * 样式数据Map Map<String,Map<String,Object>>
	 * 
	 * @Field @ styleMap
	 */
	public Map<String, Map<String, Object>> styleMap = null;

	/**
	 * FinalHttp用来网络请求
	 * 
	 * @Field @ fh
	 */
	protected FinalHttp fh = new FinalHttp();

	/**
	 * Map<String,Object>型参数，用来传递http请求的参数，子类实现
	 * 
	 * @Field @ urlParams
	 */
	protected Map<String, Object> urlParams = null;

	/**
	 * 是否需要显示ProgressDialog
	 * */
	protected boolean displayProgress = false;

	/**
	 * Server root read from resources in onCreate; every relative URL passed to sendPostRequest is
	 * appended to it.
	 */
	public String path_root = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The cast requires the application class to be CYouApp.
		mApp = (CYouApp) getApplicationContext();
		path_root = getString(R.string.server_root);
		// 隐藏标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 设置是否竖屏
		if (isPortraitScreen) {
			// isPortraitScreen is read before settingInfo runs, so a subclass must change it in a
			// field initializer or constructor for landscape to take effect.
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
		isShowPB = true;// 默认有加载图形
		sp = new SPUtil(this);
		mInflater = LayoutInflater.from(this);
		// Inflated once, then added to and removed from contentLayout for each request.
		pb = (ProgressBar) mInflater.inflate(R.layout.loading, null);

		mResources = mContext.getResources();
		// Replaces the 320x480 defaults with the real app area before any subclass hook runs.
		DisplayMetrics dm = UsualDeviceUtil.getAppWidthAndHeight(this);
		diaplayHeight = dm.heightPixels;
		diaplayWidth = dm.widthPixels;
		layoutParamsFF = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);

		layoutParamsFW = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		layoutParamsWF = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.FILL_PARENT);

		layoutParamsWW = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		cy_base = new RelativeLayout(this);
		cy_base.setBackgroundColor(
				getResources().getColor(R.color.global_bg));
		// 子类实现，用户设置标题，和按钮的监听
		settingInfo();
		// 标题
		if (!supportFullScreen) {
			// The title bar is built only when supportFullScreen is false and isReplace is true.
			// These flags, titleName, the drawables and myTitleListener are all read after
			// settingInfo, so subclasses may set them there.
			if (isReplace) {
				titleLayout = new CYouTitle(mContext);
				titleLayout.setBg_color(bgDrawable);
				titleLayout.setLeft_drawable(leftDrawable);
				titleLayout.setRight_drawable(rightDrawable);
				titleLayout.setShadow_drawable(shadow_drawable);
				titleLayout.setTitleTextColor(mResources.getColor(
						R.color.title));
				titleLayout.setStrTitle(titleName);
				titleLayout.setMyTitleListener(myTitleListener);
				titleLayout.initContent();
				titleLayout.setId(titleLayoutID);
				// Title height is 45 dp converted to pixels; for example, density 2.0 gives 90 px.
				cy_base.addView(titleLayout,
						new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.FILL_PARENT,
								(int) (45 * dm.density)));
			}
		}

		contentLayout = new RelativeLayout(this);
		contentLayout.setPadding(0, 0, 0, 0);
		// This local variable shadows the field of the same name; the field keeps its LinearLayout
		// parameters.
		RelativeLayout.LayoutParams layoutParamsFW = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.FILL_PARENT);
		layoutParamsFW.addRule(RelativeLayout.BELOW, titleLayoutID);
		cy_base.addView(contentLayout, layoutParamsFW);

		// 内部方法需要自行实现

		// 初始化当前的View
		initView();
		// 实例化数据
		initData();
		// The root is attached only after initView and initData, so views they add are already in
		// contentLayout when the screen appears.
		setContentView(cy_base, layoutParamsFF);
		TCAgent.setReportUncaughtExceptions(true);

	}

	/**
	 * 
	 * @Des 更新Activity的cyouTitle
	 * @param title
	 * @return void
	 * @
	 */
	public void updateCYouTitle(String title) {
		// titleLayout stays null on full-screen screens or when isReplace is false, so the call is
		// then ignored.
		if (titleLayout != null) {
			titleLayout.updateTitle(title);
		}

	}

	/**
	 * 
	 * @Des activity view的入口
	 * @param contentView
	 * @return void
	 * @
	 */
	public void setCYouContentView(View contentView) {
		// Clearing first means any progress bar or error view in the content area is removed along
		// with earlier content.
		contentLayout.removeAllViews();
		contentLayout.addView(contentView, layoutParamsFF);
	}

	/**
	 * 
	 * @Des 设置装载的view的入口
	 * @param resId
	 * @return void
	 * @
	 */
	public void setCyouContentView(int resId) {
		contentLayout.removeAllViews();
		contentLayout.addView(mInflater.inflate(resId, null),
				layoutParamsFF);
	}

	/**
	 * 设置进度条是否显示
	 * 
	 * @param isVisible
	 *            void
	 * @
	 */
	protected void setProgressBarVisible(boolean isVisible) {
		// Only affects later showProgressBar and closeProgressBar calls.
		isShowPB = isVisible;
	}

	/**
	 * 
	 * @Des 显示加载图标
	 * @param void
	 * @return void
	 * @
	 */
	public void showProgressBar() {
		if (!this.isFinishing()) {
			// Adds the bar centered in the content area, but only when showing is enabled and the
			// bar is not already visible, so it is not added twice.
			if (pb != null && isShowPB && !pb.isShown()) {
				RelativeLayout.LayoutParams layoutParamsWWPB = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				layoutParamsWWPB.addRule(RelativeLayout.CENTER_IN_PARENT);
				contentLayout.addView(pb, layoutParamsWWPB);
			}
		}
	}

	/**
	 * 
	 * @Des 消除加载图标
	 * @param void
	 * @return void
	 * @
	 */
	public void closeProgressBar() {
		try {
			if (!this.isFinishing()) {
				// The bar is removed only while isShowPB is true; if the flag was turned off after
				// a bar was added, that bar stays.
				if (pb != null && isShowPB) {
					contentLayout.removeView(pb);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 
	 * @Des 显示网络处理进度框
	 * @param void
	 * @return void
	 * @
	 */
	protected void showProgressDialog() {
		if (!this.isFinishing()) {
			// Created once and reused; each call resets the message and shows the dialog again.
			if (progressDialog == null)
				progressDialog = new ProgressDialog(this);
			progressDialog.setMessage(getString(R.string.LoadContent));
			progressDialog.show();
		}
	}

	/**
	 * 
	 * @Des 关闭网络链接进度框
	 * @param void
	 * @return void
	 * @
	 */

	protected void closeProgressDialog() {
		try {
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/***********************************************************************
	 * 网络请求
	 */
	protected ProgressDialog progressDialog;
	protected SPUtil sp;

	/**
	 * Each callback runs the subclass hook first and the progress bar step second. onStart calls
	 * onNetStart and then shows the bar; success and failure call their hook and then remove it.
	 */
	private void initAjaxCallBack() {
		ajaxCallBack = new AjaxCallBack<String>() {

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				onNetFailure(strMsg);
				closeProgressBar();
				super.onFailure(t, errorNo, strMsg);
			}

			@Override
			public void onLoading(long count, long current) {
				onNetLoading(count, current);
				super.onLoading(count, current);
			}

			@Override
			public void onStart() {
				onNetStart();
				showProgressBar();
				super.onStart();
			}

			@Override
			public void onSuccess(String t) {
				onNetSuccess(t);
				BaseActivity.this.closeProgressBar();
				super.onSuccess(t);
			}
		};
	}

	/**
	 * 
	 * @Des 发送请求
	 * @param urlParams
	 * @param url
	 * @return void
	 * @
	 */
	public void sendPostRequest(Map<String, Object> urlParams, String url) {
		sendPostRequest(urlParams, url, path_root);
	}

	public void sendPostRequest(Map<String, Object> urlParams, String url,
			String path_root) {
		// The root and url are joined with no separator added, so one of them must carry the
		// slash.
		String path = path_root + url;
		initAjaxCallBack();
		// A null map sends no parameters; otherwise NetUtilTools converts the map into the request
		// parameters.
		fh.post(path, urlParams == null ? null : NetUtilTools.getNetParams(
				urlParams), NetUtilTools.contentType, ajaxCallBack);
	}

	/**
	 * 
	 * 显示错误界面
	 * */
	protected void showNotDataPage(int layout) {
		// This stores a reference to the same layout object, not a copy of its children.
		copyContentLayout = contentLayout;
		contentLayout.removeAllViews();
		View errorView;
		// -1 selects the default system_error layout; any other value is inflated as a layout
		// resource id.
		if (layout == -1) {
			errorView = mInflater.inflate(R.layout.system_error, null);
		} else {
			errorView = mInflater.inflate(layout, null);
		}
		contentLayout.addView(errorView, layoutParamsFF);
		// The whole error view is clickable, and a tap hands control to refreshDateFromNot.
		errorView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				refreshDateFromNot();
			}
		});
	}

	/**
	 * Does nothing here; subclasses override it to rebuild the screen after the error page is
	 * tapped.
	 */
	protected void refreshDateFromNot() {

	}

	/**
	 * 
	 * @Des 初始化当前的View
	 * @param void
	 * @return void
	 * @
	 */
	protected abstract void initView();

	/**
	 * 
	 * @Des 实例化数据
	 * @param void
	 * @return void
	 * @
	 */
	protected abstract void initData();

	/**
	 * 
	 * @Des 设置当前Activity 标题 名称 标题右侧按钮，和标题左侧按钮的监听
	 * @param void
	 * @return void
	 * @
	 */
	protected abstract void settingInfo();

	/**
	 * 网络请求失败时回调，用于处理异常，请在使用的界面中自行实现
	 * 
	 * @param strMsg
	 *            返回消息
	 */
	protected void onNetFailure(String strMsg) {
		// Subclasses that override the net hooks must call super, or the dialog opened in
		// onNetStart is not dismissed.
		if (displayProgress) {
			dismissDialog();
		}
	}

	/**
	 * 网络加载回调方法，手写业务
	 * 
	 * @param count
	 *            总量
	 * @param current
	 *            当前进度
	 */
	protected void onNetLoading(long count, long current) {

	}

	/**
	 * 网络请求开始时回调，请自行实现
	 */
	protected void onNetStart() {
		if (displayProgress) {
			try {
				// getProgressDialog already shows a newly created dialog. When the activity is
				// finishing and no dialog exists, it returns null, and the resulting exception is
				// caught here.
				getProgressDialog().show();
			} catch (Exception e) {
				e.getMessage();
			}
		}
	}

	/**
	 * 网络访问成功的回调，在使用的界面中自行实现
	 * 
	 * @param jsonStr
	 *            返回字符串
	 */
	protected void onNetSuccess(String jsonStr) {
		if (displayProgress) {
			dismissDialog();
		}

	}

	/**
	 * 消息提示框
	 */
	protected volatile ProgressDialog mDialog;

	/**
	 * Creates and shows the dialog lazily, only while the activity is not finishing, and returns
	 * the current instance, which may be null.
	 */
	public ProgressDialog getProgressDialog() {
		if (!mContext.isFinishing()) {
			if (mDialog == null) {
				String mMessage = mContext.getString(R.string.loading);
				mDialog = new ProgressDialog(mContext);
				mDialog.setTitle(null);
				mDialog.setMessage(mMessage);
				mDialog.setIndeterminate(true);
				mDialog.show();
			}
		}
		return mDialog;
	}

	protected void dismissDialog() {
		// The field is read once into a local and then always cleared, even when finishing, so the
		// next getProgressDialog call builds a new dialog.
		ProgressDialog dialog = mDialog;
		if (!mContext.isFinishing()) {
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
		}
		mDialog = null;
	}

	/**
	 * Handles a push broadcast carrying content, type and newsId extras by showing a confirm
	 * dialog. The intent must have extras, since getExtras is dereferenced directly.
	 */
	public class MyPushDialogReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context receiverContext, Intent intent) {
			String content = intent.getExtras().getString("content");
			int type = intent.getExtras().getInt("type");
			String newsId = intent.getExtras().getString("newsId");

			// The activity, not the receiver context, is passed so the dialog has a window to
			// attach to.
			pushShowDialog(mContext, content, type, newsId);
			// Aborting stops an ordered broadcast from reaching lower-priority receivers once this
			// screen has shown the dialog.
			this.abortBroadcast();
		}

		private void pushShowDialog(Context context,
				final String content, final int type, final String newsId) {

			noticeDialog = new CYouDialogBulder(context).setTitle(
					context.getString(R.string.push_notification_title))
					.setMessage(content).setButtons(
							context.getString(R.string.cancle),
							context.getString(R.string.confirm),
							new CYouDialogBulder.OnDialogButtonClickListener() {

								@Override
								public void onDialogButtonClick(
										Context context,
										CYouDialogBulder builder, Dialog dialog,
										int dialogId, int which) {
									// A which value of 0 only closes the dialog; any other value
									// closes it and then opens the target for the push type.
									if (which == 0) {
										if (dialog != null)
											dialog.dismiss();
									} else { // positive
										if (dialog != null)
											dialog.dismiss();
										selectType(context, type, newsId);
									}

								}
							}).create();
			noticeDialog.show();
		}

		public void selectType(Context context, int type, String newsId) {
			Intent intent = new Intent();
			try {
				// Any exception inside the switch, such as from a non-numeric newsId on a news
				// push, is swallowed, so nothing opens. An unknown type also does nothing.
				switch (type) {
				case GlobalConstant.PUSH_NEWS:
					intent.setClass(context, NewsDetailActivity.class);
					intent.putExtra("titleName",
							context.getResources().getString(
									R.string.news_detail));
					intent.putExtra("newsid", Integer.parseInt(newsId));
					context.startActivity(intent);
					break;
				case GlobalConstant.PUSH_CARD:
					HHCardDetailUtil.startCardDetailById(context, newsId);
					break;
				// App updates and data updates both go to MainActivity with CLEAR_TOP, carrying a
				// flag that marks it as a push and the kind of update.
				case GlobalConstant.PUSH_APP:
					intent.setClass(context, MainActivity.class);
					intent.putExtra(GlobalConstant.PUSHISTYPE, true);
					intent.putExtra(GlobalConstant.PUSHTYPE,
							GlobalConstant.PUSHUPDATEAPP);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					context.startActivity(intent);
					break;
				case GlobalConstant.PUSH_DB:
					intent.setClass(context, MainActivity.class);
					intent.putExtra(GlobalConstant.PUSHISTYPE, true);
					intent.putExtra(GlobalConstant.PUSHTYPE,
							GlobalConstant.PUSHUPDATEDB);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					context.startActivity(intent);
					break;
				default:
				}
			} catch (Exception e) {
			}
		}
	}

	private Dialog noticeDialog;
	public MyPushDialogReceiver receiver;

	@Override
	protected void onResume() {
		super.onResume();
		// 推送消息时，用以判断软件是否运行
		TCAgent.onResume(this);
		// Set to false while a screen is in front, and back to true in onPause.
		CYouApp.getInstance().isBackground = false;
		// A new receiver is created on each resume and the same field is unregistered in onPause,
		// so each registration is undone exactly once.
		receiver = new MyPushDialogReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction(Device.getPkgName(mContext));
		// The action is the package name, and only senders holding PUSH_PERMISSION can deliver to
		// this receiver.
		registerReceiver(receiver, filter, GlobalConstant.PUSH_PERMISSION, null);
	}

	@Override
	protected void onPause() {
		super.onPause();
		TCAgent.onPause(this);
		CYouApp.getInstance().isBackground = true;
		unregisterReceiver(receiver);
	}
}
