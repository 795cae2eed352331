/*
 * Shows a dialog with the host app's name and icon and two buttons. OK hands the host package to a
 * rate helper, and Cancel dismisses the dialog. The constructor inflates the content, wires both
 * buttons and reads the width and height from dimen resources. onCreate later applies that size to
 * the window and centres it.
 */
package com.lantavel.themestudio.common.material;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.common.inbuymodule.SuggestApkUtils;
import com.lantavel.common.thememodule.utils.AccessResUtils;
import com.lantavel.themestudio.common.R;

public class RateDialog extends Dialog implements View.OnClickListener {
    private Context mContext = null;
    private int mWidth = 0;
    private int mHeight = 0;

    private Button mBtnOk = null;
    private Button mBtnCancel = null;

    public RateDialog(Context context) {
        super(context);
        initRateDialog(context);
    }

    public RateDialog(Context context, int themeResId) {
        super(context, themeResId);
        initRateDialog(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        // Without a window there is nothing to size, so the dialog keeps its default layout.
        if (null == window) {
            return;
        }

        WindowManager.LayoutParams attr = window.getAttributes();
        if (null != attr) {
            attr.width = mWidth;
            attr.height = mHeight;
            attr.gravity = Gravity.CENTER;
            window.setAttributes(attr);
        }
    }


    private void initRateDialog(Context context) {
        mContext = context;

        Resources r = mContext.getResources();
        // getDimension returns pixels as a float, and the cast truncates the fraction.
        mWidth = (int) (r.getDimension(R.dimen.rate_dlg_w));
        mHeight = (int) (r.getDimension(R.dimen.rate_dlg_h));

        LayoutInflater inflater = LayoutInflater.from(getContext());
        View viewContent = inflater.inflate(R.layout.rate_dlg_layout, null);
        setContentView(viewContent);

        ImageView rate_app_icon = (ImageView) findViewById(R.id.rate_dlg_icon);
        TextView rate_app_title = (TextView) findViewById(R.id.rate_dlg_title);
        mBtnOk = (Button) findViewById(R.id.rate_dlg_btn_ok);
        mBtnCancel = (Button) findViewById(R.id.rate_dlg_btn_cancel);

        // The name and icon are looked up by resource name in the given context's package, so the
        // hosting app must define app_name and ic_emoji.
        rate_app_title.setText(AccessResUtils.getString(getContext(),
            "app_name", mContext.getPackageName()));
        rate_app_icon.setImageDrawable(AccessResUtils.getDrawable(getContext(),
            "ic_emoji", mContext.getPackageName()));

        mBtnOk.setOnClickListener(this);
        mBtnCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Views are matched against the two stored buttons; clicks from any other view are
        // ignored.
        if (v.equals(mBtnOk)) {
            onBtnOkClick();
        } else if (v.equals(mBtnCancel)) {
            onBtnCancelClick();
        }
    }

    private void onBtnOkClick() {
        // OK does not dismiss; the dialog stays open after handing off to the rate helper.
        SuggestApkUtils.goToRateApk(mContext, mContext.getPackageName());
    }

    private void onBtnCancelClick() {
        dismiss();
    }

}
