/*
 * View holder caching a row's container and label for CarMenuAdapter, plus a reference to that
 * adapter.
 */
package com.bralavik;

import android.widget.LinearLayout;
import android.widget.TextView;

class MakeItemHolder {
    final CarMenuAdapter parent;

    LinearLayout container;
    TextView label;

    MakeItemHolder(CarMenuAdapter parent) {
        this.parent = parent;

    }
}
