/*
 * Builds its view lazily: the setters only store values, and onCreate, which runs when the dialog
 * is first shown, copies them into the layout. Every button press dismisses the dialog before any
 * listener call, and only the two text buttons reach OnCloseListener.
 */
package com.braredor.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.braredor.common.R;

/**
 * A message with two buttons: negative and positive close it and report false and true; the
 * close button only closes it.
 */
public class CommonDialog extends Dialog implements View.OnClickListener {
    private final String content;
    private final OnCloseListener listener;
    private String negativeButton;
    private String positiveButton;
    /**
     * 0 means unset, and the layout's own colour is kept.
     */
    private int positiveButtonColor;
    private boolean showCloseButton;

    public CommonDialog(Context context, String content, OnCloseListener listener) {
        super(context);
        this.content = content;
        this.listener = listener;
    }

    public void setNegativeButton(String negativeButton) {
        this.negativeButton = negativeButton;
    }

    public void setPositiveButton(String positiveButton) {
        this.positiveButton = positiveButton;
    }

    public void setPositiveButtonColor(int positiveButtonColor) {
        this.positiveButtonColor = positiveButtonColor;
    }

    public void setShowCloseButton(boolean showCloseButton) {
        this.showCloseButton = showCloseButton;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view is built here, so setters called after the first show() don't change what is
        // shown.
        setContentView(R.layout.dialog_common);
        ((TextView) findViewById(R.id.tv_content)).setText(content);
        TextView negative = findViewById(R.id.tv_negative);
        TextView positive = findViewById(R.id.tv_positive);
        View close = findViewById(R.id.iv_close);
        // A null label keeps the text from the layout; the same holds for the positive button
        // below.
        if (negativeButton != null) {
            negative.setText(negativeButton);
        }
        if (positiveButton != null) {
            positive.setText(positiveButton);
        }
        if (positiveButtonColor != 0) {
            positive.setTextColor(positiveButtonColor);
        }
        close.setVisibility(showCloseButton ? View.VISIBLE : View.GONE);
        negative.setOnClickListener(this);
        positive.setOnClickListener(this);
        close.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Dismissed first, so the listener runs with this dialog already closing.
        dismiss();
        if (view.getId() != R.id.iv_close) {
            // confirm is true only for tv_positive, so tv_negative reports false.
            listener.onClick(this, view.getId() == R.id.tv_positive);
        }
    }

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }
}
