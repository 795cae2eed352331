/*
 * A dialog whose content view is inflated from a layout in the constructor, so the title, message
 * and button views exist before it is shown and the setters can be called right away. Each text
 * setter needs a non-null string and leaves the layout's own text in place when given an empty
 * one.
 */
package com.lantavel.common.thememodule.view;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lantavel.common.thememodule.R;

public class SetupWizardDialog extends Dialog {

    private Context mContext = null;
    private int mWidth = 0;
    private int mHeight = 0;
    private Button mBtnOk = null;
    private Button mBtnCancel = null;
    private TextView mMsgTextView;
    private TextView mTitleTextView;

    public SetupWizardDialog(Context context) {
        super(context);
        initRateDialog(context);
    }

    public SetupWizardDialog(Context context, int theme) {
        super(context, theme);
        initRateDialog(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Reads the size dimensions into mWidth and mHeight, then binds the views; setContentView
     * comes first so that the findViewById calls can find the layout's views.
     */
    private void initRateDialog(Context context) {
        mContext = context;
        Resources res = mContext.getResources();
        mWidth = (int) res.getDimension(R.dimen.setup_wizard_dlg_w);
        mHeight = (int) res.getDimension(R.dimen.setup_wizard_dlg_h);

        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.setup_wizard_rate_dlg_layout, null);

        setContentView(view);

        mMsgTextView = (TextView) findViewById(R.id.setup_wizard_dlg_msg);
        mTitleTextView = (TextView) findViewById(R.id.setup_wizard_dlg_title);

        mBtnOk = (Button) findViewById(R.id.setup_wizard_dlg_btn_ok);
        mBtnCancel = (Button) findViewById(R.id.setup_wizard_dlg_btn_cancel);
    }

    /**
     * A null listener keeps whatever listener the button already has; this class sets none on the
     * OK button itself.
     */
    public void setOkButton(String text, android.view.View.OnClickListener clickListener) {
        if (clickListener != null) {
            mBtnOk.setOnClickListener(clickListener);
        }
        if (!text.isEmpty()) {
            mBtnOk.setText(text);
        }
    }

    public void setCancelButton(String text, android.view.View.OnClickListener clickListener) {
        if (clickListener != null) {
            mBtnCancel.setOnClickListener(clickListener);
        } else {
            // Without a caller's listener, the cancel button falls back to closing the dialog.
            mBtnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        if (!text.isEmpty()) {
            mBtnCancel.setText(text);
        }
    }

    public void setMessage(String text) {
        if (!text.isEmpty()) {
            mMsgTextView.setText(text);
        }
    }

    /**
     * Overloads Dialog.setTitle with a String parameter and writes into the layout's title view
     * rather than the window title.
     */
    public void setTitle(String text) {
        if (!text.isEmpty()) {
            mTitleTextView.setText(text);
        }
    }
}
