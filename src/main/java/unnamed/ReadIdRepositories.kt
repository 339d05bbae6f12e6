/*
 * Groups the repositories a ReadID flow needs around one Context and one ReadIDDataRepository.
 * Each repository is created on first access through a Kotlin lazy delegate that calls a companion
 * factory. The properties are Lazy objects, so callers read .value, and each repository is built
 * once per ReadIdRepositories instance. SessionRepository depends on the NFC info repository and
 * gets it through the same lazy, so both share one instance.
 */
package unnamed

import android.content.Context
import com.pelmelin.core.repositories.FailureRepository
import com.pelmelin.core.repositories.FragmentClassRepository
import com.pelmelin.core.repositories.InstructionsRepository
import com.pelmelin.core.repositories.LoggingRepository
import com.pelmelin.core.repositories.NFCInfoRepository
import com.pelmelin.core.repositories.ReadIDDataRepository
import com.pelmelin.core.repositories.SessionRepository

class ReadIdRepositories(
    val context: Context,
    readIDDataRepository: ReadIDDataRepository
) {
    val readIdDataRepository = readIDDataRepository
    /**
     * Each lambda passes this instance to its factory. lazy uses synchronized initialization by
     * default, so concurrent first reads still create a single object.
     */
    val instructionsRepository = lazy { createInstructionsRepository(this) }
    val loggingRepository = lazy { createLoggingRepository(this) }
    val nfcInfoRepository = lazy { createNfcInfoRepository(this) }
    val sessionRepository = lazy { createSessionRepository(this) }
    val failureRepository = lazy { createFailureRepository(this) }
    val fragmentClassRepository = lazy { createFragmentClassRepository(this) }

    companion object {
        @JvmStatic
        fun createFragmentClassRepository(repositories: ReadIdRepositories): FragmentClassRepository {
            return FragmentClassRepository(repositories.readIdDataRepository)
        }

        @JvmStatic
        fun createLoggingRepository(repositories: ReadIdRepositories): LoggingRepository {
            return LoggingRepository(repositories.context, repositories.readIdDataRepository)
        }

        @JvmStatic
        fun createFailureRepository(repositories: ReadIdRepositories): FailureRepository {
            return FailureRepository(repositories.readIdDataRepository)
        }

        @JvmStatic
        fun createInstructionsRepository(repositories: ReadIdRepositories): InstructionsRepository {
            return InstructionsRepository(repositories.context)
        }

        @JvmStatic
        fun createNfcInfoRepository(repositories: ReadIdRepositories): NFCInfoRepository {
            return NFCInfoRepository(repositories.context)
        }

        @JvmStatic
        fun createSessionRepository(repositories: ReadIdRepositories): SessionRepository {
            // Reading nfcInfoRepository.value here creates the NFC repository if it was not built
            // yet, so creating the session repository builds it too.
            return SessionRepository(
                repositories.context,
                repositories.nfcInfoRepository.value,
                repositories.readIdDataRepository
            )
        }
    }
}
