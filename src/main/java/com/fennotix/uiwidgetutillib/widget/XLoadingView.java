/*
 * Shows loading or failure text with a progress bar and switches between the two children of a
 * ViewSwitcher. switchToChild moves to the next child only when the displayed index equals its
 * argument, so showContent acts only from index 0 and showLoading only from index 1, each
 * returning whether a switch happened. After showFailure the container is clickable; a click
 * restores the progress bar, fires the OnLoadListener and removes the handler, allowing one retry
 * per failure.
 */
package com.fennotix.uiwidgetutillib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.fennotix.uiwidgetutillib.R;

public class XLoadingView extends ViewSwitcher implements View.OnClickListener {


    private ProgressBar progressBar;
    private TextView textView;
    private String loadingText;
    private String loadFailedText;
    private OnLoadListener loadListener;

    public XLoadingView(Context context) {
        this(context, null);
    }

    public XLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private LinearLayout container;

    private void initView() {
        inflate(getContext(), R.layout.xloading_view, this);
        container = (LinearLayout) findViewById(R.id.loading_container);
        progressBar = (ProgressBar) findViewById(R.id.loading_progressBar);
        textView = (TextView) findViewById(R.id.loading_text);
        loadFailedText = getResources().getString(R.string.data_load_try);
        loadingText = getResources().getString(R.string.data_loading);

    }

    public boolean showContent() {
        container.setOnClickListener(null);
        return switchToChild(0);
    }

    public boolean showLoading() {
        return showLoadingMessage(loadingText);
    }

    public boolean showLoadingMessage(String message) {
        // Stored so later showLoading calls reuse this message.
        loadingText = message;
        textView.setText(message);
        return switchToChild(1);
    }

    private boolean switchToChild(int control) {
        if (getDisplayedChild() == control) {
            showNext();
            return true;
        }
        return false;
    }

    public void setLoadFailedText(String loadFailedText) {
        this.loadFailedText = loadFailedText;
    }

    public void showFailure(String text) {
        // Also replaces loadFailedText, so showLoadFailed repeats this text.
        loadFailedText = text;
        textView.setText(loadFailedText);
        progressBar.setVisibility(View.GONE);
        container.setOnClickListener(this);
    }

    public void showLoadFailed() {
        showFailure(loadFailedText);
    }

    @Override
    public void onClick(View view) {
        progressBar.setVisibility(View.VISIBLE);
        // Resets to the data_loading resource, not to any custom loadingText.
        textView.setText(R.string.data_loading);
        fireLoad();
        container.setOnClickListener(null);
    }

    public void fireLoad() {
        // No-op when no listener is set.
        if (loadListener != null)
            loadListener.onLoad();
    }

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        loadListener = onLoadListener;
    }

    public void hideText() {
        textView.setVisibility(View.GONE);
    }

    public interface OnLoadListener {
        public void onLoad();
    }
}
