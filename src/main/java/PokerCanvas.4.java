import com.nokia.mid.ui.FullCanvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

public final class PokerCanvas extends FullCanvas implements Runnable {

    public RecordStore recordStore = null;

    public Font font = Font.getDefaultFont();

    /**
     * timeLimits is the shop's price list. Entry i is sold together with abilityBonuses[i]. Both
     * arrays hold six entries, which is why shop selection wraps between 0 and 5.
     */
    public long[] timeLimits = {12000000L, 6000000L, 4800000L, 6000000L, 13200000L, 7200000L};

    public int[] abilityBonuses = {40, 20, 16, 20, 44, 24};

    public int[] strengths = new int[8];

    public int[] ranks = new int[8];

    public int counter = 0;

    public int state = 0;

    public int introStep = 0;

    public int chips = 100;

    public int dirtyFlag = 0;

    public int lastKey = 0;

    public int command;

    public boolean running = false;

    public boolean dealt = false;

    public int bet2 = 0;

    public int bestScore = 0;

    public int clickCount = 0;

    public int lastAction = 0;

    public PatrioticPoker midlet = null;

    public Graphics bufferGraphics = null;

    public Graphics backGraphics = null;

    public Thread thread = new Thread(this);

    public int screenWidth;

    public int screenHeight;

    public int centerX;

    public int centerY;

    public Image background = null;

    public Image[] images = new Image[20];

    public long balance = 30000000L;

    public long tickTime;

    public int[] counters = new int[5];

    public long animFrame;

    public int flashIndex;

    public int soundSetting = 3;

    public int speedSetting = 0;

    private String m_mlVolumeText = "\u4fe1\u606f";

    private String m_mlClubStrengthText = " \u5404\u4ff1\u4e50\u90e8\u5b9e\u529b";

    private String m_mlBuyItemTitle = "\u8d2d\u4e70\u88c5\u5907";

    private String m_mlMenuTitle = "\u83dc\u5355";

    private String m_mlMoneyText = "\u94b1";

    private String m_mlIntroTitle = "\u6e38\u620f....\u534e\u4e3d";

    private String m_mlContactPhone = "01234567890";

    private String m_mlContactEmail = "service@studio.example";

    public int scrollOffset;

    public final void showMainMenu() {
        loadOptionalImages(31);
        state = 31;
    }

    public final void showStartMenu() {
        loadOptionalImages(5);
        // introStep is cleared here as well as in showIntro, so the intro restarts from its first
        // page.
        flashIndex = 0;
        introStep = 0;
        state = 5;
    }

    public final void drawOptions() {
        // Anchors are Graphics constants: 20 is TOP|LEFT, 17 is TOP|HCENTER and 24 is TOP|RIGHT.
        // For drawString, 0 is treated as TOP|LEFT.
        backGraphics.drawImage(background, 0, 0, 20);
        drawPanel(10);
        int m_iMainY = centerY - 60 + 1;
        backGraphics.drawString("\u9009\u9879", centerX, m_iMainY, 17);
        backGraphics.drawImage(images[1], centerX - 30, m_iMainY + 35, 20);
        backGraphics.drawImage(images[2], centerX - 30, m_iMainY + 60, 20);
        // The cursor row follows flashIndex in 25-pixel steps, matching the two rows at +35 and
        // +60. animFrame % 2 shifts it by one pixel on alternate frames.
        backGraphics.drawImage(images[3], centerX - 45 + (int) (animFrame % 2L), m_iMainY + 37 + flashIndex * 25, 20);
        if (soundSetting == 0) {
            backGraphics.setColor(0, 0, 170);
            backGraphics.drawString("\u5173", centerX, m_iMainY + 35, 20);
        } else {
            backGraphics.setColor(0, 0, 170);
            backGraphics.drawString("\u5f00", centerX, m_iMainY + 35, 20);
        }
        backGraphics.setColor(0, 0, 170);
        if (speedSetting == 0) {
            backGraphics.drawString("\u5feb\u901f", centerX, m_iMainY + 63, 20);
        } else if (speedSetting == 1) {
            backGraphics.drawString("\u7f13\u6162", centerX, m_iMainY + 63, 20);
        } else if (speedSetting == 2) {
            backGraphics.drawString("\u666e\u901a", centerX, m_iMainY + 63, 20);
        }
        backGraphics.drawImage(images[6], centerX - 12, screenHeight - 22, 24);
        backGraphics.drawImage(images[7], centerX + 13, screenHeight - 22, 20);
        backGraphics.drawString("\u53d6\u6d88", 145, 190, 0);
    }

    public final void drawAbout() {
        backGraphics.drawImage(background, 0, 0, 20);
        drawPanel(12);
        int m_iMainY = centerY - 60 + 1;
        drawOutlinedText("\u5173\u4e8e", centerX, m_iMainY - 10, false, 17);
        backGraphics.setColor(0, 0, 170);
        drawContactInfo();
        backGraphics.drawString("\u53d6\u6d88", 145, 190, 0);
    }

    public final void drawContactInfo() {
        int midX = screenWidth / 2;
        backGraphics.drawString("\u661f\u5149\u6e38\u620f\u5de5\u4f5c\u5ba4", midX, centerY - 28, 17);
        backGraphics.drawString(m_mlContactPhone, midX, centerY - 10, 17);
        backGraphics.drawString(m_mlContactEmail, midX, centerY + 8, 17);
    }

    public final void handleOptionsKey2(int app) {
        switch (app) {
            // -7 is FullCanvas.KEY_SOFTKEY2, the right soft key. The digit cases are character
            // codes: 50 '2', 52 '4', 53 '5', 54 '6', 56 '8', and 35 '#'.
            case -7:
                state = 30;
                playMusic(14, soundSetting);
                // speedSetting 0, 1 and 2 start the game with 100, 200 and 150 chips respectively.
                if (speedSetting == 0) {
                    chips = 100;
                } else if (speedSetting == 1) {
                    chips = 200;
                } else {
                    chips = 150;
                }
                clearUiImages();
                enterGameSetup(0);
                break;
            case -4:
            case 54:
                if (flashIndex == 0) {
                    // soundSetting cycles over 0 and 1; drawOptions shows any nonzero value with
                    // the same label as 1. It starts at 3, so the first right press wraps it to 0.
                    soundSetting++;
                    if (soundSetting > 1) {
                        soundSetting = 0;
                    }
                } else if (flashIndex == 1) {
                    speedSetting++;
                    if (speedSetting > 2) {
                        speedSetting = 0;
                    }
                }
                // Passes the updated setting, so the click already follows the new choice.
                playMusic(14, soundSetting);
                break;
            case -3:
            case 52:
                if (flashIndex == 0) {
                    soundSetting--;
                    if (soundSetting < 0) {
                        soundSetting = 1;
                    }
                } else if (flashIndex == 1) {
                    speedSetting--;
                    if (speedSetting < 0) {
                        speedSetting = 2;
                    }
                }
                playMusic(14, soundSetting);
                break;
            case -2:
                playMusic(13, soundSetting);
                flashIndex = 1;
                break;
            case -1:
                playMusic(13, soundSetting);
                flashIndex = 0;
                break;
            case 50:
                playMusic(13, soundSetting);
                flashIndex = 0;
                break;
            case 56:
                playMusic(13, soundSetting);
                flashIndex = 1;
                break;
            default:
                break;
        }
    }

    public final void showStatus() {
        // Each open starts with the first entry selected and unscrolled.
        flashIndex = 0;
        loadOptionalImages(10);
        state = 10;
        scrollOffset = 0;
    }

    public final void drawInfoMenu() {
        backGraphics.drawImage(background, 0, 0, 20);
        drawPanel(9);
        int m_iMainY = centerY - 55 + 1;
        backGraphics.drawString(m_mlVolumeText, centerX, m_iMainY, 17);
        backGraphics.setColor(0, 0, 0);
        backGraphics.setClip(centerX - 55, centerY - 30, 128, 60);
        // the selected entry scrolls horizontally inside the clip area
        if (flashIndex == 0) {
            backGraphics.drawString(m_mlClubStrengthText, centerX - 55 - ++scrollOffset * 2, centerY - 25, 20);
            // scrollOffset rises by one per frame and the text moves 2 pixels per step. This entry
            // wraps after 40 steps, 80 pixels; the next one wraps after 30 steps, 60 pixels.
            if (scrollOffset >= 40) {
                scrollOffset = 0;
            }
        } else {
            backGraphics.drawString(m_mlClubStrengthText, centerX - 55, centerY - 25, 20);
        }
        if (flashIndex == 1) {
            backGraphics.drawString(m_mlBuyItemTitle, centerX - 55 - ++scrollOffset * 2, centerY - 5, 20);
            if (scrollOffset >= 30) {
                scrollOffset = 0;
            }
        } else {
            backGraphics.drawString(m_mlBuyItemTitle, centerX - 55, centerY - 5, 20);
        }
        backGraphics.drawString(m_mlMenuTitle, centerX - 55, centerY + 15, 20);
        // The full-screen clip must be restored before the cursor and soft-key labels are drawn,
        // since they lie outside the 128x60 text area.
        backGraphics.setClip(0, 0, screenWidth, screenHeight);
        backGraphics.drawImage(images[3], centerX - 65 - (int) (animFrame % 2L), centerY - 24 + flashIndex * 20, 20);
        backGraphics.drawString("\u786e\u5b9a", 0, 190, 0);
        backGraphics.drawString("\u53d6\u6d88", 145, 190, 0);
    }

    public final void handleMenuKey2(int app) {
        switch (app) {
            case -7:
                clearUiImages();
                enterGameSetup(0);
                break;
            case -6:
            case -5:
            case 53:
                playMusic(14, soundSetting);
                // Entry 0 opens the ranking and entry 1 the shop. Entry 2 leaves the menu the same
                // way as the right soft key.
                switch (flashIndex) {
                    case 0:
                        showRanking();
                        break;
                    case 1:
                        showShop();
                        break;
                    case 2:
                        clearUiImages();
                        enterGameSetup(0);
                        break;
                    default:
                        break;
                }
                break;
            case -2:
                playMusic(13, soundSetting);
                flashIndex++;
                if (flashIndex > 2) {
                    flashIndex = 0;
                }
                // The selection moved, so the scroll restarts and the new entry starts unshifted.
                scrollOffset = 0;
                break;
            case -1:
                playMusic(13, soundSetting);
                flashIndex--;
                if (flashIndex < 0) {
                    flashIndex = 2;
                }
                scrollOffset = 0;
                break;
            case 50:
                playMusic(13, soundSetting);
                flashIndex--;
                if (flashIndex < 0) {
                    flashIndex = 2;
                }
                scrollOffset = 0;
                break;
            case 56:
                playMusic(13, soundSetting);
                flashIndex++;
                if (flashIndex > 2) {
                    flashIndex = 0;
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
        for (int club = 0; club < 8; club++) {
            for (int other = 0; other < 8; other++) {
                if (strengths[club] < strengths[other]) {
                    stronger++;
                }
            }
            ranks[club] = stronger + 1;
            // Reset per club; without it the count would carry over and later clubs would get ever
            // larger ranks.
            stronger = 0;
        }
    }

    public final void showRanking() {
        loadOptionalImages(11);
        computeRanks();
        // Resets the selection before state 11 is set, so the first draw indexes club 0.
        counters[0] = 0;
        state = 11;
        scrollOffset = 0;
    }

    public final void drawRanking() {
        backGraphics.drawImage(background, 0, 0, 20);
        drawPanel(10);
        int m_iMainY = centerY - 60 + 1;
        backGraphics.drawString("\u6574\u4f53\u5b9e\u529b", centerX, m_iMainY, 17);
        // counters[0] is 0..7 here, so this reads images[10..17], the slots handleRankingKey
        // releases.
        backGraphics.drawImage(images[10 + counters[0]], centerX, centerY - 35, 17);
        // The arrows move outward by two pixels on alternate frames.
        backGraphics.drawImage(images[6], centerX - 15 - (int) (animFrame % 2L * 2L), centerY - 33, 24);
        backGraphics.drawImage(images[7], centerX + 16 + (int) (animFrame % 2L * 2L), centerY - 33, 20);
        backGraphics.setColor(0, 0, 170);
        backGraphics.drawString("\u4ff1\u4e50\u90e8:" + game_name[counters[0]], centerX - 60, centerY - 6, 20);
        backGraphics.drawString("\u6392\u540d:\u7b2c" + ranks[counters[0]], centerX - 60, centerY + 11, 20);
        backGraphics.drawString("\u53d6\u6d88", 145, 190, 0);
        backGraphics.drawString("\u6574\u4f53\u5b9e\u529b:" + strengths[counters[0]], centerX - 60, centerY + 28, 20);
        backGraphics.drawImage(images[6], centerX - 12, screenHeight - 22, 24);
        backGraphics.drawImage(images[7], centerX + 13, screenHeight - 22, 20);
    }

    public final void handleRankingKey(int key) {
        switch (key) {
            case -7:
                // State moves off 11 before images[10..17] are nulled, because drawRanking draws
                // images[10 + counters[0]]. It lands on 10 only after they are released.
                state = 30;
                // Eight slots match the eight clubs browsed on the ranking screen. The shop
                // releases only six.
                for (int j = 0; j < 8; j++) {
                    images[10 + j] = null;
                }
                System.gc();
                state = 10;
                break;
            case -4:
                playMusic(14, soundSetting);
                counters[0]++;
                if (counters[0] > 7) {
                    counters[0] = 0;
                }
                break;
            case -3:
                playMusic(14, soundSetting);
                counters[0]--;
                if (counters[0] < 0) {
                    counters[0] = 7;
                }
                break;
            case 52:
                playMusic(14, soundSetting);
                counters[0]--;
                if (counters[0] < 0) {
                    counters[0] = 7;
                }
                break;
            case 54:
                playMusic(14, soundSetting);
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
        loadOptionalImages(12);
        // counters[0] picks the item (0..5) and counters[1] the view; both are reset before the
        // shop is shown.
        counters[0] = 0;
        counters[1] = 0;
        state = 12;
    }

    public final void drawShop() {
        backGraphics.drawImage(background, 0, 0, 20);
        drawPanel(10);
        int m_iMainY = centerY - 60 + 1;
        backGraphics.drawString(m_mlBuyItemTitle, centerX, m_iMainY, 17);
        // counters[1]: 0 = browsing, 1 = not enough money, 2 = purchase done
        if (counters[1] == 0) {
            // Anchor 3 centers the item image. Anchors 10 and 6 put the arrows at its right and
            // left edges, vertically centered.
            backGraphics.drawImage(images[10 + counters[0]], centerX, centerY - 20, 3);
            backGraphics.drawImage(images[6], centerX - 25 - (int) (animFrame % 2L * 2L), centerY - 20, 10);
            backGraphics.drawImage(images[7], centerX + 26 + (int) (animFrame % 2L * 2L), centerY - 20, 6);
            backGraphics.setColor(0, 0, 170);
            backGraphics.drawString("\u4f5c\u7528:\u6574\u4f53\u80fd\u529b + " + abilityBonuses[counters[0]], centerX - 65, centerY - 5, 20);
            backGraphics.drawString("\u4ef7\u683c:" + timeLimits[counters[0]] + m_mlMoneyText, centerX - 65, centerY + 10, 20);
            backGraphics.setColor(0, 0, 0);
            backGraphics.drawString("#\u952e:\u8d2d\u4e70", centerX - 30, centerY + 28, 20);
            backGraphics.drawImage(images[6], centerX - 12, screenHeight - 22, 24);
            backGraphics.drawImage(images[7], centerX + 13, screenHeight - 22, 20);
        } else if (counters[1] == 1) {
            backGraphics.setColor(0, 0, 170);
            // Every line uses the first line's width for its x, so the block shares one left edge.
            // With screenWidth 176 and a 60-pixel line, x is 58.
            backGraphics.drawString("\u5982\u679c\u4f60\u6709", (screenWidth - font.stringWidth("\u5982\u679c\u4f60\u6709")) / 2, centerY - 35, 20);
            backGraphics.drawString("5\u5343\u4e07\u5143", (screenWidth - font.stringWidth("\u5982\u679c\u4f60\u6709")) / 2, centerY - 20, 20);
            backGraphics.drawString("\u94b1\u5c31\u53ef\u4ee5", (screenWidth - font.stringWidth("\u5982\u679c\u4f60\u6709")) / 2, centerY - 5, 20);
            backGraphics.drawString("\u8fdb\u884c\u8d2d\u4e70", (screenWidth - font.stringWidth("\u5982\u679c\u4f60\u6709")) / 2, centerY + 10, 20);
            backGraphics.drawString("\u3002", (screenWidth - font.stringWidth("\u5982\u679c\u4f60\u6709")) / 2, centerY + 25, 20);
        } else if (counters[1] == 2) {
            backGraphics.drawImage(images[10 + counters[0]], centerX, centerY - 20, 3);
            backGraphics.drawImage(images[6], centerX - 25, centerY - 20, 10);
            backGraphics.drawImage(images[7], centerX + 26, centerY - 20, 6);
            backGraphics.setColor(0, 0, 170);
            backGraphics.drawString("\u4f5c\u7528:\u6574\u4f53\u5b9e\u529b+" + abilityBonuses[counters[0]], centerX - 65, centerY - 5, 20);
            backGraphics.drawString("\u4ef7\u683c:" + timeLimits[counters[0]] + m_mlMoneyText, centerX - 65, centerY + 10, 20);
            backGraphics.setColor(0, 0, 0);
            backGraphics.drawString("#\u952e:\u8d2d\u4e70", centerX - 30, centerY + 28, 20);
            backGraphics.drawImage(images[6], centerX - 12, screenHeight - 22, 24);
            backGraphics.drawImage(images[7], centerX + 13, screenHeight - 22, 20);
            backGraphics.setColor(0, 71, 0);
            // Three nested rounded rectangles, each one pixel smaller, leave a two-tone one-pixel
            // border around a black box drawn over the item view.
            backGraphics.fillRoundRect(centerX - 50, centerY - 20, 100, 40, 10, 10);
            backGraphics.setColor(0x8fff00);
            backGraphics.fillRoundRect(centerX - 49, centerY - 19, 98, 38, 10, 10);
            backGraphics.setColor(0, 0, 0);
            backGraphics.fillRoundRect(centerX - 48, centerY - 18, 96, 36, 10, 10);
            backGraphics.setColor(0x8fff00);
            backGraphics.drawString("+" + abilityBonuses[counters[0]], centerX, centerY - 15, 17);
            // Shows strengths[0] after the bonus, since the purchase adds it before this view is
            // reached.
            backGraphics.drawString("\u6574\u4f53\u5b9e\u529b:" + strengths[0], centerX, centerY, 17);
        }
        backGraphics.drawString("\u53d6\u6d88", 145, 190, 0);
    }

    public final void handleShopKey(int key) {
        switch (key) {
            case -7:
                if (counters[1] == 0) {
                    // Only the browsing view leaves the shop, and it saves first. In the refused
                    // or done views the right soft key just returns to browsing.
                    state = 30;
                    saveData();
                    for (int j = 0; j < 6; j++) {
                        images[10 + j] = null;
                    }
                    System.gc();
                    state = 10;
                    break;
                } else if (counters[1] == 1) {
                    counters[1] = 0;
                    break;
                }
                if (counters[1] == 2) {
                    counters[1] = 0;
                }
                break;
            case -4:
                playMusic(13, soundSetting);
                if (counters[1] == 0) {
                    counters[0]++;
                    if (counters[0] > 5) {
                        counters[0] = 0;
                    }
                }
                break;
            case -3:
                playMusic(13, soundSetting);
                if (counters[1] == 0) {
                    counters[0]--;
                    if (counters[0] < 0) {
                        counters[0] = 5;
                    }
                }
                break;
            case 35:
                if (counters[1] == 0) {
                    playMusic(14, soundSetting);
                    // A purchase is allowed only while balance is at least 50000000, whatever the
                    // selected price; the amount charged is timeLimits[counters[0]]. With the
                    // starting balance of 30000000 every attempt is refused until balance reaches
                    // that threshold. Buying entry 4 at exactly 50000000 leaves 36800000, below it
                    // again.
                    if (balance >= 50000000L) {
                        balance -= timeLimits[counters[0]];
                        // The bonus always goes to strengths[0]. Ranks are recomputed at once so
                        // the ranking screen and the confirmation box show the new value.
                        strengths[0] += abilityBonuses[counters[0]];
                        computeRanks();
                        counters[1] = 2;
                    } else {
                        counters[1] = 1;
                    }
                } else if (counters[1] == 2) {
                    playMusic(14, soundSetting);
                    counters[1] = 0;
                }
                break;
            case 52:
                playMusic(13, soundSetting);
                if (counters[1] == 0) {
                    counters[0]--;
                    if (counters[0] < 0) {
                        counters[0] = 5;
                    }
                }
                break;
            case 54:
                playMusic(13, soundSetting);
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
        // notifyDestroyed does not call destroyApp, so cleanup is invoked explicitly first.
        midlet.destroyApp(false);
        midlet.notifyDestroyed();
    }

    public final void showIntro() {
        loadOptionalImages(8);
        introStep = 0;
        playMusic(15, soundSetting);
        state = 8;
    }

    public final void drawIntro() {
        // Three nested fills, each inset by one pixel, leave a two-layer border around a black
        // page.
        backGraphics.setColor(0, 71, 0);
        backGraphics.fillRect(0, 0, screenWidth, screenHeight);
        backGraphics.setColor(0x8fff00);
        backGraphics.fillRect(1, 1, screenWidth - 2, screenHeight - 2);
        backGraphics.setColor(0, 0, 0);
        backGraphics.fillRect(2, 2, screenWidth - 4, screenHeight - 4);
        backGraphics.setColor(0x8fff00);
        if (introStep == 0) {
            // As in the shop, all lines share the x derived from the title's width.
            backGraphics.drawString(m_mlIntroTitle, (screenWidth - font.stringWidth(m_mlIntroTitle)) / 2, centerY - 60, 20);
            backGraphics.drawString("\u5f3a\u5927\u7684\u4ff1\u4e50\u90e8", (screenWidth - font.stringWidth(m_mlIntroTitle)) / 2, centerY - 45, 20);
            backGraphics.drawString("\u4f46\u8fd9\u6837\u7684\u72b6\u51b5", (screenWidth - font.stringWidth(m_mlIntroTitle)) / 2, centerY - 30, 20);
            backGraphics.drawString("\u5374\u5f88\u77ed\u6682\u8fd9", (screenWidth - font.stringWidth(m_mlIntroTitle)) / 2, centerY - 15, 20);
            backGraphics.drawString("\u662f\u56e0\u4e3a\u957f\u65f6\u95f4", (screenWidth - font.stringWidth(m_mlIntroTitle)) / 2, centerY, 20);
            backGraphics.drawString("\u7684\u5bcc\u6709\u6240\u5e26\u6765", (screenWidth - font.stringWidth(m_mlIntroTitle)) / 2, centerY + 15, 20);
            backGraphics.drawString("\u61d2\u60f0\u7684\u7f18\u6545\u5417\uff1f", (screenWidth - font.stringWidth(m_mlIntroTitle)) / 2, centerY + 30, 20);
        } else if (introStep == 1) {
            backGraphics.drawString(m_mlIntroTitle, (screenWidth - font.stringWidth(m_mlIntroTitle)) / 2, centerY - 60, 20);
            backGraphics.drawString("\u6050\u614c\u6b63\u5728\u4fb5\u88ad", (screenWidth - font.stringWidth(m_mlIntroTitle)) / 2, centerY - 45, 20);
            backGraphics.drawString("...\u5f88\u957f\u65f6\u95f4", (screenWidth - font.stringWidth(m_mlIntroTitle)) / 2, centerY - 30, 20);
            backGraphics.drawString("\u524d\uff0c\u6574\u4f53\u5b9e\u529b", (screenWidth - font.stringWidth(m_mlIntroTitle)) / 2, centerY - 15, 20);
            backGraphics.drawString("\u4e0b\u964d\u4ee5\u81f3\u5373\u4f7f", (screenWidth - font.stringWidth(m_mlIntroTitle)) / 2, centerY, 20);
            backGraphics.drawString("\u5f88\u5dee\u7684\u4ff1\u4e50\u90e8", (screenWidth - font.stringWidth(m_mlIntroTitle)) / 2, centerY + 15, 20);
            backGraphics.drawString("\u4e5f\u80fd\u8f7b\u6613\u7684\u51fb", (screenWidth - font.stringWidth(m_mlIntroTitle)) / 2, centerY + 30, 20);
            backGraphics.drawString("\u8d25\u6211\u4eec\uff0c\u6240\u4ee5 ", (screenWidth - font.stringWidth(m_mlIntroTitle)) / 2, centerY + 45, 20);
            backGraphics.drawString("\u5728\u8270\u96be\u7684\u65f6\u523b", (screenWidth - font.stringWidth(m_mlIntroTitle)) / 2, centerY + 60, 20);
        } else if (introStep == 2) {
            backGraphics.drawString("\uff0c\u9700\u8981\u4f60\u633a\u8eab", (screenWidth - font.stringWidth(m_mlIntroTitle)) / 2, centerY - 60, 20);
            backGraphics.drawString("\u800c\u51fa\u4f5c\u4e3a\u516c\u53f8", (screenWidth - font.stringWidth(m_mlIntroTitle)) / 2, centerY - 45, 20);
            backGraphics.drawString("\u6700\u540e\u7684\u5e0c\u671b\u3002", (screenWidth - font.stringWidth(m_mlIntroTitle)) / 2, centerY - 30, 20);
            backGraphics.drawString("\u90a3\u5c31\u662f\u901a\u8fc7\u4e0e", (screenWidth - font.stringWidth(m_mlIntroTitle)) / 2, centerY - 15, 20);
            backGraphics.drawString("\u5404\u4ff1\u4e50\u90e8\u6bd4\u8d5b", (screenWidth - font.stringWidth(m_mlIntroTitle)) / 2, centerY, 20);
            backGraphics.drawString("\u6765\u83b7\u5f97\u5b9e\u529b\u589e", (screenWidth - font.stringWidth(m_mlIntroTitle)) / 2, centerY + 15, 20);
            backGraphics.drawString("\u957f\u3002", (screenWidth - font.stringWidth(m_mlIntroTitle)) / 2, centerY + 30, 20);
        } else if (introStep == 3) {
            backGraphics.drawString("\u8fd9\u4e2a\u8981\u6c42\uff0c\u901a ", (screenWidth - font.stringWidth(m_mlIntroTitle)) / 2, centerY - 60, 20);
            backGraphics.drawString("\u8fc7\u6240\u6709\u4ff1\u4e50\u90e8 ", (screenWidth - font.stringWidth(m_mlIntroTitle)) / 2, centerY - 45, 20);
            backGraphics.drawString("\u6e38\u620f\u7ade\u8d5b\u83b7\u53d6 ", (screenWidth - font.stringWidth(m_mlIntroTitle)) / 2, centerY - 30, 20);
            backGraphics.drawString("\u4ff1\u4e50\u90e8\u7684\u652f\u51fa ", (screenWidth - font.stringWidth(m_mlIntroTitle)) / 2, centerY - 15, 20);
            backGraphics.drawString("\u3002 ", (screenWidth - font.stringWidth(m_mlIntroTitle)) / 2, centerY, 20);
        } else if (introStep > 3) {
            backGraphics.setColor(0, 0, 255);
            backGraphics.fillRoundRect(centerX - 30, centerY - 20, 85, 96, 10, 10);
            backGraphics.setColor(0x00b7ff);
            backGraphics.fillRoundRect(centerX - 29, centerY - 19, 83, 94, 10, 10);
            backGraphics.setColor(0xffffff);
            backGraphics.fillRoundRect(centerX - 28, centerY - 18, 81, 92, 10, 10);
            backGraphics.drawImage(images[2], screenWidth, screenHeight - 86, 24);
            backGraphics.setColor(0, 0, 255);
            if (introStep == 4) {
                backGraphics.drawString("\u4f60\u4eec\u597d\uff01", centerX - 25, centerY - 15, 20);
                backGraphics.drawString("\u6211\u662f\u5361\u5965", centerX - 25, centerY, 20);
                backGraphics.drawString("\uff0c\u6211\u5c06\u5e2e", centerX - 25, centerY + 15, 20);
                backGraphics.drawString("\u52a9\u4f60\u7684\u6e38", centerX - 25, centerY + 30, 20);
                backGraphics.drawString("\u620f\u8fdb\u7a0b\u3002", centerX - 25, centerY + 45, 20);
            } else if (introStep == 5) {
                backGraphics.drawString("\u73b0\u5728\u4f60 ", centerX - 25, centerY - 15, 20);
                backGraphics.drawString("\u5c06\u906d\u9047 ", centerX - 25, centerY, 20);
                backGraphics.drawString("\u6765\u81ea\u4ff1 ", centerX - 25, centerY + 15, 20);
                backGraphics.drawString("\u4ff1\u4e50\u90e8", centerX - 25, centerY + 30, 20);
                backGraphics.drawString("\u7684\u9ad8\u624b", centerX - 25, centerY + 45, 20);
                backGraphics.drawString("\u3002", centerX - 25, centerY + 60, 20);
            } else if (introStep == 6) {
                backGraphics.drawString("\u4f60\u662f\u6211 ", centerX - 25, centerY - 15, 20);
                backGraphics.drawString("\u4eec\u90e8\u7684 ", centerX - 25, centerY, 20);
                backGraphics.drawString("\u6700\u540e\u5e0c ", centerX - 25, centerY + 15, 20);
                backGraphics.drawString("\u671b\u3002", centerX - 25, centerY + 30, 20);
                backGraphics.drawString("\u8bf7\u52a0", centerX - 25, centerY + 45, 20);
                backGraphics.drawString("\u6cb9\uff01", centerX - 25, centerY + 60, 20);
            }
        }
        backGraphics.setColor(0x8fff00);
        // The skip hint appears only on the first page.
        if (introStep == 0) {
            backGraphics.drawString("#\u952e \u8df3\u8fc7", centerX, screenHeight - 20, 17);
        }
    }
}
