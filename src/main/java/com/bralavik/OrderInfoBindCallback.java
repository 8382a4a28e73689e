/*
 * Fills the order details screen from orderJson once OrderInfoLoadTask has returned. On error it
 * shows the message and closes the activity. Otherwise it copies car, contact, address and price
 * fields into views and sets up the screen for the maintenance mode. It then resets the seven
 * progress steps (pay, delivery, sign, service, report, evaluate, finish) and the four action
 * buttons to a neutral state, and marks steps and reveals buttons according to the status value.
 * Finally it reopens the evaluation dialog if requested and notifies orderAdapter.
 */
package com.bralavik;

import android.view.View;

import koc.common.asynctask.Callback;
import koc.common.utils.CommonUtils;
import koc.common.utils.ReturnValue;

import com.bralavik.utils.IntentHelper;

final class OrderInfoBindCallback implements Callback {
    final Activity_OrderInfo orderInfo;

    OrderInfoBindCallback(Activity_OrderInfo orderInfo) {
        this.orderInfo = orderInfo;
    }

    /**
     * orderJson is replaced only when the load had no error, so the error branch never reads it,
     * and the success branch reads the freshly stored order.
     */
    public void bindOrderInfo(ReturnValue result) {
        orderInfo.header.hideLoading();
        if (result.HasError) {
            CommonUtils.showToask(orderInfo.context, result.Message);
            // Without order data the screen has nothing to show, so the activity is finished right
            // after the message.
            orderInfo.finish();
        } else {

            IntentHelper.displayImage(false, orderInfo.orderJson.optString("Brand_Photo"), orderInfo.brandIcon, -1, -1, true);
            orderInfo.mileageText.setText(orderInfo.orderJson.optString("Mileage"));
            orderInfo.licenseText.setText(orderInfo.orderJson.optString("License"));
            // formatCarDescription receives empty strings in its second, fourth and seventh
            // positions; brand, line name, production year, displacement, structure and gearbox
            // fill the others.
            String carName = IntentHelper.formatCarDescription(orderInfo.orderJson.optString("Brand_Name"), "", orderInfo.orderJson.optString("Line_Name"), "", orderInfo.orderJson.optString("ProductionYear"), orderInfo.orderJson.optString("Displacement"), "", orderInfo.orderJson.optString("Structure"), orderInfo.orderJson.optString("Gearbox"));
            orderInfo.carNameText.setText(carName);
            orderInfo.orderIdText.setText(orderInfo.orderJson.optString("Order_ID"));
            orderInfo.phoneText.setText(orderInfo.orderJson.optString("User_Phone"));
            orderInfo.orderDateText.setText(orderInfo.orderJson.optString("Create_Date"));
            orderInfo.addressText.setText("{fa-map-marker}  " + orderInfo.orderJson.optString("Consignee_Address"));
            orderInfo.addressPhoneText.setText("{fa-phone}  " + orderInfo.orderJson.optString("Consignee_Phone"));
            // The tag keeps the bare consignee phone number, separate from the displayed text with
            // its icon token in front.
            orderInfo.addressPhoneText.setTag(orderInfo.orderJson.optString("Consignee_Phone"));

            // Maintenance_Mode 1 shows the store name, the service and report steps, the
            // maintenance icon, and a tappable mode view tagged with Maintenance_Mode_ID. Any
            // other value shows the consignee name and address, shows the sign step instead, and
            // removes the mode view's listener.
            int model = orderInfo.orderJson.optInt("Maintenance_Mode");
            if (model == 1) {
                orderInfo.storeNameText.setText(""+orderInfo.orderJson.optString("Store_Name"));
                orderInfo.progressSignView.setVisibility(View.GONE);
                orderInfo.progressServiceView.setVisibility(View.VISIBLE);
                orderInfo.progressReportView.setVisibility(View.VISIBLE);
                orderInfo.maintenanceIconView.setVisibility(View.VISIBLE);
                orderInfo.maintenanceModeView.setTag(orderInfo.orderJson.optInt("Maintenance_Mode_ID"));
                orderInfo.maintenanceModeView.setOnClickListener(orderInfo.intClickListener);
            } else {
                orderInfo.storeNameText.setText(""+orderInfo.orderJson.optString("Consignee_Name")+" "+orderInfo.orderJson.optString("Consignee_Address"));
                orderInfo.maintenanceModeView.setClickable(false);
                orderInfo.progressSignView.setVisibility(View.VISIBLE);
                orderInfo.progressServiceView.setVisibility(View.GONE);
                orderInfo.progressReportView.setVisibility(View.GONE);
                orderInfo.maintenanceIconView.setVisibility(View.GONE);
                orderInfo.maintenanceModeView.setOnClickListener(null);
            }

            orderInfo.priceTotalText.setText(orderInfo.orderJson.optString("Total_Amt"));

            // Every line and point goes back to the waiting look, and each point's text is
            // cleared, before the status switch. The views are reused on each reload, so a step
            // marked done or current earlier must not carry over.
            orderInfo.progressPayLineView.setBackgroundResource(R.drawable.orderinfo_progress_wait);
            orderInfo.progressDeliveryLineView.setBackgroundResource(R.drawable.orderinfo_progress_wait);
            orderInfo.progressSignLineView.setBackgroundResource(R.drawable.orderinfo_progress_wait);
            orderInfo.progressServiceLineView.setBackgroundResource(R.drawable.orderinfo_progress_wait);
            orderInfo.progressReportLineView.setBackgroundResource(R.drawable.orderinfo_progress_wait);
            orderInfo.progressEvaluateLineView.setBackgroundResource(R.drawable.orderinfo_progress_wait);
            orderInfo.progressFinishLineView.setBackgroundResource(R.drawable.orderinfo_progress_wait);

            orderInfo.progressPayPoint.setBackgroundResource(R.drawable.orderinfo_progress_wait_point);
            orderInfo.progressDeliveryPoint.setBackgroundResource(R.drawable.orderinfo_progress_wait_point);
            orderInfo.progressSignPoint.setBackgroundResource(R.drawable.orderinfo_progress_wait_point);
            orderInfo.progressServicePoint.setBackgroundResource(R.drawable.orderinfo_progress_wait_point);
            orderInfo.progressReportPoint.setBackgroundResource(R.drawable.orderinfo_progress_wait_point);
            orderInfo.progressEvaluatePoint.setBackgroundResource(R.drawable.orderinfo_progress_wait_point);
            orderInfo.progressFinishPoint.setBackgroundResource(R.drawable.orderinfo_progress_wait_point);

            orderInfo.progressPayPoint.setText("");
            orderInfo.progressDeliveryPoint.setText("");
            orderInfo.progressSignPoint.setText("");
            orderInfo.progressServicePoint.setText("");
            orderInfo.progressReportPoint.setText("");
            orderInfo.progressEvaluatePoint.setText("");
            orderInfo.progressFinishPoint.setText("");

            // All four action buttons start hidden; only the status cases below turn some of them
            // back on.
            orderInfo.editButton.setVisibility(View.GONE);
            orderInfo.cancelButton.setVisibility(View.GONE);
            orderInfo.evaluateButton.setVisibility(View.GONE);
            orderInfo.reportButton.setVisibility(View.GONE);

            // Status is an object holding a numeric Value and a display Text; the Text is shown as
            // is, and only the Value drives the progress bar and buttons.
            int current = orderInfo.orderJson.optJSONObject("Status").optInt("Value");
            orderInfo.statusText.setText(orderInfo.orderJson.optJSONObject("Status").optString("Text"));
            // Mark the progress steps reached for the current order status
            switch (current) {
                // Status 1 marks all seven steps done with check marks and shows completeImage;
                // the report button appears only in mode 1.
                case 1:
                    orderInfo.completeImage.setVisibility(View.VISIBLE);
                    orderInfo.progressPayLineView.setBackgroundResource(R.drawable.orderinfo_progress_done);
                    orderInfo.progressDeliveryLineView.setBackgroundResource(R.drawable.orderinfo_progress_done);
                    orderInfo.progressSignLineView.setBackgroundResource(R.drawable.orderinfo_progress_done);
                    orderInfo.progressServiceLineView.setBackgroundResource(R.drawable.orderinfo_progress_done);
                    orderInfo.progressReportLineView.setBackgroundResource(R.drawable.orderinfo_progress_done);
                    orderInfo.progressEvaluateLineView.setBackgroundResource(R.drawable.orderinfo_progress_done);
                    orderInfo.progressFinishLineView.setBackgroundResource(R.drawable.orderinfo_progress_done);

                    orderInfo.progressPayPoint.setBackgroundResource(R.drawable.orderinfo_progress_done_point);
                    orderInfo.progressDeliveryPoint.setBackgroundResource(R.drawable.orderinfo_progress_done_point);
                    orderInfo.progressSignPoint.setBackgroundResource(R.drawable.orderinfo_progress_done_point);
                    orderInfo.progressServicePoint.setBackgroundResource(R.drawable.orderinfo_progress_done_point);
                    orderInfo.progressReportPoint.setBackgroundResource(R.drawable.orderinfo_progress_done_point);
                    orderInfo.progressEvaluatePoint.setBackgroundResource(R.drawable.orderinfo_progress_done_point);
                    orderInfo.progressFinishPoint.setBackgroundResource(R.drawable.orderinfo_progress_done_point);

                    orderInfo.progressPayPoint.setText("{fa-check}");
                    orderInfo.progressDeliveryPoint.setText("{fa-check}");
                    orderInfo.progressSignPoint.setText("{fa-check}");
                    orderInfo.progressServicePoint.setText("{fa-check}");
                    orderInfo.progressReportPoint.setText("{fa-check}");
                    orderInfo.progressEvaluatePoint.setText("{fa-check}");
                    orderInfo.progressFinishPoint.setText("{fa-check}");

                    if (model == 1) {
                        orderInfo.reportButton.setVisibility(View.VISIBLE);
                    }
                    break;
                // Statuses 2 and 21 hide the whole progress view instead of marking steps, and
                // leave every button hidden.
                case 2:
                case 21:
                    orderInfo.progressView.setVisibility(View.GONE);
                    break;
                // Statuses 3, 31, 32 and 4 make pay the current step; these are the only cases
                // that show the cancel and edit buttons.
                case 3:
                case 31:
                case 32:
                case 4:
                    orderInfo.progressPayLineView.setBackgroundResource(R.drawable.orderinfo_progress_current);
                    orderInfo.progressPayPoint.setBackgroundResource(R.drawable.orderinfo_progress_current_point);
                    orderInfo.cancelButton.setVisibility(View.VISIBLE);
                    orderInfo.editButton.setVisibility(View.VISIBLE);
                    break;
                // Status 62 marks pay done. In mode 1, delivery becomes current; in other modes,
                // delivery is done and sign is current, since the sign step is visible only
                // outside mode 1.
                case 62:
                    orderInfo.progressPayLineView.setBackgroundResource(R.drawable.orderinfo_progress_done);
                    orderInfo.progressPayPoint.setBackgroundResource(R.drawable.orderinfo_progress_done_point);
                    orderInfo.progressPayPoint.setText("{fa-check}");
                    if (model == 1) {
                        orderInfo.progressDeliveryLineView.setBackgroundResource(R.drawable.orderinfo_progress_current);
                        orderInfo.progressDeliveryPoint.setBackgroundResource(R.drawable.orderinfo_progress_current_point);
                    } else {
                        orderInfo.progressDeliveryLineView.setBackgroundResource(R.drawable.orderinfo_progress_done);
                        orderInfo.progressDeliveryPoint.setBackgroundResource(R.drawable.orderinfo_progress_done_point);
                        orderInfo.progressDeliveryPoint.setText("{fa-check}");
                        orderInfo.progressSignLineView.setBackgroundResource(R.drawable.orderinfo_progress_current);
                        orderInfo.progressSignPoint.setBackgroundResource(R.drawable.orderinfo_progress_current_point);
                    }
                    break;
                // Statuses 5 and 61 mark pay done and make delivery current, whatever the
                // maintenance mode.
                case 5:
                case 61:
                    orderInfo.progressPayLineView.setBackgroundResource(R.drawable.orderinfo_progress_done);
                    orderInfo.progressPayPoint.setBackgroundResource(R.drawable.orderinfo_progress_done_point);
                    orderInfo.progressPayPoint.setText("{fa-check}");
                    orderInfo.progressDeliveryLineView.setBackgroundResource(R.drawable.orderinfo_progress_current);
                    orderInfo.progressDeliveryPoint.setBackgroundResource(R.drawable.orderinfo_progress_current_point);
                    break;
                // Statuses 7 and 8 mark pay and delivery done and make service current; the
                // service step is visible only in mode 1.
                case 7:
                case 8:
                    orderInfo.progressPayLineView.setBackgroundResource(R.drawable.orderinfo_progress_done);
                    orderInfo.progressPayPoint.setBackgroundResource(R.drawable.orderinfo_progress_done_point);
                    orderInfo.progressPayPoint.setText("{fa-check}");
                    orderInfo.progressDeliveryLineView.setBackgroundResource(R.drawable.orderinfo_progress_done);
                    orderInfo.progressDeliveryPoint.setBackgroundResource(R.drawable.orderinfo_progress_done_point);
                    orderInfo.progressDeliveryPoint.setText("{fa-check}");
                    orderInfo.progressServiceLineView.setBackgroundResource(R.drawable.orderinfo_progress_current);
                    orderInfo.progressServicePoint.setBackgroundResource(R.drawable.orderinfo_progress_current_point);
                    break;
                // Status 9 marks pay, delivery, service, report and sign done, makes evaluate
                // current and shows the evaluate button, plus the report button in mode 1; finish
                // stays waiting.
                case 9:
                    orderInfo.progressPayLineView.setBackgroundResource(R.drawable.orderinfo_progress_done);
                    orderInfo.progressPayPoint.setBackgroundResource(R.drawable.orderinfo_progress_done_point);
                    orderInfo.progressPayPoint.setText("{fa-check}");
                    orderInfo.progressDeliveryLineView.setBackgroundResource(R.drawable.orderinfo_progress_done);
                    orderInfo.progressDeliveryPoint.setBackgroundResource(R.drawable.orderinfo_progress_done_point);
                    orderInfo.progressDeliveryPoint.setText("{fa-check}");
                    orderInfo.progressServiceLineView.setBackgroundResource(R.drawable.orderinfo_progress_done);
                    orderInfo.progressServicePoint.setBackgroundResource(R.drawable.orderinfo_progress_done_point);
                    orderInfo.progressServicePoint.setText("{fa-check}");
                    orderInfo.progressReportLineView.setBackgroundResource(R.drawable.orderinfo_progress_done);
                    orderInfo.progressReportPoint.setBackgroundResource(R.drawable.orderinfo_progress_done_point);
                    orderInfo.progressReportPoint.setText("{fa-check}");
                    orderInfo.progressSignLineView.setBackgroundResource(R.drawable.orderinfo_progress_done);
                    orderInfo.progressSignPoint.setBackgroundResource(R.drawable.orderinfo_progress_done_point);
                    orderInfo.progressSignPoint.setText("{fa-check}");
                    orderInfo.progressEvaluateLineView.setBackgroundResource(R.drawable.orderinfo_progress_current);
                    orderInfo.progressEvaluatePoint.setBackgroundResource(R.drawable.orderinfo_progress_current_point);
                    orderInfo.evaluateButton.setVisibility(View.VISIBLE);
                    if (model == 1) {
                        orderInfo.reportButton.setVisibility(View.VISIBLE);
                    }
                    break;
            }

            // performClick runs the evaluate button's listener as a tap would, so the dialog opens
            // in the same way. CommentSubmitCallback clears openComment after a successful
            // submission.
            if (orderInfo.openComment) {
                orderInfo.evaluateButton.performClick();
            }
            // The maintenance grid redraws from the orderJson that has just been bound.
            orderInfo.orderAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCallback(Object obj) {
        bindOrderInfo((ReturnValue) obj);
    }
}
