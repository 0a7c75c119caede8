/*
 * Counts down a time limit of total seconds, 45 by default, starting when the object is built. It
 * also tracks the elapsed minutes and seconds. calculate must be called repeatedly to refresh rem,
 * the four display digits and the over flag, and the digits stop changing once over is set. pause
 * records the current moment through calculate, and resume moves start_time forward by the paused
 * span. addTime and LessTime change total, which moves the deadline.
 */
package com.welritia.cubecrush;

public class TimeManager 
{
	/**
	 * Times are milliseconds from System.currentTimeMillis, stored as doubles.
	 */
	public double start_time;
	public double current_time;
	public double timegone 		 =0;
	public double pauseTime 	 = 0;
	
	public int seconds           = 0;
    public int mins              = 0; 
    
    // remaining time digits: minutes tens/ones, seconds tens/ones
    short m1 	= 0;
    short m2 	= 0;
    short s1 	= 0;
    short s2 	= 0;

	int total  			= 45;	
	int rem    			= 0;
	boolean over		= false;
	
    TimeManager()
    {
    	start_time = System.currentTimeMillis();
    }
    
    public void calculate(){

		
    	current_time = System.currentTimeMillis();
    	timegone=	 current_time-start_time;
    	if(!over){
    		// For example, with total 45 and 12,400 ms gone, rem is (int)(45 - 12.4) = 32, which
    		// gives the digits 0, 0, 3 and 2.
    		rem =(int)(total-(timegone/1000));		
    		
    		m1 =(short)((rem/60)/10);
    		m2 =(short)((rem/60)%10);
    		s1 =(short)((rem%60)/10);
    		s2 =(short)((rem%60)%10);
    		
    		mins	=(int)(timegone/1000/60);
    		seconds =(int)((timegone/1000)%60);
    	}
    	// This check sits outside the guard, so over is set on the first call that finds rem at or
    	// below zero.
    	if(rem <= 0)
    	{
    			over = true;
    	}
    		
    }
    
    public void pause(){
    	calculate();
    	pauseTime =current_time;
    }
    
	public void addTime(int sec){
		System.out.println("Time Pause Called");
		total += sec;
	}
	public void LessTime(int sec){
		System.out.println("Time Pause Called");
	
		total -= sec;
	}
    
    public void resume(){
    	// Only the time is read here: calculate would count the paused span and could end the game.
    	current_time = System.currentTimeMillis();
    	// A pauseTime of 0 means no pause is pending. For example, a pause at 10,000 ms and a
    	// resume at 13,000 ms move start_time 3,000 ms later.
    	if(pauseTime !=0) {
    		start_time	+= (current_time-pauseTime);
    		System.out.println(pauseTime + " pt"+" st"+start_time );
    	}
    	pauseTime =0;
    }
	
    
}
