/*
 * Number stepper with plus and minus buttons around a count, inflated from a layout into this
 * horizontal container. A touch records on press which button was hit and applies one step on
 * release or cancel. isValid gates each step by the bounds and a minimum gap between changes, and
 * updateNum refreshes the text and visibility and tells the listener. setNum clamps only at the
 * lower bound. updateUI can repeat steps through a weakly held runnable every 80 ms while
 * isLongPress is true.
 */
package com.obrinia.yitong.widget.view.stepper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.obrinia.ui.element.ElementView;
import com.obrinia.yitong.R;

import java.lang.ref.WeakReference;

public class StepperView extends LinearLayoutCompat {

    ElementView evAdd;
    ElementView ivReduce;
    TextView tvNum;
    /**
     * Time in ms of the last accepted change; isValid rejects any step within
     * MIN_MODIFY_SPACE_TIME_MILLS of it.
     */
    long lastModifyTimeRec;
    final int MIN_MODIFY_SPACE_TIME_MILLS = 50;

    /**
     * A max of 0 or less removes the upper bound in isValid.
     */
    int max = Integer.MAX_VALUE;
    int min = 1;

    OnStepperChangedListener listener;
    /**
     * Starts at 1, the same as the default min.
     */
    int num = 1;
    /**
     * Set on ACTION_DOWN from the touched view's id and read on release to choose the direction of
     * the step.
     */
    boolean isAdd;
    boolean isLongPress;
    UpdateRunnable updateRunnable;

    public StepperView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(HORIZONTAL);
        updateRunnable = new UpdateRunnable(this);
        // Inflated without a parent and then added to fill this container.
        View parent = View.inflate(context, R.layout.view_stepper, null);
        evAdd = parent.findViewById(R.id.evAdd);
        ivReduce = parent.findViewById(R.id.evReduce);

        tvNum = parent.findViewById(R.id.tvNum);

        evAdd.setOnTouchListener(onTouch);
        ivReduce.setOnTouchListener(onTouch);

        addView(parent, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // Shows the starting count without telling the listener.
        updateNum(false);
    }

    OnTouchListener onTouch = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                // Cancel also applies a step, so a press the system cancels still changes the
                // count.
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    isLongPress = false;

                    // performClick is called on the stepper itself, not on the button that was
                    // touched.
                    performClick();
                    if (isAdd) {
                        attemptAdd();
                    } else {
                        attemptReduce();
                    }
                    break;

                case MotionEvent.ACTION_DOWN:
                    isAdd = v.getId() == R.id.evAdd;
                    isLongPress = false;
                    break;
            }
            // Consuming every event keeps the button receiving the rest of the gesture after
            // ACTION_DOWN, so ACTION_UP reaches this listener.
            return true;
        }
    };

    /**
     * Applies one step in the direction recorded on press and, while isLongPress is true, posts
     * updateRunnable to run this again after 80 ms.
     */
    private void updateUI() {
        if (isAdd) {
            attemptAdd();
        } else {
            attemptReduce();
        }
        if (isLongPress) {
            postDelayed(updateRunnable, 80);
        }
    }

    /**
     * Accepts a step only if more than 50 ms passed since the last accepted one and the bound
     * allows it. With max 5, num 4 may grow (4 <= 4) but num 5 may not; shrinking needs num > min,
     * so with min 1 the count stops at 1. The timestamp moves only when a step is accepted.
     */
    private boolean isValid(boolean isAdd) {
        long now = System.currentTimeMillis();
        long delta = now - lastModifyTimeRec;

        boolean has = delta > MIN_MODIFY_SPACE_TIME_MILLS;

        if (isAdd) {
            if (max > 0) {
                has = has && num <= max - 1;
            }
        } else {
            has = has && num > min;
        }

        if (has) {
            lastModifyTimeRec = now;
        }

        return has;
    }

    public int getNum() {
        return num;
    }

    /**
     * An equal value returns without notifying. A value below min becomes min and a value above
     * max is kept. The equality check runs before clamping, so with min 1 and num 1, setNum(0)
     * still notifies with 1.
     */
    public void setNum(int num) {
        if (this.num == num) {
            return;
        }
        this.num = num;

        if (num < min) {
            this.num = min;
        }
        updateNum(true);
    }

    /**
     * The current count is not re-checked against the new bound.
     */
    public void setMax(int max) {
        this.max = max;
    }

    public void setMin(int min) {
        this.min = min;
    }

    private void attemptReduce() {
        if (isValid(false)) {
            num--;
            updateNum(true);
        }
    }

    private void attemptAdd() {
        if (isValid(true)) {
            num++;
            updateNum(true);
        }
    }

    /**
     * A count of 0 hides the minus button and the number, leaving only the plus button; 0 is
     * reachable only when min is 0 or lower.
     */
    private void updateNum(boolean notify) {
        tvNum.setText(String.valueOf(num));
        if (num == 0) {
            ivReduce.setVisibility(INVISIBLE);
            tvNum.setVisibility(INVISIBLE);
        } else  {
            ivReduce.setVisibility(VISIBLE);
            tvNum.setVisibility(VISIBLE);
        }
        if (listener != null && notify) {
            listener.OnStepperChanged(this, num);
        }
    }

    public void setListener(OnStepperChangedListener l) {
        this.listener = l;
    }

    public interface OnStepperChangedListener {
        /**
         * 监听回调
         *
         * @param view 当前控件
         * @param num  数量
         */
        void OnStepperChanged(StepperView view, int num);
    }

    /**
     * Holds the stepper weakly so a pending post does not keep it in memory; run does nothing once
     * the stepper has been collected.
     */
    static class UpdateRunnable implements Runnable {
        private WeakReference<StepperView> view;

        public UpdateRunnable(StepperView view) {
            this.view = new WeakReference<>(view);
        }

        @Override
        public void run() {
            StepperView view = this.view.get();
            if (view != null) {
                view.updateUI();
            }
        }
    }
}
