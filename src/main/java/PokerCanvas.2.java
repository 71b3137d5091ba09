import com.nokia.mid.ui.FullCanvas;
import javax.microedition.lcdui.Font;
import javax.microedition.rms.RecordStore;

public final class PokerCanvas extends FullCanvas implements Runnable {

    public RecordStore recordStore = null;
    public Font font = Font.getDefaultFont();
    public boolean paused = false;
    /**
     * Each limit is 300000 times the matching abilityBonuses entry, e.g. 40 * 300000 = 12000000.
     * The two arrays must keep the same length and order.
     */
    public long[] timeLimits = { 12000000L, 6000000L, 4800000L, 6000000L, 13200000L, 7200000L };
    public int[] abilityBonuses = { 40, 20, 16, 20, 44, 24 };
    /**
     * Six entries, the same count as timeLimits and abilityBonuses.
     */
    public String[] menuItems = { "游戏开始", "各部信息", "帮助", "关于", "游戏设置", "游戏结束" };
    public int[] handIndexes = new int[8];
    public int phase = 0;
    public int[] handRanks = new int[4];
    /**
     * Every slot must hold a GameState before any method here runs, since none of them checks for
     * null.
     */
    public GameState[] hands = new GameState[4];
    public int handX;
    public int handCount;
    public long pot = 0L;
    public long elapsedTime;

    // Picks the best five cards from two pairs (104), one pair (103) or high card (102).
    public final int classifyPairs(int player) {
        // Relies on ranks holding seven cards ordered so that equal ranks sit next to each other,
        // because only neighbouring cards are compared. startRound calls sortHand before this.
        int one = 0;
        int nextCard = 0;
        for (int card = 0; card < 6; card++) {
            // A value % 13 is the card's rank. The full value is used only to break ties between
            // equal ranks.
            if (hands[player].ranks[card] % 13 == hands[player].ranks[card + 1] % 13) {
                hands[player].hand[nextCard++] = hands[player].ranks[card];
                hands[player].hand[nextCard++] = hands[player].ranks[card + 1];
            }
            // The scan stops after the first two pairs in ranks order. A third pair is ignored,
            // and one of its cards can become the kicker.
            if (nextCard == 4) {
                one = 104;
                for (int slot = 0; slot < 7; slot++) {
                    // The kicker is the first card in ranks order whose rank matches neither pair.
                    if (hands[player].hand[0] % 13 != hands[player].ranks[slot] % 13
                            && hands[player].hand[2] % 13 != hands[player].ranks[slot] % 13) {
                        hands[player].hand[4] = hands[player].ranks[slot];
                        break;
                    }
                }
                break;
            }
        }
        // Exactly one pair: hand[0..1] hold it, and hand[2..4] take the first three other cards in
        // ranks order.
        if (nextCard == 2) {
            one = 103;
            int cursor = 2;
            for (int slot = 0; slot < 7; slot++) {
                if (hands[player].hand[0] % 13 != hands[player].ranks[slot] % 13) {
                    hands[player].hand[cursor++] = hands[player].ranks[slot];
                }
                if (cursor == 5) {
                    break;
                }
            }
        }
        if (nextCard != 0) {
            return one;
        }
        // No pair: the first five ranks entries become the hand unchanged.
        for (int copy = 0; copy < 5; copy++) {
            hands[player].hand[copy] = hands[player].ranks[copy];
        }
        return 102;
    }

    /**
     * Checks run from strongest to weakest, and the first nonzero code wins. classifyPairs never
     * returns 0, so every hand gets a code.
     */
    public final int classifyHand(int player) {
        int hand = checkRoyalFlush(player);
        if (hand != 0) {
            return hand;
        }
        hand = checkFourOfAKind(player);
        if (hand != 0) {
            return hand;
        }

        hand = checkFullHouse(player);
        if (hand != 0) {
            return hand;
        }
        hand = checkStraight(player);
        if (hand != 0) {
            return hand;
        }
        hand = checkOnePair(player);
        if (hand != 0) {
            return hand;
        }
        return classifyPairs(player);
    }

    /**
     * Insertion sort with the highest round code first. Equal codes are ordered by comparePlayers.
     * Afterwards credits holds each player's place, with 0 for the best.
     */
    public final void rankPlayers() {
        int[] scores = new int[4];
        int[] seats = new int[4];
        for (int player = 0; player < 4; player++) {
            scores[player] = hands[player].round;
            seats[player] = player;
        }
        for (int right = 1; right < 4; right++) {
            for (int left = right; left > 0; left--) {
                if (scores[left] == scores[left - 1]) {
                    // A result of 1 means the right-hand seat wins, so it moves left.
                    if (comparePlayers(seats[left - 1], seats[left]) == 1) {
                        int tempScore = scores[left - 1];
                        int tempSeat = seats[left - 1];
                        scores[left - 1] = scores[left];
                        seats[left - 1] = seats[left];
                        scores[left] = tempScore;
                        seats[left] = tempSeat;
                    }
                } else if (scores[left] > scores[left - 1]) {
                    int tempScore = scores[left - 1];
                    int tempSeat = seats[left - 1];
                    scores[left - 1] = scores[left];
                    seats[left - 1] = seats[left];
                    scores[left] = tempScore;
                    seats[left] = tempSeat;
                } else {
                    // A lower code than its left neighbour means the seat is already in place.
                    break;
                }
            }
        }
        // Example: seats = {2, 0, 3, 1} gives player 2 credits 0 and player 1 credits 3.
        for (int player = 0; player < 4; player++) {
            for (int rank = 0; rank < 4; rank++) {
                if (player == seats[rank]) {
                    hands[player].credits = rank;
                    break;
                }
            }
        }
    }

    /**
     * Returns 0 if player1's hand wins, 1 if player2's wins, and -1 for codes not listed. Only
     * player1's round is switched on, so both players must share the same code.
     */
    public final int comparePlayers(int player1, int player2) {
        int winner = -1;
        switch ((hands[player1].round)) {
            case 102:
            case 108:
                for (int card = 0; card < 5; card++) {
                    // Ranks are compared card by card from slot 0. If all five match, the full
                    // value of slot 0 decides, so a tie is never returned.
                    if (hands[player1].hand[card] % 13 == hands[player2].hand[card] % 13) {
                        continue;
                    }
                    winner = hands[player1].hand[card] % 13 > hands[player2].hand[card] % 13 ? 0 : 1;
                    break;
                }
                if (winner == -1) {
                    winner = hands[player1].hand[0] > hands[player2].hand[0] ? 0 : 1;
                }
                break;
            case 103:
                // Pair rank first, then the three kickers by rank, then the full value of the
                // first kicker.
                if (hands[player1].hand[0] % 13 == hands[player2].hand[0] % 13) {
                    for (int card = 2; card < 5; card++) {
                        if (hands[player1].hand[card] % 13 == hands[player2].hand[card] % 13) {
                            continue;
                        }
                        winner = hands[player1].hand[card] % 13 > hands[player2].hand[card] % 13 ? 0 : 1;
                        break;
                    }
                    if (winner == -1) {
                        winner = hands[player1].hand[2] > hands[player2].hand[2] ? 0 : 1;
                    }
                } else {
                    winner = hands[player1].hand[0] % 13 > hands[player2].hand[0] % 13 ? 0 : 1;
                }
                break;
            case 104:
                // Top pair rank, then second pair rank, then kicker rank, then the kicker's full
                // value.
                if (hands[player1].hand[0] % 13 == hands[player2].hand[0] % 13) {
                    if (hands[player1].hand[2] % 13 == hands[player2].hand[2] % 13) {
                        if (hands[player1].hand[4] % 13 == hands[player2].hand[4] % 13) {
                            winner = hands[player1].hand[4] > hands[player2].hand[4] ? 0 : 1;
                        } else {
                            winner = hands[player1].hand[4] % 13 > hands[player2].hand[4] % 13 ? 0 : 1;
                        }
                    } else {
                        winner = hands[player1].hand[2] % 13 > hands[player2].hand[2] % 13 ? 0 : 1;
                    }
                } else {
                    winner = hands[player1].hand[0] % 13 > hands[player2].hand[0] % 13 ? 0 : 1;
                }
                break;
            case 105:
            case 109:
                winner = hands[player1].hand[0] % 13 > hands[player2].hand[0] % 13 ? 0 : 1;
                break;
            case 106:
            case 111:
                if (hands[player1].hand[0] % 13 == hands[player2].hand[0] % 13) {
                    winner = hands[player1].hand[0] > hands[player2].hand[0] ? 0 : 1;
                } else {
                    winner = hands[player1].hand[0] % 13 > hands[player2].hand[0] % 13 ? 0 : 1;
                }
                break;
            case 107:
            case 112:
                winner = hands[player1].hand[0] > hands[player2].hand[0] ? 0 : 1;
                break;
            case 110:
                winner = hands[player1].hand[0] % 13 > hands[player2].hand[0] % 13 ? 0 : 1;
                break;
            default:
                break;
        }
        return winner;
    }

    /**
     * Order matters. Hands are cleared and dealt, and each is sorted before it is classified.
     * rankPlayers needs every round code set first.
     */
    public final void startRound() {
        int prizePool = 0;
        int playerIndex = 0;
        clearHands();
        dealCards();
        for (int player = 0; player < 4; player++) {
            sortHand(player);
            int handRank = classifyHand(player);
            hands[player].round = handRank;
        }
        rankPlayers();
        phase = 0;
        pot = 0L;
        elapsedTime = 0L;
    }

    public final void clearHands() {
        for (int player = 0; player < 4; player++) {
            hands[player].finished = false;
            hands[player].elapsed = 0L;
            hands[player].dealt = 0;
        }
    }

    /**
     * Sets handX from the cards in suits. Phase 3 looks at suits[0] only, phase 4 at two cards,
     * phase 5 at three, and phases 6 and 7 at four. Players 0 and 1 meet, players 2 and 3 meet,
     * and the two winners meet.
     */
    public final void determineWinner() {
        for (int player = 0; player < 4; player++) {
            // Every player restarts at 102 on each call, so codes from an earlier phase never
            // carry over.
            handRanks[player] = 102;
        }
        switch (phase) {
            case 3:
                handX = higherCard(higherCard(0, 1, 0),
                        higherCard(2, 3, 0), 0);
                break;
            case 4:
                for (int player = 0; player < 4; player++) {
                    // Two cards: a pair scores 103 and the higher full value goes first. Otherwise
                    // the higher rank goes first, which betterHand expects.
                    if (hands[player].suits[0] % 13 == hands[player].suits[1] % 13) {
                        handRanks[player] = 103;
                        if (hands[player].suits[0] < hands[player].suits[1]) {
                            int temp = hands[player].suits[1];
                            hands[player].suits[1] = hands[player].suits[0];
                            hands[player].suits[0] = temp;
                        }
                    } else if (hands[player].suits[0] % 13 < hands[player].suits[1] % 13) {
                        int temp = hands[player].suits[0];
                        hands[player].suits[0] = hands[player].suits[1];
                        hands[player].suits[1] = temp;
                    }
                }
                handX = betterHand(betterHand(0, 1),
                        betterHand(2, 3));
                break;
            case 5:
                for (int player = 0; player < 4; player++) {
                    // Insertion sort of the three cards, highest rank first.
                    for (int right = 1; right < 3; right++) {
                        for (int left = right; left > 0; left--) {
                            if (hands[player].suits[left] % 13 > hands[player].suits[left - 1] % 13) {
                                int temp = hands[player].suits[left - 1];
                                hands[player].suits[left - 1] = hands[player].suits[left];
                                hands[player].suits[left] = temp;
                            } else {
                                break;
                            }
                        }
                    }
                }
                for (int player = 0; player < 4; player++) {
                    int matches = 0;
                    for (int slot = 1; slot < 3; slot++) {
                        if (hands[player].suits[0] % 13 == hands[player].suits[slot] % 13) {
                            matches++;
                        }
                    }
                    if (matches == 2) {
                        handRanks[player] = 105;
                    } else if (matches == 1) {
                        handRanks[player] = 103;
                    } else if (hands[player].suits[1] % 13 == hands[player].suits[2] % 13) {
                        handRanks[player] = 103;
                        int temp = hands[player].suits[2];
                        hands[player].suits[2] = hands[player].suits[0];
                        hands[player].suits[0] = temp;
                    }
                }
                // Players marked finished drop out of the bracket, and a lone unfinished player
                // advances without comparison. If 0 and 1 are both finished, handX comes from
                // pickWinner(2, 3) even when 2 and 3 are finished too.
                if (hands[0].finished && hands[1].finished) {
                    handX = pickWinner(2, 3);
                } else {
                    int winner1 = 0;
                    if (!hands[0].finished && hands[1].finished) {
                        winner1 = 0;
                    } else if (hands[0].finished && !hands[1].finished) {
                        winner1 = 1;
                    } else {
                        winner1 = pickWinner(0, 1);
                    }
                    if (hands[2].finished && hands[3].finished) {
                        handX = winner1;
                        break;
                    }
                    int winner2 = 0;
                    if (!hands[2].finished && hands[3].finished) {
                        winner2 = 2;
                    } else if (hands[2].finished && !hands[3].finished) {
                        winner2 = 3;
                    } else {
                        winner2 = pickWinner(2, 3);
                    }
                    handX = pickWinner(winner1, winner2);
                }
                break;
            case 6:
                for (int player = 0; player < 4; player++) {
                    for (int right = 1; right < 4; right++) {
                        for (int left = right; left > 0; left--) {
                            if (hands[player].suits[left] % 13 > hands[player].suits[left - 1] % 13) {
                                int temp = hands[player].suits[left - 1];
                                hands[player].suits[left - 1] = hands[player].suits[left];
                                hands[player].suits[left] = temp;
                            } else {
                                break;
                            }
                        }
                    }
                }
                // falls through: four cards are then classified like phase 7
            case 7:
                // Phase 7 does not sort here. The checks below rely on suits being ordered highest
                // rank first.
                for (int player = 0; player < 4; player++) {
                    int matches = 0;
                    for (int slot = 1; slot < 4; slot++) {
                        if (hands[player].suits[0] % 13 == hands[player].suits[slot] % 13) {
                            matches++;
                        }
                    }

                    if (matches == 3) {
                        handRanks[player] = 110;
                    } else if (matches == 2) {
                        handRanks[player] = 105;
                    } else if (matches == 0
                            && hands[player].suits[1] % 13 == hands[player].suits[2] % 13
                            && hands[player].suits[1] % 13 == hands[player].suits[3] % 13) {
                        handRanks[player] = 105;
                        int temp = hands[player].suits[0];
                        hands[player].suits[0] = hands[player].suits[3];
                        hands[player].suits[3] = temp;
                    }
                }
                // Only hands below three of a kind are checked for pairs. With sorted cards, pairs
                // are always adjacent.
                for (int player = 0; player < 4; player++) {
                    if (handRanks[player] < 105) {
                        if (hands[player].suits[0] % 13 == hands[player].suits[1] % 13
                                && hands[player].suits[2] % 13 == hands[player].suits[3] % 13) {
                            handRanks[player] = 104;
                            // Two pairs: the top pair card with the higher full value goes to slot
                            // 0, which pickBestHand uses as the last tie-break.
                            if (hands[player].suits[0] < hands[player].suits[1]) {
                                int temp = hands[player].suits[0];
                                hands[player].suits[0] = hands[player].suits[1];
                                hands[player].suits[1] = temp;
                            }
                        } else if (hands[player].suits[0] % 13 == hands[player].suits[1] % 13) {
                            handRanks[player] = 103;
                        } else if (hands[player].suits[1] % 13 == hands[player].suits[2] % 13) {
                            handRanks[player] = 103;
                            int temp = hands[player].suits[0];
                            hands[player].suits[0] = hands[player].suits[2];
                            hands[player].suits[2] = temp;
                        } else if (hands[player].suits[2] % 13 == hands[player].suits[3] % 13) {
                            // Pair at the end: 9,7,5,5 becomes 5,5,9,7.
                            handRanks[player] = 103;
                            int temp = hands[player].suits[0];
                            int temp2 = hands[player].suits[1];
                            hands[player].suits[0] = hands[player].suits[2];
                            hands[player].suits[1] = hands[player].suits[3];
                            hands[player].suits[2] = temp;
                            hands[player].suits[3] = temp2;
                        }
                    }
                }
                if (hands[0].finished && hands[1].finished) {
                    handX = pickBestHand(2, 3);
                } else {
                    int winner1 = 0;
                    if (!hands[0].finished && hands[1].finished) {
                        winner1 = 0;
                    } else if (hands[0].finished && !hands[1].finished) {
                        winner1 = 1;
                    } else {
                        winner1 = pickBestHand(0, 1);
                    }
                    if (hands[2].finished && hands[3].finished) {
                        handX = winner1;
                        break;
                    }
                    int winner2 = 0;
                    if (!hands[2].finished && hands[3].finished) {
                        winner2 = 2;
                    } else if (hands[2].finished && !hands[3].finished) {
                        winner2 = 3;
                    } else {
                        winner2 = pickBestHand(2, 3);
                    }

                    handX = pickBestHand(winner1, winner2);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Compares one card: rank first, then full value, so it never returns a tie.
     */
    public final int higherCard(int player1, int player2, int index) {
        int winner = 0;
        if (hands[player1].suits[index] % 13 == hands[player2].suits[index] % 13) {
            winner = hands[player1].suits[index] > hands[player2].suits[index]
                    ? player1
                    : player2;
        } else {
            winner = hands[player1].suits[index] % 13 > hands[player2].suits[index] % 13
                    ? player1
                    : player2;
        }
        return winner;
    }

    /**
     * Two-card hands: the higher code wins. A pair compares its rank, then slot 0's full value. No
     * pair compares the top rank, then the second rank, then slot 0's full value.
     */
    public final int betterHand(int player1, int player2) {
        int winner = 0;
        if (handRanks[player1] == handRanks[player2]) {
            if (handRanks[player1] == 103) {
                if (hands[player1].suits[0] % 13 == hands[player2].suits[0] % 13) {
                    winner = hands[player1].suits[0] > hands[player2].suits[0]
                            ? player1
                            : player2;
                } else {
                    winner = hands[player1].suits[0] % 13 > hands[player2].suits[0] % 13
                            ? player1
                            : player2;
                }
            } else {
                if (hands[player1].suits[0] % 13 == hands[player2].suits[0] % 13) {
                    if (hands[player1].suits[1] % 13 == hands[player2].suits[1] % 13) {
                        winner = hands[player1].suits[0] > hands[player2].suits[0]
                                ? player1
                                : player2;
                    } else {
                        winner = hands[player1].suits[1] % 13 > hands[player2].suits[1] % 13
                                ? player1
                                : player2;
                    }
                } else {
                    winner = hands[player1].suits[0] % 13 > hands[player2].suits[0] % 13
                            ? player1
                            : player2;
                }
            }
        } else {
            winner = handRanks[player1] > handRanks[player2]
                    ? player1
                    : player2;
        }
        return winner;
    }

    /**
     * Three-card hands. For 105 only slot 0's rank is compared, and an equal rank goes to team2.
     * For 103 the pair rank decides first, then the kicker in slot 2 through higherCard.
     */
    public final int pickWinner(int team1, int team2) {
        int winner = -1;
        if (handRanks[team1] == handRanks[team2]) {
            if (handRanks[team1] == 105) {
                winner = hands[team1].suits[0] % 13 > hands[team2].suits[0] % 13
                        ? team1
                        : team2;
            } else if (handRanks[team1] == 103) {
                if (hands[team1].suits[0] % 13 == hands[team2].suits[0] % 13) {
                    winner = higherCard(team1, team2, 2);
                } else {
                    winner = hands[team1].suits[0] % 13 > hands[team2].suits[0] % 13
                            ? team1
                            : team2;
                }
            } else {
                for (int index = 0; index < 3; index++) {
                    if (hands[team1].suits[index] % 13 == hands[team2].suits[index] % 13) {
                        continue;
                    }
                    winner = hands[team1].suits[index] % 13 > hands[team2].suits[index] % 13
                            ? team1
                            : team2;
                    break;
                }
                if (winner == -1) {
                    winner = hands[team1].suits[0] > hands[team2].suits[0]
                            ? team1
                            : team2;
                }
            }
        } else {
            winner = handRanks[team1] > handRanks[team2]
                    ? team1
                    : team2;
        }
        return winner;
    }

    /**
     * Four-card hands with codes 110, 105, 104, 103 or 102. Equal ranks fall back to a full value,
     * and any equality left over goes to team2.
     */
    public final int pickBestHand(int team1, int team2) {
        int winner = -1;
        if (handRanks[team1] == handRanks[team2]) {
            if (handRanks[team1] == 110) {
                winner = hands[team1].suits[0] % 13 > hands[team2].suits[0] % 13
                        ? team1
                        : team2;
            } else if (handRanks[team1] == 105) {
                winner = hands[team1].suits[0] % 13 > hands[team2].suits[0] % 13
                        ? team1
                        : team2;
            } else if (handRanks[team1] == 104) {
                if (hands[team1].suits[0] % 13 == hands[team2].suits[0] % 13) {
                    if (hands[team1].suits[2] % 13 == hands[team2].suits[2] % 13) {
                        winner = hands[team1].suits[0] > hands[team2].suits[0]
                                ? team1
                                : team2;
                    } else {
                        winner = hands[team1].suits[2] % 13 > hands[team2].suits[2] % 13
                                ? team1
                                : team2;
                    }
                } else {
                    winner = hands[team1].suits[0] % 13 > hands[team2].suits[0] % 13
                            ? team1
                            : team2;
                }
            } else if (handRanks[team1] == 103) {
                if (hands[team1].suits[0] % 13 == hands[team2].suits[0] % 13) {
                    if (hands[team1].suits[2] % 13 == hands[team2].suits[2] % 13) {
                        // Pair with both kickers equal in rank: the full value of slot 2 decides.
                        if (hands[team1].suits[3] % 13 == hands[team2].suits[3] % 13) {
                            winner = hands[team1].suits[2] > hands[team2].suits[2]
                                    ? team1
                                    : team2;
                        } else {
                            winner = hands[team1].suits[3] % 13 > hands[team2].suits[3] % 13
                                    ? team1
                                    : team2;
                        }
                    } else {
                        winner = hands[team1].suits[2] % 13 > hands[team2].suits[2] % 13
                                ? team1
                                : team2;
                    }
                } else {
                    winner = hands[team1].suits[0] % 13 > hands[team2].suits[0] % 13
                            ? team1
                            : team2;
                }
            } else {
                for (int index = 0; index < 4; index++) {
                    if (hands[team1].suits[index] % 13 == hands[team2].suits[index] % 13) {
                        continue;
                    }
                    winner = hands[team1].suits[index] % 13 > hands[team2].suits[index] % 13
                            ? team1
                            : team2;
                    break;
                }
                if (winner == -1) {
                    winner = hands[team1].suits[0] > hands[team2].suits[0]
                            ? team1
                            : team2;
                }
            }
        } else {
            winner = handRanks[team1] > handRanks[team2]
                    ? team1
                    : team2;
        }
        return winner;
    }

    /**
     * Puts every player back to level, stage and cursor 1 and clears lastKey, dealt and startTime.
     * handCount restarts at 0.
     */
    public final void resetRound() {
        for (int player = 0; player < 4; player++) {
            hands[player].level = 1;
            hands[player].stage = 1;
            hands[player].cursor = 1;
            hands[player].lastKey = 0;
            hands[player].dealt = 0;
            hands[player].startTime = 0L;
        }
        handCount = 0;
    }

}
