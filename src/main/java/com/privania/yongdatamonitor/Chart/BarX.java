package com.privania.yongdatamonitor.Chart;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.List;

/**
 * X labels by bar index; a bar past the list's end gets no label.
 */
public class BarX implements IAxisValueFormatter {
    private List<AxisBean> mList;

    public BarX(List<AxisBean> list) {
        mList = list;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        int index = (int) value;
        if (index < 0 || index >= mList.size()) {
            return "";
        }
        return mList.get(index).getLabel();
    }
}
