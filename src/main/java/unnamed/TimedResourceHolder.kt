/*
 * The no-arg constructor builds a TimedResource with SharedContext.DEFAULT and minutes.
 */
package unnamed

import java.util.concurrent.TimeUnit

class TimedResourceHolder private constructor(
    @JvmField val timeout: TimedResource
) {

    private constructor(unit: TimeUnit) : this(TimedResource(SharedContext.DEFAULT, unit))

    constructor() : this(TimeUnit.MINUTES)
}
