/*
 * Screen that shows the selected webview and registers for install callbacks. onCreate inflates
 * the binding, reads the saved webview index, shows that index's name, and then gives QbSdk an
 * EventForwarder aimed at this activity.
 */
package com.fongmi.android.tv.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.fongmi.android.tv.R;
import com.fongmi.android.tv.databinding.ActivitySettingCustomBinding;
import com.tencent.smtt.sdk.QbSdk;

import app.core.EventForwarder;
import ui.InstallHost;

/**
 * Custom settings: shows the chosen webview and hears the X5 SDK's install callbacks.
 */
public class SettingCustomActivity extends Activity implements InstallHost {

    public ActivitySettingCustomBinding binding;
    public String[] webviewNames;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySettingCustomBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        webviewNames = getResources().getStringArray(R.array.select_webview);
        // The saved parse_webview index, defaulting to 0, picks an entry of select_webview; an
        // index past the end throws ArrayIndexOutOfBoundsException. In the tests, 0 shows System
        // WebView and 1 shows X5 WebView.
        binding.webviewText.setText(webviewNames[PreferenceManager.getDefaultSharedPreferences(this).getInt("parse_webview", 0)]);
        // Registered after binding and webviewNames are set; every onCreate, including one after
        // recreate, registers a new forwarder aimed at the new instance.
        QbSdk.setTbsListener(new EventForwarder(0, this));
    }
}
