/*
 * View binding for the custom settings layout: inflate builds the view tree without attaching it,
 * and the constructor looks up webviewText once and keeps it.
 */
package com.fongmi.android.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.fongmi.android.tv.R;

/**
 * Views of activity_setting_custom.
 */
public final class ActivitySettingCustomBinding {

    private final View root;
    public final TextView webviewText;

    private ActivitySettingCustomBinding(View root) {
        this.root = root;
        // View.findViewById also checks the view itself, so this still works when the root is the
        // text view; the field is null if the id is absent.
        this.webviewText = root.findViewById(R.id.webviewText);
    }

    public static ActivitySettingCustomBinding inflate(LayoutInflater inflater) {
        // A null parent with false leaves the root unattached until setContentView adds it.
        return new ActivitySettingCustomBinding(inflater.inflate(R.layout.activity_setting_custom, null, false));
    }

    public View getRoot() {
        return root;
    }
}
