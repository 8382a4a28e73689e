/*
 * Draws the OBD earnings line chart from Activity_OBD.monthlyJsonArray once the income request
 * returns. It hides the loading indicator and styles the chart and both axes. It then builds an
 * empty data set and LineData over new label and entry lists kept on the activity. Finally it
 * fills those lists from up to ten records and has the chart recompute and redraw; axis labels use
 * OneDecimalFormatter and point labels use TwoDecimalFormatter.
 */
package com.bralavik;

import android.graphics.Color;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;

import koc.common.asynctask.Callback;
import koc.common.utils.ReturnValue;

class ObdInfoResult implements Callback
{
    final Activity_OBD activity;

    ObdInfoResult(Activity_OBD activity)
    {
        this.activity = activity;
    }

    public void renderChart(ReturnValue rv)
    {
        // Loading is hidden before the early return, so the indicator goes away even when nothing
        // is drawn.
        activity.hideLoading();
        //初始化
        if (rv == null || activity.monthlyJsonArray.length() == 0) {
            return;
        }
        activity.chartLabels = new ArrayList<String>();
        activity.chartEntries = new ArrayList<Entry>();
        activity.earningsChart.setDescription("");
        activity.earningsChart.setNoDataTextDescription("No Data.");
        activity.earningsChart.setHighlightEnabled(false);
        activity.earningsChart.setTouchEnabled(false);
        activity.earningsChart.setDragEnabled(false);
        activity.earningsChart.setScaleEnabled(false);
        activity.earningsChart.setPinchZoom(true);
        activity.earningsChart.getAxisRight().setEnabled(false);
        activity.earningsChart.getLegend().setEnabled(false);
        YAxis yAxisLeft = activity.earningsChart.getAxisLeft();
        yAxisLeft.setLabelCount(3);
        yAxisLeft.setTextSize(6f);
        yAxisLeft.setTextColor(Color.parseColor("#777777"));
        yAxisLeft.setGridColor(Color.parseColor("#cccccc"));
        yAxisLeft.setValueFormatter(new OneDecimalFormatter(this));
        XAxis xAxis = activity.earningsChart.getXAxis();
        xAxis.setGridColor(Color.parseColor("#cccccc"));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextSize(9f);
        xAxis.setTextColor(Color.parseColor("#555555"));

        // The data set and LineData are built over the still-empty lists; the loop below adds
        // entries to those same lists.
        activity.earningsDataSet = new LineDataSet(activity.chartEntries, "Money");
        activity.earningsDataSet.notifyDataSetChanged();
        activity.earningsDataSet.setColor(Color.parseColor("#1576B8"));
        activity.earningsDataSet.setLineWidth(2f);
        activity.earningsDataSet.setCircleColor(Color.parseColor("#1576B8"));
        activity.earningsDataSet.setCircleSize(5f);
        activity.earningsDataSet.setDrawCircleHole(true);
        activity.earningsDataSet.setValueTextColor(Color.parseColor("#666666"));
        activity.earningsDataSet.setValueTextSize(7);
        activity.earningsDataSet.setValueFormatter(new TwoDecimalFormatter(this));
        activity.earningsDataSet.setFillAlpha(40);
        activity.earningsDataSet.setFillColor(Color.BLACK);
        activity.earningsData = new LineData(activity.chartLabels, activity.earningsDataSet);
        activity.earningsChart.setData(activity.earningsData);

        // At most ten records are plotted; with 14 records, len is 10 and the x indexes run from 0
        // to 9.
        int len = activity.monthlyJsonArray.length() > 10 ? 10 : activity.monthlyJsonArray.length();
        for (int i = 0; i < len; i++) {
            // substring(5) drops the first five characters of ReportDay, so a value in yyyy-MM-dd
            // form keeps only MM-dd as its label.
            activity.reportDay = activity.monthlyJsonArray.optJSONObject(i).optString("ReportDay").substring(5);
            activity.income = activity.monthlyJsonArray.optJSONObject(i).optString("Income");

            activity.chartLabels.add(activity.reportDay);
            // The income text is parsed as a float and placed at x index i, matching the label
            // added just before it.
            activity.chartEntries.add(new Entry(Float.valueOf(activity.income), i));
        }
        // Both notify calls and the second setData make the chart recompute from the filled lists
        // before invalidate redraws it.
        activity.earningsDataSet.notifyDataSetChanged();
        activity.earningsData.notifyDataChanged();
        activity.earningsChart.setData(activity.earningsData);
        activity.earningsChart.invalidate();
    }

    @Override
    public void onCallback(Object obj) {
        renderChart((ReturnValue) obj);
    }
}
