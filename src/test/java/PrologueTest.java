/*
 * Checks the prologue (state 8) that 新游戏 shows. Seven presses of 53 page through its sub-states to
 * the table and save progress 1. A later new game resets record 1 to 0, and '#' skips the
 * prologue. With progress saved, 继续 passes it by.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PrologueTest {

    @Test
    public void firePagesThroughHashSkipsAndEitherWayItIsMarkedSeen() throws Exception {
        Phone.toMainMenu();
        PokerCanvas game = Phone.game;
        Phone.startGame(1);
        Phone.waitForState(8);
        // Six presses page through to sub-state 6; the seventh leaves.
        Phone.keys(53, 6);
        assertEquals(8, game.state);
        assertEquals(6, game.subState);
        Phone.key(53);
        Phone.waitForState(14);
        assertEquals(1, game.progress);
        assertEquals(1L, Phone.record(1));

        // a new game shows it again; '#' skips it
        Phone.backToMainMenu();
        Phone.startGame(1);
        Phone.waitForState(8);
        // The new game has already written progress 0 to record 1 by the time the prologue shows.
        assertEquals(0L, Phone.record(1));
        Phone.key(53);
        Phone.key(35);
        Phone.waitForState(14);
        assertEquals(1L, Phone.record(1));

        // seen: 继续 goes straight to the table
        Phone.backToMainMenu();
        Phone.startGame(0);
        Phone.waitForState(14);
    }
}
