package com.torsato.twiner.game.funomok;

public interface GameConstants {

	public static final boolean DEBUG = false;								// 디버그 모드
	public static final boolean LEVEL = false;
	
	public static final String ADLIB_API_KEY = "YOUR_ADLIB_API_KEY";		// Adlib 키
	public static final boolean ADLIB_TEST_MODE = false;						// Ad 보드 테스트
	
	/**
	 * Board size in cells. BadukAlWeight uses these values as array bounds.
	 */
	public static final int PAN_AL_COUNT_V = 21;
	public static final int PAN_AL_COUNT_H = 21;
	
	public static final int BADUK_PAN_START_X = 0; 							// 바둑판의 시작 위치 x 좌표
	public static final int BADUK_PAN_START_Y = 37; 						// 바둑판의 시작 위치 y 좌표
	
	public static final int GAP_BETWEEN_AL_V = 39;
	public static final int GAP_BETWEEN_AL_H = 39;
	
	/**
	 * BadukAlWeight adds its three-plus-four bonus only at level 1.
	 */
	public static final int AI_LEVEL_HARD = 1;
	public static final int AI_LEVEL_MIDDLE = 2;
	public static final int AI_LEVEL_EASY = 3;
}
