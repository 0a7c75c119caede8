/*
 * Decodes the game's images from the app's drawable resources into static Bitmap fields and
 * arrays, so any class can read them without holding an instance. Constructing a Bitmap_Manager
 * with a Context fills all of them. The drawBasicScreen overloads then paint the Playground image
 * into a rectangle that each mode's array manager supplies, and recycle releases every bitmap.
 * Construction must come before any draw or recycle call, because until then every field is null.
 * After recycle the references remain but can no longer be drawn until the constructor runs again.
 * All state is static, so a second construction replaces every reference for every user at once.
 */
package com.welritia.cubecrush;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

/**
 * Has no per-instance state: every field is static, and creating an instance only serves to
 * trigger the decoding in the constructor.
 */
public class Bitmap_Manager 
{
	
	/**
	 * Decoded from the background drawable and released in recycle, but none of the
	 * drawBasicScreen overloads draw it.
	 */
	public static Bitmap Background;
	/**
	 * Decoded from background_play; this is the image every drawBasicScreen overload stretches
	 * into the caller's Background rectangle.
	 */
	public static Bitmap Playground;
	public static Bitmap shadow;
	public static Bitmap Electricity;
	/**
	 * Three single images decoded from bomb, menu_txt and menu_effect; they share a declaration
	 * but are loaded independently.
	 */
	public static Bitmap Bomb,menuText,menuPressed;
	public static Bitmap H_Destroyer;
	/**
	 * Single images for the vertical destroyer, plus5, minus5, danger and coin_target; plus5 and
	 * minus5 here are separate from the 19-frame arrays of the same prefix further down.
	 */
	public static Bitmap V_Destroyer,plus5,minus5,danger,targetCoin;
	/**
	 * Decoded from three_cubeline, four_cubeline and five_cubeline respectively.
	 */
	public static Bitmap threeCube,fourCube,fiveCube;
	
	
	/**
	 * Five images indexed 0 to 4 by drawable in the order red, yellow, green, blue, purple, the
	 * same order indi and inditop use. The length 5 must stay equal to the bound of the first loop
	 * in recycle.
	 */
	public static Bitmap[] Cubes=new Bitmap[5]; 
	
	/**
	 * Each of the five color animation arrays holds 15 frames. The drawables they receive are set
	 * only in the constructor: Green from red1 to red15, Red from purple, Blue from green, Purple
	 * from yellow, Yellow from blue. Their length is tied to the 15-step loop in recycle.
	 */
	public static Bitmap[] Green_Animations=new Bitmap[15];
	public static Bitmap[] Red_Animations=new Bitmap[15];
	public static Bitmap[] Blue_Animations=new Bitmap[15];
	public static Bitmap[] Purple_Animations=new Bitmap[15];
	public static Bitmap[] Yellow_Animations=new Bitmap[15];
	
	/**
	 * Nine frames, ba1 to ba9; this length sets the bound of the second recycle loop, which also
	 * walks the shorter coin arrays behind index guards.
	 */
	public static Bitmap[] Bomb_Animation=new Bitmap[9];
	
	
	/**
	 * Fifteen frames each, from re1 to re15 and ce1 to ce15; both are released in the same 15-step
	 * loop as the color animations.
	 */
	public static Bitmap[] Ele_AnimationRaw=new Bitmap[15];
	public static Bitmap[] Ele_AnimationColumn=new Bitmap[15];
	/**
	 * Five images filled by drawable in the order green_bomb, orange_bomb, sky_bomb, purple_bomb,
	 * yellow_bomb, which is not the color order used by Cubes.
	 */
	public static Bitmap[] Color_Bomb=new Bitmap[5];
	
	/**
	 * Filled in the Cubes color order; inditop takes the drawables whose names end in top.
	 */
	public static Bitmap[] indi=new Bitmap[5]; 
	public static Bitmap[] inditop=new Bitmap[5];
	/**
	 * coin holds 3 images and coin_animation 8 frames; both are released inside the 9-step recycle
	 * loop, guarded by i<3 and i<8 so that loop never indexes past their ends.
	 */
	public static Bitmap[]  coin=new Bitmap[3];
	public static Bitmap[]  coin_animation=new Bitmap[8];
	/**
	 * 19 frames each, loaded from drawables lettered a through s; the last recycle loop walks both
	 * with the shared bound 19.
	 */
	public static Bitmap[] plus5_animation=new Bitmap[19];
	public static Bitmap[] minus5_animation=new Bitmap[19];
	

/**
 * Decodes every image through BitmapFactory.decodeResource with default options, which scales each
 * image by the density of its resource folder relative to the screen. It returns null when data
 * cannot be decoded, leaving that slot null and making recycle throw on it. Because all fields are
 * static, running this again overwrites every reference, so the bitmaps from the earlier run are
 * no longer held here. It must run before any drawBasicScreen or recycle call.
 */
Bitmap_Manager(Context context)
{
	Playground = BitmapFactory.decodeResource(context.getResources(), R.drawable.background_play);
	Background = BitmapFactory.decodeResource(context.getResources(), R.drawable.background);
	Bomb = BitmapFactory.decodeResource(context.getResources(), R.drawable.bomb);
	Electricity= BitmapFactory.decodeResource(context.getResources(), R.drawable.electricity);
	H_Destroyer= BitmapFactory.decodeResource(context.getResources(), R.drawable.h_destroyer);
	V_Destroyer= BitmapFactory.decodeResource(context.getResources(), R.drawable.v_destroyer);
	plus5= BitmapFactory.decodeResource(context.getResources(), R.drawable.plus5);
	minus5= BitmapFactory.decodeResource(context.getResources(), R.drawable.minus5);
	danger= BitmapFactory.decodeResource(context.getResources(), R.drawable.danger);
	shadow =BitmapFactory.decodeResource(context.getResources(), R.drawable.shadow_color);
	menuText =BitmapFactory.decodeResource(context.getResources(), R.drawable.menu_txt);
	menuPressed =BitmapFactory.decodeResource(context.getResources(), R.drawable.menu_effect);
	// Index i receives drawable co(i+1), so co1 to co8 fill slots 0 to 7 exactly.
	coin_animation[0] =BitmapFactory.decodeResource(context.getResources(), R.drawable.co1);
	coin_animation[1] =BitmapFactory.decodeResource(context.getResources(), R.drawable.co2);
	coin_animation[2] =BitmapFactory.decodeResource(context.getResources(), R.drawable.co3);
	coin_animation[3] =BitmapFactory.decodeResource(context.getResources(), R.drawable.co4);
	coin_animation[4] =BitmapFactory.decodeResource(context.getResources(), R.drawable.co5);
	coin_animation[5] =BitmapFactory.decodeResource(context.getResources(), R.drawable.co6);
	coin_animation[6] =BitmapFactory.decodeResource(context.getResources(), R.drawable.co7);
	coin_animation[7] =BitmapFactory.decodeResource(context.getResources(), R.drawable.co8);

	// Index i receives coin(i+1), filling all three slots.
	coin[0] =BitmapFactory.decodeResource(context.getResources(), R.drawable.coin1);
	coin[1] =BitmapFactory.decodeResource(context.getResources(), R.drawable.coin2);
	coin[2] =BitmapFactory.decodeResource(context.getResources(), R.drawable.coin3);

	// The three cubeline images follow the coin target; the order among these single loads has no
	// dependency.
	targetCoin =BitmapFactory.decodeResource(context.getResources(), R.drawable.coin_target);
	threeCube =BitmapFactory.decodeResource(context.getResources(), R.drawable.three_cubeline);
	fourCube =BitmapFactory.decodeResource(context.getResources(), R.drawable.four_cubeline);
	fiveCube =BitmapFactory.decodeResource(context.getResources(), R.drawable.five_cubeline);

	// Indices 0 to 4 follow the drawables red, yellow, green, blue, purple, the same order as
	// Cubes below.
	indi[0] =BitmapFactory.decodeResource(context.getResources(), R.drawable.indired);
	indi[1] =BitmapFactory.decodeResource(context.getResources(), R.drawable.indiyellow);
	indi[2] =BitmapFactory.decodeResource(context.getResources(), R.drawable.indigreen);
	indi[3] =BitmapFactory.decodeResource(context.getResources(), R.drawable.indiblue);
	indi[4] =BitmapFactory.decodeResource(context.getResources(), R.drawable.indipurple);
	inditop[0] =BitmapFactory.decodeResource(context.getResources(), R.drawable.indiredtop);
	inditop[1] =BitmapFactory.decodeResource(context.getResources(), R.drawable.indiyellowtop);
	inditop[2] =BitmapFactory.decodeResource(context.getResources(), R.drawable.indigreentop);
	inditop[3] =BitmapFactory.decodeResource(context.getResources(), R.drawable.indibluetop);
	inditop[4] =BitmapFactory.decodeResource(context.getResources(), R.drawable.indipurpletop);
	// Index 0 is green_bomb and index 4 yellow_bomb, so an index used for Cubes maps to a
	// different drawable name here.
	Color_Bomb[0]= BitmapFactory.decodeResource(context.getResources(), R.drawable.green_bomb);
	Color_Bomb[1]= BitmapFactory.decodeResource(context.getResources(), R.drawable.orange_bomb);
	Color_Bomb[2]= BitmapFactory.decodeResource(context.getResources(), R.drawable.sky_bomb);	
	Color_Bomb[3]= BitmapFactory.decodeResource(context.getResources(), R.drawable.purple_bomb);	
	Color_Bomb[4]= BitmapFactory.decodeResource(context.getResources(), R.drawable.yellow_bomb);

	// Index i receives re(i+1), so re15 lands in slot 14, the last one; adding a frame requires
	// enlarging both the array and the 15-step recycle loop.
	Ele_AnimationRaw[0]=BitmapFactory.decodeResource(context.getResources(), R.drawable.re1);
	Ele_AnimationRaw[1]=BitmapFactory.decodeResource(context.getResources(), R.drawable.re2);
	Ele_AnimationRaw[2]=BitmapFactory.decodeResource(context.getResources(), R.drawable.re3);
	Ele_AnimationRaw[3]=BitmapFactory.decodeResource(context.getResources(), R.drawable.re4);
	Ele_AnimationRaw[4]=BitmapFactory.decodeResource(context.getResources(), R.drawable.re5);
	Ele_AnimationRaw[5]=BitmapFactory.decodeResource(context.getResources(), R.drawable.re6);
	Ele_AnimationRaw[6]=BitmapFactory.decodeResource(context.getResources(), R.drawable.re7);
	Ele_AnimationRaw[7]=BitmapFactory.decodeResource(context.getResources(), R.drawable.re8);
	Ele_AnimationRaw[8]=BitmapFactory.decodeResource(context.getResources(), R.drawable.re9);
	Ele_AnimationRaw[9]=BitmapFactory.decodeResource(context.getResources(), R.drawable.re10);
	Ele_AnimationRaw[10]=BitmapFactory.decodeResource(context.getResources(), R.drawable.re11);
	Ele_AnimationRaw[11]=BitmapFactory.decodeResource(context.getResources(), R.drawable.re12);
	Ele_AnimationRaw[12]=BitmapFactory.decodeResource(context.getResources(), R.drawable.re13);
	Ele_AnimationRaw[13]=BitmapFactory.decodeResource(context.getResources(), R.drawable.re14);
	Ele_AnimationRaw[14]=BitmapFactory.decodeResource(context.getResources(), R.drawable.re15);

	// Same scheme as the row frames: index i holds ce(i+1), filling all 15 slots.
	Ele_AnimationColumn[0]=BitmapFactory.decodeResource(context.getResources(), R.drawable.ce1);
	Ele_AnimationColumn[1]=BitmapFactory.decodeResource(context.getResources(), R.drawable.ce2);
	Ele_AnimationColumn[2]=BitmapFactory.decodeResource(context.getResources(), R.drawable.ce3);
	Ele_AnimationColumn[3]=BitmapFactory.decodeResource(context.getResources(), R.drawable.ce4);
	Ele_AnimationColumn[4]=BitmapFactory.decodeResource(context.getResources(), R.drawable.ce5);
	Ele_AnimationColumn[5]=BitmapFactory.decodeResource(context.getResources(), R.drawable.ce6);
	Ele_AnimationColumn[6]=BitmapFactory.decodeResource(context.getResources(), R.drawable.ce7);
	Ele_AnimationColumn[7]=BitmapFactory.decodeResource(context.getResources(), R.drawable.ce8);
	Ele_AnimationColumn[8]=BitmapFactory.decodeResource(context.getResources(), R.drawable.ce9);
	Ele_AnimationColumn[9]=BitmapFactory.decodeResource(context.getResources(), R.drawable.ce10);
	Ele_AnimationColumn[10]=BitmapFactory.decodeResource(context.getResources(), R.drawable.ce11);
	Ele_AnimationColumn[11]=BitmapFactory.decodeResource(context.getResources(), R.drawable.ce12);
	Ele_AnimationColumn[12]=BitmapFactory.decodeResource(context.getResources(), R.drawable.ce13);
	Ele_AnimationColumn[13]=BitmapFactory.decodeResource(context.getResources(), R.drawable.ce14);
	Ele_AnimationColumn[14]=BitmapFactory.decodeResource(context.getResources(), R.drawable.ce15);

	// Index 0 is red and index 4 is purple; indi and inditop use this same order.
	Cubes[0] =BitmapFactory.decodeResource(context.getResources(), R.drawable.red);
	Cubes[1] =BitmapFactory.decodeResource(context.getResources(), R.drawable.yellow);
	Cubes[2] =BitmapFactory.decodeResource(context.getResources(), R.drawable.green);
	Cubes[3] =BitmapFactory.decodeResource(context.getResources(), R.drawable.blue);
	Cubes[4] =BitmapFactory.decodeResource(context.getResources(), R.drawable.purple);

	// ba1 to ba9 go to indices 0 to 8, filling the nine-slot array exactly.
	Bomb_Animation[0] =BitmapFactory.decodeResource(context.getResources(), R.drawable.ba1);
	Bomb_Animation[1] =BitmapFactory.decodeResource(context.getResources(), R.drawable.ba2);
	Bomb_Animation[2] =BitmapFactory.decodeResource(context.getResources(), R.drawable.ba3);
	Bomb_Animation[3] =BitmapFactory.decodeResource(context.getResources(), R.drawable.ba4);
	Bomb_Animation[4] =BitmapFactory.decodeResource(context.getResources(), R.drawable.ba5);
	Bomb_Animation[5] =BitmapFactory.decodeResource(context.getResources(), R.drawable.ba6);
	Bomb_Animation[6] =BitmapFactory.decodeResource(context.getResources(), R.drawable.ba7);
	Bomb_Animation[7] =BitmapFactory.decodeResource(context.getResources(), R.drawable.ba8);
	Bomb_Animation[8] =BitmapFactory.decodeResource(context.getResources(), R.drawable.ba9);

	// Green_Animations receives the frames red1 to red15. This pairing is fixed only here, so a
	// caller choosing an array by its name gets the drawables assigned in these lines.
	Green_Animations[0]=BitmapFactory.decodeResource(context.getResources(), R.drawable.red1);
	Green_Animations[1]=BitmapFactory.decodeResource(context.getResources(), R.drawable.red2);
	Green_Animations[2]=BitmapFactory.decodeResource(context.getResources(), R.drawable.red3);
	Green_Animations[3]=BitmapFactory.decodeResource(context.getResources(), R.drawable.red4);
	Green_Animations[4]=BitmapFactory.decodeResource(context.getResources(), R.drawable.red5);
	Green_Animations[5]=BitmapFactory.decodeResource(context.getResources(), R.drawable.red6);
	Green_Animations[6]=BitmapFactory.decodeResource(context.getResources(), R.drawable.red7);
	Green_Animations[7]=BitmapFactory.decodeResource(context.getResources(), R.drawable.red8);
	Green_Animations[8]=BitmapFactory.decodeResource(context.getResources(), R.drawable.red9);
	Green_Animations[9]=BitmapFactory.decodeResource(context.getResources(), R.drawable.red10);
	Green_Animations[10]=BitmapFactory.decodeResource(context.getResources(), R.drawable.red11);
	Green_Animations[11]=BitmapFactory.decodeResource(context.getResources(), R.drawable.red12);
	Green_Animations[12]=BitmapFactory.decodeResource(context.getResources(), R.drawable.red13);
	Green_Animations[13]=BitmapFactory.decodeResource(context.getResources(), R.drawable.red14);
	Green_Animations[14]=BitmapFactory.decodeResource(context.getResources(), R.drawable.red15);
	
	// Purple_Animations receives yellow1 to yellow15.
	Purple_Animations[0]=BitmapFactory.decodeResource(context.getResources(), R.drawable.yellow1);
	Purple_Animations[1]=BitmapFactory.decodeResource(context.getResources(), R.drawable.yellow2);
	Purple_Animations[2]=BitmapFactory.decodeResource(context.getResources(), R.drawable.yellow3);
	Purple_Animations[3]=BitmapFactory.decodeResource(context.getResources(), R.drawable.yellow4);
	Purple_Animations[4]=BitmapFactory.decodeResource(context.getResources(), R.drawable.yellow5);
	Purple_Animations[5]=BitmapFactory.decodeResource(context.getResources(), R.drawable.yellow6);
	Purple_Animations[6]=BitmapFactory.decodeResource(context.getResources(), R.drawable.yellow7);
	Purple_Animations[7]=BitmapFactory.decodeResource(context.getResources(), R.drawable.yellow8);
	Purple_Animations[8]=BitmapFactory.decodeResource(context.getResources(), R.drawable.yellow9);
	Purple_Animations[9]=BitmapFactory.decodeResource(context.getResources(), R.drawable.yellow10);
	Purple_Animations[10]=BitmapFactory.decodeResource(context.getResources(), R.drawable.yellow11);
	Purple_Animations[11]=BitmapFactory.decodeResource(context.getResources(), R.drawable.yellow12);
	Purple_Animations[12]=BitmapFactory.decodeResource(context.getResources(), R.drawable.yellow13);
	Purple_Animations[13]=BitmapFactory.decodeResource(context.getResources(), R.drawable.yellow14);
	Purple_Animations[14]=BitmapFactory.decodeResource(context.getResources(), R.drawable.yellow15);
	
	// Blue_Animations receives green1 to green15.
	Blue_Animations[0]=BitmapFactory.decodeResource(context.getResources(), R.drawable.green1);
	Blue_Animations[1]=BitmapFactory.decodeResource(context.getResources(), R.drawable.green2);
	Blue_Animations[2]=BitmapFactory.decodeResource(context.getResources(), R.drawable.green3);
	Blue_Animations[3]=BitmapFactory.decodeResource(context.getResources(), R.drawable.green4);
	Blue_Animations[4]=BitmapFactory.decodeResource(context.getResources(), R.drawable.green5);
	Blue_Animations[5]=BitmapFactory.decodeResource(context.getResources(), R.drawable.green6);
	Blue_Animations[6]=BitmapFactory.decodeResource(context.getResources(), R.drawable.green7);
	Blue_Animations[7]=BitmapFactory.decodeResource(context.getResources(), R.drawable.green8);
	Blue_Animations[8]=BitmapFactory.decodeResource(context.getResources(), R.drawable.green9);
	Blue_Animations[9]=BitmapFactory.decodeResource(context.getResources(), R.drawable.green10);
	Blue_Animations[10]=BitmapFactory.decodeResource(context.getResources(), R.drawable.green11);
	Blue_Animations[11]=BitmapFactory.decodeResource(context.getResources(), R.drawable.green12);
	Blue_Animations[12]=BitmapFactory.decodeResource(context.getResources(), R.drawable.green13);
	Blue_Animations[13]=BitmapFactory.decodeResource(context.getResources(), R.drawable.green14);
	Blue_Animations[14]=BitmapFactory.decodeResource(context.getResources(), R.drawable.green15);
	
	// Red_Animations receives purple1 to purple15.
	Red_Animations[0]=BitmapFactory.decodeResource(context.getResources(), R.drawable.purple1);
	Red_Animations[1]=BitmapFactory.decodeResource(context.getResources(), R.drawable.purple2);
	Red_Animations[2]=BitmapFactory.decodeResource(context.getResources(), R.drawable.purple3);
	Red_Animations[3]=BitmapFactory.decodeResource(context.getResources(), R.drawable.purple4);
	Red_Animations[4]=BitmapFactory.decodeResource(context.getResources(), R.drawable.purple5);
	Red_Animations[5]=BitmapFactory.decodeResource(context.getResources(), R.drawable.purple6);
	Red_Animations[6]=BitmapFactory.decodeResource(context.getResources(), R.drawable.purple7);
	Red_Animations[7]=BitmapFactory.decodeResource(context.getResources(), R.drawable.purple8);
	Red_Animations[8]=BitmapFactory.decodeResource(context.getResources(), R.drawable.purple9);
	Red_Animations[9]=BitmapFactory.decodeResource(context.getResources(), R.drawable.purple10);
	Red_Animations[10]=BitmapFactory.decodeResource(context.getResources(), R.drawable.purple11);
	Red_Animations[11]=BitmapFactory.decodeResource(context.getResources(), R.drawable.purple12);
	Red_Animations[12]=BitmapFactory.decodeResource(context.getResources(), R.drawable.purple13);
	Red_Animations[13]=BitmapFactory.decodeResource(context.getResources(), R.drawable.purple14);
	Red_Animations[14]=BitmapFactory.decodeResource(context.getResources(), R.drawable.purple15);

	
	// Yellow_Animations receives blue1 to blue15, which completes all five 15-frame color arrays.
	Yellow_Animations[0]=BitmapFactory.decodeResource(context.getResources(), R.drawable.blue1);
	Yellow_Animations[1]=BitmapFactory.decodeResource(context.getResources(), R.drawable.blue2);
	Yellow_Animations[2]=BitmapFactory.decodeResource(context.getResources(), R.drawable.blue3);
	Yellow_Animations[3]=BitmapFactory.decodeResource(context.getResources(), R.drawable.blue4);
	Yellow_Animations[4]=BitmapFactory.decodeResource(context.getResources(), R.drawable.blue5);
	Yellow_Animations[5]=BitmapFactory.decodeResource(context.getResources(), R.drawable.blue6);
	Yellow_Animations[6]=BitmapFactory.decodeResource(context.getResources(), R.drawable.blue7);
	Yellow_Animations[7]=BitmapFactory.decodeResource(context.getResources(), R.drawable.blue8);
	Yellow_Animations[8]=BitmapFactory.decodeResource(context.getResources(), R.drawable.blue9);
	Yellow_Animations[9]=BitmapFactory.decodeResource(context.getResources(), R.drawable.blue10);
	Yellow_Animations[10]=BitmapFactory.decodeResource(context.getResources(), R.drawable.blue11);
	Yellow_Animations[11]=BitmapFactory.decodeResource(context.getResources(), R.drawable.blue12);
	Yellow_Animations[12]=BitmapFactory.decodeResource(context.getResources(), R.drawable.blue13);
	Yellow_Animations[13]=BitmapFactory.decodeResource(context.getResources(), R.drawable.blue14);
	Yellow_Animations[14]=BitmapFactory.decodeResource(context.getResources(), R.drawable.blue15);
	
	// The letters a through s give exactly 19 frames: plusa goes to index 0 and pluss to index 18.
	plus5_animation[0] =BitmapFactory.decodeResource(context.getResources(), R.drawable.plusa);
	plus5_animation[1] =BitmapFactory.decodeResource(context.getResources(), R.drawable.plusb);
	plus5_animation[2] =BitmapFactory.decodeResource(context.getResources(), R.drawable.plusc);
	plus5_animation[3] =BitmapFactory.decodeResource(context.getResources(), R.drawable.plusd);
	plus5_animation[4] =BitmapFactory.decodeResource(context.getResources(), R.drawable.pluse);
	plus5_animation[5] =BitmapFactory.decodeResource(context.getResources(), R.drawable.plusf);
	plus5_animation[6] =BitmapFactory.decodeResource(context.getResources(), R.drawable.plusg);
	plus5_animation[7] =BitmapFactory.decodeResource(context.getResources(), R.drawable.plush);
	plus5_animation[8] =BitmapFactory.decodeResource(context.getResources(), R.drawable.plusi);
	plus5_animation[9] =BitmapFactory.decodeResource(context.getResources(), R.drawable.plusj);
	plus5_animation[10] =BitmapFactory.decodeResource(context.getResources(), R.drawable.plusk);
	plus5_animation[11] =BitmapFactory.decodeResource(context.getResources(), R.drawable.plusl);
	plus5_animation[12] =BitmapFactory.decodeResource(context.getResources(), R.drawable.plusm);
	plus5_animation[13] =BitmapFactory.decodeResource(context.getResources(), R.drawable.plusn);
	plus5_animation[14] =BitmapFactory.decodeResource(context.getResources(), R.drawable.pluso);
	plus5_animation[15] =BitmapFactory.decodeResource(context.getResources(), R.drawable.plusp);
	plus5_animation[16] =BitmapFactory.decodeResource(context.getResources(), R.drawable.plusq);
	plus5_animation[17] =BitmapFactory.decodeResource(context.getResources(), R.drawable.plusr);
	plus5_animation[18] =BitmapFactory.decodeResource(context.getResources(), R.drawable.pluss);
	
	
	// Uses the same 19-letter scheme as the plus frames, from minusa at index 0 to minuss at index
	// 18.
	minus5_animation[0] =BitmapFactory.decodeResource(context.getResources(), R.drawable.minusa);
	minus5_animation[1] =BitmapFactory.decodeResource(context.getResources(), R.drawable.minusb);
	minus5_animation[2] =BitmapFactory.decodeResource(context.getResources(), R.drawable.minusc);
	minus5_animation[3] =BitmapFactory.decodeResource(context.getResources(), R.drawable.minusd);
	minus5_animation[4] =BitmapFactory.decodeResource(context.getResources(), R.drawable.minuse);
	minus5_animation[5] =BitmapFactory.decodeResource(context.getResources(), R.drawable.minusf);
	minus5_animation[6] =BitmapFactory.decodeResource(context.getResources(), R.drawable.minusg);
	minus5_animation[7] =BitmapFactory.decodeResource(context.getResources(), R.drawable.minush);
	minus5_animation[8] =BitmapFactory.decodeResource(context.getResources(), R.drawable.minusi);
	minus5_animation[9] =BitmapFactory.decodeResource(context.getResources(), R.drawable.minusj);
	minus5_animation[10] =BitmapFactory.decodeResource(context.getResources(), R.drawable.minusk);
	minus5_animation[11] =BitmapFactory.decodeResource(context.getResources(), R.drawable.minusl);
	minus5_animation[12] =BitmapFactory.decodeResource(context.getResources(), R.drawable.minusm);
	minus5_animation[13] =BitmapFactory.decodeResource(context.getResources(), R.drawable.minusn);
	minus5_animation[14] =BitmapFactory.decodeResource(context.getResources(), R.drawable.minuso);
	minus5_animation[15] =BitmapFactory.decodeResource(context.getResources(), R.drawable.minusp);
	minus5_animation[16] =BitmapFactory.decodeResource(context.getResources(), R.drawable.minusq);
	minus5_animation[17] =BitmapFactory.decodeResource(context.getResources(), R.drawable.minusr);
	minus5_animation[18] =BitmapFactory.decodeResource(context.getResources(), R.drawable.minuss);
	
	
}


/**
 * There is one overload per mode's array manager type, and all four bodies are identical. Each
 * passes a null source rectangle, so the whole Playground bitmap is scaled to fill am.Background.
 * The null Paint draws with default settings. Playground must already be decoded and not recycled.
 */
public static void drawBasicScreen(Canvas c,Endless_ArrayManager am)

{
	
	// For example, a 480 by 800 Playground drawn into a 720 by 1280 rectangle is scaled by 1.5 on
	// each axis. The image drawn is Playground, not the Background bitmap field.
	c.drawBitmap(Playground, null, am.Background, null);
	 
}
/**
 * Same drawing as the Endless overload; only the parameter type differs, so a change to the drawn
 * image has to be repeated in all four overloads.
 */
public static void drawBasicScreen(Canvas c,Classic_ArrayManager am)

{
	
	c.drawBitmap(Playground, null,am.Background,null);
	 
}
/**
 * Same full-image stretch into the timed manager's Background rectangle.
 */
public static void drawBasicScreen(Canvas c,Timed_ArrayManager am)

{
	
	c.drawBitmap(Playground,null, am.Background, null);
	 
}
/**
 * Same full-image stretch into the clear-all manager's Background rectangle.
 */
public static void drawBasicScreen(Canvas c,ClearAll_ArrayManager am)

{
	
	c.drawBitmap(Playground, null, am.Background, null);
	 
}


/**
 * Releases the pixel memory of every bitmap the constructor decoded. The static references are
 * left pointing at recycled bitmaps, so drawing any of them afterwards makes Canvas throw. The
 * constructor must have run first, otherwise the first line dereferences null and throws
 * NullPointerException.
 */
public static void recycle(){
	
	// The sixteen single images are released first; they are the same sixteen the constructor
	// decodes individually.
	Background.recycle();
	Playground.recycle();
	Electricity.recycle();
	H_Destroyer.recycle();
	V_Destroyer.recycle();
	plus5.recycle();
	minus5.recycle();
	danger.recycle();
	Bomb.recycle();
	threeCube.recycle();
	fourCube.recycle();
	fiveCube.recycle();
	shadow.recycle();
	menuText.recycle();
	menuPressed.recycle();
	targetCoin.recycle();
	
	// One loop releases the four five-element arrays; the bound 5 must equal each of their
	// lengths.
	for(int i=0;i<5;i++){
		Color_Bomb[i].recycle();
		indi[i].recycle();
		inditop[i].recycle();
		Cubes[i].recycle();
	}
	// The bound 9 comes from Bomb_Animation, and the coin arrays are released in the same pass.
	// For i from 0 to 2 all three arrays are touched, for 3 to 7 coin is skipped, and at 8 only
	// Bomb_Animation[8] is released.
	for(int i=0;i<9;i++){
		
		Bomb_Animation[i].recycle();
		// This guard keeps index 8 away from the eight-slot coin_animation array.
		if(i<8)
			coin_animation[i].recycle();
		// Only i from 0 to 2 reach coin, which has three slots.
		if(i<3)
			coin[i].recycle();
			
		
	}
	
	// Releases all seven 15-frame arrays: the five color animations plus the row and column
	// frames.
	for(int i=0;i<15;i++){
			
		Green_Animations[i].recycle();
		Red_Animations[i].recycle();
		Blue_Animations[i].recycle();
		Purple_Animations[i].recycle();
		Yellow_Animations[i].recycle();
		Ele_AnimationRaw[i].recycle();
		Ele_AnimationColumn[i].recycle();
		
	}
	// The plus and minus animations share the length 19, so one bound covers both.
	for(int i=0;i<19;i++){
		plus5_animation[i].recycle();
		minus5_animation[i].recycle();
		
		
	}
	
	
}
	
	

}
