package com.jallelor.sdk.core.extends_

import kotlinx.coroutines.CoroutineScope as ReadIDViewModel

internal class CreatedStateBlock(
    private val activity: ReadIdActivity,
) : suspend (ReadIDViewModel) -> Unit {
    // Runs each time the activity reaches CREATED: binds the view model in this block's scope (key 23, which launches
    // the activity's collectors there), so the collectors end when the lifecycle drops below CREATED.
    override suspend operator fun invoke(model: ReadIDViewModel) {
        ReadIdActivity.bindModel(activity, model)
    }
}
