package com.vivo.ad.model;

/**
 * One ad as the views bind it: an app ad carries its {@link AppInfo}, any other ad none.
 */
public class AdModel {
    /**
     * May be null for a non-app ad; ModelUtils.hasAppInfo tests for this.
     */
    private final AppInfo appInfo;

    public AdModel(AppInfo appInfo) {
        this.appInfo = appInfo;
    }

    public AppInfo getAppInfo() {
        return appInfo;
    }
}
