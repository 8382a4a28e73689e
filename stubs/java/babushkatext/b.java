// Stand-in for BabushkaText's piece builder: text, then colour (b), relative size (a), and build (e).
package babushkatext;

public class b {
	final String text;
	Integer textColor;
	float textSizeRelative = 1f;

	public b(String text) {
		this.text = text;
	}

	/** The text colour. */
	public b b(int textColor) {
		this.textColor = textColor;
		return this;
	}

	/** The text size relative to the view's. */
	public b a(float textSizeRelative) {
		this.textSizeRelative = textSizeRelative;
		return this;
	}

	/** Builds the piece. */
	public BabushkaText.Piece e() {
		return new BabushkaText.Piece(this);
	}
}
