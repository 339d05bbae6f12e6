/*
 * Splices the string forms of the arguments into a template in order, appends surplus arguments in
 * brackets, and turns each argument into a string leniently.
 */
package unnamed;

import java.util.logging.Level;

public final class startSmsVerification {
	  public static String format(String template, Object... args) {

	    int c = 0;

	    int templateStart = 0;
	    StringBuilder builder = new StringBuilder(template.length() + 16 * args.length);
	    // Each pass copies the template text up to the next placeholder, then one argument, and
	    // resumes two characters past the placeholder. It stops when the arguments run out or no
	    // placeholder remains.
	    while (c < args.length) {
	      int placeholderStart = template.indexOf("", templateStart);
	      if (placeholderStart == -1) {
	        break;
	      }
	      builder.append(template, templateStart, placeholderStart);
	      builder.append(lenientToString(args[c++]));
	      templateStart = placeholderStart + 2;
	    }
	    builder.append(template, templateStart, template.length());

	    // Arguments without a placeholder are appended in brackets
	    if (c < args.length) {
	      builder.append(" [");
	      // The first leftover gets no separator, so leftovers x and y give " [x, y]".
	      builder.append(lenientToString(args[c++]));
	      while (c < args.length) {
	        builder.append(", ");
	        builder.append(lenientToString(args[c++]));
	      }
	      builder.append(']');
	    }

	    return builder.toString();
	  }

	  private static String lenientToString(Object o) {
	    if (o == null) {
	      return "null";
	    }
	    try {
	      return o.toString();
	    } catch (Exception e) {

	      // The identity hash avoids calling an overridden hashCode, which could throw as toString
	      // did. Only Exceptions are caught, not Errors.
	      String objectToString = o.getClass().getName() + '@' +
	          Integer.toHexString(System.identityHashCode(o));

	      java.util.logging.Logger.getLogger("com.google.common.base.Strings")
	          .logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString",
	          "Exception during lenientFormat for " + objectToString, e);
	      return "<" + objectToString + " threw " + e.getClass().getName() + ">";
	    }
	  }

}
