package com.bralavik;

import koc.common.asynctask.Callback;
import koc.common.utils.CommonUtils;
import koc.common.utils.ReturnValue;

import com.bralavik.utils.RefreshFlags;

final class OrderCancelCallback implements Callback {
    final Activity_OrderInfo orderInfo;

    OrderCancelCallback(Activity_OrderInfo orderInfo) {
        this.orderInfo = orderInfo;
    }

    public void handleCancelResult(ReturnValue result) {
        orderInfo.header.hideLoading();
        if (result.HasError) {
            CommonUtils.showToask(orderInfo.context, "撤销订单时出错:" + result.Message);
        } else {
            CommonUtils.showToask(orderInfo.context, "已经成功撤销了此订单。");
            RefreshFlags.homeDataNeedsRefresh = true;
            RefreshFlags.needRefreshOrderList = true;
            RefreshFlags.needRefreshOrderCount = true;
            orderInfo.loadOrder();
        }
    }
    @Override
    public void onCallback(Object obj) {
        handleCancelResult((ReturnValue) obj);
    }
}
