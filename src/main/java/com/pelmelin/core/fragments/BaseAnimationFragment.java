/*
 * Base screen that shows one instruction step for the document being read. It shows a static image
 * when the topic supplies one, and otherwise adds an InstructionView animation between the header
 * and the footer. Subclasses supply an AnimationTopic, which also decides the back and next pages.
 * The animation starts on resume and stops on pause and when the view is destroyed. Each time it
 * completes it plays again, until the configured replay count is reached, and then the fragment
 * moves on to the next page by itself.
 */
package com.pelmelin.core.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.fragment.app.Fragment;

import com.pelmelin.core.animations.InstructionView;
import com.pelmelin.core.interfaces.AnimationTopic;
import com.smart_id.R;

@Keep
public abstract class BaseAnimationFragment extends BaseFragment implements InstructionView.OnCompletionListener {

    /**
     * When false, onResume and onPause leave the animation alone, and only calls with the force
     * flag set start or stop it.
     */
    public boolean autoStartEnabled;
    /**
     * Number of completed plays since the last startAnimation, checked against the configured
     * replay count.
     */
    private int animationReplayCount;
    private InstructionView instructionView;

    public BaseAnimationFragment() {
        autoStartEnabled = true;
        animationReplayCount = 0;
    }

    @Override
    public Class<? extends Fragment> getBackFragmentClass() {
        return getAnimationTopic().goBackToPage();
    }

    @Override
    public Bundle getNextFragmentArguments() {
        return getFragmentArguments();
    }

    @Override
    public Class<? extends Fragment> getNextFragmentClass() {
        return getAnimationTopic().goToPage();
    }

    protected abstract AnimationTopic getAnimationTopic();

    @Override
    public void initViews(View rootView, int nextButtonText) {
        Context context = getContext();
        // Without a context, a resources configuration or a document type, nothing is set up,
        // including the base class views.
        if (context == null || resourcesConfiguration == null || internalDocumentType == null) {
            return;
        }
        super.initViews(rootView, nextButtonText);
        int instructionId = getAnimationTopic().getTextId(internalDocumentType);
        TextView tvInstructions = rootView.findViewById(R.id.tvText);
        if (tvInstructions != null) {
            // A text id of 0 means the topic has no text for this document type, so the text view
            // is hidden.
            if (instructionId != 0) {
                tvInstructions.setText(instructionId);
                tvInstructions.setVisibility(View.VISIBLE);
            } else {
                tvInstructions.setVisibility(View.GONE);
            }
        }
        int imageId = getAnimationTopic().getImageId(internalDocumentType);
        ImageView imageView = rootView.findViewById(R.id.ivAnimation);
        // An image id of 0 means there is no static image, so the animated InstructionView is used
        // instead.
        if (imageId != 0) {
            if (imageView != null) {
                imageView.setImageResource(imageId);
                imageView.setVisibility(View.VISIBLE);
            }
        } else {
            if (imageView != null) {
                imageView.setVisibility(View.GONE);
            }
            RelativeLayout rlLayout = rootView.findViewById(R.id.rlLayout);
            // The null check keeps a second InstructionView from being added if initViews runs
            // again before onDestroyView clears the field.
            if (rlLayout != null && instructionView == null) {
                instructionView = getAnimationTopic().getInstructionView(context);
                RelativeLayout.LayoutParams instructionParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT
                );
                instructionParams.addRule(RelativeLayout.BELOW, R.id.header);
                instructionParams.addRule(RelativeLayout.ABOVE, R.id.footer);
                // getDimension returns pixels as a float, which is rounded to whole pixels for the
                // top and bottom margins.
                int margin = Math.round(getResources().getDimension(R.dimen.readid_margin));
                instructionParams.setMargins(0, margin, 0, margin);
                instructionView.setLayoutParams(instructionParams);
                rlLayout.addView(instructionView);
            }
        }
    }

    @Override
    public void onCompletion(InstructionView instructionView) {
        animationReplayCount++;
        // A replay setting of 0 means the animation loops forever. For example, with a setting of
        // 2, the first completion replays the animation and the second moves on to the next page.
        if (configuration != null && animationReplayCount >= configuration.getInstructionsReplays() && configuration.getInstructionsReplays() != 0) {
            trackFragmentAutoSucceededEvent();
            nextTo(getNextFragmentClass(), getNextFragmentArguments(), false);
        } else {
            instructionView.start();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.readid_fragment_animation, container, false);
        initViews(rootView, R.string.readid_next);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Forcing the stop halts the animation even when auto start is off. The reference is then
        // dropped so the next initViews builds a new view.
        stopAnimation(true);
        instructionView = null;
    }

    @Override
    public void onPause() {
        stopAnimation(false);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        startAnimation(false);
    }

    public void startAnimation(boolean forceStartAnimation) {
        if (instructionView != null && (autoStartEnabled || forceStartAnimation)) {
            // Resetting the count gives each start the full number of replays before the fragment
            // moves on.
            animationReplayCount = 0;
            instructionView.setOnCompletionListener(this);
            instructionView.start();
        }
    }

    public void stopAnimation(boolean forceStopAnimation) {
        if (instructionView != null && (autoStartEnabled || forceStopAnimation)) {
            // The listener is detached so no later completion callback replays the animation or
            // moves to the next page after the stop.
            instructionView.setOnCompletionListener(null);
            instructionView.stop();
        }
    }

}
