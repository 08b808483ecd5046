package com.torsato.twiner.game.funomok;

/**
 * Scores empty cells of the shared board for the AI. BOUNDARY closes a line the same way an
 * opposing stone does.
 */
public class BadukAlWeight {
	private static final String TAG = "BadukAlWeight";
	
	// 바둑판의 가로, 세로 크기
	private final int PAN_AL_COUNT_V = GameConstants.PAN_AL_COUNT_V;
	private final int PAN_AL_COUNT_H = GameConstants.PAN_AL_COUNT_H;
	
	// Weight Calculating Steps
	// 1. Set Fresh
	// 2. Calculate Weight Direction
	private BadukAl[][] mArrayBadukAl; // 바둑판 배열
	private int mAiLevel = GameConstants.AI_LEVEL_HARD;
	/**
	 * Compared with a line's color in calcWeight. It stays 2 until setCurrentPlayer is called.
	 */
	private int mCurrentPlayer = 2;
	
	/**
	 * Result for one axis. mCount is the line length used by calcWeightFresh, mBlocked tells
	 * whether an end is closed, and mEmpty is the gap budget left.
	 */
	public class ResultCalcWeight {
		public int mCount = 0;
		public int mBlocked = 0;
		public int mEmpty = 0;
		public int mColor = 0;
		public int mForwardColor = 0;
		public int mBackwardColor = 0;
		
		public ResultCalcWeight() {
			mCount = 0;
			mColor = 0;
			mEmpty = 0;
			mBlocked = 0;
			mForwardColor = 0;
			mBackwardColor = 0;
		}
		public ResultCalcWeight(int color, int empty, int blocked, int count) {
			mCount = count;
			mColor = color;
			mEmpty = empty;
			mBlocked = blocked;
		}
	}
	
	public BadukAlWeight(BadukAl[][] arrayBadukAl) {
		// The array is kept by reference, so weights and forbidden flags go into the caller's
		// BadukAl objects.
		mArrayBadukAl = arrayBadukAl;
	}
	
	public void setAiLevel(int level) {
		mAiLevel = level;
	}
	
	public int getAiLevel() {
		return mAiLevel;
	}
	
	/**
	 * Only empty cells near placed stones are rescored, because each placed stone starts a walk in
	 * all eight directions. Cells far from every stone keep their old weight.
	 */
	public void calcWeightAll() {
		for (int i = 0; i < PAN_AL_COUNT_H; i++) {
			for (int j = 0; j < PAN_AL_COUNT_V; j++) {
				if (mArrayBadukAl[j][i].isPlaced()) {
					calcWeightFresh(j,i);
					calcWeightDirection(j, i, 0, -1);
					calcWeightDirection(j, i, 1, -1);
					calcWeightDirection(j, i, 1, 0);
					calcWeightDirection(j, i, 1, 1);
					calcWeightDirection(j, i, 0, 1);
					calcWeightDirection(j, i, -1, 1);
					calcWeightDirection(j, i, -1, 0);
					calcWeightDirection(j, i, -1, -1);
				}
			}
		}
	}
	
	/**
	 * Resets one cell and scores it again. An occupied cell gets -1. For an empty cell, the four
	 * axes are scored and their line lengths are tallied per color.
	 */
	private void calcWeightFresh(int posX, int posY) {
		int i = 0;
		
		// 모든 8개 방향에 대해서 각각의 방향으로, 시점과 끝점이 다른 색인 5알의 조합을 찾는다. 
		mArrayBadukAl[posX][posY].setWeight(0);
		mArrayBadukAl[posX][posY].setForbidden(false);
		mArrayBadukAl[posX][posY].setForbidColor(BadukAl.BLANK);
		if (mArrayBadukAl[posX][posY].getColor() != BadukAl.BLANK) {
			mArrayBadukAl[posX][posY].setWeight(-1);
			return;
		}
		
		// Indexed by the line length including this cell, taken from calcWeight's mCount.
		int count[] = new int[10];
		int countRed[] = new int[10];
		
		ResultCalcWeight results[] = {
				calcWeight(posX, posY, 0, 1),
				calcWeight(posX, posY, 1, 1),
				calcWeight(posX, posY, 1, 0),
				calcWeight(posX, posY, 1, -1)
		};

		// 막히지 않은 줄의 길이를 색깔별로 센다.
		for (i = 0; i < 4; i++) {
			// Lines that have stones of two different colors directly on both sides are left out
			// of the tally.
			if (results[i].mForwardColor == results[i].mBackwardColor
				|| results[i].mForwardColor == BadukAl.BLANK || results[i].mBackwardColor == BadukAl.BLANK) {
				if (results[i].mColor == BadukAl.BLACK && results[i].mBlocked == 0)
					count[results[i].mCount]++;
				else if (results[i].mColor == BadukAl.WHITE && results[i].mBlocked == 0)
					countRed[results[i].mCount]++;
			}
		}
		
		// 금수 찾기
		if (count[3] >= 2 || count[4] >= 2) {
			mArrayBadukAl[posX][posY].setForbidden(true);
			mArrayBadukAl[posX][posY].setForbidColor(BadukAl.BLACK);
		}
		if (countRed[3] >= 2 || countRed[4] >= 2) {
			mArrayBadukAl[posX][posY].setForbidden(true);
			mArrayBadukAl[posX][posY].setForbidColor(BadukAl.WHITE);
		}
		// Only at AI_LEVEL_HARD does a three plus a four through the cell add 500 per color.
		if (getAiLevel() == GameConstants.AI_LEVEL_HARD) {
			if (countRed[3] >= 1 && countRed[4] >= 1)
				mArrayBadukAl[posX][posY].addWeight(500);
			if (count[3] >= 1 && count[4] >= 1)
				mArrayBadukAl[posX][posY].addWeight(500);
		}
	}
	
	/**
	 * Walks from a stone while cells match its color or are empty, allowing up to two empty cells,
	 * and rescores each empty cell it passes. There is no bounds check, so the walk must reach a
	 * cell of another color before the array edge.
	 */
	private void calcWeightDirection(int posX, int posY, int dirX, int dirY) {
		// 한 방향으로 같은 색의 알과 빈 칸(최대 2개)을 따라가며
		// 빈 칸의 가중치를 다시 계산한다.
		int nextColorIndex = 0;
		int freeSpace = 2;
	
		// 현재 칸이 비어 있으면 1칸 또는 2칸 앞의 알 색을 기준으로 하고, 없으면 -1 이다.
		if (mArrayBadukAl[posX][posY].getColor() == BadukAl.BLACK || mArrayBadukAl[posX][posY].getColor() == BadukAl.WHITE)
			nextColorIndex = mArrayBadukAl[posX][posY].getColor();
		else if (existBadukAl(posX, posY, dirX, dirY, 1))
			nextColorIndex = mArrayBadukAl[posX+dirX][posY+dirY].getColor();
		else {
			if (existBadukAl(posX, posY, dirX, dirY, 2)) 
				nextColorIndex = mArrayBadukAl[posX+dirX*2][posY+dirY*2].getColor();
			else
				nextColorIndex = -1;		
		}
		
		// When nextColorIndex is -1 no cell matches it, so the walk covers only empty cells.
		while (mArrayBadukAl[posX][posY].getColor() == nextColorIndex || (mArrayBadukAl[posX][posY].getColor() == BadukAl.BLANK && freeSpace > 0)) {
			if (mArrayBadukAl[posX][posY].getColor() == BadukAl.BLANK) { 
				calcWeightFresh(posX, posY);
				freeSpace--;
			}
			posX += dirX;
			posY += dirY;
		}
	}
	
	/**
	 * Scores one axis through an empty cell. It counts stones on both sides, adds weight, and
	 * returns the line length this cell would make.
	 */
	private ResultCalcWeight calcWeight(int posX, int posY, int dirX, int dirY) {
		ResultCalcWeight result = new ResultCalcWeight();
		int pointColor = mArrayBadukAl[posX][posY].getColor();
		
		/*
		 * 이미 알이 놓인 칸은 가중치를 -1로 두고 계산하지 않는다.
		 */ 
		if (pointColor != BadukAl.BLANK) {
			mArrayBadukAl[posX][posY].setWeight(-1);
			result.mCount = 0;
			return result;
		}
		
		/* forward pointer */ 
		ResultCalcWeight resultForward = getBadukAlCount(posX, posY, dirX, dirY, -1, 1, result);
			
		// getBadukAlCount resets and returns the object it is given, and the backward call reuses
		// that same object. The forward values must therefore be copied out first.
		int count_pos = resultForward.mCount;
		int color_pos = resultForward.mColor;
		int free_pos = resultForward.mEmpty;
		int blocked_pos = resultForward.mBlocked;
		
		/* backward pointer */
		ResultCalcWeight resultBackward = getBadukAlCount(posX, posY, dirX*-1, dirY*-1, -1, free_pos, resultForward);
		
		int count_neg = resultBackward.mCount;
		int color_neg = resultBackward.mColor;
		int free_neg = resultBackward.mEmpty;
		int blocked_neg = resultBackward.mBlocked;
		
		// The neighbors are read without a bounds check, so this cell must not lie on the array
		// edge.
		resultBackward.mForwardColor = mArrayBadukAl[posX+dirX][posY+dirY].getColor();
		resultBackward.mBackwardColor = mArrayBadukAl[posX+dirX*-1][posY+dirY*-1].getColor();
		
	
		/* 양수 계산과 음수 계산의 color가 다르다면 */
		if(color_pos != color_neg)
		{
			/* 만약 양수 계산의 개수가 많다면 */
			if(count_pos > count_neg)
			{
				/* 양수계산 color 유지 */
				resultBackward.mColor = color_pos;
			}
			else
			{
				/* 음수계산 color로 변경 */
				resultBackward.mColor = color_neg;
				// A tie goes to the backward side.
				count_pos = count_neg;
			}
		} else {
			// Example: two stones forward and one backward give count_pos 3, which becomes a four
			// once this cell is filled.
			count_pos += count_neg;
			resultBackward.mColor = color_pos;
		}
		
		
		/* 빈 칸 여유가 남아 있을 때 5목 / 4목 처리 */
		if(free_neg == 1)
		{
			// free_neg is 1 only when no interior gap was used, so the stones run unbroken through
			// this cell.
			if(count_pos >= 5)
			{
				resultBackward.mCount = 6;
				return resultBackward;
			}
			else if(count_pos == 4)
			{
				/* 보너스 걸어야 함. mWeight... */
				if(resultBackward.mColor != mCurrentPlayer)
					mArrayBadukAl[posX][posY].setWeight(10000*2);
				else
					mArrayBadukAl[posX][posY].setWeight(10000);
				// mCount 5 marks a five. The setWeight above replaces whatever earlier axes added:
				// 20000 on another player's line, 10000 on mCurrentPlayer's.
				resultBackward.mCount = 5;
				return resultBackward;
			}
		}
		
		/* Dead 3/4 계산이 포함되어 있음.. */
		int blocked = blocked_pos + blocked_neg;
		// One end is closed, and weights drop when a gap was used (free_neg 0). Example: three own
		// stones add 10, or 5 with a gap, and another player's line gets 5 more on top.
		if(blocked == 1)
		{
			if (count_pos == 1)
			{
				mArrayBadukAl[posX][posY].addWeight(3-(free_neg==0?1:0));
			} 
			else if (count_pos == 2) 
			{
				if (resultBackward.mColor != mCurrentPlayer) {
					mArrayBadukAl[posX][posY].addWeight(5);
				}
				{
					mArrayBadukAl[posX][posY].addWeight(5-(free_neg==0?3:0));
				}
			} 
			else if (count_pos == 3) 
			{
				if (resultBackward.mColor != mCurrentPlayer)
				{
					mArrayBadukAl[posX][posY].addWeight(5);
				}
					
				mArrayBadukAl[posX][posY].addWeight(10-(free_neg==0?5:0));
			}
			
			resultBackward.mBlocked = 1;
			// A blocked line reaches the tally only as a four (three stones plus this cell).
			// Shorter blocked lines report 0.
			if (count_pos == 3)
				resultBackward.mCount = 4;
			else
				resultBackward.mCount = 0;
			return resultBackward;
		} 
		else if(blocked == 0)
		{
			// Both ends are open. Example: two stones add 10, or 5 with a gap. Three stones add
			// 1000, 100 with a gap, or 5 when stones of two colors sit directly on both sides.
			if (count_pos == 1) 
			{
				mArrayBadukAl[posX][posY].addWeight(5-(free_neg==0?3:0));
			} 
			else if (count_pos == 2) 
			{
				mArrayBadukAl[posX][posY].addWeight(10-(free_neg==0?5:0));
			} 
			else if (count_pos == 3) 
			{
				// 양 끝이 서로 다른 색의 알로 막혀 있으면 가중치를 적게 준다.
				if (resultBackward.mForwardColor != resultBackward.mBackwardColor
					&& resultBackward.mForwardColor != BadukAl.BLANK && resultBackward.mBackwardColor != BadukAl.BLANK) {
					mArrayBadukAl[posX][posY].addWeight(5);
				} 
				else if (free_neg == 0)
				{
					mArrayBadukAl[posX][posY].addWeight(100);
				}
				else
				{
					mArrayBadukAl[posX][posY].addWeight(1000);
				}
			}
			
			resultBackward.mBlocked = 0;
			// This is the line length including this cell, used as the tally index in
			// calcWeightFresh.
			resultBackward.mCount = count_pos+1;
			return resultBackward;
		}
		// Both ends are closed, so the line counts for nothing.
		resultBackward.mCount = 0;
		return resultBackward;
		
	}
	
	// 한 방향으로 같은 색의 알 개수를 세고, 막힘 여부와 남은 빈 칸 여유(empty)를 result에 담는다.
	private ResultCalcWeight getBadukAlCount(int posX, int posY, int dirX, int dirY, int color, int empty, ResultCalcWeight result) {
		int pointColor = color;
		int freeFinal = empty;
		int leftsPlusNextLeft = 0;
		
		// result initiate
		result.mCount = 0;
		result.mColor = -1;
		result.mEmpty = 1;
		result.mBlocked = 0;
		
		// Any value other than BLACK or WHITE triggers the lookup. If no stone lies within two cells,
		// mColor stays -1 and only empty cells are walked.
		if (pointColor != BadukAl.BLACK && pointColor != BadukAl.WHITE) {
			if (existBadukAl(posX, posY, dirX, dirY, 1)) {
				pointColor = mArrayBadukAl[posX+dirX][posY+dirY].getColor();
				result.mColor = pointColor;
			}
			else if (existBadukAl(posX, posY, dirX, dirY, 2)) {
				pointColor = mArrayBadukAl[posX+dirX*2][posY+dirY*2].getColor();
				result.mColor = pointColor;
			}
		} 
		
		posX += dirX;
		posY += dirY;
		
		// There is no bounds check here either, so the walk must stop on another color before the
		// array edge. Empty cells use up the budget and are not counted.
		while (mArrayBadukAl[posX][posY].getColor() == pointColor 
				|| (mArrayBadukAl[posX][posY].getColor() == BadukAl.BLANK && freeFinal > 0)) {
			if(mArrayBadukAl[posX][posY].getColor() == BadukAl.BLANK)
			{
				freeFinal--;
				leftsPlusNextLeft = 1;
			}
			else 
			{
				result.mCount++;				
			}
			posX += dirX;
			posY += dirY;
		}
		
		
		// The line counts as blocked only when the run ends on a stone and the next cell holds the
		// other color or BOUNDARY.
		if (mArrayBadukAl[posX-dirX][posY-dirY].getColor() != BadukAl.BLANK
				&& ((pointColor == BadukAl.BLACK && mArrayBadukAl[posX][posY].getColor() == BadukAl.WHITE)
					|| (pointColor == BadukAl.WHITE && mArrayBadukAl[posX][posY].getColor() == BadukAl.BLACK) 
					|| mArrayBadukAl[posX][posY].getColor() == BadukAl.BOUNDARY)){
			result.mBlocked = 1;
		}
		// A trailing empty cell is not an interior gap, so its budget is given back.
		if ((leftsPlusNextLeft == 1 
				&& (mArrayBadukAl[posX-dirX][posY-dirY].getColor() == BadukAl.BLANK || mArrayBadukAl[posX-dirX][posY-dirY].getColor() == BadukAl.BOUNDARY)))
			freeFinal++;
		result.mEmpty = freeFinal;
		
		return result;
	}
	
	public void setCurrentPlayer(int player) {
		mCurrentPlayer = player;
	}
	
	/**
	 * Returns true only for a stone (BLACK or WHITE) exactly multiples steps away. A position off
	 * the board gives false.
	 */
	private boolean existBadukAl(int posX, int posY, int dirX, int dirY, int multiples) {
		if(checkBorderCollision(posX, posY, dirX*multiples, dirY*multiples) == true)
			return false;
		
		if (mArrayBadukAl[posX+dirX*multiples][posY+dirY*multiples].getColor() == BadukAl.BLACK
			|| mArrayBadukAl[posX+dirX*multiples][posY+dirY*multiples].getColor() == BadukAl.WHITE)
			return true;
		return false;
	}
	
	private boolean checkBorderCollision(int posX, int posY,int dirX, int dirY) {

		if (posX+dirX < 0 
				|| posX+dirX >= PAN_AL_COUNT_H
				|| posY+dirY < 0
				|| posY+dirY >= PAN_AL_COUNT_V)
			return true;
		else
			return false;
	}
}
