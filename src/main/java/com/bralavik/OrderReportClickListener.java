/*
 * Scrolls the report to the detail section for a tapped system row: onClick stores the target view
 * in activity.contentView and posts a ScrollToSectionTask, which reads that field when it runs.
 */
package com.bralavik;

import android.view.View;

class OrderReportClickListener implements View.OnClickListener {

    final Activity_OrderReport activity;

    OrderReportClickListener(Activity_OrderReport activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.linSystemDrive:
                activity.contentView = activity.findViewById(R.id.goSystemDrive);
                break;

            case R.id.linSystemDynamic:
                activity.contentView = activity.findViewById(R.id.goSystemDynamic);
                break;

            case R.id.linSystemBrake:
                activity.contentView = activity.findViewById(R.id.goSystemBrake);
                break;

            case R.id.linSystemChassis:
                activity.contentView = activity.findViewById(R.id.goSystemChassis);
                break;

            case R.id.linSystemElectric:
                activity.contentView = activity.findViewById(R.id.goSystemElectric);
                break;

            case R.id.linSystemLighting:
                activity.contentView = activity.findViewById(R.id.goSystemLighting);
                break;

            case R.id.linSystemCleaning:
                activity.contentView = activity.findViewById(R.id.goSystemCleaning);
                break;

            case R.id.linSystemAirConditioning:
                // The air-conditioning row targets goCoolingSystem rather than a goSystem id.
                activity.contentView = activity.findViewById(R.id.goCoolingSystem);
                break;

            // Any other id leaves contentView unchanged, so the posted task scrolls to the last
            // chosen section.
            default:
                break;
        }

        // Posting runs the scroll from the scroll view's queue after this click handler returns.
        activity.scrollView.post(new ScrollToSectionTask(this));
    }

}
