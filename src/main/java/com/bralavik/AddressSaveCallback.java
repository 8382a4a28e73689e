/*
 * Handles the server reply to an address save started by AddressSaveClickListener, hiding the
 * header loading state first.
 */
package com.bralavik;

import koc.common.asynctask.Callback;
import koc.common.utils.CommonUtils;
import koc.common.utils.ReturnValue;

import com.bralavik.utils.RefreshFlags;

class AddressSaveCallback implements Callback {
    final AddressSaveClickListener clickListener;

    AddressSaveCallback(AddressSaveClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void onAddressSaved(ReturnValue result) {
        clickListener.activity.header.hideLoading();

        // On failure the screen stays open with the message shown, so the user can retry; on
        // success the consignee list is flagged for refresh and the screen closes.
        if (result.HasError) {
            CommonUtils.showToask(clickListener.activity.context, result.Message);
            return;
        } else {
            RefreshFlags.consigneeListNeedsRefresh = true;
            clickListener.activity.finish();
        }
    }

    @Override
    public void onCallback(final Object o) {
        onAddressSaved((ReturnValue) o);
    }

}
