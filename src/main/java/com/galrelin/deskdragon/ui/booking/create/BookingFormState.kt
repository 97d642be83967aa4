/*
 * Holds the booking form's building and floor choices as LiveData, with floors grouped under Int
 * keys, plus a two-Long callback for picking a floor.
 */
package com.galrelin.deskdragon.ui.booking.create

import androidx.lifecycle.LiveData
import com.galrelin.deskdragon.models.Building
import com.galrelin.deskdragon.models.Floor

interface BookingFormState {
    val buildingsList: LiveData<List<Building>>
    val selectedBuildingLive: LiveData<Building>
    val floorsList: LiveData<Map<Int, List<Floor>>>
    val selectedFloor: LiveData<Floor?>

    val onFloorSelected: (Long, Long) -> Unit
}
