import com.nokia.mid.ui.FullCanvas;
import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.rms.RecordStore;

/**
 * A full-screen canvas that drives the game from its own thread. Each frame is repainted by state,
 * then the thread sleeps chips ms. Key presses are routed by the same state value.
 */
public final class PokerCanvas extends FullCanvas implements Runnable {

	public RecordStore rs = null;
	public boolean needsRedraw = false; // 일시정지 중 한 번 다시 그리기

	//for menu
	public String[] menu = {"游戏开始", "各部信息", "帮助", "关于", "游戏设置", "游戏结束"};
	public int[] fourCardRanking = new int[8];
	public int[] ranking = new int[8];
	public int counter = 0;

	public int state = 0;
	public int introStep = 0;
	public int level = 1;
	public int chips = 100; // 프레임 대기시간(ms)

	public int dirtyFlag = 0;
	public int lastKey = 0; // 1이면 다음 프레임 후 일시정지

	public int dialog;
	public boolean stop = false;
	public boolean keyHit = false;
	public int bestScore = 0;
	public int clickMult = 0;
	public int roundCount = 0;

	public PatrioticPoker parent = null;
	public Graphics dblGraphics = null;
	public Graphics g = null;

	public Thread thread = new Thread(this);
	public int width;
	public int height;
	public int centerX;
	public int centerY;
	public int gameStep = 0; // 1이면 일시정지

	public Image bg = null;
	public Image[] sprButtons = new Image[6];
	public Image[] sprImages = new Image[20];
	public Image[] sprCards = new Image[30];
	public Image[] sprPattern = new Image[5];
	public Image[] sprNums = new Image[3];
	public Image splash;

	public int[] jokboScore = new int[4];
	public int[] aniRotS = new int[4];
	public int[] uppComwRotS = new int[4];
	public GameInfo[] player = new GameInfo[4];	// 플레이어 정보
	public int deal;
	public int play;
	public int launch;
	public long pandon = 30000000L;
	public long frame = 50L;
	public long bet;
	public long lastBet;
	public Random rand = null;		// 난수
	public int[] status = new int[5];
	public long waitSec;						// 초 계산
	public int soundLevel = 3;	// 0이면 소리 없음
	public int speed = 0;				// 게임 스피드
	public Player player0 = null;

	// 결과 화면 키 처리
	public final void handleResultKey(int keyCode) {
		switch (keyCode) {
			// -7/35 are the right soft key and '#'. They toggle pause and leave the result screen
			// otherwise as it is.
			case -7:
			case 35:
				if (gameStep == 1) {
					gameStep = 0;
					return;
				}
				gameStep = 1;
				break;
			case -6:
			case 42:
				openGameMenu();
				return;
			case -5:
			case 53:
				// The first select press only sets status[1]. The second press starts the next
				// round.
				if (status[1] == 0) {
					status[1] = 1;
					return;
				}
				roundCount++;
				state = 30;
				// Frees the result images and sprCards 10..24 (the betting set from group 7)
				// before the next round, to get memory back.
				sprImages[0] = null;
				sprImages[1] = null;
				sprImages[2] = null;
				for (int pos = 10; pos < 25; pos++) {
					sprCards[pos] = null;
				}
				System.gc();
				startRound();
				return;
			default:
				break;
		}
	}

	// 엔딩 시작
	public final void startEnding() {
		// Loading changes state to 30 and the frame delay, so state is set to 25 only at the end.
		loadSprImages(25);
		introStep = 0;
		status[0] = 0;
		status[1] = 0;
		playSound(20, soundLevel);
		state = 25;
	}

	// 엔딩 화면: 아래에서 검은 띠가 올라온 뒤 세 줄씩 글 표시
	public final void drawEnding() {
		g.drawImage(sprImages[0], 0, 0, 20);
		status[0]++;
		if (status[0] > 10) {
			g.setColor(0, 0, 0);
			g.fillRect(0, height - status[0] + 10, width, status[0] - 10);
			if (status[0] > 51) {
				// Stepping back here holds status[0] at 52 from now on. That leaves a black band
				// 42 px tall (52 - 10) at the bottom, and the three text lines sit at height-40,
				// -27 and -14 inside it.
				status[0]--;
				g.setColor(143, 255, 0);
				for (int line = 0; line < 3; line++) {
					g.drawString(endingLines[introStep * 3 + line], 2, height - 40 + line * 13, 20);
				}
			}
		}
	}

	public final void handleEndingKey(int keyCode) {
		// Keys count only once the band has started (status[0] above 9). Five pages of three lines
		// are shown (introStep 0..4, endingLines 0..14), and the sixth press leaves the ending.
		if ((keyCode == -5 || keyCode == 53) && status[0] > 9) {
			introStep++;
			if (introStep > 4) {
				state = 30;
				sprImages[0] = null;
				System.gc();
				loadImages(9);
				counter = 100;
				resetGame();
				startRound();
			}
		}
	}

	public final void loadImages(int group) {
		// State 30 has no case in paint, so nothing is drawn while images load. Setting chips to
		// 300 makes applySpeed reset the frame delay afterwards.
		state = 30;
		chips = 300;
		try {
			switch (group) {
				case 0:
					sprButtons[0] = Image.createImage("/image/poptl.png");
					sprButtons[1] = Image.createImage("/image/poptr.png");
					sprButtons[2] = Image.createImage("/image/popbl.png");
					sprButtons[3] = Image.createImage("/image/popbr.png");
					sprButtons[4] = Image.createImage("/image/mavata.png");
					sprCards[0] = Image.createImage("/image/menubg.png");
					sprImages[1] = Image.createImage("/image/introtext.png");
					sprImages[4] = Image.createImage("/image/icon18.png");
					break;
				case 1:
					sprCards[1] = Image.createImage("/image/intro.png");
					sprCards[11] = Image.createImage("/image/popupbox.png");
					sprCards[13] = Image.createImage("/image/popupleft.png");
					sprCards[14] = Image.createImage("/image/popupright.png");
					break;
				case 5:
					{
						sprCards[2] = Image.createImage("/image/coin1.png");
						sprCards[3] = Image.createImage("/image/coin2.png");
						sprCards[4] = Image.createImage("/image/coin3.png");
						sprCards[5] = Image.createImage("/image/coin4.png");
						sprCards[6] = Image.createImage("/image/coin5.png");
						sprCards[25] = Image.createImage("/image/pandonbar.png");
						sprCards[26] = Image.createImage("/image/mymoneybar.png");
						// Avatar file index is (nation - 1) * 2 + gender. For example, nation 3
						// with gender 1 gives av5.png.
						int avatar1 = (player[1].nation - 1) * 2 + player[1].gender;
						sprCards[27] = Image.createImage("/image/av" + avatar1 + ".png");
						int avatar2 = (player[2].nation - 1) * 2 + player[2].gender;
						sprCards[28] = Image.createImage("/image/av" + avatar2 + ".png");
						int avatar3 = (player[3].nation - 1) * 2 + player[3].gender;
						sprCards[29] = Image.createImage("/image/av" + avatar3 + ".png");
						sprNums[0] = Image.createImage("/image/num_g.png");
						sprNums[1] = Image.createImage("/image/num_m.png");
						sprNums[2] = Image.createImage("/image/num_b.png");
						sprPattern[0] = Image.createImage("/image/club.png");
						sprPattern[1] = Image.createImage("/image/heart.png");
						sprPattern[2] = Image.createImage("/image/dia.png");
						sprPattern[3] = Image.createImage("/image/spade.png");
						sprPattern[4] = Image.createImage("/image/cback.png");
						break;
					}
				case 6:
					sprCards[0] = Image.createImage("/image/floor2.png");
					break;
				case 7:
					sprCards[10] = Image.createImage("/image/bat_check.png");
					sprCards[11] = Image.createImage("/image/bat_bbing.png");
					sprCards[12] = Image.createImage("/image/bat_call.png");
					sprCards[13] = Image.createImage("/image/bat_qut.png");
					sprCards[14] = Image.createImage("/image/bat_half.png");
					sprCards[15] = Image.createImage("/image/bat_die.png");
					sprCards[16] = Image.createImage("/image/cuser.png");
					sprCards[17] = Image.createImage("/image/textbbing.png");
					sprCards[18] = Image.createImage("/image/texthalf.png");
					sprCards[19] = Image.createImage("/image/textcall.png");
					sprCards[20] = Image.createImage("/image/textcheck.png");
					sprCards[21] = Image.createImage("/image/textqut.png");
					sprCards[22] = Image.createImage("/image/textdie.png");
					sprCards[23] = Image.createImage("/image/batokcell.png");
					sprCards[24] = Image.createImage("/image/batnocell.png");
					break;
				case 8:
					// Group 8 loads the menu background together with everything in group 1.
					sprCards[0] = Image.createImage("/image/menubg.png");
					sprCards[1] = Image.createImage("/image/intro.png");
					sprCards[11] = Image.createImage("/image/popupbox.png");
					sprCards[13] = Image.createImage("/image/popupleft.png");
					sprCards[14] = Image.createImage("/image/popupright.png");
					break;
				case 9:
					sprPattern[0] = Image.createImage("/image/club.png");
					sprPattern[1] = Image.createImage("/image/heart.png");
					sprPattern[2] = Image.createImage("/image/dia.png");
					sprPattern[3] = Image.createImage("/image/spade.png");
					sprPattern[4] = Image.createImage("/image/cback.png");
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

	public final void loadSprImages(int group) {
		state = 30;
		chips = 300;
		try {
			switch (group) {
				case 5:
					sprImages[1] = Image.createImage("/image/sound.png");
					sprImages[2] = Image.createImage("/image/speedicon.png");
					sprImages[3] = Image.createImage("/image/arrow.png");
					sprImages[6] = Image.createImage("/image/ezleft.png");
					sprImages[7] = Image.createImage("/image/ezright.png");
					break;
				case 6:
					sprImages[6] = Image.createImage("/image/ezleft.png");
					sprImages[7] = Image.createImage("/image/ezright.png");
					break;
				case 8:
					sprImages[0] = Image.createImage("/image/skip.png");
					sprImages[2] = Image.createImage("/image/ponynor.png");
					break;
				case 10:
					sprImages[3] = Image.createImage("/image/arrow.png");
					sprImages[6] = Image.createImage("/image/ezleft.png");
					sprImages[7] = Image.createImage("/image/ezright.png");
					break;
				case 11:
					sprImages[10] = Image.createImage("/image/flag_korea.png");
					sprImages[11] = Image.createImage("/image/flag_america.png");
					sprImages[12] = Image.createImage("/image/flag_france.png");
					sprImages[13] = Image.createImage("/image/flag_england.png");
					sprImages[14] = Image.createImage("/image/flag_germany.png");
					sprImages[15] = Image.createImage("/image/flag_china.png");
					sprImages[16] = Image.createImage("/image/flag_japan.png");
					sprImages[17] = Image.createImage("/image/flag_russia.png");
					break;
				case 12:
					sprImages[10] = Image.createImage("/image/item_airplan.png");
					sprImages[11] = Image.createImage("/image/item_helicopter.png");
					sprImages[12] = Image.createImage("/image/item_missile.png");
					sprImages[13] = Image.createImage("/image/item_tank.png");
					sprImages[14] = Image.createImage("/image/item_submarine.png");
					sprImages[15] = Image.createImage("/image/item_ship.png");
					break;
				case 19:
					sprImages[0] = Image.createImage("/image/hiddenhand.png");
					break;
				case 20:
					sprImages[1] = Image.createImage("/image/arrowwin.png");
					sprImages[2] = Image.createImage("/image/arrowlose.png");
					break;
				case 25:
					sprImages[0] = Image.createImage("/image/ending1.png");
					break;
				case 28:
					sprImages[6] = Image.createImage("/image/ezleft.png");
					sprImages[7] = Image.createImage("/image/ezright.png");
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
	 * Drops every entry in sprImages and asks for collection so the next screen's images fit in
	 * memory.
	 */
	public final void clearSprImages() {
		for (int pos = 0; pos < 20; pos++) {
			sprImages[pos] = null;
		}
		System.gc();
	}

	/**
	 * Drops every entry in sprCards and asks for collection.
	 */
	public final void clearSprCards() {
		for (int pos = 0; pos < 30; pos++) {
			sprCards[pos] = null;
		}
		System.gc();
	}

	public final void run() {
		while (!stop) {
			if (state == 1) {
				// 스플래시: 키 입력 또는 2초까지 대기
				repaint();
				try {
					// Waits at most 20 x 100 ms = 2 s and stops early once a key sets keyHit.
					for (int pos = 0; pos < 20 && !keyHit; pos++) {
						Thread.sleep(100L);
					}
				} catch (Exception e) {}
				state = 2;
				splash = null;
				continue;
			}
			waitSec = System.currentTimeMillis() / 1000L;
			// While paused the loop skips the lastKey check, so a pending pause request is only
			// consumed while running.
			if (gameStep == 1) {
				repaint(0, 0, width, height);
				applySpeed();
				try {
					Thread.sleep(chips);
					continue;
				} catch (InterruptedException e) {
					continue;
				}
			}
			repaint(0, 0, width, height);
			applySpeed();
			try {
				Thread.sleep(chips);
			} catch (InterruptedException e) {}
			// The pause requested by lastKey starts only after the frame above has been painted
			// and slept.
			if (lastKey == 1) {
				lastKey = 0;
				gameStep = 1;
			}
		}
	}

	// 로딩 후 대기시간을 게임 스피드에 맞춤
	public final void applySpeed() {
		// The loaders set chips to 300 as a "just loaded" mark. Here it becomes the frame delay:
		// speed 0 gives 100 ms, 1 gives 200 ms, any other value 150 ms. Because this only runs
		// while chips is 300, a speed change takes effect only after the next load call.
		if (chips == 300) {
			if (speed == 0) {
				chips = 100;
				return;
			}
			if (speed == 1) {
				chips = 200;
				return;
			}
			chips = 150;
		}
	}

	public final void paint(Graphics graphics) {
		g = graphics;
		switch (state) {
			case 1:
				graphics.setColor(16777215);
				graphics.fillRect(0, 0, width, height);
				// Anchor 0 is treated as TOP|LEFT, so the offsets centre the splash image.
				// 16777215 is white.
				graphics.drawImage(splash, (width - splash.getWidth()) / 2, (height - splash.getHeight()) / 2, 0);
				break;
			case 2:
				drawLoading();
				break;
			case 3:
				drawIntro();
				break;
			case 4:
				drawMenu();
				break;
			case 5:
				drawSettings();
				break;
			case 6:
				drawInfo();
				break;
			case 8:
				drawPrologue();
				break;
			case 10:
				drawCharacterSelect();
				break;
			case 11:
				drawNationSelect();
				break;
			case 12:
				drawItemSelect();
				break;
			case 13:
				drawDealing();
				break;
			case 14:
				if (gameStep == 0) {
					drawDeal();
					break;
				}
				if (needsRedraw) {
					drawDeal();
					needsRedraw = false;
				}
				break;
			case 15:
				if (gameStep == 0) {
					drawBetting();
					break;
				}
				drawPausedTable();
				break;
			case 16:
				if (gameStep == 0) {
					drawBettingTurn();
					break;
				}
				drawPausedTable();
				break;
			case 17:
				if (gameStep == 0) {
					drawExchange();
					break;
				}
				if (needsRedraw) {
					drawExchange();
					needsRedraw = false;
				}
				break;
			case 18:
				if (gameStep == 0) {
					drawShowdownBackground();
					drawShowdown();
					needsRedraw = false;
					break;
				}
				if (needsRedraw) {
					drawShowdown();
					needsRedraw = true;
				}
				break;
			case 19:
				if (gameStep == 0) {
					drawHiddenHand();
					break;
				}
				if (needsRedraw) {
					drawHiddenHand();
					needsRedraw = false;
				}
				break;
			case 20:
				if (gameStep == 0) {
					drawResult();
					break;
				}
				if (needsRedraw) {
					drawResult();
					needsRedraw = false;
				}
				break;
			case 25:
				drawEnding();
				break;
			case 28:
				drawHelp();
				break;
			case 29:
				drawConfirm();
				// The confirm dialog forces the paused flag so the soft-key strip below is drawn
				// with the confirm label.
				gameStep = 1;
				break;
			case 31:
				drawAbout();
				break;
			default:
				break;
		}
		// 일시정지 표시
		if (gameStep == 1 && state != 1) {
			// The pause box is drawn before the strip in the normal case and after it on the
			// confirm screen, so it stays on top there too.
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
			// Fixed clip for the bottom 28 px of a 176-wide screen. bg is drawn at 0,0 but only
			// this strip shows, covering the old soft-key labels. The clip is not restored for the
			// rest of this paint.
			graphics.setClip(0, 180, 176, 28);
			graphics.drawImage(bg, 0, 0, 20);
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
		keyHit = true;
		switch (state) {
			case 1:
				return;
			case 2:
				return;
			case 3:
				// Intro keys are ignored until status[0] passes 250.
				if (status[0] > 250) {
					state = 30;
					sprCards[0] = null;
					clearSprImages();
					changeScreen(1);
					return;
				}
				break;
			case 4:
				handleMenuKey(keyCode);
				return;
			case 5:
				handleSettingsKey(keyCode);
				return;
			case 6:
				handleInfoKey(keyCode);
				return;
			case 8:
				handlePrologueKey(keyCode);
				return;
			case 10:
				handleCharacterSelectKey(keyCode);
				return;
			case 11:
				handleNationSelectKey(keyCode);
				return;
			case 12:
				handleItemSelectKey(keyCode);
				return;
			case 14:
				if (gameStep == 0) {
					handleDealKey(keyCode);
					return;
				}
				// While paused, only the right soft key or '#' resumes. Every other key is
				// dropped.
				if (keyCode != 35 && keyCode != -7) {
					break;
				}
				gameStep = 0;
				return;
			case 15:
			case 16:
				// In the betting states the right soft key or '#' toggles pause. The left soft key
				// or '*' opens the game menu only when not paused, and other keys are ignored.
				if (keyCode != 35 && keyCode != -7) {
					if (keyCode != 42 && keyCode != -6 || gameStep != 0) {
						break;
					}
					openGameMenu();
					return;
				}
				if (gameStep == 1) {
					gameStep = 0;
					return;
				}
				gameStep = 1;
				return;
			case 17:
				if (gameStep == 0) {
					handleExchangeKey(keyCode);
					return;
				}
				if (keyCode != 35 && keyCode != -7) {
					break;
				}
				gameStep = 0;
				return;
			case 18:
				if (gameStep == 0) {
					handleShowdownKey(keyCode);
					return;
				}
				if (keyCode != 35 && keyCode != -7) {
					break;
				}
				gameStep = 0;
				return;
			case 19:
				if (gameStep == 0) {
					handleHiddenHandKey(keyCode);
					return;
				}
				if (keyCode != 35 && keyCode != -7) {
					break;
				}
				gameStep = 0;
				return;
			case 20:
				if (gameStep == 0) {
					handleResultKey(keyCode);
					return;
				}
				if (keyCode != 35 && keyCode != -7) {
					break;
				}
				gameStep = 0;
				return;
			case 25:
				// Unlike the other states this falls to the end of the switch, with the same
				// effect as returning.
				handleEndingKey(keyCode);
				break;
			case 28:
				handleHelpKey(keyCode);
				return;
			case 29:
				handleConfirmKey(keyCode);
				return;
			case 31:
				handleAboutKey(keyCode);
				return;
			default:
				break;
		}
	}

	// 화면 가운데에 팝업 상자 그리기
	public final void drawPopupBox(int boxWidth, int boxHeight) {
		// Halves are truncated, so odd sizes lose a pixel. For a width of 101, halfWidth is 50 and
		// the box spans centerX-50..centerX+50.
		int halfWidth = boxWidth >> 1;
		int halfHeight = boxHeight >> 1;
		g.setColor(182, 73, 0);
		// The fill is inset 4 px on each side so the border lines drawn after it stay visible. For
		// a 100x60 box that is a 92x52 fill.
		g.fillRect(centerX - halfWidth + 4, centerY - halfHeight + 4, boxWidth - 8, boxHeight - 8);
		g.setColor(219, 182, 85);
		g.drawLine(centerX - halfWidth, centerY - halfHeight + 2, centerX + halfWidth, centerY - halfHeight + 2);
		g.drawLine(centerX - halfWidth, centerY + halfHeight - 3, centerX + halfWidth, centerY + halfHeight - 3);
		g.drawLine(centerX - halfWidth + 2, centerY - halfHeight, centerX - halfWidth + 2, centerY + halfHeight);
		g.drawLine(centerX + halfWidth - 3, centerY - halfHeight, centerX + halfWidth - 3, centerY + halfHeight);
		g.setColor(182, 109, 0);
		g.drawLine(centerX - halfWidth, centerY - halfHeight + 3, centerX + halfWidth, centerY - halfHeight + 3);
		g.drawLine(centerX - halfWidth, centerY + halfHeight - 4, centerX + halfWidth, centerY + halfHeight - 4);
		g.drawLine(centerX - halfWidth + 3, centerY - halfHeight, centerX - halfWidth + 3, centerY + halfHeight);
		g.drawLine(centerX + halfWidth - 4, centerY - halfHeight, centerX + halfWidth - 4, centerY + halfHeight);
		g.setColor(255, 182, 0);
		g.drawLine(centerX - halfWidth, centerY - halfHeight + 4, centerX + halfWidth, centerY - halfHeight + 4);
		g.drawLine(centerX - halfWidth + 4, centerY - halfHeight, centerX - halfWidth + 4, centerY + halfHeight);
		g.setColor(146, 0, 0);
		g.drawLine(centerX - halfWidth, centerY + halfHeight - 5, centerX + halfWidth, centerY + halfHeight - 5);
		g.drawLine(centerX + halfWidth - 5, centerY - halfHeight, centerX + halfWidth - 5, centerY + halfHeight);
		// The corner images are anchored at each corner with TOP|LEFT, TOP|RIGHT, BOTTOM|LEFT and
		// BOTTOM|RIGHT (20, 24, 36, 40), so they sit inside the box.
		g.drawImage(sprButtons[0], centerX - halfWidth, centerY - halfHeight, 20);
		g.drawImage(sprButtons[1], centerX + halfWidth, centerY - halfHeight, 24);
		g.drawImage(sprButtons[2], centerX - halfWidth, centerY + halfHeight, 36);
		g.drawImage(sprButtons[3], centerX + halfWidth, centerY + halfHeight, 40);
	}

	// 사운드 재생 (soundLevel이 0이면 재생 안 함)
	public final void playSound(int fileNum, int volume) {
		// A volume of 0 mutes. Any other value only allows playback and is not applied as a level.
		if (volume == 0) {
			return;
		}
		try {
			// Only one player is kept. The previous one is stopped and closed before a new sound
			// is created.
			if (player0 != null) {
				player0.stop();
				player0.close();
				player0 = null;
			}
			switch (fileNum) {
				case 0:
					player0 = Manager.createPlayer(getClass().getResourceAsStream("/sound/mcheck.mid"), "audio/midi");
					break;
				case 1:
					player0 = Manager.createPlayer(getClass().getResourceAsStream("/sound/fcheck.mid"), "audio/midi");
					break;
				case 2:
					player0 = Manager.createPlayer(getClass().getResourceAsStream("/sound/mbbing.mid"), "audio/midi");
					break;
				case 3:
					player0 = Manager.createPlayer(getClass().getResourceAsStream("/sound/fbbing.mid"), "audio/midi");
					break;
				case 4:
					player0 = Manager.createPlayer(getClass().getResourceAsStream("/sound/mcall.mid"), "audio/midi");
					break;
				case 5:
					player0 = Manager.createPlayer(getClass().getResourceAsStream("/sound/fcall.mid"), "audio/midi");
					break;
				case 6:
					player0 = Manager.createPlayer(getClass().getResourceAsStream("/sound/mqut.mid"), "audio/midi");
					break;
				case 7:
					player0 = Manager.createPlayer(getClass().getResourceAsStream("/sound/fqut.mid"), "audio/midi");
					break;
				case 8:
					player0 = Manager.createPlayer(getClass().getResourceAsStream("/sound/mhalf.mid"), "audio/midi");
					break;
				case 9:
					player0 = Manager.createPlayer(getClass().getResourceAsStream("/sound/fhalf.mid"), "audio/midi");
					break;
				case 10:
					player0 = Manager.createPlayer(getClass().getResourceAsStream("/sound/mdie.mid"), "audio/midi");
					break;
				case 11:
					player0 = Manager.createPlayer(getClass().getResourceAsStream("/sound/fdie.mid"), "audio/midi");
					break;
				case 12:
					player0 = Manager.createPlayer(getClass().getResourceAsStream("/sound/intro.mid"), "audio/midi");
					break;
				case 13:
					player0 = Manager.createPlayer(getClass().getResourceAsStream("/sound/move.mid"), "audio/midi");
					break;
				case 14:
					player0 = Manager.createPlayer(getClass().getResourceAsStream("/sound/select.mid"), "audio/midi");
					break;
				case 15:
					player0 = Manager.createPlayer(getClass().getResourceAsStream("/sound/prologu.mid"), "audio/midi");
					break;
				case 17:
					player0 = Manager.createPlayer(getClass().getResourceAsStream("/sound/win.mid"), "audio/midi");
					break;
				case 18:
					player0 = Manager.createPlayer(getClass().getResourceAsStream("/sound/lose.mid"), "audio/midi");
					break;
				case 19:
					player0 = Manager.createPlayer(getClass().getResourceAsStream("/sound/event.mid"), "audio/midi");
					break;
				case 20:
					player0 = Manager.createPlayer(getClass().getResourceAsStream("/sound/ending.mid"), "audio/midi");
					break;
				default:
					break;
			}
			if (fileNum == 20) {
				player0.setLoopCount(0);
			} else {
				// A loop count of 1 plays the sound once.
				player0.setLoopCount(1);
			}
			player0.start();
			return;
		} catch (Exception e) {
			return;
		}
	}
}
