import com.nokia.mid.ui.FullCanvas;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * 游戏Canvas类.
 */
public final class PokerCanvas extends FullCanvas implements Runnable {

    public RecordStore recordStore = null;
    public Font font = Font.getDefaultFont();
    public boolean paused = false;
    public long[] betTimeLimits = {12000000L, 6000000L, 4800000L, 6000000L, 13200000L, 7200000L};//第i种下注时间限制
    /**
     * Each entry equals the betTimeLimits entry at the same index divided by 300000, for example
     * 12000000 / 300000 = 40 and 13200000 / 300000 = 44.
     */
    public int[] abilityBonus = {40, 20, 16, 20, 44, 24};
    public String[] clubNames = {"\u5149\u8363\u4ff1\u4e50\u90e8", "\u6606\u5170\u4ff1\u4e50\u90e8",
            "\u65b0\u5f95\u4ff1\u4e50\u90e8", "\u516c\u6c11\u4ff1\u4e50\u90e8", "\u5168\u5317\u4ff1\u4e50\u90e8",
            "\u5357\u534e\u4ff1\u4e50\u90e8", "\u6e05\u6c34\u4ff1\u4e50\u90e8", "\u5ddd\u5d0e\u4ff1\u4e50\u90e8"};
    public String[] introText = {"\u795d\u8d3a!", "\u4ff1\u4e50\u90e8\u5b9e\u529b", "\u5728\u5f88\u4e45\u4ee5\u524d",
            "\u5404\u4e2a\u4ff1\u4e50\u90e8", "\u5b9e\u529b\u4e0d\u76f8\u4e0a", "\u4e0b\uff0c\u6700\u8fd1\u4e00\u3002",
            "\u6bb5\u65f6\u95f4\u7eb7\u4e89", "\u5e76\u8d77\uff0c\u5404\u5bb6", "\u4ff1\u4e50\u90e8\u5f00\u59cb",
            "\u4e89\u593a\u9886\u5148\u5730", "\u4f4d\u3002", "", "\u4ff1\u4e50\u90e8\u5341\u5206",
            "\u76f8\u4fe1\u4f60\u3002", "\u4ece\u73b0\u5728\u5f00\u59cb", "\u8bf7\u60a8\u6311\u6218\u6700",
            "\u9ad8\u7684\u7eaa\u5f55\u5427\uff01", ""};
    public String[] menuItems = {"\u6e38\u620f\u5f00\u59cb", "\u5404\u90e8\u4fe1\u606f", "\u5e2e\u52a9", "\u5173\u4e8e",
            "\u6e38\u620f\u8bbe\u7f6e", "\u6e38\u620f\u7ed3\u675f"};
    /**
     * One entry per clubNames entry (8), persisted as records 3..10.
     */
    public int[] strength = new int[8]; //第i个部的实力（rms存储）
    public int[] tempStrength = new int[8];
    public int counter = 0;
    public int state = 0;
    public int subState = 0;
    public int stage = 1;
    public int progress = 100;
    public int menuIndex = 0;
    public int scrollTimes = 0;
    public int leftX;
    public boolean busy = false;
    public boolean soundOn = false;
    public int currentPlayer = 0;
    public int lastActor = 0;
    public int clickNo = 0;
    public int dealer = 0;
    public PatrioticPoker midlet = null;
    public Graphics bufferGraphics = null;
    public Graphics screenGraphics = null;
    public Thread thread = new Thread(this);
    public int width;
    public int height;
    public int ox;
    public int oy;
    public int frame = 0;
    public Image offscreen = null;
    public Image[] backgrounds = new Image[6];
    public Image[] buttonImages = new Image[20];
    public Image[] handImages = new Image[30];
    public Image[] numberImages = new Image[5];
    public Image[] cardImages = new Image[3];
    public Image logo;
    public int mode = 0;
    public int[] deck = new int[52];
    public int[] playerBets = new int[4];
    public int[] playerChips = new int[4];
    public int[] playerActions = new int[4];
    public int[] playerScores = new int[4];
    public int[] handRanks = new int[4];
    public int[] playerFlags = new int[4];
    public GameState[] hands = new GameState[4];
    public int tip;
    public int flash;
    public int instr;
    public int instrNo;
    public int[] betTypes = new int[6];
    public int betTypeTime;
    public long pot = 0L;
    public long balance = 30000000L;//账本余额
    public long refreshInterval = 50L;
    public long bet;
    public long totalBetTime;
    public Random random = null;
    public int[] computerSpeak = new int[5];
    public long timer;
    public int selectIndex;
    public int pageIndex;
    public int tickCount;
    public int volume = 3;
    public int helpPage = 0;
    private String infoLabel = "\u4fe1\u606f";
    private String strengthLabel = " \u5404\u4ff1\u4e50\u90e8\u5b9e\u529b";
    private String shopLabel = "\u8d2d\u4e70\u88c5\u5907";
    private String menuLabel = "\u83dc\u5355";
    private String moneyLabel = "\u94b1";
    private String titleLabel = "\u6e38\u620f....\u534e\u4e3d";
    private String phoneNumber = "01234567890";
    private String email = "support@mail.example";
    public int lastKey;
    public Player player = null;

    public PokerCanvas(PatrioticPoker midlet) {
        logo = null;
        try {
            logo = Image.createImage("/image/cmcc.png");
        } catch (Exception e) {
        }

        this.midlet = midlet;

        ox = (width = ((Canvas) this).getWidth()) >> 1;
        oy = (height = ((Canvas) this).getHeight()) >> 1;

        for (int i = 0; i < 4; i++) {
            hands[i] = new GameState();
        }
        Runtime.getRuntime();
        try {
            // Opening with create=true only makes sure the "Poker" store exists; each save or load
            // reopens it.
            recordStore = RecordStore.openRecordStore("Poker", true);
            recordStore.closeRecordStore();
        } catch (final RecordStoreException recordstoreexception) {
        }
        random = new Random();
        random.setSeed(System.currentTimeMillis());
        offscreen = Image.createImage(width, height);
        bufferGraphics = offscreen.getGraphics();
        for (int i = 0; i < 52; i++) {
            deck[i] = i;
        }
        strength[0] = 710;
        strength[1] = 11200;
        strength[2] = 4320;
        strength[3] = 5100;
        strength[4] = 3800;
        strength[5] = 4900;
        strength[6] = 2060;
        strength[7] = 4250;

        // The defaults set above stay only when the store is empty, and in that case they are
        // written out as the first save.
        if (!loadRecords()) saveRecords();
        initGame();
        playMusic(12, volume);//背景音乐
        // Started last, so the game thread only ever sees loaded records and an initialised game.
        thread.start();
    }

    /**
     * 保存记录到RMS（记录1：counter，2：clickNo，3~10：各部实力，11：账本余额）
     */
    public final synchronized void saveRecords() {
        final ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();
        final DataOutputStream dataoutputstream = new DataOutputStream(bytearrayoutputstream);
        RecordStore recordstore = null;
        try {
            final boolean flag = (recordstore = RecordStore.openRecordStore("Poker", true)).enumerateRecords(null, null, false).hasNextElement();
            byte[] abyte0 = null;
            if (!flag) {
                bytearrayoutputstream.reset();
                dataoutputstream.writeInt(counter);
                dataoutputstream.flush();
                abyte0 = bytearrayoutputstream.toByteArray();
                // In a newly created store, RMS hands out record IDs 1, 2, 3 and so on in
                // addRecord order. That is what gives the layout 1 = counter, 2 = clickNo, 3..10 =
                // strength[0..7] and 11 = balance.
                recordstore.addRecord(abyte0, 0, abyte0.length);

                bytearrayoutputstream.reset();
                dataoutputstream.writeInt(clickNo);
                dataoutputstream.flush();
                abyte0 = bytearrayoutputstream.toByteArray();
                recordstore.addRecord(abyte0, 0, abyte0.length);

                for (int i = 0; i < 8; i++) {
                    bytearrayoutputstream.reset();
                    dataoutputstream.writeInt(strength[i]);
                    dataoutputstream.flush();
                    abyte0 = bytearrayoutputstream.toByteArray();
                    recordstore.addRecord(abyte0, 0, abyte0.length);
                }
                //账本余额
                bytearrayoutputstream.reset();
                // Balance is the only 8-byte record, and loadRecords reads ID 11 back with
                // readLong to match.
                dataoutputstream.writeLong(balance);
                dataoutputstream.flush();
                abyte0 = bytearrayoutputstream.toByteArray();
                recordstore.addRecord(abyte0, 0, abyte0.length);
            } else {
                bytearrayoutputstream.reset();
                dataoutputstream.writeInt(counter);
                dataoutputstream.flush();
                abyte0 = bytearrayoutputstream.toByteArray();
                // Overwrites by fixed IDs 1 to 11, so this branch assumes the store was filled by
                // the branch above. If a needed ID is missing, setRecord throws a
                // RecordStoreException, the method returns, and later fields stay unwritten.
                recordstore.setRecord(1, abyte0, 0, abyte0.length);

                bytearrayoutputstream.reset();
                dataoutputstream.writeInt(clickNo);
                dataoutputstream.flush();
                abyte0 = bytearrayoutputstream.toByteArray();
                recordstore.setRecord(2, abyte0, 0, abyte0.length);

                for (int j = 0; j < 8; j++) {
                    bytearrayoutputstream.reset();
                    dataoutputstream.writeInt(strength[j]);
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
            return;
        } catch (final RecordStoreException _ex) {
            return;
        } catch (final Exception _ex) {
            return;
        } finally {
            try {
                bytearrayoutputstream.close();
            } catch (final Exception _ex) {
            }
            try {
                dataoutputstream.close();
            } catch (final Exception _ex) {
            }
            // recordstore is still null if opening failed; the resulting exception is absorbed
            // here.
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
    public final synchronized boolean loadRecords() {
        ByteArrayInputStream bytearrayinputstream = null;
        DataInputStream datainputstream = null;
        RecordStore recordstore = null;
        boolean flag = false;
        try {
            recordstore = RecordStore.openRecordStore("Poker", true);
            final RecordEnumeration recordenumeration = recordstore.enumerateRecords(null, null, false);
            if (!recordenumeration.hasNextElement()) {
                flag = false;
            } else {
                while (recordenumeration.hasNextElement()) {
                    final int [] o = new int [] {-1};
                    o[0] = recordenumeration.nextRecordId();
                    bytearrayinputstream = new ByteArrayInputStream(recordstore.getRecord(o[0]));
                    datainputstream = new DataInputStream(bytearrayinputstream);
                    int i = 0;
                    // Records are matched by ID, not by enumeration order, because the enumeration
                    // has no defined order. IDs outside 1..11 are read but ignored.
                    if (o[0] == 1) {
                        i = datainputstream.readInt();
                        datainputstream.reset();
                        counter = i;
                    } else if (o[0] == 2) {
                        i = datainputstream.readInt();
                        datainputstream.reset();
                        clickNo = i;
                    } else if (o[0] > 2 && o[0] < 11) {
                        i = datainputstream.readInt();
                        datainputstream.reset();
                        strength[o[0] - 3] = i;
                    } else if (o[0] == 11) {
                        long l = 0L;//账本余额
                        l = datainputstream.readLong();
                        datainputstream.reset();
                        balance = l;
                    }
                }
                // True whenever the store had any record, even if some of IDs 1..11 were absent.
                // Missing fields keep their in-memory values.
                flag = true;
            }
        } catch (IOException ioexception) {
            flag = false;
        } catch (RecordStoreException recordstoreexception) {
            flag = false;
        } catch (Exception _ex) {
            flag = false;
        } finally {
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
            int first = deck[i];
            // The remainder is taken before abs, so it lies in -51..51 and abs maps it to a valid
            // index 0..51, even for Integer.MIN_VALUE. Each step swaps, so deck stays a
            // permutation of 0..51 across repeated shuffles.
            int randIndex=Math.abs((int)(random.nextInt())%52);
            deck[i] = deck[randIndex];
            deck[randIndex] = first;
        }

        // Card values 0..51 encode suit as value / 13 and rank as value % 13, with 12 the top
        // rank. Each player gets 7 consecutive deck cards; positions 28..51 are not dealt here.
        // sortedCards starts unsorted and must go through sortCards before any check method reads
        // it.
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

        // The four open cards are cards[2..5]; cards 0, 1 and 6 are never copied here.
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

    	// Insertion sort, descending by rank only. Equal ranks keep their dealt order, so suits
    	// within a rank are not ordered.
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

		rank = checkFlush(inx);
		if (rank == 111) {
			// The hand[1] test separates A-K-Q-J-10 from the A-5-4-3-2 straight flush, whose
			// hand[0] is also rank 12 but whose hand[1] is rank 0.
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
        int []xSan =new int[7];
        int []num =new int[4];
        for (int i = 0; i < 4; i++) {
            num[i] = 0;
        }
        for (int i = 0; i < 7; i++) {
            index = hands[inx].sortedCards[i] / 13;
            num[index]++;
        }
        for (int i = 0; i < 4; i++) {
            // Seven cards allow at most one suit to reach 5, so the first match is the only one.
            if (num[i] >=5){
            	rank = 108;
            	index = i; break;
            }

        }

        int nn=0;
        if (rank==108){
            for(int i=0; i<7;i++){
                if (hands[inx].sortedCards[i] /13 == index){
                    xSan[nn] = hands[inx].sortedCards[i];
                    if(nn<5) hands[inx].hand[nn] = hands[inx].sortedCards[i];//同花或同花顺，只取top5
                    nn++;
                }
            }
            //是否是顺子
            if(!(xSan[0] % 13 == 12
                    && xSan[num[index]-1] % 13 == 0
                    && xSan[num[index]-2] % 13 == 1
                    && xSan[num[index]-3] % 13 == 2
                    && xSan[num[index]-4] % 13 == 3)){

                // Within one suit, consecutive card values mean consecutive ranks, so card values
                // are compared directly rather than value % 13.
                for (int i = 0; i < num[index] - 4; i++) {
                    int p = 0;
                    for (int k = 0; k < 4; k++) {
                        if (xSan[i + k] - 1 == xSan[i + k + 1]) {
                            p++;
                        }
                        else break;
                    }
                    if (p == 4) {
                    	hands[inx].hand[0] = xSan[i];
                    	hands[inx].hand[1] = xSan[i+1];
                    	hands[inx].hand[2] = xSan[i+2];
                    	hands[inx].hand[3] = xSan[i+3];
                    	hands[inx].hand[4] = xSan[i+4];
                        rank = 111;
                        break;
                    }
                }
            }else{
            	hands[inx].hand[0] = xSan[0];
            	hands[inx].hand[1] = xSan[num[index]-1];
            	hands[inx].hand[2] = xSan[num[index]-2];
            	hands[inx].hand[3] = xSan[num[index]-3];
            	hands[inx].hand[4] = xSan[num[index]-4];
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
        for (int i = 0; i < 4; i++) {
            x = 1;
            // Only later cards are counted. Because ranks are sorted descending, the first card of
            // a quad lies at index 0..3 and yields x == 4.
            for (int j = 1; j < 7 - i; j++) {
                if (hands[inx].sortedCards[i] % 13 == hands[inx].sortedCards[i + j] % 13) {
                    x++;
                }
            }
            if (x == 4) {
                numIndex = 0;
                for(int k=0;k<7;k++){
                	if (hands[inx].sortedCards[i] % 13 == hands[inx].sortedCards[k] % 13) {
                        hands[inx].hand[numIndex] = hands[inx].sortedCards[k];
                        numIndex++;
                    }
                }
                // Four slots hold the quad, so at least one of the first five sorted cards has
                // another rank. The first such card is the highest kicker.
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
        // Sorted order makes the first triple found the highest one. x == 3 exactly assumes quads
        // were already ruled out.
        for (int i = 0; i < 5; i++) {
            x = 1;
            for (int j = 1; j < 7 - i; j++) {
                if (hands[inx].sortedCards[i] % 13 == hands[inx].sortedCards[i + j] % 13) {
                    x++;
                }
            }
            if (x == 3) {
                numIndex = 0;
                // hand[0..2] is written before the pair is known to exist, so after a return of 0
                // hand[] is not meaningful.
                for(int i2=0;i2<7;i2++){
                	if(hands[inx].sortedCards[i] % 13 == hands[inx].sortedCards[i2] % 13){
                		hands[inx].hand[numIndex] = hands[inx].sortedCards[i2];
                		numIndex++;
                	}
                }
                // The first pair of a different rank is the highest one. With two triples, two
                // cards of the lower triple serve as the pair.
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
        int [] xSan = new int [7];
        int numIndex=0;
        //去掉重复数字，同数字取较大的牌
        for (int i = 0; i < 6; i++) {
            count = 0;
            for (int j = 1; j < 3; j++) {
                if (hands[inx].sortedCards[i] % 13 == hands[inx].sortedCards[i + j] % 13) {
                    count++;
                }
                // At i == 5 only index 6 exists after it, so the second comparison is skipped.
                if (i == 5) break;
            }
            if (count == 1) {
                if (hands[inx].sortedCards[i] > hands[inx].sortedCards[i + 1]){
                	xSan[numIndex] = hands[inx].sortedCards[i];
                }
                else{
                	xSan[numIndex] = hands[inx].sortedCards[i + 1];
                }
                i++;
            } else if (count == 2) {
                if (hands[inx].sortedCards[i] > hands[inx].sortedCards[i + 1]) {
                    if (hands[inx].sortedCards[i] > hands[inx].sortedCards[i + 2]){
                    	xSan[numIndex] = hands[inx].sortedCards[i] ;
                    }
                    else{
                    	xSan[numIndex] = hands[inx].sortedCards[i + 2];
                    }
                } else {
                    if (hands[inx].sortedCards[i + 1] > hands[inx].sortedCards[i + 2]){
                    	xSan[numIndex] = hands[inx].sortedCards[i + 1];
                    }
                    else{
                    	xSan[numIndex] = hands[inx].sortedCards[i + 2];
                    }
                }
                i += 2;
            } else {
            	xSan[numIndex] = hands[inx].sortedCards[i];
            }
            numIndex++;
            // The loop never visits index 6 as its own i, so the last card is appended whenever
            // the scan ends exactly at index 5.
            if (i == 5) {
            	xSan[numIndex] = hands[inx].sortedCards[i + 1];
                numIndex++;
            }
        }

        // Fewer than five distinct ranks cannot form a straight.
        if (numIndex < 5) {
            return 0;
        }
        //是否是A,2,3,4,5
        if(!(xSan[0] % 13 == 12
                && xSan[numIndex-1] % 13 == 0
                && xSan[numIndex-2] % 13 == 1
                && xSan[numIndex-3] % 13 == 2
                && xSan[numIndex-4] % 13 == 3)){
            // Windows are tried from the highest rank down, so the first run of five found is the
            // highest straight.
            for (int i = 0; i <= numIndex - 5; i++) {
                int k = 0;
                for (int j = 0; j < 4; j++) {
                    if (xSan[i + j] % 13 - 1 == xSan[i + 1 + j] % 13) {
                        k++;
                        if (k == 4) {
                        	hands[inx].hand[0] = xSan[i];
                        	hands[inx].hand[1] = xSan[i+1];
                        	hands[inx].hand[2] = xSan[i+2];
                        	hands[inx].hand[3] = xSan[i+3];
                        	hands[inx].hand[4] = xSan[i+4];
                            rank = 106;
                            // A straight topped by rank 12 returns 107 instead of 106.
                            if (hands[inx].hand[0] % 13 == 12){ rank=107; break;}
                            break;
                        }
                    } else break;
                }
                if (k == 4) break;
            }
        } else {
        	hands[inx].hand[0] = xSan[0];
        	hands[inx].hand[1] = xSan[numIndex-1];
        	hands[inx].hand[2] = xSan[numIndex-2];
        	hands[inx].hand[3] = xSan[numIndex-3];
        	hands[inx].hand[4] = xSan[numIndex-4];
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
        // i is declared outside the loop because the kicker search below uses it as the index of
        // the triple.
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
            // The first two cards of another rank are the two highest kickers, thanks to the
            // descending sort.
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

}
