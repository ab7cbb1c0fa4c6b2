package com.garrivan.indiandailysoaplover.Database;

import android.content.Context;
import android.database.Cursor;

import com.garrivan.indiandailysoaplover.POJO.Question;

import java.util.ArrayList;

/**
 * This class is a helper class which does some heavy lifting. It first instantiates
 * the opener class and opens the database. Then there is a method which takes the
 * data from the database and checks whether that serial contains hint or not and
 * then according to that it places the question in the ArrayList of questions.
 * The ArrayList contains all the questions for a particular serial<br />
 * And from this ArrayList we call the getList method which takes in a particular
 * int to identify which page is requested.
 * <code> 0 means the first 5 items, 1 means the second five items, 2 means the third 5 items
 * and so counts </code><br />
 * So, pagenumbers times 5 will give us which 5 items need to be shown.<br />
 * The reason why we use the ArrayList is because accessing a data from an ArrayList is 
 * quite fast because it uses the indexes to access data.
 */
public class DatabaseHelper {

    private Context context;
    private DatabaseOpener opener;
    private Cursor cursor=null;
    private ArrayList<Question> allQuestions;
    private boolean isHintAttached;

    /**
     * All loading happens here, so the question list is complete once the constructor returns.
     */
    public DatabaseHelper(Context context,boolean isHintAttached,String serialTableName){
        this.context=context;
        this.isHintAttached=isHintAttached;
        // The database has to be opened first, because setAllQuestions queries it through the
        // opener.
        getDatabase();
        allQuestions=new ArrayList<>();
        setAllQuestions(serialTableName);
        opener.close();
    }

    private void getDatabase() {
        opener=new DatabaseOpener(context);
        try {
            opener.createDb();
            opener.openDb();
        }catch (Exception e){

        }
    }

    /**
     * The same list the helper holds is returned, so changes made by a caller show up in later
     * getTheList calls.
     */
    public ArrayList<Question> getSerialQuestions() {
        return allQuestions;
    }

    private void setAllQuestions(String serialTableName) {
        try {
            cursor = opener.queryItems(serialTableName);
            // Columns are read by index in table order: id, question, right answer, three options,
            // asked period, reward points, and hint at index 8.
            cursor.moveToFirst();
            do {
                int questionId=cursor.getInt(0);
                String questionString=cursor.getString(1);
                String rightAnswer=cursor.getString(2);
                String option1=cursor.getString(3);
                String option2=cursor.getString(4);
                String option3=cursor.getString(5);
                int askedPeriod=cursor.getInt(6);
                int rewardPoints=cursor.getInt(7);
                // Tables without a hint column give every question an empty hint.
                String hint="";
                if (isHintAttached){
                    hint=cursor.getString(8);
                }
                Question question=new Question(questionId,questionString,rightAnswer,option1,option2,option3,askedPeriod,rewardPoints,hint);
                allQuestions.add(question);

            }while (cursor.moveToNext());
        }catch (Exception e){

        }
        if (cursor != null) cursor.close();
    }


    /**
     * THis method takes in a particular int which takes in a particular pagenumber which identifies a particular
     * page and then returns a list which contain 5 items.
     */
    public ArrayList<Question> getTheList(int pageNumber){
        ArrayList<Question> listItems=new ArrayList<>();
        // startPoint holds the first index and endPoint one past the last, e.g. page 2 gives items
        // 10 to 14. The list needs at least (pageNumber + 1) * 5 questions, or get throws
        // IndexOutOfBoundsException.
        int startPoint = pageNumber * 5;
        int endPoint = startPoint + 5;

        for (int h=startPoint;h<endPoint;h++){
            listItems.add(allQuestions.get(h));
        }
        return listItems;
    }
}
