// Stand-in for the Android-PickerView wheel library (not served here), holding only the members the app calls.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

/**
 * A vertical wheel showing the current item in the middle and its neighbours above and below.
 * Dragging (or flinging) moves it by whole items; when it settles the listener gets the new index.
 * Tapping a neighbour selects it. Setting currentItem from code does not call the listener.
 */
public class WheelView extends View {
    private static final int VISIBLE_ITEMS = 7;
    private static final float ITEM_HEIGHT_FACTOR = 2.2f;

    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int touchSlop;
    private final int minFling;
    private WheelAdapter<?> adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private int currentItem;
    private boolean cyclic = true;
    private float dragOffset;
    private float downY;
    private boolean dragging;
    private VelocityTracker velocityTracker;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration config = ViewConfiguration.get(context);
        touchSlop = config.getScaledTouchSlop();
        minFling = config.getScaledMinimumFlingVelocity();
        centerPaint.setColor(0xFF2A2A2A);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        outerPaint.setColor(0xFFA8A8A8);
        outerPaint.setTextAlign(Paint.Align.CENTER);
        dividerPaint.setColor(0xFFD5D5D5);
        dividerPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));
        setTextSize(18f);
    }

    public WheelAdapter<?> getAdapter() {
        return adapter;
    }

    public void setAdapter(WheelAdapter<?> adapter) {
        this.adapter = adapter;
        currentItem = normalize(currentItem);
        dragOffset = 0;
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int currentItem) {
        this.currentItem = count() > 0 ? normalize(currentItem) : currentItem;
        dragOffset = 0;
        invalidate();
    }

    public boolean isCyclic() {
        return cyclic;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    public void setTypeface(Typeface typeface) {
        centerPaint.setTypeface(typeface);
        outerPaint.setTypeface(typeface);
        invalidate();
    }

    /** Text size in sp. */
    public void setTextSize(float size) {
        if (size > 0) {
            float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics());
            centerPaint.setTextSize(px);
            outerPaint.setTextSize(px);
            requestLayout();
            invalidate();
        }
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private float itemHeight() {
        return centerPaint.getTextSize() * ITEM_HEIGHT_FACTOR;
    }

    /** Wraps (cyclic) or clamps an index into the adapter's range. */
    private int normalize(int index) {
        int n = count();
        if (n == 0) {
            return 0;
        }
        return cyclic ? Math.floorMod(index, n) : Math.max(0, Math.min(n - 1, index));
    }

    private String label(int index) {
        Object item = adapter.getItem(index);
        return item == null ? "" : item.toString();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float widest = 0;
        for (int i = 0, n = Math.min(count(), 500); i < n; i++) {
            widest = Math.max(widest, centerPaint.measureText(label(i)));
        }
        int w = (int) Math.ceil(widest + centerPaint.getTextSize() * 2) + getPaddingLeft() + getPaddingRight();
        int h = (int) Math.ceil(itemHeight() * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(w, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(h, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int n = count();
        float h = itemHeight();
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        canvas.drawLine(getPaddingLeft(), cy - h / 2, getWidth() - getPaddingRight(), cy - h / 2, dividerPaint);
        canvas.drawLine(getPaddingLeft(), cy + h / 2, getWidth() - getPaddingRight(), cy + h / 2, dividerPaint);
        if (n == 0) {
            return;
        }
        int shift = Math.round(dragOffset / h);
        float rest = dragOffset - shift * h;
        int center = currentItem - shift;
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = center + i;
            if (!cyclic && (index < 0 || index >= n)) {
                continue;
            }
            float y = cy + i * h + rest;
            Paint paint = Math.abs(y - cy) < h / 2 ? centerPaint : outerPaint;
            float baseline = y - (paint.ascent() + paint.descent()) / 2;
            canvas.drawText(label(Math.floorMod(index, n)), cx, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || count() == 0) {
            return super.onTouchEvent(event);
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        float h = itemHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragging = false;
                dragOffset = 0;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                if (!dragging && Math.abs(dy) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    dragOffset = clampOffset(dy);
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                int target;
                if (dragging) {
                    velocityTracker.computeCurrentVelocity(1000);
                    float vy = velocityTracker.getYVelocity();
                    float offset = dragOffset;
                    if (Math.abs(vy) > minFling) {
                        offset += vy * 0.15f;  // a fling carries on for about 150 ms worth of movement
                    }
                    target = currentItem - Math.round(clampOffset(offset) / h);
                } else {
                    float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
                    target = currentItem + Math.round((event.getY() - cy) / h);
                    performClick();
                }
                settle(target);
                return true;
            case MotionEvent.ACTION_CANCEL:
                settle(currentItem - Math.round(dragOffset / h));
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** Without cyclic wrapping the wheel cannot be dragged past its first or last item. */
    private float clampOffset(float offset) {
        if (cyclic) {
            return offset;
        }
        float h = itemHeight();
        return Math.max(-(count() - 1 - currentItem) * h, Math.min(currentItem * h, offset));
    }

    /**
     * The wheel jumps straight to the target item here, while the library's WheelView scrolls
     * there with an animation before it settles.
     */
    private void settle(int index) {
        dragging = false;
        dragOffset = 0;
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
        currentItem = normalize(index);
        invalidate();
        // The listener is called at once here, while the library's WheelView posts the call to run
        // after a short delay, so the new index reaches the listener synchronously only in this
        // stub.
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(currentItem);
        }
    }
}
