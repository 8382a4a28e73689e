// Stand-in for koc.common's Module_GridView (the maker's utility library): a GridView that shows all its rows inside a scrolling parent.
package koc.common.module;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class Module_GridView extends GridView {

	public Module_GridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
