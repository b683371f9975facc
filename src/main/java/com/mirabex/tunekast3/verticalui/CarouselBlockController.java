/*
 * Hands the carousel cell the BlockFactory, which reaches the activity and the shared controller.
 */
package com.mirabex.tunekast3.verticalui;

public class CarouselBlockController {

    private BlockFactory factory = null;

    public CarouselBlockController(BlockFactory factory) {
        this.factory = factory;
    }

    public BlockFactory getFactory() {
        return factory;
    }
}
