/*
 * Applies the service-grade filter chosen by tapping a grade item, marks that item as selected and
 * reloads the store list.
 */
package com.bralavik;

import android.view.View;

import com.bralavik.utils.RefreshFlags;

import koc.common.utils.StringUtils;

class StoreGradeClickListener implements View.OnClickListener {
    final Fragment_Main_Store fragment;

    StoreGradeClickListener(Fragment_Main_Store fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The grade comes from the tapped view's tag, and a tag that does not convert gives -1.
        // The field is static, so every Fragment_Main_Store shares it and both the list request
        // and the map button read it.
        Fragment_Main_Store.serviceGrade = StringUtils.ToInt(view.getTag(), -1);
        // Hides every grade item's selection mark first, so afterwards only the tapped item shows
        // one.
        for (int i = 0; i < fragment.gradeContainer.getChildCount(); i++) {
            View child = fragment.gradeContainer.getChildAt(i);
            child.findViewById(R.id.ItemSelected).setVisibility(View.GONE);
        }
        view.findViewById(R.id.ItemSelected).setVisibility(View.VISIBLE);
        // Set before reloadStores, as in the search and pull-to-refresh paths.
        RefreshFlags.storeListChanged = true;
        fragment.reloadStores();
    }
}
