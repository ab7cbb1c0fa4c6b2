/*
 * Reads the level list from SharedPreferences once, at construction, through
 * PreferenceUtils.extractLevels with the given list tag, and exposes it as LiveData; nothing here
 * reloads it later.
 */
package com.garrivan.indiandailysoaplover.ViewModels;

import android.content.SharedPreferences;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.garrivan.indiandailysoaplover.POJO.Level;
import com.garrivan.indiandailysoaplover.Utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

public class LevelViewModel extends ViewModel {

    private MutableLiveData<List<Level>> levels;

    public LevelViewModel(String listTag, SharedPreferences preferences) {
        ArrayList<Level> levels_ = PreferenceUtils.extractLevels(preferences, listTag);
        levels = new MutableLiveData<>();
        // This uses setValue, not postValue, so the view model must be constructed on the main
        // thread.
        levels.setValue(levels_);
    }

    public MutableLiveData<List<Level>> getLevels() {
        return levels;
    }


}
