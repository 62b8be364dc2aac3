package app.markers

/** [Tag] carrying a type parameter [T]. */
interface TypedTag<T> : Tag
