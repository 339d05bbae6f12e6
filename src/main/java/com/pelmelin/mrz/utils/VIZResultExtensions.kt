/*
 * Returns the front capture's QR result, else the back's; an empty value yields null.
 */
package com.pelmelin.mrz.utils

import com.pelmelin.mrz.results.VIZResult

internal fun VIZResult.getQRCodeValue() =
    (this.frontCaptureResult?.qrCodeResult ?: this.backCaptureResult?.qrCodeResult)?.takeIf { !it.value.isNullOrEmpty() }?.value
