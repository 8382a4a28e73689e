// Stand-in for BabushkaText's view: a TextView that shows the pieces added to it as styled spans.
package babushkatext;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class BabushkaText extends TextView {
	private final List<Piece> pieces = new ArrayList<Piece>();

	public BabushkaText(Context context) {
		super(context);
	}

	public BabushkaText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Adds a piece; it shows at the next a(). */
	public void a(Piece piece) {
		pieces.add(piece);
	}

	/** Shows every piece added so far, each in its colour and relative size. */
	public void a() {
		SpannableStringBuilder text = new SpannableStringBuilder();
		for (Piece piece : pieces) {
			int start = text.length();
			text.append(piece.text);
			int end = text.length();
			int color = piece.textColor != null ? piece.textColor : getCurrentTextColor();
			text.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			text.setSpan(new RelativeSizeSpan(piece.textSizeRelative), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		setText(text);
	}

	/** A run of text with its colour and size; made by b. */
	public static class Piece {
		final String text;
		final Integer textColor;
		final float textSizeRelative;

		Piece(b builder) {
			text = builder.text;
			textColor = builder.textColor;
			textSizeRelative = builder.textSizeRelative;
		}
	}
}
