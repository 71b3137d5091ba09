/*
 * Checks the six-entry main menu on one canvas shared by every test of the class. The cursor wraps
 * both ways. Entries 1 to 4 each open their screen and return with the cursor kept. Help pages
 * wrap over eight pages. Settings toggle the sound and cycle the frame delay.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class MainMenuTest {

    static PokerCanvas game;

    @BeforeClass
    public static void start() throws Exception {
        Phone.toMainMenu();
        game = Phone.game;
    }

    @Before
    public void cursorOnTheFirstEntry() {
        // Every test has to end on the main menu; the cursor is then walked up, wrapping, until it
        // rests on entry 0.
        assertEquals(4, game.state);
        while (game.menuIndex != 0) {
            Phone.key(-1);
        }
    }

    @Test
    public void cursorWrapsOverTheSixEntriesAndEachEntryOpensItsScreen() {
        Phone.key(-1);
        assertEquals(5, game.menuIndex);
        Phone.key(-2);
        assertEquals(0, game.menuIndex);

        // Entry 0 opens the start dialog rather than a screen, and 取消 closes it again.
        Phone.startGame(2);
        assertEquals(4, game.state);
        assertEquals("取消 closes the start dialog", 0, game.subState);

        // States opened by entries 1 to 4 in order; entry 5 is not opened, since confirming it
        // destroys the MIDlet.
        int[] screens = {10, 6, 31, 5};
        for (int entry = 1; entry <= 4; entry++) {
            Phone.key(-2);
            Phone.key(53);
            Phone.waitForState(screens[entry - 1]);
            Phone.key(-7);
            Phone.waitForState(4);
            // Returning with -7 keeps the cursor on the entry just used, so the next -2 moves on
            // to the following entry.
            assertEquals(entry, game.menuIndex);
        }
        Phone.key(-2);
        assertEquals(5, game.menuIndex);
        Phone.key(-2);
        assertEquals(0, game.menuIndex);
    }

    @Test
    public void helpHasEightPagesWrappingBothWays() {
        Phone.keys(-2, 2);
        Phone.key(53);
        Phone.waitForState(6);
        assertEquals(0, game.selectIndex);
        Phone.key(-3);
        // Key -3 from page 0 wraps to page 7, and -4 from page 7 wraps back to 0.
        assertEquals(7, game.selectIndex);
        Phone.key(-4);
        assertEquals(0, game.selectIndex);
        Phone.keys(-4, 7);
        assertEquals(7, game.selectIndex);
        Phone.key(-7);
        Phone.waitForState(4);
        assertEquals("the cursor keeps its place", 2, game.menuIndex);
    }

    @Test
    public void aboutShowsAndTheRightSoftKeyReturns() {
        Phone.keys(-2, 3);
        Phone.key(53);
        Phone.waitForState(31);
        Phone.key(53);
        assertEquals(31, game.state);
        Phone.key(-7);
        Phone.waitForState(4);
    }

    @Test
    public void settingsToggleSoundAndSetTheFrameDelay() {
        Phone.keys(-2, 4);
        Phone.key(53);
        Phone.waitForState(5);
        Phone.key(-4);
        // On the sound line, -4 and -3 each flip soundSetting, so the test leaves the sound off.
        assertEquals("sound off", 0, game.soundSetting);
        Phone.key(-4);
        assertEquals("sound on", 1, game.soundSetting);
        Phone.key(-3);
        assertEquals(0, game.soundSetting);

        long[] delays = {200, 150, 100};
        for (int speed = 1; speed <= 3; speed++) {
            // After the first pass the canvas is back on the main menu with the cursor on
            // settings, so 53 reopens it.
            if (game.state != 5) {
                Phone.key(53);
                Phone.waitForState(5);
            }
            Phone.key(-2);
            Phone.key(-4);
            // Starting from 0, the three passes give speedSetting 1, 2 and 0, and each exit sets
            // frameDelay to 200, 150 and 100 in turn.
            assertEquals(speed % 3, game.speedSetting);
            Phone.key(-7);
            Phone.waitForState(4);
            assertEquals(delays[speed - 1], game.frameDelay);
        }
        assertEquals(0, game.soundSetting);
    }
}
