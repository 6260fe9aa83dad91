package com.privania.yongdatamonitor.Chart;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;

/**
 * Y labels of the bars' values, which are MB (StringUtils.formate00): 1.5 gives "1.5MB".
 */
public class BarYLeft implements IAxisValueFormatter {
    private final DecimalFormat mFormat = new DecimalFormat("##.##");

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return mFormat.format(value) + "MB";
    }
}
