package app.markers

/** Marker parameterized by [R]. */
interface GenericFlag<out R> : Marker<R>
