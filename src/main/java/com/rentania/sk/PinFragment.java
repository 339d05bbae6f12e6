/*
 * Builds a numeric PIN keypad inside a fragment and reports entry events to a Listener.
 * onCreateView inflates a grid of keys wired to helper listener objects, and the static methods at
 * the end forward to the private handlers for them. Every digit, OK, cancel and delete action goes
 * through setPin, which stores the pin, dims the OK button and notifies the listener. Equal length
 * limits submit on the last digit, differing ones need OK. setListener must be called before any
 * input, and setLengthLimits only after onCreateView, since it uses the OK button created there.
 */
package com.rentania.sk;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.smart_id.R;

import java.util.ArrayList;
import java.util.List;

import util.PreferenceChecker;
import util.VibrationHelper;
import util.CancelClickListener;
import util.DelayedResetRunnable;
import util.KeyClickListener;
import util.KeyTouchListener;
import util.OkClickListener;

public class PinFragment extends Fragment {
    public interface Listener {
        void onPinEntered(String pin);
        void onError(String error);
        void onCancel();
        void onPinLengthChanged(int length);
    }

    private LayoutInflater inflater;
    /**
     * Holds the digit keys plus the cancel key but not the OK key, so setEnabled switches the OK
     * key separately.
     */
    private List<View> buttons;
    private View rootView;
    private Listener callback;
    /**
     * Null until onCreateView calls setPin, so the key and delete handlers rely on the view having
     * been created first.
     */
    private String pin;
    private boolean enabled = true;
    private Button okButton = null;
    private Handler handler = null;
    /**
     * Counts digits removed by the current hold-to-delete run; zero at stopDeleting means the hold
     * ended before the first delayed run.
     */
    private int failCount = 0;
    private int maxLength = 12;
    private int minLength = 4;

    public PinFragment() {
        // Required empty public constructor
    }

    public final void clear() {
        setPin("", true);
    }

    public final void setLengthLimits(int min, int max) {
        minLength = min;
        maxLength = max;

        failCount = 0;

        if (handler != null) {
            // Drops any pending delayed delete so it cannot act on the new, emptied pin.
            handler.removeCallbacksAndMessages(null);
        }

        okButton.setVisibility(isVariableLength() ? View.VISIBLE : View.INVISIBLE);
        okButton.setEnabled(isVariableLength());

        // Passing false clears the pin without notifying the listener or auto-submitting.
        setPin("", false);
    }

    @Override
    public View onCreateView(final LayoutInflater c, ViewGroup group, Bundle bundle) {
        inflater = c;
        rootView = inflater.inflate(R.layout.fragment_pin, group, false);

        // Initialize numeric keys
        KeyClickListener l = new KeyClickListener(this);

        RelativeLayout row;
        View button;

        buttons = new ArrayList<>();
        final ViewGroup pinPad = (LinearLayout) rootView.findViewById(R.id.pinPad);

        // Three rows of three keys labelled y * 3 + x + 1, so row y = 1, column x = 2 shows 6 and
        // the labels run 1 to 9.
        for (int y = 0; y < 3; y++) {
            row = (RelativeLayout) c.inflate(R.layout.pin_row, pinPad, false);

            for (int x = 0; x < 3; x++) {
                button = createKey(row, x, R.layout.pin_button, l);
                buttons.add(button);

                ((Button) button).setText(String.valueOf(y * 3 + x + 1));
            }

            pinPad.addView(row);
        }

        // The bottom row places cancel on the left, 0 in the middle and OK on the right.
        row = (RelativeLayout) c.inflate(R.layout.pin_row, pinPad, false);

        // Add cancel button
        Button cancelButton = (Button) createKey(row, 0, R.layout.pin_button_cancel, new CancelClickListener(this));

        // Add 0 key
        button = createKey(row, 1, R.layout.pin_button, l);
        ((Button) button).setText("0");
        buttons.add(button);
        buttons.add(cancelButton);

        // Add ok button
        okButton = (Button) createKey(row, 2, R.layout.pin_button_ok, new OkClickListener(this));
        // Stays hidden and disabled until setLengthLimits picks limits that differ.
        okButton.setEnabled(false);
        okButton.setVisibility(View.INVISIBLE);

        pinPad.addView(row);

        // Set the value of pin
        setPin("", false);

        return rootView;
    }

    private void onKeyClick(View view) {
        if (!acceptsInput()) {
            return;
        }

        // With the default limit of 12 a thirteenth digit is refused and the error message is
        // formatted with 12.
        if (pin.length() == maxLength) {
            showError(String.format(getString(R.string.errorMaximumLength), maxLength));
            return;
        }

        // The digit appended is the pressed key's label text.
        setPin(pin + ((Button) view).getText(), true);
    }

    private void onCancelClick() {
        if (!acceptsInput()) {
            return;
        }

        callback.onCancel();
    }

    private void onOkClick() {
        if (!acceptsInput()) {
            return;
        }

        // Only reached in practice when the limits differ, since the OK key is disabled otherwise.
        if (pin.length() >= minLength) {
            callback.onPinEntered(pin);
        } else {
            String error = String.format(getString(R.string.errorMinimumLength), minLength);

            showError(error);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private View createKey(ViewGroup parent, int column, int layoutRes, View.OnClickListener listener) {
        View button = inflater.inflate(layoutRes, parent, false);

        button.setOnClickListener(listener);
        button.setOnTouchListener(new KeyTouchListener(this));

        parent.addView(button);

        int alignment;

        // Column 0 hugs the left edge, column 2 the right, any other column is centred; all keys
        // are centred vertically.
        if (column == 0) {
            alignment = RelativeLayout.ALIGN_PARENT_LEFT;
        } else if (column == 2) {
            alignment = RelativeLayout.ALIGN_PARENT_RIGHT;
        } else {
            alignment = RelativeLayout.CENTER_HORIZONTAL;
        }

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) button.getLayoutParams();
        params.addRule(alignment);
        params.addRule(RelativeLayout.CENTER_VERTICAL);

        button.setLayoutParams(params);

        return button;
    }

    private boolean onKeyTouch(View view, MotionEvent motionEvent) {
        // Sound effects are turned off on press down, and vibration is given only while input is
        // enabled.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            view.setSoundEffectsEnabled(false);

            if (enabled) {
                hapticFeedback();
            }
        }

        // Returning false leaves the touch unconsumed so the click listener still runs.
        return false;
    }

    private void setPin(String pin, boolean vibrate) {
        this.pin = pin;
        final int length = pin.length();

        // With minLength 4, a pin of length 3 dims the OK key to 0.3 alpha and length 4 restores
        // it to full.
        final boolean allowSubmit = length >= minLength;

        if (isVariableLength()) {
            float alpha = 1;

            if (!allowSubmit) {
                alpha = 0.3f;
            }

            okButton.setAlpha(alpha);
        }

        // The flag also gates listener notification and auto-submit, not only vibration.
        if (vibrate) {
            callback.onPinLengthChanged(length);

            if (isVariableLength()) {
                return;
            }

            // A fixed length pin is submitted as soon as it is complete
            if (! allowSubmit) {
                return;
            }

            // Fixed-length example: with both limits 4, entering the fourth digit calls
            // onPinEntered right away.
            callback.onPinEntered(pin);
        }
    }

    // Clears the shown error when input is accepted
    private boolean acceptsInput() {
        if (!enabled) {
            return false;
        }

        showError(null);

        return true;
    }

    private void notifyCancel() {
        callback.onCancel();
    }

    private void showError(String error) {
        callback.onError(error);
    }

    private void hapticFeedback() {
        if (PreferenceChecker.isVibrationEnabled()) {
            VibrationHelper.perform(getContext(), PreferenceChecker.isVibrationEnabled());
        }

        if (PreferenceChecker.isLongVibrationEnabled()) {
            VibrationHelper.perform(getContext(), 40);
        }
    }

    public final void setListener(Listener c) {
        callback = c;
    }

    public final void setEnabled(boolean en) {
        for (View button : buttons) {
            button.setEnabled(en);
        }

        okButton.setEnabled(en && isVariableLength());

        enabled = en;
    }

    public final void cancel() {
        notifyCancel();
    }

    private void scheduleRepeat() {
        handler = new Handler(Looper.getMainLooper());

        handler.postDelayed(new DelayedResetRunnable(this), 300);
    }

    // Runs while the delete key is held: removes one digit per run and clears the whole pin once two were removed
    private void repeatDelete() {
        // Trace for pin "123456" after startDeleting: at 300 ms run 1 leaves "12345", at 600 ms
        // run 2 leaves "1234", at 900 ms failCount is 2 and the pin is cleared.
        if (failCount >= 2 && enabled) {
            hapticFeedback();
            setPin("", true);
            return;
        }

        showError(null);

        if (!enabled) {
            return;
        }

        // The first removal gets no vibration here because the key press already gave one.
        if (failCount != 0) {
            hapticFeedback();
        }

        String value = pin;
        int length = value.length();
        if (length == 0) {
            return;
        }
        value = value.substring(0, length - 1);
        setPin(value, true);
        failCount++;

        // No further run is scheduled once the pin is empty.
        if (pin.length() <= 0) {
            return;
        }

        scheduleRepeat();
    }

    public final void startDeleting() {
        if (!enabled) {
            return;
        }

        failCount = 0;
        scheduleRepeat();
    }

    public final void stopDeleting() {
        // Zero means no delayed run happened yet, so a short tap removes exactly one digit here.
        if (failCount == 0) {
            showError(null);

            if (pin.length() > 0) {
                String value = pin;
                int length = value.length();
                value = value.substring(0, length - 1);
                setPin(value, true);
            }
        }

        if (handler != null) {
            // Cancels the pending repeat so deleting stops at release.
            handler.removeCallbacksAndMessages(null);
        }
    }

    // The ok button is only used when the pin length may vary
    private boolean isVariableLength() {
        return minLength != maxLength;
    }

    public final boolean isInputEnabled() {
        return enabled;
    }

    /**
     * These static methods give outside objects holding the fragment a way into its private
     * handlers.
     */
    public static void runRepeat(PinFragment p) {
        p.repeatDelete();
    }

    public static void handleOkClick(PinFragment p) {
        p.onOkClick();
    }

    public static void handleCancelClick(PinFragment p) {
        p.onCancelClick();
    }

    public static void handleKeyClick(PinFragment p, View v) {
        p.onKeyClick(v);
    }

    public static boolean handleKeyTouch(PinFragment p, View v, MotionEvent me) {
        return p.onKeyTouch(v, me);
    }
}
