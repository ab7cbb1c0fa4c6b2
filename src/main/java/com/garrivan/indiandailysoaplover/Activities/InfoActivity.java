/*
 * Info screen whose volume icon mirrors the sounds preference: the icon is set to the off image at
 * creation when sounds are off, and each tap flips both the stored preference and the icon.
 */
package com.garrivan.indiandailysoaplover.Activities;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrivan.indiandailysoaplover.R;
import com.garrivan.indiandailysoaplover.Utils.PreferenceUtils;

public class InfoActivity extends AppCompatActivity {

    private ImageView volumeButton;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);

        volumeButton = findViewById(R.id.volumeButton);

        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP){
            getWindow().setStatusBarColor(getResources().getColor(R.color.grey));
        }

        // Only the off case is set here; with sounds on, the icon from the layout stays.
        if(!PreferenceUtils.getSounds(InfoActivity.this)) {
            volumeButton.setImageDrawable(getResources().getDrawable(R.drawable.volume_off));
        }
    }

    /**
     * Applies the fade transition on every close of this screen, including back presses.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
    }

    public void volumeButtonClicked(View v){
        if(PreferenceUtils.getSounds(InfoActivity.this)){
            volumeButton.setImageDrawable(getResources().getDrawable(R.drawable.volume_off));
            PreferenceUtils.setSoundsOff(InfoActivity.this);
        }
        else{
            volumeButton.setImageDrawable(getResources().getDrawable(R.drawable.volume_on));
            PreferenceUtils.setSoundsOn(InfoActivity.this);
        }
    }
}
