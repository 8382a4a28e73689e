/*
 * Draws the income line chart once the income request returns. If the fragment's incomeData array
 * is not empty, it styles the chart and its axes and builds a fresh data set over new, empty label
 * and entry lists. It then fills those lists from at most the first ten records. LineDataSet and
 * LineData keep the lists passed to them, so the entries added later appear once
 * notifyDataSetChanged, notifyDataChanged and invalidate run. A null result or an empty array
 * leaves the chart untouched.
 */
package com.bralavik;

import android.graphics.Color;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.XAxis.XAxisPosition;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;

import koc.common.asynctask.Callback;
import koc.common.utils.ReturnValue;

class IncomeChartCallback implements Callback {
    final Fragment_Main_OBD fragment;

    IncomeChartCallback(Fragment_Main_OBD fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCallback(Object result) {
        renderIncomeChart((ReturnValue) result);
    }

    public void renderIncomeChart(ReturnValue result) {
        if (result != null) {
            if (fragment.incomeData.length() != 0) {

                fragment.xLabels = new ArrayList<String>();
                fragment.yEntries = new ArrayList<Entry>();

                fragment.incomeChart.setDescription("");
                fragment.incomeChart.setNoDataTextDescription("No Data.");
                fragment.incomeChart.setHighlightEnabled(false);

                fragment.incomeChart.setTouchEnabled(false);
                fragment.incomeChart.setDragEnabled(false);
                fragment.incomeChart.setScaleEnabled(false);
                fragment.incomeChart.setPinchZoom(true);

                fragment.incomeChart.getAxisRight().setEnabled(false);
                fragment.incomeChart.getLegend().setEnabled(false);

                YAxis yAxis = fragment.incomeChart.getAxisLeft();

                yAxis.setLabelCount(3);
                yAxis.setTextSize(6f);
                yAxis.setTextColor(Color.parseColor("#777777"));
                yAxis.setGridColor(Color.parseColor("#cccccc"));

                // Axis labels use IncomeAxisFormatter with one decimal, while point labels below
                // use IncomeValueFormatter with two decimals.
                yAxis.setValueFormatter(new IncomeAxisFormatter(this));

                XAxis xAxis = fragment.incomeChart.getXAxis();

                xAxis.setGridColor(Color.parseColor("#cccccc"));
                xAxis.setPosition(XAxisPosition.BOTTOM);
                xAxis.setTextSize(9f);
                xAxis.setTextColor(Color.parseColor("#555555"));

                // The data set is built over the still-empty yEntries list. The loop below fills
                // that same list, which is why both notify calls are needed at the end.
                fragment.incomeDataSet = new LineDataSet(fragment.yEntries, "Money");
                fragment.incomeDataSet.notifyDataSetChanged();

                fragment.incomeDataSet.setColor(Color.parseColor("#1576B8"));
                fragment.incomeDataSet.setLineWidth(2f);

                fragment.incomeDataSet.setCircleColor(Color.parseColor("#1576B8"));
                fragment.incomeDataSet.setCircleSize(5f);
                fragment.incomeDataSet.setDrawCircleHole(true);

                fragment.incomeDataSet.setValueTextColor(Color.parseColor("#666666"));
                fragment.incomeDataSet.setValueTextSize(7f);
                fragment.incomeDataSet.setValueFormatter(new IncomeValueFormatter(this));

                fragment.incomeDataSet.setFillAlpha(40);
                fragment.incomeDataSet.setFillColor(Color.BLACK);

                fragment.incomeLineData = new LineData(fragment.xLabels, fragment.incomeDataSet);
                fragment.incomeChart.setData(fragment.incomeLineData);

                // Caps the points at ten: 14 records give 10 points, and 6 records give 6.
                int datalength = fragment.incomeData.length() <= 10 ? fragment.incomeData.length() : 10;

                for (int i = 0; i < datalength; i++) {
                    // substring(5) drops the first five characters, so a ReportDay of the form
                    // yyyy-MM-dd is shown as MM-dd; a value shorter than five characters throws.
                    fragment.reportDay = fragment.incomeData.optJSONObject(i).optString("ReportDay").substring(5);
                    fragment.income = fragment.incomeData.optJSONObject(i).optString("Income");

                    fragment.xLabels.add(fragment.reportDay);
                    // Income is parsed with Float.valueOf and placed at x index i, matching the
                    // label added at the same index. A missing Income comes back from optString as
                    // an empty string, and that throws NumberFormatException.
                    fragment.yEntries.add(new Entry(Float.valueOf(fragment.income), i));
                }

                // The lists changed after the data set and LineData were built, so both recompute
                // before setData and invalidate redraw the chart.
                fragment.incomeDataSet.notifyDataSetChanged();
                fragment.incomeLineData.notifyDataChanged();
                fragment.incomeChart.setData(fragment.incomeLineData);
                fragment.incomeChart.invalidate();

            }
        }
    }
}
