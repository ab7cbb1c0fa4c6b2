/*
 * Holds the game's fixed catalogue data in static lists: twelve serials, four groups of
 * achievements, the tag names and the names of four question tables. Each list is filled once when
 * the class loads, through an anonymous ArrayList subclass whose instance initialiser calls add.
 * The getters return the same static objects, not copies, so a caller that changes a list or its
 * elements changes it for every later caller. PreferenceUtils copies these lists into new
 * ArrayLists before saving them as JSON.
 */
package com.garrivan.indiandailysoaplover.Utils;

import com.garrivan.indiandailysoaplover.POJO.Achievement;
import com.garrivan.indiandailysoaplover.POJO.Serial;
import com.garrivan.indiandailysoaplover.R;

import java.util.ArrayList;

public class SerialUtils {

    //To store the Details of the Question Title  not The Contents
    private static ArrayList<Serial> serialsList = new ArrayList<Serial>() {
        {
            // Every serial starts with the same false flag and trailing 0, and each has its own
            // drawable and its own "table_" string, so no two entries share a table name.
            add(new Serial(111, "Sasural Simar Ka", 100, 50, R.drawable.sasural_simar_ka, false, "table_sasural_simar_ka", 0));
            add(new Serial(121, "Balika Vadhu", 100, 60, R.drawable.balika_vadhu, false, "table_balika_vadhu", 0));
            add(new Serial(131, "Yeh Hai Mohabbatein", 150, 80, R.drawable.yeh_hai_mohobattein, false, "table_yeh_hai_mohabbatein", 0));
            add(new Serial(141, "Pavitra Rishta", 150, 80, R.drawable.pavitra_rishta, false, "table_pavitra_rishta", 0));
            add(new Serial(151, "Yeh Rishta Kya Kehlata Hai", 200, 100, R.drawable.yeh_rishta, false, "table_yeh_rishta_kya_kehlata_hai", 0));
            add(new Serial(161, "Kumkum Bhagya", 200, 110, R.drawable.kumkum_bhagya, false, "table_kumkum_bhagya", 0));
            add(new Serial(171, "Jodha Akbar", 250, 150, R.drawable.jodha_akbar, false, "table_jodha_akbar", 0));
            add(new Serial(181, "Bhabhi Ji Ghar Par Hai", 250, 175, R.drawable.bhabi_ji_ghar_par_hain, false, "table_bhabhiji", 0));
            add(new Serial(191, "Kasauti Zindagi Kay", 300, 190, R.drawable.kasauti_zindagi_kay, false, "table_kasauti", 0));
            add(new Serial(212, "Kundli Bhagya", 300, 210, R.drawable.kundli_bhagya, false, "table_kundli_bhagya", 0));
            add(new Serial(222, "Tarak Mehta Ka Oolta Chashma", 300, 200, R.drawable.tmkoc, false, "table_tmkoc", 0));
            add(new Serial(232, "Naagin", 300, 225, R.drawable.naagin, false, "table_naagin", 0));
        }
    };

    private static ArrayList<Achievement> starsAchievement = new ArrayList<Achievement>() {
        {
            // In the stars group each description quotes the fifth argument ("Earn 40 stars" goes
            // with 40), so changing one without the other makes the text wrong.
            add(new Achievement(1111, false, "Watched TV By Chance", "Earn 40 stars to unlock this achievement", 40, 1, 0, 0, 50));
            add(new Achievement(1112, false, "Crazy Melodramatic", "Earn 75 stars to unlock this achievement", 75, 0, 0, 0, 50));
            add(new Achievement(1113, false, "Story Teller", "Earn 100 stars to unlock this achievement", 100, 0, 1, 0, 75));
            add(new Achievement(1114, false, "Charismatic", "Earn 150 stars to unlock this achievement", 150, 0, 0, 1, 75));
            add(new Achievement(1115, false, "TV TV TV", "Earn 200 stars to unlock this achievement", 200, 1, 1, 0, 100));
            add(new Achievement(1116, false, "Legend", "Earn 250 stars to unlock this achievement", 250, 0, 0, 1, 100));
            add(new Achievement(1117, false, "Epic Drama Lover", "Earn 300 stars to unlock this achievement", 300, 1, 1, 1, 100));
        }
    };

    private static ArrayList<Achievement> moneyAchievement = new ArrayList<Achievement>() {
        {
            // Both money entries use 1 as the fifth argument, and their descriptions do not reveal
            // the target.
            add(new Achievement(1131, false, "Bankrupt", "A Secret Achievement", 1, 0, 0, 0, 50));
            add(new Achievement(1132, false, "Rolling In Money", "A Secret Achievement", 1, 1, 1, 1, 0));
        }
    };

    private static ArrayList<Achievement> levelsAchievement = new ArrayList<Achievement>() {
        {
            // As with stars, the level in each description equals the fifth argument, rising from
            // 15 to 60 in steps of 15, while the first entry uses 1.
            add(new Achievement(1121, false, "Radio Listener", "Let's Begin The Journey", 1, 0, 0, 0, 25));
            add(new Achievement(1122, false, "Scene Creator", "Play Level 15 to unlock this achievement", 15, 1, 0, 0, 50));
            add(new Achievement(1123, false, "I've heard a Rumour About You", "Play Level 30 to unlock this achievement", 30, 0, 1, 1, 75));
            add(new Achievement(1124, false, "Controversial Serial Watcher", "Play Level 45 to unlock this achievement", 45, 1, 1, 0, 100));
            add(new Achievement(1125, false, "Yes, I'm a Daily Soap Lover", "Play Level 60 to unlock this achievement", 60, 0, 1, 1, 150));
        }
    };

    private static ArrayList<Achievement> selectiveSerialsAchievement = new ArrayList<Achievement>() {
        {
            // The ids here are not in list order (1143 comes first and 1141 third), so an entry's
            // position cannot be worked out from its id.
            add(new Achievement(1143, false, "Bhagya Writer", "A Secret Achievement. Play Choosy to find it", 5, 1, 1, 0, 100));
            add(new Achievement(1145, false, "History Lover", "A Secret Achievement. Play Choosy to find it", 6, 0, 1, 1, 100));
            add(new Achievement(1141, false, "Knock! Knock!", "A Secret Achievement. Play Choosy to find it", 7, 1, 0, 0, 100));
            add(new Achievement(1142, false, "Nika Hoon Main", "A Secret Achievement. Play Choosy to find it", 8, 0, 1, 1, 100));
            add(new Achievement(1146, false, "Hey Ma! Mataji", "A Secret Achievement. Play Choosy to find it", 10, 1, 1, 1, 100));
            add(new Achievement(1144, false, "Found Naagmani", "A Secret Achievement. Play Choosy to find it", 11, 1, 1, 1, 100));
        }
    };

    //To store the tag names
    public static ArrayList<String> tagNames = new ArrayList<String>() {
        {
            // The list holds 29 entries: four "New Comer", three each of the next seven titles,
            // and four "Daily Soap Lover". It is public as well as returned by getTagNames, so it
            // can be changed from outside either way.
            add("New Comer");
            add("New Comer");
            add("New Comer");
            add("New Comer");
            add("Drama Novice");
            add("Drama Novice");
            add("Drama Novice");
            add("Aawara");
            add("Aawara");
            add("Aawara");
            add("Gossiper");
            add("Gossiper");
            add("Gossiper");
            add("Sorcerer");
            add("Sorcerer");
            add("Sorcerer");
            add("Dramebaaz");
            add("Dramebaaz");
            add("Dramebaaz");
            add("Director");
            add("Director");
            add("Director");
            add("Meera- Serial Bhakt");
            add("Meera- Serial Bhakt");
            add("Meera- Serial Bhakt");
            add("Daily Soap Lover");
            add("Daily Soap Lover");
            add("Daily Soap Lover");
            add("Daily Soap Lover");
        }
    };

    //Getters for all the above declared arraylists
    public static ArrayList<String> getTagNames() {
        // Returns the live list, so changes made through it show up for every caller.
        return tagNames;
    }

    public static ArrayList<Serial> getSerialsList() {
        // Returns the same list that createSerials copies before saving.
        return serialsList;
    }

    public static ArrayList<Achievement> getStarsAchievement() {
        return starsAchievement;
    }

    public static ArrayList<Achievement> getMoneyAchievement() {
        return moneyAchievement;
    }

    public static ArrayList<Achievement> getLevelsAchievement() {
        return levelsAchievement;
    }

    public static ArrayList<Achievement> getSelectiveSerialsAchievement() {
        return selectiveSerialsAchievement;
    }

    /**
     * The getter returns this array itself, so a caller that writes into it changes the names for
     * the rest of the run.
     */
    private static String[] databaseLevelTableNames = {"table_level_one_questions", "table_level_two_questions",
            "table_level_three_questions", "table_level_four_questions"};

    public static String[] getDatabaseLevelTableNames() {
        return databaseLevelTableNames;
    }
}
