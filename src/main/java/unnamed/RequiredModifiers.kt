/*
 * Wraps a public enabled flag; the secondary constructor also keeps an Android Configuration
 * privately, otherwise left null.
 */
package unnamed

import android.content.res.Configuration

class RequiredModifiers(public val isEnabled: Boolean) {
    private var configuration: Configuration? = null
    constructor(enabled: Boolean, configuration: Configuration) : this(enabled) {
        this.configuration = configuration
    }

}
