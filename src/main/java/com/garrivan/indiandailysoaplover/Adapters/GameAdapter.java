/*
 * Presents quiz questions one per item, each with a question text and four option cards, and
 * reports to an OptionsClickListener whether the tapped option was right. setQuestions supplies
 * the list. Binding through onBind writes the texts, remembers the item index and resets the four
 * cards to clickable and yellow. A tap marks the card green or red against the question's right
 * answer, makes all four cards unclickable and, one second later, passes the result to the
 * listener. The holder keeps the bound index and the last accepted click time between bind and
 * click.
 */
package com.garrivan.indiandailysoaplover.Adapters;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.garrivan.indiandailysoaplover.POJO.Question;
import com.garrivan.indiandailysoaplover.R;
import com.garrivan.indiandailysoaplover.Utils.AnimUtils;

import java.util.ArrayList;

public class GameAdapter extends RecyclerView.Adapter<GameAdapter.GameViewHolder> {
    /*
            This adapter class will work as follows:
            Each of its item consists of a question with options and question text
            first, it will , when a viewholder is binded , set all of its texts.
            next, when an option is clicked, it checks whether the option is correct or not,
            and a second later reports the result to the OptionsClickListener.
     */

    private ArrayList<Question> questions;
    private Context context;
    /**
     * Receives every answer result, on the UI thread, one second after the tap.
     */
    private OptionsClickListener listener;

    public GameAdapter(Context context,OptionsClickListener listener){
        this.context=context;
        this.listener=listener;
        questions=new ArrayList<>();
    }

    @NonNull
    @Override
    public GameViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.game_screen,parent,false);
        return new GameViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GameViewHolder holder, int position) {
        holder.onBind(position);
    }

    @Override
    public int getItemCount() {
        return questions.size();
    }

    public class GameViewHolder extends  RecyclerView.ViewHolder implements View.OnClickListener {

        private final TextView question;
        private final TextView optionA, optionB, optionC,optionD;
        private final CardView optionOne, optionTwo, optionThree, optionFour;
        /**
         * Adapter position of the question this holder shows; set in onBind and used by onClick to
         * look up the right answer.
         */
        private int itemNo;
        private static final int CLICK_THRESHOLD = 1500;
        /**
         * Time in ms of the last accepted click, from SystemClock.elapsedRealtime; the start value
         * of 0 lets the first click through. It is not reset in onBind, so a click on a reused
         * holder within 1500 ms of its last accepted click is still dropped.
         */
        private long lastClickedTime = 0;

        private GameViewHolder(@NonNull View itemView) {
            super(itemView);

            question=itemView.findViewById(R.id.questionText_textView);
            optionA=itemView.findViewById(R.id.optionOne_textView);
            optionB=itemView.findViewById(R.id.optionTwo_textView);
            optionC=itemView.findViewById(R.id.optionThree_textView);
            optionD=itemView.findViewById(R.id.optionFour_textView);

            optionOne=itemView.findViewById(R.id.optionOne);
            optionTwo=itemView.findViewById(R.id.optionTwo);
            optionThree=itemView.findViewById(R.id.optionThree);
            optionFour=itemView.findViewById(R.id.optionFour);

            optionOne.setOnClickListener(this);
            optionTwo.setOnClickListener(this);
            optionThree.setOnClickListener(this);
            optionFour.setOnClickListener(this);

        }

        /**
         * Calls enableClickEvents after writing the texts, so a holder reused after an answer no
         * longer shows the previous green or red card and accepts taps again.
         */
        private void onBind(int itemNo){
            Question currentQuestion=questions.get(itemNo);
            this.itemNo=itemNo;
            question.setText(currentQuestion.getQuestion());
            optionA.setText(currentQuestion.getOptionA());
            optionB.setText(currentQuestion.getOptionB());
            optionC.setText(currentQuestion.getOptionC());
            optionD.setText(currentQuestion.getOptionD());

            enableClickEvents();
        }


        @Override
        public void onClick(View v) {

            // Any click within CLICK_THRESHOLD (1500 ms) of the last accepted click on this holder
            // is dropped. This also drops a second click on a different option of the same
            // question.
            if (SystemClock.elapsedRealtime() - lastClickedTime < CLICK_THRESHOLD) {
                return;
            }
            lastClickedTime = SystemClock.elapsedRealtime();

            AnimUtils animUtils =new AnimUtils();
            final Animation myAnim = animUtils.getShortExpand(context);
            v.startAnimation(myAnim);

            // Stays false unless the tapped card matches the answer, so a view id outside the four
            // cards still reports false after the delay.
            boolean optionCorrect = false;
            switch (v.getId()){
                case R.id.optionOne:
                    // A right answer of 0 counts every option as correct; otherwise 1 to 4 map to
                    // the first to fourth card. Example: right answer 3 turns optionThree green if
                    // it is tapped, and any other tapped card red.
                    if (questions.get(itemNo).getRightAnswer() == 1 || questions.get(itemNo).getRightAnswer() == 0){
                        optionOne.setCardBackgroundColor(context.getResources().getColor(R.color.darkGreen));
                        optionCorrect = true;
                    }else{
                        optionOne.setCardBackgroundColor(context.getResources().getColor(R.color.red));

                    }
                    // Locks all four cards so no second answer can be given for this question
                    // until the next bind re-enables them.
                    disableClickEvents();
                    break;

                case R.id.optionTwo:
                    if (questions.get(itemNo).getRightAnswer() == 2 || questions.get(itemNo).getRightAnswer() == 0){
                        optionTwo.setCardBackgroundColor(context.getResources().getColor(R.color.darkGreen));
                        optionCorrect = true;
                    }else {
                        optionTwo.setCardBackgroundColor(context.getResources().getColor(R.color.red));
                    }
                    disableClickEvents();
                    break;

                case R.id.optionThree:
                    if (questions.get(itemNo).getRightAnswer() == 3 || questions.get(itemNo).getRightAnswer() == 0){
                        optionThree.setCardBackgroundColor(context.getResources().getColor(R.color.darkGreen));
                        optionCorrect = true;
                    }else {
                        optionThree.setCardBackgroundColor(context.getResources().getColor(R.color.red));
                    }
                    disableClickEvents();
                    break;

                case R.id.optionFour:
                    if (questions.get(itemNo).getRightAnswer() == 4 || questions.get(itemNo).getRightAnswer() == 0){
                        optionFour.setCardBackgroundColor(context.getResources().getColor(R.color.darkGreen));
                        optionCorrect = true;
                    }else {
                        optionFour.setCardBackgroundColor(context.getResources().getColor(R.color.red));
                    }
                    disableClickEvents();
                    break;

                default:
                    break;

            }
            // Copied into a final local because the anonymous Runnable can only capture
            // effectively final values.
            final boolean finalOptionCorrect = optionCorrect;
            // The one-second delay keeps the green or red colour visible before the listener acts
            // on the result; the Handler is tied to the current thread's Looper.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    listener.optionsClicked(finalOptionCorrect);
                }
            },1000);



        }


        private void disableClickEvents(){
            optionOne.setClickable(false);
            optionTwo.setClickable(false);
            optionThree.setClickable(false);
            optionFour.setClickable(false);
        }

        private void enableClickEvents(){
            optionOne.setClickable(true);
            optionTwo.setClickable(true);
            optionThree.setClickable(true);
            optionFour.setClickable(true);

            optionOne.setCardBackgroundColor(context.getResources().getColor(R.color.yellow_dark));
            optionTwo.setCardBackgroundColor(context.getResources().getColor(R.color.yellow_dark));
            optionThree.setCardBackgroundColor(context.getResources().getColor(R.color.yellow_dark));
            optionFour.setCardBackgroundColor(context.getResources().getColor(R.color.yellow_dark));
        }
    }

    /**
     * An empty list is ignored and the old questions stay. Otherwise the given list is stored by
     * reference and every row is redrawn.
     */
    public void setQuestions(ArrayList<Question> questions){
        if (!questions.isEmpty()){
            this.questions = questions;

            notifyDataSetChanged();
        }
    }

    /**
     * Returns the live list, so changes made by the caller alter the adapter's data directly.
     */
    public ArrayList<Question> getQuestions(){
        return this.questions;
    }

    public interface OptionsClickListener{
        public void optionsClicked(boolean isItemOptionCorrect);
    }

}
