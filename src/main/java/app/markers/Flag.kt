package app.markers

/** Marker declared without a specific value type. */
interface Flag : Marker<Any?>
