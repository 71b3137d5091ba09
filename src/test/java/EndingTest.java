/*
 * With progress at 1 and club 0 far ahead of the others, 继续 leads to state 25 instead of the
 * table. After its pages the game sets progress to 100 and saves it, and a second 继续 then goes
 * straight to state 14.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class EndingTest {

    @Test
    public void whenThePlayersClubRanksFirstTheEndingShowsOnce() throws Exception {
        Phone.toMainMenu();
        final PokerCanvas game = Phone.game;
        Phone.run(() -> {
            game.progress = 1;
            game.strengths[0] = 20000;
            game.saveData();
            game.computeRanks();
        });
        Phone.startGame(0);
        Phone.waitForState(25);
        // Keys are sent only once the text counter is past 9; four presses of 53 reach sub-state
        // 4, and a fifth leaves the screen.
        Phone.waitFor("the text band", () -> game.counters[0] > 9);
        Phone.keys(53, 4);
        assertEquals(25, game.state);
        assertEquals(4, game.subState);
        Phone.key(53);
        Phone.waitForState(14);
        assertEquals(100, game.progress);
        assertEquals(100L, Phone.record(1));

        Phone.backToMainMenu();
        Phone.startGame(0);
        Phone.waitForState(14);
        assertEquals("still first", 1, game.ranks[0]);
    }
}
