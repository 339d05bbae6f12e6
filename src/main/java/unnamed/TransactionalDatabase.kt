package unnamed

/**
 * Class which implements the transaction behavior required by the transaction interfaces.
 */
internal class TransactionalDatabase(val database: DatabaseHolder) : TransactionDatabase, ConnectionProvider {
    override val openHelper get() = database

    private var transactionMode: TransactionDatabase.TransactionMode? = null

    override suspend fun <R> withConnectionNamed(name: String, function: (DatabaseConnection) -> R): R {
        // use closes the connection even if function throws.
        database.connectionNamed(name).use {
            return function(it)
        }
    }

    override suspend fun <R> withTransaction(
        mode: TransactionDatabase.TransactionMode,
        block: suspend TransactionContext<R>.() -> R
    ): R {
        return runInTransaction(mode, block)
    }

    suspend fun <R> runInTransaction(
        mode: TransactionDatabase.TransactionMode,
        block: suspend TransactionContext<R>.() -> R
    ): R {
        // We start by getting the wrapped database of the helper.
        val db = database.writableDatabase

        // Only set the transaction mode if we are at the outer transaction depth.
        if (!db.inTransaction()) {
            // Nested calls keep the outer transaction's mode.
            transactionMode = mode
        }

        // Start the transaction in the required mode.
        when (mode) {
            // DEFERRED and IMMEDIATE both begin a non-exclusive transaction.
            TransactionDatabase.TransactionMode.DEFERRED -> db.beginTransactionNonExclusive()
            TransactionDatabase.TransactionMode.IMMEDIATE -> db.beginTransactionNonExclusive()
            // EXCLUSIVE begins an exclusive transaction.
            TransactionDatabase.TransactionMode.EXCLUSIVE -> db.beginTransaction()
        }

        // Create a transaction object used for this transaction scope and run the
        // transaction block whose value is returned by this function.
        try {
            // A RollbackException skips setTransactionSuccessful, so the transaction rolls back;
            // any other exception rolls back and propagates.
            val res = TransactionScope<R>().block()
            // The block completed, so we mark the transaction as successful.
            db.setTransactionSuccessful()
            return res
        } catch (exception: RollbackException) {
            // When a rollback exception was thrown we use the value it holds as the return
            // value of this transaction.
            @Suppress("UNCHECKED_CAST")
            return exception.value() as R
        } finally {
            // Ending the transaction commits it if it was marked successful, otherwise it
            // is rolled back.
            db.endTransaction()
            // Only the outermost end clears the mode, so a nested end leaves it in place.
            if (!db.inTransaction()) {
                transactionMode = null
            }
        }
    }

    override suspend fun isInTransaction(): Boolean {
        return database.writableDatabase.inTransaction()
    }

    /**
     * Connection lookups inside the block go through the enclosing database.
     */
    inner class TransactionScope<T> : TransactionContext<T>, ConnectionProvider by this@TransactionalDatabase {
        override val openHelper get() = database
    }
}
