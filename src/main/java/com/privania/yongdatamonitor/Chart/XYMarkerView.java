package com.privania.yongdatamonitor.Chart;

import android.content.Context;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.privania.yongdatamonitor.Monitor.TagAppResultBean;

import java.util.Map;

/**
 * Marker of a monitored app's row chart: the days come from that package's entry in the results map.
 */
public class XYMarkerView extends XYMarkerViewApp {

    public XYMarkerView(Context context, IAxisValueFormatter xAxisValueFormatter, String packName, Map<String, TagAppResultBean> map) {
        super(context, xAxisValueFormatter, map.get(packName).getAppResultBeanList());
    }
}
