package activities

import com.pelmelin.core.ReadIDData
import com.pelmelin.core.activities.BaseActivity
import com.pelmelin.core.configuration.UIResources

/**
 * Hosts the screens of a flow; its orientation is set in the manifest (see ReadIDUI.createIntent).
 */
class AllOrientationActivity : BaseActivity() {

    override fun getUIResources(): UIResources = ReadIDData.flow?.uiResources ?: super.getUIResources()

    override fun shouldShowStatusBarInLandscapeMode(): Boolean =
        ReadIDData.flow?.shouldShowStatusBarInLandscapeMode ?: false

    override fun getLanguage(): String? = ReadIDData.flow?.language
}
