/*
 * Button that draws a rounded, stroked background whose colors follow its selected state. Every
 * constructor goes through init, which installs the background drawable, reads the rb* XML
 * attributes over the field defaults and then calls refresh. Each setter updates fields and calls
 * refresh again, so the drawable is repainted from the current fields after every change.
 */
package drarano.studio.wavetounlock;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.Button;

public class RoundedButton extends Button{

	/**
	 * Background drawable that refresh writes into; init fills it by casting the view's
	 * background.
	 */
	GradientDrawable mDrawable;
	private int mBackgroundColor = Color.WHITE;
	private int mBackgroundColorSelected = Color.WHITE;
	private boolean mSelected = false;
	private int mCornerRadius = 0;
	/**
	 * 0 means no stroke color was given: refresh then draws the stroke in the unselected
	 * background color.
	 */
	private int mStrokeColor = 0;
	private int mStrokeWidth = 0;

	public RoundedButton(Context context) {
		super(context);
		init(null);
	}

	public RoundedButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs);
	}

	public RoundedButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(attrs);
	}

	private void init(AttributeSet attrs) {
		this.setBackgroundResource(R.drawable.bg_button_corner);
		// Throws ClassCastException unless bg_button_corner yields a GradientDrawable.
		mDrawable = (GradientDrawable) this.getBackground();
		// With null attrs (the code-only constructor), each read below returns the default passed
		// in, so the field initial values stand.
		TypedArray ta = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.RoundedButton, 0, 0);
		try {
			mBackgroundColor = ta.getColor(R.styleable.RoundedButton_rbBackgroundColor, mBackgroundColor);
			mBackgroundColorSelected = ta.getColor(R.styleable.RoundedButton_rbBackgroundColorSelected, mBackgroundColorSelected);
			mSelected = ta.getBoolean(R.styleable.RoundedButton_rbSelected, mSelected);
			mCornerRadius = ta.getDimensionPixelSize(R.styleable.RoundedButton_rbCornerRadius, mCornerRadius);
			mStrokeWidth = ta.getDimensionPixelSize(R.styleable.RoundedButton_rbStrokeWidth, mStrokeWidth);
			mStrokeColor = ta.getColor(R.styleable.RoundedButton_rbStrokeColor, mStrokeColor);
		} finally {
			// Recycled in finally, so the TypedArray is released even if a read throws.
			ta.recycle();
		}
		refresh();

	}

	@Override
	public void setSelected(boolean selected) {
		super.setSelected(selected);
		mSelected = selected;
		refresh();
	}

	public void setRadius(int radius) {
		mCornerRadius = radius;
		refresh();
	}

	public void setBackgroundColor(int backgroundColor, int backgroundColorSelected) {
		mBackgroundColor = backgroundColor;
		mBackgroundColorSelected = backgroundColorSelected;
		refresh();
	}

	/**
	 * Changes only the unselected color and leaves the selected color as it is.
	 */
	public void setBackground(int backgroundColor) {
		mBackgroundColor = backgroundColor;
		refresh();
	}

	private void refresh() {
		mDrawable.setColor(mSelected ? mBackgroundColorSelected : mBackgroundColor);
		mDrawable.setCornerRadius(mCornerRadius);
		// Example: width 4px, stroke color 0, background red, selected color green, selected true:
		// the fill is green and the 4px stroke is red, because the stroke fallback always uses the
		// unselected color.
		mDrawable.setStroke(mStrokeWidth, mStrokeColor == 0 ? mBackgroundColor : mStrokeColor);
	}
}
