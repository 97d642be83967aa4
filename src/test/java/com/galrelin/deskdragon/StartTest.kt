/*
 * Checks the start-up gate in both directions. With nothing stored, the activity must settle on
 * the welcome destination. After signIn stores a token, the server's booking for the user must
 * reach Today, which proves the stored token was used.
 */
package com.galrelin.deskdragon

import java.time.Duration
import java.time.Instant
import java.time.temporal.ChronoUnit
import org.junit.Assert.assertEquals
import org.junit.Test

/** The start-up gate: no stored token opens sign-in, a stored one opens Today. */
class StartTest : JobTest() {
    @Test
    fun withoutStoredTokenTheWelcomeScreenShows() {
        val activity = launch()
        waitUntil({ "welcome, at ${destination(activity)}" }) { destination(activity) == R.id.welcomeFragment }
        assertEquals(R.id.welcomeFragment, destination(activity))
    }

    @Test
    fun withStoredTokenTodayShowsTheUsersBooking() {
        signIn()
        val now = Instant.now().truncatedTo(ChronoUnit.SECONDS)
        val user = backend.store().userByEmail("alex@example.com")
        // Desk 1 is the desk the screen names G-01, the text waited for below.
        backend.store().addBooking(user.id, 1, now.minus(Duration.ofHours(1)), now.plus(Duration.ofHours(1)))
        val activity = launch()
        // The booking comes from the server with the stored token; by then the gate has decided.
        waitForText(activity, "G-01")
        assertEquals(R.id.newMainFragment, destination(activity))
    }
}
