/*
 * Checks the refill on 继续. A saved balance of exactly 2,000,000 is kept. 1,999,999 is raised to
 * 20,000,000, counted in refillCount and shown as sub-state 10, and the balance and count are
 * saved at once to records 11 and 2.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class RefillTest {

    @Test
    public void belowTwoMillionTheBalanceIsRefilledWithTheAdvisorsMessage() throws Exception {
        Phone.toMainMenu();
        final PokerCanvas game = Phone.game;
        Phone.run(() -> {
            // Progress 1 marks the prologue as seen, so 继续 goes straight to the table.
            game.progress = 1;
            game.balance = 2000000L;
            game.saveData();
        });
        Phone.startGame(0);
        Phone.waitForState(14);
        assertEquals(2000000L, game.balance);
        assertEquals(0, game.refillCount);

        Phone.backToMainMenu();
        Phone.run(() -> {
            game.balance = 1999999L;
            game.saveData();
        });
        Phone.startGame(0);
        Phone.waitForState(14);
        assertEquals(20000000L, game.balance);
        assertEquals("the refill message", 10, game.subState);
        assertEquals(1, game.refillCount);
        assertEquals(20000000L, Phone.record(11));
        assertEquals(1L, Phone.record(2));
        // The first key only clears the message and starts no round, so the state stays 14.
        Phone.key(53);
        assertEquals("the first key clears the message", 0, game.subState);
        assertEquals(14, game.state);
    }
}
