import com.nokia.mid.ui.FullCanvas;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * 游戏Canvas类.
 */
public final class PokerCanvas extends FullCanvas implements Runnable {

    /**
     * Opened and closed once by the constructor only so that the store exists; saveData and
     * loadData open their own local handle every time, so this field holds a closed store
     * afterwards.
     */
    public RecordStore recordStore = null;
    /**
     * The default font, used only for stringWidth so that several screens can give a block of text
     * lines one shared left edge.
     */
    public Font font = Font.getDefaultFont();
    /**
     * Set when a pause starts so that paint draws the current screen once more under the pause
     * box; most paused paint cases clear it again after that single draw.
     */
    public boolean redrawPaused = false;
    /**
     * Shop prices indexed by counters[0] (0 to 5); handleShopKey subtracts the selected entry from
     * balance on a purchase.
     */
    public long[] itemPrices = {12000000L, 6000000L, 4800000L, 6000000L, 13200000L, 7200000L};//第i种装备的价格
    /**
     * Each entry equals the itemPrices entry at the same index divided by 300000, for example
     * 12000000 / 300000 = 40 and 13200000 / 300000 = 44.
     */
    public int[] abilityBonuses = {40, 20, 16, 20, 44, 24};
    /**
     * Indexed by club number, which is GameState.club. Seats 1 to 3 get clubs 1 to 7 in
     * setupPlayers, and index 0 is the club whose strength the shop raises and whose rank
     * prepareRound checks as ranks[0].
     */
    public String[] clubNames = {"\u5149\u8363\u4ff1\u4e50\u90e8", "\u6606\u5170\u4ff1\u4e50\u90e8",
            "\u65b0\u5f95\u4ff1\u4e50\u90e8", "\u516c\u6c11\u4ff1\u4e50\u90e8", "\u5168\u5317\u4ff1\u4e50\u90e8",
            "\u5357\u534e\u4ff1\u4e50\u90e8", "\u6e05\u6c34\u4ff1\u4e50\u90e8", "\u5ddd\u5d0e\u4ff1\u4e50\u90e8"};
    /**
     * drawEnding reads three entries per page as endingText[subState * 3 + line], and
     * handleEndingKey leaves after subState 4, so entries 0 to 14 are the ones read.
     */
    public String[] endingText = {"\u795d\u8d3a!", "\u4ff1\u4e50\u90e8\u5b9e\u529b", "\u5728\u5f88\u4e45\u4ee5\u524d",
            "\u5404\u4e2a\u4ff1\u4e50\u90e8", "\u5b9e\u529b\u4e0d\u76f8\u4e0a", "\u4e0b\uff0c\u6700\u8fd1\u4e00\u3002",
            "\u6bb5\u65f6\u95f4\u7eb7\u4e89", "\u5e76\u8d77\uff0c\u5404\u5bb6", "\u4ff1\u4e50\u90e8\u5f00\u59cb",
            "\u4e89\u593a\u9886\u5148\u5730", "\u4f4d\u3002", "", "\u4ff1\u4e50\u90e8\u5341\u5206",
            "\u76f8\u4fe1\u4f60\u3002", "\u4ece\u73b0\u5728\u5f00\u59cb", "\u8bf7\u60a8\u6311\u6218\u6700",
            "\u9ad8\u7684\u7eaa\u5f55\u5427\uff01", ""};
    /**
     * Labels for menuIndex 0 to 5. handleMenuKey's switch on menuIndex uses the same order, so
     * adding or moving an entry needs both places changed together.
     */
    public String[] menuItems = {"\u6e38\u620f\u5f00\u59cb", "\u5404\u90e8\u4fe1\u606f", "\u5e2e\u52a9", "\u5173\u4e8e",
            "\u6e38\u620f\u8bbe\u7f6e", "\u6e38\u620f\u7ed3\u675f"};
    /**
     * Saved as records 3 to 10 in club order; settleRound raises any value that falls below 100
     * back to 100.
     */
    public int[] strengths = new int[8]; //第i个部的实力（rms存储）
    /**
     * Filled by computeRanks, with 1 for the strongest club and equal strengths sharing a rank.
     * All eight entries stay 0 until computeRanks first runs.
     */
    public int[] ranks = new int[8];
    /**
     * Saved as record 1. 0 means the intro has not been seen, handleIntroKey sets 1,
     * handleEndingKey sets 100, and prepareRound branches on 0 and on values above 99.
     */
    public int progress = 0;
    /**
     * Screen number that both paint and keyPressed switch on. 30 has no case in either, so
     * handlers set it first to keep the screen and the keys idle while they free or load images.
     */
    public int state = 0;
    /**
     * Meaning depends on the screen: the start dialog flag on the main menu, the page of the
     * intro, the advisor message code (0 or 10 to 60) on the message screen, or the page of the
     * ending.
     */
    public int subState = 0;
    /**
     * 1 asks drawMainMenu or drawGameMenu to draw their base picture once; each sets it back to 0
     * after that draw, and later frames only draw over it.
     */
    public int redraw = 1;
    /**
     * Milliseconds run() sleeps between frames. The image loaders set it to 300 as a marker that
     * applySpeed then turns into 100, 200 or 150.
     */
    public int frameDelay = 100;
    /**
     * 1 once the player has locked in a choice on the selection or slide screen; both key handlers
     * then ignore every key until the screen is entered again.
     */
    public int confirmed = 0;
    /**
     * run() turns a 1 here into paused = 1 after the current frame has been painted and slept.
     */
    public int pauseRequested = 0;
    public int returnState;
    /**
     * run() keeps looping while this is false.
     */
    public boolean stop = false;
    /**
     * Set by any key press; run() stops waiting on the splash screen as soon as it is true.
     */
    public boolean keyHit = false;
    /**
     * While 1, drawMainMenu overlays the loading box on each frame; enterMainMenu clears it.
     */
    public int loading = 0;
    /**
     * 0 when no seat panel is open, 10 to 13 for seats 0 to 3.
     */
    public int infoPanel = 0;
    /**
     * Saved as record 2; counts how often prepareRound has reset a low balance to 20,000,000, and
     * paintMessage uses it to pick the refill text.
     */
    public int refillCount = 0;
    /**
     * Counts finished rounds. handleResultKey adds one before calling prepareRound, which shows an
     * advisor message when roundCount % 5 == 3, for example at 3, 8 and 13.
     */
    public int roundCount = 0;
    public PatrioticPoker midlet = null;
    /**
     * Draws into background, the off-screen image that keeps the table with every placed card and
     * chip; most screens begin each frame by copying background to the screen.
     */
    public Graphics bufferGraphics = null;
    /**
     * Reassigned to the Graphics passed to paint at the start of every paint call, so the draw
     * methods always target the frame being painted.
     */
    public Graphics screenGraphics = null;
    /**
     * Runs this canvas's run() loop; the constructor starts it last, after state has been set to
     * the splash.
     */
    public Thread thread = new Thread(this);
    public int screenWidth;
    public int screenHeight;
    /**
     * Half the screen width and height, the anchor for every centred box and panel.
     */
    public int centerX;
    public int centerY;
    /**
     * 1 while the game is paused. paint then adds the pause box and the soft-key strip, and
     * drawSoftKeys draws nothing.
     */
    public int paused = 0;
    /**
     * Mutable image of screen size created in the constructor; it holds the table picture between
     * frames.
     */
    public Image background = null;
    /**
     * Slots 0 to 3 are the four corner pieces drawFrame draws; slot 4 is seat 0's avatar picture.
     */
    public Image[] frameImages = new Image[6];
    /**
     * Twenty slots reused per screen: each show method loads its group through loadUiImages, and
     * the way out of that screen sets the slots back to null.
     */
    public Image[] uiImages = new Image[20];
    /**
     * Thirty slots reused across stages. Slots 10 to 24 hold the betting screen set, 25 and 26 the
     * pot and balance bars, and 27 to 29 the avatars of seats 1 to 3.
     */
    public Image[] gameImages = new Image[30];
    /**
     * Slots 0 to 3 are horizontal strips of thirteen 30 by 40 card faces, one strip per value /
     * 13; slot 4 is read for card 52, which drawCard uses as the card back.
     */
    public Image[] suitImages = new Image[5];
    /**
     * Three strips of ten digit glyphs, chosen by drawDigit as digit / 10.
     */
    public Image[] digitImages = new Image[3];
    public Image logo;
    /**
     * Deal step of the round, 0 to 7. It is also the card index and screen slot that drawSeatCard
     * reads, so several methods set it for a moment and restore it afterwards.
     */
    public int phase = 0;
    /**
     * A permutation of 0 to 51. A card value's suit is value / 13 and its rank is value % 13, with
     * 12 the highest rank.
     */
    public int[] deck = new int[52];
    /**
     * Only index 0 is used: drawTable stores there the chip image size, 0 to 4, for the current
     * bet.
     */
    public int[] chipLevels = new int[4];
    /**
     * animX[0] and animY[0] also hold each betting chip's target spot; the other entries are used
     * only for the four cards dealt by dealCards.
     */
    public int[] animX = new int[4];
    public int[] animY = new int[4];
    public int[] playerScores = new int[4];
    /**
     * Hand codes computed from the visible openCards only, written by determineWinner;
     * GameState.handRank instead holds the code of a seat's full seven cards.
     */
    public int[] handRanks = new int[4];
    /**
     * Per-frame offsets of a five-step move from a seat toward animX and animY, one pair per seat.
     */
    public int[] stepX = new int[4];
    public int[] stepY = new int[4];
    /**
     * One entry per seat: seat 0 is the human player at the bottom, seat 1 left, seat 2 top and
     * seat 3 right, matching the positions drawSeatCard uses.
     */
    public GameState[] hands = new GameState[4];
    /**
     * Seat that acts and is dealt first. determineWinner sets it from the visible cards and
     * settleRound sets it to the round's winner.
     */
    public int leadSeat;
    /**
     * Raises made in the current betting round. resetRound clears it, and decideAction's tier 1
     * folds once it is above 2 and checking and betting are closed.
     */
    public int raiseCount;
    /**
     * Cursor of the selection screen (0 to 2) and of the betting button grid (0 to 5).
     */
    public int cursor;
    public int currentSeat;
    /**
     * Action code 0 to 5 of the seat whose turn is being shown. 0 pays nothing and opens calling,
     * 1 is a fixed bet of 50, 2 pays what is owed, 3 and 4 raise by a quarter or a half of the
     * pot, and 5 folds; gameImages[action + 10] is its label.
     */
    public int action;//当前动作
    /**
     * Which of the six button slots seat 0 may pick this turn; filled by advanceTurn.
     */
    public int[] enabledActions = new int[6];
    /**
     * Turn phase shared by advanceTurn and drawTable: 0 ready for the next seat, 1 waiting for
     * seat 0's button, 2 chip animation, and 10 betting round over.
     */
    public int turnStep;
    /**
     * Chips in the middle for the current round. startRound zeroes it and dealCards then sets it
     * to 4 × ante.
     */
    public long pot = 0L;
    /**
     * Only seat 0 has money; computer seats have no balance and their moves change only pot, stake
     * and owed. Saved as record 11.
     */
    public long balance = 30000000L;//账本余额
    /**
     * Added to every seat's stake by dealCards, but taken from balance only once, for seat 0.
     */
    public long ante = 50L;
    /**
     * Amount shown on the current seat's panel. advanceTurn zeroes it before each turn and the
     * chosen action adds to it.
     */
    public long bet;
    /**
     * What settleRound credits to seat 0 on top of returning its own stake, and what drawScores
     * shows on the winner's panel.
     */
    public long winnings;
    public Random random = null;
    /**
     * Scratch counters shared by many screens, so each enter method resets the ones it uses: [0]
     * and [1] are frame or selection counters, [2] counts turns in a betting round, [3] is the
     * chip animation frame or the slide cover's y, and [4] is the game menu row.
     */
    public int[] counters = new int[5];
    /**
     * Whole seconds since the epoch, set on each pass of run(); its parity makes text blink once a
     * second.
     */
    public long animFrame;
    /**
     * Main menu row 0 to 5; enterMainMenu(0) keeps it, so returning from a sub-screen lands on the
     * same item.
     */
    public int menuIndex;
    /**
     * Row or page index on the options, club info and help screens.
     */
    public int selectIndex;
    public int tickCount;
    /**
     * 0 means silent; playSound only compares it with 0. It starts at 3, and the options and game
     * menus then cycle it within 0 and 1.
     */
    public int soundSetting = 3;
    /**
     * 0, 1 or 2, turned into 100, 200 and 150 ms frames by applySpeed and handleOptionsKey.
     */
    public int speedSetting = 0;
    private String infoLabel = "\u4fe1\u606f";
    private String strengthLabel = " \u5404\u4ff1\u4e50\u90e8\u5b9e\u529b";
    private String shopLabel = "\u8d2d\u4e70\u88c5\u5907";
    private String menuLabel = "\u83dc\u5355";
    private String moneyLabel = "\u94b1";
    private String titleLabel = "\u6e38\u620f....\u534e\u4e3d";
    private String phoneNumber = "01234567890";
    private String email = "support@mail.example";
    /**
     * Scroll step of the selected club-info row; that row is drawn 2 px further left per step.
     */
    public int scrollOffset;
    /**
     * The one sound player; playSound stops and closes it before creating the next.
     */
    public Player player = null;

    public PokerCanvas(PatrioticPoker midlet) {
        // A load failure is swallowed and leaves logo null.
        logo = null;
        try {
            logo = Image.createImage("/image/cmcc.png");
        } catch (Exception e) {
        }

        this.midlet = midlet;

        // The shift halves each size; for example a width of 176 gives centerX 88.
        centerX = (screenWidth = getWidth()) >> 1;
        centerY = (screenHeight = getHeight()) >> 1;

        // Seat objects are created before the thread starts painting, since nearly every screen
        // reads hands.
        for (int i = 0; i < 4; i++) {
            hands[i] = new GameState();
        }
        // Opening with create set and closing again only makes sure the store exists; an error is
        // ignored and saveData opens it again later.
        try {
            recordStore = RecordStore.openRecordStore("Poker", true);
            recordStore.closeRecordStore();
        } catch (final RecordStoreException recordstoreexception) {
        }
        random = new Random();
        // Seeded from the clock so that each launch shuffles differently.
        random.setSeed(System.currentTimeMillis());
        // Off-screen buffer of screen size; bufferGraphics draws into it for the rest of the game.
        background = Image.createImage(screenWidth, screenHeight);
        bufferGraphics = background.getGraphics();
        // deck starts as the identity permutation; shuffleAndDeal then keeps permuting it in place
        // from round to round.
        for (int i = 0; i < 52; i++) {
            deck[i] = i;
        }
        // Default club strengths. handleMenuKey's new-game branch repeats the same eight values,
        // so both places must change together.
        strengths[0] = 710;
        strengths[1] = 11200;
        strengths[2] = 4320;
        strengths[3] = 5100;
        strengths[4] = 3800;
        strengths[5] = 4900;
        strengths[6] = 2060;
        strengths[7] = 4250;

        // loadData returns false for an empty store or any read error; saveData then adds records
        // 1 to 11 holding the defaults.
        if (!loadData()) saveData();
        // Sets state 1 before the thread starts, so the first pass of run() is the splash wait.
        enterSplash();
        // Sound 12 is the intro music; the starting soundSetting of 3 is non-zero, so it plays.
        playSound(12, soundSetting);//背景音乐
        thread.start();
    }

    /**
     * 保存记录到RMS（记录1：progress，2：refillCount，3~10：各部实力，11：账本余额）
     */
    public final synchronized void saveData() {
        // One buffer serves every value: resetting it before each write keeps each record to a
        // single 4-byte int or 8-byte long.
        final ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();
        final DataOutputStream dataoutputstream = new DataOutputStream(bytearrayoutputstream);
        RecordStore recordstore = null;
        try {
            // Any existing record means an earlier save, so the else branch overwrites the fixed
            // IDs 1 to 11 with setRecord instead of adding new records.
            final boolean flag = (recordstore = RecordStore.openRecordStore("Poker", true)).enumerateRecords(null, null, false).hasNextElement();
            byte[] abyte0 = null;
            if (!flag) {
                bytearrayoutputstream.reset();
                dataoutputstream.writeInt(progress);
                dataoutputstream.flush();
                abyte0 = bytearrayoutputstream.toByteArray();
                // In a newly created store, RMS hands out record IDs 1, 2, 3 and so on in
                // addRecord order. That is what gives the layout 1 = progress, 2 = refillCount, 3..10 =
                // strengths[0..7] and 11 = balance.
                recordstore.addRecord(abyte0, 0, abyte0.length);

                bytearrayoutputstream.reset();
                dataoutputstream.writeInt(refillCount);
                dataoutputstream.flush();
                abyte0 = bytearrayoutputstream.toByteArray();
                recordstore.addRecord(abyte0, 0, abyte0.length);

                // Strengths are written in club order, so a fresh store gives them IDs 3 to 10.
                for (int i = 0; i < 8; i++) {
                    bytearrayoutputstream.reset();
                    dataoutputstream.writeInt(strengths[i]);
                    dataoutputstream.flush();
                    abyte0 = bytearrayoutputstream.toByteArray();
                    recordstore.addRecord(abyte0, 0, abyte0.length);
                }
                //账本余额
                bytearrayoutputstream.reset();
                // Balance is the only 8-byte record, and loadData reads ID 11 back with
                // readLong to match.
                dataoutputstream.writeLong(balance);
                dataoutputstream.flush();
                abyte0 = bytearrayoutputstream.toByteArray();
                recordstore.addRecord(abyte0, 0, abyte0.length);
            } else {
                bytearrayoutputstream.reset();
                dataoutputstream.writeInt(progress);
                dataoutputstream.flush();
                abyte0 = bytearrayoutputstream.toByteArray();
                // The setRecord IDs 1, 2, 3 to 10 and 11 rely on the layout produced by the adding
                // branch.
                recordstore.setRecord(1, abyte0, 0, abyte0.length);

                bytearrayoutputstream.reset();
                dataoutputstream.writeInt(refillCount);
                dataoutputstream.flush();
                abyte0 = bytearrayoutputstream.toByteArray();
                recordstore.setRecord(2, abyte0, 0, abyte0.length);

                for (int j = 0; j < 8; j++) {
                    bytearrayoutputstream.reset();
                    dataoutputstream.writeInt(strengths[j]);
                    dataoutputstream.flush();
                    abyte0 = bytearrayoutputstream.toByteArray();
                    recordstore.setRecord(j + 3, abyte0, 0, abyte0.length);
                }

                bytearrayoutputstream.reset();
                dataoutputstream.writeLong(balance);
                dataoutputstream.flush();
                abyte0 = bytearrayoutputstream.toByteArray();
                recordstore.setRecord(11, abyte0, 0, abyte0.length);
            }

        } catch (final IOException _ex) {
            // Any failure abandons the save without telling the caller; records written before the
            // failure keep their new values.
            return;
        } catch (final RecordStoreException _ex) {
            return;
        } catch (final Exception _ex) {
            return;
        } finally {
            // Each close is guarded on its own so one failure does not skip the others; closing a
            // store that never opened also throws and is ignored.
            try {
                bytearrayoutputstream.close();
            } catch (final Exception _ex) {
            }
            try {
                dataoutputstream.close();
            } catch (final Exception _ex) {
            }
            try {
                recordstore.closeRecordStore();
            } catch (final Exception _ex) {
            }
        }
    }

    /**
     * 从RMS读取记录
     * @return 有记录时为true
     */
    public final synchronized boolean loadData() {
        ByteArrayInputStream bytearrayinputstream = null;
        DataInputStream datainputstream = null;
        RecordStore recordstore = null;
        boolean flag = false;
        try {
            // Opening with create set means a missing store is created empty, so the method then
            // returns false.
            recordstore = RecordStore.openRecordStore("Poker", true);
            final RecordEnumeration recordenumeration = recordstore.enumerateRecords(null, null, false);
            if (!recordenumeration.hasNextElement()) {
                flag = false;
            } else {
                // Records are matched by ID rather than by position, since an enumeration built
                // without a comparator has no fixed order.
                while (recordenumeration.hasNextElement()) {
                    final int id = recordenumeration.nextRecordId();
                    bytearrayinputstream = new ByteArrayInputStream(recordstore.getRecord(id));
                    datainputstream = new DataInputStream(bytearrayinputstream);
                    int i = 0;
                    // IDs 1 and 2 are ints for progress and refillCount, 3 to 10 go to
                    // strengths[id - 3], and 11 is the long balance; any other ID is skipped.
                    if (id == 1) {
                        i = datainputstream.readInt();
                        datainputstream.reset();
                        progress = i;
                    } else if (id == 2) {
                        i = datainputstream.readInt();
                        datainputstream.reset();
                        refillCount = i;
                    } else if (id > 2 && id < 11) {
                        i = datainputstream.readInt();
                        datainputstream.reset();
                        strengths[id - 3] = i;
                    } else if (id == 11) {
                        long l = 0L;//账本余额
                        l = datainputstream.readLong();
                        datainputstream.reset();
                        balance = l;
                    }
                }
                // true whenever the store holds any record, even if some IDs were missing; fields
                // for missing IDs keep their current values.
                flag = true;
            }
        } catch (IOException ioexception) {
            // Values read before the failure have already been copied into the fields.
            flag = false;
        } catch (RecordStoreException recordstoreexception) {
            flag = false;
        } catch (Exception _ex) {
            flag = false;
        } finally {
            // Only the streams of the last record read are still open here; each is closed and
            // nulled on its own.
            try {
                if (bytearrayinputstream != null) {
                    bytearrayinputstream.close();
                    bytearrayinputstream = null;
                }
            } catch (Exception _ex) {
            }
            try {
                if (datainputstream != null) {
                    datainputstream.close();
                    datainputstream = null;
                }
            } catch (Exception _ex) {
            }
            try {
                recordstore.closeRecordStore();
            } catch (Exception _ex) {
            }
        }
        return flag;
    }

    /**
     * 洗牌并首次发牌
     */
    public final void shuffleAndDeal() {

        //先将52张牌乱序
        for (int i = 0; i < 52; i++) {
            // Each position swaps with a random position 0 to 51 (Math.abs of nextInt() % 52), so
            // the deck stays a permutation of all 52 values.
            int first = deck[i];
            int randIndex=Math.abs(random.nextInt()%52);
            deck[i] = deck[randIndex];
            deck[randIndex] = first;
        }

        // Seats take consecutive blocks of seven: seat 0 deck[0..6], seat 1 deck[7..13], seat 2
        // deck[14..20] and seat 3 deck[21..27]. sortedCards starts as a copy that sortCards then
        // reorders.
        for (int i=0;i<7;i++){

            hands[0].cards[i] =deck[i];
            hands[0].sortedCards[i] =deck[i];
            hands[1].cards[i] =deck[i+7];
            hands[1].sortedCards[i] =deck[i+7];
            hands[2].cards[i] =deck[i+14];
            hands[2].sortedCards[i] =deck[i+14];
            hands[3].cards[i] =deck[i+21];
            hands[3].sortedCards[i] =deck[i+21];
        }

        // openCards[0..3] copy cards[2..5], the four cards later shown face up; cards 0, 1 and 6
        // stay hidden from the other seats.
        for(int i=0;i<4;i++){
            hands[0].openCards[i] =hands[0].cards[i+2];
            hands[1].openCards[i] =hands[1].cards[i+2];
            hands[2].openCards[i] =hands[2].cards[i+2];
            hands[3].openCards[i] =hands[3].cards[i+2];
        }
    }
    /**
     * 将第inx个游戏者的7张牌按数字降序排列(不带花色)
     * @param inx
     */
    public final void sortCards(int inx){

    	// Insertion sort on rank only: values 40 (rank 1) and 25 (rank 12) end up as 25, 40. The
    	// strict comparison keeps equal ranks in dealt order, so suits within one rank are not
    	// ordered.
    	for(int i=1;i<7;i++){
    		for (int j=i;j>0;j--){
    			if( hands[inx].sortedCards[j]%13 > hands[inx].sortedCards[j-1]%13 ){
    				int temp = hands[inx].sortedCards[j-1];
    				hands[inx].sortedCards[j-1] = hands[inx].sortedCards[j];
    				hands[inx].sortedCards[j] = temp;
    			}
    			else break;
    		}
    	}

    }
    /**
     * 是否是皇家同花顺
     * @param inx：第inx个游戏者
     * @return 112：皇家同花顺，111：同花顺，108：同花，否则0
     */
	public final int checkRoyalFlush(int inx){
		int rank = 0;

		// checkFlush also fills hand[0..4], which this method then inspects.
		rank = checkFlush(inx);
		if (rank == 111) {
			// A straight flush whose first two cards have ranks 12 and 11 runs from 12 down to 8.
			// The 12, 0, 1, 2, 3 run puts rank 0 in hand[1], so it stays 111.
			if (hands[inx].hand[0] % 13 == 12 && hands[inx].hand[1] % 13 == 11) {
				rank = 112;
			}
		}
		return rank;
	}
	/**
	 * 是否是同花或同花顺，并填写hand[]
	 * @param inx：第inx个游戏者
	 * @return 111：同花顺，108：同花，否则0
	 */
    public final int checkFlush(int inx) {

        int rank = 0;
        int index=0;
        int []suited =new int[7];
        int []num =new int[4];
        // num counts the cards of each suit (value / 13) among the seven.
        for (int i = 0; i < 4; i++) {
            num[i] = 0;
        }
        for (int i = 0; i < 7; i++) {
            index = hands[inx].sortedCards[i] / 13;
            num[index]++;
        }
        // Seven cards can hold at most one suit with five or more cards, so the first match is the
        // only one.
        for (int i = 0; i < 4; i++) {
            if (num[i] >=5){
            	rank = 108;
            	index = i; break;
            }

        }

        int nn=0;
        if (rank==108){
            // suited receives the flush cards in sortedCards order, highest rank first, and hand
            // keeps the first five.
            for(int i=0; i<7;i++){
                if (hands[inx].sortedCards[i] /13 == index){
                    suited[nn] = hands[inx].sortedCards[i];
                    if(nn<5) hands[inx].hand[nn] = hands[inx].sortedCards[i];//同花或同花顺，只取top5
                    nn++;
                }
            }
            //是否是顺子
            // Within one suit, consecutive card values mean consecutive ranks, so card values
            // are compared directly rather than value % 13.
            for (int i = 0; i < num[index] - 4; i++) {
                // Start positions run from 0 to num - 5, so six suited cards try starts 0 and 1; p
                // counts steps of exactly one value and must reach 4, and the first run found is
                // the highest.
                int p = 0;
                for (int k = 0; k < 4; k++) {
                    if (suited[i + k] - 1 == suited[i + k + 1]) {
                        p++;
                    }
                    else break;
                }
                if (p == 4) {
                	hands[inx].hand[0] = suited[i];
                	hands[inx].hand[1] = suited[i+1];
                	hands[inx].hand[2] = suited[i+2];
                	hands[inx].hand[3] = suited[i+3];
                	hands[inx].hand[4] = suited[i+4];
                    rank = 111;
                    break;
                }
            }
            // Low run in one suit: the top suited card has rank 12 and the last four have ranks 3,
            // 2, 1, 0. Suited ranks 12, 9, 3, 2, 1, 0 give hand ranks 12, 0, 1, 2, 3, skipping the
            // 9.
            if(rank == 108
                    && suited[0] % 13 == 12
                    && suited[num[index]-1] % 13 == 0
                    && suited[num[index]-2] % 13 == 1
                    && suited[num[index]-3] % 13 == 2
                    && suited[num[index]-4] % 13 == 3){
            	hands[inx].hand[0] = suited[0];
            	hands[inx].hand[1] = suited[num[index]-1];
            	hands[inx].hand[2] = suited[num[index]-2];
            	hands[inx].hand[3] = suited[num[index]-3];
            	hands[inx].hand[4] = suited[num[index]-4];
                rank = 111;
            }
        }

        return rank;
    }
    /**
     * 是否是铁枝
     * @param inx：第inx个游戏者
     * @return 110：铁枝，否则0
     */
    public final int checkFourOfAKind(int inx) {
        int rank = 0;
        int x ;
        int numIndex=0;
        // Four equal ranks sit next to each other in sortedCards, so their first card is at index
        // 0 to 3; x counts how many later cards match sortedCards[i].
        for (int i = 0; i < 4; i++) {
            x = 1;
            for (int j = 1; j < 7 - i; j++) {
                if (hands[inx].sortedCards[i] % 13 == hands[inx].sortedCards[i + j] % 13) {
                    x++;
                }
            }
            if (x == 4) {
                numIndex = 0;
                // hand[0..3] receive the four matching cards in sortedCards order.
                for(int k=0;k<7;k++){
                	if (hands[inx].sortedCards[i] % 13 == hands[inx].sortedCards[k] % 13) {
                        hands[inx].hand[numIndex] = hands[inx].sortedCards[k];
                        numIndex++;
                    }
                }
                // The kicker is the first of sortedCards[0..4] with another rank, which is the
                // highest remaining card; five positions always include one card outside the four.
                for(int i2=0;i2<5;i2++){
                	if( hands[inx].sortedCards[i]%13 != hands[inx].sortedCards[i2]%13 ){
                        hands[inx].hand[4] = hands[inx].sortedCards[i2];//第5张
                		return 110;
                	}
                }
                return rank;
            }
        }
        return rank;
    }
    /**
     * 是否是葫芦（必须在四条判断之后，即不可能4+3，只可能3+2）
     * @param inx：第inx个游戏者
     * @return 109：葫芦，否则0
     */
    public final int checkFullHouse(int inx) {
    	int rank = 0;
        int x = 0;
        int numIndex=0;
        // i stops at 4 because a triple's first card needs two cards after it. The first x == 3
        // found is the highest triple, since sortedCards is ordered by rank.
        for (int i = 0; i < 5; i++) {
            x = 1;
            for (int j = 1; j < 7 - i; j++) {
                if (hands[inx].sortedCards[i] % 13 == hands[inx].sortedCards[i + j] % 13) {
                    x++;
                }
            }
            if (x == 3) {
                numIndex = 0;
                // hand[0..2] receive the three cards of that rank.
                for(int i2=0;i2<7;i2++){
                	if(hands[inx].sortedCards[i] % 13 == hands[inx].sortedCards[i2] % 13){
                		hands[inx].hand[numIndex] = hands[inx].sortedCards[i2];
                		numIndex++;
                	}
                }
                // The pair is the first other rank that appears twice, scanning from the top; a
                // second, lower triple also counts and gives its first two cards. Ranks 11, 11,
                // 11, 7, 7, 7, 2 give hand 11, 11, 11, 7, 7.
                for(int i3=0;i3<6;i3++){
                	//寻找不同于三条的最大对子
                	if( hands[inx].hand[0] % 13 == hands[inx].sortedCards[i3] % 13 ) continue;
                	x=1;
                	for (int j3=1; j3<7-i3; j3++){
                		if (hands[inx].sortedCards[i3]%13 == hands[inx].sortedCards[i3+j3]%13) x++;
                		if( x == 2 ){
                			hands[inx].hand[3] = hands[inx].sortedCards[i3];
                			hands[inx].hand[4] = hands[inx].sortedCards[i3+j3];
                			rank = 109;
                			break;
                		}
                	}
                	if(rank != 0)break;
                }
                // Only the first triple is tried; without a pair to go with it the result stays 0.
                break;
            }
        }
        return rank;
    }
    /**
     * 是否是顺子(不带花色)
     * @param inx 第inx个游戏者
     * @return 106：顺子，107：皇家顺子，否则0
     */
    public final int checkStraight(int inx) {
        int rank = 0;
        int count=0;
        int [] distinct = new int [7];
        int numIndex=0;
        //去掉重复数字，同数字取较大的牌
        for (int i = 0; i < 6; i++) {
            count = 0;
            for (int j = 1; j < 3; j++) {
                if (hands[inx].sortedCards[i] % 13 == hands[inx].sortedCards[i + j] % 13) {
                    count++;
                }
                // At i == 5 only sortedCards[6] lies ahead, so only j == 1 is compared.
                if (i == 5) break;
            }
            // count 1 means only the next card shares the rank; count 2 means the next two do.
            if (count == 1) {
                if (hands[inx].sortedCards[i] > hands[inx].sortedCards[i + 1]){
                	distinct[numIndex] = hands[inx].sortedCards[i];
                }
                else{
                	distinct[numIndex] = hands[inx].sortedCards[i + 1];
                }
                // Skips the merged card so it is not added again.
                i++;
            } else if (count == 2) {
                if (hands[inx].sortedCards[i] > hands[inx].sortedCards[i + 1]) {
                    if (hands[inx].sortedCards[i] > hands[inx].sortedCards[i + 2]){
                    	distinct[numIndex] = hands[inx].sortedCards[i] ;
                    }
                    else{
                    	distinct[numIndex] = hands[inx].sortedCards[i + 2];
                    }
                } else {
                    if (hands[inx].sortedCards[i + 1] > hands[inx].sortedCards[i + 2]){
                    	distinct[numIndex] = hands[inx].sortedCards[i + 1];
                    }
                    else{
                    	distinct[numIndex] = hands[inx].sortedCards[i + 2];
                    }
                }
                i += 2;
            } else {
            	distinct[numIndex] = hands[inx].sortedCards[i];
            }
            numIndex++;
            // When i reaches 5 here, sortedCards[6] is added as its own entry; after a merged pair
            // at 5 and 6, i is already 6 and nothing is added.
            if (i == 5) {
            	distinct[numIndex] = hands[inx].sortedCards[i + 1];
                numIndex++;
            }
        }

        // Fewer than five distinct ranks cannot form a run of five.
        if (numIndex < 5) {
            return 0;
        }
        // Windows are tried from the top, so the first run found is the highest; ranks 10, 9, 8,
        // 7, 6 fill hand from distinct[i..i+4].
        for (int i = 0; i <= numIndex - 5; i++) {
            int k = 0;
            for (int j = 0; j < 4; j++) {
                if (distinct[i + j] % 13 - 1 == distinct[i + 1 + j] % 13) {
                    k++;
                    if (k == 4) {
                    	hands[inx].hand[0] = distinct[i];
                    	hands[inx].hand[1] = distinct[i+1];
                    	hands[inx].hand[2] = distinct[i+2];
                    	hands[inx].hand[3] = distinct[i+3];
                    	hands[inx].hand[4] = distinct[i+4];
                        rank = 106;
                        if (hands[inx].hand[0] % 13 == 12){ rank=107; break;}
                        break;
                    }
                } else break;
            }
            if (k == 4) break;
        }
        //是否是A,2,3,4,5
        if(rank == 0
                && distinct[0] % 13 == 12
                && distinct[numIndex-1] % 13 == 0
                && distinct[numIndex-2] % 13 == 1
                && distinct[numIndex-3] % 13 == 2
                && distinct[numIndex-4] % 13 == 3){
        	hands[inx].hand[0] = distinct[0];
        	hands[inx].hand[1] = distinct[numIndex-1];
        	hands[inx].hand[2] = distinct[numIndex-2];
        	hands[inx].hand[3] = distinct[numIndex-3];
        	hands[inx].hand[4] = distinct[numIndex-4];
            rank = 106;
        }
        return rank;
    }
    /**
     * 是否是三条(不带花色)
     * @param inx 第inx个游戏者
     * @return 105：三条，否则0
     */
    public final int checkThreeOfAKind(int inx) {
        int rank = 0;
        int count=0;
        int numIndex=0;
        int i = 0;
        // Three equal ranks are adjacent, so a triple starting at i shows as i matching both i+1
        // and i+2; the first hit is the highest triple, and i is kept after the loop for the
        // kicker step.
        for (; i < 5; i++) {
            count = 0;
            for (int j = 1; j < 3; j++) {
                if (hands[inx].sortedCards[i] % 13 == hands[inx].sortedCards[i + j] % 13) {
                    count++;
                }
            }
            if (count == 2) {
            	hands[inx].hand[0] = hands[inx].sortedCards[i];
            	hands[inx].hand[1] = hands[inx].sortedCards[i+1];
            	hands[inx].hand[2] = hands[inx].sortedCards[i+2];
                rank = 105;
                break;
            }
        }
        if (rank != 0) {
        	numIndex=3;
            // Kickers are the first two cards of other ranks, which are the highest two; ranks 12,
            // 8, 8, 8, 5, 3, 2 give hand 8, 8, 8, 12, 5.
            for (int k = 0; k < 7; k++) {
                if (hands[inx].sortedCards[i] % 13 != hands[inx].sortedCards[k] % 13) {
                    hands[inx].hand[numIndex] = hands[inx].sortedCards[k];
                    numIndex++;
                }
        		if (numIndex == 5) break;
        	}
        }
        return rank;
    }

    // Picks the best five cards from two pairs (104), one pair (103) or high card (102).
    public final int classifyPairs(int player) {
        // Relies on sortedCards holding seven cards ordered so that equal ranks sit next to each other,
        // because only neighbouring cards are compared. startRound calls sortCards before this.
        int one = 0;
        int nextCard = 0;
        // Example: ranks 9, 9, 7, 7, 5, 5, 2 put pairs 9 and 7 in hand[0..3], the scan stops
        // there, and a 5 becomes the kicker.
        for (int card = 0; card < 6; card++) {
            if (hands[player].sortedCards[card] % 13 == hands[player].sortedCards[card + 1] % 13) {
                hands[player].hand[nextCard++] = hands[player].sortedCards[card];
                hands[player].hand[nextCard++] = hands[player].sortedCards[card + 1];
            }
            // The scan stops after the first two pairs in sortedCards order. A third pair is ignored,
            // and one of its cards can become the kicker.
            if (nextCard == 4) {
                one = 104;
                for (int slot = 0; slot < 7; slot++) {
                    // The kicker is the first card in sortedCards order whose rank matches neither pair.
                    if (hands[player].hand[0] % 13 != hands[player].sortedCards[slot] % 13
                            && hands[player].hand[2] % 13 != hands[player].sortedCards[slot] % 13) {
                        hands[player].hand[4] = hands[player].sortedCards[slot];
                        break;
                    }
                }
                break;
            }
        }
        // Exactly one pair: hand[0..1] hold it, and hand[2..4] take the first three other cards in
        // sortedCards order.
        if (nextCard == 2) {
            one = 103;
            int cursor = 2;
            for (int slot = 0; slot < 7; slot++) {
                if (hands[player].hand[0] % 13 != hands[player].sortedCards[slot] % 13) {
                    hands[player].hand[cursor++] = hands[player].sortedCards[slot];
                }
                if (cursor == 5) {
                    break;
                }
            }
        }
        if (nextCard != 0) {
            return one;
        }
        // No pair: the first five sortedCards entries become the hand unchanged.
        for (int copy = 0; copy < 5; copy++) {
            hands[player].hand[copy] = hands[player].sortedCards[copy];
        }
        return 102;
    }

    public final int classifyHand(int player) {
        // The first check that returns non-zero decides. checkRoyalFlush returns 108, 111 or 112,
        // so a flush is reported before four of a kind or a full house is looked at; straights
        // come after full house and before three of a kind.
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
        hand = checkThreeOfAKind(player);
        if (hand != 0) {
            return hand;
        }
        return classifyPairs(player);
    }

    /**
     * Insertion sort with the highest handRank code first. Equal codes are ordered by comparePlayers.
     * Afterwards place holds each player's place, with 0 for the best.
     */
    public final void rankPlayers() {
        // scores and seats are sorted together, so seats ends in best-first order.
        int[] scores = new int[4];
        int[] seats = new int[4];
        for (int player = 0; player < 4; player++) {
            scores[player] = hands[player].handRank;
            seats[player] = player;
        }
        for (int right = 1; right < 4; right++) {
            for (int left = right; left > 0; left--) {
                // On equal codes with no swap the loop does not stop, so it goes on comparing the
                // pair further left.
                if (scores[left] == scores[left - 1]) {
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
                    break;
                }
            }
        }
        // Example: seats = {2, 0, 3, 1} gives player 2 place 0 and player 1 place 3.
        for (int player = 0; player < 4; player++) {
            for (int rank = 0; rank < 4; rank++) {
                if (player == seats[rank]) {
                    hands[player].place = rank;
                    break;
                }
            }
        }
    }

    /**
     * Returns 0 if player1's hand wins, 1 if player2's wins, and -1 for codes not listed. Only
     * player1's handRank is switched on, so both players must share the same code.
     */
    public final int comparePlayers(int player1, int player2) {
        int winner = -1;
        switch ((hands[player1].handRank)) {
            // High card and flush compare the five ranks in hand order; if all match, the higher
            // raw value of hand[0] wins, which is the higher suit index at equal rank. Rank 12
            // held as 25 beats rank 12 held as 12.
            case 102:
            case 108:
                for (int card = 0; card < 5; card++) {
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
            // Pair: pair rank first, then the kickers hand[2..4], then the raw value of hand[2].
            case 103:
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
            // Two pair: top pair rank, then second pair rank, then the kicker, with the kicker's
            // raw value deciding at equal rank.
            case 104:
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
                // Only the triple's rank is compared; two seats cannot hold triples of one rank
                // from a single 52-card deck.
                winner = hands[player1].hand[0] % 13 > hands[player2].hand[0] % 13 ? 0 : 1;
                break;
            case 106:
            case 111:
                // hand[1] is the second card of the run: rank 0 in the A-5-4-3-2 run, whose ace
                // stands in hand[0], so that run ranks lowest.
                if (hands[player1].hand[1] % 13 == hands[player2].hand[1] % 13) {
                    winner = hands[player1].hand[0] > hands[player2].hand[0] ? 0 : 1;
                } else {
                    winner = hands[player1].hand[1] % 13 > hands[player2].hand[1] % 13 ? 0 : 1;
                }
                break;
            case 107:
            case 112:
                // Both codes always start at rank 12, so the raw value of hand[0], its suit,
                // decides.
                winner = hands[player1].hand[0] > hands[player2].hand[0] ? 0 : 1;
                break;
            case 110:
                // Only the rank of the four; a rank can appear in only one seat's four of a kind.
                winner = hands[player1].hand[0] % 13 > hands[player2].hand[0] % 13 ? 0 : 1;
                break;
            default:
                break;
        }
        return winner;
    }

    /**
     * Order matters. Hands are cleared and dealt, and each is sorted before it is classified.
     * rankPlayers needs every handRank code set first.
     */
    public final void startRound() {
        clearHands();
        shuffleAndDeal();
        for (int player = 0; player < 4; player++) {
            sortCards(player);
            hands[player].handRank = classifyHand(player);
        }
        rankPlayers();
        // phase 0 starts the deal. pot and winnings are cleared here, and dealCards then sets pot
        // to 4 × ante.
        phase = 0;
        pot = 0L;
        winnings = 0L;
    }

    public final void clearHands() {
        // Clears per-round seat data before dealing; owed and the can flags are reset by
        // resetRound at each betting round.
        for (int player = 0; player < 4; player++) {
            hands[player].folded = false;
            hands[player].stake = 0L;
            hands[player].actions = 0;
        }
    }

    /**
     * Sets leadSeat from the cards in openCards. Phase 3 looks at openCards[0] only, phase 4 at two cards,
     * phase 5 at three, and phases 6 and 7 at four. Players 0 and 1 meet, players 2 and 3 meet,
     * and the two winners meet.
     */
    public final void determineWinner() {
        for (int player = 0; player < 4; player++) {
            // Every seat restarts at 102 on each call, so codes from an earlier phase never carry
            // over.
            handRanks[player] = 102;
        }
        switch (phase) {
            case 3:
                // Phase 3 has one visible card each; higherCard picks the higher rank and then the
                // higher suit index.
                leadSeat = higherCard(higherCard(0, 1, 0),
                        higherCard(2, 3, 0), 0);
                break;
            case 4:
                // Phase 4 has two visible cards: a pair gets 103 with its higher value first,
                // otherwise the higher rank moves to openCards[0]. Folded flags are not read,
                // since no seat can fold before the first betting round.
                for (int player = 0; player < 4; player++) {
                    if (hands[player].openCards[0] % 13 == hands[player].openCards[1] % 13) {
                        handRanks[player] = 103;
                        if (hands[player].openCards[0] < hands[player].openCards[1]) {
                            int temp = hands[player].openCards[1];
                            hands[player].openCards[1] = hands[player].openCards[0];
                            hands[player].openCards[0] = temp;
                        }
                    } else if (hands[player].openCards[0] % 13 < hands[player].openCards[1] % 13) {
                        int temp = hands[player].openCards[0];
                        hands[player].openCards[0] = hands[player].openCards[1];
                        hands[player].openCards[1] = temp;
                    }
                }
                leadSeat = betterHand(betterHand(0, 1),
                        betterHand(2, 3));
                break;
            case 5:
                // Sorts the first three openCards by rank, highest first. The swaps stay in
                // openCards, so phases 6 and 7 start from this order.
                for (int player = 0; player < 4; player++) {
                    for (int right = 1; right < 3; right++) {
                        for (int left = right; left > 0; left--) {
                            if (hands[player].openCards[left] % 13 > hands[player].openCards[left - 1] % 13) {
                                int temp = hands[player].openCards[left - 1];
                                hands[player].openCards[left - 1] = hands[player].openCards[left];
                                hands[player].openCards[left] = temp;
                            } else {
                                break;
                            }
                        }
                    }
                }
                // matches counts cards with the rank of openCards[0]. A pair in positions 1 and 2
                // moves to the front: ranks (12, 5, 5) become (5, 5, 12).
                for (int player = 0; player < 4; player++) {
                    int matches = 0;
                    for (int slot = 1; slot < 3; slot++) {
                        if (hands[player].openCards[0] % 13 == hands[player].openCards[slot] % 13) {
                            matches++;
                        }
                    }
                    if (matches == 2) {
                        handRanks[player] = 105;
                    } else if (matches == 1) {
                        handRanks[player] = 103;
                    } else if (hands[player].openCards[1] % 13 == hands[player].openCards[2] % 13) {
                        handRanks[player] = 103;
                        int temp = hands[player].openCards[2];
                        hands[player].openCards[2] = hands[player].openCards[0];
                        hands[player].openCards[0] = temp;
                    }
                }
                // Players marked folded drop out of the bracket, and a lone unfinished player
                // advances without comparison. If 0 and 1 are both folded, leadSeat comes from
                // pickWinner(2, 3) even when 2 and 3 are folded too.
                if (hands[0].folded && hands[1].folded) {
                    leadSeat = pickWinner(2, 3);
                } else {
                    int winner1 = 0;
                    if (!hands[0].folded && hands[1].folded) {
                        winner1 = 0;
                    } else if (hands[0].folded && !hands[1].folded) {
                        winner1 = 1;
                    } else {
                        winner1 = pickWinner(0, 1);
                    }
                    if (hands[2].folded && hands[3].folded) {
                        leadSeat = winner1;
                        break;
                    }
                    int winner2 = 0;
                    if (!hands[2].folded && hands[3].folded) {
                        winner2 = 2;
                    } else if (hands[2].folded && !hands[3].folded) {
                        winner2 = 3;
                    } else {
                        winner2 = pickWinner(2, 3);
                    }
                    leadSeat = pickWinner(winner1, winner2);
                }
                break;
            case 6:
                for (int player = 0; player < 4; player++) {
                    for (int right = 1; right < 4; right++) {
                        for (int left = right; left > 0; left--) {
                            if (hands[player].openCards[left] % 13 > hands[player].openCards[left - 1] % 13) {
                                int temp = hands[player].openCards[left - 1];
                                hands[player].openCards[left - 1] = hands[player].openCards[left];
                                hands[player].openCards[left] = temp;
                            } else {
                                break;
                            }
                        }
                    }
                }
                // falls through: four cards are then classified like phase 7
            case 7:
                // Phase 7 does not sort here. The checks below rely on openCards being ordered highest
                // rank first.
                for (int player = 0; player < 4; player++) {
                    int matches = 0;
                    for (int slot = 1; slot < 4; slot++) {
                        if (hands[player].openCards[0] % 13 == hands[player].openCards[slot] % 13) {
                            matches++;
                        }
                    }

                    // Three matches is four of a kind and two is three of a kind at the front. A
                    // triple in positions 1 to 3 is swapped to the front: ranks (9, 4, 4, 4)
                    // become (4, 4, 4, 9).
                    if (matches == 3) {
                        handRanks[player] = 110;
                    } else if (matches == 2) {
                        handRanks[player] = 105;
                    } else if (matches == 0
                            && hands[player].openCards[1] % 13 == hands[player].openCards[2] % 13
                            && hands[player].openCards[1] % 13 == hands[player].openCards[3] % 13) {
                        handRanks[player] = 105;
                        int temp = hands[player].openCards[0];
                        hands[player].openCards[0] = hands[player].openCards[3];
                        hands[player].openCards[3] = temp;
                    }
                }
                // Seats below 105 are checked for two pair and then for a pair at positions 0-1,
                // 1-2 or 2-3, each moved to the front so the pair sits at openCards[0] and the
                // kickers follow. Ranks (9, 7, 7, 3) become (7, 7, 9, 3) and (9, 7, 3, 3) become
                // (3, 3, 9, 7).
                for (int player = 0; player < 4; player++) {
                    if (handRanks[player] < 105) {
                        if (hands[player].openCards[0] % 13 == hands[player].openCards[1] % 13
                                && hands[player].openCards[2] % 13 == hands[player].openCards[3] % 13) {
                            handRanks[player] = 104;
                            // In two pair only the first pair is reordered, putting its higher
                            // value first.
                            if (hands[player].openCards[0] < hands[player].openCards[1]) {
                                int temp = hands[player].openCards[0];
                                hands[player].openCards[0] = hands[player].openCards[1];
                                hands[player].openCards[1] = temp;
                            }
                        } else if (hands[player].openCards[0] % 13 == hands[player].openCards[1] % 13) {
                            handRanks[player] = 103;
                        } else if (hands[player].openCards[1] % 13 == hands[player].openCards[2] % 13) {
                            handRanks[player] = 103;
                            int temp = hands[player].openCards[0];
                            hands[player].openCards[0] = hands[player].openCards[2];
                            hands[player].openCards[2] = temp;
                        } else if (hands[player].openCards[2] % 13 == hands[player].openCards[3] % 13) {
                            handRanks[player] = 103;
                            int temp = hands[player].openCards[0];
                            int temp2 = hands[player].openCards[1];
                            hands[player].openCards[0] = hands[player].openCards[2];
                            hands[player].openCards[1] = hands[player].openCards[3];
                            hands[player].openCards[2] = temp;
                            hands[player].openCards[3] = temp2;
                        }
                    }
                }
                if (hands[0].folded && hands[1].folded) {
                    leadSeat = pickBestHand(2, 3);
                } else {
                    int winner1 = 0;
                    if (!hands[0].folded && hands[1].folded) {
                        winner1 = 0;
                    } else if (hands[0].folded && !hands[1].folded) {
                        winner1 = 1;
                    } else {
                        winner1 = pickBestHand(0, 1);
                    }
                    if (hands[2].folded && hands[3].folded) {
                        leadSeat = winner1;
                        break;
                    }
                    int winner2 = 0;
                    if (!hands[2].folded && hands[3].folded) {
                        winner2 = 2;
                    } else if (hands[2].folded && !hands[3].folded) {
                        winner2 = 3;
                    } else {
                        winner2 = pickBestHand(2, 3);
                    }

                    leadSeat = pickBestHand(winner1, winner2);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns the seat whose openCards[index] has the higher rank, or at equal rank the higher
     * value, which is the higher suit index; two seats never hold the same card, so there is
     * always a winner.
     */
    public final int higherCard(int player1, int player2, int index) {
        int winner = 0;
        if (hands[player1].openCards[index] % 13 == hands[player2].openCards[index] % 13) {
            winner = hands[player1].openCards[index] > hands[player2].openCards[index]
                    ? player1
                    : player2;
        } else {
            winner = hands[player1].openCards[index] % 13 > hands[player2].openCards[index] % 13
                    ? player1
                    : player2;
        }
        return winner;
    }

    /**
     * Two-card comparison for phase 4. Different codes: the higher code wins. Both pairs: pair
     * rank, then raw value. Both high cards: first rank, second rank, then the first card's raw
     * value.
     */
    public final int betterHand(int player1, int player2) {
        int winner = 0;
        if (handRanks[player1] == handRanks[player2]) {
            if (handRanks[player1] == 103) {
                if (hands[player1].openCards[0] % 13 == hands[player2].openCards[0] % 13) {
                    winner = hands[player1].openCards[0] > hands[player2].openCards[0]
                            ? player1
                            : player2;
                } else {
                    winner = hands[player1].openCards[0] % 13 > hands[player2].openCards[0] % 13
                            ? player1
                            : player2;
                }
            } else {
                if (hands[player1].openCards[0] % 13 == hands[player2].openCards[0] % 13) {
                    if (hands[player1].openCards[1] % 13 == hands[player2].openCards[1] % 13) {
                        winner = hands[player1].openCards[0] > hands[player2].openCards[0]
                                ? player1
                                : player2;
                    } else {
                        winner = hands[player1].openCards[1] % 13 > hands[player2].openCards[1] % 13
                                ? player1
                                : player2;
                    }
                } else {
                    winner = hands[player1].openCards[0] % 13 > hands[player2].openCards[0] % 13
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
     * Three-card comparison for phase 5: triple rank; or pair rank and then the kicker at index 2
     * through higherCard; otherwise the three ranks in order and finally the raw value of
     * openCards[0].
     */
    public final int pickWinner(int team1, int team2) {
        int winner = -1;
        if (handRanks[team1] == handRanks[team2]) {
            if (handRanks[team1] == 105) {
                winner = hands[team1].openCards[0] % 13 > hands[team2].openCards[0] % 13
                        ? team1
                        : team2;
            } else if (handRanks[team1] == 103) {
                if (hands[team1].openCards[0] % 13 == hands[team2].openCards[0] % 13) {
                    winner = higherCard(team1, team2, 2);
                } else {
                    winner = hands[team1].openCards[0] % 13 > hands[team2].openCards[0] % 13
                            ? team1
                            : team2;
                }
            } else {
                for (int index = 0; index < 3; index++) {
                    if (hands[team1].openCards[index] % 13 == hands[team2].openCards[index] % 13) {
                        continue;
                    }
                    winner = hands[team1].openCards[index] % 13 > hands[team2].openCards[index] % 13
                            ? team1
                            : team2;
                    break;
                }
                if (winner == -1) {
                    winner = hands[team1].openCards[0] > hands[team2].openCards[0]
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
     * Four-card comparison for phases 6 and 7. Two pair compares the top pair's rank, then the
     * second pair's rank, then the raw value of openCards[0]; one pair compares its rank and then
     * the kickers at 2 and 3, with the raw value of openCards[2] as the last step.
     */
    public final int pickBestHand(int team1, int team2) {
        int winner = -1;
        if (handRanks[team1] == handRanks[team2]) {
            if (handRanks[team1] == 110) {
                winner = hands[team1].openCards[0] % 13 > hands[team2].openCards[0] % 13
                        ? team1
                        : team2;
            } else if (handRanks[team1] == 105) {
                winner = hands[team1].openCards[0] % 13 > hands[team2].openCards[0] % 13
                        ? team1
                        : team2;
            } else if (handRanks[team1] == 104) {
                if (hands[team1].openCards[0] % 13 == hands[team2].openCards[0] % 13) {
                    if (hands[team1].openCards[2] % 13 == hands[team2].openCards[2] % 13) {
                        winner = hands[team1].openCards[0] > hands[team2].openCards[0]
                                ? team1
                                : team2;
                    } else {
                        winner = hands[team1].openCards[2] % 13 > hands[team2].openCards[2] % 13
                                ? team1
                                : team2;
                    }
                } else {
                    winner = hands[team1].openCards[0] % 13 > hands[team2].openCards[0] % 13
                            ? team1
                            : team2;
                }
            } else if (handRanks[team1] == 103) {
                if (hands[team1].openCards[0] % 13 == hands[team2].openCards[0] % 13) {
                    if (hands[team1].openCards[2] % 13 == hands[team2].openCards[2] % 13) {
                        if (hands[team1].openCards[3] % 13 == hands[team2].openCards[3] % 13) {
                            winner = hands[team1].openCards[2] > hands[team2].openCards[2]
                                    ? team1
                                    : team2;
                        } else {
                            winner = hands[team1].openCards[3] % 13 > hands[team2].openCards[3] % 13
                                    ? team1
                                    : team2;
                        }
                    } else {
                        winner = hands[team1].openCards[2] % 13 > hands[team2].openCards[2] % 13
                                ? team1
                                : team2;
                    }
                } else {
                    winner = hands[team1].openCards[0] % 13 > hands[team2].openCards[0] % 13
                            ? team1
                            : team2;
                }
            } else {
                for (int index = 0; index < 4; index++) {
                    if (hands[team1].openCards[index] % 13 == hands[team2].openCards[index] % 13) {
                        continue;
                    }
                    winner = hands[team1].openCards[index] % 13 > hands[team2].openCards[index] % 13
                            ? team1
                            : team2;
                    break;
                }
                if (winner == -1) {
                    winner = hands[team1].openCards[0] > hands[team2].openCards[0]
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
     * Puts every player back to canBet, canRaise and canCheck 1 and clears canCall, actions and owed.
     * raiseCount restarts at 0.
     */
    public final void resetRound() {
        for (int player = 0; player < 4; player++) {
            hands[player].canBet = 1;
            hands[player].canRaise = 1;
            hands[player].canCheck = 1;
            hands[player].canCall = 0;
            hands[player].actions = 0;
            // owed 0 means nothing left to pay; advanceTurn treats a seat as done once owed is 0
            // and actions is non-zero.
            hands[player].owed = 0L;
        }
        raiseCount = 0;
    }

	// Chooses the next move of the computer player at the given seat and
	// moves its pending stake into the pot.
	public final int decideAction(int player) {
		int action = -1;
		// actions counts the calls for this seat. The tier is chosen only on the first call
		// and then kept, and a tier of 5 is never replaced. canRaise is cleared on the third call, or
		// on the second in phase 4.
		this.hands[player].actions++;
		if (this.hands[player].actions == 3) {
			this.hands[player].canRaise = 0;
		}

		if (this.phase == 4 && this.hands[player].actions == 2) {
			this.hands[player].canRaise = 0;
		}

		int roll;
		if (this.hands[player].actions == 1 && this.hands[player].tier != 5) {
			int stronger;
			int tied;
			// The tier is a behaviour level chosen per phase; the switch on tier below turns it
			// into an action code, and higher tiers raise more often.
			switch (this.phase) {
			case 4:
				// Math.abs(nextInt() % 3) gives 0, 1 or 2, so tier 4 comes one time in three and
				// tier 3 otherwise.
				if ((roll = Math.abs(this.random.nextInt() % 3)) == 0) {
					this.hands[player].tier = 4;
				} else {
					this.hands[player].tier = 3;
				}
				break;
			case 5:
				stronger = 0;

				// stronger counts other seats whose three visible cards form three of a kind,
				// folded or not.
				for (int other = 0; other < 4; ++other) {
					if (this.handRanks[other] == 105 && other != player) {
						++stronger;
					}
				}

				// handRank is the seat's full seven-card code from startRound, while
				// handRanks[player] is the code of its visible cards, so both hidden and shown
				// cards steer the choice. Below two pair a visible pair gives tier 3, otherwise
				// rolls 0, 1 and 2 give tiers 2, 3 and 1.
				if (this.hands[player].handRank < 104) {
					roll = Math.abs(this.random.nextInt() % 3);
					if (this.handRanks[player] == 103) {
						this.hands[player].tier = 3;
					} else if (roll == 0) {
						this.hands[player].tier = 2;
					} else if (roll == 1) {
						this.hands[player].tier = 3;
					} else {
						this.hands[player].tier = 1;
					}
				} else if (this.hands[player].handRank < 108) {
					// From two pair up to 107: a visible pair gives tier 4, otherwise a roll 0 to
					// 6 gives tier 4 on 6, tier 3 on 3 to 5, tier 2 on 1 or 2, and tier 1 on 0.
					if (this.handRanks[player] == 103) {
						this.hands[player].tier = 4;
					} else if ((roll = Math.abs(this.random.nextInt() % 7)) > 5) {
						this.hands[player].tier = 4;
					} else if (roll > 2) {
						this.hands[player].tier = 3;
					} else if (roll > 0) {
						this.hands[player].tier = 2;
					} else {
						this.hands[player].tier = 1;
					}
				} else if ((roll = Math.abs(this.random.nextInt() % 7)) > 3) {
					this.hands[player].tier = 4;
				} else if (roll > 0) {
					this.hands[player].tier = 3;
				} else {
					this.hands[player].tier = 2;
				}

				// A visible triple at another seat overrides the choice: three of a kind or better
				// falls to tier 1 one time in four and tier 2 otherwise, weaker hands to tier 0
				// one time in four and tier 1 otherwise.
				if (stronger > 0) {
					if (this.hands[player].handRank >= 105) {
						if ((roll = Math.abs(this.random.nextInt() % 4)) == 0) {
							this.hands[player].tier = 1;
						} else {
							this.hands[player].tier = 2;
						}
					} else if ((roll = Math.abs(this.random.nextInt() % 4)) == 0) {
						this.hands[player].tier = 0;
					} else {
						this.hands[player].tier = 1;
					}
				}
				break;
			case 6:
				stronger = 0;
				tied = 0;

				// Counts unfinished rivals whose handRanks is at least this seat's handRank. On an
				// equal value, the first card's value mod 13 breaks the tie, so 25 % 13 = 12 beats
				// 11 % 13 = 11. Tied counts every equal-valued rival.
				for (int other = 0; other < 4; ++other) {
					if (!this.hands[other].folded
							&& this.handRanks[other] >= this.hands[player].handRank
							&& other != player) {
						if (this.handRanks[other] == this.hands[player].handRank) {
							if (this.hands[other].openCards[0] % 13 > this.hands[player]
									.hand[0] % 13) {
								++stronger;
							}

							++tied;
						} else {
							++stronger;
						}
					}
				}

				// When some rival looks stronger, 106 and up still play tier 3 and 104 or 105 tier
				// 2. Weaker hands play tier 1 when stronger equals tied, otherwise tier 1 one time
				// in four and tier 0 the rest.
				if (stronger > 0) {
					if (this.hands[player].handRank >= 106) {
						this.hands[player].tier = 3;
					} else if (this.hands[player].handRank >= 104) {
						this.hands[player].tier = 2;
					} else if (stronger == tied) {
						this.hands[player].tier = 1;
					} else if ((roll = Math.abs(this.random.nextInt() % 4)) == 0) {
						this.hands[player].tier = 1;
					} else {
						this.hands[player].tier = 0;
					}
				} else if (this.hands[player].handRank == 103) {
					this.hands[player].tier = 2;
				} else if (this.hands[player].handRank == 102) {
					if ((roll = Math.abs(this.random.nextInt() % 4)) == 0) {
						this.hands[player].tier = 2;
					} else {
						this.hands[player].tier = 1;
					}
				} else if ((roll = Math.abs(this.random.nextInt() % 5)) > 2) {
					this.hands[player].tier = 4;
				} else if (roll > 0) {
					this.hands[player].tier = 3;
				} else {
					this.hands[player].tier = 6;
				}
				break;
			case 7:
				stronger = 0;

				// Same count as in phase 6 without tied: any unfolded rival with a higher visible
				// code, or the same code and a higher first rank, sends this seat to tier 0.
				for (int other = 0; other < 4; ++other) {
					if (!this.hands[other].folded
							&& this.handRanks[other] >= this.hands[player].handRank
							&& other != player) {
						if (this.handRanks[other] == this.hands[player].handRank) {
							if (this.hands[other].openCards[0] % 13 > this.hands[player]
									.hand[0] % 13) {
								++stronger;
							}
						} else {
							++stronger;
						}
					}
				}

				if (stronger >= 1) {
					this.hands[player].tier = 0;
				} else if (this.hands[player].handRank >= 108) {
					if ((roll = Math.abs(this.random.nextInt() % 3)) == 0) {
						this.hands[player].tier = 6;
					} else {
						this.hands[player].tier = 4;
					}
				} else if (this.hands[player].handRank >= 105) {
					if (this.hands[player].place == 1) {
						if ((roll = Math.abs(this.random.nextInt() % 2)) == 1) {
							this.hands[player].tier = 4;
						} else {
							this.hands[player].tier = 3;
						}
					} else if ((roll = Math.abs(this.random.nextInt() % 3)) == 0) {
						this.hands[player].tier = 4;
					} else if (roll == 1) {
						this.hands[player].tier = 3;
					} else {
						this.hands[player].tier = 2;
					}
				} else if (this.hands[player].handRank == 104) {
					// Two pair whose top pair rank is above 9 plays tier 4, 3 or 2; a lower two
					// pair plays tier 3, 2 or 1, each one time in three.
					if (this.hands[player].hand[0] % 13 > 9) {
						if ((roll = Math.abs(this.random.nextInt() % 3)) == 0) {
							this.hands[player].tier = 4;
						} else if (roll == 1) {
							this.hands[player].tier = 3;
						} else {
							this.hands[player].tier = 2;
						}
					} else if ((roll = Math.abs(this.random.nextInt() % 3)) == 0) {
						this.hands[player].tier = 3;
					} else if (roll == 1) {
						this.hands[player].tier = 2;
					} else {
						this.hands[player].tier = 1;
					}
				} else if (this.hands[player].handRank == 103) {
					if ((roll = Math.abs(this.random.nextInt() % 4)) == 0) {
						this.hands[player].tier = 2;
					} else {
						this.hands[player].tier = 1;
					}
				} else if ((roll = Math.abs(this.random.nextInt() % 4)) == 0) {
					this.hands[player].tier = 1;
				} else {
					this.hands[player].tier = 0;
				}
			}
		}

		switch (this.hands[player].tier) {
		case 0:
			// Actions 0, 1, 3 and 4 clear canCheck on every seat, and 1, 3 and 4 also clear canBet,
			// so these branches apply only until some seat acts that way.
			if (this.hands[player].canCheck == 1) {
				// Tier 0 while checking is open: a roll 0 to 4 folds on 0, gives action 0 on 3 or
				// 4, and bets 50 on 1 or 2.
				if ((roll = Math.abs(this.random.nextInt() % 5)) == 0) {
					action = 5;
				} else if (roll > 2) {
					action = 0;
				} else {
					action = 1;
				}
			} else if (this.hands[player].canBet == 1) {
				// Once checking is closed but betting is not: roll 0 bets 50, 1 folds, and 2 or 3
				// pays what is owed; with both closed it folds.
				if ((roll = Math.abs(this.random.nextInt() % 4)) == 0) {
					action = 1;
				} else if (roll > 1) {
					action = 2;
				} else {
					action = 5;
				}
			} else {
				action = 5;
			}
			break;
		case 1:
			// Tier 1 never raises: it checks or bets 50, then calls, and folds only once
			// raiseCount is above 2.
			if (this.hands[player].canCheck == 1) {
				if ((roll = Math.abs(this.random.nextInt() % 5)) > 1) {
					action = 0;
				} else {
					action = 1;
				}
			} else if (this.hands[player].canBet == 1) {
				if ((roll = Math.abs(this.random.nextInt() % 5)) > 1) {
					action = 2;
				} else {
					action = 1;
				}
			} else if (this.raiseCount > 2) {
				action = 5;
			} else {
				action = 2;
			}
			break;
		case 2:
			// Tier 2 raises a quarter of the pot two times in five while checking or betting is
			// open, and after that only one time in five and only while canRaise is 1.
			if (this.hands[player].canCheck == 1) {
				if ((roll = Math.abs(this.random.nextInt() % 5)) < 2) {
					action = 3;
				} else if (roll < 3) {
					action = 0;
				} else {
					action = 1;
				}
			} else if (this.hands[player].canBet == 1) {
				if ((roll = Math.abs(this.random.nextInt() % 5)) < 2) {
					action = 3;
				} else if (roll < 3) {
					action = 1;
				} else {
					action = 2;
				}
			} else if ((roll = Math.abs(this.random.nextInt() % 5)) == 4
					&& this.hands[player].canRaise == 1) {
				action = 3;
			} else {
				action = 2;
			}
			break;
		case 3:
			// Tier 3 mostly raises a quarter (three times in five), sometimes a half, bets 50 one
			// time in five while betting is open, and calls once raising is closed.
			if (this.hands[player].canBet == 1) {
				if ((roll = Math.abs(this.random.nextInt() % 5)) == 0) {
					action = 1;
				} else if (roll == 1) {
					action = 4;
				} else {
					action = 3;
				}
			} else if (this.hands[player].canRaise == 1) {
				if ((roll = Math.abs(this.random.nextInt() % 5)) == 0) {
					action = 2;
				} else if (roll == 1) {
					action = 4;
				} else {
					action = 3;
				}
			} else {
				action = 2;
			}
			break;
		case 4:
		case 5:
			// Tiers 4 and 5 raise a quarter of the pot one time in three and a half otherwise, and
			// call when raising is closed.
			if (this.hands[player].canRaise == 1) {
				if ((roll = Math.abs(this.random.nextInt() % 3)) == 0) {
					action = 3;
				} else {
					action = 4;
				}
			} else {
				action = 2;
			}
			break;
		case 6:
			// Tier 6 bets 50 while checking or betting is open and raises only after that.
			if (this.hands[player].canCheck == 1) {
				action = 1;
			} else if (this.hands[player].canBet == 1) {
				action = 1;
			} else if (this.hands[player].canRaise == 1) {
				if ((roll = Math.abs(this.random.nextInt() % 3)) == 0) {
					action = 3;
				} else {
					action = 4;
				}
			} else {
				action = 2;
			}
		}

		// Every action except a fold first pays what this seat owes into pot, stake and bet;
		// computer seats have no balance, so nothing limits the amount.
		if (action != 5) {
			this.pot += this.hands[player].owed;
			this.hands[player].stake += this.hands[player].owed;
			this.bet += this.hands[player].owed;
		}

		// Action 0 adds nothing more but switches every seat from checking to calling, and this
		// seat may no longer raise.
		if (action == 0) {
			for (int seat = 0; seat < 4; ++seat) {
				this.hands[seat].canCheck = 0;
				this.hands[seat].canCall = 1;
			}

			this.hands[player].canRaise = 0;
		} else if (action == 1) {
			for (int seat = 0; seat < 4; ++seat) {
				this.hands[seat].canCheck = 0;
				this.hands[seat].canBet = 0;
				this.hands[seat].canCall = 1;
				// Every seat now owes 50. owed is set rather than added, so it becomes 50 whatever
				// it held before.
				this.hands[seat].owed = 50L;
			}

			// The 50 is charged to this seat directly; its owed is cleared at the end, so it does
			// not pay twice.
			this.pot += 50L;
			this.hands[player].stake += 50L;
			this.bet = 50L;
		} else if (action == 2) {
			// A call closes betting and raising for this seat for the rest of the round.
			this.hands[player].canBet = 0;
			this.hands[player].canRaise = 0;
		} else if (action == 4 || action == 3) {
			// The raise is taken from the pot after the owed amount went in. Pot 400 with nothing
			// owed and action 3 gives share 100 and raise 100: the pot becomes 500 and every other
			// seat owes 100 more.
			long share;
			if (action == 4) {
				share = this.pot >> 1;
			} else {
				share = this.pot >> 2;
			}

			// rounded down to a multiple of ten
			long raise = share / 10L * 10L;

			for (int seat = 0; seat < 4; ++seat) {
				this.hands[seat].canCheck = 0;
				this.hands[seat].canBet = 0;
				this.hands[seat].canCall = 1;
				// Every seat's pending stake grows by the raise, this seat's included. This seat's
				// copy is cleared at 416, because pot, stake and bet were charged for it
				// directly just below.
				this.hands[seat].owed += raise;
			}

			this.pot += raise;
			this.hands[player].stake += raise;
			this.bet += raise;
			++this.raiseCount;
		}

		// Clears this seat's debt, including the raise just added to it by the loop above.
		this.hands[player].owed = 0L;
		return action;
	}

	/**
	 * Empty override; hiding the canvas does not pause the run loop in the shown code.
	 */
	public final void showNotify() {
	}

	public final void hideNotify() {
	}

	public final void enterSplash() {
		// Group 0 loads the popup corners, seat 0's avatar and the menu background while the
		// splash shows; run() then waits up to 20 × 100 ms before switching to state 2.
		this.loadStageImages(0);
		this.counters[0] = 0;
		this.counters[1] = 0;
		this.state = 1;
	}

	public final void drawLoading() {
		// counters[0] climbs by 30 per frame and is pinned at 256 once past 250, on the ninth
		// frame; from then on each frame adds 1 to counters[1].
		this.counters[0] += 30;
		if (this.counters[0] > 250) {
			this.counters[0] = 256;
			++this.counters[1];
		}

		this.screenGraphics.setColor(0, 0, 0);
		this.screenGraphics.fillRect(0, 0, this.screenWidth, this.screenHeight);
		this.screenGraphics.setColor(16777215);
		// Fixed coordinates with anchor 17, HCENTER | TOP.
		this.screenGraphics.drawString("读取中...", 88, 94, 17);
		// The frame after the ramp copies the menu background into background once and drops the
		// source image; the next frame starts the title screen.
		if (this.counters[1] == 2) {
			this.bufferGraphics.drawImage(this.gameImages[0], 0, 0, 20);
			this.gameImages[0] = null;
			System.gc();
		} else if (this.counters[1] == 3) {
			this.state = 30;
			this.enterTitle();
		}
	}

	public final void enterTitle() {
		// Group 1 loads the title art and the popup pieces drawPanel uses; counters[0] restarts
		// the ramp that drawPressAnyKey and keyPressed both test.
		this.loadStageImages(1);
		this.counters[0] = 0;
		this.redraw = 1;
		this.state = 3;
	}

	public final void drawPressAnyKey() {
		// Same ramp as drawLoading; keyPressed ignores keys until counters[0] passes 250, nine
		// frames in.
		this.counters[0] += 30;
		if (this.counters[0] > 250) {
			this.counters[0] = 256;
			++this.counters[1];
		}

		this.screenGraphics.drawImage(this.background, 0, 0, 20);
		// Anchor 24 (RIGHT | TOP) at screenWidth lines the image's right edge up with the
		// screen's.
		this.screenGraphics.drawImage(this.gameImages[1], this.screenWidth, 0, 24);
		this.screenGraphics.drawImage(this.uiImages[1], 0, this.screenHeight - 82, 20);
		this.screenGraphics.drawImage(this.uiImages[4], this.screenWidth - 2, 2, 24);
		// The prompt blinks once a second with animFrame's parity, and only after the ramp is
		// done.
		if (this.counters[0] == 256 && this.animFrame % 2L == 1L) {
			this.drawOutlinedText("按任意键", this.centerX, this.screenHeight - 70,
					false, 17);
		}

	}

	public final void enterMainMenu(int resetSelection) {
		// resetSelection 1 puts the cursor on the first item; 0 keeps the last one. subState 0
		// closes the start dialog.
		this.redraw = 1;
		this.loading = 0;
		if (resetSelection == 1) {
			this.menuIndex = 0;
		}

		this.subState = 0;
		this.counters[0] = 0;
		this.counters[1] = 0;
		this.state = 4;
	}

	// Draws a framed text panel centred on screen, sized for the given number of lines.
	public final void drawPanel(int lines) {
		// Height grows 10 px per line around centerY. For 12 lines top is centerY - 75 and bottom
		// centerY + 57; the white area starts 12 px below top, under the header image
		// gameImages[11].
		int top = this.centerY - (lines + 1) * 5 - 10;
		int bottom = top + 12 + lines * 10;
		this.screenGraphics.setColor(255, 255, 255);
		this.screenGraphics.fillRect(this.centerX - 69, top + 12, 137,
				lines * 10 + 5);
		this.screenGraphics.drawImage(this.gameImages[11], this.centerX, top, 17);
		this.screenGraphics.setColor(73, 109, 0);
		this.screenGraphics.drawLine(this.centerX - 68, bottom, this.centerX + 67,
				bottom);
		this.screenGraphics.drawLine(this.centerX - 68, bottom + 2,
				this.centerX + 67, bottom + 2);
		// Three-pixel borders in two colours run down both sides and along the bottom, ending in
		// the corner images gameImages[13] and [14].
		this.screenGraphics.drawLine(this.centerX - 70, top + 14,
				this.centerX - 70, bottom - 5);
		this.screenGraphics.drawLine(this.centerX - 68, top + 14,
				this.centerX - 68, bottom - 5);
		this.screenGraphics.drawLine(this.centerX + 69, top + 14,
				this.centerX + 69, bottom - 5);
		this.screenGraphics.drawLine(this.centerX + 67, top + 14,
				this.centerX + 67, bottom - 5);
		this.screenGraphics.setColor(219, 219, 0);
		this.screenGraphics.drawLine(this.centerX - 68, bottom + 1,
				this.centerX + 67, bottom + 1);
		this.screenGraphics.drawLine(this.centerX - 69, top + 14,
				this.centerX - 69, bottom - 5);
		this.screenGraphics.drawLine(this.centerX + 68, top + 14,
				this.centerX + 68, bottom - 5);
		this.screenGraphics.drawImage(this.gameImages[13], this.centerX - 70,
				bottom - 5, 20);
		this.screenGraphics.drawImage(this.gameImages[14], this.centerX + 70,
				bottom - 5, 24);
	}

	public final void drawMainMenu() {
		// A redraw of 1 asks for one full background draw. The flag is cleared so that later frames
		// only redraw the text over it.
		if (this.redraw == 1) {
			this.screenGraphics.drawImage(this.background, 0, 0, 20);
			this.screenGraphics.drawImage(this.gameImages[1], this.screenWidth, 0,
					24);
			this.redraw = 0;
		}

		// Items sit 19 px apart from y 70; every item is drawn plain, then the selected one again
		// on top in the highlight colour.
		for (int item = 0; item < 6; ++item) {
			this.drawOutlinedText(this.menuItems[item], 5, 70 + item * 19,
					false, 20);
		}

		this.drawOutlinedText(this.menuItems[this.menuIndex], 5, 70 + this.menuIndex * 19,
				true, 20);
		this.screenGraphics.drawString("确定", 0, 190, 0);
		// subState 1 draws the start dialog on top of the menu.
		if (this.subState == 1) {
			this.screenGraphics.setColor(0, 71, 0);
			this.screenGraphics.fillRoundRect(this.centerX - 40, this.centerY - 30,
					80, 54, 10, 10);
			this.screenGraphics.setColor(143, 255, 0);
			this.screenGraphics.fillRoundRect(this.centerX - 39,
					this.centerY - 29, 78, 52, 10, 10);
			this.screenGraphics.setColor(0, 0, 0);
			this.screenGraphics.fillRoundRect(this.centerX - 38,
					this.centerY - 28, 76, 50, 10, 10);
			this.screenGraphics.setColor(143, 255, 0);
			// loadData decides whether a saved game exists, and it also reloads progress,
			// refillCount, strengths and balance from the store on every frame the dialog is open.
			if (this.loadData()) {
				this.screenGraphics.drawString("继续", this.centerX,
						this.centerY - 24, 17);
				this.screenGraphics.drawString("新游戏", this.centerX,
						this.centerY - 9, 17);
				this.screenGraphics.drawString("取消", this.centerX,
						this.centerY + 6, 17);
			} else {
				this.screenGraphics.drawString("新游戏", this.centerX,
						this.centerY, 17);
				this.screenGraphics.drawString("取消", this.centerX,
						this.centerY + 15, 17);
			}

			// the selected entry blinks white every other frame
			this.counters[1]++;
			if (this.counters[1] % 2 == 1) {
				this.screenGraphics.setColor(255, 255, 255);
			}

			// counters[0] is the dialog row 0, 1 or 2, drawn at centerY - 24, - 9 and + 6.
			switch (this.counters[0]) {
			case 0:
				this.screenGraphics.drawString("继续", this.centerX,
						this.centerY - 24, 17);
				break;
			case 1:
				this.screenGraphics.drawString("新游戏", this.centerX,
						this.centerY - 9, 17);
				break;
			default:
				this.screenGraphics.drawString("取消", this.centerX,
						this.centerY + 6, 17);
			}
		}

		if (this.loading == 1) {
			this.drawLoadingBox();
		}

	}

	// Draws the text over an outline in the current colour, then the text
	// itself in red when highlighted or white otherwise.
	public final void drawOutlinedText(String text, int x, int y,
			boolean highlighted, int anchor) {
		this.screenGraphics.drawString(text, x + 1, y, anchor);
		this.screenGraphics.drawString(text, x + 1, y + 1, anchor);
		this.screenGraphics.drawString(text, x + 1, y - 1, anchor);
		this.screenGraphics.drawString(text, x - 1, y, anchor);
		this.screenGraphics.drawString(text, x - 1, y + 1, anchor);
		this.screenGraphics.drawString(text, x - 1, y - 1, anchor);
		this.screenGraphics.drawString(text, x, y + 1, anchor);
		this.screenGraphics.drawString(text, x, y - 1, anchor);
		if (highlighted) {
			this.screenGraphics.setColor(255, 0, 0);
		} else {
			this.screenGraphics.setColor(255, 255, 255);
		}

		this.screenGraphics.drawString(text, x, y, anchor);
		// Resets to black, so the next call's outline is drawn in black.
		this.screenGraphics.setColor(0, 0, 0);
	}

	public final void handleMenuKey(int keyCode) {
		// subState 1 routes keys to the start dialog, otherwise to the main list.
		if (this.subState == 1) {
			switch (keyCode) {
			case -6:
			case -5:
			case KEY_NUM5:
				this.playSound(14, this.soundSetting);
				switch (this.counters[0]) {
				// Row 0 continues with the values loadData put in the fields; row 1 resets them to
				// the new-game defaults and saves before starting.
				case 0:
					// state 30 stops painting while drawLoadingBox flushes the box to the screen
					// and setupPlayers loads the table images.
					this.state = 30;
					this.loading = 1;
					this.drawLoadingBox();
					this.setupPlayers();
					break;
				case 1:
					this.state = 30;
					this.progress = 0;
					this.refillCount = 0;
					this.strengths[0] = 710;
					this.strengths[1] = 11200;
					this.strengths[2] = 4320;
					this.strengths[3] = 5100;
					this.strengths[4] = 3800;
					this.strengths[5] = 4900;
					this.strengths[6] = 2060;
					this.strengths[7] = 4250;
					this.balance = 30000000L;
					this.saveData();
					this.loading = 1;
					this.drawLoadingBox();
					this.setupPlayers();
					break;
				case 2:
					// Row 2 closes the dialog; redraw 1 repaints the background under it.
					this.subState = 0;
					this.redraw = 1;
				}
				break;
			case -2:
				this.playSound(13, this.soundSetting);
				// The dialog selection wraps within 0..2. Keys -1 and KEY_NUM2 move up, and keys -2
				// and KEY_NUM8 move down.
				if (++this.counters[0] > 2) {
					this.counters[0] = 0;
				}
				break;
			case -1:
				this.playSound(13, this.soundSetting);
				if (--this.counters[0] < 0) {
					this.counters[0] = 2;
				}
				break;
			case KEY_NUM2:
				this.playSound(13, this.soundSetting);
				if (--this.counters[0] < 0) {
					this.counters[0] = 2;
				}
				break;
			case KEY_NUM8:
				this.playSound(13, this.soundSetting);
				if (++this.counters[0] > 2) {
					this.counters[0] = 0;
				}
			}
		} else {
			switch (keyCode) {
			case -6:
			case -5:
			case KEY_NUM5:
				this.playSound(14, this.soundSetting);
				switch (this.menuIndex) {
				case 0:
					// Item 0 opens the start dialog on its first row.
					this.subState = 1;
					this.counters[0] = 0;
					break;
				case 1:
					this.showClubInfo();
					return;
				case 2:
					this.showHelp();
					return;
				case 3:
					this.showAbout();
					return;
				case 4:
					this.showOptions();
					return;
				case 5:
					this.exitGame();
					return;
				}
				break;
			case -2:
				this.playSound(13, this.soundSetting);
				if (++this.menuIndex > 5) {
					this.menuIndex = 0;
				}
				break;
			case -1:
				this.playSound(13, this.soundSetting);
				if (--this.menuIndex < 0) {
					this.menuIndex = 5;
				}
				break;
			case KEY_NUM2:
				this.playSound(13, this.soundSetting);
				if (--this.menuIndex < 0) {
					this.menuIndex = 5;
				}
				break;
			case KEY_NUM8:
				this.playSound(13, this.soundSetting);
				if (++this.menuIndex > 5) {
					this.menuIndex = 0;
				}
			}
		}

	}

	public final void showHelp() {
		// Group 6 loads only the two page arrows.
		this.loadUiImages(6);
		this.selectIndex = 0;
		this.redraw = 1;
		this.state = 6;
	}

	public final void handleHelpKey(int keyCode) {
		switch (keyCode) {
		case -7:
			// The right soft key frees every uiImages slot and returns to the menu on the same
			// item.
			this.clearUiImages();
			this.enterMainMenu(0);
			break;
		default:
			break;
		case -4:
		case KEY_NUM6:
			this.playSound(13, this.soundSetting);
			// Eight pages, 0 to 7, wrapping at both ends.
			if (++this.selectIndex > 7) {
				this.selectIndex = 0;
			}
			break;
		case -3:
		case KEY_NUM4:
			this.playSound(13, this.soundSetting);
			if (--this.selectIndex < 0) {
				this.selectIndex = 7;
			}
		}

	}

	public final void handleAboutKey(int keyCode) {
		if (keyCode == -7) {
			this.clearUiImages();
			this.enterMainMenu(0);
		}

	}

	public final void drawHelp() {
		this.screenGraphics.drawImage(this.background, 0, 0, 20);
		this.drawPanel(12);
		// Places the title just above the 12-line panel's white area.
		int titleY = this.centerY - 60 + 1;
		this.drawOutlinedText("帮助", this.centerX, titleY - 10, false, 17);
		this.screenGraphics.setColor(0, 0, 170);
		this.drawHelpPage();
		this.screenGraphics.drawImage(this.uiImages[6], 55, this.screenHeight - 15,
				24);
		this.screenGraphics.drawImage(this.uiImages[7],
				this.screenWidth - 55, this.screenHeight - 15, 20);
	}

	// Shows a "loading" box and forces it onto the screen at once.
	public final void drawLoadingBox() {
		this.screenGraphics.setColor(0, 71, 0);
		this.screenGraphics.fillRoundRect(this.centerX - 25, this.centerY - 7, 49,
				25, 10, 10);
		this.screenGraphics.setColor(143, 255, 0);
		this.screenGraphics.fillRoundRect(this.centerX - 24, this.centerY - 6, 47,
				23, 10, 10);
		this.screenGraphics.setColor(0, 0, 0);
		this.screenGraphics.fillRoundRect(this.centerX - 23, this.centerY - 5, 45,
				21, 10, 10);
		this.screenGraphics.setColor(143, 255, 0);
		this.screenGraphics.drawString("读取中...", this.centerX, this.centerY, 17);
		this.repaint(0, 0, this.screenWidth, this.screenHeight);
		this.serviceRepaints();
	}

    public final void showAbout() {
        loadUiImages(31);
        state = 31;
    }

    public final void showOptions() {
        loadUiImages(5);
        // subState is cleared here as well as in showIntro, so the intro restarts from its first
        // page.
        selectIndex = 0;
        subState = 0;
        state = 5;
    }

    public final void drawOptions() {
        screenGraphics.drawImage(background, 0, 0, 20);
        drawPanel(10);
        int titleY = centerY - 60 + 1;
        screenGraphics.drawString("\u9009\u9879", centerX, titleY, 17);
        screenGraphics.drawImage(uiImages[1], centerX - 30, titleY + 35, 20);
        screenGraphics.drawImage(uiImages[2], centerX - 30, titleY + 60, 20);
        // The cursor row follows selectIndex in 25-pixel steps, matching the two rows at +35 and
        // +60. animFrame % 2 shifts it by one pixel on alternate frames.
        screenGraphics.drawImage(uiImages[3], centerX - 45 + (int) (animFrame % 2L), titleY + 37 + selectIndex * 25, 20);
        // Any non-zero soundSetting shows the on label, including the starting value 3.
        if (soundSetting == 0) {
            screenGraphics.setColor(0, 0, 170);
            screenGraphics.drawString("\u5173", centerX, titleY + 35, 20);
        } else {
            screenGraphics.setColor(0, 0, 170);
            screenGraphics.drawString("\u5f00", centerX, titleY + 35, 20);
        }
        screenGraphics.setColor(0, 0, 170);
        // The three labels follow speedSetting 0, 1 and 2, which map to 100, 200 and 150 ms
        // frames.
        if (speedSetting == 0) {
            screenGraphics.drawString("\u5feb\u901f", centerX, titleY + 63, 20);
        } else if (speedSetting == 1) {
            screenGraphics.drawString("\u7f13\u6162", centerX, titleY + 63, 20);
        } else if (speedSetting == 2) {
            screenGraphics.drawString("\u666e\u901a", centerX, titleY + 63, 20);
        }
        screenGraphics.drawImage(uiImages[6], centerX - 12, screenHeight - 22, 24);
        screenGraphics.drawImage(uiImages[7], centerX + 13, screenHeight - 22, 20);
        screenGraphics.drawString("\u53d6\u6d88", 145, 190, 0);
    }

    public final void drawAbout() {
        screenGraphics.drawImage(background, 0, 0, 20);
        drawPanel(12);
        int titleY = centerY - 60 + 1;
        drawOutlinedText("\u5173\u4e8e", centerX, titleY - 10, false, 17);
        screenGraphics.setColor(0, 0, 170);
        drawContactInfo();
        screenGraphics.drawString("\u53d6\u6d88", 145, 190, 0);
    }

    public final void drawContactInfo() {
        int midX = screenWidth / 2;
        screenGraphics.drawString("\u661f\u5149\u6e38\u620f\u5de5\u4f5c\u5ba4", midX, centerY - 28, 17);
        screenGraphics.drawString(phoneNumber, midX, centerY - 10, 17);
        screenGraphics.drawString(email, midX, centerY + 8, 17);
    }

    public final void handleOptionsKey(int keyCode) {
        switch (keyCode) {
            // -7 is FullCanvas.KEY_SOFTKEY2, the right soft key.
            case -7:
                state = 30;
                playSound(14, soundSetting);
                // speedSetting 0, 1 and 2 set a frame delay of 100, 200 and 150 ms respectively.
                if (speedSetting == 0) {
                    // Set directly here rather than through applySpeed, so the chosen speed takes
                    // effect from the next frame.
                    frameDelay = 100;
                } else if (speedSetting == 1) {
                    frameDelay = 200;
                } else {
                    frameDelay = 150;
                }
                clearUiImages();
                enterMainMenu(0);
                break;
            case -4:
            case KEY_NUM6:
                if (selectIndex == 0) {
                    soundSetting++;
                    if (soundSetting > 1) {
                        soundSetting = 0;
                    }
                } else if (selectIndex == 1) {
                    speedSetting++;
                    if (speedSetting > 2) {
                        speedSetting = 0;
                    }
                }
                // Plays with the value just chosen, so it stays silent when sound was turned off.
                // From the starting 3, right gives 4, which wraps to 0 (off), while left gives 2
                // and sound stays on.
                playSound(14, soundSetting);
                break;
            case -3:
            case KEY_NUM4:
                if (selectIndex == 0) {
                    soundSetting--;
                    if (soundSetting < 0) {
                        soundSetting = 1;
                    }
                } else if (selectIndex == 1) {
                    speedSetting--;
                    if (speedSetting < 0) {
                        speedSetting = 2;
                    }
                }
                playSound(14, soundSetting);
                break;
            case -2:
                // Only two rows: down selects speed (1) and up selects sound (0), without
                // wrapping.
                playSound(13, soundSetting);
                selectIndex = 1;
                break;
            case -1:
                playSound(13, soundSetting);
                selectIndex = 0;
                break;
            case KEY_NUM2:
                playSound(13, soundSetting);
                selectIndex = 0;
                break;
            case KEY_NUM8:
                playSound(13, soundSetting);
                selectIndex = 1;
                break;
            default:
                break;
        }
    }

    public final void showClubInfo() {
        // Group 10 loads the cursor and arrows; scrollOffset starts the selected row at its left
        // edge.
        selectIndex = 0;
        loadUiImages(10);
        state = 10;
        scrollOffset = 0;
    }

    public final void drawClubInfo() {
        screenGraphics.drawImage(background, 0, 0, 20);
        drawPanel(9);
        int titleY = centerY - 55 + 1;
        screenGraphics.drawString(infoLabel, centerX, titleY, 17);
        screenGraphics.setColor(0, 0, 0);
        // Clips to the list box so scrolled text is cut off at its edges.
        screenGraphics.setClip(centerX - 55, centerY - 30, 128, 60);
        // the selected entry scrolls horizontally inside the clip area
        if (selectIndex == 0) {
            // Pre-increment: each frame moves the text 2 px further left, and after 40 frames (80
            // px) it jumps back; the shop row resets after 30 frames (60 px).
            screenGraphics.drawString(strengthLabel, centerX - 55 - ++scrollOffset * 2, centerY - 25, 20);
            if (scrollOffset >= 40) {
                scrollOffset = 0;
            }
        } else {
            screenGraphics.drawString(strengthLabel, centerX - 55, centerY - 25, 20);
        }
        if (selectIndex == 1) {
            screenGraphics.drawString(shopLabel, centerX - 55 - ++scrollOffset * 2, centerY - 5, 20);
            if (scrollOffset >= 30) {
                scrollOffset = 0;
            }
        } else {
            screenGraphics.drawString(shopLabel, centerX - 55, centerY - 5, 20);
        }
        screenGraphics.drawString(menuLabel, centerX - 55, centerY + 15, 20);
        // The clip returns to the full screen before the cursor and soft-key labels are drawn.
        screenGraphics.setClip(0, 0, screenWidth, screenHeight);
        // Cursor rows are 20 px apart, matching the three rows at centerY - 25, - 5 and + 15.
        screenGraphics.drawImage(uiImages[3], centerX - 65 - (int) (animFrame % 2L), centerY - 24 + selectIndex * 20, 20);
        screenGraphics.drawString("\u786e\u5b9a", 0, 190, 0);
        screenGraphics.drawString("\u53d6\u6d88", 145, 190, 0);
    }

    public final void handleClubInfoKey(int keyCode) {
        switch (keyCode) {
            case -7:
                clearUiImages();
                enterMainMenu(0);
                break;
            case -6:
            case -5:
            case KEY_NUM5:
                playSound(14, soundSetting);
                switch (selectIndex) {
                    case 0:
                        showRanking();
                        break;
                    case 1:
                        showShop();
                        break;
                    case 2:
                        clearUiImages();
                        enterMainMenu(0);
                        break;
                    default:
                        break;
                }
                break;
            case -2:
                playSound(13, soundSetting);
                // Three rows 0 to 2 wrap; scrollOffset restarts so the newly selected row scrolls
                // from its start.
                selectIndex++;
                if (selectIndex > 2) {
                    selectIndex = 0;
                }
                scrollOffset = 0;
                break;
            case -1:
                playSound(13, soundSetting);
                selectIndex--;
                if (selectIndex < 0) {
                    selectIndex = 2;
                }
                scrollOffset = 0;
                break;
            case KEY_NUM2:
                playSound(13, soundSetting);
                selectIndex--;
                if (selectIndex < 0) {
                    selectIndex = 2;
                }
                scrollOffset = 0;
                break;
            case KEY_NUM8:
                playSound(13, soundSetting);
                selectIndex++;
                if (selectIndex > 2) {
                    selectIndex = 0;
                }
                scrollOffset = 0;
                break;
            default:
                break;
        }
    }

    // a club's rank is one more than the number of clubs that are stronger
    public final void computeRanks() {
        int stronger = 0;
        // Example: with the default strengths club 0 (710) has seven stronger clubs and gets rank
        // 8, while club 1 (11200) gets rank 1; equal values share a rank.
        for (int club = 0; club < 8; club++) {
            for (int other = 0; other < 8; other++) {
                if (strengths[club] < strengths[other]) {
                    stronger++;
                }
            }
            ranks[club] = stronger + 1;
            stronger = 0;
        }
    }

    public final void showRanking() {
        // Group 11 loads eight images into uiImages[10..17], one per club; computeRanks runs first
        // so the page shows current ranks.
        loadUiImages(11);
        computeRanks();
        counters[0] = 0;
        state = 11;
        scrollOffset = 0;
    }

    public final void drawRanking() {
        screenGraphics.drawImage(background, 0, 0, 20);
        drawPanel(10);
        int titleY = centerY - 60 + 1;
        screenGraphics.drawString("\u6574\u4f53\u5b9e\u529b", centerX, titleY, 17);
        // counters[0] is 0..7 here, so this reads uiImages[10..17], the slots handleRankingKey
        // releases.
        screenGraphics.drawImage(uiImages[10 + counters[0]], centerX, centerY - 35, 17);
        screenGraphics.drawImage(uiImages[6], centerX - 15 - (int) (animFrame % 2L * 2L), centerY - 33, 24);
        screenGraphics.drawImage(uiImages[7], centerX + 16 + (int) (animFrame % 2L * 2L), centerY - 33, 20);
        screenGraphics.setColor(0, 0, 170);
        // counters[0] is the club index shared by the image, the name, the rank and the strength
        // lines.
        screenGraphics.drawString("\u4ff1\u4e50\u90e8:" + clubNames[counters[0]], centerX - 60, centerY - 6, 20);
        screenGraphics.drawString("\u6392\u540d:\u7b2c" + ranks[counters[0]], centerX - 60, centerY + 11, 20);
        screenGraphics.drawString("\u53d6\u6d88", 145, 190, 0);
        screenGraphics.drawString("\u6574\u4f53\u5b9e\u529b:" + strengths[counters[0]], centerX - 60, centerY + 28, 20);
        screenGraphics.drawImage(uiImages[6], centerX - 12, screenHeight - 22, 24);
        screenGraphics.drawImage(uiImages[7], centerX + 13, screenHeight - 22, 20);
    }

    public final void handleRankingKey(int key) {
        switch (key) {
            case -7:
                // State moves off 11 before uiImages[10..17] are nulled, because drawRanking draws
                // uiImages[10 + counters[0]]. It lands on 10 only after they are released.
                state = 30;
                for (int j = 0; j < 8; j++) {
                    uiImages[10 + j] = null;
                }
                System.gc();
                state = 10;
                break;
            // Left and right wrap over the eight clubs, 0 to 7.
            case -4:
                playSound(14, soundSetting);
                counters[0]++;
                if (counters[0] > 7) {
                    counters[0] = 0;
                }
                break;
            case -3:
                playSound(14, soundSetting);
                counters[0]--;
                if (counters[0] < 0) {
                    counters[0] = 7;
                }
                break;
            case KEY_NUM4:
                playSound(14, soundSetting);
                counters[0]--;
                if (counters[0] < 0) {
                    counters[0] = 7;
                }
                break;
            case KEY_NUM6:
                playSound(14, soundSetting);
                counters[0]++;
                if (counters[0] > 7) {
                    counters[0] = 0;
                }
                break;
            default:
                break;
        }
    }

    public final void showShop() {
        // Group 12 loads six item images into uiImages[10..15], the same slots the club images
        // use.
        loadUiImages(12);
        counters[0] = 0;
        counters[1] = 0;
        state = 12;
    }

    public final void drawShop() {
        screenGraphics.drawImage(background, 0, 0, 20);
        drawPanel(10);
        int titleY = centerY - 60 + 1;
        screenGraphics.drawString(shopLabel, centerX, titleY, 17);
        // counters[1]: 0 = browsing, 1 = not enough money, 2 = purchase done
        if (counters[1] == 0) {
            screenGraphics.drawImage(uiImages[10 + counters[0]], centerX, centerY - 20, 3);
            screenGraphics.drawImage(uiImages[6], centerX - 25 - (int) (animFrame % 2L * 2L), centerY - 20, 10);
            screenGraphics.drawImage(uiImages[7], centerX + 26 + (int) (animFrame % 2L * 2L), centerY - 20, 6);
            screenGraphics.setColor(0, 0, 170);
            screenGraphics.drawString("\u4f5c\u7528:\u6574\u4f53\u80fd\u529b + " + abilityBonuses[counters[0]], centerX - 65, centerY - 5, 20);
            screenGraphics.drawString("\u4ef7\u683c:" + itemPrices[counters[0]] + moneyLabel, centerX - 65, centerY + 10, 20);
            screenGraphics.setColor(0, 0, 0);
            screenGraphics.drawString("#\u952e:\u8d2d\u4e70", centerX - 30, centerY + 28, 20);
            screenGraphics.drawImage(uiImages[6], centerX - 12, screenHeight - 22, 24);
            screenGraphics.drawImage(uiImages[7], centerX + 13, screenHeight - 22, 20);
        } else if (counters[1] == 1) {
            screenGraphics.setColor(0, 0, 170);
            // All five lines share one left edge, computed from the width of the first line.
            screenGraphics.drawString("\u5982\u679c\u4f60\u6709", (screenWidth - font.stringWidth("\u5982\u679c\u4f60\u6709")) / 2, centerY - 35, 20);
            screenGraphics.drawString("5\u5343\u4e07\u5143", (screenWidth - font.stringWidth("\u5982\u679c\u4f60\u6709")) / 2, centerY - 20, 20);
            screenGraphics.drawString("\u94b1\u5c31\u53ef\u4ee5", (screenWidth - font.stringWidth("\u5982\u679c\u4f60\u6709")) / 2, centerY - 5, 20);
            screenGraphics.drawString("\u8fdb\u884c\u8d2d\u4e70", (screenWidth - font.stringWidth("\u5982\u679c\u4f60\u6709")) / 2, centerY + 10, 20);
            screenGraphics.drawString("\u3002", (screenWidth - font.stringWidth("\u5982\u679c\u4f60\u6709")) / 2, centerY + 25, 20);
        } else if (counters[1] == 2) {
            screenGraphics.drawImage(uiImages[10 + counters[0]], centerX, centerY - 20, 3);
            screenGraphics.drawImage(uiImages[6], centerX - 25, centerY - 20, 10);
            screenGraphics.drawImage(uiImages[7], centerX + 26, centerY - 20, 6);
            screenGraphics.setColor(0, 0, 170);
            screenGraphics.drawString("\u4f5c\u7528:\u6574\u4f53\u5b9e\u529b+" + abilityBonuses[counters[0]], centerX - 65, centerY - 5, 20);
            screenGraphics.drawString("\u4ef7\u683c:" + itemPrices[counters[0]] + moneyLabel, centerX - 65, centerY + 10, 20);
            screenGraphics.setColor(0, 0, 0);
            screenGraphics.drawString("#\u952e:\u8d2d\u4e70", centerX - 30, centerY + 28, 20);
            screenGraphics.drawImage(uiImages[6], centerX - 12, screenHeight - 22, 24);
            screenGraphics.drawImage(uiImages[7], centerX + 13, screenHeight - 22, 20);
            screenGraphics.setColor(0, 71, 0);
            screenGraphics.fillRoundRect(centerX - 50, centerY - 20, 100, 40, 10, 10);
            screenGraphics.setColor(0x8fff00);
            screenGraphics.fillRoundRect(centerX - 49, centerY - 19, 98, 38, 10, 10);
            screenGraphics.setColor(0, 0, 0);
            screenGraphics.fillRoundRect(centerX - 48, centerY - 18, 96, 36, 10, 10);
            screenGraphics.setColor(0x8fff00);
            // After a purchase the box shows the bonus and club 0's new strength.
            screenGraphics.drawString("+" + abilityBonuses[counters[0]], centerX, centerY - 15, 17);
            screenGraphics.drawString("\u6574\u4f53\u5b9e\u529b:" + strengths[0], centerX, centerY, 17);
        }
        screenGraphics.drawString("\u53d6\u6d88", 145, 190, 0);
    }

    public final void handleShopKey(int key) {
        switch (key) {
            case -7:
                if (counters[1] == 0) {
                    // Leaving saves the balance and strengths changed by purchases. uiImages 3, 6
                    // and 7 from showClubInfo are not touched by group 12, so state 10 draws again
                    // without reloading them.
                    state = 30;
                    saveData();
                    for (int j = 0; j < 6; j++) {
                        uiImages[10 + j] = null;
                    }
                    System.gc();
                    state = 10;
                    break;
                } else if (counters[1] == 1) {
                    // On the refusal message, the right soft key only returns to browsing.
                    counters[1] = 0;
                    break;
                }
                if (counters[1] == 2) {
                    counters[1] = 0;
                }
                break;
            case -4:
                playSound(13, soundSetting);
                if (counters[1] == 0) {
                    counters[0]++;
                    if (counters[0] > 5) {
                        counters[0] = 0;
                    }
                }
                break;
            case -3:
                playSound(13, soundSetting);
                if (counters[1] == 0) {
                    counters[0]--;
                    if (counters[0] < 0) {
                        counters[0] = 5;
                    }
                }
                break;
            case KEY_POUND:
                if (counters[1] == 0) {
                    playSound(14, soundSetting);
                    // A purchase is allowed only while balance is at least 50000000, whatever the
                    // selected price; the amount charged is itemPrices[counters[0]]. With the
                    // starting balance of 30000000 every attempt is refused until balance reaches
                    // that threshold. Buying entry 4 at exactly 50000000 leaves 36800000, below it
                    // again.
                    if (balance >= 50000000L) {
                        balance -= itemPrices[counters[0]];
                        // The bonus always goes to club 0, and computeRanks updates ranks[0],
                        // which prepareRound checks for the ending.
                        strengths[0] += abilityBonuses[counters[0]];
                        computeRanks();
                        counters[1] = 2;
                    } else {
                        counters[1] = 1;
                    }
                } else if (counters[1] == 2) {
                    playSound(14, soundSetting);
                    counters[1] = 0;
                }
                break;
            case KEY_NUM4:
                playSound(13, soundSetting);
                if (counters[1] == 0) {
                    counters[0]--;
                    if (counters[0] < 0) {
                        counters[0] = 5;
                    }
                }
                break;
            case KEY_NUM6:
                playSound(13, soundSetting);
                if (counters[1] == 0) {
                    counters[0]++;
                    if (counters[0] > 5) {
                        counters[0] = 0;
                    }
                }
                break;
            default:
                break;
        }
    }

    public final void exitGame() {
        // destroyApp(false) followed by notifyDestroyed, the usual order for a MIDlet to end
        // itself.
        midlet.destroyApp(false);
        midlet.notifyDestroyed();
    }

    public final void showIntro() {
        // Group 8 loads uiImages[0] and the advisor picture in uiImages[2]; subState 0 is the
        // first page and sound 15 plays.
        loadUiImages(8);
        subState = 0;
        playSound(15, soundSetting);
        state = 8;
    }

    public final void drawIntro() {
        // Three nested fills make a two-colour 1-px border around a black field.
        screenGraphics.setColor(0, 71, 0);
        screenGraphics.fillRect(0, 0, screenWidth, screenHeight);
        screenGraphics.setColor(0x8fff00);
        screenGraphics.fillRect(1, 1, screenWidth - 2, screenHeight - 2);
        screenGraphics.setColor(0, 0, 0);
        screenGraphics.fillRect(2, 2, screenWidth - 4, screenHeight - 4);
        screenGraphics.setColor(0x8fff00);
        if (subState == 0) {
            // Every line starts at the x that would centre titleLabel, so the whole block shares
            // one left edge.
            screenGraphics.drawString(titleLabel, (screenWidth - font.stringWidth(titleLabel)) / 2, centerY - 60, 20);
            screenGraphics.drawString("\u5f3a\u5927\u7684\u4ff1\u4e50\u90e8", (screenWidth - font.stringWidth(titleLabel)) / 2, centerY - 45, 20);
            screenGraphics.drawString("\u4f46\u8fd9\u6837\u7684\u72b6\u51b5", (screenWidth - font.stringWidth(titleLabel)) / 2, centerY - 30, 20);
            screenGraphics.drawString("\u5374\u5f88\u77ed\u6682\u8fd9", (screenWidth - font.stringWidth(titleLabel)) / 2, centerY - 15, 20);
            screenGraphics.drawString("\u662f\u56e0\u4e3a\u957f\u65f6\u95f4", (screenWidth - font.stringWidth(titleLabel)) / 2, centerY, 20);
            screenGraphics.drawString("\u7684\u5bcc\u6709\u6240\u5e26\u6765", (screenWidth - font.stringWidth(titleLabel)) / 2, centerY + 15, 20);
            screenGraphics.drawString("\u61d2\u60f0\u7684\u7f18\u6545\u5417\uff1f", (screenWidth - font.stringWidth(titleLabel)) / 2, centerY + 30, 20);
        } else if (subState == 1) {
            screenGraphics.drawString(titleLabel, (screenWidth - font.stringWidth(titleLabel)) / 2, centerY - 60, 20);
            screenGraphics.drawString("\u6050\u614c\u6b63\u5728\u4fb5\u88ad", (screenWidth - font.stringWidth(titleLabel)) / 2, centerY - 45, 20);
            screenGraphics.drawString("...\u5f88\u957f\u65f6\u95f4", (screenWidth - font.stringWidth(titleLabel)) / 2, centerY - 30, 20);
            screenGraphics.drawString("\u524d\uff0c\u6574\u4f53\u5b9e\u529b", (screenWidth - font.stringWidth(titleLabel)) / 2, centerY - 15, 20);
            screenGraphics.drawString("\u4e0b\u964d\u4ee5\u81f3\u5373\u4f7f", (screenWidth - font.stringWidth(titleLabel)) / 2, centerY, 20);
            screenGraphics.drawString("\u5f88\u5dee\u7684\u4ff1\u4e50\u90e8", (screenWidth - font.stringWidth(titleLabel)) / 2, centerY + 15, 20);
            screenGraphics.drawString("\u4e5f\u80fd\u8f7b\u6613\u7684\u51fb", (screenWidth - font.stringWidth(titleLabel)) / 2, centerY + 30, 20);
            screenGraphics.drawString("\u8d25\u6211\u4eec\uff0c\u6240\u4ee5 ", (screenWidth - font.stringWidth(titleLabel)) / 2, centerY + 45, 20);
            screenGraphics.drawString("\u5728\u8270\u96be\u7684\u65f6\u523b", (screenWidth - font.stringWidth(titleLabel)) / 2, centerY + 60, 20);
        } else if (subState == 2) {
            screenGraphics.drawString("\uff0c\u9700\u8981\u4f60\u633a\u8eab", (screenWidth - font.stringWidth(titleLabel)) / 2, centerY - 60, 20);
            screenGraphics.drawString("\u800c\u51fa\u4f5c\u4e3a\u516c\u53f8", (screenWidth - font.stringWidth(titleLabel)) / 2, centerY - 45, 20);
            screenGraphics.drawString("\u6700\u540e\u7684\u5e0c\u671b\u3002", (screenWidth - font.stringWidth(titleLabel)) / 2, centerY - 30, 20);
            screenGraphics.drawString("\u90a3\u5c31\u662f\u901a\u8fc7\u4e0e", (screenWidth - font.stringWidth(titleLabel)) / 2, centerY - 15, 20);
            screenGraphics.drawString("\u5404\u4ff1\u4e50\u90e8\u6bd4\u8d5b", (screenWidth - font.stringWidth(titleLabel)) / 2, centerY, 20);
            screenGraphics.drawString("\u6765\u83b7\u5f97\u5b9e\u529b\u589e", (screenWidth - font.stringWidth(titleLabel)) / 2, centerY + 15, 20);
            screenGraphics.drawString("\u957f\u3002", (screenWidth - font.stringWidth(titleLabel)) / 2, centerY + 30, 20);
        } else if (subState == 3) {
            screenGraphics.drawString("\u8fd9\u4e2a\u8981\u6c42\uff0c\u901a ", (screenWidth - font.stringWidth(titleLabel)) / 2, centerY - 60, 20);
            screenGraphics.drawString("\u8fc7\u6240\u6709\u4ff1\u4e50\u90e8 ", (screenWidth - font.stringWidth(titleLabel)) / 2, centerY - 45, 20);
            screenGraphics.drawString("\u6e38\u620f\u7ade\u8d5b\u83b7\u53d6 ", (screenWidth - font.stringWidth(titleLabel)) / 2, centerY - 30, 20);
            screenGraphics.drawString("\u4ff1\u4e50\u90e8\u7684\u652f\u51fa ", (screenWidth - font.stringWidth(titleLabel)) / 2, centerY - 15, 20);
            screenGraphics.drawString("\u3002 ", (screenWidth - font.stringWidth(titleLabel)) / 2, centerY, 20);
        } else if (subState > 3) {
            // Pages 4 to 6 show the advisor picture with a speech box.
            screenGraphics.setColor(0, 0, 255);
            screenGraphics.fillRoundRect(centerX - 30, centerY - 20, 85, 96, 10, 10);
            screenGraphics.setColor(0x00b7ff);
            screenGraphics.fillRoundRect(centerX - 29, centerY - 19, 83, 94, 10, 10);
            screenGraphics.setColor(0xffffff);
            screenGraphics.fillRoundRect(centerX - 28, centerY - 18, 81, 92, 10, 10);
            screenGraphics.drawImage(uiImages[2], screenWidth, screenHeight - 86, 24);
            screenGraphics.setColor(0, 0, 255);
            if (subState == 4) {
                screenGraphics.drawString("\u4f60\u4eec\u597d\uff01", centerX - 25, centerY - 15, 20);
                screenGraphics.drawString("\u6211\u662f\u5361\u5965", centerX - 25, centerY, 20);
                screenGraphics.drawString("\uff0c\u6211\u5c06\u5e2e", centerX - 25, centerY + 15, 20);
                screenGraphics.drawString("\u52a9\u4f60\u7684\u6e38", centerX - 25, centerY + 30, 20);
                screenGraphics.drawString("\u620f\u8fdb\u7a0b\u3002", centerX - 25, centerY + 45, 20);
            } else if (subState == 5) {
                screenGraphics.drawString("\u73b0\u5728\u4f60 ", centerX - 25, centerY - 15, 20);
                screenGraphics.drawString("\u5c06\u906d\u9047 ", centerX - 25, centerY, 20);
                screenGraphics.drawString("\u6765\u81ea\u4ff1 ", centerX - 25, centerY + 15, 20);
                screenGraphics.drawString("\u4ff1\u4e50\u90e8", centerX - 25, centerY + 30, 20);
                screenGraphics.drawString("\u7684\u9ad8\u624b", centerX - 25, centerY + 45, 20);
                screenGraphics.drawString("\u3002", centerX - 25, centerY + 60, 20);
            } else if (subState == 6) {
                screenGraphics.drawString("\u4f60\u662f\u6211 ", centerX - 25, centerY - 15, 20);
                screenGraphics.drawString("\u4eec\u90e8\u7684 ", centerX - 25, centerY, 20);
                screenGraphics.drawString("\u6700\u540e\u5e0c ", centerX - 25, centerY + 15, 20);
                screenGraphics.drawString("\u671b\u3002", centerX - 25, centerY + 30, 20);
                screenGraphics.drawString("\u8bf7\u52a0", centerX - 25, centerY + 45, 20);
                screenGraphics.drawString("\u6cb9\uff01", centerX - 25, centerY + 60, 20);
            }
        }
        screenGraphics.setColor(0x8fff00);
        // The skip hint appears only on the first page.
        if (subState == 0) {
            screenGraphics.drawString("#\u952e \u8df3\u8fc7", centerX, screenHeight - 20, 17);
        }
    }

    public final void handleIntroKey(int key) {
        switch (key) {
            // Fire or '5' advances one intro page. The seventh press pushes subState past 6 and
            // closes the intro.
            case -5:
            case KEY_NUM5:
                ++subState;
                if (subState > 6) {
                    // state is 30 while intro images are released and data saved, then becomes 14.
                    // progress 1 marks the intro as seen, since prepareRound shows it only while
                    // progress is 0.
                    state = 30;
                    uiImages[0] = null;
                    uiImages[2] = null;
                    System.gc();
                    subState = 0;
                    progress = 1;
                    saveData();
                    state = 14;
                    return;
                }
                break;
            // '#' skips the rest of the intro at once, and this path also clears uiImages[1].
            case KEY_POUND:
                state = 30;
                uiImages[0] = null;
                uiImages[1] = null;
                uiImages[2] = null;
                System.gc();
                subState = 0;
                progress = 1;
                saveData();
                state = 14;
                break;
        }
    }

    public final void setupPlayers() {
        int[] clubOrder = new int[7];
        // Frees every gameImages slot, menu art included, before the table images load.
        this.clearGameImages();

        int index;
        // clubOrder holds clubs 1 to 7; seat clubs come from it, so club 0 never goes to a
        // computer seat.
        for(index = 0; index < 7; ++index) {
            clubOrder[index] = index + 1;
        }

        // shuffle the club order
        for(index = 0; index < 7; ++index) {
            // Each position swaps with a random one in 0 to 6; seats 1 to 3 then take the first
            // three entries, so their clubs are always distinct.
            int swapIndex = Math.abs(this.random.nextInt() % 7);
            int temp = clubOrder[index];
            clubOrder[index] = clubOrder[swapIndex];
            clubOrder[swapIndex] = temp;
        }

        this.infoPanel = 0;
        // Seat 0 gets a fixed bet and keeps whatever club it already had. Only seats 1 to 3
        // draw from the shuffle.
        this.hands[0].gender = 0;
        this.hands[1].club = clubOrder[0];
        // gender 0 or 1 picks the avatar variant and, in drawTable, the voice: sound index action
        // * 2 + gender.
        this.hands[1].gender = Math.abs(this.random.nextInt() % 2);
        this.hands[2].club = clubOrder[1];
        this.hands[2].gender = Math.abs(this.random.nextInt() % 2);
        this.hands[3].club = clubOrder[2];
        this.hands[3].gender = Math.abs(this.random.nextInt() % 2);
        // Group 5 needs the clubs and genders set above, since it builds the avatar file names
        // from them.
        this.loadStageImages(5);
        this.counters[0] = 0;
        // State 13 runs countDown on each frame, which calls prepareRound on the third.
        this.state = 13;
    }

    public final void countDown() {
        // Called from paint; the third call starts the round set-up.
        ++this.counters[0];
        if (this.counters[0] == 3) {
            this.prepareRound();
        }
    }

    public final void drawInfoPanel() {
        // infoPanel 0 means no info panel is open. handleMessageKey sets 10 to 13 from the arrow or
        // number keys.
        if (this.infoPanel == 0) {
            return;
        } else {
            this.drawFrame(120, 100);
            this.screenGraphics.setColor(255, 255, 255);
            // infoPanel 10 is seat 0, the only panel that shows the balance instead of a picture.
            if (this.infoPanel == 10) {
                this.screenGraphics.drawImage(this.frameImages[4], this.centerX - 45, this.centerY - 45, 20);
                this.screenGraphics.drawString("资源:", this.centerX - 45, this.centerY + 16, 20);
                this.screenGraphics.drawString(this.balance + this.moneyLabel, this.centerX - 35, this.centerY + 30, 20);
            } else {
                // Seats 1 to 3 use infoPanel 11 to 13, so this reads gameImages[27] to [29], the
                // last three slots of the 30-slot array.
                this.screenGraphics.drawImage(this.gameImages[27 + this.infoPanel - 11], this.centerX - 45, this.centerY - 45, 20);
            }

            this.screenGraphics.drawString("俱乐部:", this.centerX - 10, this.centerY - 43, 20);
            // infoPanel 10 to 13 maps to seats 0 to 3. ranks and strengths are indexed by the
            // seat's club, not by the seat.
            this.screenGraphics.drawString(this.clubNames[this.hands[this.infoPanel - 10].club], this.centerX + 15, this.centerY - 27, 17);
            this.screenGraphics.drawString("排名:第 " + this.ranks[this.hands[this.infoPanel - 10].club], this.centerX - 45, this.centerY - 12, 20);
            this.screenGraphics.drawString("整体实力 :" + this.strengths[this.hands[this.infoPanel - 10].club], this.centerX - 45, this.centerY + 2, 20);
        }
    }

    public final void prepareRound() {
        this.loadStageImages(6);
        // The floor picture is painted once into background and then dropped; flushBuffer shows it
        // at once.
        this.bufferGraphics.drawImage(this.gameImages[0], 0, 0, 20);
        this.flushBuffer();
        this.gameImages[0] = null;
        System.gc();
        this.subState = 0;
        // progress 0 shows the intro first; the intro's end sets progress to 1 and moves to state
        // 14.
        if (this.progress == 0) {
            this.showIntro();
        } else if (this.progress > 99) {
            // Refill rule: under 2,000,000 the balance is reset to 20,000,000. refillCount counts
            // the refills, and paintMessage picks harsher text as it grows.
            if (this.balance < 2000000L) {
                ++this.refillCount;
                this.balance = 20000000L;
                this.loadPonyImage(2);
                this.playSound(19, this.soundSetting);
                this.subState = 10;
            }

            this.state = 14;
        } else if (this.balance < 2000000L) {
            ++this.refillCount;
            this.loadPonyImage(2);
            this.subState = 10;
            this.balance = 20000000L;
            this.saveData();
            this.playSound(19, this.soundSetting);
            this.state = 14;
        } else {
            this.state = 14;
            int choice;
            // ranks[0] 1 means club 0 is the strongest: the card strips are freed and the ending
            // starts, and handleEndingKey reloads them with group 9.
            if (this.ranks[0] == 1) {
                for(int index = 0; index < 5; ++index) {
                    this.suitImages[index] = null;
                }

                System.gc();
                this.startEnding();
            } else if (this.roundCount % 5 == 3) {
                if (this.ranks[0] == 8) {
                    if (this.balance > 2000000000L) {
                        if ((choice = Math.abs(this.random.nextInt() % 4)) == 0) {
                            this.loadPonyImage(2);
                            this.balance -= 500000000L;
                            this.saveData();
                            // subState picks the text block in paintMessage: 10 is the refill
                            // text, 20 the deduction, and 30 to 60 the other advisor texts.
                            this.subState = 20;
                        } else {
                            this.loadPonyImage(1);
                            this.subState = 30;
                        }
                    } else {
                        this.loadPonyImage(0);
                        this.subState = 40;
                    }
                } else if (this.ranks[0] > 5) {
                    if ((choice = Math.abs(this.random.nextInt() % 3)) == 0) {
                        this.loadPonyImage(1);
                        this.subState = 30;
                    } else if (choice == 1) {
                        this.loadPonyImage(0);
                        this.subState = 40;
                    } else {
                        this.loadPonyImage(0);
                        this.subState = 50;
                    }
                } else if ((choice = Math.abs(this.random.nextInt() % 3)) == 0) {
                    this.loadPonyImage(0);
                    this.subState = 50;
                } else {
                    this.loadPonyImage(0);
                    this.subState = 60;
                }

                this.playSound(19, this.soundSetting);
            }
        }

        // counters[1] 0 to 5 picks among the message variants; paintMessage reads it % 3 or % 2.
        this.counters[1] = Math.abs(this.random.nextInt() % 6);
    }

    // Puts the back buffer on the screen at once. prepareRound calls it from paint, where
    // screenGraphics is the screen.
    public final void flushBuffer() {
        this.screenGraphics.drawImage(this.background, 0, 0, 20);
    }

    public final void loadPonyImage(int imageIndex) {
        // frameDelay is set to 300 on every call, even when the image fails to load.
        this.frameDelay = 300;

        try {
            // Indexes 0, 1 and 2 load three advisor pictures into uiImages[0]; a load error leaves
            // the slot as it was.
            switch(imageIndex) {
                case 0:
                    this.uiImages[0] = Image.createImage("/image/ponyfun.png");
                    return;
                case 1:
                    this.uiImages[0] = Image.createImage("/image/ponynor.png");
                    return;
                case 2:
                    this.uiImages[0] = Image.createImage("/image/ponybad.png");
                default:
            }
        } catch (IOException e) {
            return;
        } catch (Exception e) {
            return;
        }
    }

    public final void paintMessage() {
        this.screenGraphics.drawImage(this.background, 0, 0, 20);
        this.screenGraphics.setColor(0, 0, 255);
        // subState 0 draws no message box. 10 and 60 use a smaller box; both boxes draw
        // uiImages[0] at the bottom right.
        if (this.subState != 0) {
            if (this.subState != 10 && this.subState != 60) {
                this.screenGraphics.fillRoundRect(this.centerX - 60, this.centerY - 40, 125, 101, 10, 10);
                this.screenGraphics.setColor(0, 183, 255);
                this.screenGraphics.fillRoundRect(this.centerX - 59, this.centerY - 39, 123, 99, 10, 10);
                this.screenGraphics.setColor(255, 255, 255);
                this.screenGraphics.fillRoundRect(this.centerX - 58, this.centerY - 38, 121, 97, 10, 10);
                this.screenGraphics.drawImage(this.uiImages[0], this.screenWidth, this.screenHeight - 86, 24);
            } else {
                this.screenGraphics.fillRoundRect(this.centerX - 40, this.centerY - 20, 90, 81, 10, 10);
                this.screenGraphics.setColor(0, 183, 255);
                this.screenGraphics.fillRoundRect(this.centerX - 39, this.centerY - 19, 88, 79, 10, 10);
                this.screenGraphics.setColor(255, 255, 255);
                this.screenGraphics.fillRoundRect(this.centerX - 38, this.centerY - 18, 86, 77, 10, 10);
                this.screenGraphics.drawImage(this.uiImages[0], this.screenWidth, this.screenHeight - 86, 24);
            }
        }

        this.screenGraphics.setColor(0, 0, 255);
        int choice;
        if (this.subState == 10) {
            // The refill text escalates only when both refillCount and ranks[0] pass each
            // threshold. For example, 5 refills at rank 4 still shows the second text.
            if (this.refillCount >= 3 && this.ranks[0] >= 3) {
                if (this.refillCount >= 5 && this.ranks[0] >= 5) {
                    if (this.refillCount >= 7 && this.ranks[0] >= 7) {
                        if (this.refillCount >= 9 && this.ranks[0] >= 8) {
                            if (this.refillCount < 11) {
                                this.screenGraphics.drawString("你太让 ", this.centerX - 35, this.centerY - 15, 20);
                                this.screenGraphics.drawString("我失望 ", this.centerX - 35, this.centerY, 20);
                                this.screenGraphics.drawString("你太差", this.centerX - 35, this.centerY + 15, 20);
                                this.screenGraphics.drawString("劲了。", this.centerX - 35, this.centerY + 30, 20);
                            } else {
                                this.screenGraphics.drawString("以后不要 ", this.centerX - 35, this.centerY - 15, 20);
                                this.screenGraphics.drawString("在这出现 ", this.centerX - 35, this.centerY, 20);
                                this.screenGraphics.drawString("，你这个", this.centerX - 35, this.centerY + 15, 20);
                                this.screenGraphics.drawString("废物！！", this.centerX - 35, this.centerY + 30, 20);
                            }
                        } else {
                            this.screenGraphics.drawString("真是太失", this.centerX - 35, this.centerY - 15, 20);
                            this.screenGraphics.drawString("望了，难", this.centerX - 35, this.centerY, 20);
                            this.screenGraphics.drawString("道我们选", this.centerX - 35, this.centerY + 15, 20);
                            this.screenGraphics.drawString("择你是错", this.centerX - 35, this.centerY + 30, 20);
                            this.screenGraphics.drawString("误吗？", this.centerX - 35, this.centerY + 45, 20);
                        }
                    } else {
                        this.screenGraphics.drawString("这是", this.centerX - 35, this.centerY - 15, 20);
                        this.screenGraphics.drawString("我们", this.centerX - 35, this.centerY, 20);
                        this.screenGraphics.drawString("俱乐", this.centerX - 35, this.centerY + 15, 20);
                        this.screenGraphics.drawString("部的 ", this.centerX - 35, this.centerY + 30, 20);
                        this.screenGraphics.drawString("一切", this.centerX - 35, this.centerY + 45, 20);
                    }
                } else {
                    this.screenGraphics.drawString("为了你的 ", this.centerX - 35, this.centerY - 15, 20);
                    this.screenGraphics.drawString("俱乐部可 ", this.centerX - 35, this.centerY, 20);
                    this.screenGraphics.drawString("以玩得更", this.centerX - 35, this.centerY + 15, 20);
                    this.screenGraphics.drawString("慎重一点 ", this.centerX - 35, this.centerY + 30, 20);
                    this.screenGraphics.drawString("吗？", this.centerX - 35, this.centerY + 45, 20);
                }
            } else {
                this.screenGraphics.drawString("每个人都 ", this.centerX - 35, this.centerY - 15, 20);
                this.screenGraphics.drawString("会犯错误", this.centerX - 35, this.centerY, 20);
                this.screenGraphics.drawString("。我相信", this.centerX - 35, this.centerY + 15, 20);
                this.screenGraphics.drawString("你。", this.centerX - 35, this.centerY + 30, 20);
                this.screenGraphics.drawString("加油！", this.centerX - 35, this.centerY + 45, 20);
            }

            // The refill message ends with a button-style label in the lower left.
            this.screenGraphics.setColor(0, 71, 0);
            this.screenGraphics.fillRoundRect(this.centerX - 65, this.centerY + 62, 59, 25, 10, 10);
            this.screenGraphics.setColor(143, 255, 0);
            this.screenGraphics.fillRoundRect(this.centerX - 64, this.centerY + 63, 57, 23, 10, 10);
            this.screenGraphics.setColor(0, 0, 0);
            this.screenGraphics.fillRoundRect(this.centerX - 63, this.centerY + 64, 55, 21, 10, 10);
            this.screenGraphics.setColor(143, 255, 0);
            this.screenGraphics.drawString("金钱", this.centerX - 30, this.centerY + 64, 17);
        } else if (this.subState == 20) {
            // counters[1] % 3 chooses one of three texts; prepareRound set counters[1], so the
            // choice stays fixed while this message shows.
            if ((choice = this.counters[1] % 3) == 0) {
                this.screenGraphics.drawString("由于严", this.centerX - 55, this.centerY - 35, 20);
                this.screenGraphics.drawString("重亏损", this.centerX - 55, this.centerY - 20, 20);
                this.screenGraphics.drawString("的出现", this.centerX - 55, this.centerY - 5, 20);
                this.screenGraphics.drawString("我将拿", this.centerX - 55, this.centerY + 10, 20);
                this.screenGraphics.drawString("走些经", this.centerX - 55, this.centerY + 25, 20);
                this.screenGraphics.drawString("费。", this.centerX - 55, this.centerY + 40, 20);
            } else if (choice == 1) {
                this.screenGraphics.drawString("这个月该", this.centerX - 55, this.centerY - 35, 20);
                this.screenGraphics.drawString("交税了。", this.centerX - 55, this.centerY - 20, 20);
                this.screenGraphics.drawString("我得拿点", this.centerX - 55, this.centerY - 5, 20);
                this.screenGraphics.drawString("钱。", this.centerX - 55, this.centerY + 10, 20);
            } else if (choice == 2) {
                this.screenGraphics.drawString("不好意", this.centerX - 55, this.centerY - 35, 20);
                this.screenGraphics.drawString("思，我", this.centerX - 55, this.centerY - 20, 20);
                this.screenGraphics.drawString("还要取", this.centerX - 55, this.centerY - 5, 20);
                this.screenGraphics.drawString("一些钱", this.centerX - 55, this.centerY + 10, 20);
                this.screenGraphics.drawString("好用来", this.centerX - 55, this.centerY + 25, 20);
                this.screenGraphics.drawString("投资。", this.centerX - 55, this.centerY + 40, 20);
            }
        } else if (this.subState == 30) {
            if ((choice = this.counters[1] % 2) == 0) {
                this.screenGraphics.drawString("你会为俱", this.centerX - 25, this.centerY - 15, 20);
                this.screenGraphics.drawString("乐部实", this.centerX - 25, this.centerY, 20);
                this.screenGraphics.drawString("力而买些", this.centerX - 25, this.centerY + 15, 20);
                this.screenGraphics.drawString("装备吗？", this.centerX - 25, this.centerY + 30, 20);
            } else {
                this.screenGraphics.drawString("注意！如果", this.centerX - 25, this.centerY - 15, 20);
                this.screenGraphics.drawString("时间允许的 ", this.centerX - 25, this.centerY, 20);
                this.screenGraphics.drawString("话，请您买", this.centerX - 25, this.centerY + 15, 20);
                this.screenGraphics.drawString("一些装备。", this.centerX - 25, this.centerY + 30, 20);
            }
        } else if (this.subState == 40) {
            if ((choice = this.counters[1] % 3) == 0) {
                this.screenGraphics.drawString("在游戏中 ", this.centerX - 55, this.centerY - 35, 20);
                this.screenGraphics.drawString("胜利或失", this.centerX - 55, this.centerY - 20, 20);
                this.screenGraphics.drawString("败俱乐部实 ", this.centerX - 55, this.centerY - 5, 20);
                this.screenGraphics.drawString("力都会有一", this.centerX - 55, this.centerY + 10, 20);
                this.screenGraphics.drawString("些改变", this.centerX - 55, this.centerY + 25, 20);
                this.screenGraphics.drawString("了。", this.centerX - 55, this.centerY + 40, 20);
            } else if (choice == 1) {
                this.screenGraphics.drawString("如果你想", this.centerX - 55, this.centerY - 35, 20);
                this.screenGraphics.drawString("增加俱乐", this.centerX - 55, this.centerY - 20, 20);
                this.screenGraphics.drawString("部实力，", this.centerX - 55, this.centerY - 5, 20);
                this.screenGraphics.drawString("您要在菜", this.centerX - 55, this.centerY + 10, 20);
                this.screenGraphics.drawString("单里购买", this.centerX - 55, this.centerY + 25, 20);
                this.screenGraphics.drawString("装备。", this.centerX - 55, this.centerY + 40, 20);
            } else if (choice == 2) {
                this.screenGraphics.drawString("在等的过", this.centerX - 55, this.centerY - 30, 20);
                this.screenGraphics.drawString("程中，按", this.centerX - 55, this.centerY - 15, 20);
                this.screenGraphics.drawString("方向键即", this.centerX - 55, this.centerY, 20);
                this.screenGraphics.drawString("可识别信", this.centerX - 55, this.centerY + 15, 20);
                this.screenGraphics.drawString("息。", this.centerX - 55, this.centerY + 30, 20);
            }
        } else if (this.subState == 50) {
            if ((choice = this.counters[1] % 3) == 0) {
                this.screenGraphics.drawString("加油!", this.centerX - 25, this.centerY - 15, 20);
                this.screenGraphics.drawString("幸运女", this.centerX - 25, this.centerY, 20);
                this.screenGraphics.drawString("神保佑", this.centerX - 25, this.centerY + 15, 20);
                this.screenGraphics.drawString("你！", this.centerX - 25, this.centerY + 30, 20);
            } else if (choice == 1) {
                this.screenGraphics.drawString("你的俱", this.centerX - 25, this.centerY - 15, 20);
                this.screenGraphics.drawString("乐部对", this.centerX - 25, this.centerY, 20);
                this.screenGraphics.drawString("你期望", this.centerX - 25, this.centerY + 15, 20);
                this.screenGraphics.drawString("很大。", this.centerX - 25, this.centerY + 30, 20);
            } else if (choice == 2) {
                this.screenGraphics.drawString("加油~", this.centerX - 25, this.centerY - 15, 20);
                this.screenGraphics.drawString("胜利属于 ", this.centerX - 25, this.centerY, 20);
                this.screenGraphics.drawString("我们~冲~", this.centerX - 25, this.centerY + 15, 20);
                this.screenGraphics.drawString("冲~！！", this.centerX - 25, this.centerY + 30, 20);
            }
        } else if (this.subState == 60) {
            if ((choice = this.counters[1] % 3) == 0) {
                this.screenGraphics.drawString("我的名字是", this.centerX - 35, this.centerY - 15, 20);
                this.screenGraphics.drawString("卡奥。这个", this.centerX - 35, this.centerY + 15, 20);
                this.screenGraphics.drawString("很好玩吧！", this.centerX - 35, this.centerY + 45, 20);
            } else if (choice == 1) {
                this.screenGraphics.drawString("我也是", this.centerX - 35, this.centerY - 15, 20);
                this.screenGraphics.drawString("有时候", this.centerX - 35, this.centerY, 20);
                this.screenGraphics.drawString("很想从 ", this.centerX - 35, this.centerY + 15, 20);
                this.screenGraphics.drawString("这里离", this.centerX - 35, this.centerY + 30, 20);
                this.screenGraphics.drawString("开。", this.centerX - 35, this.centerY + 45, 20);
            } else if (choice == 2) {
                this.screenGraphics.drawString("我正在 ", this.centerX - 35, this.centerY - 15, 20);
                this.screenGraphics.drawString("努力。", this.centerX - 35, this.centerY, 20);
                this.screenGraphics.drawString("我的牌", this.centerX - 35, this.centerY + 15, 20);
                this.screenGraphics.drawString("技很差 ", this.centerX - 35, this.centerY + 30, 20);
                this.screenGraphics.drawString("啊！", this.centerX - 35, this.centerY + 45, 20);
            }
        } else {
            // subState 0 draws the start button with blinking text; select starts the round from
            // here.
            this.screenGraphics.setColor(0, 71, 0);
            this.screenGraphics.fillRoundRect(this.centerX - 35, this.centerY - 7, 69, 25, 10, 10);
            this.screenGraphics.setColor(143, 255, 0);
            this.screenGraphics.fillRoundRect(this.centerX - 34, this.centerY - 6, 67, 23, 10, 10);
            this.screenGraphics.setColor(0, 0, 0);
            this.screenGraphics.fillRoundRect(this.centerX - 33, this.centerY - 5, 65, 21, 10, 10);
            this.screenGraphics.setColor(143, 255, 0);
            if (this.animFrame % 2L == 1L) {
                this.screenGraphics.drawString("开始", this.centerX, this.centerY, 17);
            }

            // Soft-key labels are hidden once paused is 1, which the pause key sets in handleMessageKey.
            if (this.paused == 0) {
                this.drawSoftKeys();
            }
        }

        // The info panel is drawn last so it covers whatever page is shown.
        this.drawInfoPanel();
    }

    public final void handleMessageKey(int key) {
        switch (key) {
            // The right soft key or '#' pauses, but only when paused is still 0.
            case -7:
            case KEY_POUND:
                if (this.paused == 0) {
                    this.paused = 1;
                    this.redrawPaused = true;
                    return;
                }
                break;
            case -6:
            case KEY_STAR:
                this.openGameMenu();
                return;
            case -5:
            case KEY_NUM5:
                // Select first closes an open info panel; only with none open does it start the
                // round or dismiss the message.
                if (this.infoPanel != 0) {
                    this.infoPanel = 0;
                    return;
                }

                if (this.subState == 0) {
                    // state is 30 while uiImages[0] is released and the stage loads, before
                    // startRound and dealCards run.
                    this.state = 30;
                    // Frees the advisor picture, loads the betting images (group 7), deals and
                    // classifies all hands, then starts the deal animation in state 15.
                    this.uiImages[0] = null;
                    System.gc();
                    this.loadStageImages(7);
                    this.startRound();
                    this.dealCards();
                    return;
                }

                // A non-zero subState is an advisor message; clearing it shows the start button.
                this.subState = 0;
                return;
            case -4:
                // Arrows and 2, 4, 6, 8 open a seat's panel by screen position: down is seat 0
                // (10), left seat 1 (11), up seat 2 (12) and right seat 3 (13).
                this.infoPanel = 13;
                return;
            case -3:
                this.infoPanel = 11;
                return;
            case -2:
                this.infoPanel = 10;
                return;
            case -1:
                this.infoPanel = 12;
                return;
            case KEY_NUM2:
                this.infoPanel = 12;
                return;
            case KEY_NUM4:
                this.infoPanel = 11;
                return;
            case KEY_NUM6:
                this.infoPanel = 13;
                return;
            case KEY_NUM8:
                this.infoPanel = 10;
                return;
        }

    }

    public final void openGameMenu() {
        // returnState keeps the screen to draw under the menu and to return to. redraw 1 makes
        // drawGameMenu draw that screen once.
        this.returnState = this.state;
        this.redraw = 1;
        this.counters[4] = 0;
        this.state = 29;
    }

    public final void drawGameMenu() {
        if (this.redraw == 1) {
            // Only states 14 to 20 have an underlying screen. Any other returnState leaves the back
            // buffer as it was.
            switch(this.returnState) {
                case 14:
                    this.paintMessage();
                    break;
                case 15:
                    // drawDealAnimation, dealNextCard, drawTable and drawSlide step their
                    // animation counters only while state equals their own screen number, so this
                    // redraw under the menu does not move them on.
                    this.drawDealAnimation();
                    break;
                case 16:
                    this.dealNextCard();
                    break;
                case 17:
                    this.drawSelectionScreen();
                    break;
                case 18:
                    this.drawTable();
                    break;
                case 19:
                    this.drawSlide();
                    break;
                case 20:
                    this.drawScores();
            }

            // Cleared so the underlying screen is drawn only once; the menu box is drawn over it
            // on every frame.
            this.redraw = 0;
        }

        this.screenGraphics.setColor(0, 71, 0);
        this.screenGraphics.fillRect(this.centerX - 44, this.centerY - 40, 88, 80);
        this.screenGraphics.setColor(143, 255, 0);
        this.screenGraphics.fillRect(this.centerX - 43, this.centerY - 39, 86, 78);
        this.screenGraphics.setColor(0, 0, 0);
        this.screenGraphics.fillRect(this.centerX - 42, this.centerY - 38, 84, 76);
        this.screenGraphics.setColor(143, 255, 0);
        this.screenGraphics.drawString("继续", this.centerX - 32, this.centerY - 35, 20);
        this.screenGraphics.drawString("帮助", this.centerX - 32, this.centerY - 21, 20);
        if (this.soundSetting == 0) {
            this.screenGraphics.drawString("声音[关]", this.centerX - 32, this.centerY - 7, 20);
        } else {
            this.screenGraphics.drawString("声音[开]", this.centerX - 32, this.centerY - 7, 20);
        }

        this.screenGraphics.drawString("主菜单", this.centerX - 32, this.centerY + 7, 20);
        this.screenGraphics.drawString("退出游戏", this.centerX - 32, this.centerY + 21, 20);
        // The selected row, counters[4] 0 to 4, is redrawn in white on alternate seconds.
        if (this.animFrame % 2L == 1L) {
            this.screenGraphics.setColor(255, 255, 255);
            switch(this.counters[4]) {
                case 0:
                    this.screenGraphics.drawString("继续", this.centerX - 32, this.centerY - 35, 20);
                    break;
                case 1:
                    this.screenGraphics.drawString("帮助", this.centerX - 32, this.centerY - 21, 20);
                    break;
                case 2:
                    if (this.soundSetting == 0) {
                        this.screenGraphics.drawString("声音[关]", this.centerX - 32, this.centerY - 7, 20);
                    } else {
                        this.screenGraphics.drawString("声音[开]", this.centerX - 32, this.centerY - 7, 20);
                    }
                    break;
                case 3:
                    this.screenGraphics.drawString("主菜单", this.centerX - 32, this.centerY + 7, 20);
                    break;
                case 4:
                    this.screenGraphics.drawString("退出游戏", this.centerX - 32, this.centerY + 21, 20);
            }
        }

    }

    // handle menu keys
    public final void handleGameMenuKey(int keycode)
    {
        switch (keycode)
        {
            case -6:
            case -5:
            case KEY_NUM5:
                switch (counters[4])
                {
                    case 0:
                        // Returns to the saved screen; paused is cleared below, so play resumes.
                        state = returnState;
                        break;
                    case 1:
                        openGameHelp();
                        break;
                    case 2:
                        // 在 0 与 1 之间切换声音设置
                        soundSetting++;
                        if (soundSetting > 1)
                        {
                            soundSetting = 0;
                        }
                        playSound(14, soundSetting);
                        break;
                    case 3:
                        // Main menu: state 30 first, then uiImages 0 to 9 and every game, suit and
                        // digit image are freed, and group 8 reloads the menu art before
                        // enterMainMenu(1).
                        state = 30;
                        for (int i = 0; i < 10; i++)
                        {
                            uiImages[i] = null;
                        }
                        for (int i = 0; i < 30; i++)
                        {
                            gameImages[i] = null;
                        }
                        for (int i = 0; i < 5; i++)
                        {
                            suitImages[i] = null;
                        }
                        for (int i = 0; i < 3; i++)
                        {
                            digitImages[i] = null;
                        }
                        System.gc();
                        loadStageImages(8);
                        //绘制背景图
                        bufferGraphics.drawImage(gameImages[0], 0, 0, 20);
                        gameImages[0] = null;
                        System.gc();
                        enterMainMenu(1);
                        break;
                    case 4:
                        exitGame();
                        break;
                    default:
                        break;
                }
                // Clearing paused brings the soft-key labels back, since drawSoftKeys draws only
                // when paused is 0.
                paused = 0;
                break;
            case -2:
            case KEY_NUM8:
                playSound(13, soundSetting);
                if (++counters[4] > 4)
                {
                    counters[4] = 0;
                }
                break;
            case -1:
            case KEY_NUM2:
                playSound(13, soundSetting);
                if (--counters[4] < 0)
                {
                    counters[4] = 4;
                }
                break;
            // Returns to the saved screen without clearing paused; paint's case 29 had set it to
            // 1, so the screen comes back paused.
            case KEY_STAR:
                state = returnState;
                break;
            default:
                break;
        }
    }

    public final void openGameHelp()
    {
        // Group 28 loads only the page arrows; handleGameHelpKey frees them again.
        loadUiImages(28);
        selectIndex = 0;
        state = 28;
    }

    public final void drawGameHelp()
    {
        screenGraphics.setColor(0, 71, 0); //绿
        screenGraphics.fillRect(0, 0, screenWidth, screenHeight);
        screenGraphics.setColor(143, 255, 0);
        screenGraphics.fillRect(1, 1, screenWidth - 2, screenHeight - 2);
        screenGraphics.setColor(0x000000);
        screenGraphics.fillRect(2, 2, screenWidth - 4, screenHeight - 4);
        screenGraphics.setColor(0xFFFFFF);
        screenGraphics.drawString("\u5e2e\u52a9", centerX, (centerY - 80), 17);
        screenGraphics.setColor(143, 255, 0);
        // Shares drawHelpPage with the main-menu help, so both show the same eight pages by
        // selectIndex.
        drawHelpPage();
        screenGraphics.drawImage(uiImages[6], centerX - 12, screenHeight - 24, 24);
        screenGraphics.drawImage(uiImages[7], centerX + 13, screenHeight - 24, 20);
    }

    public final void drawHelpPage()
    {
        if (selectIndex == 0)
        {
            screenGraphics.drawString("\u8d62\u5f97\u4e03\u5f20\u724c\u6700", (centerX - 2) / 2, centerY - 28, Graphics.LEFT | Graphics.TOP);
            screenGraphics.drawString("\u9ad8\u7ec4\u5408\u5f97\u5206\u7684", (centerX - 2) / 2, centerY - 13, Graphics.LEFT | Graphics.TOP);
            screenGraphics.drawString("\u73a9\u5bb6\u4f1a\u5728\u6e38\u620f", (centerX - 2) / 2, centerY + 2, Graphics.LEFT | Graphics.TOP);
            screenGraphics.drawString("\u4e2d\u80dc\u51fa\uff0c\u7ec4\u5408", (centerX - 2) / 2, centerY + 17, Graphics.LEFT | Graphics.TOP);


        }
        else if (selectIndex == 1)
        {
            screenGraphics.drawString("\u7684\u6392\u5e8f\u662f\uff1a", (centerX - 4) / 2 + 15, centerY - 48, Graphics.LEFT | Graphics.TOP);
            screenGraphics.drawString("1.\u540c\u82b1\u5927\u987a", (centerX - 6) / 2 + 15, centerY - 33, Graphics.LEFT | Graphics.TOP);
            screenGraphics.drawString("2.\u540c\u82b1\u987a", (centerX - 6) / 2 + 15, centerY - 18, Graphics.LEFT | Graphics.TOP);
            screenGraphics.drawString("3.\u56db\u5f20\u724c", (centerX - 6) / 2 + 15, centerY - 3, Graphics.LEFT | Graphics.TOP);
            screenGraphics.drawString("4.\u6ee1\u5802\u7ea2", (centerX - 6) / 2 + 15, centerY + 12, Graphics.LEFT | Graphics.TOP);
            screenGraphics.drawString("5.\u5c71\u8109", (centerX - 6) / 2 + 15, centerY + 27, Graphics.LEFT | Graphics.TOP);


        }
        else if (selectIndex == 2)
        {
            screenGraphics.drawString("6.\u540c\u82b1", (centerX - 6) / 2 + 15, centerY - 48, Graphics.LEFT | Graphics.TOP);
            screenGraphics.drawString("7.\u987a\u5b50", (centerX - 6) / 2 + 15, centerY - 33, Graphics.LEFT | Graphics.TOP);
            screenGraphics.drawString("8.\u4e09\u5f20\u724c", (centerX - 6) / 2 + 15, centerY - 18, Graphics.LEFT | Graphics.TOP);
            screenGraphics.drawString("9.\u4e24\u5bf9", (centerX - 6) / 2 + 15, centerY - 3, Graphics.LEFT | Graphics.TOP);
            screenGraphics.drawString("10.\u4e00\u5bf9", (centerX - 6) / 2 + 15, centerY + 12, Graphics.LEFT | Graphics.TOP);
            screenGraphics.drawString("11.\u6563\u724c", (centerX - 6) / 2 + 15, centerY + 27, Graphics.LEFT | Graphics.TOP);


        }
        else if (selectIndex == 3)
        {
            screenGraphics.drawString("\u56db\u4e2a\u73a9\u5bb6\u4f1a", (centerX - 5) / 2, centerY - 48, Graphics.LEFT | Graphics.TOP);
            screenGraphics.drawString("\u53c2\u4e0e\u6e38\u620f\uff0c", (centerX - 5) / 2, centerY - 33, Graphics.LEFT | Graphics.TOP);
            screenGraphics.drawString("\u9700\u8981\u8d62\u5f97\u6e38", (centerX - 5) / 2, centerY - 18, Graphics.LEFT | Graphics.TOP);
            screenGraphics.drawString("\u620f\u4f7f\u6574\u4f53\u5b9e", (centerX - 5) / 2, centerY - 3, Graphics.LEFT | Graphics.TOP);
            screenGraphics.drawString("\u529b\u53d8\u6210\u4e3a", (centerX - 5) / 2, centerY + 12, Graphics.LEFT | Graphics.TOP);
            screenGraphics.drawString("\u6700\u5f3a\u3002\u5982\u679c", (centerX - 5) / 2, centerY + 27, Graphics.LEFT | Graphics.TOP);
            screenGraphics.drawString("\u4f60\u60f3\u589e\u5f3a\u5b9e", (centerX - 5) / 2, centerY + 42, Graphics.LEFT | Graphics.TOP);


        }
        else if (selectIndex == 4)
        {
            screenGraphics.drawString("\u529b\uff0c\u5728\u83dc\u5355", (centerX - 5) / 2, centerY - 48, Graphics.LEFT | Graphics.TOP);
            screenGraphics.drawString("\u4e2d\u9009\u62e9\u6574\u4f53 ", (centerX - 5) / 2, centerY - 33, Graphics.LEFT | Graphics.TOP);
            screenGraphics.drawString("\u5b9e\u529b\u5e76\u8d2d\u4e70", (centerX - 5) / 2, centerY - 18, Graphics.LEFT | Graphics.TOP);
            screenGraphics.drawString("\u88c5\u5907\u3002 ", (centerX - 5) / 2, centerY - 3, Graphics.LEFT | Graphics.TOP);


        }
        else if (selectIndex == 5)
        {

            screenGraphics.drawString("*\u4e0b\u8d4c\u6ce8*", centerX, centerY - 48, 17);
            // Lines on pages 5 to 7 start at the x that would centre one reference string, so each
            // page's lines share a left edge.
            screenGraphics.drawString("\u5982\u679c\u8f6e\u5230\u79fb", (this.screenWidth - font.stringWidth("\u6ce8\u7a97\u53e3\u5c31\u4f1a")) / 2, centerY - 33, Graphics.LEFT | Graphics.TOP);
            screenGraphics.drawString("\u52a8\u4f60\u4e86\uff0c\u8d4c", (this.screenWidth - font.stringWidth("\u6ce8\u7a97\u53e3\u5c31\u4f1a")) / 2, centerY - 18, Graphics.LEFT | Graphics.TOP);
            screenGraphics.drawString("\u6ce8\u7a97\u53e3\u5c31\u4f1a", (this.screenWidth - font.stringWidth("\u6ce8\u7a97\u53e3\u5c31\u4f1a")) / 2, centerY - 3, Graphics.LEFT | Graphics.TOP);
            screenGraphics.drawString("\u51fa\u73b0\uff0c\u4f60\u53ef", (this.screenWidth - font.stringWidth("\u6ce8\u7a97\u53e3\u5c31\u4f1a")) / 2, centerY + 12, Graphics.LEFT | Graphics.TOP);
            screenGraphics.drawString("\u4ee5\u901a\u8fc7\u65b9\u5411", (this.screenWidth - font.stringWidth("\u6ce8\u7a97\u53e3\u5c31\u4f1a")) / 2, centerY + 27, Graphics.LEFT | Graphics.TOP);
            screenGraphics.drawString("\u952e\u9009\u62e9\u3002", (this.screenWidth - font.stringWidth("\u6ce8\u7a97\u53e3\u5c31\u4f1a")) / 2, centerY + 42, Graphics.LEFT | Graphics.TOP);




        }
        else if (selectIndex == 6)
        {
            screenGraphics.drawString("\u5728\u6e38\u620f\u8fc7\u7a0b\u4e2d\u7528", (this.screenWidth - font.stringWidth("\u8fc7\u7a0b\u4e2d\u79fb\u52a8\u5149\u6807")) / 2, centerY - 48, Graphics.LEFT | Graphics.TOP);
            screenGraphics.drawString("\u65b9\u5411\u952e\u62162\uff0c4\uff0c", (this.screenWidth - font.stringWidth("\u8fc7\u7a0b\u4e2d\u79fb\u52a8\u5149\u6807")) / 2, centerY - 33, Graphics.LEFT | Graphics.TOP);
            screenGraphics.drawString("6\uff0c8\u952e\u79fb\u52a8\u5149\u6807", (this.screenWidth - font.stringWidth("\u8fc7\u7a0b\u4e2d\u79fb\u52a8\u5149\u6807")) / 2, centerY - 18, Graphics.LEFT | Graphics.TOP);
            screenGraphics.drawString("\uff0c\u7ffb\u9875\u6216\u8005\u67e5\u770b", (this.screenWidth - font.stringWidth("\u8fc7\u7a0b\u4e2d\u79fb\u52a8\u5149\u6807")) / 2, centerY - 3, Graphics.LEFT | Graphics.TOP);
            screenGraphics.drawString("\u73a9\u5bb6\u4fe1\u606f\u3002\u5728\u6e38", (this.screenWidth - font.stringWidth("\u8fc7\u7a0b\u4e2d\u79fb\u52a8\u5149\u6807")) / 2, centerY + 12, Graphics.LEFT | Graphics.TOP);
            screenGraphics.drawString("\u620f\u8fc7\u7a0b\u4e2d\u7528\u4e2d\u95f4", (this.screenWidth - font.stringWidth("\u8fc7\u7a0b\u4e2d\u79fb\u52a8\u5149\u6807")) / 2, centerY + 27, Graphics.LEFT | Graphics.TOP);

        } else if (selectIndex == 7)
        {
            screenGraphics.drawString("\u952e\u62165\u952e\u786e\u8ba4\u6216", (this.screenWidth - font.stringWidth("\u8fc7\u7a0b\u4e2d\u79fb\u52a8\u5149\u6807")) / 2, centerY - 48, Graphics.LEFT | Graphics.TOP);
            screenGraphics.drawString("\u8005\u9009\u62e9\u3002", (this.screenWidth - font.stringWidth("\u8fc7\u7a0b\u4e2d\u79fb\u52a8\u5149\u6807")) / 2, centerY - 33, Graphics.LEFT | Graphics.TOP);

        }
        screenGraphics.drawString("\u53d6\u6d88", 145, 190, 0);
    }

    public final void handleGameHelpKey(int keycode)
    {
        switch (keycode)
        {
            case -7:
            case -5:
            case KEY_NUM5:
                // Frees the arrows and returns to the game menu with redraw 1, which repaints the
                // game screen under it.
                uiImages[6] = null;
                uiImages[7] = null;
                System.gc();
                redraw = 1;
                state = 29;
                break;
            case -4:
            case KEY_NUM6:
                // selectIndex wraps over 0..7, the eight pages drawn by drawHelpPage.
                if (++selectIndex > 7)
                {
                    selectIndex = 0;
                }
                break;
            case -3:
            case KEY_NUM4:
                if (--selectIndex < 0)
                {
                    selectIndex = 7;
                }
                break;
            default:
                break;
        }
    }


    /******************************************************************************** 
     * 功能描述： 初始化发牌动画
     * @return 无 
     *******************************************************************************/
    public final void dealCards()
    {
        // counters[0] becomes drawDealAnimation's frame count.
        counters[0] = 0;
        for (int player = 0; player < 4; player++)
        {
            playerScores[player] = 0;
            // Random targets on the table: x 52 to 123 and y 65 to 129.
            animX[player] = Math.abs(random.nextInt() % 72) + 52;
            animY[player] = Math.abs(random.nextInt() % 65) + 65;
            // Each seat's stake grows by the ante, but only seat 0's balance is charged.
            hands[player].stake += ante;
        }
        balance -= ante;
        // Set to 4 × ante, which is 200 at the default of 50.
        pot = ante * 4;
        // 每张牌分 5 步从座位移动到桌面随机位置
        stepX[0] = (animX[0] - (centerX + 20)) / 5;
        stepY[0] = (animY[0] - (screenHeight - 20)) / 5;
        // Seat starts: 0 at (centerX + 20, screenHeight - 20), 1 at (20, centerY), 2 at (centerX,
        // 20), 3 at (screenWidth - 20, centerY). Integer division truncates, so a distance of -8
        // gives step -1 and the card stops 3 px short after five steps; drawDealAnimation then
        // places it exactly.
        stepX[1] = (animX[1] - 20) / 5;
        stepY[1] = (animY[1] - centerY) / 5;
        stepX[2] = (animX[2] - centerX) / 5;
        stepY[2] = (animY[2] - 20) / 5;
        stepX[3] = (animX[3] - (screenWidth - 20)) / 5;
        stepY[3] = (animY[3] - centerY) / 5;
        state = 15;
    }

    /******************************************************************************** 
     * 功能描述： 绘制绘制手牌动画
     * @return 无 
     *******************************************************************************/
    public final void drawDealAnimation()
    {
        screenGraphics.drawImage(background, 0, 0, 20);
        drawPotAndBalance();
        // Each card is drawn at start + step × frame, anchored HCENTER | TOP (17).
        screenGraphics.drawImage(gameImages[2], centerX + stepX[0] * counters[0] + 20, screenHeight - 20 + stepY[0] * counters[0], 17);
        screenGraphics.drawImage(gameImages[2], 20 + stepX[1] * counters[0], centerY + stepY[1] * counters[0], 17);
        screenGraphics.drawImage(gameImages[2], centerX + stepX[2] * counters[0], 20 + stepY[2] * counters[0], 17);
        screenGraphics.drawImage(gameImages[2], screenWidth - 20 + stepX[3] * counters[0], centerY + stepY[3] * counters[0], 17);

        // Counts only while state is 15, so a redraw from the game menu leaves the frame where it
        // was.
        if (state == 15)
        {
            counters[0]++;
        }
        // After frames 0..5 the four cards are drawn once onto bufferGraphics at their exact
        // targets, not onto the per-frame screenGraphics, and then the turn-by-turn deal starts.
        if (counters[0] > 5)
        {
            for (int player = 0; player < 4; player++)
            {
                bufferGraphics.drawImage(gameImages[2], animX[player], animY[player], 17);
            }
            beginPlay();
        }

        if (paused == 0)
        {
            drawSoftKeys();
        }
    }

    /******************************************************************************** 
     * 功能描述： 绘制奖池与余额
     * @return 无 
     *******************************************************************************/

    public final void drawPotAndBalance()
    {
        screenGraphics.drawImage(gameImages[25], 20, 48, 20);
        screenGraphics.drawImage(gameImages[26], 76, 140, 20);
        // The units digit is always drawn as 0 (image 0 for the pot, image 10 for the balance)
        // without reading the value; the loops start at the tens.
        drawDigit(0, 105, 50);
        drawDigit(10, 153, 143);
        int digitCount = Long.toString(this.pot).length();
        long mul = 10;
        for (int index = 1; index < digitCount; index++)
        {
            long digit = this.pot / mul;
            digit = digit % 10;
            mul *= 10;
            // Pot digits step 6 px left with 1 px more after every third digit. Pot 1250: index 1
            // draws 5 at x 99, index 2 draws 2 at x 93, index 3 draws 1 at x 86.
            drawDigit((int) digit, 105 - 6 * index - index / 3, 50);
        }
        digitCount = Long.toString(this.balance).length();
        mul = 10;
        for (int index = 1; index < digitCount; index++)
        {
            long digit = this.balance / mul;
            digit = digit % 10;
            mul *= 10;
            // Balance digits use the small strip, 5 px apart with 2 px more after every third;
            // index 3 lands at x 153 - 15 - 2 = 136.
            drawDigit(10 + (int) digit, 153 - 5 * index - index / 3 * 2, 143);
        }

        if (paused == 0)
        {
            drawSoftKeys();
        }
    }

    /******************************************************************************** 
     * 功能描述： 重置计数器并进入轮流发牌阶段
     * @return 无 
     *******************************************************************************/
    public final void beginPlay()
    {
        // counters[0] is the animation frame and counters[1] the seat offset from leadSeat for
        // dealNextCard.
        counters[0] = 0;
        counters[1] = 0;
        state = 16;
    }

    /******************************************************************************** 
     * 功能描述： 绘制指定扑克牌
     * @param graphics 画笔
     * @param card 牌面值
     * @param x 绘图起始坐标
     * @param y 同上
     * @return 无 
     *******************************************************************************/
    public final void drawCard(Graphics graphics, int card, int x, int y)
    {
        // The clip shows one 30 by 40 cell of a strip. Card 27 draws suitImages[2] shifted 30 px
        // left, showing its second cell; card 52 shows cell 0 of suitImages[4].
        graphics.setClip(x, y, 30, 40);
        graphics.drawImage(this.suitImages[card / 13], x - (card % 13) * 30, y, 20);
        // Resets the clip to the full screen for the next draw.
        graphics.setClip(0, 0, this.screenWidth, this.screenHeight);
    }

    /******************************************************************************** 
     * 功能描述： 绘制数字
     * @param digit 数字
     * @param x 绘图起始坐标
     * @param y 同上
     * @return 无 
     *******************************************************************************/

    public final void drawDigit(int digit, int x, int y)
    {
        // digitImages holds horizontal strips of ten glyphs: strip 0 is 5x9 per glyph, strips 1
        // and 2 are 4x6. digit must be 0..29. With digit 13 the clip is 4x6 and strip 1 is shifted
        // 12 px left, so glyph 3 shows.
        screenGraphics.setClip(x, y, digit / 10 == 0 ? 5 : 4, digit / 10 == 0 ? 9 : 6);
        screenGraphics.drawImage(digitImages[digit / 10], x - (digit % 10) * (digit / 10 == 0 ? 5 : 4), y, 20);
        screenGraphics.setClip(0, 0, screenWidth, screenHeight);
    }

    /******************************************************************************** 
     * 功能描述： 绘制按钮界面
     * @param x 绘图起始坐标
     * @param y 同上
     * @return 无 
     *******************************************************************************/
    public final void drawButtonFrame(int x, int y)
    {
        // A 67 by 14 outline with stripes inside, drawn behind each amount on the result screen.
        screenGraphics.setColor(0x0000AA);
        screenGraphics.drawRect(x, y, 66, 13);
        screenGraphics.setColor(0xFFFFFF);
        screenGraphics.drawRect(x + 1, y + 1, 64, 11);
        screenGraphics.setColor(0x240055);
        screenGraphics.drawRect(x + 2, y + 2, 62, 9);
        screenGraphics.setColor(0x9224AA);
        screenGraphics.drawRect(x + 3, y + 3, 60, 1);
        screenGraphics.setColor(0xB649AA);
        screenGraphics.drawRect(x + 3, y + 3 + 2, 60, 1);
        screenGraphics.setColor(0x9224AA);
        screenGraphics.drawRect(x + 3, y + 3 + 4, 60, 1);

        screenGraphics.setColor(0x6D24AA);
        screenGraphics.drawRect(x + 3, y + 3 + 6, 60, 1);

    }

    /******************************************************************************** 
     * 功能描述： 绘制手牌
     * @param seat 座位号
     * @param faceDown 0 为摊开，否则绘制牌背
     * @return 无 
     *******************************************************************************/
    public final void drawSeatCard(int seat, int faceDown)
    {
        // Draws into bufferGraphics so the card stays on the table image. phase picks both the
        // card and its slot: seat 0 at x 55 + 10 × phase along the bottom, seat 2 along the top,
        // seats 1 and 3 down the sides 11 px apart; card 52 draws the back.
        switch (seat)
        {
            case 0:
                if (faceDown == 0)
                {
                    drawCard(bufferGraphics, hands[0].cards[phase], 55 + 10 * phase, 167);
                }
                else
                {
                    drawCard(bufferGraphics, 52, 55 + 10 * phase, 167);
                }
                break;
            case 2:
                if (faceDown == 0)
                {
                    drawCard(bufferGraphics, hands[2].cards[phase], 31 + 10 * phase, 0);
                }
                else
                {
                    drawCard(bufferGraphics, 52, 31 + 10 * phase, 0);
                }
                break;
            case 1:
                if (faceDown == 0)
                {
                    drawCard(bufferGraphics, hands[1].cards[phase], 0, 73 + 11 * phase);
                }
                else
                {
                    drawCard(bufferGraphics, 52, 0, 73 + 11 * phase);
                }
                break;
            case 3:
                if (faceDown == 0)
                {
                    drawCard(bufferGraphics, hands[3].cards[phase], 146, 30 + 11 * phase);
                }
                else
                {
                    drawCard(bufferGraphics, 52, 146, 30 + 11 * phase);
                }
                break;
        }
    }

    /**
     * Advances the deal one seat at a time, starting at seat leadSeat and going round all four.
     * counters[1] is the seat offset within the current card (0..3) and counters[0] the animation
     * frame (0..3). phase is both the round step and the index into cards[] and the screen slot of
     * the card, so it runs 0..6 here.
     */
    public final void dealNextCard()
    {
        int seat = (leadSeat + counters[1]) % 4;
        // A folded seat is skipped at once with no animation, but it still uses up its turn in
        // counters[1]. The phase-advance block below repeats the one after the animation; both
        // must stay the same or skipped seats and dealt seats would end a round differently.
        if (hands[seat].folded)
        {
            counters[1]++;
            if (counters[1] > 3)
            {
                phase++;
                counters[1] = 0;
                // After the third card (phase becomes 3) the player chooses a card. Phases 4..6
                // end the round each time, and phase 7 ends it only if seat 0 has folded,
                // otherwise it opens the menu.
                if (phase == 3)
                {
                    startSelection();
                }
                else if ((phase > 3) && (phase < 7))
                {
                    startBetting();
                }
                else if (phase == 7)
                {
                    if (hands[0].folded)
                    {
                        startBetting();
                    }
                    else
                    {
                        startSlide();
                    }
                }
            }
            return;
        }
        // Counts only in state 16, so a redraw from the game menu does not advance the deal.
        if (state == 16)
        {
            counters[0]++;
        }
        if (counters[0] == 3)
        {
            playSound(16, soundSetting);
            // Slots 0 to 2 and 6 are dealt face down and 3 to 5 face up, matching openCards =
            // cards[2..5]; cards[2] is turned up later by confirmSelection.
            if (phase < 3)
            {
                drawSeatCard(seat, 1);
            }
            else if ((phase > 2) && (phase < 6))
            {
                drawSeatCard(seat, 0);
            }
            else if (phase == 6)
            {
                drawSeatCard(seat, 1);
            }
            // The table image now holds the new card, so it is copied to the screen at once.
            screenGraphics.drawImage(background, 0, 0, 20);
            drawPotAndBalance();
            counters[1]++;
            counters[0] = 0;
            if (counters[1] > 3)
            {
                phase++;
                counters[1] = 0;

                if (phase == 3)
                {
                    startSelection();
                }
                else if ((phase > 3) && (phase < 7))
                {
                    startBetting();
                }
                else if (phase == 7)
                {
                    if (hands[0].folded)
                    {
                        startBetting();
                    }
                    else
                    {
                        startSlide();
                    }
                }
            }
            return;
        }
        // Frames 1 and 2 draw a card back moving from the centre toward the seat; for seat 1, x is
        // centerX - 15 - 25 × frame.
        if (counters[0] < 3)
        {
            screenGraphics.drawImage(background, 0, 0, 20);
            drawPotAndBalance();
            switch (seat)
            {
                case 0:
                    drawCard(screenGraphics, 52, centerX + counters[0] * 10 - 15, centerY + counters[0] * 25 - 20);
                    break;
                case 2:
                    drawCard(screenGraphics, 52, centerX - counters[0] * 10 - 15, centerY - counters[0] * 25 - 20);
                    break;
                case 1:
                    drawCard(screenGraphics, 52, centerX - counters[0] * 25 - 15, centerY + counters[0] * 3 - 20);
                    break;
                case 3:
                    drawCard(screenGraphics, 52, centerX + counters[0] * 25 - 15, centerY - counters[0] * 3 - 20);
            }
        }
    }

    public final void drawSoftKeys()
    {
        // Labels over the two soft keys at y 190: menu on the left, pause on the right.
        if (paused == 0)
        {
            screenGraphics.setColor(0xFFFFFF);
            screenGraphics.drawString(menuLabel, 0, 190, 0);
            screenGraphics.drawString("\u6682\u505c", 145, 190, 0);
        }
    }

    public final void startSelection()
    {
        // cursor 1 starts on the middle of the three hidden cards; confirmed 0 unlocks
        // handleSelectionKey.
        cursor = 1;
        confirmed = 0;
        state = 17;
    }

    /******************************************************************************** 
     * 功能描述： 显示选牌界面
     * @return 无 
     *******************************************************************************/
    public final void drawSelectionScreen()
    {
        screenGraphics.drawImage(background, 0, 0, 20);
        drawPotAndBalance();
        drawFrame(130, 60);
        // Shows seat 0's three hidden cards 35 px apart; gameImages[16] is the pointer under the
        // card at cursor.
        drawCard(screenGraphics, hands[0].cards[0], centerX - 50, centerY - 20);
        drawCard(screenGraphics, hands[0].cards[1], centerX - 50 + 35, centerY - 20);
        drawCard(screenGraphics, hands[0].cards[2], centerX - 50 + 2 * 35, centerY - 20);
        screenGraphics.drawImage(gameImages[16], centerX - 20 + cursor * 35, centerY - 20 + 35, 17);
    }

    /******************************************************************************** 
     * 功能描述： 选牌界面的按键处理
     * @param keycode 按键码
     * @return 无 
     *******************************************************************************/

    public final void handleSelectionKey(int keycode)
    {
        // 已确认选牌后忽略按键
        if (confirmed == 1)
        {
            return;
        }
        switch (keycode)
        {
            case -7:
            case KEY_POUND:
                // paused is the pause flag for drawing. While it is 1, drawSoftKeys draws
                // nothing.
                if (paused == 1)
                {
                    paused = 0;
                    redrawPaused = false;
                }
                else
                {
                    paused = 1;
                    redrawPaused = true;
                }
                break;
            case -6:
            case KEY_STAR:
                openGameMenu();
                break;
            case -5:
            case KEY_NUM5:
                playSound(15, soundSetting);
                confirmSelection();
                break;
            case -4:
            case KEY_NUM6:
                playSound(13, soundSetting);
                if (++cursor > 2)
                {
                    cursor = 0;
                }
                break;
            case -3:
            case KEY_NUM4:
                playSound(13, soundSetting);
                if (--cursor < 0)
                {
                    cursor = 2;
                }
                break;
            default:
                break;
        }
    }

    //____游戏流程处理部分____//
    /******************************************************************************** 
     * 功能描述： 执行玩家选牌动作
     * @return 无 
     *******************************************************************************/
    public final void confirmSelection()
    {
        confirmed = 1;
        // Moves the chosen card to cards[2] and keeps a copy in openCards[0], which also serves as the
        // swap temp. With (a,b,c): cursor 0 gives (b,c,a), cursor 1 gives (a,c,b), cursor 2 leaves
        // it as is.
        if (cursor == 0)
        {
            hands[0].openCards[0] = hands[0].cards[0];
            hands[0].cards[0] = hands[0].cards[1];
            hands[0].cards[1] = hands[0].cards[2];
            hands[0].cards[2] = hands[0].openCards[0];
        }
        else if (cursor == 1)
        {
            hands[0].openCards[0] = hands[0].cards[1];
            hands[0].cards[1] = hands[0].cards[2];
            hands[0].cards[2] = hands[0].openCards[0];
        }
        else
        {
            hands[0].openCards[0] = hands[0].cards[2];
        }
        // Seat 0's two remaining hidden cards are drawn face up in its own slots 0 and 1 of the
        // table image.
        drawCard(bufferGraphics, this.hands[0].cards[0], 55, 167);
        drawCard(bufferGraphics, this.hands[0].cards[1], 55 + 10, 167);
        // drawSeatCard reads phase for both the card index and its position, so phase is set to 2
        // only to show every seat's cards[2] face up. It then moves to 3 before determineWinner
        // and the next deal.
        phase = 2;
        for (int seat = 0; seat < 4; seat++)
        {
            drawSeatCard(seat, 0);
        }
        phase = 3;
        determineWinner();
        beginPlay();
    }

    /******************************************************************************** 
     * 功能描述： 重置本轮数据并切换状态
     * @return 无 
     *******************************************************************************/
    public final void startBetting()
    {
        // resetRound comes first, then determineWinner for the current phase picks leadSeat, the
        // first seat to act.
        resetRound();
        determineWinner();
        // counters[2] counts turns from leadSeat and counters[3] is the chip animation frame.
        turnStep = 0;
        counters[2] = 0;
        counters[3] = 0;
        state = 18;
    }

    //轮到下一座位行动，全部结束时进入结算或下一轮
    public final void advanceTurn()
    {
        int stillOpen = 0;
        int activeSeats = 0;
        // This only runs once the previous turn is fully done. turnStep 1 waits for seat 0's
        // button, 2 is the chip animation, and 10 marks the betting round as over.
        if(turnStep != 0)
        {
            return;
        }
        // counters[2] counts turns taken in this betting round, so seats rotate from the starting
        // seat leadSeat. For example, leadSeat 3 and counters[2] 2 give seat 1.
        currentSeat = (leadSeat + counters[2]) % 4;
        for(int k = 0; k < 4; k++)
        {
            if(!hands[k].folded)
            {
                // A seat keeps the round open while it still owes money (owed non-zero) or
                // has not acted yet (actions zero).
                if(hands[k].owed != 0L || hands[k].actions == 0)
                {
                    stillOpen = 1;
                }
                activeSeats++;
            }
        }

        // With fewer than two unfolded seats nobody is left to bet against, so the round closes.
        if(activeSeats < 2)
        {
            stillOpen = 0;
        }
        if(stillOpen == 0)
        {
            turnStep = 10;
            // After the last betting round the result follows; otherwise the next card is dealt.
            if(phase == 7)
            {
                settleRound();
                return;
            }
            int foldedSeats = 0;
            for(int i1 = 0; i1 < 4; i1++)
            {
                if(hands[i1].folded)
                {
                    foldedSeats++;
                }
            }

            // Three folded seats leave one player, who wins without further cards.
            if(foldedSeats == 3)
            {
                settleRound();
                return;
            }
            beginPlay();
            return;
        }
        // A folded seat uses up its turn without acting.
        if(hands[currentSeat].folded)
        {
            counters[2]++;
            return;
        }
        // bet holds only this turn's payment, which drawTable shows on the seat's panel.
        bet = 0L;
        if(currentSeat == 0)
        {
            // When seat 0 cannot cover what it owes, or has no money left, canRaise and canBet are
            // cleared. This disables the raise buttons (slots 0 and 1) and slot 3.
            if(hands[0].owed > balance)
            {
                hands[0].canRaise = 0;
                hands[0].canBet = 0;
            }
            if(balance == 0L)
            {
                hands[0].canRaise = 0;
                hands[0].canBet = 0;
            }
            hands[0].actions++;
            if(phase == 4)
            {
                if(hands[0].actions == 2)
                {
                    hands[0].canRaise = 0;
                }
            }
            // actions was just incremented, so raises are disabled from seat 0's third action on, or
            // from its second in phase 4.
            if(hands[0].actions == 3)
            {
                hands[0].canRaise = 0;
            }
            // Starting cursor: slot 1 if raising is allowed, else slot 2 if calling is, else slot
            // 5.
            if(hands[0].canRaise == 1)
            {
                cursor = 1;
            } else
            if(hands[0].canCall == 1)
            {
                cursor = 2;
            } else
            {
                cursor = 5;
            }
            // enabledActions follows the button grid: slots 0 and 1 share canRaise, 2 is canCall, 3
            // is canBet, 4 is canCheck, and 5 is always on. This is why the cursor moves in
            // handleBettingKey always find an enabled slot.
            enabledActions[0] = hands[0].canRaise;
            enabledActions[1] = hands[0].canRaise;
            enabledActions[2] = hands[0].canCall;
            enabledActions[3] = hands[0].canBet;
            enabledActions[4] = hands[0].canCheck;
            enabledActions[5] = 1;
            counters[3] = 0;
            turnStep = 1;
        }
        if(currentSeat != 0)
        {
            // Computer seats decide at once; drawTable animates the result while turnStep is 2.
            action = decideAction(currentSeat);
            turnStep = 2;
            counters[3] = 0;
        }
        // Counts the turn for both kinds of seat, so the next call moves to the next seat.
        counters[2]++;
    }

    //绘制下注阶段画面
    public final void drawTable()
    {
        // Once the betting round is over nothing is drawn; the next state's screen takes over.
        if(turnStep == 10)
        {
            return;
        }
        screenGraphics.drawImage(background, 0, 0, 20);
        drawPotAndBalance();
        if(turnStep == 1)
        {
            drawFrame(118, 54);
            // gameImages[24 - flag] is image 23 for an enabled button and 24 for a disabled one;
            // slot 5 always uses 23.
            screenGraphics.drawImage(gameImages[24 - hands[0].canRaise], centerX - 51, centerY - 19, 20);
            screenGraphics.drawImage(gameImages[24 - hands[0].canRaise], centerX - 16, centerY - 19, 20);
            screenGraphics.drawImage(gameImages[24 - hands[0].canCall], centerX + 19, centerY - 19, 20);
            screenGraphics.drawImage(gameImages[24 - hands[0].canBet], centerX - 51, centerY + 3, 20);
            screenGraphics.drawImage(gameImages[24 - hands[0].canCheck], centerX - 16, centerY + 3, 20);
            screenGraphics.drawImage(gameImages[23], centerX + 19, centerY + 3, 20);
            screenGraphics.drawImage(gameImages[21], centerX - 36, centerY - 15, 17);
            screenGraphics.drawImage(gameImages[18], centerX - 1, centerY - 15, 17);
            screenGraphics.drawImage(gameImages[19], centerX + 34, centerY - 15, 17);
            screenGraphics.drawImage(gameImages[17], centerX - 36, centerY + 7, 17);
            screenGraphics.drawImage(gameImages[20], centerX - 1, centerY + 7, 17);
            screenGraphics.drawImage(gameImages[22], centerX + 34, centerY + 7, 17);
            // Pointer column is cursor % 3 and row cursor / 3, 40 px and 18 px apart; cursor 4
            // sits at (centerX, centerY + 13).
            screenGraphics.drawImage(gameImages[16], (centerX - 40) + cursor % 3 * 40, (centerY - 5) + cursor / 3 * 18, 20);
        } else
        if(turnStep == 2)
        {
            // Counts only in state 18, so a redraw under the game menu does not step the
            // animation.
            if(state == 18)
            {
                counters[3]++;
            }
            if(counters[3] == 1)
            {
                // Voice is sound action * 2 + gender; action 2 with gender 1 plays sound 5.
                playSound(action * 2 + hands[currentSeat].gender, soundSetting);
                // Chip size by bet: under 2,000 level 0, under 50,000 level 1, under 700,000 level
                // 2, under 10,000,000 level 3, else 4; bet 350 uses gameImages[2].
                if(bet < 2000L)
                {
                    chipLevels[0] = 0;
                } else
                if(bet < 50000L)
                {
                    chipLevels[0] = 1;
                } else
                if(bet < 700000L)
                {
                    chipLevels[0] = 2;
                } else
                if(bet < 10000000L)
                {
                    chipLevels[0] = 3;
                } else
                {
                    chipLevels[0] = 4;
                }
                // One random target on the table per turn; only the acting seat's step pair is
                // recomputed toward it.
                animX[0] = Math.abs(random.nextInt() % 72) + 52;
                animY[0] = Math.abs(random.nextInt() % 65) + 65;
                switch(currentSeat)
                {
                case 0:
                    stepX[0] = (animX[0] - (centerX + 20)) / 5;
                    stepY[0] = (animY[0] - (screenHeight - 20)) / 5;
                    break;

                case 1:
                    stepX[1] = (animX[0] - 20) / 5;
                    stepY[1] = (animY[0] - centerY) / 5;
                    break;

                case 2:
                    stepX[2] = (animX[0] - centerX) / 5;
                    stepY[2] = (animY[0] - 20) / 5;
                    break;

                case 3:
                    stepX[3] = (animX[0] - (screenWidth - 20)) / 5;
                    stepY[3] = (animY[0] - centerY) / 5;
                    break;
                }
                // A fold turns the seat's dealt cards face down on the table image. phase is
                // borrowed as the slot counter and is back at its old value k when the loop ends.
                if(action == 5)
                {
                    int k = phase;
                    phase = 0;
                    for(; phase < k; phase++)
                    {
                        drawSeatCard(currentSeat, 1);
                    }

                }
            }
            // Frames 1 to 4 show the seat's action panel with the bet digits and the chip moving
            // out from the seat.
            if(counters[3] < 5)
            {
                String betText = Long.toString(bet);
                int length = betText.length();
                long divisor = 10L;
                switch(currentSeat)
                {
                case 0:
                    drawPanel(65, screenHeight - 52);
                    screenGraphics.drawImage(gameImages[action + 10], 65, screenHeight - 52, 20);
                    screenGraphics.drawImage(frameImages[4], 125, screenHeight - 50, 24);
                    drawDigit(20, 118, screenHeight - 21);
                    for(int index = 1; index < length; index++)
                    {
                        long shifted = bet / divisor;
                        long digit = shifted % 10L;
                        divisor *= 10L;
                        // The units place is always drawn as image 20 (digit 0) without reading
                        // bet, and this loop starts at the tens. For bet 350, length is 3: index=1 gives
                        // 350/10%10=5 and index=2 gives 350/100%10=3, each 5 px further left.
                        drawDigit(20 + (int)digit, 88 - 5 * index + 30, screenHeight - 21);
                    }

                    if(bet != 0L)
                    {
                        screenGraphics.drawImage(gameImages[2 + chipLevels[0]], (centerX + stepX[0] * counters[3]) + 20, screenHeight - 20 + stepY[0] * counters[3], 17);
                    }
                    break;

                case 3:
                    drawPanel(screenWidth - 61, centerY - 28);
                    screenGraphics.drawImage(gameImages[action + 10], screenWidth - 61, centerY - 28, 20);
                    screenGraphics.drawImage(gameImages[29], screenWidth - 3, (centerY - 28) + 2, 24);
                    drawDigit(20, screenWidth - 7, centerY + 3);
                    for(int index = 1; index < length; index++)
                    {
                        long shifted = bet / divisor;
                        long digit = shifted % 10L;
                        divisor *= 10L;
                        drawDigit(20 + (int)digit, screenWidth - 7 - 5 * index, centerY + 3);
                    }

                    if(bet != 0L)
                    {
                        screenGraphics.drawImage(gameImages[2 + chipLevels[0]], (screenWidth - 20) + stepX[3] * counters[3], centerY + stepY[3] * counters[3], 17);
                    }
                    break;

                case 2:
                    drawPanel(35, 2);
                    screenGraphics.drawImage(gameImages[action + 10], 35, 2, 20);
                    screenGraphics.drawImage(gameImages[28], 95, 2 + 2, 24);
                    drawDigit(20, 88, 33);
                    for(int index = 1; index < length; index++)
                    {
                        long shifted = bet / divisor;
                        long digit = shifted % 10L;
                        divisor *= 10L;
                        drawDigit(20 + (int)digit, 88 - 5 * index, 33);
                    }

                    if(bet != 0L)
                    {
                        screenGraphics.drawImage(gameImages[2 + chipLevels[0]], centerX + stepX[2] * counters[3], 20 + stepY[2] * counters[3], 17);
                    }
                    break;

                case 1:
                    drawPanel(0, centerY - 28);
                    screenGraphics.drawImage(gameImages[action + 10], 25, centerY - 28, 20);
                    screenGraphics.drawImage(gameImages[27], 2, (centerY - 28) + 2, 20);
                    drawDigit(20, 53, centerY + 3);
                    for(int index = 1; index < length; index++)
                    {
                        long shifted = bet / divisor;
                        long digit = shifted % 10L;
                        divisor *= 10L;
                        drawDigit(20 + (int)digit, 53 - 5 * index, centerY + 3);
                    }

                    if(bet != 0L)
                    {
                        screenGraphics.drawImage(gameImages[2 + chipLevels[0]], 20 + stepX[1] * counters[3], centerY + stepY[1] * counters[3], 17);
                    }
                    break;
                }
            }
            // At frame 5 the chip is drawn at its target both on screen and in background, so it
            // stays on the table.
            if(counters[3] == 5 && bet != 0L)
            {
                screenGraphics.drawImage(gameImages[2 + chipLevels[0]], animX[0], animY[0], 17);
                bufferGraphics.drawImage(gameImages[2 + chipLevels[0]], animX[0], animY[0], 17);
            }
            // Frames 6 to 8 hold the finished picture before turnStep returns to 0 and
            // advanceTurn can move on.
            if(counters[3] > 8)
            {
                if(action == 5)
                {
                    hands[currentSeat].folded = true;
                }
                turnStep = 0;
            }
        }
        if(paused == 1)
        {
            screenGraphics.setColor(0, 71, 0);
            screenGraphics.fillRoundRect(centerX - 25, centerY - 7, 49, 25, 10, 10);
            screenGraphics.setColor(143, 255, 0);
            screenGraphics.fillRoundRect((centerX - 25) + 1, (centerY - 7) + 1, 49 - 2, 25 - 2, 10, 10);
            screenGraphics.setColor(0, 0, 0);
            screenGraphics.fillRoundRect(centerX - 23, (centerY - 7) + 2, 45, 21, 10, 10);
            screenGraphics.setColor(143, 255, 0);
            screenGraphics.drawString("\u6682\u505C", centerX, centerY, 17);
            screenGraphics.setColor(0xffffff);
            screenGraphics.drawString("\u7EE7\u7EED", 145, 190, 0);
        }
    }

    //绘制标准面板
    public final void drawPanel(int x, int y)
    {
        // A 62 by 40 panel of four nested fills; drawTable draws the action label and avatar over
        // it.
        screenGraphics.setColor(73, 146, 255);
        screenGraphics.fillRect(x, y, 62, 40);
        screenGraphics.setColor(0, 0, 170);
        screenGraphics.fillRect(x + 1, y + 1, 62 - 2, 40 - 2);
        screenGraphics.setColor(182, 255, 255);
        screenGraphics.fillRect(x + 2, y + 2, 62 - 4, 40 - 4);
        screenGraphics.setColor(0xffffff);
        screenGraphics.fillRect(x + 3, y + 3, (62 - 4) - 2, (40 - 4) - 2);
    }

    //下注阶段的按键处理，包括暂停/继续和选择下注动作
    public final void handleBettingKey(int key)
    {
        switch(key)
        {
        case -7:
        case KEY_POUND:
            if(paused == 1)
            {
                paused = 0;
                redrawPaused = false;
            } else
            {
                paused = 1;
                redrawPaused = true;
            }
            break;

        case -6:
        case KEY_STAR:
            openGameMenu();
            break;

        case -5:
        case KEY_NUM5:
            if(turnStep == 1)
            {
                // Cursor slots 0 to 5 map to action codes 3, 4, 2, 1, 0 and 5. applyAction then
                // sets turnStep to 2, so a second press is ignored.
                switch(cursor)
                {
                case 0:
                    action = 3;
                    applyAction(3);
                    break;

                case 1:
                    action = 4;
                    applyAction(4);
                    break;

                case 2:
                    action = 2;
                    applyAction(2);
                    break;

                case 3:
                    action = 1;
                    applyAction(1);
                    break;

                case 4:
                    action = 0;
                    applyAction(0);
                    break;

                case 5:
                    action = 5;
                    applyAction(5);
                    break;
                }
                break;
            }
            break;

        case -4:
        case KEY_NUM6:
            if(turnStep == 1)
            {
                playSound(13, soundSetting);
                // At most six steps, wrapping 5 to 0, stopping on the first slot whose
                // enabledActions entry is 1.
                for(int k = 0; k < 6; k++)
                {
                    cursor = cursor + 1;
                    if(cursor > 5)
                    {
                        cursor = 0;
                    }
                    if(enabledActions[cursor] == 1)
                    {
                        break;
                    }
                }

            }
            break;

        case -3:
        case KEY_NUM4:
            if(turnStep == 1)
            {
                playSound(13, soundSetting);
                for(int l = 0; l < 6; l++)
                {
                    cursor = cursor - 1;
                    if(cursor < 0)
                    {
                        cursor = 5;
                    }
                    if(enabledActions[cursor] == 1)
                    {
                        break;
                    }
                }

            }
            break;

        case -2:
        case KEY_NUM8:
            if(turnStep == 1)
            {
                playSound(13, soundSetting);
                // Down moves between rows only: 0 to 3 while betting is open, 1 to 4 while
                // checking is open, and 2 to 5 always.
                if(cursor == 0 && hands[0].canBet == 1)
                {
                    cursor = 3;
                    break;
                }
                if(cursor == 1 && hands[0].canCheck == 1)
                {
                    cursor = 4;
                    break;
                }
                if(cursor == 2)
                {
                    cursor = 5;
                }
            }
            break;

        case -1:
        case KEY_NUM2:
            if(turnStep == 1)
            {
                playSound(13, soundSetting);
                // Moving up only lands on slots 0 and 1 when raises are enabled, and on slot 2
                // when canCall is set.
                if(cursor == 3 && hands[0].canRaise == 1)
                {
                    cursor = 0;
                    break;
                }
                if(cursor == 4 && hands[0].canRaise == 1)
                {
                    cursor = 1;
                    break;
                }
                if(cursor == 5 && hands[0].canCall == 1)
                {
                    cursor = 2;
                }
            }
            break;
        }
    }

    //执行本家选择的下注动作，更新底池和余额
    public final void applyAction(int type)
    {
        // Type 0 pays nothing, closes checking and opens calling for every seat, and stops seat 0
        // raising.
        if(type == 0)
        {
            for(int k = 0; k < 4; k++)
            {
                hands[k].canCheck = 0;
                hands[k].canCall = 1;
            }
            hands[0].canRaise = 0;
        } else
        if(type == 1)
        {
            // Type 1 bets a fixed 50 from balance; every seat then owes 50, and seat 0's own debt
            // is cleared at the end.
            for(int k = 0; k < 4; k++)
            {
                hands[k].canCheck = 0;
                hands[k].canBet = 0;
                hands[k].canCall = 1;
                hands[k].owed = 50L;
            }
            pot += 50L;
            hands[0].stake += 50L;
            balance -= 50L;
            bet += 50L;
        } else
        if(type == 2)
        {
            hands[0].canRaise = 0;
            // A call larger than the balance takes what is left: owed 500 with balance 300 puts
            // 300 in and leaves balance 0.
            if(hands[0].owed > balance)
            {
                pot += balance;
                hands[0].stake += balance;
                bet += balance;
                balance = 0L;
            } else
            {
                pot += hands[0].owed;
                balance -= hands[0].owed;
                hands[0].stake += hands[0].owed;
                bet += hands[0].owed;
            }
        } else
        if(type == 4 || type == 3)
        {
            // Raises first pay what is owed, then add a quarter (type 3) or a half (type 4) of the
            // new pot, rounded down to 10 and capped at the balance; a pot of 410 with type 4
            // gives 205, rounded to 200.
            pot += hands[0].owed;
            balance -= hands[0].owed;
            hands[0].stake += hands[0].owed;
            bet += hands[0].owed;
            //加注额为底池的一半或四分之一，取整到10
            long raiseBase;
            if(type == 4)
            {
                raiseBase = pot >> 1;
            } else
            {
                raiseBase = pot >> 2;
            }
            long raise = raiseBase / 10L * 10L;
            if(raise > balance)
            {
                raise = balance;
                balance = 0L;
            } else
            {
                balance -= raise;
            }
            pot += raise;
            hands[0].stake += raise;
            bet += raise;
            for(int k = 0; k < 4; k++)
            {
                hands[k].canCheck = 0;
                hands[k].canBet = 0;
                hands[k].canCall = 1;
                hands[k].owed += raise;
            }
            raiseCount++;
        }
        hands[0].owed = 0L;
        // turnStep 2 starts the chip animation; type 5 moves no money here and drawTable marks the
        // fold when the animation ends.
        turnStep = 2;
    }

    //进入发牌滑动阶段，重置参数
    public final void startSlide()
    {
        loadUiImages(19);
        // The covering card starts over the hidden card at centerY - 15 and is pushed down by
        // handleSlideKey.
        counters[3] = centerY - 15;
        counters[1] = 0;
        confirmed = 0;
        state = 19;
    }

    //绘制发牌滑动画面，确认后进入下一阶段
    public final void drawSlide()
    {
        screenGraphics.drawImage(background, 0, 0, 20);
        drawPotAndBalance();
        // cards[6] is drawn first, so card 52 at counters[3] covers it until slid down.
        drawCard(screenGraphics, hands[0].cards[6], centerX - 15, centerY - 15);
        drawCard(screenGraphics, 52, centerX - 15, counters[3]);
        // uiImages[0] is drawn on the cover, so it moves with it.
        screenGraphics.drawImage(uiImages[0], centerX - 9, counters[3] + 9, 17);
        if(confirmed == 1)
        {
            if(state == 19)
            {
                // Counts the seven frames after the reveal, only in state 19.
                counters[1]++;
            }
            if(counters[1] > 6)
            {
                // Draws card 6 face up into seat 0's slot 6 of the table image, then sets phase 7
                // for the last betting round.
                phase = 6;
                drawSeatCard(0, 0);
                phase = 7;
                state = 30;
                // uiImages[0] is only drawn on this screen, which state 30 leaves, so its reference
                // is dropped.
                uiImages[0] = null;
                System.gc();
                startBetting();
            }
        }
    }

    //发牌滑动阶段的按键处理
    public final void handleSlideKey(int keyCode)
    {
        if(confirmed == 1)
        {
            return;
        }
        switch(keyCode)
        {
        case -7:
        case KEY_POUND:
            if(paused == 1)
            {
                paused = 0;
                redrawPaused = false;
            } else
            {
                paused = 1;
                redrawPaused = true;
            }
            break;

        case -6:
        case KEY_STAR:
            openGameMenu();
            break;

        case -5:
        case KEY_NUM5:
            // Select reveals at once by moving the cover to centerY.
            counters[3] = centerY;
            confirmed = 1;
            break;

        case -2:
        case KEY_NUM8:
            // Each down press moves the cover 2 px; starting from centerY - 15, the eighth press
            // passes centerY and reveals the card.
            counters[3] += 2;
            if(counters[3] > centerY)
            {
                confirmed = 1;
            }
            break;
        }
    }

    //进入游戏结算阶段. 根据游戏状态设置流程
    public final void settleRound()
    {
        int found = 0;
        int activeSeats = 0;
        // Group 20 loads the win and lose arrows drawScores uses.
        loadUiImages(20);
        // The winner is the unfolded seat with the smallest place value from 0 to 3, with the
        // lowest seat index winning ties. If no seat matches, counters[0] keeps its previous
        // value.
        for(int k = 0; k < 4; k++)
        {
            for(int i1 = 0; i1 < 4; i1++)
            {
                if(!hands[i1].folded && hands[i1].place == k)
                {
                    found = 1;
                    counters[0] = i1;
                    break;
                }
            }

            if(found == 1)
            {
                break;
            }
        }

        // The winner is dealt to first at the start of the next round, until determineWinner picks
        // a seat at phase 3.
        leadSeat = counters[0];
        for(int l = 0; l < 4; l++)
        {
            if(l == counters[0])
            {
                if(l != 0)
                {
                    // strengths is indexed by each seat's club. A winner other than seat 0 gains
                    // 3, every other seat loses 1, and all values are then raised to at least 100.
                    strengths[hands[l].club] += 3;
                }
            } else
            {
                strengths[hands[l].club]--;
            }
        }

        for(int i2 = 0; i2 < 8; i2++)
        {
            if(strengths[i2] < 100)
            {
                strengths[i2] = 100;
            }
        }

        computeRanks();
        winnings = 0L;
        // Unless seat 0 wins with no balance left, the winner takes every other seat's stake. When
        // seat 0 wins all-in, each rival pays at most seat 0's stake: stakes 1000, 3000, 500 and
        // 1000 give 1000 + 500 + 1000 = 2500.
        if(counters[0] != 0 || balance != 0L)
        {
            winnings = hands[0].stake + hands[1].stake + hands[2].stake + hands[3].stake - hands[counters[0]].stake;
        } else
        {
            for(int j1 = 1; j1 < 4; j1++)
            {
                if(hands[j1].stake >= hands[0].stake)
                {
                    winnings += hands[0].stake;
                } else
                {
                    winnings += hands[j1].stake;
                }
            }

        }
        for(int k1 = 0; k1 < 4; k1++)
        {
            if(!hands[k1].folded)
            {
                activeSeats++;
            }
        }

        // With two or more seats left, every other unfolded seat's seven cards are drawn face up;
        // the loop leaves phase at 7.
        for(int l1 = 1; l1 < 4; l1++)
        {
            if(hands[l1].folded || activeSeats < 2)
            {
                continue;
            }
            for(phase = 0; phase < 7; phase++)
            {
                drawSeatCard(l1, 0);
            }

        }

        // counters[1] 0 starts the result on the winning hand; with a single seat left it goes
        // straight to the amounts.
        if(activeSeats >= 2)
        {
            counters[1] = 0;
        } else
        {
            counters[1] = 1;
        }
        // Only seat 0 has a balance: its winnings plus its own stake come back to it.
        if(counters[0] == 0)
        {
            balance += winnings;
            balance += hands[0].stake;
        }
        // Saved before the result shows, including the strength changes above.
        saveData();
        if(counters[0] == 0)
        {
            playSound(17, soundSetting);
        } else
        {
            playSound(18, soundSetting);
        }
        state = 20;
    }

    //绘制本局结果：赢家牌型或各家金额
    public final void drawScores()
    {
        screenGraphics.drawImage(background, 0, 0, 20);
        if(counters[1] == 0)
        {
            drawFrame(100, 100);
            // Five cards 11 px apart overlap, showing the winner's best five from classifyHand.
            for(int card = 0; card < 5; card++)
            {
                drawCard(screenGraphics, hands[counters[0]].hand[card], (centerX - 38) + card * 11, centerY - 35);
            }

            screenGraphics.setColor(0xffffff);
            // handRank values 102 to 112 select the hand label.
            switch(hands[counters[0]].handRank)
            {
            case 112:
                screenGraphics.drawString("\u540C\u82B1\u5927\u987A", centerX - 12, centerY + 20, 17);
                break;

            case 111:
                screenGraphics.drawString("\u540C\u82B1\u987A", centerX - 12, centerY + 20, 17);
                break;

            case 110:
                screenGraphics.drawString("\u56DB\u5F20\u724C", centerX - 12, centerY + 20, 17);
                break;

            case 109:
                screenGraphics.drawString("\u6EE1\u5802\u7EA2", centerX - 12, centerY + 20, 17);
                break;

            case 108:
                screenGraphics.drawString("\u540C\u82B1", centerX - 12, centerY + 20, 17);
                break;

            case 107:
                screenGraphics.drawString("\u5C71\u8109", centerX - 12, centerY + 20, 17);
                break;

            case 106:
                screenGraphics.drawString("\u987A\u5B50", centerX - 12, centerY + 20, 17);
                break;

            case 105:
                screenGraphics.drawString("\u4E09\u5F20\u724C", centerX - 12, centerY + 20, 17);
                break;

            case 104:
                screenGraphics.drawString("\u4E24\u5BF9", centerX - 12, centerY + 20, 17);
                break;

            case 103:
                screenGraphics.drawString("\u4E00\u5BF9", centerX - 12, centerY + 20, 17);
                break;

            case 102:
                screenGraphics.drawString("\u6CA1\u5BF9", centerX - 12, centerY + 20, 17);
                break;
            }
            if(counters[0] == 0)
            {
                screenGraphics.drawImage(frameImages[4], centerX + 17, centerY + 10, 20);
            } else
            {
                // Seats 1 to 3 use gameImages 27 to 29, the same icons drawn on their panels in
                // drawTable.
                screenGraphics.drawImage(gameImages[26 + counters[0]], centerX + 17, centerY + 10, 20);
            }
        } else
        if(counters[1] == 1)
        {
            drawButtonFrame(centerX - 33, screenHeight - 22);
            String amount0;
            // The winner's panel shows winnings with uiImages[1]; the other panels show what each
            // seat put in, with uiImages[2].
            if(counters[0] == 0)
            {
                amount0 = Long.toString(winnings);
                screenGraphics.drawImage(uiImages[1], centerX - 30, screenHeight - 19, 20);
            } else
            {
                amount0 = Long.toString(hands[0].stake);
                screenGraphics.drawImage(uiImages[2], centerX - 30, screenHeight - 19, 20);
            }
            int length0 = amount0.length();
            long divisor0 = 10L;
            // The units digit is drawn as image 10, a 0 in the small strip; higher digits step 5
            // px left, and Long.parseLong turns the string back into the number on each pass.
            drawDigit(10, centerX + 25, screenHeight - 18);
            for(int index = 1; index < length0; index++)
            {
                long shifted = Long.parseLong(amount0) / divisor0;
                long digit = shifted % 10L;
                divisor0 *= 10L;
                drawDigit(10 + (int)digit, (centerX + 25) - 5 * index, screenHeight - 18);
            }

            drawButtonFrame(2, centerY - 10);
            String amount1;
            if(counters[0] == 1)
            {
                amount1 = Long.toString(winnings);
                screenGraphics.drawImage(uiImages[1], 6, (centerY - 10) + 3, 20);
            } else
            {
                amount1 = Long.toString(hands[1].stake);
                screenGraphics.drawImage(uiImages[2], 6, (centerY - 10) + 3, 20);
            }
            int length1 = amount1.length();
            long divisor1 = 10L;
            drawDigit(10, 60, centerY - 6);
            for(int index = 1; index < length1; index++)
            {
                long shifted = Long.parseLong(amount1) / divisor1;
                long digit = shifted % 10L;
                divisor1 *= 10L;
                drawDigit(10 + (int)digit, 60 - 5 * index, centerY - 6);
            }

            drawButtonFrame(centerX - 33, 12);
            String amount2;
            if(counters[0] == 2)
            {
                amount2 = Long.toString(winnings);
                screenGraphics.drawImage(uiImages[1], centerX - 30, 15, 20);
            } else
            {
                amount2 = Long.toString(hands[2].stake);
                screenGraphics.drawImage(uiImages[2], centerX - 30, 15, 20);
            }
            int length2 = amount2.length();
            long divisor2 = 10L;
            drawDigit(10, centerX + 25, 16);
            for(int index = 1; index < length2; index++)
            {
                long shifted = Long.parseLong(amount2) / divisor2;
                long digit = shifted % 10L;
                divisor2 *= 10L;
                drawDigit(10 + (int)digit, (centerX + 25) - 5 * index, 16);
            }

            drawButtonFrame(screenWidth - 70, centerY + 10);
            String amount3;
            if(counters[0] == 3)
            {
                amount3 = Long.toString(winnings);
                screenGraphics.drawImage(uiImages[1], screenWidth - 66, centerY + 10 + 3, 20);
            } else
            {
                amount3 = Long.toString(hands[3].stake);
                screenGraphics.drawImage(uiImages[2], screenWidth - 66, centerY + 10 + 3, 20);
            }
            int length3 = amount3.length();
            long divisor3 = 10L;
            drawDigit(10, screenWidth - 11, centerY + 10 + 4);
            for(int index = 1; index < length3; index++)
            {
                long shifted = Long.parseLong(amount3) / divisor3;
                long digit = shifted % 10L;
                divisor3 *= 10L;
                drawDigit(10 + (int)digit, (screenWidth - 11) - 5 * index, centerY + 10 + 4);
            }

        }
    }

	// 결과 화면 키 처리
	public final void handleResultKey(int keyCode) {
		switch (keyCode) {
			// -7 and KEY_POUND are the right soft key and '#'. They toggle pause and leave the result screen
			// otherwise as it is.
			case -7:
			case KEY_POUND:
				if (paused == 1) {
					paused = 0;
					return;
				}
				paused = 1;
				break;
			case -6:
			case KEY_STAR:
				openGameMenu();
				return;
			case -5:
			case KEY_NUM5:
				// The first select press only sets counters[1]. The second press starts the next
				// round.
				if (counters[1] == 0) {
					counters[1] = 1;
					return;
				}
				roundCount++;
				state = 30;
				// Frees the result images and gameImages 10..24 (the betting set from group 7)
				// before the next round, to get memory back.
				uiImages[0] = null;
				uiImages[1] = null;
				uiImages[2] = null;
				for (int pos = 10; pos < 25; pos++) {
					gameImages[pos] = null;
				}
				System.gc();
				prepareRound();
				return;
			default:
				break;
		}
	}

	// 엔딩 시작
	public final void startEnding() {
		// Group 25 loads the ending picture; counters[0] drives the black band and subState is the
		// page.
		loadUiImages(25);
		subState = 0;
		counters[0] = 0;
		counters[1] = 0;
		playSound(20, soundSetting);
		state = 25;
	}

	// 엔딩 화면: 아래에서 검은 띠가 올라온 뒤 세 줄씩 글 표시
	public final void drawEnding() {
		screenGraphics.drawImage(uiImages[0], 0, 0, 20);
		// From frame 11 a black band grows up from the bottom by 1 px per frame.
		counters[0]++;
		if (counters[0] > 10) {
			screenGraphics.setColor(0, 0, 0);
			screenGraphics.fillRect(0, screenHeight - counters[0] + 10, screenWidth, counters[0] - 10);
			if (counters[0] > 51) {
				// Stepping back here holds counters[0] at 52 from now on. That leaves a black band
				// 42 px tall (52 - 10) at the bottom, and the three text lines sit at screenHeight-40,
				// -27 and -14 inside it.
				counters[0]--;
				screenGraphics.setColor(143, 255, 0);
				for (int line = 0; line < 3; line++) {
					screenGraphics.drawString(endingText[subState * 3 + line], 2, screenHeight - 40 + line * 13, 20);
				}
			}
		}
	}

	public final void handleEndingKey(int keyCode) {
		// Keys count only once the band has started (counters[0] above 9). Five pages of three lines
		// are shown (subState 0..4, endingText 0..14), and the sixth press leaves the ending.
		if ((keyCode == -5 || keyCode == KEY_NUM5) && counters[0] > 9) {
			subState++;
			if (subState > 4) {
				// After the last page the card strips freed before the ending are reloaded,
				// progress becomes 100 and round set-up resumes, where progress above 99 skips the
				// advisor branch.
				state = 30;
				uiImages[0] = null;
				System.gc();
				loadStageImages(9);
				progress = 100;
				saveData();
				prepareRound();
			}
		}
	}

	public final void loadStageImages(int group) {
		// State 30 has no case in paint, so nothing is drawn while images load. Setting frameDelay to
		// 300 makes applySpeed reset the frame delay afterwards.
		state = 30;
		frameDelay = 300;
		try {
			// A group's files load inside one try block, so the first failure stops the rest of
			// that group and leaves later slots unchanged.
			switch (group) {
				case 0:
					frameImages[0] = Image.createImage("/image/poptl.png");
					frameImages[1] = Image.createImage("/image/poptr.png");
					frameImages[2] = Image.createImage("/image/popbl.png");
					frameImages[3] = Image.createImage("/image/popbr.png");
					frameImages[4] = Image.createImage("/image/mavata.png");
					gameImages[0] = Image.createImage("/image/menubg.png");
					uiImages[1] = Image.createImage("/image/introtext.png");
					uiImages[4] = Image.createImage("/image/icon18.png");
					break;
				case 1:
					// Group 1 is the title art plus gameImages 11, 13 and 14, the pieces
					// drawPanel(lines) draws.
					gameImages[1] = Image.createImage("/image/intro.png");
					gameImages[11] = Image.createImage("/image/popupbox.png");
					gameImages[13] = Image.createImage("/image/popupleft.png");
					gameImages[14] = Image.createImage("/image/popupright.png");
					break;
				case 5:
					{
						gameImages[2] = Image.createImage("/image/coin1.png");
						gameImages[3] = Image.createImage("/image/coin2.png");
						gameImages[4] = Image.createImage("/image/coin3.png");
						gameImages[5] = Image.createImage("/image/coin4.png");
						gameImages[6] = Image.createImage("/image/coin5.png");
						gameImages[25] = Image.createImage("/image/pandonbar.png");
						gameImages[26] = Image.createImage("/image/mymoneybar.png");
						// Avatar file index is (club - 1) * 2 + gender. For example, club 3
						// with gender 1 gives av5.png.
						int avatar1 = (hands[1].club - 1) * 2 + hands[1].gender;
						gameImages[27] = Image.createImage("/image/av" + avatar1 + ".png");
						int avatar2 = (hands[2].club - 1) * 2 + hands[2].gender;
						gameImages[28] = Image.createImage("/image/av" + avatar2 + ".png");
						int avatar3 = (hands[3].club - 1) * 2 + hands[3].gender;
						gameImages[29] = Image.createImage("/image/av" + avatar3 + ".png");
						digitImages[0] = Image.createImage("/image/num_g.png");
						digitImages[1] = Image.createImage("/image/num_m.png");
						digitImages[2] = Image.createImage("/image/num_b.png");
						suitImages[0] = Image.createImage("/image/club.png");
						suitImages[1] = Image.createImage("/image/heart.png");
						suitImages[2] = Image.createImage("/image/dia.png");
						suitImages[3] = Image.createImage("/image/spade.png");
						suitImages[4] = Image.createImage("/image/cback.png");
						break;
					}
				case 6:
					// Group 6 is the floor picture, copied into background by prepareRound.
					gameImages[0] = Image.createImage("/image/floor2.png");
					break;
				case 7:
					// Group 7 is the betting set: action labels 10 to 15 read as gameImages[action
					// + 10], pointer 16, button captions 17 to 22, and button cells 23 and 24.
					gameImages[10] = Image.createImage("/image/bat_check.png");
					gameImages[11] = Image.createImage("/image/bat_bbing.png");
					gameImages[12] = Image.createImage("/image/bat_call.png");
					gameImages[13] = Image.createImage("/image/bat_qut.png");
					gameImages[14] = Image.createImage("/image/bat_half.png");
					gameImages[15] = Image.createImage("/image/bat_die.png");
					gameImages[16] = Image.createImage("/image/cuser.png");
					gameImages[17] = Image.createImage("/image/textbbing.png");
					gameImages[18] = Image.createImage("/image/texthalf.png");
					gameImages[19] = Image.createImage("/image/textcall.png");
					gameImages[20] = Image.createImage("/image/textcheck.png");
					gameImages[21] = Image.createImage("/image/textqut.png");
					gameImages[22] = Image.createImage("/image/textdie.png");
					gameImages[23] = Image.createImage("/image/batokcell.png");
					gameImages[24] = Image.createImage("/image/batnocell.png");
					break;
				case 8:
					// Group 8 restores the main menu and title images after leaving a game.
					gameImages[0] = Image.createImage("/image/menubg.png");
					gameImages[1] = Image.createImage("/image/intro.png");
					gameImages[11] = Image.createImage("/image/popupbox.png");
					gameImages[13] = Image.createImage("/image/popupleft.png");
					gameImages[14] = Image.createImage("/image/popupright.png");
					break;
				case 9:
					// Group 9 reloads only the card strips.
					suitImages[0] = Image.createImage("/image/club.png");
					suitImages[1] = Image.createImage("/image/heart.png");
					suitImages[2] = Image.createImage("/image/dia.png");
					suitImages[3] = Image.createImage("/image/spade.png");
					suitImages[4] = Image.createImage("/image/cback.png");
					break;
				default:
					break;
			}
			return;
		}
		catch(IOException imageLoadingError) {
			return;
		}
		catch(Exception error) {
			return;
		}
	}

	public final void loadUiImages(int group) {
		// Like loadStageImages it leaves state at 30 and marks frameDelay; each caller sets its
		// own state afterwards.
		state = 30;
		frameDelay = 300;
		try {
			switch (group) {
				case 5:
					uiImages[1] = Image.createImage("/image/sound.png");
					uiImages[2] = Image.createImage("/image/speedicon.png");
					uiImages[3] = Image.createImage("/image/arrow.png");
					uiImages[6] = Image.createImage("/image/ezleft.png");
					uiImages[7] = Image.createImage("/image/ezright.png");
					break;
				case 6:
					uiImages[6] = Image.createImage("/image/ezleft.png");
					uiImages[7] = Image.createImage("/image/ezright.png");
					break;
				case 8:
					uiImages[0] = Image.createImage("/image/skip.png");
					uiImages[2] = Image.createImage("/image/ponynor.png");
					break;
				case 10:
					uiImages[3] = Image.createImage("/image/arrow.png");
					uiImages[6] = Image.createImage("/image/ezleft.png");
					uiImages[7] = Image.createImage("/image/ezright.png");
					break;
				case 11:
					// Groups 11 and 12 share slots 10 onward, so leaving each of those screens
					// must null its own slots.
					uiImages[10] = Image.createImage("/image/flag_korea.png");
					uiImages[11] = Image.createImage("/image/flag_america.png");
					uiImages[12] = Image.createImage("/image/flag_france.png");
					uiImages[13] = Image.createImage("/image/flag_england.png");
					uiImages[14] = Image.createImage("/image/flag_germany.png");
					uiImages[15] = Image.createImage("/image/flag_china.png");
					uiImages[16] = Image.createImage("/image/flag_japan.png");
					uiImages[17] = Image.createImage("/image/flag_russia.png");
					break;
				case 12:
					uiImages[10] = Image.createImage("/image/item_airplan.png");
					uiImages[11] = Image.createImage("/image/item_helicopter.png");
					uiImages[12] = Image.createImage("/image/item_missile.png");
					uiImages[13] = Image.createImage("/image/item_tank.png");
					uiImages[14] = Image.createImage("/image/item_submarine.png");
					uiImages[15] = Image.createImage("/image/item_ship.png");
					break;
				case 19:
					uiImages[0] = Image.createImage("/image/hiddenhand.png");
					break;
				case 20:
					uiImages[1] = Image.createImage("/image/arrowwin.png");
					uiImages[2] = Image.createImage("/image/arrowlose.png");
					break;
				case 25:
					uiImages[0] = Image.createImage("/image/ending1.png");
					break;
				case 28:
					uiImages[6] = Image.createImage("/image/ezleft.png");
					uiImages[7] = Image.createImage("/image/ezright.png");
					break;
				default:
					break;
			}
			return;
		}
		catch(IOException imageLoadingError) {
			return;
		}
		catch(Exception error) {
			return;
		}
	}

	/**
	 * Drops every entry in uiImages and asks for collection so the next screen's images fit in
	 * memory.
	 */
	public final void clearUiImages() {
		for (int pos = 0; pos < 20; pos++) {
			uiImages[pos] = null;
		}
		System.gc();
	}

	/**
	 * Drops every entry in gameImages and asks for collection.
	 */
	public final void clearGameImages() {
		for (int pos = 0; pos < 30; pos++) {
			gameImages[pos] = null;
		}
		System.gc();
	}

	public final void run() {
		while (!stop) {
			if (state == 1) {
				// 스플래시: 키 입력 또는 2초까지 대기
				repaint();
				try {
					// Waits up to 20 × 100 ms and ends early after a key press.
					for (int pos = 0; pos < 20 && !keyHit; pos++) {
						Thread.sleep(100L);
					}
				} catch (Exception e) {}
				// Always moves to state 2 next; the logo is dropped because only state 1 draws it.
				state = 2;
				logo = null;
				continue;
			}
			// Whole seconds, so blinking text changes once a second whatever frameDelay is.
			animFrame = System.currentTimeMillis() / 1000L;
			// While paused the loop skips the pauseRequested check, so a pending pause request is only
			// consumed while running.
			if (paused == 1) {
				repaint(0, 0, screenWidth, screenHeight);
				applySpeed();
				try {
					Thread.sleep(frameDelay);
					continue;
				} catch (InterruptedException e) {
					continue;
				}
			}
			// repaint only requests a paint; the game logic runs inside paint while this thread
			// sleeps.
			repaint(0, 0, screenWidth, screenHeight);
			applySpeed();
			try {
				Thread.sleep(frameDelay);
			} catch (InterruptedException e) {}
			// The pause requested by pauseRequested starts only after the frame above has been painted
			// and slept.
			if (pauseRequested == 1) {
				pauseRequested = 0;
				paused = 1;
			}
		}
	}

	// 로딩 후 대기시간을 게임 스피드에 맞춤
	public final void applySpeed() {
		// The loaders set frameDelay to 300 as a "just loaded" mark. Here it becomes the frame delay:
		// speedSetting 0 gives 100 ms, 1 gives 200 ms, any other value 150 ms. Because this only runs
		// while frameDelay is 300, a speed change takes effect only after the next load call.
		if (frameDelay == 300) {
			if (speedSetting == 0) {
				frameDelay = 100;
				return;
			}
			if (speedSetting == 1) {
				frameDelay = 200;
				return;
			}
			frameDelay = 150;
		}
	}

	public final void paint(Graphics graphics) {
		// Each draw method reads screenGraphics, so it is set to this frame's Graphics first.
		screenGraphics = graphics;
		switch (state) {
			case 1:
				graphics.setColor(16777215);
				graphics.fillRect(0, 0, screenWidth, screenHeight);
				// Centres the logo; anchor 0 is treated as TOP | LEFT.
				graphics.drawImage(logo, (screenWidth - logo.getWidth()) / 2, (screenHeight - logo.getHeight()) / 2, 0);
				break;
			case 2:
				drawLoading();
				break;
			case 3:
				drawPressAnyKey();
				break;
			case 4:
				drawMainMenu();
				break;
			case 5:
				drawOptions();
				break;
			case 6:
				drawHelp();
				break;
			case 8:
				drawIntro();
				break;
			case 10:
				drawClubInfo();
				break;
			case 11:
				drawRanking();
				break;
			case 12:
				drawShop();
				break;
			// State 13 draws nothing and only counts frames.
			case 13:
				countDown();
				break;
			case 14:
				// States 14 to 20 with paused 1 draw their screen only once right after the pause
				// starts (redrawPaused), leaving that frame under the pause box.
				if (paused == 0) {
					paintMessage();
					break;
				}
				if (redrawPaused) {
					paintMessage();
					redrawPaused = false;
				}
				break;
			case 15:
				if (paused == 0) {
					drawDealAnimation();
					break;
				}
				// Paused deal screens redraw only the pot and balance.
				drawPotAndBalance();
				break;
			case 16:
				if (paused == 0) {
					dealNextCard();
					break;
				}
				drawPotAndBalance();
				break;
			case 17:
				if (paused == 0) {
					drawSelectionScreen();
					break;
				}
				if (redrawPaused) {
					drawSelectionScreen();
					redrawPaused = false;
				}
				break;
			case 18:
				if (paused == 0) {
					// advanceTurn runs before drawTable, so the turn logic advances once per
					// painted frame.
					advanceTurn();
					drawTable();
					redrawPaused = false;
					break;
				}
				if (redrawPaused) {
					drawTable();
					// Here redrawPaused is set to true again, so the table is redrawn on every
					// paused frame.
					redrawPaused = true;
				}
				break;
			case 19:
				if (paused == 0) {
					drawSlide();
					break;
				}
				if (redrawPaused) {
					drawSlide();
					redrawPaused = false;
				}
				break;
			case 20:
				if (paused == 0) {
					drawScores();
					break;
				}
				if (redrawPaused) {
					drawScores();
					redrawPaused = false;
				}
				break;
			case 25:
				drawEnding();
				break;
			case 28:
				drawGameHelp();
				break;
			case 29:
				drawGameMenu();
				// Forced on every menu frame; handleGameMenuKey clears it when a row is chosen.
				paused = 1;
				break;
			case 31:
				drawAbout();
				break;
			default:
				break;
		}
		// 일시정지 표시
		if (paused == 1 && state != 1) {
			if (state != 29) {
				graphics.setColor(0, 71, 0);
				graphics.fillRoundRect(centerX - 25, centerY - 7, 49, 25, 10, 10);
				graphics.setColor(143, 255, 0);
				graphics.fillRoundRect(centerX - 24, centerY - 6, 47, 23, 10, 10);
				graphics.setColor(0, 0, 0);
				graphics.fillRoundRect(centerX - 23, centerY - 5, 45, 21, 10, 10);
				graphics.setColor(143, 255, 0);
				graphics.drawString("暂停", centerX, centerY, 17);
			}
			// Fixed clip for the bottom 28 px of a 176-wide screen. background is drawn at 0,0 but only
			// this strip shows, covering the old soft-key labels. The clip is not restored for the
			// rest of this paint.
			graphics.setClip(0, 180, 176, 28);
			graphics.drawImage(background, 0, 0, 20);
			graphics.setColor(16777215);
			if (state != 29) {
				graphics.drawString("继续", 145, 190, 0);
			} else {
				graphics.drawString("确定", 0, 190, 0);
			}
			if (state == 29) {
				graphics.setColor(0, 71, 0);
				graphics.fillRoundRect(centerX - 25, centerY - 7, 49, 25, 10, 10);
				graphics.setColor(143, 255, 0);
				graphics.fillRoundRect(centerX - 24, centerY - 6, 47, 23, 10, 10);
				graphics.setColor(0, 0, 0);
				graphics.fillRoundRect(centerX - 23, centerY - 5, 45, 21, 10, 10);
				graphics.setColor(143, 255, 0);
				graphics.drawString("暂停", centerX, centerY, 17);
			}
		}
	}

	public final void keyPressed(int keyCode) {
		// Any key ends the splash wait in run().
		keyHit = true;
		switch (state) {
			case 1:
				return;
			case 2:
				return;
			case 3:
				// Intro keys are ignored until counters[0] passes 250.
				if (counters[0] > 250) {
					state = 30;
					gameImages[0] = null;
					clearUiImages();
					enterMainMenu(1);
					return;
				}
				break;
			case 4:
				handleMenuKey(keyCode);
				return;
			case 5:
				handleOptionsKey(keyCode);
				return;
			case 6:
				handleHelpKey(keyCode);
				return;
			case 8:
				handleIntroKey(keyCode);
				return;
			case 10:
				handleClubInfoKey(keyCode);
				return;
			case 11:
				handleRankingKey(keyCode);
				return;
			case 12:
				handleShopKey(keyCode);
				return;
			case 14:
				if (paused == 0) {
					handleMessageKey(keyCode);
					return;
				}
				// While paused only '#' or the right soft key resume; other keys are ignored.
				if (keyCode != KEY_POUND && keyCode != -7) {
					break;
				}
				paused = 0;
				return;
			case 15:
			case 16:
				// The deal animations take no game keys: '#' or the right soft key toggle pause,
				// and '*' or the left soft key open the menu while unpaused.
				if (keyCode != KEY_POUND && keyCode != -7) {
					if (keyCode != KEY_STAR && keyCode != -6 || paused != 0) {
						break;
					}
					openGameMenu();
					return;
				}
				if (paused == 1) {
					paused = 0;
					return;
				}
				paused = 1;
				return;
			case 17:
				if (paused == 0) {
					handleSelectionKey(keyCode);
					return;
				}
				if (keyCode != KEY_POUND && keyCode != -7) {
					break;
				}
				paused = 0;
				return;
			case 18:
				if (paused == 0) {
					handleBettingKey(keyCode);
					return;
				}
				if (keyCode != KEY_POUND && keyCode != -7) {
					break;
				}
				paused = 0;
				return;
			case 19:
				if (paused == 0) {
					handleSlideKey(keyCode);
					return;
				}
				if (keyCode != KEY_POUND && keyCode != -7) {
					break;
				}
				paused = 0;
				return;
			case 20:
				if (paused == 0) {
					handleResultKey(keyCode);
					return;
				}
				if (keyCode != KEY_POUND && keyCode != -7) {
					break;
				}
				paused = 0;
				return;
			case 25:
				handleEndingKey(keyCode);
				break;
			case 28:
				handleGameHelpKey(keyCode);
				return;
			case 29:
				handleGameMenuKey(keyCode);
				return;
			case 31:
				handleAboutKey(keyCode);
				return;
			default:
				break;
		}
	}

	// 화면 가운데에 팝업 상자 그리기
	public final void drawFrame(int boxWidth, int boxHeight) {
		// Box centred on screen. drawFrame(120, 100) gives halves 60 and 50, and an inner fill
		// from (centerX - 56, centerY - 46) of 112 by 92.
		int halfWidth = boxWidth >> 1;
		int halfHeight = boxHeight >> 1;
		screenGraphics.setColor(182, 73, 0);
		screenGraphics.fillRect(centerX - halfWidth + 4, centerY - halfHeight + 4, boxWidth - 8, boxHeight - 8);
		screenGraphics.setColor(219, 182, 85);
		screenGraphics.drawLine(centerX - halfWidth, centerY - halfHeight + 2, centerX + halfWidth, centerY - halfHeight + 2);
		screenGraphics.drawLine(centerX - halfWidth, centerY + halfHeight - 3, centerX + halfWidth, centerY + halfHeight - 3);
		screenGraphics.drawLine(centerX - halfWidth + 2, centerY - halfHeight, centerX - halfWidth + 2, centerY + halfHeight);
		screenGraphics.drawLine(centerX + halfWidth - 3, centerY - halfHeight, centerX + halfWidth - 3, centerY + halfHeight);
		screenGraphics.setColor(182, 109, 0);
		screenGraphics.drawLine(centerX - halfWidth, centerY - halfHeight + 3, centerX + halfWidth, centerY - halfHeight + 3);
		screenGraphics.drawLine(centerX - halfWidth, centerY + halfHeight - 4, centerX + halfWidth, centerY + halfHeight - 4);
		screenGraphics.drawLine(centerX - halfWidth + 3, centerY - halfHeight, centerX - halfWidth + 3, centerY + halfHeight);
		screenGraphics.drawLine(centerX + halfWidth - 4, centerY - halfHeight, centerX + halfWidth - 4, centerY + halfHeight);
		screenGraphics.setColor(255, 182, 0);
		screenGraphics.drawLine(centerX - halfWidth, centerY - halfHeight + 4, centerX + halfWidth, centerY - halfHeight + 4);
		screenGraphics.drawLine(centerX - halfWidth + 4, centerY - halfHeight, centerX - halfWidth + 4, centerY + halfHeight);
		screenGraphics.setColor(146, 0, 0);
		screenGraphics.drawLine(centerX - halfWidth, centerY + halfHeight - 5, centerX + halfWidth, centerY + halfHeight - 5);
		screenGraphics.drawLine(centerX + halfWidth - 5, centerY - halfHeight, centerX + halfWidth - 5, centerY + halfHeight);
		// Corner anchors 20, 24, 36 and 40 (LEFT|TOP, RIGHT|TOP, LEFT|BOTTOM, RIGHT|BOTTOM) keep
		// each image inside its corner.
		screenGraphics.drawImage(frameImages[0], centerX - halfWidth, centerY - halfHeight, 20);
		screenGraphics.drawImage(frameImages[1], centerX + halfWidth, centerY - halfHeight, 24);
		screenGraphics.drawImage(frameImages[2], centerX - halfWidth, centerY + halfHeight, 36);
		screenGraphics.drawImage(frameImages[3], centerX + halfWidth, centerY + halfHeight, 40);
	}

	// 사운드 재생 (soundSetting이 0이면 재생 안 함)
	public final void playSound(int fileNum, int volume) {
		// volume is only compared with 0; callers pass soundSetting.
		if (volume == 0) {
			return;
		}
		try {
			// Stops and closes the previous player so that only one sound plays and its resources
			// are released.
			if (player != null) {
				player.stop();
				player.close();
				player = null;
			}
			switch (fileNum) {
				// Files 0 to 11 are the action voices, chosen as action * 2 + gender.
				case 0:
					player = Manager.createPlayer(getClass().getResourceAsStream("/sound/mcheck.mid"), "audio/midi");
					break;
				case 1:
					player = Manager.createPlayer(getClass().getResourceAsStream("/sound/fcheck.mid"), "audio/midi");
					break;
				case 2:
					player = Manager.createPlayer(getClass().getResourceAsStream("/sound/mbbing.mid"), "audio/midi");
					break;
				case 3:
					player = Manager.createPlayer(getClass().getResourceAsStream("/sound/fbbing.mid"), "audio/midi");
					break;
				case 4:
					player = Manager.createPlayer(getClass().getResourceAsStream("/sound/mcall.mid"), "audio/midi");
					break;
				case 5:
					player = Manager.createPlayer(getClass().getResourceAsStream("/sound/fcall.mid"), "audio/midi");
					break;
				case 6:
					player = Manager.createPlayer(getClass().getResourceAsStream("/sound/mqut.mid"), "audio/midi");
					break;
				case 7:
					player = Manager.createPlayer(getClass().getResourceAsStream("/sound/fqut.mid"), "audio/midi");
					break;
				case 8:
					player = Manager.createPlayer(getClass().getResourceAsStream("/sound/mhalf.mid"), "audio/midi");
					break;
				case 9:
					player = Manager.createPlayer(getClass().getResourceAsStream("/sound/fhalf.mid"), "audio/midi");
					break;
				case 10:
					player = Manager.createPlayer(getClass().getResourceAsStream("/sound/mdie.mid"), "audio/midi");
					break;
				case 11:
					player = Manager.createPlayer(getClass().getResourceAsStream("/sound/fdie.mid"), "audio/midi");
					break;
				case 12:
					player = Manager.createPlayer(getClass().getResourceAsStream("/sound/intro.mid"), "audio/midi");
					break;
				case 13:
					player = Manager.createPlayer(getClass().getResourceAsStream("/sound/move.mid"), "audio/midi");
					break;
				case 14:
					player = Manager.createPlayer(getClass().getResourceAsStream("/sound/select.mid"), "audio/midi");
					break;
				case 15:
					player = Manager.createPlayer(getClass().getResourceAsStream("/sound/prologu.mid"), "audio/midi");
					break;
				case 17:
					player = Manager.createPlayer(getClass().getResourceAsStream("/sound/win.mid"), "audio/midi");
					break;
				case 18:
					player = Manager.createPlayer(getClass().getResourceAsStream("/sound/lose.mid"), "audio/midi");
					break;
				case 19:
					player = Manager.createPlayer(getClass().getResourceAsStream("/sound/event.mid"), "audio/midi");
					break;
				case 20:
					player = Manager.createPlayer(getClass().getResourceAsStream("/sound/ending.mid"), "audio/midi");
					break;
				default:
					break;
			}
			if (fileNum == 20) {
				player.setLoopCount(0);
			} else {
				player.setLoopCount(1);
			}
			player.start();
			return;
		} catch (Exception e) {
			return;
		}
	}

}
