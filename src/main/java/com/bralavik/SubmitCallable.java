/*
 * Builds and sends the maintenance order. Every checked Maintenance_List item goes into a compact
 * list, with merchandise and stock counts added for items whose Service is 0. An empty selection
 * is rejected locally; otherwise the order is posted with phone, mode, chosen red packages and pay
 * type as a signed request. On success the returned order id is stored on the activity, the
 * payment configuration goes into ReturnObject for SubmitCallback, and red package info is
 * reloaded.
 */
package com.bralavik;

import android.content.ContentValues;

import com.bralavik.utils.ApiUrls;
import com.bralavik.utils.CarInfo;
import com.bralavik.utils.CityManager;
import com.bralavik.utils.SessionManager;

import koc.common.asynctask.Callable;
import koc.common.utils.ReturnValue;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SubmitCallable implements Callable {
    final SubmitClickListener listener;
    final String phone;

    SubmitCallable(SubmitClickListener listener, String phone) {
        this.listener = listener;
        this.phone = phone;
    }

    public ReturnValue submitOrder() throws JSONException {
        ReturnValue result = new ReturnValue();
        JSONArray maintenanceList = listener.activity.maintenanceData.optJSONArray("Maintenance_List");
        JSONArray maintenanceListSend = new JSONArray();
        // Only entries whose Checked flag is true are sent; ItemCheckListener keeps that flag in
        // step with the checkboxes.
        for (int i = 0; i < maintenanceList.length(); i++) {
            JSONObject item = maintenanceList.optJSONObject(i);
            if (item.optBoolean("Checked")) {
                JSONObject store = new JSONObject();
                store.put("Maintenance_ID", item.optInt("Maintenance_ID"));
                // Items with Service 0 also send the default merchandise id and only those stock
                // rows whose Count is positive, each cut down to Stock_ID and Count; for stock
                // counts of 2 and 0, only the first row is sent.
                if (item.optInt("Service") == 0) {
                    store.put("Merchandise_ID", item.optInt("Default_Merchandise_ID"));
                    JSONArray st = new JSONArray();
                    JSONArray tt = item.optJSONArray("Default_Merchandise_Stock");
                    for (int j = 0; j < tt.length(); j++) {
                        JSONObject m = tt.optJSONObject(j);
                        if (m.optInt("Count") > 0) {
                            JSONObject n = new JSONObject();
                            n.put("Stock_ID", m.optInt("ID"));
                            n.put("Count", m.optInt("Count"));
                            st.put(n);
                        }
                    }
                    // Merchandise_Stock is left out entirely when no stock row has a positive
                    // count.
                    if (st.length() > 0)
                        store.put("Merchandise_Stock", st);
                }
                maintenanceListSend.put(store);
            }
        }
        // An empty selection returns an error without any network call.
        if (maintenanceListSend.length() <= 0) {
            result.HasError = true;
            result.Message = "请至少选择一项养护项目";
        } else {
            ContentValues params = new ContentValues();
            params.put("city_id", CityManager.cityId);
            // 订单Id
            params.put("order_id", listener.activity.orderId);
            // 手机号
            params.put("phone", phone);
            // 车型编号
            params.put("car_id", CarInfo.carId);
            // 当前里程
            params.put("mileage", listener.activity.mileage > 0 ? listener.activity.mileage : CarInfo.mileage);
            params.put("mode", listener.activity.modeData.optInt("Mode"));
            params.put("mode_id", listener.activity.modeData.optInt("Mode_ID"));
            params.put("use_amt", 0);
            // tpx becomes a comma-separated list of checked package ids, such as "12,15", and
            // stays empty when none are checked.
            String tpx = "";
            JSONArray tp = listener.activity.maintenanceData.optJSONArray("Red_Package");
            if (tp != null && tp.length() > 0) {
                for (int i = 0; i < tp.length(); i++) {
                    JSONObject m = tp.optJSONObject(i);
                    if (m.optBoolean("Checked")) {
                        if (tpx.length() > 0)
                            tpx += ",";
                        tpx += m.optInt("ID");
                    }
                }
            }
            params.put("redpackage_list", tpx);
            params.put("maintenance_list", maintenanceListSend.toString());
            // pay_type is 1 for WeChat or 2 for Alipay, as set in SubmitClickListener.
            params.put("pay_type", listener.activity.payType);
            JSONObject json = SessionManager.postSigned(listener.activity.context, ApiUrls.MAINTENANCE_SUBMIT_URL, params);
            result = SessionManager.checkResponse(json);
            if (!result.HasError) {
                json = json.optJSONObject("data");
                // orderId is replaced by the server's Order_ID, so PayResultHandler opens this
                // order after an Alipay payment succeeds.
                listener.activity.orderId = json.optString("Order_ID");
                // Pay_Config is passed on unchanged; SubmitCallback casts it to a JSON object for
                // WeChat and uses its string form for Alipay.
                result.ReturnObject = json.opt("Pay_Config");
                SessionManager.loadRedPackageInfo(listener.activity.context);
            }
        }
        return result;
    }

    @Override
    public Object call() throws JSONException {
        return submitOrder();
    }

}
