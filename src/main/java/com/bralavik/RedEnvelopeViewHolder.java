/*
 * Holds one red-envelope row's three TextViews so recycled rows skip findViewById;
 * RedEnvelopeAdapter.getView fills and reuses it.
 */
package com.bralavik;

import android.widget.TextView;

class RedEnvelopeViewHolder {
    TextView amountView;
    TextView expireView;
    TextView typeView;
    final RedEnvelopeAdapter adapter;

    RedEnvelopeViewHolder(RedEnvelopeAdapter adapter) {
        this.adapter = adapter;
    }
}
