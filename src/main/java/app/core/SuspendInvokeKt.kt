/*
 * Applies a list of DataStore migrations inside one runner.updateData call, then runs the clean-up
 * of each migration that ran once the update is done. It rethrows the first clean-up failure, with
 * any later ones attached as suppressed.
 */
package app.core

import androidx.datastore.core.DataMigration
import app.datastore.SuspendRunner

suspend fun <T> List<DataMigration<T>>.invokeAllSuspend(runner: SuspendRunner<T>) {
    val actions = mutableListOf<suspend () -> Unit>()
    // Runs every migration that applies, in order, and collects their clean-ups.
    runner.updateData { startingData ->
        var data = startingData
        for (migration in this) {
            if (migration.shouldMigrate(data)) {
                actions.add { migration.cleanUp() }
                data = migration.migrate(data)
            }
        }
        data
    }
    // Every clean-up runs even when an earlier one throws.
    var error: Throwable? = null
    for (action in actions) {
        try {
            action()
        } catch (err: Throwable) {
            if (error == null) error = err
            else error.addSuppressed(err)
        }
    }
    if (error != null) throw error
}
