package ee.talrolor.smartid.tse.dto.jsonrpc.resp;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import ee.talrolor.smartid.tse.dto.PinValidationError;
import java.lang.reflect.Method;
import java.util.AbstractCollection;
import java.util.ArrayList;


public class ValidatePinResp extends BaseResp {
	private static final long serialVersionUID = -8276492446420823634L;
	private static final byte[] lookupBytes = {};
	private static final int keyOffset = 225;
	private static int cursorA = 0;
	private static int cursorB = 1;
	private static final byte[] encodedBytes = {};
	private static final int keyLength = 134;
	private static int errorCursor = 0;
	private static int cursorSeed = 1;
	private static char[] charTable = {};
	private static int callCount = 509103382;
	private static boolean pending = true;
	private static boolean ready = true;
	private static char[] cipherChars = {};
	private static long mask = -485126468396670730L;
	private final ArrayList<PinValidationError> errors;

	public ValidatePinResp(String challenge, ArrayList<PinValidationError> errors) {
		super(challenge);
		this.errors = errors;
	}

	public ArrayList<PinValidationError> getErrors() {
		int zero = 2 % 2;
		int next = cursorSeed + 39;
		int state = errorCursor = next % 128;
		int parity = next % 2;
		ArrayList<PinValidationError> errors = this.errors;
		int after = state + 103;
		cursorSeed = after % 128;
		int afterParity = after % 2;
		return errors;
	}

	public boolean isValid() {
		int i = 2 % 2;
		int i1 = cursorSeed + 63;
		int i2 = i1 % 128;
		errorCursor = i2;
		if (i1 % 2 != 0) {
			((Object) null).hashCode();
			throw null;
		}
		AbstractCollection errors = this.errors;
		if (errors != null) {
			i2 += 97;
			cursorSeed = i2 % 128;
			if (i2 % 2 == 0) {
				errors.size();
				((Object) null).hashCode();
				throw null;
			}
			if (errors.size() > 0) {
				return false;
			}
		}
		return true;
	}

	@Override
	public String toString() {
		int i = 2 % 2;
		String format = new StringBuilder("ValidatePinResp{errors=").append(this.errors).append("} ")
				.append(super.toString()).toString();
		int i2 = cursorSeed + 113;
		errorCursor = i2 % 128;
		if (i2 % 2 != 0) {
			int i3 = 68 / 0;
		}
		return format;
	}
}
