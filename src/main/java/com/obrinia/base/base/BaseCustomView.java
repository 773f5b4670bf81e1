/*
 * Base custom view that reads its ElementView XML attributes, lets subclasses set up from them,
 * and defers size-dependent building until layout. The attribute constructor calls attributeSet,
 * then setup, and onNatureBuild runs once mWidth and mHeight hold the measured size.
 */
package com.obrinia.base.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.obrinia.base.R;

public abstract class BaseCustomView extends View {

	/**
	 * 绘制宽度
	 */
	protected int mWidth;
	/**
	 * 绘制高度
	 */
	protected int mHeight;

	Context context;

	/**
	 * Set after a layout and reset by requestLayout, so onNatureBuild runs once per layout
	 * request.
	 */
	boolean isMeasured = false;

	/**
	 * This constructor reads no attributes, does not call setup and leaves context unset.
	 */
	protected BaseCustomView(Context context) {
		super(context);
	}

	protected abstract void setup();

	protected abstract void attributeSet(TypedArray a);

	protected abstract void onNatureBuild();

	protected BaseCustomView(
			Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		// The TypedArray is recycled right after attributeSet, so subclasses must copy values out
		// of it rather than keep it.
		TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ElementView);
		attributeSet(typedArray);
		typedArray.recycle();
		setup();
	}

	/*
	 * 生命周期onLayout确定后，宽度也来了
	 */
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (!isMeasured) {
			mWidth = getMeasuredWidth();
			mHeight = getMeasuredHeight();
			this.isMeasured = true;
			onNatureBuild();
		}
	}

	@Override
	public void requestLayout() {
		isMeasured = false;
		super.requestLayout();
	}
}
