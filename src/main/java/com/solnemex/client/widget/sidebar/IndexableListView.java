/*
 * Draws section labels itself in dispatchDraw along the right edge and handles touches there ahead
 * of ListView. sections() is the single gate: it returns null unless the index is enabled and the
 * adapter yields at least one section, so drawing, intercepting and index touches switch off
 * together. The overridden setFastScrollEnabled toggles only this bar and does not call through to
 * ListView.
 */
package com.solnemex.client.widget.sidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;

/**
 * ListView with an index bar on its right edge. When fast scroll is enabled and the adapter is a
 * SectionIndexer, the bar lists the adapter's sections; touching or dragging over a section jumps
 * to its first item.
 */
public class IndexableListView extends ListView {

    private boolean indexEnabled;
    /**
     * Set by an ACTION_DOWN inside the bar and kept until the gesture ends, so a drag that leaves
     * the bar still jumps by section.
     */
    private boolean indexing;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Width of the touch strip measured from the right edge, 24dp, for example 48px at density 2.
     */
    private final float barWidth;

    public IndexableListView(Context context) {
        this(context, null);
    }

    public IndexableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        barWidth = 24 * density;
        // scaledDensity makes the labels follow the user's font-size setting.
        paint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(0xff666666);
    }

    /**
     * Shows or hides the index bar in place of the platform fast scroller.
     */
    @Override
    public void setFastScrollEnabled(boolean enabled) {
        indexEnabled = enabled;
        invalidate();
    }

    @Override
    public boolean isFastScrollEnabled() {
        return indexEnabled;
    }

    /**
     * Read again on every draw and touch, so a changed adapter or section list takes effect
     * without extra calls.
     */
    private Object[] sections() {
        ListAdapter adapter = getAdapter();
        if (!indexEnabled || !(adapter instanceof SectionIndexer)) {
            return null;
        }
        Object[] sections = ((SectionIndexer) adapter).getSections();
        return sections == null || sections.length == 0 ? null : sections;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        Object[] sections = sections();
        if (sections == null) {
            return;
        }
        // The sections share the full view height equally: 26 sections on a 520px view get 20px
        // each.
        float cellHeight = (float) getHeight() / sections.length;
        float x = getWidth() - barWidth / 2;
        for (int i = 0; i < sections.length; i++) {
            // Sets the text baseline so each label is centred in its cell. ascent is negative, so
            // with cell 20, ascent -10 and descent 3 the baseline sits at (20+10-3)/2=13.5 below
            // the cell top.
            float y = cellHeight * i + (cellHeight - paint.ascent() - paint.descent()) / 2;
            canvas.drawText(String.valueOf(sections[i]), x, y, paint);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Taking the gesture at the bar keeps the list rows beneath it from receiving the press.
        if (sections() != null && ev.getX() >= getWidth() - barWidth) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        Object[] sections = sections();
        if (sections != null) {
            int action = ev.getActionMasked();
            // Indexing starts only on a down inside the bar; later moves are followed wherever
            // they go until up or cancel.
            if (action == MotionEvent.ACTION_DOWN && ev.getX() >= getWidth() - barWidth) {
                indexing = true;
            }
            if (indexing) {
                // Maps the finger's y to a section: y=250 on a 520px view with 26 sections gives
                // 250*26/520=12. The max(1, height) guard avoids dividing by zero before layout.
                int section = (int) (ev.getY() * sections.length / Math.max(1, getHeight()));
                // Clamps drags above or below the view to the first or last section.
                section = Math.max(0, Math.min(sections.length - 1, section));
                setSelection(((SectionIndexer) getAdapter()).getPositionForSection(section));
                // Up or cancel still makes its jump first and then ends indexing, so the next
                // gesture starts fresh.
                if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    indexing = false;
                }
                return true;
            }
        }
        return super.onTouchEvent(ev);
    }
}
