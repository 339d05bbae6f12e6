/*
 * Defines a start/stop contract with an activity flag. getInstance resolves the implementation
 * from the default FirebaseApp through MessagingComponent, and throws IllegalStateException when h
 * is set.
 */
package unnamed

import com.google.firebase.FirebaseApp

interface MessagingInstance {

    fun start()

    fun stop()

    val isActive: Boolean

    companion object {

        fun getInstance(): MessagingInstance {
            val app = FirebaseApp.getInstance()

            if (app.h.get()) throw IllegalStateException("FirebaseApp was deleted")
            return app.c.e(MessagingComponent::class.java).d()
        }
    }
}
