package com.galrelin.deskdragon

import org.junit.Assert.assertEquals
import org.junit.Test

class StartTest : JobTest() {
    @Test
    fun withoutStoredTokenTheWelcomeScreenShows() {
        val activity = launch()
        waitUntil({ "welcome, at ${destination(activity)}" }) { destination(activity) == R.id.welcomeFragment }
        assertEquals(R.id.welcomeFragment, destination(activity))
    }
}
