/*
 * Plain mutable record of one level's progress and settings, with defaults for a fresh level; the
 * only derived value is the total shell count, which adds bought shells to the base allowance.
 */
package com.bellato.clls.entity;

public class duckLevel {
private int id=1;						//关卡id
private int score=0;					//积分
private int duckilled=0;				//杀死小鸭数量
private int battle=0;					//游戏进行次数
private int duckToNextLevel=15;			//到下一关卡需要达到的小鸭数
private float duckSpeed=1.2f;			//小鸭速度
private int shellcount=30;
private int buyshell=0;					//购买数
/**
 * The level grid adapter compares this against 1 to show a level as unlocked; any other value
 * counts as not passed.
 */
private int pass=0; 						//是否通过
/**
 * Shown as the star rating on the level's tile in the level grid.
 */
private int starCount=0; 				//星级数

public duckLevel(){
	
}
public int getId() {
	return id;
}
public void setId(int id) {
	this.id = id;
}
public int getScore() {
	return score;
}
public void setScore(int score) {
	this.score = score;
}
public int getDuckilled() {
	return duckilled;
}
public void setDuckilled(int duckilled) {
	this.duckilled = duckilled;
}
public int getBattle() {
	return battle;
}
public void setBattle(int battle) {
	this.battle = battle;
}
public int getDuckToNextLevel() {
	return duckToNextLevel;
}
public void setDuckToNextLevel(int duckToNextLevel) {
	this.duckToNextLevel = duckToNextLevel;
}
public float getDuckSpeed() {
	return duckSpeed;
}
public void setDuckSpeed(float duckSpeed) {
	this.duckSpeed = duckSpeed;
}
public int getShellcount() {
	return shellcount;
}
public void setShellcount(int shellcount) {
	this.shellcount = shellcount;
}
public int getBuyshell() {
	return buyshell;
}
public void setBuyshell(int buyshell) {
	this.buyshell = buyshell;
}
public int getPass() {
	return pass;
}
public void setPass(int pass) {
	this.pass = pass;
}
public int getStarCount() {
	return starCount;
}
public void setStarCount(int starCount) {
	this.starCount = starCount;
}
/**
 * With the defaults this is 30 + 0 = 30; after buying 5 shells it gives 35.
 */
public int TotalShell(){
	return shellcount+buyshell;
}
}
