/*
 * Shows one message in a centred dialog through a single shared instance: callers set the message,
 * then call show with an activity. show copies the message, builds a fragment dialog from the
 * message layout, and once its view is ready either loads the message as an image address or shows
 * it as text. The dialog is kept in a field so that the view's click handler can dismiss it.
 */
package com.fennotix.shop.widget;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.fennotix.shop.R;
import com.fennotix.uiwidgetutillib.widget.dialogFragment.FragmentImplDialog;

/**
 * A centred dialog with one message: a picture when the message is a picture address (an example
 * photo), else the text. A tap anywhere closes it.
 */
public class MessageDialog {
    /**
     * Made on the first getInstance call and reused after that, so a message set earlier stays
     * until it is replaced.
     */
    private static MessageDialog instance;

    private String message;
    private FragmentImplDialog dialog;

    public static MessageDialog getInstance() {
        if (instance == null) {
            instance = new MessageDialog();
        }
        return instance;
    }

    private MessageDialog() {
    }

    public MessageDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public void show(FragmentActivity activity) {
        // Copied at call time, so a setMessage made before the view is ready does not change what
        // this dialog shows.
        final String shown = message;
        dialog = FragmentImplDialog.newInstance(activity.getSupportFragmentManager());
        dialog.setStyle(FragmentImplDialog.STYLE_NO_TITLE, 0);
        // Views exist only after the layout is inflated, so the lookups wait for this callback;
        // the chain then sets the message layout, height 0 and a tag, and display shows the
        // dialog.
        dialog.setViewReadyListener(new FragmentImplDialog.ViewReadyListener() {
            @Override
            public void onViewReady(View view) {
                com.fennotix.uiwidgetutillib.widget.XImageView image =
                        (com.fennotix.uiwidgetutillib.widget.XImageView) view.findViewById(R.id.message_image);
                TextView text = (TextView) view.findViewById(R.id.message_text);
                // Any non-empty text beginning with "http" is treated as a picture address; a null
                // or empty message goes to the text branch.
                if (!TextUtils.isEmpty(shown) && shown.startsWith("http")) {
                    image.setVisibility(View.VISIBLE);
                    image.setImageURL(shown, R.mipmap.bg_white);
                    text.setVisibility(View.GONE);
                } else {
                    image.setVisibility(View.GONE);
                    text.setVisibility(View.VISIBLE);
                    text.setText(shown);
                }
                // The listener sits on the root view of the layout, not on the image or the text,
                // so it catches taps on either branch.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        }).setLayoutId(R.layout.dialog_message).setHeight(0).setTag("MessageDialog").display();
    }
}
