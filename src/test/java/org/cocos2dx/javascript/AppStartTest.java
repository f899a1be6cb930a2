/*
 * Launches the app the way the system would and checks, in one test, what start-up leaves behind:
 * the application class, the channel that is logged and handed to analytics pre-init, one view in
 * the activity's container, and a teen-mode prompt started with its open flag false.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import com.m3839.fcm.sdk.internal.ui.HykbFcmModeActivity;
import com.umeng.commonsdk.UMConfigure;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The app's start, as Android runs it: App from the manifest, then the launcher AppActivity.
 * README: run alone with -Drobolectric.logging=stdout to see the app's log.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void appStartsWithChannelSplashAndTeenModePrompt() {
        // setup() drives create, start, resume and visible, so all launch work is done before the
        // asserts run.
        AppActivity game = Robolectric.buildActivity(AppActivity.class).setup().get();

        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        // This reads the first message under that tag, so the channel must be that tag's first
        // log.
        assertEquals("official", ShadowLog.getLogsForTag("~~~~~Channel").get(0).msg);
        assertEquals("official", UMConfigure.sChannel);
        System.out.println("analytics pre-init channel: " + UMConfigure.sChannel);

        ViewGroup container = (ViewGroup) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(1, container.getChildCount());
        System.out.println("splash ad views in AppActivity's container: " + container.getChildCount());

        // This is the first started intent not yet read, or null if nothing was started.
        Intent prompt = shadowOf(game).getNextStartedActivity();
        assertEquals(HykbFcmModeActivity.class.getName(), prompt.getComponent().getClassName());
        // The default is true, so this passes only if the extra is present and set to false.
        assertFalse(prompt.getBooleanExtra("key_fcm_is_open", true));
        HykbFcmModeActivity screen = Robolectric.buildActivity(HykbFcmModeActivity.class, prompt).setup().get();
        assertEquals("开启青少年模式", screen.tvOpenFcm.getText().toString());
        System.out.println("teen-mode launch prompt started: " + screen.tvTitle.getText() + " / " + screen.tvOpenFcm.getText());
    }
}
