/*
 * Holds one achievement: its id, title, description, activated flag, number and four reward
 * amounts for fifty, skip, correct-answer and coin rewards. Values come from the full constructor.
 * Afterwards only the id and the activated flag can be changed; the other fields have getters
 * only.
 */
package com.garrivan.indiandailysoaplover.POJO;

/**
 * This is a plain old java obejct(POJO) which contains various attributes of the achievement
 * and it will be used as model objects
 */

public class Achievement {
    private int id;
    private boolean isActivated;
    private String title;
    private int achievementNum;
    private int fiftyRewardAmount;
    private int skipRewardAmount;
    private int correctAnswerRewardAmount;
    private int coinsRewardAmount;
    private String achivementDescription;

    /**
     * Leaves every field at its default, so numbers are zero, the flag is false and the strings
     * are null.
     */
    public Achievement(){

    }

    /**
     * The description is the fourth parameter, before the achievement number, although it is
     * assigned last; callers must pass the arguments in this parameter order.
     */
    public Achievement(int id,boolean isActivated,String title,String achivementDescription , int achievementNum,int fiftyRewardAmount,int skipRewardAmount,int correctAnswerRewardAmount,int coinsRewardAmount){
        this.id=id;
        this.isActivated=isActivated;
        this.title=title;
        this.achievementNum = achievementNum;
        this.fiftyRewardAmount=fiftyRewardAmount;
        this.skipRewardAmount=skipRewardAmount;
        this.correctAnswerRewardAmount=correctAnswerRewardAmount;
        this.coinsRewardAmount=coinsRewardAmount;
        this.achivementDescription=achivementDescription;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isActivated() {
        return isActivated;
    }

    public void setActivated(boolean activated) {
        isActivated = activated;
    }

    public String getTitle() {
        return title;
    }

    public int getAchievementNum() {
        return achievementNum;
    }

    public int getFiftyRewardAmount() {
        return fiftyRewardAmount;
    }

    public int getSkipRewardAmount() {
        return skipRewardAmount;
    }

    public int getCorrectAnswerRewardAmount() {
        return correctAnswerRewardAmount;
    }

    public int getCoinsRewardAmount() {
        return coinsRewardAmount;
    }

    public String getAchivementDescription() {
        return achivementDescription;
    }
}
