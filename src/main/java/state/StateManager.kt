package state

/** The app's run-time state. The screens of this module keep none, so there is nothing to reset yet. */
object StateManager {
    /**
     * Empty, so calling it any number of times has no effect.
     */
    fun init() {
    }
}
