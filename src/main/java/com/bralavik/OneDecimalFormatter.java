/*
 * Formats left-axis values with at least one integer digit and one decimal; for example, 3.14159
 * becomes "3.1  ", with the two trailing spaces padding the label.
 */
package com.bralavik;

import com.github.mikephil.charting.utils.ValueFormatter;

import java.text.DecimalFormat;

class OneDecimalFormatter implements ValueFormatter
{
    final ObdInfoResult chart;
    private DecimalFormat format;

    OneDecimalFormatter(ObdInfoResult chart)
    {
        this.chart = chart;
        format = new DecimalFormat("######0.0");
    }

    @Override
    public String getFormattedValue(float value) {
        return (format.format(value) + "  ");
    }
}
