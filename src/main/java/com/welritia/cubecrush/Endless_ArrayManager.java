/*
 * Holds the endless-mode board as a grid of cube codes and turns taps on it into clears and score
 * changes. Calculate must run first: it lays out the board from the screen size, sets COLUMNS and
 * fills every cell with a random normal or power cube. handleTouch maps a tap to a cell and
 * dispatches on the code there. Normal cubes go through a flood-fill chain search, while power
 * cubes clear areas and reach other power cubes through handle_power, so effects can cascade
 * recursively. Cleared cells become NIL with their former code saved in cubeType, and newCube
 * refills single cells.
 */
package com.welritia.cubecrush;

import android.graphics.Rect;

import java.util.Random;

import static com.welritia.cubecrush.C.*;

public class Endless_ArrayManager
{
	int X;
	int Y;
	int Width;
	int Height;
	/**
	 * Side of one square cell in pixels, set by Calculate as board height divided by RAWS; both
	 * axes use it, so cells stay square.
	 */
	int cubeSize;

	/**
	 * Pixel bounds of the board area; a tap outside them selects no cell.
	 */
	int backXStart , backYStart ;
	int backXEnd , backYEnd ;
	
	
	int fontSize;
	
	int [][] pos = new int[20][30];			    // to store the current state
	Byte [][] Animation_Counter =new Byte[20][30];	// array of animation counters ( counters used according to the cube type)
	Byte[][] Ba_Counter = new Byte[20][30];	// array of bombAnimation counters ( counters used according to the cube type)
	Byte[][] cubeType = new Byte[20][30];	// array of cube Types that disappear in due to a bomb blast
	Byte[][] Ele_Counter= new Byte[20][30];	// array of cube Electric discharge animation Counters
	Byte[][] color_counter = new Byte[20][30];	// cube color counter
	Byte[][] color_reminder = new Byte[20][30];	// cube reminder to blast it or not
    /**
     * Passed to Score_Manager when Calculate builds it.
     */
    int target = 50;
	// score Board and target values
    int scoreTextPointX , TextPointY;
	int levelPointX ;
	int TimePointX;
	
	/**
	 * Running score: each cleared cube usually adds 25 and a failed tap subtracts 25, so a first
	 * tap on a lone cube leaves it at -25.
	 */
	long totalScore;
	Score_Manager scoreManager;
	
	public int goHomeAni;
	
	/**
	 * Counts successful chains so that each plays the next object sound, ids 0 to 11; once it
	 * reaches 12, the crash sound plays instead.
	 */
	byte sound_id=0;

	/**
	 * Cell edges in pixels: x[i] is the left edge of column i and y[i] the top edge of row i, so a
	 * cell spans x[i]..x[i+1].
	 */
	int []x =new int[30];
	int []y =new int[20];

	Rect Background,menu;

	Random rand = new Random();

	// Booleans
	Boolean goHome = false;
	Boolean gameover = false;
	
	public void handleTouch(float tx,float ty)
	{		
		int column_touch=-1 , raw_touch=-1,i;
				
		// Only the right and bottom edges are tested because the menu rect sits in the top-left
		// corner.
		if(tx <= menu.right && ty <= menu.bottom)
		{
			goHome=true;
		}
		
		if(tx >= backXStart && tx <= backXEnd && ty >= backYStart && ty <= backYEnd)
		{
			// Bounds are strict, so a tap exactly on a grid line leaves the index at -1. Scanning
			// to i == COLUMNS can match the strip between x[COLUMNS] and backXEnd; that yields
			// COLUMNS, which the range check below rejects.
			for(i=0;i<=COLUMNS;i++)
			{
				if(tx > x[i] && tx < x[i+1])
				{
					column_touch=i;
				}
			}

			for(i=0;i<RAWS;i++)
			{
				if(ty > y[i] && ty < y[i+1])
				{
					raw_touch=i;
				}
			}
		}
		// Taps in the board's leftover margin or on grid lines fail this check and change nothing.
		if(column_touch>=0 && column_touch<COLUMNS && raw_touch >=0 && raw_touch<RAWS )
		{
		    // clicked on NORMAL CUBES and Has to be destroyed
            if(pos[raw_touch][column_touch] <= YELLOW)
            {
                destroy(raw_touch,column_touch);
            }
            else if(pos[raw_touch][column_touch] == BOMB)
            {
                Music_Manager.play_bomb_blast();

                BombBlast(raw_touch,column_touch);
            }
            else if(pos[raw_touch][column_touch] == ELECTRIC)
            {
                Music_Manager.play_row();

                // A fair coin picks whether an electric cube discharges its row or its column.
                int temp = rand.nextInt(2);
                if(temp==1)
                {
                    Electric_Discharge_RAW(raw_touch,column_touch);
                }
                else
                {
                    Electric_Discharge_COLUMN(raw_touch,column_touch);
                }
            }
            else if(pos[raw_touch][column_touch] == HDestroyer)
            {
                Music_Manager.play_connector();

                HorizontalDestroyer(raw_touch,column_touch);
            }
            else if(pos[raw_touch][column_touch] == VDestroyer)
            {
                Music_Manager.play_connector();

                VerticalDestroyer(raw_touch,column_touch);
            }

            else if(pos[raw_touch][column_touch] == COLORBOMB)
            {
                Music_Manager.play_longest_chain();

                color_counter[raw_touch][column_touch] = 0;
                color_reminder[raw_touch][column_touch]=0;
                color_Bomb(raw_touch,column_touch);


            }
		}
		
	}
    /**
     * Marks the cell as a column discharge and restarts its animation counter before the sweep,
     * which passes over this cell too.
     */
    private void Electric_Discharge_COLUMN(int rt, int ct) {

        pos[rt][ct] = DISCHARGE_COLUMN;
        Ele_Counter[rt][ct] = 0;
        EleColumn_Generate(rt,ct);
    }

    private void Electric_Discharge_RAW(int rt, int ct) {

        pos[rt][ct] = DISCHARGE_RAW;
        Ele_Counter[rt][ct] = 0;
        EleRaw_Generate(rt,ct);
    }

    /**
     * Clears the 3x3 block around the cell, clipped to the board. A bomb at corner (0,0) covers
     * rows 0..1 and columns 0..1, four cells.
     */
    private void BombBlast(int rt, int ct) {

        // The centre is overwritten before the scan, which also visits it.
        pos[rt][ct] = BOMB_BLAST;
        int raw_start = rt-1;
        int column_start = ct-1;
        int raw_end = rt+1;
        int column_end = ct+1;
        int i,j;
        // keep the blast area inside the board
        if(raw_start<0)raw_start=0;
        if(column_start<0)column_start=0;
        if(raw_end>RAWS-1)raw_end=RAWS-1;
        if(column_end>COLUMNS-1)column_end=COLUMNS-1;

        for(i=raw_start;i<=raw_end;i++)
        {
            for(j=column_start;j<=column_end;j++)
            {
                // Power cubes in the block fire their own effect first, so blasts can chain into
                // further blasts.
                if(pos[i][j]>YELLOW)
                {
                    handle_power( i, j);
                } // Handle different power cubes
                // Normal cubes are cleared with their code kept in cubeType and the animation
                // counter restarted, each adding 25.
                if(pos[i][j]>=GREEN && pos[i][j]<=YELLOW)
                {
                    cubeType[i][j]=(byte)pos[i][j];
                    pos[i][j]=NIL;
                    Animation_Counter[i][j]=0;

                    totalScore += 25;
                }
            }
        }

    }

    /**
     * Fires the effect of whichever power cube sits at (i,j), with its sound; codes matching none
     * of the branches are left untouched. Every area effect calls this, which is how effects
     * recurse into each other.
     */
    private void handle_power(int i, int j) {

        if(pos[i][j] == BOMB)
        {
            Music_Manager.play_bomb_blast();
            BombBlast(i,j);
        }
        else if(pos[i][j] == ELECTRIC)
        {
            Music_Manager.play_row();

            int temp = rand.nextInt(2);
            if(temp==1)
            {
                Electric_Discharge_RAW(i,j);
            }
            else
            {
                Electric_Discharge_COLUMN(i,j);
            }
        }
        else if(pos[i][j] == HDestroyer)
        {
            Music_Manager.play_connector();

            HorizontalDestroyer(i,j);
        }
        else if(pos[i][j] == VDestroyer)
        {
            Music_Manager.play_connector();

            VerticalDestroyer(i,j);
        }

        else if(pos[i][j] == COLORBOMB)
        {
            Music_Manager.play_longest_chain();

            color_Bomb(i,j);
        }
    }

    /**
     * Flood-fills the orthogonally connected cells sharing the tapped code. The stack serves as a
     * growing work list: the loop reads entries by index while pushes raise STACK.top, so newly
     * found cells are scanned in turn.
     */
    private void destroy(int r, int c) {

        stack STACK = new stack();
        STACK.push(r,c);
        int stack_raw , stack_column , stack_counter;
        // Direct neighbours are seeded here; the loop below rescans the start cell as well.
        if(r>0 && pos[r][c]==pos[r-1][c])
        {
            STACK.push(r-1,c);
        }
        if(r<RAWS-1 && pos[r][c]==pos[r+1][c])
        {
            STACK.push(r+1,c);
        }
        if(c>0 && pos[r][c]==pos[r][c-1])
        {
            STACK.push(r,c-1);
        }
        if(c<COLUMNS-1 && pos[r][c]==pos[r][c+1])
        {
            STACK.push(r,c+1);
        }

        for(stack_counter=0;stack_counter<=STACK.top;stack_counter++)
        {
            stack_raw = STACK.x[stack_counter];
            stack_column = STACK.y[stack_counter];

            if (stack_raw != 0 && pos[stack_raw][stack_column]==pos[stack_raw-1][stack_column])
            {
                STACK.push(stack_raw-1,stack_column);
            }
            if(stack_raw!=RAWS-1 && pos[stack_raw][stack_column]==pos[stack_raw+1][stack_column])
            {
                STACK.push(stack_raw+1,stack_column);
            }
            if (stack_column != COLUMNS-1 && pos[stack_raw][stack_column]==pos[stack_raw][stack_column+1])
            {
                STACK.push(stack_raw,stack_column+1);
            }
            if (stack_column != 0 && pos[stack_raw][stack_column]==pos[stack_raw][stack_column-1])
            {
                STACK.push(stack_raw,stack_column-1);
            }
        }
        // STACK.top is the last index, so this needs at least three entries and the longest-chain
        // sound eleven. With fewer, it counts as a miss that clears nothing and costs 25.
        if(STACK.top>=2)
        {
            // CHAIN LENGTH
            if(STACK.top>=10)
            {
                Music_Manager.play_longest_chain();
            }

            if(sound_id < 12)
            {
                Music_Manager.play_object(sound_id);
                sound_id++;
            }
            else
            {
                Music_Manager.play_crash();
            }



            // Each entry scores 25 and becomes NIL, with its code copied to cubeType and its
            // animation counter restarted.
            for(stack_counter=0;stack_counter<=STACK.top;stack_counter++)
            {
                totalScore += 25;
                Animation_Counter[STACK.x[stack_counter]][STACK.y[stack_counter]]=0;
                cubeType[STACK.x[stack_counter]][STACK.y[stack_counter]]=(byte)pos[STACK.x[stack_counter]] [STACK.y[stack_counter]];
                pos[STACK.x[stack_counter]][STACK.y[stack_counter]]=NIL;
            }
        }
        else
        {
            Music_Manager.play_un_match();

            totalScore -= 25;
        }
	}


	/**
	 * Lays out the board for the given screen and fills it; handleTouch depends on the menu, edge
	 * arrays and COLUMNS set here. A 1280x720 screen gives board x 174..1092 and y 64..648; with 8
	 * rows that makes cubeSize 584/8 = 73 and COLUMNS 918/73 = 12.
	 */
	public void Calculate(int width, int height) 
	{

        int i,j,temp;
        Width = width;
        Height = height;
		
		Background = new Rect(0,0,Width, Height);

        scoreManager = new Score_Manager( target);

		backXStart = (int)(width*13.66/100);
		backXEnd = (int)(width*85.36/100);

		backYStart = (height*9/100);
		backYEnd = (height*90/100);

		cubeSize = (backYEnd - backYStart)/RAWS;
        // COLUMNS is reassigned from the screen width, so the column count follows the aspect
        // ratio, while RAWS is only read.
        COLUMNS = (backXEnd - backXStart)/ cubeSize;

		//Rect(left, top, right, bottom)
		menu = new Rect(3,3 , width*9/100 , height*5/100);

		// Text height equals the menu height, 5% of the screen height minus 3 pixels; 720 gives
		// 33.
		fontSize = menu.bottom-menu.top;
		scoreTextPointX = menu.right + width*10/100 ;
		TextPointY = 	menu.bottom;
		
		levelPointX = menu.right+ width*40/100;
		TimePointX = menu.right+ width*60/100;

		x[0]= backXStart;
		// All 30 and 20 edges are filled regardless of COLUMNS and RAWS, so handleTouch can read
		// x[i+1] past the last column.
		for(i=1;i<30;i++)
		{
			x[i]=x[i-1] + cubeSize;
		}

		y[0]= backYStart;
		for(i=1;i<20;i++)
		{
			y[i]=y[i-1] + cubeSize;
		}

        for(i=0;i<RAWS;i++)
		{
			for(j=0;j<COLUMNS;j++)
			{
                // Get the Normal Cubes
				temp = rand.nextInt(CUBES);
				pos [i][j] = temp;				
				Animation_Counter[i][j]=0;
				Ba_Counter[i][j]=0;
				// NIL marks a cell that has no clearing to animate.
				cubeType[i][j]=NIL;
				Ele_Counter[i][j] = 0;
                color_counter[i][j] = 0;
                color_reminder[i][j]=0;

                // Get the POWER Cubes
                temp = rand.nextInt(POWERRATIO);
                if(temp == BOMB)
                    pos[i][j] = BOMB;
                else if(temp == ELECTRIC)
                    pos[i][j] = ELECTRIC;
                else if(temp == HDestroyer)
                    pos[i][j] = HDestroyer;
                else if(temp == VDestroyer)
                    pos[i][j]=VDestroyer;

                else if(temp == COLORBOMB)
                    pos[i][j]=COLORBOMB;
			}			
		}
	}
	
	/**
	 * Refills one cell the same way Calculate does and clears its cubeType. Of the counters, only
	 * Ba_Counter is reset, and only when the new cube is a bomb.
	 */
	public void newCube(int i, int j) 
	{
		int temp = rand.nextInt(CUBES);
		pos [i][j] = temp;
		cubeType[i][j]=NIL;
        temp = rand.nextInt(POWERRATIO);
        if(temp == BOMB)
        {
            Ba_Counter[i][j]=0;
            pos[i][j] = BOMB;
        }
        else if(temp == ELECTRIC)
            pos[i][j] = ELECTRIC;
        else if(temp == HDestroyer)
               pos[i][j] = HDestroyer;
        else if(temp == VDestroyer)
            pos[i][j]=VDestroyer;

        else if(temp == COLORBOMB)
            pos[i][j]=COLORBOMB;
	}
	/**
	 * Sweeps every row of column j; i is not used. Normal cubes clear for 25 each, and every other
	 * cell goes to handle_power.
	 */
	public void EleColumn_Generate(int i,int j)
	{
		int temp;			
		for(temp=0; temp<RAWS; temp++)
		{
			if(pos[temp][j]>=GREEN && pos[temp][j]<=YELLOW)
			{
				cubeType[temp][j]=(byte)pos[temp][j];
				pos[temp][j]=NIL;
				totalScore += 25;
			}
            else
            {
                handle_power( temp, j);
            }
        }
	}
	/**
	 * Same sweep along row i; j is not used.
	 */
	public void EleRaw_Generate(int i , int j )
	{
		int temp;
		for(temp=0; temp<COLUMNS; temp++)
		{
			if(pos[i][temp]>=GREEN && pos[i][temp]<=YELLOW)
			{
				cubeType[i][temp]=(byte)pos[i][temp];
				pos[i][temp]=NIL;
				totalScore += 25;
			}
            else
            {
                handle_power( i, temp);
            }
		}
	}

	/**
	 * Clears its own cell without scoring, then acts on the cells directly above and below in
	 * column j. A normal neighbour starts a chain search from it, and a power neighbour fires its
	 * effect.
	 */
	public void HorizontalDestroyer(int i , int j)
	{
		cubeType[i][j]=0;
		pos[i][j]=NIL;
		
		if(i!=0)
		{
			if(pos[i-1][j]>=GREEN && pos[i-1][j]<=YELLOW)
			{
				// The chain is resolved first. A neighbour that destroy leaves gets back the 25
				// that destroy took and is cleared and scored here.
				destroy(i-1,j);
				if(pos[i-1][j]!=NIL){
					cubeType[i-1][j]=(byte)pos[i-1][j];
					pos[i-1][j]=NIL;
					totalScore += 50;
				}
			}
            else
            {
                handle_power(i-1,j);
            }
		}
		if(i!=RAWS-1)
		{
			if(pos[i+1][j]>=GREEN && pos[i+1][j]<=YELLOW)
			{
				destroy(i+1,j);
				if(pos[i+1][j]!=NIL){
					cubeType[i+1][j]=(byte)pos[i+1][j];
					pos[i+1][j]=NIL;
					totalScore += 50;
				}
			}
            else
            {
                handle_power(i+1,j);
            }
		}
	}
	/**
	 * Counterpart of HorizontalDestroyer that acts on the left and right neighbours in row i.
	 */
	public void VerticalDestroyer(int i, int j)
	{
		cubeType[i][j]=0;
		pos[i][j]=NIL;
		
		if(j!=0)
		{
			if(pos[i][j-1]>=GREEN && pos[i][j-1]<=YELLOW)
			{
				destroy(i,j-1);
				if(pos[i][j-1]!=NIL){
					cubeType[i][j-1]=(byte)pos[i][j-1];
					pos[i][j-1]=NIL;
					totalScore += 50;
				}
			}
            else
            {
                handle_power(i,j-1);
            }
		}
		if(j!=COLUMNS-1)
		{
			if(pos[i][j+1]>=GREEN && pos[i][j+1]<=YELLOW)
			{
				destroy(i,j+1);
				if(pos[i][j+1]!=NIL){
					cubeType[i][j+1]=(byte)pos[i][j+1];
					pos[i][j+1]=NIL;
					totalScore += 50;
				}
			}
            else
            {
                handle_power(i,j+1);
            }
		}
	}
    /**
     * Draws one code from 0..CUBES-1 and clears every cell holding it for 25 each. Cells are
     * cleared directly, without handle_power, so no power effect fires from here.
     */
    private void color_Bomb(int rt, int ct) {
        int i,j;
        int temp = rand.nextInt(CUBES);
        for(i=0;i< RAWS;i++)
        {
            for(j=0;j< COLUMNS;j++)
            {
                if(pos[i][j]==temp)
                {
                    cubeType[i][j]=(byte) pos[i][j];
                    pos[i][j] = NIL;
                    totalScore += 25;
                }
            }
        }

        // Done after the sweep, so the bomb's cell ends NIL whatever code was drawn, and it scores
        // nothing.
        cubeType[rt][ct]=0;
        pos[rt][ct] =NIL;
        color_counter[rt][ct]=0;

    }


}
