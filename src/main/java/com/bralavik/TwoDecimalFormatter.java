/*
 * Formats chart point values with two decimals and no grouping; for example, 3.14159 becomes
 * "3.14" and 0.5 becomes "0.50".
 */
package com.bralavik;

import com.github.mikephil.charting.utils.ValueFormatter;

import java.text.DecimalFormat;

class TwoDecimalFormatter implements ValueFormatter
{
    final ObdInfoResult chart;
    private DecimalFormat format;

    TwoDecimalFormatter(ObdInfoResult chart)
    {
        this.chart = chart;
        format = new DecimalFormat("######0.00");
    }

    @Override
    public String getFormattedValue(float value) {
        return (format.format(value));
    }
}
