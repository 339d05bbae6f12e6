/*
 * Inflates the full-screen activity layout and looks up its child views by ID, holding them as
 * typed fields so the activity can reach each view without its own lookups. inflate is the only
 * way to build one: it checks the views in a fixed order and fails on the first missing ID, naming
 * it in the error. The root FrameLayout is held twice, as root and as rootContainer, and both
 * getters return it.
 */
package com.jallelor.sdk.core.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.jallelor.sdk.core.overlay.OvalProgressView;
import com.jallelor.sdk.core.overlay.RectOverlay;
import com.jallelor.sdk.core.overlay.ShimmerImageView;
import com.jallelor.sdk.core.shader.ImportDispatcher;
import com.smart_id.R;

import unnamed.ViewLookup;

/**
 * View binding for the full-screen activity layout.
 */
public final class FullScreenBinding {
    /**
     * The inflated top-level view; getRoot and getRootFrame return it with different static types.
     */
    private final FrameLayout root;


    public final ImageView closeButtonImageView;
    /**
     * The same object as root, because inflate passes the root view for both parameters.
     */
    public final FrameLayout rootContainer;
    private LinearLayout header;
    public final FrameLayout headerContainer;
    public final OvalProgressView ovalView;
    public final ImageView imageHistogramPreView;
    public final ShimmerImageView jallelorLogoImageView;
    public final RectOverlay livenessDebugOverlay;
    public final ImageView logoImageView;
    public final AppCompatTextView promptTextView;
    public final ImportDispatcher rendererView;
    public final AppCompatTextView textViewDebug;
    public final AppCompatTextView titleTextView;


    /**
     * Private, so only inflate builds a binding, and only after every lookup has returned a
     * non-null view.
     */
    private FullScreenBinding(
            FrameLayout root,
            ImageView closeButtonImageView,

            FrameLayout rootContainer,

            LinearLayout header,

            FrameLayout headerContainer,

            OvalProgressView ovalView,

            ImageView imageHistogramPreView,

            ShimmerImageView jallelorLogoImageView,

            RectOverlay livenessDebugOverlay,

            ImageView logoImageView,

            AppCompatTextView promptTextView,

            ImportDispatcher rendererView,

            AppCompatTextView textViewDebug,

            AppCompatTextView titleTextView) {
        this.root = root;
        this.closeButtonImageView = closeButtonImageView;

        this.rootContainer = rootContainer;

        this.header = header;

        this.headerContainer = headerContainer;

        this.ovalView = ovalView;

        this.imageHistogramPreView = imageHistogramPreView;

        this.jallelorLogoImageView = jallelorLogoImageView;

        this.livenessDebugOverlay = livenessDebugOverlay;

        this.logoImageView = logoImageView;

        this.promptTextView = promptTextView;

        this.rendererView = rendererView;

        this.textViewDebug = textViewDebug;

        this.titleTextView = titleTextView;

    }

    public final FrameLayout getRootFrame() {
        return root;
    }

    public static FullScreenBinding inflate(LayoutInflater inflater) {
        // With no parent and attachToRoot false, the root comes back unattached, and its layout_
        // attributes become layout params only once the caller adds it to a container.
        View rootView = inflater.inflate(R.layout.activity_full_screen, null, false);
        // Set before each lookup so that, after a break, it still holds the ID of the view that
        // was missing.
        int id;

        // Each failed check breaks out of this labelled block to the throw below; reaching the
        // return means every lookup found a view.
        missingId: {
            id = R.id.jallelor__closeButtonImageView;
            // The cast throws ClassCastException if the view with this ID has another type, a
            // separate failure from a missing ID.
            ImageView closeButtonImageView = (ImageView) ViewLookup.findChildViewById(rootView, id);
            if (closeButtonImageView == null) {
                break missingId;
            }

            // The cast assumes the layout's top element is a FrameLayout; because it comes after
            // the first lookup, a missing close button is reported before a wrong root type.
            FrameLayout rootContainer = (FrameLayout) rootView;

            id = R.id.jallelor__header;
            LinearLayout header = (LinearLayout) ViewLookup.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.jallelor_header_container;
            FrameLayout headerContainer = (FrameLayout) ViewLookup.findChildViewById(rootView, id);
            if (headerContainer == null) {
                break missingId;
            }

            id = R.id.jallelor__hovalView;
            OvalProgressView ovalView = (OvalProgressView) ViewLookup.findChildViewById(rootView, id);
            if (ovalView == null) {
                break missingId;
            }

            id = R.id.jallelor__imageHistogramPreView;
            ImageView imageHistogramPreView = (ImageView) ViewLookup.findChildViewById(rootView, id);
            if (imageHistogramPreView == null) {
                break missingId;
            }

            id = R.id.jallelor__jallelorLogoImageView;
            ShimmerImageView jallelorLogoImageView = (ShimmerImageView) ViewLookup.findChildViewById(rootView, id);
            if (jallelorLogoImageView == null) {
                break missingId;
            }

            id = R.id.jallelor__liveness_debug_overlay;
            RectOverlay livenessDebugOverlay = (RectOverlay) ViewLookup.findChildViewById(rootView, id);
            if (livenessDebugOverlay == null) {
                break missingId;
            }

            id = R.id.jallelor__logoImageView;
            ImageView logoImageView = (ImageView) ViewLookup.findChildViewById(rootView, id);
            if (logoImageView == null) {
                break missingId;
            }

            id = R.id.jallelor__promptTextView;
            AppCompatTextView promptTextView = (AppCompatTextView) ViewLookup.findChildViewById(rootView, id);
            if (promptTextView == null) {
                break missingId;
            }

            id = R.id.jallelor__rendererView;
            ImportDispatcher rendererView = (ImportDispatcher) ViewLookup.findChildViewById(rootView, id);
            if (rendererView == null) {
                break missingId;
            }

            id = R.id.jallelor__textViewDebug;
            AppCompatTextView textViewDebug = (AppCompatTextView) ViewLookup.findChildViewById(rootView, id);
            if (textViewDebug == null) {
                break missingId;
            }

            id = R.id.jallelor__titleTextView;
            AppCompatTextView titleTextView = (AppCompatTextView) ViewLookup.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }

            // The root view fills both the root and rootContainer parameters.
            return new FullScreenBinding(rootContainer, closeButtonImageView,
                    rootContainer,
                    header,
                    headerContainer,
                    ovalView,
                    imageHistogramPreView,
                    jallelorLogoImageView,
                    livenessDebugOverlay,
                    logoImageView,
                    promptTextView,
                    rendererView,
                    textViewDebug,
                    titleTextView);
        }
        // getResourceName turns the numeric ID into its resource name, so the message names the
        // missing view instead of giving a bare number.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    /**
     * Returns the same object as getRootFrame, typed as View.
     */
    public final View getRoot() {
        return root;
    }
}
