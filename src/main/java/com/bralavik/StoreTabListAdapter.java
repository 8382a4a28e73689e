/*
 * Backs the store list with the fragment's stores JSON array. Each row shows one store's photo,
 * name, address, sales count, service grades, distance and opening hours, followed by one inflated
 * sub-view per service. Row views are reused through a StoreViewHolder kept in the view tag, while
 * the service sub-views are rebuilt on every bind. Taps on the store-info views and service pay
 * views go to listeners the fragment owns, and the ids those listeners need are set here as tags.
 */
package com.bralavik;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.joanzapata.iconify.widget.IconTextView;
import com.bralavik.utils.IntentHelper;

import koc.common.module.Module_CircleImageView;

import org.json.JSONArray;
import org.json.JSONObject;

class StoreTabListAdapter extends BaseAdapter {
    final Fragment_Main_Store fragment;

    StoreTabListAdapter(Fragment_Main_Store fragment) {
        super();
        this.fragment = fragment;
    }

    public JSONObject getStore(int position) {
        // optJSONObject returns null for an index out of range or an entry that is not an object;
        // getView then throws on its first field read.
        return fragment.stores.optJSONObject(position);
    }

    @Override
    public int getCount() {
        // A null stores array counts as empty, so no rows show before the first page arrives.
        return fragment.stores == null ? 0 : fragment.stores.length();
    }

    @Override
    public Object getItem(int position) {
        return getStore(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        JSONObject store = getStore(position);

        StoreViewHolder holder;
        // On the first bind of a row, the layout is inflated once and every child lookup is cached
        // in the holder; later binds of a recycled view only read the tag.
        if (view == null) {
            // 创建并缓存视图
            holder = new StoreViewHolder(this);
            // Inflated with a null parent, so the root's layout parameters are not resolved
            // against the list.
            view = LayoutInflater.from(fragment.context).inflate(R.layout.storelist_listview_storelist, null);
            holder.serviceContainer = (LinearLayout) view.findViewById(R.id.ItemServiceList);
            holder.storeInfoView = view.findViewById(R.id.ItemStoreInfo);
            holder.storeInfoToView = view.findViewById(R.id.ItemStoreInfoTo);

            holder.pictureView = (Module_CircleImageView) view.findViewById(R.id.ItemPicture);
            holder.nameView = (TextView) view.findViewById(R.id.ItemName);
            holder.addressView = (TextView) view.findViewById(R.id.ItemAddress);
            holder.soldView = (TextView) view.findViewById(R.id.ItemSold);
            holder.serviceView = (TextView) view.findViewById(R.id.ItemService);
            holder.distanceView = (TextView) view.findViewById(R.id.ItemDistance);
            holder.timeView = (TextView) view.findViewById(R.id.ItemTime);

            view.setTag(holder);
        } else {
            holder = (StoreViewHolder) view.getTag();
        }

        // Image loading receives the fragment's scrolling flag; StoreScrollListener calls
        // notifyDataSetChanged when scrolling stops, so visible rows bind again.
        IntentHelper.displayImageFull(false, store.optString("Photo"), holder.pictureView, 4, null, fragment.scrolling, -1, -1, true, -1);
        holder.nameView.setText(store.optString("Store_Name"));
        holder.addressView.setText("{fa-map-marker} " + store.optString("Address"));
        holder.soldView.setText("已售：" + store.optInt("Total_Count") + "单");
        JSONArray gradeNames = store.optJSONArray("Service_Grade_Name");
        String serviceText = "服务：";
        // Joins grade names with a full-width comma, for example ["A","B"] gives 服务：A，B; a store
        // without Service_Grade_Name throws at length().
        for (int i = 0; i < gradeNames.length(); i++) {
            serviceText += (i == 0 ? "" : "，") + gradeNames.optString(i);
        }
        holder.serviceView.setText(serviceText);
        holder.distanceView.setText("{fa-map-marker} " + store.optString("Distance_Text"));
        holder.timeView.setText("营业时间：" + store.optString("Business_Time"));

        // Both info views carry the same store id and share one fragment listener, so a tap on
        // either gives the same id.
        holder.storeInfoView.setTag(store.optInt("Store_ID"));
        holder.storeInfoToView.setTag(store.optInt("Store_ID"));
        holder.storeInfoView.setOnClickListener(fragment.storeInfoClickListener);
        holder.storeInfoToView.setOnClickListener(fragment.storeInfoClickListener);

        // Removes the service sub-views left from the store this recycled row showed before, so
        // services do not pile up across binds.
        holder.serviceContainer.removeAllViews();
        // A store with an empty Service_List leaves the container empty; one without the key
        // throws at length().
        JSONArray serviceList = store.optJSONArray("Service_List");
        if (serviceList.length() > 0) {
            for (int i = 0; i < serviceList.length(); i++) {
                JSONObject service = serviceList.optJSONObject(i);

                View serviceView = View.inflate(fragment.context, R.layout.storelist_temp_storelist_service, null);
                View pay = serviceView.findViewById(R.id.ItemPay);
                // The pay area and its text both carry the service id and share the fragment's pay
                // listener, so a tap on either one opens payment for the same service.
                pay.setTag(service.optInt("Service_ID"));
                pay.setOnClickListener(fragment.servicePayClickListener);

                TextView textpay = (TextView) serviceView.findViewById(R.id.ItemServicetvpay);
                textpay.setTag(service.optInt("Service_ID"));
                textpay.setOnClickListener(fragment.servicePayClickListener);
                IconTextView name = (IconTextView) serviceView.findViewById(R.id.ItemServiceName);
                TextView description = (TextView) serviceView.findViewById(R.id.ItemServiceDescription);
                TextView price = (TextView) serviceView.findViewById(R.id.ItemPrice);
                TextView currency = (TextView) serviceView.findViewById(R.id.ItemCurrency);

                name.setText("{fa-caret-right} " + service.optString("Service_Name"));
                description.setText(service.optString("Description"));
                // Price_Type 1 sets the price and a struck-through currency text, then hides the
                // currency view. Price_Type 2 hides the price view and shows the price range in
                // the currency view. Any other value leaves both views as inflated.
                switch (service.optInt("Price_Type")) {
                    case 1:
                        price.setText("￥" + service.optString("Price"));
                        currency.setText("￥" + service.optString("Currency"));
                        currency.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        currency.setVisibility(View.GONE);
                        break;
                    case 2:
                        price.setVisibility(View.GONE);
                        currency.setText("￥" + service.optString("Price_Range"));
                        break;
                }
                // Each sub-view is newly inflated, so none is shared between rows.
                holder.serviceContainer.addView(serviceView);
            }
        }

        return view;
    }

}
