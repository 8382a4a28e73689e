/*
 * Draws a vertical wheel picker: the items around currentItem are joined into one multi-line
 * StaticLayout, drawn shifted by scrollOffset, with the current value, label, selection band and
 * shades painted over it. Touches go to a GestureDetector backed by PickerGestureListener, and
 * animated movement runs through a Scroller paced by messages to PickerScrollHandler. doScroll
 * turns pixel offsets into whole-item steps of currentItem, finishScrolling snaps a released wheel
 * to a row, and stopScrolling ends the scroll. clearLayouts drops the cached layouts, and onDraw
 * or measureWidth rebuild them through buildLayouts. Listeners hear of value changes and of scroll
 * start and finish.
 */
package com.bralavik;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.FloatMath;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import java.util.LinkedList;
import java.util.List;

public class Module_PickerView extends View {
	private static final int SCROLL_DURATION = 400;

	private final int idleState = 0;
	private final int activeState = 1;

	/**
	 * smoothScrollTo posts message 0 and finishScrolling posts MSG_SCROLL; cancelScrollMessages
	 * clears both.
	 */
	private static final int MSG_SCROLL = 0x1;

	/**
	 * Passed to StaticLayout as extra spacing, so it adds this many pixels between rows and
	 * becomes part of the item height.
	 */
	private int lineSpacing = 40;
	private int textSize = 32;

	private static final int TEXT_COLOR_OUTER = 0xFF444444;
	private static final int TEXT_COLOR_CENTER = 0xFF444444;
	private static final int CONTENT_PADDING = 10;
	private static final int ITEM_PADDING = 8;
	private static final int DRAW_PADDING = 10;
	private static final int DEFAULT_VISIBLE_ITEMS = 5;

	private TextPaint itemPaint;
	private TextPaint labelPaint;
	private Drawable selectionDrawable;

	private GradientDrawable topShade;
	private GradientDrawable bottomShade;

	WheelAdapter adapter = null;
	int currentItem = 0;

	private int itemsWidth = 0;
	private int labelWidth = 0;

	private int visibleItems = DEFAULT_VISIBLE_ITEMS;
	/**
	 * Integer division: the default text size 32 gives 6. This is trimmed from the top edge in
	 * onDraw and twice from the desired height.
	 */
	private int padding = textSize / 5;

	private StaticLayout itemsLayout;
	private StaticLayout labelLayout;
	private StaticLayout selectedLayout;

	/**
	 * Once non-zero it is returned by getItemHeight as is; nothing in this class sets it back to
	 * zero.
	 */
	private int cachedItemHeight = 0;
	boolean isScrolling;
	boolean cyclic = false;

	private List<PickerChangeListener> changeListeners = new LinkedList<PickerChangeListener>();
	private List<PickerScrollListener> scrollListeners = new LinkedList<PickerScrollListener>();

	/**
	 * Pixel shift of the drawn rows from rest. doScroll folds whole rows of it into currentItem
	 * and keeps the remainder.
	 */
	int scrollOffset;

	Scroller scroller;
	/**
	 * Set from scrollOffset when smoothScrollTo starts, and reset to 0 when finishScrolling starts
	 * the snap.
	 */
	int lastScrollOffset;

	private GestureDetector gestureDetector;

	private static final int[] SHADE_COLORS = new int[] { 0xFF333333,
			0x00AAAAAA, 0x00AAAAAA };

	/**
	 * Constructor
	 */
	public Module_PickerView(Context context) {
		super(context);

		initGesture(context);
	}

	public Module_PickerView(Context context, AttributeSet attrs) {
		super(context, attrs);

		readAttributes(context.obtainStyledAttributes(attrs,
				R.styleable.Module_PickerView));
		initGesture(context);
	}

	public Module_PickerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		readAttributes(context.obtainStyledAttributes(attrs,
				R.styleable.Module_PickerView));
		initGesture(context);
	}

	private int getDesiredHeight(Layout layout) {
		if (layout == null) {
			return 0;
		}

		// Example: item height 80, five visible items, padding 6 and line spacing 40 give 400 - 12
		// - 40 = 348.
		int desired = getItemHeight() * visibleItems - padding * 2 - lineSpacing;

		return Math.max(desired, getSuggestedMinimumHeight());
	}

	private String getItemText(int item) {
		String itemText = null;

		if (adapter != null && adapter.getItemCount() != 0) {
			int itemCount = adapter.getItemCount();

			// Out-of-range indexes give null when not cyclic, which shows as an empty row. Cyclic
			// ones wrap, so with 10 items -3 becomes 7 and 12 becomes 2.
			if (item < 0 || item >= itemCount) {
				if (!cyclic) {
					return null;
				}
				while (item < 0) {
					item += itemCount;
				}
				item %= itemCount;
			}
			itemText = adapter.getItem(item);
		}

		return itemText;
	}

	private String buildItemsText(boolean showSelector) {
		StringBuilder itemsText = new StringBuilder();
		// Adds one extra row above and one below the visible ones, so rows scrolling in already
		// have text: five visible items give indices currentItem-3 to currentItem+3, seven lines.
		int addItems = visibleItems / 2 + 1;

		for (int i = currentItem - addItems; i <= currentItem + addItems; i++) {
			// When showSelector is false the current row is left blank, because selectedLayout
			// draws that value separately.
			if (showSelector || i != currentItem) {
				String itemText = getItemText(i);

				if (itemText != null) {
					itemsText.append(itemText);
				}
			}

			// No newline follows the last row, so the layout has one line per index unless an
			// item's text wraps.
			if (i < currentItem + addItems) {
				itemsText.append("\n");
			}
		}

		return itemsText.toString();
	}

	private void initGesture(Context context) {
		gestureDetector = new GestureDetector(context, gestureListener);
		gestureDetector.setIsLongpressEnabled(false);

		scroller = new Scroller(context);
	}

	private void readAttributes(TypedArray ta) {
		// Reads integers at indices 0 and 1, with the current values as defaults. A null array
		// keeps those values, and padding is rederived from the text size either way.
		lineSpacing = ta == null ? lineSpacing : ta.getInteger(
				0, lineSpacing);
		textSize = ta == null ? textSize : ta.getInteger(
				1, textSize);

		padding = textSize / 5;
		if (ta != null) {
			ta.recycle();
		}
	}

	private void drawShades(Canvas canvas) {
		// Each shade covers one item slot: the view height divided by visibleItems.
		topShade.setBounds(0, 0, getWidth(), getHeight() / visibleItems);
		topShade.draw(canvas);

		bottomShade.setBounds(0, getHeight() - getHeight() / visibleItems,
				getWidth(), getHeight());
		bottomShade.draw(canvas);
	}

	void doScroll(int distance) {
		scrollOffset += distance;

		int itemHeight = getItemHeight();
		// Counts the whole rows inside scrollOffset. For example, item height 80, offset 0 and
		// distance 170 give count 2, so currentItem drops by 2 and 10 pixels remain.
		int count = scrollOffset / itemHeight;

		int pos = currentItem - count;
		// A positive offset means earlier items. Cyclic wheels wrap the position. While a scroll
		// is active, a non-cyclic wheel stops at the ends and shrinks count so the excess stays in
		// scrollOffset: current 1, offset 250 and height 80 give pos -2, then count 1, pos 0 and a
		// leftover of 170.
		if (cyclic && adapter.getItemCount() > 0) {
			while (pos < 0) {
				pos += adapter.getItemCount();
			}

			pos %= adapter.getItemCount();
		} else if (isScrolling) {
			if (pos < 0) {
				count = currentItem;
				pos = 0;
			} else if (pos >= adapter.getItemCount()) {
				count = currentItem - adapter.getItemCount() + 1;
				pos = adapter.getItemCount() - 1;
			}
		} else {
			// Outside an active scroll the position is simply clamped into range.
			pos = Math.min(Math.max(pos, 0), adapter.getItemCount() - 1);
		}

		// Saved because updateCurrentItem clears the layouts, which zeroes scrollOffset.
		int offset = scrollOffset;
		if (pos != currentItem) {
			updateCurrentItem(pos, false);
		} else {
			invalidate();
		}

		scrollOffset = offset - itemHeight * count;
		// A remainder beyond the view height is wrapped into the range from height up to twice the
		// height.
		if (scrollOffset > getHeight()) {
			scrollOffset = scrollOffset % getHeight() + getHeight();
		}
	}

	private void drawLabel(Canvas canvas) {
		labelPaint.setColor(TEXT_COLOR_OUTER);
		labelPaint.drawableState = getDrawableState();

		Rect bounds = new Rect();
		itemsLayout.getLineBounds(visibleItems / 2, bounds);

		// draw label
		if (labelLayout != null) {
			canvas.save();
			// The label sits right of the items column on the current row and does not move with
			// scrolling.
			canvas.translate(itemsLayout.getWidth() + ITEM_PADDING, bounds.top);
			labelLayout.draw(canvas);
			canvas.restore();
		}

		// draw current value
		if (selectedLayout != null) {
			canvas.save();
			// The current value follows scrollOffset so it moves with the rows. During a scroll
			// selectedLayout is null, and the row inside itemsLayout shows instead.
			canvas.translate(0, bounds.top + scrollOffset);
			selectedLayout.draw(canvas);
			canvas.restore();
		}
	}

	private int measureWidth(int widthSize, int mode) {
		int width = 0;
		int size = 0;

		initResources();

		// Calc the text width
		int maxLength = getMaxTextLength();
		if (maxLength > 0) {
			// Width per character is estimated from the digit 0: a longest text of 4 characters
			// with an 18-pixel '0' gives 72, and CONTENT_PADDING makes it 82.
			float textWidth = FloatMath.ceil(Layout.getDesiredWidth("0",
					itemPaint));
			itemsWidth = (int) (maxLength * textWidth);
		} else {
			itemsWidth = 0;
		}
		itemsWidth += CONTENT_PADDING;

		// Calc the label width
		labelWidth = 0;
		if (label != null && label.length() > 0) {
			labelWidth = (int) FloatMath.ceil(Layout.getDesiredWidth(label,
					labelPaint));
		}

		boolean recalculate = false;
		// An exact spec, or an at-most spec smaller than the content, forces the columns to be
		// re-split to fit.
		if (mode == MeasureSpec.EXACTLY) {
			width = widthSize;
			recalculate = true;
		} else {
			width = itemsWidth + labelWidth + 2 * CONTENT_PADDING;
			if (labelWidth > 0) {
				width += ITEM_PADDING;
			}

			width = Math.max(width, getSuggestedMinimumWidth());

			if (mode == MeasureSpec.AT_MOST && widthSize < width) {
				width = widthSize;
				recalculate = true;
			}
		}

		if (recalculate) {
			// recalculate width
			size = width - ITEM_PADDING - 2 * CONTENT_PADDING;
			if (size <= 0) {
				itemsWidth = labelWidth = 0;
			}
			if (labelWidth > 0) {
				itemsWidth = (int) ((double) itemsWidth * size / (itemsWidth + labelWidth));
				labelWidth = size - itemsWidth;
			} else {
				itemsWidth = size + ITEM_PADDING;
			}
		}

		// Layouts are built only for a positive items width.
		if (itemsWidth > 0) {
			buildLayouts(itemsWidth, labelWidth);
		}

		return width;
	}

	private void drawItems(Canvas canvas) {
		canvas.save();

		int top = itemsLayout.getLineTop(1);
		canvas.translate(0, -top + scrollOffset);

		itemPaint.setColor(TEXT_COLOR_CENTER);
		itemPaint.drawableState = getDrawableState();

		itemsLayout.draw(canvas);

		canvas.restore();
	}

	private void buildLayouts(int itemsWidth, int labelWidth) {

		// increaseWidthTo can only widen a layout, so a narrower target needs a new one.
		if (itemsLayout == null || itemsLayout.getWidth() > itemsWidth) {
			// The current row appears in the items text only while scrolling. Rows are
			// right-aligned next to a label, otherwise centered.
			itemsLayout = new StaticLayout(buildItemsText(isScrolling),
					itemPaint, itemsWidth,
					labelWidth > 0 ? Layout.Alignment.ALIGN_OPPOSITE
							: Layout.Alignment.ALIGN_CENTER, 1.0f, lineSpacing,
					false);

		} else {
			itemsLayout.increaseWidthTo(itemsWidth);
		}

		// When idle, the current value gets its own layout drawn with labelPaint over the blank
		// row; during a scroll that layout is dropped.
		if (!isScrolling
				&& (selectedLayout == null || selectedLayout.getWidth() > itemsWidth)) {
			// The adapter item is read at currentItem directly, with no wrapping.
			String selectedText = getAdapter() != null ? getAdapter().getItem(currentItem) : null;
			selectedLayout = new StaticLayout(selectedText == null ? "" : selectedText, labelPaint,
					itemsWidth,
					labelWidth > 0 ? Layout.Alignment.ALIGN_OPPOSITE
							: Layout.Alignment.ALIGN_CENTER, 1.0f, lineSpacing,
					false);
		} else if (isScrolling) {
			selectedLayout = null;
		} else {
			selectedLayout.increaseWidthTo(itemsWidth);
		}

		if (labelWidth > 0) {
			if (labelLayout == null || labelLayout.getWidth() > labelWidth) {
				labelLayout = new StaticLayout(label,labelPaint,labelWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, lineSpacing,
						false);
			} else {
				labelLayout.increaseWidthTo(labelWidth);
			}
		}
	}

	private void drawSelector(Canvas canvas) {
		// A band one item tall, centered on the view's vertical middle.
		int top = getHeight() / 2;
		int bottom = getItemHeight() / 2;
		selectionDrawable.setBounds(0, top - bottom, getWidth(), top + bottom);
		selectionDrawable.draw(canvas);
	}

	private void resetAttributes() {
		readAttributes((TypedArray) null);
	}

	private String label;

	private GestureDetector.SimpleOnGestureListener gestureListener = new PickerGestureListener(
			this);

	private void clearLayouts() {
		itemsLayout = null;
		selectedLayout = null;
		// Zeroing scrollOffset here means callers that must keep the offset, such as doScroll,
		// save it first.
		scrollOffset = 0;
	}

	/**
	 * The paints, selector and shades are created once, but the background is reset on every call,
	 * which happens on each measure.
	 */
	private void initResources() {
		if (itemPaint == null) {
			itemPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG
					| Paint.FAKE_BOLD_TEXT_FLAG);
			itemPaint.setTextSize(textSize);
		}

		if (labelPaint == null) {
			labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG
					| Paint.DITHER_FLAG | Paint.FAKE_BOLD_TEXT_FLAG);
			labelPaint.setTextSize(textSize);
			labelPaint.setShadowLayer(.1f, .0f, .1f, 0xFFC0C0C0);
		}

		if (selectionDrawable == null) {
			selectionDrawable = getContext().getResources().getDrawable(
					R.drawable.module_pickerview_val);
		}

		if (topShade == null) {
			topShade = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, SHADE_COLORS);
		}

		if (bottomShade == null) {
			bottomShade = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,
					SHADE_COLORS);
		}

		setBackgroundResource(R.drawable.module_pickerview);
	}

	final int getItemHeight() {
		if (cachedItemHeight != 0) {
			return cachedItemHeight;
		} else if (itemsLayout != null && itemsLayout.getLineCount() > 2) {
			// The distance between two line tops includes the line spacing. Until a layout with
			// more than two lines exists, height divided by visibleItems is used and not cached,
			// e.g. 400/5 = 80.
			cachedItemHeight = itemsLayout.getLineTop(2)
					- itemsLayout.getLineTop(1);
			return cachedItemHeight;
		}

		return getHeight() / visibleItems;
	}

	private int getMaxTextLength() {
		WheelAdapter adapter = getAdapter();

		if (adapter == null) {
			return 0;
		}

		// A positive label length from the adapter wins. Otherwise the longest text is measured
		// among items from currentItem-visibleItems/2 to currentItem+visibleItems-1, clamped to
		// the list: current 0 with five visible scans 0 to 4.
		int adapterLength = adapter.getLabelLength();
		if (adapterLength > 0) {
			return adapterLength;
		}

		String maxText = null;
		int addItems = visibleItems / 2;
		for (int i = Math.max(currentItem - addItems, 0); i < Math.min(
				currentItem + visibleItems, adapter.getItemCount()); i++) {
			String text = adapter.getItem(i);
			if (text != null
					&& (maxText == null || maxText.length() < text.length())) {
				maxText = text;
			}
		}

		return maxText != null ? maxText.length() : 0;
	}

	final void cancelScrollMessages() {
		scrollHandler.removeMessages(MSG_SCROLL);
		scrollHandler.removeMessages(0);
	}

	final void finishScrolling() {
		if (adapter != null) {
			lastScrollOffset = 0;
			int offset = scrollOffset;
			int itemHeight = getItemHeight();
			// Past half an item, the offset is pushed one row plus a pixel the other way: height
			// 80 and offset 50 give -31, while offset 30 stays. A non-cyclic wheel at item 0 with
			// a negative offset skips this.
			boolean needToIncrease = offset > 0 ? currentItem < adapter
					.getItemCount() : currentItem > 0;
			if (cyclic || needToIncrease) {
				if (Math.abs((float) offset) > itemHeight / 2.0F) {
					if (offset < 0) {
						offset += itemHeight + 1;
					} else {
						offset -= itemHeight + 1;
					}
				}
			}
			// Offsets of one pixel or less end the scroll at once instead of animating.
			if (Math.abs(offset) > 1) {
				scroller.startScroll(0, 0, 0, offset, SCROLL_DURATION);
				setNextMessage(MSG_SCROLL);
			} else {
				stopScrolling();
			}
		}
	}

	final void beginScrolling() {
		// Listeners hear onScrollStarted only on the change from idle.
		if (!isScrolling) {
			isScrolling = true;
			notifyScrollingStarted();
		}
	}

	final void setNextMessage(int message) {
		// Cancelling first keeps at most one scroll message queued.
		cancelScrollMessages();
		scrollHandler.sendEmptyMessage(message);
	}

	protected void notifyScrollingStarted() {
		for (PickerScrollListener scrollListener : scrollListeners) {
			scrollListener.onScrollStarted(this);
		}
	}

	protected void notifyChanged(int oldValue, int newValue) {
		for (PickerChangeListener changeListener : changeListeners) {
			changeListener.onValueChanged(this, oldValue, newValue);
		}
	}

	public void updateCurrentItem(int itemIndex, boolean animated) {
		// A missing or empty adapter makes this a no-op.
		if (adapter == null || adapter.getItemCount() == 0) {
			return;
		}

		// Out-of-range indexes are ignored unless cyclic, in which case they wrap: with 10 items
		// -1 becomes 9.
		if (itemIndex < 0 || itemIndex >= adapter.getItemCount()) {
			if (!cyclic) {
				return;
			} else {
				while (itemIndex < 0) {
					itemIndex += adapter.getItemCount();
				}

				itemIndex %= adapter.getItemCount();
			}
		}

		// Index 0 is applied even when already current, so listeners are notified again.
		if (itemIndex != currentItem || itemIndex == 0) {
			if (animated) {
				// Animated changes pass the row difference to smoothScrollTo instead of setting
				// currentItem here.
				smoothScrollTo(itemIndex - currentItem, SCROLL_DURATION);
			} else {
				// Dropping the layouts also resets scrollOffset, so the new item is drawn at rest.
				clearLayouts();
				int oldValue = currentItem;
				currentItem = itemIndex;

				notifyChanged(oldValue, currentItem);
				invalidate();
			}
		}
	}

	public void addChangeListener(PickerChangeListener changeListener) {
		changeListeners.add(changeListener);
	}

	public void addScrollListener(PickerScrollListener scrollListener) {
		scrollListeners.add(scrollListener);
	}

	protected void notifyScrollingFinished() {
		for (PickerScrollListener scrollListener : scrollListeners) {
			scrollListener.onScrollFinished(this);
		}
	}

	public void smoothScrollTo(int item, int duration) {
		scroller.forceFinished(true);

		lastScrollOffset = scrollOffset;

		// The item argument is a row count, turned into pixels by the item height; the scroller
		// runs from the current offset to that target.
		int offset = item * getItemHeight();
		scroller.startScroll(0, lastScrollOffset, 0, offset - lastScrollOffset,
				duration);

		// Posts message 0 so the handler drives the scroll.
		setNextMessage(0);
		beginScrolling();
	}

	public void removeChangeListener(PickerChangeListener changeListener) {
		changeListeners.remove(changeListener);
	}

	public void removeScrollListener(PickerScrollListener scrollListener) {
		scrollListeners.remove(scrollListener);
	}

	public boolean isCyclic() {
		return cyclic;
	}

	void stopScrolling() {
		// Finish is reported only if a scroll had started, but the layouts are always cleared so
		// they are rebuilt at rest.
		if (isScrolling) {
			notifyScrollingFinished();

			isScrolling = false;
		}

		clearLayouts();
		invalidate();
	}

	public WheelAdapter getAdapter() {
		return adapter;
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public String getLabel() {
		return label;
	}

	public int getVisibleItems() {
		return visibleItems;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Rebuilds after clearLayouts. If no width has been measured yet, the view's current width
		// is used as an exact spec.
		if (itemsLayout == null) {
			if (itemsWidth == 0) {
				measureWidth(getWidth(),
						android.view.View.MeasureSpec.EXACTLY);
			} else {
				buildLayouts(itemsWidth, labelWidth);
			}
		}

		if (itemsWidth > 0) {
			canvas.save();
			// Skip padding space and hide a part of top and bottom items
			canvas.translate(CONTENT_PADDING, -padding);
			drawItems(canvas);
			drawLabel(canvas);
			canvas.restore();
		}

		drawSelector(canvas);
		drawShades(canvas);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);

		int width = measureWidth(widthSize, widthMode);

		int height;
		if (heightMode == MeasureSpec.EXACTLY) {
			height = heightSize;
		} else {
			height = getDesiredHeight(itemsLayout);

			if (heightMode == MeasureSpec.AT_MOST) {
				height = Math.min(height, heightSize);
			}
		}

		setMeasuredDimension(width, height);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (getAdapter() != null) {
			// An ACTION_UP the detector did not consume starts the snap. Every event is consumed
			// either way, even with no adapter.
			if (!gestureDetector.onTouchEvent(event)
					&& event.getAction() == MotionEvent.ACTION_UP) {
				finishScrolling();
			}
		}
		return true;
	}

	Handler scrollHandler = new PickerScrollHandler(this);

	public void setAdapter(WheelAdapter adapter) {
		this.adapter = adapter;
		// A new adapter drops the layouts so they are rebuilt from its items.
		clearLayouts();
		invalidate();
	}

	public void setCurrentItem(int currentItem) {
		updateCurrentItem(currentItem, false);
	}

	public void setCyclic(boolean isCyclic) {
		this.cyclic = isCyclic;

		invalidate();
		// Switching cyclic mode changes which rows get text, so the layouts are dropped.
		clearLayouts();
	}

	public void setInterpolator(Interpolator interpolator) {
		// The running scroll is stopped before the scroller is replaced.
		scroller.forceFinished(true);
		scroller = new Scroller(getContext(), interpolator);
	}

	public void setLabel(String label) {
		// An equal label is ignored; a changed one drops labelLayout so buildLayouts recreates it.
		if (this.label == null || !this.label.equals(label)) {
			this.label = label;
			labelLayout = null;
			invalidate();
		}
	}

	public void setVisibleItems(int count) {
		// Only redraws; the layouts and the cached item height are kept.
		visibleItems = count;
		invalidate();
	}
}
