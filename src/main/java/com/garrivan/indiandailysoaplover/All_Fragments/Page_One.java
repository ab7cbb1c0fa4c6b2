/*
 * Lists the first page of quiz levels in a three-column grid and launches a quiz when an unlocked
 * level is tapped and paid for. The host context and its OutOfCoinsListener are captured on
 * attach. The grid is built when the view is created, and level loading is started in
 * onActivityCreated. At that point the levels under "pageOnListTag" are seeded if the
 * "ifPageOneActive" flag is unset, and a LevelViewModel keeps the adapter's list current. A tap
 * either deducts the level's coin cost and opens QuizActivity with the tag and position, or hands
 * off to the host when coins fall short.
 */
package com.garrivan.indiandailysoaplover.All_Fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garrivan.indiandailysoaplover.Activities.ChooserActivity;
import com.garrivan.indiandailysoaplover.Activities.QuizActivity;
import com.garrivan.indiandailysoaplover.Adapters.Levels_RecyclerView_Adapter;
import com.garrivan.indiandailysoaplover.POJO.Level;
import com.garrivan.indiandailysoaplover.R;
import com.garrivan.indiandailysoaplover.Utils.PreferenceUtils;
import com.garrivan.indiandailysoaplover.Utils.SoundUtils;
import com.garrivan.indiandailysoaplover.ViewModels.LevelViewModel;
import com.garrivan.indiandailysoaplover.ViewModels.ViewModelFactory;

import java.util.List;

/**
 * Registers itself as the adapter's click listener, so levelClicked receives the tapped grid
 * position.
 */
public class Page_One extends Fragment implements Levels_RecyclerView_Adapter.LevelsClickListener{
    private RecyclerView levelsRecyclerView;
    private Levels_RecyclerView_Adapter adapter;
    /**
     * Assigned in onAttach, which precedes view creation, so the grid setup below can use it.
     */
    private Context context;
    private SharedPreferences preferences;
    /**
     * The host activity, cast on attach; it receives the out-of-coins callback.
     */
    private ChooserActivity.OutOfCoinsListener listener;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.levels_recycler_view, container, false);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        instantiatingRecyclerView(view);
    }

    private void instantiatingRecyclerView(View view){
        this.levelsRecyclerView = view.findViewById(R.id.levels_recyclerView);
        // This fragment is the click listener, so every tap is routed to levelClicked.
        this.adapter = new Levels_RecyclerView_Adapter(context, this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        levelsRecyclerView.setLayoutManager(gridLayoutManager);
        levelsRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        // Throws ClassCastException if the host activity does not implement OutOfCoinsListener.
        this.listener = (ChooserActivity.OutOfCoinsListener)context;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated runs after onViewCreated, so the adapter and the view lifecycle owner
        // both exist when checkingLevels observes.
        checkingLevels();
    }

    private void checkingLevels(){
        SharedPreferences preferences = context.getSharedPreferences("allPages", Context.MODE_PRIVATE);
        // An absent key reads as false, so the first visit seeds the stored levels before the view
        // model reads them.
        if(!preferences.getBoolean("ifPageOneActive", false)){
            createLevels();
        }
        ViewModelFactory factory = new ViewModelFactory("pageOnListTag" , preferences);
        // The factory only builds the LevelViewModel when this fragment's store lacks one; later
        // lookups return the existing instance.
        LevelViewModel viewModel = ViewModelProviders.of(this, factory).get(LevelViewModel.class);
        // The observer follows the view lifecycle and is removed when the view is destroyed.
        viewModel.getLevels().observe(getViewLifecycleOwner(), new Observer<List<Level>>() {
            @Override
            public void onChanged(List<Level> levels) {
                adapter.setLevels(levels);
            }
        });
    }

    private void createLevels(){
        // Forwards the tag "pageOnListTag", the flag key and 1 unchanged; the tag must match the
        // one passed to the factory and the quiz extra.
        PreferenceUtils.createLevels(context, "pageOnListTag", "ifPageOneActive", 1);
    }

    @Override
    public void levelClicked(int position) {
        if(PreferenceUtils.getSounds(context)){
            new SoundUtils().getItemSelectedSound(context).start();
        }
        // Reads from the list the observer last handed to the adapter.
        Level currentLevel = adapter.getLevels().get(position);
        int currentCoins = PreferenceUtils.retriveCoins(context);
        // A locked level only plays the sound; coins are untouched and no callback fires.
        if(currentLevel.isUnlocked()){
            // Equal coins pass: with 15 coins and a cost of 15, remainingCoins is 0 and the quiz
            // opens.
            if(currentCoins >= currentLevel.getCoinsForPlaying()){
                int remainingCoins = currentCoins - currentLevel.getCoinsForPlaying();
                // The reduced balance is saved before the quiz starts. For example, 40 coins and a
                // cost of 10 leaves 30.
                PreferenceUtils.saveCoins(context, remainingCoins);
                Intent intent = new Intent(context, QuizActivity.class);
                // Sends a fixed 1, the tapped position and the page tag to QuizActivity.
                intent.putExtra("questionTagSentViaBundle", 1);
                intent.putExtra("levelNumberWhenClicked", position);
                intent.putExtra("levelPageNoBundle", "pageOnListTag");
                // Adds FLAG_ACTIVITY_CLEAR_TASK to the launch intent before the fade transition is
                // set.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(intent);
                getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
            else{
                listener.outOfCoinsClicked();
            }

        }
    }
}
