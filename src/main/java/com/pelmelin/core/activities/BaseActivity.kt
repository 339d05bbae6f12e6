/*
 * Hosts a sequence of fragment screens in one container. It also draws its own coloured views
 * behind the system bars and can force an app-chosen locale. onCreate sets the layout, installs
 * the inset listener, applies the landscape status-bar rule and opens the flow's loading screen.
 * goTo and nextTo push fragments whose back-stack name doubles as their tag. backTo relies on that
 * to walk the stack down to a given class. Both go through the shared navigationBlocked flag,
 * which drops navigation calls for 500 ms after an accepted one. The Cancel and Finish classes act
 * as markers that end the activity instead of showing a fragment.
 */
package com.pelmelin.core.activities

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.transition.TransitionInflater
import android.view.View
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.pelmelin.core.ReadIDData
import com.pelmelin.core.ReadIDUI
import com.pelmelin.core.flows.base.VIZFlowInterface
import com.pelmelin.core.utils.ReflectionUtils
import com.pelmelin.core.configuration.UIResources
import com.pelmelin.core.fragments.Cancel
import com.pelmelin.core.fragments.Finish
import com.pelmelin.core.utils.LogUtils
import com.smart_id.R
import java.util.Locale

/**
 * Subclasses decide whether the status bar stays visible in landscape and may force a language.
 * The layout set in onCreate must contain R.id.root, because configureEdgeToEdge dereferences it
 * with !!.
 */
abstract class BaseActivity : AppCompatActivity() {

    /**
     * The colours and light-bar flags read by configureEdgeToEdge come from here, so overriding
     * this re-themes the bars.
     */
    open fun getUIResources(): UIResources {
        return UIResources()
    }

    /**
     * Set by isNavigationBlocked and cleared by a delayed post on handler, which runs on the main
     * looper.
     */
    private var navigationBlocked = false
    private val handler = Handler(Looper.getMainLooper())

    abstract fun shouldShowStatusBarInLandscapeMode(): Boolean

    /**
     * Null keeps the device locale. Underscores are turned into hyphens before parsing, so "pt_BR"
     * is read as the tag "pt-BR".
     */
    abstract fun getLanguage(): String?

    private fun configureEdgeToEdge() {
        val resources = getUIResources()

        val backgroundColor = resources.get(this, UIResources.ReadIDColor.BACKGROUND_COLOR)
        val lightStatusBar = resources.get(this, UIResources.ReadIDBoolean.OS_WINDOW_LIGHT_STATUS_BAR)
        val lightNavigationBar = resources.get(this, UIResources.ReadIDBoolean.OS_WINDOW_LIGHT_NAVIGATION_BAR)
        val statusBarColor = resources.get(this, UIResources.ReadIDColor.OS_STATUS_BAR_COLOR)
        // The configured navigation bar colour is only used on API 26 and up; older versions
        // always get black.
        val navigationBarColor = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            resources.get(this, UIResources.ReadIDColor.OS_NAVIGATION_BAR_COLOR)
        else
            Color.BLACK
        val dividerColor = resources.get(this, UIResources.ReadIDColor.OS_NAVIGATION_BAR_DIVIDER_COLOR)

        window.decorView.setBackgroundColor(backgroundColor)

        // SystemBarStyle.light takes a scrim and a dark-mode scrim; passing the same colour twice
        // keeps the bar colour unchanged in dark theme.
        val statusStyle = if (lightStatusBar)
            SystemBarStyle.light(statusBarColor, statusBarColor)
        else
            SystemBarStyle.dark(statusBarColor)

        val navStyle = if (lightNavigationBar)
            SystemBarStyle.light(navigationBarColor, navigationBarColor)
        else
            SystemBarStyle.dark(navigationBarColor)

        // Content now draws behind both bars, and the listener below paints the views that stand
        // in for the bar backgrounds.
        enableEdgeToEdge(statusStyle, navStyle)

        // Draws colored views behind the system bars and pads the root view to the insets.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById<View>(R.id.root)!!) { view, insets ->
            val statusInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            val navInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            val systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())

            // The icon contrast is reapplied from the configured flags on every inset dispatch.
            val insetsController = WindowCompat.getInsetsController(window, view)
            insetsController.isAppearanceLightStatusBars = lightStatusBar
            insetsController.isAppearanceLightNavigationBars = lightNavigationBar

            var activeNavigationBackground: View? = null
            var activeNavigationDivider: View? = null

            // Picks at most one of three navigation background/divider pairs and hides the rest.
            // Example: in portrait with a 126 px bottom nav inset and no keyboard, the bottom pair
            // is used. Once the keyboard opens, imeInsets.bottom is nonzero and that branch is
            // skipped; with no side inset, the else branch hides every pair.
            when {
                navInsets.bottom > 0 && imeInsets.bottom == 0 -> {
                    activeNavigationBackground = view.findViewById(R.id.navigationBarBackground)
                    activeNavigationDivider = view.findViewById(R.id.navigationBarDivider)
                    view.findViewById<View?>(R.id.leftNavigationBarBackground)?.visibility = View.GONE
                    view.findViewById<View?>(R.id.leftNavigationBarDivider)?.visibility = View.GONE
                    view.findViewById<View?>(R.id.rightNavigationBarBackground)?.visibility = View.GONE
                    view.findViewById<View?>(R.id.rightNavigationBarDivider)?.visibility = View.GONE
                }

                // A side pair is chosen only when that side's nav inset is positive and differs
                // from the combined system-bar inset on the same side. When the two are equal,
                // this branch and the left one fall through.
                navInsets.right > 0 && navInsets.right != systemInsets.right -> {
                    activeNavigationBackground = view.findViewById(R.id.rightNavigationBarBackground)
                    activeNavigationDivider = view.findViewById(R.id.rightNavigationBarDivider)
                    view.findViewById<View?>(R.id.navigationBarBackground)?.visibility = View.GONE
                    view.findViewById<View?>(R.id.navigationBarDivider)?.visibility = View.GONE
                    view.findViewById<View?>(R.id.leftNavigationBarBackground)?.visibility = View.GONE
                    view.findViewById<View?>(R.id.leftNavigationBarDivider)?.visibility = View.GONE
                }

                navInsets.left > 0 && navInsets.left != systemInsets.left -> {
                    activeNavigationBackground = view.findViewById(R.id.leftNavigationBarBackground)
                    activeNavigationDivider = view.findViewById(R.id.leftNavigationBarDivider)
                    view.findViewById<View?>(R.id.navigationBarBackground)?.visibility = View.GONE
                    view.findViewById<View?>(R.id.navigationBarDivider)?.visibility = View.GONE
                    view.findViewById<View?>(R.id.rightNavigationBarBackground)?.visibility = View.GONE
                    view.findViewById<View?>(R.id.rightNavigationBarDivider)?.visibility = View.GONE
                }

                else -> {
                    view.findViewById<View?>(R.id.navigationBarBackground)?.visibility = View.GONE
                    view.findViewById<View?>(R.id.navigationBarDivider)?.visibility = View.GONE
                    view.findViewById<View?>(R.id.leftNavigationBarBackground)?.visibility = View.GONE
                    view.findViewById<View?>(R.id.leftNavigationBarDivider)?.visibility = View.GONE
                    view.findViewById<View?>(R.id.rightNavigationBarBackground)?.visibility = View.GONE
                    view.findViewById<View?>(R.id.rightNavigationBarDivider)?.visibility = View.GONE
                }
            }

            // Height follows the top inset, so if the status bar is hidden in landscape the inset
            // is 0 and the view collapses.
            view.findViewById<View?>(R.id.statusBarBackground)?.apply {
                layoutParams.height = statusInsets.top
                setBackgroundColor(statusBarColor)
            }

            activeNavigationBackground?.apply {
                visibility = View.VISIBLE
                setBackgroundColor(navigationBarColor)
                // Bottom bars get a height and side bars a width equal to the inset in pixels. For
                // example, a 126 px bottom inset makes the view 126 px tall.
                when {
                    navInsets.bottom > 0 -> layoutParams.height = navInsets.bottom
                    navInsets.right > 0 && navInsets.right != systemInsets.right -> layoutParams.width = navInsets.right
                    navInsets.left > 0 && navInsets.left != systemInsets.left -> layoutParams.width = navInsets.left
                }
            }

            activeNavigationDivider?.apply {
                visibility = View.VISIBLE
                setBackgroundColor(dividerColor)
            }

            // The window's own navigation bar divider attribute only exists from API 28.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                window.navigationBarDividerColor = dividerColor
            }

            // Top padding is left untouched and bottom padding follows only the keyboard, so with
            // the keyboard hidden the bottom padding is 0.
            view.setPadding(systemInsets.left, view.paddingTop, systemInsets.right, imeInsets.bottom)
            view.requestLayout()

            // Consuming the insets stops them from reaching the fragments, so child views do not
            // pad for the bars a second time.
            WindowInsetsCompat.CONSUMED
        }
    }

    /**
     * The name is the canonical class name plus how many back-stack entries already start with it.
     * Entries "a.B0" and "a.B1" yield "a.B2". Local and anonymous classes have no canonical name,
     * so null is returned and goTo then adds an unnamed, untagged entry.
     */
    private fun createNameForFragment(manager: FragmentManager, fragment: Class<out Fragment>): String? {
        val name = fragment.canonicalName
        var transactionCount = 0
        for (i in 0 until manager.backStackEntryCount) {
            val entryName = manager.getBackStackEntryAt(i).name
            if (entryName != null && name != null && entryName.startsWith(name)) {
                transactionCount++
            }
        }
        return if (name != null) name + transactionCount else null
    }

    /**
     * Needs a public no-argument constructor. Any reflection failure is logged and turned into
     * null, and goTo then does nothing.
     */
    private fun getFragment(fragment: Class<out Fragment>, extras: Bundle?): Fragment? {
        return try {
            fragment.getConstructor().newInstance().also { it.arguments = extras }
        } catch (e: Exception) {
            LogUtils.e(BaseActivity::class.java.simpleName, "getFragment: ${e.message}")
            null
        }
    }

    /**
     * Returns null when no language is forced or the context or its configuration is missing;
     * callers then keep their original configuration. It also changes the JVM default locale. A
     * passed config is overwritten with the current one before the locale is set, so the caller's
     * object is mutated.
     */
    private fun setLocale(context: Context?, config: Configuration?): Configuration? {
        val language = getLanguage() ?: return null
        val resources = context?.resources ?: return null
        val currentConfig = resources.configuration ?: return null

        val currentLocale = Locale.forLanguageTag(language.replace("_", "-"))
        LogUtils.i(BaseActivity::class.java.simpleName, "Overriding user set language with ${currentLocale.displayLanguage}")
        Locale.setDefault(currentLocale)

        val updatedConfig = config?.apply { setTo(currentConfig) } ?: currentConfig
        updatedConfig.setLocale(currentLocale)
        return updatedConfig
    }

    /**
     * Landscape without a status bar hides it, and it reappears only transiently on swipe. Both
     * branches keep decorFitsSystemWindows false, so layout stays driven by the inset listener.
     */
    private fun setupOrientation() {
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE &&
            !shouldShowStatusBarInLandscapeMode()
        ) {
            WindowCompat.setDecorFitsSystemWindows(window, false)
            WindowCompat.getInsetsController(window, window.decorView).apply {
                hide(WindowInsetsCompat.Type.statusBars())

                systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        } else {
            WindowCompat.setDecorFitsSystemWindows(window, false)
            WindowCompat
                .getInsetsController(window, window.decorView)
                .show(WindowInsetsCompat.Type.statusBars())
        }
    }

    @Suppress("DEPRECATION")
    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        // On API 25 and below the locale is written into the override configuration in place
        // before super applies it; the return value is not needed.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
            setLocale(baseContext, overrideConfiguration)
        }
        super.applyOverrideConfiguration(overrideConfiguration)
    }

    public override fun attachBaseContext(newBase: Context) {
        // createConfigurationContext yields a context whose resources resolve with the forced
        // locale; without an override the original context is attached.
        val context = setLocale(newBase, null)?.let { newBase.createConfigurationContext(it) } ?: newBase
        super.attachBaseContext(context)
    }

    fun backTo(fragmentClass: Class<out Fragment>) {
        if (isDestroyed || isFinishing) {
            return
        }

        // Cancel and Finish are checked before the debounce, so they work even while navigation is
        // blocked.
        if (fragmentClass == Cancel::class.java) {
            cancel()
            return
        }

        if (fragmentClass == Finish::class.java) {
            setResult(RESULT_OK)
            finish(true)
            return
        }

        if (isNavigationBlocked()) {
            return
        }

        // With nothing on the back stack there is no screen to return to, so the activity is
        // cancelled.
        if (supportFragmentManager.backStackEntryCount <= 0) {
            cancel()
            return
        }

        // Expects at least one attached fragment; last() throws on an empty list.
        val currentFragment = supportFragmentManager.fragments.last()

        // Walks from the top entry down, popping each one inclusively until it meets an entry of
        // the wanted class that is not the current screen. Example: with entries A0, B0, C0 and C
        // showing, backTo(B) pops C0, then stops at B0. If no entry matches, all entries are
        // popped and only the initial, non-stacked fragment remains.
        for (i in (supportFragmentManager.backStackEntryCount - 1) downTo 0) {
            val backStackEntry = supportFragmentManager.getBackStackEntryAt(i)
            val name = backStackEntry.name
            val fragment = supportFragmentManager.findFragmentByTag(name)

            if (fragment != null && fragment.javaClass == fragmentClass && fragment !== currentFragment) {
                return
            }
            // Pops are skipped once the fragment's state is saved, since the manager then rejects
            // pops. A missing fragment (null) is still popped.
            if (fragment?.isStateSaved != true) {
                supportFragmentManager.popBackStack(name, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            }
        }
    }

    /**
     * Cancels the current operation and finishes the activity.
     */
    fun cancel() {
        // Finishes without the forward animation and then sets the reverse slide, so the screen
        // leaves to the right.
        LogUtils.i(BaseActivity::class.java.simpleName, "Cancel")
        finish(false)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            overrideActivityTransition(
                OVERRIDE_TRANSITION_CLOSE,
                R.anim.readid_slide_in_left,
                R.anim.readid_slide_out_right
            )
        } else {
            @Suppress("DEPRECATION")
            overridePendingTransition(R.anim.readid_slide_in_left, R.anim.readid_slide_out_right)
        }
    }

    /**
     * Routes the platform finish through finish(false), so every exit is logged and none gets the
     * forward slide.
     */
    override fun finish() {
        finish(false)
    }

    /**
     * Navigates to a specific fragment, either as an initial fragment or with a shared element transition.
     *
     * @param fragmentClass           The fragment to navigate to.
     * @param initial                 true if this is the initial fragment, false for subsequent navigation.
     * @param arguments               The optional arguments to pass to the fragment.
     * @param transitionSharedElement The optional shared element for the transition.
     */
    fun goTo(
        fragmentClass: Class<out Fragment>,
        initial: Boolean,
        arguments: Bundle?,
        transitionSharedElement: View? = null
    ) {
        // Unlike backTo, the debounce runs before the Cancel/Finish checks, so those markers are
        // also dropped while blocked.
        if (isNavigationBlocked() || isDestroyed || isFinishing) {
            return
        }

        if (fragmentClass == Cancel::class.java) {
            cancel()
            return
        }

        if (fragmentClass == Finish::class.java) {
            setResult(RESULT_OK)
            finish(true)
            return
        }

        // The initial fragment is added with a tag but no back-stack entry, so backTo can never
        // pop it. Later fragments are replaced in with the same generated name as both tag and
        // entry name, which is what backTo's findFragmentByTag lookup depends on.
        getFragment(fragmentClass, arguments)?.also { replacement ->
            val transaction = supportFragmentManager.beginTransaction()

            if (initial) {
                transaction.add(R.id.fragmentContainer, replacement, fragmentClass.canonicalName)
            } else {
                // A view with a transition name moves into the new screen. Otherwise the screens
                // slide, entering from the right and reversing on pop.
                if (transitionSharedElement != null && transitionSharedElement.transitionName != null) {
                    replacement.sharedElementEnterTransition =
                        TransitionInflater.from(this).inflateTransition(android.R.transition.move)

                    // Pairs the view's transition name with the fixed target "transition_name_image". A
                    // second shared element with the same source or target fails with
                    // IllegalArgumentException.
                    transaction.addSharedElement(transitionSharedElement, "transition_name_image")
                } else {
                    transaction.setCustomAnimations(
                        R.anim.readid_slide_in_right, R.anim.readid_slide_out_left,
                        R.anim.readid_slide_in_left, R.anim.readid_slide_out_right
                    )
                }
                val name = createNameForFragment(supportFragmentManager, fragmentClass)

                transaction.addToBackStack(name)
                transaction.replace(R.id.fragmentContainer, replacement, name)
            }

            // Reordering must be allowed for fragment shared-element transitions to run.
            transaction.setReorderingAllowed(true)
            transaction.commit()
        }
    }

    /**
     * Returns true while navigation is blocked; otherwise blocks it for the next 500 ms and returns false.
     */
    fun isNavigationBlocked(): Boolean {
        if (navigationBlocked) {
            return true
        }
        // Even a check arms the block. For example, a goTo at 0 ms passes, one at 200 ms is
        // dropped and one at 600 ms passes. A blocked call does not extend the window.
        navigationBlocked = true

        handler.postDelayed({
            navigationBlocked = false
        }, 500)

        return false
    }

    fun nextTo(fragmentClass: Class<out Fragment>, arguments: Bundle?) {
        goTo(fragmentClass, false, arguments)
    }

    fun nextTo(fragmentClass: Class<out Fragment>, arguments: Bundle?, transitionSharedElement: View) {
        goTo(fragmentClass, false, arguments, transitionSharedElement)
    }

    /**
     * Reapplies the status-bar rule so landscape hiding follows the new orientation.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        setupOrientation()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.readid_activity_base)

        configureEdgeToEdge()
        setupOrientation()

        // A new activity opens the loading screen of its flow's first part (VIZ or NFC).
        if (savedInstanceState == null) {
            val loading = if (ReadIDData.flow is VIZFlowInterface)
                ReflectionUtils.getFragmentClass(ReflectionUtils.VIZ.LOADING)
            else
                ReflectionUtils.getFragmentClass(ReflectionUtils.NFC.LOADING)
            // If no loading class is found, nothing is added and the container stays empty.
            loading?.let { goTo(it, true, null) }
        }
    }

    public override fun onPause() {
        // The dispatcher is disabled before super.onPause and enabled after super.onResume, so it
        // is only active while the activity is resumed.
        ReadIDUI.disableForegroundDispatcher(this)
        super.onPause()
    }

    public override fun onResume() {
        super.onResume()
        ReadIDUI.enableForegroundDispatcher(this)
    }

    public override fun onStart() {
        super.onStart()
    }

    /**
     * Calls super.finish directly because the overridden finish() forwards here and would
     * otherwise recurse. Passing true plays the forward slide used when a flow completes.
     */
    open fun finish(overridePendingTransition: Boolean) {
        LogUtils.i(BaseActivity::class.java.simpleName, "Finish")
        super.finish()
        if (overridePendingTransition) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                overrideActivityTransition(
                    OVERRIDE_TRANSITION_CLOSE,
                    R.anim.readid_slide_in_right,
                    R.anim.readid_slide_out_left
                )
            } else {
                @Suppress("DEPRECATION")
                overridePendingTransition(R.anim.readid_slide_in_right, R.anim.readid_slide_out_left)
            }
        }
    }
}
