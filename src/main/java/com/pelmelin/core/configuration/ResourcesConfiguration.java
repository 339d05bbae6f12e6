/*
 * Keeps optional theme overrides for the reading screens (colors, a status-bar text flag and a
 * header logo) and turns them into values that Android views can use. Every override field starts
 * null. Each getter returns the override when one is set, and otherwise reads the matching color,
 * boolean or drawable from the app resources through the supplied Context. Button getters merge
 * normal, pressed and disabled overrides into a ColorStateList through overloaded helpers, and the
 * two background getters pair a fill list with a border list inside a rounded GradientDrawable.
 * Setters return this for chaining, and passing null restores the resource default.
 */
package com.pelmelin.core.configuration;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import androidx.annotation.ColorRes;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart_id.R;

import java.io.ByteArrayOutputStream;
import java.io.Serializable;

import o.ColorResolver;

@Keep
public class ResourcesConfiguration implements Serializable {

    /**
     * Upper bound, in bytes, on the PNG-encoded logo that setHeaderLogo will store; 500_000 bytes
     * is the 0.5 MB in the note.
     */
    private static final int HEADER_LOGO_MAX_SIZE = 500_000; // 0,5 MB
    /**
     * Integer rather than int, so that null can mean "not set, use the resource color"; the same
     * holds for every color field below.
     */
    private Integer backgroundColor;
    private Integer carouselProgressColor;
    private Integer carouselProgressDisabledColor;
    private Integer errorColor;
    private Integer h2TextColor;
    private Integer headerColor;
    /**
     * Stored as PNG bytes, which keeps the object serializable, since a Bitmap field is not
     * Serializable; the bytes are decoded again on each getHeaderLogo call.
     */
    private byte[] headerLogo;
    private Integer iconButtonColor;
    private Integer iconButtonDisabledColor;
    private Integer iconButtonPressedColor;
    private Integer primaryButtonBorderColor;
    private Integer primaryButtonColor;
    private Integer primaryButtonDisabledBorderColor;
    private Integer primaryButtonDisabledColor;
    private Integer primaryButtonDisabledTextColor;
    private Integer primaryButtonPressedBorderColor;
    private Integer primaryButtonPressedColor;
    private Integer primaryButtonPressedTextColor;
    private Integer primaryButtonTextColor;
    private Integer progressBarColor;
    private Integer secondaryButtonBorderColor;
    private Integer secondaryButtonColor;
    private Integer secondaryButtonDisabledBorderColor;
    private Integer secondaryButtonDisabledColor;
    private Integer secondaryButtonDisabledTextColor;
    private Integer secondaryButtonPressedBorderColor;
    private Integer secondaryButtonPressedColor;
    private Integer secondaryButtonPressedTextColor;
    private Integer secondaryButtonTextColor;
    private Integer statusBarColor;
    /**
     * Boxed Boolean for the same reason: null falls back to a boolean resource rather than to
     * false.
     */
    private Boolean statusBarDarkTextEnabled;
    private Integer tabIndicatorColor;
    private Integer tabSelectedTextColor;
    private Integer tabTextColor;
    private Integer textColor;
    private Integer warningColor;

    /**
     * Builds a new drawable on every call, so no two buttons share an instance; corner radius and
     * stroke width come from dimension resources, and the width is rounded to whole pixels.
     */
    private Drawable getButtonBackground(Context context,
                                         ColorStateList fillColor,
                                         ColorStateList strokeColor) {
        float radius = context.getResources().getDimension(R.dimen.readid_button_corner_radius);
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        // Eight values because GradientDrawable takes an x and a y radius for each of the four
        // corners, starting top-left and going clockwise; all-equal values give uniformly rounded
        // corners.
        shape.setCornerRadii(new float[]{
                radius, radius, radius, radius, radius, radius, radius, radius
        });
        // Passing ColorStateLists lets the fill and the stroke follow the view's pressed and
        // enabled states without swapping drawables.
        shape.setColor(fillColor);
        shape.setStroke(
                Math.round(context.getResources().getDimension(R.dimen.readid_button_stroke_width)),
                strokeColor);
        return shape;
    }

    private ColorStateList getColorStateList(int color,
                                             int pressedColor,
                                             int disabledColor) {
        // ColorStateList picks the first entry whose states all match, so order matters. Pressed
        // is tested before not-enabled, which means a pressed disabled view gets the pressed
        // color. The empty set matches everything and must stay last as the fallback.
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_pressed},
                new int[]{-android.R.attr.state_enabled},
                new int[0]
        };
        // Colors line up index by index with the states above: pressed, disabled, then default.
        int[] colors = new int[]{pressedColor, disabledColor, color};
        return new ColorStateList(states, colors);
    }

    /**
     * Fills each null override from its resource id, then builds the three-state list. For
     * example, with only customPressedColor set, the normal and disabled colors come from colorId
     * and disabledColorId, while pressed uses the override.
     */
    private ColorStateList getColorStateList(Context context,
                                             Integer customColor,
                                             @ColorRes int colorId,
                                             Integer customPressedColor,
                                             @ColorRes int pressedColorId,
                                             Integer customDisabledColor,
                                             @ColorRes int disabledColorId) {
        // Reassigns the parameter, not the field, so the stored override stays null and the
        // resource is resolved again on every call.
        if (customColor == null) {
            customColor = ColorResolver.getColor(context, colorId);
        }
        if (customPressedColor == null) {
            customPressedColor = ColorResolver.getColor(context, pressedColorId);
        }
        if (customDisabledColor == null) {
            customDisabledColor = ColorResolver.getColor(context, disabledColorId);
        }
        return getColorStateList(customColor, customPressedColor, customDisabledColor);
    }

    /**
     * Two-state counterpart for selected and unselected views; it resolves null overrides the same
     * way before delegating.
     */
    private ColorStateList getColorStateList(Context context,
                                             Integer customColor,
                                             @ColorRes int colorId,
                                             Integer customSelectedColor,
                                             @ColorRes int selectedColorId) {
        if (customColor == null) {
            customColor = ColorResolver.getColor(context, colorId);
        }
        if (customSelectedColor == null) {
            customSelectedColor = ColorResolver.getColor(context, selectedColorId);
        }
        return getColorStateList(customColor, customSelectedColor);
    }

    private ColorStateList getColorStateList(int color,
                                             int selectedColor) {
        // Selected comes first because the empty set would otherwise match every state and hide
        // it.
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_selected},
                new int[0]
        };
        // Colors follow the state order above: selected, then default.
        int[] colors = new int[]{selectedColor, color};
        return new ColorStateList(states, colors);
    }

    /**
     * Public counterpart of the private button getters; it returns only the color list, with no
     * drawable around it.
     */
    public ColorStateList getIconButtonState(Context context) {
        return getColorStateList(
                context,
                iconButtonColor,
                R.color.readid_button_icon_color,
                iconButtonPressedColor,
                R.color.readid_button_icon_pressed_color,
                iconButtonDisabledColor,
                R.color.readid_button_icon_disabled_color
        );
    }

    private ColorStateList getPrimaryButtonBorderState(Context context) {
        return getColorStateList(
                context,
                primaryButtonBorderColor,
                R.color.readid_button_primary_border_color,
                primaryButtonPressedBorderColor,
                R.color.readid_button_primary_pressed_border_color,
                primaryButtonDisabledBorderColor,
                R.color.readid_button_primary_disabled_border_color
        );
    }

    private ColorStateList getPrimaryButtonState(Context context) {
        return getColorStateList(
                context,
                primaryButtonColor,
                R.color.readid_button_primary_color,
                primaryButtonPressedColor,
                R.color.readid_button_primary_pressed_color,
                primaryButtonDisabledColor,
                R.color.readid_button_primary_disabled_color
        );
    }

    private ColorStateList getSecondaryButtonBorderState(Context context) {
        return getColorStateList(
                context,
                secondaryButtonBorderColor,
                R.color.readid_button_secondary_border_color,
                secondaryButtonPressedBorderColor,
                R.color.readid_button_secondary_pressed_border_color,
                secondaryButtonDisabledBorderColor,
                R.color.readid_button_secondary_disabled_border_color
        );
    }

    private ColorStateList getSecondaryButtonState(Context context) {
        return getColorStateList(
                context,
                secondaryButtonColor,
                R.color.readid_button_secondary_color,
                secondaryButtonPressedColor,
                R.color.readid_button_secondary_pressed_color,
                secondaryButtonDisabledColor,
                R.color.readid_button_secondary_disabled_color
        );
    }

    /**
     * Same pattern as every single-color getter below: the override wins, otherwise the resource
     * color is looked up on each call.
     */
    public int getBackgroundColor(Context context) {
        if (backgroundColor != null) {
            return backgroundColor;
        }
        return ColorResolver.getColor(context, R.color.readid_background_color);
    }

    /**
     * The disabled value is passed as the base color and the progress color as the selected one.
     * As a result, unselected views show carouselProgressDisabledColor and selected views show
     * carouselProgressColor.
     */
    public ColorStateList getCarouselProgressColorState(Context context) {
        return getColorStateList(
                context,
                carouselProgressDisabledColor,
                R.color.readid_carousel_progress_disabled_color,
                carouselProgressColor,
                R.color.readid_carousel_progress_color
        );
    }

    public int getErrorColor(Context context) {
        if (errorColor != null) {
            return errorColor;
        }
        return ColorResolver.getColor(context, R.color.readid_error_color);
    }

    public int getH2TextColor(Context context) {
        if (h2TextColor != null) {
            return h2TextColor;
        }
        return ColorResolver.getColor(context, R.color.readid_h2_text_color);
    }

    public int getHeaderColor(Context context) {
        if (headerColor != null) {
            return headerColor;
        }
        return ColorResolver.getColor(context, R.color.readid_header_color);
    }

    /**
     * Tries the stored bytes first. decodeByteArray returns null for data it cannot decode, and
     * that case, like an unset logo, falls back to the bundled logo resource. The result is null
     * only if that resource cannot be decoded either.
     */
    @Nullable
    public Bitmap getHeaderLogo(@NonNull Context context) {
        Bitmap bitmap = null;
        if (headerLogo != null) {
            bitmap = BitmapFactory.decodeByteArray(headerLogo, 0, headerLogo.length);
        }
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.readid_header_logo);
        }
        return bitmap;
    }

    /**
     * Fill and border lists are built fresh on each call, so overrides set later appear in the
     * next drawable but not in drawables already handed out.
     */
    public Drawable getPrimaryButtonBackground(Context context) {
        return getButtonBackground(
                context,
                getPrimaryButtonState(context),
                getPrimaryButtonBorderState(context)
        );
    }

    /**
     * Text colors use the same pressed, disabled and default ordering as the fill and the border.
     */
    public ColorStateList getPrimaryButtonTextState(Context context) {
        return getColorStateList(
                context,
                primaryButtonTextColor,
                R.color.readid_button_primary_text_color,
                primaryButtonPressedTextColor,
                R.color.readid_button_primary_pressed_text_color,
                primaryButtonDisabledTextColor,
                R.color.readid_button_primary_disabled_text_color
        );
    }

    public int getProgressBarColor(Context context) {
        if (progressBarColor != null) {
            return progressBarColor;
        }
        return ColorResolver.getColor(context, R.color.readid_progress_bar_color);
    }

    public Drawable getSecondaryButtonBackground(Context context) {
        return getButtonBackground(
                context,
                getSecondaryButtonState(context),
                getSecondaryButtonBorderState(context)
        );
    }

    /**
     * Mirrors the primary text getter, but reads the secondary override fields and resource ids.
     */
    public ColorStateList getSecondaryButtonTextState(Context context) {
        return getColorStateList(
                context,
                secondaryButtonTextColor,
                R.color.readid_button_secondary_text_color,
                secondaryButtonPressedTextColor,
                R.color.readid_button_secondary_pressed_text_color,
                secondaryButtonDisabledTextColor,
                R.color.readid_button_secondary_disabled_text_color
        );
    }

    public int getStatusBarColor(Context context) {
        if (statusBarColor != null) {
            return statusBarColor;
        }
        return ColorResolver.getColor(context, R.color.readid_status_bar_color);
    }

    public int getTabIndicatorColor(Context context) {
        if (tabIndicatorColor != null) {
            return tabIndicatorColor;
        }
        return ColorResolver.getColor(context, R.color.readid_tab_indicator_color);
    }

    /**
     * Two-state list: tabSelectedTextColor for the selected tab, tabTextColor for the others.
     */
    public ColorStateList getTabTextState(Context context) {
        return getColorStateList(
                context,
                tabTextColor,
                R.color.readid_tab_text_color,
                tabSelectedTextColor,
                R.color.readid_tab_selected_text_color
        );
    }

    public int getTextColor(Context context) {
        if (textColor != null) {
            return textColor;
        }
        return ColorResolver.getColor(context, R.color.readid_text_color);
    }

    public int getWarningColor(Context context) {
        if (warningColor != null) {
            return warningColor;
        }
        return ColorResolver.getColor(context, R.color.readid_warning_color);
    }

    /**
     * Without an override, the value comes from a boolean resource rather than defaulting to
     * false.
     */
    public boolean isStatusBarDarkTextEnabled(Context context) {
        if (statusBarDarkTextEnabled != null) {
            return statusBarDarkTextEnabled;
        }
        return context.getResources().getBoolean(R.bool.readid_status_bar_dark_text);
    }

    /**
     * Passing null clears the override so the getter goes back to the resource color; the same
     * holds for every color setter below.
     */
    public ResourcesConfiguration setBackgroundColor(Integer backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }

    public ResourcesConfiguration setCarouselProgressColor(Integer carouselProgressColor) {
        this.carouselProgressColor = carouselProgressColor;
        return this;
    }

    /**
     * This value becomes the unselected color in getCarouselProgressColorState, not a
     * disabled-state color.
     */
    public ResourcesConfiguration setCarouselProgressDisabledColor(Integer carouselProgressDisabledColor) {
        this.carouselProgressDisabledColor = carouselProgressDisabledColor;
        return this;
    }

    public ResourcesConfiguration setErrorColor(Integer errorColor) {
        this.errorColor = errorColor;
        return this;
    }

    public ResourcesConfiguration setH2TextColor(Integer h2TextColor) {
        this.h2TextColor = h2TextColor;
        return this;
    }

    public ResourcesConfiguration setHeaderColor(Integer headerColor) {
        this.headerColor = headerColor;
        return this;
    }

    /**
     * Null clears the logo. Otherwise the bitmap is encoded as PNG, where the quality value 100
     * has no effect because PNG is lossless. The result is stored only if it fits
     * HEADER_LOGO_MAX_SIZE: a 600_000-byte encoding, for example, is not stored, the field keeps
     * its earlier value, and this is still returned.
     */
    public ResourcesConfiguration setHeaderLogo(@Nullable Bitmap headerLogo) {
        if (headerLogo == null) {
            this.headerLogo = null;
        } else {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            headerLogo.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
            byte[] bytes = byteArrayOutputStream.toByteArray();
            // The bound is inclusive, so an encoding of exactly 500_000 bytes is accepted.
            if (bytes.length <= HEADER_LOGO_MAX_SIZE) {
                this.headerLogo = bytes;
            }
        }
        return this;
    }

    /**
     * The three icon colors feed getIconButtonState; any left null is filled from its own
     * resource, independently of the others.
     */
    public ResourcesConfiguration setIconButtonColor(Integer iconButtonColor) {
        this.iconButtonColor = iconButtonColor;
        return this;
    }

    public ResourcesConfiguration setIconButtonDisabledColor(Integer iconButtonDisabledColor) {
        this.iconButtonDisabledColor = iconButtonDisabledColor;
        return this;
    }

    public ResourcesConfiguration setIconButtonPressedColor(Integer iconButtonPressedColor) {
        this.iconButtonPressedColor = iconButtonPressedColor;
        return this;
    }

    /**
     * Border colors feed only the stroke of getPrimaryButtonBackground; the fill comes from the
     * primary button color setters.
     */
    public ResourcesConfiguration setPrimaryButtonBorderColor(Integer primaryButtonBorderColor) {
        this.primaryButtonBorderColor = primaryButtonBorderColor;
        return this;
    }

    public ResourcesConfiguration setPrimaryButtonColor(Integer primaryButtonColor) {
        this.primaryButtonColor = primaryButtonColor;
        return this;
    }

    public ResourcesConfiguration setPrimaryButtonDisabledBorderColor(Integer primaryButtonDisabledBorderColor) {
        this.primaryButtonDisabledBorderColor = primaryButtonDisabledBorderColor;
        return this;
    }

    public ResourcesConfiguration setPrimaryButtonDisabledColor(Integer primaryButtonDisabledColor) {
        this.primaryButtonDisabledColor = primaryButtonDisabledColor;
        return this;
    }

    public ResourcesConfiguration setPrimaryButtonDisabledTextColor(Integer primaryButtonDisabledTextColor) {
        this.primaryButtonDisabledTextColor = primaryButtonDisabledTextColor;
        return this;
    }

    public ResourcesConfiguration setPrimaryButtonPressedBorderColor(Integer primaryButtonPressedBorderColor) {
        this.primaryButtonPressedBorderColor = primaryButtonPressedBorderColor;
        return this;
    }

    public ResourcesConfiguration setPrimaryButtonPressedColor(Integer primaryButtonPressedColor) {
        this.primaryButtonPressedColor = primaryButtonPressedColor;
        return this;
    }

    public ResourcesConfiguration setPrimaryButtonPressedTextColor(Integer primaryButtonPressedTextColor) {
        this.primaryButtonPressedTextColor = primaryButtonPressedTextColor;
        return this;
    }

    public ResourcesConfiguration setPrimaryButtonTextColor(Integer primaryButtonTextColor) {
        this.primaryButtonTextColor = primaryButtonTextColor;
        return this;
    }

    public ResourcesConfiguration setProgressBarColor(Integer progressBarColor) {
        this.progressBarColor = progressBarColor;
        return this;
    }

    /**
     * Secondary border colors likewise feed only the stroke of getSecondaryButtonBackground.
     */
    public ResourcesConfiguration setSecondaryButtonBorderColor(Integer secondaryButtonBorderColor) {
        this.secondaryButtonBorderColor = secondaryButtonBorderColor;
        return this;
    }

    public ResourcesConfiguration setSecondaryButtonColor(Integer secondaryButtonColor) {
        this.secondaryButtonColor = secondaryButtonColor;
        return this;
    }

    public ResourcesConfiguration setSecondaryButtonDisabledBorderColor(Integer secondaryButtonDisabledBorderColor) {
        this.secondaryButtonDisabledBorderColor = secondaryButtonDisabledBorderColor;
        return this;
    }

    public ResourcesConfiguration setSecondaryButtonDisabledColor(Integer secondaryButtonDisabledColor) {
        this.secondaryButtonDisabledColor = secondaryButtonDisabledColor;
        return this;
    }

    public ResourcesConfiguration setSecondaryButtonDisabledTextColor(Integer secondaryButtonDisabledTextColor) {
        this.secondaryButtonDisabledTextColor = secondaryButtonDisabledTextColor;
        return this;
    }

    public ResourcesConfiguration setSecondaryButtonPressedBorderColor(Integer secondaryButtonPressedBorderColor) {
        this.secondaryButtonPressedBorderColor = secondaryButtonPressedBorderColor;
        return this;
    }

    public ResourcesConfiguration setSecondaryButtonPressedColor(Integer secondaryButtonPressedColor) {
        this.secondaryButtonPressedColor = secondaryButtonPressedColor;
        return this;
    }

    public ResourcesConfiguration setSecondaryButtonPressedTextColor(Integer secondaryButtonPressedTextColor) {
        this.secondaryButtonPressedTextColor = secondaryButtonPressedTextColor;
        return this;
    }

    public ResourcesConfiguration setSecondaryButtonTextColor(Integer secondaryButtonTextColor) {
        this.secondaryButtonTextColor = secondaryButtonTextColor;
        return this;
    }

    public ResourcesConfiguration setStatusBarColor(Integer statusBarColor) {
        this.statusBarColor = statusBarColor;
        return this;
    }

    /**
     * Null makes the boolean resource the source of the status-bar text flag again.
     */
    public ResourcesConfiguration setStatusBarDarkTextEnabled(Boolean statusBarDarkTextEnabled) {
        this.statusBarDarkTextEnabled = statusBarDarkTextEnabled;
        return this;
    }

    public ResourcesConfiguration setTabIndicatorColor(Integer tabIndicatorColor) {
        this.tabIndicatorColor = tabIndicatorColor;
        return this;
    }

    /**
     * Affects only the selected state in getTabTextState.
     */
    public ResourcesConfiguration setTabSelectedTextColor(Integer tabSelectedTextColor) {
        this.tabSelectedTextColor = tabSelectedTextColor;
        return this;
    }

    public ResourcesConfiguration setTabTextColor(Integer tabTextColor) {
        this.tabTextColor = tabTextColor;
        return this;
    }

    public ResourcesConfiguration setTextColor(Integer textColor) {
        this.textColor = textColor;
        return this;
    }

    /**
     * Stored unchecked like the other colors; null restores the warning resource color.
     */
    public ResourcesConfiguration setWarningColor(Integer warningColor) {
        this.warningColor = warningColor;
        return this;
    }
}
