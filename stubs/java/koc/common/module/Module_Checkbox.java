// Stand-in for koc.common's Module_Checkbox (the maker's utility library): a check box image whose state its owner sets; a click does not toggle it by itself.
package koc.common.module;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class Module_Checkbox extends ImageView {

	private boolean checked;

	public Module_Checkbox(Context context, AttributeSet attrs) {
		super(context, attrs);
		setChecked(false);
	}

	public boolean getChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
		setSelected(checked);
		setImageResource(checked ? android.R.drawable.checkbox_on_background
				: android.R.drawable.checkbox_off_background);
	}
}
