/*
 * Builds, in code, a white card showing an app ad's icon, title, description, a row with rating,
 * download count and package size, and an action button. In landscape it also adds a permission
 * tab row. The constructor lays out every child once through initViews, reading the screen
 * orientation at that moment to pick margins, corner shape and whether the permission row exists.
 * Callers then fill the card through the setters and bind methods. onTouchEvent stores the last
 * touch-up coordinates, which the whole-card click handler installed by setAdClickListener reads
 * to build the ClickInfo it passes to the listener.
 */
package com.vivo.ad.appdetail.view;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.model.ClickInfo;
import com.vivo.mobilead.model.click.ClickType;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S15View;
import com.vivo.mobilead.unified.base.callback.AdClickListener;
import com.vivo.mobilead.unified.base.view.widget.AdButtonView;
import com.vivo.mobilead.util.AdUtils;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.IdUtils;
import com.vivo.mobilead.util.ModelUtils;
import com.vivo.mobilead.util.ResourceUtils;

import java.io.File;

public class AppDetailCardView extends RelativeLayout implements S15View {

    private Context context;
    private IconView iconView;
    private TextView titleView;
    private TextView descView;
    private AdButtonView buttonView;
    /**
     * Kept as a field so setDesc can change the button's top margin after the description has been
     * laid out.
     */
    private RelativeLayout.LayoutParams buttonParams;
    private LinearLayout scoreLayout;
    private ImageView scoreIcon;
    private TextView scoreView;
    private View scoreSeparator;
    private TextView downloadCountView;
    private View sizeSeparator;
    private TextView sizeView;
    private AppPermissionTabView privacyView;
    /**
     * Touch-up position in view coordinates, and below it in screen coordinates; written by
     * onTouchEvent and read when the card's click handler builds its ClickInfo.
     */
    private int lastTouchX;
    private int lastTouchY;
    private int lastRawTouchX;
    private int lastRawTouchY;
    private AdModel adModel;
    private String placeholderFive = "5";
    private String placeholderThree = "3";
    private String placeholderOne = "1";

    public AppDetailCardView(Context context) {
        super(context);
        initViews(context);
    }

    public AdButtonView getButtonView() {
        return buttonView;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Coordinates are stored before super.onTouchEvent runs, because the platform dispatches
        // the click for this touch while handling ACTION_UP inside that call, so the click handler
        // sees this touch's position rather than an earlier one.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            lastTouchX = (int) event.getX();
            lastTouchY = (int) event.getY();
            lastRawTouchX = (int) event.getRawX();
            lastRawTouchY = (int) event.getRawY();
        }
        return super.onTouchEvent(event);
    }

    /**
     * 设置下载类广告的包大小
     */
    public void setAppSize(long size) {
        try {
            // Integer division by 1024 with an "M" suffix: 20480 shows as "20M" and 1500 as "1M".
            // The size text and its separator start GONE in initViews and become visible only
            // here; an exception leaves them as they were.
            sizeView.setText(size / 1024 + "M");
            sizeView.setVisibility(View.VISIBLE);
            sizeSeparator.setVisibility(View.VISIBLE);
        } catch (Exception e) {
        }
    }

    public void setBtnClick(AdClickListener listener) {
        buttonView.setOnAWClickListener(listener);
    }

    public void setBtnText(AdModel model) {
        // Stored so the click handler and bindings on this card use the same model.
        this.adModel = model;
        buttonView.setText(model);
    }

    public void setDesc(String desc) {
        descView.setText(desc);
        // The line count is known only after layout, so the button spacing is decided in a
        // one-shot global layout listener: a description that wraps to two lines gets a 23dp gap
        // above the button, a single line keeps 42dp. The listener removes itself after its first
        // run, and each setDesc call registers a new one.
        descView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                buttonParams.topMargin = DensityUtils.dp2px(context, descView.getLineCount() > 1 ? 23F : 42F);
                buttonView.setLayoutParams(buttonParams);
                descView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

    }

    public void setDownloadCount(String downloadCount) {
        downloadCountView.setText(downloadCount);
    }

    public void setIcon(Bitmap bitmap) {
        iconView.setImageBitmap(bitmap);
    }

    public void setScore(float score) {
        scoreView.setText(String.valueOf(score));
    }

    public void setScoreState(boolean validScore) {
        // Hides or shows the whole row, so the download count and size disappear along with the
        // score.
        scoreLayout.setVisibility(validScore ? VISIBLE : GONE);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * Children are added in dependency order because each RelativeLayout BELOW rule refers to the
     * id of a view added earlier: icon, title, description, score row, then button.
     */
    private void initViews(Context context) {
        this.context = context;
        // 初始化图标view
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(DensityUtils.dp2px(
                context, 60),
                DensityUtils.dp2px(context, 60));
        // Landscape uses a larger icon top margin (50dp against 32dp), and below it wider side
        // margins for the text (43dp against 28dp) and the button (37dp against 22dp).
        iconParams.topMargin = DensityUtils.dp2px(this.context, isLandscape() ? 50 : 32);
        iconParams.bottomMargin = DensityUtils.dp2px(this.context, 16);
        iconParams.addRule(CENTER_HORIZONTAL);
        iconView = new IconView(this.context, 14);
        iconView.setId(IdUtils.generateViewId());
        addView(iconView, iconParams);

        int margin = DensityUtils.dp2px(this.context, 28);
        int landscapeMargin = DensityUtils.dp2px(this.context, 43);
        // 初始化标题view
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        titleParams.leftMargin = isLandscape() ? landscapeMargin : margin;
        titleParams.rightMargin = isLandscape() ? landscapeMargin : margin;
        titleParams.bottomMargin = DensityUtils.dp2px(this.context, 13.33f);
        titleParams.addRule(CENTER_HORIZONTAL);
        titleParams.addRule(RelativeLayout.BELOW, iconView.getId());
        titleView = new TextView(this.context);
        titleView.setId(IdUtils.generateViewId());
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setIncludeFontPadding(false);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17f);
        titleView.setTextColor(Color.BLACK);
        titleView.setGravity(Gravity.CENTER);
        addView(titleView, titleParams);

        // 初始化描述view
        RelativeLayout.LayoutParams descParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        descParams.leftMargin = isLandscape() ? landscapeMargin : margin;
        descParams.rightMargin = isLandscape() ? landscapeMargin : margin;
        descParams.bottomMargin = DensityUtils.dp2px(this.context, 10);
        descParams.addRule(RelativeLayout.BELOW, titleView.getId());
        descParams.addRule(CENTER_HORIZONTAL);
        descView = new TextView(this.context);
        descView.setId(IdUtils.generateViewId());
        descView.setMaxLines(2);
        descView.setLineSpacing(10, 1);
        descView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f);
        descView.setEllipsize(TextUtils.TruncateAt.END);
        descView.setIncludeFontPadding(false);
        descView.setGravity(Gravity.CENTER);
        descView.setTextColor(Color.GRAY);
        addView(descView, descParams);

        // 初始化包大小下载量view
        RelativeLayout.LayoutParams downloadCountParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        downloadCountParams.addRule(CENTER_HORIZONTAL);
        downloadCountParams.addRule(RelativeLayout.BELOW, descView.getId());

        // Horizontal row: star icon, score, separator, download count, then a second separator and
        // the size text, which stay hidden until setAppSize.
        scoreLayout = new LinearLayout(this.context);
        scoreLayout.setId(IdUtils.generateViewId());
        scoreLayout.setOrientation(LinearLayout.HORIZONTAL);
        scoreLayout.setGravity(Gravity.CENTER_VERTICAL);
        scoreLayout.setLayoutParams(downloadCountParams);
        Bitmap scoreIconBitmap = ResourceUtils.getBitmap(context, "vivo_module_biz_ui_rating_press.png");
        scoreIcon = new ImageView(context);
        LinearLayout.LayoutParams scoreIconParams = new LinearLayout.LayoutParams(
                DensityUtils.dip2px(context, 11),
                DensityUtils.dip2px(context, 11));
        scoreIcon.setImageBitmap(scoreIconBitmap);
        scoreLayout.addView(scoreIcon, scoreIconParams);

        scoreView = new TextView(this.context);
        scoreView.setTextColor(Color.parseColor("#FDAB19"));
        scoreView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        LinearLayout.LayoutParams scoreParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        scoreParams.setMargins(DensityUtils.dp2px(this.context, 1), 0, 0, 0);
        scoreLayout.addView(scoreView, scoreParams);

        // Each separator is a 1dp-wide, 8dp-tall vertical bar with 6dp on either side.
        int separatorHeight = DensityUtils.dp2px(this.context, 8);
        int separatorMargin = DensityUtils.dp2px(this.context, 6);

        scoreSeparator = new View(this.context);
        scoreSeparator.setBackgroundColor(Color.parseColor("#ECECEC"));
        LinearLayout.LayoutParams separatorParams = new LinearLayout.LayoutParams(
                DensityUtils.dp2px(this.context, 1),
                separatorHeight);
        separatorParams.setMargins(separatorMargin, 0, separatorMargin, 0);
        scoreLayout.addView(scoreSeparator, separatorParams);

        downloadCountView = new TextView(this.context);
        downloadCountView.setTextColor(Color.parseColor("#888888"));
        downloadCountView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        downloadCountView.setLines(1);

        Drawable downloadIcon = ResourceUtils.getDrawable(context, "vivo_module_biz_ui_download_gray.png");

        // Without the drawable, the download count is shown as plain text with no icon.
        if (downloadIcon != null) {
            downloadIcon.setBounds(0, 0, DensityUtils.dp2px(this.context, downloadIcon.getMinimumWidth()),
                    DensityUtils.dp2px(this.context, downloadIcon.getIntrinsicHeight()));//必须设置图片大小，否则不显示
            downloadCountView.setCompoundDrawables(downloadIcon, null, null, null);
            downloadCountView.setCompoundDrawablePadding(DensityUtils.dp2px(this.context, 2));
        }
        scoreLayout.addView(downloadCountView);


        sizeSeparator = new View(this.context);
        sizeSeparator.setBackgroundColor(Color.parseColor("#ECECEC"));
        sizeSeparator.setVisibility(GONE);
        LinearLayout.LayoutParams sizeSeparatorParams = new LinearLayout.LayoutParams(
                DensityUtils.dp2px(this.context, 1),
                separatorHeight);
        sizeSeparatorParams.setMargins(separatorMargin, 0, separatorMargin, 0);
        scoreLayout.addView(sizeSeparator, sizeSeparatorParams);

        sizeView = new TextView(this.context);
        sizeView.setTextColor(Color.parseColor("#888888"));
        sizeView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        sizeView.setLines(1);
        sizeView.setVisibility(GONE);
        scoreLayout.addView(sizeView);

        addView(scoreLayout, downloadCountParams);

        // 初始化按钮view
        int buttonMargin = DensityUtils.dp2px(this.context, 22);
        int landscapeButtonMargin = DensityUtils.dp2px(this.context, 37);
        // Full width between its side margins, 48dp tall and below the score row; the 42dp top
        // margin is the default that setDesc may lower to 23dp.
        buttonParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                DensityUtils.dp2px(this.context, 48));
        buttonParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        buttonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        buttonParams.addRule(RelativeLayout.BELOW, scoreLayout.getId());
        buttonParams.leftMargin = isLandscape() ? landscapeButtonMargin : buttonMargin;
        buttonParams.rightMargin = isLandscape() ? landscapeButtonMargin : buttonMargin;
        buttonParams.bottomMargin = buttonMargin;
        buttonParams.topMargin = DensityUtils.dp2px(this.context, 42);
        buttonView = new AdButtonView(this.context);
        buttonView.setGravity(Gravity.CENTER);
        buttonView.setId(IdUtils.generateViewId());
        buttonView.applyDefaultStyle();
        addView(buttonView, buttonParams);

        // 初始化权限view
        if (isLandscape()) {
            RelativeLayout.LayoutParams permissionParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);

            permissionParams.bottomMargin = buttonMargin;
            permissionParams.leftMargin = buttonMargin;
            permissionParams.rightMargin = buttonMargin;
            permissionParams.addRule(ALIGN_PARENT_LEFT);
            permissionParams.addRule(ALIGN_PARENT_RIGHT);
            permissionParams.addRule(ALIGN_PARENT_BOTTOM);
            privacyView = new AppPermissionTabView(this.context);
            addView(privacyView, permissionParams);
            // Pinned to the parent bottom and hidden until bindPrivacyView finds app info.
            privacyView.setVisibility(GONE);
        }

        // 初始化整体背景
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.RECTANGLE);
        background.setColor(Color.WHITE);

        int radius = DensityUtils.dip2px(context, 30);
        // Radii pairs run top-left, top-right, bottom-right, bottom-left, so landscape rounds only
        // the two left corners by 30dp, while portrait rounds all four.
        if (isLandscape()) {
            background.setCornerRadii(new float[]{radius, radius, 0, 0, 0, 0, radius, radius});
        } else {
            background.setCornerRadius(radius);
        }
        setBackground(background);
    }

    public void bindButtonAndDesc(final AdModel model, String sourceFrom) {
        this.adModel = model;
        // Landscape passes LEFT and 2 to the shared button setup, portrait passes ALL and 0.
        AdUtils.setupButton(context, model, titleView, sourceFrom, buttonView, this,
                isLandscape() ? CardStyle.ButtonPosition.LEFT : CardStyle.ButtonPosition.ALL,
                isLandscape() ? 2 : 0);
    }

    private boolean isLandscape() {
        // Reads the current configuration on every call, unlike the layout, which was fixed from
        // the orientation at construction.
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public void bindPrivacyView(AdModel model, String sourceFrom) {
        adModel = model;
        // Shows the permission row only in landscape and only when ModelUtils.hasAppInfo accepts
        // the model; otherwise it keeps the GONE state from initViews.
        if (isLandscape() && ModelUtils.hasAppInfo(model)) {
            privacyView.bindData(model, sourceFrom);
            privacyView.setVisibility(VISIBLE);
        }
    }

    public void loadIcon(byte[] bytes, File file) {
        iconView.setImageData(bytes, file);
    }

    public void setAdClickListener(AdModel model, final AdClickListener listener) {
        adModel = model;
        if (listener != null) {
            // The icon gets the listener directly, in addition to the whole-card handler below.
            if (iconView != null) {
                iconView.setOnADWidgetClickListener(listener);
            }
        }
        // this 宽高撑满整体布局，相当于绑定整体点击
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    ClickInfo clickInfo = new ClickInfo();
                    try {
                        // If building the ClickInfo throws, the empty ClickInfo created above is
                        // passed instead, so the listener is still called.
                        clickInfo = ClickInfo.create(lastRawTouchX, lastRawTouchY, lastTouchX, lastTouchY, false, ClickType.CLICK)
                                .setArea(NativeManager.getInstance().getArea(v))
                                .setJump(NativeManager.getInstance().handlerJump(v));
                    } catch (Throwable e) {
                    }

                    listener.onClick(v, clickInfo);
                }
            }
        });
        // Checks the model stored at the top of this method, so the permission tabs get the
        // listener under the same condition that bindPrivacyView uses to show them.
        if (isLandscape() && ModelUtils.hasAppInfo(adModel)) {
            privacyView.setOnADWidgetClickListener(listener);
        }
    }
}
