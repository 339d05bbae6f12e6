/*
 * Gives the shared card animation national ID card artwork. init assigns the front and back
 * drawables after the base setup.
 */
package com.pelmelin.core.animations;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Keep;

import com.smart_id.R;

import internal.AnimatableCardView;

/**
 * View that animates the front and back of a national id card.
 */
@Keep
public class AnimatableIdCard extends AnimatableCardView {

    public AnimatableIdCard(Context context) {
        super(context);
    }

    public AnimatableIdCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimatableIdCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init(Context context) {
        // The base setup must come before the initial images are set.
        super.init(context);

        setInitialFrontImageResource(R.drawable.readid_svg_id_card_front);
        setInitialBackImageResource(R.drawable.readid_svg_id_card_back);
    }
}
