/*
 * The companion builds each policy once, in declaration order, and every accessor returns that
 * same instance. The standby and reserve policies are constructed between the stored ones but
 * never kept.
 */
package unnamed

interface Policy {

    companion object Defaults {
        private val primaryPolicy: Policy = PrimaryPolicy()

        init {
            // Created and not kept
            StandbyPolicy()
        }

        private val secondaryPolicy: Policy = SecondaryPolicy()

        private val tertiaryPolicy: Policy = TertiaryPolicy()

        init {
            // Created and not kept
            ReservePolicy()
        }

        fun primary(): Policy = primaryPolicy

        fun secondary(): Policy = secondaryPolicy

        fun tertiary(): Policy = tertiaryPolicy
    }
}
