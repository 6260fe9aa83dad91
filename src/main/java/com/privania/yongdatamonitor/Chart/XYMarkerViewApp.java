/*
 * Pop-up shown over a tapped bar of a per-day chart. It inflates custom_marker_view and, on each
 * highlight, fills its text with the matching day's date and byte total.
 */
package com.privania.yongdatamonitor.Chart;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.privania.yongdatamonitor.Monitor.AppResultBean;
import com.privania.yongdatamonitor.R;
import com.privania.yongdatamonitor.Util.StringUtils;

import java.util.List;

/**
 * Marker of a per-day bar chart: bar i shows the date and traffic of list item i.
 */
public class XYMarkerViewApp extends MarkerView {
    private TextView tvContent;
    private List<AppResultBean> mList;

    public XYMarkerViewApp(Context context, IAxisValueFormatter xAxisValueFormatter, List<AppResultBean> list) {
        super(context, R.layout.custom_marker_view);
        mList = list;
        tvContent = findViewById(R.id.tvContent);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // The entry's x is used as a list index, so bar positions must run 0, 1, 2 and so on, in
        // the same order as mList.
        AppResultBean bean = mList.get((int) e.getX());
        // Two lines of text: the day's date, then its total bytes formatted by
        // StringUtils.formate.
        tvContent.setText(bean.getDate() + "\n" + StringUtils.formate(bean.getDataUseBean().getTotalBytes()));
        // The superclass call comes after setText, so MarkerView measures and lays out the marker
        // with the new text.
        super.refreshContent(e, highlight);
    }
}
