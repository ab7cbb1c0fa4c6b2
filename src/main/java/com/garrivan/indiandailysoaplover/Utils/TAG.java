/*
 * Holds string constants under readable names, so callers share one spelling for each key:
 * preference and database tags, per-page list tags and active flags, score-screen bundle keys,
 * achievement groups and lifeline counts. Each literal in the class is distinct, so no two names
 * resolve to the same key. Lookups depend on the literal, not the constant's name. Renaming a
 * constant changes nothing at runtime, but editing a string means data saved under the old value
 * is no longer matched.
 */
package com.garrivan.indiandailysoaplover.Utils;

public class TAG {

    public static final String DB_TAG = "database";
    public static final String LEVEL_DB_TAG = "levelDatabase";
    public static final String FRAGMENT_TAG = "fragments";
    public static final String PAGES = "allPages";
    public static final String OTHER_DATA = "otherData";
    public static final String PREFERENCE_TAG = "preferenceTag";
    public static final String LIST_TAG = "listTag";
    /**
     * Five pages each get a list key here and a matching active-flag key below. The literals do
     * not always follow the constant names (PAGE_ONE_LIST_TAG gives "pageOnListTag"), so reference
     * the constant rather than retyping the string.
     */
    public static final String PAGE_ONE_LIST_TAG = "pageOnListTag";
    public static final String PAGE_TWO_LIST_TAG = "pageTwoListTag";
    public static final String PAGE_THREE_LIST_TAG = "pageThreeListTag";
    public static final String PAGE_FOUR_LIST_TAG = "pageFourListTag";
    public static final String PAGE_FIVE_LIST_TAG = "pageFiveListTag";
    public static final String PAGE_ONE_ACTIVE = "ifPageOneActive";
    public static final String PAGE_TWO_ACTIVE = "ifPageTwoActive";
    public static final String PAGE_THREE_ACTIVE = "ifPageThreeActive";
    public static final String PAGE_FOUR_ACTIVE = "ifPageFourActive";
    public static final String PAGE_FIVE_ACTIVE = "ifPageFiveActive";
    public static final String SERIALS_LIST = "serialsList";
    public static final String LEVEL_NUMBER_WHEN_CLICKED = "levelNumberWhenClicked";
    public static final String LEVELS_ACHIEVEMENT = "levelsAchievements";
    public static final String STARS_ACHIEVEMENT = "starsAchievements";
    public static final String SELECTIVE_ACHIEVEMENT = "selectiveAchievements";
    public static final String MONEY_ACHIEVEMENT = "moneyAchievements";
    public static final String LEVEL_PAGE_NO_BUNDLE = "levelPageNoBundle";
    public static final String QUESTION_TAG_SENT_VIA_BUNDLE = "questionTagSentViaBundle";
    public static final String SCORE_ACTIVITY = "scoreTag";
    public static final String SCORE_ACTIVITY_BUNDLE = "scoreActivityBundle";
    /**
     * The value says "LevelStars" while the name says CURRENT_STARS, so the code that writes this
     * bundle entry and the code that reads it must both use the constant to agree.
     */
    public static final String SCORE_ACTIVITY_BUNDLE_CURRENT_STARS = "scoreActivityBundleLevelStars";
    public static final String SCORE_ACTIVITY_BUNDLE_PREVIOUS_LEVEL_STARS = "scoreActivityBundlePreviousLevelStars";
    public static final String SCORE_ACTIVITY_BUNDLE_LEVEL_NUMBER = "scoreActivityBundleLevelNumber";
    public static final String INDEX_NUMBER = "indexNumber";
    public static final String SERIAL_POSITION = "serialPosition";
    public static final String STARS_NUMBER = "starsNumber";
    public static final String ACHIEVEMENT_LIST = "achievementList";
    public static final String LIST_TAG_IN_SCORE_ACTIVITY_BUNDLE = "listTagInScoreActivityBundle";
    /**
     * There are four base lifelines here, and the four REWARDED_ keys below match them one to one,
     * with COINS_AMOUNT placed among them.
     */
    public static final String FIFTY_LIFELINE = "fiftyLifeline";
    public static final String SKIP_LIFELINE = "skipLifeline";
    public static final String CORRECT_ANSWER_LIFELINE = "correctAnswerLifeline";
    public static final String SWITCH_LIFELINE = "switchLifeline";
    public static final String REWARDED_FIFTY_LIFELINE = "rewardedFiftyLifeline";
    public static final String REWARDED_SKIP_LIFELINE = "rewardedSkipLifeline";
    public static final String REWARDED_CORRECT_ANSWER_LIFELINE = "rewardedCorrectAnswerLifeline";
    public static final String COINS_AMOUNT = "coinsAmount";
    public static final String REWARDED_SWITCH_LIFELINE = "rewardedSwitchLifeline";
    public static final String LIFELINE_TAG = "lifelineTag";
    public static final String SOUND = "sounds";
    public static final String APP_STARTED_FOR_THE_FIRST_TIME = "appStartedForTheFirstTime";
    public static final String SERIAL_UNIQUE_ID = "serialUniqueId";
    public static final String CURRENT_LEVEL = "currentLevel";
    public static final String TOTAL_SCORE_SERIAL = "totalScoreSerial";
    public static final String SERIAL_NAME_VIA_BUNDLE = "serialNameViaBundle";
}
