/*
 * Declares the callback a component uses to inject one DeskDragonActivity instance.
 */
package com.galrelin.deskdragon;

public interface ActivityInjector {
    void injectActivity(DeskDragonActivity deskDragonActivity);
}
