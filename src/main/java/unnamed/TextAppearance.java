/*
 * Loads text styling attributes from a style resource and applies them to a TextPaint. Font
 * resolution uses the shared typeface and fontLoaded fields: a fallback typeface is set up at
 * once. A cached or synchronously loaded font replaces it, or an asynchronous load replaces it
 * later through callbacks. After any outcome, fontLoaded stays true, so later calls reuse the
 * stored typeface.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextPaint;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.ViewCompat;

public class TextAppearance {
  public float textSize;
  public ColorStateList textColor;
  private ColorStateList textColorHint;
  private ColorStateList linkTextColor;
  public final int textStyle;
  private int fontFamilyType;
  public final int fontId;
  public Typeface typeface;
  private String fontFamilyName;
  private boolean allCaps;
  public final ColorStateList shadowColor;
  public final float shadowDx;
  public final float shadowDy;
  public final float shadowRadius;
  private boolean hasLetterSpacing;
  public final float letterSpacing;
  boolean fontLoaded = false;
  public TextAppearance(Context context, int resId) {
    // Attributes are read by their index in the styleable array. The array is recycled before the
    // second array is obtained.
    TypedArray obtainStyledAttributes = context.obtainStyledAttributes(resId, Attributes.Styleable.attributeSet39);
    this.textSize = obtainStyledAttributes.getDimension(0, 0.0f);
    this.textColor = ThemeColors.getColorStateList(context, obtainStyledAttributes, 3);
    this.textColorHint = ThemeColors.getColorStateList(context, obtainStyledAttributes, 4);
    this.linkTextColor = ThemeColors.getColorStateList(context, obtainStyledAttributes, 5);
    this.textStyle = obtainStyledAttributes.getInt(2, 0);
    // The default of 1 makes createFallbackTypeface choose sans serif when no family type is set.
    this.fontFamilyType = obtainStyledAttributes.getInt(1, 1);
    // Index 12 is preferred, and index 10 is used only when 12 has no value. Both the font
    // resource id and the family name come from the chosen index.
    int fontFamilyIndex = obtainStyledAttributes.hasValue(12) ? 12 : 10;
    this.fontId = obtainStyledAttributes.getResourceId(fontFamilyIndex, 0);
    this.fontFamilyName = obtainStyledAttributes.getString(fontFamilyIndex);
    this.allCaps = obtainStyledAttributes.getBoolean(14, false);
    this.shadowColor = ThemeColors.getColorStateList(context, obtainStyledAttributes, 6);
    this.shadowDx = obtainStyledAttributes.getFloat(7, 0.0f);
    this.shadowDy = obtainStyledAttributes.getFloat(8, 0.0f);
    this.shadowRadius = obtainStyledAttributes.getFloat(9, 0.0f);
    obtainStyledAttributes.recycle();
    TypedArray obtainStyledAttributes2 = context.obtainStyledAttributes(resId, Attributes.Styleable.attributeSet26);
    // Whether letter spacing was set is recorded, so applyFontToPaint overrides the paint's
    // spacing only when the style defines it.
    this.hasLetterSpacing = obtainStyledAttributes2.hasValue(0);
    this.letterSpacing = obtainStyledAttributes2.getFloat(0, 0.0f);
    obtainStyledAttributes2.recycle();
  }
  public final void fetchFontAndApply(Context context, TextPaint textPaint, FontLoadCallback callback) {
    // The fallback is applied to the paint at once. The fetched font replaces it when the callback
    // reports success, and on failure the fallback stays.
    createFallbackTypeface();
    applyFontToPaint(context, textPaint, this.typeface);
    TextAppearance self = this;
    fetchFont(context, new FontLoadCallback() {
      @Override
      public final void onFontLoadFailed(int reason) {
        callback.onFontLoadFailed(reason);
      }
      @Override
      public final void onFontLoaded(Typeface typeface, boolean immediate) {
        self.applyFontToPaint(context, textPaint, typeface);
        callback.onFontLoaded(typeface, immediate);
      }
    });
  }
  public final Typeface getFont(Context context) {
    // Once fontLoaded is true, the stored typeface is returned without any further loading.
    if (this.fontLoaded) {
      return this.typeface;
    }
    // For a restricted context, resource loading is skipped. Any exception during loading is
    // swallowed, and the fallback below fills in.
    if (!context.isRestricted()) {
      try {
        Typeface font = ResourcesCompat.a(context, this.fontId);
        this.typeface = font;
        if (font != null) {
          this.typeface = Typeface.create(font, this.textStyle);
        }
      } catch (Exception exception) {
      }
    }
    createFallbackTypeface();
    this.fontLoaded = true;
    return this.typeface;
  }
  public final void createFallbackTypeface() {
    String familyName;
    // Resolution order: the named family, then a generic family chosen by fontFamilyType, styled
    // with textStyle. Any unknown type, such as 0, gives DEFAULT.
    if (this.typeface == null && (familyName = this.fontFamilyName) != null) {
      this.typeface = Typeface.create(familyName, this.textStyle);
    }
    if (this.typeface == null) {
      switch (this.fontFamilyType) {
        case 1:
          this.typeface = Typeface.SANS_SERIF;
          break;
        case 2:
          this.typeface = Typeface.SERIF;
          break;
        case 3:
          this.typeface = Typeface.MONOSPACE;
          break;
        default:
          this.typeface = Typeface.DEFAULT;
          break;
      }
      this.typeface = Typeface.create(this.typeface, this.textStyle);
    }
  }
  public final void fetchFont(Context context, FontLoadCallback callback) {
    Typeface cachedFont;
    if (this.fontId != 0) {
      cachedFont = ResourcesCompat.c(context, this.fontId);
    } else {
      cachedFont = null;
    }
    // A non-null lookup result takes the synchronous getFont path. Otherwise the fallback is set
    // now, before any asynchronous load.
    if (cachedFont != null) {
      getFont(context);
    } else {
      createFallbackTypeface();
    }
    // With no font resource there is nothing to load, so the fallback is reported as immediately
    // loaded.
    if (this.fontId == 0) {
      this.fontLoaded = true;
    }
    if (this.fontLoaded) {
      callback.onFontLoaded(this.typeface, true);
      return;
    }
    TextAppearance self = this;
    try {
      // Success stores the fetched font with textStyle applied and reports it as not immediate.
      // Failure still sets fontLoaded, so later calls settle on the fallback.
      ResourcesCompat.getFont(context, this.fontId, new ResourcesCompat.FontCallback() {
        @Override
        public final void onFontRetrieved(Typeface typeface) {
          self.typeface = Typeface.create(typeface, self.textStyle);
          self.fontLoaded = true;
          callback.onFontLoaded(self.typeface, false);
        }
        @Override
        public final void onFontRetrievalFailed(int reason) {
          self.fontLoaded = true;
          callback.onFontLoadFailed(reason);
        }
      }, null);
    } catch (Resources.NotFoundException e) {
      // A missing resource reports reason 1, and any other exception reports -3.
      this.fontLoaded = true;
      callback.onFontLoadFailed(1);
    } catch (Exception e2) {
      this.fontLoaded = true;
      callback.onFontLoadFailed(-3);
    }
  }
  public final void applyFontToPaint(Context context, TextPaint textPaint, Typeface font) {
    // A non-null configuration-adjusted typeface replaces the given font.
    Typeface adjusted = TypefaceUtils.adjustForConfiguration(context.getResources().getConfiguration(), font);
    if (adjusted != null) {
      font = adjusted;
    }
    textPaint.setTypeface(font);
    // Keeps the style bits that were requested but that the font lacks. For example, textStyle 3
    // (bold and italic) with a font style of 1 gives 2, so the text is skewed by -0.25 but not
    // fake-bolded.
    int i = this.textStyle & (font.getStyle() ^ -1);
    textPaint.setFakeBoldText((i & 1) != 0);
    textPaint.setTextSkewX((i & 2) != 0 ? -0.25f : 0.0f);
    textPaint.setTextSize(this.textSize);
    if (this.hasLetterSpacing) {
      textPaint.setLetterSpacing(this.letterSpacing);
    }
  }
  public final void updateDrawState(Context context, TextPaint textPaint, FontLoadCallback callback) {
    Typeface cachedFont;
    if (this.fontId != 0) {
      cachedFont = ResourcesCompat.c(context, this.fontId);
    } else {
      cachedFont = null;
    }
    // A font resource found by the lookup is applied synchronously. Otherwise the fallback is
    // applied and the real font is fetched asynchronously.
    if (cachedFont != null) {
      applyFontToPaint(context, textPaint, getFont(context));
    } else {
      fetchFontAndApply(context, textPaint, callback);
    }
    ColorStateList colorStateList = this.textColor;
    // The color is picked for the paint's drawable state and falls back to the list's default
    // color. With no textColor, the mask constant is used, which as a color is opaque black.
    textPaint.setColor(colorStateList != null ? colorStateList.getColorForState(textPaint.drawableState, this.textColor.getDefaultColor()) : ViewCompat.MEASURED_STATE_MASK);
    float radius = this.shadowRadius;
    float dx = this.shadowDx;
    float dy = this.shadowDy;
    ColorStateList colorStateList2 = this.shadowColor;
    // Without a shadow color the shadow color is 0, which is fully transparent.
    textPaint.setShadowLayer(radius, dx, dy, colorStateList2 != null ? colorStateList2.getColorForState(textPaint.drawableState, this.shadowColor.getDefaultColor()) : 0);
  }
}
