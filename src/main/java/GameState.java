/** 
  * A (mutable) collection of data about one seat's state in the game 
  */
public final class GameState  {

   public boolean folded = false;
   public int handRank = 0, place = 100;
   /**
    * Array lengths are fixed here; indices must stay below 4, 5 and 7 respectively.
    */
   public int[] openCards = new int[4];
   public int[] hand = new int[5];
   public int[] sortedCards = new int[7];
   public int[] cards = new int[7];
   public int gender, tier, club;
   public long owed, stake;
   public int actions, canRaise, canBet, canCheck, canCall; // betting round state

}
