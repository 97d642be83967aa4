/*
 * Renders an expandable building-and-floor picker from the booking form's LiveData and reports a
 * floor pick back to it. Both lists are observed, and nothing is drawn until the buildings list is
 * non-null. Which building is open and which floor is highlighted are held in local remembered
 * state, seeded from the form's selected building and floor. Only a floor tap calls
 * onFloorSelected.
 */
package com.galrelin.deskdragon.ui.booking.create

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galrelin.deskdragon.R
import com.galrelin.deskdragon.models.Building
import com.galrelin.deskdragon.models.Floor
import components.AvailableLabel
import app.theme.floorTextColor

@Composable
fun BuildingAndFloorSelect(
    floorSelectInterface: BookingFormState
) {
    val buildings by floorSelectInterface.buildingsList.observeAsState()
    // Expected to map an Int building id to that building's floors. The lookup below matches keys
    // against building.id converted with toInt.
    val floorsByBuilding by floorSelectInterface.floorsList.observeAsState()

    if (buildings != null) {

        val selectedBuilding by floorSelectInterface.selectedBuildingLive.observeAsState()
        val selectedFloor by floorSelectInterface.selectedFloor.observeAsState()
        // remember has no key, so these copies take the form's selection only when this branch
        // first enters composition. Later emissions of selectedBuildingLive or selectedFloor do
        // not reset them, while taps update them directly.
        val buildingState = remember { mutableStateOf<Building?>(selectedBuilding) }
        val floorState = remember { mutableStateOf<Floor?>(selectedFloor) }

        Column {
            buildings?.forEach { building ->
                AvailableLabel(
                    onClick = {
                        buildingState.value = building
                    },
                    buildingName = building.name,
                    buildingIcon = R.drawable.ic_building
                )

                // The floors of the chosen building open up below it
                Column(modifier = Modifier.animateContentSize()) {
                    // Only the building whose id matches the open one shows its floors. Tapping
                    // another label collapses the previous list and expands the new one, and
                    // animateContentSize animates the change.
                    if (buildingState.value?.id == building.id) {
                        floorsByBuilding?.filter { it.key == building.id.toInt() }
                            ?.forEach { (_, floors) ->
                                floors.forEach { floor ->
                                    ClickableText(
                                        text = AnnotatedString(floor.name),
                                        modifier = Modifier.padding(horizontal = 15.dp, vertical = 6.dp),
                                        style = TextStyle(
                                            color = MaterialTheme.colors.floorTextColor,
                                            fontSize = 15.sp,
                                            fontWeight = if (floorState.value?.floorId == floor.floorId) FontWeight.Bold else FontWeight.Normal
                                        ),
                                        onClick = {
                                            floorState.value = floor
                                            buildingState.value = building
                                            if (floorState.value?.buildingId == buildingState.value?.id) {
                                                // Reached only when the tapped floor's own
                                                // buildingId equals the id of the building it is
                                                // listed under. floorState was set just above, so
                                                // the !! cannot hit null.
                                                floorSelectInterface.onFloorSelected(
                                                    floorState.value!!.floorId,
                                                    building.id
                                                )
                                            }
                                        }
                                    )
                                }
                            }
                    }
                }
            }
        }
    }
}
