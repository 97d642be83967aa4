package app.floorplan

/**
 * How a floor plan behaves: SELECT lets the user pick a desk, VIEW only shows the booked one.
 */
enum class FloorPlanMode { SELECT, VIEW }
