/*
 * Builds section models from the inputs and renders them through SectionHost.
 */
package unnamed

import androidx.compose.runtime.Composable

@Composable
fun renderScaled(
    firstSection: SectionSpec,
    renderSection: (SectionScope) -> Unit
) = SectionHost.Render(
    SectionModels.create(firstSection, renderSection)
)
