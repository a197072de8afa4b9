package com.dalsavex.personal.amarrecipenew.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dalsavex.personal.amarrecipenew.Fragment.CategoryFragment;
import com.dalsavex.personal.amarrecipenew.Interface.AppInterface;
import com.dalsavex.personal.amarrecipenew.R;

/**
 * Main screen: the categories in containerView, which the adapters replace with the next list.
 */
public class MainActivity extends AppCompatActivity implements AppInterface {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // On re-creation, after a rotation for one, the system restores the fragments shown.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.containerView, new CategoryFragment(this, this))
                    .commit();
        }
    }

    @Override
    public void changeTitle(String title) {
        getSupportActionBar().setTitle(title);
    }
}
