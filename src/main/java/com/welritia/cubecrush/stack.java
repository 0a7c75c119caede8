package com.welritia.cubecrush;

/*
 * Fixed-size stack of x and y cube coordinates.
 */

public class stack 
{
	public int[] x = new int[100];
	public int[] y = new int[100];
	public int top = -1;
	boolean ok = true;
	public int i = 0;
	stack()
	{
		// Initializing the coordinate values of stack
		while(i<100)
		{
			x[i] = 0;
			y[i] = 0;
			i++;
		}
	}

	
	// To push the coordinate values to the stack
	void push(int cx, int cy)
	{
		// A push is dropped silently when the stack holds 100 entries or the pair is already
		// present.
		if(top != 99)
		{
			if(notfound(cx,cy))
			{
				top++;
				x[top] = cx;
				y[top] = cy;

			}
		}
	}
	
	// Checks if a cube of particular coordinate x,y is already in the stack
	// Return true if not found, false if found
	private boolean notfound(int cx, int cy) 
	{
		boolean found = true;
		// Uses the field i as the loop index, overwriting its value.
		for(i=0;i<=top;i++)
		{
			if(x[i] == cx && y[i] == cy)
			{
				found = false;
				break;
			}
		}
		return found;
	}

	
	// To pop a cube coordinate from stack
	void pop()
	{
		// Popping an empty stack does nothing. A popped slot is reset to 0,0.
		if(top != -1)
		{
			x[top] = 0;
			y[top] = 0;
			top--;
		}
	}
}
