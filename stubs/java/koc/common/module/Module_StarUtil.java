// Stand-in for koc.common's Module_StarUtil (the maker's utility library): a 0-5 score as five Font-Awesome stars for an IconTextView.
package koc.common.module;

import android.content.Context;

public class Module_StarUtil {

	final Context context;

	public Module_StarUtil(Context context) {
		this.context = context;
	}

	/** Full stars for the whole part of score, a half star for a fraction of 0.5 or more, empty stars for the rest. */
	public String getStr(double score) {
		double value = Double.isNaN(score) ? 0 : Math.max(0, Math.min(5, score));
		int full = (int) value;
		boolean half = full < 5 && value - full >= 0.5;
		StringBuilder stars = new StringBuilder();
		for (int i = 0; i < 5; i++) {
			stars.append(i < full ? "{fa-star}" : i == full && half ? "{fa-star-half-o}" : "{fa-star-o}");
		}
		return stars.toString();
	}
}
