/*
 * Checks the feedback form's input checks, its submission to the server and its failure message.
 * Empty content and a contact that is not a valid address each give a toast. A valid submission
 * reaches the server with content, contact and app version, and clears both fields.
 */
package com.zenlanor.cyframeandroid;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.zenlanor.cyframeandroid.widget.CYouEditTextWithCount;
import com.zenlanor.stubs.server.ServerStandIn;
import com.zenlanor.strategy.hh.R;

import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class FeedbackTest extends AppTestBase {

	@Test
	public void feedbackIsCheckedSentWithDeviceFieldsAndCleared() throws Exception {
		FeedbackActivity a = start(FeedbackActivity.class);
		CYouEditTextWithCount content = (CYouEditTextWithCount) a.findViewById(R.id.contentEt);
		EditText contact = (EditText) a.findViewById(R.id.contactEt);
		a.findViewById(R.id.submitBt).performClick();
		assertEquals("反馈内容不能为空", ShadowToast.getTextOfLatestToast());
		content.setInputContent("希望增加卡组分享");
		contact.setText("abc");
		a.findViewById(R.id.submitBt).performClick();
		assertEquals("联系方式格式不正确", ShadowToast.getTextOfLatestToast());

		// The list size before sending is the index the new feedback will have.
		int before = ServerStandIn.feedbacks.size();
		contact.setText("player@example.com");
		a.findViewById(R.id.submitBt).performClick();
		waitFor(() -> "反馈提交成功，谢谢！".equals(ShadowToast.getTextOfLatestToast()));
		Map<String, String> sent = ServerStandIn.feedbacks.get(before);
		assertEquals("希望增加卡组分享", sent.get("content"));
		assertEquals("player@example.com", sent.get("contact"));
		assertEquals("1.0", sent.get("appVersion"));
		assertEquals("", content.getInputContent());
		assertEquals("", contact.getText().toString());

		// With the server stopped the submission must fail. The finally block restarts the server
		// so later tests find it running.
		ServerStandIn.stop();
		try {
			content.setInputContent("再提一条");
			a.findViewById(R.id.submitBt).performClick();
			waitFor(() -> "反馈提交失败".equals(ShadowToast.getTextOfLatestToast()));
		} finally {
			ServerStandIn.start();
		}
	}
}
