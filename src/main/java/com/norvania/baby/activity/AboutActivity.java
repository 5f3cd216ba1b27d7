/*
 * Shows the app's version on the about screen: onCreate inflates the layout, then initViews reads
 * the installed package's version name and writes it into the version label.
 */
package com.norvania.baby.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.norvania.baby.R;

/**
 * 关于我们
 */
public class AboutActivity extends SwipeBackActivity {

    protected void initViews() {

        TextView versionText = (TextView) findViewById(R.id.tv_version);

        String version = getVersionName();

        versionText.setText("版本号：V" + version);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_about);

        initViews();
    }

    private String getVersionName() {
        PackageManager manager = this.getPackageManager();
        // Stays "unknown" if the package manager cannot find this app's own package.
        String version = "unknown";
        try {
            // Flags of 0 request no extra package data, because only versionName is read.
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            version = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }
}
