/*
 * Shows game levels as cards in one of two states. A locked level has a black card, a blur overlay
 * and the stars needed to unlock it. An unlocked level has a blue card, the level number, an
 * earned-stars image and, when non-zero, the coin cost of replaying. setLevels supplies the list;
 * onBind first restores default visibility, then levelIsLocked or levelIsUnlocked sets that
 * level's state. Taps on a card go to LevelsClickListener with the card's adapter position.
 */
package com.garrivan.indiandailysoaplover.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.garrivan.indiandailysoaplover.POJO.Level;
import com.garrivan.indiandailysoaplover.R;

import java.util.ArrayList;
import java.util.List;

public class Levels_RecyclerView_Adapter extends RecyclerView.Adapter<Levels_RecyclerView_Adapter.QuestViewHolder> {

    private Context context;
    private List<Level> levels;
    private LevelsClickListener listener;

    public Levels_RecyclerView_Adapter(Context context,LevelsClickListener listener){
        /*
            CONSTRUCTOR OF THIS CLASS
         */
        this.context=context;
        this.levels=new ArrayList<>();
        this.listener=listener;
    }

    @NonNull
    @Override
    public QuestViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        /*
            ONCREATEVIEW
         */
        View view=LayoutInflater.from(context).inflate(R.layout.level_item_view,parent,false);
        return new QuestViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Levels_RecyclerView_Adapter.QuestViewHolder holder, int position) {
        /*
            ON BIND VIEW.
            CALLS THE QUEST HOLDER "ONBIND" METHOD
         */
        holder.onBind(position);

    }

    @Override
    public int getItemCount() {
        /*
            RETURNS THE NUMBER OF LEVELS
         */
        return levels.size();
    }

    /**
     * Empty lists are ignored and the current levels are kept; a non-empty list replaces them by
     * reference and redraws every card.
     */
    public void setLevels(List<Level> levels) {
        if (!levels.isEmpty()){
            this.levels = levels;
            notifyDataSetChanged();
        }
    }

    public List<Level> getLevels() {
        return levels;
    }

    public class QuestViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final TextView starsRequired,levelNumber,coinsForRepeat;
        private final ImageView ratings;
        private final RelativeLayout blur_layout;
        private final CardView levelItemCardView;

        private QuestViewHolder(@NonNull View itemView) {
            super(itemView);
            starsRequired=itemView.findViewById(R.id.number_of_stars_required_to_unlock_level);
            levelNumber=itemView.findViewById(R.id.levelNumber_levelView);
            coinsForRepeat=itemView.findViewById(R.id.coinsRequired_forRepeatation);
            ratings=itemView.findViewById(R.id.ratingBar_levelView);
            blur_layout=itemView.findViewById(R.id.blur_for_level_item);
            levelItemCardView=itemView.findViewById(R.id.levelItem_cardView);

            itemView.setOnClickListener(this);
        }

        /**
         * Resets shared views before choosing a state because holders are reused. Without it, a
         * coin cost shown for one level could remain on a level that has none, since
         * levelIsUnlocked only ever makes coinsForRepeat visible.
         */
        private void onBind(int position){
            blur_layout.setVisibility(View.INVISIBLE);
            levelNumber.setVisibility(View.VISIBLE);
            coinsForRepeat.setVisibility(View.INVISIBLE);


            if (levels.get(position).isUnlocked()){
                levelIsUnlocked(position);
            }
            else {
                levelIsLocked(position);
            }
        }

        /**
         * Hides the ratings image, so a locked level's earned stars are never shown, and the text
         * shows the stars still required rather than a level number.
         */
        private void levelIsLocked(int position){
            blur_layout.setVisibility(View.VISIBLE);
            levelNumber.setVisibility(View.INVISIBLE);
            ratings.setVisibility(View.INVISIBLE);
            starsRequired.setVisibility(View.VISIBLE);
            levelItemCardView.setCardBackgroundColor(context.getResources().getColor(R.color.black));
            starsRequired.setText(String.valueOf(levels.get(position).getStarsRequiredToUnlock()));
        }

        private void levelIsUnlocked(int position){
            blur_layout.setVisibility(View.INVISIBLE);
            levelNumber.setVisibility(View.VISIBLE);
            starsRequired.setVisibility(View.INVISIBLE);
            ratings.setVisibility(View.VISIBLE);
            levelItemCardView.setCardBackgroundColor(context.getResources().getColor(R.color.blue));
            levelNumber.setText(String.valueOf(levels.get(position).getLevelNumber()));

            // A repeat cost of 0 leaves coinsForRepeat hidden. A non-zero cost is shown with a
            // "$" suffix, for example 20 becomes "20$".
            if (levels.get(position).getCoinsForPlaying() != 0){
                coinsForRepeat.setVisibility(View.VISIBLE);
                coinsForRepeat.setText(String.valueOf(levels.get(position).getCoinsForPlaying()).concat("$"));
            }

            // show the stars earned on this level
            int levelStars = levels.get(position).getLevelStars();
            settingRatingBar(levelStars);
        }

        /**
         * Maps 0 to 5 earned stars onto matching images; any other value leaves the image from
         * this holder's previous bind in place.
         */
        private void settingRatingBar(int levelStars){
            switch (levelStars){
                case 5:
                    ratings.setImageResource(R.drawable.five_star);
                    break;
                case 4:
                    ratings.setImageResource(R.drawable.four_star);
                    break;
                case 3:
                    ratings.setImageResource(R.drawable.three_star);
                    break;
                case 2:
                    ratings.setImageResource(R.drawable.two_star);
                    break;
                case 1:
                    ratings.setImageResource(R.drawable.one_star);
                    break;
                case 0:
                    ratings.setImageResource(R.drawable.zero_star);
                    break;
            }
        }

        @Override
        public void onClick(View v) {
            // Reads the position at tap time rather than capturing it in onBind, so it follows the
            // item if the list changes. RecyclerView returns NO_POSITION when the holder is not
            // bound, and that value is passed on as is.
            int position = getAdapterPosition();
            listener.levelClicked(position);
        }
    }

    public interface LevelsClickListener{
        public void levelClicked(int position);
    }



}
