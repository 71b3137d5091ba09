import com.nokia.mid.ui.FullCanvas;
import java.io.IOException;
import java.util.Random;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

/**
 * Full-screen canvas whose state field selects the current screen. The key and paint methods
 * branch on state, and the menu overlay remembers it in command.
 */
public final class PokerCanvas extends FullCanvas implements Runnable {
    public RecordStore recordStore = null;

    public boolean paused = false;

    public int[] abilityBonuses = {40, 20, 16, 20, 44, 24};

    public String[] menuItems = {"游戏开始", "各部信息", "帮助", "关于", "游戏设置", "游戏结束"};

    /**
     * Indexed by clubId. setupPlayers hands out clubs 1 to 7, and index 0 is read directly by
     * resolveRound and paintMessage, so eight slots cover 0 to 7.
     */
    public int[] strengths = new int[8];

    public int[] ranks = new int[8];

    public int counter = 0;

    public int state = 0;

    public int introStep = 0;

    public int level = 1;

    public int chips = 100;

    public int command;

    public boolean dealt = false;

    public int bet2 = 0;

    public int bestScore = 0;

    public int clickCount = 0;

    public int lastAction = 0;

    public Graphics bufferGraphics = null;

    public Graphics backGraphics = null;

    public int screenWidth;

    public int screenHeight;

    public int centerX;

    public int centerY;

    public int frame = 0;

    public Image background = null;

    public Image[] buttonImages = new Image[6];

    public Image[] images = new Image[20];

    public Image[] cardImages = new Image[30];

    public Image[] suitImages = new Image[5];

    public int[] deck = new int[52];

    public int[] handRanks = new int[4];

    public int[] animY = new int[4];

    public int[] stepX = new int[4];

    /**
     * Four seats. Seat 0 is the only one whose info panel shows the balance.
     */
    public GameState[] hands = new GameState[4];

    public int activeSeat;

    public int elapsedTicks;

    /**
     * Starting balance is 30,000,000. resolveRound refills it to 20,000,000 when it drops below
     * 2,000,000.
     */
    public long balance = 30000000L;

    public long tickMillis = 50L;

    public Random random = null;

    public int[] counters = new int[5];

    public long animFrame;

    /**
     * paintMenu treats 0 as sound off and any other value as on. The value is also passed to
     * playMusic.
     */
    public int soundSetting = 3;

    private String moneyUnit = "钱";

    public final void handleBackKey(int key) {
        switch (key) {
            // Fire or '5' advances one intro page. The seventh press pushes introStep past 6 and
            // closes the intro.
            case -5:
            case 53:
                ++introStep;
                if (introStep > 6) {
                    // state is 30 while intro images are released and data saved, then becomes 14.
                    // counter 1 marks the intro as seen, since resolveRound shows it only while
                    // counter is 0.
                    state = 30;
                    images[0] = null;
                    images[2] = null;
                    System.gc();
                    introStep = 0;
                    counter = 1;
                    saveData();
                    state = 14;
                    return;
                }
                break;
            // '#' skips the rest of the intro at once, and this path also clears images[1].
            case 35:
                state = 30;
                images[0] = null;
                images[1] = null;
                images[2] = null;
                System.gc();
                introStep = 0;
                counter = 1;
                saveData();
                state = 14;
                break;
        }
    }

    public final void setupPlayers() {
        int[] clubOrder = new int[7];
        this.clearGameImages();

        int index;
        for(index = 0; index < 7; ++index) {
            clubOrder[index] = index + 1;
        }

        // shuffle the club order
        for(index = 0; index < 7; ++index) {
            // Math.abs of the remainder gives 0 to 6, always a valid index. Swaps only exchange
            // entries, so clubOrder stays a permutation of 1 to 7 and the three seats below always
            // get distinct clubs.
            int swapIndex = Math.abs(this.random.nextInt() % 7);
            int temp = clubOrder[index];
            clubOrder[index] = clubOrder[swapIndex];
            clubOrder[swapIndex] = temp;
        }

        this.bestScore = 0;
        // Seat 0 gets a fixed style and keeps whatever clubId it already had. Only seats 1 to 3
        // draw from the shuffle.
        this.hands[0].style = 0;
        this.hands[1].clubId = clubOrder[0];
        this.hands[1].style = Math.abs(this.random.nextInt() % 2);
        this.hands[2].clubId = clubOrder[1];
        this.hands[2].style = Math.abs(this.random.nextInt() % 2);
        this.hands[3].clubId = clubOrder[2];
        this.hands[3].style = Math.abs(this.random.nextInt() % 2);
        this.loadStageImages(5);
        this.counters[0] = 0;
        this.state = 13;
    }

    public final void countDown() {
        ++this.counters[0];
        // Resolves only on the exact third call. Later calls keep counting without resolving again
        // until setupPlayers resets counters[0] to 0.
        if (this.counters[0] == 3) {
            this.resolveRound();
        }
    }

    public final void drawRankPanel() {
        // bestScore 0 means no info panel is open. handleKey sets 10 to 13 from the arrow or
        // number keys.
        if (this.bestScore == 0) {
            return;
        } else {
            this.drawFrame(120, 100);
            this.backGraphics.setColor(255, 255, 255);
            // bestScore 10 is seat 0, the only panel that shows the balance instead of a picture.
            if (this.bestScore == 10) {
                this.backGraphics.drawImage(this.buttonImages[4], this.centerX - 45, this.centerY - 45, 20);
                this.backGraphics.drawString("资源:", this.centerX - 45, this.centerY + 16, 20);
                this.backGraphics.drawString(new StringBuffer().append(this.balance).append(this.moneyUnit).toString(), this.centerX - 35, this.centerY + 30, 20);
            } else {
                // Seats 1 to 3 use bestScore 11 to 13, so this reads cardImages[27] to [29], the
                // last three slots of the 30-slot array.
                this.backGraphics.drawImage(this.cardImages[27 + this.bestScore - 11], this.centerX - 45, this.centerY - 45, 20);
            }

            this.backGraphics.drawString("俱乐部:", this.centerX - 10, this.centerY - 43, 20);
            // bestScore 10 to 13 maps to seats 0 to 3. ranks and strengths are indexed by the
            // seat's clubId, not by the seat.
            this.backGraphics.drawString(this.regionNames[this.hands[this.bestScore - 10].clubId], this.centerX + 15, this.centerY - 27, 17);
            this.backGraphics.drawString(new StringBuffer().append("排名:第 ").append(this.ranks[this.hands[this.bestScore - 10].clubId]).toString(), this.centerX - 45, this.centerY - 12, 20);
            this.backGraphics.drawString(new StringBuffer().append("整体实力 :").append(this.strengths[this.hands[this.bestScore - 10].clubId]).toString(), this.centerX - 45, this.centerY + 2, 20);
        }
    }

    public final void resolveRound() {
        this.loadStageImages(6);
        // The stage-6 image is drawn once and flushed, then released at once to free heap before
        // the next screen loads.
        this.bufferGraphics.drawImage(this.cardImages[0], 0, 0, 20);
        this.flushBuffer();
        this.cardImages[0] = null;
        System.gc();
        this.introStep = 0;
        if (this.counter == 0) {
            this.showIntro();
        } else if (this.counter > 99) {
            // Refill rule: under 2,000,000 the balance is reset to 20,000,000. clickCount counts
            // the refills, and paintMessage picks harsher text as it grows.
            if (this.balance < 2000000L) {
                ++this.clickCount;
                this.balance = 20000000L;
                this.loadPonyImage(2);
                this.playMusic(19, this.soundSetting);
                this.introStep = 10;
            }

            this.state = 14;
        } else if (this.balance < 2000000L) {
            ++this.clickCount;
            this.loadPonyImage(2);
            this.introStep = 10;
            this.balance = 20000000L;
            this.saveData();
            this.playMusic(19, this.soundSetting);
            this.state = 14;
        } else {
            this.state = 14;
            int choice;
            // A ranks[0] of 1 ends the game, so the suit images are dropped before the ending
            // screen loads.
            if (this.ranks[0] == 1) {
                for(int index = 0; index < 5; ++index) {
                    this.suitImages[index] = null;
                }

                System.gc();
                this.startEndingScreen();
            } else if (this.lastAction % 5 == 3) {
                if (this.ranks[0] == 8) {
                    // Only at rank 8 with more than 2,000,000,000 does a 1-in-4 roll take
                    // 500,000,000. For example, 2,100,000,000 becomes 1,600,000,000. The balance
                    // is saved at once so the loss persists.
                    if (this.balance > 2000000000L) {
                        if ((choice = Math.abs(this.random.nextInt() % 4)) == 0) {
                            this.loadPonyImage(2);
                            this.balance -= 500000000L;
                            this.saveData();
                            // introStep picks the text block in paintMessage: 10 is the refill
                            // text, 20 the deduction, and 30 to 60 the other advisor texts.
                            this.introStep = 20;
                        } else {
                            this.loadPonyImage(1);
                            this.introStep = 30;
                        }
                    } else {
                        this.loadPonyImage(0);
                        this.introStep = 40;
                    }
                } else if (this.ranks[0] > 5) {
                    if ((choice = Math.abs(this.random.nextInt() % 3)) == 0) {
                        this.loadPonyImage(1);
                        this.introStep = 30;
                    } else if (choice == 1) {
                        this.loadPonyImage(0);
                        this.introStep = 40;
                    } else {
                        this.loadPonyImage(0);
                        this.introStep = 50;
                    }
                } else if ((choice = Math.abs(this.random.nextInt() % 3)) == 0) {
                    this.loadPonyImage(0);
                    this.introStep = 50;
                } else {
                    this.loadPonyImage(0);
                    this.introStep = 60;
                }

                this.playMusic(19, this.soundSetting);
            }
        }

        // Rolled after the message is chosen and read later by paintMessage to pick a text
        // variant. Values 0 to 5 split evenly under both % 3 and % 2, so each variant has equal
        // odds.
        this.counters[1] = Math.abs(this.random.nextInt() % 6);
    }

    public final void loadPonyImage(int imageIndex) {
        // chips is set to 300 on every call, even when the image fails to load.
        this.chips = 300;

        try {
            switch(imageIndex) {
                case 0:
                    this.images[0] = Image.createImage("/image/ponyfun.png");
                    return;
                case 1:
                    this.images[0] = Image.createImage("/image/ponynor.png");
                    return;
                case 2:
                    this.images[0] = Image.createImage("/image/ponybad.png");
                // Case 2 falls through to an empty default, which has no effect.
                default:
            }
        } catch (IOException e) {
            return;
        } catch (Exception e) {
            return;
        }
    }

    public final void paintMessage() {
        this.backGraphics.drawImage(this.background, 0, 0, 20);
        this.backGraphics.setColor(0, 0, 255);
        if (this.introStep != 0) {
            // Messages 10 and 60 use the smaller box and all others the larger one. The picture is
            // anchored top-right (24) at the screen's right edge, 86 px above the bottom.
            if (this.introStep != 10 && this.introStep != 60) {
                // Three nested rounded rects, each 1 px smaller per side, give a blue border, a
                // light-blue ring and a white fill.
                this.backGraphics.fillRoundRect(this.centerX - 60, this.centerY - 40, 125, 101, 10, 10);
                this.backGraphics.setColor(0, 183, 255);
                this.backGraphics.fillRoundRect(this.centerX - 59, this.centerY - 39, 123, 99, 10, 10);
                this.backGraphics.setColor(255, 255, 255);
                this.backGraphics.fillRoundRect(this.centerX - 58, this.centerY - 38, 121, 97, 10, 10);
                this.backGraphics.drawImage(this.images[0], this.screenWidth, this.screenHeight - 86, 24);
            } else {
                this.backGraphics.fillRoundRect(this.centerX - 40, this.centerY - 20, 90, 81, 10, 10);
                this.backGraphics.setColor(0, 183, 255);
                this.backGraphics.fillRoundRect(this.centerX - 39, this.centerY - 19, 88, 79, 10, 10);
                this.backGraphics.setColor(255, 255, 255);
                this.backGraphics.fillRoundRect(this.centerX - 38, this.centerY - 18, 86, 77, 10, 10);
                this.backGraphics.drawImage(this.images[0], this.screenWidth, this.screenHeight - 86, 24);
            }
        }

        this.backGraphics.setColor(0, 0, 255);
        int choice;
        if (this.introStep == 10) {
            // The refill text escalates only when both clickCount and ranks[0] pass each
            // threshold. For example, 5 refills at rank 4 still shows the second text.
            if (this.clickCount >= 3 && this.ranks[0] >= 3) {
                if (this.clickCount >= 5 && this.ranks[0] >= 5) {
                    if (this.clickCount >= 7 && this.ranks[0] >= 7) {
                        if (this.clickCount >= 9 && this.ranks[0] >= 8) {
                            // From 11 refills on, with ranks[0] at 8, the last text is shown.
                            if (this.clickCount < 11) {
                                this.backGraphics.drawString("你太让 ", this.centerX - 35, this.centerY - 15, 20);
                                this.backGraphics.drawString("我失望 ", this.centerX - 35, this.centerY, 20);
                                this.backGraphics.drawString("你太差", this.centerX - 35, this.centerY + 15, 20);
                                this.backGraphics.drawString("劲了。", this.centerX - 35, this.centerY + 30, 20);
                            } else {
                                this.backGraphics.drawString("以后不要 ", this.centerX - 35, this.centerY - 15, 20);
                                this.backGraphics.drawString("在这出现 ", this.centerX - 35, this.centerY, 20);
                                this.backGraphics.drawString("，你这个", this.centerX - 35, this.centerY + 15, 20);
                                this.backGraphics.drawString("废物！！", this.centerX - 35, this.centerY + 30, 20);
                            }
                        } else {
                            this.backGraphics.drawString("真是太失", this.centerX - 35, this.centerY - 15, 20);
                            this.backGraphics.drawString("望了，难", this.centerX - 35, this.centerY, 20);
                            this.backGraphics.drawString("道我们选", this.centerX - 35, this.centerY + 15, 20);
                            this.backGraphics.drawString("择你是错", this.centerX - 35, this.centerY + 30, 20);
                            this.backGraphics.drawString("误吗？", this.centerX - 35, this.centerY + 45, 20);
                        }
                    } else {
                        this.backGraphics.drawString("这是", this.centerX - 35, this.centerY - 15, 20);
                        this.backGraphics.drawString("我们", this.centerX - 35, this.centerY, 20);
                        this.backGraphics.drawString("俱乐", this.centerX - 35, this.centerY + 15, 20);
                        this.backGraphics.drawString("部的 ", this.centerX - 35, this.centerY + 30, 20);
                        this.backGraphics.drawString("一切", this.centerX - 35, this.centerY + 45, 20);
                    }
                } else {
                    this.backGraphics.drawString("为了你的 ", this.centerX - 35, this.centerY - 15, 20);
                    this.backGraphics.drawString("俱乐部可 ", this.centerX - 35, this.centerY, 20);
                    this.backGraphics.drawString("以玩得更", this.centerX - 35, this.centerY + 15, 20);
                    this.backGraphics.drawString("慎重一点 ", this.centerX - 35, this.centerY + 30, 20);
                    this.backGraphics.drawString("吗？", this.centerX - 35, this.centerY + 45, 20);
                }
            } else {
                this.backGraphics.drawString("每个人都 ", this.centerX - 35, this.centerY - 15, 20);
                this.backGraphics.drawString("会犯错误", this.centerX - 35, this.centerY, 20);
                this.backGraphics.drawString("。我相信", this.centerX - 35, this.centerY + 15, 20);
                this.backGraphics.drawString("你。", this.centerX - 35, this.centerY + 30, 20);
                this.backGraphics.drawString("加油！", this.centerX - 35, this.centerY + 45, 20);
            }

            this.backGraphics.setColor(0, 71, 0);
            this.backGraphics.fillRoundRect(this.centerX - 65, this.centerY + 62, 59, 25, 10, 10);
            this.backGraphics.setColor(143, 255, 0);
            this.backGraphics.fillRoundRect(this.centerX - 64, this.centerY + 63, 57, 23, 10, 10);
            this.backGraphics.setColor(0, 0, 0);
            this.backGraphics.fillRoundRect(this.centerX - 63, this.centerY + 64, 55, 21, 10, 10);
            this.backGraphics.setColor(143, 255, 0);
            this.backGraphics.drawString("金钱", this.centerX - 30, this.centerY + 64, 17);
        } else if (this.introStep == 20) {
            if ((choice = this.counters[1] % 3) == 0) {
                this.backGraphics.drawString("由于严", this.centerX - 55, this.centerY - 35, 20);
                this.backGraphics.drawString("重亏损", this.centerX - 55, this.centerY - 20, 20);
                this.backGraphics.drawString("的出现", this.centerX - 55, this.centerY - 5, 20);
                this.backGraphics.drawString("我将拿", this.centerX - 55, this.centerY + 10, 20);
                this.backGraphics.drawString("走些经", this.centerX - 55, this.centerY + 25, 20);
                this.backGraphics.drawString("费。", this.centerX - 55, this.centerY + 40, 20);
            } else if (choice == 1) {
                this.backGraphics.drawString("这个月该", this.centerX - 55, this.centerY - 35, 20);
                this.backGraphics.drawString("交税了。", this.centerX - 55, this.centerY - 20, 20);
                this.backGraphics.drawString("我得拿点", this.centerX - 55, this.centerY - 5, 20);
                this.backGraphics.drawString("钱。", this.centerX - 55, this.centerY + 10, 20);
            } else if (choice == 2) {
                this.backGraphics.drawString("不好意", this.centerX - 55, this.centerY - 35, 20);
                this.backGraphics.drawString("思，我", this.centerX - 55, this.centerY - 20, 20);
                this.backGraphics.drawString("还要取", this.centerX - 55, this.centerY - 5, 20);
                this.backGraphics.drawString("一些钱", this.centerX - 55, this.centerY + 10, 20);
                this.backGraphics.drawString("好用来", this.centerX - 55, this.centerY + 25, 20);
                this.backGraphics.drawString("投资。", this.centerX - 55, this.centerY + 40, 20);
            }
        } else if (this.introStep == 30) {
            if ((choice = this.counters[1] % 2) == 0) {
                this.backGraphics.drawString("你会为俱", this.centerX - 25, this.centerY - 15, 20);
                this.backGraphics.drawString("乐部实", this.centerX - 25, this.centerY, 20);
                this.backGraphics.drawString("力而买些", this.centerX - 25, this.centerY + 15, 20);
                this.backGraphics.drawString("装备吗？", this.centerX - 25, this.centerY + 30, 20);
            } else {
                this.backGraphics.drawString("注意！如果", this.centerX - 25, this.centerY - 15, 20);
                this.backGraphics.drawString("时间允许的 ", this.centerX - 25, this.centerY, 20);
                this.backGraphics.drawString("话，请您买", this.centerX - 25, this.centerY + 15, 20);
                this.backGraphics.drawString("一些装备。", this.centerX - 25, this.centerY + 30, 20);
            }
        } else if (this.introStep == 40) {
            if ((choice = this.counters[1] % 3) == 0) {
                this.backGraphics.drawString("在游戏中 ", this.centerX - 55, this.centerY - 35, 20);
                this.backGraphics.drawString("胜利或失", this.centerX - 55, this.centerY - 20, 20);
                this.backGraphics.drawString("败俱乐部实 ", this.centerX - 55, this.centerY - 5, 20);
                this.backGraphics.drawString("力都会有一", this.centerX - 55, this.centerY + 10, 20);
                this.backGraphics.drawString("些改变", this.centerX - 55, this.centerY + 25, 20);
                this.backGraphics.drawString("了。", this.centerX - 55, this.centerY + 40, 20);
            } else if (choice == 1) {
                this.backGraphics.drawString("如果你想", this.centerX - 55, this.centerY - 35, 20);
                this.backGraphics.drawString("增加俱乐", this.centerX - 55, this.centerY - 20, 20);
                this.backGraphics.drawString("部实力，", this.centerX - 55, this.centerY - 5, 20);
                this.backGraphics.drawString("您要在菜", this.centerX - 55, this.centerY + 10, 20);
                this.backGraphics.drawString("单里购买", this.centerX - 55, this.centerY + 25, 20);
                this.backGraphics.drawString("装备。", this.centerX - 55, this.centerY + 40, 20);
            } else if (choice == 2) {
                this.backGraphics.drawString("在等的过", this.centerX - 55, this.centerY - 30, 20);
                this.backGraphics.drawString("程中，按", this.centerX - 55, this.centerY - 15, 20);
                this.backGraphics.drawString("方向键即", this.centerX - 55, this.centerY, 20);
                this.backGraphics.drawString("可识别信", this.centerX - 55, this.centerY + 15, 20);
                this.backGraphics.drawString("息。", this.centerX - 55, this.centerY + 30, 20);
            }
        } else if (this.introStep == 50) {
            if ((choice = this.counters[1] % 3) == 0) {
                this.backGraphics.drawString("加油!", this.centerX - 25, this.centerY - 15, 20);
                this.backGraphics.drawString("幸运女", this.centerX - 25, this.centerY, 20);
                this.backGraphics.drawString("神保佑", this.centerX - 25, this.centerY + 15, 20);
                this.backGraphics.drawString("你！", this.centerX - 25, this.centerY + 30, 20);
            } else if (choice == 1) {
                this.backGraphics.drawString("你的俱", this.centerX - 25, this.centerY - 15, 20);
                this.backGraphics.drawString("乐部对", this.centerX - 25, this.centerY, 20);
                this.backGraphics.drawString("你期望", this.centerX - 25, this.centerY + 15, 20);
                this.backGraphics.drawString("很大。", this.centerX - 25, this.centerY + 30, 20);
            } else if (choice == 2) {
                this.backGraphics.drawString("加油~", this.centerX - 25, this.centerY - 15, 20);
                this.backGraphics.drawString("胜利属于 ", this.centerX - 25, this.centerY, 20);
                this.backGraphics.drawString("我们~冲~", this.centerX - 25, this.centerY + 15, 20);
                this.backGraphics.drawString("冲~！！", this.centerX - 25, this.centerY + 30, 20);
            }
        } else if (this.introStep == 60) {
            if ((choice = this.counters[1] % 3) == 0) {
                this.backGraphics.drawString("我的名字是", this.centerX - 35, this.centerY - 15, 20);
                this.backGraphics.drawString("卡奥。这个", this.centerX - 35, this.centerY + 15, 20);
                this.backGraphics.drawString("很好玩吧！", this.centerX - 35, this.centerY + 45, 20);
            } else if (choice == 1) {
                this.backGraphics.drawString("我也是", this.centerX - 35, this.centerY - 15, 20);
                this.backGraphics.drawString("有时候", this.centerX - 35, this.centerY, 20);
                this.backGraphics.drawString("很想从 ", this.centerX - 35, this.centerY + 15, 20);
                this.backGraphics.drawString("这里离", this.centerX - 35, this.centerY + 30, 20);
                this.backGraphics.drawString("开。", this.centerX - 35, this.centerY + 45, 20);
            } else if (choice == 2) {
                this.backGraphics.drawString("我正在 ", this.centerX - 35, this.centerY - 15, 20);
                this.backGraphics.drawString("努力。", this.centerX - 35, this.centerY, 20);
                this.backGraphics.drawString("我的牌", this.centerX - 35, this.centerY + 15, 20);
                this.backGraphics.drawString("技很差 ", this.centerX - 35, this.centerY + 30, 20);
                this.backGraphics.drawString("啊！", this.centerX - 35, this.centerY + 45, 20);
            }
        } else {
            this.backGraphics.setColor(0, 71, 0);
            this.backGraphics.fillRoundRect(this.centerX - 35, this.centerY - 7, 69, 25, 10, 10);
            this.backGraphics.setColor(143, 255, 0);
            this.backGraphics.fillRoundRect(this.centerX - 34, this.centerY - 6, 67, 23, 10, 10);
            this.backGraphics.setColor(0, 0, 0);
            this.backGraphics.fillRoundRect(this.centerX - 33, this.centerY - 5, 65, 21, 10, 10);
            this.backGraphics.setColor(143, 255, 0);
            // Drawn only on odd animFrame values, so the label blinks.
            if (this.animFrame % 2L == 1L) {
                this.backGraphics.drawString("开始", this.centerX, this.centerY, 17);
            }

            // Soft-key labels are hidden once frame is 1, which the pause key sets in handleKey.
            if (this.frame == 0) {
                this.drawSoftKeys();
            }
        }

        this.drawRankPanel();
    }

    public final void handleKey(int key) {
        switch (key) {
            // The right soft key or '#' pauses, but only when frame is still 0.
            case -7:
            case 35:
                if (this.frame == 0) {
                    this.frame = 1;
                    this.paused = true;
                    return;
                }
                break;
            // The left soft key or '*' opens the in-game menu over the current screen.
            case -6:
            case 42:
                this.openMenu();
                return;
            case -5:
            case 53:
                // An open info panel takes the fire key first, and that press only closes it.
                if (this.bestScore != 0) {
                    this.bestScore = 0;
                    return;
                }

                // With no message showing, fire starts a round. Otherwise the first press just
                // clears the message, and the next press starts the round.
                if (this.introStep == 0) {
                    // state is 30 while images[0] is released and the stage loads, before
                    // startRound and dealCards run.
                    this.state = 30;
                    this.images[0] = null;
                    System.gc();
                    this.loadStageImages(7);
                    this.startRound();
                    this.dealCards();
                    return;
                }

                this.introStep = 0;
                return;
            // Arrow keys and number keys pick the same panel: down or 8 is seat 0, left or 4 seat
            // 1, up or 2 seat 2, and right or 6 seat 3.
            case -4:
                this.bestScore = 13;
                return;
            case -3:
                this.bestScore = 11;
                return;
            case -2:
                this.bestScore = 10;
                return;
            case -1:
                this.bestScore = 12;
                return;
            case 50:
                this.bestScore = 12;
                return;
            case 52:
                this.bestScore = 11;
                return;
            case 54:
                this.bestScore = 13;
                return;
            case 56:
                this.bestScore = 10;
                return;
        }

    }

    public final void openMenu() {
        // command keeps the screen to draw under the menu and to return to. level 1 makes
        // paintMenu draw that screen once.
        this.command = this.state;
        this.level = 1;
        this.counters[4] = 0;
        this.state = 29;
    }

    public final void paintMenu() {
        if (this.level == 1) {
            // Only states 14 to 20 have an underlying screen. Any other command leaves the back
            // buffer as it was.
            switch(this.command) {
                case 14:
                    this.paintMessage();
                    break;
                case 15:
                    this.drawDealAnimation();
                    break;
                case 16:
                    this.updateTrick();
                    break;
                case 17:
                    this.drawSelectionScreen();
                    break;
                case 18:
                    this.drawTable();
                    break;
                case 19:
                    this.drawSettle();
                    break;
                case 20:
                    this.drawScores();
            }

            // After one pass the underlying screen stays in the back buffer, so later frames only
            // redraw the menu over it.
            this.level = 0;
        }

        this.backGraphics.setColor(0, 71, 0);
        this.backGraphics.fillRect(this.centerX - 44, this.centerY - 40, 88, 80);
        this.backGraphics.setColor(143, 255, 0);
        this.backGraphics.fillRect(this.centerX - 43, this.centerY - 39, 86, 78);
        this.backGraphics.setColor(0, 0, 0);
        this.backGraphics.fillRect(this.centerX - 42, this.centerY - 38, 84, 76);
        this.backGraphics.setColor(143, 255, 0);
        this.backGraphics.drawString("继续", this.centerX - 32, this.centerY - 35, 20);
        this.backGraphics.drawString("帮助", this.centerX - 32, this.centerY - 21, 20);
        if (this.soundSetting == 0) {
            this.backGraphics.drawString("声音[关]", this.centerX - 32, this.centerY - 7, 20);
        } else {
            this.backGraphics.drawString("声音[开]", this.centerX - 32, this.centerY - 7, 20);
        }

        this.backGraphics.drawString("主菜单", this.centerX - 32, this.centerY + 7, 20);
        this.backGraphics.drawString("退出游戏", this.centerX - 32, this.centerY + 21, 20);
        // The selected row, counters[4] from 0 to 4, is redrawn in white on odd frames so it
        // blinks.
        if (this.animFrame % 2L == 1L) {
            this.backGraphics.setColor(255, 255, 255);
            switch(this.counters[4]) {
                case 0:
                    this.backGraphics.drawString("继续", this.centerX - 32, this.centerY - 35, 20);
                    break;
                case 1:
                    this.backGraphics.drawString("帮助", this.centerX - 32, this.centerY - 21, 20);
                    break;
                case 2:
                    if (this.soundSetting == 0) {
                        this.backGraphics.drawString("声音[关]", this.centerX - 32, this.centerY - 7, 20);
                    } else {
                        this.backGraphics.drawString("声音[开]", this.centerX - 32, this.centerY - 7, 20);
                    }
                    break;
                case 3:
                    this.backGraphics.drawString("主菜单", this.centerX - 32, this.centerY + 7, 20);
                    break;
                case 4:
                    this.backGraphics.drawString("退出游戏", this.centerX - 32, this.centerY + 21, 20);
            }
        }

    }
}
