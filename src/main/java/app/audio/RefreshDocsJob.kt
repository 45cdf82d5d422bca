package app.audio

/**
 * Only clears the docs receive flag; nothing else on the view model changes.
 */
suspend fun refreshDocsJob(
    owner: RestoreFragment
) {

    // Reset the docs flag
    owner.viewModel.setReceiveFlag("docs", false)
}
