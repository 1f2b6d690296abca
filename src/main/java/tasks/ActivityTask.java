/*
 * Task for the settings screen. Only code 2 acts, by recreating the activity, which reruns
 * onCreate and so rereads the saved webview index; any other code does nothing.
 */
package tasks;

import com.fongmi.android.tv.ui.activity.SettingCustomActivity;

/**
 * A task for the settings screen: code 2 recreates it, so it shows the new setting.
 */
public final class ActivityTask implements Runnable {

    public final SettingCustomActivity activity;
    public final int code;

    public ActivityTask(SettingCustomActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void run() {
        if (code == 2) {
            activity.recreate();
        }
    }
}
