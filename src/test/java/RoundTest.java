/*
 * Plays one whole round from a new game. Right after the deal it puts fixed hands in place of the
 * shuffled ones and opens the player's chosen card. It answers each of the player's turns with the
 * boldest enabled button and slides the hidden card when asked. It then checks the showdown, the
 * payout, the club strengths and the saved records before the next round deals.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RoundTest {

    /**
     * Seven cards per seat in Phone.cards notation: seat 0 holds a spade royal flush, seat 1 a
     * pair of nines, seat 2 twos and sixes, seat 3 three pairs.
     */
    static final String[] HANDS = {"2c 3d As Ks Qs Js Ts", "9h 9d 4c 5c 7h 8d Jc", "2h 2d 6s 6c Kd 3c 4h",
        "5h 5s Qh Qd 8h 8s Tc"};

    @Test
    public void aWholeRoundFromTheDealToTheNextRound() throws Exception {
        Phone.toMainMenu();
        final PokerCanvas game = Phone.game;
        Phone.newGame();
        // More than the raises of one round can reach, so the player never goes all in (that
        // payout is in RulesTest).
        final long start = 1000000000000000L;
        Phone.run(() -> game.balance = start);
        final int[] strengths = game.strengths.clone();

        // Key 53 on the table deals; the cards below are replaced while the game is still in state
        // 15.
        Phone.key(53);
        assertEquals("the deal", 15, game.state);
        // The seats' cards, in place of the shuffle: seat 0 holds a royal flush. Seats 1 to 3 are
        // set on the boldest tier, so that none of them folds.
        Phone.run(() -> {
            for (int seat = 0; seat < 4; seat++) {
                int[] cards = Phone.cards(HANDS[seat]);
                for (int i = 0; i < 7; i++) {
                    game.hands[seat].cards[i] = cards[i];
                    // Both arrays get the seven cards; sortCards and classifyHand then compute the
                    // seat's hand, and rankPlayers reorders the places from the new hands.
                    game.hands[seat].sortedCards[i] = cards[i];
                }
                for (int i = 0; i < 4; i++) {
                    // The four open cards start as cards 2 to 5.
                    game.hands[seat].openCards[i] = cards[i + 2];
                }
                game.sortCards(seat);
                game.hands[seat].handRank = game.classifyHand(seat);
                game.hands[seat].tier = seat == 0 ? 0 : 5;
            }
            game.rankPlayers();
        });

        Phone.waitForState(17);
        // The card choice starts with the cursor on card 1; one press of -3 moves to card 0, 2c
        // (value 0), and 53 opens it.
        assertEquals(1, game.cursor);
        Phone.key(-3);
        Phone.key(53);
        assertEquals("the chosen card is open", Phone.cards("2c")[0], game.hands[0].openCards[0]);

        int turns = 0;
        boolean slid = false;
        long end = System.currentTimeMillis() + 120000;
        // The loop answers whichever step the game is in until state 20, failing after two
        // minutes.
        while (game.state != 20) {
            assertTrue("the round ends", System.currentTimeMillis() < end);
            if (game.state == 18 && game.turnStep == 1) {
                turns++;
                // Six presses of -4 walk the buttons, and after each one the cursor must sit on an
                // enabled button.
                for (int i = 0; i < 6; i++) {
                    Phone.key(-4);
                    assertEquals("only enabled buttons", 1, game.enabledActions[game.cursor]);
                }
                // Picks button 4 if enabled, else 2, else 3; turnStep 2 shows the choice was
                // taken.
                int choice = game.enabledActions[4] == 1 ? 4 : game.enabledActions[2] == 1 ? 2 : 3;
                while (game.cursor != choice) {
                    Phone.key(-4);
                }
                Phone.key(53);
                assertEquals(2, game.turnStep);
            } else if (game.state == 19 && game.confirmed == 0) {
                // In state 19, eight presses of -2 slide the hidden card until confirmed turns 1.
                Phone.keys(-2, 8);
                assertEquals("the hidden card slid", 1, game.confirmed);
                slid = true;
            } else {
                Thread.sleep(10);
            }
        }
        assertTrue(slid);
        assertTrue("a turn in each of the four betting rounds", turns >= 4);

        // counters[0] holds the winning seat, and 112 is the royal flush's code.
        assertEquals("the best seven-card hand wins", 0, game.counters[0]);
        assertEquals(112, game.hands[0].handRank);
        long others = game.hands[1].stake + game.hands[2].stake + game.hands[3].stake;
        assertTrue("the computer seats bet", others > 150);
        assertEquals(game.pot, others + game.hands[0].stake);
        // The player paid their stake during the round and gets the whole pot back, so the net
        // gain is the others' stakes.
        assertEquals("paid out", start + others, game.balance);
        assertEquals(strengths[0], game.strengths[0]);
        // The player's win leaves club 0's strength alone, while each losing seat's club loses 1,
        // which is also saved as record club + 3.
        for (int seat = 1; seat < 4; seat++) {
            int club = game.hands[seat].club;
            assertEquals(strengths[club] - 1, game.strengths[club]);
            assertEquals(game.strengths[club], Phone.record(club + 3));
        }
        assertEquals(game.balance, Phone.record(11));

        // Two presses of 53 leave the result for the table, with roundCount now 1; a third deals
        // the next round.
        Phone.key(53);
        Phone.key(53);
        Phone.waitForState(14);
        assertEquals(1, game.roundCount);
        Phone.key(53);
        assertEquals("the next round deals", 15, game.state);
    }
}
