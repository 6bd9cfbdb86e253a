/*
 * Checks the game's rules in exact frames. still() starts a MIDlet without showing its game, so
 * each Phone.paint of gameCanvas advances play by one frame, and fields planted between paints
 * read back without waiting. hold() presses a key for n frames, and dropped() brings a game to the
 * parachute stage. The last test alone goes through the host and the live timer, to check that
 * another screen pauses the game.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Form;

import org.junit.Test;

/**
 * The rules the jobs rest on. The game canvas is painted here frame by frame while the intro is
 * on the display, so the game's timer leaves it alone and every frame is the test's.
 */
public class RulesTest {

    /** A started MIDlet whose game has not been shown, with the tank bombs held out of play. */
    static AirRaidII still() {
        AirRaidII app = Phone.start();
        // These values are far below the 65-pixel screen, so the tank bombs cannot touch the plane
        // during planted frames.
        app.bomb1y = 1000;
        app.bomb2y = 1000;
        return app;
    }

    static Phone.Screen frames(AirRaidII app, int n) {
        // This stays null when n is 0; callers read only the last frame's strings.
        Phone.Screen last = null;
        for (int i = 0; i < n; i++) {
            last = Phone.paint(app.gameCanvas::paint);
        }
        return last;
    }

    static void hold(AirRaidII app, int gameAction, int n) {
        // Keys go straight to the canvas, skipping the host, so the press and release bracket
        // exactly n frames.
        int code = app.gameCanvas.getKeyCode(gameAction);
        app.gameCanvas.keyPressed(code);
        frames(app, n);
        app.gameCanvas.keyReleased(code);
    }

    @Test
    public void planeMovesThreePixelsAFrameInsideItsBounds() {
        AirRaidII app = still();
        // The plane starts at 45, 20 and moves 3 per frame. One frame right gives 48, and right
        // clamps at 96 minus its width, left at 0. One frame up gives 17, up stops at 3, and down
        // at 35.
        hold(app, Canvas.RIGHT, 1);
        assertEquals(48, app.ux);
        hold(app, Canvas.RIGHT, 20);
        assertEquals(96 - app.uplane.getWidth(), app.ux);
        hold(app, Canvas.LEFT, 40);
        assertEquals(0, app.ux);
        hold(app, Canvas.UP, 1);
        assertEquals(17, app.uy);
        hold(app, Canvas.UP, 10);
        assertEquals(3, app.uy);
        hold(app, Canvas.DOWN, 20);
        assertEquals(35, app.uy);
    }

    @Test
    public void clusterBombOnAPlaneGivesOneKillAndOnTheOwnShipCostsALife() {
        AirRaidII app = still();
        app.points = 11;
        // Level 2 comes from 11 kills, and plane 3 is put 3 right of and 10 below the plane's
        // start at 45, 20.
        app.plane3x = 48;
        app.plane3y = 30;
        app.gameCanvas.keyPressed(Phone.KEY_0);
        frames(app, 8);
        assertEquals("cluster bomb on a plane", 12, app.points);

        app = still();
        // Here the own ship at x 60 is hit instead: there is no kill, and lives drop from 9 to 8.
        app.ushipx = 60;
        app.gameCanvas.keyPressed(Phone.KEY_0);
        frames(app, 12);
        assertEquals("cluster bomb on the own ship", 0, app.points);
        assertEquals(8, app.lives);
    }

    @Test
    public void bulletsAndPlaneContactCostALife() {
        AirRaidII app = still();
        app.points = 31;
        app.plane2x = 30;
        // At level 3, a bullet at the plane's x and 2 below its y costs a life within one frame
        // and sets flagg5c.
        app.op1x = app.ux;
        app.op1y = app.uy + 2;
        frames(app, 1);
        assertEquals("bullet", 8, app.lives);
        assertEquals(1, app.flagg5c);

        app = still();
        app.points = 11;
        // Plane 2 at 50, 18 meets the plane at 45, 20. Contact costs a life and sets flagg6, which
        // clears within five more frames.
        app.plane2x = 50;
        app.plane2y = 18;
        frames(app, 1);
        assertEquals("plane contact", 8, app.lives);
        assertEquals(1, app.flagg6);
        frames(app, 5);
        assertEquals("blast over", 0, app.flagg6);
    }

    @Test
    public void levelsStartAbove10And30And40Kills() {
        AirRaidII app = still();
        // Exactly 10 kills keep level 1 and plane 2 still, while 11 draws Lev:2 and moves plane 2
        // by +1 a frame. Likewise, 30 kills keep op2x fixed, 31 moves it by -3 a frame, and 40 and
        // 41 split levels 3 and 4.
        app.points = 10;
        int plane2x = app.plane2x;
        assertFalse(frames(app, 1).text.contains("Lev:1"));
        assertEquals(1, app.level);
        assertEquals("no enemy planes yet", plane2x, app.plane2x);
        app.points = 11;
        assertTrue(frames(app, 1).text.contains("Lev:2"));
        assertEquals(plane2x + 1, app.plane2x);
        frames(app, 10);
        app.points = 30;
        int op2x = app.op2x;
        frames(app, 1);
        assertEquals(2, app.level);
        assertEquals("no enemy bullets yet", op2x, app.op2x);
        app.points = 31;
        assertTrue(frames(app, 1).text.contains("Lev:3"));
        assertEquals(op2x - 3, app.op2x);
        frames(app, 10);
        app.points = 40;
        frames(app, 1);
        assertEquals(3, app.level);
        app.points = 41;
        assertTrue(frames(app, 1).text.contains("Lev:4"));
    }

    /** Level 4 with the parachutist just dropped. */
    static AirRaidII dropped() {
        AirRaidII app = still();
        app.points = 41;
        // u4x 14 and bg4x 2 bring the Press FIRE prompt on the third frame. FIRE is then held, and
        // one frame later flagg1p is 1.
        app.u4x = 14;
        app.bg4x = 2;
        frames(app, 2);
        assertTrue(frames(app, 1).text.contains("   Press FIRE   "));
        app.gameCanvas.keyPressed(app.gameCanvas.getKeyCode(Canvas.FIRE));
        frames(app, 1);
        assertEquals(1, app.flagg1p);
        return app;
    }

    @Test
    public void paraDropEndsOnTheZoneInTheBulletsOrPastY58() {
        AirRaidII app = dropped();
        // At y 52, x 80 misses the zone and scores nothing, while x 85 lands on it for 5 kills. y
        // 59 lies past 58, and a bullet at mfp1x 44 meets the man at 40, 36. The last three cases
        // end with state 15.
        app.man1x = 80;
        app.man1y = 52;
        frames(app, 1);
        assertEquals("left of the zone", 41, app.points);
        app.man1x = 85;
        frames(app, 1);
        assertEquals("on the zone", 46, app.points);
        assertEquals(15, app.state);

        app = dropped();
        app.man1x = 85;
        app.man1y = 59;
        frames(app, 1);
        assertEquals("past y 58", 41, app.points);
        assertEquals(15, app.state);

        app = dropped();
        app.mfp1x = 44;
        app.man1x = 40;
        app.man1y = 36;
        frames(app, 1);
        assertEquals("into a bullet", 41, app.points);
        assertEquals(15, app.state);
    }

    @Test
    public void highScoreIsKeptOnlyWhenBeaten() {
        AirRaidII app = still();
        assertEquals("empty store", 0, app.HighScoreDisplayDB());
        int[] scores = {12, 5, 20};
        int[] kept = {12, 12, 20};
        for (int i = 0; i < scores.length; i++) {
            // PlayAgain resets the game, and End plus one paint of the game-over screen precede
            // each read. The store keeps 12, keeps 12 against the lower 5, then takes 20.
            app.PlayAgain();
            app.points = scores[i];
            app.End();
            Phone.paint(app.gameover::paint);
            assertEquals(kept[i], app.HighScoreDisplayDB());
        }
    }

    @Test
    public void anotherScreenPausesTheGameAndKeysWaitForTheResume() {
        AirRaidII app = Phone.game();
        // A Form taking the display sets checkPause. When the canvas returns, holding RIGHT for
        // three ticks leaves right at 0 and ux unchanged until the right soft key resumes play.
        app.display.setCurrent(new Form("call"));
        Phone.waitFor("pause", () -> app.checkPause);
        app.display.setCurrent(app.gameCanvas);
        Phone.waitFor("game", () -> app.gameCanvas.isShown());
        int ux = app.ux;
        int right = app.gameCanvas.getKeyCode(Canvas.RIGHT);
        Phone.host().keyPressed(right);
        Phone.ticks(3);
        assertEquals(0, app.right);
        assertEquals(ux, app.ux);
        Phone.host().keyReleased(right);
        Phone.key(Phone.SOFT_RIGHT);
        Phone.waitFor("resume", () -> !app.checkPause);
    }
}
