/*
 * Runs a side-scrolling air combat game as a MIDlet on the Nokia UI canvas and sound API, keeping
 * nearly all game state in public fields of the MIDlet that the nested canvases reach through
 * their app reference. startApp loads the images and schedules FieldMover every 60 ms. Each tick
 * calls scroll() on GameCanvas while state is 10 and on Intro otherwise, and those methods mostly
 * just request a repaint, so each paint() both advances and draws one frame. The state field picks
 * the screen: 0 loading, 1 intro, 2 menu, 3, 4 and 6 text forms, 5 top score, 7 exit, 10 play, 15
 * game over. Key handlers only set flags that the next paint or scroll consumes, and the best kill
 * count is kept as one byte in a record store.
 */
import com.nokia.mid.sound.Sound;
import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;
import com.nokia.mid.ui.FullCanvas;

import java.io.DataInputStream;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Holds the shared state. Intro, GameCanvas, Gameover, Text and FieldMover each keep a reference
 * to this instance and read and write its fields directly, so a field set in a key handler is seen
 * by the next paint of whichever canvas is current.
 */
public class AirRaidII extends MIDlet {

    Display display;
    Intro intro;
    GameCanvas gameCanvas;
    Gameover gameover;
    /**
     * Created with the instance but started only by timer.schedule in startApp; destroyApp cancels
     * the timer that drives it.
     */
    FieldMover mover = new FieldMover(this);
    Timer timer = new Timer();
    /**
     * Counts game frames painted since the last reset, capped at 2. GameCanvas.scroll pauses the
     * game only when the canvas is hidden and this has reached 2. The value 0 set when leaving for
     * the menu, on game over and on entering state 10 keeps the switch back to the game canvas
     * from being taken for the game being hidden.
     */
    public int gamePaint;
    /**
     * When true, GameCanvas.paint draws only the PAUSED bar, and its key handler ignores
     * everything but the right soft key, which toggles this flag.
     */
    public boolean checkPause;

    /**
     * Scratch buffer shared by the four loadSound calls below. Each call copies its bytes out
     * before the next call reuses the buffer, and the single read in loadSound takes at most 200
     * bytes of a tune.
     */
    byte byteBuffer[] = new byte[200];
    /**
     * The tunes are loaded by field initialisers, which run before the constructor body. loadSound
     * returns null when a resource cannot be read.
     */
    Sound intros = loadSound(this, "/intro.ott", byteBuffer);
    Sound damage = loadSound(this, "/damage.ott", byteBuffer);
    Sound over = loadSound(this, "/over.ott", byteBuffer);
    Sound fires = loadSound(this, "/fire.ott", byteBuffer);

    public Image p1;
    public Image p2;
    public Image plmright;
    public Image prmleft;
    public Image man1;
    public Image man2;
    public Image imgbg4;
    public Image uship;

    public Image water1;
    public Image water2;
    public Image water3;
    public Image plane1ep;
    public Image bl1;
    public Image bl2;
    public Image bl3;
    public Image bl4;
    public Image bl5;
    public Image smoke1;
    public Image smoke2;

    public Image imgbgline;
    public Image imgbgsea;
    public Image uplane;
    public Image bomb;
    public Image mf;
    public Image imgexp1;
    public Image imgexp1a;
    public Image imgexp2;
    public Image img4;
    public Image img5;
    public Image img6;
    public Image img7;
    public Image img8;
    public Image img9;
    public Image img10;
    public Image img11;
    public Image img12;
    public Image imgexp3;
    public Image imgintro;
    public Image imggameover;
    public Image imggameover1;
    public Image imgback;

    public int ready;//uplane ready
    public int ct;//uplane ready time
    public int flaggwin;//uplane win game
    public int dlev;//show level
    public int para;//parashutist flag
    public int respawn;//respawn animation state of uplane
    public int dx;
    public int dy;//uplane y pos during respawn
    public int flaggpl;

    //Level4

    public int encounter;//parashutist
    public int mfp1x;//parashutist
    public int mfp1y;//parashutist
    public int mfp2x;//parashutist
    public int mfp2y;//parashutist
    public int paracounter;//parashutist draw
    public int righ2;//parashutist move right
    public int lef2;//parashutist move left
    public int down2;//parashutist move down
    public int flagg1p;//parashutist on
    public int fp1;
    public int u4x;//level4
    public int u4y;//level4
    public int man1x;//parashutist x
    public int man1y;//parashutist y
    public int man2x;
    public int man2y;
    public int fire2;//parashutist fire
    public int bg4x;//level4
    /**
     * Kill count; every screen shows it multiplied by 20. Values above 10, 30 and 40 switch on
     * level 2 (enemy planes), level 3 (enemy shots) and level 4 (the parachute drop) in
     * GameCanvas.paint.
     */
    public int points;//player score
    /**
     * Starts at 9. GameCanvas.paint ends the game once it drops to 0 or below.
     */
    public int lives;//uplane lives
    public int menux;

    public int mfx4;
    public int mfy4;
    public int f8;
    public int flagg8;
    public int mfx5;
    public int mfy5;
    public int f9;
    public int flagg9;
    public int plane2Shot;
    public int plane3Shot;

    public int plp2x;//explosion position
    public int plp2y;//explosion position
    public int flagg7;//flag enemy+uplane
    public int f7;
    public int plp1x;//explosion position
    public int plp1y;//explosion position
    public int flagg6;//flag enemy+uplane
    public int f6;
    public int uexpx;//explosion position
    public int uexpy;//explosion position
    public int flagg5a;//enemy bomb+uplane
    public int flagg5b;//enemy bomb+uplane
    public int flagg5c;//enemy bombs+uplane
    public int flagg5d;
    public int f5;
    public int flagg3;//ship hit
    public int mfx3;//hit position
    public int mfy3;//hit position
    public int flagg2;//enemy tank 2 hit
    public int mfx2;//hit position
    public int mfy2;//hit position
    public int flagg1;//enemy tank 1 hit
    public int mfx1;//hit position
    public int mfy1;//hit position

    public int op2x;//enemy bombs
    public int op2y;//enemy bombs
    public int op1x;//enemy bombs
    public int op1y;//enemy bombs


    public int bombSlot;//cluster bomb index
    public int ushipx;
    public int ushipy;

    //random choices

    public int tank1Sprite;
    public int tank2Sprite;
    public int plane2Row;
    public int plane3Row;
    public int plane2Sprite;
    public int plane3Sprite;

    public int bgxa;
    public int bgx1a;

    public int bgxb;
    public int bgx1b;

    public int b;
    public int c;
    public int d;
    /**
     * Last cannon slot used. FIRE adds 3 and restarts at 0 once the sum reaches 20, so from 0 the
     * slots run 3, 6, ..., 18, 0, 3. Seven of the 20 slots ever carry a bullet, and bombSlot steps
     * through the cluster bomb slots the same way.
     */
    public int shotSlot;
    public int n;
    public int exp;

    /**
     * Frame counter, advanced once per game frame and kept in 0..100. Level 4 uses it to slow the
     * parachutist's fall and to blink the landing mark. The reset value of 100 makes the first
     * frame wrap it to 0.
     */
    public int gt;
    /**
     * bgx, bgxa and bgxb are the left edges of the far, line and sea background layers. Each layer
     * is drawn twice, 96 px apart, so the two copies cover the width while the first slides left.
     */
    public int bgx;
    public int bgx1;
    public int bgy;
    public int ux;
    public int uy;
    public int plane2x;
    public int plane2y;
    public int plane3x;
    public int plane3y;
    /**
     * Extra horizontal step added each frame to every background layer and ground object: -2 while
     * RIGHT is held, 1 while LEFT is held, and 0 once either is released. This makes the scenery
     * rush past or slow down relative to the player's plane.
     */
    public int speed;
    public int tank1x;
    public int tank1y;
    public int tank2x;
    public int tank2y;
    public int tank3x;
    public int tank3y;
    public int bomb1x;
    public int bomb1y;
    public int bomb2x;
    public int bomb2y;
    public int bomb3x;
    public int bomb3y;
    /**
     * Only written from points in paint and shown in the level banner; the kill thresholds, not
     * this field, switch the game behaviour.
     */
    public int level;
    public int flag;
    public int centx;
    public int centy;
    public int fire1;
    public int mf1x;
    public int mf1y;
    public Image bullet;
    public Image imgmenu;
    public Image loading;
    public Image m2w; // logo
    /**
     * Canvas size, measured once in the GameCanvas constructor. Much of the layout still uses
     * fixed coordinates for a 96 px wide screen.
     */
    int w, h;
    int up;

    int f1;
    int f2;
    int f3;
    int l;
    int add;
    /**
     * Written by key and command handlers and by Gameover. FieldMover compares it with 10 to
     * choose which canvas's scroll runs each tick.
     */
    int state;
    /**
     * Paint counter on the Intro canvas. In state 0 it sizes the loading bar, and it is set back
     * to 0 when the intro starts.
     */
    int count;
    /**
     * Set to 5 by every intro paint and cleared when FIRE leaves the intro, which lets
     * Intro.scroll tell the intro screen from the menu.
     */
    int introShown;
    int selectx;
    int selecty;
    int selectno;
    int down;
    int right;
    int left;
    /**
     * Menu FIRE latch. Intro.keyPressed sets it to 1, and Intro.scroll reads it on the next tick
     * and resets it in each branch except the exit branch.
     */
    int fire;
    /**
     * 0 means sound on. The effects in play and on game over are guarded by sound == 0, and FIRE
     * on the menu's fourth item flips it.
     */
    int sound = 0;
    int introcnt;
    /**
     * 1 once a game frame has been painted and 0 after game over. While it is 1, the menu's first
     * item reads Continue2play and resumes play without a reset.
     */
    int game;
    /**
     * Selected menu item, 1 to 7 from top to bottom; Intro.scroll maps it to the next state.
     */
    int no;
    int xy;
    /**
     * 1 after a game ends. The next entry to state 10 calls PlayAgain and clears it.
     */
    int gameend;
    int score;
    /**
     * Name of the record store that holds the best kill count as record 1.
     */
    static final String DBNAME = "Test";
    /**
     * Lets Gameover.paint write a new best score once per game. It is cleared after a save and set
     * again by PlayAgain.
     */
    public boolean highscorecheck = true;
    public boolean highscoretext = false;
    public Image[] destro = new Image[3];
    public Image[] tank = new Image[2];
    public Image[] plane = new Image[2];
    public Image[] bl = new Image[5];
    /**
     * Cluster bomb slots: an x, a y and an active flag per slot. Idle slots sit off screen and are
     * still drawn each frame. An active slot falls 3 px per frame and is freed when it passes the
     * bottom.
     */
    public int ckx[] = new int[20];
    public int cky[] = new int[20];
    public int ck[] = new int[20];
    /**
     * Cannon bullet slots, laid out like the cluster bomb slots. An active bullet moves right 3 px
     * per frame and is parked at -100 once it passes the right edge.
     */
    public int fkx[] = new int[20];
    public int fky[] = new int[20];
    public int fk[] = new int[20];
    /**
     * Fresh Random objects are created at each respawn, one field per use: tank 1, tank 2, plane
     * 2's row, plane 3's row, plane 2's sprite and plane 3's sprite.
     */
    Random rnd;
    Random rnd1;
    Random rnd2;
    Random rnd3;
    Random rnd4;
    Random rnd5;

    /**
     * One Text canvas is reused for the Game2play, How2play and About forms.
     */
    Text txt;
    /**
     * Shared BACK command added to each form; Text.commandAction compares incoming commands
     * against this instance.
     */
    Command cmBack;

    /**
     * Builds the screens before startApp runs. The Intro constructor loads the loading image. The
     * GameCanvas constructor records the screen size in w and h and sets the new-game values, so
     * the first game needs no PlayAgain.
     */
    public AirRaidII() {
        intro = new Intro(this);
        gameCanvas = new GameCanvas(this);
        txt = new Text(this);
        cmBack = new Command("BACK", Command.EXIT, 1);
        display = Display.getDisplay(this);
    }
    //Blast function--------------
    public void Blast(Graphics g, int x, int y, int f) {
        f++;
        if (f > 4) {
            f = 0;
        }
        if (f == 1) {
            g.drawImage(bl[0], x - 8, y - 3, Graphics.TOP | Graphics.LEFT);
            g.drawImage(bl[0], x + 8, y + 2, Graphics.TOP | Graphics.LEFT);
        } else if (f == 2) {
            g.drawImage(bl[f], x - 8, y - 3, Graphics.TOP | Graphics.LEFT);
            g.drawImage(bl[f], x + 8, y - 3, Graphics.TOP | Graphics.LEFT);
            g.drawImage(bl[f], x - 8, y + 2, Graphics.TOP | Graphics.LEFT);
        } else if (f == 3) {
            g.drawImage(bl[f], x - 8, y - 3, Graphics.TOP | Graphics.LEFT);
            g.drawImage(bl[f], x + 8, y + 2, Graphics.TOP | Graphics.LEFT);
            g.drawImage(bl[f], x - 8, y + 2, Graphics.TOP | Graphics.LEFT);
            g.drawImage(bl[f], x, y - 3, Graphics.TOP | Graphics.LEFT);

        } else if (f == 4) {
            g.drawImage(bl[f], x - 4, y, Graphics.TOP | Graphics.LEFT);
            g.drawImage(bl[f], x + 4, y, Graphics.TOP | Graphics.LEFT);
            g.drawImage(bl[f], x - 4, y, Graphics.TOP | Graphics.LEFT);
            g.drawImage(bl[f], x - 4, y - 3, Graphics.TOP | Graphics.LEFT);
        }
    }

    //crash animation of the player's plane, drawn at uexpx/uexpy-------------
    public void Crash(Graphics g, int x, int y, int f) {
        // The DirectGraphics view of g allows the horizontal flips used to draw the wreck.
        DirectGraphics dgr = DirectUtils.getDirectGraphics(g);
        f++;
        if (f > 14) {
            f = 0;
        }
        if (f == 1) {
            g.drawImage(bl[0], uexpx - 4, uexpy - 11, Graphics.TOP | Graphics.LEFT);
            g.drawImage(bl[0], uexpx + 14, uexpy - 8, Graphics.TOP | Graphics.LEFT);
        } else if (f == 2) {
            g.drawImage(smoke1, uexpx + 10, uexpy - 5, Graphics.TOP | Graphics.LEFT);
            dgr.drawImage(plane1ep, uexpx, uexpy + 2, Graphics.TOP | Graphics.LEFT, DirectGraphics.FLIP_HORIZONTAL);
        } else if (f == 3) {
            g.drawImage(smoke2, uexpx + 11, uexpy - 2, Graphics.TOP | Graphics.LEFT);
            dgr.drawImage(plane1ep, uexpx, uexpy + 6, Graphics.TOP | Graphics.LEFT, DirectGraphics.FLIP_HORIZONTAL);
        } else if (f == 4) {
            g.drawImage(smoke1, uexpx + 9, uexpy + 2, Graphics.TOP | Graphics.LEFT);
            dgr.drawImage(uplane, uexpx, uexpy + 12, Graphics.TOP | Graphics.LEFT, DirectGraphics.FLIP_HORIZONTAL);
        } else if (f == 5) {
            g.drawImage(smoke2, uexpx + 11, uexpy + 8, Graphics.TOP | Graphics.LEFT);
            dgr.drawImage(plane1ep, uexpx, uexpy + 15, Graphics.TOP | Graphics.LEFT, DirectGraphics.FLIP_HORIZONTAL);
        } else if (f == 6) {
            g.drawImage(smoke1, uexpx + 11, uexpy + 11, Graphics.TOP | Graphics.LEFT);
            dgr.drawImage(uplane, uexpx + 2, uexpy + 20, Graphics.TOP | Graphics.LEFT, DirectGraphics.FLIP_HORIZONTAL);
        } else if (f == 7) {
            g.drawImage(smoke2, uexpx + 10, uexpy + 16, Graphics.TOP | Graphics.LEFT);
            dgr.drawImage(plane1ep, uexpx + 4, uexpy + 24, Graphics.TOP | Graphics.LEFT, DirectGraphics.FLIP_HORIZONTAL);
        } else if (f == 8) {
            g.drawImage(smoke1, uexpx + 13, uexpy + 20, Graphics.TOP | Graphics.LEFT);
            dgr.drawImage(plane1ep, uexpx + 5, uexpy + 30, Graphics.TOP | Graphics.LEFT, DirectGraphics.FLIP_HORIZONTAL);
        } else if (f == 9) {
            g.drawImage(smoke2, uexpx + 12, uexpy + 25, Graphics.TOP | Graphics.LEFT);
            dgr.drawImage(plane1ep, uexpx + 7, uexpy + 33, Graphics.TOP | Graphics.LEFT, DirectGraphics.FLIP_HORIZONTAL);
        } else if (f == 10) {
            g.drawImage(smoke1, uexpx + 12, uexpy + 30, Graphics.TOP | Graphics.LEFT);
            dgr.drawImage(plane1ep, uexpx + 10, uexpy + 40, Graphics.TOP | Graphics.LEFT, DirectGraphics.FLIP_HORIZONTAL);
        } else if (f == 11) {
            g.drawImage(smoke2, uexpx + 16, uexpy + 34, Graphics.TOP | Graphics.LEFT);
            dgr.drawImage(plane1ep, uexpx + 12, uexpy + 48, Graphics.TOP | Graphics.LEFT, DirectGraphics.FLIP_HORIZONTAL);
        } else if (f == 12) {
            // Stage 12 draws the wreck, the first splash and a last smoke puff; stages 13 and 14
            // show only the spreading splash.
            dgr.drawImage(plane1ep, uexpx + 15, uexpy + 48, Graphics.TOP | Graphics.LEFT, DirectGraphics.FLIP_HORIZONTAL);
            g.drawImage(water1, uexpx + 12, uexpy + 46, Graphics.TOP | Graphics.LEFT);
            g.drawImage(smoke1, uexpx + 15, uexpy + 37, Graphics.TOP | Graphics.LEFT);
        } else if (f == 13) {
            g.drawImage(water2, uexpx + 14, uexpy + 36, Graphics.TOP | Graphics.LEFT);
        } else if (f == 14) {
            g.drawImage(water3, uexpx + 15, uexpy + 43, Graphics.TOP | Graphics.LEFT);
        }
    }

    //------plays again------------

    public void PlayAgain() {
        highscorecheck = true;
        highscoretext = false;
        bgx = 0;
        bgx1 = 96;
        bgx1a = 96;
        bgx1b = 96;
        bgy = 0;
        points = 0;
        // ready = 1 brings up the blinking Ready box at the start of play.
        ready = 1;
        ct = 0;

        up = 0;
        down = 0;
        left = 0;
        right = 0;
        fire1 = 0;
        dlev = 0;
        gt = 100;
        ux = 45;
        uy = 20;
        speed = 0;
        // Ground targets start past the right edge and drift in; the tank bombs start at each
        // tank's x plus a fixed offset.
        tank1x = 138;
        tank1y = 40;
        level = 1;
        tank2x = 163;
        tank2y = 48;
        tank3x = 133;
        tank3y = 52;
        ushipy = 50;
        ushipx = 192;
        lives = 9;
        bomb1x = tank1x + 21;
        bomb2x = tank2x + 10;
        bomb2y = tank2y;
        plane2x = -22;
        plane2y = 10;

        op1x = -6;//enemy bombs
        op1y = plane2y + 5;
        op2x = plane3x + 6;//enemy bombs
        op2y = plane3y + 5;
        // -10 is the resting value of dy. The player's plane is drawn normally only while dy is
        // -10, and a respawn counts dy up from this value.
        dy = -10;

        //flags

        flagg1 = 0;
        flagg2 = 0;
        flagg3 = 0;
        flagg5a = 0;
        flagg5b = 0;
        flagg5c = 0;
        flagg5d = 0;
        flagg6 = 0;
        flagg7 = 0;
        flagg8 = 0;
        flagg9 = 0;
        plane2Shot = 0;
        plane3Shot = 0;
        f1 = 0;
        f2 = 0;
        f3 = 0;
        f5 = 0;
        f6 = 0;
        f7 = 0;
        f8 = 0;
        f9 = 0;

        respawn = 0;
        // para = 1 allows the single parachute jump of level 4; the jump sets it to 2.
        para = 1;
        mf1x = ux + 13;
        mf1y = uy;
        // Parks every cluster bomb and cannon bullet position off screen.
        for (int i = 0; i < ckx.length; i++) {
            ckx[i] = -100;
            cky[i] = -100;
        }
        for (int i = 0; i < fkx.length; i++) {
            fkx[i] = -10;
            fky[i] = -100;
        }
        plane3x = 128;
        plane3y = 25;
        bg4x = 250;
        man1x = u4x + 10;
        man1y = 16;
        // The level-4 transport starts 140 px left of the screen and moves 1 px per frame, so it
        // reaches its stop at x 15 after 155 frames.
        u4x = -140;
        u4y = 12;
        lef2 = 0;
        righ2 = 0;
        down2 = 0;
        fire2 = 0;
        encounter = 0;
        flagg1p = 0;
        flaggpl = 0;
        mfp1x = 92;
        mfp1y = 42;
        mfp2x = 86;
        mfp2y = 11;
        flaggwin = 0;

    }

    /**
     * Shows a new Gameover screen. Its constructor switches state to 15, which moves the timer
     * ticks to Intro.scroll, so GameCanvas gets no further repaint requests from the timer.
     */
    public void End() {
        gameover = new Gameover(this);
        display.setCurrent(gameover);
    }

    // Converts a string of hex digit pairs into bytes
    public static byte[] hexToBytes(String s) {
        s = s.toUpperCase();
        byte[] bytes = new byte[s.length() / 2];
        int out = 0;
        int pos = 0;
        for (int remaining = s.length() / 2; remaining > 0; remaining--) {
            int high;
            if (s.charAt(pos) >= '0' && s.charAt(pos) <= '9') {
                high = s.charAt(pos) - '0';
            } else {
                high = s.charAt(pos) - 'A' + 10;
            }
            int value = high * 16;
            if (s.charAt(pos + 1) >= '0' && s.charAt(pos + 1) <= '9') {
                value = value + (s.charAt(pos + 1) - '0');
            } else {
                value = value + (s.charAt(pos + 1) - 'A' + 10);
            }
            // The cast keeps the low 8 bits, so "FF" becomes -1.
            bytes[out] = (byte) value;
            pos += 2;
            out++;
        }
        return bytes;
    }

    /**
     * A canvas used only as the owner of the three information forms and as their CommandListener.
     * Its paint draws nothing, and Intro.paint makes it current just before showForm replaces it
     * with a Form.
     */
    public static class Text extends Canvas implements CommandListener {

        private AirRaidII app;

        public Text(AirRaidII app) {
            this.app = app;
        }

        public void paint(Graphics g) {
        }

        /**
         * Builds a new Form for states 3, 4 and 6 and shows it; any other state leaves the display
         * as it is. The BACK command returns through commandAction.
         */
        public void showForm() {
            if (app.state == 3) {
                Form form = new Form("Game2play");

                form.append("The enemy is keeping General Di Vonne captive in the Eagles Nest. A B52 Bomber will fly you to the target. Destroying enemy ships and aircraft is acceptable. Reach Eagles Nest and para drop on to the landing zone to infiltrate the base.");
                form.addCommand(app.cmBack);
                app.display.setCurrent(form);
                form.setCommandListener(this);
            } else if (app.state == 4) {
                Form form = new Form("How2play");
                form.addCommand(app.cmBack);
                form.append("Press 4 or LEFT to move left.Press 6 or RIGHT to move right.Press 2 or UP to move up.Press 8 or DOWN to move down.Press 5 or FIRE to Fire from the plane\u2019s cannon.Use 0 to drop a cluster bomb on the black enemy ships.Once you reach the Eagles Nest, you must land at the marked area.Press 4 or LEFT to move left.Press 6 or RIGHT to move right.Press DOWN to move down.");
                app.display.setCurrent(form);
                form.setCommandListener(this);
            } else if (app.state == 6) {
                Form form = new Form("About");
                form.addCommand(app.cmBack);
                form.append("Copyright \u00a9 Example Games Ltd. For any enquiries, send an email to games@studio.example. Visit us at www.studio.example");
                app.display.setCurrent(form);
                form.setCommandListener(this);
            }
        }

        /**
         * BACK returns to the menu by setting state 2 and showing Intro, which the next timer tick
         * repaints.
         */
        public void commandAction(Command c, Displayable d) {
            if (c == app.cmBack) {
                app.state = 2;
                app.display.setCurrent(app.intro);
            }
        }
    }

    /**
     * Game over screen shown by End. It can save a new best score while painting, and it returns
     * to the menu on FIRE or the left soft key.
     */
    public static class Gameover extends FullCanvas {

        private AirRaidII app;

        /**
         * Moving state to 15 stops FieldMover from driving GameCanvas. gameend = 1 makes the next
         * entry to state 10 call PlayAgain, and game = 0 turns the menu's first item into Play
         * Again. The image from /over.png replaces the game over image loaded in startApp; if
         * loading fails, the earlier image stays.
         */
        public Gameover(AirRaidII app) {
            this.app = app;
            app.state = 15;
            app.gamePaint = 0;
            app.gameend = 1;
            app.game = 0;
            if (app.sound == 0) {
                app.fires.stop();
                app.over.stop();
                app.damage.stop();
                app.intros.stop();
                app.over.play(1);
            }
            try {

                app.imggameover = Image.createImage("/over.png");
            } catch (Exception e) {
            }
        }

        public void paint(Graphics g) {
            // The stored best is read on each paint until a save happens. The comparison is made
            // in kills, not displayed points. After a new best is written, highscorecheck blocks
            // another write for this game. highscoretext only records HighScore's result.
            if (app.highscorecheck && app.points > app.HighScoreDisplayDB()) {
                app.highscoretext = app.HighScore(app.points);
                app.highscorecheck = false;
            }

            g.setColor(0, 0, 0);
            g.fillRect(0, 0, app.w, app.h);
            g.drawImage(app.imggameover, 0, 0, Graphics.TOP | Graphics.LEFT);
            g.drawImage(app.imggameover1, 23, 35, Graphics.TOP | Graphics.LEFT);

            g.setColor(0, 0, 0);
            g.setFont(Font.getFont(Font.FONT_STATIC_TEXT, Font.STYLE_BOLD, Font.SIZE_SMALL));
            g.fillRect(0, 0, app.w, 20);
            g.setColor(255, 255, 255);
            // The score shown is kills times 20.
            g.drawString("Your score: " + app.points * 20, app.w / 2, 4, Graphics.TOP | Graphics.HCENTER);
        }

        /**
         * FIRE and the left soft key both go back to the menu. The game is reset later, when item
         * 1 enters state 10 with gameend still set to 1.
         */
        public void keyPressed(int keyCode) {
            int gameAction = getGameAction(keyCode);

            switch (gameAction) {

                case FIRE:

                    app.state = 2;
                    app.display.setCurrent(app.intro);

                    break;
                default:
                    if (keyCode == KEY_SOFT_LEFT) {
                        app.state = 2;
                        app.display.setCurrent(app.intro);
                    }
                    break;
            }
        }
    }

    /**
     * Reads a tune resource into the shared buffer with one read call and wraps the bytes actually
     * read in a Sound of type 1. Any exception is printed and null is returned. A missing resource
     * leaves the stream wrapping null, so the read throws. An empty resource makes read return -1,
     * and the negative array size then throws.
     */
    public static Sound loadSound(MIDlet midlet, String resource, byte[] byteBuffer) {
        try {
            DataInputStream in = new DataInputStream(
                    midlet.getClass().getResourceAsStream(resource));
            byte[] soundData = new byte[in.read(byteBuffer)];
            System.arraycopy(byteBuffer, 0, soundData, 0, soundData.length);
            Sound retVal = new Sound(soundData, 1);
            in.close();
            return retVal;
        } catch (Exception e) {

            e.printStackTrace();
        }
        return null;

    }

    /**
     * The canvas on which the game runs. paint advances all positions, tests hits and draws one
     * frame. keyPressed and keyReleased turn keys into held-direction and fire flags, and scroll
     * is called by the timer.
     */
    public static class GameCanvas extends FullCanvas {

        private AirRaidII app;

        /**
         * Records the canvas size in w and h and sets the same new-game values as PlayAgain, with
         * the level-4 base at bg4x 200.
         */
        public GameCanvas(AirRaidII app) {
            this.app = app;
            app.highscorecheck = true;
            app.highscoretext = false;
            app.w = getWidth();
            app.h = getHeight();
            app.bgx = 0;
            app.bgx1 = 96;
            app.bgx1a = 96;
            app.bgx1b = 96;
            app.bgy = 0;
            app.points = 0;

            app.ct = 0;
            app.ready = 1;
            app.up = 0;
            app.down = 0;
            app.left = 0;
            app.right = 0;
            app.fire1 = 0;
            app.dlev = 0;
            app.gt = 100;
            app.ux = 45;
            app.uy = 20;
            app.speed = 0;
            app.tank1x = 138;
            app.tank1y = 40;
            app.level = 1;
            app.tank2x = 163;
            app.tank2y = 48;
            app.tank3x = 133;
            app.tank3y = 52;
            app.ushipy = 50;
            app.ushipx = 192;
            app.lives = 9;
            app.bomb1x = app.tank1x + 21;
            app.bomb2x = app.tank2x + 10;
            app.bomb2y = app.tank2y;
            app.plane2x = -22;
            app.plane2y = 10;

            app.op1x = -6;//enemy bombs
            app.op1y = app.plane2y + 5;
            app.op2x = app.plane3x + 6;//enemy bombs
            app.op2y = app.plane3y + 5;
            app.dy = -10;

            //flags

            app.flagg1 = 0;
            app.flagg2 = 0;
            app.flagg3 = 0;
            app.flagg5a = 0;
            app.flagg5b = 0;
            app.flagg5c = 0;
            app.flagg5d = 0;
            app.flagg6 = 0;
            app.flagg7 = 0;
            app.flagg8 = 0;
            app.flagg9 = 0;
            app.plane2Shot = 0;
            app.plane3Shot = 0;
            app.f1 = 0;
            app.f2 = 0;
            app.f3 = 0;
            app.f5 = 0;
            app.f6 = 0;
            app.f7 = 0;
            app.f8 = 0;
            app.f9 = 0;

            app.respawn = 0;
            app.para = 1;
            app.mf1x = app.ux + 13;
            app.mf1y = app.uy;
            for (int i = 0; i < app.ckx.length; i++) {
                app.ckx[i] = -100;
                app.cky[i] = -100;
            }
            for (int i = 0; i < app.fkx.length; i++) {
                app.fkx[i] = -10;
                app.fky[i] = -100;
            }
            app.plane3x = 128;
            app.plane3y = 25;
            app.bg4x = 200;
            app.man1x = app.u4x + 10;
            app.man1y = 16;
            app.u4x = -140;
            app.u4y = 12;
            app.lef2 = 0;
            app.righ2 = 0;
            app.down2 = 0;
            app.fire2 = 0;
            app.encounter = 0;
            app.flagg1p = 0;
            app.flaggpl = 0;
            app.mfp1x = 92;
            app.mfp1y = 42;
            app.mfp2x = 86;
            app.mfp2y = 11;
            app.flaggwin = 0;



        }

        /**
         * One call is one frame of play, run in a fixed order. It scrolls the three background
         * layers, moves bombs and bullets, and draws and moves the player. It draws the HUD and
         * the Ready box, then respawns the ground targets and, above 10 kills, the enemy planes.
         * It fires enemy shots and tank bombs, tests hits and runs their animations, and runs the
         * respawn. Above 40 kills it switches to the parachute drop. While the game is paused,
         * nothing moves.
         */
        public void paint(Graphics g) {
            if (!app.checkPause) {
                app.game = 1;
                DirectGraphics dgr = DirectUtils.getDirectGraphics(g);
                app.gt++;
                if (app.gt > 100) {
                    app.gt = 0;
                }
                g.setColor(0, 0, 0);
                g.fillRect(0, 0, app.w, app.h);
                // The far layer's step is -1 + speed. Because speed is -2, 0 or 1, every layer's
                // net step is at most 0, so only the leftward wrap at -96 is needed. With LEFT
                // held, the far layer stands still, the line layer moves 1 px and the sea 2 px;
                // with RIGHT held, they move 3, 4 and 5 px.
                app.bgx = app.bgx - 1 + app.speed;
                if (app.bgx <= -96) {
                    app.bgx = 0;
                }
                // The second copy is placed 96 px right of the first after every move, so a reset
                // from -96 to 0 shows the same picture shifted by one tile.
                app.bgx1 = app.bgx + 96;
                g.drawImage(app.imgback, app.bgx, 0, Graphics.TOP | Graphics.LEFT);
                g.drawImage(app.imgback, app.bgx1, 0, Graphics.TOP | Graphics.LEFT);

                //-----background line--------------
                app.bgxa = app.bgxa - 2 + app.speed;
                if (app.bgxa <= -96) {
                    app.bgxa = 0;
                }
                app.bgx1a = app.bgxa + 96;
                g.drawImage(app.imgbgline, app.bgxa, 38, Graphics.TOP | Graphics.LEFT);
                g.drawImage(app.imgbgline, app.bgx1a, 38, Graphics.TOP | Graphics.LEFT);

                //--------background Sea------------
                app.bgxb = app.bgxb - 3 + app.speed;
                if (app.bgxb <= -96) {
                    app.bgxb = 0;
                }
                app.bgx1b = app.bgxb + 96;
                g.drawImage(app.imgbgsea, app.bgxb, 49, Graphics.TOP | Graphics.LEFT);
                g.drawImage(app.imgbgsea, app.bgx1b, 49, Graphics.TOP | Graphics.LEFT);
                //-------------------------------------------------------

                for (int i = 0; i <= app.cky.length - 1; i++) {
                    g.drawImage(app.mf, app.ckx[i], app.cky[i], Graphics.TOP | Graphics.LEFT);
                    if (app.ck[i] == 1) {
                        app.ckx[i] = app.ckx[i] - 1 + app.speed;
                        app.cky[i] = app.cky[i] + 3;
                    }
                    if (app.cky[i] > app.h) {
                        app.cky[i] = -10;
                        app.ck[i] = 0;
                    }
                }
                //-----cannon bullets-----------

                for (int i = 0; i <= app.fky.length - 1; i++) {
                    dgr.drawImage(app.mf, app.fkx[i], app.fky[i], Graphics.TOP | Graphics.LEFT, DirectGraphics.ROTATE_90);
                    if (app.fk[i] == 1) {
                        app.fkx[i] = app.fkx[i] + 3;
                    }
                    if (app.fkx[i] > app.w) {
                        app.fkx[i] = -100;
                        app.fky[i] = -100;
                        app.fk[i] = 0;
                    }
                }
                // The player's plane is hidden while a respawn is running (dy is not -10) and
                // while any hit animation from bombs, shots or plane contact is still playing.
                if (app.dy == -10) {
                    if (app.flagg5a != 1 && app.flagg5b != 1 && app.flagg5c != 1 && app.flagg5d != 1 && app.flagg6 != 1 && app.flagg7 != 1) {
                        dgr.drawImage(app.uplane, app.ux, app.uy, Graphics.TOP | Graphics.LEFT, DirectGraphics.FLIP_HORIZONTAL);
                    }
                }
                // Holding RIGHT moves the plane 3 px per frame and makes the ground scroll faster.
                // x is clamped so that the whole sprite stays on screen.
                if (app.right == 1) {
                    app.ux = app.ux + 3;
                    app.speed = -2;
                    if (app.ux > app.w - app.uplane.getWidth()) {
                        app.ux = app.w - app.uplane.getWidth();

                    }
                }
                // Holding LEFT moves the plane back 3 px per frame, stopping at 0, and slows the
                // scenery.
                if (app.left == 1) {
                    app.ux = app.ux - 3;
                    app.speed = 1;
                    if (app.ux < 0) {
                        app.ux = 0;

                    }
                }
                // UP stops at y 3 and DOWN stops at y 35.
                if (app.up == 1) {
                    app.uy = app.uy - 3;
                    if (app.uy < 3) {
                        app.uy = 3;
                    }
                }
                if (app.down == 1) {
                    app.uy = app.uy + 3;
                    if (app.uy >= 35) {
                        app.uy = 35;
                    }
                }
                g.setFont(Font.getFont(Font.FONT_STATIC_TEXT, Font.STYLE_BOLD, Font.SIZE_SMALL));
                g.drawString("lives:" + app.lives, app.w - 2, 3, Graphics.TOP | Graphics.RIGHT);
                g.drawString("Scr:" + app.points * 20, 2, 3, Graphics.TOP | Graphics.LEFT);
                // ct wraps at 50. While the Ready box is up, ct advances twice per frame, so only
                // odd values reach the test: 1, 3, ..., 25, which clears ready on the 13th frame.
                // Odd multiples of 3 draw the text white, the others red.
                app.ct++;
                if (app.ct > 50) {
                    app.ct = 0;
                }
                if (app.ready == 1) {
                    if ((app.ct % 25) == 0) {
                        app.ready = 0;
                    } else {
                        g.setColor(0, 0, 0);
                        g.fillRect(28, 43, 40, 14);
                        if ((app.ct % 3) == 0) {
                            g.setColor(255, 255, 255);
                        } else {
                            g.setColor(255, 0, 0);
                        }
                        g.drawString(" Ready ", 30, 45, Graphics.TOP | Graphics.LEFT);
                    }
                    app.ct++;
                }
                //........enemy tank...............
                if ((app.tank1x < -app.tank[app.tank1Sprite].getWidth() - app.uship.getWidth() - 32 || app.f1 != 0)) {
                    if (app.points <= 40) {
                        app.rnd = new Random();
                        // Math.abs of nextInt() % 2 gives 0 or 1, and of % 75 gives 0..74, so the
                        // start x lies in 110..184.
                        app.tank1Sprite = Math.abs(app.rnd.nextInt() % 2);
                        app.tank1x = 110 + Math.abs(app.rnd.nextInt() % 75);
                    }
                }
                // The tank is drawn at y 45, while its bomb and the hit tests use tank1y, which is
                // 40.
                if (app.f1 == 0) {
                    app.tank1x = app.tank1x - 2 + app.speed;
                    g.drawImage(app.tank[app.tank1Sprite], app.tank1x, 45, Graphics.TOP | Graphics.LEFT);
                }
                //.............UShip ------------------------------------------
                if ((app.ushipx < -app.uship.getWidth() - 5 || app.f3 != 0)) {
                    if (app.points <= 40) {
                        app.ushipx = 96;
                    }
                }
                if (app.f3 == 0) {
                    app.ushipx = app.ushipx - 2 + app.speed;
                    g.drawImage(app.uship, app.ushipx, 47, Graphics.TOP | Graphics.LEFT);
                }
                //...... Enemy tank 2...........

                if ((app.tank2x < -app.tank[app.tank2Sprite].getWidth() - 10 || app.f2 != 0)) {
                    if (app.points <= 40) {
                        app.rnd1 = new Random();
                        app.tank2Sprite = Math.abs(app.rnd1.nextInt() % 2);
                        app.tank2x = 110 + Math.abs(app.rnd1.nextInt() % 75);
                    }
                }
                if (app.f2 == 0) {
                    app.tank2x = app.tank2x - 2 + app.speed;
                    g.drawImage(app.tank[app.tank2Sprite], app.tank2x, 50, Graphics.TOP | Graphics.LEFT);
                }
                // enemy plane two
                if (app.points > 10) {

                    // Plane2 crosses left to right at 1 px per frame. Past x 100 it restarts one
                    // width left of 0, on row plane2Row (0..15), with plane2Sprite choosing the
                    // sprite and the flip.
                    if (app.plane2x > 100 && app.points <= 40) {
                        app.plane2x = -app.plane[0].getWidth();
                        app.rnd2 = new Random();
                        app.plane2Row = Math.abs(app.rnd2.nextInt() % 16);
                        app.plane2y = app.plane2Row;
                        app.rnd4 = new Random();
                        app.plane2Sprite = Math.abs(app.rnd4.nextInt() % 2);
                    } else {
                        app.plane2x = app.plane2x + 1;

                    }
                    // Sprite 0 is drawn as it is and sprite 1 mirrored; plane 3 below uses the
                    // opposite flips.
                    if (app.plane2Sprite == 0) {
                        dgr.drawImage(app.plane[app.plane2Sprite], app.plane2x, app.plane2y, Graphics.TOP | Graphics.LEFT, 0);
                    } else {
                        dgr.drawImage(app.plane[app.plane2Sprite], app.plane2x, app.plane2y, Graphics.TOP | Graphics.LEFT, DirectGraphics.FLIP_HORIZONTAL);
                    }

                    // Plane 3 flies right to left at 1 px per frame. Once it is more than its
                    // width plus 5 px off the left side, it restarts at 96 plus its width, just
                    // past the right edge. Above 40 kills it is no longer restarted.
                    if (app.plane3x < -app.plane[1].getWidth() - 5 && app.points <= 40) {
                        app.plane3x = 96 + app.plane[1].getWidth();
                        app.rnd3 = new Random();
                        app.plane3Row = Math.abs(app.rnd3.nextInt() % 16);
                        // Plane3 also takes its row from plane2Row, so it flies 22 px below
                        // plane2's row, at 22..37.
                        app.plane3y = app.plane2Row + 22;
                        app.rnd5 = new Random();
                        app.plane3Sprite = Math.abs(app.rnd5.nextInt() % 2);
                    } else {
                        app.plane3x = app.plane3x - 1;
                    }
                    if (app.plane3Sprite == 0) {
                        dgr.drawImage(app.plane[app.plane3Sprite], app.plane3x, app.plane3y, Graphics.TOP | Graphics.LEFT, DirectGraphics.FLIP_HORIZONTAL);
                    } else {
                        dgr.drawImage(app.plane[app.plane3Sprite], app.plane3x, app.plane3y, Graphics.TOP | Graphics.LEFT, 0);
                    }
                }




                // Above 30 kills each enemy plane fires. Plane 2's shot moves right 3 px per frame
                // and exists only while plane 2 is between x 0 and 96; once past x 97, it is
                // reloaded at plane 2's centre. Plane 3's shot moves left 3 px on every frame and
                // is reloaded half a sprite left of plane 3 and half a sprite down once it passes
                // x -20.
                if (app.points > 30) {
                    if (app.plane2x > 0 && app.plane2x < 96) {
                        app.op1x = app.op1x + 3;
                        if (app.op1x > 97) {
                            app.op1x = app.plane2x + app.plane[app.plane2Sprite].getWidth() / 2;
                            app.op1y = app.plane2y + app.plane[app.plane2Sprite].getHeight() / 2;
                        }
                        dgr.drawImage(app.mf, app.op1x, app.op1y, Graphics.TOP | Graphics.LEFT, DirectGraphics.ROTATE_90);
                    }
                    app.op2x = app.op2x - 3;
                    if (app.op2x < -20) {
                        app.op2x = app.plane3x - app.plane[app.plane3Sprite].getWidth() / 2;
                        app.op2y = app.plane3y + app.plane[app.plane3Sprite].getHeight() / 2;
                    }
                    dgr.drawImage(app.mf, app.op2x, app.op2y, Graphics.TOP | Graphics.LEFT, DirectGraphics.ROTATE_90);

                }

                // Below 40 kills each tank fires upward: tank 1's bomb rises 2 px and tank 2's 1
                // px per frame. On passing y -1, each bomb restarts at its tank's y, halfway
                // across tank[0] or tank[1] whichever sprite the tank shows.
                if (app.points < 40) {
                    app.bomb1y = app.bomb1y - 2;//speed
                    if (app.bomb1y < -1) {
                        app.bomb1y = app.tank1y;
                        app.bomb1x = app.tank1x + app.tank[0].getWidth() / 2;
                    }
                    g.drawImage(app.bomb, app.bomb1x, app.bomb1y, Graphics.TOP | Graphics.LEFT);
                    app.bomb2y = app.bomb2y - 1;
                    if (app.bomb2y < -1) {
                        app.bomb2y = app.tank2y;
                        app.bomb2x = app.tank2x + app.tank[1].getWidth() / 2;
                    }
                    g.drawImage(app.bomb, app.bomb2x, app.bomb2y, Graphics.TOP | Graphics.LEFT);
                }
                // A hit needs the bomb's top-left point inside the player's sprite, edges
                // included. It costs a life, records the crash spot in uexpx, uexpy, parks the
                // plane at 40, -300 so it cannot be hit again, and reloads the bomb. The crash
                // animation and then the respawn follow.
                if (((app.bomb1x >= app.ux) && (app.bomb1x <= app.ux + app.uplane.getWidth())) && ((app.bomb1y >= app.uy) && (app.bomb1y <= app.uy + app.uplane.getHeight()))) {
                    app.flagg5a = 1;
                    // Each sound effect first stops all four tunes, so only one plays at a time.
                    if (app.sound == 0) {
                        app.fires.stop();
                        app.over.stop();
                        app.damage.stop();
                        app.intros.stop();
                        app.damage.setGain(5);
                        app.damage.play(1);
                    }
                    app.lives = app.lives - 1;
                    app.uexpx = app.ux;
                    app.uexpy = app.uy;
                    app.ux = 40;
                    app.uy = -300;
                    app.dy = -10;
                    app.bomb1y = app.tank1y;
                    app.bomb1x = app.tank1x + app.tank[0].getWidth() / 2;
                }
                if (app.flagg5a == 1) {
                    // f5 is shared by flagg5a to flagg5d, so one crash animation runs at a time.
                    // Its 14 frames pass f5 = 0..13 to Crash, which draws stages 1..14.
                    if (app.f5 < 14) {
                        app.Crash(g, app.uexpx, app.uexpy, app.f5);
                        app.f5++;
                    } else {
                        app.flagg5a = 0;
                        app.f5 = 0;
                    }
                }

                // Same as the bomb 1 test, with the box trimmed by 2 px on the right and the
                // bottom.
                if (((app.bomb2x >= app.ux) && (app.bomb2x < app.ux + app.uplane.getWidth() - 2)) && ((app.bomb2y >= app.uy) && (app.bomb2y <= app.uy + app.uplane.getHeight() - 2))) {
                    app.flagg5b = 1;
                    if (app.sound == 0) {
                        app.fires.stop();
                        app.over.stop();
                        app.damage.stop();
                        app.intros.stop();
                        app.damage.setGain(5);
                        app.damage.play(1);
                    }
                    app.lives = app.lives - 1;
                    app.uexpx = app.ux;
                    app.uexpy = app.uy;
                    app.ux = 40;
                    app.uy = -300;
                    app.dy = -10;
                    app.bomb2x = app.tank2x + app.tank[1].getWidth() / 2;
                    app.bomb2y = app.tank2y;
                }
                if (app.flagg5b == 1) {
                    if (app.f5 < 14) {
                        app.Crash(g, app.uexpx, app.uexpy, app.f5);
                        app.f5++;
                    } else {
                        app.flagg5b = 0;
                        app.f5 = 0;
                    }
                }






                // Enemy shots can hit the player only between 31 and 40 kills. The box is trimmed
                // on the right by the shot image's width, and after a hit the shot is moved back
                // beside its plane.
                if (app.points > 30) {
                    if (((app.op1x >= app.ux) && (app.op1x < app.ux + app.uplane.getWidth() - app.mf.getWidth())) && ((app.op1y >= app.uy) && (app.op1y <= app.uy + app.uplane.getHeight() - 2)) && app.points <= 40) {
                        app.flagg5c = 1;
                        if (app.sound == 0) {
                            app.fires.stop();
                            app.over.stop();
                            app.damage.stop();
                            app.intros.stop();
                            app.damage.setGain(5);
                            app.damage.play(1);
                        }
                        app.uexpx = app.ux;
                        app.uexpy = app.uy;
                        app.lives--;
                        app.ux = 40;
                        app.uy = -300;
                        app.dy = -10;
                        app.op1x = app.plane2x - 12;
                        app.op1y = app.plane2y + 3;

                    }
                    if (app.flagg5c == 1) {
                        if (app.f5 < 14) {
                            app.Crash(g, app.uexpx, app.uexpy, app.f5);
                            app.f5++;
                        } else {
                            app.flagg5c = 0;
                            app.f5 = 0;
                        }
                    }
                    if (((app.op2x >= app.ux) && (app.op2x < app.ux + app.uplane.getWidth() - app.mf.getWidth())) && ((app.op2y >= app.uy) && (app.op2y <= app.uy + app.uplane.getHeight() - 2)) && app.points <= 40) {
                        app.flagg5d = 1;
                        if (app.sound == 0) {
                            app.fires.stop();
                            app.over.stop();
                            app.damage.stop();
                            app.intros.stop();
                            app.damage.setGain(5);
                            app.damage.play(1);
                        }
                        app.uexpx = app.ux;
                        app.uexpy = app.uy;
                        app.lives--;
                        app.ux = 40;
                        app.uy = -300;
                        app.dy = -10;
                        app.op2x = app.plane3x + 12;
                        app.op2y = app.plane3y + 3;

                    }
                    if (app.flagg5d == 1) {
                        if (app.f5 < 14) {
                            app.Crash(g, app.uexpx, app.uexpy, app.f5);
                            app.f5++;
                        } else {
                            app.flagg5d = 0;
                            app.f5 = 0;
                        }
                    }
                }

                //cannon bullets hitting planes two and three

                for (int i = 0; i < app.fkx.length; i++) {
                    // A hit only sets plane2Shot. The blast and the restart of plane2 at x -60
                    // happen on the next pass of this loop, or on the next frame if this was the
                    // last pass, and they act on the slot examined then.
                    if (app.plane2Shot == 0) {
                        // The boxes for plane 2 and plane 3 use the sizes of plane[0] and plane[1]
                        // whichever sprite is showing. Each hit gives 1 kill.
                        if (((app.fkx[i] >= app.plane2x) && (app.fkx[i] < app.plane2x + app.plane[0].getWidth() - app.mf.getWidth())) && ((app.fky[i] >= app.plane2y) && (app.fky[i] <= app.plane2y + app.plane[0].getHeight() - 2))) {
                            app.plane2Shot = 1;
                            if (app.sound == 0) {
                                app.fires.stop();
                                app.over.stop();
                                app.damage.stop();
                                app.intros.stop();
                                app.damage.setGain(5);
                                app.damage.play(1);
                            }
                            app.points = app.points + 1;
                        }
                    } else if (app.plane2Shot == 1) {
                        // Plane 2 restarts 60 px left of x 0 on its current row, and the bullet
                        // goes to 200, 200.
                        app.plane2Shot = 0;
                        g.drawImage(app.bl[0], app.plane2x - 2, app.plane2y, Graphics.TOP | Graphics.LEFT);
                        g.drawImage(app.bl[0], app.plane2x + 8, app.plane2y + 3, Graphics.TOP | Graphics.LEFT);
                        app.fkx[i] = 200;
                        app.fky[i] = 200;
                        app.plane2y = app.plane2Row;
                        app.plane2x = -60;
                    }
                    if (app.plane3Shot == 0) {
                        if (((app.fkx[i] >= app.plane3x) && (app.fkx[i] < app.plane3x + app.plane[1].getWidth() - app.mf.getWidth())) && ((app.fky[i] >= app.plane3y) && (app.fky[i] <= app.plane3y + app.plane[1].getHeight() - 2))) {
                            app.plane3Shot = 1;
                            if (app.sound == 0) {
                                app.fires.stop();
                                app.over.stop();
                                app.damage.stop();
                                app.intros.stop();
                                app.damage.setGain(5);
                                app.damage.play(1);
                            }
                            app.points = app.points + 1;
                        }
                    } else if (app.plane3Shot == 1) {
                        // Plane 3's blast and restart work the same way. The bullet goes to -40,
                        // -40, and the plane is put back past the right edge, 22 px below plane
                        // 2's row.
                        g.drawImage(app.bl[0], app.plane3x - 2, app.plane3y, Graphics.TOP | Graphics.LEFT);
                        g.drawImage(app.bl[0], app.plane3x + 8, app.plane3y + 3, Graphics.TOP | Graphics.LEFT);
                        app.fkx[i] = -40;
                        app.fky[i] = -40;
                        app.plane3x = 96 + app.plane[1].getWidth();
                        app.plane3y = app.plane2Row + 22;
                        app.plane3Shot = 0;
                    }
                }

                //----------------------------------------------------------
                if ((app.f5 == 14 && app.flagg5a == 1) || (app.f5 == 14 && app.flagg5b == 1) || (app.f5 == 14 && app.flagg5c == 1) || (app.f5 == 14 && app.flagg5d == 1) || (app.f6 == 4 && app.flagg6 == 1) || (app.f7 == 4 && app.flagg7 == 1)) {
                    app.respawn = 1;
                }
                // While respawn is 1, the plane is drawn at x ux (40 after a hit) and y dy,
                // counting up from -10. Once dy passes 20, the plane is placed at y 20, dy returns
                // to -10 so that the normal draw takes over, and respawn becomes 2. At 1 px per
                // frame this takes 31 frames.
                if (app.respawn == 1) {
                    app.dy = app.dy + 1;
                    if (app.dy > 20) {
                        app.dy = -10;
                        app.uy = 20;
                        app.respawn = 2;
                    }
                    dgr.drawImage(app.uplane, app.ux, app.dy, Graphics.TOP | Graphics.LEFT, DirectGraphics.FLIP_HORIZONTAL);

                }

                // source of level 2
                if (app.points > 10) {
                    // Plane contact compares five points on the enemy sprite with a box as wide
                    // and tall as the player's sprite, centred on the player. The test only counts
                    // up to 40 kills.
                    app.centx = app.ux + app.uplane.getWidth() / 2;
                    app.centy = app.uy + app.uplane.getHeight() / 2;
                    if (((((app.plane2x + app.plane[0].getWidth() < app.centx + app.uplane.getWidth() / 2) && (app.plane2x + app.plane[0].getWidth() > app.centx - app.uplane.getWidth() / 2)) && ((app.plane2y + 6 > app.centy - app.uplane.getHeight() / 2) && (app.plane2y + 6 < app.centy + app.uplane.getHeight() / 2))) || (((app.plane2x + 13 < app.centx + app.uplane.getWidth() / 2) && (app.plane2x + 13 > app.centx - app.uplane.getWidth() / 2)) && ((app.plane2y + app.plane[0].getHeight() > app.centy - app.uplane.getHeight() / 2) && (app.plane2y + app.plane[0].getHeight() < app.centy + app.uplane.getHeight() / 2))) || (((app.plane2x + 6 < app.centx + app.uplane.getWidth() / 2) && (app.plane2x + 6 > app.centx - app.uplane.getWidth() / 2)) && ((app.plane2y > app.centy - app.uplane.getHeight() / 2) && (app.plane2y < app.centy + app.uplane.getHeight() / 2))) || (((app.plane2x + 13 < app.centx + app.uplane.getWidth() / 2) && (app.plane2x + 13 > app.centx - app.uplane.getWidth() / 2)) && ((app.plane2y + 6 > app.centy - app.uplane.getHeight() / 2) && (app.plane2y + 6 < app.centy + app.uplane.getHeight() / 2))) || (((app.plane2x < app.centx + app.uplane.getWidth() / 2) && (app.plane2x > app.centx - app.uplane.getWidth() / 2)) && ((app.plane2y + 6 > app.centy - app.uplane.getHeight() / 2) && (app.plane2y + 6 < app.centy + app.uplane.getHeight() / 2)))) && app.points <= 40) {
                        app.flagg6 = 1;
                        if (app.sound == 0) {
                            app.fires.stop();
                            app.over.stop();
                            app.damage.stop();
                            app.intros.stop();
                            app.damage.setGain(5);
                            app.damage.play(1);
                        }
                        // A contact costs a life, saves the spot for Blast in plp1x, plp1y, parks
                        // the player at 40, -200 and sends plane 2 back past the left edge at y
                        // 15.
                        app.lives--;
                        app.plp1x = app.ux;
                        app.plp1y = app.uy;
                        app.ux = 40;
                        app.uy = -200;
                        app.dy = -10;
                        app.plane2x = -app.plane[0].getWidth();
                        app.plane2y = 15;

                    }
                    if (app.flagg6 == 1) {
                        if (app.f6 < 4) {
                            // Plane contact uses the 4-stage Blast, not the 14-frame Crash.
                            app.Blast(g, app.plp1x, app.plp1y, app.f6);
                            app.f6++;
                        } else {
                            app.flagg6 = 0;
                            app.f6 = 0;
                        }

                    }

                    // The same contact test for plane 3, which is then sent back past the right
                    // edge at y 25.
                    if (((((app.plane3x + app.plane[1].getWidth() < app.centx + app.uplane.getWidth() / 2) && (app.plane3x + app.plane[1].getWidth() > app.centx - app.uplane.getWidth() / 2)) && ((app.plane3y + 6 > app.centy - app.uplane.getHeight() / 2) && (app.plane3y + 6 < app.centy + app.uplane.getHeight() / 2))) || (((app.plane3x + 13 < app.centx + app.uplane.getWidth() / 2) && (app.plane3x + 13 > app.centx - app.uplane.getWidth() / 2)) && ((app.plane3y + app.plane[1].getHeight() > app.centy - app.uplane.getHeight() / 2) && (app.plane3y + app.plane[1].getHeight() < app.centy + app.uplane.getHeight() / 2))) || (((app.plane3x + 6 < app.centx + app.uplane.getWidth() / 2) && (app.plane3x + 6 > app.centx - app.uplane.getWidth() / 2)) && ((app.plane3y > app.centy - app.uplane.getHeight() / 2) && (app.plane3y < app.centy + app.uplane.getHeight() / 2))) || (((app.plane3x + 13 < app.centx + app.uplane.getWidth() / 2) && (app.plane3x + 13 > app.centx - app.uplane.getWidth() / 2)) && ((app.plane3y + 6 > app.centy - app.uplane.getHeight() / 2) && (app.plane3y + 6 < app.centy + app.uplane.getHeight() / 2))) || (((app.plane3x < app.centx + app.uplane.getWidth() / 2) && (app.plane3x > app.centx - app.uplane.getWidth() / 2)) && ((app.plane3y + 6 > app.centy - app.uplane.getHeight() / 2) && (app.plane3y + 6 < app.centy + app.uplane.getHeight() / 2)))) && app.points <= 40) {
                        app.flagg7 = 1;
                        if (app.sound == 0) {
                            app.fires.stop();
                            app.over.stop();
                            app.damage.stop();
                            app.intros.stop();
                            app.damage.setGain(5);
                            app.damage.play(1);
                        }
                        app.lives--;
                        app.plp2x = app.ux;
                        app.plp2y = app.uy;
                        app.ux = 40;
                        app.uy = -200;
                        app.dy = -10;
                        app.plane3x = 96 + app.plane[1].getWidth();
                        app.plane3y = 25;

                    }
                    if (app.flagg7 == 1) {
                        if (app.f7 < 4) {
                            app.Blast(g, app.plp2x, app.plp2y, app.f7);
                            app.f7++;
                        } else {
                            app.flagg7 = 0;
                            app.f7 = 0;
                        }
                    }
                    // These checks repeat the ones above so that a Blast ending later in the frame
                    // still starts the respawn. Above 10 kills both respawn blocks run each frame,
                    // so dy climbs 2 px per frame and the descent takes 16 frames.
                    if ((app.f5 == 14 && app.flagg5a == 1) || (app.f5 == 14 && app.flagg5b == 1) || (app.f5 == 14 && app.flagg5c == 1) || (app.f5 == 14 && app.flagg5d == 1) || (app.f6 == 4 && app.flagg6 == 1) || (app.f7 == 4 && app.flagg7 == 1)) {
                        app.respawn = 1;
                    }
                    if (app.respawn == 1) {
                        app.dy = app.dy + 1;
                        if (app.dy > 20) {
                            app.uy = 20;
                            app.dy = -10;
                            app.respawn = 2;
                        }
                        dgr.drawImage(app.uplane, app.ux, app.dy, Graphics.TOP | Graphics.LEFT, DirectGraphics.FLIP_HORIZONTAL);
                    }
                    for (int i = 0; i <= app.ckx.length - 1; i++) {
                        // A cluster bomb hitting a plane gives +1 kill. The blast is drawn in the
                        // same pass, and plane2 restarts a further plane2Row px to the left.
                        if (((app.ckx[i] >= app.plane2x + 3) && (app.ckx[i] <= app.plane2x + app.plane[0].getWidth() - 4)) && ((app.cky[i] >= app.plane2y + 3) && (app.cky[i] <= app.plane2y + app.plane[0].getHeight()))) {
                            app.flagg8 = 1;
                            if (app.sound == 0) {
                                app.fires.stop();
                                app.over.stop();
                                app.damage.stop();
                                app.intros.stop();
                                app.damage.setGain(5);
                                app.damage.play(1);
                            }
                            app.points = app.points + 1;
                            app.cky[i] = app.h + 10;//removes the bullet
                        }
                        if (app.flagg8 == 1) {
                            g.drawImage(app.bl[0], app.plane2x - 2, app.plane2y, Graphics.TOP | Graphics.LEFT);
                            g.drawImage(app.bl[0], app.plane2x + 8, app.plane2y + 2, Graphics.TOP | Graphics.LEFT);
                            app.flagg8 = 0;
                            // Plane 2 restarts further left by plane2Row px, so a plane on a lower
                            // row takes longer to come back.
                            app.plane2x = -app.plane[0].getWidth() - app.plane2Row;
                            app.plane2y = app.plane2Row;

                            app.cky[i] = app.h + 10;

                        } else {
                            app.flagg8 = 0;
                            app.f8 = 0;
                        }
                        if (((app.ckx[i] >= app.plane3x + 3) && (app.ckx[i] <= app.plane3x + app.plane[1].getWidth() - 4)) && ((app.cky[i] >= app.plane3y + 3) && (app.cky[i] <= app.plane3y + app.plane[1].getHeight()))) {
                            app.flagg9 = 1;
                            if (app.sound == 0) {
                                app.fires.stop();
                                app.over.stop();
                                app.damage.stop();
                                app.intros.stop();
                                app.damage.setGain(5);
                                app.damage.play(1);
                            }
                            app.points = app.points + 1;

                            app.cky[i] = app.h + 10;
                        }
                        if (app.flagg9 == 1) {

                            g.drawImage(app.bl[0], app.plane3x - 2, app.plane3y, Graphics.TOP | Graphics.LEFT);
                            g.drawImage(app.bl[0], app.plane3x + 8, app.plane3y + 2, Graphics.TOP | Graphics.LEFT);
                            app.flagg9 = 0;
                            app.plane3x = 96 + app.plane[1].getWidth();
                            app.plane3y = app.plane2Row + 22;
                            app.cky[i] = app.h + 10;
                        } else {
                            app.flagg9 = 0;
                            app.f9 = 0;
                        }



                    }

                }
                // Cluster bombs against ground targets, checked at any kill count. A tank hit
                // gives 2 kills and moves the tank to x 98 or 99, just past the right side, while
                // its blast plays at the bomb's position. Both tank boxes use tank[1]'s size.
                // Hitting the ship instead costs a life and sends the ship to x 100.
                for (int i = 0; i <= app.ckx.length - 1; i++) {
                    if (((app.ckx[i] >= app.tank1x + 4) && (app.ckx[i] <= app.tank1x + app.tank[1].getWidth()))
                            && ((app.cky[i] >= app.tank1y + 3) && (app.cky[i] <= app.tank1y + app.tank[1].getHeight()))) {
                        app.flagg1 = 1;
                        if (app.sound == 0) {
                            app.fires.stop();
                            app.over.stop();
                            app.damage.stop();
                            app.intros.stop();
                            app.damage.setGain(5);
                            app.damage.play(1);
                        }
                        app.mfx1 = app.ckx[i];
                        app.mfy1 = app.cky[i];

                        app.cky[i] = app.h + 10;
                        app.points += 2;
                        app.tank1x = 98;
                    }

                    if (((app.ckx[i] >= app.tank2x + 4) && (app.ckx[i] <= app.tank2x + app.tank[1].getWidth()))
                            && ((app.cky[i] >= app.tank2y + 3) && (app.cky[i] <= app.tank2y + app.tank[1].getHeight()))) {
                        app.flagg2 = 1;
                        if (app.sound == 0) {
                            app.fires.stop();
                            app.over.stop();
                            app.damage.stop();
                            app.intros.stop();
                            app.damage.setGain(5);
                            app.damage.play(1);
                        }
                        app.mfx2 = app.ckx[i];
                        app.mfy2 = app.cky[i];

                        app.cky[i] = app.h + 10;
                        app.points += 2;
                        app.tank2x = 99;
                    }
                    if (((app.ckx[i] >= app.ushipx) && (app.ckx[i] <= app.ushipx + app.uship.getWidth()))
                            && ((app.cky[i] >= app.ushipy + 3) && (app.cky[i] <= app.ushipy + app.uship.getHeight()))) {
                        app.flagg3 = 1;
                        if (app.sound == 0) {
                            app.fires.stop();
                            app.over.stop();
                            app.damage.stop();
                            app.intros.stop();
                            app.damage.setGain(5);
                            app.damage.play(1);
                        }
                        app.mfx3 = app.ckx[i];
                        app.mfy3 = app.cky[i];

                        app.cky[i] = app.h + 10;
                        app.lives--;
                        app.ushipx = 100;
                    }


                }
                //-----
                if (app.flagg1 == 1) {
                    if (app.f1 < 4) {
                        app.Blast(g, app.mfx1, app.mfy1, app.f1);
                        app.f1++;
                    } else {
                        app.flagg1 = 0;
                        app.f1 = 0;
                    }

                }
                if (app.flagg2 == 1) {
                    if (app.f2 < 4) {
                        app.Blast(g, app.mfx2, app.mfy2, app.f2);
                        app.f2++;
                    } else {
                        app.flagg2 = 0;
                        app.f2 = 0;
                    }

                }
                if (app.flagg3 == 1) {
                    if (app.f3 < 4) {
                        app.Blast(g, app.mfx3, app.mfy3, app.f3);
                        app.f3++;
                    } else {
                        app.flagg3 = 0;
                        app.f3 = 0;
                    }

                }
                //...................
                if (app.points > 40) {
                    if (app.plane2x > 96) {
                        app.plane2x = 96;
                    }
                    if (app.plane3x < -app.plane[1].getWidth() - 3) {
                        app.plane3x = -app.plane[1].getWidth() - 4;
                    }
                    if ((app.tank1x < -app.tank[app.tank1Sprite].getWidth() - app.uship.getWidth() - 30 || app.f1 != 0)) {
                        app.tank1x = -app.tank[app.tank1Sprite].getWidth() - app.uship.getWidth() - 28;

                    }
                    if ((app.tank2x < -app.tank[app.tank2Sprite].getWidth() - 8 || app.f2 != 0)) {
                        app.tank2x = -app.tank[app.tank2Sprite].getWidth() - 6;
                    }
                    if ((app.ushipx < -app.uship.getWidth() - 4 || app.f3 != 0)) {
                        app.ushipx = -app.uship.getWidth() - 3;
                    }
                    if (app.bomb1x < 0) {
                        app.bomb1x = 148;
                    }
                    if (app.bomb2x < 0) {
                        app.bomb2x = 148;
                    }
                    app.ux = app.ux - 6;
                    if (app.ux < 1) {
                        app.ux = 100;
                        app.uy = 100;
                    }
                    // The base scenery scrolls in from the right 2 px per frame and stops at x 0.
                    // A jump is allowed only once bg4x is 0 and the transport has reached x 15.
                    app.bg4x = app.bg4x - 2;
                    if (app.bg4x <= 0 || app.u4x == 15) {
                        app.bg4x = 0;
                        app.bgx1 = app.bg4x;
                        app.bgx1a = app.bg4x;
                        app.bgx1b = app.bg4x;
                    }
                    //-----Background-------------
                    dgr.drawImage(app.imgbgline, app.bg4x - 2, 38, Graphics.TOP | Graphics.LEFT, DirectGraphics.FLIP_HORIZONTAL);
                    dgr.drawImage(app.imgbgsea, app.bg4x - 2, 49, Graphics.TOP | Graphics.LEFT, DirectGraphics.FLIP_HORIZONTAL);
                    dgr.drawImage(app.imgbg4, app.bg4x, 3, Graphics.TOP | Graphics.LEFT, DirectGraphics.FLIP_HORIZONTAL);
                    //------UPlane------------------
                    app.u4x++;
                    if (app.u4x > 15) {
                        app.u4x = 15;
                        app.encounter = 1;
                    }

                    dgr.drawImage(app.uplane, app.u4x, app.u4y, Graphics.TOP | Graphics.LEFT, DirectGraphics.FLIP_HORIZONTAL);
                    // A FIRE held on a frame when the base and the transport are both in place
                    // starts the jump once. fire2 is set on press and cleared on release. The
                    // parachutist appears at 20, 16, para becomes 2, and the opening frames start
                    // at paracounter 1.
                    if (app.encounter == 1 && app.bg4x == 0) {
                        if (app.fire2 == 1 && app.para == 1) {
                            app.flagg1p = 1;
                            app.flaggpl = 1;
                            app.man1x = 20;
                            app.man1y = 16;
                            app.para = 2;
                            app.paracounter = 1;
                        }

                    }
                    //-----flag parachutist------------------

                    if (app.flagg1p == 1) {
                        if ((app.gt % 3) == 0) {
                            app.man1y++;
                        }
                        if (app.paracounter == 1) {
                            g.drawImage(app.man1, app.man1x, app.man1y, Graphics.TOP | Graphics.LEFT);
                        } else if (app.paracounter == 2) {
                            g.drawImage(app.man1, app.man1x, app.man1y + 1, Graphics.TOP | Graphics.LEFT);
                        } else if (app.paracounter == 3) {
                            g.drawImage(app.man1, app.man1x, app.man1y + 5, Graphics.TOP | Graphics.LEFT);
                            g.drawImage(app.p1, app.man1x, app.man1y - 1, Graphics.TOP | Graphics.LEFT);
                        } else if (app.paracounter >= 4) {
                            g.drawImage(app.man1, app.man1x, app.man1y + 4, Graphics.TOP | Graphics.LEFT);
                            if (app.righ2 == 1) {
                                g.drawLine(app.man1x + 2, app.man1y + 8, app.man1x, app.man1y - 2);
                                g.drawLine(app.man1x + 2, app.man1y + 8, app.man1x + 10, app.man1y - 2);
                                g.drawImage(app.prmleft, app.man1x - 3, app.man1y - 7, Graphics.TOP | Graphics.LEFT);

                            } else if (app.lef2 == 1) {
                                g.drawLine(app.man1x + 2, app.man1y + 8, app.man1x, app.man1y - 2);
                                g.drawLine(app.man1x + 2, app.man1y + 10, app.man1x + 8, app.man1y - 2);
                                g.drawImage(app.plmright, app.man1x - 3, app.man1y - 7, Graphics.TOP | Graphics.LEFT);

                            } else {
                                g.drawLine(app.man1x + 2, app.man1y + 8, app.man1x - 2, app.man1y - 5);
                                g.drawLine(app.man1x + 2, app.man1y + 8, app.man1x + 8, app.man1y - 5);
                                g.drawImage(app.p2, app.man1x - 3, app.man1y - 7, Graphics.TOP | Graphics.LEFT);

                            }
                        }
                        app.paracounter++;

                    }
                    //---------parachutist movements-------------------
                    if (app.righ2 == 1) {
                        app.man1x++;
                        if (app.man1x > 85) {
                            app.man1x = 85;
                        }
                    }
                    if (app.lef2 == 1) {
                        app.man1x--;
                        if (app.man1x < 0) {
                            app.man1x = 0;
                        }
                    }
                    if (app.down2 == 1) {
                        app.man1y += 2;
                        if (app.man1y >= 60) {
                            app.man1y = 60;
                        }
                    }
                    // Reaching y 59 or more ends the game. This test runs before the landing-zone
                    // test, so a win needs y 51..58.
                    if (app.man1y > 58) {
                        app.gameend = 1;
                        app.End();
                    }

                    // While the parachutist is in the air, two enemy bullets cross from the right
                    // at y 42 and y 11. They move 4 px per frame and restart at x 92 and 86, and a
                    // bullet is not drawn on the frame it wraps.
                    if (app.flagg1p == 1) {
                        app.mfp1x -= 4;
                        if (app.mfp1x < 0) {
                            app.mfp1x = 92;
                        } else {
                            dgr.drawImage(app.mf, app.mfp1x, app.mfp1y, Graphics.TOP | Graphics.LEFT, DirectGraphics.ROTATE_90);
                        }
                        app.mfp2x -= 4;
                        if (app.mfp2x < 0) {
                            app.mfp2x = 86;
                        } else {
                            dgr.drawImage(app.mf, app.mfp2x, app.mfp2y, Graphics.TOP | Graphics.LEFT, DirectGraphics.ROTATE_90);
                        }

                    }
                    // The game ends, with no bonus, when a bullet is close to the parachutist's
                    // point. Horizontally, that point must lie within mf's height to the right of
                    // the bullet. Vertically, it must lie between 8 px above the bullet and man1's
                    // width minus 8 below it.
                    if ((app.man1x >= app.mfp1x) && (app.man1x <= app.mfp1x + app.mf.getHeight()) && (app.man1y >= app.mfp1y - 8) && (app.man1y <= app.mfp1y + app.man1.getWidth() - 8)) {
                        g.drawImage(app.bl[0], app.mfp1x, app.mfp1y - app.mf.getHeight(), Graphics.TOP | Graphics.LEFT);
                        g.drawImage(app.bl[1], app.mfp1x, app.mfp1y - app.mf.getHeight(), Graphics.TOP | Graphics.LEFT);
                        app.gameend = 1;
                        app.End();
                    }

                    if ((app.man1x >= app.mfp2x) && (app.man1x <= app.mfp2x + app.mf.getHeight()) && (app.man1y >= app.mfp2y - 8) && (app.man1y <= app.mfp2y + app.man1.getWidth() - 8)) {
                        g.drawImage(app.bl[0], app.mfp2x, app.mfp2y - app.mf.getHeight(), Graphics.TOP | Graphics.LEFT);
                        g.drawImage(app.bl[1], app.mfp2x, app.mfp2y - app.mf.getHeight(), Graphics.TOP | Graphics.LEFT);
                        app.gameend = 1;
                        app.End();
                    }
                    // The landing mark is a red 8 by 5 box at 80, 50. It is hidden on frames where
                    // gt is a multiple of 5, so it blinks once the transport and the base are in
                    // place.
                    if ((app.gt % 5) != 0 && app.encounter == 1 && app.bg4x == 0) {
                        g.setColor(255, 0, 0);
                        g.fillRect(80, 50, 8, 5);
                    }
                    // Until the jump starts, the instructions cover the middle of the screen
                    // whenever the base is in place.
                    if (app.bg4x == 0 && app.flagg1p != 1) {
                        g.setColor(0, 0, 0);
                        g.fillRect(0, 28, 96, 37);
                        g.setColor(255, 255, 255);
                        g.setFont(Font.getFont(Font.FONT_STATIC_TEXT, Font.STYLE_BOLD, Font.SIZE_SMALL));
                        g.drawString("A Para drop onto", app.w / 2, 29, Graphics.TOP | Graphics.HCENTER);
                        g.drawString("    the zone    ", app.w / 2, 41, Graphics.TOP | Graphics.HCENTER);
                        g.setColor(255, 255, 255);
                        g.drawString("   Press FIRE   ", app.w / 2, 53, Graphics.TOP | Graphics.HCENTER);

                    }
                    // Landing zone: x 81..89 and y 51..58. A landing adds 5 kills (100 on the
                    // score display) and ends the game.
                    if (app.man1y >50 && app.man1y < 59 && app.man1x >80 && app.man1x < 90) {
                        app.flaggwin = 1;
                    }
                    if (app.flaggwin == 1) {
                        app.points += 5;
                        app.gameend = 1;
                        app.End();
                    }

                }
                // dlev times the level banner, and each level's end value is the next level's
                // start. Reaching level 2 from the reset value 0, the banner shows for dlev 1..7,
                // then dlev stays pinned at 10. Level 3 counts 11..17 and pins at 20, and level 4
                // counts 21..27 and pins at 30. Each banner shows for 7 frames.
                if (app.points > 40) {
                    app.level = 4;
                    app.dlev++;

                    if (app.dlev > 20 && app.dlev < 28) {
                        g.setColor(0, 0, 0);
                        g.fillRect(26, 23, 40, 14);
                        g.setColor(255, 255, 255);
                        g.drawString("Lev:" + app.level, 28, 25, Graphics.TOP | Graphics.LEFT);
                    } else {
                        app.dlev = 30;
                    }
                } else if (app.points > 30) {
                    app.level = 3;
                    app.dlev++;

                    if (app.dlev > 10 && app.dlev < 18) {
                        g.setColor(0, 0, 0);
                        g.fillRect(26, 23, 40, 14);
                        g.setColor(255, 255, 255);
                        g.drawString("Lev:" + app.level, 28, 25, Graphics.TOP | Graphics.LEFT);
                    } else {
                        app.dlev = 20;
                    }

                } else if (app.points > 10) {
                    app.level = 2;
                    app.dlev++;

                    if (app.dlev > 0 && app.dlev < 8) {
                        g.setColor(0, 0, 0);
                        g.fillRect(26, 23, 40, 14);
                        g.setColor(255, 255, 255);
                        g.drawString("Lev:" + app.level, 28, 25, Graphics.TOP | Graphics.LEFT);
                    } else {
                        app.dlev = 10;
                    }
                }

                if (app.lives <= 0) {
                    app.gameend = 1;
                    app.End();

                }
                // Counting stops at 2, which is enough for scroll to know that frames have been
                // painted since the last reset.
                app.gamePaint++;
                if (app.gamePaint >= 2) {
                    app.gamePaint = 2;
                }
            } else {
                g.setFont(Font.getFont(Font.FONT_STATIC_TEXT, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
                g.setColor(0, 0, 0);
                g.fillRect(0, app.h / 2 - 5, app.w, 10);
                g.setColor(255, 255, 255);
                g.drawString("PAUSED", app.w / 2, app.h / 2 - 5, Graphics.TOP | Graphics.HCENTER);

            }

        }
        //------- START-- key Pressed-----------------------------------------------------

        public void keyPressed(int keyCode) {
            int gameAction = getGameAction(keyCode);
            switch (gameAction) {
                case UP:
                    if (!app.checkPause) {
                        app.up = 1;
                    }
                    break;
                case LEFT:
                    if (!app.checkPause) {
                        app.left = 1;
                        app.lef2 = 1;
                    }
                    break;

                case RIGHT:
                    if (!app.checkPause) {
                        app.right = 1;
                        app.righ2 = 1;
                    }
                    break;
                case DOWN:
                    if (!app.checkPause) {
                        if (app.points <= 40) {
                            app.down = 1;
                        }
                        app.down2 = 1;
                    }
                    break;
                // FIRE plays the shot sound. Up to 40 kills it launches a cannon bullet from the
                // next slot; above 40 it requests the parachute jump through fire2.
                case FIRE:
                    if (!app.checkPause) {
                        if (app.sound == 0) {
                            app.fires.stop();
                            app.over.stop();
                            app.damage.stop();
                            app.intros.stop();
                            app.fires.setGain(5);
                            app.fires.play(1);
                        }
                        if (app.points <= 40) {
                            app.shotSlot = app.shotSlot + 3;
                            if (app.shotSlot >= app.ckx.length) {
                                app.shotSlot = 0;
                            }
                            // A slot whose bullet is still flying is not reused, so that press
                            // fires nothing.
                            if (app.fk[app.shotSlot] == 0) {
                                app.fk[app.shotSlot] = 1;
                                app.fkx[app.shotSlot] = app.ux + 12;
                                app.fky[app.shotSlot] = app.uy + 3;
                            }
                        } else {
                            if (app.fire2 == 0) {
                                app.fire2 = 1;
                            }
                        }
                    }
                    break;
                default:
                    // The left soft key goes back to the menu with game still set to 1, so item 1
                    // resumes where play stopped. gamePaint 0 keeps the return from being taken
                    // for a hidden canvas.
                    if (keyCode == KEY_SOFT_LEFT && !app.checkPause) {
                        app.gamePaint = 0;
                        app.state = 2;
                        app.display.setCurrent(app.intro);
                    }
                    // The right soft key toggles pause, even while paused, and asks for a repaint
                    // at once.
                    if (keyCode == KEY_SOFT_RIGHT) {
                        app.checkPause = !app.checkPause;
                        repaint();
                    }
                    // The 0 key drops a cluster bomb. It needs the plane on screen (uy > 0,
                    // which is false during the respawn) and at most 40 kills. Its slots rotate
                    // like the cannon's.
                    if (keyCode == KEY_NUM0 && app.uy > 0 && app.points <= 40) {
                        if (app.sound == 0) {
                            app.fires.stop();
                            app.over.stop();
                            app.damage.stop();
                            app.intros.stop();
                            app.fires.setGain(5);
                            app.fires.play(1);
                        }

                        app.bombSlot = app.bombSlot + 3;
                        if (app.bombSlot >= app.ckx.length) {
                            app.bombSlot = 0;
                        }
                        // As with the cannon, a busy bomb slot makes the press drop nothing.
                        if (app.ck[app.bombSlot] == 0) {
                            app.ck[app.bombSlot] = 1;
                            app.ckx[app.bombSlot] = app.ux + 12;
                            app.cky[app.bombSlot] = app.uy + 3;
                        }
                    }
                    break;
            }

        }

        /**
         * Clears the held flags. Releasing LEFT or RIGHT sets speed back to 0 even if the other
         * direction is still held. Releasing FIRE clears fire2, so the jump needs FIRE held
         * through a frame.
         */
        public void keyReleased(int keyCode) {
            int gameAction = getGameAction(keyCode);
            switch (gameAction) {
                case UP:
                    if (!app.checkPause) {
                        app.up = 0;
                    }
                    break;
                case LEFT:
                    if (!app.checkPause) {
                        app.left = 0;
                        app.speed = 0;
                        app.lef2 = 0;
                    }
                    break;

                case RIGHT:
                    if (!app.checkPause) {
                        app.right = 0;
                        app.speed = 0;
                        app.righ2 = 0;
                    }
                    break;
                case DOWN:
                    if (!app.checkPause) {
                        if (app.points <= 40) {
                            app.down = 0;
                        }
                        app.down2 = 0;
                    }
                    break;
                case FIRE:
                    if (!app.checkPause) {
                        app.fire2 = 0;
                    }
                    break;
            }
        }

        /**
         * Called by the timer every 60 ms in state 10. If the canvas is hidden after at least two
         * frames were painted, the game pauses itself and stops requesting repaints. Otherwise a
         * repaint is requested, and paint runs later on the UI thread.
         */
        public void scroll() {
            if (!app.gameCanvas.isShown() && app.gamePaint == 2) {
                app.checkPause = true;
            } else {
                repaint();
            }
        }
    }

    /**
     * Runs on the first start and on every resume. After loading, it shows Intro in state 0 and
     * starts the 60 ms timer.
     */
    public void startApp() {
        // A resume after pauseApp finds a screen on the display, and the game goes on as it was.
        if (display.getCurrent() != null) {
            return;
        }
        try {
//........Sound.....................
            over.setGain(20);
            fires.setGain(5);
            damage.setGain(5);

            // All images load inside one try, so the first failure skips every later load and
            // leaves those fields null.
            imgintro = Image.createImage("/intro.gif");
            imgmenu = Image.createImage("/menu.png");
            m2w = Image.createImage("/m2w.png");//logo
            imgback = Image.createImage("/back.png");
            imgbgline = Image.createImage("/bgline.png");
            imgbgsea = Image.createImage("/bgsea.png");
            bullet = Image.createImage("/bullet.png");
            imggameover = Image.createImage("/gameover.png");
            imggameover1 = Image.createImage("/gameover1.png");
            uplane = Image.createImage("/uplane.png");
            uship = Image.createImage("/uship.png");


            plane1ep = Image.createImage("/plane1ep.png");
            plane[0] = Image.createImage("/plane2.png");
            plane[1] = Image.createImage("/plane3.png");


            bomb = Image.createImage("/tankerbomb.png");
            for (int i = 0; i < bl.length; i++) {
                bl[i] = Image.createImage("/bl" + i + ".png");
            }
            tank[0] = Image.createImage("/tank1.png");
            tank[1] = Image.createImage("/tank2.png");
            mf = Image.createImage("/mf.png");
            //level_4 images
            smoke1 = Image.createImage("/smoke1.png");
            smoke2 = Image.createImage("/smoke2.png");

            water1 = Image.createImage("/water1.png");
            water2 = Image.createImage("/water2.png");
            water3 = Image.createImage("/water3.png");
            imgbg4 = Image.createImage("/bg4.png");
            man1 = Image.createImage("/man1.png");
            man2 = Image.createImage("/man1.png");
            p1 = Image.createImage("/p1.png");
            p2 = Image.createImage("/p2.png");
            plmright = Image.createImage("/plmright.png");
            prmleft = Image.createImage("/prmleft.png");

        } catch (Exception e) {
        }
        // Menu and input state start fresh: the loading screen, the first item selected and sound
        // on.
        state = 0;
        count = 0;

        up = 0;
        down = 0;
        fire = 0;
        sound = 0;
        selectx = 0;
        selecty = 15;
        selectno = 1;
        no = 1;
        // The first tick runs at once, then one every 60 ms after each run ends (fixed delay). A
        // TimerTask can be scheduled only once, which the early return above keeps from being
        // attempted twice.
        timer.schedule(mover, 0, 60);
        display.setCurrent(intro);

    }

    /**
     * Nothing is released here; on resume, the early return in startApp keeps the current screen.
     */
    public void pauseApp() {
    }

    /**
     * Cancelling the timer stops the FieldMover ticks.
     */
    public void destroyApp(boolean unconditional) {
        timer.cancel();
    }

    /**
     * Canvas for the loading bar, intro, menu and top score. In other states its paint hands the
     * display to Text, exits or starts the game. Its scroll turns the FIRE latch into a state
     * change, and its keyPressed moves the selection.
     */
    public static class Intro extends FullCanvas {

        private AirRaidII app;

        public Intro(AirRaidII app) {
            this.app = app;

            try {
                app.loading = Image.createImage("/loading.png");
            } catch (Exception e) {
            }

        }

        /**
         * Paints according to state; count rises on every paint.
         */
        public void paint(Graphics g) {
            DirectGraphics dgr = DirectUtils.getDirectGraphics(g);
            app.count++;
            //-------------------------------------------------------------
            if (app.state == 0) {
                // The bar grows 5 px per paint inside an 85 px frame. At count 17 it is 85 px
                // wide, count has passed 16, and the intro starts with its tune.
                g.drawImage(app.loading, 0, 0, Graphics.TOP | Graphics.LEFT);
                g.setColor(0, 0, 0);
                g.fillRect(5, 55, app.count * 5, 5);
                g.setColor(255, 180, 0);
                g.drawRect(5, 55, 85, 5);
                if (app.count > 16) {
                    app.state = 1;
                    app.count = 0;
                    app.introShown = 0;
                    app.intros.play(1);
                }
            } //-------------------------------------------------------------
            else if (app.state == 1) {
                // introcnt rises by 2 per paint and wraps after passing 10, so it runs 2, 4, 6, 8,
                // 10, 12 and back to 0. The selection triangle is hidden only on the paint where
                // it is 10.
                app.introcnt++;
                g.drawImage(app.imgintro, 0, 0, Graphics.TOP | Graphics.LEFT);
                g.drawImage(app.imgmenu, 14, -1, Graphics.TOP | Graphics.LEFT);

                app.introcnt++;
                if ((app.introcnt % 5) != 0) {
                    dgr.fillTriangle(10, 65, 5, 65 - 5, 15, 65 - 5, 0xFFFF0000);
                }
                if (app.introcnt > 10) {
                    app.introcnt = 0;
                }
                // introShown = 5 lets the next FIRE go from the intro to the menu.
                app.introShown = 5;
            } // main menu
            else if (app.state == 2) {
                // Menu. add shifts the whole list up 10 or 20 px when item 6 or 7 is selected, so
                // the lower items fit on screen. The selected item is drawn in the highlight
                // colour.
                app.xy = 0;
                app.imgintro = null;
                g.fillRect(0, 0, 96, 65);
                g.setColor(0x00000000);
                g.drawImage(app.imgback, 0, 0, Graphics.TOP | Graphics.LEFT);
                g.drawImage(app.imgbgline, 0, 38, Graphics.TOP | Graphics.LEFT);
                g.drawImage(app.imgbgsea, 0, 49, Graphics.TOP | Graphics.LEFT);
                g.setFont(Font.getFont(Font.FONT_STATIC_TEXT, Font.STYLE_BOLD, Font.SIZE_SMALL));


                // The first item reads Continue2play while a game is in progress (game is 1), Play
                // Again after a game over, and Start2play before the first game.
                if (app.gameend == 1) {

                    if (app.game == 1) {
                        if (app.no == 1) {
                            g.setColor(0x00F30A14);
                        } else {
                            g.setColor(0x00000000);
                        }
                        g.drawString("Continue2play", 20, 15 + app.add, Graphics.TOP | Graphics.LEFT);
                    } else {
                        if (app.no == 1) {
                            g.setColor(0x00F30A14);
                        } else {
                            g.setColor(0x00000000);
                        }
                        g.drawString("Play Again", 20, 15 + app.add, Graphics.TOP | Graphics.LEFT);
                    }
                }
                if (app.gameend != 1) {
                    if (app.game == 1) {
                        if (app.no == 1) {
                            g.setColor(0x00F30A14);
                        } else {
                            g.setColor(0x00000000);
                        }
                        g.drawString("Continue2play", 20, 15 + app.add, Graphics.TOP | Graphics.LEFT);
                    } else {
                        if (app.no == 1) {
                            g.setColor(0x00F30A14);
                        } else {
                            g.setColor(0x00000000);
                        }
                        g.drawString("Start2play", 20, 15 + app.add, Graphics.TOP | Graphics.LEFT);
                    }
                }


                if (app.no == 2) {
                    g.setColor(0x00F30A14);
                    g.drawString("Game2play", 20, 25 + app.add, Graphics.TOP | Graphics.LEFT);
                } else {
                    g.setColor(0x00000000);
                    g.drawString("Game2play", 20, 25 + app.add, Graphics.TOP | Graphics.LEFT);
                }
                if (app.no == 3) {
                    g.setColor(0x00F30A14);
                    g.drawString("How2play", 20, 35 + app.add, Graphics.TOP | Graphics.LEFT);
                } else {
                    g.setColor(0x00000000);
                    g.drawString("How2play", 20, 35 + app.add, Graphics.TOP | Graphics.LEFT);
                }
                if (app.no == 4) {
                    g.setColor(0x00F30A14);
                    if (app.sound == 0) {
                        g.drawString("Sound(on)", 20, 45 + app.add, Graphics.TOP | Graphics.LEFT);
                    } else {
                        g.drawString("Sound(off)", 20, 45 + app.add, Graphics.TOP | Graphics.LEFT);
                    }
                } else {
                    g.setColor(0x00000000);
                    if (app.sound == 0) {
                        g.drawString("Sound(on)", 20, 45 + app.add, Graphics.TOP | Graphics.LEFT);
                    } else {
                        g.drawString("Sound(off)", 20, 45 + app.add, Graphics.TOP | Graphics.LEFT);
                    }
                }
                if (app.no == 5) {
                    g.setColor(0x00F30A14);
                    g.drawString("Top Score", 20, 55 + app.add, Graphics.TOP | Graphics.LEFT);
                } else {
                    g.setColor(0x00000000);
                    g.drawString("Top Score", 20, 55 + app.add, Graphics.TOP | Graphics.LEFT);
                }

                if (app.no == 6) {
                    g.setColor(0x00F30A14);
                    g.drawString("About", 20, 65 + app.add, Graphics.TOP | Graphics.LEFT);
                } else {
                    g.setColor(0x00000000);
                    g.drawString("About", 20, 65 + app.add, Graphics.TOP | Graphics.LEFT);
                }
                if (app.no == 7) {
                    g.setColor(0x00F30A14);
                    g.drawString("Exit", 20, 75 + app.add, Graphics.TOP | Graphics.LEFT);
                } else {
                    g.setColor(0x00000000);
                    g.drawString("Exit", 20, 75 + app.add, Graphics.TOP | Graphics.LEFT);
                }

                g.drawImage(app.imgmenu, 14, 0, Graphics.TOP | Graphics.LEFT);
            } else if (app.state == 3) {
                // States 3, 4 and 6 make Text current and let showForm replace it with the
                // matching Form.
                app.display.setCurrent(app.txt);
                app.txt.showForm();
            } else if (app.state == 4) {

                app.display.setCurrent(app.txt);
                app.txt.showForm();


            } else if (app.state == 5) {
                // Top score screen: the stored best kill count times 20 as points, then the raw
                // stored count. The store is read twice per paint.
                g.setColor(0, 0, 0);
                g.fillRect(0, 0, app.w, app.h);

                g.setColor(255, 255, 255);
                g.setFont(Font.getFont(Font.FONT_STATIC_TEXT, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
                g.drawString("Top score ", app.w / 2, 18, Graphics.TOP | Graphics.HCENTER);
                g.setFont(Font.getFont(Font.FONT_STATIC_TEXT, Font.STYLE_PLAIN, Font.SIZE_SMALL));
                g.drawString("" + (app.HighScoreDisplayDB() * 20) + " Points", app.w / 2, 30, Graphics.TOP | Graphics.HCENTER);
                g.drawString("Your kills:", getWidth() / 2, 44, Graphics.TOP | Graphics.HCENTER);
                g.drawString("" + app.HighScoreDisplayDB(), getWidth() / 2, 56, Graphics.TOP | Graphics.HCENTER);
                g.drawImage(app.imgmenu, 14, -1, Graphics.TOP | Graphics.LEFT);

            } else if (app.state == 6) {
                app.display.setCurrent(app.txt);
                app.txt.showForm();
            } else if (app.state == 7) {
                // Exit: destroyApp cancels the timer before the MIDlet reports itself destroyed.
                app.destroyApp(false);
                app.notifyDestroyed();
            } else if (app.state == 10) {
                // Entering the game: a finished game is first reset by PlayAgain, and a paused
                // game continues unchanged. gamePaint 0 keeps GameCanvas.scroll from pausing
                // before the canvas is shown. FieldMover already routes ticks to GameCanvas
                // because state is 10.
                app.gamePaint = 0;
                if (app.gameend == 1) {
                    app.PlayAgain();
                    app.gameend = 0;
                }

                app.display.setCurrent(app.gameCanvas);
            }
        }

        public void scroll() {

            // The first match wins, so the order matters: FIRE on the intro always goes to
            // the menu. FIRE on item 4 toggles sound.
            if (app.fire == 1 && app.introShown == 5) {
                app.state = 2;
                app.introShown = 0;
                app.fire = 0;
            } else if (app.fire == 1 && app.state == 2 && app.no == 1) {
                app.state = 10;
                app.fire = 0;
            } else if (app.fire == 1 && app.state == 2 && app.no == 2) {
                app.state = 3;
                app.fire = 0;
            } else if (app.fire == 1 && app.state == 3 && app.no == 2) {
                app.state = 2;
                app.fire = 0;
            } else if (app.fire == 1 && app.state == 2 && app.no == 3) {
                app.state = 4;
                app.fire = 0;
            } else if (app.fire == 1 && app.state == 4 && app.no == 3) {
                app.state = 2;
                app.fire = 0;
            } else if (app.fire == 1 && app.state == 2 && app.no == 4 && app.sound == 0) {
                app.sound = 1;
                app.fire = 0;
            } else if (app.fire == 1 && app.state == 2 && app.no == 4 && app.sound == 1) {
                app.sound = 0;
                app.fire = 0;
            } else if (app.fire == 1 && app.state == 2 && app.no == 5) {
                app.state = 5;
                app.fire = 0;
            } else if (app.fire == 1 && app.state == 5 && app.no == 5) {
                app.state = 2;
                app.fire = 0;
            } else if (app.fire == 1 && app.state == 2 && app.no == 6) {
                app.state = 6;
                app.fire = 0;
            } else if (app.fire == 1 && app.state == 6 && app.no == 6) {
                app.state = 2;
                app.fire = 0;
            } else if (app.fire == 1 && app.state == 2 && app.no == 7) {
                app.state = 7;
            }

            // Repainting on every tick is what animates the loading bar and the intro.
            repaint();
        }

        /**
         * DOWN and UP move no through 1..7 with wrap-around and adjust add so that the list
         * scrolls. Going down from item 5, add becomes -10 at item 6 and -20 at item 7, and
         * wrapping to item 1 restores 0. Going up from item 1 wraps to 7 with add -20. add then
         * stays -20 until item 2 (-10) and item 1 (0).
         */
        public void keyPressed(int keyCode) {
            int gameAction = getGameAction(keyCode);

            switch (gameAction) {


                case DOWN:

                    if (app.state == 2) {
                        if (app.selectno <= 4) {
                            app.selectno++;
                            // selectno and selecty move with the selection, but the menu drawing
                            // reads only no and add.
                            app.selecty += 10;
                        }
                        app.no++;
                        if (app.no > 7) {
                            app.fire = 0;
                            app.selecty = 15;
                            app.selectno = 1;
                            app.no = 1;
                            app.add = 0;
                        }
                        if (app.no == 6 && app.add == 0) {
                            app.add = -10;
                        }
                        if (app.no == 7 && app.add == -10) {
                            app.add = -20;
                        }
                    }

                    break;
                case UP:

                    if (app.state == 2) {
                        if (app.selectno > 1) {
                            app.selectno--;
                            app.selecty = app.selecty - 10;
                        }

                        if (app.selectno <= 1) {
                            app.selectno = 1;
                        }

                        app.no--;
                        if (app.no < 1) {
                            app.fire = 0;
                            app.selecty = 55;
                            app.selectno = 5;
                            app.no = 7;
                            app.add = -20;
                        }

                        if ((app.no == 2 && app.add <= -20) || (app.no == 1 && app.add <= -10)) {
                            app.add += 10;
                        }
                    }

                    break;
                case FIRE:

                    // FIRE and the left soft key only set the latch; Intro.scroll acts on it on
                    // the next tick.
                    if (app.fire == 0) {
                        app.fire = 1;
                    }

                    break;
                default:

                    if (keyCode == KEY_SOFT_LEFT && app.fire == 0) {
                        app.fire = 1;
                    }

                    break;
            }

        }
    }

    /**
     * A TimerTask that runs on the timer's own thread every 60 ms. It only routes the tick: to
     * GameCanvas.scroll in state 10 and to Intro.scroll in every other state.
     */
    static class FieldMover extends TimerTask {

        private AirRaidII app;

        FieldMover(AirRaidII app) {
            this.app = app;
        }

        public void run() {
            if (app.state == 10) {
                app.gameCanvas.scroll();
            } else {
                app.intro.scroll();
            }
        }
    }

    //----------------HighScoreFunctions------
    public boolean HighScore(int points) {
        RecordStore highscoreStore = null;
        try {
            //Incase RS already exists, delete it then add record
            highscoreStore = RecordStore.openRecordStore(DBNAME, true);
            highscoreStore.closeRecordStore();
            highscoreStore = null;

            RecordStore.deleteRecordStore(DBNAME);
            highscoreStore = RecordStore.openRecordStore(DBNAME, true);
            byte[] b = new byte[1];
            b[0] = (byte) points;
            highscoreStore.addRecord(b, 0, b.length);
            highscoreStore.closeRecordStore();
        } catch (RecordStoreException r) {//do nothing
        }
        return true;
    }

    /**
     * Returns the byte in record 1, or 0 when the store has no such record or cannot be opened. It
     * is called from Gameover.paint and twice per paint of the top score screen. Each call opens
     * the store with create, so the store exists afterwards even when it is empty.
     */
    public byte HighScoreDisplayDB() {

        RecordStore highscoreStore = null;
        byte[] highscoreBlob;
        try {
            highscoreStore = RecordStore.openRecordStore(DBNAME, true);
            try {

                highscoreBlob = highscoreStore.getRecord(1);
                highscoreStore.closeRecordStore();
                highscoreStore = null;
                return highscoreBlob[0];
            } catch (InvalidRecordIDException e) {

                highscoreStore.closeRecordStore();
                highscoreStore = null;
                return 0;
            }
        } catch (RecordStoreException re) {
            return 0;
        }
    }
}//class
