package com.vivo.ad.model;

/**
 * The app an ad offers: the permission row's name, developer and version, and the text of the
 * dialog's privacy, permissions and introduction pages.
 */
public class AppInfo {
    private final String appName;
    private final String developer;
    private final String versionName;
    private final String privacyPolicy;
    private final String permissions;
    private final String introduction;

    /**
     * Every field is stored as given and may be null. The last three match AdDialogView's page
     * indices 0, 1 and 2, in that order.
     */
    public AppInfo(String appName, String developer, String versionName, String privacyPolicy,
                   String permissions, String introduction) {
        this.appName = appName;
        this.developer = developer;
        this.versionName = versionName;
        this.privacyPolicy = privacyPolicy;
        this.permissions = permissions;
        this.introduction = introduction;
    }

    public String getAppName() {
        return appName;
    }

    public String getDeveloper() {
        return developer;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getPrivacyPolicy() {
        return privacyPolicy;
    }

    public String getPermissions() {
        return permissions;
    }

    public String getIntroduction() {
        return introduction;
    }
}
