/*
 * Shows a list of achievements as cards in a RecyclerView, each with a title, a description, a
 * golden or grey trophy depending on whether the achievement is activated, and up to four reward
 * slots. The owner hands in the list through setAchievements. RecyclerView then asks
 * onCreateViewHolder for a card per visible row, and onBindViewHolder fills it through the
 * holder's onBind. onBind rebuilds the holder's slot lists, hides every slot and then reveals one
 * slot per positive reward, so a reused card never keeps rewards from the achievement it showed
 * before.
 */
package com.garrivan.indiandailysoaplover.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.garrivan.indiandailysoaplover.POJO.Achievement;
import com.garrivan.indiandailysoaplover.R;

import java.util.ArrayList;

public class AchievementsAdapter extends RecyclerView.Adapter<AchievementsAdapter.AchievementsHolder> {

    /**
     * Starts empty, so getItemCount returns 0 until setAchievements supplies data; the list passed
     * in is kept by reference, not copied.
     */
    private ArrayList<Achievement> achievements;
    private Context context;

    public AchievementsAdapter(Context context){
        this.context=context;
        achievements=new ArrayList<>();
    }

    @NonNull
    @Override
    public AchievementsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.achievement_card,parent,false);
        return new AchievementsHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AchievementsHolder holder, int position) {
        holder.onBind(position);
    }

    @Override
    public int getItemCount() {
        return achievements.size();
    }

    /**
     * An empty list is ignored and the previous achievements stay on screen, so this cannot be
     * used to clear the adapter. A non-empty list replaces the current one and redraws every row.
     */
    public void setAchievements(ArrayList<Achievement> achievements) {
        if (!achievements.isEmpty()){
            this.achievements = achievements;
            notifyDataSetChanged();
        }
    }

    public class AchievementsHolder extends  RecyclerView.ViewHolder{

        private final CardView achievement_card;
        private final ImageView achievement_trophy_image;
        private final TextView achievement_title;
        private final TextView achievement_description;
        private final LinearLayout first_layout, second_layout, third_layout, fourth_layout;
        private final ImageView first_image, second_image, third_image, fourth_image;
        private final TextView first_element, second_element, third_element, fourth_element;

        /**
         * Slot views in display order, index 0 being the first slot; filled by createArrayOfViews
         * and null until the first bind.
         */
        private ArrayList<TextView> textViews;
        private ArrayList<ImageView> imageViews;
        private ArrayList<LinearLayout> layouts;

        public AchievementsHolder(@NonNull View itemView) {
            super(itemView);

            achievement_card=itemView.findViewById(R.id.achievement_card);
            achievement_trophy_image=itemView.findViewById(R.id.trophy_image);
            achievement_title=itemView.findViewById(R.id.achievement_title);
            achievement_description=itemView.findViewById(R.id.achievement_description);

            first_layout=itemView.findViewById(R.id.first_element_layout);
            second_layout=itemView.findViewById(R.id.second_element_layout);
            third_layout=itemView.findViewById(R.id.third_element_layout);
            fourth_layout=itemView.findViewById(R.id.fourth_element_layout);

            first_image=itemView.findViewById(R.id.first_element_image);
            second_image=itemView.findViewById(R.id.second_element_image);
            third_image=itemView.findViewById(R.id.third_element_image);
            fourth_image=itemView.findViewById(R.id.fourth_element_image);

            first_element=itemView.findViewById(R.id.first_element_text);
            second_element=itemView.findViewById(R.id.second_element_text);
            third_element=itemView.findViewById(R.id.third_element_text);
            fourth_element=itemView.findViewById(R.id.fourth_element_text);
        }

        /**
         * Groups the four slots' views into parallel lists so that index i of textViews,
         * imageViews and layouts belongs to the same slot. It runs on every bind, before
         * setGoneVisibility and extractAchievementItems, which both read these lists.
         */
        private void createArrayOfViews(){
            textViews= new ArrayList <TextView>() {
                {
                    add(first_element);
                    add(second_element);
                    add(third_element);
                    add(fourth_element);
                }};

            imageViews= new ArrayList <ImageView>() {
                {
                    add(first_image);
                    add(second_image);
                    add(third_image);
                    add(fourth_image);
                }};
            layouts= new ArrayList <LinearLayout>() {
                {
                    add(first_layout);
                    add(second_layout);
                    add(third_layout);
                    add(fourth_layout);

                }
            };


        }

        /**
         * Uses GONE rather than INVISIBLE, so hidden slots take no space in the card.
         */
        private void setGoneVisibility(){
            for (LinearLayout layout : layouts){
                layout.setVisibility(View.GONE);
            }
        }

        /**
         * Fills slots left to right in the fixed order fifty-fifty, skip, correct answer, coins,
         * skipping any reward of 0 or less so no gaps appear. Example: fifty 0, skip 2, correct
         * answer 0, coins 50 gives slot 0 = skip with "2" and slot 1 = coins with "50", while
         * slots 2 and 3 stay hidden.
         */
        private void extractAchievementItems(Achievement achievement){
            int fifty = achievement.getFiftyRewardAmount();
            int skipReward = achievement.getSkipRewardAmount();
            int correctanswer = achievement.getCorrectAnswerRewardAmount();
            int coins = achievement.getCoinsRewardAmount();

            // Index of the next free slot; it only advances after a slot is used, and at most
            // three increments happen before the coins check, so it stays within the four slots.
            int i=0;

            if (fifty > 0){
                layouts.get(i).setVisibility(View.VISIBLE);
                imageViews.get(i).setImageResource(R.drawable.fifty_fifty);
                textViews.get(i).setText(String.valueOf(fifty));
                i++;
            }

            if (skipReward > 0){
                layouts.get(i).setVisibility(View.VISIBLE);
                imageViews.get(i).setImageResource(R.drawable.skip);
                textViews.get(i).setText(String.valueOf(skipReward));
                i++;
            }
            if (correctanswer > 0){
                layouts.get(i).setVisibility(View.VISIBLE);
                imageViews.get(i).setImageResource(R.drawable.correct_answer);
                textViews.get(i).setText(String.valueOf(correctanswer));
                i++;
            }
            if (coins > 0){
                layouts.get(i).setVisibility(View.VISIBLE);
                imageViews.get(i).setImageResource(R.drawable.money_yellow);
                textViews.get(i).setText(String.valueOf(coins));

            }

        }

        private void onBind(int position){
            Achievement achievement = achievements.get(position);
            achievement_title.setText(achievement.getTitle());

            // Clears the trophy first, so the image left from a previous achievement on this
            // reused card is dropped before the new one is set.
            achievement_trophy_image.setImageDrawable(null);

            achievement_description.setText(achievement.getAchivementDescription());


            if (achievement.isActivated()){
                achievement_trophy_image.setImageDrawable(context.getResources().getDrawable(R.drawable.achievement_golden));

            }else{
                achievement_trophy_image.setImageDrawable(context.getResources().getDrawable(R.drawable.achievement_grey));

            }
            // extract items from the achievement, so they can be shown on view
            createArrayOfViews();
            // Order matters: slots are hidden before extraction so that only this achievement's
            // rewards end up visible.
            setGoneVisibility();
            extractAchievementItems(achievement);
        }
    }
}
