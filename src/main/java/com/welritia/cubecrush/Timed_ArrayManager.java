package com.welritia.cubecrush;

import android.graphics.Rect;

import java.util.Random;

public class Timed_ArrayManager{

	Rect Background, menu; 
	int Width, Height;
	
	int backXStart, backXEnd, backYStart, backYEnd;
	int cubeSize;
	
	int[][] pos = new int[20][30];
	
	int x[] = new int[30];
	int y[] = new int[20];

	Random rand = new Random();
	
	Byte[][] Animation_Counter = new Byte[20][30];		//count Animation for Each Cube Pos[i][j]
	Byte[][] Ba_Counter = new Byte[20][30];				//count bomb Animation for Each Cube Pos[i][j]
	Byte[][] cubeType = new Byte[20][30];					//storing type of Destroyed cube
	Byte[][] Ele_Counter = new Byte[20][30];				//count Elec. Animation for Each Cube Pos[i][j]
	Byte[][] color_counter = new Byte[20][30];			//count Color Animation for Each Cube Pos[i][j]
	Byte[][] color_reminder = new Byte[20][30];  			// helping out color counter
	int target = 50, levelPointX, TimePointX, countPointX;
	int X, Y;
	Score_Manager scoreManager;
	byte sound_id = 0;
	
	/*Scoring Part*/
	int scoreTextPointX = 0;
	int TextPointY = 0;
	int fontSize = 0;
	long totalScore = 0;
	
	/**
	 * Counts down by one for every cube removed, starting from the level target.
	 */
	int score_counter = target;
	
	public Timed_ArrayManager(){
	}
	
	public void handleTouch(float x, float y){
		
		int column_touch = -1, raw_touch = -1;
		
		// The menu touch only sets a flag and does not return, so the same touch is still checked
		// against the board.
		if(x <= menu.right && y <= menu.bottom){
			goHome = true;
		}
		
		/*********determine touched Cube*********/
		 if(x >= backXStart && x <= backXEnd && y >= backYStart && y <= backYEnd){
		    			    	
			 for(int i=0; i<=C.COLUMNS; i++){
		    	// Strict comparisons mean a touch exactly on a grid line selects no cube.
		    	if ( x > this.x[i] && x <this.x[i+1]) 
		    		column_touch = i;
		    }
		    
		    for(int j=0; j<C.RAWS; j++){
		    	if(y > this.y[j] && y < this.y[j+1] )
		    		raw_touch = j;
		    }
		   
		 }
		  
		 /*********React to the touched cube***********/
		 if(column_touch >=0 && column_touch <C.COLUMNS && raw_touch >=0 && raw_touch < C.RAWS){
			
			if(pos[raw_touch][column_touch] <= C.RED){
				destroy(raw_touch, column_touch);
			}
			else if(pos[raw_touch][column_touch] == C.BOMB){
				Music_Manager.play_bomb_blast();
				BombBlast(raw_touch, column_touch);
			}
			else if(pos[raw_touch][column_touch] == C.ELECTRIC){
				/*Reaction for Selecting Electric Power Cube*/
				Music_Manager.play_row();
				int temp4 = rand.nextInt(2);
				if(temp4 == 1)
					Electric_Discharge_RAW(raw_touch, column_touch);
				else
					Electric_Discharge_COLUMN(raw_touch, column_touch);
				
			}else if(pos[raw_touch][column_touch] == C.HDestroyer){
				Music_Manager.play_connector();
				HorizontalDestroyer(raw_touch, column_touch);
			}
			else if(pos[raw_touch][column_touch] == C.VDestroyer){
				Music_Manager.play_connector();
				VerticalDestroyer(raw_touch, column_touch);
			}
			else if(pos[raw_touch][column_touch] == C.COLORBOMB){
				Music_Manager.play_longest_chain();
				color_counter[raw_touch][column_touch] = 0;
				color_reminder[raw_touch][column_touch] = 0;
				color_Bomb(raw_touch, column_touch);
			}
 		}
		
	}

	
	/*******Electric Discharge*******/
	private void Electric_Discharge_COLUMN(int rt, int ct) {
		// The cell is changed from ELECTRIC before the sweep so that the sweep does not trigger it
		// again when it reaches this cell.
		pos[rt][ct] = C.DISCHARGE_COLUMN;
		Ele_Counter[rt][ct] = 0;
		EleColumn_Generate(rt, ct);
	}

	private void Electric_Discharge_RAW(int rt, int ct) {
		pos[rt][ct] = C.DISCHARGE_RAW;
		Ele_Counter[rt][ct] = 0;
		EleRaw_Generate(rt, ct);
	}


	/******Bomb Blast*******/
	private void BombBlast(int rt, int ct) {
	
		 // The bomb cell is marked BOMB_BLAST first so that handle_power on this cell inside the
		 // 3x3 loop does not set it off again.
		 pos[rt][ct] = C.BOMB_BLAST;
		
		 // Clamp the 3x3 area to the board so bombs on edges and corners stay inside the array.
		 int RS=rt-1, CS=ct-1, RE=rt+1, CE=ct+1;
		 int i, j;
		 if(RS<0) RS=0;
		 if(CS<0) CS=0;
		 if(RE>C.RAWS - 1) RE=C.RAWS - 1;
		 if(CE>C.COLUMNS - 1) CE=C.COLUMNS - 1;
		 
		 for(i=RS; i<=RE; i++){
			 for(j=CS; j<=CE; j++){
				 // Power cubes in range are triggered first; the colour check below then clears
				 // any plain cube left in the cell.
				 if(pos[i][j] > C.RED)
					 handle_power(i, j);
				 
				 if(pos[i][j] >= C.GREEN && pos[i][j] <= C.RED){
					 score_counter--;
					 totalScore += 25;
					 cubeType[i][j] = (byte) pos[i][j];
					 pos[i][j] = C.NIL;
					 Animation_Counter[i][j] = 0;
				 }
			 }
		 }
		}
	
	
	private void handle_power(int i, int j) {
		//BOMB
		if(pos[i][j] == C.BOMB){
			Music_Manager.play_bomb_blast();
			BombBlast(i, j);
		}
		//ELECTRIC
		else if(pos[i][j] == C.ELECTRIC){
			Music_Manager.play_row();
			int temp4 = rand.nextInt(2);
			if(temp4 == 1)
				Electric_Discharge_RAW(i, j);
			else
				Electric_Discharge_COLUMN(i, j);
		}
		//H Destroyer
		else if(pos[i][j] == C.HDestroyer){
			Music_Manager.play_connector();
			HorizontalDestroyer(i, j);
		}
		//V Destroyer
		else if(pos[i][j] == C.VDestroyer){
			Music_Manager.play_connector();
			VerticalDestroyer(i, j);
		}
		//Color Bomb
		else if(pos[i][j] == C.COLORBOMB){
			Music_Manager.play_longest_chain();
			color_Bomb(i, j);
		}
	}
	

	/*******Destroy Connected Cubes(three or more)*******/
	private void destroy(int r, int c){
		
		// Flood fill: entries from index 0 to STACK.top are scanned in order, and each one pushes
		// its same-valued neighbours, so the stack grows while it is being walked.
		stack STACK = new stack();		 //stack for storing the cubes
		
		/*push the selected cube*/
		STACK.push(r, c);			
										
		/*push upper cube*/					//CHECK OTHER 4 SIBLINGS (UP, DOWN, RIGHT, LEFT) 
		if(r>0 && pos[r][c] == pos[r-1][c])					
			STACK.push(r-1, c);			
		/*push down cube*/
		if(r<C.RAWS-1 && pos[r][c] == pos[r+1][c])
			STACK.push(r+1, c);			
		/*push left cube*/
		if(c>0 && pos[r][c] == pos[r][c-1])
			STACK.push(r, c-1);			
		/*push right cube*/
		if(c<C.COLUMNS-1 && pos[r][c] == pos[r][c+1])
			STACK.push(r,c+1);							
		
		int stack_counter=0;
		//Check for connect cubes
		while( stack_counter <= STACK.top){
		 
			int stack_raw = STACK.x[stack_counter];
			int stack_column = STACK.y[stack_counter];
			
			if(stack_raw!=0 && pos[stack_raw][stack_column] == pos[stack_raw-1][stack_column])		//push upper if not the first row
				STACK.push(stack_raw-1, stack_column);
			if(stack_raw!=C.RAWS-1 && pos[stack_raw][stack_column] == pos[stack_raw+1][stack_column])	//push down if not the last row
				STACK.push(stack_raw+1, stack_column);
			if(stack_column!=C.COLUMNS-1 && pos[stack_raw][stack_column] == pos[stack_raw][stack_column+1])	//push right if not the last column
				STACK.push(stack_raw, stack_column+1);
			if(stack_column!=0 && pos[stack_raw][stack_column] == pos[stack_raw][stack_column-1])	//push left if not the first column
				STACK.push(stack_raw, stack_column-1);
			stack_counter++;
		 }

		// STACK.top is the last used index, so 2 means at least three entries, the minimum group
		// that can be cleared.
		if(STACK.top >= 2){
			if(STACK.top >= 10){
				Music_Manager.play_longest_chain();
			}
			// Each successful match plays the next pitch up to 12; after that only the crash sound
			// plays, and sound_id is never reset here.
			if(sound_id < 12){
				Music_Manager.play_object(sound_id);
				sound_id++;
			}
			else
				Music_Manager.play_crash();
			
			/*Mark the positions as NIL (no cube)*/
			 for(stack_counter=0; stack_counter<=STACK.top; stack_counter++){
				 score_counter--;
				 totalScore += 25;
				 Animation_Counter[STACK.x[stack_counter]][STACK.y[stack_counter]] = 0;
				 cubeType[STACK.x[stack_counter]][STACK.y[stack_counter]] = (byte) pos[STACK.x[stack_counter]][STACK.y[stack_counter]];
				 pos[STACK.x[stack_counter]][STACK.y[stack_counter]] = C.NIL;
			 }
		}
		else{
			Music_Manager.play_un_match();
			// A touch on a group smaller than three costs 25 points, so totalScore can go
			// negative.
			totalScore -= 25;
		}
	}
	
/*****************************************************************************/	
	public void Calculate(int width, int height){
		
		Width = width; Height = height;
		Background = new Rect(0, 0, Width, Height);
		
		scoreManager = new Score_Manager(target);
		
		// Board spans about 13.66% to 85.36% of the width and 9% to 90% of the height; at 800x480
		// that gives x 109..682 and y 43..432.
		backXStart = (int) (width * 13.66/100);				//position of x(start) of the board rectangle
		backXEnd = (int) (width * 85.36 / 100);			//position of x(end) of the board rectangle
		backYStart = height * 9 / 100;						//position of y(start) of the board rectangle
		backYEnd = height * 90 / 100;							//position of y(end) of the board rectangle

		// Cube size comes from the height only; with RAWS of 10 the example gives 389/10 = 38 px,
		// and then COLUMNS = 573/38 = 15.
		cubeSize = (backYEnd - backYStart) / C.RAWS;				//Cube Size see the Rectangle Height
		// COLUMNS is recomputed from screen width on every call, and pos and x only hold 30
		// columns, so the result must stay at or below 30.
		C.COLUMNS = (backXEnd - backXStart) / cubeSize;			//number of Columns
		/*Menu Part*/ 
		//Back-to-menu Rectangle
		menu = new Rect(3, 3, Width * 9/100, Height * 5/100);
		
		/*Scoring Part*/
		scoreTextPointX = menu.right + width * 10 / 100;
		TextPointY = menu.bottom;
		fontSize = menu.bottom - menu.top;
		levelPointX = menu.right + width * 30 / 100;
		TimePointX = menu.right + width * 50 / 100;
		countPointX = menu.right + width * 70 / 100;
		
		/*Cube's Position Part*/
		//set each Cube's Position Coordinates
		x[0] = backXStart;
		for(int i=1; i<30; i++)
			x[i] = x[i-1] + cubeSize;
		
		
		y[0] = backYStart;
		for(int i=1; i<20; i++)
			y[i] = y[i-1] + cubeSize;
		
		/*Initialize Cube Array*/
		for(int i=0; i<C.RAWS; i++)
			for(int j=0; j<C.COLUMNS; j++){
				pos[i][j] = C.EMPTY;
				Animation_Counter[i][j] = 0;
				Ba_Counter[i][j] = 0;
				// NIL marks a cell with no destroyed cube waiting to be animated.
				cubeType[i][j] = C.NIL;
				Ele_Counter[i][j] = 0;
				color_counter[i][j] = 0;
				color_reminder[i][j] = 0;
			}
		// Rows 0 to 5 start empty; only the lower rows are filled with random cubes.
		for(int i=6; i<C.RAWS; i++)
			for(int j=0; j<C.COLUMNS; j++)
				newnotVoid(i, j);
				
	}
	
	
	public void newCube(int i, int j){
		
		pos[i][j] = C.EMPTY;
		
	}
		
		
	public void newnotVoid(int i, int j){
		
		int temp = rand.nextInt(C.CUBES);
		pos[i][j] = temp;
		cubeType[i][j] = C.NIL;
		
		/*Check whether to generate Power Cube*/
		temp = rand.nextInt(C.POWERRATIO);
		// A power cube replaces the colour only when the second roll equals its code, so each
		// power appears about once every POWERRATIO cubes.
		if(temp == C.BOMB){				//Bomb Cube
			Ba_Counter[i][j] = 0;
			pos[i][j] = C.BOMB;		
		}
		else if(temp == C.ELECTRIC)			//ELECTRIC Cube
			pos[i][j] = C.ELECTRIC;
		else if(temp == C.HDestroyer)		//HORIZONTAL DESTROYER Cube
			pos[i][j] = C.HDestroyer;
		else if(temp == C.VDestroyer)		//VERTICAL DESTROYER Cube
			pos[i][j] = C.VDestroyer;
		else if(temp == C.COLORBOMB)		//COLOR BOMB Cube
			pos[i][j] = C.COLORBOMB;
		
	}

	
	public void EleColumn_Generate(int i, int j){
		
		for(int temp=0; temp<C.RAWS; temp++){
			if(pos[temp][j] >= C.GREEN && pos[temp][j] <= C.RED){
				 score_counter--;
				 totalScore += 25;
				 cubeType[temp][j] = (byte) pos[temp][j];
				 pos[temp][j] = C.NIL;
			}
			else	handle_power(temp, j);
		}
	}
		
		
	public void EleRaw_Generate(int i, int j){
		
		for(int temp=0; temp<C.COLUMNS; temp++){
			if(pos[i][temp] >= C.GREEN && pos[i][temp] <= C.RED){
				 score_counter--;
				 totalScore += 25;
				 cubeType[i][temp] = (byte) pos[i][temp];
				 pos[i][temp] = C.NIL;
			}else	handle_power(i, temp);
		}
	}
	
		
	public void HorizontalDestroyer(int i, int j){

		cubeType[i][j] = 0;
		// Clear this destroyer before touching its neighbours so a chain reaching back here finds
		// NIL instead of firing again.
		pos[i][j] = C.NIL;
		if(i!=0){
			//check up cube
			if(pos[i-1][j] >= C.GREEN && pos[i-1][j] <= C.RED){
				// The neighbour first gets a normal match from its own position. If that match was
				// smaller than three, it gets back the 25 the match cost and is cleared and scored here.
				destroy(i-1, j);
				if (pos[i-1][j] != C.NIL) {
					cubeType[i-1][j] = (byte) pos[i-1][j];
					pos[i-1][j] = C.NIL;
					totalScore += 50;
					score_counter--;
				}
			}else	handle_power(i-1, j);
		}
		//check Down cube
		if(i!=C.RAWS-1){
			if(pos[i+1][j] >= C.GREEN && pos[i+1][j] <= C.RED){
				destroy(i+1, j);
				if (pos[i+1][j] != C.NIL) {
					cubeType[i+1][j] = (byte) pos[i+1][j];
					pos[i+1][j] = C.NIL;
					totalScore += 50;
					score_counter--;
				}
			}else	handle_power(i+1, j);
		}
	}
	
	
	public void VerticalDestroyer(int i, int j){
		
		cubeType[i][j] = 0;
		pos[i][j] = C.NIL;
		if(j!=0){
			//check left cube
			if(pos[i][j-1] >= C.GREEN && pos[i][j-1] <= C.RED){
				destroy(i, j-1);
				if (pos[i][j-1] != C.NIL) {
					cubeType[i][j-1] = (byte) pos[i][j-1];
					pos[i][j-1] = C.NIL;
					totalScore += 50;
					score_counter--;
				}
			}else	handle_power(i, j-1);
		}
		//check right cube
		if(j!=C.COLUMNS-1){
			if(pos[i][j+1] >= C.GREEN && pos[i][j+1] <= C.RED){
				destroy(i,j+1);
				if (pos[i][j+1] != C.NIL) {
					cubeType[i][j+1] = (byte) pos[i][j+1];
					pos[i][j+1] = C.NIL;
					totalScore += 50;
					score_counter--;
				}
			}else	handle_power(i, j+1);
		}
	}

	
	private void color_Bomb(int rt, int ct) {
		// Get Random CubeType
		int temp = rand.nextInt(C.CUBES);
		//Remove all selected cube Type
		for(int i=0; i<C.RAWS; i++){
			for(int j=0; j<C.COLUMNS; j++)
				if(pos[i][j] == temp){
					cubeType[i][j] = (byte) pos[i][j];
					pos[i][j] = C.NIL;
					totalScore += 25;
					score_counter--;
				}
		}
		 // Remove this Color Cube
		cubeType[rt][ct] = 0;
		pos[rt][ct] = C.NIL;
		color_counter[rt][ct] = 0;
	}
	

	public void adjustscreen(){
		// One pass from right to left; an empty column takes the column to its left, which is then
		// left empty.
		for(int j=C.COLUMNS-1; j>0; j--){
			if(iscolumnempty(j)){
				for(int i=0; i<C.RAWS; i++){
					pos[i][j] = pos[i][j-1];
					pos[i][j-1] = C.EMPTY;
				}
			}
		}
	}
	
	public boolean iscolumnempty(int j){
		boolean ans = true;
		for(int i=0; i<C.RAWS; i++){
			if(pos[i][j] != C.EMPTY)
				ans = false;
		}
		
		return ans;
	}
	
	
	
	public void add_newraw(){
		Music_Manager.play_addraw();
		// Game over is decided before shifting: any cube still in the top row would be pushed off
		// by the new row.
		if(!isRawEmpty(0))
			gameover = true;
		for(int i=0; i<C.RAWS-1; i++){
			for(int j=0; j<C.COLUMNS; j++){
				pos[i][j] = pos[i+1][j];
			}
		}
		for(int j=0; j<C.COLUMNS; j++)
			newnotVoid(C.RAWS-1, j);
		
	}
	
	private boolean isRawEmpty(int k){
		boolean ans = true;
		for(int i=0; i<C.COLUMNS; i++){
			if(pos[k][i] != C.EMPTY)
				ans = false;
		}
		return ans;
	}
	
	Boolean goHome = false;
	Boolean gameover = false;
	int goHomeAni = 0;
}
