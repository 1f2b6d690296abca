/*
 * Robolectric tests of the settings screen. They require App as the application and
 * SettingCustomActivity as the launcher. A first start must show System WebView and register a
 * forwarder aimed at the activity. Install callbacks must save the webview choice, update the
 * label at once, and recreate the screen exactly 500 ms later.
 */
package app.core;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.fongmi.android.tv.App;
import com.fongmi.android.tv.ui.activity.SettingCustomActivity;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsListener;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * The checks on the application and launcher fail before the activity is built, so a manifest
     * change shows up as an assertion failure.
     */
    private ActivityController<SettingCustomActivity> launch() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof App);
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SettingCustomActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SettingCustomActivity.class, intent).setup();
    }

    @Test
    public void startShowsWebviewAndRegistersInstallListener() {
        SettingCustomActivity activity = launch().get();
        // A fresh run has no saved parse_webview, so index 0 is shown.
        assertEquals("System WebView", activity.binding.webviewText.getText().toString());
        // findViewById matches the root view itself, so this requires the layout's root to be the
        // label.
        assertSame(activity.binding.getRoot(), activity.findViewById(com.fongmi.android.tv.R.id.webviewText));
        // Reads QbSdk's static field G by reflection; the assertion requires it to hold the
        // forwarder whose target is this activity.
        EventForwarder listener = ReflectionHelpers.getStaticField(QbSdk.class, "G");
        assertSame(activity, listener.target);
    }

    @Test
    public void installCallbacksSaveShowAndRecreate() {
        ActivityController<SettingCustomActivity> controller = launch();
        SettingCustomActivity first = controller.get();
        TbsListener listener = ReflectionHelpers.getStaticField(QbSdk.class, "G");
        // Progress and download-finish calls come first, and only the effects of the install
        // finish are checked.
        listener.onDownloadProgress(50);
        listener.onDownloadFinish(100);
        listener.onInstallFinish(200);
        // Using -1 as the default makes a missing key fail the check instead of passing as 0.
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(first).getInt("parse_webview", -1));
        assertEquals("X5 WebView", first.binding.webviewText.getText().toString());
        // The activity must still be the same at 499 ms, and one more millisecond must bring a new
        // instance, which pins the delay at exactly 500 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(499));
        assertSame(first, controller.get());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        SettingCustomActivity second = controller.get();
        assertNotSame(first, second);
        // The recreated activity reads the saved index 1 in its onCreate.
        assertEquals("X5 WebView", second.binding.webviewText.getText().toString());

        ((TbsListener) ReflectionHelpers.getStaticField(QbSdk.class, "G")).onInstallFinish(-1);
        // Install code -1 resets the saved index to 0 and the label immediately, with no looper
        // idling.
        assertEquals(0, PreferenceManager.getDefaultSharedPreferences(second).getInt("parse_webview", -1));
        assertEquals("System WebView", second.binding.webviewText.getText().toString());
    }
}
