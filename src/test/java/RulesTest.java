/*
 * Calls the canvas's rule methods directly instead of pressing keys. It covers hand classification
 * and comparison, choosing who bets first from the open cards, and how actions move money between
 * balance, pot and seats. It also covers settling a round, naming the winning hand, and saving and
 * loading records. Each test starts from four new GameState seats, and code that draws or saves
 * goes through Phone.run on the event thread.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Graphics;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** The rules the jobs rest on, called on the running canvas while it shows no screen (state 30). */
public class RulesTest {

    static PokerCanvas game;

    @BeforeClass
    public static void start() throws Exception {
        game = Phone.start();
        // Waiting for the title lets the earlier start-up screens finish before state 30 takes
        // over.
        Phone.waitForState(3);
        Phone.run(() -> game.state = 30);
    }

    @Before
    public void freshSeats() {
        Phone.run(() -> {
            game.state = 30;
            for (int seat = 0; seat < 4; seat++) {
                // New GameState seats keep anything an earlier test set on a seat from carrying
                // over.
                game.hands[seat] = new GameState();
            }
        });
    }

    /** Deals seven cards to a seat and classifies them as startRound does. */
    static int classify(int seat, String spec) {
        // The seven cards go into both cards and sortedCards; sortCards runs before classifyHand,
        // as RoundTest's deal does.
        int[] cards = Phone.cards(spec);
        for (int i = 0; i < 7; i++) {
            game.hands[seat].cards[i] = cards[i];
            game.hands[seat].sortedCards[i] = cards[i];
        }
        game.sortCards(seat);
        game.hands[seat].handRank = game.classifyHand(seat);
        return game.hands[seat].handRank;
    }

    static void open(int seat, String spec) {
        int[] cards = Phone.cards(spec);
        // Copies only as many open cards as the spec names; every call here gives four.
        System.arraycopy(cards, 0, game.hands[seat].openCards, 0, cards.length);
    }

    @Test
    public void classifyHandGivesEveryCodeOnSevenCards() {
        // Each row pairs an expected code with seven cards, from 112 for a royal flush down to 102
        // for cards with no pair, straight or flush; A-5 straights and two triples are included.
        String[][] hands = {
            {"112", "As Ks Qs Js Ts 2c 3d"},
            {"111", "9h 8h 7h 6h 5h Ac Kd"},
            {"111", "Ah 2h 3h 4h 5h Kc Qd"},
            {"110", "7c 7h 7d 7s Kc 2d 3h"},
            {"109", "Kc Kh Kd 4s 4c 9d 2h"},
            {"109", "Kc Kh Kd 4s 4c 4d 2h"},
            {"108", "2h 5h 7h 9h Jh 8c Td"},
            {"107", "Ac Kh Qd Js Tc 3d 2h"},
            {"106", "9c 8h 7d 6s 5c 2d Kh"},
            {"106", "Ac 2h 3d 4s 5c 9d Kh"},
            {"105", "Qc Qh Qd 2s 5c 9d Kh"},
            {"104", "Qc Qh 5d 5s 2c 9d Kh"},
            {"103", "Qc Qh 5d 3s 2c 9d Kh"},
            {"102", "Qc 7h 5d 3s 2c 9d Kh"},
        };
        for (int i = 0; i < hands.length; i++) {
            assertEquals(hands[i][1], Integer.parseInt(hands[i][0]), classify(0, hands[i][1]));
        }
        // the A-5 straights keep the ace on top; of two triples the higher one is the three
        classify(0, "Ac 2h 3d 4s 5c 9d Kh");
        // hand[0] % 13 is the top card's rank index: 12 is the ace, 11 the king, 4 the six.
        assertEquals(12, game.hands[0].hand[0] % 13);
        classify(0, "Kc Kh Kd 4s 4c 4d 2h");
        assertEquals(11, game.hands[0].hand[0] % 13);
        // hand[3] starts the pair of the full house, here a four (index 2) from the lower triple.
        assertEquals(2, game.hands[0].hand[3] % 13);
        // beside an A-5 run, the six-high run is the straight, plain or of one suit
        classify(0, "Ac 6h 5d 4s 3c 2d 9h");
        // With 2 to 6 all present, the straight is six-high (index 4), not the A-5 run, in both
        // the plain and the one-suit case.
        assertEquals(4, game.hands[0].hand[0] % 13);
        assertEquals(111, classify(0, "Ah 6h 5h 4h 3h 2h Kc"));
        assertEquals(4, game.hands[0].hand[0] % 13);
    }

    @Test
    public void comparePlayersAndRankPlayersBreakTiesAsTheCodeSays() {
        // one pair each, the same pair: the kickers decide
        classify(0, "9c 9h Kd 5s 2c 3d 7h");
        classify(1, "9d 9s Qd 5c 2d 3h 7c");
        // comparePlayers returns whichever of its two seats wins: seat 0's king kicker beats seat
        // 1's queen in either order.
        assertEquals(0, game.comparePlayers(0, 1));
        assertEquals(1, game.comparePlayers(1, 0));
        // high card, all five ranks alike: the full value of the top card decides
        classify(0, "Ac Jh 9d 7s 5c 3d 2h");
        classify(1, "As Jd 9c 7h 5d 3c 2c");
        // Every rank matches, so the full card value decides: As is 51 and Ac is 12, so seat 1
        // wins.
        assertEquals(1, game.comparePlayers(0, 1));
        // the same two pairs: the kicker's rank, then its full value
        classify(0, "Kc Kh 8d 8s 6c 3d 2h");
        classify(1, "Kd Ks 8c 8h 6s 3h 2d");
        // The kickers 6c (4) and 6s (43) share a rank, so the spade's higher value wins.
        assertEquals(1, game.comparePlayers(0, 1));
        // the A-5 straight, its ace on top, is the lowest straight
        classify(0, "Ac 2h 3d 4s 5c 9d Kh");
        classify(1, "6c 5h 4d 3s 2c 9h Jd");
        // The A-5 straight loses to the six-high straight in either order.
        assertEquals(1, game.comparePlayers(0, 1));
        assertEquals(0, game.comparePlayers(1, 0));

        classify(0, "9c 9h Kd 5s 2c 3d 7h");
        classify(1, "Qc Qh Qd 2s 5c 4d Jh");
        classify(2, "9d 9s Ad 5c 2d 3h 7c");
        classify(3, "Tc 7h 5d 3s 2h 9h Kh");
        // Place 0 goes to three queens, then the nines with an ace kicker, then the nines with a
        // king, and last the high card.
        game.rankPlayers();
        assertEquals(0, game.hands[1].place);
        assertEquals(1, game.hands[2].place);
        assertEquals(2, game.hands[0].place);
        assertEquals(3, game.hands[3].place);
    }

    @Test
    public void determineWinnerPicksWhoBetsFirstFromTheOpenCards() {
        open(0, "Kc 2d 9h 4s");
        open(1, "Ks 3d 9c 5s");
        open(2, "Qh Qd 2c 2s");
        open(3, "5c 5d 5h 7s");
        // Phase 3 compares only the first open card (Ks beats Kc), and phase 4 the first two
        // (queens beat fives, though the fives would become three with a third card).
        game.phase = 3;
        game.determineWinner();
        assertEquals("the higher king", 1, game.leadSeat);
        game.phase = 4;
        game.determineWinner();
        assertEquals("queens beat fives", 2, game.leadSeat);
        // From phase 5 the three fives count, which beats any other seat's first three cards.
        game.phase = 5;
        game.determineWinner();
        assertEquals("three fives", 3, game.leadSeat);
        game.hands[3].folded = true;
        game.determineWinner();
        assertEquals("a folded seat is skipped", 2, game.leadSeat);

        open(0, "2c 9d 2h 9s");
        open(1, "8c 8d 8h As");
        open(2, "Ac Kd Qh Js");
        open(3, "7c 7d Kh Ks");
        game.hands[3].folded = false;
        // Phase 6 uses all four open cards: seat 0's 104 needs its fourth card, 9s, to make two
        // pairs; handRanks holds each seat's open-card code.
        game.phase = 6;
        game.determineWinner();
        assertEquals(1, game.leadSeat);
        assertEquals(105, game.handRanks[1]);
        assertEquals(104, game.handRanks[0]);
        // With seat 1 folded, kings and sevens beat nines and twos on the four open cards.
        game.hands[1].folded = true;
        game.phase = 7;
        game.determineWinner();
        assertEquals("kings and sevens over nines and twos", 3, game.leadSeat);
    }

    @Test
    public void applyActionAndDecideActionPutTheirStakeInThePot() {
        game.pot = 1000L;
        game.balance = 5000L;
        game.hands[0].owed = 30L;
        // The player's action is charged to balance: 30 + 250 = 280 leaves 4720, and only the
        // raise of 250 becomes owed by seat 1.
        game.applyAction(3);
        // the call of 30 first, then a quarter of 1030 rounded down to ten
        assertEquals(1030L + 250L, game.pot);
        assertEquals(5000L - 280L, game.balance);
        assertEquals(280L, game.hands[0].stake);
        assertEquals(0L, game.hands[0].owed);
        assertEquals(250L, game.hands[1].owed);

        game.pot = 10000L;
        game.balance = 1000L;
        game.applyAction(4);
        // A raise of half or more of 10,000 cannot exceed the 1000 balance, so exactly 1000 moves
        // to the pot.
        assertEquals("the raise is capped at the balance", 11000L, game.pot);
        assertEquals(0L, game.balance);

        game.pot = 1000L;
        game.balance = 100L;
        game.hands[0].owed = 300L;
        game.applyAction(2);
        assertEquals("a call of more than the balance pays the balance", 1100L, game.pot);
        assertEquals(0L, game.balance);

        game.balance = 500L;
        // Action 1 moves 50 from balance to pot and leaves seat 2 owing 50.
        game.applyAction(1);
        assertEquals(1150L, game.pot);
        assertEquals(450L, game.balance);
        assertEquals(50L, game.hands[2].owed);
        // Actions 0 and 5 move no money.
        game.applyAction(0);
        game.applyAction(5);
        assertEquals(1150L, game.pot);
        assertEquals(450L, game.balance);

        // a computer seat on the boldest tier: pays what it owes, then raises a share of the pot
        game.phase = 5;
        game.pot = 1000L;
        game.bet = 0L;
        game.hands[1].tier = 5;
        game.hands[1].canRaise = 1;
        game.hands[1].owed = 40L;
        int action = game.decideAction(1);
        long raise = action == 4 ? 1040L / 2 / 10 * 10 : 1040L / 4 / 10 * 10;
        assertTrue(action == 3 || action == 4);
        assertEquals(1040L + raise, game.pot);
        assertEquals(40L + raise, game.bet);
        assertEquals(0L, game.hands[1].owed);
        assertEquals(raise, game.hands[0].owed);
        assertEquals(50L + raise, game.hands[3].owed);

        // a seat that folds pays nothing
        game.hands[2].tier = 0;
        game.hands[2].actions = 1;
        game.hands[2].canBet = 0;
        game.hands[2].canCheck = 0;
        long pot = game.pot;
        assertEquals(5, game.decideAction(2));
        assertEquals(pot, game.pot);
        assertEquals(0L, game.hands[2].owed);
    }

    @Test
    public void settleRoundPaysTheWinnerAndSaves() throws Exception {
        // seat 0 wins with balance 0: each opponent pays at most what seat 0 put in
        Phone.run(() -> {
            // Clubs 1 to 3 and the stage images are set first; settleRound leaves the canvas on
            // another state, so it is parked at 30 again afterwards.
            for (int seat = 1; seat < 4; seat++) {
                game.hands[seat].club = seat;
            }
            game.loadStageImages(5);
            long[] stakes = {500L, 300L, 800L, 800L};
            for (int seat = 0; seat < 4; seat++) {
                game.hands[seat].stake = stakes[seat];
                game.hands[seat].place = seat;
            }
            game.balance = 0L;
            game.settleRound();
            game.state = 30;
        });
        // Seat 0 staked 500: seat 1 pays all of its 300, and seats 2 and 3 pay 500 each of their
        // 800, so 1800 reaches the balance and record 11.
        assertEquals(300L + 500L + 500L + 500L, game.balance);
        assertEquals(1800L, Phone.record(11));

        // seat 2 wins: everything the others put in; the winner's club gains, the others lose
        final int[] before = game.strengths.clone();
        Phone.run(() -> {
            // Seat 2 now takes place 0; counters[0] records it, the balance is not charged again,
            // club 2 gains 3 and clubs 0 and 1 lose 1, saved in record 4.
            game.hands[0].place = 2;
            game.hands[2].place = 0;
            game.settleRound();
            game.state = 30;
        });
        assertEquals(2, game.counters[0]);
        assertEquals(500L + 300L + 800L, game.winnings);
        assertEquals(1800L, game.balance);
        assertEquals(before[2] + 3, game.strengths[2]);
        assertEquals(before[0] - 1, game.strengths[0]);
        assertEquals(before[1] - 1, Phone.record(4));
    }

    @Test
    public void drawScoresNamesTheWinningHand() {
        // A Graphics that records each drawString text takes the canvas's place and the real one
        // is put back; running on the event thread keeps paints from drawing through it.
        final StringBuffer drawn = new StringBuffer();
        Phone.run(() -> {
            Graphics screen = game.screenGraphics;
            game.screenGraphics = new Graphics() {
                public void drawString(String text, int x, int y, int anchor) {
                    drawn.append(text).append(' ');
                }
            };
            game.counters[0] = 0;
            game.counters[1] = 0;
            // Codes 108 and 106 each draw one hand name, in that order.
            game.hands[0].handRank = 108;
            game.drawScores();
            game.hands[0].handRank = 106;
            game.drawScores();
            game.screenGraphics = screen;
        });
        assertEquals("a flush, then a straight", "\u540C\u82B1 \u987A\u5B50 ", drawn.toString());
    }

    @Test
    public void saveDataAndLoadDataRoundTripAllElevenRecords() {
        Phone.run(() -> {
            // Fills all eleven records: progress, refillCount, eight club strengths and a balance
            // of 5,000,000,000, beyond the int range. Memory is then cleared, so the asserts pass
            // only if loadData reads every record back.
            game.progress = 7;
            game.refillCount = 3;
            for (int club = 0; club < 8; club++) {
                game.strengths[club] = 101 + club;
            }
            game.balance = 5000000000L;
            game.saveData();
            game.progress = 0;
            game.refillCount = 0;
            game.strengths = new int[8];
            game.balance = 0L;
            assertTrue(game.loadData());
        });
        assertEquals(7, game.progress);
        assertEquals(3, game.refillCount);
        for (int club = 0; club < 8; club++) {
            assertEquals(101 + club, game.strengths[club]);
        }
        assertEquals(5000000000L, game.balance);
    }
}
