/*
 * Carries one serial's id, name, coin and star values, image value, unlock state, table name and
 * current question. Only the unlock state and the current question can be changed after
 * construction.
 */
package com.garrivan.indiandailysoaplover.POJO;

/**
 * POJO class for Serial
 */
@SuppressWarnings("unused")
public class Serial {

    private int uniqueId;
    private String name;
    private int coins;
    private int stars;
    private int image;
    private boolean isUnlocked;
    private String serialTable;
    /**
     * Plain int with no range checks here; setCurrentQuestion accepts any value.
     */
    private int currentQuestion;

    public Serial(int uniqueId, String name, int coins,
                  int stars, int image, boolean isUnlocked,
                  String serialTable,int currentQuestion) {
        this.uniqueId=uniqueId;
        this.name=name;
        this.coins=coins;
        this.stars=stars;
        this.image=image;
        this.isUnlocked =isUnlocked;
        this.serialTable=serialTable;
        this.currentQuestion=currentQuestion;
    }


    public void setCurrentQuestion(int currentQuestion) {
        this.currentQuestion = currentQuestion;
    }

    public void setUnlocked(boolean unlocked) {
        isUnlocked = unlocked;
    }

    public int getUniqueId() {
        return uniqueId;
    }

    public String getName() {
        return name;
    }

    public int getCoins() {
        return coins;
    }

    public int getStars() {
        return stars;
    }

    public int getImage() {
        return image;
    }

    public String getSerialTable() {
        return serialTable;
    }

    public boolean isUnlocked() {
        return isUnlocked;
    }

    public int getCurrentQuestion() {
        return currentQuestion;
    }
}
