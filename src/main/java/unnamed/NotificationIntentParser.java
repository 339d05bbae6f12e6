/*
 * Turns a finished Task whose result is a Bundle into NotificationData built from its
 * notification_data Intent, or null when that entry is absent.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

public final class NotificationIntentParser implements TaskResultParser {
   public static final NotificationIntentParser INSTANCE = new NotificationIntentParser();

   @Override
   public final Object parseResult(com.google.android.gms.tasks.Task task) {
      // getResult throws if the task has not succeeded, so callers pass only successful tasks.
      Intent intent = (Intent)((Bundle)task.getResult()).getParcelable("notification_data");
      return intent != null ? new NotificationData(intent) : null;
   }

   private NotificationIntentParser() {
   }
}
