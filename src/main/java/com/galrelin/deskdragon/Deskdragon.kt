/*
 * Application subclass that runs an empty setup step before base startup, then forces light mode.
 */
package com.galrelin.deskdragon

import androidx.appcompat.app.AppCompatDelegate

class Deskdragon : BaseApplication() {
    override fun onCreate() {
        initialize()
        super.onCreate()
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
    }

    private fun initialize() {}
}
