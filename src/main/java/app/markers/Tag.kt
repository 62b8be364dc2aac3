/*
 * Declares a member-less interface, which TypedTag extends with a type parameter.
 */
package app.markers

/**
 * Implementing it requires no members.
 */
interface Tag
