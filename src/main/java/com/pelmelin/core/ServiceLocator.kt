/*
 * Keeps one process-wide repository container and hands out its repositories. init must run first,
 * since every getter goes through requireContainer, which throws IllegalStateException while the
 * container is null, including after destroy.
 */
package com.pelmelin.core

import android.content.Context
import com.pelmelin.core.repositories.FailureRepository
import com.pelmelin.core.repositories.FragmentClassRepository
import com.pelmelin.core.repositories.InstructionsRepository
import com.pelmelin.core.repositories.LoggingRepository
import com.pelmelin.core.repositories.NFCInfoRepository
import com.pelmelin.core.repositories.ReadIDDataRepository
import com.pelmelin.core.repositories.SessionRepository
import unnamed.ReadIdRepositories

object ServiceLocator {
    /**
     * Null until init and again after destroy.
     */
    private var container: ReadIdRepositories? = null

    private fun requireContainer(): ReadIdRepositories {
        if (container == null) {
            throw IllegalStateException("Service locator not initialized")
        } else {
            return container as ReadIdRepositories
        }
    }

    internal fun destroy() {
        container = null
    }

    fun getApplicationContext(): Context = requireContainer().context

    /**
     * Every getter here except getReadIDDataRepository reads .value from the current container on
     * each call.
     */
    fun getFailureRepository(): FailureRepository = requireContainer().failureRepository.value

    fun getFragmentClassRepository(): FragmentClassRepository = requireContainer().fragmentClassRepository.value

    fun getInstructionsRepository(): InstructionsRepository = requireContainer().instructionsRepository.value

    fun getLoggingRepository(): LoggingRepository = requireContainer().loggingRepository.value

    fun getNFCInfoRepository(): NFCInfoRepository = requireContainer().nfcInfoRepository.value

    fun getReadIDDataRepository(): ReadIDDataRepository = requireContainer().readIdDataRepository

    fun getSessionRepository(): SessionRepository = requireContainer().sessionRepository.value

    /**
     * Without force, a second call keeps the first container and ignores the new context; with
     * force, a fresh container with a new ReadIDDataRepository replaces it.
     */
    internal fun init(context: Context, force: Boolean) {
        if (force || container == null) {
            container = ReadIdRepositories(
                context = context.applicationContext,
                readIDDataRepository = ReadIDDataRepository(),
            )
        }
    }
}
