package checkin.setup.event

import app.analytics.setup.DataType

/** A key that every registered event gets, with the type of its value. */
data class CheckInKey(val name: String, val dataType: DataType)
