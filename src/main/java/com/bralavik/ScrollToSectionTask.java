/*
 * Posted by OrderReportClickListener; scrolls the report's scroll view vertically to contentView's
 * getTop() offset, with x at 0.
 */
package com.bralavik;

class ScrollToSectionTask implements Runnable {

    final OrderReportClickListener clickListener;

    ScrollToSectionTask(OrderReportClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void run() {
        clickListener.activity.scrollView.scrollTo(0, clickListener.activity.contentView.getTop());
    }

}
