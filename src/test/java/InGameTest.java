/*
 * Starts a new game and tries the table screen's controls. Key -7 pauses, so 53 starts no round
 * until 35 resumes. Key -3 opens seat 1's panel. Key -6 opens the in-game menu (state 29), whose
 * entries 继续, 帮助, 声音 and 主菜单 are taken in that order.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class InGameTest {

    @Test
    public void pauseInfoPanelAndTheInGameMenu() throws Exception {
        Phone.toMainMenu();
        PokerCanvas game = Phone.game;
        Phone.newGame();

        Phone.key(-7);
        assertEquals("paused", 1, game.paused);
        Phone.key(53);
        assertEquals("no round starts while paused", 14, game.state);
        Phone.key(35);
        assertEquals(0, game.paused);

        Phone.key(-3);
        assertEquals("seat 1's panel", 11, game.infoPanel);
        Phone.key(53);
        assertEquals(0, game.infoPanel);
        assertEquals(14, game.state);

        // 继续
        Phone.key(-6);
        Phone.waitForState(29);
        // The menu takes keys only once drawn, which this test sees as paused turning 1.
        Phone.waitFor("the menu drawn", () -> game.paused == 1);
        Phone.key(53);
        assertEquals(14, game.state);
        assertEquals(0, game.paused);

        // 帮助 pages, and leads back to the menu
        Phone.key(-6);
        Phone.key(-2);
        Phone.key(53);
        Phone.waitForState(28);
        Phone.key(-4);
        assertEquals(1, game.selectIndex);
        // Help returns to the menu with the cursor still on 帮助, so one press of -2 reaches 声音 and
        // another reaches 主菜单.
        Phone.key(-7);
        Phone.waitForState(29);

        // 声音 switches the sound off and on
        Phone.key(-2);
        Phone.key(53);
        // Each press of 53 on 声音 flips soundSetting between 1 and 0 while the menu stays open.
        assertEquals(0, game.soundSetting);
        Phone.key(53);
        assertEquals(1, game.soundSetting);

        // 主菜单
        Phone.key(-2);
        Phone.key(53);
        Phone.waitForState(4);
    }
}
