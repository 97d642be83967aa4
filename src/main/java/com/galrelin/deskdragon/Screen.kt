/*
 * Ten app screens as plain constants, with no behavior attached.
 */
package com.galrelin.deskdragon

internal enum class Screen {
    Welcome,
    Auth,
    CheckIn,
    CreateBooking,
    ListBookings,
    SelectDesk,
    Settings,
    Survey,
    Today,
    ViewBooking,
}
