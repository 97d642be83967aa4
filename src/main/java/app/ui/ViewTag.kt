package app.ui

/**
 * Marks a value stored on a view under R.id.view_tag, so findTagInParents can tell it from other tags.
 */
interface ViewTag
