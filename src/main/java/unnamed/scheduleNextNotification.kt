/*
 * Holds one shared default pair of selection colors, a fully opaque handle color and a background
 * made from it at 0.4 alpha, and a provider whose factory returns that pair.
 */
package unnamed

object scheduleNextNotification { private val initializeAlarmReceiver: JniPlugin<scheduleNextRepeatingNotification> = now.createProvider {
    getDefault()
}

    private val defaultColors: scheduleNextRepeatingNotification

    init {
        // The background is derived from this handle color, so changing it changes both colors.
        val handleColor = setCheckedIconEnabled.fromArgb(0xFF4286F4)
        defaultColors = scheduleNextRepeatingNotification(
            handleColor = handleColor,
            backgroundColor = setErrorShown.withAlpha(handleColor, 0.4f)
        )
    }
    
    @JvmStatic
    fun getDefault(): scheduleNextRepeatingNotification {
        return defaultColors
    }
    
    @JvmStatic
    fun getDefaultProvider(): JniPlugin<scheduleNextRepeatingNotification> {
        return initializeAlarmReceiver
    }
}
