/*
 * Drives AirRaidII through MicroEmulator's headless host, one player-facing feature per test. Each
 * test gets a fresh MIDlet from Phone, sends key codes through the host, and polls the game's
 * fields with Phone.waitFor until the game's own timer has brought them to the expected values.
 * Tests that plant positions or scores first pause with the right soft key, set fields, and then
 * resume so that the next frames act on them. Screens are checked by painting a canvas once into
 * Phone.Screen, which keeps the drawn strings and the highlighted one.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Form;

import org.junit.Test;
import org.microemu.MIDletBridge;

/** One test a job of the game, each through the host as a player would reach it. */
public class JobsTest {

    static final int FIRE = Canvas.FIRE;

    /**
     * Moves the highlight down by times items and waits until no has changed by exactly that much.
     * The target ignores wrapping, so callers stay within items 1 to 7 and step over the ends by
     * hand.
     */
    static void down(AirRaidII app, int times) {
        int to = app.no + times;
        for (int i = 0; i < times; i++) {
            Phone.key(Phone.code(app, Canvas.DOWN));
        }
        Phone.waitFor("menu item", () -> app.no == to);
    }

    /**
     * The target no - times must stay at 1 or more, because a wrap to 7 would never match it.
     */
    static void up(AirRaidII app, int times) {
        int to = app.no - times;
        for (int i = 0; i < times; i++) {
            Phone.key(Phone.code(app, Canvas.UP));
        }
        Phone.waitFor("menu item", () -> app.no == to);
    }

    @Test
    public void startShowsLoadingThenIntroWithItsTune() {
        AirRaidII app = Phone.start();
        Phone.CountingSound tune = new Phone.CountingSound();
        // The counter is put in place straight after start, before the intro begins, so the intro
        // tune's single play lands on it.
        app.intros = tune;
        Phone.waitFor("loading screen", () -> app.intro.isShown());
        assertEquals(0, app.state);
        Phone.waitFor("intro", () -> app.state == 1);
        assertEquals(1, tune.plays);
    }

    @Test
    public void leftSoftKeyOnTheIntroOpensTheMenu() {
        AirRaidII app = Phone.start();
        Phone.waitFor("intro", () -> app.state == 1);
        Phone.key(Phone.SOFT_LEFT);
        Phone.waitFor("menu", () -> app.state == 2);
        // The intro canvas also paints the menu, drawing one string for each of its seven items,
        // with Start2play highlighted on entry.
        Phone.Screen menu = Phone.paint(app.intro::paint);
        assertEquals(7, menu.text.size());
        assertEquals("Start2play", menu.highlighted);
    }

    @Test
    public void menuHighlightMovesAndWraps() {
        AirRaidII app = Phone.menu();
        // Going down from item 1 with add 0, item 6 gives -10 and item 7 gives -20. A wrap to 1
        // resets add to 0, and a wrap to 7 sets -20. Going up five to item 2 gives -10, and item 1
        // gives 0. So the list shifts by 10 per step only once the highlight passes an edge of the
        // window.
        down(app, 5);
        assertEquals(-10, app.add);
        assertEquals("About", Phone.paint(app.intro::paint).highlighted);
        down(app, 1);
        assertEquals(-20, app.add);
        // This needs its own wait, because down(app, 1) would wait for item 8, which the wrap
        // never reaches.
        Phone.key(Phone.code(app, Canvas.DOWN));
        Phone.waitFor("wrap to 1", () -> app.no == 1);
        assertEquals(0, app.add);
        Phone.key(Phone.code(app, Canvas.UP));
        Phone.waitFor("wrap to 7", () -> app.no == 7);
        assertEquals(-20, app.add);
        assertEquals("Exit", Phone.paint(app.intro::paint).highlighted);
        up(app, 5);
        assertEquals(-10, app.add);
        up(app, 1);
        assertEquals(0, app.add);
    }

    @Test
    public void start2playRunsTheGame() {
        AirRaidII app = Phone.game();
        // State 10 is the running game, and ready holds 1 until the opening Ready phase ends.
        assertEquals(10, app.state);
        assertEquals(1, app.ready);
        int bgx = app.bgx;
        Phone.waitFor("scrolling", () -> app.bgx != bgx);
        Phone.waitFor("Ready to end", () -> app.ready == 0);
        Phone.key(Phone.SOFT_LEFT);
        Phone.waitFor("menu", () -> app.intro.isShown());
        // This is painted after leaving for the menu: a new game shows score 0 and 9 lives.
        Phone.Screen frame = Phone.paint(app.gameCanvas::paint);
        assertTrue(frame.text.contains("Scr:0"));
        assertTrue(frame.text.contains("lives:9"));
    }

    @Test
    public void arrowsFlyThePlaneAndSetTheScroll() {
        AirRaidII app = Phone.game();
        int right = Phone.code(app, Canvas.RIGHT);
        // The key is pressed without a release, unlike Phone.key, so the game sees it held across
        // frames.
        Phone.host().keyPressed(right);
        // The plane starts at x 45. Holding RIGHT sets speed -2, releasing sets 0 and LEFT sets 1,
        // so the scroll speed follows the flight direction.
        Phone.waitFor("right", () -> app.ux > 45 && app.speed == -2);
        Phone.host().keyReleased(right);
        Phone.waitFor("release", () -> app.speed == 0);
        int x = app.ux;
        int left = Phone.code(app, Canvas.LEFT);
        Phone.host().keyPressed(left);
        Phone.waitFor("left", () -> app.ux < x && app.speed == 1);
        Phone.host().keyReleased(left);
    }

    @Test
    public void cannonShotHitsAPlane() {
        AirRaidII app = pausedGame();
        app.points = 11;
        app.plane2x = 70;
        app.plane2y = 18;
        resume(app);
        Phone.key(Phone.code(app, FIRE));
        // Each shot advances shotSlot by 3 (to 3, then 6, in soundOffSilencesTheEffects), and the
        // first shot sets fk[3].
        Phone.waitFor("shot", () -> app.fk[3] == 1);
        Phone.waitFor("a kill", () -> app.points == 12);
        // Once the slot index has wrapped back to 0, a shot still flying in slot 18 hits too.
        Phone.waitFor("the first shot gone", () -> app.fk[3] == 0 && app.plane2Shot == 0);
        pause(app);
        app.plane2x = 70;
        app.plane2y = 18;
        // With shotSlot back at 0, slot 18 is a leftover shot, placed 13 left of and 5 below the
        // plane's corner at 70, 18.
        app.shotSlot = 0;
        app.fk[18] = 1;
        app.fkx[18] = 57;
        app.fky[18] = 23;
        resume(app);
        Phone.waitFor("a kill by slot 18", () -> app.points == 13);
    }

    @Test
    public void clusterBombHitsATank() {
        AirRaidII app = pausedGame();
        app.tank1x = 54;
        // bomb1 is a tank bomb. Putting it at x 200, past the 96-pixel-wide screen, keeps it away
        // from the plane while the cluster bomb falls.
        app.bomb1y = 30;
        app.bomb1x = 200;
        resume(app);
        // Key 0 drops the cluster bomb, and the test expects it to take kills from 0 to 2.
        Phone.key(Phone.KEY_0);
        Phone.waitFor("bomb", () -> app.ck[3] == 1);
        Phone.waitFor("two kills", () -> app.points == 2);
    }

    @Test
    public void enemyBombCostsALifeThenThePlaneDropsBackIn() {
        AirRaidII app = pausedGame();
        // The tank bomb is planted 5 right of and 12 below the plane's corner.
        app.bomb1x = app.ux + 5;
        app.bomb1y = app.uy + 12;
        resume(app);
        Phone.waitFor("hit", () -> app.lives == 8 && app.flagg5a == 1);
        // After the hit, the plane comes back in: respawn reaches 2 and uy returns to 20, its
        // starting height.
        Phone.waitFor("respawn", () -> app.respawn == 2 && app.uy == 20);
    }

    @Test
    public void killsRaiseTheLevel() {
        AirRaidII app = pausedGame();
        // More than 10, 30 and 40 kills give levels 2, 3 and 4, as RulesTest checks frame by
        // frame. Planting 11, 31 and 41 crosses each threshold.
        app.points = 11;
        resume(app);
        Phone.waitFor("level 2", () -> app.level == 2);
        Phone.waitFor("enemy planes", () -> app.plane2x > -22);
        pause(app);
        app.points = 31;
        int op2x = app.op2x;
        resume(app);
        Phone.waitFor("level 3", () -> app.level == 3);
        Phone.waitFor("enemy bullets", () -> app.op2x != op2x);
        pause(app);
        app.points = 41;
        resume(app);
        Phone.waitFor("level 4", () -> app.level == 4);
    }

    @Test
    public void paraDropLandsInTheZone() {
        AirRaidII app = pausedGame();
        // This is the same set-up as RulesTest.dropped: u4x 14 and bg4x 2 lead to encounter 1 with
        // bg4x at 0, where the Press FIRE prompt shows.
        app.points = 41;
        app.u4x = 14;
        app.bg4x = 2;
        resume(app);
        Phone.waitFor("Press FIRE", () -> app.encounter == 1 && app.bg4x == 0);
        int fire = Phone.code(app, FIRE);
        Phone.host().keyPressed(fire);
        Phone.waitFor("drop", () -> app.flagg1p == 1);
        Phone.host().keyReleased(fire);
        int right = Phone.code(app, Canvas.RIGHT);
        Phone.host().keyPressed(right);
        Phone.waitFor("steer right", () -> app.man1x > 20);
        Phone.host().keyReleased(right);
        pause(app);
        // The parachutist is put near the landing zone that RulesTest finds at x 85, y 52.
        app.man1x = 82;
        app.man1y = 49;
        resume(app);
        Phone.host().keyPressed(Phone.code(app, Canvas.DOWN));
        Phone.waitFor("game over", () -> app.gameover != null && app.gameover.isShown());
        // Landing on the zone adds 5 kills, taking 41 to 46, and ends the game.
        assertEquals(46, app.points);
    }

    @Test
    public void rightSoftKeyPausesAndResumes() throws Exception {
        AirRaidII app = pausedGame();
        int bgx = app.bgx;
        // Five 60 ms ticks with bgx unchanged show that scrolling stops while paused.
        Phone.ticks(5);
        assertEquals(bgx, app.bgx);
        assertTrue(Phone.paint(app.gameCanvas::paint).text.contains("PAUSED"));
        resume(app);
        Phone.waitFor("scrolling", () -> app.bgx != bgx);
        // The host pausing and resuming the MIDlet, as when its window is minimised, keeps the game.
        MIDletBridge.getMIDletAccess().pauseApp();
        MIDletBridge.getMIDletAccess().startApp();
        assertEquals(10, app.state);
        assertTrue(app.gameCanvas.isShown());
    }

    @Test
    public void leftSoftKeyLeavesAndContinue2playResumes() {
        AirRaidII app = Phone.game();
        // Kills set before leaving must survive the menu, whose first item now reads
        // Continue2play.
        app.points = 7;
        Phone.key(Phone.SOFT_LEFT);
        Phone.waitFor("menu", () -> app.intro.isShown() && app.state == 2);
        assertEquals("Continue2play", Phone.paint(app.intro::paint).highlighted);
        Phone.key(Phone.code(app, FIRE));
        Phone.waitFor("game", () -> app.gameCanvas.isShown());
        assertEquals(7, app.points);
    }

    @Test
    public void gameOverStoresTheScoreAndPlayAgainStartsAfresh() {
        AirRaidII app = pausedGame();
        app.points = 12;
        app.lives = 0;
        resume(app);
        Phone.waitFor("game over", () -> app.gameover != null && app.gameover.isShown());
        // The shown score is kills times 20, so 12 kills read as 240.
        assertTrue(Phone.paint(app.gameover::paint).text.contains("Your score: 240"));
        // The store holds kills, not the shown score, and the test waits for it after the
        // game-over screen appears.
        Phone.waitFor("stored", () -> app.HighScoreDisplayDB() == 12);
        Phone.key(Phone.code(app, FIRE));
        Phone.waitFor("menu", () -> app.intro.isShown() && app.state == 2);
        // After a game over, the first item reads Play Again, and choosing it resets kills to 0
        // and lives to 9.
        assertEquals("Play Again", Phone.paint(app.intro::paint).highlighted);
        Phone.key(Phone.code(app, FIRE));
        Phone.waitFor("new game", () -> app.gameCanvas.isShown());
        assertEquals(0, app.points);
        assertEquals(9, app.lives);
    }

    @Test
    public void game2playShowsTheStory() {
        form(2, "Game2play");
    }

    @Test
    public void how2playShowsTheKeys() {
        form(3, "How2play");
    }

    @Test
    public void aboutShowsTheMaker() {
        form(6, "About");
    }

    @Test
    public void soundOffSilencesTheEffects() {
        AirRaidII app = Phone.menu();
        // Item 4 is the sound toggle: FIRE sets sound to 1 and relabels it Sound(off).
        down(app, 3);
        Phone.key(Phone.code(app, FIRE));
        Phone.waitFor("sound off", () -> app.sound == 1);
        assertEquals("Sound(off)", Phone.paint(app.intro::paint).highlighted);
        Phone.CountingSound fire = new Phone.CountingSound();
        // The counter is swapped in after the toggle, so only plays started by the shots below are
        // counted.
        app.fires = fire;
        up(app, 3);
        Phone.key(Phone.code(app, FIRE));
        Phone.waitFor("game", () -> app.gameCanvas.isShown());
        Phone.key(Phone.code(app, FIRE));
        // shotSlot reaching 3 proves the shot happened, so zero plays means the effect was
        // silenced.
        Phone.waitFor("shot", () -> app.shotSlot == 3);
        assertEquals(0, fire.plays);
        Phone.key(Phone.SOFT_LEFT);
        Phone.waitFor("menu", () -> app.intro.isShown());
        down(app, 3);
        Phone.key(Phone.code(app, FIRE));
        Phone.waitFor("sound on", () -> app.sound == 0);
        assertEquals("Sound(on)", Phone.paint(app.intro::paint).highlighted);
        up(app, 3);
        Phone.key(Phone.code(app, FIRE));
        Phone.waitFor("game", () -> app.gameCanvas.isShown());
        Phone.key(Phone.code(app, FIRE));
        // The game was continued, not restarted, so shotSlot goes on from 3 to 6, and with sound
        // on, the one shot plays once.
        Phone.waitFor("shot", () -> app.shotSlot == 6);
        assertEquals(1, fire.plays);
    }

    @Test
    public void topScoreShowsTheStoredKills() {
        AirRaidII app = Phone.menu();
        down(app, 4);
        Phone.key(Phone.code(app, FIRE));
        Phone.waitFor("top score", () -> app.state == 5);
        assertTrue(Phone.paint(app.intro::paint).text.contains("0 Points"));
        Phone.key(Phone.code(app, FIRE));
        Phone.waitFor("menu", () -> app.state == 2);
        // This stores 7 kills directly. The highlight is still on Top score, so FIRE reopens it
        // without moving.
        app.HighScore(7);
        Phone.key(Phone.code(app, FIRE));
        Phone.waitFor("top score", () -> app.state == 5);
        Phone.Screen screen = Phone.paint(app.intro::paint);
        // The same factor of 20 applies: 7 kills show as 140 points.
        assertTrue(screen.text.contains("140 Points"));
        assertTrue(screen.text.contains("7"));
    }

    @Test
    public void exitDestroysTheMidlet() {
        AirRaidII app = Phone.menu();
        down(app, 6);
        Phone.key(Phone.code(app, FIRE));
        Phone.waitFor("the host to take over", () -> MIDletBridge.getCurrentMIDlet() != app);
        assertEquals(7, app.state);
    }

    @Test
    public void hexToBytesReadsBothCases() {
        // Upper- and lower-case digits both parse, two per byte, so eight digits give four bytes.
        assertArrayEquals(new byte[] {0x02, (byte) 0xAF, (byte) 0xBC, 0x7E},
                AirRaidII.hexToBytes("02afBC7e"));
    }

    /**
     * Opens the 1-based item with FIRE, expects a one-item Form with the given title, and returns
     * through cmBack.
     */
    static void form(int item, String title) {
        AirRaidII app = Phone.menu();
        down(app, item - 1);
        Phone.key(Phone.code(app, FIRE));
        Phone.waitFor("form", () -> app.display.getCurrent() instanceof Form);
        Form form = (Form) app.display.getCurrent();
        assertEquals(title, form.getTitle());
        assertEquals(1, form.size());
        Phone.host().commandAction(app.cmBack, form);
        Phone.waitFor("menu", () -> app.intro.isShown() && app.state == 2);
    }

    /** A game just started, paused by the right soft key so that its fields can be set. */
    static AirRaidII pausedGame() {
        AirRaidII app = Phone.game();
        pause(app);
        return app;
    }

    static void pause(AirRaidII app) {
        // The right soft key toggles pause. Waiting for checkPause makes sure the flag is set
        // before the caller writes fields.
        Phone.key(Phone.SOFT_RIGHT);
        Phone.waitFor("pause", () -> app.checkPause);
    }

    static void resume(AirRaidII app) {
        Phone.key(Phone.SOFT_RIGHT);
        Phone.waitFor("resume", () -> !app.checkPause);
    }
}
