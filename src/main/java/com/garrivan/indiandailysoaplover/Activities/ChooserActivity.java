/*
 * Main menu screen: tapping a card plays a button sound when sounds are enabled, then starts the
 * quest, serial, info or profile screen with a fade transition. The three cards are made
 * unclickable after a launch and clickable again in onResume, so a second tap cannot start another
 * screen while the first is opening. Looping background music is created and started in each
 * onResume and stopped and released in each onPause, both only when the sounds preference is on.
 */
package com.garrivan.indiandailysoaplover.Activities;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.garrivan.indiandailysoaplover.R;
import com.garrivan.indiandailysoaplover.Utils.AnimUtils;
import com.garrivan.indiandailysoaplover.Utils.PreferenceUtils;
import com.garrivan.indiandailysoaplover.Utils.SoundUtils;

public class ChooserActivity extends AppCompatActivity {

    /**
     * Created anew in each onResume, so the instance released in onPause is never restarted.
     */
    private MediaPlayer backgroundSound;
    private boolean isBackgroundSoundPlaying;

    private CardView questCard;
    private CardView choosyCard;
    private CardView infoCard;

    private ProgressBar progressBar;
    private View white_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_game_chooser_screen);
        // The status bar colour is set only on API levels above Lollipop.
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP){
            getWindow().setStatusBarColor(getResources().getColor(R.color.grey));
        }
        questCard = findViewById(R.id.quest_card_view);
        choosyCard = findViewById(R.id.selective_card_view);
        infoCard = findViewById(R.id.help_card_view);

        progressBar = findViewById(R.id.progress_bar);
        white_view = findViewById(R.id.white_background);

    }

    /**
     * Public click handler that takes the clicked view and branches on its id; ids outside the
     * four cases only get the sound.
     */
    public void chooserItemsClicked(View v){

        if(PreferenceUtils.getSounds(ChooserActivity.this)){
            new SoundUtils().getButtonSound(ChooserActivity.this).start();
        }
        switch(v.getId()){
            case R.id.quest_card_view :{
                v.startAnimation(new AnimUtils().getShortExpand(ChooserActivity.this));
                // Only the quest card shows the progress bar and white overlay while the next
                // screen opens; onResume hides them again on return.
                progressBar.setVisibility(View.VISIBLE);
                white_view.setVisibility(View.VISIBLE);
                Intent i = new Intent(ChooserActivity.this, LevelsActivity.class);
                startActivity(i);
                overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
                // Runs after startActivity, so the cards stay disabled until this screen resumes.
                setClickableFalse();
                break;
            }
            case R.id.selective_card_view : {
                v.startAnimation(new AnimUtils().getExpand(ChooserActivity.this));
                startActivity(new Intent(ChooserActivity.this,SerialsActivity.class));
                overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
                setClickableFalse();
                break;
            }
            case R.id.help_card_view:{
                v.startAnimation(new AnimUtils().getExpand(ChooserActivity.this));
                startActivity(new Intent(ChooserActivity.this,InfoActivity.class));
                overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
                setClickableFalse();
                break;
            }
            case R.id.profile_chooserScreen:{
                v.startAnimation(new AnimUtils().getExpand(ChooserActivity.this));
                startActivity(new Intent(ChooserActivity.this,ProfileActivity.class));
                overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
                setClickableFalse();
                break;
            }
        }

    }
    private void setClickableFalse(){
        choosyCard.setClickable(false);
        infoCard.setClickable(false);
        questCard.setClickable(false);
    }
    private void setClickableTrue(){
        choosyCard.setClickable(true);
        infoCard.setClickable(true);
        questCard.setClickable(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Hides the loading overlay and re-enables the cards, undoing what a card click set before
        // leaving.
        progressBar.setVisibility(View.GONE);
        white_view.setVisibility(View.GONE);
        setClickableTrue();
        if(PreferenceUtils.getSounds(ChooserActivity.this)){
            backgroundSound = new SoundUtils().getBeginningBackgroundSound(ChooserActivity.this);
            backgroundSound.setLooping(true);
            backgroundSound.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops and frees the player started in onResume; the same preference check guards both
        // steps.
        if(PreferenceUtils.getSounds(ChooserActivity.this)){
            backgroundSound.stop();
            backgroundSound.release();
        }
    }

    /**
     * Callback that LevelsActivity implements by opening its out-of-coins dialog.
     */
    public interface OutOfCoinsListener{
        void outOfCoinsClicked();
    }
}
