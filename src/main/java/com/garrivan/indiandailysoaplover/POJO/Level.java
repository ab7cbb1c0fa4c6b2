/*
 * Describes one level by its number, the stars earned, whether it is unlocked, the stars needed to
 * unlock it and the coins for playing, with a getter and a setter for each.
 */
package com.garrivan.indiandailysoaplover.POJO;

/**
 * Level POJO class
 */
@SuppressWarnings("unused")
public class Level {

    private int levelNumber;
    private int levelStars;
    private boolean isUnlocked;
    private int starsRequiredToUnlock;
    private int coinsForPlaying;

    public Level(int levelNumber, int levelStars,
                 boolean isUnlocked, int starsRequiredToUnlock, int coinsForPlaying) {
        this.levelNumber=levelNumber;
        this.levelStars=levelStars;
        this.isUnlocked =isUnlocked;
        this.starsRequiredToUnlock=starsRequiredToUnlock;
        this.coinsForPlaying=coinsForPlaying;
    }

    /**
     * Short form that sets only the number and the stars. The unlock flag stays false, and the
     * star requirement and coin amount stay zero until their setters are called.
     */
    public Level(int levelNum, int levelStars){
        this.levelStars =levelStars;
        this.levelNumber =levelNum;
    }

    public int getCoinsForPlaying() {
        return coinsForPlaying;
    }

    public void setCoinsForPlaying(int coinsForPlaying) {
        this.coinsForPlaying = coinsForPlaying;
    }

    public int getLevelNumber() {
        return levelNumber;
    }

    public void setLevelNumber(int levelNumber) {
        this.levelNumber = levelNumber;
    }

    public int getLevelStars() {
        return levelStars;
    }

    public void setLevelStars(int levelStars) {
        this.levelStars = levelStars;
    }

    public boolean isUnlocked() {
        return isUnlocked;
    }

    public void setUnlocked(boolean unlocked) {
        isUnlocked = unlocked;
    }

    public int getStarsRequiredToUnlock() {
        return starsRequiredToUnlock;
    }

    public void setStarsRequiredToUnlock(int starsRequiredToUnlock) {
        this.starsRequiredToUnlock = starsRequiredToUnlock;
    }
}
