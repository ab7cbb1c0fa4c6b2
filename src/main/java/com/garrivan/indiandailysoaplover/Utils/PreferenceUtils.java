/*
 * Keeps the quiz game's progress and settings in Android SharedPreferences through static methods.
 * Single values such as coins, stars, current level, lifelines, index number, the first-start flag
 * and the sound switch go into the default preferences file. Lists of levels, serials and
 * achievements are turned into JSON with Gson and kept as strings in a separate file named
 * "allPages". Each list follows the same cycle: a create method builds the starting list, a save
 * method writes the whole list under one key, and a get or extract method reads it back, returning
 * null until the first save. Every write uses apply, so the in-memory value changes at once and
 * the disk write happens in the background.
 */
package com.garrivan.indiandailysoaplover.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garrivan.indiandailysoaplover.POJO.Achievement;
import com.garrivan.indiandailysoaplover.POJO.Level;
import com.garrivan.indiandailysoaplover.POJO.Serial;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class PreferenceUtils {

    //-----------------------------------------------------COINS--------------------------------------------------------------

    //To save the Coins Amount
    public static void saveCoins(Context context, int coins) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);  //Return the Shared Preferences Variable
        SharedPreferences.Editor editor = sharedPreferences.edit();   //Initialise editor
        editor.putInt("coinsAmount", coins);
        editor.apply();
    }

    //To retrieve the Coins Amount
    public static int retriveCoins(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);  //Return the Shared Preferences Variable
        // Returns -1 while nothing has been saved, so a fresh install can be told apart from a
        // real balance of zero.
        return sharedPreferences.getInt("coinsAmount", -1);
    }

    //-----------------------------------------------------STARS--------------------------------------------------------------

    //To save the Stars Amount
    public static void saveStars(Context context, int starsAmount) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Stars use their own key, "starsNumber", and are replaced whole in the same way as the
        // coin total.
        editor.putInt("starsNumber", starsAmount);
        editor.apply();
    }

    //To retrieve the Stars Amount
    public static int retriveStars(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // As with coins, -1 means a star count that was never saved.
        return sharedPreferences.getInt("starsNumber", -1);
    }

    //-----------------------------------------------------------------------------------------------------------------------------------------

    //To set the Current Level
    public static void setTheCurrentLevel(Context context, int levelNumber, int starsEarned) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // The level number replaces the previous value under "currentLevel" in the default file,
        // not in "allPages".
        editor.putInt("currentLevel", levelNumber);
        editor.apply();
    }

    //To retrive the Current Level
    public static int getTheCurrentLevel(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Returns 0 until a level has been stored, so callers see 0 before any level is completed.
        return (sharedPreferences.getInt("currentLevel", 0));
    }

    //To set the Current First Time Started to false
    public static void setAppStartedForTheFirstTimeToFalse(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // No other method here writes this key, so once it is false it stays false until the app's
        // data is cleared.
        editor.putBoolean("appStartedForTheFirstTime", false);
        editor.apply();
    }

    //To check if The app is Started for The first time or not
    public static boolean checkIfAppStartedForTheFirstTime(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // The default of true makes a missing key count as a first start.
        return (sharedPreferences.getBoolean("appStartedForTheFirstTime", true));
    }

    //To unlock The levels
    public static void unLockLevels(Context context, int starsEarned, String tableName) {
        // Levels live in the "allPages" file, not the default one, so this must name the same file
        // as createLevels and saveLevels.
        SharedPreferences sharedPreferences = context.getSharedPreferences("allPages", Context.MODE_PRIVATE);
        // extractLevels returns null when tableName has never been stored, so createLevels must
        // have run for this table before this call.
        ArrayList<Level> levels = PreferenceUtils.extractLevels(sharedPreferences, tableName);  //Initialise the current list of levels

        //Iterate through the list of levels
        for (int i = 0; i < levels.size(); i++) {
            Level level = levels.get(i);
            // A level unlocks once starsEarned reaches its requirement: with a requirement of 103,
            // 103 stars unlock it and 102 do not. Levels that are already unlocked are left alone,
            // so this method can unlock levels but never locks one.
            if (level.getStarsRequiredToUnlock() <= starsEarned && !level.isUnlocked()) {   //If the Level is not already unlocked and enough stars are earned then the level is unlocked
                level.setUnlocked(true);
                levels.set(i, level);
            }
        }
        // The whole list, changed or not, is written back as one JSON string under tableName.
        saveLevels(levels, sharedPreferences, tableName);
    }

    //To set the Level Completion details
    public static void levelCompleted(Context context, String tableName, int levelNumber, ArrayList<Level> levels) {
        // The caller's list, already holding the result, replaces the stored table as it is; it is
        // not merged with what was stored before.
        SharedPreferences sharedPreferences = context.getSharedPreferences("allPages", Context.MODE_PRIVATE);
        saveLevels(levels, sharedPreferences, tableName);   //Save the current list of Levels in Shared Prefernces by calling sub method
        // After the list is saved, the completed level number becomes the current level in the
        // default preferences file.
        setTheCurrentLevel(context, levelNumber, getTheCurrentLevel(context));  //Sets the current level
    }

    //Save the Levels List
    public static void saveLevels(ArrayList<Level> levels, SharedPreferences sharedPreferences, String tableName) {

        // Replaces any earlier JSON under tableName. If Gson throws while serialising, putString
        // and apply are skipped and the previous value stays in place.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        try {
            Gson gson = new Gson();
            editor.putString(tableName, gson.toJson(levels));
            editor.apply();
        } catch (Exception e) {
        }
    }

    //Extract the Levels List
    public static ArrayList<Level> extractLevels(SharedPreferences sharedPreferences, String tableName) {
        Gson gson = new Gson();
        // The null default makes a missing key come back to the caller as a null list rather than
        // an empty one.
        String jsonTaskList = sharedPreferences.getString(tableName, null);
        if (jsonTaskList != null) {
            // The anonymous TypeToken subclass keeps the element type Level, which erasure would
            // otherwise lose. Gson builds an ArrayList for a List type, so the result fits the
            // ArrayList return type.
            Type type = new TypeToken<List<Level>>() {
            }.getType();
            return gson.fromJson(jsonTaskList, type);
        }
        return null;
    }

    //Create the Levels List
    public static void createLevels(Context context, String tableName, String booleanTableName, int index) {
        // Builds a fresh table of 15 levels numbered upward from index and overwrites whatever was
        // stored under tableName, so calling it again resets that table's progress.
        SharedPreferences sharedPreferences = context.getSharedPreferences("allPages", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        ArrayList<Level> levelsList = new ArrayList<>();
        // Only a table that starts at level 1 gets its first level unlocked. For index 16, all
        // fifteen levels start locked and are left for unLockLevels to open.
        boolean unlock = (index == 1);
        int i = 0;
        int starsRequired;
        int noOfQuestions = 15;
        // The offset comes from ExtraUtils for this table name and moves the table's whole star
        // scale by 50 for each step.
        int offset = ExtraUtils.getIntAttachedToListTags(tableName);   //Acquire the Table Name and extract the integer value
        while (i < noOfQuestions) {
            // Requirements rise by 3 per level from offset * 50. With offset 2 the levels need
            // 100, 103, 106 and so on, up to 142 stars for the fifteenth.
            starsRequired = (offset * 50) + (3 * i);     //The formula to determine the Number of stars required to unlock each level
            // index is used as the level number and then incremented, so a call with index 16
            // gives levels 16 to 30.
            levelsList.add(new Level(index, 0, unlock, starsRequired, 0));
            index++;
            // Cleared after the first pass, so at most the first level of the table starts
            // unlocked.
            unlock = false;
            i++;
        }

        //Adde The list to the Shared Prefernces
        try {
            Gson gson = new Gson();
            editor.putString(tableName, gson.toJson(levelsList));
            // The booleanTableName flag goes into the same editor as the list, so both are applied
            // together.
            editor.putBoolean(booleanTableName, true);
            editor.apply();
        } catch (Exception e) {
        }
    }

    //-----------------------------------------------------------------------------------------------------------------------------------------

    public static void createSerials(Context context) {
        // SerialUtils returns its static list itself, so the loop below builds a separate
        // ArrayList that holds the same Serial objects, and that copy is what gets saved.
        ArrayList<Serial> serials = SerialUtils.getSerialsList();    //Getting The Serial List from the Serial Utils
        ArrayList<Serial> createList = new ArrayList<>();
        for (Serial serial1 : serials) {
            createList.add(serial1);
        }
        // Writing the full catalogue under "serialsList" replaces any saved serial state, so
        // calling this again discards changes saved since.
        saveSerials(context, createList);
    }

    public static void saveSerials(Context context, ArrayList<Serial> serials) {
        // Serials share the "allPages" file with levels and achievements but use the fixed key
        // "serialsList".
        SharedPreferences sharedPreferences = context.getSharedPreferences("allPages", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        try {
            Gson gson = new Gson();
            editor.putString("serialsList", gson.toJson(serials));
            editor.apply();
        } catch (Exception e) {
        }
    }

    public static ArrayList<Serial> getSerialsList(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("allPages", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        // Returns null until createSerials or saveSerials has run.
        String jsonTaskList = sharedPreferences.getString("serialsList", null);
        if (jsonTaskList != null) {
            // The TypeToken keeps the element type Serial, so Gson builds Serial objects instead
            // of plain maps.
            Type type = new TypeToken<ArrayList<Serial>>() {
            }.getType();
            return gson.fromJson(jsonTaskList, type);
        }
        return null;
    }

    //-----------------------------------------------------------------------------------------------------------------------------------------

    //To set the 50/50 Live Line
    public static void setFiftyLifeline(Context context,int fiftyLine){
        // Each lifeline count is a plain int that the setter overwrites, so callers work out the
        // new count themselves.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("fiftyLifeline",fiftyLine);
        editor.apply();
    }

    //To set the Skip Live Line
    public static void setSkipLifeline(Context context, int skipline){
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("skipLifeline",skipline);
        editor.apply();
    }

    //To set the Correct Answer Live Line
    public static void setCorrectAnswerLifeline(Context context, int correctLifeline){
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("correctAnswerLifeline",correctLifeline);
        editor.apply();
    }

    //To set the Rewarded 50/50 Live Line
    public static void setRewardedFiftyLifeline(Context context,int fiftyLine){
        // Rewarded counts use their own keys, so they are stored and read apart from the ordinary
        // counts above.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("rewardedFiftyLifeline",fiftyLine);
        editor.apply();
    }

    //To set the Rewarded Skip Live Line
    public static void setRewardedSkipLifeline(Context context, int skipline){
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("rewardedSkipLifeline",skipline);
        editor.apply();
    }

    //To set the Rewarded Correct Answer Live Line
    public static void setRewardedCorrectAnswerLifeline(Context context, int correctLifeline){
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("rewardedCorrectAnswerLifeline",correctLifeline);
        editor.apply();
    }

    //To get the 50/50 Live Line
    public static int getFiftyLifeline(Context context){
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // A missing lifeline key reads as 0, so no lifelines are available before the first save;
        // the same default holds for the getters below.
        return sharedPreferences.getInt("fiftyLifeline",0);
    }

    //To get the Skip Live Line
    public static int getSkipLifeline(Context context){
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPreferences.getInt("skipLifeline",0);
    }

    //To get the Correct Answer Live Line
    public static int getCorrectAnswerLifeline(Context context){
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPreferences.getInt("correctAnswerLifeline",0);
    }

    //To get the Rewarded 50/50 Live Line
    public static int getRewardedFiftyLifeline(Context context){
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPreferences.getInt("rewardedFiftyLifeline",0);
    }

    //To get the Rewarded Skip Live Line
    public static int getRewardedSkipLifeline(Context context){
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPreferences.getInt("rewardedSkipLifeline",0);
    }

    //To get the Rewarded Correct Answer Live Line
    public static int getRewardedCorrectAnswerLifeline(Context context){
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPreferences.getInt("rewardedCorrectAnswerLifeline",0);
    }

    //-----------------------------------------------------------------------------------------------------------------------------------------

    //To create The Money Achievements
    public static void createMoneyAchievements(Context context){
        // The achievement groups follow the serial pattern: copy the static list from SerialUtils
        // into a new ArrayList, then save it.
        ArrayList<Achievement> achievements = SerialUtils.getMoneyAchievement();
        ArrayList<Achievement> addList = new ArrayList<>();
        for(Achievement achievement:achievements){
            addList.add(achievement);
        }
        // Saving replaces the whole list stored under "moneyAchievements" and discards whatever
        // was there before.
        saveMoneyAchievements(context,addList);
    }

    //To create The Selective Serials Achievements
    public static void createSelectiveAchievements(Context context){
        // The selective group is copied and saved the same way as the money group above.
        ArrayList<Achievement> achievements = SerialUtils.getSelectiveSerialsAchievement();
        ArrayList<Achievement> addList = new ArrayList<>();
        for(Achievement achievement:achievements){
            addList.add(achievement);
        }
        saveSelectiveAchievements(context,addList);
    }

    //To create The Levels Achievements
    public static void createLevelsAchievements(Context context){
        // The levels group is copied and saved the same way as the money group above.
        ArrayList<Achievement> achievements = SerialUtils.getLevelsAchievement();
        ArrayList<Achievement> addList = new ArrayList<>();
        for(Achievement achievement:achievements){
            addList.add(achievement);
        }
        saveLevelsAchievements(context,addList);
    }

    //To create the Stars Achievements
    public static void createStarsAchievements(Context context){
        // The stars group is copied and saved the same way as the money group above.
        ArrayList<Achievement> achievements = SerialUtils.getStarsAchievement();
        ArrayList<Achievement> addList = new ArrayList<>();
        for(Achievement achievement:achievements){
            addList.add(achievement);
        }
        saveStarsAchievements(context,addList);
    }

    //To Save The Money Achievements
    public static void saveMoneyAchievements(Context context, ArrayList<Achievement> achievements) {
        // Each achievement group has its own key in "allPages", so the money, stars, levels and
        // selective lists are stored and replaced independently.
        SharedPreferences sharedPreferences = context.getSharedPreferences("allPages", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        try {
            Gson gson = new Gson();
            editor.putString("moneyAchievements", gson.toJson(achievements));
            editor.apply();
        } catch (Exception e) {
        }
    }

    //To Save the Stars Achievements
    public static void saveStarsAchievements(Context context, ArrayList<Achievement> achievements) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("allPages", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        try {
            Gson gson = new Gson();
            editor.putString("starsAchievements", gson.toJson(achievements));
            editor.apply();
        } catch (Exception e) {
        }
    }

    //To save the levels achievements
    public static void saveLevelsAchievements(Context context, ArrayList<Achievement> achievements) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("allPages", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        try {
            Gson gson = new Gson();
            editor.putString("levelsAchievements", gson.toJson(achievements));
            editor.apply();
        } catch (Exception e) {
        }
    }

    //To save the selective Achievements
    public static void saveSelectiveAchievements(Context context, ArrayList<Achievement> achievements) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("allPages", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        try {
            Gson gson = new Gson();
            editor.putString("selectiveAchievements", gson.toJson(achievements));
            editor.apply();
        } catch (Exception e) {
        }
    }


//To get The Money Achievement
    public static ArrayList<Achievement> getMoneyAchievement(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("allPages", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        // Returns null until createMoneyAchievements or saveMoneyAchievements has stored this key.
        String jsonTaskList = sharedPreferences.getString("moneyAchievements", null);
        if (jsonTaskList != null) {
            // The TypeToken for ArrayList<Achievement> makes Gson return an ArrayList of
            // Achievement objects that matches the declared return type.
            Type type = new TypeToken<ArrayList<Achievement>>() {
            }.getType();
            return gson.fromJson(jsonTaskList, type);
        }
        return null;
    }

    //To Get the Stars Achievements
    public static ArrayList<Achievement> getStarsAchievement(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("allPages", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        // Returns null until createStarsAchievements or saveStarsAchievements has run.
        String jsonTaskList = sharedPreferences.getString("starsAchievements", null);
        if (jsonTaskList != null) {
            Type type = new TypeToken<ArrayList<Achievement>>() {
            }.getType();
            return gson.fromJson(jsonTaskList, type);
        }
        return null;
    }

    //To get the Levels Achievements
    public static ArrayList<Achievement> getLevelsAchievement(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("allPages", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        // Returns null until createLevelsAchievements or saveLevelsAchievements has run.
        String jsonTaskList = sharedPreferences.getString("levelsAchievements", null);
        if (jsonTaskList != null) {
            Type type = new TypeToken<ArrayList<Achievement>>() {
            }.getType();
            return gson.fromJson(jsonTaskList, type);
        }
        return null;
    }

    //To get the Selective Achievements
    public static ArrayList<Achievement> getSelectiveAchievement(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("allPages", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        // Returns null until createSelectiveAchievements or saveSelectiveAchievements has run.
        String jsonTaskList = sharedPreferences.getString("selectiveAchievements", null);
        if (jsonTaskList != null) {
            Type type = new TypeToken<ArrayList<Achievement>>() {
            }.getType();
            return gson.fromJson(jsonTaskList, type);
        }
        return null;
    }

//-----------------------------------------------------------------------------------------------------------------------------------------

    //To save The Index Number
    public static void saveIndexNumber(Context context, int indexNumber) {
        // Stored as an int in the default file. getIndexNumber returns -1 until this has been
        // called.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("indexNumber", indexNumber);
        editor.apply();
    }

    //To Retrieve The Index Number
    public static int getIndexNumber(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPreferences.getInt("indexNumber", -1);
    }

//-----------------------------------------------------------------------------------------------------------------------------------------

    //To set the sounds program on
    public static void setSoundsOn(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // setSoundsOn and setSoundsOff write the same "sounds" key, so the most recent call
        // decides the setting.
        editor.putBoolean("sounds", true);
        editor.apply();
    }

    //To set the sounds program off
    public static void setSoundsOff(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("sounds", false);
        editor.apply();
    }

    //To get whether the sounds are on or not
    public static boolean getSounds(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Because the default is false, sounds stay off until setSoundsOn has been called once.
        return sharedPreferences.getBoolean("sounds", false);
    }

//-----------------------------------------------------------------------------------------------------------------------------------------

}
