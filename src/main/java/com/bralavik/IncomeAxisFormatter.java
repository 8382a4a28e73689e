/*
 * Formats left-axis values of the income chart with at least one integer digit, exactly one
 * decimal and two trailing spaces; for example 12.34 becomes "12.3  ".
 */
package com.bralavik;

import com.github.mikephil.charting.utils.ValueFormatter;

import java.text.DecimalFormat;

class IncomeAxisFormatter implements ValueFormatter {
    final IncomeChartCallback owner;
    private DecimalFormat formatter;

    IncomeAxisFormatter(IncomeChartCallback owner) {
        this.owner = owner;
        formatter = new DecimalFormat("######0.0");
    }

    @Override
    public String getFormattedValue(float value) {
        return formatter.format(value) + "  ";
    }
}
