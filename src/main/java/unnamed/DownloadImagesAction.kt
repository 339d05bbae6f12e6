/*
 * Starts an image download in the view model's scope with the repository's current flow and
 * session when invoked; if the repository has no flow, nothing is launched.
 */
package unnamed

class DownloadImagesAction(private val viewModel: NfcViewModel) : Function0<Unit> {
    override fun invoke() {
        val readIDSession = viewModel.readIDDataRepository.readIDSession
        val flow = viewModel.readIDDataRepository.flow
        if (flow != null) {
            CoroutineLauncher.launch(
                ViewModelScopes.scopeOf(viewModel),
                null,
                null,
                NfcImageDownloader(flow, viewModel, null, readIDSession),
                3
            )
        }
    }
}
