package checkin.setup.event

/**
 * A check-in event: its name, instrumentation tag and version go to the check-in provider.
 */
abstract class CheckInEvent(val name: String, val instrumentationTag: String, val version: Float) {

    /** Events are stored under their class's simple name, the scope that the recorders use. */
    fun eventId(): String = javaClass.simpleName
}
