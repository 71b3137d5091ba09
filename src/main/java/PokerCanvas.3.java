import com.nokia.mid.ui.FullCanvas;
import java.util.Random;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

/**
 * Full-screen canvas holding the menu, loading and table state. The field state selects the
 * current screen and is set by the enter methods below.
 */
public final class PokerCanvas extends FullCanvas implements
		Runnable {
	public RecordStore recordStore = null;
	public Font font = Font.getDefaultFont();
	public String[] menuItems = { "游戏开始", "各部信息", "帮助", "关于", "游戏设置",
			"游戏结束" };
	public int[] scores = new int[8];
	public int[] ranks = new int[8];
	public int counter = 0;
	public int state = 0;
	public int introStep = 0;
	public int level = 1;
	public int chips = 100;
	public int dirtyFlag = 0;
	public int lastKey = 0;
	public int command;
	public int bet2 = 0;
	public int bestScore = 0;
	public int clickCount = 0;
	public Graphics bufferGraphics = null;
	public Graphics backGraphics = null;
	public int screenWidth;
	public int screenHeight;
	public int centerX;
	public int centerY;
	public Image background = null;
	public Image[] images = new Image[20];
	public Image[] cardImages = new Image[30];
	public int phase = 0;
	public int[] handRanks = new int[4];
	public GameState[] hands = new GameState[4];
	public int handCount;
	public long pot = 0L;
	public long balance = 30000000L;
	public long bet;
	public long elapsedTime;
	public Random random = null;
	public int[] counters = new int[5];
	public long animFrame;
	public int hint;
	public int flashIndex;
	public int soundSetting = 3;

	// Chooses the next move of the computer player at the given seat and
	// moves its pending stake into the pot.
	public final int decideAction(int player) {
		int action = -1;
		// Dealt counts the calls for this seat. The tier in win is chosen only on the first call
		// and then kept, and a tier of 5 is never replaced. Stage is cleared on the third call, or
		// on the second in phase 4.
		this.hands[player].dealt++;
		if (this.hands[player].dealt == 3) {
			this.hands[player].stage = 0;
		}

		if (this.phase == 4 && this.hands[player].dealt == 2) {
			this.hands[player].stage = 0;
		}

		int roll;
		if (this.hands[player].dealt == 1 && this.hands[player].win != 5) {
			int stronger;
			int tied;
			switch (this.phase) {
			case 4:
				// Because the remainder keeps the sign of nextInt(), Math.abs of nextInt() % n
				// gives 0..n-1. Here a 0 (about one time in three) picks tier 4.
				if ((roll = Math.abs(this.random.nextInt() % 3)) == 0) {
					this.hands[player].win = 4;
				} else {
					this.hands[player].win = 3;
				}
				break;
			case 5:
				stronger = 0;

				// Counts the other seats whose handRanks is exactly 105. If there is any such
				// seat, the tier chosen below is lowered to 0..2 at 118.
				for (int other = 0; other < 4; ++other) {
					if (this.handRanks[other] == 105 && other != player) {
						++stronger;
					}
				}

				if (this.hands[player].round < 104) {
					roll = Math.abs(this.random.nextInt() % 3);
					if (this.handRanks[player] == 103) {
						this.hands[player].win = 3;
					} else if (roll == 0) {
						this.hands[player].win = 2;
					} else if (roll == 1) {
						this.hands[player].win = 3;
					} else {
						this.hands[player].win = 1;
					}
				} else if (this.hands[player].round < 108) {
					if (this.handRanks[player] == 103) {
						this.hands[player].win = 4;
					} else if ((roll = Math.abs(this.random.nextInt() % 7)) > 5) {
						this.hands[player].win = 4;
					} else if (roll > 2) {
						this.hands[player].win = 3;
					} else if (roll > 0) {
						this.hands[player].win = 2;
					} else {
						this.hands[player].win = 1;
					}
				} else if ((roll = Math.abs(this.random.nextInt() % 7)) > 3) {
					this.hands[player].win = 4;
				} else if (roll > 0) {
					this.hands[player].win = 3;
				} else {
					this.hands[player].win = 2;
				}

				if (stronger > 0) {
					if (this.hands[player].round >= 105) {
						if ((roll = Math.abs(this.random.nextInt() % 4)) == 0) {
							this.hands[player].win = 1;
						} else {
							this.hands[player].win = 2;
						}
					} else if ((roll = Math.abs(this.random.nextInt() % 4)) == 0) {
						this.hands[player].win = 0;
					} else {
						this.hands[player].win = 1;
					}
				}
				break;
			case 6:
				stronger = 0;
				tied = 0;

				// Counts unfinished rivals whose handRanks is at least this seat's round. On an
				// equal value, the first card's value mod 13 breaks the tie, so 25 % 13 = 12 beats
				// 11 % 13 = 11. Tied counts every equal-valued rival.
				for (int other = 0; other < 4; ++other) {
					if (!this.hands[other].finished
							&& this.handRanks[other] >= this.hands[player].round
							&& other != player) {
						if (this.handRanks[other] == this.hands[player].round) {
							if (this.hands[other].suits[0] % 13 > this.hands[player]
									.hand[0] % 13) {
								++stronger;
							}

							++tied;
						} else {
							++stronger;
						}
					}
				}

				if (stronger > 0) {
					if (this.hands[player].round >= 104) {
						this.hands[player].win = 2;
					} else if (this.hands[player].round >= 106) {
						this.hands[player].win = 3;
					} else if (stronger == tied) {
						this.hands[player].win = 1;
					} else if ((roll = Math.abs(this.random.nextInt() % 4)) == 0) {
						this.hands[player].win = 1;
					} else {
						this.hands[player].win = 0;
					}
				} else if (this.hands[player].round == 103) {
					this.hands[player].win = 2;
				} else if (this.hands[player].round == 102) {
					if ((roll = Math.abs(this.random.nextInt() % 4)) == 0) {
						this.hands[player].win = 2;
					} else {
						this.hands[player].win = 1;
					}
				} else if ((roll = Math.abs(this.random.nextInt() % 5)) > 2) {
					this.hands[player].win = 4;
				} else if (roll > 0) {
					this.hands[player].win = 3;
				} else {
					this.hands[player].win = 6;
				}
				break;
			case 7:
				stronger = 0;

				// Same count as in phase 6 without the tie tally. Any stronger rival drops the
				// tier to 0.
				for (int other = 0; other < 4; ++other) {
					if (!this.hands[other].finished
							&& this.handRanks[other] >= this.hands[player].round
							&& other != player) {
						if (this.handRanks[other] == this.hands[player].round) {
							if (this.hands[other].suits[0] % 13 > this.hands[player]
									.hand[0] % 13) {
								++stronger;
							}
						} else {
							++stronger;
						}
					}
				}

				if (stronger >= 1) {
					this.hands[player].win = 0;
				} else if (this.hands[player].round >= 108) {
					if ((roll = Math.abs(this.random.nextInt() % 3)) == 0) {
						this.hands[player].win = 6;
					} else {
						this.hands[player].win = 4;
					}
				} else if (this.hands[player].round >= 105) {
					if (this.hands[player].credits == 1) {
						if ((roll = Math.abs(this.random.nextInt() % 2)) == 1) {
							this.hands[player].win = 4;
						} else {
							this.hands[player].win = 3;
						}
					} else if ((roll = Math.abs(this.random.nextInt() % 3)) == 0) {
						this.hands[player].win = 4;
					} else if (roll == 1) {
						this.hands[player].win = 3;
					} else {
						this.hands[player].win = 2;
					}
				} else if (this.hands[player].round == 104) {
					if (this.hands[player].hand[0] % 13 > 9) {
						if ((roll = Math.abs(this.random.nextInt() % 3)) == 0) {
							this.hands[player].win = 4;
						} else if (roll == 1) {
							this.hands[player].win = 3;
						} else {
							this.hands[player].win = 2;
						}
					} else if ((roll = Math.abs(this.random.nextInt() % 3)) == 0) {
						this.hands[player].win = 3;
					} else if (roll == 1) {
						this.hands[player].win = 2;
					} else {
						this.hands[player].win = 1;
					}
				} else if (this.hands[player].round == 103) {
					if ((roll = Math.abs(this.random.nextInt() % 4)) == 0) {
						this.hands[player].win = 2;
					} else {
						this.hands[player].win = 1;
					}
				} else if ((roll = Math.abs(this.random.nextInt() % 4)) == 0) {
					this.hands[player].win = 1;
				} else {
					this.hands[player].win = 0;
				}
			}
		}

		switch (this.hands[player].win) {
		case 0:
			// Actions 0, 1, 3 and 4 clear cursor on every seat, and 1, 3 and 4 also clear level,
			// so these branches apply only until some seat acts that way.
			if (this.hands[player].cursor == 1) {
				if ((roll = Math.abs(this.random.nextInt() % 5)) == 0) {
					action = 5;
				} else if (roll > 2) {
					action = 0;
				} else {
					action = 1;
				}
			} else if (this.hands[player].level == 1) {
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
			if (this.hands[player].cursor == 1) {
				if ((roll = Math.abs(this.random.nextInt() % 5)) > 1) {
					action = 0;
				} else {
					action = 1;
				}
			} else if (this.hands[player].level == 1) {
				if ((roll = Math.abs(this.random.nextInt() % 5)) > 1) {
					action = 2;
				} else {
					action = 1;
				}
			} else if (this.handCount > 2) {
				action = 5;
			} else {
				action = 2;
			}
			break;
		case 2:
			if (this.hands[player].cursor == 1) {
				if ((roll = Math.abs(this.random.nextInt() % 5)) < 2) {
					action = 3;
				} else if (roll < 3) {
					action = 0;
				} else {
					action = 1;
				}
			} else if (this.hands[player].level == 1) {
				if ((roll = Math.abs(this.random.nextInt() % 5)) < 2) {
					action = 3;
				} else if (roll < 3) {
					action = 1;
				} else {
					action = 2;
				}
			} else if ((roll = Math.abs(this.random.nextInt() % 5)) == 4
					&& this.hands[player].stage == 1) {
				action = 3;
			} else {
				action = 2;
			}
			break;
		case 3:
			if (this.hands[player].level == 1) {
				if ((roll = Math.abs(this.random.nextInt() % 5)) == 0) {
					action = 1;
				} else if (roll == 1) {
					action = 4;
				} else {
					action = 3;
				}
			} else if (this.hands[player].stage == 1) {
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
			if (this.hands[player].stage == 1) {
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
			if (this.hands[player].cursor == 1) {
				action = 1;
			} else if (this.hands[player].level == 1) {
				action = 1;
			} else if (this.hands[player].stage == 1) {
				if ((roll = Math.abs(this.random.nextInt() % 3)) == 0) {
					action = 3;
				} else {
					action = 4;
				}
			} else {
				action = 2;
			}
		}

		// For every action except 5, the seat's pending stake goes into the pot before any raise
		// is worked out, so the share taken at 395 already includes it. With action 5 the stake is
		// never paid, yet it is still zeroed at 416.
		if (action != 5) {
			this.pot += this.hands[player].startTime;
			this.hands[player].elapsed += this.hands[player].startTime;
			this.bet += this.hands[player].startTime;
		}

		if (action == 0) {
			for (int seat = 0; seat < 4; ++seat) {
				this.hands[seat].cursor = 0;
				this.hands[seat].lastKey = 1;
			}

			this.hands[player].stage = 0;
		} else if (action == 1) {
			for (int seat = 0; seat < 4; ++seat) {
				this.hands[seat].cursor = 0;
				this.hands[seat].level = 0;
				this.hands[seat].lastKey = 1;
				// Every seat now owes 50. Bet is set rather than added, so it becomes 50 whatever
				// it held before.
				this.hands[seat].startTime = 50L;
			}

			this.pot += 50L;
			this.hands[player].elapsed += 50L;
			this.bet = 50L;
		} else if (action == 2) {
			this.hands[player].level = 0;
			this.hands[player].stage = 0;
		} else if (action == 4 || action == 3) {
			long share;
			if (action == 4) {
				share = this.pot >> 1;
			} else {
				share = this.pot >> 2;
			}

			// rounded down to a multiple of ten
			long raise = share / 10L * 10L;

			for (int seat = 0; seat < 4; ++seat) {
				this.hands[seat].cursor = 0;
				this.hands[seat].level = 0;
				this.hands[seat].lastKey = 1;
				// Every seat's pending stake grows by the raise, this seat's included. This seat's
				// copy is cleared at 416, because pot, elapsed and bet were charged for it
				// directly just below.
				this.hands[seat].startTime += raise;
			}

			this.pot += raise;
			this.hands[player].elapsed += raise;
			this.bet += raise;
			++this.handCount;
		}

		// This always runs last, so after any action this seat owes nothing until another seat's
		// action sets a new stake.
		this.hands[player].startTime = 0L;
		return action;
	}

	public final void showNotify() {
	}

	public final void hideNotify() {
	}

	public final void enterIntro() {
		this.loadStageImages(0);
		this.counters[0] = 0;
		this.counters[1] = 0;
		this.state = 1;
	}

	public final void drawLoading() {
		// Counters[0] rises by 30 a frame and is capped at 256 once it passes 250, which happens
		// on the ninth frame. Every capped frame then advances counters[1]. The tenth frame
		// therefore draws and releases the splash image, and the eleventh moves to the menu.
		this.counters[0] += 30;
		if (this.counters[0] > 250) {
			this.counters[0] = 256;
			++this.counters[1];
		}

		this.backGraphics.setColor(0, 0, 0);
		this.backGraphics.fillRect(0, 0, this.screenWidth, this.screenHeight);
		this.backGraphics.setColor(16777215);
		this.backGraphics.drawString("读取中...", 88, 94, 17);
		if (this.counters[1] == 2) {
			this.bufferGraphics.drawImage(this.cardImages[0], 0, 0, 20);
			// Releases the splash image after its one use so the collector can reclaim it.
			this.cardImages[0] = null;
			System.gc();
		} else if (this.counters[1] == 3) {
			this.state = 30;
			this.enterMenu2();
		}
	}

	public final void enterMenu2() {
		this.loadStageImages(1);
		this.counters[0] = 0;
		this.level = 1;
		this.state = 3;
	}

	public final void drawPressAnyKey() {
		this.counters[0] += 30;
		if (this.counters[0] > 250) {
			this.counters[0] = 256;
			++this.counters[1];
		}

		this.backGraphics.drawImage(this.background, 0, 0, 20);
		this.backGraphics.drawImage(this.cardImages[1], this.screenWidth, 0, 24);
		this.backGraphics.drawImage(this.images[1], 0, this.screenHeight - 82, 20);
		this.backGraphics.drawImage(this.images[4], this.screenWidth - 2, 2, 24);
		// The text appears only once the fade counter is capped at exactly 256, and then only on
		// odd animation frames.
		if (this.counters[0] == 256 && this.animFrame % 2L == 1L) {
			this.drawOutlinedText("按任意键", this.centerX, this.screenHeight - 70,
					false, 17);
		}

	}

	/**
	 * Passing 1 puts the menu cursor back on the first entry. Returning from help or options
	 * passes 0, so the cursor keeps its place.
	 */
	public final void enterGameSetup(int resetSelection) {
		this.level = 1;
		this.bet2 = 0;
		if (resetSelection == 1) {
			this.hint = 0;
		}

		this.introStep = 0;
		this.counters[0] = 0;
		this.counters[1] = 0;
		this.state = 4;
	}

	// Draws a framed text panel centred on screen, sized for the given number of lines.
	public final void drawPanel(int lines) {
		// For 12 lines, top is centerY - 75 and bottom is centerY + 57, and the white fill is 137
		// by 125 pixels.
		int top = this.centerY - (lines + 1) * 5 - 10;
		int bottom = top + 12 + lines * 10;
		this.backGraphics.setColor(255, 255, 255);
		this.backGraphics.fillRect(this.centerX - 69, top + 12, 137,
				lines * 10 + 5);
		this.backGraphics.drawImage(this.cardImages[11], this.centerX, top, 17);
		this.backGraphics.setColor(73, 109, 0);
		this.backGraphics.drawLine(this.centerX - 68, bottom, this.centerX + 67,
				bottom);
		this.backGraphics.drawLine(this.centerX - 68, bottom + 2,
				this.centerX + 67, bottom + 2);
		this.backGraphics.drawLine(this.centerX - 70, top + 14,
				this.centerX - 70, bottom - 5);
		this.backGraphics.drawLine(this.centerX - 68, top + 14,
				this.centerX - 68, bottom - 5);
		this.backGraphics.drawLine(this.centerX + 69, top + 14,
				this.centerX + 69, bottom - 5);
		this.backGraphics.drawLine(this.centerX + 67, top + 14,
				this.centerX + 67, bottom - 5);
		this.backGraphics.setColor(219, 219, 0);
		this.backGraphics.drawLine(this.centerX - 68, bottom + 1,
				this.centerX + 67, bottom + 1);
		this.backGraphics.drawLine(this.centerX - 69, top + 14,
				this.centerX - 69, bottom - 5);
		this.backGraphics.drawLine(this.centerX + 68, top + 14,
				this.centerX + 68, bottom - 5);
		this.backGraphics.drawImage(this.cardImages[13], this.centerX - 70,
				bottom - 5, 20);
		this.backGraphics.drawImage(this.cardImages[14], this.centerX + 70,
				bottom - 5, 24);
	}

	public final void drawMainMenu() {
		// A level of 1 asks for one full background draw. The flag is cleared so that later frames
		// only redraw the text over it.
		if (this.level == 1) {
			this.backGraphics.drawImage(this.background, 0, 0, 20);
			this.backGraphics.drawImage(this.cardImages[1], this.screenWidth, 0,
					24);
			this.level = 0;
		}

		for (int item = 0; item < 6; ++item) {
			this.drawOutlinedText(this.menuItems[item], 5, 70 + item * 19,
					false, 20);
		}

		this.drawOutlinedText(this.menuItems[this.hint], 5, 70 + this.hint * 19,
				true, 20);
		this.backGraphics.drawString("确定", 0, 190, 0);
		if (this.introStep == 1) {
			this.backGraphics.setColor(0, 71, 0);
			this.backGraphics.fillRoundRect(this.centerX - 40, this.centerY - 30,
					80, 54, 10, 10);
			this.backGraphics.setColor(143, 255, 0);
			this.backGraphics.fillRoundRect(this.centerX - 39,
					this.centerY - 29, 78, 52, 10, 10);
			this.backGraphics.setColor(0, 0, 0);
			this.backGraphics.fillRoundRect(this.centerX - 38,
					this.centerY - 28, 76, 50, 10, 10);
			this.backGraphics.setColor(143, 255, 0);
			// LoadData() runs on every frame the dialog shows. With saved data there are three
			// entries, otherwise two.
			if (this.loadData()) {
				this.backGraphics.drawString("继续", this.centerX,
						this.centerY - 24, 17);
				this.backGraphics.drawString("新游戏", this.centerX,
						this.centerY - 9, 17);
				this.backGraphics.drawString("取消", this.centerX,
						this.centerY + 6, 17);
			} else {
				this.backGraphics.drawString("新游戏", this.centerX,
						this.centerY, 17);
				this.backGraphics.drawString("取消", this.centerX,
						this.centerY + 15, 17);
			}

			// the selected entry blinks white every other frame
			this.counters[1]++;
			if (this.counters[1] % 2 == 1) {
				this.backGraphics.setColor(255, 255, 255);
			}

			switch (this.counters[0]) {
			case 0:
				this.backGraphics.drawString("继续", this.centerX,
						this.centerY - 24, 17);
				break;
			case 1:
				this.backGraphics.drawString("新游戏", this.centerX,
						this.centerY - 9, 17);
				break;
			default:
				this.backGraphics.drawString("取消", this.centerX,
						this.centerY + 6, 17);
			}
		}

		if (this.bet2 == 1) {
			this.drawLoadingBox();
		}

	}

	// Draws the text over an outline in the current colour, then the text
	// itself in red when highlighted or white otherwise.
	public final void drawOutlinedText(String text, int x, int y,
			boolean highlighted, int anchor) {
		this.backGraphics.drawString(text, x + 1, y, anchor);
		this.backGraphics.drawString(text, x + 1, y + 1, anchor);
		this.backGraphics.drawString(text, x + 1, y - 1, anchor);
		this.backGraphics.drawString(text, x - 1, y, anchor);
		this.backGraphics.drawString(text, x - 1, y + 1, anchor);
		this.backGraphics.drawString(text, x - 1, y - 1, anchor);
		this.backGraphics.drawString(text, x, y + 1, anchor);
		this.backGraphics.drawString(text, x, y - 1, anchor);
		if (highlighted) {
			this.backGraphics.setColor(255, 0, 0);
		} else {
			this.backGraphics.setColor(255, 255, 255);
		}

		this.backGraphics.drawString(text, x, y, anchor);
		// The colour is reset to black so that the next call's outline is drawn black. The menu
		// loop above relies on this.
		this.backGraphics.setColor(0, 0, 0);
	}

	public final void handleMenuKey(int keyCode) {
		if (this.introStep == 1) {
			switch (keyCode) {
			case -6:
			case -5:
			case 53:
				this.playMusic(14, this.soundSetting);
				switch (this.counters[0]) {
				case 0:
					this.state = 30;
					this.bet2 = 1;
					// The box is drawn and forced onto the screen before setupPlayers, so it stays
					// visible while setup runs.
					this.drawLoadingBox();
					this.setupPlayers();
					break;
				case 1:
					this.state = 30;
					this.counter = 0;
					this.clickCount = 0;
					// A new game restores the default score table and the starting balance, which
					// is the same as the field's initial value. It saves them before setup, so a
					// later "继续" loads these values.
					this.scores[0] = 710;
					this.scores[1] = 11200;
					this.scores[2] = 4320;
					this.scores[3] = 5100;
					this.scores[4] = 3800;
					this.scores[5] = 4900;
					this.scores[6] = 2060;
					this.scores[7] = 4250;
					this.balance = 30000000L;
					this.saveData();
					this.bet2 = 1;
					this.drawLoadingBox();
					this.setupPlayers();
					break;
				case 2:
					this.introStep = 0;
					this.level = 1;
				}
				break;
			case -2:
				this.playMusic(13, this.soundSetting);
				// The dialog selection wraps within 0..2. Keys -1 and 50 move up, and keys -2 and
				// 56 move down.
				if (++this.counters[0] > 2) {
					this.counters[0] = 0;
				}
				break;
			case -1:
				this.playMusic(13, this.soundSetting);
				if (--this.counters[0] < 0) {
					this.counters[0] = 2;
				}
				break;
			case 50:
				this.playMusic(13, this.soundSetting);
				if (--this.counters[0] < 0) {
					this.counters[0] = 2;
				}
				break;
			case 56:
				this.playMusic(13, this.soundSetting);
				if (++this.counters[0] > 2) {
					this.counters[0] = 0;
				}
			}
		} else {
			switch (keyCode) {
			case -6:
			case -5:
			case 53:
				this.playMusic(14, this.soundSetting);
				switch (this.hint) {
				case 0:
					this.introStep = 1;
					this.counters[0] = 0;
					break;
				case 1:
					this.showStatus();
					return;
				case 2:
					this.enterOptions();
					return;
				case 3:
					this.showMainMenu();
					return;
				case 4:
					this.showStartMenu();
					return;
				case 5:
					this.exitGame();
					return;
				}
				break;
			case -2:
				this.playMusic(13, this.soundSetting);
				// The menu cursor wraps within 0..5, one step per entry in menuItems.
				if (++this.hint > 5) {
					this.hint = 0;
				}
				break;
			case -1:
				this.playMusic(13, this.soundSetting);
				if (--this.hint < 0) {
					this.hint = 5;
				}
				break;
			case 50:
				this.playMusic(13, this.soundSetting);
				if (--this.hint < 0) {
					this.hint = 5;
				}
				break;
			case 56:
				this.playMusic(13, this.soundSetting);
				if (++this.hint > 5) {
					this.hint = 0;
				}
			}
		}

	}

	public final void enterOptions() {
		this.loadOptionalImages(6);
		this.flashIndex = 0;
		this.level = 1;
		this.state = 6;
	}

	public final void handleOptionsKey(int keyCode) {
		switch (keyCode) {
		case -7:
			this.clearUiImages();
			this.enterGameSetup(0);
			break;
		default:
			break;
		case -4:
		case 54:
			this.playMusic(13, this.soundSetting);
			// FlashIndex wraps within 0..7 in both directions.
			if (++this.flashIndex > 7) {
				this.flashIndex = 0;
			}
			break;
		case -3:
		case 52:
			this.playMusic(13, this.soundSetting);
			if (--this.flashIndex < 0) {
				this.flashIndex = 7;
			}
		}

	}

	public final void handleHelpKey(int keyCode) {
		if (keyCode == -7) {
			this.clearUiImages();
			this.enterGameSetup(0);
		}

	}

	public final void drawHelp() {
		this.backGraphics.drawImage(this.background, 0, 0, 20);
		this.drawPanel(12);
		int titleY = this.centerY - 60 + 1;
		this.drawOutlinedText("帮助", this.centerX, titleY - 10, false, 17);
		this.backGraphics.setColor(0, 0, 170);
		this.drawHelpPage();
		this.backGraphics.drawImage(this.images[6], 55, this.screenHeight - 15,
				24);
		this.backGraphics.drawImage(this.images[7],
				this.screenWidth - 55, this.screenHeight - 15, 20);
	}

	// Shows a "loading" box and forces it onto the screen at once.
	public final void drawLoadingBox() {
		this.backGraphics.setColor(0, 71, 0);
		this.backGraphics.fillRoundRect(this.centerX - 25, this.centerY - 7, 49,
				25, 10, 10);
		this.backGraphics.setColor(143, 255, 0);
		this.backGraphics.fillRoundRect(this.centerX - 24, this.centerY - 6, 47,
				23, 10, 10);
		this.backGraphics.setColor(0, 0, 0);
		this.backGraphics.fillRoundRect(this.centerX - 23, this.centerY - 5, 45,
				21, 10, 10);
		this.backGraphics.setColor(143, 255, 0);
		this.backGraphics.drawString("读取中...", this.centerX, this.centerY, 17);
		// Together with serviceRepaints(), this blocks until the box has been painted, even when
		// the caller goes on with lengthy work.
		this.repaint(0, 0, this.screenWidth, this.screenHeight);
		this.serviceRepaints();
	}
}
