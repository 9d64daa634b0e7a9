// Stand-in for the Cocos2d-x engine's Java side: a plain Activity; there is no GL thread here.
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {
	/**
	 * Runs the task at once on the caller; Cocos2d-x queues it to its GL thread.
	 */
	public void runOnGLThread(Runnable runnable) {
		runnable.run();
	}
}
