/*
 * Builds click-handling modifiers on top of the Compose foundation click elements and decides how
 * the indication and the interaction source are wired together. clickable reads the ambient
 * indication inside a composed block and remembers an interaction source only when that indication
 * is not node-based. It then hands off to clickableWithAlpha, which picks one of three element
 * chains. combinedClickable attaches a CombinedClickableElement that has only a plain click
 * handler. hasMatchingNode walks nodes through an.d and reports whether any visited node answered
 * true.
 */
package unnamed

import androidx.compose.foundation.ClickableElement
import androidx.compose.foundation.CombinedClickableElement
import androidx.compose.foundation.Indication
import androidx.compose.foundation.IndicationNodeFactory
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.semantics.Role
import kotlin.jvm.internal.Ref

fun Modifier.clickable(onClick: () -> Unit): Modifier = clickableInternal(onClick)

private fun Modifier.clickableInternal(onClick: () -> Unit): Modifier {
    q.d()
    // composed is needed because reading LocalIndication.current and calling remember both require
    // a composition, so this block runs separately for each place the modifier is used.
    return composed(inspectorInfo = q.b()) {
        val indication = LocalIndication.current
        // A null source here sends clickableWithAlpha into its first branch, where the factory is
        // passed straight to ClickableElement.
        val interactionSource = if (indication is IndicationNodeFactory) {
            // Node-based indications get no remembered interaction source
            null
        } else {
            // remember keeps one source across recompositions, so the indication and the click
            // element keep sharing the same stream of interactions.
            remember { MutableInteractionSource() }
        }

        // Every click from this path is enabled, and label and role fall back to null.
        Modifier.clickableWithAlpha(
            interactionSource = interactionSource,
            indication = indication,
            enabled = true,
            onClick = onClick
        )
    }
}

/**
 * Appends one click element chosen by the kind of indication. A node factory goes straight into
 * ClickableElement. A null indication gives a click element with no visual feedback. Any other
 * Indication is drawn through Modifier.indication, which is fed by the same interaction source the
 * click element emits to.
 */
fun Modifier.clickableWithAlpha(
    interactionSource: MutableInteractionSource?,
    indication: Indication?,
    enabled: Boolean = true,
    label: String? = null,
    role: Role? = null,
    onClick: () -> Unit
): Modifier {
    return this.then(
        when {
            indication is IndicationNodeFactory -> {
                ClickableElement(
                    interactionSource = interactionSource,
                    indicationNodeFactory = indication,
                    enabled = enabled,
                    onClickLabel = label,
                    role = role,
                    onClick = onClick
                )
            }
            indication == null -> {
                ClickableElement(
                    interactionSource = interactionSource,
                    indicationNodeFactory = null,

                    enabled = enabled,
                    onClickLabel = label,
                    role = role,
                    onClick = onClick
                )
            }
            else -> {
                // A source supplied by the caller is shared as it is between the indication and
                // the click element.
                if (interactionSource != null) {
                    Modifier
                        .indication(interactionSource, indication)
                        .then(
                            ClickableElement(
                                interactionSource = interactionSource,
                                indicationNodeFactory = null,
                                enabled = enabled,
                                onClickLabel = label,
                                role = role,
                                onClick = onClick
                            )
                        )
                } else {
                    // With no source supplied, composed lets one be remembered per call site, so
                    // the indication still has a source that the click element reports presses to.
                    Modifier.composed {
                        val source = remember { MutableInteractionSource() }
                        Modifier
                            .indication(source, indication)
                            .then(
                                ClickableElement(
                                    interactionSource = source,
                                    indicationNodeFactory = null,
                                    enabled = enabled,
                                    onClickLabel = label,
                                    role = role,
                                    onClick = onClick
                                )
                            )
                    }
                }
            }
        }
    )
}

/**
 * Fixes label and role to null; unlike clickableWithAlpha, enabled has no default and must be
 * passed.
 */
fun Modifier.clickableWithAlphaDefault(
    interactionSource: MutableInteractionSource?,
    indication: Indication?,
    enabled: Boolean,
    onClick: () -> Unit
) = clickableWithAlpha(interactionSource, indication, enabled, null, null, onClick)

/**
 * Enabled, with no indication, labels, role, long-click or double-click handlers, so only onClick
 * ever fires.
 */
fun Modifier.combinedClickable(
        interactionSource: MutableInteractionSource?,
        onClick: () -> Unit
): Modifier = combinedClickableInternal(interactionSource, onClick)

private fun Modifier.combinedClickableInternal(
    interactionSource: MutableInteractionSource?,
    onClick: () -> Unit
): Modifier = this then (
    CombinedClickableElement(
            interactionSource = interactionSource,
            indicationNodeFactory = null,

            enabled = true,
            onClickLabel = null,
            role = null,
            onLongClickLabel = null,
            onLongClick = null,
            onDoubleClick = null,
            onClick = onClick
    )
)

/**
 * Returns true as soon as any node visited from node, cast to setCurrentItem, returns true from
 * c(); otherwise it returns false.
 */
fun hasMatchingNode(node: ao): Boolean {
    // A BooleanRef lets the visiting lambda write the result that the function returns afterwards.
    val found = Ref.BooleanRef()
    // Stops visiting nodes as soon as one reports true
    an.d(node, setCurrentItem.IconCompatParcelizer) {
        // Once found is true, the || short-circuits, so c() is not called again and the value
        // stays true.
        found.element = found.element || (it as setCurrentItem).c()
        !found.element
    }
    return found.element
}
