/*
 * Supplies rows for the order list from activity.rowItems, which mixes month keys with order JSON
 * objects. isEnabled marks any item whose string form is in activity.monthKeys as a disabled
 * header, and getView draws such items as a calendar tag row. Every other item becomes an order
 * row whose child views are cached in an OrderViewHolder stored as the row tag. The row's info
 * area gets an "<Order_ID>/1" or "<Order_ID>/0" tag that the activity's shared orderClickListener
 * reads.
 */
package com.bralavik;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.joanzapata.iconify.widget.IconTextView;

import org.json.JSONObject;

import com.bralavik.utils.IntentHelper;

class OrderListAdapter extends BaseAdapter {

    final Activity_OrderList activity;

    OrderListAdapter(Activity_OrderList activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // Until rowItems exists the list reports zero rows, so getItem is never called on a null
        // list.
        if (activity.rowItems == null) {
            return 0;
        } else {
            return activity.rowItems.size();
        }
    }

    @Override
    public Object getItem(int i) {
        return activity.rowItems.get(i);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Header rows are inflated fresh each time and given a null tag, so a recycled header
        // fails the holder check below and an order layout is inflated instead.
        if (! isEnabled(i)) {
            view = LayoutInflater.from(activity.context).inflate(R.layout.orderlist_listview_orderlist_tag, null);
            IconTextView icnOrderTag = (IconTextView)view.findViewById(R.id.ItemOrderTag);
            icnOrderTag.setText("{fa-calendar} " + getItem(i).toString());
            view.setTag(null);

        } else {
            OrderViewHolder orderViewHolder;
            if (view != null && view.getTag() != null) {
                orderViewHolder = (OrderViewHolder) view.getTag();

            } else {
                orderViewHolder = new OrderViewHolder(this);
                view = LayoutInflater.from(activity.context).inflate(R.layout.orderlist_listview_orderlist, null);
                orderViewHolder.statusImage = (ImageView) view.findViewById(R.id.imgOrderStatus);
                orderViewHolder.brandImage = (ImageView) view.findViewById(R.id.imgCarBrand);
                orderViewHolder.dateText = (TextView) view.findViewById(R.id.txtOrderDate);
                orderViewHolder.typeText = (TextView) view.findViewById(R.id.txtOrderType);
                orderViewHolder.carNameText = (TextView) view.findViewById(R.id.txtCarName);
                orderViewHolder.licenseText = (TextView) view.findViewById(R.id.txtCarLinense);
                orderViewHolder.storeNameText = (TextView) view.findViewById(R.id.TxtOrderStoreName);
                orderViewHolder.amountText = (TextView) view.findViewById(R.id.txtOrderAmt);
                orderViewHolder.infoLayout = view.findViewById(R.id.linOrderInfo);
                // Every row shares the activity's one click listener; which order was tapped
                // travels only in the tag set on infoLayout at the end of this branch.
                orderViewHolder.infoLayout.setOnClickListener(activity.orderClickListener);

                view.setTag(orderViewHolder);
            }

            JSONObject orderJson = (JSONObject)getItem(i);
            JSONObject statusJson = orderJson.optJSONObject("Status");

            // Status.Value picks the icon: 9, 4, 1, and 7 or 8 each have a drawable, and any other
            // value, including 0 when Value is absent, gets the delivery icon.
            int statusValue = statusJson.optInt("Value");
            switch (statusValue) {
                case 9:
                    orderViewHolder.statusImage.setImageResource(R.drawable.icon_order_estimate);
                    break;
                case 4:
                    orderViewHolder.statusImage.setImageResource(R.drawable.icon_order_pay);
                    break;
                case 7:
                case 8:
                    orderViewHolder.statusImage.setImageResource(R.drawable.icon_order_maintaince);
                    break;
                case 1:
                    orderViewHolder.statusImage.setImageResource(R.drawable.icon_order_comleted);
                    break;
                default:
                    orderViewHolder.statusImage.setImageResource(R.drawable.icon_order_delivery);
                    break;
            }

            IntentHelper.displayImage(false, orderJson.optString("Brand_Logo"), orderViewHolder.brandImage, -1, -1, true);

            // Keeps characters 5 to 9 of Create_Date and drops index 5 when it is "0"; for
            // "yyyy-MM-dd…", month "03" gives "3-dd" and "11" gives "11-dd". Shorter than 10
            // characters makes substring throw.
            String createDate = orderJson.optString("Create_Date");
            String monthIs13 = (createDate.substring(5, 6).equals("0")) ? "" : "1";
            monthIs13 += createDate.substring(6, 10);

            orderViewHolder.dateText.setText(monthIs13);
            orderViewHolder.typeText.setText("服务项目: " + orderJson.optString("Service_Name"));
            orderViewHolder.carNameText.setText(orderJson.optString("Brand_Name") + orderJson.optString("Line_Name"));
            orderViewHolder.licenseText.setText(orderJson.optString("License"));
            orderViewHolder.storeNameText.setText(orderJson.optString("Store_Name"));
            // optDouble gives Java double text, e.g. 120 shows as "¥ 120.0", and NaN when
            // Total_Amt is missing.
            orderViewHolder.amountText.setText("¥ " + orderJson.optDouble("Total_Amt"));

            // Grade 1 tags "/1", which OrderItemClickListener opens as order info; any other
            // grade, including 0 when missing, tags "/0" for store info.
            if (orderJson.optInt("Service_Grade") == 1) {
                orderViewHolder.infoLayout.setTag(orderJson.optString("Order_ID") + "/1");
            } else {
                orderViewHolder.infoLayout.setTag(orderJson.optString("Order_ID") + "/0");
            }
        }
        return view;
    }

    @Override
    public boolean isEnabled(int i) {
        // A row is a header exactly when its toString appears in activity.monthKeys; headers
        // return false, so the list treats them as not clickable.
        if (activity.monthKeys.contains(getItem(i).toString())) {
            return false;
        } else {
            return super.isEnabled(i);
        }
    }

}
