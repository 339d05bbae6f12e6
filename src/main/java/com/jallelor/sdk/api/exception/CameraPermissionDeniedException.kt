/*
 * Signals denied camera permission, taking both its reason and its detail message from localized
 * string resources.
 */
package com.jallelor.sdk.api.exception

import android.content.Context
import com.smart_id.R

class CameraPermissionDeniedException(
    context: Context,
    ) : JalleLorException(context.getString(R.string.jallelor__error_camera_permission_denied),
    context.getString(R.string.jallelor__error_camera_permission_denied_message))
