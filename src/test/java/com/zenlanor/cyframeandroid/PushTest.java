package com.zenlanor.cyframeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import com.zenlanor.cyframeandroid.util.GlobalConstant;
import com.zenlanor.strategy.hh.R;

import java.util.ArrayList;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class PushTest extends AppTestBase {

	static Dialog push(BaseActivity a, int type, String id) {
		a.sendOrderedBroadcast(new Intent(a.getPackageName()).putExtra("content", "新消息" + type)
				.putExtra("type", type).putExtra("newsId", id), null);
		waitFor(() -> ShadowDialog.getLatestDialog() != null
				&& SettingTest.message(ShadowDialog.getLatestDialog()).equals("新消息" + type));
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void pushDialogOpensWhatItsTypeNames() {
		AboutActivity a = start(AboutActivity.class);
		Dialog dialog = push(a, 1, "1001");
		assertEquals("消息推送", ((android.widget.TextView) dialog.findViewById(R.id.title)).getText().toString());
		SettingTest.click(dialog, R.id.left);
		assertFalse(dialog.isShowing());
		assertNull(nextStarted());

		SettingTest.click(push(a, 1, "1001"), R.id.right);
		Intent news = nextStarted();
		assertEquals(NewsDetailActivity.class.getName(), news.getComponent().getClassName());
		assertEquals(1001, news.getIntExtra("newsid", -1));

		SettingTest.click(push(a, 2, "5"), R.id.right);
		Intent card = nextStarted();
		assertEquals("5", ((ArrayList<Map<String, Object>>) card.getSerializableExtra("list")).get(0).get("id"));

		for (int type = 3; type <= 4; type++) {
			SettingTest.click(push(a, type, "0"), R.id.right);
			Intent main = nextStarted();
			assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
			assertTrue(main.getBooleanExtra(GlobalConstant.PUSHISTYPE, false));
			assertEquals(String.valueOf(type), main.getStringExtra(GlobalConstant.PUSHTYPE));
		}
	}
}
