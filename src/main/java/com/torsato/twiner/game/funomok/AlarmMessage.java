package com.torsato.twiner.game.funomok;

/**
 * <pre>
 * AlarmMessage.java
 * 간단한 알람메세지를 생성하기 위한 클래스
 * 메시지를 만들때 수신되지 않았어도 메시지의 정보를 저장하고 있다.
 * 에를들어 생성당시의 시간 등등
 * </pre>
 */
public class AlarmMessage 
{
	/** 메시지가 보이는 시간 */
	private int duration = 0;
	/** 메시지 색상 */
	private int color = 0xff000000;
	/** 메시지가 생성된 시간 */
	private int starttime = 0;
	/** 메시지 위치 */
	private int align = ALIGN_MIDDLE;
	/** 실제 텍스트 */
	private String msg = "";

	/** 알람이 보이는 시간 3초 */
	public final static int DURATION_SHORT 		= 3000;
	/** 알람이 보이는 시간 10초 */
	public final static int DURATION_LONG		= 10000;
	/** 알람의 지속시간: 무한대 */
	public final static int DURATION_INFINITE	= 1000000;	

	/** 중간에 만들기 */
	public final static int ALIGN_MIDDLE	= 1;
	/** 상단에 만들기 */
	public final static int ALIGN_TOP		= 2;
	/** 하단에 만들기 정렬 */
	public final static int ALIGN_BOTTOM	= 3;


	/**
	 * 생성자
	 */
	public AlarmMessage()
	{

	}

	/**
	 * 생성자
	 * @param msg			메시지
	 * @param color			색상
	 * @param duration		지속시간
	 * @param align			메시지 위치
	 */
	public AlarmMessage(String msg, int color, int duration, int align)
	{
		this.msg		= msg;
		this.color		= color;
		this.duration	= duration;
		this.align		= align;
		// The epoch milliseconds are cut to int. checkTimeToHide cuts its reading the same way, so
		// the int difference still gives the elapsed time while it stays under about 24 days.
		this.starttime  = (int)System.currentTimeMillis();
	}

	/**
	 * 초기화
	 * @param msg			메시지
	 * @param color			색상
	 * @param duration		지속시간
	 * @param align			메시지 위치
	 */
	public void setMessage(String msg, int color, int duration, int align)
	{
		this.msg		= msg;
		this.color		= color;
		this.duration	= duration;
		this.align		= align;
		// This restarts the timer, so a reused message is shown for its full duration again.
		this.starttime  = (int)System.currentTimeMillis();
	}

	/**
	 * 색상값을 리턴 0xff000000과 같은 형태
	 * @return	색상값
	 */
	public int getColor()
	{
		return color;
	}

	/**
	 * 알람 텍스트 리턴
	 * @return 알람 무자열
	 */
	public String getText()
	{
		return msg;
	}

	/**
	 * 알람 시간을 리턴
	 * @return	알람이 유지되어야 할 시간
	 */
	public int getDuration() 
	{
		return duration;
	}

	/**
	 * 정렬 상태를 리턴
	 * @return	정렬상태
	 */
	public int getAlign()
	{
		return align;
	}

	/**
	 * 시간이 화면에서 제거될 만큼 지났는지 알아보기 위한 함수
	 * @return 시간이 지났을 경우 true 그렇지 않을경우 false
	 */
	public boolean checkTimeToHide()
	{
		int currentTime = (int)System.currentTimeMillis();
		// The comparison is strict. For example, with duration 3000, 3001 ms elapsed returns true
		// but exactly 3000 returns false. After the no-argument constructor, starttime stays 0
		// until setMessage is called.
		if ( (currentTime - starttime) > duration )
			return true;
		else
			return false;
	}
}
