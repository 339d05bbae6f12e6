package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.pelmelin.core.ReadIDData
import com.pelmelin.core.activities.BaseActivity
import com.pelmelin.core.configuration.InternalDocumentType
import com.pelmelin.core.configuration.NFCResultDataMode
import com.pelmelin.core.events.NFCProcessFinished
import com.pelmelin.core.fragments.Finish
import com.pelmelin.core.fragments.ScreenFragment
import com.pelmelin.core.results.Screen
import com.pelmelin.nfc.flows.base.NFCFlow
import com.pelmelin.nfc.results.NFCResult
import com.pelmelin.nfc.utils.isVerificationResultShown
import com.pelmelin.nfc.utils.splitMrzLines
import com.smart_id.R
import nl.galtatia.mrtd.model.EDLDocumentContent
import nl.galtatia.mrtd.model.ICAODocumentContent

/**
 * Shows the result of the chip read (the MRZ read from the chip, the face and signature images and
 * the verification verdicts, as the flow's NFC result screen configuration asks) and hands it back:
 * its button finishes the flow, whose activity then returns RESULT_OK; the result itself stays in
 * ReadIDData for ReadIDUI.getResult.
 */
class NfcResultFragment : ScreenFragment() {

    override fun getScreen(): Screen = Screen.NFC_RESULT

    override fun getScreenName(): String = "nfc_data_result"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.readid_fragment_nfc_result, container, false)
        val flow = ReadIDData.flow
        val readIDSession = ReadIDData.readIDSession
        val result = ReadIDData.getResult(NFCResult::class.java)
        val configuration = (flow as? NFCFlow)?.nfcResultScreenConfiguration

        view.requireViewById<TextView>(R.id.tvTitle).setText(
            when (ReadIDData.internalDocumentType) {
                InternalDocumentType.IDENTITY_CARD,
                InternalDocumentType.IDENTITY_CARD_TD1,
                InternalDocumentType.IDENTITY_CARD_TD2 -> R.string.readid_nfc_result_title_identity_card
                InternalDocumentType.EU_DRIVING_LICENCE,
                InternalDocumentType.DRIVING_LICENCE -> R.string.readid_nfc_result_title_driving_licence
                else -> R.string.readid_nfc_result_title_passport
            }
        )

        // The MRZ (or the licence's SAI) as read from the chip, one line a row.
        val mrzLines = if (configuration?.nfcResultDataMode == NFCResultDataMode.ALL) {
            when (val content = readIDSession?.documentContent) {
                is ICAODocumentContent -> content.mrzString.splitMrzLines()
                is EDLDocumentContent -> content.saiString.splitMrzLines()
                else -> null
            }
        } else {
            null
        }
        showText(view.requireViewById(R.id.tvMrz), mrzLines?.joinToString("\n"))

        showImage(
            view.requireViewById(R.id.ivFaceImage),
            if (configuration?.shouldShowFaceImage() == true) result?.faceImage else null
        )
        showImage(
            view.requireViewById(R.id.ivSignatureImage),
            if (configuration?.shouldShowSignatureImage() == true) result?.signatureImage else null
        )

        val verification = if (flow?.isVerificationResultShown(readIDSession) == true) {
            readIDSession?.nfcSession?.verificationStatus?.let {
                getString(R.string.readid_nfc_result_verification, it.getHT().name, it.getCS().name, it.getDS().name, it.getAA().name)
            }
        } else {
            null
        }
        showText(view.requireViewById(R.id.tvVerification), verification)

        view.requireViewById<Button>(R.id.btnPrimary).setOnClickListener {
            // The read screen leaves NFCProcessFinished to this screen when it opens it.
            trackEvent(NFCProcessFinished())
            (activity as? BaseActivity)?.nextTo(Finish::class.java, null)
        }
        return view
    }

    override fun onResume() {
        super.onResume()
        trackScreenPresentedEvent()
    }

    private fun showText(textView: TextView, text: String?) {
        textView.text = text
        textView.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    private fun showImage(imageView: ImageView, bitmap: android.graphics.Bitmap?) {
        imageView.setImageBitmap(bitmap)
        imageView.visibility = if (bitmap == null) View.GONE else View.VISIBLE
    }
}
