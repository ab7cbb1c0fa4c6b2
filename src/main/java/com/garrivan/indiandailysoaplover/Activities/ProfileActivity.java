/*
 * Shows the player's profile: a tag label picked from the stored index number and a vertical list
 * of every achievement. onCreate fills the tag first. It then builds the RecyclerView and its
 * adapter before settingValueToAdapter hands the adapter the combined achievement lists, so that
 * order must hold. Leaving the screen by any path plays a fade transition.
 */
package com.garrivan.indiandailysoaplover.Activities;

import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garrivan.indiandailysoaplover.Adapters.AchievementsAdapter;
import com.garrivan.indiandailysoaplover.POJO.Achievement;
import com.garrivan.indiandailysoaplover.R;
import com.garrivan.indiandailysoaplover.Utils.ExtraUtils;
import com.garrivan.indiandailysoaplover.Utils.PreferenceUtils;
import com.garrivan.indiandailysoaplover.Utils.SerialUtils;

import java.util.ArrayList;

public class ProfileActivity extends AppCompatActivity {

    private RecyclerView achievementsRecyclerView;
    private AchievementsAdapter adapter;
    private Toolbar toolbar;
    private TextView userTag;

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile_screen);

        //changing status bar color

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP){
            Window window = this.getWindow();
            window.setStatusBarColor(this.getResources().getColor(R.color.grey));
        }

        userTag = findViewById(R.id.userTagInsideProfileScreen);
        // The stored index number is mapped to a position in the tag name list. -1 means no tag
        // matches, so the label keeps its layout text.
        int indexPosition = ExtraUtils.getIntAttachedWithIndexNumber(PreferenceUtils.getIndexNumber(this));
        if (indexPosition != -1){
            userTag.setText(SerialUtils.getTagNames().get(indexPosition));
        }
        // initRecyclerView must run before settingValueToAdapter, which needs the adapter. With a
        // null adapter the call would fail inside that method's catch and the list would stay
        // empty.
        initRecyclerView();
        initProfileToolbar();
        settingValueToAdapter();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            // This is the Up arrow that initProfileToolbar enables.
            case android.R.id.home:
                finish();
                overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void finish() {
        // The fade is applied here so that system back and any other finish call get the same
        // transition as Up.
        super.finish();
        overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
    }

    // initializing the recyclerView

    private void initRecyclerView(){
        achievementsRecyclerView = findViewById(R.id.achievements_recyclerView);
        adapter = new AchievementsAdapter(this);
        // The list is vertical and not reversed, so achievements appear in the order the adapter
        // receives them.
        LinearLayoutManager manager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        achievementsRecyclerView.setLayoutManager(manager);
        achievementsRecyclerView.setAdapter(adapter);
    }

    private void initProfileToolbar(){
        toolbar = findViewById(R.id.toolbar_in_profile_activity);
        setSupportActionBar(toolbar);
        // setSupportActionBar was called on the line above, so the action bar exists here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    // This method extracts all achievement lists, combines them and sets the result to the adapter
    private void settingValueToAdapter(){
        try {
            ArrayList<Achievement> achievements = new ArrayList<>();

            ArrayList<Achievement> money_achievements = PreferenceUtils.getMoneyAchievement(this);
            ArrayList<Achievement> stars_achievements = PreferenceUtils.getStarsAchievement(this);
            ArrayList<Achievement> levels_achievements = PreferenceUtils.getLevelsAchievement(this);
            ArrayList<Achievement> selective_achievements = PreferenceUtils.getSelectiveAchievement(this);

            // All four lists must load. If any one is null the adapter gets nothing and no
            // achievements are shown, not even those from the other lists.
            if (money_achievements != null && stars_achievements != null && levels_achievements != null && selective_achievements != null) {

                // The order is money, stars, levels, then selective, and this is the order the
                // rows appear in.
                achievements.addAll(money_achievements);
                achievements.addAll(stars_achievements);
                achievements.addAll(levels_achievements);
                achievements.addAll(selective_achievements);

                adapter.setAchievements(achievements);
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }
}
