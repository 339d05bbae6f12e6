/*
 * Builds a result screen out of rows inside the TableLayout tlContent, which initViews looks up
 * and empties and onDestroyView clears. Helpers inflate section headers, label/value rows, single
 * text lines, dividers and images, and color them through resourcesConfiguration. A typical
 * section is built detached with getH2Section, filled with addText or addImage, then attached with
 * addSectionIfHasContent. Each helper returns null and adds nothing when the context, a
 * configuration, the target table or the value is missing, so empty fields simply do not appear.
 * Personal data is masked by replacing each character with '*'.
 */
package com.pelmelin.core.fragments;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.fragment.app.Fragment;

import com.smart_id.R;

import util.FontLoader;

@Keep
public abstract class BaseResultFragment extends BaseFragment {

    /**
     * Root container for all sections; methods that use it check it for null first.
     */
    public TableLayout tlContent;

    /**
     * Called by the labelled addText before it adds its row, so the divider ends up above that
     * row.
     */
    private void addDivider(TableLayout table) {
        Context context = getContext();
        if (context == null || table == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        table.addView(inflater.inflate(R.layout.readid_view_result_divider, table, false));
    }

    /**
     * Unlike addSectionIfHasContent, this attaches the header at once, even if no rows follow; it
     * returns the section so callers can add rows to it.
     */
    public TableLayout addH2Section(int titleStringRes) {
        if (tlContent == null) {
            return null;
        }
        TableLayout section = getH2Section(titleStringRes);
        if (section != null) {
            tlContent.addView(section);
        }
        return section;
    }

    public ImageView addImage(TableLayout table, Bitmap bitmap, String transitionName, String title, Class<? extends Fragment> fragmentClass) {
        // Sizes of 0 keep the image layout's own size.
        return addImage(table, bitmap, 0.0f, 0.0f, transitionName, title, fragmentClass);
    }

    public void addNoDocumentInformationSectionIfEmpty(int titleStringRes, int infoStringRes) {
        // Runs only when nothing has been added to the screen yet. If the info string is empty,
        // addText adds nothing and the lone header is not attached.
        if (tlContent != null && tlContent.getChildCount() == 0) {
            TableLayout section = getH2Section(titleStringRes);
            addText(section, getString(infoStringRes), true, false);
            addSectionIfHasContent(section);
        }
    }

    public void addSectionIfHasContent(TableLayout table) {
        // A table with zero or one child is dropped, so a header section whose addText calls all
        // returned null stays off screen.
        if (tlContent != null && table != null && table.getChildCount() > 1) {
            tlContent.addView(table);
        }
    }

    public ViewGroup addText(TableLayout table, int labelStringRes, String value) {
        // A plain labelled row: never masked, with a divider.
        return addText(table, labelStringRes, value, false, true);
    }

    public <T> String join(Iterable<T> list) {
        // Returns null for a null or empty list, which makes addText skip the row; for example,
        // ["A", "B"] gives "A, B".
        return list != null && list.iterator().hasNext() ? TextUtils.join(", ", list) : null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Helper calls made after this find tlContent null and add nothing.
        tlContent = null;
    }

    /**
     * Returns isWarning unchanged so a caller can use it in a condition while coloring the row;
     * false leaves colors as they are.
     */
    public boolean setWarning(View view, boolean isWarning) {
        Context context = getContext();
        if (!isWarning || context == null || view == null || resourcesConfiguration == null) {
            return isWarning;
        }

        View titleView = null;
        View valueView = null;
        View value2 = null;

        // A single text row from the unlabelled addText is colored directly.
        if (view instanceof TextView) {
            // the view itself is a text view
            titleView = null;
            valueView = view;
            value2 = null;
        } else {
            // look up the title and value views inside the view
            titleView = view.findViewById(R.id.tvTitle);
            valueView = view.findViewById(R.id.tvValue);
            value2 = view.findViewById(R.id.tvValue2);
        }

        // When a title is found, only the title is colored and any values are left as they are.
        if (titleView instanceof TextView) {
            ((TextView) titleView).setTextColor(resourcesConfiguration.getErrorColor(context));
        } else {
            if (valueView instanceof TextView) {
                ((TextView) valueView).setTextColor(resourcesConfiguration.getErrorColor(context));
            }
            if (value2 instanceof TextView) {
                ((TextView) value2).setTextColor(resourcesConfiguration.getErrorColor(context));
            }
        }

        return isWarning;
    }

    public TableLayout getH2Section(int titleStringRes) {
        Context context = getContext();
        if (context == null || resourcesConfiguration == null) {
            return null;
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with tlContent as the parent for layout params but not attached; the caller
        // must attach it. The layout root must be a TableLayout or the cast fails.
        TableLayout section = (TableLayout) inflater.inflate(R.layout.readid_view_result_h2, tlContent, false);

        TextView h2TextView = section.findViewById(R.id.tvTitle);
        h2TextView.setTextColor(resourcesConfiguration.getH2TextColor(context));
        h2TextView.setText(titleStringRes);

        return section;
    }

    @Override
    public void initViews(View view, int themeResId) {
        super.initViews(view, themeResId);
        tlContent = view.findViewById(R.id.tlContent);
        // Clears rows left from an earlier build so the screen is rebuilt from empty; the layout
        // passed in must contain tlContent.
        tlContent.removeAllViews();
    }

    /**
     * Sizes are in dip and become pixels by the display density. A size of 0 after rounding means
     * wrap content on that axis. For example, (120.6, 0) at density 1 gives width 121 and height
     * WRAP_CONTENT; if both are 0, the layout's own params are kept.
     */
    public ImageView addImage(TableLayout table, Bitmap bitmap,
                              float imageWidthDip, float imageHeightDip,
                              String transitionName, String title, Class<? extends Fragment> fragmentClass) {
        Context context = getContext();
        if (context == null || table == null || bitmap == null) {
            return null;
        }

        LayoutInflater inflater = LayoutInflater.from(context);
        ImageView imageView = (ImageView) inflater.inflate(R.layout.readid_view_result_image, table, false);

        imageView.setImageBitmap(bitmap);

        // Dip times display density, rounded; at density 2.5 a width of 40 dip gives 100 px.
        int imageWidth = Math.round(imageWidthDip * context.getResources().getDisplayMetrics().density);
        int imageHeight = Math.round(imageHeightDip * context.getResources().getDisplayMetrics().density);
        // With both sizes 0 the inflated params are left untouched.
        if (imageWidth != 0 || imageHeight != 0) {
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            params.width = imageWidth == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : imageWidth;
            params.height = imageHeight == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : imageHeight;
            imageView.setLayoutParams(params);
        }

        // Only images with a transition name are clickable; the click opens ImageFragment with
        // this view as the shared element.
        if (transitionName != null) {
            imageView.setTransitionName(transitionName);

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // getActivity is evaluated at click time, while bitmap, title and
                    // fragmentClass are the values captured when the image was added.
                    ImageFragment.show(getActivity(), bitmap, imageView, title, fragmentClass);
                }
            });
        }

        table.addView(imageView);
        return imageView;
    }

    public ViewGroup addText(TableLayout table, String labelText, String valueText, boolean showDivider) {
        // Uses literal text, with no masking, monospace font or field image.
        return addText(table, labelText, null, valueText, null, false, false, null, showDivider);
    }

    public ViewGroup addText(TableLayout table, int labelStringRes, String value, boolean secret) {
        // The secret flag also sets the divider, so masked rows get one and other rows do not.
        return addText(table, labelStringRes, value, secret, secret);
    }

    public ViewGroup addText(TableLayout table, int labelStringRes, String value, boolean secret, boolean showDivider) {
        Context context = getContext();
        // getString needs the fragment to be attached, hence the context check first.
        if (context == null) {
            return null;
        }
        return addText(table, getString(labelStringRes), null, value, null, secret, false, null, showDivider);
    }

    public ViewGroup addText(TableLayout table, int labelStringRes, String value, String value2) {
        Context context = getContext();
        if (context == null) {
            return null;
        }
        // Always shows a divider and fills the second value column.
        return addText(table, getString(labelStringRes), null, value, value2, false, false, null, true);
    }

    public ViewGroup addText(TableLayout table, String labelText, String labelText2, String valueText, String valueText2, boolean secret, boolean monospace, Bitmap imageBitmap, boolean showDivider) {
        Context context = getContext();
        if (context == null || configuration == null || resourcesConfiguration == null || table == null ||
                TextUtils.isEmpty(valueText)) {
            // An empty or null value drops the row entirely, label included.
            return null;
        }

        // Masks only when the row is secret and masking is enabled; "1985" becomes "****". The
        // regex "." does not match line terminators, so line breaks survive.
        if (valueText != null && secret && configuration.isMaskPersonalDataEnabled()) {
            valueText = valueText.replaceAll(".", "*");
        }

        LayoutInflater inflater = LayoutInflater.from(context);
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.readid_view_result_label_text, table, false);

        TextView labelTextView = view.findViewById(R.id.tvLabel);
        TextView valueTextView = view.findViewById(R.id.tvValue);
        labelTextView.setText(labelText);
        labelTextView.setTextColor(resourcesConfiguration.getTextColor(context));
        valueTextView.setText(valueText);
        if (monospace) {
            // Monospace rows use the font resource R.font.readid_ocr_b.
            valueTextView.setTypeface(FontLoader.loadFont(context, R.font.readid_ocr_b));
        }
        valueTextView.setTextColor(resourcesConfiguration.getTextColor(context));

        TextView value2TextView = view.findViewById(R.id.tvValue2);
        // The second value is hidden with GONE when empty so it takes no space.
        if (!TextUtils.isEmpty(valueText2)) {
            value2TextView.setText(valueText2);
            value2TextView.setTextColor(resourcesConfiguration.getTextColor(context));
            value2TextView.setVisibility(View.VISIBLE);
        } else {
            value2TextView.setVisibility(View.GONE);
        }

        TextView label2TextView = view.findViewById(R.id.tvLabel2);
        ImageView imageView = view.findViewById(R.id.ivImage);
        // The field image shows only when mrzConfiguration allows it, a bitmap is given and the
        // row is not masked, so a masked value is not shown through its image.
        if (mrzConfiguration == null || !mrzConfiguration.isShowMRZFieldImagesEnabled()
                || (secret && configuration.isMaskPersonalDataEnabled())
                || imageBitmap == null) {
            label2TextView.setVisibility(View.GONE);
            imageView.setVisibility(View.GONE);
        } else {
            label2TextView.setText(labelText2);
            label2TextView.setTextColor(resourcesConfiguration.getH2TextColor(context));
            label2TextView.setVisibility(View.VISIBLE);

            imageView.setImageBitmap(imageBitmap);
            imageView.setVisibility(View.VISIBLE);
        }

        // The divider goes in before the row so it sits above it.
        if (showDivider) {
            addDivider(table);
        }
        table.addView(view);
        return view;
    }

    public TextView addText(TableLayout table, String text, boolean showDivider) {
        // Defaults to monospace, so this text is masked when masking is enabled.
        return addText(table, text, showDivider, true);
    }

    /**
     * Unlike the labelled variant, this masks the whole value of a monospace row (an MRZ line)
     * whenever masking is enabled; plain text, such as the information message, stays readable.
     */
    protected TextView addText(TableLayout table, String value, boolean showDivider, boolean monospace) {
        Context context = getContext();
        if (context == null || configuration == null || resourcesConfiguration == null || table == null ||
                TextUtils.isEmpty(value)) {
            // An empty value adds nothing and returns null.
            return null;
        }

        String text = value;
        if (value != null && monospace && configuration.isMaskPersonalDataEnabled()) {
            text = value.replaceAll(".", "*");
        }

        LayoutInflater inflater = LayoutInflater.from(context);
        TextView textView = (TextView) inflater.inflate(R.layout.readid_view_result_text, table, false);
        textView.setText(text);

        if (monospace) {
            // A monospace line is kept to one line and its text size is fitted to the screen width
            // minus two margins; at 1080 px width with a 32 px margin the text must fit in 1016
            // px.
            textView.setLines(1);
            textView.setTypeface(FontLoader.loadFont(context, R.font.readid_ocr_b));

            float screenWidth = getResources().getDisplayMetrics().widthPixels;
            float horizontalMargins = 2 * getResources().getDimension(R.dimen.readid_margin);
            setFittingTextSize(textView, screenWidth - horizontalMargins);
        }

        textView.setTextColor(resourcesConfiguration.getTextColor(context));

        if (!showDivider) {
            // Without a divider the top margin is zeroed so the line sits directly under the
            // previous row; this relies on the table giving MarginLayoutParams.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) textView.getLayoutParams();
            params.topMargin = 0;
        }

        table.addView(textView);
        return textView;
    }
}
