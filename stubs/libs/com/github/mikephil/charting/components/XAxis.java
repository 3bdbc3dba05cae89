package com.github.mikephil.charting.components;

/**
 * Part of a small replacement of MPAndroidChart for this project: the x axis, whose labels are
 * the x values of the chart data; labels are skipped evenly where they would come closer than the
 * space between labels.
 */
public class XAxis extends AxisBase {

    public enum XAxisPosition {
        TOP, BOTTOM
    }

    private XAxisPosition position = XAxisPosition.TOP;
    private int spaceBetweenLabels = 4;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public XAxisPosition getPosition() {
        return position;
    }

    /**
     * @param characters least space between two labels, in characters
     */
    public void setSpaceBetweenLabels(int characters) {
        this.spaceBetweenLabels = characters;
    }

    public int getSpaceBetweenLabels() {
        return spaceBetweenLabels;
    }
}
