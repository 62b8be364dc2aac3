package app.markers

/**
 * Typed marker token, phantom-typed on [R].
 */
interface Marker<out R>
