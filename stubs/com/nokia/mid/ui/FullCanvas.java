// Stand-in for the Nokia UI API, which no registry serves: a canvas that takes the whole screen.
package com.nokia.mid.ui;

import javax.microedition.lcdui.Canvas;

public abstract class FullCanvas extends Canvas {

    // The key codes the emulator sends for its left and right soft keys.
    public static final int KEY_SOFT_LEFT = -6;
    public static final int KEY_SOFT_RIGHT = -7;

    protected FullCanvas() {
        setFullScreenMode(true);
    }
}
