package camera

import app.collectibles.ui.CollectionFragment

/**
 * The registry a camera binder holds in its registry role: a collection screen is handed to it
 * once the screen exists, so that what the registry tracks can be bound to that screen.
 */
interface CameraRegistry {
    fun bindCollection(fragment: CollectionFragment)
}
