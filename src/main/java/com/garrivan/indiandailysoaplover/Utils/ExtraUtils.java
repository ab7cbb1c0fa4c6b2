package com.garrivan.indiandailysoaplover.Utils;

import android.content.Context;

/**
 * This class collects small helper methods so that
 * we do not have to write so much code in one particular file
 */
public class ExtraUtils {

    /**
     * This particular method takes in a particular string and then return's a
     * particular int associated with it
     * @param tag the list tag
     * @return the int
     */
    public static int getIntAttachedToListTags(String tag){
        // The four page tags map to indexes 0 to 3, and any other tag gives -1. A null tag throws
        // NullPointerException in the string switch.
        int attachedInt=-1;

        switch (tag){
            case "pageOnListTag":
                attachedInt=0;
                break;

            case "pageTwoListTag":
                attachedInt=1;
                break;

            case "pageThreeListTag":
                attachedInt=2;
                break;

            case "pageFourListTag":
                attachedInt=3;
                break;

            default:
                break;
        }

        // For every value the first switch can produce, this returns attachedInt unchanged.
        switch (attachedInt){
            case 0:
                return 0;
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            default:
                return -1;
        }

    }

    /**
     * A number according to the stored stars is returned
     **/
    public static int getNumberAssociatedWithStars(final Context context){
        // Up to 45 stars gives 0, 46 to 95 gives 1, 96 to 145 gives 2, and 146 to 195 gives 3.
        // More than 195 gives -1, and negative counts give 0.
        int retrivedStars = PreferenceUtils.retriveStars(context);
        if (retrivedStars<=45){
            return 0;
        }else if (retrivedStars<=95){
            return 1;
        }else if (retrivedStars<=145){
            return 2;
        }else if (retrivedStars<=195){
            return 3;
        }else {
            return -1;
        }
    }

    /**
     * This method takes in a position and then returns the stage it belongs to,
     * every 13 positions make one stage
     */
    public static int getIntAttachedWithIndexNumber(int currentPosition){
        // Integer division, e.g. 12 gives 0, 13 gives 1 and 27 gives 2.
        return (currentPosition/13);
    }


    /**
     * A number according to the level number is returned, every 15 levels
     * make one page, levels outside 1 to 60 give -1
     */
    public static int getNumberAttachedToLevelNumber(int pageNumber){

        // For example, level 16 gives 1 and level 61 gives -1.
        if (pageNumber>=1 && pageNumber<=15){
            return 0;
        }else if (pageNumber>=16 && pageNumber<=30){
            return 1;
        }else if (pageNumber>=31 && pageNumber<=45){
            return 2;
        }else if (pageNumber>=46 && pageNumber<=60){
            return 3;
        }else {
            return -1;
        }
    }

    /**
     * This method takes in the level number and then it returns
     * the list tag of its page
     * @param levelNumber the level number
     * @return right tag
     */
    public static String getTagAttachedToLevelNumber(int levelNumber){
        // Levels outside 1 to 60 return null, so callers have to check for it. The result equals
        // getTagAttachedWithInt(getNumberAttachedToLevelNumber(level)).
        String tagToReturn=null;

        if (levelNumber>=1 && levelNumber<=15){
            tagToReturn="pageOnListTag";
        }else if (levelNumber>=16 && levelNumber<=30){
            tagToReturn="pageTwoListTag";
        }else if (levelNumber>=31 && levelNumber<=45){
            tagToReturn="pageThreeListTag";
        }else if (levelNumber>=46 && levelNumber<=60){
            tagToReturn="pageFourListTag";
        }

        return tagToReturn;
    }


    /**
     * Tag requested associated with the particular int is returned
     * @param integer the page index
     * @return right tag
     */
    public static String getTagAttachedWithInt(int integer){
        String returnString;
        // This is the reverse of getIntAttachedToListTags for 0 to 3, and any other int gives
        // null.
        switch (integer){
            case 0:
                returnString="pageOnListTag";
                break;

            case 1:
                returnString="pageTwoListTag";
                break;

            case 2:
                returnString="pageThreeListTag";
                break;

            case 3:
                returnString="pageFourListTag";
                break;

            default:
                returnString=null;
                break;
        }

        return returnString;
    }
}
