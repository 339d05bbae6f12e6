/*
 * Builds a receiver block that restarts the view model's animation without its first-run flag.
 */
package unnamed

fun sendFlowFinishedEventlambda0(viewModel: AnimatableDrivingLicence): suspend ReadIDViewModel.() -> Unit = {
    viewModel.refreshAnimation(false)
}
