/*
 * Holds one row of a star-rating summary: a star-level label, a percent string, an integer score
 * and a progress-bar colour value, all set by the constructor and changeable through setters.
 */
package com.fennotix.shop.bean;

import com.fennotix.common.base.BaseBean;

public class DiscussStarBean extends BaseBean {
	private static final long serialVersionUID = 1L;
	
	private String starLevel;
	private String percent;// good num / sum
	private int score;
	/**
	 * Read and written only through getProgressBarColor and setProgressBarColor, which use the
	 * lower-case property name.
	 */
	private int ProgressBarColor;
	
	/**
	 * This is the only constructor, so all four values must be given when the bean is created; the
	 * class has no no-argument form.
	 */
	public DiscussStarBean(String starLevel, String percent, int score,
			int progressBarColor) {
		super();
		this.starLevel = starLevel;
		this.percent = percent;
		this.score = score;
		ProgressBarColor = progressBarColor;
	}
	public String getStarLevel() {
		return starLevel;
	}
	public void setStarLevel(String starLevel) {
		this.starLevel = starLevel;
	}
	public String getPercent() {
		return percent;
	}
	public void setPercent(String percent) {
		this.percent = percent;
	}
	public int getScore() {
		return score;
	}
	public void setScore(int score) {
		this.score = score;
	}
	public int getProgressBarColor() {
		return ProgressBarColor;
	}
	public void setProgressBarColor(int progressBarColor) {
		ProgressBarColor = progressBarColor;
	}
	
}
