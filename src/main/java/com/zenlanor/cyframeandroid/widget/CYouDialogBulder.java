/*
 * Builds a Dialog from the dilog layout through chained calls. setTitle, setMessage and setView
 * fill the inflated root; setButtons shows the button bar and sends both clicks to one listener;
 * create wraps the root in a Dialog. The button bar stays hidden unless setButtons is called.
 */
package com.zenlanor.cyframeandroid.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenlanor.strategy.hh.R;

/**
 * 自定义对话框构建器（布局 dilog）：标题、消息、附加视图与左右两个按钮
 */
public class CYouDialogBulder {
	private Context mContext;
	private View root;
	private OnDialogButtonClickListener listener;
	/**
	 * Set by create. The click handlers read it at click time, so they hand the listener the
	 * dialog from the latest create call.
	 */
	private Dialog dialog;

	public CYouDialogBulder(Context context) {
		mContext = context;
		root = LayoutInflater.from(context).inflate(R.layout.dilog, null);
		root.findViewById(R.id.btns_layout).setVisibility(View.GONE);
	}

	public CYouDialogBulder setTitle(String title) {
		((TextView) root.findViewById(R.id.title)).setText(title);
		return this;
	}

	public CYouDialogBulder setMessage(String message) {
		((TextView) root.findViewById(R.id.message)).setText(message);
		return this;
	}

	public CYouDialogBulder setView(View view) {
		((LinearLayout) root.findViewById(R.id.message_layout)).addView(view);
		return this;
	}

	public CYouDialogBulder setButtons(String left, String right, OnDialogButtonClickListener listener) {
		this.listener = listener;
		root.findViewById(R.id.btns_layout).setVisibility(View.VISIBLE);
		// The left button reports which = 0 and the right button reports which = 1.
		setButton(R.id.left, left, 0);
		setButton(R.id.right, right, 1);
		return this;
	}

	private void setButton(int id, String text, final int which) {
		Button button = (Button) root.findViewById(id);
		button.setText(text);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog id passed is always 0, so listeners tell the buttons apart by which
				// alone.
				listener.onDialogButtonClick(mContext, CYouDialogBulder.this, dialog, 0, which);
			}
		});
	}

	public Dialog create() {
		// Every call builds a new Dialog around the same root view, and that view can be attached
		// to only one window at a time.
		dialog = new Dialog(mContext, R.style.Dialog);
		dialog.setContentView(root);
		return dialog;
	}

	public interface OnDialogButtonClickListener {
		/**
		 * @param which 0 左（取消），1 右（确定）
		 */
		void onDialogButtonClick(Context context, CYouDialogBulder builder, Dialog dialog, int dialogId, int which);
	}
}
