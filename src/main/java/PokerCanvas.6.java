import com.nokia.mid.ui.FullCanvas;
import java.util.Random;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

/**
 * Full-screen game canvas. Which screen is drawn and which keys apply depend on state, and most
 * work draws to backGraphics or bufferGraphics.
 */
public final class PokerCanvas extends FullCanvas implements Runnable
{
    private String menuTitle = "\u83dc\u5355";
    public boolean paused = false;
    public int dirtyFlag = 0;
    public int level = 1;
    public int counter = 0;
    public int state = 0;
    public int command;
    public int clickCount = 0;
    public int lastAction = 0;
    public Font font = Font.getDefaultFont();
    public RecordStore recordStore = null;
    public PatrioticPoker midlet = null;
    public Graphics bufferGraphics = null;
    public Graphics backGraphics = null;
    public int screenWidth;
    public int screenHeight;
    public int centerX;
    public int centerY;
    public int frame = 0;
    public Image background = null;
    public Image[] images = new Image[20];
    public Image[] cardImages = new Image[30];
    public Image[] suitImages = new Image[5];
    public Image[] buttonImages2 = new Image[3];
    public Image logo;
    /**
     * Each limit is 300000 times the bonus at the same index, for example 12000000 = 40 × 300000.
     * Keep the two arrays in step.
     */
    public long[] timeLimits = new long[]
            {
                12000000, 6000000, 4800000, 6000000, 13200000, 7200000
            };
    public int[] abilityBonuses = new int[]
            {
                40, 20, 16, 20, 44, 24
            };
    public String[] menuItems = new String[]
            {
                "\u6e38\u620f\u5f00\u59cb", "\u5404\u90e8\u4fe1\u606f", "\u5e2e\u52a9", "\u5173\u4e8e", "\u6e38\u620f\u8bbe\u7f6e", "\u6e38\u620f\u7ed3\u675f"
            };
    public int phase = 0;
    public int flashIndex;
    public int[] deck = new int[52];
    public int[] handRanks = new int[4];
    public int[] strengths = new int[8];
    public int[] playerScores = new int[4];
    public int[] animX = new int[4];
    public int[] animY = new int[4];
    public int[] stepX = new int[4];
    public int[] stepY = new int[4];
    public GameState[] hands = new GameState[4];
    public int handX;
    public int handCount;
    public int cursor;
    public int[] enabledActions = new int[6];
    /**
     * Slot 0 is the animation frame, 1 the seat offset in a deal, 4 the main-menu cursor. endRound
     * clears 2 and 3.
     */
    public int[] counters = new int[5];
    public int elapsedTicks;
    public long pot = 0;
    public long balance = 30000000;
    public long tickMillis = 50;
    public Random random = null;
    public int soundSetting = 3;

    // handle menu keys
    public final void handleMainMenuKey(int keycode)
    {
        switch (keycode)
        {
            case -6:
            case -5:
            case KEY_NUM5:
                switch (counters[4])
                {
                    case 0:
                        state = command;
                        break;
                    case 1:
                        openHelpScreen();
                        break;
                    case 2:
                        // 在 0 与 1 之间切换声音设置
                        soundSetting++;
                        if (soundSetting > 1)
                        {
                            soundSetting = 0;
                        }
                        playMusic(14, soundSetting);
                        break;
                    case 3:
                        state = 30;
                        // Images are freed and collected before loadStageImages(8) so that both
                        // sets are not held in memory at once.
                        for (int i = 0; i < 10; i++)
                        {
                            images[i] = null;
                        }
                        for (int i = 0; i < 30; i++)
                        {
                            cardImages[i] = null;
                        }
                        for (int i = 0; i < 5; i++)
                        {
                            suitImages[i] = null;
                        }
                        for (int i = 0; i < 3; i++)
                        {
                            buttonImages2[i] = null;
                        }
                        System.gc();
                        loadStageImages(8);
                        //绘制背景图
                        bufferGraphics.drawImage(cardImages[0], 0, 0, 20);
                        cardImages[0] = null;
                        System.gc();
                        enterGameSetup(1);
                        break;
                    case 4:
                        exitGame();
                        break;
                    default:
                        break;
                }
                // Clearing frame brings the soft-key labels back, since drawSoftKeys draws only
                // when frame is 0.
                frame = 0;
                break;
            case -2:
            case KEY_NUM8:
                playMusic(13, soundSetting);
                // The menu cursor wraps over 0..4. Arrow keys and 2/8 do the same thing.
                if (++counters[4] > 4)
                {
                    counters[4] = 0;
                }
                break;
            case -1:
            case KEY_NUM2:
                playMusic(13, soundSetting);
                if (--counters[4] < 0)
                {
                    counters[4] = 4;
                }
                break;
            case KEY_STAR:
                state = command;
                break;
            default:
                break;
        }
    }

    public final void openHelpScreen()
    {
        loadOptionalImages(28);
        flashIndex = 0;
        state = 28;
    }

    public final void drawHelpFrame()
    {
        backGraphics.setColor(0, 71, 0); //绿
        backGraphics.fillRect(0, 0, screenWidth, screenHeight);
        backGraphics.setColor(143, 255, 0);
        backGraphics.fillRect(1, 1, screenWidth - 2, screenHeight - 2);
        backGraphics.setColor(0x000000);
        backGraphics.fillRect(2, 2, screenWidth - 4, screenHeight - 4);
        backGraphics.setColor(0xFFFFFF);
        backGraphics.drawString("\u5e2e\u52a9", centerX, (centerY - 80), 17);
        backGraphics.setColor(143, 255, 0);
        drawHelpPage();
        // Anchor 24 is TOP|RIGHT and 20 is TOP|LEFT, so the two images sit on either side of
        // centre with a 25 px gap.
        backGraphics.drawImage(images[6], centerX - 12, screenHeight - 24, 24);
        backGraphics.drawImage(images[7], centerX + 13, screenHeight - 24, 20);
    }

    public final void drawHelpPage()
    {
        if (flashIndex == 0)
        {
            backGraphics.drawString("\u8d62\u5f97\u4e03\u5f20\u724c\u6700", (centerX - 2) / 2, centerY - 28, Graphics.LEFT | Graphics.TOP);
            backGraphics.drawString("\u9ad8\u7ec4\u5408\u5f97\u5206\u7684", (centerX - 2) / 2, centerY - 13, Graphics.LEFT | Graphics.TOP);
            backGraphics.drawString("\u73a9\u5bb6\u4f1a\u5728\u6e38\u620f", (centerX - 2) / 2, centerY + 2, Graphics.LEFT | Graphics.TOP);
            backGraphics.drawString("\u4e2d\u80dc\u51fa\uff0c\u7ec4\u5408", (centerX - 2) / 2, centerY + 17, Graphics.LEFT | Graphics.TOP);


        }
        else if (flashIndex == 1)
        {
            backGraphics.drawString("\u7684\u6392\u5e8f\u662f\uff1a", (centerX - 4) / 2 + 15, centerY - 48, Graphics.LEFT | Graphics.TOP);
            backGraphics.drawString("1.\u540c\u82b1\u5927\u987a", (centerX - 6) / 2 + 15, centerY - 33, Graphics.LEFT | Graphics.TOP);
            backGraphics.drawString("2.\u540c\u82b1\u987a", (centerX - 6) / 2 + 15, centerY - 18, Graphics.LEFT | Graphics.TOP);
            backGraphics.drawString("3.\u56db\u5f20\u724c", (centerX - 6) / 2 + 15, centerY - 3, Graphics.LEFT | Graphics.TOP);
            backGraphics.drawString("4.\u6ee1\u5802\u7ea2", (centerX - 6) / 2 + 15, centerY + 12, Graphics.LEFT | Graphics.TOP);
            backGraphics.drawString("5.\u5c71\u8109", (centerX - 6) / 2 + 15, centerY + 27, Graphics.LEFT | Graphics.TOP);


        }
        else if (flashIndex == 2)
        {
            backGraphics.drawString("6.\u540c\u82b1", (centerX - 6) / 2 + 15, centerY - 48, Graphics.LEFT | Graphics.TOP);
            backGraphics.drawString("7.\u987a\u5b50", (centerX - 6) / 2 + 15, centerY - 33, Graphics.LEFT | Graphics.TOP);
            backGraphics.drawString("8.\u4e09\u5f20\u724c", (centerX - 6) / 2 + 15, centerY - 18, Graphics.LEFT | Graphics.TOP);
            backGraphics.drawString("9.\u4e24\u5bf9", (centerX - 6) / 2 + 15, centerY - 3, Graphics.LEFT | Graphics.TOP);
            backGraphics.drawString("10.\u4e00\u5bf9", (centerX - 6) / 2 + 15, centerY + 12, Graphics.LEFT | Graphics.TOP);
            backGraphics.drawString("11.\u6563\u724c", (centerX - 6) / 2 + 15, centerY + 27, Graphics.LEFT | Graphics.TOP);


        }
        else if (flashIndex == 3)
        {
            backGraphics.drawString("\u56db\u4e2a\u73a9\u5bb6\u4f1a", (centerX - 5) / 2, centerY - 48, Graphics.LEFT | Graphics.TOP);
            backGraphics.drawString("\u53c2\u4e0e\u6e38\u620f\uff0c", (centerX - 5) / 2, centerY - 33, Graphics.LEFT | Graphics.TOP);
            backGraphics.drawString("\u9700\u8981\u8d62\u5f97\u6e38", (centerX - 5) / 2, centerY - 18, Graphics.LEFT | Graphics.TOP);
            backGraphics.drawString("\u620f\u4f7f\u6574\u4f53\u5b9e", (centerX - 5) / 2, centerY - 3, Graphics.LEFT | Graphics.TOP);
            backGraphics.drawString("\u529b\u53d8\u6210\u4e3a", (centerX - 5) / 2, centerY + 12, Graphics.LEFT | Graphics.TOP);
            backGraphics.drawString("\u6700\u5f3a\u3002\u5982\u679c", (centerX - 5) / 2, centerY + 27, Graphics.LEFT | Graphics.TOP);
            backGraphics.drawString("\u4f60\u60f3\u589e\u5f3a\u5b9e", (centerX - 5) / 2, centerY + 42, Graphics.LEFT | Graphics.TOP);


        }
        else if (flashIndex == 4)
        {
            backGraphics.drawString("\u529b\uff0c\u5728\u83dc\u5355", (centerX - 5) / 2, centerY - 48, Graphics.LEFT | Graphics.TOP);
            backGraphics.drawString("\u4e2d\u9009\u62e9\u6574\u4f53 ", (centerX - 5) / 2, centerY - 33, Graphics.LEFT | Graphics.TOP);
            backGraphics.drawString("\u5b9e\u529b\u5e76\u8d2d\u4e70", (centerX - 5) / 2, centerY - 18, Graphics.LEFT | Graphics.TOP);
            backGraphics.drawString("\u88c5\u5907\u3002 ", (centerX - 5) / 2, centerY - 3, Graphics.LEFT | Graphics.TOP);


        }
        else if (flashIndex == 5)
        {

            backGraphics.drawString("*\u4e0b\u8d4c\u6ce8*", centerX, centerY - 48, 17);
            // All lines of this page use the width of one reference line for their x, so they
            // share a left edge and that block is centred.
            backGraphics.drawString("\u5982\u679c\u8f6e\u5230\u79fb", (this.screenWidth - font.stringWidth("\u6ce8\u7a97\u53e3\u5c31\u4f1a")) / 2, centerY - 33, Graphics.LEFT | Graphics.TOP);
            backGraphics.drawString("\u52a8\u4f60\u4e86\uff0c\u8d4c", (this.screenWidth - font.stringWidth("\u6ce8\u7a97\u53e3\u5c31\u4f1a")) / 2, centerY - 18, Graphics.LEFT | Graphics.TOP);
            backGraphics.drawString("\u6ce8\u7a97\u53e3\u5c31\u4f1a", (this.screenWidth - font.stringWidth("\u6ce8\u7a97\u53e3\u5c31\u4f1a")) / 2, centerY - 3, Graphics.LEFT | Graphics.TOP);
            backGraphics.drawString("\u51fa\u73b0\uff0c\u4f60\u53ef", (this.screenWidth - font.stringWidth("\u6ce8\u7a97\u53e3\u5c31\u4f1a")) / 2, centerY + 12, Graphics.LEFT | Graphics.TOP);
            backGraphics.drawString("\u4ee5\u901a\u8fc7\u65b9\u5411", (this.screenWidth - font.stringWidth("\u6ce8\u7a97\u53e3\u5c31\u4f1a")) / 2, centerY + 27, Graphics.LEFT | Graphics.TOP);
            backGraphics.drawString("\u952e\u9009\u62e9\u3002", (this.screenWidth - font.stringWidth("\u6ce8\u7a97\u53e3\u5c31\u4f1a")) / 2, centerY + 42, Graphics.LEFT | Graphics.TOP);




        }
        else if (flashIndex == 6)
        {
            // Same as page 5: one reference width gives every line the same left edge.
            backGraphics.drawString("\u5728\u6e38\u620f\u8fc7\u7a0b\u4e2d\u7528", (this.screenWidth - font.stringWidth("\u8fc7\u7a0b\u4e2d\u79fb\u52a8\u5149\u6807")) / 2, centerY - 48, Graphics.LEFT | Graphics.TOP);
            backGraphics.drawString("\u65b9\u5411\u952e\u62162\uff0c4\uff0c", (this.screenWidth - font.stringWidth("\u8fc7\u7a0b\u4e2d\u79fb\u52a8\u5149\u6807")) / 2, centerY - 33, Graphics.LEFT | Graphics.TOP);
            backGraphics.drawString("6\uff0c8\u952e\u79fb\u52a8\u5149\u6807", (this.screenWidth - font.stringWidth("\u8fc7\u7a0b\u4e2d\u79fb\u52a8\u5149\u6807")) / 2, centerY - 18, Graphics.LEFT | Graphics.TOP);
            backGraphics.drawString("\uff0c\u7ffb\u9875\u6216\u8005\u67e5\u770b", (this.screenWidth - font.stringWidth("\u8fc7\u7a0b\u4e2d\u79fb\u52a8\u5149\u6807")) / 2, centerY - 3, Graphics.LEFT | Graphics.TOP);
            backGraphics.drawString("\u73a9\u5bb6\u4fe1\u606f\u3002\u5728\u6e38", (this.screenWidth - font.stringWidth("\u8fc7\u7a0b\u4e2d\u79fb\u52a8\u5149\u6807")) / 2, centerY + 12, Graphics.LEFT | Graphics.TOP);
            backGraphics.drawString("\u620f\u8fc7\u7a0b\u4e2d\u7528\u4e2d\u95f4", (this.screenWidth - font.stringWidth("\u8fc7\u7a0b\u4e2d\u79fb\u52a8\u5149\u6807")) / 2, centerY + 27, Graphics.LEFT | Graphics.TOP);

        } else if (flashIndex == 7)
        {
            backGraphics.drawString("\u952e\u62165\u952e\u786e\u8ba4\u6216", (this.screenWidth - font.stringWidth("\u8fc7\u7a0b\u4e2d\u79fb\u52a8\u5149\u6807")) / 2, centerY - 48, Graphics.LEFT | Graphics.TOP);
            backGraphics.drawString("\u8005\u9009\u62e9\u3002", (this.screenWidth - font.stringWidth("\u8fc7\u7a0b\u4e2d\u79fb\u52a8\u5149\u6807")) / 2, centerY - 33, Graphics.LEFT | Graphics.TOP);

        }
        backGraphics.drawString("\u53d6\u6d88", 145, 190, 0);
    }

    public final void handleHelpKey2(int keycode)
    {
        switch (keycode)
        {
            case -7:
            case -5:
            case KEY_NUM5:
                // The help arrow images are released on exit and must be loaded again the next
                // time help opens.
                images[6] = null;
                images[7] = null;
                System.gc();
                level = 1;
                state = 29;
                break;
            case -4:
            case KEY_NUM6:
                // flashIndex wraps over 0..7, the eight pages drawn by drawHelpPage.
                if (++flashIndex > 7)
                {
                    flashIndex = 0;
                }
                break;
            case -3:
            case KEY_NUM4:
                if (--flashIndex < 0)
                {
                    flashIndex = 7;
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
        counters[0] = 0;
        for (int player = 0; player < 4; player++)
        {
            playerScores[player] = 0;
            // The remainder of nextInt is -71..71, so after abs and the offset animX is 52..123
            // and animY 65..129.
            animX[player] = Math.abs(random.nextInt() % 72) + 52;
            animY[player] = Math.abs(random.nextInt() % 65) + 65;
            hands[player].elapsed += tickMillis;
        }
        balance -= 50;
        // Set to 4 × tickMillis, which is 200 at the default of 50.
        pot = tickMillis * 4;
        // 每张牌分 5 步从座位移动到桌面随机位置
        stepX[0] = (animX[0] - (centerX + 20)) / 5;
        stepY[0] = (animY[0] - (screenHeight - 20)) / 5;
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
        backGraphics.drawImage(background, 0, 0, 20);
        drawPotAndBalance();
        backGraphics.drawImage(cardImages[2], centerX + stepX[0] * counters[0] + 20, screenHeight - 20 + stepY[0] * counters[0], 17);
        backGraphics.drawImage(cardImages[2], 20 + stepX[1] * counters[0], centerY + stepY[1] * counters[0], 17);
        backGraphics.drawImage(cardImages[2], centerX + stepX[2] * counters[0], 20 + stepY[2] * counters[0], 17);
        backGraphics.drawImage(cardImages[2], screenWidth - 20 + stepX[3] * counters[0], centerY + stepY[3] * counters[0], 17);

        // Frames advance only in state 15, so a paused or other state keeps drawing the same
        // frame.
        if (state == 15)
        {
            counters[0]++;
        }
        // After frames 0..5 the four cards are drawn once onto bufferGraphics at their exact
        // targets, not onto the per-frame backGraphics, and then the turn-by-turn deal starts.
        if (counters[0] > 5)
        {
            for (int player = 0; player < 4; player++)
            {
                bufferGraphics.drawImage(cardImages[2], animX[player], animY[player], 17);
            }
            beginPlay();
        }

        if (frame == 0)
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
        backGraphics.drawImage(cardImages[25], 20, 48, 20);
        backGraphics.drawImage(cardImages[26], 76, 140, 20);
        drawDigit(0, 105, 50);
        drawDigit(10, 153, 143);
        String number;
        // The ones digit is always drawn as the fixed 0 just above, and the loop starts at tens.
        // With pot 200: index 1 draws 0 at x 99, index 2 draws 2 at x 93.
        int number_length = (number = Long.toString(this.pot)).length();
        long mul = 10;
        for (int index = 1; index < number_length; index++)
        {
            long number_char = this.pot / mul;
            number_char = number_char % 10;
            mul *= 10;
            // Each digit is 6 px to the left of the one before, plus 1 px more after every third
            // digit to group thousands.
            drawDigit((int) number_char, 105 - 6 * index - index / 3, 50);
        }
        number_length = (number = Long.toString(this.balance)).length();
        mul = 10;
        for (int index = 1; index < number_length; index++)
        {
            long number_char = this.balance / mul;
            number_char = number_char % 10;
            mul *= 10;
            // Adding 10 picks the small digit strip. Steps are 5 px, plus 2 px per group of three.
            drawDigit(10 + (int) number_char, 153 - 5 * index - index / 3 * 2, 143);
        }

        if (frame == 0)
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
        graphics.setClip(x, y, 30, 40);
        // Each suitImages strip holds 13 cards of 30 px. The clip shows only one. Card 27 shows
        // strip 2 shifted 30 px left; card 52 gives strip 4 at offset 0, the back drawn by
        // drawSeatCard.
        graphics.drawImage(this.suitImages[card / 13], x - (card % 13) * 30, y, 20);
        // The clip goes back to the full screen so later drawing is not cut off.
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
        // buttonImages2 holds horizontal strips of ten glyphs: strip 0 is 5x9 per glyph, strips 1
        // and 2 are 4x6. digit must be 0..29. With digit 13 the clip is 4x6 and strip 1 is shifted
        // 12 px left, so glyph 3 shows.
        backGraphics.setClip(x, y, digit / 10 == 0 ? 5 : 4, digit / 10 == 0 ? 9 : 6);
        backGraphics.drawImage(buttonImages2[digit / 10], x - (digit % 10) * (digit / 10 == 0 ? 5 : 4), y, 20);
        backGraphics.setClip(0, 0, screenWidth, screenHeight);
    }

    /******************************************************************************** 
     * 功能描述： 绘制按钮界面
     * @param x 绘图起始坐标
     * @param y 同上
     * @return 无 
     *******************************************************************************/
    public final void drawButtonFrame(int x, int y)
    {
        backGraphics.setColor(0x0000AA);
        backGraphics.drawRect(x, y, 66, 13);
        backGraphics.setColor(0xFFFFFF);
        backGraphics.drawRect(x + 1, y + 1, 64, 11);
        backGraphics.setColor(0x240055);
        backGraphics.drawRect(x + 2, y + 2, 62, 9);
        backGraphics.setColor(0x9224AA);
        backGraphics.drawRect(x + 3, y + 3, 60, 1);
        backGraphics.setColor(0xB649AA);
        backGraphics.drawRect(x + 3, y + 3 + 2, 60, 1);
        backGraphics.setColor(0x9224AA);
        backGraphics.drawRect(x + 3, y + 3 + 4, 60, 1);

        backGraphics.setColor(0x6D24AA);
        backGraphics.drawRect(x + 3, y + 3 + 6, 60, 1);

    }

    /******************************************************************************** 
     * 功能描述： 绘制手牌
     * @param seat 座位号
     * @param isflag 0 为摊开，否则绘制牌背
     * @return 无 
     *******************************************************************************/
    public final void drawSeatCard(int seat, int isflag)
    {
        switch (seat)
        {
            case 0:
                if (isflag == 0)
                {
                    drawCard(bufferGraphics, hands[0].holds[phase], 55 + 10 * phase, 167);
                }
                else
                {
                    drawCard(bufferGraphics, 52, 55 + 10 * phase, 167);
                }
                break;
            case 2:
                if (isflag == 0)
                {
                    drawCard(bufferGraphics, hands[2].holds[phase], 31 + 10 * phase, 0);
                }
                else
                {
                    drawCard(bufferGraphics, 52, 31 + 10 * phase, 0);
                }
                break;
            case 1:
                if (isflag == 0)
                {
                    drawCard(bufferGraphics, hands[1].holds[phase], 0, 73 + 11 * phase);
                }
                else
                {
                    drawCard(bufferGraphics, 52, 0, 73 + 11 * phase);
                }
                break;
            case 3:
                if (isflag == 0)
                {
                    drawCard(bufferGraphics, hands[3].holds[phase], 146, 30 + 11 * phase);
                }
                else
                {
                    drawCard(bufferGraphics, 52, 146, 30 + 11 * phase);
                }
                break;
        }
    }

    /**
     * Advances the deal one seat at a time, starting at seat handX and going round all four.
     * counters[1] is the seat offset within the current card (0..3) and counters[0] the animation
     * frame (0..3). phase is both the round step and the index into holds[] and the screen slot of
     * the card, so it runs 0..6 here.
     */
    public final void updateTrick()
    {
        int seat = (handX + counters[1]) % 4;
        // A finished seat is skipped at once with no animation, but it still uses up its turn in
        // counters[1]. The phase-advance block below repeats the one after the animation; both
        // must stay the same or skipped seats and dealt seats would end a round differently.
        if (hands[seat].finished)
        {
            counters[1]++;
            if (counters[1] > 3)
            {
                phase++;
                counters[1] = 0;
                // After the third card (phase becomes 3) the player chooses a card. Phases 4..6
                // end the round each time, and phase 7 ends it only if seat 0 is finished,
                // otherwise it opens the menu.
                if (phase == 3)
                {
                    startSelection();
                }
                else if ((phase > 3) && (phase < 7))
                {
                    endRound();
                }
                else if (phase == 7)
                {
                    if (hands[0].finished)
                    {
                        endRound();
                    }
                    else
                    {
                        enterMenu();
                    }
                }
            }
            return;
        }
        if (state == 16)
        {
            counters[0]++;
        }
        // Frame 3 puts the card down for good: face down for phases 0..2 and 6, face up for 3..5.
        // The background is drawn again after drawSeatCard, so the new card shows from this frame
        // on.
        if (counters[0] == 3)
        {
            playMusic(16, soundSetting);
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
            backGraphics.drawImage(background, 0, 0, 20);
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
                    endRound();
                }
                else if (phase == 7)
                {
                    if (hands[0].finished)
                    {
                        endRound();
                    }
                    else
                    {
                        enterMenu();
                    }
                }
            }
            return;
        }
        // Frames 0..2 move a card back out from the centre toward the seat: seat 0 down, seat 2
        // up, seat 1 left, seat 3 right. With counters[0] = 2, seat 1's card is 50 px left of
        // centre.
        if (counters[0] < 3)
        {
            backGraphics.drawImage(background, 0, 0, 20);
            drawPotAndBalance();
            switch (seat)
            {
                case 0:
                    drawCard(backGraphics, 52, centerX + counters[0] * 10 - 15, centerY + counters[0] * 25 - 20);
                    break;
                case 2:
                    drawCard(backGraphics, 52, centerX - counters[0] * 10 - 15, centerY - counters[0] * 25 - 20);
                    break;
                case 1:
                    drawCard(backGraphics, 52, centerX - counters[0] * 25 - 15, centerY + counters[0] * 3 - 20);
                    break;
                case 3:
                    drawCard(backGraphics, 52, centerX + counters[0] * 25 - 15, centerY - counters[0] * 3 - 20);
            }
        }
    }

    public final void drawSoftKeys()
    {
        if (frame == 0)
        {
            backGraphics.setColor(0xFFFFFF);
            backGraphics.drawString(menuTitle, 0, 190, 0);
            backGraphics.drawString("\u6682\u505c", 145, 190, 0);
        }
    }

    public final void startSelection()
    {
        // The cursor starts on the middle card.
        cursor = 1;
        dirtyFlag = 0;
        state = 17;
    }

    /******************************************************************************** 
     * 功能描述： 显示选牌界面
     * @return 无 
     *******************************************************************************/
    public final void drawSelectionScreen()
    {
        backGraphics.drawImage(background, 0, 0, 20);
        drawPotAndBalance();
        drawFrame(130, 60);
        drawCard(backGraphics, hands[0].holds[0], centerX - 50, centerY - 20);
        drawCard(backGraphics, hands[0].holds[1], centerX - 50 + 35, centerY - 20);
        drawCard(backGraphics, hands[0].holds[2], centerX - 50 + 2 * 35, centerY - 20);
        backGraphics.drawImage(cardImages[16], centerX - 20 + cursor * 35, centerY - 20 + 35, 17);
    }

    /******************************************************************************** 
     * 功能描述： 选牌界面的按键处理
     * @param keycode 按键码
     * @return 无 
     *******************************************************************************/

    public final void handleSelectionKey(int keycode)
    {
        // 已确认选牌后忽略按键
        if (dirtyFlag == 1)
        {
            return;
        }
        switch (keycode)
        {
            case -7:
            case KEY_POUND:
                // frame doubles as the pause flag for drawing. While it is 1, drawSoftKeys draws
                // nothing.
                if (frame == 1)
                {
                    frame = 0;
                    paused = false;
                }
                else
                {
                    frame = 1;
                    paused = true;
                }
                break;
            case -6:
            case KEY_STAR:
                openMenu();
                break;
            case -5:
            case KEY_NUM5:
                playMusic(15, soundSetting);
                confirmSelection();
                break;
            case -4:
            case KEY_NUM6:
                playMusic(13, soundSetting);
                // The cursor wraps over the three cards 0..2.
                if (++cursor > 2)
                {
                    cursor = 0;
                }
                break;
            case -3:
            case KEY_NUM4:
                playMusic(13, soundSetting);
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
        // Set first so handleSelectionKey ignores any more keys while the choice is applied.
        dirtyFlag = 1;
        // Moves the chosen card to holds[2] and keeps a copy in suits[0], which also serves as the
        // swap temp. With (a,b,c): cursor 0 gives (b,c,a), cursor 1 gives (a,c,b), cursor 2 leaves
        // it as is.
        if (cursor == 0)
        {
            hands[0].suits[0] = hands[0].holds[0];
            hands[0].holds[0] = hands[0].holds[1];
            hands[0].holds[1] = hands[0].holds[2];
            hands[0].holds[2] = hands[0].suits[0];
        }
        else if (cursor == 1)
        {
            hands[0].suits[0] = hands[0].holds[1];
            hands[0].holds[1] = hands[0].holds[2];
            hands[0].holds[2] = hands[0].suits[0];
        }
        else
        {
            hands[0].suits[0] = hands[0].holds[2];
        }
        // The first two player cards are drawn again at the slots drawSeatCard uses for phase 0
        // and 1 (x 55 and 65).
        drawCard(bufferGraphics, this.hands[0].holds[0], 55, 167);
        drawCard(bufferGraphics, this.hands[0].holds[1], 55 + 10, 167);
        // drawSeatCard reads phase for both the card index and its position, so phase is set to 2
        // only to show every seat's holds[2] face up. It then moves to 3 before determineWinner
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
    public final void endRound()
    {
        // resetRound runs before determineWinner. Swapping them changes the data determineWinner
        // works on.
        resetRound();
        determineWinner();
        elapsedTicks = 0;
        counters[2] = 0;
        counters[3] = 0;
        state = 18;
    }
}
