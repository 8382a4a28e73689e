/*
 * Switches the order rating between good and bad in the evaluation dialog, storing 1 or 2 in the
 * activity's rating field and highlighting only the chosen button.
 */
package com.bralavik;

import android.view.View;

final class CommentRatingClickListener implements View.OnClickListener {
    final Activity_OrderInfo orderInfo;

    CommentRatingClickListener(Activity_OrderInfo orderInfo) {
        this.orderInfo = orderInfo;
    }

    @Override
    public void onClick(View view) {
        // Both buttons are reset to the default background first, so only the tapped one ends up
        // highlighted; any other view id resets both and leaves rating unchanged.
        orderInfo.evaluateView.findViewById(R.id.txtCommentGood).setBackgroundResource(R.drawable.bg_evaluate_default);
        orderInfo.evaluateView.findViewById(R.id.txtCommentBad).setBackgroundResource(R.drawable.bg_evaluate_default);
        switch (view.getId()) {
            case R.id.txtCommentGood:
                orderInfo.rating = 1;
                orderInfo.evaluateView.findViewById(R.id.txtCommentGood).setBackgroundResource(R.drawable.bg_evaluate_good);
                break;
            case R.id.txtCommentBad:
                orderInfo.rating = 2;
                orderInfo.evaluateView.findViewById(R.id.txtCommentBad).setBackgroundResource(R.drawable.bg_evaluate_bad);
                break;
        }
    }
}
