/*
 * Shows two rows of small grey text: app name, developer and version separated by thin bars, then
 * three underlined tabs for privacy, permissions and introduction. bindData should run first,
 * since it stores the model and source that the tab handler reports and hands to the dialog.
 * Tapping a tab records its index, reports the click through ReportUtils and opens an AdDialogView
 * on that tab. The view's own onClick builds a ClickInfo from touch coordinates inherited from
 * AdInfoLayout and forwards it to the inherited click listener.
 */
package com.vivo.ad.appdetail.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdModel;
import com.vivo.ad.model.AppInfo;
import com.vivo.ad.view.AdDialogView;
import com.vivo.ad.view.AdInfoLayout;
import com.vivo.mobilead.model.ClickInfo;
import com.vivo.mobilead.model.click.ClickType;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S15View;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.IdUtils;
import com.vivo.mobilead.util.ReportUtils;

public class AppPermissionTabView extends AdInfoLayout implements S15View {

    private TextView firstInfoText;
    private TextView secondInfoText;
    private TextView versionText;
    private TextView privacyTab;
    private TextView permissionTab;
    private TextView introTab;
    private LinearLayout tabRow;
    private LinearLayout topRow;
    /**
     * Tab index passed to the dialog: 0 privacy, 1 permissions, 2 introduction.
     */
    private int selectedIndex;
    private AdDialogView dialogView;
    private String adSource;
    private AdModel adModel;
    private String placeholderThree = "3";
    private String placeholderFive = "5";
    private String placeholderOne = "1";

    public AppPermissionTabView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);

        topRow = new LinearLayout(context);
        topRow.setOrientation(HORIZONTAL);
        LayoutParams topRowParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        topRowParams.gravity = Gravity.CENTER_HORIZONTAL;
        addView(topRow, topRowParams);
        firstInfoText = new TextView(context);
        // Width caps of 90, 180 and 90dp keep long names ellipsized. The last item in each row
        // passes false, so no separator follows it.
        addTabView(context, firstInfoText, 90, topRow, true, false);
        secondInfoText = new TextView(context);
        addTabView(context, secondInfoText, 180, topRow, true, false);
        versionText = new TextView(context);
        addTabView(context, versionText, 90, topRow, false, false);

        tabRow = new LinearLayout(context);
        LayoutParams tabRowParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        tabRowParams.gravity = Gravity.CENTER_HORIZONTAL;
        tabRow.setOrientation(HORIZONTAL);
        addView(tabRow, tabRowParams);
        privacyTab = new TextView(context);
        privacyTab.setId(IdUtils.generateViewId());
        // tabClickListener is a field initializer, which Java runs before this constructor body,
        // so it is already set when assigned here.
        privacyTab.setOnClickListener(tabClickListener);
        // Tabs pass maxWidth 0, so addTabView applies no width cap to them.
        addTabView(context, privacyTab, 0, tabRow, true, true);
        permissionTab = new TextView(context);
        permissionTab.setId(IdUtils.generateViewId());
        permissionTab.setOnClickListener(tabClickListener);
        addTabView(context, permissionTab, 0, tabRow, true, true);
        introTab = new TextView(context);
        introTab.setId(IdUtils.generateViewId());
        introTab.setOnClickListener(tabClickListener);
        addTabView(context, introTab, 0, tabRow, false, true);
    }

    private OnClickListener tabClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            int viewId = v.getId();
            if (viewId == privacyTab.getId()) {
                selectedIndex = 0;
            } else if (viewId == permissionTab.getId()) {
                selectedIndex = 1;
            } else if (viewId == introTab.getId()) {
                selectedIndex = 2;
            }
            // The click is reported before showDialog, so it is reported even when showDialog
            // returns early for a missing model.
            ReportUtils.reportAppInfoClick(adModel, adSource);
            showDialog();

        }
    };

    public void bindData(AdModel model, String sourceFrom) {
        this.adModel = model;
        this.adSource = sourceFrom;
        // model is dereferenced directly, so it must not be null. A null AppInfo leaves the top
        // row's previous texts unchanged.
        AppInfo appInfo = model.getAppInfo();
        if (appInfo != null) {
            firstInfoText.setText(appInfo.getAppName());
            secondInfoText.setText(appInfo.getDeveloper());
            versionText.setText("版本" + appInfo.getVersionName());
        }
        privacyTab.setText("隐私");
        permissionTab.setText("权限");
        introTab.setText("介绍");
    }

    /**
     * Applies the shared single-line, ellipsized, 9dp grey style, optionally underlines the text,
     * and, when asked, appends a separator after the text in the same parent.
     */
    private void addTabView(Context context, TextView tv, int maxWidth, LinearLayout parent, boolean hasSeparator, boolean hasUnderLine) {
        tv.setSingleLine(true);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        // A maxWidth of 0 or less leaves the width uncapped.
        if (maxWidth > 0) {
            tv.setMaxWidth(DensityUtils.dp2px(context, maxWidth));
        }
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
        tv.setTextColor(Color.GRAY);
        if (hasUnderLine) {
            tv.setPaintFlags(tv.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        parent.addView(tv, params);
        if (hasSeparator) {
            // The same 6dp value sets the separator's height and its left and right margins.
            int verticalSpace = DensityUtils.dip2px(context, 6);
            View separator = new View(context);
            separator.setBackgroundColor(Color.parseColor("#ECECEC"));
            LayoutParams separatorParams = new LayoutParams(DensityUtils.dp2px(context, 1),
                    verticalSpace);
            separatorParams.gravity = Gravity.CENTER;
            separatorParams.setMargins(verticalSpace, 0, verticalSpace, 0);
            parent.addView(separator, separatorParams);

        }
    }

    @Override
    public void onClick(View v) {
        // rawTouchX, rawTouchY, touchX and touchY are inherited from AdInfoLayout; the ClickInfo
        // is built even when no listener is set.
        ClickInfo clickInfo = ClickInfo.create(rawTouchX, rawTouchY, touchX, touchY, false, ClickType.CLICK)
                .setArea(NativeManager.getInstance().getArea(v))
                .setJump(NativeManager.getInstance().handlerJump(v));
        if (adClickListener != null) {
            adClickListener.onClick(v, clickInfo);
        }
    }


    private void showDialog() {
        if (adModel == null) {
            return;
        }
        // A dialog that is still showing is kept, so a quick second tap opens no second one.
        if (dialogView == null || !dialogView.isShowing()) {
            dialogView = new AdDialogView(getContext(), adModel, adSource);
            // Opens on the index chosen by the tab handler just before this call.
            dialogView.showTab(selectedIndex);
        }
    }
}
