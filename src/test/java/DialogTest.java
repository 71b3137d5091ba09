/*
 * Checks the start dialog's three entries. 取消 leaves the main menu as it was. 新游戏 writes default
 * strengths and balance over the saved ones and seats three different clubs from 1 to 7 at seats 1
 * to 3. 继续 loads what saveData stored, not what is in memory.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DialogTest {

    @Test
    public void newGameRestoresDefaultsAndContinuePlaysOnWithTheLoadedRecords() throws Exception {
        Phone.toMainMenu();
        final PokerCanvas game = Phone.game;
        Phone.run(() -> {
            game.strengths[3] = 999;
            game.balance = 5L;
            game.saveData();
        });

        Phone.startGame(2);
        assertEquals("取消", 0, game.subState);
        assertEquals(4, game.state);

        // The planted 999 and 5 were saved beforehand, so the defaults below, and the matching
        // records 6 and 11, can only come from the new game.
        Phone.newGame();
        assertEquals(5100, game.strengths[3]);
        assertEquals(30000000L, game.balance);
        assertEquals(5100L, Phone.record(6));
        assertEquals(30000000L, Phone.record(11));
        int one = game.hands[1].club;
        int two = game.hands[2].club;
        int three = game.hands[3].club;
        assertTrue(one >= 1 && one <= 7 && two >= 1 && two <= 7 && three >= 1 && three <= 7);
        assertTrue("three different clubs", one != two && two != three && one != three);

        Phone.backToMainMenu();
        Phone.run(() -> {
            game.strengths[3] = 999;
            game.balance = 5000000L;
            game.saveData();
            // Memory is changed after saving, so the asserts below pass only if 继续 reloads the
            // records.
            game.strengths[3] = 1;
            game.balance = 1L;
        });
        Phone.startGame(0);
        Phone.waitForState(14);
        assertEquals(999, game.strengths[3]);
        assertEquals(5000000L, game.balance);
    }
}
