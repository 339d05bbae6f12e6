/*
 * Supplies the driver's license artwork to the shared card animation. The three constructors pass
 * straight to AnimatableCardView, and init picks the front and back drawables.
 */
package com.pelmelin.core.animations;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Keep;

import com.smart_id.R;

import internal.AnimatableCardView;

/**
 * View that animates the front and back of a driver's license.
 */
@Keep
public class AnimatableDriversLicense extends AnimatableCardView {

    public AnimatableDriversLicense(Context context) {
        super(context);
    }

    public AnimatableDriversLicense(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimatableDriversLicense(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init(Context context) {
        // The base init runs first, so the view is set up before the front and back drawables are
        // assigned.
        super.init(context);

        setInitialFrontImageResource(R.drawable.readid_svg_drivers_license_front);
        setInitialBackImageResource(R.drawable.readid_svg_drivers_license_back);
    }

}
