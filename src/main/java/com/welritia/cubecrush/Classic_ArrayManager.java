/*
 * Holds the board state for the classic mode and applies touches to it. Calculate must run first:
 * it lays out the screen rectangles from the view size, sets C.COLUMNS, fills pos with random
 * colours and power cubes and sets each colour's count to target. handleTouch maps a touch to a
 * cell and dispatches coloured cells to destroy's flood-fill match and power cubes to their blast
 * routines, which call handle_power on power cubes they reach, so effects chain. A cleared
 * coloured cube adds to totalScore, lowers cubeScore for its colour, keeps its colour in cubeType
 * and becomes NIL.
 */
package com.welritia.cubecrush;

import android.graphics.Rect;
import android.os.Message;

import java.util.Random;

public class Classic_ArrayManager {
	Rect menu;
	Rect Background;
	Rect shado;
	int Width,Height;
	int backXStart,backXEnd;
	int backYStart,backYEnd;
	
	//Global Addresses for each shape 
	int[][] pos=new int[20][30];
	int Y,X;
	int cubeSize;
	/**
	 * Left edge of each column, cubeSize apart from backXStart; column i lies between x[i] and
	 * x[i+1].
	 */
	int[] x=new int[30];
	/**
	 * Top edge of each row, cubeSize apart from backYStart.
	 */
	int[] y=new int[20];

	Random rand=new Random();
	int[][] Animation_delay_Counter=new int[30][30];
	Byte[][] Animation_Counter=new Byte[20][30];
	Byte[][] Ba_Counter=new Byte[20][30];
	/**
	 * Colour a cell held when cleared; NIL once Calculate or newCube fills the cell.
	 */
	Byte[][] cubeType=new Byte[20][30];
	Byte[][] Ele_Counter=new Byte[20][30];
	Byte[][] color_counter=new Byte[20][30];
	Byte[][] color_reminder=new Byte[20][30];
	/**
	 * Cubes of each colour to clear; cubeScore starts here and the progress bars are measured
	 * against it.
	 */
	int target=45;
	
	int scoreTextPointX=0;
	int TextPointY=0;
	int levelPointX;
	int TimePointX;
	int fontSize=0;
	
	Rect indice;				// Pictorial Game Progress
	Rect[] indicator=new Rect[5];
	Rect[] indicatorTop=new Rect[5];
	
	Rect[] target_coin=new Rect[3];
	boolean[] coin_passed=new boolean[3];
	boolean[] coin_introduced=new boolean[3];
	boolean[] coin_reached=new boolean[3];
	byte[] coin_animation=new byte[3];
	
	/**
	 * Cubes of each colour still to clear; clearing keeps decrementing, so it can drop below zero.
	 */
	int[] cubeScore=new int[5];
	long totalScore=0;
	
	Boolean goHome=false;
	int goHomeAni=0;
	/**
	 * Index of the next match sound, raised on each successful match up to 12, after which the
	 * crash sound plays.
	 */
	byte sound_id=0;
	
/*****************************************************Button_Facilities**********************************************************/	
	public void handleTouch(float touchX2, float touchY2) {
		
		// Any touch at or above and left of the menu rectangle's far corner sets goHome, and the
		// board checks below still run.
		if(touchX2<=menu.right && touchY2<=menu.bottom){
			goHome=true;
		}				
		
		int column_touch=-1;
		int raw_touch=-1;
		
		if(touchX2>=backXStart && touchX2<=backXEnd && touchY2>=backYStart && touchY2<=backYEnd ) {
			
			// Strict comparisons leave a touch exactly on a cell edge unmapped. The loop reads
			// x[C.COLUMNS+1], so C.COLUMNS must not exceed 28 for the 30-entry x array.
			for(int i=0;i<=C.COLUMNS;i++){
				
					if(touchX2>x[i] && touchX2<x[i+1])
						column_touch=i;				
			}
						
			for(int j=0;j<C.RAWS;j++){							
					if(touchY2>y[j] && touchY2<y[j+1])
						raw_touch=j;
			}			
		}

		if(column_touch>=0 && column_touch<C.COLUMNS && raw_touch>=0 && raw_touch<C.RAWS)  {
			// Special bombs go first; Three_power keeps or rewrites the cell code to one that none
			// of the checks below match.
			if(pos[raw_touch][column_touch]>=C.DANGERBOMB && pos[raw_touch][column_touch]<=C.PLUS5BOMB)				
				Three_power(raw_touch,column_touch);
			// Any code up to RED, including NIL, goes to the match search.
			if(pos[raw_touch][column_touch]<=C.RED)
				destroy(raw_touch,column_touch);
			
			else if(pos[raw_touch][column_touch]==C.BOMB){
				Music_Manager.play_bomb_blast();
				BombBlast(raw_touch,column_touch);			
			}
			else if(pos[raw_touch][column_touch]==C.ELECTRIC) {
				Music_Manager.play_row();	
				int temp=rand.nextInt(2);
				if(temp==1)	Electric_Discharge_RAW(raw_touch,column_touch);
				else		Electric_Discharge_COLUMN(raw_touch,column_touch);
			}
			else if(pos[raw_touch][column_touch]==C.HDestroyer) {
				Music_Manager.play_connector();
				HorizontalDestroyer(raw_touch,column_touch);
			}
			else if(pos[raw_touch][column_touch]==C.VDestroyer) {
				Music_Manager.play_connector();
				VerticalDestroyer(raw_touch,column_touch);
			}
			else if(pos[raw_touch][column_touch]==C.COLORBOMB) {
				Music_Manager.play_longest_chain();
				color_counter[raw_touch][column_touch]=0;
				color_reminder[raw_touch][column_touch]=0;
				color_Bomb(raw_touch,column_touch);
			}

		}
		// After every touch, each of the first three colours whose count is zero or less drops its
		// coin into the top row, once.
		for(int c=0; c<C.COINS; c++) {
			if(cubeScore[c] <= 0 && !coin_introduced[c]) {
				introduce(c);
				coin_introduced[c] = true;
			}
		}
	}

	// Message codes 6, 7 and 8 are handled by Classic_home.gameHandler
	private void Three_power(int i, int j) {
		// DANGERBOMB leaves the cell as it is and only notifies the handler; the other two reset
		// the cell's counters, play the blast and swap the cell to its animation code before
		// notifying.
		switch(pos[i][j]){
			case C.DANGERBOMB:
				Message msg=new Message();
				msg.what=6;
				Classic_home.gameHandler.sendMessage(msg);
				break;
			case C.LESS5BOMB:
				Animation_delay_Counter[i][j]=0;
				Ba_Counter[i][j]=0;			
				Music_Manager.play_bomb_blast();
				ITSELF_Discharge(i,j);
				pos[i][j]=C.LESS_5_ANIMATION;
				msg=new Message();
				msg.what=7;
				Classic_home.gameHandler.sendMessage(msg);
				break;
			case C.PLUS5BOMB:
				Animation_delay_Counter[i][j]=0;
				Ba_Counter[i][j]=0;			
				Music_Manager.play_bomb_blast();
				ITSELF_Discharge(i,j);
				pos[i][j]=C.PLUS_5_ANIMATION;
				msg=new Message();
				msg.what=8;
				Classic_home.gameHandler.sendMessage(msg);
				break;			
		}
	}

	/**
	 * Resets the cell's animation counter and lowers its code by one, since NIL is -1.
	 */
	private void ITSELF_Discharge(int i, int j) {
		Animation_Counter[i][j]=0;
		pos[i][j]+=C.NIL;
	}

	private void introduce(int c) {
		// Draws a column from 0 to COLUMNS-2 and redraws until the top cell holds a value below
		// RED (GREEN to YELLOW, or NIL), so a coin never replaces red, a power cube or another
		// coin; at least one such cell must exist or the drawing never stops.
		int tp=rand.nextInt(C.COLUMNS-1);
		
		while(pos[0][tp] >= C.RED)
			tp = rand.nextInt(C.COLUMNS-1);
		
		if(c==0) pos[0][tp] = C.COIN1;
		if(c==1) pos[0][tp] = C.COIN2;
		if(c==2) pos[0][tp] = C.COIN3;
	}

	private void Electric_Discharge_COLUMN(int rt, int ct)  {
		// The discharge code is set before the sweep so the sweep's handle_power call on this cell
		// finds no ELECTRIC there and does not fire it again.
		pos[rt][ct]=C.DISCHARGE_COLUMN;
		Ele_Counter[rt][ct]=0;		
		EleColumn_Generate(rt,ct);
	}  	  

	private void Electric_Discharge_RAW(int rt, int ct) {
		pos[rt][ct]=C.DISCHARGE_RAW;
		Ele_Counter[rt][ct]=0;
		EleRaw_Generate(rt,ct);
	}

	private void BombBlast(int rt, int ct) {
		// Marked BOMB_BLAST first for the same reason: the 3x3 loop visits this cell, and
		// handle_power must not find a BOMB there.
		pos[rt][ct]=C.BOMB_BLAST;
		int raw_start=rt-1;
		int column_start=ct-1;
		int raw_end=rt+1;
		int column_end=ct+1;
		
		// Clamps the area to the board; a bomb at row 0, column 0 covers rows 0 to 1 and columns 0
		// to 1.
		if(raw_start<0)					raw_start=0;
		if(column_start<0)				column_start=0;
		if(raw_end>(C.RAWS-1))		raw_end=C.RAWS-1;
		if(column_end>(C.COLUMNS-1))	column_end=C.COLUMNS-1;
		
		for(int i=raw_start;i<=raw_end;i++) {
			for(int j=column_start;j<=column_end;j++) {
				// A power cube in the area fires its own effect first and is left holding a
				// non-colour code, so the colour check below skips it.
				if(pos[i][j]>C.RED)	handle_power(i,j);
				if(pos[i][j]>=C.GREEN && pos[i][j]<=C.RED) {
					totalScore+=25;
					cubeScore[pos[i][j]]--;
					cubeType[i][j]=(byte) pos[i][j];
					pos[i][j]=C.NIL;
					Animation_Counter[i][j]=0;					
				}
				
			}
		}						
	}

	/**
	 * Fires the power cube at a cell reached by another effect; other codes, including NIL,
	 * activated codes and the three special bombs, are passed over.
	 */
	private void handle_power(int i, int j) {
		if(pos[i][j]==C.BOMB){
			Music_Manager.play_bomb_blast();
			BombBlast(i,j);			
		}
		else if(pos[i][j]==C.ELECTRIC) {
			Music_Manager.play_row();	
			int temp=rand.nextInt(2);
			if(temp==1)	Electric_Discharge_RAW(i,j);
			else		Electric_Discharge_COLUMN(i,j);
		}
		else if(pos[i][j]==C.HDestroyer) {
			Music_Manager.play_connector();
			HorizontalDestroyer(i,j);
		}
		else if(pos[i][j]==C.VDestroyer) {
			Music_Manager.play_connector();
			VerticalDestroyer(i,j);
		}
		else if(pos[i][j]==C.COLORBOMB) {
			Music_Manager.play_longest_chain();
			color_Bomb(i,j);
		}
	}

	private void destroy(int r, int c) {
		int stack_counter,stack_raw,stack_column;
		// Flood fill from the touched cell: each entry in the stack adds its same-code neighbours
		// in four directions.
		stack STACK=new stack();
		STACK.push(r,c);
		if(r>0 && pos[r][c]==pos[r-1][c])						STACK.push(r-1,c);
		if(r<C.RAWS-1 && pos[r][c]==pos[r+1][c])			STACK.push(r+1,c);
		if(c>0 && pos[r][c]==pos[r][c-1])						STACK.push(r,c-1);
		if(c<C.COLUMNS-1 && pos[r][c]==pos[r][c+1])		STACK.push(r,c+1);
		
		/**************STACK*****************/
		for(stack_counter=0;stack_counter<=STACK.top;stack_counter++) {
			stack_raw=STACK.x[stack_counter];
			stack_column=STACK.y[stack_counter];		
			if(stack_raw!=0 && pos[stack_raw][stack_column]==pos[stack_raw-1][stack_column])						STACK.push(stack_raw-1,stack_column);
			if(stack_raw!=C.RAWS-1 && pos[stack_raw][stack_column]==pos[stack_raw+1][stack_column])			STACK.push(stack_raw+1,stack_column);
			if(stack_column!=C.COLUMNS-1 && pos[stack_raw][stack_column]==pos[stack_raw][stack_column+1])		STACK.push(stack_raw,stack_column+1);
			if(stack_column!=0 && pos[stack_raw][stack_column]==pos[stack_raw][stack_column-1])						STACK.push(stack_raw,stack_column-1);
	    }
		// top is the index of the last entry, so top>=2 means at least three entries and top>=10
		// at least eleven.
		if(STACK.top>=2){
			if((STACK.top)>=10) Music_Manager.play_longest_chain();
			
			if(sound_id<12){
				Music_Manager.play_object(sound_id);
				sound_id++;
			}
			else			    Music_Manager.play_crash();
			// Every cell in the group is cleared, but only colour codes add 25 and lower their
			// cubeScore.
			for(stack_counter=0;stack_counter<=STACK.top;stack_counter++) {			
				Animation_Counter[STACK.x[stack_counter]][STACK.y[stack_counter]]=0;
				Animation_delay_Counter[STACK.x[stack_counter]][STACK.y[stack_counter]]=0;
				if(pos[STACK.x[stack_counter]][STACK.y[stack_counter]]<=C.RED && pos[STACK.x[stack_counter]][STACK.y[stack_counter]]>=C.GREEN){
					totalScore+=25;	
					cubeScore[pos[STACK.x[stack_counter]][STACK.y[stack_counter]]]--;
				}				
				cubeType[STACK.x[stack_counter]][STACK.y[stack_counter]]=(byte) pos[STACK.x[stack_counter]][STACK.y[stack_counter]];
				pos[STACK.x[stack_counter]][STACK.y[stack_counter]]=C.NIL;				
			}
			
		}
		else{
			// A group under three clears nothing and costs 25 points.
			Music_Manager.play_un_match();
			totalScore-=25;
		}
		
	}

	/**
	 * Lays out each screen rectangle as a share of the view size, then resets the board. With a
	 * 1280x720 view the board spans x 102 to 1092 and y 64 to 648, so cubeSize is (648-64)/10 = 58
	 * and C.COLUMNS becomes 990/58 = 17.
	 */
	public void Calculate(int width,int height){		
		Width=width;
		Height=height;
    	Background=new Rect(0,0,Width,Height);  
		menu=new Rect(3,3,(Width*9)/100,(Height*5)/100);
		fontSize=menu.bottom-menu.top;
		backXStart=(width*8)/100;
		backXEnd=(int) ((width*85.36)/100);
		backYStart=(height * 9)/100;
		backYEnd=(height*90)/100;	
		indice=new Rect(backXEnd,0,width,height-C.adHeight-10);		
		
		scoreTextPointX=menu.right+(width*10)/100;
		TextPointY=menu.bottom;
		levelPointX=menu.right+(width*35)/100;
		TimePointX=menu.right+(width*60)/100;
		
		shado=new Rect(backXEnd,(height*70)/100,width,height);
    	cubeSize=(backYEnd-backYStart)/C.RAWS;    	
    	// The column count follows the width and bounds every later loop over columns.
    	C.COLUMNS=(backXEnd-backXStart)/cubeSize;
    	// code for true Y and X positioning
    	x[0]=backXStart;
    	for(int i=1;i<30;i++){
    		x[i]=x[i-1]+cubeSize;
    	}
    	y[0]=backYStart;
    	for(int i=1;i<20;i++){
    		y[i]=y[i-1]+cubeSize;    		
    	}
    	// Initialization of game Matrix
    	for(int i=0;i<C.RAWS;i++){
    		for(int j=0;j<C.COLUMNS;j++){
    			// Each cell gets a random colour, then a 0 to 99 roll; a roll equal to one of the
    			// eight power codes (15, 16, 18, 19, 20, 25, 26, 27) puts that cube there instead,
    			// a 1-in-100 chance each.
    			int temp=rand.nextInt(C.CUBES);
    			pos[i][j]=temp;
    			Animation_Counter[i][j]=0;
    			Ba_Counter[i][j]=0;	
    			cubeType[i][j]=C.NIL;
    			Ele_Counter[i][j]=0;
    			color_counter[i][j]=0;
    			color_reminder[i][j]=0;
    			Animation_delay_Counter[i][j]=0;
    			
    			temp=rand.nextInt(C.POWERRATIO);
    			if(temp==C.BOMB)	{
    				pos[i][j]=C.BOMB;
    			}
    			else if(temp==C.ELECTRIC) {
    				pos[i][j]=C.ELECTRIC;
    			}
    			else if(temp==C.HDestroyer) {
    				pos[i][j]=C.HDestroyer;
    			}
    			else if(temp==C.VDestroyer) {
    				pos[i][j]=C.VDestroyer;
    			}
				else if(temp==C.COLORBOMB) {
					pos[i][j]=C.COLORBOMB;
				}
				else if(temp==C.DANGERBOMB) {
					pos[i][j]=C.DANGERBOMB;					
				}
				else if(temp==C.LESS5BOMB) {
					pos[i][j]=C.LESS5BOMB;					
				}
				else if(temp==C.PLUS5BOMB) {
					pos[i][j]=C.PLUS5BOMB;					
				}
    		}
    	}
    	// progress indicators, one column per cube colour
    	for(int i=0;i<C.CUBES;i++){
    		indicator[i]=new Rect(0,0,0,0);
    		indicatorTop[i]=new Rect(0,0,0,0);
    		cubeScore[i]=target;
    		// Each bar is a fifth of the side panel wide, starting at its left edge; top equals
    		// bottom here, and setRectangles at the end gives the bars their height.
    		int size=indice.width()/C.CUBES;
    		int xstart=Width-indice.width()+i*size;
    		int xend=Width-indice.width()+(i+1)*size;
    		indicator[i].left=xstart;
    		indicatorTop[i].left=xstart;
    		indicator[i].right=xend;
    		indicatorTop[i].right=xend;
    		indicator[i].top=Height-C.adHeight-10;
    		indicator[i].bottom=Height-C.adHeight-10;
    	}
    	// target coins in the side panel
    	int coinstart=backXEnd;
    	int coinend=Width;
    	// Three equal squares across the side panel, their bottoms 20 pixels above the board's
    	// lower edge y[C.RAWS].
    	int gap=(coinend-coinstart)/3;
    	for(int i=0;i<3;i++){
    		target_coin[i]=new Rect(gap*i+coinstart,y[C.RAWS]-gap-20,(i+1)*gap+coinstart,y[C.RAWS]-20);
    		coin_passed[i]=false;
    		coin_introduced[i]=false;
    		coin_reached[i]=false;
    		coin_animation[i]=0;
    	}
		setRectangles();
	}
	
	/**
	 * Refills one cell with the same colour and power rolls as Calculate and clears its cubeType;
	 * only a new bomb gets its Ba_Counter reset.
	 */
	public void newCube(int i, int j) {
		int temp=rand.nextInt(C.CUBES);
		pos[i][j]=temp;
		cubeType[i][j]=C.NIL;
		temp=rand.nextInt(C.POWERRATIO);
		if(temp==C.BOMB)	{
			Ba_Counter[i][j]=0;
			pos[i][j]=C.BOMB;
		}
		else if(temp==C.ELECTRIC) {
			pos[i][j]=C.ELECTRIC;
		}
		else if(temp==C.HDestroyer) {
			pos[i][j]=C.HDestroyer;
		}
		else if(temp==C.VDestroyer) {
			pos[i][j]=C.VDestroyer;
		}
		else if(temp==C.COLORBOMB) {
			pos[i][j]=C.COLORBOMB;
		}
		else if(temp==C.DANGERBOMB) {
			pos[i][j]=C.DANGERBOMB;					
		}
		else if(temp==C.LESS5BOMB) {
			pos[i][j]=C.LESS5BOMB;					
		}
		else if(temp==C.PLUS5BOMB) {
			pos[i][j]=C.PLUS5BOMB;					
		}
	}	

	/**
	 * Clears every row of column j: colour cubes score 25 each, and anything else goes to
	 * handle_power, so power cubes in the column fire too.
	 */
	public void EleColumn_Generate(int i, int j)   {
		for(int temp=0; temp<C.RAWS; temp++)   {
			if(pos[temp][j]>=C.GREEN && pos[temp][j]<=C.RED){
				totalScore+=25;
				cubeScore[pos[temp][j]]--;
				cubeType[temp][j]=(byte) pos[temp][j];
				pos[temp][j]=C.NIL;	
			}
			else handle_power(temp,j);
		}		
	}
	
	/**
	 * Same sweep across every column of row i.
	 */
	public void EleRaw_Generate(int i, int j)   {
		for(int temp=0; temp<C.COLUMNS; temp++)   {
			if(pos[i][temp]>=C.GREEN && pos[i][temp]<=C.RED){
				totalScore+=25;
				cubeScore[pos[i][temp]]--;
				cubeType[i][temp]=(byte) pos[i][temp];
				pos[i][temp]=C.NIL;		
			}	
			else handle_power(i,temp);
		}
	}
    
	public void HorizontalDestroyer(int i, int j) {
		// This clears the cells directly above and below. Each coloured neighbour starts a match:
		// destroy clears and scores a group of three or more, and a neighbour left in a smaller
		// group gets back the 25 that destroy took and is cleared and scored here.
		cubeType[i][j]=0;
		pos[i][j]=C.NIL;
		
		if(i!=0){
			if(pos[i-1][j]>=C.GREEN && pos[i-1][j]<=C.RED) {
				destroy(i-1,j);
				if(pos[i-1][j]!=C.NIL) {
					totalScore+=50;
					cubeScore[pos[i-1][j]]--;
					cubeType[i-1][j]=(byte) pos[i-1][j];
					pos[i-1][j]=C.NIL;
				}
			}
			else handle_power(i-1,j);
		}
		if(i!=C.RAWS-1){
			if(pos[i+1][j]>=C.GREEN && pos[i+1][j]<=C.RED){
				destroy(i+1,j);
				if(pos[i+1][j]!=C.NIL) {
					totalScore+=50;
					cubeScore[pos[i+1][j]]--;
					cubeType[i+1][j]=(byte) pos[i+1][j];
					pos[i+1][j]=C.NIL;
				}
			}
			else handle_power(i+1,j);
		}
	}
	
	public void VerticalDestroyer(int i, int j) {
		// This clears the cells directly left and right, each coloured neighbour as in
		// HorizontalDestroyer.
		cubeType[i][j]=0;
		pos[i][j]=C.NIL;
				
		if(j!=0) {
			if(pos[i][j-1]>=C.GREEN && pos[i][j-1]<=C.RED)	{
				destroy(i,j-1);
				if(pos[i][j-1]!=C.NIL) {
					totalScore+=50;
					cubeScore[pos[i][j-1]]--;
					cubeType[i][j-1]=(byte) pos[i][j-1];
					pos[i][j-1]=C.NIL;
				}
			}
			else handle_power(i,j-1);
		}
		if(j!=C.COLUMNS-1)	{
			if(pos[i][j+1]>=C.GREEN && pos[i][j+1]<=C.RED) {
				destroy(i,j+1);
				if(pos[i][j+1]!=C.NIL) {
					totalScore+=50;
					cubeScore[pos[i][j+1]]--;
					cubeType[i][j+1]=(byte) pos[i][j+1];
					pos[i][j+1]=C.NIL;
				}
			}
			else handle_power(i,j+1);
		}		
	}
	
	private void color_Bomb(int rt, int ct) {
		// Picks one of the five colours at random and clears every cube of it at 25 each; the
		// bomb's own code is no colour, so the sweep skips it and the cell is cleared afterwards.
		int temp=rand.nextInt(C.CUBES);
		for(int i=0;i<C.RAWS;i++) {
			for(int j=0;j<C.COLUMNS;j++) {
				if(pos[i][j]==temp){
					totalScore+=25;
					cubeScore[pos[i][j]]--;
					cubeType[i][j]=(byte) pos[i][j];
					pos[i][j]=C.NIL;
				}
			}
		}
		cubeType[rt][ct]=0;
		pos[rt][ct]=C.NIL;					
		color_counter[rt][ct]=0;
	}
	
	public void setRectangles(){
		int[] per=new int[5];
		// Percent of each colour cleared, in whole steps: with target 45 and 30 left, 100 -
		// 3000/45 = 100 - 66 = 34.
		for(int i=0; i<C.CUBES; i++)
			per[i] = 100 - ((cubeScore[i]*100)/target);
				
		int tenpercent = (Height*5)/100;
		for(int i=0; i<C.CUBES; i++) {
			// The bar rises from the panel bottom by that percent of the full height, its top held
			// no higher than 5% of the height; at 720 high with no ad, 34 gives 720 - 244 - 10 =
			// 466.
			int ystart = Height-(Height*per[i])/100-C.adHeight-10;
			if(ystart < (Height*5)/100)
				ystart = (Height*5)/100;
			indicator[i].top=ystart;
			// indicatorTop is a cap, 5% of the height tall, sitting right above the bar.
			indicatorTop[i].top=indicator[i].top-tenpercent;
			indicatorTop[i].bottom=ystart;
		}
	}
	
    
}
