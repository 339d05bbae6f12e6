/*
 * Builds the help menu. It inflates its layout under a dedicated theme, wires each menu entry to a
 * click listener and fills every label from the host activity's localized strings. It then appends
 * one block of contact rows per country, chosen by the app language. When a data row is too wide
 * for the menu, it widens the label column of every email and phone row to one shared value.
 * refreshContacts rebuilds the table after the language changes, and the three visibility setters
 * let the host hide individual entries.
 */
package com.rentania.sk;

import android.content.Context;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.smart_id.R;

import common.SmartIdService$SmartIdServiceWallClock;
import common.SmartIdService$TransactionInteractionType;
import common.getVerificationCodeGenerator;
import common.setScreenName;
import common.startInterceptTransactions;
import common.startOtpRetriever;
import common.submitCsr;
import common.toggleHelpMenuDrawer;
import common.track;
import common.triggerCrash;

public class HelpFragment extends Fragment
{
    /**
     * Only getFaqUrl reads these, keyed by language code; Russian has its own FAQ page but no
     * contact block of its own in populateContacts.
     */
    private static final String FAQ_URL_ET = "https://www.auth-app.example/et/abi/kkk/";
    private static final String FAQ_URL_LT = "https://www.auth-app.example/lt/pagalba/duk/";
    private static final String FAQ_URL_LV = "https://www.auth-app.example/lv/palidziba/buj/";
    private static final String FAQ_URL_RU = "https://www.auth-app.example/ru/spravka/voprosy-otvety/";
    private static final String FAQ_URL_DEFAULT = "https://www.auth-app.example/help/faq/";
    /**
     * Base address that getQuizUri extends with a lang query parameter for any language but
     * English.
     */
    private static final String QUIZ_URL = "https://www.auth-app.example/quiz/";

    /**
     * The activity, cast in onCreateView; it supplies the localized resources and the help menu
     * open/close actions.
     */
    private setScreenName host;
    private View rootView;
    /**
     * Kept so HTML text in contact rows is rendered with the same theme the layout was inflated
     * with.
     */
    private Context themedContext;
    /**
     * Clone of the framework inflater bound to the themed context; every contact row is inflated
     * through it.
     */
    private LayoutInflater inflater;

    /**
     * Cleared and refilled by refreshContacts; its child order is relied on by the column-width
     * step in populateContacts.
     */
    private TableLayout contactTable;
    /**
     * Each entry's row and its separator line are hidden or shown together by the matching setter
     * below.
     */
    private RelativeLayout howToUseVisibility;
    private View howToUseVisibilityLine;
    private RelativeLayout securityQuizVisibility;
    private View securityQuizVisibilityLine;
    private RelativeLayout howToChangePinVisibility;
    private View howToChangePinVisibilityLine;

    // Width of the label column; -1 while the labels fit without adjustment
    private int maxColumnWidth = -1;

    /**
     * Views are looked up before setupClickListeners and populateContacts run, because both read
     * the fields assigned here.
     */
    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Throws ClassCastException if the hosting activity is not a setScreenName.
        host = (setScreenName) getActivity();
        ContextThemeWrapper context = new ContextThemeWrapper(getActivity(), R.style.AppTheme_Q);
        themedContext = context;
        // Cloning makes rows inflated later in populateContacts take the same theme as the
        // fragment layout.
        this.inflater = inflater.cloneInContext(context);
        rootView = this.inflater.inflate(R.layout.fragment_help, container, false);
        contactTable = (TableLayout) this.findView(R.id.table);
        howToUseVisibility = (RelativeLayout) this.findView(R.id.howToUseVisibility);
        howToUseVisibilityLine = this.findView(R.id.howToUseVisibilityLine);
        securityQuizVisibility = (RelativeLayout) this.findView(R.id.securityQuizVisibility);
        securityQuizVisibilityLine = this.findView(R.id.securityQuizVisibilityLine);
        howToChangePinVisibility = (RelativeLayout) this.findView(R.id.HowToChangePinVisibility);
        howToChangePinVisibilityLine = this.findView(R.id.howToChangePinVisibilityLine);
        this.setupClickListeners();
        this.populateContacts();
        return rootView;
    }

    private void setupClickListeners()
    {
        // Each listener object receives this fragment, so it can reach the fragment's actions
        // through the static call methods at the end.
        this.findView(R.id.close).setOnClickListener(new toggleHelpMenuDrawer(this));
        this.findView(R.id.howToUse).setOnClickListener(new track(this));
        this.findView(R.id.securityQuiz).setOnClickListener(new submitCsr(this));
        this.findView(R.id.howToChangePin).setOnClickListener(new startInterceptTransactions(this));
        this.findView(R.id.faq).setOnClickListener(new startOtpRetriever(this));
        this.findView(R.id.portal).setOnClickListener(new triggerCrash(this));
    }

    private void resetActivity()
    {
        // Only closes the menu, unlike handleBack, which also asks the host to show the how-to-use
        // screen once the menu is closed.
        this.host.closeHelpMenu();
    }

    private void handleBack()
    {
        this.host.closeHelpMenu();
        this.host.showHowToUse();
    }

    private void openSecurityQuiz()
    {
        // The quiz address depends on the current app language; see getQuizUri.
        SmartIdService$SmartIdServiceWallClock.openUri(getActivity(), getQuizUri());
    }

    private void openChangePinLink()
    {
        SmartIdService$SmartIdServiceWallClock.openUri(getActivity(), this.getChangePinUri());
    }

    private void openFaq()
    {
        // Only the FAQ address passes through prepareUri before opening; the quiz and change-PIN
        // addresses are opened as built.
        SmartIdService$SmartIdServiceWallClock.openUri(getActivity(),
                SmartIdService$SmartIdServiceWallClock.prepareUri(Uri.parse(getFaqUrl())));
    }

    private void openPortal()
    {
        // The portal address is not built here; the helper resolves it from the activity.
        SmartIdService$SmartIdServiceWallClock.openSelfServicePortal(getActivity());
    }

    private void populateContacts()
    {
        // Runs on every rebuild, so a language change also refreshes these static labels, not just
        // the contacts.
        this.setTextResource(R.id.title, R.string.helpSupport);
        this.setTextResource(R.id.howToUse, R.string.howToUseButton);
        this.setTextResource(R.id.howToChangePin, R.string.howToChangePinButton);
        this.setTextResource(R.id.securityQuiz, R.string.securityQuizButton);
        this.setTextResource(R.id.faq, R.string.faq);
        this.setTextResource(R.id.portal, R.string.selfServicePortal);
        this.setTextResource(R.id.sendDebugLog, R.string.sendDebugLog);
        Object[] items = new Object[3];
        items[0] = getVerificationCodeGenerator.getAppVersion();
        items[1] = "";
        items[2] = getVerificationCodeGenerator.getLibVersion();
        this.setTextById(R.id.version, String.format("App %s%s / Lib %s", items));
        // Reset so a rebuild measures again with the newly localized label text instead of keeping
        // the old width.
        maxColumnWidth = -1;

        // Show only the contacts of the app's country, or all of them for other languages
        String language = MyApplication.getLanguage();
        // Needed to split the table into equal blocks once all rows are added.
        int countryCount = 1;
        switch (language)
        {
            case "et":
                this.addEstoniaContacts();
                break;
            case "lt":
                this.addLithuaniaContacts();
                break;
            case "lv":
                this.addLatviaContacts();
                break;
            // Covers any other language code, such as "ru" or "en", which shows all three
            // countries.
            default:
                this.addEstoniaContacts();
                this.addLatviaContacts();
                this.addLithuaniaContacts();
                countryCount = 3;
                break;
        }

        // Each addCountryContacts call adds exactly five rows, so this is 5. For example, 15
        // children divided by 3 countries gives 5.
        int rowsPerCountry = contactTable.getChildCount() / countryCount;
        // The value is still -1 only when every data row fit. Otherwise the measured width is
        // applied to rows 2 and 3 of each country block.
        if (maxColumnWidth != -1)
        {
            for (int i = 0; i < countryCount; i++)
            {
                // With 5 rows per block, the second country (i = 1) starts at row 5, so rows 7
                // (email) and 8 (phone) get the width.
                int firstRow = i * rowsPerCountry;
                this.setColumnWidth(firstRow + 2);
                this.setColumnWidth(firstRow + 3);
            }
        }
    }

    private void addEstoniaContacts()
    {
        this.addCountryContacts("Estonia", R.string.estonia, "help.ee@auth-app.example", "+372 555 0100");
    }

    private void addLatviaContacts()
    {
        this.addCountryContacts("Latvia", R.string.latvia, "help.lv@auth-app.example", "+371 5555 0100");
    }

    private void addLithuaniaContacts()
    {
        this.addCountryContacts("Lithuania", R.string.lithuania, "help.lt@auth-app.example", "+370 5555 0100");
    }

    /**
     * Row order within a block is title, customer service, email, phone, divider; populateContacts
     * depends on email being at offset 2 and phone at offset 3.
     */
    private void addCountryContacts(String country, int countryNameStringId, String email, String phone)
    {
        this.contactTable.addView(this.createTitleRow(countryNameStringId));
        this.contactTable.addView(this.createCustomerServiceRow(country));
        this.contactTable.addView(this.createDataRow(true, email));
        this.contactTable.addView(this.createDataRow(false, phone));
        this.contactTable.addView(this.createDividerRow());
    }

    private TableRow createTitleRow(int titleId)
    {
        TableRow row = (TableRow) inflater.inflate(R.layout.contact_row_title, contactTable, false);
        TextView title = (TextView) row.getChildAt(0);
        String text = this.getLocalizedString(titleId);
        title.setText(text);
        return row;
    }

    private TableRow createCustomerServiceRow(String param)
    {
        TableRow row = (TableRow) inflater.inflate(R.layout.contact_row_customer_service, contactTable, false);
        TextView textView = (TextView) row.getChildAt(0);
        // The localized template carries a {country} placeholder, filled with the English country
        // name passed in.
        String string2 = this.getLocalizedString(R.string.customerService).replace("{country}", param);
        SmartIdService$TransactionInteractionType.setHtmlText(themedContext, textView, string2);
        return row;
    }

    private TableRow createDividerRow()
    {
        return (TableRow) inflater.inflate(R.layout.contact_row_divider, contactTable, false);
    }

    /**
     * Also measures the row and, on the first data row that does not fit, records the label-column
     * width in maxColumnWidth as a side effect.
     */
    private TableRow createDataRow(boolean isEmail, String value)
    {
        TableRow row = (TableRow) inflater.inflate(R.layout.contact_row_data, contactTable, false);

        TextView label = (TextView) row.getChildAt(0);
        TextView field = (TextView) row.getChildAt(1);
        label.setText(this.getLocalizedString(isEmail ? R.string.email : R.string.phone));
        if (isEmail)
        {
            field.setText(value);
            // Emails are plain selectable text, while phone numbers become tappable tel: links.
            field.setTextIsSelectable(true);
        }
        else
        {
            this.setLinkText(field, value);
        }

        // Once a width has been recorded, later rows skip measuring; populateContacts applies that
        // width to all data rows.
        if (this.maxColumnWidth == -1)
        {
            if (this.computeTextOffset(row, label, field) >= 0)
            {
                return row;
            }

            // The row does not fit, so size the label column to its longest word
            String[] words = (this.getLocalizedString(R.string.email) + " " + this.getLocalizedString(R.string.phone))
                    .split(" ");
            for (String word : words)
            {
                Paint paint = label.getPaint();
                // Math.max against the initial -1 lets the first word's width replace it. For
                // example, words of 40 and 55 px give 55.
                maxColumnWidth = (int) Math.max(maxColumnWidth, paint.measureText(word + " "));
            }
            // Label paddings are added once. For example, 55 px text with 8 px padding on each
            // side gives a column width of 71.
            maxColumnWidth += label.getPaddingRight() + label.getPaddingLeft();
        }
        return row;
    }

    // Space left in the help menu after the row's paddings, the label text and the value
    private int computeTextOffset(View row, TextView label, TextView field)
    {
        // Example: a 300 px menu, row padding 16+16, label padding 4+4 and field padding 4+4 leave
        // 252; a 60 px label leaves 192; a 200 px value then gives -8, so the row does not fit.
        int menuWidth = getResources().getDimensionPixelSize(R.dimen.helpMenuWidth);
        CharSequence text = label.getText();
        float available = menuWidth - row.getPaddingRight() - row.getPaddingLeft()
                - label.getPaddingRight() - label.getPaddingLeft()
                - field.getPaddingRight() - field.getPaddingLeft();
        int remaining = (int) (available - label.getPaint().measureText(text, 0, text.length()));
        // A measure spec of 0 is UNSPECIFIED, so the field reports its natural single-line width.
        field.measure(0, 0);
        return remaining - field.getMeasuredWidth();
    }

    private void setLinkText(TextView view, String phone)
    {
        SmartIdService$TransactionInteractionType.setHtmlText(this.themedContext, view, formatPhoneLink(phone));
    }

    // Builds a tel: link whose visible text does not break between the number groups
    private static String formatPhoneLink(String phone)
    {
        if (phone == null)
        {
            return "";
        }
        // For "+372 555 0100", the href keeps the plain number, while the visible text swaps the
        // spaces for U+00A0.
        return String.format("<a href=\"tel:%1$s\">%2$s</a>", phone, phone.replace(" ", "\u00a0"));
    }

    private static String getFaqUrl()
    {
        // Any code other than the four listed, including "en", falls to the default page.
        String language = MyApplication.getLanguage();
        switch (language)
        {
            case "et":
                return FAQ_URL_ET;
            case "lt":
                return FAQ_URL_LT;
            case "lv":
                return FAQ_URL_LV;
            case "ru":
                return FAQ_URL_RU;
            default:
                return FAQ_URL_DEFAULT;
        }
    }

    private static Uri getQuizUri()
    {
        String language = MyApplication.getLanguage();
        Uri uri = Uri.parse(QUIZ_URL);
        // English uses the bare base address; any other code is appended, so "lt" adds lang=lt as
        // a query parameter.
        if (language.equals("en"))
        {
            return uri;
        }
        return uri.buildUpon().appendQueryParameter("lang", language).build();
    }

    private Uri getChangePinUri()
    {
        // The address is a localized string, so each language can point to its own page.
        return Uri.parse(this.getLocalizedString(R.string.howToChangePinLink));
    }

    /**
     * GONE removes the entry from the layout entirely; calling this before onCreateView has run
     * would hit unset fields.
     */
    public final void setHowToUseVisible(boolean visible)
    {
        int visibility = visible ? View.VISIBLE : View.GONE;
        howToUseVisibility.setVisibility(visibility);
        howToUseVisibilityLine.setVisibility(visibility);
    }

    public final void setSecurityQuizVisible(boolean visible)
    {
        int visibility = visible ? View.VISIBLE : View.GONE;
        securityQuizVisibility.setVisibility(visibility);
        securityQuizVisibilityLine.setVisibility(visibility);
    }

    public final void setChangePinVisible(boolean visible)
    {
        int visibility = visible ? View.VISIBLE : View.GONE;
        howToChangePinVisibility.setVisibility(visibility);
        howToChangePinVisibilityLine.setVisibility(visibility);
    }

    private void setColumnWidth(int rowIndex)
    {
        // Assumes the row's first child is the label TextView; setWidth fixes it at
        // maxColumnWidth.
        View child = ((TableRow) this.contactTable.getChildAt(rowIndex)).getChildAt(0);
        ((TextView) child).setWidth(maxColumnWidth);
    }

    private String getLocalizedString(int stringId)
    {
        // Strings come from the host activity's getLocalizedResources(), not from the fragment's
        // own getResources().
        return host.getLocalizedResources().getString(stringId);
    }

    public final void refreshContacts()
    {
        // No context means the fragment is not attached, so there is nothing to rebuild.
        if (getContext() == null)
        {
            return;
        }
        // populateContacts only appends rows, so without this clear the blocks would repeat and
        // the per-country row indexing would be off.
        this.contactTable.removeAllViews();
        this.populateContacts();
    }

    private View findView(int id)
    {
        return this.rootView.findViewById(id);
    }

    private void setTextResource(int viewId, int stringId)
    {
        this.setTextById(viewId, this.getLocalizedString(stringId));
    }

    private void setTextById(int viewId, String text)
    {
        ((TextView) this.findView(viewId)).setText(text);
    }

    /**
     * Public static wrappers that let code holding a fragment reference run these private actions.
     */
    public static void callOpenSecurityQuiz(HelpFragment fragment)
    {
        fragment.openSecurityQuiz();
    }

    public static void callResetActivity(HelpFragment fragment)
    {
        fragment.resetActivity();
    }

    public static void callOpenFaq(HelpFragment fragment)
    {
        fragment.openFaq();
    }

    public static void callOpenPortal(HelpFragment fragment)
    {
        fragment.openPortal();
    }

    public static void callOpenChangePinLink(HelpFragment fragment)
    {
        fragment.openChangePinLink();
    }

    public static void callHandleBack(HelpFragment fragment)
    {
        fragment.handleBack();
    }
}
