import com.nokia.mid.ui.FullCanvas;
import java.util.Random;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

//扑克游戏画布，负责画面绘制和交互控制
public final class PokerCanvas extends FullCanvas implements Runnable{
	
    public RecordStore recordStore = null;//游戏记录存储对象
    public Graphics bufferGraphics = null;//落定的筹码画入此处
    public Graphics backGraphics = null;//每帧绘制用的图形对象
    public boolean running = false;
    public int lastAction = 0;
    public Thread gameThread = new Thread(this);//游戏主线程
    public Random random = null;//随机数生成器
    public int state = 0;//游戏状态
    public int dirtyFlag = 0;//发牌滑动是否已确认
    public int screenWidth;//屏幕宽度
    public int screenHeight;//屏幕高度
    public int centerX;//屏幕中心X
    public int centerY;//屏幕中心Y
    public boolean paused = false;//是否暂停
    public int elapsedTicks;//当前回合的阶段
    public int cursor;//按钮焦点
    public Font font = Font.getDefaultFont();//默认字体
    public long elapsedTime;//本局赢家所得
    public int handCount;//加注次数
    public int frame = 0;//暂停画面显示标志

    //轮到下一座位行动，全部结束时进入结算或下一轮
    public final void advanceTurn()
    {
        int i = 0;
        int j = 0;
        // This only runs once the previous turn is fully done. elapsedTicks 1 waits for seat 0's
        // button, 2 is the chip animation, and 10 marks the betting round as over.
        if(elapsedTicks != 0)
        {
            return;
        }
        // counters[2] counts turns taken in this betting round, so seats rotate from the starting
        // seat handX. For example, handX 3 and counters[2] 2 give seat 1.
        currentSeat = (handX + counters[2]) % 4;
        for(int k = 0; k < 4; k++)
        {
            if(!hands[k].finished)
            {
                // A seat keeps the round open while it still owes money (startTime non-zero) or
                // has not acted yet (dealt zero).
                if(hands[k].startTime != 0L || hands[k].dealt == 0)
                {
                    i = 1;
                }
                j++;
            }
        }

        // With fewer than two seats left, betting ends even if someone still owes.
        if(j < 2)
        {
            i = 0;
        }
        if(i == 0)
        {
            elapsedTicks = 10;
            if(phase == 7)
            {
                settleRound();
                return;
            }
            int l = 0;
            for(int i1 = 0; i1 < 4; i1++)
            {
                if(hands[i1].finished)
                {
                    l++;
                }
            }

            // Three finished seats leave one player, who wins without further cards.
            if(l == 3)
            {
                settleRound();
                return;
            }
            beginPlay();
            return;
        }
        // Finished seats are skipped by counting the turn only; the next call picks the following
        // seat.
        if(hands[currentSeat].finished)
        {
            counters[2]++;
            return;
        }
        bet = 0L;
        if(currentSeat == 0)
        {
            // When seat 0 cannot cover what it owes, or has no money left, stage and level are
            // cleared. This disables the raise buttons (slots 0 and 1) and slot 3.
            if(hands[0].startTime > balance)
            {
                hands[0].stage = 0;
                hands[0].level = 0;
            }
            if(balance == 0L)
            {
                hands[0].stage = 0;
                hands[0].level = 0;
            }
            hands[0].dealt++;
            if(phase == 4)
            {
                if(hands[0].dealt == 2)
                {
                    hands[0].stage = 0;
                }
            }
            // dealt was just incremented, so raises are disabled from seat 0's third action on, or
            // from its second in phase 4.
            if(hands[0].dealt == 3)
            {
                hands[0].stage = 0;
            }
            // The default focus is the first enabled slot among 1, 2 and 5; slot 5 is always
            // enabled.
            if(hands[0].stage == 1)
            {
                cursor = 1;
            } else
            if(hands[0].lastKey == 1)
            {
                cursor = 2;
            } else
            {
                cursor = 5;
            }
            // enabledActions follows the button grid: slots 0 and 1 share stage, 2 is lastKey, 3
            // is level, 4 is cursor, and 5 is always on. This is why the cursor moves in
            // handleKey2 always find an enabled slot.
            enabledActions[0] = hands[0].stage;
            enabledActions[1] = hands[0].stage;
            enabledActions[2] = hands[0].lastKey;
            enabledActions[3] = hands[0].level;
            enabledActions[4] = hands[0].cursor;
            enabledActions[5] = 1;
            // counters[3] is the animation frame counter read by drawTable.
            counters[3] = 0;
            elapsedTicks = 1;
        }
        if(currentSeat != 0)
        {
            action = decideAction(currentSeat);
            elapsedTicks = 2;
            counters[3] = 0;
        }
        counters[2]++;
    }

    //绘制下注阶段画面
    public final void drawTable()
    {
    	Object obj = null;
        if(elapsedTicks == 10)
        {
            return;
        }
        // Anchors 20, 17 and 24 are the Graphics values TOP|LEFT, TOP|HCENTER and TOP|RIGHT.
        backGraphics.drawImage(background, 0, 0, 20);
        drawStatusBar();
        if(elapsedTicks == 1)
        {
            drawFrame(118, 54);
            // 24 minus a flag picks image 23 for an enabled button and 24 for a disabled one; slot
            // 5 is drawn with 23 directly.
            backGraphics.drawImage(cardImages[24 - hands[0].stage], centerX - 51, centerY - 19, 20);
            backGraphics.drawImage(cardImages[24 - hands[0].stage], centerX - 16, centerY - 19, 20);
            backGraphics.drawImage(cardImages[24 - hands[0].lastKey], centerX + 19, centerY - 19, 20);
            backGraphics.drawImage(cardImages[24 - hands[0].level], centerX - 51, centerY + 3, 20);
            backGraphics.drawImage(cardImages[24 - hands[0].cursor], centerX - 16, centerY + 3, 20);
            backGraphics.drawImage(cardImages[23], centerX + 19, centerY + 3, 20);
            backGraphics.drawImage(cardImages[21], centerX - 36, centerY - 15, 17);
            backGraphics.drawImage(cardImages[18], centerX - 1, centerY - 15, 17);
            backGraphics.drawImage(cardImages[19], centerX + 34, centerY - 15, 17);
            backGraphics.drawImage(cardImages[17], centerX - 36, centerY + 7, 17);
            backGraphics.drawImage(cardImages[20], centerX - 1, centerY + 7, 17);
            backGraphics.drawImage(cardImages[22], centerX + 34, centerY + 7, 17);
            // The focus frame follows a 3-by-2 grid with column cursor % 3 and row cursor / 3. For
            // example, cursor 4 is drawn at centerX, centerY + 13.
            backGraphics.drawImage(cardImages[16], (centerX - 40) + cursor % 3 * 40, (centerY - 5) + cursor / 3 * 18, 20);
        } else
        if(elapsedTicks == 2)
        {
            // The animation only advances while state is 18; in any other state the frame holds.
            if(state == 18)
            {
                counters[3]++;
            }
            // On the first frame only, the sound, chip size and landing point are chosen once per
            // action.
            if(counters[3] == 1)
            {
                playMusic(action * 2 + hands[currentSeat].bet, soundSetting);
                // The chip image grows with the bet: 1500 uses level 0 and 60000 uses level 2.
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
                // The remainder of nextInt can be negative, hence abs. Landing x ranges from 52 to
                // 123 and y from 65 to 129.
                animX[0] = Math.abs(random.nextInt() % 72) + 52;
                animY[0] = Math.abs(random.nextInt() % 65) + 65;
                switch(currentSeat)
                {
                case 0: // '\0'
                    // The step is a fifth of the distance, so frames 1 to 4 move the chip toward
                    // the landing point. Integer division may leave it short, and frame 5 draws it
                    // exactly at animX/animY.
                    stepX[0] = (animX[0] - (centerX + 20)) / 5;
                    stepY[0] = (animY[0] - (screenHeight - 20)) / 5;
                    break;

                case 1: // '\001'
                    stepX[1] = (animX[0] - 20) / 5;
                    stepY[1] = (animY[0] - centerY) / 5;
                    break;

                case 2: // '\002'
                    stepX[2] = (animX[0] - centerX) / 5;
                    stepY[2] = (animY[0] - 20) / 5;
                    break;

                case 3: // '\003'
                    stepX[3] = (animX[0] - (screenWidth - 20)) / 5;
                    stepY[3] = (animY[0] - centerY) / 5;
                    break;
                }
                if(action == 5)
                {
                    // phase is borrowed as the loop index for drawSeatCard and ends equal to its
                    // old value.
                    int k = phase;
                    phase = 0;
                    for(; phase < k; phase++)
                    {
                        drawSeatCard(currentSeat, 1);
                    }

                }
            }
            if(counters[3] < 5)
            {
                String s = Long.toString(bet);
                int l = s.length();
                long l1 = 10L;
                switch(currentSeat)
                {
                case 0: // '\0'
                    drawPanel(65, screenHeight - 52);
                    backGraphics.drawImage(cardImages[action + 10], 65, screenHeight - 52, 20);
                    backGraphics.drawImage(buttonImages[4], 125, screenHeight - 50, 24);
                    drawDigit(20, 118, screenHeight - 21);
                    for(int i1 = 1; i1 < l; i1++)
                    {
                        long l9 = bet / l1;
                        long l10 = l9 % 10L;
                        l1 *= 10L;
                        // The units place is always drawn as image 20 (digit 0) without reading
                        // bet, and this loop starts at the tens. For bet 350, l is 3: i1=1 gives
                        // 350/10%10=5 and i1=2 gives 350/100%10=3, each 5 px further left.
                        drawDigit(20 + (int)l10, 88 - 5 * i1 + 30, screenHeight - 21);
                    }

                    if(bet != 0L)
                    {
                        backGraphics.drawImage(cardImages[2 + chipLevels[0]], (centerX + stepX[0] * counters[3]) + 20, screenHeight - 20 + stepY[0] * counters[3], 17);
                    }
                    break;

                case 3: // '\003'
                    drawPanel(screenWidth - 61, centerY - 28);
                    backGraphics.drawImage(cardImages[action + 10], screenWidth - 61, centerY - 28, 20);
                    backGraphics.drawImage(cardImages[29], screenWidth - 3, (centerY - 28) + 2, 24);
                    drawDigit(20, screenWidth - 7, centerY + 3);
                    for(int k1 = 1; k1 < l; k1++)
                    {
                        long l13 = bet / l1;
                        long l14 = l13 % 10L;
                        l1 *= 10L;
                        drawDigit(20 + (int)l14, screenWidth - 7 - 5 * k1, centerY + 3);
                    }

                    if(bet != 0L)
                    {
                        backGraphics.drawImage(cardImages[2 + chipLevels[0]], (screenWidth - 20) + stepX[3] * counters[3], centerY + stepY[3] * counters[3], 17);
                    }
                    break;

                case 2: // '\002'
                    drawPanel(35, 2);
                    backGraphics.drawImage(cardImages[action + 10], 35, 2, 20);
                    backGraphics.drawImage(cardImages[28], 95, 2 + 2, 24);
                    drawDigit(20, 88, 33);
                    for(int j1 = 1; j1 < l; j1++)
                    {
                        long l11 = bet / l1;
                        long l12 = l11 % 10L;
                        l1 *= 10L;
                        drawDigit(20 + (int)l12, 88 - 5 * j1, 33);
                    }

                    if(bet != 0L)
                    {
                        backGraphics.drawImage(cardImages[2 + chipLevels[0]], centerX + stepX[2] * counters[3], 20 + stepY[2] * counters[3], 17);
                    }
                    break;

                case 1: // '\001'
                    drawPanel(0, centerY - 28);
                    backGraphics.drawImage(cardImages[action + 10], 25, centerY - 28, 20);
                    backGraphics.drawImage(cardImages[27], 2, (centerY - 28) + 2, 20);
                    drawDigit(20, 53, centerY + 3);
                    for(int l2 = 1; l2 < l; l2++)
                    {
                        long l15 = bet / l1;
                        long l16 = l15 % 10L;
                        l1 *= 10L;
                        drawDigit(20 + (int)l16, 53 - 5 * l2, centerY + 3);
                    }

                    if(bet != 0L)
                    {
                        backGraphics.drawImage(cardImages[2 + chipLevels[0]], 20 + stepX[1] * counters[3], centerY + stepY[1] * counters[3], 17);
                    }
                    break;
                }
            }
            // Frame 5 also stamps the chip into bufferGraphics so it stays on the table after the
            // animation.
            if(counters[3] == 5 && bet != 0L)
            {
                backGraphics.drawImage(cardImages[2 + chipLevels[0]], animX[0], animY[0], 17);
                bufferGraphics.drawImage(cardImages[2 + chipLevels[0]], animX[0], animY[0], 17);
            }
            // Frames 6 to 8 hold the finished picture before elapsedTicks returns to 0 and
            // advanceTurn can move on.
            if(counters[3] > 8)
            {
                // Action 5 takes the seat out of the hand.
                if(action == 5)
                {
                    hands[currentSeat].finished = true;
                }
                elapsedTicks = 0;
            }
        }
        // The pause overlay is drawn over either step.
        if(frame == 1)
        {
            backGraphics.setColor(0, 71, 0);
            backGraphics.fillRoundRect(centerX - 25, centerY - 7, 49, 25, 10, 10);
            backGraphics.setColor(143, 255, 0);
            backGraphics.fillRoundRect((centerX - 25) + 1, (centerY - 7) + 1, 49 - 2, 25 - 2, 10, 10);
            backGraphics.setColor(0, 0, 0);
            backGraphics.fillRoundRect(centerX - 23, (centerY - 7) + 2, 45, 21, 10, 10);
            backGraphics.setColor(143, 255, 0);
            backGraphics.drawString("\u6682\u505C", centerX, centerY, 17);
            backGraphics.setColor(0xffffff);
            backGraphics.drawString("\u7EE7\u7EED", 145, 190, 0);
        }
    }

    //绘制标准面板
    public final void drawPanel(int x, int y)
    {
        backGraphics.setColor(73, 146, 255);
        // Four nested fills, each inset 1 px from the previous, build a 62 by 40 panel with a
        // three-pixel border.
        backGraphics.fillRect(x, y, 62, 40);
        backGraphics.setColor(0, 0, 170);
        backGraphics.fillRect(x + 1, y + 1, 62 - 2, 40 - 2);
        backGraphics.setColor(182, 255, 255);
        backGraphics.fillRect(x + 2, y + 2, 62 - 4, 40 - 4);
        backGraphics.setColor(0xffffff);
        backGraphics.fillRect(x + 3, y + 3, (62 - 4) - 2, (40 - 4) - 2);
    }

    //下注阶段的按键处理，包括暂停/继续和选择下注动作
    public final void handleKey2(int key)
    {
        switch(key)
        {
        case -7: // '\uFFF9'
        case 35: // '#'
            if(frame == 1)
            {
                frame = 0;
                paused = false;
            } else
            {
                frame = 1;
                paused = true;
            }
            break;

        case -6: // '\uFFFA'
        case 42: // '*'
            backToMenu();
            break;

        case -5: // '\uFFFB'
        case 53: // '5'
            if(elapsedTicks == 1)
            {
                // Cursor slots 0 to 5 map to action codes 3, 4, 2, 1, 0 and 5. applyAction then
                // sets elapsedTicks to 2, so a second press is ignored.
                switch(cursor)
                {
                case 0: // '\0'
                    action = 3;
                    applyAction(3);
                    break;

                case 1: // '\001'
                    action = 4;
                    applyAction(4);
                    break;

                case 2: // '\002'
                    action = 2;
                    applyAction(2);
                    break;

                case 3: // '\003'
                    action = 1;
                    applyAction(1);
                    break;

                case 4: // '\004'
                    action = 0;
                    applyAction(0);
                    break;

                case 5: // '\005'
                    action = 5;
                    applyAction(5);
                    break;
                }
                break;
            }
            break;

        case -4: // '\uFFFC'
        case 54: // '6'
            if(elapsedTicks == 1)
            {
                playMusic(13, soundSetting);
                // This takes at most six steps with wrap-around and stops on the first enabled
                // slot.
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

        case -3: // '\uFFFD'
        case 52: // '4'
            if(elapsedTicks == 1)
            {
                playMusic(13, soundSetting);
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

        case -2: // '\uFFFE'
        case 56: // '8'
            if(elapsedTicks == 1)
            {
                playMusic(13, soundSetting);
                // Moving down from the top row only lands on an enabled slot; from slot 2 it
                // always goes to slot 5, which is always enabled.
                if(cursor == 0 && hands[0].level == 1)
                {
                    cursor = 3;
                    break;
                }
                if(cursor == 1 && hands[0].cursor == 1)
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

        case -1: // '\uFFFF'
        case 50: // '2'
            if(elapsedTicks == 1)
            {
                playMusic(13, soundSetting);
                // Moving up only lands on slots 0 and 1 when raises are enabled, and on slot 2
                // when lastKey is set.
                if(cursor == 3 && hands[0].stage == 1)
                {
                    cursor = 0;
                    break;
                }
                if(cursor == 4 && hands[0].stage == 1)
                {
                    cursor = 1;
                    break;
                }
                if(cursor == 5 && hands[0].lastKey == 1)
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
        // Type 0 puts nothing in. It enables slot 2 and disables slot 4 for every seat, and clears
        // seat 0's raises.
        if(type == 0)
        {
            for(int k = 0; k < 4; k++)
            {
                hands[k].cursor = 0;
                hands[k].lastKey = 1;
            }
            hands[0].stage = 0;
        } else
        if(type == 1)
        {
            // Type 1 is a fixed 50 opening bet that every seat then owes.
            for(int k = 0; k < 4; k++)
            {
                hands[k].cursor = 0;
                hands[k].level = 0;
                hands[k].lastKey = 1;
                hands[k].startTime = 50L;
            }
            pot += 50L;
            hands[0].elapsed += 50L;
            balance -= 50L;
            bet += 50L;
        } else
        if(type == 2)
        {
            hands[0].stage = 0;
            // The owed amount is capped at the balance; paying all of it leaves balance at 0.
            if(hands[0].startTime > balance)
            {
                pot += balance;
                hands[0].elapsed += balance;
                bet += balance;
                balance = 0L;
            } else
            {
                pot += hands[0].startTime;
                balance -= hands[0].startTime;
                hands[0].elapsed += hands[0].startTime;
                bet += hands[0].startTime;
            }
        } else
        if(type == 4 || type == 3)
        {
            // The amount owed is paid before the raise is sized, so the raise is a share of the
            // pot including this call.
            pot += hands[0].startTime;
            balance -= hands[0].startTime;
            hands[0].elapsed += hands[0].startTime;
            bet += hands[0].startTime;
            //加注额为底池的一半或四分之一，取整到10
            long raiseBase;
            if(type == 4)
            {
                raiseBase = pot >> 1;
            } else
            {
                raiseBase = pot >> 2;
            }
            // The raise is half or a quarter of the pot, rounded down to a multiple of 10, and
            // capped at the balance. For example, pot 1030 gives a quarter of 257 and a raise of
            // 250.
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
            hands[0].elapsed += raise;
            bet += raise;
            for(int k = 0; k < 4; k++)
            {
                hands[k].cursor = 0;
                hands[k].level = 0;
                hands[k].lastKey = 1;
                // Every seat, seat 0 included, now owes the raise on top of what it owed; the
                // reset below clears seat 0's share.
                hands[k].startTime += raise;
            }
            handCount++;
        }
        // This reset runs after every action type, so seat 0 never owes itself anything. After a
        // 50 opening bet or a raise, only the other three seats carry the amount still to pay.
        hands[0].startTime = 0L;
        elapsedTicks = 2;
    }

    //进入发牌滑动阶段，重置参数
    public final void openMenu()
    {
        setupPlayers(19);
        // The covering card starts over the hidden card at centerY - 15 and is pushed down by
        // handleSlide.
        counters[3] = centerY - 15;
        counters[1] = 0;
        dirtyFlag = 0;
        state = 19;
    }

    //绘制发牌滑动画面，确认后进入下一阶段
    public final void drawSettle()
    {
        backGraphics.drawImage(background, 0, 0, 20);
        drawStatusBar();
        // holds[6] is drawn first, so card 52 at counters[3] covers it until slid down.
        drawCard(backGraphics, hands[0].holds[6], centerX - 15, centerY - 15);
        drawCard(backGraphics, 52, centerX - 15, counters[3]);
        backGraphics.drawImage(images[0], centerX - 9, counters[3] + 9, 17);
        // After confirmation, counters[1] counts frames while state is 19; on the seventh frame
        // the round moves on.
        if(dirtyFlag == 1)
        {
            if(state == 19)
            {
                counters[1]++;
            }
            if(counters[1] > 6)
            {
                // phase is set to 6 for drawSeatCard and then to 7, so advanceTurn settles the
                // round when betting ends.
                phase = 6;
                drawSeatCard(0, 0);
                phase = 7;
                state = 30;
                // images[0] is only drawn on this screen, which state 30 leaves, so its reference
                // is dropped.
                images[0] = null;
                System.gc();
                endRound();
            }
        }
    }

    //发牌滑动阶段的按键处理
    public final void handleSlide(int keyCode)
    {
        // Once the slide is confirmed, keys are ignored until this screen ends.
        if(dirtyFlag == 1)
        {
            return;
        }
        switch(keyCode)
        {
        case -7: // '\uFFF9'
        case 35: // '#'
            if(frame == 1)
            {
                frame = 0;
                paused = false;
            } else
            {
                frame = 1;
                paused = true;
            }
            break;

        case -6: // '\uFFFA'
        case 42: // '*'
            backToMenu();
            break;

        case -5: // '\uFFFB'
        case 53: // '5'
            // Confirming jumps the card to centerY, 15 px below its start.
            counters[3] = centerY;
            dirtyFlag = 1;
            break;

        case -2: // '\uFFFE'
        case 56: // '8'
            // The card moves 2 px per press; from centerY - 15, the eighth press passes centerY
            // and confirms.
            counters[3] += 2;
            if(counters[3] > centerY)
            {
                dirtyFlag = 1;
            }
            break;
        }
    }

    //进入游戏结算阶段. 根据游戏状态设置流程
    public final void settleRound()
    {
        int i = 0;
        int j = 0;
        setupPlayers(20);
        // The winner is the unfinished seat with the smallest credits value from 0 to 3, with the
        // lowest seat index winning ties. If no seat matches, counters[0] keeps its previous
        // value.
        for(int k = 0; k < 4; k++)
        {
            for(int i1 = 0; i1 < 4; i1++)
            {
                if(!hands[i1].finished && hands[i1].credits == k)
                {
                    i = 1;
                    counters[0] = i1;
                    break;
                }
            }

            if(i == 1)
            {
                break;
            }
        }

        // The next round starts from the winner's seat.
        handX = counters[0];
        for(int l = 0; l < 4; l++)
        {
            if(l == counters[0])
            {
                if(l != 0)
                {
                    // strengths is indexed by each seat's draws. A winner other than seat 0 gains
                    // 3, every other seat loses 1, and all values are then raised to at least 100.
                    strengths[hands[l].draws] += 3;
                }
            } else
            {
                strengths[hands[l].draws]--;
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
        elapsedTime = 0L;
        // The winner gets everything the other seats put in. When seat 0 wins with balance 0, each
        // opponent pays at most what seat 0 put in. For example, seat 0 at 500 against 300, 800
        // and 800 gives 300 + 500 + 500 = 1300.
        if(counters[0] != 0 || balance != 0L)
        {
            elapsedTime = hands[0].elapsed + hands[1].elapsed + hands[2].elapsed + hands[3].elapsed - hands[counters[0]].elapsed;
        } else
        {
            for(int j1 = 1; j1 < 4; j1++)
            {
                if(hands[j1].elapsed >= hands[0].elapsed)
                {
                    elapsedTime += hands[0].elapsed;
                } else
                {
                    elapsedTime += hands[j1].elapsed;
                }
            }

        }
        for(int k1 = 0; k1 < 4; k1++)
        {
            if(!hands[k1].finished)
            {
                j++;
            }
        }

        // With at least two seats left, each remaining opponent's seven cards are revealed; phase
        // is the loop index and ends at 7.
        for(int l1 = 1; l1 < 4; l1++)
        {
            if(hands[l1].finished || j < 2)
            {
                continue;
            }
            for(phase = 0; phase < 7; phase++)
            {
                drawSeatCard(l1, 0);
            }

        }

        // counters[1] chooses the result screen: 0 shows the winning hand, and 1 shows each seat's
        // amount when only one seat was left.
        if(j >= 2)
        {
            counters[1] = 0;
        } else
        {
            counters[1] = 1;
        }
        if(counters[0] == 0)
        {
            // Seat 0 gets its own stake back on top of the winnings.
            balance += elapsedTime;
            balance += hands[0].elapsed;
        }
        // The data is saved after the payout so the record holds the new balance.
        saveData();
        if(counters[0] == 0)
        {
            playMusic(17, soundSetting);
        } else
        {
            playMusic(18, soundSetting);
        }
        state = 20;
    }

    //绘制本局结果：赢家牌型或各家金额
    public final void drawScores()
    {
    	Object obj = null;
        backGraphics.drawImage(background, 0, 0, 20);
        if(counters[1] == 0)
        {
            drawFrame(100, 100);
            // These are the first five cards of the winning hand, overlapped 11 px apart.
            for(int k2 = 0; k2 < 5; k2++)
            {
                drawCard(backGraphics, hands[counters[0]].hand[k2], (centerX - 38) + k2 * 11, centerY - 35);
            }

            backGraphics.setColor(0xffffff);
            // round values 102 to 112 select the hand label; 106 and 107 show the same text.
            switch(hands[counters[0]].round)
            {
            case 112: // 'p'
                backGraphics.drawString("\u540C\u82B1\u5927\u987A", centerX - 12, centerY + 20, 17);
                break;

            case 111: // 'o'
                backGraphics.drawString("\u540C\u82B1\u987A", centerX - 12, centerY + 20, 17);
                break;

            case 110: // 'n'
                backGraphics.drawString("\u56DB\u5F20\u724C", centerX - 12, centerY + 20, 17);
                break;

            case 109: // 'm'
                backGraphics.drawString("\u6EE1\u5802\u7EA2", centerX - 12, centerY + 20, 17);
                break;

            case 108: // 'l'
                backGraphics.drawString("\u987A\u5B50", centerX - 12, centerY + 20, 17);
                break;

            case 107: // 'k'
                backGraphics.drawString("\u5C71\u8109", centerX - 12, centerY + 20, 17);
                break;

            case 106: // 'j'
                backGraphics.drawString("\u5C71\u8109", centerX - 12, centerY + 20, 17);
                break;

            case 105: // 'i'
                backGraphics.drawString("\u4E09\u5F20\u724C", centerX - 12, centerY + 20, 17);
                break;

            case 104: // 'h'
                backGraphics.drawString("\u4E24\u5BF9", centerX - 12, centerY + 20, 17);
                break;

            case 103: // 'g'
                backGraphics.drawString("\u4E00\u5BF9", centerX - 12, centerY + 20, 17);
                break;

            case 102: // 'f'
                backGraphics.drawString("\u6CA1\u5BF9", centerX - 12, centerY + 20, 17);
                break;
            }
            if(counters[0] == 0)
            {
                backGraphics.drawImage(buttonImages[4], centerX + 17, centerY + 10, 20);
            } else
            {
                // Seats 1 to 3 use images 27 to 29, the same icons drawn on their panels in
                // drawTable.
                backGraphics.drawImage(cardImages[26 + counters[0]], centerX + 17, centerY + 10, 20);
            }
        } else
        if(counters[1] == 1)
        {
            drawButtonFrame(centerX - 33, screenHeight - 22);
            Object obj4;
            // The winner's panel shows elapsedTime with images[1]; the other panels show what each
            // seat put in, with images[2].
            if(counters[0] == 0)
            {
                obj4 = Long.toString(elapsedTime);
                backGraphics.drawImage(images[1], centerX - 30, screenHeight - 19, 20);
            } else
            {
                obj4 = Long.toString(hands[0].elapsed);
                backGraphics.drawImage(images[2], centerX - 30, screenHeight - 19, 20);
            }
            int l2 = ((String) (obj4)).length();
            long l3 = 10L;
            // As in drawTable, the units place is drawn as digit 0 (image 10) and the loop starts
            // at the tens.
            drawDigit(10, centerX + 25, screenHeight - 18);
            for(int k3 = 1; k3 < l2; k3++)
            {
                long l6 = Long.parseLong(((String) (obj4))) / l3;
                long l7 = l6 % 10L;
                l3 *= 10L;
                drawDigit(10 + (int)l7, (centerX + 25) - 5 * k3, screenHeight - 18);
            }

            drawButtonFrame(2, centerY - 10);
            Object obj5;
            if(counters[0] == 1)
            {
                obj5 = Long.toString(elapsedTime);
                backGraphics.drawImage(images[1], 6, (centerY - 10) + 3, 20);
            } else
            {
                obj5 = Long.toString(hands[1].elapsed);
                backGraphics.drawImage(images[2], 6, (centerY - 10) + 3, 20);
            }
            int l3_1 = ((String) (obj5)).length();
            long l3_1_ = 10L;
            drawDigit(10, 60, centerY - 6);
            for(int i4 = 1; i4 < l3_1; i4++)
            {
                long l8 = Long.parseLong(((String) (obj5))) / l3_1_;
                long l9 = l8 % 10L;
                l3_1_ *= 10L;
                drawDigit(10 + (int)l9, 60 - 5 * i4, centerY - 6);
            }

            drawButtonFrame(centerX - 33, 12);
            Object obj6;
            if(counters[0] == 2)
            {
                obj6 = Long.toString(elapsedTime);
                backGraphics.drawImage(images[1], centerX - 30, 15, 20);
            } else
            {
                obj6 = Long.toString(hands[2].elapsed);
                backGraphics.drawImage(images[2], centerX - 30, 15, 20);
            }
            int l8_1 = ((String) (obj6)).length();
            long l8_1_ = 10L;
            drawDigit(10, centerX + 25, 16);
            for(int k4 = 1; k4 < l8_1; k4++)
            {
                long l10 = Long.parseLong(((String) (obj6))) / l8_1_;
                long l11 = l10 % 10L;
                l8_1_ *= 10L;
                drawDigit(10 + (int)l11, (centerX + 25) - 5 * k4, 16);
            }

            drawButtonFrame(screenWidth - 70, centerY + 10);
            Object obj7;
            if(counters[0] == 3)
            {
                obj7 = Long.toString(elapsedTime);
                backGraphics.drawImage(images[1], screenWidth - 66, centerY + 10 + 3, 20);
            } else
            {
                obj7 = Long.toString(hands[3].elapsed);
                backGraphics.drawImage(images[2], screenWidth - 66, centerY + 10 + 3, 20);
            }
            int l8_1_1 = ((String) (obj7)).length();
            long l8_1_1_ = 10L;
            drawDigit(10, screenWidth - 11, centerY + 10 + 4);
            for(int k5 = 1; k5 < l8_1_1; k5++)
            {
                long l12 = Long.parseLong(((String) (obj7))) / l8_1_1_;
                long l13 = l12 % 10L;
                l8_1_1_ *= 10L;
                drawDigit(10 + (int)l13, (screenWidth - 10) - 5 * k5, centerY + 10 + 4);
            }

        }
    }

    public int phase = 0;//当前步骤
    public int[] chipLevels = new int[4];//用于筹码图片
    public int[] animX = new int[4];//筹码落点X
    public int[] animY = new int[4];//筹码落点Y
    public int[] stepX = new int[4];//筹码每帧移动步长X
    public int[] stepY = new int[4];//筹码每帧移动步长Y
    public int[] enabledActions = new int[6];//按钮状态
    public long pot = 0L;//底池金额
    public long balance = 30000000L;//自身余额
    public long bet;//本次投注
    /**
     * Slot 0 holds the winner seat, 1 the result mode or a frame count, 2 the turns taken, and 3
     * the animation frame or the sliding card's y.
     */
    public int[] counters = new int[5];//多用途计数
    public int handX;//起始位
    public int currentSeat;//当前行动的座位
    public int action;//当前动作
    public Image background = null;//背景图片
    public Image[] images = new Image[20];//其他界面图片
    public Image[] buttonImages = new Image[6];//按钮图片
    public Image[] cardImages = new Image[30];//游戏图片
    public int[] abilityBonuses = {40, 20, 16, 20, 44, 24};
    public GameState[] hands = new GameState[4];// 玩家状态
    public int[] strengths = new int[8];//按角色累计的战绩值，最低100
    public int[] ranks = new int[8];
    public int soundSetting = 3;//音效设置
    public String[] menuItems = {"\u6E38\u620F\u5F00\u59CB", "\u5404\u90E8\u4FE1\u606F", "\u5E2E\u52A9", "\u5173\u4E8E",
            "\u6E38\u620F\u8BBE\u7F6E", "\u6E38\u620F\u7ED3\u675F"};//菜单内容
    
};
