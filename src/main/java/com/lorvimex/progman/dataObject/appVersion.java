package com.lorvimex.progman.dataObject;

import androidx.annotation.Keep;

/**
 * The admin/version_control node: version codes as strings, compared as numbers by
 * AppContent.showUpdateDialog.
 */
@Keep
public class appVersion {
    public String forceupdateVersion, normalUpdateVersion;

    public appVersion() {
    }

    public String getForceupdateVersion() {
        return forceupdateVersion;
    }

    public String getNormalUpdateVersion() {
        return normalUpdateVersion;
    }
}
