/*
 * Gives carousel blocks access to the activity and the shared vertical UI controller, and maps a
 * block's local id to an item type number.
 */
package com.mirabex.tunekast3.verticalui;

import com.mirabex.tunekast3.activities.MainActivity;

public class BlockFactory {

    private MainActivity mainActivity = null;
    private VerticalUiController verticalUi = null;

    public BlockFactory(MainActivity mainActivity, VerticalUiController verticalUi) {
        this.mainActivity = mainActivity;
        this.verticalUi = verticalUi;
    }

    /**
     * @return 12 for a weather block, 13 for a traffic block, -1 for any other local id.
     */
    public static int getItemTypeFromLocalId(String localId) {
        // The literal is the receiver of equals, so a null localId falls through to -1 instead of
        // throwing.
        if ("weather".equals(localId)) {
            return 12;
        }
        if ("traffic".equals(localId)) {
            return 13;
        }
        return -1;
    }

    public MainActivity getMainActivity() {
        return mainActivity;
    }

    public VerticalUiController verticalUi() {
        return verticalUi;
    }
}
