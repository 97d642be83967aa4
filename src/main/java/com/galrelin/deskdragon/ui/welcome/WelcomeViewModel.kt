/*
 * Empty view model for the welcome screen; it holds no state.
 */
package com.galrelin.deskdragon.ui.welcome

import androidx.lifecycle.ViewModel

class WelcomeViewModel : ViewModel()
