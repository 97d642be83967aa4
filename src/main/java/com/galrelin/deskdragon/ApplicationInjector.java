/*
 * Declares the callback a component uses to inject the Deskdragon application.
 */
package com.galrelin.deskdragon;

public interface ApplicationInjector {
    void injectApplication(Deskdragon deskdragon);
}
