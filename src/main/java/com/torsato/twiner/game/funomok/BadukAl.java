package com.torsato.twiner.game.funomok;

import android.graphics.Rect;

/**
 * <pre>
 * BadukAl.java
 * 바둑돌, 오목알을 담당을 하는 클래스
 * 
 * </pre>
 */
public class BadukAl
{
	/** 빈 셀 */
	public static final int BLANK				= 0;		
	/** 검은알 */
	public static final int BLACK				= 1;		
	/** 휜알 */
	public static final int WHITE				= 2;		
	/** 검은알과 휜돌이 모두 있는 셀(금수를 만들기 위한 셀) */
	public static final int BOTH_COLOR			= 3;		
	/** 판의 경계 알 (금수를 만들기 위한 셀) */
	public static final int BOUNDARY			= 4;		


	/*=========================================================================
	 * Variables
	 =========================================================================*/
	/** 알의 색 */
	private int mColor		= BLANK;		
	/** 알의 가치(기능) */
	private int mWeight		= 0;			
	/** 알의 X 위치 */
	private int positionX	= 0;			
	/** 알의 Y 위치 */
	private int positionY	= 0;			
	/** 알을 놓은 순번 */
	private int mNumber		= 0;			
	/** 금수의 색상 */
	private int mForbidColor = BLANK;		
	/** 금수 여부 */
	private boolean mForbidden = false;		
	/** Place 여부 */
	private boolean isPlace = false;		

	/** 경계 Rect*/
	private Rect mRect		= null;		



	public void setPlace(boolean place)		{ isPlace = place; }
	public boolean isPlaced()				{ return isPlace; }

	/** 알의 색상 설정 */
	public void setColor(int color)		{ mColor = color; }
	/** 알의 색상을 반환한다. */
	public int getColor()				{ return mColor;  }

	/** 알의 순번을 설정 */
	public void setNumber(int number)	{ mNumber = number; }
	/** 알의 순번을 반환 */
	public int getNumber()				{ return mNumber;   }

	/** 대상 알 경계 영역 지정 */
	public void setRect(Rect rect) { mRect = new Rect(rect); }
	/** 대상 알 경계 영역 지정 */
	public void setRect(int left, int top, int right, int bottom)  {
		// A new Rect is built here, so later changes to the caller's values do not affect this
		// cell.
		mRect = new Rect(left, top, right, bottom);
	}	

	/** 대상 알 경계 영역을 반환 */
	public Rect getRect() { return mRect; } 

	/** 좌표가 경계 영역 안에 있는지 검사 */
	public boolean isBound(int x, int y)  {
		// All four edges are inclusive, so a point on the right or bottom edge counts as inside.
		// mRect starts null, so setRect must be called first.
		return mRect.left <= x && mRect.top <= y 
				&& mRect.right >= x && mRect.bottom >= y;
	}

	/** 알의 위치 지정 */
	public void setPosition(int x, int y)   { 
		positionX = x; 
		positionY = y;
	}
	/** 알의 위치 반환 */
	public int getPositionX() { return positionX; }
	/** 알의 위치 반환 */
	public int getPositionY() { return positionY; }

	/**
	 * 이 셀의 위치가 금수인 여부를 설정한다.
	 * @param isForbid 금수 인지 아닌지 지정.
	 */
	public void setForbidden(boolean isForbid) { mForbidden = isForbid; }

	/**
	 * @return 이 셀의 위치가 금수 인지 아닌지 반환한다.
	 */
	public boolean isForbidden() { return mForbidden; } 

	/**
	 * 흑백이 혼용되어 있는지 검사용.
	 * @param color 알의 색 지정
	 */
	public void setForbidColor(int color) {

		// 이미 한 색으로 되어 있는데 다른 색으로 변경되는 경우
		if ((mForbidColor == BLACK || mForbidColor == WHITE) && mForbidColor != color) {
			// A cell holding one color becomes BOTH_COLOR on any different value, BLANK included.
			// For example, BLACK then WHITE gives BOTH_COLOR, while BLACK then BLACK stays BLACK.
			mForbidColor = BOTH_COLOR;
		} else {
			// From BLANK or BOTH_COLOR, the new value simply replaces the old one, so BOTH_COLOR
			// then BLACK gives BLACK.
			mForbidColor = color;
		}
	}

	/** @return 이 셀에 대한 금수 색상.*/
	public int getForbidColor() { return mForbidColor; } 

	/** 가중치 추가 */
	public void addWeight(int weight) { mWeight += weight; }

	/** 가중치 재설정 */
	public void setWeight(int weight) { mWeight = weight; }

	/** @return 가중치 반환 */
	public int getWeight() { return mWeight;  }

	/** 초기화 */
	public void reset()		
	{

		// Position and rect are kept, so a cell stays in its board place across games. Only play
		// state, forbidden marks and weight are cleared.
		isPlace			= false;
		mColor			= BLANK;
		mNumber			= 0;
		mForbidden		= false;
		mForbidColor	= BLANK;
		mWeight			= 0;
	}
}
