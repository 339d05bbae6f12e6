package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;

import com.smart_id.R;

/** Tints surface colors with an overlay whose strength grows with elevation. */
public final class ElevationOverlayProvider {

  /** Alpha applied to the accent color when it is composited over the overlaid surface. */
  private static final int OVERLAY_ACCENT_COLOR_ALPHA = (int) Math.round(5.1000000000000005);

  /** The color which should be used to overlay a surface. */
  private final int overlayColor;

  /** An additional color composited on top once any overlay is applied; 0 disables it. */
  private final int overlayAccentColor;

  /** The color of the surface on which the content is to be overlaid. */
  public final int surfaceColor;

  /** Whether elevation overlays should be applied. */
  public final boolean enabled;

  /**
   * Pixels per dp. Elevation is divided by this to convert it to dp.
   */
  private final float displayDensity;

  /** Returns whether the theme enables elevation overlays. */
  private static boolean isOverlayEnabled(Context context) {
    TypedValue typedValue = new TypedValue();
    if (!context.getTheme().resolveAttribute(R.attr.elevationOverlayEnabled, typedValue, true)) {
      typedValue = null;
    }
    // Overlays are enabled only by a resolved boolean attribute that is true. A missing attribute
    // or any other type disables them.
    return typedValue != null && typedValue.type == TypedValue.TYPE_INT_BOOLEAN && typedValue.data != 0;
  }

  public ElevationOverlayProvider(Context context) {
    this(
        /* enabled= */ isOverlayEnabled(context),
        /* overlayColor= */ ThemeColors.resolveColor(context, R.attr.elevationOverlayColor, 0),
        /* overlayAccentColor= */ ThemeColors.resolveColor(context, R.attr.elevationOverlayAccentColor, 0),
        /* surfaceColor= */ ThemeColors.resolveColor(context, R.attr.colorSurface, 0),
        /* displayDensity= */ context.getResources().getDisplayMetrics().density);
  }

  private ElevationOverlayProvider(
      boolean enabled,
      int overlayColor,
      int overlayAccentColor,
      int surfaceColor,
      float displayDensity) {
    this.enabled = enabled;
    this.overlayColor = overlayColor;
    this.overlayAccentColor = overlayAccentColor;
    this.surfaceColor = surfaceColor;
    this.displayDensity = displayDensity;
  }

  /**
   * Returns a surface tinted with a color overlay based on the dp value of the elevation applied to
   * the original surface color.
   */
  public final int compositeOverlay(int backgroundColor, float elevation) {
    // Only the exact theme surface color, ignoring alpha, is tinted. Any other background is
    // returned unchanged.
    if (enabled && isThemeSurfaceColor(backgroundColor)) {
      return getOverlaidColor(backgroundColor, elevation);
    }
    return backgroundColor;
  }

  /** Whether the color, ignoring its alpha, is the theme surface color. */
  private boolean isThemeSurfaceColor(final int i) {
    return ColorBlending.setAlphaComponent(i, 255) == surfaceColor;
  }

  /** Returns the color with the elevation overlay composited on it, keeping its original alpha. */
  private int getOverlaidColor(int i, float elevation) {
    float f;
    // A nonpositive density or elevation means no overlay, which also avoids dividing by zero.
    if ((displayDensity <= 0.0f) || (elevation <= 0.0f)) {
      f = 0.0f;
    } else {
      // Strength is (4.5·ln(1+dp)+2)% capped at 1. For example, 8 dp gives (4.5·2.197+2)/100 ≈
      // 0.119.
      float f2 = ((4.5f * (float) Math.log1p(elevation / displayDensity)) + 2.0f) / 100.0f;
      f = Math.min(f2, 1.0f);
    }
    final int alpha = Color.alpha(i);
    // Blending onto the opaque color keeps the input alpha out of the mix. That alpha is put back
    // at the end.
    int opaqueColor = ColorBlending.setAlphaComponent(i, 255);
    int overlaid =
        ColorBlending.compositeColors(
            ColorBlending.setAlphaComponent(
                overlayColor, Math.round(Color.alpha(overlayColor) * f)),
            opaqueColor);
    // The accent layer is added only when some overlay applied and a nonzero accent color is set.
    if (f > 0.0f && overlayAccentColor != 0) {
      overlaid =
          ColorBlending.compositeColors(
              ColorBlending.setAlphaComponent(overlayAccentColor, OVERLAY_ACCENT_COLOR_ALPHA),
              overlaid);
    }
    return ColorBlending.setAlphaComponent(overlaid, alpha);
  }
}
