package com.fennotix.shop.widget;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.Utils;
import com.fennotix.shop.R;
import com.fennotix.shop.utils.AmountFormatter;
import com.fennotix.uiwidgetutillib.utils.DisplayUtils;

public class MyMarkerView extends MarkerView {

    private TextView contentText;

    private Context context;


    /**
     * 1表示按金额格式显示, 其他表示直接显示数值
     */
    private int mode;

    /**
     * Constructor. Sets up the MarkerView with a custom layout resource.
     *
     * @param layoutResource the layout resource to use for the MarkerView
     */
    public MyMarkerView(Context context, int layoutResource, int mode) {
        super(context, layoutResource);
        this.mode = mode;
        this.context = context;
        contentText = (TextView) findViewById(R.id.tvContent);

    }

    // updates the content of the marker for the given entry
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Entries of type CandleEntry are shown through Utils.formatNumber with these arguments
        // whatever the mode; only other entries depend on mode.
        if (e instanceof CandleEntry) {

            CandleEntry ce = (CandleEntry) e;
            contentText.setText("" + Utils.formatNumber(ce.getHigh(), 0, true));
        } else {
            // Mode 1 formats the value as an amount through AmountFormatter; any other mode prints
            // the raw float via string concatenation.
            if (mode == 1) {
                AmountFormatter formatter = new AmountFormatter();
                contentText.setText(formatter.format(e.getVal()));
            } else {

                contentText.setText("" + e.getVal());
            }
        }
        ViewGroup.LayoutParams params = contentText.getLayoutParams();
        // The width adds the character count (one pixel per character) to 60dp of padding, so it
        // grows only slightly with longer text; "12.5" gives 4 + dpToPx(60).
        params.width = contentText.getText().toString().length() + DisplayUtils.dpToPx(context, 60.0F);
        contentText.setLayoutParams(params);
    }

    /**
     * Negative offsets shift the marker left by half its width so it is centred on the touched
     * point.
     */
    @Override
    public int getXOffset() {
        // this will center the marker-view horizontally
        return -(getWidth() / 2);
    }

    /**
     * Shifting up by the full height puts the marker's bottom edge on the selected value.
     */
    @Override
    public int getYOffset() {
        // this will cause the marker-view to be above the selected value
        return -getHeight();
    }
}
