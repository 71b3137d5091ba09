/*
 * Walks from the main menu into the club screen (state 10), then its ranking (state 11) and its
 * shop (state 12). It checks the ranks computed from the default strengths and the wrap of the
 * ranking's page counter. It also checks that the shop refuses a purchase below 50,000,000 and
 * charges and credits one above it, and that leaving writes the balance and club 0's strength to
 * RMS.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ClubInfoTest {

    @Test
    public void rankingPagesTheClubsAndTheShopSellsOnlyWithEnoughMoney() throws Exception {
        Phone.toMainMenu();
        final PokerCanvas game = Phone.game;
        Phone.key(-2);
        Phone.key(53);
        Phone.waitForState(10);

        // the ranking: eight clubs, ranked by the default strengths
        Phone.key(53);
        Phone.waitForState(11);
        // ranks[i] is club i's place from 1 to 8, so the player's club 0 starts last.
        assertArrayEquals(new int[] {8, 1, 4, 2, 6, 3, 7, 5}, game.ranks);
        assertEquals(0, game.counters[0]);
        Phone.key(-3);
        // One press of -3 from page 0 wraps the counter back to 7; eight presses of -4 then go all
        // the way round to 7 again.
        assertEquals(7, game.counters[0]);
        Phone.keys(-4, 8);
        assertEquals(7, game.counters[0]);
        Phone.key(-7);
        Phone.waitForState(10);

        // the shop refuses below 50,000,000
        Phone.key(-2);
        Phone.key(53);
        Phone.waitForState(12);
        Phone.keys(-4, 4);
        Phone.key(35);
        // counters[1] holds the shop's message: 1 after a refusal, 2 after a purchase, and 0 once
        // key -7 has cleared it.
        assertEquals("refused", 1, game.counters[1]);
        assertEquals(30000000L, game.balance);
        assertEquals(710, game.strengths[0]);
        Phone.key(-7);
        assertEquals(0, game.counters[1]);

        // with enough money: charged, the bonus goes to the player's club, ranks follow
        Phone.run(() -> {
            game.balance = 50000000L;
            game.strengths[0] = 2050;
        });
        Phone.key(35);
        assertEquals("bought", 2, game.counters[1]);
        // The price is 13,200,000, so 50,000,000 leaves 36,800,000, which record 11 shows later.
        assertEquals(50000000L - 13200000L, game.balance);
        assertEquals(2050 + 44, game.strengths[0]);
        // Adding 44 to club 0's strength, 2050 to 2094, lifts it to seventh and pushes club 6 down
        // to eighth.
        assertEquals(7, game.ranks[0]);
        assertEquals(8, game.ranks[6]);

        // leaving the shop saves
        Phone.key(-7);
        Phone.key(-7);
        Phone.waitForState(10);
        assertEquals(36800000L, Phone.record(11));
        assertEquals(2094L, Phone.record(3));
        Phone.key(-7);
        Phone.waitForState(4);
    }
}
