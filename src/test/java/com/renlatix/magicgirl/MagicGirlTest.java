package com.renlatix.magicgirl;

import static org.junit.Assert.*;

import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MagicGirlTest {
	private ActivityController<MagicGirl> controller;

	@Before
	public void launch() {
		controller = Robolectric.buildActivity(MagicGirl.class).setup();
	}

	@Test
	public void launchRunsLifecycle() {
		assertNotNull(MiCommplatform.getInstance());
		controller.pause().resume().pause().stop().destroy();
		assertTrue(controller.get().isDestroyed());
	}
}
