/*
 * Lets ViewModelProvider build a LevelViewModel, which needs a list tag and preferences that the
 * default no-argument factory cannot supply.
 */
package com.garrivan.indiandailysoaplover.ViewModels;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public class ViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    private String listTag;
    private SharedPreferences preferences;

    public ViewModelFactory(String listTag_, SharedPreferences preferences_) {
        listTag = listTag_;
        preferences = preferences_;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // modelClass is not consulted: every request yields a LevelViewModel, cast unchecked to T.
        return (T) new LevelViewModel(listTag, preferences);
    }
}
