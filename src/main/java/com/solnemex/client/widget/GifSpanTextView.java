/*
 * Text view whose CenteredImageSpan drawables can animate. setText forces an editable buffer,
 * detaches the old spans' drawables, makes this view the callback of each new span's drawable and
 * attaches a single DrawableCallbackWatcher across the text. When one of those drawables
 * invalidates, its span is removed and set again with the same range and flags, which makes the
 * text redraw that region. Invalidations from any other drawable go to the normal TextView
 * handling.
 */
package com.solnemex.client.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import pl.droidsonroids.gif.GifTextView;

public class GifSpanTextView extends GifTextView {
	private DrawableCallbackWatcher spanWatcher;
	
	/**
	 * Returns the last span whose drawable is the same object as target, or null when the text is
	 * empty or not spanned.
	 */
	private CenteredImageSpan findSpan(Drawable target) {
		CharSequence text = getText();
		if(TextUtils.isEmpty(text) || !(text instanceof Spanned)) return null;
		Spanned spanned = (Spanned)text;
		int textLength = text.length();
		CenteredImageSpan found = null;
		CenteredImageSpan[] spans = spanned.getSpans(0, textLength, CenteredImageSpan.class);
		if(spans != null && spans.length > 0) {
			for(CenteredImageSpan span : spans) {
				Drawable drawable = span.getDrawable();
				if(target == drawable) {
					found = span;
				}
			}
		}
		return found;
	}
	
	private void initWatcher() {
		spanWatcher = new DrawableCallbackWatcher(this);
		addTextChangedListener(spanWatcher);
	}
	
	@Override
	public void invalidateDrawable(Drawable drawable) {
		CenteredImageSpan span = findSpan(drawable);
		if(span != null) {
			CharSequence text = getText();
			// Span changes need an Editable; setText always asks for an EDITABLE buffer, so the
			// text normally is one.
			if(TextUtils.isEmpty(text) || !(text instanceof Editable)) return;
			Editable editable = (Editable)text;
			int start = editable.getSpanStart(span);
			int end = editable.getSpanEnd(span);
			int flags = editable.getSpanFlags(span);
			// Removing the span and adding it back at the same start, end and flags is what marks
			// that region as changed.
			editable.removeSpan(span);
			editable.setSpan(span, start, end, flags);
		}
		else {
			super.invalidateDrawable(drawable);
		}
	}
	
	public GifSpanTextView(Context context) {
		super(context);
		initWatcher();
	}

	public GifSpanTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initWatcher();
	}

	public GifSpanTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initWatcher();
	}
	
	@Override
	public void setText(CharSequence text, TextView.BufferType type) {
		// The caller's buffer type is ignored.
		type = TextView.BufferType.EDITABLE;
		//将旧的span中的Drawable去掉回调
		CharSequence oldText = getText();
		if(!TextUtils.isEmpty(oldText) && oldText instanceof Spannable) {
			Spannable spannable = (Spannable)oldText;
			CenteredImageSpan[] spans = spannable.getSpans(0, spannable.length(), CenteredImageSpan.class);
			for(CenteredImageSpan span : spans) {
				Drawable drawable = span.getDrawable();
				// Dropping the callback stops old drawables from invalidating this view.
				drawable.setCallback(null);
			}
			DrawableCallbackWatcher[] watchers = spannable.getSpans(0, spannable.length(), DrawableCallbackWatcher.class);
			for(DrawableCallbackWatcher watcher : watchers) {
				spannable.removeSpan(watcher);
			}
		}
		//将新的Span中的Drawable增加回调
		if(!TextUtils.isEmpty(text) && text instanceof Spannable) {
			Spannable spannable = (Spannable)text;
			CenteredImageSpan[] spans = spannable.getSpans(0, spannable.length(), CenteredImageSpan.class);
			for(CenteredImageSpan span : spans) {
				Drawable drawable = span.getDrawable();
				drawable.setCallback(this);
			}
			// Removes any watcher already in the incoming text, so only this view's one watcher
			// stays attached.
			DrawableCallbackWatcher[] watchers = spannable.getSpans(0, spannable.length(), DrawableCallbackWatcher.class);
			for(DrawableCallbackWatcher watcher : watchers) {
				spannable.removeSpan(watcher);
			}
			if(spanWatcher == null)
				spanWatcher = new DrawableCallbackWatcher(this);
			// Spans the whole text, inclusive at both ends, so the watcher stays across edits;
			// priority 100 in the flags has it handled before spans with lower priority.
			spannable.setSpan(spanWatcher, 0, text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE | (100 << Spanned.SPAN_PRIORITY_SHIFT));
		}
		super.setText(text, type);
	}
}
