/*
 * Collects the document-access data a user types by hand (document number with birth and expiry
 * dates, a 30-character MRZ for driver's licences, or a CAN) and stores it as the NFC access key
 * in ReadIDData. initViews wires the fields, optionally builds two tabs that switch between CAN
 * entry and the other entry mode, and prefills the fields from any key already stored. Every field
 * edit goes through afterTextChanged, which trims impossible month or day digits, advances focus
 * or hides the keyboard, and enables the primary button once the active mode is complete.
 * getNextFragmentArguments then calls storeMRZData. That method builds the key from whichever mode
 * onTabSelected last chose and marks the session as using a manually entered key.
 */
package com.pelmelin.core.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Keep;

import com.pelmelin.core.ReadIDData;
import com.pelmelin.core.configuration.DateFormat;
import com.pelmelin.core.configuration.DocumentInfo;
import com.pelmelin.core.configuration.InternalDocumentType;
import com.pelmelin.core.configuration.CANNFCAccessKey;
import com.pelmelin.core.results.EDLNFCAccessKey;
import com.pelmelin.core.configuration.ICAONFCAccessKey;
import com.pelmelin.core.configuration.NFCAccessKey;
import com.pelmelin.core.utils.DocumentTypeUtils;
import com.pelmelin.core.utils.FormatUtils;
import com.smart_id.R;

import nl.galtatia.logging.android.RemoteLogger;
import nl.galtatia.logging.data.MRZOCR;
import nl.galtatia.mrtd.model.ReadIDSession;

import o.RemoteLogSession;
import o.TabLayout;

/**
 * Abstract base for the manual-entry screen; it listens both for its own clicks and for text
 * changes on all five input fields.
 */
@Keep
public abstract class BaseManualInputFragment extends BaseFragment implements View.OnClickListener, TextWatcher {
	/**
	 * Dates are entered as three two-digit pairs, so both date fields are complete at 6
	 * characters.
	 */
	private final int DATE_OF_BIRTH_MAX_LENGTH = 6;
	private final int DATE_OF_EXPIRY_MAX_LENGTH = 6;
	/**
	 * Complete length of the driver's licence MRZ field; setButtonState repeats the literal 30.
	 */
	private final int MRZ_MAX_LENGTH = 30;

	private EditText etDocumentNumber;
	private EditText etDateOfBirth;
	private EditText etDateOfExpiry;
	private EditText etMRZ;
	private EditText etCAN;
	private Button btnXDateOfBirth;

	/**
	 * Placeholder for an unknown date digit, loaded from resources; stored keys use '<' in that
	 * position and are translated to and from this character.
	 */
	private String fillerCharacter;

	/**
	 * Starts as the preference value in initViews but is overwritten by onTabSelected, so it
	 * tracks the selected tab and decides which key storeMRZData builds.
	 */
	private boolean isPaceCanInput = false;

	public BaseManualInputFragment() {

	}

	/// Interface

	public void storeMRZData() {
		// Both stay null when the document type is unknown or has no chip, and that null is still
		// written to ReadIDData, clearing any earlier key.
		NFCAccessKey nfcAccessKey = null;
		DocumentInfo documentInfo = null;

		if (internalDocumentType != null && internalDocumentType.hasNFCChip()) {
			if (isPaceCanInput) {
				String can = etCAN.getText().toString();
				// CAN mode takes precedence over the driver's licence check, so a licence on the
				// CAN tab gets a CANNFCAccessKey.
				nfcAccessKey = new CANNFCAccessKey(can, DocumentTypeUtils.parse(internalDocumentType));
			} else if (internalDocumentType == InternalDocumentType.DRIVERS_LICENSE) {
				String mrz = etMRZ.getText().toString();
				nfcAccessKey = new EDLNFCAccessKey(mrz);
				// The three substrings need at least 6 MRZ characters; the button is only enabled
				// for this mode at 30.
				documentInfo = new DocumentInfo(mrz.substring(0, 2), mrz.substring(2, 5), mrz.substring(5, 6));
			}
			else if (configuration != null) {
				DateFormat dateFormat = configuration.getDateFormat();

				String documentNumber = etDocumentNumber.getText().toString();
				String dateOfBirth = etDateOfBirth.getText().toString();
				String dateOfExpiry = etDateOfExpiry.getText().toString();

				// The fields hold dates in the configured order, and the key always receives them
				// reordered to YYMMDD.
				dateOfBirth = FormatUtils.formatDateToYYMMDD(dateFormat, dateOfBirth);
				dateOfExpiry = FormatUtils.formatDateToYYMMDD(dateFormat, dateOfExpiry);

				nfcAccessKey = new ICAONFCAccessKey(documentNumber, dateOfBirth, dateOfExpiry, DocumentTypeUtils.parse(internalDocumentType));
			}
		}

		ReadIDData.setNFCAccessKey(nfcAccessKey);
		ReadIDData.setDocumentInfo(documentInfo);

		ReadIDSession readIDSession = ReadIDData.getReadIDSession();
		if (readIDSession != null) {
			// Manual entry replaces camera results, so earlier OCR and VIZ sessions are dropped
			// from the session.
			readIDSession.setOCRSession(null);
			readIDSession.setVIZSession(null);
		}

		Context context = getContext();
		if (context != null) {
			RemoteLogSession remoteLogger = RemoteLogger.create(context, readIDSession);
			MRZOCR mrzOCR = new MRZOCR();
			mrzOCR.manualkeyUsed = true;
			// Sends a remote log record whose only set flag says a manual key was used.
			remoteLogger.b(mrzOCR);
		}

		if (readIDSession != null) {
			nl.galtatia.mrtd.model.MRZOCR mrzOCR = new nl.galtatia.mrtd.model.MRZOCR();
			mrzOCR.setManualkeyUsed(true);
			readIDSession.setMrzOCR(mrzOCR);
		}
	}

	 /// BaseFragment

	@Override
	public Bundle getNextFragmentArguments() {
		// Stores the key first so the next fragment finds it in ReadIDData when it starts.
		storeMRZData();

		return getFragmentArguments();
	}

	/**
	 * Does nothing unless both configuration objects are set, which leaves every field reference
	 * null for later callbacks.
	 */
	@Override
	public void initViews(View parent, int nextStringId) {
		if (configuration != null && resourcesConfiguration != null) {
			super.initViews(parent, nextStringId);

			isPaceCanInput = false;

			Context context = getContext();

			TabLayout tabLayout = parent.findViewById(R.id.tabLayout);
			if (context != null) {
				SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
				isPaceCanInput = sharedPreferences.getBoolean("boolean_setting_manual_input_for_pace_can_enabled", false);
				if (resourcesConfiguration != null) {
					tabLayout.setSelectedTabIndicatorColor(resourcesConfiguration.getTabIndicatorColor(context));
					tabLayout.setTabTextColors(resourcesConfiguration.getTabTextState(context));
					tabLayout.setBackgroundColor(resourcesConfiguration.getBackgroundColor(context));
				}
			}

			// Tabs are created only once, while the tab list is still empty, so repeated calls do
			// not add duplicates. For licences tab 0 is MRZ and tab 1 is document number; for
			// other documents tab 0 is document information and tab 1 is CAN.
			if (isPaceCanInput && tabLayout.tabs.size() == 0) {
				if (internalDocumentType == InternalDocumentType.DRIVERS_LICENSE) {
					TabLayout.Tab firstTab = tabLayout.newTab();
					if (firstTab.parent == null) {
						throw new IllegalArgumentException("Tab not attached to a TabLayout");
					}
					tabLayout.addTab(firstTab.setText(firstTab.parent.getResources().getText(R.string.readid_mrz)));

					TabLayout.Tab secondTab = tabLayout.newTab();
					if (secondTab.parent == null) {
						throw new IllegalArgumentException("Tab not attached to a TabLayout");
					}
					tabLayout.addTab(secondTab.setText(secondTab.parent.getResources().getText(R.string.readid_document_number)));
				}
				else {
					TabLayout.Tab firstTab = tabLayout.newTab();
					if (firstTab.parent == null) {
						throw new IllegalArgumentException("Tab not attached to a TabLayout");
					}
					tabLayout.addTab(firstTab.setText(firstTab.parent.getResources().getText(R.string.readid_document_information)));

					TabLayout.Tab secondTab = tabLayout.newTab();
					if (secondTab.parent == null) {
						throw new IllegalArgumentException("Tab not attached to a TabLayout");
					}
					tabLayout.addTab(secondTab.setText(secondTab.parent.getResources().getText(R.string.readid_can)));
				}

				// Each call makes a new lambda instance, so the contains check only filters out
				// the same instance.
				TabLayout.OnTabSelectedListener tabSelectedListener = tab -> onTabSelected(parent, tab);
				if (!tabLayout.selectedListeners.contains(tabSelectedListener)) {
					tabLayout.selectedListeners.add(tabSelectedListener);
				}
			}
			if (isPaceCanInput)
				tabLayout.setVisibility(View.VISIBLE);
			else
				tabLayout.setVisibility(View.GONE);

			fillerCharacter = getString(R.string.readid_value_x);

			etDocumentNumber = parent.findViewById(R.id.etDocumentNumber);
			etDocumentNumber.addTextChangedListener(this);

			((TextView)parent.findViewById(R.id.tvDateOfBirth)).setText(getString(R.string.readid_date_of_birth_input, configuration.getDateFormat().name()));
			etDateOfBirth = parent.findViewById(R.id.etDateOfBirth);
			etDateOfBirth.setHint(configuration.getDateFormat().name());
			etDateOfBirth.addTextChangedListener(this);

			btnXDateOfBirth = parent.findViewById(R.id.btnXDateOfBirth);
			btnXDateOfBirth.setOnClickListener(this);

			((TextView)parent.findViewById(R.id.tvDateOfExpiry)).setText(getString(R.string.readid_date_of_expiry_input, configuration.getDateFormat().name()));
			etDateOfExpiry = parent.findViewById(R.id.etDateOfExpiry);
			etDateOfExpiry.setHint(configuration.getDateFormat().name());
			etDateOfExpiry.addTextChangedListener(this);

			etMRZ = parent.findViewById(R.id.etMRZ);
			etMRZ.addTextChangedListener(this);

			etCAN = parent.findViewById(R.id.etCAN);
			etCAN.addTextChangedListener(this);

			if (context != null) {
				((TextView)parent.findViewById(R.id.tvDocumentNumber)).setTextColor(resourcesConfiguration.getTextColor(context));
				((TextView)parent.findViewById(R.id.tvDateOfBirth)).setTextColor(resourcesConfiguration.getTextColor(context));
				((TextView)parent.findViewById(R.id.tvDateOfExpiry)).setTextColor(resourcesConfiguration.getTextColor(context));
				((TextView)parent.findViewById(R.id.tvMRZ)).setTextColor(resourcesConfiguration.getTextColor(context));
				((TextView)parent.findViewById(R.id.tvCAN)).setTextColor(resourcesConfiguration.getTextColor(context));
				((TextView)parent.findViewById(R.id.tvAbout)).setTextColor(resourcesConfiguration.getTextColor(context));

				btnXDateOfBirth.setBackground(resourcesConfiguration.getSecondaryButtonBackground(context));
				btnXDateOfBirth.setTextColor(resourcesConfiguration.getSecondaryButtonTextState(context));
			}

			// Appends an AllCaps filter to the document number's existing filters; MRZ and CAN
			// receive this same array, so they get the document number's filters as well.
			InputFilter[] inputFilters = etDocumentNumber.getFilters();
			InputFilter[] inputFilters2 = new InputFilter[inputFilters.length + 1];

			System.arraycopy(inputFilters, 0, inputFilters2, 0, inputFilters.length);
			inputFilters2[inputFilters.length] = new InputFilter.AllCaps();

			etDocumentNumber.setFilters(inputFilters2);

			etMRZ.setFilters(inputFilters2);

			etCAN.setFilters(inputFilters2);

			final View primaryButton = parent.findViewById(R.id.btnPrimary);
			// Disabled until setButtonState finds the active mode complete.
			primaryButton.setEnabled(false);

			NFCAccessKey nfcAccessKey = ReadIDData.getNFCAccessKey();

			TabLayout.Tab tab;
			// A stored CAN key reopens tab 1, and any other key opens tab 0. A null tab is handled
			// by onTabSelected as tab 0.
			if (nfcAccessKey instanceof CANNFCAccessKey) {
				tab = tabLayout.getTabAt(1);
			}
			else {
				tab = tabLayout.getTabAt(0);
			}

			if (tab != null) {
				TabLayout tabParent = tab.parent;
				if (tabParent == null) {
					throw new IllegalArgumentException("Tab not attached to a TabLayout");
				}
				tabParent.selectTab(tab);
			}

			// Runs even when the tabs are hidden, so the visible field group and isPaceCanInput
			// always match the chosen tab.
			onTabSelected(parent, tab);

			// Each setText fires afterTextChanged, which can enable the button for a prefilled
			// key.
			if (nfcAccessKey instanceof CANNFCAccessKey) {
				CANNFCAccessKey canNFCAccessKey = (CANNFCAccessKey)nfcAccessKey;

				etDocumentNumber.setText(null);
				etDateOfBirth.setText(null);
				etDateOfExpiry.setText(null);
				etMRZ.setText(null);
				etCAN.setText(canNFCAccessKey.getCAN());
			} else if (nfcAccessKey instanceof EDLNFCAccessKey) {
				EDLNFCAccessKey edlNFCAccessKey = (EDLNFCAccessKey)nfcAccessKey;

				etDocumentNumber.setText(null);
				etDateOfBirth.setText(null);
				etDateOfExpiry.setText(null);
				etMRZ.setText(edlNFCAccessKey.getMRZ());
				etCAN.setText(null);
			} else if (nfcAccessKey instanceof ICAONFCAccessKey) {
				ICAONFCAccessKey icaoNFCAccessKey = (ICAONFCAccessKey)nfcAccessKey;

				etDocumentNumber.setText(icaoNFCAccessKey.getDocumentNumber());
				// Example with filler X and format DDMMYY: a stored "9001<<" becomes "9001XX" and
				// is shown as "XX0190".
				setDate(etDateOfBirth, icaoNFCAccessKey.getDateOfBirth().replace("<", fillerCharacter));
				setDate(etDateOfExpiry, icaoNFCAccessKey.getDateOfExpiry().replace("<", fillerCharacter));
				etMRZ.setText(null);
				etCAN.setText(null);
			} else {
				etDocumentNumber.setText(null);
				etDateOfBirth.setText(null);
				etDateOfExpiry.setText(null);
				etMRZ.setText(null);
				etCAN.setText(null);
			}
		}
	}

	/// View.OnClickListener

	@Override
	public void onClick(View view) {
		// Appends one filler character for an unknown birth-date digit. For example, "19" becomes
		// "19X", and nothing is added once the field holds 6 characters.
		if (view == btnXDateOfBirth && etDateOfBirth != null) {
			etDateOfBirth.requestFocus();

			String s = etDateOfBirth.getText().toString() + fillerCharacter;

			if (s.length() <= DATE_OF_BIRTH_MAX_LENGTH) {
				etDateOfBirth.setText(s);
				etDateOfBirth.setSelection(s.length());
			}
		}
	}

	/// Fragment

	@Override
	public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
		View parent = layoutInflater.inflate(R.layout.readid_fragment_manual_input, viewGroup, false);

		initViews(parent, R.string.readid_next);

		return parent;
	}

	/// TextWatcher

	@Override
	public void beforeTextChanged(CharSequence cs, int i, int i1, int i2) {

	}

	@Override
	public void onTextChanged(CharSequence cs, int i, int i1, int i2) {

	}

	/**
	 * When isValid trims the text it returns false, and this event then neither moves focus nor
	 * updates the button. The trim itself runs with the watcher detached, so no second callback
	 * follows it.
	 */
	@Override
	public void afterTextChanged(Editable editable) {
		if (isValid()) {
			setFocus();
			setButtonState();
		}
	}

	/// Helpers

	// Cuts off typed month digits above 12 and day digits above 31, using the hint's date format to locate them.
	private boolean isValid() {
		View parent = getView();
		if (parent == null) {
			return true;
		}

		View view = parent.findFocus();
		if (view == null) {
			return true;
		}

		EditText editText = null;
		if (view == etDateOfBirth) {
			editText = etDateOfBirth;
		} else if (view == etDateOfExpiry) {
			editText = etDateOfExpiry;
		}
		if (editText == null) {
			return true;
		}

		String s = editText.getText().toString();
		// Splits the text into pairs, with the last pair possibly one character long: "1215" gives
		// ["12","15"].
		String[] sparts = new String[(s.length() + 2 - 1) / 2];
		for (int i = 0; i < s.length(); i = i + 2) {
			sparts[i / 2] = s.substring(i, Math.min(s.length(), i + 2));
		}

		String hint = editText.getHint().toString();
		// Uses the position of the first 'M' in the format name to find the month pair. With hint
		// DDMMYY, 'M' is at 2, so pair 1 is checked; typing "1215" keeps "121", because 5 cannot
		// follow 1 in a month.
		int think = hint.indexOf('M') / 2;
		if (sparts.length > think) {
			if (!sparts[think].startsWith(fillerCharacter) && Character.getNumericValue(sparts[think].charAt(0)) > 1) {
				removeCharsFrom(editText, (think << 1));

				return false;
			}
			if (sparts[think].length() == 2 && !sparts[think].endsWith(fillerCharacter) && sparts[think].startsWith("1") && Character.getNumericValue(sparts[think].charAt(1)) > 2) {
				removeCharsFrom(editText, (think << 1) | 1);

				return false;
			}
		}

		// Same check for the day pair. With DDMMYY the day is pair 0, so "4" is cut to "" and "35"
		// is cut to "3".
		think = hint.indexOf('D') / 2;
		if (sparts.length > think) {
			if (!sparts[think].startsWith(fillerCharacter) && Character.getNumericValue(sparts[think].charAt(0)) > 3) {
				removeCharsFrom(editText, (think << 1));

				return false;
			}
			if (sparts[think].length() == 2 && !sparts[think].endsWith(fillerCharacter) && sparts[think].startsWith("3") && Character.getNumericValue(sparts[think].charAt(1)) > 1) {
				removeCharsFrom(editText, (think << 1) | 1);

				return false;
			}
		}

		return true;
	}

	/**
	 * Detaches this watcher during setText so the shortened text does not start another validation
	 * pass, then places the cursor at the cut point.
	 */
	private void removeCharsFrom(EditText editText, int startIndex) {
		String s = editText.getText().toString();

		if (s.length() > 0) {
			editText.removeTextChangedListener(this);
			editText.setText(s.substring(0, startIndex));
			editText.setSelection(startIndex);
			editText.addTextChangedListener(this);
		}
	}

	/**
	 * Moves from a full birth date to the expiry field, and hides the keyboard when the expiry
	 * date or MRZ is full. The caller ignores the returned value.
	 */
	private boolean setFocus() {
		View parent = getView();
		if (parent != null) {
			View view = parent.findFocus();
			if (view != null) {
				if ((view == etDateOfBirth && etDateOfBirth.getText().length() == DATE_OF_BIRTH_MAX_LENGTH) && etDateOfExpiry.requestFocus()) {
					return true;
				} else if ((view == etDateOfExpiry && etDateOfExpiry.getText().length() == DATE_OF_EXPIRY_MAX_LENGTH)
						|| (view == etMRZ && etMRZ.getText().length() == MRZ_MAX_LENGTH)) {
					Context context = getActivity();
					if (context != null) {
						InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
						if (imm != null) {
							return imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
						}
					}
				}
			}
		}

		return false;
	}

	/**
	 * In CAN mode any non-empty CAN is enough. Otherwise the button is enabled by a 30-character
	 * MRZ on a driver's licence, or by a document number together with two 6-character dates.
	 */
	private void setButtonState() {
		if (isPaceCanInput) {
			if (etCAN.length() > 0) {
				setButtonEnabled(true);
			}
			else {
				setButtonEnabled(false);
			}
		}
		else {
			if ((internalDocumentType == InternalDocumentType.DRIVERS_LICENSE && etMRZ.length() == 30) ||
				(etDocumentNumber.length() > 0 && etDateOfBirth.getText().length() == 6 && etDateOfExpiry.getText().length() == 6)) {
				setButtonEnabled(true);
			}
			else {
				setButtonEnabled(false);
			}
		}
	}

	/**
	 * Converts a YYMMDD string into the configured order by moving its three pairs. Any length
	 * other than 5 or 6 characters does not give three pairs, so the field is cleared.
	 */
	private void setDate(TextView textView, String s) {
		String[] sparts = new String[(s.length() + 2 - 1) / 2];
		for (int i = 0; i < s.length(); i = i + 2) {
			sparts[i / 2] = s.substring(i, Math.min(s.length(), i + 2));
		}

		String date = "";
		if (sparts.length == 3 && configuration != null) {
			DateFormat dateFormat = configuration.getDateFormat();

			switch (dateFormat) {
				case YYMMDD:
					date = sparts[0] + sparts[1] + sparts[2];

					break;
				case MMDDYY:
					date = sparts[1] + sparts[2] + sparts[0];

					break;
				case DDMMYY:
					date = sparts[2] + sparts[1] + sparts[0];

					break;
			}
		}

		textView.setText(date);
	}

	/**
	 * A null tab or tab 0 shows the driver's licence MRZ group or the BAC group, depending on
	 * document type; any other tab shows the CAN group with a description chosen by document type.
	 */
	private void onTabSelected(View parent, TabLayout.Tab tab) {
		if (parent == null) {
			return;
		}

		View rlBACFields = parent.findViewById(R.id.rlBACFields);
		View rlMRZFields = parent.findViewById(R.id.rlMRZFields);

		View rlCANFields = parent.findViewById(R.id.rlCANFields);

		if (tab == null || tab.position == 0) {
			isPaceCanInput = false;

			if (internalDocumentType == InternalDocumentType.DRIVERS_LICENSE) {
				rlBACFields.setVisibility(View.GONE);
				rlMRZFields.setVisibility(View.VISIBLE);
				rlCANFields.setVisibility(View.GONE);
				etMRZ.requestFocus();
			}
			else {
				rlBACFields.setVisibility(View.VISIBLE);
				rlMRZFields.setVisibility(View.GONE);
				rlCANFields.setVisibility(View.GONE);
				etDocumentNumber.requestFocus();
			}
		} else {
			TextView tvAbout = parent.findViewById(R.id.tvAbout);

			if (internalDocumentType == InternalDocumentType.DRIVERS_LICENSE) {
				tvAbout.setText(R.string.readid_can_document_number_input_description);
			}
			else {
				tvAbout.setText(R.string.readid_can_can_input_description);
			}

			isPaceCanInput = true;

			rlBACFields.setVisibility(View.GONE);
			rlMRZFields.setVisibility(View.GONE);
			rlCANFields.setVisibility(View.VISIBLE);
			etCAN.requestFocus();
		}

		// Recomputes the button because switching modes changes which fields must be complete.
		setButtonState();
	}
}
