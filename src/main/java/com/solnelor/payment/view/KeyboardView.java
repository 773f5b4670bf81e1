/*
 * Builds a password number pad by inflating the keyboard layout into itself. It turns each key's
 * click into a call on the listener: onInput for the ten digit keys, onDelete for the delete key,
 * and onHide for the hide key. The view keeps no input of its own; the listener decides what a key
 * does. Until setOnKeyboardListener is called, clicks do nothing.
 */
package com.solnelor.payment.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.solnelor.payment.databinding.LayoutPwdKeyboardBinding;

/**
 * The number pad of layout_pwd_keyboard: ten digit keys, a delete key and a key that hides the
 * pad. Each key is reported to the listener.
 */
public class KeyboardView extends FrameLayout {

    public interface OnKeyboardListener {
        void onInput(String number);

        void onDelete();

        void onHide();
    }

    private OnKeyboardListener listener;

    public KeyboardView(Context context) {
        this(context, null);
    }

    public KeyboardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KeyboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated with attachToParent true, so the keys become children of this FrameLayout.
        LayoutPwdKeyboardBinding binding = LayoutPwdKeyboardBinding.inflate(LayoutInflater.from(context), this, true);
        View[] digits = new View[]{binding.keyboard0, binding.keyboard1, binding.keyboard2, binding.keyboard3,
                binding.keyboard4, binding.keyboard5, binding.keyboard6, binding.keyboard7, binding.keyboard8,
                binding.keyboard9};
        for (int i = 0; i < digits.length; i++) {
            // The digit comes from the key's place, not from its label.
            final String number = String.valueOf(i);
            digits[i].setOnClickListener(v -> {
                // Each click reads the field at click time, so a listener set after construction
                // still receives it.
                if (listener != null) listener.onInput(number);
            });
        }
        binding.keyboardDelete.setOnClickListener(v -> {
            if (listener != null) listener.onDelete();
        });
        binding.keyboardHide.setOnClickListener(v -> {
            if (listener != null) listener.onHide();
        });
    }

    public void setOnKeyboardListener(OnKeyboardListener listener) {
        this.listener = listener;
    }
}
