/*
 * Pairs a block's type string with untyped content that callers cast. The more cell routes on the
 * type, and the carousel tap records pauses in a CarouselBlockData held as data.
 */
package com.mirabex.tunekast3.verticalui;

/**
 * One block of the vertical screen.
 */
public class Block {

    private String type = "";
    private Object data = null;

    /**
     * @param type The block's local id, such as "weather".
     * @param data Its content, a CarouselBlockData for a carousel block.
     */
    public Block(String type, Object data) {
        this.type = type;
        this.data = data;
    }

    public String getType() {
        return type;
    }

    public Object getData() {
        return data;
    }
}
