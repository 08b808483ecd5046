/*
 * Integer codes for gesture kinds, which GameView.onGestureEvent switches on.
 */
package com.torsato.twiner.game.funomok;

public class GestureType {
	public final static int DOWN 			= 1;
	public final static int SHOWPRESS 		= 2;
	public final static int LONGPRESS 		= 3;
	public final static int SINGLETAPUP		= 4;
	public final static int SCROLL 			= 5;
	public final static int FLING 			= 6;
}
