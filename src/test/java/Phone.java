import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import com.nokia.mid.sound.Sound;

/** Starts AirRaidII in MicroEmulator without a window and works its keys as the phone does. */
class Phone {

    static final int SOFT_LEFT = -6;
    static final int SOFT_RIGHT = -7;
    static final int KEY_0 = 48;

    /** A fresh MIDlet each call, with an empty record store; its timer runs the screens. */
    static AirRaidII start() {
        Headless.main(new String[] {"--resizableDevice", "96", "65", "--rms", "memory",
                "--appclassloader", "system", "AirRaidII"});
        return (AirRaidII) MIDletBridge.getCurrentMIDlet();
    }

    static AirRaidII menu() {
        AirRaidII app = start();
        waitFor("intro", () -> app.state == 1);
        key(code(app, Canvas.FIRE));
        waitFor("menu", () -> app.state == 2);
        return app;
    }

    static AirRaidII game() {
        AirRaidII app = menu();
        key(code(app, Canvas.FIRE));
        waitFor("game", () -> app.gameCanvas.isShown() && app.gamePaint == 2);
        return app;
    }

    static int code(AirRaidII app, int gameAction) {
        return app.intro.getKeyCode(gameAction);
    }

    static DisplayAccess host() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    static void key(int keyCode) {
        host().keyPressed(keyCode);
        host().keyReleased(keyCode);
    }

    static void waitFor(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Waits for n ticks of the game's 60 ms timer. */
    static void ticks(int n) {
        try {
            Thread.sleep(60L * n);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /** Paints a canvas once, as a frame, and keeps the strings it draws. */
    static Screen paint(Consumer<Graphics> canvas) {
        Screen screen = new Screen();
        canvas.accept(screen);
        return screen;
    }

    /** A graphics that keeps the strings drawn on it, and which of them was drawn highlighted. */
    static class Screen extends Graphics {

        final List<String> text = new ArrayList<>();
        String highlighted;
        private int color;

        public void drawString(String s, int x, int y, int anchor) {
            text.add(s);
            if (color == 0xF30A14) {
                highlighted = s;
            }
        }

        public void setColor(int rgb) {
            color = rgb & 0xFFFFFF;
        }

        public int getColor() {
            return color;
        }

        public void setFont(Font font) {
        }

        public void fillRect(int x, int y, int w, int h) {
        }

        public void drawRect(int x, int y, int w, int h) {
        }

        public void drawLine(int x1, int y1, int x2, int y2) {
        }

        public void drawImage(Image img, int x, int y, int anchor) {
        }

        public void drawRegion(Image img, int sx, int sy, int w, int h, int t, int x, int y, int a) {
        }

        public void fillTriangle(int x1, int y1, int x2, int y2, int x3, int y3) {
        }
    }

    /** Counts how often the game starts a sound. */
    static class CountingSound extends Sound {

        int plays;

        CountingSound() {
            super(new byte[1], 1);
        }

        public void play(int loop) {
            plays++;
        }
    }
}
