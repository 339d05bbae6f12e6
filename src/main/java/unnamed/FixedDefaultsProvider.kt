/*
 * Supplies a fixed default color and style, both taken from the base color constant, each looked
 * up inside its own tracker group that is started before the lookup and ended after it.
 */
package unnamed

internal object FixedDefaultsProvider : DefaultsProvider {
    @GroupScoped
    override fun getDefaultColor(info: GroupTracker, index: Int): Long {
        info.startGroup(2042140174)
        val color = DefaultsProvider.Defaults.colorFor(ColorValue.Constants.base())
        info.endGroup()
        return color
    }

    @GroupScoped
    override fun getDefaultStyle(info: GroupTracker, index: Int): Style {
        info.startGroup(-1629816343)
        val style = DefaultsProvider.Defaults.styleFor(ColorValue.Constants.base())
        info.endGroup()
        return style
    }
}
