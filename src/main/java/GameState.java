/** 
  * A (mutable) collection of data about the current state of the game 
  */
public final class GameState  {

   public boolean finished = false;
   public int round = 0, credits = 100;
   /**
    * Array lengths are fixed here; indices must stay below 4, 5 and 7 respectively.
    */
   public int[] suits = new int[4];
   public int[] hand = new int[5];
   public int[] ranks = new int[7];
   public int[] holds = new int[7];
   public int bet, win, draws;
   public long startTime, elapsed;
   public int dealt, stage, level, cursor, lastKey; // UI state

}
