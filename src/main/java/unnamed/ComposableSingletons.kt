/*
 * Holds one shared lambda that calls composer.v() only when the low two bits of changed equal 2
 * and composer.s() returns true.
 */
package unnamed

internal object ComposableSingletons {
    @JvmStatic
    var lambda1: (MessagingStyleInformation, Int) -> Unit =
        ComposableLambdaFactory.create(-1759434350, false) { composer: MessagingStyleInformation, changed: Int ->
            if ((changed and 3) == 2 && composer.s()) {
                composer.v()
            }
        } as (MessagingStyleInformation, Int) -> Unit
        private set
}
