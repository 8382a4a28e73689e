/*
 * Formats income point labels with at least one integer digit and exactly two decimals, so 5 shows
 * as 5.00 and 3.456 as 3.46.
 */
package com.bralavik;

import com.github.mikephil.charting.utils.ValueFormatter;

import java.text.DecimalFormat;

class IncomeValueFormatter implements ValueFormatter {
    final IncomeChartCallback owner;
    private DecimalFormat formatter;

    IncomeValueFormatter(IncomeChartCallback owner) {
        this.owner = owner;
        formatter = new DecimalFormat("######0.00");
    }

    @Override
    public String getFormattedValue(float value) {
        return formatter.format(value);
    }
}
