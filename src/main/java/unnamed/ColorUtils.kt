package unnamed

import java.util.regex.MatchResult

import kotlin.jvm.functions.Function1
import kotlin.text.MatchGroup

class ColorUtils(private val owner: _INotificationSideChannel): Function1<Int, MatchGroup?> {
    override fun invoke(index: Int): MatchGroup? {
        val match: MatchResult = FlowExtensionsKt.matchResultOf(owner.`this$0`)
        // end is exclusive; an empty group gives start equal to end and an empty range.
        val range = match.start(index).until(match.end(index))
        // a negative start means the group did not take part in the match
        return if (range.start < 0) null
        else MatchGroup(FlowExtensionsKt.matchResultOf(owner.`this$0`).group(index), range)
    }
}
