/*
 * Records the good or bad appraisal on the order detail screen by storing a rating code in the
 * activity and highlighting only the clicked button.
 */
package com.bralavik;

import android.view.View;

class CommentAppraisalClickListener implements View.OnClickListener {
	final Activity_OrderStoreInfo activity;
	
	CommentAppraisalClickListener(final Activity_OrderStoreInfo activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		// Both buttons are reset first so that at most one stays highlighted; a click from any
		// other view id leaves both at default and rating unchanged.
		activity.commentGoodButton.setBackgroundResource(R.drawable.bg_evaluate_default);
		activity.commentBadButton.setBackgroundResource(R.drawable.bg_evaluate_default);
		switch(view.getId()){
		case R.id.txtCommentGood:
			activity.rating = 1;
			activity.commentGoodButton.setBackgroundResource(R.drawable.bg_evaluate_good);
			break;
		case R.id.txtCommentBad:
			activity.rating = 2;
			activity.commentBadButton.setBackgroundResource(R.drawable.bg_evaluate_bad);
			break;
		}
	}
}
