/*
 * A per-game tally in which each of five cube slots counts down from target_Count as cubes are
 * cleared, while the total grows by 25 on each addtotalScore call.
 */
package com.welritia.cubecrush;

public class Score_Manager {
	
	int[] cubeScore = new int[5];
	long totalScore = 0;
	
	Score_Manager(int target_Count)
	{
		for(int i=0; i < 5; i++)
       	{
			cubeScore[i] = target_Count;
       	} 
	}
	int getCubeScore(int i)
	{
		// Negative counts are clamped to 0 on read; for example, a target of 2 and three
		// addCubeScore(i) calls leave -1, which is returned as 0.
		if(cubeScore[i] < 0)
		{
			cubeScore[i] = 0;
		}
		return cubeScore[i];
	}
	long getTotalScore()
	{
		return totalScore;
	}
	
	void addCubeScore(int x)
	{
		cubeScore[x]--;
	}
	
	void addtotalScore()
	{
		totalScore = totalScore + 25;
	}

}
