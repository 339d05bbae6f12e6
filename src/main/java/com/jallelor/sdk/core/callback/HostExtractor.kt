package com.jallelor.sdk.core.callback

import android.net.Uri

object HostExtractor {

	@JvmStatic
	fun extractHost(url: String): String? =
		Uri.parse(url)
			.host
			?.removePrefix("www.")

}
