/*
 * Dialog whose single padded TextView shows one of the ad app's text pages. showTab picks the page
 * by index, sets the matching title, swaps in the text and shows the dialog.
 */
package com.vivo.ad.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.vivo.ad.model.AdModel;
import com.vivo.ad.model.AppInfo;
import com.vivo.mobilead.util.DensityUtils;

/**
 * Dialog with the app's three pages: 0 privacy policy, 1 permissions, 2 introduction.
 */
public class AdDialogView extends Dialog {

    /**
     * The order here must match the pages array built in showTab.
     */
    private static final String[] TITLES = {"隐私", "权限", "介绍"};

    private final AppInfo appInfo;
    private final TextView pageView;

    public AdDialogView(Context context, AdModel adModel, String sourceFrom) {
        super(context);
        // appInfo is null for an ad without AppInfo; showTab then still shows a titled dialog,
        // with no page text set.
        appInfo = adModel.getAppInfo();
        pageView = new TextView(context);
        int padding = DensityUtils.dp2px(context, 16);
        pageView.setPadding(padding, padding, padding, padding);
        setContentView(pageView);
    }

    /**
     * index must be 0..2; any other value throws ArrayIndexOutOfBoundsException from TITLES before
     * anything is shown.
     */
    public void showTab(int index) {
        setTitle(TITLES[index]);
        if (appInfo != null) {
            // Rebuilt on every call, so the text reflects the AppInfo getters at that moment.
            String[] pages = {appInfo.getPrivacyPolicy(), appInfo.getPermissions(), appInfo.getIntroduction()};
            pageView.setText(pages[index]);
        }
        show();
    }
}
