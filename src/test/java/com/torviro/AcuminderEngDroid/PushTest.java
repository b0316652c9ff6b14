package com.torviro.AcuminderEngDroid;

import static org.junit.Assert.*;

import android.content.BroadcastReceiver;
import android.content.Intent;

import com.urbanairship.push.PushManager;

import org.junit.Test;

public class PushTest extends AppTest {

	@Test
	public void openedPushNotificationStartsHome() throws Exception {
		assertTrue(PushManager.isPushEnabled());
		// The receiver class is built through its no-argument constructor.
		BroadcastReceiver receiver = (BroadcastReceiver) PushManager.shared().getIntentReceiver().getDeclaredConstructor().newInstance();

		receiver.onReceive(app(), new Intent("com.urbanairship.push.PUSH_RECEIVED"));
		assertNull(started());
		receiver.onReceive(app(), new Intent(PushManager.ACTION_NOTIFICATION_OPENED));
		Intent home = started();
		assertEquals(Home.class.getName(), home.getComponent().getClassName());
		// A receiver's context is not an Activity, so Home has to start with
		// FLAG_ACTIVITY_NEW_TASK.
		assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	}
}
