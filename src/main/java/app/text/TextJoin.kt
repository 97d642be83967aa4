/*
 * Joins a list into a string by walking it by index, with a separator, prefix, postfix, optional
 * limit with truncation marker, and optional per-element transform.
 */
package app.text

/**
 * Without a transform, a null is written through Appendable as "null", and other non-text values
 * use toString.
 */
private fun <T> appendElement(buffer: Appendable, element: T, transform: ((T) -> CharSequence)?) {
    if (transform != null) {
        buffer.append(transform(element))
    } else if (element == null || element is CharSequence) {
        buffer.append(element as CharSequence?)
    } else if (element is Char) {
        buffer.append(element)
    } else {
        buffer.append(element.toString())
    }
}

private fun <T, A : Appendable> List<T>.joinTo(
    buffer: A,
    separator: CharSequence,
    prefix: CharSequence,
    postfix: CharSequence,
    limit: Int,
    truncated: CharSequence,
    transform: ((T) -> CharSequence)?
): A {
    buffer.append(prefix)
    var count = 0
    for (index in 0 until size) {
        val element = get(index)
        // The separator is written before the limit check, so truncating ["a","b","c"] with limit
        // 2 gives "a, b, ...".
        if (++count > 1) buffer.append(separator)
        if (limit < 0 || count <= limit) {
            appendElement(buffer, element, transform)
        } else {
            break
        }
    }
    // Reached only when an element past the limit was met; a negative limit never truncates.
    if (limit in 0..<count) buffer.append(truncated)
    buffer.append(postfix)
    return buffer
}

fun <T> List<T>.joinToString(
    separator: CharSequence = ", ",
    prefix: CharSequence = "",
    postfix: CharSequence = "",
    limit: Int = -1,
    truncated: CharSequence = "...",
    transform: ((T) -> CharSequence)? = null
): String {
    return joinTo(StringBuilder(), separator, prefix, postfix, limit, truncated, transform).toString()
}
