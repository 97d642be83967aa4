/*
 * Six check-in states, with no ordering or mapping defined here.
 */
package com.galrelin.deskdragon.utils

enum class CheckInState {
    DISABLED,
    CHECKED_IN,
    NOT_CHECKED_IN,
    OPEN,
    IN_PAST,
    MISSED
}
