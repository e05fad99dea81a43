/*
 * Keeps the drawables of CenteredImageSpans bound to a given Drawable.Callback while the spans sit
 * in a Spannable, and unbinds them when the spans are removed. After each edit, it reattaches
 * itself as a span so it keeps receiving span events.
 */
package com.solnemex.client.widget;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.SpanWatcher;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextWatcher;

public class DrawableCallbackWatcher implements SpanWatcher, TextWatcher {

	private Drawable.Callback callback;

	public DrawableCallbackWatcher(Drawable.Callback c) {
		callback = c;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
								  int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (s != null) {
			// Setting an already-attached span moves it, so the watcher always spans the whole
			// text. Inclusive ends let it grow with inserted text, and priority 100 orders it
			// ahead of lower-priority spans.
			s.setSpan(this, 0, s.length(),
					Spanned.SPAN_INCLUSIVE_INCLUSIVE | (100 << Spanned.SPAN_PRIORITY_SHIFT));
		}
	}

	@Override
	public void onSpanAdded(Spannable text, Object what, int start, int end) {
		if (what instanceof CenteredImageSpan) {
			((CenteredImageSpan)what).getDrawable().setCallback(callback);
		}

	}

	@Override
	public void onSpanRemoved(Spannable text, Object what, int start, int end) {
		if (what instanceof CenteredImageSpan) {
			((CenteredImageSpan)what).getDrawable().setCallback(null);
		}
	}

	@Override
	public void onSpanChanged(Spannable text, Object what, int ostart, int oend,
							  int nstart, int nend) {
	}
}
